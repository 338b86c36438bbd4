package com.umeng.sdk.core.common;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesHelper {

	/**
	 * get umeng general preferences
	 * 
	 * @return SharedPreferences
	 * */
	public static SharedPreferences getGeneralPreferences(Context context) {
		// Both helpers return null for a null context, so callers must check before reading.
		if (context == null) {
			return null;
		}
		// Always the fixed file "umeng_general_config", private to the app.
		return context.getSharedPreferences("umeng_general_config", Context.MODE_PRIVATE);
	}

	/**
	 * get preferences
	 * 
	 * @param name
	 *            preferences name
	 * @return SharedPreferences
	 * */
	public static SharedPreferences getPreferences(Context context, String name) {
		if (context == null) {
			return null;
		}
		return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

}
