/*
 * Runs the app's start menu: a three-column grid of entries from Constants.GetThumbnailArray, a
 * button that opens the system input method picker, and a Facebook native ad in the banner
 * container. onCreate also loads the Facebook interstitial that other screens show when they
 * finish. The native ad is requested only when a Facebook native placement ID is configured. Its
 * listener adds the rendered view to the container once the ad loads; otherwise it only logs.
 * onDestroy releases the native ad if one was created.
 */
package com.fast.keyboard;

import android.os.Bundle;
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
import com.fast.keyboard.adapter.HomeAdapter;
import com.fast.keyboard.facebook.AudienceNetworkInitializeHelper;
import com.fast.keyboard.facebook.FacebookAdsInterstitialAd;
import com.fast.keyboard.utils.AdClass;
import com.fast.keyboard.utils.Constants;
import com.fast.keyboard.utils.HomeIcon;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class HomeActivity extends AppCompatActivity {
    AdClass adClass;
    ImageView imgKeyboardChange;
    private ArrayList<HomeIcon> list;
    private String TAG = "FACEBOOK";
    private NativeAd nativeAd;
    private AdView adView;
    private RecyclerView mRecyclerView;
    private FrameLayout adContainerView;
    private HomeAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the pending transition that opened this screen with a fade in and fade out,
        // before the layout is set.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setContentView(R.layout.activity_home);
        adClass = AdClass.getDefaultInstance(HomeActivity.this);
        // The interstitial is loaded here so it is ready when other screens call
        // showInterstitialAd on finish.
        FacebookAdsInterstitialAd.getDefaultInstance(this).loadInterstitialAd();
        imgKeyboardChange = findViewById(R.id.imgKeyboardChange);
        list = Constants.GetThumbnailArray(HomeActivity.this);
        mRecyclerView = findViewById(R.id.home_recycler);
        adContainerView = findViewById(R.id.banner_container);
        // Three columns per row; the adapter gets the application context and the thumbnail list
        // built above.
        GridLayoutManager layoutManager = new GridLayoutManager(HomeActivity.this, 3);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new HomeAdapter(this.getApplicationContext(), list);
        mRecyclerView.setAdapter(mAdapter);
        imgKeyboardChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imeManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

                // getSystemService can return null, so the picker is requested only when the
                // manager is available.
                if (imeManager != null)
                    imeManager.showInputMethodPicker();
            }
        });

         // Without a Facebook native placement ID no native ad is requested, the banner container
         // stays empty and nativeAd stays null.
         if (Constants.getAdIds(HomeActivity.this).getFb_native_id() != null) {
            loadNativeadsFacebook();
        }
    }

    private void loadNativeadsFacebook() {
        // The Audience Network SDK is initialized before the NativeAd is built and loaded.
        AudienceNetworkInitializeHelper.initialize(this);
        nativeAd = new NativeAd(HomeActivity.this, Constants.getAdIds(HomeActivity.this).getFb_native_id());
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            // A failed load is only logged, so the banner container stays empty.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            // Renders the ad with the SDK's default template and adds it at full width and 500
            // pixels tall, since layout params take pixels.
            @Override
            public void onAdLoaded(Ad ad) {

                // Native ad is loaded and ready to be displayed
                View adView = NativeAdView.render(HomeActivity.this, nativeAd);
                // Add the Ad view into the ad container.
                adContainerView.addView(adView, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 500));
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(TAG, "Native ad impression logged!");
            }
        };
        // The listener is attached before loadAd so that every load callback reaches it.
        nativeAd.setAdListener(nativeAdListener);
        nativeAd.loadAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // nativeAd is null when no native placement ID was configured, so it is checked before
        // being destroyed.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }


}
