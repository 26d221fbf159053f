/*
 * Runs MainActivity under Robolectric for each keyboard state that the inherited setKeyboard sets
 * up, then checks which setup step is shown, what toasts appear and which activity is started
 * next. The state is set before the activity is built in every test. Three tests then send
 * ACTION_INPUT_METHOD_CHANGED after startup, two of them after switching the default to this
 * keyboard. They idle the main looper so the broadcast is delivered and, where a delayed step is
 * expected, advance two more seconds of fake time.
 */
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


public class MainActivityTest extends AppTest {

    /**
     * setup() drives create, start, postCreate, resume and visible, so everything the activity
     * does in those callbacks has run before any assertion.
     */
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
        // The select step only toasts while the keyboard is not enabled. getNextStartedActivity
        // pops the oldest started intent, so the settings intent coming first also shows that the
        // select click started nothing.
        assertEquals("Please enable keyboard first", ShadowToast.getTextOfLatestToast());
        enable.performClick();
        assertEquals(android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void enabledButNotDefaultShowsTheSelectStep() {
        setKeyboard(true, OTHER_IME);
        MainActivity activity = start();
        Button enable = activity.findViewById(R.id.btn_enable);
        assertFalse(enable.isEnabled());
        // The finished enable step is disabled and greyed to exactly half alpha, hence the zero
        // delta.
        assertEquals(0.5f, enable.getAlpha(), 0);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.imgHandEnable).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imgHandSelect).getVisibility());
        assertTrue(activity.findViewById(R.id.btn_select).isEnabled());
    }

    @Test
    public void defaultKeyboardGoesStraightHome() {
        setKeyboard(true, OUR_IME);
        MainActivity activity = start();
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void choosingThisKeyboardConfirmsThenOpensHome() {
        setKeyboard(true, OTHER_IME);
        MainActivity activity = start();
        setKeyboard(true, OUR_IME);
        app.sendBroadcast(new Intent(Intent.ACTION_INPUT_METHOD_CHANGED));
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomDialogClass);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Right after the switch only the dialog shows, and nothing has been launched yet.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // Advancing the paused looper's clock by two seconds runs tasks posted with delays up to
        // then, which is when the dialog closes and home opens.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSwitchAfterAReturnFromSettingsIsHandledOnce() {
        setKeyboard(true, OTHER_IME);
        // pause().resume() stands for a trip to Settings and back. The null check below proves the
        // one broadcast still led to a single launch.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().pause().resume().get();
        setKeyboard(true, OUR_IME);
        app.sendBroadcast(new Intent(Intent.ACTION_INPUT_METHOD_CHANGED));
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void choosingAnotherKeyboardRestartsTheSetup() {
        setKeyboard(true, OTHER_IME);
        MainActivity activity = start();
        // The default input method is still another one, so the broadcast makes the activity
        // restart itself rather than go home.
        app.sendBroadcast(new Intent(Intent.ACTION_INPUT_METHOD_CHANGED));
        ShadowLooper.idleMainLooper();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
