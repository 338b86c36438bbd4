package com.lorrodex.java.grhty.qwdeqw;

import android.content.Context;

public class AdSizeHelper {

    /**
     * Converts pixels to dp by the display density, rounded to the nearest dp. marginPx pixels are
     * taken off before the conversion; 0 gives the plain conversion.
     */
    public static int pxToDp(Context context, int px, int marginPx) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest dp for positive results. Example:
        // density 2.0 and no margin give 150 dp for 300 px and 151 dp for 301 px. Below zero the
        // cast truncates toward zero instead.
        return (int) ((px - marginPx) / density + 0.5f);
    }
}
