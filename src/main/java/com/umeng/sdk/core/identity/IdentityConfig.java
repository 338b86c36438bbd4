package com.umeng.sdk.core.identity;

import com.umeng.core.data.model.Imprint;
import com.umeng.core.data.model.ImprintValue;

public class IdentityConfig {

	/**
	 * The config values of an imprint received from the collection server.
	 */
	public static class ConfigData {
		private final Imprint imprint;

		public ConfigData(Imprint imprint) {
			this.imprint = imprint;
		}

		/**
		 * The value of key in the imprint, else defaultValue.
		 */
		public String getValue(String key, String defaultValue) {
			// A null imprint means none was received or the saved one failed to load, so every key
			// gets the default.
			if (imprint == null || imprint.property == null) {
				return defaultValue;
			}
			ImprintValue value = imprint.property.get(key);
			if (value == null || value.value == null) {
				return defaultValue;
			}
			return value.value;
		}
	}
}
