/*
 * Central holder for preference keys, table names, enums and key codes shared across the keyboard,
 * plus a set of static helpers. The main helper, GetThemeDataNew, turns a theme id and a requested
 * element into a color int or a Drawable. It builds a resource name from a fixed prefix and a
 * theme suffix, then resolves that name through getIdentifier. getColor and getDrawable hide the
 * API-level split for those loads. GetThemeArray supplies ids in the bg_theme_N form that
 * GetThemeDataNew recognizes, and the enums and keyCodes are the selectors callers pass in. The
 * remaining helpers check network state, convert dp to px, test whether this package is the
 * default input method, read stored ad ids and build the home menu list.
 */
package com.fast.keyboard.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.inputmethod.EditorInfo;

import com.fast.keyboard.R;
import com.fast.keyboard.model.AdsIds;
import com.fast.keyboard.model.Theme;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so no helper here depends on an instance or keeps per-object state.
 */
public class Constants {

    /**
     * File name of the Realm database; changing it points the app at a different database file.
     */
    public static final String db_name = "fast_db.realm";

    /**
     * Table name strings; readers and writers of the word tables must use these same values to
     * reach the same data.
     */
    public static final String tbl_eng = "english";
    public static final String tbl_other = "persian";


    /**
     * These preference keys are public static but not final, so any assignment to one changes the
     * key that every later read and write uses.
     */
    public static String LANGUAGE_PREF = "selected_lang";
    public static String SELECTED_THEME = "theme";
    public static String THEMES_COUNT = "theme_count";
    public static String FONTS_COUNT = "fonts_count";
    public static String ONLINE_THEME_ID = "online_theme_id";
    public static String LastSchemaVersion = "last_sync_time";
    public static String FirstSync = "first_sync";

    /**
     * Name of the SharedPreferences file that getAdIds opens in MODE_PRIVATE.
     */
    public static String MY_PREFS_NAME = "MyPrefs";


    /**
     * Preference keys are matched by their exact string, as ADMOBS_IDs is in getAdIds, so changing
     * any value here leaves data saved under the old string unread.
     */
    public static String SUGGESTIONS_KEY = "suggstions_key";
    public static String KEY_PREVIEW = "keyboard_key_preview";
    public static String SOUND_KEY = "sound_key";
    public static String SOUND_AMOUNT_KEY = "sound_amount_key";
    /**
     * Default key sound volume (0 to 100), used when nothing is stored under SOUND_AMOUNT_KEY.
     */
    public static int SOUND_AMOUNT_DEFAULT = 50;
    public static int VIBRATION_AMOUNT_DEFAULT = 10;

    public static String VIBRATION_KEY = "vibration_key";
    public static String VIBRATION_AMOUNT_KEY = "vibration_amount_key";


    public static String THEME_KEY = "theme_key";

    public static String KEYBOARD_SIZE_KEY = "keyboard_size_key";
    public static String FROM_KEYBOARD = "from_keyboard";


    //ads
    public static String IsInTestMode = "test_mode";
    /**
     * ADMOBS_IDs and FACEBOOK_Ids are the preference keys under which getAdIds expects one JSON
     * object each; FACEBOOK_Ids and FACEBOOK hold the same string, so either one names the same
     * entry.
     */
    public static String KEYBOARD_ADS = "keyboard_ads";
    public static String ADMOBS_IDs = "admobs";
    public static String FACEBOOK_Ids = "facebook";

    public static String ADMOB_GOOGLE = "google";
    public static String FACEBOOK = "facebook";

    public static final String KEYBOARDTYPE = "keyboard_type";
    public static final String KEYBOARD_TYPE_Nepali_Default = "nepali_default";
    public static final String FONT_Path = "font_path";
    public static final String Downloaded = "download_count";
    public static final String IsMyOwnKeyboard = "is_my_own_keyboard";

 //DB
 public static String TABLE_FONTS = "fonts";
 public static String TABLE_THEME_PREVIEW = "online_theme_preview";

 //fonts
    public static final String STATUS_SELECTED = "selected";
    public static final String STATUS_ENABLE = "enabled";
    public static final String STATUS_DONE = "done";

    /**
     * Builds a fresh list of eight bundled themes on every call, so a caller can modify its copy
     * without affecting others. Each id comes from THEME_BG and contains bg_theme_, which routes
     * it to the numbered-resource branch of GetThemeDataNew; for example THEME_3 resolves to
     * resource names ending in _t3. The last constructor argument is the display label.
     */
    public static ArrayList<Theme> GetThemeArray() {
        ArrayList<Theme> array = new ArrayList<>();
        array.add(new Theme(R.drawable.theme_preview_t1, THEME_BG.THEME_1, "Default"));
        array.add(new Theme(R.drawable.theme_preview_t2, THEME_BG.THEME_2, "Scientific"));
        array.add(new Theme(R.drawable.theme_preview_t3, THEME_BG.THEME_3, "Clear Soft"));
        array.add(new Theme(R.drawable.theme_preview_t4, THEME_BG.THEME_4, "Crazy"));
        array.add(new Theme(R.drawable.theme_preview_t5, THEME_BG.THEME_5, "Crystal gray"));
        array.add(new Theme(R.drawable.theme_preview_t6, THEME_BG.THEME_6, "Sky blue"));
        array.add(new Theme(R.drawable.theme_preview_t7, THEME_BG.THEME_7, "Neavy blue"));
        array.add(new Theme(R.drawable.theme_preview_t8, THEME_BG.THEME_8, "Parrot green"));

        return array;
    }


    public enum KEYBOARD_TYPE {
        KEYBOARD_QWERTY,
        KEYBOARD_SYMBOL_NORMAL,
        KEYBOARD_SYMBOL_SHIFT,
        KEYBOARD_OTHER,
        KEYBOARD_OTHER_SYMBOL_NORMAL,
        KEYBOARD_OTHER_SYMBOL_SHIFT,
    }


    /**
     * Selects the branch of GetThemeDataNew that runs. BACKGROUND also reads backgroundType, EMOJI
     * reads emoji, ICON_SHIFT reads shift_case, ICON_ENTER reads keyboard_option, and
     * KEY_TEXT_COLOR and key backgrounds read key_code; every other value ignores those arguments.
     */
    public enum THEME_DATA {
        SUGGESTION_TEXT_COLOR,
        KEY_TEXT_COLOR,
        ICON_SETTING,
        ICON_THEME,
        ICON_SHIFT,
        ICON_GIF,
        ICON_FONT,
        ICON_STICKER,
        ICON_CAMERA,
        ICON_RESIZED,
        ICON_VOICE,
        ICON_BKSPACE,
        ICON_ENTER,
        ICON_EMOJIES,
        BACKGROUND,


        POPUP_TEXT_COLOR,
        POPUP_SELECTED_TEXT_COLOR,
        ICON_POPUP,
        EMOJI,
        LANGUAGE_ICON,
        PREVIEW_TEXT_COLOR


    }

    /**
     * Consulted only when THEME_DATA is BACKGROUND. THEME_BACKGROUND resolves a drawable only for
     * bg_theme_ ids; for any other id it reaches an empty default, and the call returns -1.
     */
    public enum BACKGROUND_TYPE {
        THEME_BACKGROUND,
        KEY_BACKGROUND,
        POPUP_BACKGROUND,
        POPUP_SELECTED_BACKGROUND,
        SUGGESTION_BACKGROUND,
        PREVIEW_BACKGROUND
    }

    /**
     * Consulted only for THEME_DATA.EMOJI; each value maps to one color resource prefix, such as
     * emoji_tab_bg_t for EMOJI_TAB_BACKGROUND.
     */
    public enum EMOJI {
        EMOJI_TAB_SELECTED,
        EMOJI_TAB_NORMAL,
        EMOJI_TAB_BACKGROUND,
        EMOJI_TAB_DIVIDER,
        EMOJI_LAYOUT_BACKGROUND,
        EMOJI_TEXT_KEYBOARD_SHIFT,
        EMOJI_POPUP_VAR_BG,
    }

    /**
     * Passed as shift_case for ICON_SHIFT: CAP_FULL maps to ic_shift_full, SMALL to
     * ic_shift_first, and CAP_SINGLE falls through to the default ic_shift_normal.
     */
    public enum SHIFT_CASE {
        SMALL,
        CAP_FULL,
        CAP_SINGLE
    }


    /**
     * Ids of the bundled themes. Each contains bg_theme_, so GetThemeDataNew splits it on
     * underscores and uses the third part; for example bg_theme_9 gives 9 and resource names
     * ending in _t9.
     */
    public interface THEME_BG {
        String THEME_1 = "bg_theme_1";
        String THEME_2 = "bg_theme_2";
        String THEME_3 = "bg_theme_3";
        String THEME_4 = "bg_theme_4";
        String THEME_5 = "bg_theme_5";
        String THEME_6 = "bg_theme_6";
        String THEME_7 = "bg_theme_7";
        String THEME_8 = "bg_theme_8";
        String THEME_9 = "bg_theme_9";
    }


    public interface LANGUAGE {
        String ENGLISH = "en_US";
        String OTHER = "other";
    }

    /**
     * Codes compared against key_code in GetThemeDataNew. LANG_KEY, SHIFT_KEY, FUNCTION_KEY,
     * BACK_SPACE, ENTER_KEY, COMMA_KEY, Q_MARK, DOT_KEY, NUM_KEYS and EMOJIS get function-key
     * backgrounds. SPACE_BAR and SPECIAL_EFFECT_KEY each get their own. Any other code, NORMAL_KEY
     * included, gets the regular key background.
     */
    public interface keyCodes {
        int LANG_KEY = -101;
        int SHIFT_KEY = -1;
        int NORMAL_KEY = -222;
        int FUNCTION_KEY = -333;
        int NUM_KEYS = -2;
        int BACK_SPACE = -5;
        int SPACE_BAR = 32;
        int COMMA_KEY = 30;
        int ENTER_KEY = 10;
        int Q_MARK = 63;
        int DOT_KEY = 46;
        int EMOJIS = -10000;
        int SPECIAL_EFFECT_KEY = -444;


    }


    /**
     * Returns a boxed Integer color, a Drawable, or the initial -1, depending on the branch, so
     * callers must check the type before casting. Each resource name is a prefix plus _t plus a
     * suffix: the number taken from a bg_theme_ id, or 00 for any other id. When a name is
     * missing, getIdentifier returns 0 and the next load throws Resources.NotFoundException, so
     * every resource a branch names must exist for that suffix. The nested selectors are switched
     * on only inside their own branch, and a null there throws NullPointerException.
     */
    public static Object GetThemeDataNew(Context context, String themeId, THEME_DATA theme_data, SHIFT_CASE shift_case, BACKGROUND_TYPE backgroundType, int key_code, int keyboard_option, EMOJI emoji) {
        // Stays -1 only when a BACKGROUND request reaches an empty default in the backgroundType
        // switch.
        Object color = -1;
        // The branch is chosen by contains, not startsWith. Any id without this substring takes
        // the fixed 00 resources in the else branch.
        if (themeId.contains("bg_theme_")) {
            String[] array = themeId.split("_");
            // For bg_theme_5 the split gives bg, theme, 5, so themeId becomes 5. An id with
            // nothing after its last underscore splits into only two parts, and array[2] then
            // throws ArrayIndexOutOfBoundsException.
            themeId = array[2];
            switch (theme_data) {
                case BACKGROUND:
                    switch (backgroundType) {
                        case THEME_BACKGROUND:
                            // Only this branch resolves a whole-keyboard background; the 00 branch
                            // has no THEME_BACKGROUND case.
                            color = getDrawable(context, context.getResources().getIdentifier("bg_theme_t" + themeId, "drawable", context.getPackageName()));
                            break;


                        case KEY_BACKGROUND:
                            // ENTER_KEY and EMOJIS are in this background group but not in the
                            // KEY_TEXT_COLOR function group. They therefore get function-key
                            // backgrounds with the regular key text color.
                            if (key_code == keyCodes.LANG_KEY || key_code == keyCodes.SHIFT_KEY || key_code == keyCodes.FUNCTION_KEY || key_code == keyCodes.BACK_SPACE || key_code == keyCodes.ENTER_KEY || key_code == keyCodes.COMMA_KEY || key_code == keyCodes.Q_MARK || key_code == keyCodes.DOT_KEY || key_code == keyCodes.NUM_KEYS || keyCodes.EMOJIS == key_code) {
                                //change color background of functional keys
                                StateListDrawable rd = new StateListDrawable();
                                int id = context.getResources().getIdentifier("key_function_bg_t" + themeId, "drawable", context.getPackageName());
                                int idPressed = context.getResources().getIdentifier("key_function_pressed_t" + themeId, "drawable", context.getPackageName());
                                // Each state set matches exactly one case: the first only when the
                                // key is not pressed, the second only when it is pressed. Because
                                // the sets never overlap, their order does not decide which
                                // drawable shows.
                                rd.addState(new int[]{-android.R.attr.state_pressed}, getDrawable(context, id));
                                rd.addState(new int[]{android.R.attr.state_pressed}, getDrawable(context, idPressed));

                                color = rd;
                            } else if (key_code == keyCodes.SPACE_BAR) {
                                // The space bar gets its own normal and pressed pair, laid out the
                                // same way as the function-key pair.
                                StateListDrawable rd = new StateListDrawable();
                                int id = context.getResources().getIdentifier("key_space_bg_t" + themeId, "drawable", context.getPackageName());
                                int idPressed = context.getResources().getIdentifier("key_space_pressed_t" + themeId, "drawable", context.getPackageName());
                                rd.addState(new int[]{-android.R.attr.state_pressed}, getDrawable(context, id));
                                rd.addState(new int[]{android.R.attr.state_pressed}, getDrawable(context, idPressed));

                                color = rd;

                            } else if (key_code == keyCodes.SPECIAL_EFFECT_KEY) {
                                // No StateListDrawable is built here, so any pressed look has to
                                // come from the resource itself.
                                color = getDrawable(context, context.getResources().getIdentifier("key_special_effect_t" + themeId, "drawable", context.getPackageName()));
                            } else {


                                // Every remaining key code, letters and NORMAL_KEY included, uses
                                // this normal and pressed pair.
                                StateListDrawable rd = new StateListDrawable();
                                int id = context.getResources().getIdentifier("key_background_normal_t" + themeId, "drawable", context.getPackageName());
                                int idPressed = context.getResources().getIdentifier("key_background_pressed_t" + themeId, "drawable", context.getPackageName());
                                rd.addState(new int[]{-android.R.attr.state_pressed}, getDrawable(context, id));
                                rd.addState(new int[]{android.R.attr.state_pressed}, getDrawable(context, idPressed));

                                color = rd;
                            }
                            break;

                        case POPUP_BACKGROUND:
                            color = getDrawable(context, context.getResources().getIdentifier("key_popup_background_t" + themeId, "drawable", context.getPackageName()));
                            break;

                        case POPUP_SELECTED_BACKGROUND:
                            color = getDrawable(context, context.getResources().getIdentifier("key_selected_popup_background_t" + themeId, "drawable", context.getPackageName()));
                            break;

                        case PREVIEW_BACKGROUND:
                            color = getDrawable(context, context.getResources().getIdentifier("key_preview_background_t" + themeId, "drawable", context.getPackageName()));
                            break;

                        case SUGGESTION_BACKGROUND:
                            color = getDrawable(context, context.getResources().getIdentifier("bg_suggestion_t" + themeId, "drawable", context.getPackageName()));
                            break;

                        default:
                            break;
                    }
                    break;


                case SUGGESTION_TEXT_COLOR:
                    // getColor returns a plain int, which is boxed to Integer when it is stored in
                    // color.
                    color = getColor(context, context.getResources().getIdentifier("sugg_txt_color_t" + themeId, "color", context.getPackageName()));
                    break;
                case KEY_TEXT_COLOR:
                    // This is the background group without ENTER_KEY and EMOJIS; for example
                    // ENTER_KEY takes key_txt_color_t rather than key_fun_txt_color_t.
                    if (key_code == keyCodes.NUM_KEYS || key_code == keyCodes.FUNCTION_KEY || key_code == keyCodes.LANG_KEY || key_code == keyCodes.BACK_SPACE || key_code == keyCodes.COMMA_KEY || key_code == keyCodes.Q_MARK || key_code == keyCodes.DOT_KEY || key_code == keyCodes.SHIFT_KEY) {
                        color = getColor(context, context.getResources().getIdentifier("key_fun_txt_color_t" + themeId, "color", context.getPackageName()));
                    } else {
                        color = getColor(context, context.getResources().getIdentifier("key_txt_color_t" + themeId, "color", context.getPackageName()));
                    }
                    break;


                case ICON_BKSPACE:
                    color = getColor(context, context.getResources().getIdentifier("ic_backspace_t" + themeId, "color", context.getPackageName()));
                    break;


                case ICON_CAMERA:
                    // In bundled themes the camera, font, gif, resize, sticker, theme and voice
                    // icons all read ic_theme_t, so changing that one color resource recolors all
                    // seven.
                    color = getColor(context, context.getResources().getIdentifier("ic_theme_t" + themeId, "color", context.getPackageName()));
                    break;
                case ICON_EMOJIES:
                    color = getColor(context, context.getResources().getIdentifier("ic_emoji_t" + themeId, "color", context.getPackageName()));
                    break;
                case ICON_ENTER:
                    // Masking keeps the action bits plus the no-enter flag. With IME_ACTION_SEARCH
                    // alone the result equals IME_ACTION_SEARCH and the search color is used. With
                    // IME_ACTION_SEARCH together with IME_FLAG_NO_ENTER_ACTION, the flag bit stays
                    // set, no case matches, and the default enter color is used.
                    switch (keyboard_option & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {


                        case EditorInfo.IME_ACTION_GO:
                            color = getColor(context, context.getResources().getIdentifier("ic_go_t" + themeId, "color", context.getPackageName()));
                            break;
                        case EditorInfo.IME_ACTION_NEXT:
                            color = getColor(context, context.getResources().getIdentifier("ic_next_t" + themeId, "color", context.getPackageName()));
                            break;
                        case EditorInfo.IME_ACTION_SEARCH:
                            color = getColor(context, context.getResources().getIdentifier("ic_search_t" + themeId, "color", context.getPackageName()));
                            break;
                        case EditorInfo.IME_ACTION_SEND:
                            color = getColor(context, context.getResources().getIdentifier("ic_send_t" + themeId, "color", context.getPackageName()));
                            break;
                        default:
                            // Reached by any action that has no case of its own, such as
                            // IME_ACTION_DONE, and by any value carrying IME_FLAG_NO_ENTER_ACTION.
                            color = getColor(context, context.getResources().getIdentifier("ic_enter_t" + themeId, "color", context.getPackageName()));
                            break;
                    }

                    break;
                case ICON_FONT:
                    color = getColor(context, context.getResources().getIdentifier("ic_theme_t" + themeId, "color", context.getPackageName()));
                    break;
                case ICON_GIF:
                    color = getColor(context, context.getResources().getIdentifier("ic_theme_t" + themeId, "color", context.getPackageName()));
                    break;
                case ICON_POPUP:
                    // ICON_POPUP borrows the settings icon color in bundled themes, while the 00
                    // branch reads ic_popup_close_button_t00 instead.
                    color = getColor(context, context.getResources().getIdentifier("ic_setting_t" + themeId, "color", context.getPackageName()));
                    break;
                case ICON_RESIZED:
                    color = getColor(context, context.getResources().getIdentifier("ic_theme_t" + themeId, "color", context.getPackageName()));
                    break;
                case ICON_SETTING:
                    color = getColor(context, context.getResources().getIdentifier("ic_setting_t" + themeId, "color", context.getPackageName()));
                    break;
                case ICON_SHIFT:

                    // Switching on a null shift_case throws NullPointerException, so an ICON_SHIFT
                    // request needs a non-null value.
                    switch (shift_case) {

                        case CAP_FULL:
                            color = getColor(context, context.getResources().getIdentifier("ic_shift_full_t" + themeId, "color", context.getPackageName()));
                            break;

                        case SMALL:
                            color = getColor(context, context.getResources().getIdentifier("ic_shift_first_t" + themeId, "color", context.getPackageName()));
                            break;
                        default:
                            // CAP_SINGLE lands here, as would any SHIFT_CASE value without its own
                            // case.
                            color = getColor(context, context.getResources().getIdentifier("ic_shift_normal_t" + themeId, "color", context.getPackageName()));
                            break;


                    }
                    break;


                case ICON_STICKER:
                    color = getColor(context, context.getResources().getIdentifier("ic_theme_t" + themeId, "color", context.getPackageName()));
                    break;
                case ICON_THEME:
                    color = getColor(context, context.getResources().getIdentifier("ic_theme_t" + themeId, "color", context.getPackageName()));
                    break;
                case ICON_VOICE:
                    color = getColor(context, context.getResources().getIdentifier("ic_theme_t" + themeId, "color", context.getPackageName()));
                    break;
                case LANGUAGE_ICON:
                    // LANGUAGE_ICON shares the emoji icon color in both branches, so those two
                    // icons always match.
                    color = getColor(context, context.getResources().getIdentifier("ic_emoji_t" + themeId, "color", context.getPackageName()));
                    break;


                case EMOJI:
                    // Switching on a null emoji throws NullPointerException, so an EMOJI request
                    // needs a non-null value.
                    switch (emoji) {

                        case EMOJI_LAYOUT_BACKGROUND:
                            color = getColor(context, context.getResources().getIdentifier("emoji_layout_bg_t" + themeId, "color", context.getPackageName()));
                            break;
                        case EMOJI_TAB_BACKGROUND:
                            color = getColor(context, context.getResources().getIdentifier("emoji_tab_bg_t" + themeId, "color", context.getPackageName()));
                            break;
                        case EMOJI_TAB_DIVIDER:
                            color = getColor(context, context.getResources().getIdentifier("emoji_tab_divider_t" + themeId, "color", context.getPackageName()));
                            break;
                        case EMOJI_TAB_NORMAL:
                            color = getColor(context, context.getResources().getIdentifier("emoji_tab_normal_t" + themeId, "color", context.getPackageName()));
                            break;
                        case EMOJI_TAB_SELECTED:
                            color = getColor(context, context.getResources().getIdentifier("emoji_tab_selected_t" + themeId, "color", context.getPackageName()));
                            break;
                        case EMOJI_TEXT_KEYBOARD_SHIFT:
                            color = getColor(context, context.getResources().getIdentifier("emoji_txt_keyboard_shift_t" + themeId, "color", context.getPackageName()));
                            break;
                        case EMOJI_POPUP_VAR_BG:
                            color = getColor(context, context.getResources().getIdentifier("popup_var_bg_t" + themeId, "color", context.getPackageName()));
                            break;


                        default:
                            // All seven EMOJI values have cases above, so this default applies
                            // only to a value the current enum lacks.
                            color = getColor(context, context.getResources().getIdentifier("bg_emoji_t" + themeId, "color", context.getPackageName()));
                            break;


                    }
                    break;

                case POPUP_TEXT_COLOR:
                    color = getColor(context, context.getResources().getIdentifier("popup_txt_color_t" + themeId, "color", context.getPackageName()));
                    break;
                case POPUP_SELECTED_TEXT_COLOR:
                    color = getColor(context, context.getResources().getIdentifier("popup_selected_txt_color_t" + themeId, "color", context.getPackageName()));

                    break;
                case PREVIEW_TEXT_COLOR:
                    color = getColor(context, context.getResources().getIdentifier("key_preview_text_color_t" + themeId, "color", context.getPackageName()));

                    break;

                default:

                    // Every THEME_DATA value has a case in this branch, so this suggestion-color
                    // default applies only to a value the current enum lacks.
                    color = getColor(context, context.getResources().getIdentifier("sugg_txt_color_t" + themeId, "color", context.getPackageName()));

                    break;

            }
        } else {
            // Every id without bg_theme_ resolves to the same 00 resource set whatever its value,
            // so all such ids produce identical colors and drawables here.
            switch (theme_data) {
                case BACKGROUND:
                    switch (backgroundType) {
                        // This switch has no THEME_BACKGROUND case, so that request reaches the
                        // empty default and the method returns -1.
                        case KEY_BACKGROUND:
                            if (key_code == keyCodes.LANG_KEY || key_code == keyCodes.SHIFT_KEY || key_code == keyCodes.FUNCTION_KEY || key_code == keyCodes.BACK_SPACE || key_code == keyCodes.ENTER_KEY || key_code == keyCodes.COMMA_KEY || key_code == keyCodes.Q_MARK || key_code == keyCodes.DOT_KEY || key_code == keyCodes.NUM_KEYS || keyCodes.EMOJIS == key_code) {
                                //change color background of functional keys
                                StateListDrawable rd = new StateListDrawable();
                                int id = context.getResources().getIdentifier("key_function_bg_t" + "00", "drawable", context.getPackageName());
                                int idPressed = context.getResources().getIdentifier("key_function_pressed_t" + "00", "drawable", context.getPackageName());
                                rd.addState(new int[]{-android.R.attr.state_pressed}, getDrawable(context, id));
                                rd.addState(new int[]{android.R.attr.state_pressed}, getDrawable(context, idPressed));

                                color = rd;
                            } else if (key_code == keyCodes.SPACE_BAR) {
                                StateListDrawable rd = new StateListDrawable();
                                int id = context.getResources().getIdentifier("key_space_bg_t" + "00", "drawable", context.getPackageName());
                                int idPressed = context.getResources().getIdentifier("key_space_pressed_t" + "00", "drawable", context.getPackageName());
                                rd.addState(new int[]{-android.R.attr.state_pressed}, getDrawable(context, id));
                                rd.addState(new int[]{android.R.attr.state_pressed}, getDrawable(context, idPressed));

                                color = rd;

                            } else if (key_code == keyCodes.SPECIAL_EFFECT_KEY) {
                                color = getDrawable(context, context.getResources().getIdentifier("key_special_effect_t" + "00", "drawable", context.getPackageName()));
                            } else {


                                StateListDrawable rd = new StateListDrawable();
                                int id = context.getResources().getIdentifier("key_background_normal_t" + "00", "drawable", context.getPackageName());
                                int idPressed = context.getResources().getIdentifier("key_background_pressed_t" + "00", "drawable", context.getPackageName());
                                rd.addState(new int[]{-android.R.attr.state_pressed}, getDrawable(context, id));
                                rd.addState(new int[]{android.R.attr.state_pressed}, getDrawable(context, idPressed));

                                color = rd;
                            }
                            break;

                        case POPUP_BACKGROUND:
                            color = getDrawable(context, context.getResources().getIdentifier("key_popup_background_t" + "00", "drawable", context.getPackageName()));
                            break;

                        case POPUP_SELECTED_BACKGROUND:
                            color = getDrawable(context, context.getResources().getIdentifier("key_selected_popup_background_t" + "00", "drawable", context.getPackageName()));
                            break;

                        case PREVIEW_BACKGROUND:
                            color = getDrawable(context, context.getResources().getIdentifier("key_preview_background_t" + "00", "drawable", context.getPackageName()));
                            break;

                        case SUGGESTION_BACKGROUND:
                            color = getDrawable(context, context.getResources().getIdentifier("bg_suggestion_t" + "00", "drawable", context.getPackageName()));
                            break;

                        default:
                            break;
                    }
                    break;


                case SUGGESTION_TEXT_COLOR:
                    color = getColor(context, context.getResources().getIdentifier("sugg_txt_color_t" + "00", "color", context.getPackageName()));
                    break;
                case KEY_TEXT_COLOR:
                    if (key_code == keyCodes.NUM_KEYS || key_code == keyCodes.FUNCTION_KEY || key_code == keyCodes.LANG_KEY || key_code == keyCodes.BACK_SPACE || key_code == keyCodes.COMMA_KEY || key_code == keyCodes.Q_MARK || key_code == keyCodes.DOT_KEY || key_code == keyCodes.SHIFT_KEY) {
                        color = getColor(context, context.getResources().getIdentifier("key_fun_txt_color_t" + "00", "color", context.getPackageName()));
                    } else {
                        color = getColor(context, context.getResources().getIdentifier("key_txt_color_t" + "00", "color", context.getPackageName()));
                    }
                    break;


                case ICON_BKSPACE:
                    color = getColor(context, context.getResources().getIdentifier("ic_backspace_t" + "00", "color", context.getPackageName()));
                    break;


                case ICON_EMOJIES:
                    color = getColor(context, context.getResources().getIdentifier("ic_emoji_t" + "00", "color", context.getPackageName()));
                    break;
                case ICON_ENTER:
                    switch (keyboard_option & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {


                        case EditorInfo.IME_ACTION_GO:
                            color = getColor(context, context.getResources().getIdentifier("ic_go_t" + "00", "color", context.getPackageName()));
                            break;
                        case EditorInfo.IME_ACTION_NEXT:
                            color = getColor(context, context.getResources().getIdentifier("ic_next_t" + "00", "color", context.getPackageName()));
                            break;
                        case EditorInfo.IME_ACTION_SEARCH:
                            color = getColor(context, context.getResources().getIdentifier("ic_search_t" + "00", "color", context.getPackageName()));
                            break;
                        case EditorInfo.IME_ACTION_SEND:
                            color = getColor(context, context.getResources().getIdentifier("ic_send_t" + "00", "color", context.getPackageName()));
                            break;
                        default:
                            color = getColor(context, context.getResources().getIdentifier("ic_enter_t" + "00", "color", context.getPackageName()));
                            break;
                    }

                    break;
                case ICON_POPUP:
                    // This branch uses a dedicated popup close-button color instead of the
                    // settings color that bundled themes use.
                    color = getColor(context, context.getResources().getIdentifier("ic_popup_close_button_t" + "00", "color", context.getPackageName()));
                    break;
                case ICON_SETTING:
                    color = getColor(context, context.getResources().getIdentifier("ic_setting_t" + "00", "color", context.getPackageName()));
                    break;
                case ICON_SHIFT:

                    switch (shift_case) {

                        case CAP_FULL:
                            color = getColor(context, context.getResources().getIdentifier("ic_shift_full_t" + "00", "color", context.getPackageName()));
                            break;

                        case SMALL:
                            color = getColor(context, context.getResources().getIdentifier("ic_shift_first_t" + "00", "color", context.getPackageName()));
                            break;
                        default:
                            color = getColor(context, context.getResources().getIdentifier("ic_shift_normal_t" + "00", "color", context.getPackageName()));
                            break;


                    }
                    break;


                case ICON_THEME:
                    color = getColor(context, context.getResources().getIdentifier("ic_theme_t" + "00", "color", context.getPackageName()));
                    break;
                case LANGUAGE_ICON:
                    color = getColor(context, context.getResources().getIdentifier("ic_emoji_t" + "00", "color", context.getPackageName()));
                    break;


                case EMOJI:
                    switch (emoji) {

                        case EMOJI_LAYOUT_BACKGROUND:
                            color = getColor(context, context.getResources().getIdentifier("emoji_layout_bg_t" + "00", "color", context.getPackageName()));
                            break;
                        case EMOJI_TAB_BACKGROUND:
                            color = getColor(context, context.getResources().getIdentifier("emoji_tab_bg_t" + "00", "color", context.getPackageName()));
                            break;
                        case EMOJI_TAB_DIVIDER:
                            color = getColor(context, context.getResources().getIdentifier("emoji_tab_divider_t" + "00", "color", context.getPackageName()));
                            break;
                        case EMOJI_TAB_NORMAL:
                            color = getColor(context, context.getResources().getIdentifier("emoji_tab_normal_t" + "00", "color", context.getPackageName()));
                            break;
                        case EMOJI_TAB_SELECTED:
                            color = getColor(context, context.getResources().getIdentifier("emoji_tab_selected_t" + "00", "color", context.getPackageName()));
                            break;
                        case EMOJI_TEXT_KEYBOARD_SHIFT:
                            color = getColor(context, context.getResources().getIdentifier("emoji_txt_keyboard_shift_t" + "00", "color", context.getPackageName()));
                            break;
                        case EMOJI_POPUP_VAR_BG:
                            color = getColor(context, context.getResources().getIdentifier("popup_var_bg_t" + "00", "color", context.getPackageName()));
                            break;


                        default:
                            color = getColor(context, context.getResources().getIdentifier("bg_emoji_t" + "00", "color", context.getPackageName()));
                            break;


                    }
                    break;

                case POPUP_TEXT_COLOR:
                    color = getColor(context, context.getResources().getIdentifier("popup_txt_color_t" + "00", "color", context.getPackageName()));
                    break;
                case POPUP_SELECTED_TEXT_COLOR:
                    color = getColor(context, context.getResources().getIdentifier("popup_selected_txt_color_t" + "00", "color", context.getPackageName()));

                    break;
                case PREVIEW_TEXT_COLOR:
                    color = getColor(context, context.getResources().getIdentifier("key_preview_text_color_t" + "00", "color", context.getPackageName()));

                    break;


                default:

                    // ICON_CAMERA, ICON_FONT, ICON_GIF, ICON_RESIZED, ICON_STICKER and ICON_VOICE
                    // have no case in this branch. They land here and receive the suggestion text
                    // color sugg_txt_color_t00.
                    color = getColor(context, context.getResources().getIdentifier("sugg_txt_color_t" + "00", "color", context.getPackageName()));

                    break;

            }
        }

        return color;
    }

    /**
     * From API 23 (M) the theme-aware overload is called with a null theme; older releases use the
     * single-argument form. An id of 0 from a failed getIdentifier throws
     * Resources.NotFoundException on either path.
     */
    private static int getColor(Context context, int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            return context.getResources().getColor(id, null);
        else
            return context.getResources().getColor(id);
    } private static Drawable getDrawable(Context context, int id){
        // Same API 23 split as getColor, but for drawables. Passing a null theme means theme
        // attributes inside the drawable are not resolved against any theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            return   context.getResources().getDrawable(id, null);
            else
        return   context.getResources().getDrawable(id);

    }

    /**
     * Returns true only when a default network exists and reports itself connected.
     * getActiveNetworkInfo returns null when there is no default network, which yields false. The
     * result reflects link state, not whether any particular server answers.
     */
    public static boolean IsNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    /**
     * Uses the system Resources, so the scale comes from the device density rather than from any
     * app-level configuration. The scale is densityDpi divided by DENSITY_DEFAULT (160); for
     * example 8 dp at 480 dpi gives 8 × 3 = 24. Math.round returns an int, so the float result is
     * always a whole number.
     */
    public static float convertDpToPixel(float dp) {
        Resources resources = Resources.getSystem();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
        return Math.round(px);
    }

    /**
     * Reports whether the current default input method belongs to this app's package. Every
     * failure path returns false rather than throwing.
     */
    public static boolean isKeyboardSelected(Context context) {
        try {
            final String defaultId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
            // An unset or empty setting means no default input method is recorded, so the answer
            // is false.
            if (TextUtils.isEmpty(defaultId)) return false;
            // The setting holds a flattened package/class name. unflattenFromString returns null
            // when there is no slash, and requireNonNull then throws, which the catch turns into
            // false.
            final ComponentName cn = ComponentName.unflattenFromString(defaultId);
            // Only the package is compared, so any input method service declared in this package
            // counts as selected.
            return Objects.requireNonNull(cn).getPackageName().equals(context.getPackageName());
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Reads the AdMob and Facebook id JSON strings from MyPrefs and copies their fields into a new
     * AdsIds. Both objects are parsed only when at least one of the two preferences is stored.
     */
    public static AdsIds getAdIds(Context context) {
        AdsIds adsIds = new AdsIds();
        SharedPreferences prefs = context.getSharedPreferences(Constants.MY_PREFS_NAME, Context.MODE_PRIVATE);
        String json = prefs.getString(Constants.ADMOBS_IDs, null);
        String json2 = prefs.getString(Constants.FACEBOOK_Ids, null);

        JSONObject jObj = null;
        JSONObject jFb = null;

        // With neither preference stored, no parsing happens and the untouched AdsIds is returned.
        if (json != null || json2 != null) {
            try {
                jObj = new JSONObject(json);
                jFb = new JSONObject(json2);

                // getString and getBoolean throw JSONException for a missing key or a wrong type.
                // Fields set before the failing key stay set, and later ones keep their AdsIds
                // defaults.
                adsIds.setApp_id(jObj.getString("app_id"));
                adsIds.setBanner_id(jObj.getString("banner_id"));
                adsIds.setInterstitial_id(jObj.getString("interstitial_id"));
                adsIds.setNative_id(jObj.getString("native_id"));
                adsIds.setSplash_ads(jObj.getBoolean("splash_ads"));
                adsIds.setAdmob_status(jObj.getBoolean("status"));
                adsIds.setKeyboardAdmob(jObj.getBoolean("isKeyboardAdmob"));

                //fb
                adsIds.setFb_app_id(jFb.getString("app_id"));
                adsIds.setFb_banner_id(jFb.getString("banner_id"));
                adsIds.setFb_interstitial_id(jFb.getString("interstitial_id"));
                adsIds.setFb_native_id(jFb.getString("native_id"));
                adsIds.setFacebook_status(jFb.getBoolean("status"));
                adsIds.setKeyboardFB(jFb.getBoolean("isKeyboardFB"));


            } catch (JSONException e) {
                // A parse failure is only logged, and the caller still receives an AdsIds that may
                // be partly filled.
                e.printStackTrace();
            }
        }
    // The result is never null, so callers can read fields without a null check.
    return adsIds;
    }

    /**
     * Builds nine home menu entries, each pairing a drawable id with a label read from string
     * resources. Labels follow the context's current locale at call time. A new list is built on
     * each call, and its order is the order of the add calls below.
     */
    public static ArrayList<HomeIcon> GetThumbnailArray(Context context) {
        ArrayList<HomeIcon> array = new ArrayList<>();
        array.add(new HomeIcon(R.drawable.ic_themes, context.getResources().getString(R.string.home_themes)));
        array.add(new HomeIcon(R.drawable.ic_fonts,context.getResources().getString( R.string.home_fonts)));

        array.add(new HomeIcon(R.drawable.ic_addphoto,context.getResources().getString( R.string.home_addphoto)));
        array.add(new HomeIcon(R.drawable.ic_voice, context.getResources().getString(R.string.home_voice)));

        array.add(new HomeIcon(R.drawable.ic_resize, context.getResources().getString(R.string.home_resizing)));
        array.add(new HomeIcon(R.drawable.ic_settings, context.getResources().getString(R.string.home_settings)));
        array.add(new HomeIcon(R.drawable.ic_privacy,  context.getResources().getString(R.string.home_privacy)));
        array.add(new HomeIcon(R.drawable.ic_rateus_main,  context.getResources().getString(R.string.rate_us)));
        array.add(new HomeIcon(R.drawable.ic_share_main,  context.getResources().getString(R.string.share_app)));

        return array;
    }



}
