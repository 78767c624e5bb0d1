/*
 * A Path that traces one closed outline from fixed model coordinates. The constructor lists 18
 * vertices as 36 x, y values, dividing each x by scaleX and each y by scaleY. buildPath adds the
 * current offsets and redraws the outline. The offsets can change between calls to move the shape,
 * while the scales are set once. coordinate returns one named coordinate through the same scaling
 * and offset without reading the vertex array.
 */
package app.controls;

import android.graphics.Path;

public final class CurvePath extends Path {
    /**
     * After construction this holds scaled values without offsets, which buildPath adds each time
     * it runs.
     */
    public final Double[] points;
    public final double pointAX = ((double) (-51.0f));
    public final double pointBX = ((double) (-49.0f));
    public final double pointCX = ((double) (-16.5f));
    public final double pointDX = ((double) (-4.5f));
    public final double pointEX;
    public final double pointFX = ((double) 16.5f);
    public final double pointGX = ((double) 49.0f);
    public final double pointHX = ((double) 51.0f);
    public final double pointIX;
    public final double pointAY = ((double) (-23.5f));
    public final double pointBY = ((double) (-17.0f));
    public final double pointCY = ((double) -11.0f);
    public final double pointEY;
    public final double pointFY = ((double) 27.0f);
    public final double pointGY = ((double) 32.5f);
    /**
     * Offsets are mutable and read at call time by buildPath and coordinate, so a change takes
     * effect on their next call.
     */
    public double offsetX;
    public double offsetY;
    public final double scaleX;
    public final double scaleY;

    public CurvePath(double offsetX, double offsetY, double scaleX, double scaleY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        // Field initializers have already run, so pointEX becomes 4.5 and pointEY becomes 11.0
        // before the array below reads them.
        double dx = this.pointDX;
        this.pointEX = -dx;
        double cy = this.pointCY;
        this.pointEY = -cy;
        this.pointIX = (double) (-30.0f);
        // Outline vertices as consecutive x, y pairs, divided by the scale factors below
        Double[] values = {Double.valueOf(pointDX), Double.valueOf(pointEY), Double.valueOf(pointBX), Double.valueOf(pointGY), Double.valueOf(pointAX), Double.valueOf(pointFY), Double.valueOf(pointCX), Double.valueOf(0.0), Double.valueOf(pointAX), Double.valueOf(pointBY), Double.valueOf(pointBX), Double.valueOf(pointAY), Double.valueOf(pointDX), Double.valueOf(pointCY), Double.valueOf(pointDX), Double.valueOf(pointAY), Double.valueOf(pointEX), Double.valueOf(pointAY), Double.valueOf(pointEX), Double.valueOf(pointCY), Double.valueOf(pointGX), Double.valueOf(pointAY), Double.valueOf(pointHX), Double.valueOf(pointBY), Double.valueOf(pointFX), Double.valueOf(0.0), Double.valueOf(pointHX), Double.valueOf(pointFY), Double.valueOf(pointGX), Double.valueOf(pointGY), Double.valueOf(pointEX), Double.valueOf(pointEY), Double.valueOf(pointEX), Double.valueOf(pointGY), Double.valueOf(pointDX), Double.valueOf(pointGY)};
        this.points = values;
        int step = 2;
        // i advances two at a time over x, y pairs. For example, scaleX 2 turns pointAX −51 into
        // −25.5. A scale of 0 gives infinite values, or NaN for the 0.0 entries.
        for (int i = 0; i <= values.length - 1; i += step) {
            Double[] scaled = this.points;
            scaled[i] = Double.valueOf(scaled[i].doubleValue() / this.scaleX);
            scaled[i + 1] = Double.valueOf(scaled[i + 1].doubleValue() / this.scaleY);
        }
    }

    // Axes after SUR_Y are vertical and use offsetY / scaleY, the others offsetX / scaleX
    public final double coordinate(PathAxis pathAxis) {
        // compareTo follows declaration order, so only AY through GY take this branch. SUR_Y
        // itself takes the other branch's default and returns offsetX.
        if (pathAxis.compareTo(PathAxis.SUR_Y) > 0) {
            switch (pathAxis.ordinal()) {
                case 10:
                    // Worked example for AY: with scaleY 2 and offsetY 100, this gives −23.5 / 2 +
                    // 100 = 88.25.
                    return (this.pointAY / this.scaleY) + this.offsetY;
                case 11:
                    return (this.pointBY / this.scaleY) + this.offsetY;
                case 12:
                    return (this.pointCY / this.scaleY) + this.offsetY;
                case 13:
                default:
                    // DY has no stored value and yields offsetY alone.
                    return (0.0d / this.scaleY) + this.offsetY;
                case 14:
                    return (this.pointEY / this.scaleY) + this.offsetY;
                case 15:
                    return (this.pointFY / this.scaleY) + this.offsetY;
                case 16:
                    return (this.pointGY / this.scaleY) + this.offsetY;
            }
        } else {
            switch (pathAxis.ordinal()) {
                case 0:
                    return (this.pointAX / this.scaleX) + this.offsetX;
                case 1:
                    return (this.pointBX / this.scaleX) + this.offsetX;
                case 2:
                    return (this.pointCX / this.scaleX) + this.offsetX;
                case 3:
                    return (this.pointDX / this.scaleX) + this.offsetX;
                case 4:
                    return (this.pointEX / this.scaleX) + this.offsetX;
                case 5:
                    return (this.pointFX / this.scaleX) + this.offsetX;
                case 6:
                    return (this.pointGX / this.scaleX) + this.offsetX;
                case 7:
                    return (this.pointHX / this.scaleX) + this.offsetX;
                case 8:
                    return (this.pointIX / this.scaleX) + this.offsetX;
                default:
                    return (0.0d / this.scaleX) + this.offsetX;
            }
        }
    }

    public final void buildPath() {
        // reset clears earlier contours, so repeated builds replace the outline instead of
        // stacking copies.
        reset();
        Double[] values = this.points;
        // The first vertex is (pointDX, pointEY) after scaling. With scales of 1 and offsets of 0
        // it is (−4.5, 11.0).
        moveTo((float) (values[0].doubleValue() + this.offsetX), (float) (values[1].doubleValue() + this.offsetY));
        int length = values.length;
        // Each later pair is joined by a straight line, and close adds the final edge back to the
        // first vertex.
        for (int i = 2; i <= length - 1; i += 2) {
            lineTo((float) (values[i].doubleValue() + this.offsetX), (float) (values[i + 1].doubleValue() + this.offsetY));
        }
        close();
    }
}
