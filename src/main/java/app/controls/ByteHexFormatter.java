/*
 * A one-argument function whose behaviour is picked by kind: kind 0 formats a number's byte value
 * as two lowercase hex digits, and any other kind reads the int value and returns Unit. INSTANCE
 * uses kind 1.
 */
package app.controls;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ByteHexFormatter extends Lambda implements Function1 {
    public static final ByteHexFormatter INSTANCE = new ByteHexFormatter(1);
    public final int kind;

    public ByteHexFormatter(int kind) {
        super(1);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Formats a byte as two lowercase hex digits
                return String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(((Number) obj).byteValue())}, 1));
            default:
                ((Number) obj).intValue();
                return kotlin.Unit.INSTANCE;
        }
    }
}
