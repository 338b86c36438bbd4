package com.lorrodex.java.appsave.internet;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's ad configuration. Values saved in the "ad_config" preferences win; the defaults below
 * ship with the app. Platform orders are comma-separated; "adx" is the only platform this app has.
 */
public class AdConfig {
    /**
     * Every getter reads these preferences again on each call, so a saved change takes effect at
     * the next read.
     */
    public static final String PREFS_NAME = "ad_config";

    /**
     * A saved value replaces the default as it is; nothing here checks that it is a valid id or
     * order.
     */
    private static String get(Context context, String key, String defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(key, defaultValue);
    }

    /**
     * Each id has its own key, so one ad slot can be changed without touching the others.
     */
    public static String getEcpmInterstitialId(Context context) {
        return get(context, "ecpm_interstitial_id", "/adx/interstitial_ecpm");
    }

    public static String getClickRateInterstitialId(Context context) {
        return get(context, "click_rate_interstitial_id", "/adx/interstitial_click_rate");
    }

    public static String getEcpmNativeId(Context context) {
        return get(context, "ecpm_native_id", "/adx/native_ecpm");
    }

    public static String getClickRateNativeId(Context context) {
        return get(context, "click_rate_native_id", "/adx/native_click_rate");
    }

    /**
     * "0" turns this app's caches off and hands every show over to the next platform.
     */
    public static String getAdSwitch(Context context) {
        return get(context, "ad_switch", "1");
    }

    /**
     * AdDispatcher splits this on commas and trims each name, so "adx, other" and "adx,other" mean
     * the same.
     */
    public static String getInterstitialPlatformOrder(Context context) {
        return get(context, "interstitial_platform_order", "adx");
    }

    public static String getNativePlatformOrder(Context context) {
        return get(context, "native_platform_order", "adx");
    }

    /**
     * The limits are fixed in code and never read from the preferences. They are strings, like the
     * saved values.
     */
    public static String getEcpmInterstitialLimit() {
        return "2";
    }

    public static String getClickRateInterstitialLimit() {
        return "2";
    }

    public static String getEcpmNativeLimit() {
        return "2";
    }

    public static String getClickRateNativeLimit() {
        return "2";
    }
}
