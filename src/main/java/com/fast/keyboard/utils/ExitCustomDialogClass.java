/*
 * A Dialog on the given activity that adds nothing to Dialog.
 */
package com.fast.keyboard.utils;

import android.app.Activity;
import android.app.Dialog;

public class ExitCustomDialogClass extends Dialog {

    public ExitCustomDialogClass(Activity activity) {
        super(activity);
    }
}
