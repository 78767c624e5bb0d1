/*
 * Custom View that keeps a touch position and three replaceable callbacks named for touch down,
 * move and up. The constructor installs a ControlTouchListener (code 1) and starts every callback
 * at a UnitAction constant.
 */
package com.zalrivo.flyingapp;

import app.controls.AppContext;
import app.controls.ControlTouchListener;
import app.controls.UnitAction;
import kotlin.jvm.functions.Function0;
import app.controls.DebugLog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.View;

@SuppressLint("ClickableViewAccessibility")
public final class ViewControleGyro extends View {
    public static final int DEFAULT_FLAG;
    public float positionX;
    public float positionY;
    /**
     * Until a setter replaces them, onMove, onUp and onDown are UnitAction instances 1, 2 and 0.
     */
    public Function0 onMove;
    public Function0 onUp;
    public Function0 onDown;

    public ViewControleGyro(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        onMove = UnitAction.INSTANCE_1;
        onUp = UnitAction.INSTANCE_2;
        onDown = UnitAction.INSTANCE_0;
        AudioManager am = AppContext.audioManager;
        DebugLog.log("init"); // on fait afficher "init" dans le log

        // Setting the listener in the constructor means touches are handled as soon as the view is
        // built.
        this.setOnTouchListener(new ControlTouchListener(1,this));
    }

    public final float getPositionX() { // récupérer valeur
        return this.positionX;
    }

    public final float getPositionY() {
        return this.positionY;
    }

    public final void setOnDown(Function0 f) {
        this.onDown = f;
    }

    public final void setOnMove(Function0 f) {
        this.onMove = f;
    }

    public final void setOnUp(Function0 f) {
        this.onUp = f;
    }

    public final void setPositionX(float positionX) {
        this.positionX = positionX;
    }

    public final void setPositionY(float positionY) {
        this.positionY = positionY;
    }

    static {
        DEFAULT_FLAG = 0;
    }
}
