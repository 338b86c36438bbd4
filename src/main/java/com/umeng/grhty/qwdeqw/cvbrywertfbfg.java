package com.umeng.grhty.qwdeqw;

import android.content.Context;

/**
 * Holds the SDK's application context, set by the SDK's start.
 */
public class cvbrywertfbfg {
	private static Context private_ = null;

	public static void private_(Context c) {
		private_ = c == null ? null : c.getApplicationContext();
	}

	public static Context package_() {
		return private_;
	}
}
