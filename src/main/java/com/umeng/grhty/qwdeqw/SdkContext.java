package com.umeng.grhty.qwdeqw;

import android.content.Context;

/**
 * Holds the SDK's application context, set by the SDK's start.
 */
public class SdkContext {
	private static Context context = null;

	public static void setContext(Context c) {
		// Only the application context is kept, so this static field never holds on to an
		// activity.
		context = c == null ? null : c.getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}
}
