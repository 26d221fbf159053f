/*
 * setSwitch and setSeekBar each bind one control to one preference key: they first show the stored
 * value, or the given default, then attach a listener that stores each change and calls
 * MyApplication.onUpdateKeyboardSettings. The switch defaults match the ones KeyboardService
 * reads, so an untouched setting looks the same on both sides.
 */
package com.fast.keyboard;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.fast.keyboard.utils.Constants;
import com.fast.keyboard.utils.PreferenceUtils;

/**
 * Sound, vibration and suggestions of the keyboard. Each change is stored and announced to the
 * keyboard through MyApplication.onUpdateKeyboardSettings.
 */
public class SettingsActivity extends AppCompatActivity {
    private PreferenceUtils preferenceUtils;
    private MyApplication globV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        preferenceUtils = PreferenceUtils.getInstance(this);
        globV = (MyApplication) getApplicationContext();

        //back button click
        findViewById(R.id.back_btn).setOnClickListener(view -> onBackPressed());

        setSwitch(R.id.switch_sound, Constants.SOUND_KEY, false);
        setSwitch(R.id.switch_vibration, Constants.VIBRATION_KEY, false);
        setSwitch(R.id.switch_suggestions, Constants.SUGGESTIONS_KEY, true);
        setSeekBar(R.id.seek_sound, Constants.SOUND_AMOUNT_KEY, Constants.SOUND_AMOUNT_DEFAULT);
        setSeekBar(R.id.seek_vibration, Constants.VIBRATION_AMOUNT_KEY, Constants.VIBRATION_AMOUNT_DEFAULT);
    }

    private void setSwitch(int id, String key, boolean defaultValue) {
        CompoundButton button = findViewById(id);
        // The value is set before the listener is attached, so showing the stored state neither
        // stores nor announces a change.
        button.setChecked(preferenceUtils.getBooleanValue(key, defaultValue));
        button.setOnCheckedChangeListener((view, isChecked) -> {
            preferenceUtils.setValue(key, isChecked);
            globV.onUpdateKeyboardSettings();
        });
    }

    private void setSeekBar(int id, String key, int defaultValue) {
        SeekBar seekBar = findViewById(id);
        // As with the switches, setting the stored progress first keeps it from firing the
        // listener below.
        seekBar.setProgress(preferenceUtils.getIntValue(key, defaultValue));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Stores on every step of a drag, whether from the user or from code, and
                // announces each one.
                preferenceUtils.setValue(key, progress);
                globV.onUpdateKeyboardSettings();
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }
}
