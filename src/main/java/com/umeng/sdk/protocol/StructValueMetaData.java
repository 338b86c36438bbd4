/*
 * Metadata of a struct-typed value: its wire type plus the struct's class.
 */
package com.umeng.sdk.protocol;

public class StructValueMetaData extends ValueMetaData {
    public final Class<? extends ProtocolStruct> structClass;

    public StructValueMetaData(byte type, Class<? extends ProtocolStruct> structClass) {
        super(type);
        this.structClass = structClass;
    }
}
