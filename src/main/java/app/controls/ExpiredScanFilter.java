/*
 * Adapts a RecentScanFilter to java.util.function.Predicate: test unboxes the Boolean the filter
 * returns for the same object.
 */
package app.controls;

import java.util.function.Predicate;

public final class ExpiredScanFilter implements Predicate {
    public final kotlin.jvm.functions.Function1 function;

    public ExpiredScanFilter(RecentScanFilter recentScanFilter) {
        this.function = recentScanFilter;
    }

    @Override
    public final boolean test(Object obj) {
        return ((Boolean) this.function.invoke(obj)).booleanValue();
    }
}
