package com.umeng.sdk.util;

import android.content.Context;

public class ContextUtil {
    /**
     * The app's package name, or null without a context.
     */
    public static String getAppIdentifier(Context context) {
        // A null context gives null instead of a NullPointerException.
        if (context == null) {
            return null;
        }
        return context.getPackageName();
    }
}
