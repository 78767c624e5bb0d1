/*
 * Custom View for a single-axis touch control that stores pixel bounds, a middle position,
 * pixel-to-millimetre ratios, calibration state and the active touch pointers, exposed through
 * getters and setters. The constructor zeroes the ten extremes slots, sets default callbacks and
 * installs a ControlTouchListener (code 2). setLayoutParams resets the pixel bounds from the view
 * size along the axis chosen by sensXY. The down and up listeners take arguments (Function2 and
 * Function1), and the Function0 overloads wrap a no-argument action to fit them.
 */
package com.zalrivo.flyingapp;

import app.controls.ByteHexFormatter;
import app.controls.ControlTouchListener;
import app.controls.PointLambda;
import app.controls.PointTouchHandler;
import app.controls.UnitAction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.timing.ValueCallback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

@SuppressLint({"ClickableViewAccessibility"})
public final class ViewManette extends View {
    public static final int DEFAULT_STATE;
    // setLayoutParams sets this to the view width, or the height when sensXY is true, and sets
    // positionMaxPx to 0. The minimum is therefore the larger pixel value: a width of 600 gives
    // min 600 and max 0.
    public double positionMinPx;
    public double positionMaxPx;
    public double positionMilieu;
    public double positionMinPxControle;
    public double positionMaxPxControle;
    public boolean calibrated;
    public int extremeCount;
    public double ratioPXenMM;
    public double ratioPXenMMControle;
    // false measures along the width and true along the height. Changing it does not recompute the
    // bounds until setLayoutParams runs again.
    public boolean sensXY;
    public boolean inCalibration;
    public double previousValue;
    public int pourcentage;
    public double coordonneeControle;
    public double amplitude;
    // Ten slots, all 0.0 after construction.
    public final double[] extremes;
    // These are raw collections and the typed getters cast them, so only PointF values and Integer
    // ids should be stored. The setters replace the collections themselves.
    public SparseArray mActivePointers;
    public ArrayList listePointerId;
    public Function0 onCalibDone;
    public Function0 onMajOrigine;
    public Function0 onMajOrdres;
    // The default up and down listeners are ByteHexFormatter.INSTANCE and PointLambda.INSTANCE.
    public Function1 onUpListener;
    public Function2 onDownListener;

    static {
        DEFAULT_STATE = 0;
    }

    // Wraps the no-argument action in a PointTouchHandler so it can sit in the two-argument
    // listener field.
    public final void setOnDown(Function0 f) {
        this.onDownListener = new PointTouchHandler(f);
    }

    // Wraps the Action in ValueCallback with code 4. The Function1 overload sets the listener
    // directly instead.
    public final void setOnUp(Function0 f) {
        this.onUpListener = new ValueCallback(4, f);
    }

    // These overloads store the listener directly.
    public final void setOnDown(Function2 f) {
        this.onDownListener = f;
    }

    public final void setOnUp(Function1 f) {
        this.onUpListener = f;
    }

    public ViewManette(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        double[] initialValues = new double[10];
        for (int index = 0; index < 10; index++) {
            initialValues[index] = 0.0;
        }
        this.extremes = initialValues;
        this.mActivePointers = new SparseArray();
        this.listePointerId = new ArrayList();
        this.onCalibDone = UnitAction.INSTANCE_3;
        this.onMajOrigine = UnitAction.INSTANCE_5;
        this.onMajOrdres = UnitAction.INSTANCE_4;
        this.onUpListener = ByteHexFormatter.INSTANCE;
        this.onDownListener = PointLambda.INSTANCE;
        // The touch listener with code 2 is installed here, so touches reach it from construction
        // on.
        this.setOnTouchListener(new ControlTouchListener(2, this));
    }

    public final double getCoordonneeControle() {
        return this.coordonneeControle;
    }

    public final ArrayList<Integer> getListePointerID() {
        return this.listePointerId;
    }

    public final SparseArray<PointF> getMActivePointers() {
        return this.mActivePointers;
    }

    public final double getPositionMaxPx() {
        return this.positionMaxPx;
    }

    public final double getPositionMaxPxControle() {
        return this.positionMaxPxControle;
    }

    public final double getPositionMilieu() {
        return this.positionMilieu;
    }

    public final double getPositionMinPx() {
        return this.positionMinPx;
    }

    public final double getPositionMinPxControle() {
        return this.positionMinPxControle;
    }

    public final int getPourcentage() {
        return this.pourcentage;
    }

    public final double getRatioPXenMM() {
        return this.ratioPXenMM;
    }

    public final double getRatioPXenMMControle() {
        return this.ratioPXenMMControle;
    }

    public final boolean getSensXY() {
        return this.sensXY;
    }

    public final void setCoordonneeControle(double coordonneeControle) {
        this.coordonneeControle = coordonneeControle;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // getWidth and getHeight return 0 until the view has been laid out, so a call before
        // layout sets both bounds to 0.
        if (!this.sensXY) {
            this.positionMinPx = (double)this.getWidth();
            this.positionMaxPx = 0.0;
        } else {
            this.positionMinPx = (double)this.getHeight();
            this.positionMaxPx = 0.0;
        }
    }

    public final void setListePointerID(ArrayList<Integer> listePointerId) {
        this.listePointerId = listePointerId;
    }

    public final void setMActivePointers(SparseArray<PointF> mActivePointers) {
        this.mActivePointers = mActivePointers;
    }

    public final void setOnCalibDone(Function0 f) {
        this.onCalibDone = f;
    }

    public final void setOnMajOrdres(Function0 f) {
        this.onMajOrdres = f;
    }

    public final void setOnMajOrigine(Function0 f) {
        this.onMajOrigine = f;
    }

    public final void setPositionMaxPx(double positionMaxPx) {
        this.positionMaxPx = positionMaxPx;
    }

    public final void setPositionMaxPxControle(double positionMaxPxControle) {
        this.positionMaxPxControle = positionMaxPxControle;
    }

    public final void setPositionMilieu(double positionMilieu) {
        this.positionMilieu = positionMilieu;
    }

    public final void setPositionMinPx(double positionMinPx) {
        this.positionMinPx = positionMinPx;
    }

    public final void setPositionMinPxControle(double positionMinPxControle) {
        this.positionMinPxControle = positionMinPxControle;
    }

    public final void setPourcentage(int pourcentage) {
        this.pourcentage = pourcentage;
    }

    public final void setRatioPXenMM(double ratioPXenMM) {
        this.ratioPXenMM = ratioPXenMM;
    }

    public final void setRatioPXenMMControle(double ratioPXenMMControle) {
        this.ratioPXenMMControle = ratioPXenMMControle;
    }

    // Only stores the flag; the bounds keep their values until the next setLayoutParams.
    public final void setSensXY(boolean sensXY) {
        this.sensXY = sensXY;
    }
}
