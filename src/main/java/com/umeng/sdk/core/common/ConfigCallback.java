/*
 * Receives a ConfigData value through its single onConfig method.
 */
package com.umeng.sdk.core.common;

import com.umeng.sdk.core.identity.IdentityConfig.ConfigData;

public interface ConfigCallback {
	void onConfig(ConfigData config);
}
