/*
 * Draws a gauge needle as a single line. The constructor fixes the base point, the length and the
 * rotation, and setPercent redraws needlePath from the base toward a point along the needle and
 * then rotates it.
 */
package app.controls;

import android.graphics.Matrix;
import android.graphics.Path;

public final class NeedlePath extends Path {
    public int percent;
    public double endX;
    public double endY;
    public double x;
    public double y;
    public final boolean centered;
    public final Matrix rotation;
    public final int fullLength;
    public double length;
    public final Path needlePath;
    public final boolean verticalStart;
    public float rotationAngle;

    public NeedlePath(int length, double centerX, double baseY, double lengthPercent, boolean centered, boolean verticalStart) {
        this.x = centerX;
        this.y = baseY;
        this.centered = centered;
        this.rotation = new Matrix();
        this.fullLength = length;
        // lengthPercent scales the given length: 80 percent of 200 gives 160.
        this.length = lengthPercent / 100.0d * length;
        this.needlePath = new Path();
        this.verticalStart = verticalStart;
        if (verticalStart) {
            // verticalStart turns the needle 90 degrees about its midpoint; otherwise it stays
            // upright.
            this.rotationAngle = 90.0f;
        }
        updateRotation();
        setFillType(Path.FillType.EVEN_ODD);
    }

    public final void updateRotation() {
        // Also refreshes endX and the matrix, both of which setPercent reads, so call this after
        // changing x, y or length and before setPercent.
        double x = this.endX = this.x;
        double baseY = this.y;
        double needleLength = this.length;
        this.endY = baseY - needleLength;
        // Rotate around the middle of the needle
        this.rotation.setRotate(this.rotationAngle, (float) x, (float) (baseY - needleLength / 2.0d));
    }

    public final void setPercent(int percent) {
        this.percent = percent;
        if (percent > 100) {
            this.percent = 100;
        } else if (percent < 0) {
            this.percent = 0;
        }
        Path path = this.needlePath;
        path.reset();
        // A centered needle starts at its midpoint. With length 160, base y 300 and percent 25,
        // the line runs from y 220 down to y 260; at 50 it has no length, and above 50 it points
        // upward.
        if (this.centered) {
            path.moveTo((float) this.x, (float) (this.y - (this.length * 0.5d)));
        } else {
            path.moveTo((float) this.x, (float) this.y);
        }
        path.lineTo((float) this.endX, (float) (this.y - ((this.percent / 100.0d) * this.length)));
        path.transform(this.rotation);
    }
}
