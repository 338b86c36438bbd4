package com.umeng.sdk.protocol;

/**
 * The isset bits of a struct's primitive fields, kept in one byte.
 */
public class BitFlags {
    public static boolean testBit(byte bits, int position) {
        // position must be 0 to 7; for example, bits 0b0101 and position 2 give true.
        return (bits & (1 << position)) != 0;
    }

    public static byte setBit(byte bits, int position, boolean value) {
        if (value) {
            return (byte) (bits | (1 << position));
        }
        return (byte) (bits & ~(1 << position));
    }
}
