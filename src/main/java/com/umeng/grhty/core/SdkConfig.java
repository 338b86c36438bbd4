package com.umeng.grhty.core;

public class SdkConfig {
    /**
     * Not final, so other code may switch it at runtime.
     */
    public static boolean DEBUG = false;

    /**
     * Where UploadScheduler posts envelopes: the collection server, on this machine by default.
     */
    public static String COLLECT_URL = "http://localhost:8080/collect";
}
