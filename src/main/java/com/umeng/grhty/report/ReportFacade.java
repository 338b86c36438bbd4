/*
 * Static pass-through to ReportManager for initialization, for reporting by type with a dispatcher
 * and arguments, and for per-type enablement checks.
 */
package com.umeng.grhty.report;

import android.content.Context;

public class ReportFacade {
    public static void init() {
        ReportManager.init();
    }

    public static void report(Context context, int type, ReportDispatcher dispatcher, Object args) {
        ReportManager.report(context, type, dispatcher, args);
    }

    public static boolean isEnabled(int type) {
        return ReportManager.isEnabled(type);
    }
}
