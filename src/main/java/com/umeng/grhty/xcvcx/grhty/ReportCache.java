/*
 * Keeps one process-wide ReportCache that owns a CacheDir: a ".um" directory under the app's files
 * directory, created when missing, whose entries starting with "um" are the cached report files,
 * listed in name order. getInstance stores the application context and package name in static
 * fields on every call but builds the instance only once, from the first context. hasEnvelopes
 * reads that static context, so it depends on getInstance having run.
 */
package com.umeng.grhty.xcvcx.grhty;

import android.content.Context;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;

public final class ReportCache {
    private static Context private_;
    private static String abstract_;

    public static synchronized ReportCache getInstance(Context c) {

        // Refreshed on every call, even after the singleton exists.
        private_ = c.getApplicationContext();
        abstract_ = c.getPackageName();
        if (package_ == null) {
        	package_ = new ReportCache(c);
        }

        return package_;
    }

    /**
     * Unlike getInstance, this public constructor leaves the static context and package name
     * unset.
     */
    public ReportCache(Context c) {
    	continue_ = new CacheDir(c);
    }
    
    private CacheDir continue_;
    private static ReportCache package_ = null;

    /**
     * 报告文件的缓存目录。
     * 
     */
    public static class CacheDir {

        /**
         * The limit is only reported through getMaxFiles; this class deletes nothing.
         */
        private final int package_ = 10; // 最多保存缓存文件数目；
        private File private_;
        private FilenameFilter abstract_ = new FilenameFilter() {

            public boolean accept(File dir, String name) {
                // Any name beginning with "um" counts as a report file, including names such as
                // "um" alone.
                return name.startsWith("um");
            }

        };

        public CacheDir(Context c) {
            this(c, ".um");
        }

        public CacheDir(Context c, String dirname) {
            private_ = new File(c.getFilesDir(), dirname);
            if (!private_.exists() || !private_.isDirectory()) {
                // mkdir creates only this last directory level; the parent comes from
                // Context.getFilesDir.
                private_.mkdir();
            }
        }

        public File getDir() {
            return private_;
        }

        /**
         * The cached report files, those whose names pass the filter, oldest first by name; empty
         * when there are none.
         */
        public File[] listFiles() {
            File[] files = private_.listFiles(abstract_);
            if (files == null) {
                return new File[0];
            }
            // File ordering compares path names, so the sort is lexicographic, not by modification
            // time.
            Arrays.sort(files);
            return files;
        }

        public int getMaxFiles() {
            return package_;
        }

    }

    public boolean hasEnvelopes() {
    	// True when EnvelopeBuilder reports at least one envelope for the stored context.
    	return com.umeng.sdk.internal.EnvelopeBuilder.getEnvelopeCount(private_) > 0;
    }

    
}
