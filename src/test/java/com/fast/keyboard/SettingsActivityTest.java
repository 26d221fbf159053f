/*
 * Seeds some preferences, opens SettingsActivity and checks that each control shows the stored
 * value or its default. It then changes every control and checks that the new values are stored
 * and that the keyboard was told once per change.
 */
package com.fast.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.fast.keyboard.utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingsActivityTest extends AppTest {

    @Test
    public void switchesAndBarsStoreTheirValuesAndTellTheKeyboard() {
        prefs.setValue(Constants.SOUND_KEY, true);
        prefs.setValue(Constants.SOUND_AMOUNT_KEY, 70);
        recordKeyboard();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        CompoundButton sound = activity.findViewById(R.id.switch_sound);
        CompoundButton vibration = activity.findViewById(R.id.switch_vibration);
        CompoundButton suggestions = activity.findViewById(R.id.switch_suggestions);
        SeekBar soundAmount = activity.findViewById(R.id.seek_sound);
        SeekBar vibrationAmount = activity.findViewById(R.id.seek_vibration);
        assertTrue(sound.isChecked());
        assertFalse(vibration.isChecked());
        // Suggestions and vibration were not seeded, so these show their defaults: suggestions on,
        // vibration off.
        assertTrue(suggestions.isChecked());
        assertEquals(70, soundAmount.getProgress());
        assertEquals(Constants.VIBRATION_AMOUNT_DEFAULT, vibrationAmount.getProgress());

        sound.performClick();
        vibration.performClick();
        suggestions.performClick();
        // setProgress from code reports fromUser as false, so the values below must be saved even
        // for changes not made by touch.
        soundAmount.setProgress(20);
        vibrationAmount.setProgress(40);
        assertFalse(prefs.getBooleanValue(Constants.SOUND_KEY, true));
        assertTrue(prefs.getBooleanValue(Constants.VIBRATION_KEY, false));
        assertFalse(prefs.getBooleanValue(Constants.SUGGESTIONS_KEY, true));
        assertEquals(20, prefs.getIntValue(Constants.SOUND_AMOUNT_KEY, 0));
        assertEquals(40, prefs.getIntValue(Constants.VIBRATION_AMOUNT_KEY, 0));
        // There are five entries: three switch clicks and two bar changes.
        assertEquals("[settings, settings, settings, settings, settings]", calls.toString());
    }
}
