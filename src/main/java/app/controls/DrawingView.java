/*
 * Renders gauge graphics into an offscreen ARGB bitmap and copies that bitmap to the screen in
 * onDraw. Callers add NeedlePath tracks, GaugeArcPath arcs and GaugeRingPath shapes to three
 * lists. redraw() clears the bitmap, rebuilds each stored path from its fields and paints tracks,
 * arcs, shapes and then the optional curvePath overlay, finally invalidating the view.
 * onSizeChanged() creates the bitmap and its canvas, so redraw() draws nothing before the view is
 * first sized. Millimetre sizes become pixels by dividing by the two ratio fields.
 */
package app.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RotateDrawable;
import android.view.View;

import com.zalrivo.flyingapp.R;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class DrawingView extends View {
    /**
     * Draws into imageBitmap; null until the first onSizeChanged(), and redraw() returns at once
     * while it is null.
     */
    public Canvas canvas;
    public Bitmap imageBitmap;
    public CurvePath curvePath;

    public final int width;
    public final int height;

    /**
     * Millimetre sizes are divided by these ratios to get pixels: with xMmPerPixel = 0.1, a 0.75
     * mm stroke becomes 7.5 px.
     */
    public final double xMmPerPixel;
    public final double yMmPerPixel;
    /**
     * shapes, arcs and tracks are untyped lists; redraw() casts their items to GaugeRingPath,
     * GaugeArcPath and NeedlePath, so any other item makes it throw ClassCastException.
     */
    public final ArrayList shapes;
    public final ArrayList arcs;
    public final ArrayList tracks;
    
    /**
     * showOverlay controls only the curvePath outline; showTracks controls all three lists, not
     * just tracks.
     */
    public boolean showOverlay;
    public boolean showTracks;

    /**
     * trackPaint receives this object in the constructor, so replacing the field later through the
     * setter leaves trackPaint with the first effect.
     */
    public DashPathEffect dashPathEffect;
    public DashPathEffect dashPathEffectSecondary;

    public final float strokeWidthCalculated;
    public final Paint trackPaint;
    public final Paint curvePaint;
    public final Paint shaderPaint;
    public final Paint outlinePaint;
    public final Paint gradientPaint;
    public final Paint shadowPaint;
    public final Paint solidPaint;

    public DrawingView(Context context, int width, int height, double xMmPerPixel, double yMmPerPixel) {
        super(context);
        this.width = width;
        this.height = height;
        this.xMmPerPixel = xMmPerPixel;
        this.yMmPerPixel = yMmPerPixel;
        this.shapes = new ArrayList();
        this.arcs = new ArrayList();
        this.tracks = new ArrayList();
        this.showOverlay = true;
        this.showTracks = true;

        Paint fillAndStrokePaint = new Paint();
        fillAndStrokePaint.setColor(getResources().getColor(R.color.drawing_fillColor));
        fillAndStrokePaint.setAntiAlias(true);
        fillAndStrokePaint.setDither(true);
        fillAndStrokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillAndStrokePaint.setStrokeJoin(Paint.Join.ROUND);
        fillAndStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        fillAndStrokePaint.setStrokeWidth(0f);
        
        // A 1 mm dash followed by a 1.5 mm gap; the dash uses the X ratio and the gap the Y ratio.
        // With both ratios 0.1 the intervals are 10 px on and 15 px off.
        this.dashPathEffect = new DashPathEffect(new float[]{
                (float) (1 / xMmPerPixel),
                (float) (1.5 / yMmPerPixel)
        }, 0f);
        // Fixed pixel intervals, not scaled by the ratios: 10 on, 5 off, 5 on, 5 off, repeating
        // every 25 px.
        this.dashPathEffectSecondary = new DashPathEffect(new float[]{
                10f, 5f,
                5f, 5f
        }, 0f);

        // Shared by the stroke paints below: 0.75 mm converted to pixels with the X ratio.
        this.strokeWidthCalculated = (float) (0.75 / this.xMmPerPixel);
        Paint strokePaint = new Paint();
        strokePaint.setColor(getResources().getColor(R.color.drawing_strokeColor));
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(this.strokeWidthCalculated);

        Paint trackPaint = new Paint();
        trackPaint.setColor(getResources().getColor(R.color.drawing_strokeColor));
        trackPaint.setAntiAlias(true);
        trackPaint.setDither(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeJoin(Paint.Join.ROUND);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(this.strokeWidthCalculated);
        // Everything stroked with trackPaint, which redraw() uses for each shape's outer path, is
        // drawn with the 1 mm on, 1.5 mm off dash.
        trackPaint.setPathEffect(dashPathEffect);
        this.trackPaint = trackPaint;

        Paint curvePaint = new Paint();
        curvePaint.setColor(getResources().getColor(R.color.drawing_curveColor));
        curvePaint.setAntiAlias(true);
        curvePaint.setDither(true);
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setStrokeCap(Paint.Cap.ROUND);
        curvePaint.setStrokeJoin(Paint.Join.ROUND);
        curvePaint.setStrokeWidth(this.strokeWidthCalculated);
        this.curvePaint = curvePaint;

        // curvePaint and shaderPaint have their path effects and shaders reassigned inside
        // redraw(), so what is set here is only a starting state.
        Paint shaderPaint = new Paint();
        shaderPaint.setColor(getResources().getColor(R.color.drawing_shaderColor));
        shaderPaint.setAntiAlias(true);
        shaderPaint.setDither(true);
        shaderPaint.setStyle(Paint.Style.STROKE);
        shaderPaint.setStrokeCap(Paint.Cap.ROUND);
        shaderPaint.setStrokeJoin(Paint.Join.ROUND);
        shaderPaint.setStrokeWidth(this.strokeWidthCalculated);
        this.shaderPaint = shaderPaint;
        Paint outlinePaint = new Paint();
        outlinePaint.setColor(getResources().getColor(R.color.drawing_strokeColor));
        outlinePaint.setAntiAlias(true);
        outlinePaint.setDither(true);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeJoin(Paint.Join.ROUND);
        outlinePaint.setStrokeCap(Paint.Cap.ROUND);
        outlinePaint.setStrokeWidth(this.strokeWidthCalculated);
        this.outlinePaint = outlinePaint;

        Paint fillPaint = new Paint();
        fillPaint.setColor(getResources().getColor(R.color.drawing_fillColor));
        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeJoin(Paint.Join.ROUND);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setStrokeWidth(0f);

        Paint gradientPaint = new Paint();
        gradientPaint.setColor(getResources().getColor(R.color.drawing_shaderColor2));
        gradientPaint.setAntiAlias(true);
        gradientPaint.setDither(true);
        gradientPaint.setStyle(Paint.Style.FILL);
        gradientPaint.setStrokeJoin(Paint.Join.ROUND);
        gradientPaint.setStrokeCap(Paint.Cap.ROUND);
        gradientPaint.setStrokeWidth(0f);
        this.gradientPaint = gradientPaint;

        int color = getResources().getColor(R.color.drawing_alphaColor);
        Paint shadowPaint = new Paint();
        shadowPaint.setColor(color);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setDither(true);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setStrokeJoin(Paint.Join.ROUND);
        shadowPaint.setStrokeCap(Paint.Cap.SQUARE);
        // A 140 px blur shadow centred under the shape with no offset, in the shadow colour.
        shadowPaint.setShadowLayer(140f, 0f, 0f, getResources().getColor(R.color.drawing_shadowColor));
        this.shadowPaint = shadowPaint;

        Paint solidPaint = new Paint();
        solidPaint.setColor(getResources().getColor(R.color.drawing_insideColor));
        solidPaint.setAntiAlias(true);
        solidPaint.setDither(true);
        solidPaint.setStyle(Paint.Style.FILL);
        solidPaint.setStrokeJoin(Paint.Join.ROUND);
        solidPaint.setStrokeCap(Paint.Cap.SQUARE);
        this.solidPaint = solidPaint;
    }

    /**
     * Builds the NeedlePath with the view height and two false flags, appends it to tracks and
     * returns it so the caller can adjust it before the next redraw().
     */
    public static NeedlePath addTrack(DrawingView drawingView, double x, double y, double length) {
        NeedlePath track = new NeedlePath(drawingView.height, x, y, length, false, false);
        drawingView.tracks.add(track);
        return track;
    }

    /**
     * Appended to arcs and returned to the caller; nothing is drawn until redraw() runs.
     */
    public final GaugeArcPath addArc(double centerX, double centerY, int radiusPercent) {
        // The third argument is radiusPercent percent of half the view width. Dividing by 100.0 keeps the
        // fraction. For example, width 1000 and radiusPercent = 40 give 200.
        GaugeArcPath gauge = new GaugeArcPath(centerX, centerY, (radiusPercent / 100.0) * this.width / 2.0);
        this.arcs.add(gauge);
        return gauge;
    }

    /**
     * The view's width and height are passed with the percentage sizes; the ring is appended to
     * shapes and drawn from the next redraw() on.
     */
    public final GaugeRingPath addSymbol(double centerX, double centerY, double ringWidthPercent, double ringHeightPercent, float strokeWidth, Drawable drawable, boolean sliderArrows, boolean useRadialGradient) {
        GaugeRingPath slider = new GaugeRingPath(this.width, this.height, centerX, centerY, ringWidthPercent, ringHeightPercent, strokeWidth, drawable, sliderArrows, useRadialGradient);
        this.shapes.add(slider);
        return slider;
    }

    public final void redraw() {
        if (this.canvas != null) {
            int color = getResources().getColor(R.color.transparent_blue);
            Canvas canvas = this.canvas;
            Intrinsics.checkNotNull(canvas);
            // CLEAR mode ignores the colour and sets every pixel to fully transparent, wiping the
            // previous frame before anything is redrawn.
            canvas.drawColor(color, PorterDuff.Mode.CLEAR);

            if (this.showTracks) {
                Iterator trackIterator = this.tracks.iterator();
                while (trackIterator.hasNext()) {
                    NeedlePath track = (NeedlePath) trackIterator.next();
                    // This dash effect is built but never applied
                    Path dashShape = new Path();
                    dashShape.addRoundRect(-4.0F, 20.0F, 4.0F, -20.0F, 4.0F, 4.0F, Path.Direction.CCW);
                    new PathDashPathEffect(dashShape, 15.0F, 7.5F, PathDashPathEffect.Style.MORPH);
                    // Each path is emptied and rebuilt from its fields, so segments from earlier
                    // redraws never accumulate.
                    track.reset();
                    // A centered track starts half its length above y: with y = 300 and length =
                    // 200 both segments start at (x, 200), one ending at (endX, endY), the other
                    // at (endX, 300).
                    if (track.centered) {
                        track.moveTo((float) track.x, (float) (track.y - track.length * 0.5));
                        track.lineTo((float) track.endX, (float) track.endY);
                        track.moveTo((float) track.x, (float) (track.y - track.length * 0.5));
                        track.lineTo((float) track.endX, (float) track.y);
                    } else {
                        track.moveTo((float) track.x, (float) track.y);
                        track.lineTo((float) track.endX, (float) track.endY);
                    }
                    // Applies the track's rotation matrix to the path just built, in place.
                    track.transform(track.rotation);

                    Path tickShape = new Path();
                    // Tick stamp: a rounded rectangle 0.6 mm wide and 3 mm tall around the origin,
                    // stamped every 1.5 mm along the path with a 0.5625 mm phase; MORPH bends each
                    // stamp to follow curves. With xMmPerPixel = 0.1 the rectangle spans 6 by 30
                    // px and stamps repeat every 15 px.
                    float tickHalfHeight = (float) (1.5 / xMmPerPixel);
                    float tickHalfWidth = (float) (0.3 / xMmPerPixel);
                    tickShape.addRoundRect((float) (-0.3 / xMmPerPixel), tickHalfHeight, tickHalfWidth, (float) (-1.5 / xMmPerPixel), tickHalfWidth, tickHalfWidth, Path.Direction.CCW);
                    PathDashPathEffect morph = new PathDashPathEffect(tickShape, tickHalfHeight, (float) (0.5625 / xMmPerPixel), PathDashPathEffect.Style.MORPH);

                    // Both paints share this effect; it stays on them until the arc loop replaces
                    // it.
                    curvePaint.setPathEffect(morph);
                    shaderPaint.setPathEffect(morph);
                    // A radial gradient centred half a length above the origin with radius half
                    // the length; for length 200 that is centre (x, y - 100) and radius 100.
                    // RadialGradient rejects a radius of zero or less, so a zero-length track
                    // throws here.
                    if(track.verticalStart){
                        float halfLength = (float) track.length / 2.0F;
                        int[] gradientColors = new int[2];
                        gradientColors[0] = getResources().getColor(R.color.drawing_shaderColor2);
                        gradientColors[1] = getResources().getColor(R.color.drawing_shaderColor3);
                        shaderPaint.setShader(new RadialGradient((float) track.x, (float) track.y - halfLength,
                                halfLength,
                                gradientColors, null, Shader.TileMode.CLAMP));
                    }else{
                        // Otherwise the gradient runs vertically from y to endY and mirrors past
                        // those ends.
                        shaderPaint.setShader(new LinearGradient((float) track.x, (float) track.y, (float) track.x, (float) track.endY, getResources().getColor(R.color.drawing_shaderColor2), getResources().getColor(R.color.drawing_shaderColor3), Shader.TileMode.MIRROR));
                    }

                    Canvas curveCanvas = this.canvas;
                    Intrinsics.checkNotNull(curveCanvas);
                    // The curve is drawn first and the needle path second, so the needle covers it
                    // where they overlap.
                    curveCanvas.drawPath((Path)track, curvePaint);
                    Canvas needleCanvas = this.canvas;
                    Intrinsics.checkNotNull(needleCanvas);
                    needleCanvas.drawPath((Path)track.needlePath, (Paint)shaderPaint);
                }

                Iterator arcIterator = this.arcs.iterator();
                while (arcIterator.hasNext()) {
                    GaugeArcPath arc = (GaugeArcPath)arcIterator.next();
                    // This dash effect is built but never applied
                    Path dashShape = new Path();
                    dashShape.addRoundRect(-4.0F, 20.0F, 4.0F, -20.0F, 4.0F, 4.0F, Path.Direction.CCW);
                    new PathDashPathEffect(dashShape, 15.0F, 7.5F, PathDashPathEffect.Style.MORPH);
                    arc.reset();
                    float left = (float) arc.arcLeft;
                    float top = (float) arc.arcTop;
                    float right = (float) arc.arcRight;
                    float bottom = (float) arc.arcBottom;
                    // Android angles start at 3 o'clock and grow clockwise, so 270° is the top:
                    // the first call sweeps a quarter to the right, the second a quarter to the
                    // left. forceMoveTo = true starts each quarter as its own contour, giving an
                    // upper half-circle in two pieces.
                    arc.arcTo(left, top, right, bottom, 270.0F, 90.0F, true);
                    arc.arcTo((float) arc.arcLeft, (float) arc.arcTop, (float) arc.arcRight, (float) arc.arcBottom, 270.0F, -90.0F, true);

                    Path tickShape = new Path();
                    float tickHalfWidth = (float) (0.3 / xMmPerPixel);
                    tickShape.addRoundRect((float)(-0.3 / xMmPerPixel), (float)(1.5 / xMmPerPixel), tickHalfWidth, (float)(-1.5 / xMmPerPixel), tickHalfWidth, tickHalfWidth, Path.Direction.CCW);
                    // Same stamp as the tracks but spaced 2.25 mm apart instead of 1.5 mm: with
                    // xMmPerPixel = 0.1 that is 22.5 px.
                    PathDashPathEffect pathDashPathEffect = new PathDashPathEffect(tickShape, (float)(2.25 / xMmPerPixel), (float)(0.5625 / xMmPerPixel), PathDashPathEffect.Style.MORPH);
                    // Removes the gradient left by the track loop so arc ticks use shaderPaint's
                    // plain colour.
                    shaderPaint.setShader(null);
                    curvePaint.setPathEffect(pathDashPathEffect);
                    shaderPaint.setPathEffect(pathDashPathEffect);
                    Canvas curveCanvas = this.canvas;
                    Intrinsics.checkNotNull(curveCanvas);
                    curveCanvas.drawPath((Path)arc, (Paint)curvePaint);
                    Canvas arcCanvas = this.canvas;
                    Intrinsics.checkNotNull(arcCanvas);
                    arcCanvas.drawPath(arc.arcPath, (Paint)shaderPaint);
                }

                Iterator sliderIterator = this.shapes.iterator();
                while (sliderIterator.hasNext()) {
                    GaugeRingPath slider = (GaugeRingPath) sliderIterator.next();
                    // The outline is built twice: first into the ring itself with 0f, then into
                    // outerPath with strokeWidth; outerPath is the one that gets the shadow and
                    // the dashed edge.
                    slider.buildOuterArc(slider, 0.0f);
                    Path outerPath = slider.outerPath;
                    slider.buildOuterArc(outerPath, slider.strokeWidth);
                    // Drawing order sets the layering: shadow, filled ring, arrows, solid outline,
                    // dashed outer edge, then the gradient marker on top.
                    Canvas shadowCanvas = this.canvas;
                    Intrinsics.checkNotNull(shadowCanvas);
                    shadowCanvas.drawPath(outerPath, shadowPaint);
                    Canvas solidCanvas = this.canvas;
                    Intrinsics.checkNotNull(solidCanvas);
                    solidCanvas.drawPath((Path)slider, solidPaint);
                    Canvas arrowCanvas = this.canvas;
                    Intrinsics.checkNotNull(arrowCanvas);
                    // The left arrow is always drawn and the right one only when mirrored; both
                    // wrap the same Drawable object.
                    RotateDrawable leftArrow = slider.leftDrawable;
                    Drawable arrowDrawable = slider.drawable;
                    leftArrow.setDrawable(arrowDrawable);
                    leftArrow.draw((Canvas) arrowCanvas);
                    if (slider.mirrored) {
                        RotateDrawable rightArrow = slider.rightDrawable;
                        rightArrow.setDrawable(arrowDrawable);
                        rightArrow.draw(arrowCanvas);
                    }
                    // The radial radius is half the ring height, so a ring height of zero makes
                    // RadialGradient throw; otherwise a vertical gradient spans arcTop to
                    // arcBottom.
                    if(slider.startCentered){
                        float halfHeight = slider.ringHeight / 2.0F;
                        int[] gradientColors = new int[2];
                        gradientColors[0] = getResources().getColor(R.color.drawing_shaderColor);
                        gradientColors[1] = getResources().getColor(R.color.drawing_shaderColor3);
                        gradientPaint.setShader(new RadialGradient((float) slider.centerX, (float) slider.centerY, halfHeight,
                                gradientColors, null, Shader.TileMode.CLAMP));
                    }else{
                        float x = (float)slider.centerX;
                        gradientPaint.setShader(new LinearGradient(x, slider.arcTop, x, slider.arcBottom, getResources().getColor(R.color.drawing_shaderColor), getResources().getColor(R.color.drawing_shaderColor3), Shader.TileMode.MIRROR));
                    }
                    Canvas outlineCanvas = this.canvas;
                    Intrinsics.checkNotNull(outlineCanvas);
                    outlineCanvas.drawPath((Path)slider, (Paint)outlinePaint);
                    Canvas outerCanvas = this.canvas;
                    Intrinsics.checkNotNull(outerCanvas);
                    // Stroked with trackPaint, so the outer edge shows the 1 mm / 1.5 mm dash.
                    outerCanvas.drawPath(outerPath, trackPaint);
                    Canvas markerCanvas = this.canvas;
                    Intrinsics.checkNotNull(markerCanvas);
                    markerCanvas.drawPath(slider.arcPath, gradientPaint);
                }

            }
            CurvePath primaryPath = this.curvePath;
            if (primaryPath != null) {
                // The overlay path is rebuilt even when showOverlay is false; only the drawing is
                // skipped.
                primaryPath.buildPath();
                if (this.showOverlay) {
                    Canvas overlayCanvas = this.canvas;
                    Intrinsics.checkNotNull(overlayCanvas);
                    CurvePath overlayPath = this.curvePath;
                    Intrinsics.checkNotNull(overlayPath);
                    overlayCanvas.drawPath((Path)overlayPath, (Paint)this.outlinePaint);
                }
            }

            // Schedules onDraw(), which copies the bitmap to the screen; reached only when a
            // canvas exists.
            this.invalidate();
        }
    }

    public final DashPathEffect getDashPathEffect() {
        return this.dashPathEffect;
    }

    public final DashPathEffect getDashPathEffect2() {
        return this.dashPathEffectSecondary;
    }

    public final int getHeightCanvas() {
        return this.height;
    }

    public final double getRatioPXenMMsurX() {
        return this.xMmPerPixel;
    }

    public final double getRatioPXenMMsurY() {
        return this.yMmPerPixel;
    }

    public final float getStrokeWidthCalculee() {
        return this.strokeWidthCalculated;
    }

    public final int getWidthCanvas() {
        return this.width;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        Bitmap bitmap = this.imageBitmap;
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0.0F, 0.0F, (Paint)null);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("imageBitmap");
            throw null;
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recycling the old bitmap releases its pixel memory before a new one is allocated.
        Bitmap bitmap = this.imageBitmap;
        if (bitmap != null) {
            if (bitmap != null) {
                bitmap.recycle();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("imageBitmap");
                throw null;
            }
        }

        // ARGB_8888 uses 4 bytes per pixel, so a 1080 × 1920 view needs about 8.3 MB.
        // Bitmap.createBitmap throws IllegalArgumentException when w or h is 0. The width and
        // height fields keep their constructor values; only the bitmap follows the new size.
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
        this.imageBitmap = bitmap;
        bitmap = this.imageBitmap;
        if (bitmap != null) {
            // A fresh canvas on the new bitmap, then an immediate redraw so the content is not
            // lost with the old bitmap.
            this.canvas = new Canvas(bitmap);
            this.redraw();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("imageBitmap");
            throw null;
        }
    }

    public final void setDashPathEffect(DashPathEffect effect) {
        Intrinsics.checkNotNullParameter(effect, "<set-?>");
        this.dashPathEffect = effect;
    }

    public final void setDashPathEffect2(DashPathEffect effect) {
        Intrinsics.checkNotNullParameter(effect, "<set-?>");
        this.dashPathEffectSecondary = effect;
    }
}
