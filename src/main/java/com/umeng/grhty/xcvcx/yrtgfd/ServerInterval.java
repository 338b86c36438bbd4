package com.umeng.grhty.xcvcx.yrtgfd;

import android.content.Context;

import com.umeng.sdk.internal.config.ConfigStore;

/**
 * The send interval the collection server sets, in seconds under "report_interval" in the config
 * its imprint carries.
 */
public class ServerInterval {
	private Context context;

	public ServerInterval(Context c) {
		context = c;
	}

	/**
	 * True when the server has set a positive interval.
	 */
	public boolean isSet() {
		return getInterval() > 0;
	}

	/**
	 * The server's interval in ms, or 0 when none is set or it isn't a number.
	 */
	public long getInterval() {
		String value = ConfigStore.getInstance(context).getConfig().getValue("report_interval", null);
		try {
			// Seconds become ms, so "30" gives 30000. Surrounding whitespace is trimmed, and a
			// negative value passes through and fails isSet.
			return value == null ? 0 : Long.parseLong(value.trim()) * 1000;
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
