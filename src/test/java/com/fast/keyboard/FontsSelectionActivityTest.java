/*
 * Covers the font list screen. Every fifth slot holds a full-width ad. Tapping a font stores its
 * file name and notifies the keyboard once. The default entry and a toolbar button both clear the
 * font. Choosing a font while another keyboard is the default opens an enable dialog. Each
 * activity is built only after awaitStartup returns.
 */
package com.fast.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fast.keyboard.utils.Constants;
import com.fast.keyboard.utils.CustomEnableDialogClass;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class FontsSelectionActivityTest extends AppTest {

    private FontsSelectionActivity start() throws InterruptedException {
        awaitStartup();
        return Robolectric.buildActivity(FontsSelectionActivity.class).setup().get();
    }

    private View item(FontsSelectionActivity activity, int position) {
        // layout returns the same RecyclerView after measuring it, so a holder exists for the
        // position asked for.
        return layout(activity.findViewById(R.id.rvFonts)).findViewHolderForAdapterPosition(position).itemView;
    }

    private int status(FontsSelectionActivity activity, int position) {
        // icon gives the drawable resource id shown in that row's status button.
        return icon(layout(activity.findViewById(R.id.rvFonts)), position, R.id.imgBtnFont);
    }

    @Test
    public void everyFifthSlotIsAFullWidthAd() throws InterruptedException {
        FontsSelectionActivity activity = start();
        // Positions 4 and 9 are the fifth and tenth slots. Each ad is 1080 wide, twice the 540 of
        // the font cell at position 3, so an ad spans both columns.
        for (int position : new int[]{4, 9}) {
            View ad = item(activity, position);
            assertEquals(R.id.framelayoutAds, ad.getId());
            assertEquals(1080, ad.getWidth());
        }
        assertEquals(540, item(activity, 3).getWidth());
    }

    @Test
    public void anAdRowBoundAgainKeepsItsAdRequest() throws InterruptedException {
        // With ad ids stored, the first layout leads to two ad requests.
        storeAdIds(ConstantsTest.ADMOB, ConstantsTest.FACEBOOK);
        RecyclerView list = layout(start().findViewById(R.id.rvFonts));
        assertEquals(2, adRequests());
        // Binding the ad row at position 4 again must reuse its loaded ad, so the request count
        // stays at 2.
        list.getAdapter().bindViewHolder(list.findViewHolderForAdapterPosition(4), 4);
        assertEquals(2, adRequests());
    }

    @Test
    public void tappingAFontAppliesItOnce() throws InterruptedException {
        setKeyboard(true, OUR_IME);
        recordKeyboard();
        FontsSelectionActivity activity = start();
        item(activity, 1).performClick();
        // Position 0 is the default entry, so position 1 is the first real font; its file name,
        // not a path, is stored.
        assertEquals("adlinnaka.ttf", prefs.getStringValue(Constants.FONT_Path, ""));
        assertEquals(R.drawable.resource_applied_icon, status(activity, 1));
        assertEquals("Font Applied Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(calls.contains("fonts") && calls.contains("fontClicked"));

        // A second tap on the font already applied does nothing: no new keyboard calls and still
        // just one toast.
        ArrayList<String> before = new ArrayList<>(calls);
        item(activity, 1).performClick();
        assertEquals(before, calls);
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void defaultEntryAndButtonClearTheFont() throws InterruptedException {
        setKeyboard(true, OUR_IME);
        FontsSelectionActivity activity = start();
        // The font is stored after the activity starts, so clearing it has a visible effect.
        prefs.setValue(Constants.FONT_Path, "king.ttf");
        item(activity, 0).performClick();
        assertEquals("", prefs.getStringValue(Constants.FONT_Path, ""));
        assertEquals(app.getString(R.string.default_font_applied), ShadowToast.getTextOfLatestToast());

        prefs.setValue(Constants.FONT_Path, "king.ttf");
        ((ViewGroup) activity.findViewById(R.id.back_btn_settings).getParent()).getChildAt(1).performClick();
        assertEquals("", prefs.getStringValue(Constants.FONT_Path, ""));
        // Each clear shows its own toast, two in all.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void showHideButtonAlternatesItsIcon() throws InterruptedException {
        ImageView button = start().findViewById(R.id.showHideKeyboard);
        button.performClick();
        // The first click switches the icon to hide and the second back to show.
        assertEquals(R.drawable.ic_hide, shadowOf(button.getDrawable()).getCreatedFromResId());
        button.performClick();
        assertEquals(R.drawable.ic_show, shadowOf(button.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void withAnotherKeyboardSelectedAFontAsksToEnableThisOne() throws InterruptedException {
        setKeyboard(true, OTHER_IME);
        FontsSelectionActivity activity = start();
        item(activity, 1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CustomEnableDialogClass);
        // The enable button opens MainActivity and dismisses the dialog.
        dialog.findViewById(R.id.btn_enable_dialog).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(dialog.isShowing());
    }
}
