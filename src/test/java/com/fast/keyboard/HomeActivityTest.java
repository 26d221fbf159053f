/*
 * Tests the home screen's tile grid and header buttons. It checks each tile's label and the screen
 * or intent it starts, that labels fit on a phone-sized display, and the rate tile's fallback to a
 * browser. It also checks the input method picker button, and that a native ad is requested only
 * once ad ids are stored. Started intents are read back from the application shadow.
 */
package com.fast.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.internal.view.IInputMethodManager;
import com.facebook.ads.AudienceNetworkAds;
import com.fast.keyboard.utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class HomeActivityTest extends AppTest {

    private View tile(HomeActivity activity, int position) {
        return layout(activity.findViewById(R.id.home_recycler)).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Clicks a tile and returns the next intent recorded as started.
     */
    private Intent tap(HomeActivity activity, int position) {
        tile(activity, position).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void tilesOpenTheirScreens() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Labels are listed in grid order; the first six open app screens and the last three are
        // checked in privacyRateAndShareTilesStartTheirIntents.
        int[] names = {R.string.home_themes, R.string.home_fonts, R.string.home_addphoto, R.string.home_voice, R.string.home_resizing,
                R.string.home_settings, R.string.home_privacy, R.string.rate_us, R.string.share_app};
        for (int i = 0; i < names.length; i++) {
            assertEquals(app.getString(names[i]), ((TextView) tile(activity, i).findViewById(R.id.item_text)).getText().toString());
        }
        Class<?>[] screens = {ThemeActivity.class, FontsSelectionActivity.class, CustomPhotoActivity.class, VoiceToTextActivity.class,
                KeyboardKeySizeActivity.class, SettingsActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // FROM_KEYBOARD is set to true before every tap, so each of the six screen tiles is
            // shown to reset it to false.
            prefs.setValue(Constants.FROM_KEYBOARD, true);
            assertEquals(screens[i].getName(), tap(activity, i).getComponent().getClassName());
            assertFalse(prefs.getBooleanValue(Constants.FROM_KEYBOARD, true));
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onAPhoneEachTileShowsItsWholeLabelAndItsButton() {
        RecyclerView list = Robolectric.buildActivity(HomeActivity.class).setup().visible().get().findViewById(R.id.home_recycler);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View tile = list.findViewHolderForAdapterPosition(i).itemView;
            TextView label = tile.findViewById(R.id.item_text);
            // A label may wrap to two lines but no more, and the button's right edge must lie
            // inside the tile.
            assertTrue(label.getText() + " takes " + label.getLineCount() + " lines", label.getLineCount() <= 2);
            assertTrue(tile.findViewById(R.id.idBtn).getRight() <= tile.getWidth());
        }
    }

    @Test
    public void privacyRateAndShareTilesStartTheirIntents() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent privacy = tap(activity, 6);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://policy.example/privacy.html", privacy.getDataString());
        // By default the rate tile opens the store app's market URI for this package.
        assertEquals("market://details?id=com.fast.keyboard", tap(activity, 7).getDataString());
        Intent chooser = tap(activity, 8);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share tile wraps a plain-text ACTION_SEND in a chooser, and the text carries the
        // store web page for this package.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.fast.keyboard"));
    }

    @Test
    public void rateTileOpensTheBrowserWhenNoStoreAppAnswers() {
        // With checkActivities on, starting an intent that nothing resolves throws
        // ActivityNotFoundException. Only a browser handling https VIEW is registered, so the
        // market intent fails and the rate tile falls back to the https store page.
        shadowOf(app).checkActivities(true);
        ComponentName browser = new ComponentName("com.browser", "com.browser.View");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("https://play.google.com/store/apps/details?id=com.fast.keyboard", tap(activity, 7).getDataString());
    }

    @Test
    public void keyboardButtonShowsTheInputMethodPicker() {
        // A recording stand-in for the system's input-method service.
        List<String> asked = new ArrayList<>();
        // The proxy answers every IInputMethodManager method by recording its name and returning
        // the default for its return type (null, zero or false), so any call the framework makes
        // gets an answer.
        IInputMethodManager service = (IInputMethodManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IInputMethodManager.class}, (proxy, method, args) -> {
                    asked.add(method.getName());
                    return ReflectionHelpers.defaultValueForType(method.getReturnType().getName());
                });
        ShadowServiceManager.addBinderService(Context.INPUT_METHOD_SERVICE, IInputMethodManager.class, service);
        // The cache is cleared before the activity is built so the framework picks up the proxy,
        // and again in finally so later tests do not reuse it.
        forgetInputMethodService();
        try {
            HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
            // Building the activity alone must not open the picker; only the button click does.
            assertFalse(asked.contains("showInputMethodPickerFromClient"));
            activity.findViewById(R.id.imgKeyboardChange).performClick();
            assertTrue(asked.contains("showInputMethodPickerFromClient"));
        } finally {
            forgetInputMethodService();
        }
    }

    /** The framework caches the service it first looked up. */
    private void forgetInputMethodService() {
        // The cache is a static field of a non-public framework class, so it is cleared by
        // reflection using the class name.
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(getClass().getClassLoader(),
                "android.view.inputmethod.IInputMethodManagerGlobalInvoker"), "sServiceCache", null);
    }

    @Test
    public void nativeAdIsRequestedOnlyWithStoredIds() {
        // Resets the SDK's static initialised flag so an earlier test cannot leak it; with no ids
        // stored, the screen must leave it off and log nothing under FACEBOOK.
        ReflectionHelpers.setStaticField(AudienceNetworkAds.class, "initialized", false);
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertFalse(AudienceNetworkAds.isInitialized(app));
        assertTrue(ShadowLog.getLogsForTag("FACEBOOK").isEmpty());

        // Both JSON strings are written straight into the preferences file under the keys the
        // screen reads.
        app.getSharedPreferences(Constants.MY_PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(Constants.ADMOBS_IDs, "{\"app_id\":\"a\",\"banner_id\":\"b\",\"interstitial_id\":\"i\",\"native_id\":\"n\",\"splash_ads\":false,\"status\":true,\"isKeyboardAdmob\":false}")
                .putString(Constants.FACEBOOK_Ids, "{\"app_id\":\"f\",\"banner_id\":\"b\",\"interstitial_id\":\"i\",\"native_id\":\"n\",\"status\":true,\"isKeyboardFB\":false}")
                .commit();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(AudienceNetworkAds.isInitialized(app));
        // Here the ad request ends with no fill, which is logged, and the banner container stays
        // empty.
        assertEquals("Native ad failed to load: No fill", ShadowLog.getLogsForTag("FACEBOOK").get(0).msg);
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.banner_container)).getChildCount());
    }
}
