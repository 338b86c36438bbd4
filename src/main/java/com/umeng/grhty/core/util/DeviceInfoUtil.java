package com.umeng.grhty.core.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.security.MessageDigest;

/**
 * Reads the device's identifiers from the platform.
 */
public class DeviceInfoUtil {
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The phone's device id, or null where the platform refuses it (no permission, no phone).
     */
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A device with no telephony service gives null here, like a refused permission.
            return tm == null ? null : tm.getDeviceId();
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * A SecurityException is not caught here, unlike in getImei.
     */
    public static String getMac(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm.getConnectionInfo();
        return info == null ? null : info.getMacAddress();
    }

    /**
     * Lower-case MD5 hex of the device id; null when there is none.
     */
    public static String getDeviceIdMd5(Context context) {
        String deviceId = getImei(context);
        // An empty device id is treated like a missing one, so no hash is returned for it.
        if (deviceId == null || deviceId.length() == 0) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(deviceId.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff gives each byte a value from 0 to 255, and %02x pads it to two
                // digits, so an MD5 result is always 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * From Android O on the serial needs the phone state permission; without it, Build.SERIAL.
     */
    @SuppressWarnings("deprecation")
    public static String getSerial() {
        // Build.getSerial exists only from O on, so this check also keeps older devices from
        // calling it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                return Build.getSerial();
            } catch (SecurityException e) {
                // falls back below
            }
        }
        return Build.SERIAL;
    }
}
