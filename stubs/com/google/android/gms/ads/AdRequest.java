// Stand-in for the Google Mobile Ads SDK (AdMob): no ad network is reachable here, so nothing ever loads.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
