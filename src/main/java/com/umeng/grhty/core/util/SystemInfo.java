package com.umeng.grhty.core.util;

import android.os.Build;

public class SystemInfo {
    /**
     * The app identifier with the device's system version, e.g. "com.example/35/eng.build".
     */
    public static String getSystemVersion(String identifier) {
        // The parts are joined without escaping, so a '/' in the identifier stays in the result as
        // is.
        return identifier + "/" + Build.VERSION.SDK_INT + "/" + Build.VERSION.INCREMENTAL;
    }
}
