package com.umeng.grhty.xcvcx.qwdeqw;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.sdk.core.common.vcbwetwegdfb;

public class jtryjrysadfgdsf extends cvbrywertfbfg {

	private Context package__2;

	public jtryjrysadfgdsf(Context context) {
		super("uop");
		this.package__2 = context;
	}

	@Override
	public String volatile_() {
		SharedPreferences prefs = vcbwetwegdfb.package_(package__2);
		// Returns an empty string, never null, when there are no preferences or no "uopdta" entry.
		String result = "";
		if (null != prefs) {
			result = prefs.getString("uopdta", "");
		}
		return result;
	}

}
