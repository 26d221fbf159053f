/*
 * Tests the suggestion strip adapter inside a horizontal RecyclerView. Rows show the word list in
 * the selected theme's suggestion colour. A tap reports the object at the same position, and those
 * objects come from a separate setSuggestionsList call.
 */
package com.fast.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fast.keyboard.adapter.CustomSuggestionAdapter;
import com.fast.keyboard.utils.Constants;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CustomSuggestionAdapterTest extends AppTest {
    /**
     * The adapter's tap listener is picked::add, so this list holds every object a tap reported,
     * in order.
     */
    private final List<Object> picked = new ArrayList<>();
    private final ArrayList<String> words = new ArrayList<>(Arrays.asList("hello", "help"));
    private RecyclerView rv;

    private CustomSuggestionAdapter show(String theme) {
        // The theme is stored before the adapter is built, because row colours are read from the
        // selected theme in preferences.
        prefs.setValue(Constants.SELECTED_THEME, theme);
        CustomSuggestionAdapter adapter = new CustomSuggestionAdapter(app, words, picked::add);
        rv = new RecyclerView(app);
        rv.setLayoutManager(new LinearLayoutManager(app, LinearLayoutManager.HORIZONTAL, false));
        rv.setAdapter(adapter);
        // Laying out creates the child rows; both words fit, so getChildAt index equals adapter
        // position.
        layout(rv);
        return adapter;
    }

    private TextView row(int i) {
        return (TextView) rv.getChildAt(i);
    }

    @Test
    public void rowsShowSuggestionsInThemeColourAndTapReportsTheMatchingObject() {
        CustomSuggestionAdapter adapter = show(Constants.THEME_BG.THEME_2);
        assertEquals(2, rv.getChildCount());
        assertEquals("hello", row(0).getText().toString());
        assertEquals("help", row(1).getText().toString());
        assertEquals(app.getColor(R.color.sugg_txt_color_t2), row(1).getCurrentTextColor());

        Object first = new Object(), second = new Object();
        // Words and objects are parallel lists, so tapping row 1 ("help") must report the second
        // object.
        adapter.setSuggestionsList(words, Arrays.asList(first, second));
        layout(rv);
        row(1).performClick();
        assertEquals(Arrays.asList(second), picked);
    }

    @Test
    public void tapBeforeObjectsAreSetReportsNothing() {
        show(Constants.THEME_BG.THEME_2);
        // No objects have been set yet, so the tap reports nothing and does not fail.
        row(0).performClick();
        assertTrue(picked.isEmpty());
    }

    @Test
    public void updateSuggestionColorFollowsAThemeChange() {
        CustomSuggestionAdapter adapter = show(Constants.THEME_BG.THEME_2);
        // Changing the preference alone does not recolour rows; updateSuggestionColor rereads the
        // theme and the next layout rebinds them.
        prefs.setValue(Constants.SELECTED_THEME, Constants.THEME_BG.THEME_4);
        adapter.updateSuggestionColor();
        layout(rv);
        assertEquals(app.getColor(R.color.sugg_txt_color_t4), row(0).getCurrentTextColor());
    }
}
