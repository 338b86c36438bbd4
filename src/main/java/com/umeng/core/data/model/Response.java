/*
 * Holds a reply made of a required integer code, an optional text message and an optional nested
 * Imprint, and moves it to and from a Protocol. read and write look up a SchemeFactory in a static
 * map, keyed by the protocol's scheme type and filled when the class loads, and that factory hands
 * out a new standard or tuple scheme that does the field-by-field work. The int's presence is kept
 * as a bit in a byte, while the two reference fields count as present when they are non-null. The
 * standard scheme writes tagged fields closed by a stop marker, and its reader rejects data that
 * lacks the code; the tuple scheme writes the code, then a two-bit presence set, then only the
 * optional fields that are present.
 */
package com.umeng.core.data.model;

import com.umeng.sdk.protocol.StructDescriptor;
import com.umeng.sdk.protocol.BitFlags;
import com.umeng.sdk.protocol.SerializationException;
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
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Response implements ProtocolStruct<Response, Response._Fields>, Serializable, Cloneable {
    private static final StructDescriptor STRUCT_DESC = new StructDescriptor("Response");
    /**
     * Each descriptor carries the wire name, the type code and the field id that the standard
     * writer emits and the standard reader's switch matches on.
     */
    private static final com.umeng.sdk.protocol.FieldDescriptor RESP_CODE_FIELD_DESC = new com.umeng.sdk.protocol.FieldDescriptor("resp_code", (byte) 8, (short) 1);
    private static final com.umeng.sdk.protocol.FieldDescriptor MSG_FIELD_DESC = new com.umeng.sdk.protocol.FieldDescriptor("msg", (byte) 11, (short) 2);
    private static final com.umeng.sdk.protocol.FieldDescriptor IMPRINT_FIELD_DESC = new com.umeng.sdk.protocol.FieldDescriptor("imprint", (byte) 12, (short) 3);
    /**
     * Only the two scheme classes put here in the static block are found; any other scheme type
     * gets no factory back.
     */
    private static final Map<Class<? extends Scheme>, SchemeFactory> SCHEME_FACTORIES;
    private _Fields[] optionalFields = new _Fields[]{_Fields.MSG, _Fields.IMPRINT};
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * resp_code is a primitive and can never be null, so its presence needs this separate flag; it
     * starts at 0, so a new Response reports the code as unset even though resp_code already holds
     * 0.
     */
    private byte __isset_bitfield = 0;
    /**
     * Assigning this directly leaves the presence bit alone; both writers send the value
     * regardless, and the readers set the bit themselves after reading it.
     */
    public int resp_code;
    public String msg;
    public Imprint imprint;

    public Response() {
    }

    // bit 0 of __isset_bitfield tracks whether resp_code was set
    public boolean isSetRespCode() {
        return BitFlags.testBit(this.__isset_bitfield, 0);
    }

    public void setRespCodeIsSet(boolean value) {
        // setBit hands back the updated byte, which must be stored back here for the change to
        // stick.
        this.__isset_bitfield = BitFlags.setBit(this.__isset_bitfield, 0, value);
    }

    public String getMsg() {
        return this.msg;
    }

    public boolean isSetMsg() {
        return this.msg != null;
    }

    public void setMsgIsSet(boolean value) {
        // Passing true changes nothing, because presence is simply msg being non-null; only
        // clearing has an effect.
        if (!value) {
            this.msg = null;
        }

    }

    public Imprint getImprint() {
        return this.imprint;
    }

    public boolean isSetImprint() {
        return this.imprint != null;
    }

    public void setImprintIsSet(boolean value) {
        // As with msg, only false does anything here, by dropping the reference.
        if (!value) {
            this.imprint = null;
        }

    }

    @Override
    public void read(Protocol iprot) throws SerializationException {
        // The protocol's scheme type picks the factory, and each call builds a new scheme object,
        // so no parsing state is shared between calls.
        SCHEME_FACTORIES.get(iprot.schemeType()).getScheme().read(iprot, this);
    }

    @Override
    public void write(Protocol oprot) throws SerializationException {
        SCHEME_FACTORIES.get(oprot.schemeType()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Response(");
        sb.append("resp_code:");
        // The code is printed even when its presence bit is unset, while the optional fields
        // appear only when non-null.
        sb.append(this.resp_code);
        if (this.isSetMsg()) {
            sb.append(", ");
            sb.append("msg:");
            if (this.msg == null) {
                sb.append("null");
            } else {
                sb.append(this.msg);
            }
        }

        if (this.isSetImprint()) {
            sb.append(", ");
            sb.append("imprint:");
            if (this.imprint == null) {
                sb.append("null");
            } else {
                sb.append(this.imprint);
            }
        }

        sb.append(")");
        return sb.toString();
    }

    /**
     * Only the nested imprint is checked here; the required code is enforced by the standard
     * reader once the struct ends.
     */
    public void validate() throws ProtocolException {
        if (this.imprint != null) {
            this.imprint.validate();
        }

    }

    static {
        // Runs at class load, before any read or write can reach SCHEME_FACTORIES.
        SCHEME_FACTORIES = new HashMap();
        SCHEME_FACTORIES.put(StandardScheme.class, new ResponseStandardSchemeFactory());
        SCHEME_FACTORIES.put(TupleScheme.class, new ResponseTupleSchemeFactory());
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap(_Fields.class);
        // RESP_CODE gets a different second argument from MSG and IMPRINT, the two fields listed
        // in optionalFields.
        tmpMap.put(_Fields.RESP_CODE, new FieldMetaData("resp_code", (byte) 1, new ValueMetaData((byte) 8)));
        tmpMap.put(_Fields.MSG, new FieldMetaData("msg", (byte) 2, new ValueMetaData((byte) 11)));
        tmpMap.put(_Fields.IMPRINT, new FieldMetaData("imprint", (byte) 2, new com.umeng.sdk.protocol.StructValueMetaData((byte) 12, Imprint.class)));
        // The map is made read-only before it is published and registered against Response.class.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.registerStructMetaData(Response.class, metaDataMap);
    }

    public static enum _Fields {
        RESP_CODE((short) 1, "resp_code"),
        MSG((short) 2, "msg"),
        IMPRINT((short) 3, "imprint");

        /**
         * Maps each wire name to its constant; it is filled by the static block below.
         */
        private static final Map<String, _Fields> byName = new HashMap();
        /**
         * Holds the same ids that the field descriptors and the standard reader's switch cases
         * use.
         */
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
            // Enum constants are built before this block runs, so the loop sees all three fields.
            Iterator<_Fields> iterator = EnumSet.allOf(_Fields.class).iterator();

            while (iterator.hasNext()) {
                _Fields field = iterator.next();
                byName.put(field.getFieldName(), field);
            }

        }
    }

    private static class ResponseTupleSchemeFactory implements SchemeFactory {
        private ResponseTupleSchemeFactory() {
        }

        @Override
        public Scheme getScheme() {
            // Returns a new tuple scheme on every call.
            return createScheme();
        }

        public ResponseTupleScheme createScheme() {
            return new ResponseTupleScheme();
        }
    }

    private static class ResponseTupleScheme extends TupleScheme {
        private ResponseTupleScheme() {
        }

        public void writeValue(Protocol prot, Response struct) throws SerializationException {
            TupleProtocol oprot = (TupleProtocol) prot;
            // The code goes first with no presence marker, so the tuple reader always expects it.
            oprot.writeI32(struct.resp_code);
            // presence bits for the optional fields
            BitSet optionals = new BitSet();
            if (struct.isSetMsg()) {
                optionals.set(0);
            }

            if (struct.isSetImprint()) {
                optionals.set(1);
            }

            // Bit 0 stands for msg and bit 1 for imprint, and the values follow in that order; for
            // example a null msg with an imprint set gives bits {1} and then only the imprint.
            oprot.writeBitSet(optionals, 2);
            if (struct.isSetMsg()) {
                oprot.writeString(struct.msg);
            }

            if (struct.isSetImprint()) {
                struct.imprint.write(oprot);
            }

        }

        @Override
        public void read(Protocol prot, ProtocolStruct struct) throws SerializationException {
            readValue(prot, (Response) struct);
        }

        public void readValue(Protocol prot, Response struct) throws SerializationException {
            TupleProtocol iprot = (TupleProtocol) prot;
            // The tuple form always carries the code, so the bit is set unconditionally.
            struct.resp_code = iprot.readI32();
            struct.setRespCodeIsSet(true);
            // The width must match the writer's 2, or the following values would be read out of
            // step.
            BitSet incoming = iprot.readBitSet(2);
            if (incoming.get(0)) {
                struct.msg = iprot.readString();
                struct.setMsgIsSet(true);
            }

            if (incoming.get(1)) {
                // A new Imprint replaces any earlier instance before its own read fills it.
                struct.imprint = new Imprint();
                struct.imprint.read(iprot);
                struct.setImprintIsSet(true);
            }

        }

        @Override
        public void write(Protocol prot, ProtocolStruct struct) throws SerializationException {
            writeValue(prot, (Response) struct);
        }
    }

    private static class ResponseStandardSchemeFactory implements SchemeFactory {
        private ResponseStandardSchemeFactory() {
        }

        @Override
        public Scheme getScheme() {
            return createScheme();
        }

        public ResponseStandardScheme createScheme() {
            return new ResponseStandardScheme();
        }
    }

    private static class ResponseStandardScheme extends StandardScheme {
        private ResponseStandardScheme() {
        }

        /**
         * Reads field headers until the stop type, dispatching on id and checking type for each.
         */
        public void readValue(Protocol iprot, Response struct) throws SerializationException {
            iprot.readStructBegin();

            while (true) {
                com.umeng.sdk.protocol.FieldDescriptor schemeField;
                while (true) {
                    schemeField = iprot.readFieldBegin();
                    // Type 0 is the stop that writeValue closes with writeFieldStop.
                    if (schemeField.type == 0) {
                        iprot.readStructEnd();
                        // validate runs only on this path; data with no code throws even when msg
                        // and imprint read fine.
                        if (struct.isSetRespCode()) {
                            struct.validate();
                            return;
                        }

                        throw new ProtocolException("Required field 'resp_code' was not found in serialized data! Struct: " + this.toString());
                    }

                    // A known id with the wrong type is skipped rather than rejected, and unknown
                    // ids are skipped too, so data with extra fields still reads.
                    switch (schemeField.id) {
                        case 1:
                            if (schemeField.type == 8) {
                                struct.resp_code = iprot.readI32();
                                struct.setRespCodeIsSet(true);
                                break;
                            }

                            ProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        case 2:
                            if (schemeField.type == 11) {
                                struct.msg = iprot.readString();
                                struct.setMsgIsSet(true);
                                break;
                            }

                            ProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        case 3:
                            if (schemeField.type == 12) {
                                struct.imprint = new Imprint();
                                struct.imprint.read(iprot);
                                struct.setImprintIsSet(true);
                                break;
                            }

                            ProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        default:
                            ProtocolUtil.skip(iprot, schemeField.type);
                    }

                    // Called after every field, skipped ones included, to keep the protocol's
                    // framing in step.
                    iprot.readFieldEnd();
                }
            }
        }

        @Override
        public void read(Protocol prot, ProtocolStruct struct) throws SerializationException {
            readValue(prot, (Response) struct);
        }

        public void writeValue(Protocol oprot, Response struct) throws SerializationException {
            // Validation comes before writeStructBegin, so a bad imprint throws before this method
            // writes anything.
            struct.validate();
            oprot.writeStructBegin(Response.STRUCT_DESC);
            // Always written, even when unset; a new Response goes out with code 0.
            oprot.writeFieldBegin(Response.RESP_CODE_FIELD_DESC);
            oprot.writeI32(struct.resp_code);
            oprot.writeFieldEnd();
            // Both checks test the same thing, since isSetMsg is just a non-null test.
            if (struct.msg != null && struct.isSetMsg()) {
                oprot.writeFieldBegin(Response.MSG_FIELD_DESC);
                oprot.writeString(struct.msg);
                oprot.writeFieldEnd();
            }

            if (struct.imprint != null && struct.isSetImprint()) {
                oprot.writeFieldBegin(Response.IMPRINT_FIELD_DESC);
                struct.imprint.write(oprot);
                oprot.writeFieldEnd();
            }

            // The stop marker that ends the reader's field loop.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        @Override
        public void write(Protocol prot, ProtocolStruct struct) throws SerializationException {
            writeValue(prot, (Response) struct);
        }
    }
}
