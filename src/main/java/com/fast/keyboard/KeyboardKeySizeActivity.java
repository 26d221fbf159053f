/*
 * Offers keyboard key sizes as a two-column grid. Each entry pairs a label and preview image with
 * a numeric size code from 1 to 5. The screen also has a soft keyboard toggle for trying a size
 * and a Facebook native ad. Item taps arrive through a listener registered on the application
 * object, which opens the enable dialog when Constants.isKeyboardSelected reports false. Leaving
 * the screen unregisters that listener and requests the Facebook interstitial on every exit;
 * onDestroy releases the native ad.
 */
package com.fast.keyboard;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.fast.keyboard.adapter.KeyboardKeySizeAdapter;
import com.fast.keyboard.facebook.FacebookAdsInterstitialAd;
import com.fast.keyboard.listener.OnItemRecyclerViewClick;
import com.fast.keyboard.utils.Constants;
import com.fast.keyboard.utils.CustomEnableDialogClass;
import com.fast.keyboard.utils.ResizingIDAndImages;

import java.util.ArrayList;

public class KeyboardKeySizeActivity extends AppCompatActivity {


    KeyboardKeySizeAdapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    RecyclerView mRecyclerView;
    private ImageView showHideImage;
    private int flag = 0;
    private InputMethodManager imm = null;
    private int keyboardCount = -1;
    private NativeAd nativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keyboard_size);
        showHideImage = findViewById(R.id.showHideKeyboard);
        try {
            // Any exception in this block is swallowed, so the size grid below is still built even
            // if no listener was registered.
            imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            ((MyApplication) this.getApplicationContext()).setOnItemRecyclerViewClick(new OnItemRecyclerViewClick() {
                @Override
                public void onItemClick(int position) {
                    // A tap here tries no interstitial; it only checks whether the keyboard is
                    // selected and opens the enable dialog if not.
                    if (!Constants.isKeyboardSelected(KeyboardKeySizeActivity.this))
                        new CustomEnableDialogClass(KeyboardKeySizeActivity.this).show();
                }
            });
        } catch (Exception e) {

        }

        mRecyclerView = findViewById(R.id.keyboard_size_recycler);
        // The second constructor argument is the size code: 1 default, 2 small, 3 medium, 4 large,
        // and 5 largest.
        ArrayList<ResizingIDAndImages> list = new ArrayList<>();
        list.add(new ResizingIDAndImages(getString(R.string.size_default), 1, R.drawable.ic_default_size));
        list.add(new ResizingIDAndImages(getString(R.string.size_small), 2, R.drawable.ic_small));
        list.add(new ResizingIDAndImages(getString(R.string.size_medium), 3, R.drawable.ic_medium));
        list.add(new ResizingIDAndImages(getString(R.string.size_large), 4, R.drawable.ic_large));

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Both display dimensions, in pixels, must exceed 500 for the largest size to be offered.
        // A 480 by 800 screen gets four entries; a 720 by 1280 screen gets five.
        if (displayMetrics.widthPixels > 500 && displayMetrics.heightPixels > 500) {
            list.add(new ResizingIDAndImages(getString(R.string.size_largest), 5, R.drawable.ic_largest));
        }


        mAdapter = new KeyboardKeySizeAdapter(this, list);

        mLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        //back button click
        findViewById(R.id.back_btn).setOnClickListener(view -> onBackPressed());

        // The request is sent after the grid is in place; the ad view is added later by the
        // listener, if the ad loads.
        loadNativeadsFacebook();
    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

    @Override
    public void finish() {
        super.finish();
        // The application drops this screen's item listener, so it keeps no finished screen.
        ((MyApplication) getApplicationContext()).setOnItemRecyclerViewClick(null);
        // Unlike the fonts screen, this one requests the Facebook interstitial on every exit, with
        // no check for an earlier ad.
        FacebookAdsInterstitialAd.getDefaultInstance(this).showInterstitialAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // nativeAd stays null when no native placement ID is configured, so it is checked before
        // being destroyed.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    private void loadNativeadsFacebook() {
        // Without a configured Facebook native placement ID no request is made, and framelayoutAds
        // stays empty.
        if (Constants.getAdIds(KeyboardKeySizeActivity.this).getFb_native_id() != null) {
            // The listener reads nativeAd when the load completes; onDestroy destroys it.
            nativeAd = new NativeAd(this, Constants.getAdIds(this).getFb_native_id());

            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                    Log.e("FBAudienceNetwork", "Native ad finished downloading all assets.");
                }

                // A failed load is only logged; no retry is made.
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Native ad failed to load
                    Log.e("FBAudienceNetwork", "Native ad failed to load: " + adError.getErrorMessage());
                }

                // The container is looked up only when the ad arrives. The ad is added at full
                // width and 500 pixels tall.
                @Override
                public void onAdLoaded(Ad ad) {
                    // Native ad is loaded and ready to be displayed
                    Log.d("FBAudienceNetwork", "Native ad is loaded and ready to be displayed!");
                    // Create a native ad view.
                    View adView = NativeAdView.render(KeyboardKeySizeActivity.this, nativeAd);
                    // Add the Ad view into the ad container.
                    FrameLayout nativeAdContainer = findViewById(R.id.framelayoutAds);
                    nativeAdContainer.addView(adView, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 500));
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Native ad clicked
                    Log.d("FBAudienceNetwork", "Native ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression
                    Log.d("FBAudienceNetwork", "Native ad impression logged!");
                }
            };

            // Request an ad
            nativeAd.setAdListener(nativeAdListener);
            nativeAd.loadAd();
        }
    }


    /**
     * keyboardCount starts at -1, so taps one, two and three give counts 0, 1 and 2. These choose
     * the hide-flag toggle with ic_hide, the show-flag toggle with ic_show, then the hide-flag
     * toggle again.
     */
    public void openHideKeyboard(View view) {
        keyboardCount++;
        // This local imm is fetched on each tap and shadows the field of the same name set in
        // onCreate.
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
}
