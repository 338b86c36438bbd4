/*
 * Reads or writes the wire format over a single stream: the input constructor makes a reader and
 * the output constructor a writer, leaving the other side null. The struct, field-end and map-end
 * hooks write and read no bytes, while field headers, the stop byte, map headers and primitive
 * values do. Each IOException from the data stream comes back wrapped in a SerializationException,
 * and schemeType tells a struct which scheme to use.
 */
package com.umeng.sdk.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The binary protocol: big-endian values; a field header is a type byte and a 16-bit id, and a
 * type of 0 ends a struct; a string is a 32-bit length and its UTF-8 bytes; a map is its key
 * type, value type and 32-bit size.
 */
public class Protocol {
    /**
     * These codes are the type bytes of field and map headers; STOP, 0, is read only as the end of
     * a struct's fields.
     */
    public static final byte STOP = 0;
    public static final byte BOOL = 2;
    public static final byte BYTE = 3;
    public static final byte DOUBLE = 4;
    public static final byte I16 = 6;
    public static final byte I32 = 8;
    public static final byte I64 = 10;
    public static final byte STRING = 11;
    public static final byte STRUCT = 12;
    public static final byte MAP = 13;
    public static final byte SET = 14;
    public static final byte LIST = 15;

    /**
     * Returned for every stop byte, so reading a struct's end reads no id and allocates nothing.
     */
    private static final FieldDescriptor STOP_FIELD = new FieldDescriptor("", STOP, (short) 0);

    private final DataInputStream in;
    private final DataOutputStream out;

    public Protocol(InputStream in) {
        this.in = new DataInputStream(in);
        this.out = null;
    }

    public Protocol(OutputStream out) {
        this.in = null;
        this.out = new DataOutputStream(out);
    }

    /**
     * Names the field-tagged scheme for structs using this protocol; TupleProtocol answers the
     * positional one.
     */
    public Class<? extends Scheme> schemeType() {
        return StandardScheme.class;
    }

    public void writeStructBegin(StructDescriptor struct) throws SerializationException {
    }

    public void writeStructEnd() throws SerializationException {
    }

    /**
     * Three bytes: the type, then the id as a big-endian short, so a STRING field with id 2 is
     * 0x0B 0x00 0x02; the name is not written.
     */
    public void writeFieldBegin(FieldDescriptor field) throws SerializationException {
        writeByte(field.type);
        writeI16(field.id);
    }

    public void writeFieldEnd() throws SerializationException {
    }

    public void writeFieldStop() throws SerializationException {
        writeByte(STOP);
    }

    /**
     * Six bytes: key type, value type and a 32-bit entry count; the caller then writes the
     * entries.
     */
    public void writeMapBegin(byte keyType, byte valueType, int size) throws SerializationException {
        writeByte(keyType);
        writeByte(valueType);
        writeI32(size);
    }

    public void writeMapEnd() throws SerializationException {
    }

    public void writeByte(byte b) throws SerializationException {
        try {
            out.writeByte(b);
        } catch (IOException e) {
            throw new SerializationException(e);
        }
    }

    public void writeI16(short i16) throws SerializationException {
        try {
            out.writeShort(i16);
        } catch (IOException e) {
            throw new SerializationException(e);
        }
    }

    public void writeI32(int i32) throws SerializationException {
        try {
            out.writeInt(i32);
        } catch (IOException e) {
            throw new SerializationException(e);
        }
    }

    public void writeI64(long i64) throws SerializationException {
        try {
            out.writeLong(i64);
        } catch (IOException e) {
            throw new SerializationException(e);
        }
    }

    /**
     * The length is the UTF-8 byte count, not the char count: "é" writes length 2 and then two
     * bytes.
     */
    public void writeString(String str) throws SerializationException {
        byte[] bytes = str.getBytes(StandardCharsets.UTF_8);
        writeI32(bytes.length);
        try {
            out.write(bytes);
        } catch (IOException e) {
            throw new SerializationException(e);
        }
    }

    public void readStructBegin() throws SerializationException {
    }

    public void readStructEnd() throws SerializationException {
    }

    /**
     * Only a non-stop type byte is followed by an id, which is why a struct ends with a single 0
     * byte; names are not on the wire, so the name is empty.
     */
    public FieldDescriptor readFieldBegin() throws SerializationException {
        byte type = readByte();
        if (type == STOP) {
            return STOP_FIELD;
        }
        return new FieldDescriptor("", type, readI16());
    }

    public void readFieldEnd() throws SerializationException {
    }

    public MapDescriptor readMapBegin() throws SerializationException {
        // Arguments are evaluated left to right, so both type bytes are read before the size, in
        // writeMapBegin's order.
        return new MapDescriptor(readByte(), readByte(), readSize());
    }

    public void readMapEnd() throws SerializationException {
    }

    public byte readByte() throws SerializationException {
        try {
            return in.readByte();
        } catch (IOException e) {
            throw new SerializationException(e);
        }
    }

    public short readI16() throws SerializationException {
        try {
            return in.readShort();
        } catch (IOException e) {
            throw new SerializationException(e);
        }
    }

    public int readI32() throws SerializationException {
        try {
            return in.readInt();
        } catch (IOException e) {
            throw new SerializationException(e);
        }
    }

    public long readI64() throws SerializationException {
        try {
            return in.readLong();
        } catch (IOException e) {
            throw new SerializationException(e);
        }
    }

    public String readString() throws SerializationException {
        // readSize runs before the array is made, so a negative length fails as a
        // ProtocolException; a stream that ends early fails readFully with an EOFException, which
        // is wrapped.
        byte[] bytes = new byte[readSize()];
        try {
            in.readFully(bytes);
        } catch (IOException e) {
            throw new SerializationException(e);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * A 32-bit size that must not be negative.
     */
    protected int readSize() throws SerializationException {
        int size = readI32();
        if (size < 0) {
            // ProtocolException extends SerializationException, so callers catching the latter
            // also get this.
            throw new ProtocolException("Negative size " + size);
        }
        return size;
    }
}
