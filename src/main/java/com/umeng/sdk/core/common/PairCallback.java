/*
 * Receives one name and value string pair per onPair call.
 */
package com.umeng.sdk.core.common;

public interface PairCallback {
	void onPair(String name, String value);
}
