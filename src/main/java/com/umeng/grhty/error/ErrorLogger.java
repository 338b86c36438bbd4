package com.umeng.grhty.error;

import android.content.Context;

import com.umeng.grhty.core.util.LogUtil;

/**
 * Writes a caught throwable at error level through LogUtil.
 */
public class ErrorLogger {
    /**
     * The context is accepted but not used.
     */
    public static void log(Context context, Throwable throwable) {
        LogUtil.logThrowable(throwable);
    }
}
