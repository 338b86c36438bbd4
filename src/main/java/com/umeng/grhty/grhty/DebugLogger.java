package com.umeng.grhty.grhty;

import android.util.Log;

/**
 * Internal utility class for logging
 *
 */
public class DebugLogger implements Logger{
    /**
     * Writes at debug priority through android.util.Log.
     */
    @Override
    public void log(String tag,String msg){
        Log.d(tag,msg);
    }
}
