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

/**
 * Renders tracks, gauge arcs and sliders into an offscreen bitmap. onDraw only copies that bitmap,
 * so changes to the lists or flags show only after redraw().
 */
public final class DrawingView extends View {
    public Canvas canvas;
    public Bitmap imageBitmap;
    public CurvePath curvePath;

    public final int width;
    public final int height;

    /**
     * Both ratios are used as divisors for every scaled length, so they must be nonzero. A zero
     * ratio gives infinite widths and dash lengths.
     */
    public final double ratioPxPerMmX;
    public final double ratioPxPerMmY;
    public final ArrayList shapes;
    public final ArrayList arcs;
    public final ArrayList tracks;
    
    public boolean showOverlay;
    public boolean showTracks;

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

    public DrawingView(Context context, int width, int height, double ratioPxPerMmX, double ratioPxPerMmY) {
        super(context);
        this.width = width;
        this.height = height;
        this.ratioPxPerMmX = ratioPxPerMmX;
        this.ratioPxPerMmY = ratioPxPerMmY;
        this.shapes = new ArrayList();
        this.arcs = new ArrayList();
        this.tracks = new ArrayList();
        this.showOverlay = true;
        this.showTracks = true;

        Paint p = new Paint();
        p.setColor(getResources().getColor(R.color.drawing_fillColor));
        p.setAntiAlias(true);
        p.setDither(true);
        p.setStyle(Paint.Style.FILL_AND_STROKE);
        p.setStrokeJoin(Paint.Join.ROUND);
        p.setStrokeCap(Paint.Cap.ROUND);
        p.setStrokeWidth(0f);
        
        // On length is 1 / ratioX and off length is 1.5 / ratioY. With both ratios at 0.5 that is
        // 2 px drawn, then 3 px skipped.
        this.dashPathEffect = new DashPathEffect(new float[]{
                (float) (1 / ratioPxPerMmX),
                (float) (1.5 / ratioPxPerMmY)
        }, 0f);
        // Fixed pixel pattern (10 on, 5 off, 5 on, 5 off) that does not follow the ratios.
        this.dashPathEffectSecondary = new DashPathEffect(new float[]{
                10f, 5f,
                5f, 5f
        }, 0f);

        // Computed once and shared by every stroked paint. A ratio of 0.25 gives 0.75 / 0.25 = 3
        // px.
        this.strokeWidthCalculated = (float) (0.75 / this.ratioPxPerMmX);
        Paint p2 = new Paint();
        p2.setColor(getResources().getColor(R.color.drawing_strokeColor));
        p2.setAntiAlias(true);
        p2.setDither(true);
        p2.setStyle(Paint.Style.STROKE);
        p2.setStrokeJoin(Paint.Join.ROUND);
        p2.setStrokeCap(Paint.Cap.ROUND);
        p2.setStrokeWidth(this.strokeWidthCalculated);

        Paint p4 = new Paint();
        p4.setColor(getResources().getColor(R.color.drawing_strokeColor));
        p4.setAntiAlias(true);
        p4.setDither(true);
        p4.setStyle(Paint.Style.STROKE);
        p4.setStrokeJoin(Paint.Join.ROUND);
        p4.setStrokeCap(Paint.Cap.ROUND);
        p4.setStrokeWidth(this.strokeWidthCalculated);
        // The paint keeps this instance, so replacing dashPathEffect later through the setter does
        // not change trackPaint.
        p4.setPathEffect(dashPathEffect);
        this.trackPaint = p4;

        Paint p5 = new Paint();
        p5.setColor(getResources().getColor(R.color.drawing_curveColor));
        p5.setAntiAlias(true);
        p5.setDither(true);
        p5.setStyle(Paint.Style.STROKE);
        p5.setStrokeCap(Paint.Cap.ROUND);
        p5.setStrokeJoin(Paint.Join.ROUND);
        p5.setStrokeWidth(this.strokeWidthCalculated);
        this.curvePaint = p5;

        Paint p6 = new Paint();
        p6.setColor(getResources().getColor(R.color.drawing_shaderColor));
        p6.setAntiAlias(true);
        p6.setDither(true);
        p6.setStyle(Paint.Style.STROKE);
        p6.setStrokeCap(Paint.Cap.ROUND);
        p6.setStrokeJoin(Paint.Join.ROUND);
        p6.setStrokeWidth(this.strokeWidthCalculated);
        this.shaderPaint = p6;
        Paint p7 = new Paint();
        p7.setColor(getResources().getColor(R.color.drawing_strokeColor));
        p7.setAntiAlias(true);
        p7.setDither(true);
        p7.setStyle(Paint.Style.STROKE);
        p7.setStrokeJoin(Paint.Join.ROUND);
        p7.setStrokeCap(Paint.Cap.ROUND);
        p7.setStrokeWidth(this.strokeWidthCalculated);
        this.outlinePaint = p7;

        Paint p8 = new Paint();
        p8.setColor(getResources().getColor(R.color.drawing_fillColor));
        p8.setAntiAlias(true);
        p8.setDither(true);
        p8.setStyle(Paint.Style.FILL);
        p8.setStrokeJoin(Paint.Join.ROUND);
        p8.setStrokeCap(Paint.Cap.ROUND);
        p8.setStrokeWidth(0f);

        Paint p9 = new Paint();
        p9.setColor(getResources().getColor(R.color.drawing_shaderColor2));
        p9.setAntiAlias(true);
        p9.setDither(true);
        p9.setStyle(Paint.Style.FILL);
        p9.setStrokeJoin(Paint.Join.ROUND);
        p9.setStrokeCap(Paint.Cap.ROUND);
        p9.setStrokeWidth(0f);
        this.gradientPaint = p9;

        int color = getResources().getColor(R.color.drawing_alphaColor);
        Paint p10 = new Paint();
        p10.setColor(color);
        p10.setAntiAlias(true);
        p10.setDither(true);
        p10.setStyle(Paint.Style.FILL);
        p10.setStrokeJoin(Paint.Join.ROUND);
        p10.setStrokeCap(Paint.Cap.SQUARE);
        // A 140 px blur with zero offset spreads the shadow evenly around the shape.
        p10.setShadowLayer(140f, 0f, 0f, getResources().getColor(R.color.drawing_shadowColor));
        this.shadowPaint = p10;

        Paint p11 = new Paint();
        p11.setColor(getResources().getColor(R.color.drawing_insideColor));
        p11.setAntiAlias(true);
        p11.setDither(true);
        p11.setStyle(Paint.Style.FILL);
        p11.setStrokeJoin(Paint.Join.ROUND);
        p11.setStrokeCap(Paint.Cap.SQUARE);
        this.solidPaint = p11;
    }

    /**
     * The track is built with the view height and returned so the caller can configure it after it
     * is listed.
     */
    public static NeedlePath addTrack(DrawingView drawingView, double x, double y, double length) {
        NeedlePath track = new NeedlePath(drawingView.height, x, y, length, false, false);
        drawingView.tracks.add(track);
        return track;
    }

    public final GaugeArcPath addArc(double d, double d2, int i) {
        // The third argument is i percent of half the view width. Dividing by 100.0 keeps the
        // fraction. For example, width 1000 and i = 40 give 200.
        GaugeArcPath gauge = new GaugeArcPath(d, d2, (i / 100.0) * this.width / 2.0);
        this.arcs.add(gauge);
        return gauge;
    }

    public final GaugeRingPath addSymbol(double d, double d2, double d3, double d4, float f, Drawable drawable, boolean sliderArrows, boolean useRadialGradient) {
        GaugeRingPath slider = new GaugeRingPath(this.width, this.height, d, d2, d3, d4, f, drawable, sliderArrows, useRadialGradient);
        this.shapes.add(slider);
        return slider;
    }

    /**
     * Does nothing until onSizeChanged has created the canvas. Draw order is tracks, arcs,
     * sliders, then the primary path, so later items cover earlier ones.
     */
    public final void redraw() {
        if (this.canvas != null) {
            int color = getResources().getColor(R.color.transparent_blue);
            Canvas canvas = this.canvas;
            Intrinsics.checkNotNull(canvas);
            // CLEAR mode ignores the colour and wipes every pixel to transparent, so nothing from
            // the previous frame survives.
            canvas.drawColor(color, PorterDuff.Mode.CLEAR);

            if (this.showTracks) {
                Iterator it = this.tracks.iterator();
                while (it.hasNext()) {
                    NeedlePath track = (NeedlePath) it.next();
                    // This dash effect is built but never applied
                    Path dashShape = new Path();
                    dashShape.addRoundRect(-4.0F, 20.0F, 4.0F, -20.0F, 4.0F, 4.0F, Path.Direction.CCW);
                    new PathDashPathEffect(dashShape, 15.0F, 7.5F, PathDashPathEffect.Style.MORPH);
                    // Each redraw rebuilds the path from scratch. Without reset, segments and the
                    // matrix transform would pile up on every call.
                    track.reset();
                    if (track.centered) {
                        // Double line: both segments start half the length above (x, y). One goes
                        // to (endX, endY) and the other to (endX, y).
                        track.moveTo((float) track.x, (float) (track.y - track.length * 0.5));
                        track.lineTo((float) track.endX, (float) track.endY);
                        track.moveTo((float) track.x, (float) (track.y - track.length * 0.5));
                        track.lineTo((float) track.endX, (float) track.y);
                    } else {
                        track.moveTo((float) track.x, (float) track.y);
                        track.lineTo((float) track.endX, (float) track.endY);
                    }
                    track.transform(track.rotation);

                    Path tickShape = new Path();
                    // The stamped tick is 0.6 / ratio wide and 3 / ratio tall, repeated every 1.5
                    // / ratio. With ratio 0.5 that is a 1.2 by 6 px tick every 3 px. MORPH bends
                    // each tick to follow curves.
                    float tickHalfHeight = (float) (1.5 / ratioPxPerMmX);
                    float tickHalfWidth = (float) (0.3 / ratioPxPerMmX);
                    tickShape.addRoundRect((float) (-0.3 / ratioPxPerMmX), tickHalfHeight, tickHalfWidth, (float) (-1.5 / ratioPxPerMmX), tickHalfWidth, tickHalfWidth, Path.Direction.CCW);
                    PathDashPathEffect morph = new PathDashPathEffect(tickShape, tickHalfHeight, (float) (0.5625 / ratioPxPerMmX), PathDashPathEffect.Style.MORPH);

                    // curvePaint and shaderPaint are shared across items. Every item must set both
                    // its effect and its shader, or it inherits the previous item's.
                    curvePaint.setPathEffect(morph);
                    shaderPaint.setPathEffect(morph);
                    if(track.verticalStart){
                        // The centre is half the track length above (x, y), and that same half
                        // length is passed as the second argument.
                        float f = (float) track.length / 2.0F;
                        int[] gradientColors = new int[2];
                        gradientColors[0] = getResources().getColor(R.color.drawing_shaderColor2);
                        gradientColors[1] = getResources().getColor(R.color.drawing_shaderColor3);
                        shaderPaint.setShader(new RadialGradient((float) track.x, (float) track.y - f,
                                f,
                                gradientColors, null, Shader.TileMode.CLAMP));
                    }else{
                        // Vertical gradient from y to endY. MIRROR reflects the colours beyond
                        // both ends.
                        shaderPaint.setShader(new LinearGradient((float) track.x, (float) track.y, (float) track.x, (float) track.endY, getResources().getColor(R.color.drawing_shaderColor2), getResources().getColor(R.color.drawing_shaderColor3), Shader.TileMode.MIRROR));
                    }

                    Canvas canvas2 = this.canvas;
                    Intrinsics.checkNotNull(canvas2);
                    canvas2.drawPath((Path)track, curvePaint);
                    Canvas canvas3 = this.canvas;
                    Intrinsics.checkNotNull(canvas3);
                    canvas3.drawPath((Path)track.needlePath, (Paint)shaderPaint);
                }

                Iterator iterator2 = this.arcs.iterator();
                while (iterator2.hasNext()) {
                    GaugeArcPath gauge2 = (GaugeArcPath)iterator2.next();
                    // This dash effect is built but never applied
                    Path dashShape = new Path();
                    dashShape.addRoundRect(-4.0F, 20.0F, 4.0F, -20.0F, 4.0F, 4.0F, Path.Direction.CCW);
                    new PathDashPathEffect(dashShape, 15.0F, 7.5F, PathDashPathEffect.Style.MORPH);
                    gauge2.reset();
                    float left = (float) gauge2.arcLeft;
                    float top = (float) gauge2.arcTop;
                    float right = (float) gauge2.arcRight;
                    float bottom = (float) gauge2.arcBottom;
                    // Angles start at 3 o'clock and grow clockwise, so 270° is the top. The first
                    // arc sweeps right and the second sweeps left. forceMoveTo keeps them as
                    // separate contours with no joining line.
                    gauge2.arcTo(left, top, right, bottom, 270.0F, 90.0F, true);
                    gauge2.arcTo((float) gauge2.arcLeft, (float) gauge2.arcTop, (float) gauge2.arcRight, (float) gauge2.arcBottom, 270.0F, -90.0F, true);

                    Path tickShape = new Path();
                    float tickHalfWidth = (float) (0.3 / ratioPxPerMmX);
                    tickShape.addRoundRect((float)(-0.3 / ratioPxPerMmX), (float)(1.5 / ratioPxPerMmX), tickHalfWidth, (float)(-1.5 / ratioPxPerMmX), tickHalfWidth, tickHalfWidth, Path.Direction.CCW);
                    // Arcs advance ticks every 2.25 / ratio, wider than the 1.5 / ratio spacing on
                    // tracks.
                    PathDashPathEffect pathDashPathEffect = new PathDashPathEffect(tickShape, (float)(2.25 / ratioPxPerMmX), (float)(0.5625 / ratioPxPerMmX), PathDashPathEffect.Style.MORPH);
                    // Clears the gradient left on the shared paint by the track loop.
                    shaderPaint.setShader(null);
                    curvePaint.setPathEffect(pathDashPathEffect);
                    shaderPaint.setPathEffect(pathDashPathEffect);
                    Canvas canvas2 = this.canvas;
                    Intrinsics.checkNotNull(canvas2);
                    canvas2.drawPath((Path)gauge2, (Paint)curvePaint);
                    Canvas canvas3 = this.canvas;
                    Intrinsics.checkNotNull(canvas3);
                    canvas3.drawPath(gauge2.arcPath, (Paint)shaderPaint);
                }

                Iterator iterator1 = this.shapes.iterator();
                while (iterator1.hasNext()) {
                    GaugeRingPath slider = (GaugeRingPath) iterator1.next();
                    // The outline is rebuilt twice: into the slider itself at offset 0, and into
                    // outerPath at outerOffset.
                    slider.buildOuterArc(slider, 0.0f);
                    Path outerPath = slider.leftPath;
                    slider.buildOuterArc(outerPath, slider.strokeWidth);
                    Canvas canvas2 = this.canvas;
                    Intrinsics.checkNotNull(canvas2);
                    // Draw order: shadow, solid fill, arrows, then outline, dashed outer path and
                    // gradient bottom on top.
                    canvas2.drawPath(outerPath, shadowPaint);
                    Canvas canvas3 = this.canvas;
                    Intrinsics.checkNotNull(canvas3);
                    canvas3.drawPath((Path)slider, solidPaint);
                    Canvas canvas4 = this.canvas;
                    Intrinsics.checkNotNull(canvas4);
                    RotateDrawable leftArrow = slider.leftDrawable;
                    Drawable arrowDrawable = slider.drawable;
                    leftArrow.setDrawable(arrowDrawable);
                    leftArrow.draw((Canvas) canvas4);
                    // The left arrow is always drawn. The right arrow is drawn only when
                    // hasRightArrow is set.
                    if (slider.mirrored) {
                        RotateDrawable rightArrow = slider.rightDrawable;
                        rightArrow.setDrawable(arrowDrawable);
                        rightArrow.draw(canvas4);
                    }
                    if(slider.startCentered){
                        float f = slider.ringHeight / 2.0F;
                        int[] gradientColors = new int[2];
                        gradientColors[0] = getResources().getColor(R.color.drawing_shaderColor);
                        gradientColors[1] = getResources().getColor(R.color.drawing_shaderColor3);
                        gradientPaint.setShader(new RadialGradient((float) slider.centerX, (float) slider.centerY, f,
                                gradientColors, null, Shader.TileMode.CLAMP));
                    }else{
                        float x = (float)slider.centerX;
                        gradientPaint.setShader(new LinearGradient(x, slider.arcTop, x, slider.arcBottom, getResources().getColor(R.color.drawing_shaderColor), getResources().getColor(R.color.drawing_shaderColor3), Shader.TileMode.MIRROR));
                    }
                    Canvas canvas7 = this.canvas;
                    Intrinsics.checkNotNull(canvas7);
                    canvas7.drawPath((Path)slider, (Paint)outlinePaint);
                    Canvas canvas6 = this.canvas;
                    Intrinsics.checkNotNull(canvas6);
                    canvas6.drawPath(outerPath, trackPaint);
                    Canvas canvas5 = this.canvas;
                    Intrinsics.checkNotNull(canvas5);
                    canvas5.drawPath(slider.arcPath, gradientPaint);
                }

            }
            // Not gated by showTracks. The path is rebuilt even when the overlay is hidden, and
            // when shown it is drawn last, on top of everything.
            CurvePath primaryPath = this.curvePath;
            if (primaryPath != null) {
                primaryPath.buildPath();
                if (this.showOverlay) {
                    Canvas overlayCanvas = this.canvas;
                    Intrinsics.checkNotNull(overlayCanvas);
                    CurvePath overlayPath = this.curvePath;
                    Intrinsics.checkNotNull(overlayPath);
                    overlayCanvas.drawPath((Path)overlayPath, (Paint)this.outlinePaint);
                }
            }

            // View.invalidate must run on the UI thread, so redraw must too. It schedules onDraw
            // to copy the bitmap.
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
        return this.ratioPxPerMmX;
    }

    public final double getRatioPXenMMsurY() {
        return this.ratioPxPerMmY;
    }

    public final float getStrokeWidthCalculee() {
        return this.strokeWidthCalculated;
    }

    public final int getWidthCanvas() {
        return this.width;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Throws when called before the first onSizeChanged has created the bitmap.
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
        // The old bitmap is recycled before replacement to free its pixels at once.
        Bitmap bitmap = this.imageBitmap;
        if (bitmap != null) {
            if (bitmap != null) {
                bitmap.recycle();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("imageBitmap");
                throw null;
            }
        }

        // Uses the new w and h, not the constructor's width and height fields. A zero size makes
        // createBitmap throw. ARGB_8888 costs 4 bytes per pixel, so 1080 × 1920 is about 8.3 MB.
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
        this.imageBitmap = bitmap;
        bitmap = this.imageBitmap;
        if (bitmap != null) {
            this.canvas = new Canvas(bitmap);
            // The new canvas starts empty, so it is repainted immediately.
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
