package com.fast.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.fast.keyboard.utils.CustomDialogClass;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class MainActivityTest extends AppTest {

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void notEnabledShowsTheEnableStep() {
        setKeyboard(false, OTHER_IME);
        MainActivity activity = start();
        Button enable = activity.findViewById(R.id.btn_enable);
        Button select = activity.findViewById(R.id.btn_select);
        assertTrue(enable.isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imgHandEnable).getVisibility());
        assertNotNull(activity.findViewById(R.id.imgHandEnable).getAnimation());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.imgHandSelect).getVisibility());
        assertEquals(1f, enable.getAlpha(), 0);

        select.performClick();
        assertEquals("Please enable keyboard first", ShadowToast.getTextOfLatestToast());
        enable.performClick();
        assertEquals(android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
