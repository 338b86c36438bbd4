package com.umeng.grhty.core.util;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class AdvertisingIdUtil {
    /**
     * The advertising id from Google Play services, or null on any failure.
     */
    public static String getAdvertisingId(Context context) {
        try {
            // Google Play services throws if this is called on the main thread. The catch turns
            // that failure into null as well.
            return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
        } catch (Throwable t) {
            return null;
        }
    }
}
