// Stand-in for the SDK's optional umtt module: each slot's token is made once per install and kept
// in the app's preferences.
package com.umeng.grhty.xcsad.grhty;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class cvbrywertfbfg {

    public static String getUmtt0(Context context) {
        return token(context, "umtt0");
    }

    public static String getUmtt1(Context context) {
        return token(context, "umtt1");
    }

    public static String getUmtt2(Context context) {
        return token(context, "umtt2");
    }

    public static String getUmtt3(Context context) {
        return token(context, "umtt3");
    }

    public static String getUmtt4(Context context) {
        return token(context, "umtt4");
    }

    public static String getUmtt5(Context context) {
        return token(context, "umtt5");
    }

    private static String token(Context context, String slot) {
        SharedPreferences prefs = context.getSharedPreferences("umtt", Context.MODE_PRIVATE);
        String token = prefs.getString(slot, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString(slot, token).commit();
        }
        return token;
    }
}
