/*
 * Immutable holder of a level, a function, an identifier and a text, with the last three checked
 * non-null.
 */
package app.controls;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CodedMessage {
    public final int level;
    public final Function0 code;
    public final String identifier;
    public final String text;

    /**
     * Mask bit 2 replaces code with ConstantFunction.FUNCTION_27, and bit 4 replaces id with an
     * empty string; text is always empty.
     */
    public CodedMessage(int level, ConstantFunction code, String id, int mask) {
        this(level, ((mask & 2) != 0 ? ConstantFunction.FUNCTION_27: code), ((mask & 4) != 0 ? "": id), "");
    }

    public CodedMessage(int level, Function0 code, String id, String text) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(text, "texte");

        this.level = level;
        this.code = code;
        this.identifier = id;
        this.text = text;
    }
}
