package com.umeng.grhty.xcvcx.grhty;

import android.content.Context;

import com.umeng.grhty.report.EnvelopePolicy;

/**
 * Delegates to EnvelopePolicy on every call; nothing is cached here.
 */
public class UploadCheck {
	/**
	 * Whether the device can upload now.
	 */
	public static boolean canUpload(Context c) {
		return EnvelopePolicy.isUploadEnabled(c);
	}
}
