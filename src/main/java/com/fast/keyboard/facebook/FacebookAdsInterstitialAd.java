/*
 * A lazily created singleton holding at most one Audience Network interstitial: loadInterstitialAd
 * initializes the network and loads an ad for the configured id, and showInterstitialAd shows it
 * only once it has loaded.
 */
package com.fast.keyboard.facebook;

import android.content.Context;

import com.facebook.ads.InterstitialAd;
import com.fast.keyboard.utils.Constants;

/**
 * One shared Audience Network interstitial for the configured interstitial id.
 */
public class FacebookAdsInterstitialAd {
    private static FacebookAdsInterstitialAd instance;
    private final Context context;
    private InterstitialAd interstitialAd;

    private FacebookAdsInterstitialAd(Context context) {
        this.context = context;
    }

    public static FacebookAdsInterstitialAd getDefaultInstance(Context context) {
        if (instance == null) {
            // The application context is kept so the shared instance holds no activity.
            instance = new FacebookAdsInterstitialAd(context.getApplicationContext());
        }
        return instance;
    }

    public void loadInterstitialAd() {
        String id = Constants.getAdIds(context).getFb_interstitial_id();
        // With no id configured nothing is loaded, and showInterstitialAd then does nothing.
        if (id != null) {
            AudienceNetworkInitializeHelper.initialize(context);
            interstitialAd = new InterstitialAd(context, id);
            interstitialAd.loadAd();
        }
    }

    public void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }
}
