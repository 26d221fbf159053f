package com.fast.keyboard.utils;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * One shared Google interstitial, loaded for the configured interstitial id.
 */
public class AdClass {
    private static AdClass instance;
    private final InterstitialAd interstitialAd;

    private AdClass(Context context) {
        interstitialAd = new InterstitialAd(context);
        String id = Constants.getAdIds(context).getInterstitial_id();
        // With no id configured, nothing loads, so showInterstitialAd always returns false.
        if (id != null) {
            interstitialAd.setAdUnitId(id);
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    public static AdClass getDefaultInstance(Context context) {
        if (instance == null) {
            instance = new AdClass(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Shows the interstitial when it is loaded and tells whether it did.
     */
    public boolean showInterstitialAd() {
        // The ad loads only once, in the constructor.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            return true;
        }
        return false;
    }
}
