/*
 * Holds an identity string, a timestamp and a version number, and serializes them with one of two
 * schemes picked by the protocol's scheme type. read and write look up a factory in the static
 * schemes map and hand the struct to a new scheme object. The standard scheme writes tagged fields
 * and checks the required ones after reading, while the tuple scheme writes the three values in a
 * fixed order with no tags. The two primitive fields record presence in a shared bit field, and
 * identity counts as present when it is non-null.
 */
package com.umeng.core.data.model;

import com.umeng.sdk.protocol.StructDescriptor;
import com.umeng.sdk.protocol.BitFlags;
import com.umeng.sdk.protocol.SerializationException;
import com.umeng.sdk.protocol.FieldDescriptor;
import com.umeng.sdk.protocol.StandardScheme;
import com.umeng.sdk.protocol.ProtocolException;
import com.umeng.sdk.protocol.Protocol;
import com.umeng.sdk.protocol.FieldMetaData;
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
import java.util.Map;

public class IdSnapshot implements ProtocolStruct<IdSnapshot, IdSnapshot.Fields>, Serializable, Cloneable {
    /**
     * Only the standard scheme uses this, passing it to writeStructBegin.
     */
    private static final StructDescriptor STRUCT_DESC = new StructDescriptor("IdSnapshot");

    /**
     * Each descriptor pairs a field name with its wire type code and id. The ids 1 to 3 and the
     * type codes must match the case labels and type checks in the standard read loop, or fields
     * written here would be skipped on reading.
     */
    private static final FieldDescriptor IDENTITY_FIELD_DESC = new FieldDescriptor("identity", (byte) 11, (short) 1);
    private static final FieldDescriptor TS_FIELD_DESC = new FieldDescriptor("ts", (byte) 10, (short) 2);
    private static final FieldDescriptor VERSION_FIELD_DESC = new FieldDescriptor("version", (byte) 8, (short) 3);

    /**
     * The key is the scheme class a protocol reports from schemeType(), so read and write depend
     * on both entries registered below.
     */
    private static final Map<Class<? extends Scheme>, SchemeFactory> schemes = new HashMap<Class<? extends Scheme>, SchemeFactory>();

    static {
        schemes.put(StandardScheme.class, new IdSnapshotStandardSchemeFactory());
        schemes.put(TupleScheme.class, new IdSnapshotTupleSchemeFactory());
    }

    /**
     * identity has no bit in issetBitfield, because a null value already means unset.
     */
    public String identity;
    public long ts;
    public int version;

    // bit 0: ts is set, bit 1: version is set
    private byte issetBitfield = 0;

    /**
     * The static blocks run in textual order, so this map is fully built before the block below
     * registers it with FieldMetaData.
     */
    public static final Map<Fields, FieldMetaData> metaDataMap = Collections.unmodifiableMap(new EnumMap<Fields, FieldMetaData>(Fields.class) {
        {
            put(Fields.IDENTITY, new FieldMetaData("identity", (byte) 1,
                    new ValueMetaData((byte) 11)));
            put(Fields.TS, new FieldMetaData("ts", (byte) 1,
                    new ValueMetaData((byte) 10)));
            put(Fields.VERSION, new FieldMetaData("version", (byte) 1,
                    new ValueMetaData((byte) 8)));
        }
    });

    static {
        FieldMetaData.registerStructMetaData(IdSnapshot.class, metaDataMap);
    }

    public IdSnapshot() {
    }

    // identity
    public IdSnapshot setIdentity(String identity) {
        this.identity = identity;
        return this;
    }

    public String getIdentity() {
        return this.identity;
    }

    public void setIdentityIsSet(boolean isSet) {
        // Passing true does nothing here, since setting identity to a non-null value is what marks
        // it present; only false has an effect, clearing it to null.
        if (!isSet) this.identity = null;
    }

    // ts
    public IdSnapshot setTs(long ts) {
        this.ts = ts;
        // The bit is needed because a primitive cannot be null. For example, after setTs(0)
        // isSetTs() is true, while a fresh struct also has ts == 0 but isSetTs() is false.
        setTsIsSet(true);
        return this;
    }

    public long getTs() {
        return this.ts;
    }

    public void setTsIsSet(boolean isSet) {
        // Bit 0 belongs to ts and bit 1 to version, so both flags share one byte.
        this.issetBitfield = BitFlags.setBit(this.issetBitfield, 0, isSet);
    }

    public void setVersionIsSet(boolean isSet) {
        this.issetBitfield = BitFlags.setBit(this.issetBitfield, 1, isSet);
    }

    public boolean isSetTs() {
        return BitFlags.testBit(this.issetBitfield, 0);
    }

    // version
    public IdSnapshot setVersion(int version) {
        this.version = version;
        setVersionIsSet(true);
        return this;
    }

    public int getVersion() {
        return this.version;
    }

    public boolean isSetVersion() {
        return BitFlags.testBit(this.issetBitfield, 1);
    }

    // Reads this struct with the scheme registered for the protocol.
    @Override
    public void read(Protocol iprot) throws SerializationException {
        // A new scheme object is created on every call, so schemes keep no state between structs.
        schemes.get(iprot.schemeType()).getScheme().read(iprot, this);
    }

    // Writes this struct with the scheme registered for the protocol.
    @Override
    public void write(Protocol oprot) throws SerializationException {
        schemes.get(oprot.schemeType()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // Unset primitives print as their default 0. The required-field exceptions also use this
        // text.
        StringBuilder sb = new StringBuilder("IdSnapshot(");

        sb.append("identity:");
        if (this.identity == null) {
            sb.append("null");
        } else {
            sb.append(this.identity);
        }
        sb.append(", ");
        sb.append("ts:");
        sb.append(this.ts);
        sb.append(", ");
        sb.append("version:");
        sb.append(this.version);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Only identity is checked here. The standard read checks ts and version through their set
     * bits, since their values alone cannot show absence.
     */
    public void validate() throws ProtocolException {
        if (this.identity == null) {
            throw new ProtocolException("Required field 'identity' was not present! Struct: " + toString());
        }
    }

    public static enum Fields {
        /**
         * These ids repeat the descriptor ids above and must stay in step with them.
         */
        IDENTITY((short) 1, "identity"),
        TS((short) 2, "ts"),
        VERSION((short) 3, "version");

        private static final Map<String, Fields> byName = new HashMap<String, Fields>();

        static {
            // This runs after all constants exist, so every field name maps to its constant.
            for (Fields item : EnumSet.allOf(Fields.class)) {
                byName.put(item.getFieldName(), item);
            }
        }

        private final short thriftId;
        private final String fieldName;

        private Fields(short thriftId, String fieldName) {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
        }

        public String getFieldName() {
            return this.fieldName;
        }
    }

    private static class IdSnapshotTupleSchemeFactory implements SchemeFactory {
        @Override
        public Scheme getScheme() {
            return createScheme();
        }

        public IdSnapshotTupleScheme createScheme() {
            return new IdSnapshotTupleScheme();
        }

    }

    // Compact form: the fields are written one after another without field headers.
    private static class IdSnapshotTupleScheme extends TupleScheme {

        @Override
        public void read(Protocol iprot, ProtocolStruct struct) throws SerializationException {
            read(iprot, (IdSnapshot) struct);
        }

        @Override
        public void write(Protocol oprot, ProtocolStruct struct) throws SerializationException {
            write(oprot, (IdSnapshot) struct);
        }

        /**
         * Every flag is set without any check and validate is not called, so a tuple read never
         * raises the required-field exceptions the standard read does.
         */
        public void read(Protocol iprot, IdSnapshot struct) throws SerializationException {
            final TupleProtocol protocol = (TupleProtocol) iprot;
            // The read order of string, 64-bit and 32-bit values must match the write order
            // exactly, because no headers mark where each field starts.
            struct.identity = protocol.readString();
            struct.setIdentityIsSet(true);
            struct.ts = protocol.readI64();
            struct.setTsIsSet(true);
            struct.version = protocol.readI32();
            struct.setVersionIsSet(true);
        }

        public void write(Protocol oprot, IdSnapshot struct) throws SerializationException {
            final TupleProtocol protocol = (TupleProtocol) oprot;
            protocol.writeString(struct.identity);
            protocol.writeI64(struct.ts);
            protocol.writeI32(struct.version);
        }

    }

    private static class IdSnapshotStandardSchemeFactory implements SchemeFactory {
        @Override
        public Scheme getScheme() {
            return createScheme();
        }

        public IdSnapshotStandardScheme createScheme() {
            return new IdSnapshotStandardScheme();
        }

    }

    // Field-by-field form: each field has a header with its type and id.
    private static class IdSnapshotStandardScheme extends StandardScheme {

        @Override
        public void read(Protocol prot, ProtocolStruct struct) throws SerializationException {
            read(prot, (IdSnapshot) struct);
        }

        @Override
        public void write(Protocol prot, ProtocolStruct struct) throws SerializationException {
            write(prot, (IdSnapshot) struct);
        }

        public void write(Protocol prot, IdSnapshot struct) throws SerializationException {
            // Calling validate first means a null identity fails before anything is written.
            struct.validate();
            prot.writeStructBegin(STRUCT_DESC);
            if (struct.identity != null) {
                prot.writeFieldBegin(IDENTITY_FIELD_DESC);
                prot.writeString(struct.identity);
                prot.writeFieldEnd();
            }
            // ts and version are written whether or not their set bits are on, so an unset ts goes
            // out as 0 and reads back as set.
            prot.writeFieldBegin(TS_FIELD_DESC);
            prot.writeI64(struct.ts);
            prot.writeFieldEnd();
            prot.writeFieldBegin(VERSION_FIELD_DESC);
            prot.writeI32(struct.version);
            prot.writeFieldEnd();
            // The stop marker is what the read loop sees as type 0 to end its loop.
            prot.writeFieldStop();
            prot.writeStructEnd();
        }

        public void read(Protocol prot, IdSnapshot struct) throws SerializationException {
            prot.readStructBegin();
            while (true) {
                FieldDescriptor field = prot.readFieldBegin();
                // type 0 marks the end of the fields
                if (field.type == 0) {
                    break;
                }
                // A known id with an unexpected type is skipped, not rejected, so the field stays
                // unset. For example, id 2 arriving with type 8 is skipped, isSetTs() stays false,
                // and the check after the loop throws.
                switch (field.id) {
                    case 1: {
                        if (field.type == 11) {
                            struct.identity = prot.readString();
                            struct.setIdentityIsSet(true);
                        } else {
                            ProtocolUtil.skip(prot, field.type);
                        }
                        break;
                    }
                    case 2: {
                        if (field.type == 10) {
                            struct.ts = prot.readI64();
                            struct.setTsIsSet(true);
                        } else {
                            ProtocolUtil.skip(prot, field.type);
                        }
                        break;
                    }
                    case 3: {
                        if (field.type == 8) {
                            struct.version = prot.readI32();
                            struct.setVersionIsSet(true);
                        } else {
                            ProtocolUtil.skip(prot, field.type);
                        }
                        break;
                    }
                    default:
                        // Unknown ids are skipped, so data carrying extra fields still reads.
                        ProtocolUtil.skip(prot, field.type);
                }
                prot.readFieldEnd();
            }
            prot.readStructEnd();

            // The required checks wait until the whole struct is read, because the fields may
            // arrive in any order.
            if (!struct.isSetTs()) {
                throw new ProtocolException("Required field 'ts' was not found in serialized data! Struct: " + struct.toString());
            }
            if (!struct.isSetVersion()) {
                throw new ProtocolException("Required field 'version' was not found in serialized data! Struct: " + struct.toString());
            }
            // This catches a missing identity, which has no set bit to test.
            struct.validate();
        }
    }

}
