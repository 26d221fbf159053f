// Stand-in for the Facebook Audience Network SDK: no ad network is reachable here, so a load ends with no fill.
package com.facebook.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
