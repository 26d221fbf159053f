package com.fast.keyboard;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fast.keyboard.utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ThemeActivityTest extends AppTest {

    @Test
    public void tappingAThemeAppliesItAndTellsTheKeyboard() {
        setKeyboard(true, OUR_IME);
        recordKeyboard();
        RecyclerView list = Robolectric.buildActivity(ThemeActivity.class).setup().get().findViewById(R.id.theme_recycler);
        GridLayoutManager grid = (GridLayoutManager) list.getLayoutManager();
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(2, grid.getSpanSizeLookup().getSpanSize(4));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(5));

        clickItem(list, 5);
        assertEquals(5, prefs.getIntValue(Constants.THEME_KEY, 0));
        assertEquals(Constants.THEME_BG.THEME_5, prefs.getCurrentTheme(Constants.SELECTED_THEME));
        assertEquals("[theme]", calls.toString());
        clickItem(list, 5);
        assertEquals("[theme]", calls.toString());
        layout(list);
        assertEquals(R.drawable.resource_applied_icon, icon(list, 5, R.id.imgBtnFont));
        assertEquals(R.drawable.resource_apply_icon, icon(list, 0, R.id.imgBtnFont));
    }
}
