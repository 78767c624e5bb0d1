/*
 * Computes the geometry for a ring gauge with a moving marker and two rotated end drawables. The
 * constructor turns the width and height percentages into pixel sizes, configures both
 * RotateDrawables and lays out. updateLayout derives every edge, the drawables' bounds and the
 * rotation matrix from the centre and sizes, then calls setValue, so the marker follows every
 * layout change. Shapes are built upright and then rotated about the centre by baseAngle, which is
 * 90 degrees when mirrored and otherwise 0, while buildOuterArc writes the outline into a path the
 * caller owns.
 */
package app.controls;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RotateDrawable;

public final class GaugeRingPath extends Path {
    public double outerLeft;
    public double outerRight;
    public double outerBottom;
    public double outerTop;
    public double innerBottom;
    public double innerTop;
    public double sweepTop;
    public double sweepBottom;
    public double anchorX;
    public double anchorY;
    public int span;
    public int scaledWidth;
    public float arcBottom;
    public float arcTop;
    public int value;
    public final int ringWidth;
    public int ringHeight;
    public double centerX;
    public double centerY;
    public final float strokeWidth;
    public final int offset;
    public final Matrix rotation;
    public final boolean mirrored;
    public final RotateDrawable leftDrawable;
    public final RotateDrawable rightDrawable;
    public final Drawable drawable;
    public final boolean startCentered;
    public final Path outerPath;
    public final Path arcPath;
    public float baseAngle;

    public GaugeRingPath(int width, int height, double centerX, double centerY, double ringWidthPercent,
            double ringHeightPercent, float strokeWidth, Drawable drawable, boolean mirrored, boolean startCentered) {
        // Sizes are percentages of the given view size, truncated: 20 percent of a width of 500
        // gives a ringWidth of 100.
        this.ringWidth = (int) ((ringWidthPercent / 100.0d) * width);
        this.ringHeight = (int) ((ringHeightPercent / 100.0d) * height);
        this.centerX = centerX;
        this.centerY = centerY;
        this.strokeWidth = strokeWidth;
        this.offset = 30;
        this.rotation = new Matrix();
        this.mirrored = mirrored;
        this.leftDrawable = new RotateDrawable();
        this.rightDrawable = new RotateDrawable();
        this.drawable = drawable;
        this.startCentered = startCentered;
        this.outerPath = new Path();
        this.arcPath = new Path();
        setFillType(Path.FillType.EVEN_ODD);
        if (mirrored) {
            this.baseAngle = 90.0f;
        }
        updateLayout();
        // startCentered puts the marker at the midpoint of its travel; otherwise it starts at the
        // bottom end, value 0.
        if (startCentered) {
            setValue(50);
        } else {
            setValue(0);
        }
        this.leftDrawable.setPivotXRelative(true);
        this.leftDrawable.setPivotYRelative(true);
        this.leftDrawable.setPivotX(0.5f);
        this.leftDrawable.setPivotY(0.5f);
        this.leftDrawable.setFromDegrees(0.0f);
        this.leftDrawable.setToDegrees(this.baseAngle);
        this.leftDrawable.setLevel(10000);
        this.leftDrawable.setDrawable(drawable);
        // The right drawable copies the left one's pivot and start angle but ends 180 degrees
        // further, so the two face opposite ways. Level 10000 is RotateDrawable's top level, which
        // applies the full toDegrees.
        this.rightDrawable.setPivotXRelative(this.leftDrawable.isPivotXRelative());
        this.rightDrawable.setPivotYRelative(this.leftDrawable.isPivotYRelative());
        this.rightDrawable.setPivotX(this.leftDrawable.getPivotX());
        this.rightDrawable.setPivotY(this.leftDrawable.getPivotY());
        this.rightDrawable.setFromDegrees(this.leftDrawable.getFromDegrees());
        this.rightDrawable.setToDegrees(this.baseAngle + 180);
        this.rightDrawable.setLevel(10000);
        this.rightDrawable.setDrawable(drawable);
        // Laid out again now that the drawables are set, so their bounds keep the drawable's aspect.
        updateLayout();
    }

    public final void updateLayout() {
        double centerX = this.centerX;
        int ringWidth = this.ringWidth;
        // Worked numbers for centerY 200, ringWidth 100 and ringHeight 60: outerTop 180,
        // outerBottom 280, innerTop 120, innerBottom 220, sweepTop 170 and sweepBottom 230.
        this.outerLeft = centerX - (ringWidth / 2.0d);
        this.outerRight = (ringWidth / 2.0d) + centerX;
        double centerY = this.centerY;
        int ringHeight = this.ringHeight;
        this.outerBottom = (ringHeight / 2.0d) + ((ringWidth / 2.0d) + centerY);
        this.outerTop = (ringHeight / 2.0d) + (centerY - (ringWidth / 2.0d));
        this.innerBottom = (ringWidth / 2.0d) + (centerY - (ringHeight / 2.0d));
        this.innerTop = centerY - (ringHeight / 2.0d) - (ringWidth / 2.0d);
        this.sweepTop = centerY - (ringHeight / 2.0d);
        this.sweepBottom = (ringHeight / 2.0d) + centerY;
        this.anchorX = centerX;
        this.anchorY = centerY;
        this.rotation.setRotate(this.baseAngle, (float) centerX, (float) centerY);
        // span is the gap from innerTop to sweepTop, about half of ringWidth after truncation,
        // which is 50 in the example above.
        int span = this.span = ((int) this.sweepTop) - ((int) this.innerTop);
        Drawable leftDrawable = this.leftDrawable;
        // The drawable width is scaled with integer arithmetic so the drawable keeps its aspect at
        // a height of span: a 40 by 80 drawable with a span of 50 gets 25.
        int scaledWidth = (leftDrawable.getIntrinsicWidth() * span) / leftDrawable.getIntrinsicHeight();
        this.scaledWidth = scaledWidth;
        boolean mirrored = this.mirrored;
        Drawable rightDrawable = this.rightDrawable;
        int offset = this.offset;
        // Mirrored bounds lie horizontally about anchorY, span wide and scaledWidth tall. In both
        // layouts each box is shifted 30 pixels (offset) toward the centre, so the upright example
        // gives y 150 to 200 and 200 to 250.
        if (mirrored) {
            leftDrawable.setBounds((int) ((this.outerBottom - this.innerTop) / 2.0d + this.anchorX - this.span - offset),
                    (int) (this.anchorY - (scaledWidth / 2.0d)),
                    (int) ((this.outerBottom - this.innerTop) / 2.0d + this.anchorX - offset),
                    (int) ((scaledWidth / 2.0d) + this.anchorY));
            rightDrawable.setBounds((int) (this.anchorX - (this.outerBottom - this.innerTop) / 2.0d + offset),
                    (int) (this.anchorY - (this.scaledWidth / 2.0d)),
                    (int) (this.anchorX - (this.outerBottom - this.innerTop) / 2.0d + this.span + offset),
                    (int) ((this.scaledWidth / 2.0d) + this.anchorY));
        } else {
            leftDrawable.setBounds((int) (this.anchorX - (scaledWidth / 2.0d)), (int) this.innerTop + offset,
                    (int) ((scaledWidth / 2.0d) + this.anchorX), (int) this.sweepTop + offset);
            rightDrawable.setBounds((int) (this.anchorX - (this.scaledWidth / 2.0d)), (int) this.sweepBottom - offset,
                    (int) ((this.scaledWidth / 2.0d) + this.anchorX), (int) this.outerBottom - offset);
        }
        // Running setValue again with the stored value rebuilds the marker for the new geometry
        // and rotation.
        setValue(this.value);
    }

    public final void setValue(int value) {
        this.value = value;
        if (value > 100) {
            this.value = 100;
        } else if (value < 0) {
            this.value = 0;
        }
        // The marker's centre moves from sweepBottom at 0 to sweepTop at 100, inside a square of
        // 0.75 * ringWidth. With the example numbers, value 50 centres it at 200, giving arcTop
        // 162.5 and arcBottom 237.5.
        this.arcTop = (float) ((this.sweepBottom - ((this.sweepBottom - this.sweepTop) * (this.value / 100.0d))) - ((this.ringWidth * 0.75d) / 2.0d));
        this.arcBottom = (float) (((this.ringWidth * 0.75d) / 2.0d) + (this.sweepBottom - ((this.sweepBottom - this.sweepTop) * (this.value / 100.0d))));
        Path path = this.arcPath;
        path.reset();
        double centerX = this.centerX;
        float left = (float) (centerX - ((this.ringWidth * 0.75d) / 2.0d));
        float top = this.arcTop;
        float right = (float) (((this.ringWidth * 0.75d) / 2.0d) + centerX);
        float bottom = this.arcBottom;
        // The arc stops one degree short, and close then joins its ends into a closed oval.
        this.arcPath.arcTo(left, top, right, bottom, 0.0f, 359.0f, false);
        path.close();
        // arcPath is reset before it is rebuilt, so the rotation is never applied twice.
        path.transform(this.rotation);
    }

    public final void setThickness(int thickness) {
        // Thickness is taken in pixels, unlike the constructor's percentage, and it replaces
        // ringHeight before the whole layout is recomputed.
        this.ringHeight = thickness;
        updateLayout();
    }

    public final void moveToX(double centerX) {
        this.centerX = centerX + 0.0d;
        updateLayout();
    }

    public final void setCenterY(double centerY) {
        this.centerY = centerY + 0.0d;
        updateLayout();
    }

    /**
     * Fills the caller's path with a lower half-arc, then an upper one. outset widens only the outer
     * edges, so outerTop and innerBottom stay fixed.
     */
    public final void buildOuterArc(Path path, float outset) {
        // The caller's path is cleared first, so anything already in it is lost, and it is rotated
        // with the same matrix as the marker.
        path.reset();
        path.arcTo((float) (this.outerLeft - outset), (float) this.outerTop, (float) (this.outerRight + outset), (float) (this.outerBottom + outset), 0.0f, 180.0f, false);
        path.arcTo((float) (this.outerLeft - outset), (float) (this.innerTop - outset), (float) (this.outerRight + outset), (float) this.innerBottom, 180.0f, 180.0f, false);
        path.close();
        path.transform(this.rotation);
    }
}
