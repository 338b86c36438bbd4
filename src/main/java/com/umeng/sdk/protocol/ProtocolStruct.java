package com.umeng.sdk.protocol;

/**
 * A struct that reads and writes itself with the scheme its protocol asks for.
 */
public interface ProtocolStruct<T extends ProtocolStruct<T, F>, F> {
    void read(Protocol iprot) throws SerializationException;

    /**
     * Each call needs a Protocol built for its direction: an input stream for read, an output
     * stream for write.
     */
    void write(Protocol oprot) throws SerializationException;
}
