/*
 * A protocol struct with one required field, property, which maps names to ImprintValue structs.
 * read and write look up a scheme factory by the protocol's schemeType, so one class serves both a
 * tagged standard encoding and a tuple encoding without field headers. The standard reader skips
 * unknown fields and validates only at the stop marker. The standard writer validates before
 * writing anything. The tuple scheme writes neither ids nor types, so both sides must agree on the
 * layout.
 */
package com.umeng.core.data.model;

import com.umeng.sdk.protocol.StructDescriptor;
import com.umeng.sdk.protocol.SerializationException;
import com.umeng.sdk.protocol.StandardScheme;
import com.umeng.sdk.protocol.ProtocolException;
import com.umeng.sdk.protocol.Protocol;
import com.umeng.sdk.protocol.FieldMetaData;
import com.umeng.sdk.protocol.MapDescriptor;
import com.umeng.sdk.protocol.ValueMetaData;
import com.umeng.sdk.protocol.TupleProtocol;
import com.umeng.sdk.protocol.Scheme;
import com.umeng.sdk.protocol.TupleScheme;
import com.umeng.sdk.protocol.SchemeFactory;
import com.umeng.sdk.protocol.ProtocolUtil;
import com.umeng.sdk.protocol.ProtocolStruct;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The imprint a Response carries: its ImprintValue entries by name.
 */
public class Imprint implements ProtocolStruct<Imprint, Imprint._Fields>, Serializable, Cloneable {
    /**
     * Struct name passed to writeStructBegin by the standard scheme.
     */
    private static final StructDescriptor STRUCT_DESC = new StructDescriptor("Imprint");
    // type 13 is a map; its keys are strings (11) and its values ImprintValue structs (12)
    private static final com.umeng.sdk.protocol.FieldDescriptor PROPERTY_FIELD_DESC = new com.umeng.sdk.protocol.FieldDescriptor("property", (byte) 13, (short) 1);
    /**
     * Keyed by scheme class and filled in the static block with exactly two entries. A protocol
     * reporting any other scheme type makes get return null, and read or write then throws
     * NullPointerException.
     */
    private static final Map<Class<? extends Scheme>, SchemeFactory> SCHEME_FACTORIES;
    /**
     * Read-only after the static block, where it is also registered with FieldMetaData for
     * Imprint.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * Left null by the constructor; validate rejects null, so it must be set before a standard
     * write.
     */
    public Map<String, ImprintValue> property; // required

    public Imprint() {
    }

    public Map<String, ImprintValue> getProperty() {
        return this.property;
    }

    /**
     * Stores the given map itself and returns this so calls can chain.
     */
    public Imprint setProperty(Map<String, ImprintValue> property) {
        this.property = property;
        return this;
    }

    public boolean isSetProperty() {
        return this.property != null;
    }

    @Override
    public void read(Protocol iprot) throws SerializationException {
        // A new scheme object is created on every read and write through the factory's getScheme.
        SCHEME_FACTORIES.get(iprot.schemeType()).getScheme().read(iprot, this);
    }

    @Override
    public void write(Protocol oprot) throws SerializationException {
        SCHEME_FACTORIES.get(oprot.schemeType()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Imprint(");
        sb.append("property:");
        if (this.property == null) {
            sb.append("null");
        } else {
            sb.append(this.property);
        }

        sb.append(")");
        return sb.toString();
    }

    /**
     * property is required, and each of its values must pass its own validate.
     */
    public void validate() throws ProtocolException {
        if (this.property == null) {
            throw new ProtocolException("Required field 'property' was not present! Struct: " + this.toString());
        }

        // An empty map passes; a null value in the map throws NullPointerException here.
        for (ImprintValue value : this.property.values()) {
            value.validate();
        }
    }

    static {
        // Runs at class load, so both factories and metaDataMap exist before the first read or
        // write.
        SCHEME_FACTORIES = new HashMap();
        SCHEME_FACTORIES.put(StandardScheme.class, new ImprintStandardSchemeFactory());
        SCHEME_FACTORIES.put(TupleScheme.class, new ImprintTupleSchemeFactory());
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap(_Fields.class);
        // Field id 1 with map type 13, matching PROPERTY_FIELD_DESC.
        tmpMap.put(_Fields.PROPERTY, new FieldMetaData("property", (byte) 1, new ValueMetaData((byte) 13)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.registerStructMetaData(Imprint.class, metaDataMap);
    }

    public static enum _Fields {
        PROPERTY((short) 1, "property");

        /**
         * Maps each field name to its constant; the enum's static block fills it with the single
         * entry "property".
         */
        private static final Map<String, _Fields> byName = new HashMap();
        private final short _thriftId;
        private final String _fieldName;

        private _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        public String getFieldName() {
            return this._fieldName;
        }

        static {
            Iterator<_Fields> iterator = EnumSet.allOf(_Fields.class).iterator();

            while (iterator.hasNext()) {
                _Fields field = iterator.next();
                byName.put(field.getFieldName(), field);
            }

        }
    }

    private static class ImprintTupleSchemeFactory implements SchemeFactory {
        private ImprintTupleSchemeFactory() {
        }

        @Override
        public Scheme getScheme() {
            return createScheme();
        }

        public ImprintTupleScheme createScheme() {
            return new ImprintTupleScheme();
        }
    }

    /**
     * The map's size, then each key and value in turn. property is required, so no bit set
     * follows.
     */
    private static class ImprintTupleScheme extends TupleScheme {
        private ImprintTupleScheme() {
        }

        /**
         * No validate call here, so a null property throws NullPointerException at size(). A
         * two-entry map writes an i32 2, then key, value, key, value.
         */
        public void writeValue(Protocol prot, Imprint struct) throws SerializationException {
            TupleProtocol oprot = (TupleProtocol) prot;
            oprot.writeI32(struct.property.size());
            for (Map.Entry<String, ImprintValue> entry : struct.property.entrySet()) {
                oprot.writeString(entry.getKey());
                entry.getValue().write(oprot);
            }

        }

        @Override
        public void read(Protocol prot, ProtocolStruct struct) throws SerializationException {
            readValue(prot, (Imprint) struct);
        }

        public void readValue(Protocol prot, Imprint struct) throws SerializationException {
            TupleProtocol iprot = (TupleProtocol) prot;
            int size = iprot.readI32();
            // Twice the count keeps the map under HashMap's default load factor while filling. A
            // negative size from the stream makes the constructor throw IllegalArgumentException.
            struct.property = new HashMap<String, ImprintValue>(2 * size);
            for (int i = 0; i < size; i++) {
                // Entries are put in stream order, so a repeated key keeps its last value.
                String key = iprot.readString();
                ImprintValue value = new ImprintValue();
                value.read(iprot);
                struct.property.put(key, value);
            }

        }

        @Override
        public void write(Protocol prot, ProtocolStruct struct) throws SerializationException {
            writeValue(prot, (Imprint) struct);
        }
    }

    private static class ImprintStandardSchemeFactory implements SchemeFactory {
        private ImprintStandardSchemeFactory() {
        }

        @Override
        public Scheme getScheme() {
            return createScheme();
        }

        public ImprintStandardScheme createScheme() {
            return new ImprintStandardScheme();
        }
    }

    private static class ImprintStandardScheme extends StandardScheme {
        private ImprintStandardScheme() {
        }

        public void readValue(Protocol iprot, Imprint struct) throws SerializationException {
            iprot.readStructBegin();

            // Fields with unknown ids or unexpected types are skipped, as in Response.
            while (true) {
                com.umeng.sdk.protocol.FieldDescriptor schemeField = iprot.readFieldBegin();
                // Type 0 is the stop marker. Because validation runs only here, a struct missing
                // field 1 fails with ProtocolException only after the whole struct has been read.
                if (schemeField.type == 0) {
                    iprot.readStructEnd();
                    struct.validate();
                    return;
                }

                // Both the id and the type must match. Field 1 arriving with another type is
                // skipped like an unknown field, which leaves property null and fails validate at
                // the stop marker.
                if (schemeField.id == 1 && schemeField.type == 13) {
                    MapDescriptor map = iprot.readMapBegin();
                    struct.property = new HashMap<String, ImprintValue>(2 * map.size);
                    for (int i = 0; i < map.size; i++) {
                        String key = iprot.readString();
                        ImprintValue value = new ImprintValue();
                        value.read(iprot);
                        struct.property.put(key, value);
                    }

                    // Closes the map before readFieldEnd, keeping begin and end calls paired.
                    iprot.readMapEnd();
                } else {
                    ProtocolUtil.skip(iprot, schemeField.type);
                }

                iprot.readFieldEnd();
            }
        }

        @Override
        public void read(Protocol prot, ProtocolStruct struct) throws SerializationException {
            readValue(prot, (Imprint) struct);
        }

        public void writeValue(Protocol oprot, Imprint struct) throws SerializationException {
            // Validation runs first, so an imprint without property writes nothing.
            struct.validate();
            oprot.writeStructBegin(Imprint.STRUCT_DESC);
            oprot.writeFieldBegin(Imprint.PROPERTY_FIELD_DESC);
            // The count written here is the map size the standard reader loops over.
            oprot.writeMapBegin((byte) 11, (byte) 12, struct.property.size());
            for (Map.Entry<String, ImprintValue> entry : struct.property.entrySet()) {
                oprot.writeString(entry.getKey());
                entry.getValue().write(oprot);
            }

            oprot.writeMapEnd();
            oprot.writeFieldEnd();
            // Writes the type 0 marker that ends the reader's loop; without it the reader would
            // read on past the struct.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        @Override
        public void write(Protocol prot, ProtocolStruct struct) throws SerializationException {
            writeValue(prot, (Imprint) struct);
        }
    }
}
