package com.umeng.grhty.xcvcx.qwdeqw;

import com.umeng.grhty.xcvcx.identity.IdProvider;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.sdk.core.common.PreferencesHelper;

public class jtryjrysadfgdsf extends IdProvider {

	private Context package__2;

	public jtryjrysadfgdsf(Context context) {
		super("uop");
		this.package__2 = context;
	}

	@Override
	public String fetchId() {
		SharedPreferences prefs = PreferencesHelper.getGeneralPreferences(package__2);
		// Returns an empty string, never null, when there are no preferences or no "uopdta" entry.
		String result = "";
		if (null != prefs) {
			result = prefs.getString("uopdta", "");
		}
		return result;
	}

}
