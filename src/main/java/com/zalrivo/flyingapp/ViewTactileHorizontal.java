/*
 * View that holds touch settings and their results. The host configures the axis, the origin mode,
 * the course and the pixel scale through setters, and supplies the four hooks.
 * ControlTouchListener, attached in the constructor, reads those fields and writes the origin and
 * value. The hooks start as shared UnitAction instances, so they are never null before the host
 * replaces them.
 */
package com.zalrivo.flyingapp;

import app.controls.ControlTouchListener;
import app.controls.UnitAction;
import kotlin.jvm.functions.Function0;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

/**
 * One half of the two-thumb touch screen. A finger's travel along one axis (vertical when sensXY
 * is set, horizontal otherwise), measured from the point where it went down, is turned into 0..100
 * by ControlTouchListener kind 3: the travel over the course, times 100. Each move fires onMove.
 */
@SuppressLint({"ClickableViewAccessibility"})
public final class ViewTactileHorizontal extends View {
    /** The active pointers by id; ActivityControleHorizontal shares one array between both views. */
    public SparseArray<PointF> pointers;
    // The point the travel is measured from. The host can read and move only the y part, through
    // getOrigineY and setOrigineY.
    public double originX;
    public double originY;
    public int value;
    public boolean vertical;
    /** The origin is the low end of the range (startX across, startY upward), not the touch-down point. */
    public boolean absoluteOrigin;
    /** A horizontal value starts from 50 at the origin, so moves to either side can be read. */
    public boolean centered;
    public double startX;
    public double startY;
    /** The travel in pixels that makes 100 (set by setCourse); ControlTouchListener divides by it. */
    public double course;
    /** Millimetres per pixel on this view's axis. */
    public double ratioPXenMM;
    public Function0 onDown;
    public Function0 onMove;
    public Function0 onUp;
    public Function0 onMajOrigine;

    public ViewTactileHorizontal(Context context) {
        // Passes null attributes, for views created in code rather than from a layout.
        this(context, null);
    }

    public ViewTactileHorizontal(Context context, AttributeSet attrs) {
        // A defStyleAttr of 0 means no default style attribute is applied.
        super(context, attrs, 0);
        // A private array that setMActivePointers can later replace with an array shared between
        // views.
        this.pointers = new SparseArray<>();
        this.onDown = UnitAction.INSTANCE_4;
        this.onMove = UnitAction.INSTANCE_4;
        this.onUp = UnitAction.INSTANCE_4;
        this.onMajOrigine = UnitAction.INSTANCE_5;
        // The listener is attached from construction onward, so touches that arrive before the
        // host's setters run see the field defaults, with course still 0.0.
        this.setOnTouchListener(new ControlTouchListener(3, this));
    }

    public final int getPourcentage() {
        return this.value;
    }

    public final void setPourcentage(int pourcentage) {
        this.value = pourcentage;
    }

    public final double getOrigineY() {
        return this.originY;
    }

    public final void setOrigineY(double origineY) {
        this.originY = origineY;
    }

    public final void setSensXY(boolean sensXY) {
        this.vertical = sensXY;
    }

    // The caller's array is stored as is, unchecked, so every view given the same array sees the
    // same pointer entries.
    public final void setMActivePointers(SparseArray mActivePointers) {
        this.pointers = mActivePointers;
    }

    public final void setRatioPXenMM(double ratioPXenMM) {
        this.ratioPXenMM = ratioPXenMM;
    }

    public final void setOrigineAbsolue(boolean origineAbsolue) {
        this.absoluteOrigin = origineAbsolue;
    }

    public final void setOrigineMilieu(boolean origineMilieu) {
        this.centered = origineMilieu;
    }

    public final void setPositionMinPx(double positionMinPx) {
        this.startX = positionMinPx;
    }

    public final void setPositionMaxPx(double positionMaxPx) {
        this.startY = positionMaxPx;
    }

    // The int is widened to double, so the listener's division by course is done in floating
    // point.
    public final void setCourse(int course) {
        this.course = course;
    }

    public final void setOnDown(Function0 f) {
        this.onDown = f;
    }

    // The hook stored here is onMove, which fires on every move.
    public final void setOnMajOrdres(Function0 f) {
        this.onMove = f;
    }

    public final void setOnUp(Function0 f) {
        this.onUp = f;
    }

    public final void setOnMajOrigine(Function0 f) {
        this.onMajOrigine = f;
    }
}
