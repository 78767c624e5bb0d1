package app.controls;

public final class FunctionHolder implements p1.f_2 {

    public final o1.a_2 function;

    /**
     * Every instance holds ConstantFunction.INSTANCE.
     */
    public FunctionHolder() {
        ConstantFunction constantFunction = ConstantFunction.INSTANCE;
        this.function = constantFunction;
    }

    @Override
    public final d1.a_2 a() {
        return this.function;
    }

    @Override
    public final boolean equals(Object obj) {
        // Only FunctionHolder instances can compare equal.
        if (!(obj instanceof FunctionHolder)) {
            return false;
        }
        if (obj instanceof p1.f_2) {
            return m1.j_2.b(this.function, ((p1.f_2) obj).a());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the same field as equals, so equal holders hash alike.
        return this.function.hashCode();
    }
}
