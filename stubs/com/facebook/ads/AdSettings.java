// Stand-in for the Facebook Audience Network SDK: no ad network is reachable here, so a load ends with no fill.
package com.facebook.ads;

public class AdSettings {
    private static boolean testMode;

    public static void setTestMode(boolean testMode) {
        AdSettings.testMode = testMode;
    }
}
