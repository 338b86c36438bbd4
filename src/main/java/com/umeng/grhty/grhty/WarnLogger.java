package com.umeng.grhty.grhty;

import android.util.Log;

/**
 * Internal utility class for logging
 *
 */
public class WarnLogger implements Logger{
    /**
     * Writes at warn priority through android.util.Log.
     */
    @Override
    public void log(String tag,String msg){
        Log.w(tag,msg);
    }
}
