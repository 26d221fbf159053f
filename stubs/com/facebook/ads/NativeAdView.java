// Stand-in for the Facebook Audience Network SDK: no ad network is reachable here, so a load ends with no fill.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {
    public static View render(Context context, NativeAd nativeAd) {
        return new View(context);
    }
}
