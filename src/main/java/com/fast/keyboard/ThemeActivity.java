/*
 * Shows the built-in themes in a two-column grid with a full-width ad slot at every fifth
 * position. A theme tap, routed through MyApplication's item listener, opens the enable dialog
 * while this keyboard is not selected, and otherwise tries the Google interstitial until it has
 * shown once. When none has shown by finish, the Audience Network interstitial is tried instead.
 */
package com.fast.keyboard;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fast.keyboard.adapter.ThemeAdapter;
import com.fast.keyboard.facebook.FacebookAdsInterstitialAd;
import com.fast.keyboard.model.Theme;
import com.fast.keyboard.utils.AdClass;
import com.fast.keyboard.utils.Constants;
import com.fast.keyboard.utils.CustomEnableDialogClass;

import java.util.ArrayList;

public class ThemeActivity extends AppCompatActivity {
    /**
     * True once the Google interstitial has shown here; it then stops further tries and the one on
     * finish.
     */
    private boolean checkTheme = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);
        ((MyApplication) getApplicationContext()).setOnItemRecyclerViewClick(position -> {
            if (!Constants.isKeyboardSelected(ThemeActivity.this))
                new CustomEnableDialogClass(ThemeActivity.this).show();
            else if (!checkTheme)
                checkTheme = AdClass.getDefaultInstance(ThemeActivity.this).showInterstitialAd();
        });

        //back button click
        findViewById(R.id.back_btn).setOnClickListener(view -> onBackPressed());

        ArrayList<Theme> list = Constants.GetThemeArray();
        // every fifth slot is a full-width ad placeholder, as on the fonts screen
        for (int i = 0; i <= list.size(); i++) {
            if ((i + 1) % 5 == 0) {
                list.add(i, null);
            }
        }
        RecyclerView recyclerView = findViewById(R.id.theme_recycler);
        GridLayoutManager mGridLayout = new GridLayoutManager(this, 2);
        mGridLayout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Matches the null slots: positions 4, 9, 14 and so on span both columns.
                return (position + 1) % 5 == 0 ? mGridLayout.getSpanCount() : 1;
            }
        });
        recyclerView.setLayoutManager(mGridLayout);
        recyclerView.setAdapter(new ThemeAdapter(this, list));
    }

    @Override
    public void finish() {
        super.finish();
        // The application drops this screen's item listener, so it keeps no finished screen.
        ((MyApplication) getApplicationContext()).setOnItemRecyclerViewClick(null);
        if (!checkTheme) {
            FacebookAdsInterstitialAd.getDefaultInstance(this).showInterstitialAd();
        }
    }
}
