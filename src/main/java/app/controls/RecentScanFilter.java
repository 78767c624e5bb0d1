package app.controls;

import android.bluetooth.le.ScanResult;
import kotlin.jvm.internal.Intrinsics;

public final class RecentScanFilter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * Must use the same clock as ScanResult.getTimestampNanos, which counts nanoseconds since
     * boot.
     */
    public final long timestampLimit;

    public RecentScanFilter(long l) {
        super(1);
        this.timestampLimit = l;
    }

    // True when the result is more than three seconds older than the reference time
    @Override
    public final Object invoke(Object o) {
        ScanResult scanResult = (ScanResult) o;
        Intrinsics.checkNotNullParameter(scanResult, "it");
        // 3E09 ns is 3 s, and the comparison is done in double. For example, a limit of 10e9 and a
        // timestamp of 6.5e9 give 3.5e9, which is true. A gap of exactly 3 s gives false.
        return this.timestampLimit - scanResult.getTimestampNanos() > 3E09;
    }
}
