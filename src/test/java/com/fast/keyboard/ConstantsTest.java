/*
 * Checks the Constants helpers against the app from AppTest. It covers theme lookup for built-in
 * themes and for a photo theme, reading ad ids from the two stored JSON strings, and detecting
 * whether this input method is the default one. Theme lookups go through the theme helper, and the
 * ad tests write their JSON with storeAdIds before reading it back with getAdIds.
 */
package com.fast.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.fast.keyboard.model.AdsIds;
import com.fast.keyboard.utils.Constants;
import com.fast.keyboard.utils.Constants.BACKGROUND_TYPE;
import com.fast.keyboard.utils.Constants.THEME_DATA;

import org.junit.Test;

public class ConstantsTest extends AppTest {
    /**
     * Every id value in ADMOB and FACEBOOK is distinct (a1 to a4, f1 to f4), so an assertion shows
     * which key of which string a getter read; FontsSelectionActivityTest reuses both strings to
     * make the font list request ads.
     */
    static final String ADMOB = "{\"app_id\":\"a1\",\"banner_id\":\"a2\",\"interstitial_id\":\"a3\",\"native_id\":\"a4\","
            + "\"splash_ads\":true,\"status\":true,\"isKeyboardAdmob\":false}";
    static final String FACEBOOK = "{\"app_id\":\"f1\",\"banner_id\":\"f2\",\"interstitial_id\":\"f3\",\"native_id\":\"f4\","
            + "\"status\":true,\"isKeyboardFB\":true}";

    /**
     * Passes null and -1 for the other arguments of GetThemeDataNew, so only the theme id, data
     * kind, background type and key code vary. The result is an Object because it can be a
     * Drawable, a colour int or -1.
     */
    private Object theme(String id, THEME_DATA data, BACKGROUND_TYPE type, int keyCode) {
        return Constants.GetThemeDataNew(app, id, data, null, type, keyCode, -1, null);
    }

    /**
     * Sets the state and returns the bitmap of the layer that state selects. With no state given
     * it returns the normal bitmap, so comparing two calls shows whether the pressed layer
     * differs. The cast requires each selected layer to be a BitmapDrawable.
     */
    private static Bitmap inState(StateListDrawable keys, int... state) {
        keys.setState(state);
        return ((BitmapDrawable) keys.getCurrent()).getBitmap();
    }

    @Test
    public void builtInThemeGivesItsNumberedResources() {
        String t3 = Constants.THEME_BG.THEME_3;
        assertTrue(theme(t3, THEME_DATA.BACKGROUND, BACKGROUND_TYPE.THEME_BACKGROUND, -1) instanceof Drawable);
        StateListDrawable keys = (StateListDrawable) theme(t3, THEME_DATA.BACKGROUND, BACKGROUND_TYPE.KEY_BACKGROUND, 'a');
        assertFalse(inState(keys, android.R.attr.state_pressed).sameAs(inState(keys)));
        assertEquals(app.getColor(R.color.key_txt_color_t3), theme(t3, THEME_DATA.KEY_TEXT_COLOR, null, 'a'));
        // SHIFT_KEY is a function key, so it takes the key_fun colour, while the letter 'a' takes
        // the plain key colour of the same theme.
        assertEquals(app.getColor(R.color.key_fun_txt_color_t3), theme(t3, THEME_DATA.KEY_TEXT_COLOR, null, Constants.keyCodes.SHIFT_KEY));
        assertEquals(app.getColor(R.color.sugg_txt_color_t3), theme(t3, THEME_DATA.SUGGESTION_TEXT_COLOR, null, -1));
    }

    @Test
    public void customPhotoThemeUsesThe00ResourcesAndNoBackground() {
        String photo = "file:///data/x.png";
        // A file URI is not a built-in theme id, so the theme background comes back as the int -1
        // rather than a drawable, while key backgrounds and colours still resolve from the t00
        // resources.
        assertEquals(-1, theme(photo, THEME_DATA.BACKGROUND, BACKGROUND_TYPE.THEME_BACKGROUND, -1));
        assertTrue(theme(photo, THEME_DATA.BACKGROUND, BACKGROUND_TYPE.KEY_BACKGROUND, 'a') instanceof Drawable);
        assertEquals(app.getColor(R.color.sugg_txt_color_t00), theme(photo, THEME_DATA.SUGGESTION_TEXT_COLOR, null, -1));
    }

    private AdsIds adIdsFrom(String admob, String facebook) {
        // The ids are written first because getAdIds reads only what is already stored.
        storeAdIds(admob, facebook);
        return Constants.getAdIds(app);
    }

    @Test
    public void adIdsAreReadFromBothStoredJsonStrings() {
        AdsIds ids = adIdsFrom(ADMOB, FACEBOOK);
        assertEquals("a3", ids.getInterstitial_id());
        assertEquals("f3", ids.getFb_interstitial_id());
        assertEquals("f4", ids.getFb_native_id());
    }

    @Test
    public void adIdsStopAtTheFirstMissingKey() {
        // Only native_id is removed from the second string. The interstitial id before it is still
        // read and the missing one comes back null instead of failing the whole read.
        AdsIds ids = adIdsFrom(ADMOB, FACEBOOK.replace("\"native_id\":\"f4\",", ""));
        assertEquals("f3", ids.getFb_interstitial_id());
        assertNull(ids.getFb_native_id());
    }

    @Test
    public void adIdsAreEmptyWhenNothingIsStored() {
        // With nothing stored, every getter gives null rather than an empty string.
        AdsIds ids = Constants.getAdIds(app);
        assertNull(ids.getInterstitial_id());
        assertNull(ids.getFb_interstitial_id());
        assertNull(ids.getFb_native_id());
    }

    @Test
    public void keyboardIsSelectedOnlyWhenTheDefaultIsOurs() {
        // Only the exact id counts as selected: another input method, an empty value and the bare
        // package name all give false.
        setKeyboard(true, OUR_IME);
        assertTrue(Constants.isKeyboardSelected(app));
        setKeyboard(true, OTHER_IME);
        assertFalse(Constants.isKeyboardSelected(app));
        setKeyboard(true, "");
        assertFalse(Constants.isKeyboardSelected(app));
        setKeyboard(true, "com.fast.keyboard");
        assertFalse(Constants.isKeyboardSelected(app));
    }
}
