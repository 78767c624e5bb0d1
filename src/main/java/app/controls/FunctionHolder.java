package app.controls;

import androidx.navigation.ui.AppBarConfiguration;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionHolder implements AppBarConfiguration.OnNavigateUpListener {

    public final ConstantFunction function;

    /**
     * Every instance holds ConstantFunction.FUNCTION_12, whose result is false.
     */
    public FunctionHolder() {
        ConstantFunction constantFunction = ConstantFunction.FUNCTION_12;
        this.function = constantFunction;
    }

    @Override
    public final boolean onNavigateUp() {
        return (Boolean) this.function.invoke();
    }

    @Override
    public final boolean equals(Object obj) {
        // Only FunctionHolder instances can compare equal.
        if (!(obj instanceof FunctionHolder)) {
            return false;
        }
        return Intrinsics.areEqual(this.function, ((FunctionHolder) obj).function);
    }

    @Override
    public final int hashCode() {
        // Uses the same field as equals, so equal holders hash alike.
        return this.function.hashCode();
    }
}
