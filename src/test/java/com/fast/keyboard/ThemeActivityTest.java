/*
 * Opens ThemeActivity under Robolectric and checks its theme grid. Tapping a theme stores it and
 * tells the keyboard once. An ad row that is bound again keeps its earlier ad request. On a
 * phone-sized screen the theme names fit, and a touch on a row's status icon applies that theme.
 * recordKeyboard, calls and the list helpers come from AppTest.
 */
package com.fast.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fast.keyboard.utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

public class ThemeActivityTest extends AppTest {

    @Test
    public void tappingAThemeAppliesItAndTellsTheKeyboard() {
        setKeyboard(true, OUR_IME);
        recordKeyboard();
        RecyclerView list = Robolectric.buildActivity(ThemeActivity.class).setup().get().findViewById(R.id.theme_recycler);
        GridLayoutManager grid = (GridLayoutManager) list.getLayoutManager();
        assertEquals(10, list.getAdapter().getItemCount());
        // Position 4 takes two spans and position 5 takes one; the grid's span count itself is not
        // checked.
        assertEquals(2, grid.getSpanSizeLookup().getSpanSize(4));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(5));

        clickItem(list, 5);
        assertEquals(5, prefs.getIntValue(Constants.THEME_KEY, 0));
        assertEquals(Constants.THEME_BG.THEME_5, prefs.getCurrentTheme(Constants.SELECTED_THEME));
        assertEquals("[theme]", calls.toString());
        // Tapping the theme that is already applied sends no second notice to the keyboard.
        clickItem(list, 5);
        assertEquals("[theme]", calls.toString());
        layout(list);
        assertEquals(R.drawable.resource_applied_icon, icon(list, 5, R.id.imgBtnFont));
        assertEquals(R.drawable.resource_apply_icon, icon(list, 0, R.id.imgBtnFont));
    }

    @Test
    public void anAdRowBoundAgainKeepsItsAdRequest() {
        storeAdIds(ConstantsTest.ADMOB, ConstantsTest.FACEBOOK);
        RecyclerView list = layout(Robolectric.buildActivity(ThemeActivity.class).setup().get().findViewById(R.id.theme_recycler));
        assertEquals(2, adRequests());
        // Binding row 9 a second time must not issue a further request, so the count stays at two.
        list.getAdapter().bindViewHolder(list.findViewHolderForAdapterPosition(9), 9);
        assertEquals(2, adRequests());
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onAPhoneEachRowShowsItsNameAndATouchOnItsStatusIconAppliesIt() {
        setKeyboard(true, OUR_IME);
        recordKeyboard();
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.theme_recycler);
        for (int i = 0; i < 4; i++) {
            TextView name = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.themeName);
            assertTrue(name.getText() + " takes " + name.getLineCount() + " lines", name.getLineCount() <= 2);
        }
        View status = list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.imgBtnFont);
        int[] at = new int[2];
        status.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down and up land at the icon's centre, its window position plus half its size. For
            // example, an icon at (600, 1000) sized 96 by 96 is touched at (648, 1048).
            activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + status.getWidth() / 2f, at[1] + status.getHeight() / 2f, 0));
        }
        // A view performs the click from a task it posts on ACTION_UP, so the looper is idled
        // before checking.
        ShadowLooper.idleMainLooper();
        assertEquals(3, prefs.getIntValue(Constants.THEME_KEY, 0));
        assertEquals("[theme]", calls.toString());
    }
}
