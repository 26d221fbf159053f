/*
 * Before the Audience Network is initialized, test mode is set from the IsInTestMode preference,
 * default false; once it is initialized, later calls do nothing.
 */
package com.fast.keyboard.facebook;

import android.content.Context;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.fast.keyboard.utils.Constants;
import com.fast.keyboard.utils.PreferenceUtils;

/**
 * Initializes the Audience Network once, in the test mode that MyApplication stored.
 */
public class AudienceNetworkInitializeHelper {

    public static void initialize(Context context) {
        if (!AudienceNetworkAds.isInitialized(context)) {
            AdSettings.setTestMode(PreferenceUtils.getInstance(context).getBooleanValue(Constants.IsInTestMode, false));
            AudienceNetworkAds.initialize(context);
        }
    }
}
