/*
 * Reads into or writes out a struct over a given protocol.
 */
package com.umeng.sdk.protocol;

public interface Scheme {
    void read(Protocol prot, ProtocolStruct struct) throws SerializationException;

    void write(Protocol prot, ProtocolStruct struct) throws SerializationException;
}
