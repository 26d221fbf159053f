/*
 * Shows a two-column grid of keyboard fonts with a full-width placeholder slot after every four
 * fonts, and lets the user reset to the default font or toggle the soft keyboard to try a font.
 * Item clicks reach this screen through a listener registered on the application object. If the
 * keyboard is not selected, a click opens the enable dialog; otherwise it tries an AdClass
 * interstitial until one is shown. checkTheme records that result, and finish shows the Facebook
 * interstitial only when none was shown during the visit, after unregistering the listener.
 */
package com.fast.keyboard;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fast.keyboard.adapter.FontsSelectionAdapter;
import com.fast.keyboard.facebook.FacebookAdsInterstitialAd;
import com.fast.keyboard.listener.OnItemRecyclerViewClick;
import com.fast.keyboard.model.Fonts;
import com.fast.keyboard.utils.AdClass;
import com.fast.keyboard.utils.Constants;
import com.fast.keyboard.utils.CustomEnableDialogClass;
import com.fast.keyboard.utils.PreferenceUtils;
import com.google.android.gms.ads.InterstitialAd;

import io.realm.Realm;

import java.util.ArrayList;

public class FontsSelectionActivity extends AppCompatActivity {
    public static boolean checkFonts = false;
    public InterstitialAd interstitialAd;
    ArrayList<Fonts> list;
    private MyApplication globV;
    private Boolean isAdLoading = false;
    private RecyclerView recyclerView = null;
    private ProgressBar loadFont = null;
    private int flag = 0;
    private int keyboardCount = -1;
    private Realm realm = null;
    /**
     * Set from the return value of AdClass.showInterstitialAd on an item click. Once it is true,
     * later clicks try no ad and finish skips its own interstitial.
     */
    private boolean checkTheme = false;
    private ImageView showHideImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new ArrayList<>();
        setContentView(R.layout.activity_fonts);
        showHideImage = findViewById(R.id.showHideKeyboard);
        try {
            globV = (MyApplication) this.getApplicationContext();
            globV.setOnItemRecyclerViewClick(new OnItemRecyclerViewClick() {
                @Override
                public void onItemClick(int position) {
                    // When Constants.isKeyboardSelected reports false, the enable dialog is shown
                    // and no ad is tried.
                    if (!Constants.isKeyboardSelected(FontsSelectionActivity.this))
                        new CustomEnableDialogClass(FontsSelectionActivity.this).show();
                    else {
                        if (!checkTheme)
                            checkTheme = AdClass.getDefaultInstance(FontsSelectionActivity.this).showInterstitialAd();
                    }
                }
            });
        } catch (Exception e) {

        }

        //back button click
        findViewById(R.id.back_btn_settings).setOnClickListener(view -> onBackPressed());
        loadFont = findViewById(R.id.loadingFonts);
        recyclerView = findViewById(R.id.rvFonts);
        setRecyclerView();
    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

    private void setRecyclerView() {
        // loadFonts appends to this same field and returns it. Clearing first stops a rebuild from
        // fontsDefaultClick from doubling the fonts.
        list.clear();
        list = loadFonts();

        // every fifth slot is a full-width placeholder
        for (int i = 0; i <= list.size(); i++) {
            // The bound is re-read on each pass, so inserted slots are counted too. With nine
            // fonts, a null goes in at index 4 (size becomes 10) and another at index 9 (size 11).
            // The loop ends at i = 12, leaving eleven items.
            int count = i + 1;
            if (count % 5 == 0 && count != 1) {
                list.add(i, null);
            }
        }
        FontsSelectionAdapter mAdapter = new FontsSelectionAdapter(this, list);
        GridLayoutManager mGridLayout = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(mGridLayout);
        recyclerView.setAdapter(mAdapter);


        // Uses the same (position + 1) % 5 test as the insertion loop, so positions 4, 9, 14 and
        // so on span both columns and line up with the null entries.
        mGridLayout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int count = position + 1;
                return count % 5 == 0 && count != 1 ? mGridLayout.getSpanCount() : 1;
            }
        });
    }

    /**
     * Adds to the field list rather than a new one and returns it. The first entry, "Default", has
     * an empty file name.
     */
    public ArrayList<Fonts> loadFonts() {
        list.add(new Fonts("Default", R.drawable.ic_default_font, ""));
        list.add(new Fonts("Font 1", R.drawable.adlinnaka_preview, "adlinnaka.ttf"));
        list.add(new Fonts("Font 2", R.drawable.chameron_preview, "chameron.ttf"));
        list.add(new Fonts("Font 3", R.drawable.contserrat_preview, "contserrat.otf"));
        list.add(new Fonts("Font 4", R.drawable.darkgosht_preview, "darkgosht.otf"));
        list.add(new Fonts("Font 5", R.drawable.inkfree_preview, "inkfree.ttf"));
        list.add(new Fonts("Font 6", R.drawable.king_preview, "king.ttf"));
        list.add(new Fonts("Font 7", R.drawable.morpheus_preview, "morpheus.ttf"));
        list.add(new Fonts("Font 8", R.drawable.qallos_preview, "qallos.ttf"));

        return list;
    }

    public void fontsDefaultClick(View view) {
        // Storing null under font_path clears the chosen font. The application is then told to
        // refresh the keyboard fonts, and the grid is rebuilt.
        PreferenceUtils.getInstance(FontsSelectionActivity.this).setValue("font_path", null);
        globV.onUpdateKeyboardFonts();
        Toast.makeText(globV, getString(R.string.default_font_applied), Toast.LENGTH_SHORT).show();
        setRecyclerView();
    }


    public void openHideKeyboard(View view) {
        // keyboardCount starts at -1, so the first tap makes it 0 and takes the even branch with
        // the ic_hide icon. After that, taps alternate between the two branches and their icons.
        keyboardCount++;
        InputMethodManager imm = (InputMethodManager)
                getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {

            if (keyboardCount % 2 == 0) {
                showHideImage.setImageResource(R.drawable.ic_hide);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);

            } else {
                showHideImage.setImageResource(R.drawable.ic_show);
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }

        }
    }

    @Override
    public void finish() {
        super.finish();
        // The application drops this screen's item listener, so it keeps no finished screen.
        globV.setOnItemRecyclerViewClick(null);
        // Leaving the screen shows the Facebook interstitial only when no AdClass interstitial was
        // shown during this visit.
        if (!checkTheme) {
            FacebookAdsInterstitialAd.getDefaultInstance(this).showInterstitialAd();
        }

    }
}
