package com.umeng.grhty.report;

import android.content.Context;

import org.json.JSONObject;

/**
 * Static entry points for reporting; each call delegates to EnvelopeHelper.
 *
 */
public class ReportHelper {


	/**
	 * The value comes from EnvelopeHelper.getEnvelopeCount, and nothing here converts it to a
	 * time.
	 */
	public static long getLastReportTime(Context ctx) {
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
	 * The value comes from EnvelopeHelper.getEnvelopeSize unchanged.
	 */
	public static long getReportInterval(Context ctx) {
		return EnvelopeHelper.getEnvelopeSize(ctx);
	}


}
