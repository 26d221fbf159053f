/*
 * Realm model with a single int id field and no accessors.
 */
package com.fast.keyboard.model;

import io.realm.RealmObject;

public class online_themes extends RealmObject {
    private int id;
}
