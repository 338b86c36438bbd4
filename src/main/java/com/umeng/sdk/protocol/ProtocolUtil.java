/*
 * Reads and drops one value of any wire type, recursing into structs, maps, sets and lists, so a
 * reader can pass over fields it does not know or whose type does not match.
 */
package com.umeng.sdk.protocol;

public class ProtocolUtil {

    /**
     * Reads past one value of the given wire type, so that fields a reader doesn't know are passed
     * over.
     */
    public static void skip(Protocol prot, byte type) throws SerializationException {
        switch (type) {
            case Protocol.BOOL:
            case Protocol.BYTE:
                prot.readByte();
                break;
            case Protocol.I16:
                prot.readI16();
                break;
            case Protocol.I32:
                prot.readI32();
                break;
            case Protocol.I64:
            case Protocol.DOUBLE:
                // A double also takes eight bytes, so reading it as a long consumes it.
                prot.readI64();
                break;
            case Protocol.STRING:
                prot.readString();
                break;
            case Protocol.STRUCT:
                prot.readStructBegin();
                // Nested fields are skipped until the stop byte, which readFieldBegin consumes
                // itself.
                while (true) {
                    FieldDescriptor field = prot.readFieldBegin();
                    if (field.type == Protocol.STOP) {
                        break;
                    }
                    skip(prot, field.type);
                    prot.readFieldEnd();
                }
                prot.readStructEnd();
                break;
            case Protocol.MAP:
                MapDescriptor map = prot.readMapBegin();
                for (int i = 0; i < map.size; i++) {
                    skip(prot, map.keyType);
                    skip(prot, map.valueType);
                }
                prot.readMapEnd();
                break;
            case Protocol.SET:
            case Protocol.LIST:
                // A type byte and a 32-bit count make the header; every element is skipped with
                // that one type.
                byte elementType = prot.readByte();
                int size = prot.readI32();
                for (int i = 0; i < size; i++) {
                    skip(prot, elementType);
                }
                break;
            default:
                // STOP and undefined codes such as 1 or 7 end the skip with a ProtocolException.
                throw new ProtocolException("Unknown type " + type);
        }
    }
}
