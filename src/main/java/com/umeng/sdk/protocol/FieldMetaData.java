/*
 * Holds one struct field's name, whether it is required, and its value metadata, plus a registry
 * mapping each struct class to its field map.
 */
package com.umeng.sdk.protocol;

import java.util.HashMap;
import java.util.Map;

/**
 * Describes one field of a struct; requirementType 1 is required, 2 optional.
 */
public class FieldMetaData {
    /**
     * Shared by all struct classes; registering the same class again replaces its earlier map.
     */
    private static final Map<Class<? extends ProtocolStruct>, Map<?, FieldMetaData>> structMap =
            new HashMap<Class<? extends ProtocolStruct>, Map<?, FieldMetaData>>();

    public final String fieldName;
    public final byte requirementType;
    public final ValueMetaData valueMetaData;

    public FieldMetaData(String fieldName, byte requirementType, ValueMetaData valueMetaData) {
        this.fieldName = fieldName;
        this.requirementType = requirementType;
        this.valueMetaData = valueMetaData;
    }

    public static synchronized void registerStructMetaData(Class<? extends ProtocolStruct> structClass,
            Map<?, FieldMetaData> map) {
        structMap.put(structClass, map);
    }
}
