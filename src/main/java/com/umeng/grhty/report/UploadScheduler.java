/*
 * scheduleUpload takes the application context from SdkContext and, if no upload is running,
 * starts one thread that passes each cached envelope file in turn to upload. The running flag is
 * claimed by compareAndSet and released in finally, so at most one upload thread runs at a time.
 * Each reply is parsed as a Response, which can update ConfigStore's imprint and decides whether
 * the file is removed.
 */
package com.umeng.grhty.report;

import android.content.Context;

import com.umeng.core.data.model.Response;
import com.umeng.grhty.core.SdkConfig;
import com.umeng.grhty.core.util.LogUtil;
import com.umeng.grhty.qwdeqw.SdkContext;
import com.umeng.grhty.xcvcx.grhty.ReportCache;
import com.umeng.sdk.internal.config.ConfigStore;
import com.umeng.sdk.protocol.Protocol;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Posts the waiting envelopes to the collection server on a background thread.
 */
public class UploadScheduler {
    /**
     * Shared between callers and the upload thread; set only by the compareAndSet below and
     * cleared only when a thread finishes.
     */
    private static final AtomicBoolean running = new AtomicBoolean(false);

    /**
     * A call while an upload runs queues nothing new.
     */
    public static void scheduleUpload() {
        final Context context = SdkContext.getContext();
        // A null context returns before the flag is claimed, so nothing is left marked running.
        if (context == null || !running.compareAndSet(false, true)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The directory is listed once, so files written after this point wait for the
                    // next call.
                    for (File file : new ReportCache.CacheDir(context).listFiles()) {
                        upload(context, file);
                    }
                } finally {
                    // Cleared in finally so that a loop ended by an exception still lets the next
                    // call start.
                    running.set(false);
                }
            }
        }, "envelope-upload").start();
    }

    /**
     * Removes the file once the server answers resp_code 0, and keeps the imprint of any reply; a
     * failed post leaves the file for the next upload.
     */
    private static void upload(Context context, File file) {
        HttpURLConnection conn = null;
        try {
            // The whole file is read into memory in one array sized by file.length().
            byte[] data = new byte[(int) file.length()];
            try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                in.readFully(data);
            }
            conn = (HttpURLConnection) new URL(SdkConfig.COLLECT_URL).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(data);
            }
            Response response = new Response();
            try (InputStream in = conn.getInputStream()) {
                // Parsing happens before the resp_code check, so a reply that fails to parse keeps
                // the file.
                response.read(new Protocol(in));
            }
            if (response.imprint != null) {
                ConfigStore.getInstance(context).setImprint(response.imprint);
            }
            if (response.resp_code == 0) {
                file.delete();
            }
        } catch (Throwable t) {
            // Every failure, from the file read to the reply parse, is logged here, so one bad
            // file does not stop the loop over the rest.
            LogUtil.logThrowable(t);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
