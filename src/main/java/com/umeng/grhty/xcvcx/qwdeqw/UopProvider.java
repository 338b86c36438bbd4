/*
 * Reads the "uop" identifier from the general shared preferences, stored under the key "uopdta".
 */
package com.umeng.grhty.xcvcx.qwdeqw;

import com.umeng.grhty.xcvcx.identity.IdProvider;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.sdk.core.common.PreferencesHelper;

public class UopProvider extends IdProvider {

	private Context context;

	public UopProvider(Context context) {
		super("uop");
		this.context = context;
	}

	@Override
	public String fetchId() {
		SharedPreferences prefs = PreferencesHelper.getGeneralPreferences(context);
		// Starts empty, so a null preferences object or a missing stored value both yield ""
		// rather than null.
		String result = "";
		if (null != prefs) {
			result = prefs.getString("uopdta", "");
		}
		return result;
	}

}
