package com.umeng.grhty.xcvcx.grhty;

import android.content.Context;

import com.umeng.grhty.report.EnvelopePolicy;

public class sxvdsrtgwetwef {
	/**
	 * Whether the device can upload now.
	 */
	public static boolean instanceof_(Context c) {
		return EnvelopePolicy.isUploadEnabled(c);
	}
}
