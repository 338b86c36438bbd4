package com.umeng.sdk.protocol;

/**
 * Data that breaks a struct's rules, such as a missing required field or an unknown wire type.
 */
public class ProtocolException extends SerializationException {
    /**
     * Carries no cause; I/O failures arrive as SerializationException instead.
     */
    public ProtocolException(String message) {
        super(message);
    }
}
