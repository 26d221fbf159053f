package com.fast.keyboard.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.fast.keyboard.MainActivity;
import com.fast.keyboard.R;

/**
 * Shown when an item is tapped while this keyboard is not the selected one; its button opens the
 * setup screen.
 */
public class CustomEnableDialogClass extends Dialog {
    private final Activity activity;

    public CustomEnableDialogClass(Activity activity) {
        super(activity);
        // Kept so the setup screen is started from the calling activity.
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_enable);
        findViewById(R.id.btn_enable_dialog).setOnClickListener(view -> {
            // Dismissed after starting the setup screen, so the dialog does not remain on top.
            activity.startActivity(new Intent(activity, MainActivity.class));
            dismiss();
        });
    }
}
