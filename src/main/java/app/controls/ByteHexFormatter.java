package app.controls;

import java.util.Arrays;

import o1.l_2;
import p1.h_2;

/**
 * INSTANCE is built with kind 1, so it takes the default branch rather than hex formatting.
 */
public final class ByteHexFormatter extends h_2 implements l_2 {
    public static final ByteHexFormatter INSTANCE = new ByteHexFormatter(1);
    public final int kind;

    public ByteHexFormatter(int kind) {
        super(1);
        this.kind = kind;
    }

    @Override
    public final Object d(Object obj) {
        switch (this.kind) {
            case 0:
                // Formats a byte as two lowercase hex digits
                return String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(((Number) obj).byteValue())}, 1));
            default:
                ((Number) obj).intValue();
                return d1.i_2.a;
        }
    }
}
