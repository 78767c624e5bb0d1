/*
 * Holds shared constants: a zero-length Token array and a TypeCode labelled NULL.
 */
package app.core;

import types.TypeCode;
import tokens.Token;

public abstract class TypeConstants {
    public static final Token[] EMPTY_ARRAY = new Token[0];
    public static final TypeCode NULL_TYPE = new TypeCode(9,"NULL");
}
