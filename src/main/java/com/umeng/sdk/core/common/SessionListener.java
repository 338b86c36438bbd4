/*
 * Notified when a session starts, stops, resets or changes enabled state.
 */
package com.umeng.sdk.core.common;

public interface SessionListener {
	void onStart();

	void onEnabledChanged(boolean toEnable);

	void onStop();

	void onReset();

}
