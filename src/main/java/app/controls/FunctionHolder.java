/*
 * Navigate-up listener that returns the Boolean result of the held ConstantFunction. Equality and
 * hash code depend only on that function, and every instance holds the same constant, so any two
 * instances are equal and share one hash code.
 */
package app.controls;

import androidx.navigation.ui.AppBarConfiguration;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionHolder implements AppBarConfiguration.OnNavigateUpListener {

    public final ConstantFunction function;

    /**
     * Every instance holds ConstantFunction.NAVIGATE_UP_FALLBACK, whose result is false.
     */
    public FunctionHolder() {
        ConstantFunction fallback = ConstantFunction.NAVIGATE_UP_FALLBACK;
        this.function = fallback;
    }

    @Override
    public final boolean onNavigateUp() {
        // The result is unboxed from the function's return value; with the fallback set in the
        // constructor this is false.
        return (Boolean) this.function.invoke();
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof FunctionHolder)) {
            return false;
        }
        return Intrinsics.areEqual(this.function, ((FunctionHolder) other).function);
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}
