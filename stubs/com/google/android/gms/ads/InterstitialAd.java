// Stand-in for the Google Mobile Ads SDK (AdMob): no ad network is reachable here, so nothing ever loads.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        // Never loads, unlike the real SDK.
        return false;
    }

    public void show() {
    }
}
