package com.umeng.grhty.grhty;

import android.util.Log;

/**
 * Internal utility class for logging
 *
 */
public class InfoLogger implements Logger{
    /**
     * Writes at info priority through android.util.Log.
     */
    @Override
    public void log(String tag,String msg){
        Log.i(tag,msg);
    }
}
