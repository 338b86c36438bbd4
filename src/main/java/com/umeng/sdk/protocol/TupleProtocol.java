/*
 * Reads and writes the same values as Protocol but selects the positional scheme, and adds a bit
 * set packed eight bits to a byte, lowest bit first.
 */
package com.umeng.sdk.protocol;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.BitSet;

/**
 * The binary protocol for the positional scheme; adds the bit set of present optional fields,
 * written in as many bytes as its width needs.
 */
public class TupleProtocol extends Protocol {
    public TupleProtocol(InputStream in) {
        super(in);
    }

    public TupleProtocol(OutputStream out) {
        super(out);
    }

    @Override
    public Class<? extends Scheme> schemeType() {
        return TupleScheme.class;
    }

    public void writeBitSet(BitSet bits, int width) throws SerializationException {
        // (width + 7) / 8 rounds up: width 10 gives two bytes, bits 0 to 7 in the first and bits 8
        // and 9 in the low end of the second; width 0 writes none.
        for (int i = 0; i < (width + 7) / 8; i++) {
            byte b = 0;
            for (int j = 0; j < 8 && i * 8 + j < width; j++) {
                if (bits.get(i * 8 + j)) {
                    b |= 1 << j;
                }
            }
            writeByte(b);
        }
    }

    public BitSet readBitSet(int width) throws SerializationException {
        BitSet bits = new BitSet(width);
        // Reader and writer must use the same width, or the byte count differs and every later
        // value shifts.
        for (int i = 0; i < (width + 7) / 8; i++) {
            byte b = readByte();
            for (int j = 0; j < 8 && i * 8 + j < width; j++) {
                if ((b & (1 << j)) != 0) {
                    bits.set(i * 8 + j);
                }
            }
        }
        return bits;
    }
}
