/*
 * Declares operations a report source implements: building report data under a limit, removing
 * cached data, and handling events.
 */
package com.umeng.grhty.report;

import org.json.JSONObject;

public interface ReportDispatcher {

	public enum ReportSource {
		U_APP, U_DPLUS, U_INTERNAL
	}

	JSONObject setupReportData(long limit);

	void removeCacheData(Object obj);

	void workEvent(Object obj, int i);

}
