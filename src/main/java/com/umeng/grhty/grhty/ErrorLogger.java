package com.umeng.grhty.grhty;

import android.util.Log;

/**
 * Internal utility class for logging
 *
 */
public class ErrorLogger implements Logger{
    /**
     * Writes at error priority through android.util.Log.
     */
    @Override
    public void log(String tag,String msg){
        Log.e(tag,msg);
    }
}
