package com.umeng.grhty.xcvcx.yrtgfd;

import android.content.Context;

import com.umeng.sdk.internal.config.ConfigStore;

/**
 * The send interval the collection server sets, in seconds under "report_interval" in the config
 * its imprint carries.
 */
public class sxvdsrtgwetwef {
	private Context package_;

	public sxvdsrtgwetwef(Context c) {
		package_ = c;
	}

	/**
	 * True when the server has set a positive interval.
	 */
	public boolean private_() {
		return package__3() > 0;
	}

	/**
	 * The server's interval in ms, or 0 when none is set or it isn't a number.
	 */
	public long package__3() {
		String value = ConfigStore.getInstance(package_).getConfig().getValue("report_interval", null);
		try {
			return value == null ? 0 : Long.parseLong(value.trim()) * 1000;
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
