package com.umeng.grhty.qwdeqw;

import android.content.Context;

import com.umeng.sdk.core.common.PreferencesHelper;
import com.umeng.sdk.internal.EnvelopeBuilder;

public class EnvelopeTime {
	/**
	 * The time in ms that EnvelopeBuilder recorded for the last envelope it built; 0 when none,
	 * or for a null context.
	 */
	public static long getLastBuildTime(Context c) {
		if (c == null) {
			return 0;
		}
		// The key comes from EnvelopeBuilder, so the value read here is the one it stores under
		// that key.
		return PreferencesHelper.getGeneralPreferences(c).getLong(EnvelopeBuilder.LAST_BUILD_TIME, 0);
	}
}
