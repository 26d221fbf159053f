/*
 * Tests the key size list. The screen size decides how many sizes are offered. Tapping a size
 * stores it, shows a toast, tells the keyboard and moves the applied icon to that row.
 */
package com.fast.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fast.keyboard.utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class KeyboardKeySizeActivityTest extends AppTest {

    private RecyclerView sizes() {
        // A new activity is built on each call, so it reads the qualifiers currently set.
        return layout(Robolectric.buildActivity(KeyboardKeySizeActivity.class).setup().get().findViewById(R.id.keyboard_size_recycler));
    }

    private int status(RecyclerView rv, int position) {
        return icon(rv, position, R.id.imgBtnResize);
    }

    @Test
    public void largestSizeIsListedOnlyWhenBothSidesExceed500px() {
        // At mdpi one dp is one pixel. A side of exactly 500 keeps the list at four sizes, and
        // only 501 by 501 adds the fifth.
        String[] qualifiers = {"w500dp-h800dp-mdpi", "w800dp-h500dp-mdpi", "w501dp-h501dp-mdpi"};
        int[] counts = {4, 4, 5};
        for (int i = 0; i < qualifiers.length; i++) {
            RuntimeEnvironment.setQualifiers(qualifiers[i]);
            RecyclerView rv = sizes();
            assertEquals(qualifiers[i], counts[i], rv.getChildCount());
        }
        // The last qualifiers stay in effect, so position 4 exists and is labelled Largest.
        TextView last = sizes().findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.txtResize);
        assertEquals("Largest", last.getText().toString());
    }

    @Test
    public void tappingASizeAppliesIt() {
        setKeyboard(true, OUR_IME);
        recordKeyboard();
        RecyclerView rv = sizes();
        // The default size 1 sits at position 0 and starts applied. Tapping position 1 stores 2,
        // so the stored size is position plus one.
        assertEquals(R.drawable.resource_applied_icon, status(rv, 0));
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(2, prefs.getIntValue(Constants.KEYBOARD_SIZE_KEY, 1));
        assertEquals(app.getString(R.string.size_small), ShadowToast.getTextOfLatestToast());
        // The keyboard is told the new size as "size 2 false".
        assertTrue(calls.contains("size 2 false"));
        // A fresh layout rebinds the rows so the icons show the new selection.
        layout(rv);
        assertEquals(R.drawable.resource_apply_icon, status(rv, 0));
        assertEquals(R.drawable.resource_applied_icon, status(rv, 1));
    }
}
