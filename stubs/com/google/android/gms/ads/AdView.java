// Stand-in for the Google Mobile Ads SDK (AdMob): no ad network is reachable here, so nothing ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }
}
