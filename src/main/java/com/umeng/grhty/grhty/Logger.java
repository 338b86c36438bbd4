package com.umeng.grhty.grhty;

/**
 * Internal utility class for logging
 *
 */
public interface Logger {
    /**
     * Implementations differ only in the Android log priority they write at; the tag and message
     * are passed through unchanged.
     */
    void log(String tag,String msg);
}
