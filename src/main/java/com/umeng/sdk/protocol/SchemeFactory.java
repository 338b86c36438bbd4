/*
 * Provides a Scheme for reading and writing structs through getScheme.
 */
package com.umeng.sdk.protocol;

public interface SchemeFactory {
    Scheme getScheme();
}
