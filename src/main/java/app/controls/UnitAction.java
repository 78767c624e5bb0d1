/*
 * UnitAction is a no-argument Kotlin function whose invoke() has no effect other than returning
 * Unit. The nine static instances differ only in a constructor argument that is discarded, so any
 * one can stand in for another.
 */
package app.controls;

public final class UnitAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * Each instance is created once when the class is initialised, so callers share these objects
     * instead of allocating new ones.
     */
    public static final UnitAction INSTANCE_0 = new UnitAction(0);
    public static final UnitAction INSTANCE_1 = new UnitAction(1);
    public static final UnitAction INSTANCE_2 = new UnitAction(2);
    public static final UnitAction INSTANCE_3 = new UnitAction(3);
    public static final UnitAction INSTANCE_4 = new UnitAction(4);
    public static final UnitAction INSTANCE_5 = new UnitAction(5);
    public static final UnitAction INSTANCE_7 = new UnitAction(7);
    public static final UnitAction INSTANCE_8 = new UnitAction(8);
    public static final UnitAction INSTANCE_10 = new UnitAction(10);

    /**
     * The argument is ignored and super always gets 0, so every instance behaves alike; invoke() always
     * returns kotlin.Unit.INSTANCE.
     */
    public UnitAction(int i) {
        super(0);
    }

    @Override
    public final Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
