/*
 * Builds a gauge arc from a percentage. The constructor fixes a square bounding box around the
 * centre, and setPercent clamps the value and redraws the arc into arcPath, which holds the
 * drawing rather than this Path itself.
 */
package app.controls;

import android.graphics.Matrix;
import android.graphics.Path;

public final class GaugeArcPath extends Path {
    public final double radius;
    public double centerX;
    public final double centerY;
    public final boolean clockwise;
    public final Path arcPath;
    public int percent;
    public double arcLeft;
    public double arcTop;
    public double arcRight;
    public double arcBottom;

    public GaugeArcPath(double centerX, double centerY, double radius) {
        this.radius = radius;
        this.centerX = centerX;
        this.centerY = centerY;
        this.clockwise = true;
        new Matrix();
        this.arcPath = new Path();
        setFillType(Path.FillType.EVEN_ODD);
        this.percent = 50;
        // The bounding square is centred on (centerX, centerY) with the given radius.
        this.arcLeft = this.centerX - this.radius;
        this.arcTop = this.centerY - this.radius;
        this.arcRight = this.centerX + this.radius;
        this.arcBottom = this.centerY + this.radius;
        setPercent(this.percent);
    }

    public final void setPercent(int percent) {
        this.percent = percent;
        if (percent > 100) {
            this.percent = 100;
        } else if (percent < 0) {
            this.percent = 0;
        }
        // clockwise is set true in the constructor, so the arc starts at 270 degrees (top) and
        // sweeps (percent - 50) / 50 * 90. At 50 it draws nothing, at 100 it sweeps 90 degrees
        // clockwise, and at 0 it sweeps 90 degrees back.
        float sweepAngle = this.clockwise ? ((this.percent - 50.0f) / 50.0f) * 90.0f : (this.percent * 180.0f) / 100.0f;
        float startAngle = this.clockwise ? 270.0f : 180.0f;
        // Reset followed by arcTo with forceMoveTo true starts a fresh contour on each call
        // instead of joining the previous arc.
        this.arcPath.reset();
        Path path = this.arcPath;
        // The bounds come from fields set once in the constructor, so changing centerX alone does
        // not move the arc.
        float left = (float) this.arcLeft;
        float top = (float) this.arcTop;
        float right = (float) this.arcRight;
        float bottom = (float) this.arcBottom;
        path.arcTo(left, top, right, bottom, startAngle, sweepAngle, true);
    }
}
