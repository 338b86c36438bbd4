package com.umeng.grhty.report;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.umeng.grhty.xcvcx.grhty.ReportCache;
import com.umeng.sdk.internal.EnvelopeBuilder;
import com.umeng.sdk.internal.config.ConfigStore;

import java.io.File;

public class EnvelopePolicy {
    /**
     * True when the device has a connected network.
     */
    public static boolean isUploadEnabled(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as no network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The number of envelopes waiting for the upload.
     */
    public static int getInitCount(Context context) {
        return EnvelopeBuilder.getEnvelopeCount(context);
    }

    /**
     * The total bytes of the envelopes waiting for the upload.
     */
    public static long getEnvelopeSize(Context context) {
        long size = 0;
        for (File file : new ReportCache.CacheDir(context).listFiles()) {
            // A file removed between the listing and this call has length 0, so an upload running
            // at the same time can only lower the total.
            size += file.length();
        }
        return size;
    }

    /**
     * A source is allowed unless the config value named after it is "0".
     */
    public static boolean isSourceAllowed(Context context, ReportDispatcher.ReportSource source) {
        // A missing value comes back as null, which is not "0", so a source with no config value
        // is allowed.
        return !"0".equals(ConfigStore.getInstance(context).getConfig().getValue(source.name(), null));
    }
}
