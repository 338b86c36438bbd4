package com.umeng.sdk.internal;

import android.content.Context;

import com.umeng.grhty.core.util.DeflateCompressor;
import com.umeng.grhty.core.util.LogUtil;
import com.umeng.grhty.xcvcx.grhty.ReportCache;
import com.umeng.sdk.core.common.PreferencesHelper;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Writes envelopes, each a deflated {"header":…, "body":…}, as files in the report cache dir, where
 * they wait for the upload.
 */
public class EnvelopeBuilder {
    /**
     * Key in the general preferences of the time in ms the last envelope was built.
     */
    public static final String LAST_BUILD_TIME = "last_envelope_build_time";

    /**
     * Shared by every instance, so two envelopes built in the same millisecond still get different
     * names.
     */
    private static final AtomicInteger sequence = new AtomicInteger();

    /**
     * Returns the envelope written; on a failure nothing is written and the error comes back under
     * "exception".
     */
    public JSONObject buildEnvelope(Context context, JSONObject header, JSONObject body) {
        File file = null;
        try {
            JSONObject envelope = new JSONObject();
            envelope.put("header", header);
            envelope.put("body", body);
            byte[] data = DeflateCompressor.compress(envelope.toString().getBytes("UTF-8"));

            ReportCache.CacheDir cache = new ReportCache.CacheDir(context);
            // The same now is used for the file name and the stored last build time, so the two
            // agree.
            long now = System.currentTimeMillis();
            // names sort by build time, so the oldest file comes first
            file = new File(cache.getDir(), String.format(Locale.US, "um_%013d_%04d", now,
                    sequence.getAndIncrement() % 10000));
            // For example, now 123 and sequence 5 give "um_0000000000123_0005"; zero padding keeps
            // name order equal to numeric order.
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(data);
            }

            File[] files = cache.listFiles();
            // Removes the oldest files until getMaxFiles remain, counting the new one: with 12
            // files and a max of 10, indices 0 and 1 go. A failed delete is ignored.
            for (int i = 0; i < files.length - cache.getMaxFiles(); i++) {
                files[i].delete();
            }
            // Stored only after the file is written, so a failed build leaves the last build time
            // unchanged.
            PreferencesHelper.getGeneralPreferences(context).edit().putLong(LAST_BUILD_TIME, now).commit();
            return envelope;
        } catch (Throwable e) {
            LogUtil.logThrowable(e);
            if (file != null) {
                // Removes the file if it was created, whether partly or fully written, so a failed
                // build leaves no envelope of its own behind.
                file.delete();
            }
            JSONObject error = new JSONObject();
            try {
                error.put("exception", e.toString());
            } catch (Exception ignored) {
            }
            return error;
        }
    }

    /**
     * The number of envelope files waiting for the upload.
     */
    public static int getEnvelopeCount(Context context) {
        return new ReportCache.CacheDir(context).listFiles().length;
    }
}
