package com.fast.keyboard.model;

import io.realm.RealmObject;

/**
 * A row of the English word table (Constants.tbl_eng) of the bundled database.
 */
public class english extends RealmObject {
    /**
     * Suggestions prefix-match this field against the lowercased word.
     */
    private String word;

    public String getWord() {
        return word;
    }
}
