package com.umeng.sdk.protocol;

/**
 * Names a struct on the wire. The binary layout writes nothing for it.
 */
public class StructDescriptor {
    /**
     * Final and set once at construction; it holds no field information.
     */
    public final String name;

    public StructDescriptor(String name) {
        this.name = name;
    }
}
