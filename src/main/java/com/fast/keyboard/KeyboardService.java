/*
 * Runs the on-screen keyboard: onCreate fetches the settings store and registers the service with
 * MyApplication, so the settings, theme and font screens can call its listener methods;
 * onCreateInputView inflates the layout, sets up the horizontal suggestion strip and builds the
 * keys through drawKeys. Each key tap goes to onKey, which plays the stored sound and vibration,
 * edits the field through the current InputConnection and then refreshes the suggestions from the
 * Realm word table. The keys list, the shift flag and the remembered size are shared by drawing,
 * shifting and theming, and several listener methods check for views that are not built yet, since
 * they can be called before the keyboard is first shown.
 */
package com.fast.keyboard;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fast.keyboard.adapter.CustomSuggestionAdapter;
import com.fast.keyboard.listener.ChangeLanguageOnFontClickListener;
import com.fast.keyboard.listener.OnCustomSuggestionListener;
import com.fast.keyboard.listener.OnUpdateKeyboardInfoListener;
import com.fast.keyboard.model.english;
import com.fast.keyboard.utils.Constants;
import com.fast.keyboard.utils.PreferenceUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * The keyboard itself: an English layout drawn in code under a suggestion strip, styled by the
 * theme, font, size and settings that the app's screens store.
 */
@SuppressWarnings("deprecation")
public class KeyboardService extends InputMethodService implements OnUpdateKeyboardInfoListener, ChangeLanguageOnFontClickListener, OnCustomSuggestionListener {
    /**
     * Letters of the first three key rows, top to bottom; each character is both a key's label and
     * its key code.
     */
    private static final String[] LETTER_ROWS = {"qwertyuiop", "asdfghjkl", "zxcvbnm"};
    // Key row height in dp for each KEYBOARD_SIZE_KEY id: 1 default, 2 small, 3 medium, 4 large, 5 largest.
    private static final int[] ROW_HEIGHTS = {48, 48, 40, 44, 54, 60};
    private static final int MAX_SUGGESTIONS = 5;

    private PreferenceUtils preferenceUtils;
    private View keyboardView;
    private RecyclerView suggestionView;
    private LinearLayout keysLayout;
    private CustomSuggestionAdapter suggestionAdapter;
    /**
     * Every key view of the current layout, in drawing order; drawKeys clears and refills it, and
     * setShift, onUpdateCandidateBackground and onUpdateFonts walk it.
     */
    private final List<TextView> keys = new ArrayList<>();
    private boolean isShift = false;
    /**
     * Size id of the current layout, kept so onFontClicked can redraw at the same size.
     */
    private int keySize = 1;

    @Override
    public void onCreate() {
        super.onCreate();
        preferenceUtils = PreferenceUtils.getInstance(this);
        MyApplication globV = (MyApplication) getApplication();
        globV.setOnThemeUpdateListener(this);
        globV.setChangeLanguageOnFontClickListener(this);
    }

    @Override
    public View onCreateInputView() {
        keyboardView = getLayoutInflater().inflate(R.layout.keyboard_view, null);
        suggestionView = keyboardView.findViewById(R.id.suggestion_recycler);
        suggestionView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        suggestionAdapter = new CustomSuggestionAdapter(this, new ArrayList<>(), this);
        suggestionView.setAdapter(suggestionAdapter);
        keysLayout = keyboardView.findViewById(R.id.keyboard_keys);
        onUpdateSoundVibrationDictionarySettings();
        drawKeys(preferenceUtils.getIntValue(Constants.KEYBOARD_SIZE_KEY, 1));
        return keyboardView;
    }

    private void drawKeys(int size) {
        keySize = size;
        // Old keys leave both the layout and the list, so later loops only see this layout's keys.
        keysLayout.removeAllViews();
        keys.clear();
        // Pixels are dp times density: size 4 is 54 dp, which at density 2.0 gives 108 px; the
        // size must be an index of ROW_HEIGHTS, 0 to 5.
        int height = (int) (ROW_HEIGHTS[size] * getResources().getDisplayMetrics().density);
        for (int r = 0; r < 4; r++) {
            LinearLayout row = new LinearLayout(this);
            keysLayout.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
            // Row 2 wraps the letters with shift on the left and backspace on the right at weight
            // 1.5 each, so its weights add up to 10, like the top row.
            if (r == 2) addKey(row, Constants.keyCodes.SHIFT_KEY, "\u21e7", 1.5f);
            if (r < 3) {
                for (char letter : LETTER_ROWS[r].toCharArray()) addKey(row, letter, String.valueOf(letter), 1);
            } else {
                // Bottom row weights are 1, 5, 1 and 1.5, so the space bar takes 5 of 8.5, about
                // 59% of the width.
                addKey(row, Constants.keyCodes.COMMA_KEY, ",", 1);
                addKey(row, Constants.keyCodes.SPACE_BAR, " ", 5);
                addKey(row, Constants.keyCodes.DOT_KEY, ".", 1);
                addKey(row, Constants.keyCodes.ENTER_KEY, "\u23ce", 1.5f);
            }
            if (r == 2) addKey(row, Constants.keyCodes.BACK_SPACE, "\u232b", 1.5f);
        }
        isShift = false;
        // Theme and font come after the keys exist, since both only style the views in the keys
        // list.
        onUpdateCandidateBackground();
        onUpdateFonts();
    }

    private void addKey(LinearLayout row, int code, String label, float weight) {
        TextView key = new TextView(this);
        key.setTag(code);
        key.setText(label);
        key.setGravity(Gravity.CENTER);
        key.setTextSize(20);
        key.setOnClickListener(view -> onKey(code));
        // Zero width with a weight shares the row's width among keys in proportion to their
        // weights.
        row.addView(key, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, weight));
        keys.add(key);
    }

    private void onKey(int code) {
        // Volume is the stored amount over 100: an amount of 50 plays at 0.5.
        if (preferenceUtils.getBooleanValue(Constants.SOUND_KEY, false)) {
            ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD,
                    preferenceUtils.getIntValue(Constants.SOUND_AMOUNT_KEY, Constants.SOUND_AMOUNT_DEFAULT) / 100f);
        }
        if (preferenceUtils.getBooleanValue(Constants.VIBRATION_KEY, false)) {
            ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(preferenceUtils.getIntValue(Constants.VIBRATION_AMOUNT_KEY, Constants.VIBRATION_AMOUNT_DEFAULT));
        }
        // The feedback above runs even with no connected field; only the text edits below need a
        // connection.
        InputConnection ic = getCurrentInputConnection();
        if (ic == null) return;
        if (code == Constants.keyCodes.SHIFT_KEY) {
            setShift(!isShift);
        } else if (code == Constants.keyCodes.BACK_SPACE) {
            ic.deleteSurroundingText(1, 0);
        } else if (code == Constants.keyCodes.COMMA_KEY) {
            ic.commitText(",", 1);
        } else if (code == Constants.keyCodes.ENTER_KEY) {
            // sendDefaultEditorAction(true) runs the field's action, such as search or send, when
            // it has one; otherwise a newline is typed.
            if (!sendDefaultEditorAction(true)) ic.commitText("\n", 1);
        } else {
            // Any other code, space and dot included, is typed as the character with that code.
            String text = String.valueOf((char) code);
            ic.commitText(isShift ? text.toUpperCase() : text, 1);
            // Shift lasts for one letter: typing 'a' with shift on commits 'A' and turns shift
            // off.
            if (isShift) setShift(false);
        }
        updateSuggestions();
    }

    private void setShift(boolean shift) {
        isShift = shift;
        for (TextView key : keys) {
            int code = (int) key.getTag();
            if (Character.isLetter(code)) {
                String letter = String.valueOf((char) code);
                key.setText(shift ? letter.toUpperCase() : letter);
            }
        }
    }

    /**
     * The letters right before the cursor: the word being typed.
     */
    private String currentWord() {
        InputConnection ic = getCurrentInputConnection();
        // At most 50 characters are read, so a longer run of letters gives only its last 50; no
        // connection or no text gives an empty word.
        CharSequence before = ic == null ? null : ic.getTextBeforeCursor(50, 0);
        if (before == null) return "";
        int start = before.length();
        while (start > 0 && Character.isLetter(before.charAt(start - 1))) start--;
        return before.subSequence(start, before.length()).toString();
    }

    private void updateSuggestions() {
        if (!preferenceUtils.getBooleanValue(Constants.SUGGESTIONS_KEY, true)) return;
        ArrayList<String> words = new ArrayList<>();
        List<Object> rows = new ArrayList<>();
        String word = currentWord().toLowerCase();
        // An empty word, as after a space, skips the query, so the strip is emptied.
        if (!word.isEmpty()) {
            try {
                Realm realm = Realm.getDefaultInstance();
                // Rows whose word begins with the lower-cased prefix, in the order the query
                // returns them, until MAX_SUGGESTIONS are taken.
                for (english row : realm.where(english.class).beginsWith("word", word).findAll()) {
                    if (words.size() == MAX_SUGGESTIONS) break;
                    words.add(row.getWord());
                    rows.add(row);
                }
                realm.close();
            } catch (IllegalStateException e) {
                // The database is not set up yet: no suggestions.
            }
        }
        // Words are the labels; the rows go back to onSelectSuggestion when one is tapped.
        suggestionAdapter.setSuggestionsList(words, rows);
    }

    @Override
    public void onSelectSuggestion(Object suggestion) {
        InputConnection ic = getCurrentInputConnection();
        if (ic == null) return;
        // Replaces the partial word: with 'hel' typed and 'hello' chosen, three characters are
        // deleted and 'hello ' is committed.
        ic.deleteSurroundingText(currentWord().length(), 0);
        ic.commitText(((english) suggestion).getWord() + " ", 1);
        updateSuggestions();
    }

    @Override
    public void onUpdateCandidateBackground() {
        if (keyboardView == null) return;
        String theme = preferenceUtils.getCurrentTheme(Constants.SELECTED_THEME);
        Object background = Constants.GetThemeDataNew(this, theme, Constants.THEME_DATA.BACKGROUND, null, Constants.BACKGROUND_TYPE.THEME_BACKGROUND, -1, -1, null);
        // A custom photo theme is the cropped image's uri, which GetThemeDataNew leaves to us.
        keyboardView.setBackground(background instanceof Drawable ? (Drawable) background : Drawable.createFromPath(Uri.parse(theme).getPath()));
        suggestionView.setBackground((Drawable) Constants.GetThemeDataNew(this, theme, Constants.THEME_DATA.BACKGROUND, null, Constants.BACKGROUND_TYPE.SUGGESTION_BACKGROUND, -1, -1, null));
        suggestionAdapter.updateSuggestionColor();
        for (TextView key : keys) {
            int code = (int) key.getTag();
            key.setBackground((Drawable) Constants.GetThemeDataNew(this, theme, Constants.THEME_DATA.BACKGROUND, null, Constants.BACKGROUND_TYPE.KEY_BACKGROUND, code, -1, null));
            key.setTextColor((int) Constants.GetThemeDataNew(this, theme, Constants.THEME_DATA.KEY_TEXT_COLOR, null, null, code, -1, null));
        }
    }

    @Override
    public void onUpdateSoundVibrationDictionarySettings() {
        // Nothing to do before the strip exists; sound and vibration are read on each key press,
        // so they need no work here.
        if (suggestionView == null) return;
        boolean suggestions = preferenceUtils.getBooleanValue(Constants.SUGGESTIONS_KEY, true);
        suggestionView.setVisibility(suggestions ? View.VISIBLE : View.GONE);
        if (!suggestions) suggestionAdapter.setSuggestionsList(new ArrayList<>(), new ArrayList<>());
    }

    @Override
    public void onUpdateFonts() {
        String path = preferenceUtils.getStringValue(Constants.FONT_Path, "");
        // An empty path means the system default typeface; any other is loaded from the app assets
        // under fonts/.
        Typeface typeface = path.isEmpty() ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), "fonts/" + path);
        for (TextView key : keys) key.setTypeface(typeface);
    }

    @Override
    public void onChangeSize(int newHeight, boolean isReload) {
        // A reload builds a new view tree and hands it to the service; otherwise only the key rows
        // are redrawn, with newHeight used as the size id into ROW_HEIGHTS.
        if (isReload) {
            setInputView(onCreateInputView());
        } else if (keysLayout != null) {
            drawKeys(newHeight);
        }
    }

    @Override
    public void onFontClicked() {
        // Fonts apply to Latin letters, so the keyboard turns to its English layout.
        preferenceUtils.setValue(Constants.LANGUAGE_PREF, Constants.LANGUAGE.ENGLISH);
        // Redrawing also resets shift and restyles the new keys.
        if (keysLayout != null) drawKeys(keySize);
    }
}
