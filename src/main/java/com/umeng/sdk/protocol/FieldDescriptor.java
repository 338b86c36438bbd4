package com.umeng.sdk.protocol;

/**
 * A field header: its name, wire type and id. Type 0 marks the end of a struct's fields.
 */
public class FieldDescriptor {
    public final String name;
    public final byte type;
    public final short id;

    public FieldDescriptor(String name, byte type, short id) {
        // name is empty for headers read from the wire, which carry only type and id.
        this.name = name;
        this.type = type;
        this.id = id;
    }
}
