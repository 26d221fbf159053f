/*
 * Holds one set of Google ad ids and switches and one set of Audience Network ones. Every field
 * has a setter, but only the two interstitial ids and the Audience Network native id have getters.
 */
package com.fast.keyboard.model;

/**
 * Ad ids and switches as the remote config stores them; a field stays null or false until set.
 */
public class AdsIds {
    /**
     * The first seven fields are the Google set; the rest, from fb_app_id on, are the Audience
     * Network set.
     */
    private String app_id;
    private String banner_id;
    private String interstitial_id;
    private String native_id;
    private boolean splash_ads;
    private boolean admob_status;
    private boolean keyboardAdmob;
    private String fb_app_id;
    private String fb_banner_id;
    private String fb_interstitial_id;
    private String fb_native_id;
    private boolean facebook_status;
    private boolean keyboardFB;

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setBanner_id(String banner_id) {
        this.banner_id = banner_id;
    }

    public void setInterstitial_id(String interstitial_id) {
        this.interstitial_id = interstitial_id;
    }

    /**
     * Read by AdClass; a null id means no Google interstitial is loaded.
     */
    public String getInterstitial_id() {
        return interstitial_id;
    }

    public void setNative_id(String native_id) {
        this.native_id = native_id;
    }

    public void setSplash_ads(boolean splash_ads) {
        this.splash_ads = splash_ads;
    }

    public void setAdmob_status(boolean admob_status) {
        this.admob_status = admob_status;
    }

    public void setKeyboardAdmob(boolean keyboardAdmob) {
        this.keyboardAdmob = keyboardAdmob;
    }

    public void setFb_app_id(String fb_app_id) {
        this.fb_app_id = fb_app_id;
    }

    public void setFb_banner_id(String fb_banner_id) {
        this.fb_banner_id = fb_banner_id;
    }

    public void setFb_interstitial_id(String fb_interstitial_id) {
        this.fb_interstitial_id = fb_interstitial_id;
    }

    /**
     * Read by FacebookAdsInterstitialAd; null skips loading, so no interstitial is shown.
     */
    public String getFb_interstitial_id() {
        return fb_interstitial_id;
    }

    public void setFb_native_id(String fb_native_id) {
        this.fb_native_id = fb_native_id;
    }

    /**
     * Audience Network native ad id; null until set.
     */
    public String getFb_native_id() {
        return fb_native_id;
    }

    public void setFacebook_status(boolean facebook_status) {
        this.facebook_status = facebook_status;
    }

    public void setKeyboardFB(boolean keyboardFB) {
        this.keyboardFB = keyboardFB;
    }
}
