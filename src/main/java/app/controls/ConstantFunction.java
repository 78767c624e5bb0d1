/*
 * Zero-argument Kotlin function objects: one shared public instance for each index from 0 to 32,
 * and invoke picks its result from the index alone. Two instances with the same index behave the
 * same, so callers can pass these constants wherever a Function0 is expected instead of building
 * new lambdas.
 */
package app.controls;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConstantFunction extends Lambda implements Function0 {

    public static final ConstantFunction FUNCTION_10;
    public static final ConstantFunction FUNCTION_11;
    public static final ConstantFunction NAVIGATE_UP_FALLBACK;
    public static final ConstantFunction FUNCTION_13;
    public static final ConstantFunction FUNCTION_14;
    public static final ConstantFunction FUNCTION_15;
    public static final ConstantFunction FUNCTION_16;
    public static final ConstantFunction FUNCTION_17;
    public static final ConstantFunction FUNCTION_18;
    public static final ConstantFunction FUNCTION_19;
    public static final ConstantFunction FUNCTION_2;
    public static final ConstantFunction FUNCTION_20;
    public static final ConstantFunction FUNCTION_21;
    public static final ConstantFunction FUNCTION_22;
    public static final ConstantFunction FUNCTION_23;
    public static final ConstantFunction FUNCTION_24;
    public static final ConstantFunction FUNCTION_25;
    public static final ConstantFunction FUNCTION_26;
    public static final ConstantFunction FUNCTION_27;
    public static final ConstantFunction FUNCTION_28;
    public static final ConstantFunction FUNCTION_29;
    public static final ConstantFunction FUNCTION_3;
    public static final ConstantFunction FUNCTION_4;
    public static final ConstantFunction FUNCTION_5;
    public static final ConstantFunction TYPE_READ;
    public static final ConstantFunction LEVEL_READ;
    public static final ConstantFunction IDENTIFIER_READ;
    public static final ConstantFunction DATE_READ;
    /**
     * Java runs static initializers in textual order, so these five run before the static block
     * below. All 33 constants are set once the class has finished loading.
     */
    public static final ConstantFunction FUNCTION_0 = new ConstantFunction(0);
    public static final ConstantFunction FUNCTION_1 = new ConstantFunction(1);
    public static final ConstantFunction CONNECTED_BIRD = new ConstantFunction(30);
    public static final ConstantFunction XFLY_FOUND = new ConstantFunction(31);
    public static final ConstantFunction INFOS_RETRIEVED = new ConstantFunction(32);

    /**
     * This is the only value invoke reads. An index that no constant uses, such as 40 or -1 passed
     * to the public constructor, falls to the default case and returns Unit.
     */
    public final int index;

    static {
        // Indexes 2 to 29 are assigned here. The field declarations above are not in numeric
        // order, so the index passed here decides the behaviour, not where the field is declared.
        FUNCTION_2 = new ConstantFunction(2);
        FUNCTION_3 = new ConstantFunction(3);
        FUNCTION_4 = new ConstantFunction(4);
        FUNCTION_5 = new ConstantFunction(5);
        TYPE_READ = new ConstantFunction(6);
        LEVEL_READ = new ConstantFunction(7);
        IDENTIFIER_READ = new ConstantFunction(8);
        DATE_READ = new ConstantFunction(9);
        FUNCTION_10 = new ConstantFunction(10);
        FUNCTION_11 = new ConstantFunction(11);
        NAVIGATE_UP_FALLBACK = new ConstantFunction(12);
        FUNCTION_13 = new ConstantFunction(13);
        FUNCTION_14 = new ConstantFunction(14);
        FUNCTION_15 = new ConstantFunction(15);
        FUNCTION_16 = new ConstantFunction(16);
        FUNCTION_17 = new ConstantFunction(17);
        FUNCTION_18 = new ConstantFunction(18);
        FUNCTION_19 = new ConstantFunction(19);
        FUNCTION_20 = new ConstantFunction(20);
        FUNCTION_21 = new ConstantFunction(21);
        FUNCTION_22 = new ConstantFunction(22);
        FUNCTION_23 = new ConstantFunction(23);
        FUNCTION_24 = new ConstantFunction(24);
        FUNCTION_25 = new ConstantFunction(25);
        FUNCTION_26 = new ConstantFunction(26);
        FUNCTION_27 = new ConstantFunction(27);
        FUNCTION_28 = new ConstantFunction(28);
        FUNCTION_29 = new ConstantFunction(29);
    }

    public ConstantFunction(int index) {
        // Arity 0 tells Kotlin's Lambda base class that this function takes no arguments, which
        // matches Function0.
        super(0);
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Unit is the result for all 32 other constants, from FUNCTION_0 to INFOS_RETRIEVED.
        Unit unit = Unit.INSTANCE;
        switch (this.index) {
            // Only NAVIGATE_UP_FALLBACK yields Boolean.FALSE, so callers that expect a Boolean must use it.
            case 12:
                return Boolean.FALSE;
            default:
                return unit;
        }
    }
}
