// Stand-in for the Facebook Audience Network SDK: no ad network is reachable here, so a load ends with no fill.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private static boolean initialized;

    public static void initialize(Context context) {
        // Ready at once, unlike the asynchronous real SDK.
        initialized = true;
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }
}
