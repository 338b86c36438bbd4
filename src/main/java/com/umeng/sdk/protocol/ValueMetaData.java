/*
 * Metadata of a field's value, holding just its wire type code.
 */
package com.umeng.sdk.protocol;

public class ValueMetaData {
    public final byte type;

    public ValueMetaData(byte type) {
        this.type = type;
    }
}
