/*
 * Runs the real KeyboardService input view against an EditText in a plain activity. It checks
 * typing, editor actions on a single-line field, and that theme, font and size picked on their own
 * screens reach the live keys. It also checks the settings switches and word suggestions. Keys are
 * found by a view tag equal to their key code, so the char 'q' finds the q key.
 */
package com.fast.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Vibrator;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fast.keyboard.utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KeyboardServiceTest extends AppTest {
    private KeyboardService service;
    private View keyboard;
    private EditText editText;

    /** Creates the keyboard as the system does and starts it on an EditText. */
    private void startKeyboard() {
        // The steps follow the system's order: create the service, build its input view, then
        // start input so key presses reach the EditText.
        service = Robolectric.buildService(KeyboardService.class).create().get();
        keyboard = service.onCreateInputView();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        editText = new EditText(activity);
        activity.setContentView(editText);
        startInput();
    }

    private void startInput() {
        EditorInfo info = new EditorInfo();
        ((InputMethod) service.onCreateInputMethodInterface()).startInput(editText.onCreateInputConnection(info), info);
    }

    private TextView key(int code) {
        return keyboard.findViewWithTag(code);
    }

    private void type(String text) {
        // Each char widens to an int that boxes to an Integer tag, matching letter keys by code.
        for (char c : text.toCharArray()) key(c).performClick();
    }

    private RecyclerView strip() {
        return keyboard.findViewById(R.id.suggestion_recycler);
    }

    @Test
    public void typesLettersShiftBackspaceAndPunctuation() {
        startKeyboard();
        type("hi");
        key(Constants.keyCodes.SHIFT_KEY).performClick();
        assertEquals("Q", key('q').getText().toString());
        // Shift capitalises the next letter, so 'a' becomes A; the backspace removes the following
        // letter, leaving hiA before the punctuation.
        type("ab");
        key(Constants.keyCodes.BACK_SPACE).performClick();
        key(Constants.keyCodes.COMMA_KEY).performClick();
        key(Constants.keyCodes.SPACE_BAR).performClick();
        key(Constants.keyCodes.DOT_KEY).performClick();
        key(Constants.keyCodes.ENTER_KEY).performClick();
        assertEquals("hiA, .\n", editText.getText().toString());

        List<Integer> actions = new ArrayList<>();
        editText.setSingleLine();
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setOnEditorActionListener((view, actionId, event) -> actions.add(actionId));
        // Input restarts so the service sees the single-line search options; enter then fires
        // IME_ACTION_SEARCH once and adds no newline.
        startInput();
        key(Constants.keyCodes.ENTER_KEY).performClick();
        assertEquals(Arrays.asList(EditorInfo.IME_ACTION_SEARCH), actions);
        assertEquals("hiA, .\n", editText.getText().toString());
    }

    @Test
    public void themeFontAndSizeChosenOnTheirScreensReachTheKeys() throws Exception {
        awaitStartup();
        startKeyboard();
        // Before any choice, keys use the t1 colour and the default typeface.
        assertEquals(app.getColor(R.color.key_txt_color_t1), key('q').getCurrentTextColor());
        assertEquals(Typeface.DEFAULT, key('q').getTypeface());

        // Theme position 2 is THEME_3, so letters take the t3 key colour and shift takes the t3
        // function colour, without restarting the keyboard.
        clickItem(Robolectric.buildActivity(ThemeActivity.class).setup().get().findViewById(R.id.theme_recycler), 2);
        assertEquals(app.getColor(R.color.key_txt_color_t3), key('q').getCurrentTextColor());
        assertEquals(app.getColor(R.color.key_fun_txt_color_t3), key(Constants.keyCodes.SHIFT_KEY).getCurrentTextColor());

        clickItem(Robolectric.buildActivity(FontsSelectionActivity.class).setup().get().findViewById(R.id.rvFonts), 1);
        assertNotEquals(Typeface.DEFAULT, key('q').getTypeface());
        // Applying a font also stores English as the language.
        assertEquals(Constants.LANGUAGE.ENGLISH, prefs.getStringValue(Constants.LANGUAGE_PREF, null));

        clickItem(Robolectric.buildActivity(KeyboardKeySizeActivity.class).setup().get().findViewById(R.id.keyboard_size_recycler), 3);
        float density = app.getResources().getDisplayMetrics().density;
        // Size position 3 gives a key row 54dp high; at density 2.0 that is (int)(54 * 2.0) = 108
        // pixels.
        assertEquals((int) (54 * density), ((View) key('q').getParent()).getLayoutParams().height);

        File photo = png("photo.png", 250, 180);
        prefs.setValue(Constants.SELECTED_THEME, Uri.fromFile(photo).toString());
        // A photo URI stored as the theme and then onUpdateTheme make the 250-pixel-wide photo the
        // keyboard background, with t00 key colours.
        app.onUpdateTheme();
        assertEquals(250, ((BitmapDrawable) keyboard.getBackground()).getBitmap().getWidth());
        assertEquals(app.getColor(R.color.key_txt_color_t00), key('q').getCurrentTextColor());
    }

    @Test
    public void settingsScreenTurnsSuggestionsOffAndVibrationOn() {
        startKeyboard();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Turning suggestions off hides the strip at once.
        settings.findViewById(R.id.switch_suggestions).performClick();
        assertEquals(View.GONE, strip().getVisibility());
        // With vibration on, one key press vibrates for the default amount.
        settings.findViewById(R.id.switch_vibration).performClick();
        type("h");
        assertEquals(Constants.VIBRATION_AMOUNT_DEFAULT, shadowOf(app.getSystemService(Vibrator.class)).getMilliseconds());
    }

    @Test
    public void bundledWordsAreSuggestedAndReplaceTheTypedWord() throws InterruptedException {
        awaitStartup();
        startKeyboard();
        // Suggestions follow only the current word "hel" after the space; between one and five are
        // offered.
        type("xy hel");
        RecyclerView strip = strip();
        assertEquals(View.VISIBLE, strip.getVisibility());
        int count = strip.getAdapter().getItemCount();
        assertTrue(count > 0 && count <= 5);
        // clickItem returns the tapped row. The chosen word replaces "hel" and gets a trailing
        // space, and the strip then empties.
        String word = ((TextView) clickItem(strip, 0).findViewById(R.id.text_suggestion)).getText().toString();
        assertTrue(word, word.startsWith("hel"));
        assertEquals("xy " + word + " ", editText.getText().toString());
        assertEquals(0, strip.getAdapter().getItemCount());
    }
}
