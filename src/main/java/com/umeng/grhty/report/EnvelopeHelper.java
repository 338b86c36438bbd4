/*
 * Null-safe static wrappers that query envelope policy, configuration and counts through the
 * application context, and build an envelope from header and body JSON. Every method except
 * buildEnvelopeFile returns a fallback value when the context is null.
 */
package com.umeng.grhty.report;

import android.content.Context;

import com.umeng.sdk.internal.EnvelopeBuilder;
import com.umeng.sdk.internal.config.ConfigStore;
import com.umeng.grhty.core.util.LogUtil;

import org.json.JSONObject;

public class EnvelopeHelper {
    public static long getEnvelopeSize(Context context) {
        if (context == null) {
            return 0;
        }
        return EnvelopePolicy.getEnvelopeSize(context.getApplicationContext());
    }

    /**
     * A null context yields defaultValue without reading the config store.
     */
    public static String getConfigValue(Context context, String key, String defaultValue) {
        if (context == null) {
            return defaultValue;
        } else {
            return ConfigStore.getInstance(context.getApplicationContext()).getConfig().getValue(key, defaultValue);
        }
    }

    /**
     * There is no null check here, so the context must be non-null.
     */
    public static JSONObject buildEnvelopeFile(Context context, JSONObject hEnv, JSONObject bEnv) {
        LogUtil.debug("--->>> buildEnvelopeFile Enter.");
        return new EnvelopeBuilder().buildEnvelope(context.getApplicationContext(), hEnv, bEnv);
    }

    /**
     * Returns true only when uploading is enabled but the source is not allowed; independently, it
     * schedules an upload whenever uploading is enabled and the init count is positive, so both
     * can happen in one call.
     */
    public static boolean checkEnvelope(Context context, ReportDispatcher.ReportSource source) {
        boolean check = false;
        if (context != null) {
            Context applicationContext = context.getApplicationContext();
            boolean isUploadFlag = EnvelopePolicy.isUploadEnabled(applicationContext);
            int initNum = EnvelopePolicy.getInitCount(applicationContext);
            if (isUploadFlag && !EnvelopePolicy.isSourceAllowed(applicationContext, source)) {
                check = true;
            }

            if (isUploadFlag && initNum > 0) {
                UploadScheduler.scheduleUpload();
            }
        }
        return check;
    }

    public static long getEnvelopeCount(Context context) {
        if (context == null) {
            return 0L;
        } else {
            return EnvelopeBuilder.getEnvelopeCount(context.getApplicationContext());
        }
    }
}
