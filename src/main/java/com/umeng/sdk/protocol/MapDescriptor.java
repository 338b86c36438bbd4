package com.umeng.sdk.protocol;

/**
 * A map header: the wire types of its keys and values and the number of entries.
 */
public class MapDescriptor {
    public final byte keyType;
    public final byte valueType;
    public final int size;

    public MapDescriptor(byte keyType, byte valueType, int size) {
        this.keyType = keyType;
        this.valueType = valueType;
        // Maps read through readMapBegin never have a negative size, since readSize rejects it.
        this.size = size;
    }
}
