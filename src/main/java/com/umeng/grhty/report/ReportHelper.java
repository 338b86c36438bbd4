package com.umeng.grhty.report;

import android.content.Context;

import org.json.JSONObject;

/**
 * Static entry points for reporting; each call delegates to EnvelopeHelper.
 *
 */
public class ReportHelper {


	/**
	 * The number of envelopes waiting for the upload.
	 */
	public static long getEnvelopeCount(Context ctx) {
		return EnvelopeHelper.getEnvelopeCount(ctx);
	}


	public static String getReportParam(Context ctx, String key, String defaultValue) {
		return EnvelopeHelper.getConfigValue(ctx, key, defaultValue);
	}


	/**
	 * Arguments are passed through in the same order, new before old.
	 */
	public static JSONObject mergeReportData(Context ctx, JSONObject new_object, JSONObject old_object) {
		return EnvelopeHelper.buildEnvelopeFile(ctx, new_object, old_object);
	}


	public static boolean isReportEnabled(Context ctx, com.umeng.grhty.report.ReportDispatcher.ReportSource source) {
		return EnvelopeHelper.checkEnvelope(ctx, source);
	}


	/**
	 * The total bytes of the envelopes waiting for the upload.
	 */
	public static long getEnvelopeSize(Context ctx) {
		return EnvelopeHelper.getEnvelopeSize(ctx);
	}


}
