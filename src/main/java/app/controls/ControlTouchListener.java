package app.controls;

import android.graphics.PointF;
import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;

import com.zalrivo.flyingapp.ActivityControleManette;
import com.zalrivo.flyingapp.ViewControleGyro;
import com.zalrivo.flyingapp.ViewManette;
import com.zalrivo.flyingapp.ViewTactileHorizontal;
import kotlin.jvm.internal.Intrinsics;
import kotlin.internal.ProgressionUtilKt;

/**
 * Routes touch events by kind: 0 the plane button, 1 the gyro view, 2 a ViewManette stick, 3 a
 * ViewTactileHorizontal, and any other value the delegate. target must have the type its kind
 * casts to, or the cast throws ClassCastException.
 */
public final class ControlTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public ControlTouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Integer num = null;
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ActivityControleManette activityControleManette = (ActivityControleManette) obj;
                Intrinsics.checkNotNullParameter(activityControleManette, "this$0");
                // Only ACTION_DOWN (0) and ACTION_UP (1) change state here. Moves and other
                // actions fall through, and the true return still consumes them.
                int actionMasked = motionEvent.getActionMasked();
                if (actionMasked != 0) {
                    if (actionMasked == 1) {
                        activityControleManette.getBleService().setSecondAxis(0);
                        activityControleManette.flagNonUtilise3 = false;
                        View view2 ;
                        view2 = activityControleManette.mButtonPlane;
                        if (view2 != null) {
                            view2.setPressed(false);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mButtonPlane");
                            throw null;
                        }
                    }
                } else {
                    activityControleManette.flagNonUtilise3 = true;
                    activityControleManette.getBleService().joystickBytes[1] = (byte) 1;
                    View view3 ;
                    view3 = activityControleManette.mButtonPlane;
                    if (view3 != null) {
                        view3.setPressed(true);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mButtonPlane");
                        throw null;
                    }
                }
                // Returning true on ACTION_DOWN keeps the rest of the gesture coming to this
                // listener, including the ACTION_UP that releases the button.
                return true;
            case 1:
                ViewControleGyro viewControleGyro = (ViewControleGyro) obj;
                Intrinsics.checkNotNullParameter(viewControleGyro, "this$0");
                // A null event leaves num null, so no branch runs and the event is still consumed.
                if (motionEvent != null) {
                    num = Integer.valueOf(motionEvent.getActionMasked());
                }
                if (num != null && num.intValue() == 0) {
                    viewControleGyro.positionX = motionEvent.getX();
                    viewControleGyro.positionY = motionEvent.getY();
                    viewControleGyro.onDown.invoke();
                } else if (num != null && num.intValue() == 2) {
                    viewControleGyro.positionX = motionEvent.getX();
                    viewControleGyro.positionY = motionEvent.getY();
                    viewControleGyro.onMove.invoke();
                } else if (num != null && num.intValue() == 1) {
                    // ACTION_UP keeps the last stored position. Only down and move overwrite
                    // positionX and positionY.
                    viewControleGyro.onUp.invoke();
                }
                return true;
            case 2:
                ViewManette viewManette = (ViewManette) obj;
                Intrinsics.checkNotNullParameter(viewManette, "this$0");
                // Pointer ids stay stable across events, while indexes can change between events.
                // That is why the maps are keyed by id.
                int actionIndex = motionEvent.getActionIndex();
                int pointerId = motionEvent.getPointerId(actionIndex);
                int actionMasked2 = motionEvent.getActionMasked();
                // Only ACTION_DOWN (the first finger) adds a pointer, and only ACTION_UP (the last
                // finger) removes one. Pointer-down and pointer-up actions (5 and 6) are not
                // handled here.
                if (actionMasked2 == 0) {
                    PointF pointF = new PointF();
                    pointF.x = motionEvent.getX(actionIndex);
                    pointF.y = motionEvent.getY(actionIndex);
                    viewManette.mActivePointers.put(pointerId, pointF);
                    viewManette.listePointerId.add(Integer.valueOf(pointerId));
                    AudioManager audioManager2 = AppContext.audioManager;
                    DebugLog.log("ondown");
                    viewManette.onDownListener.invoke(pointF, pointerId);
                } else if (actionMasked2 == 1) {
                    // The percentage is zeroed before onUpListener runs, so the listener sees 0.
                    viewManette.pourcentage = 0;
                    viewManette.mActivePointers.remove(pointerId);
                    viewManette.listePointerId.remove(Integer.valueOf(pointerId));
                    viewManette.onUpListener.invoke(pointerId);
                } else if (actionMasked2 == 2 && viewManette.mActivePointers.size() != 0) {
                    int pointerCount = motionEvent.getPointerCount();
                    for (int i3 = 0; i3 < pointerCount; i3++) {
                        // Pointers missing from mActivePointers are skipped. The stored PointF is
                        // updated in place, so the map holds the latest position.
                        if (viewManette.mActivePointers.indexOfKey(motionEvent.getPointerId(i3)) >= 0) {
                            Object obj2 = viewManette.mActivePointers.get(motionEvent.getPointerId(i3));
                            Intrinsics.checkNotNullExpressionValue(obj2, "get(...)");
                            PointF pointF2 = (PointF) obj2;
                            pointF2.x = motionEvent.getX(i3);
                            float f3 = motionEvent.getY(i3);
                            pointF2.y = f3;
                            float f2 = pointF2.x;
                            // sensXY picks the main axis: false uses x and true uses y.
                            boolean z2 = viewManette.sensXY;
                            double position;
                            if (!z2) {
                                position = f2;
                            } else {
                                position = f3;
                            }
                            boolean z3 = viewManette.touching;
                            // Calibration runs while touching is set and calibrating is still
                            // false. When it finishes, calibrating becomes true and later moves go
                            // to the control branch, which also needs touching to be false. If
                            // both flags are true, or both are false, moves change nothing.
                            if (z3 && !viewManette.calibrating) {
                                // Calibration: records the alternating extremes of the stroke around the middle
                                double d3 = viewManette.positionMiddle;
                                // This is a dead band of 2.5 / ratioPxToMm around positionMiddle.
                                // With ratioPxToMm 0.1 the band is 25 px, so a middle of 400 gives
                                // bounds 375 and 425. A stroke only counts once it crosses the far
                                // bound.
                                double d4 = 2.5d / viewManette.ratioPxToMm;
                                double upperBound = d4 + d3;
                                double lowerBound = d3 - d4;
                                double[] dArr = viewManette.values;
                                double sumMax = 0.0d;
                                if (viewManette.activePointerCount < dArr.length) {
                                    // Even slots of values record peaks (the largest position) and
                                    // odd slots record troughs. Crossing the opposite bound stores
                                    // the extreme and advances the counter, which flips the
                                    // parity.
                                    if (viewManette.activePointerCount % 2 == 0) {
                                        if (position > viewManette.positionMaxPx) {
                                            AudioManager audioManager3 = AppContext.audioManager;
                                            DebugLog.log(String.valueOf((int) position));
                                            viewManette.positionMaxPx = position;
                                        }
                                        if (position < lowerBound) {
                                            AudioManager audioManager4 = AppContext.audioManager;
                                            DebugLog.log(((int) upperBound) + " -> " + ((int) viewManette.positionMaxPx));
                                            int i4 = viewManette.activePointerCount;
                                            viewManette.activePointerCount = i4 + 1;
                                            dArr[i4] = viewManette.positionMaxPx;
                                            if (!viewManette.sensXY) {
                                                // Resetting min to the full view size and max to 0
                                                // makes the first sample of the next stroke always
                                                // replace the extreme being tracked.
                                                viewManette.positionMinPx = viewManette.getWidth();
                                                viewManette.positionMaxPx = 0.0d;
                                            } else {
                                                viewManette.positionMinPx = viewManette.getHeight();
                                                viewManette.positionMaxPx = 0.0d;
                                            }
                                        }
                                    } else {
                                        if (position < viewManette.positionMinPx) {
                                            AudioManager audioManager5 = AppContext.audioManager;
                                            DebugLog.log(String.valueOf((int) position));
                                            viewManette.positionMinPx = position;
                                        }
                                        if (position > upperBound) {
                                            AudioManager audioManager6 = AppContext.audioManager;
                                            DebugLog.log(((int) viewManette.positionMinPx) + " <- " + ((int) lowerBound));
                                            int i5 = viewManette.activePointerCount;
                                            viewManette.activePointerCount = i5 + 1;
                                            dArr[i5] = viewManette.positionMinPx;
                                            if (!viewManette.sensXY) {
                                                viewManette.positionMinPx = viewManette.getWidth();
                                                viewManette.positionMaxPx = 0.0d;
                                            } else {
                                                viewManette.positionMinPx = viewManette.getHeight();
                                                viewManette.positionMaxPx = 0.0d;
                                            }
                                        }
                                    }
                                } else {
                                    AudioManager audioManager7 = AppContext.audioManager;
                                    DebugLog.log(String.valueOf((int) d3));
                                    DebugLog.log(String.valueOf(viewManette.ratioPxToMm));
                                    // The loop sums maxima at even indexes and minima at the odd
                                    // index after each, starting at index 2, so the first stored
                                    // pair is left out. Dividing by a fixed 4 gives a mean only
                                    // when exactly four pairs are summed.
                                    int length = ProgressionUtilKt.getProgressionLastElement(2, dArr.length - 1, 2);
                                    double d5 = 0.0d;
                                    if (2 <= length) {
                                        int i6 = 2;
                                        while (true) {
                                            sumMax += dArr[i6];
                                            d5 += dArr[i6 + 1];
                                            if (i6 == length) {
                                                break;
                                            }
                                            i6 += 2;
                                        }
                                    }
                                    viewManette.positionMaxPx = sumMax / 4.0d;
                                    viewManette.positionMinPx = d5 / 4.0d;
                                    // amplitude is the denominator of the control percentage.
                                    // Equal averages make it 0.
                                    viewManette.amplitude = viewManette.positionMaxPx - viewManette.positionMinPx;
                                    AudioManager audioManager8 = AppContext.audioManager;
                                    DebugLog.log(String.valueOf(viewManette.positionMaxPx));
                                    DebugLog.log(String.valueOf(viewManette.positionMinPx));
                                    // Resetting the counter lets a later calibration start again
                                    // from slot 0.
                                    viewManette.activePointerCount = 0;
                                    viewManette.onMajOrigine.invoke();
                                    viewManette.onCalibDone.invoke();
                                    // This flag is set last, after both callbacks have run.
                                    viewManette.calibrating = true;
                                }
                            } else if (!z3 && viewManette.calibrating) {
                                // Control: maps the position inside the calibrated range to a percentage
                                double mainAxis;
                                double crossAxis;
                                if (!z2) {
                                    mainAxis = f2;
                                    crossAxis = f3;
                                } else {
                                    mainAxis = f3;
                                    crossAxis = f2;
                                }
                                double minPx = viewManette.positionMinPx;
                                double d6 = 10;
                                // A touch counts only inside the calibrated range widened by 10 /
                                // ratioPxToMm on each side. It must also lie inside the cross-axis
                                // range widened by 10 / ratioPxToMmControle.
                                double margin = d6 / viewManette.ratioPxToMm;
                                if (mainAxis > minPx - margin) {
                                    double maxPx = viewManette.positionMaxPx;
                                    if (mainAxis < margin + maxPx) {
                                        double minPxControle = viewManette.positionMinPxControle;
                                        double marginControle = d6 / viewManette.ratioPxToMmControle;
                                        if (crossAxis > minPxControle - marginControle && crossAxis < marginControle + viewManette.positionMaxPxControle) {
                                            // On x the percentage counts from the max side. With
                                            // min 200, max 600 (amplitude 400) and position 500, x
                                            // gives 25 and y gives 75. The int cast truncates
                                            // toward zero.
                                            if (!z2) {
                                                viewManette.pourcentage = (int) ((maxPx - position) / viewManette.amplitude * 100.0d);
                                            } else {
                                                viewManette.pourcentage = (int) ((position - minPx) / viewManette.amplitude * 100.0d);
                                            }
                                            // The margins let positions outside min..max through,
                                            // so values can go past either end before this clamp.
                                            // A zero amplitude gives infinity or NaN, which the
                                            // cast turns into Integer.MAX_VALUE, MIN_VALUE or 0;
                                            // the clamp then limits the result.
                                            int i7 = viewManette.pourcentage;
                                            if (i7 > 100) {
                                                viewManette.pourcentage = 100;
                                            } else if (i7 < 0) {
                                                viewManette.pourcentage = 0;
                                            }
                                            viewManette.onMajOrdres.invoke();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return true;
            case 3:
                ViewTactileHorizontal viewTactileHorizontal = (ViewTactileHorizontal) obj;
                Intrinsics.checkNotNullParameter(viewTactileHorizontal, "this$0");
                int actionIndex2 = motionEvent.getActionIndex();
                int pointerId2 = motionEvent.getPointerId(actionIndex2);
                AudioManager audioManager9 = AppContext.audioManager;
                DebugLog.log("ontouch");
                int actionMasked3 = motionEvent.getActionMasked();
                // Down stores the pointer and makes its position the origin for the non-absolute
                // modes. The absoluteOrigin modes measure from startX or startY instead.
                if (actionMasked3 == 0) {
                    PointF pointF3 = new PointF();
                    pointF3.x = motionEvent.getX(actionIndex2);
                    pointF3.y = motionEvent.getY(actionIndex2);
                    viewTactileHorizontal.pointers.put(pointerId2, pointF3);
                    double d20 = pointF3.x;
                    double d21 = pointF3.y;
                    viewTactileHorizontal.originX = d20;
                    viewTactileHorizontal.originY = d21;
                    viewTactileHorizontal.onDown.invoke();
                } else if (actionMasked3 == 1) {
                    // value is zeroed before onUp runs.
                    viewTactileHorizontal.value = 0;
                    viewTactileHorizontal.pointers.remove(pointerId2);
                    viewTactileHorizontal.onUp.invoke();
                } else if (actionMasked3 == 2 && viewTactileHorizontal.pointers.size() != 0) {
                    int pointerCount2 = motionEvent.getPointerCount();
                    for (int i8 = 0; i8 < pointerCount2; i8++) {
                        if (viewTactileHorizontal.pointers.indexOfKey(motionEvent.getPointerId(i8)) >= 0) {
                            Object obj3 = viewTactileHorizontal.pointers.get(motionEvent.getPointerId(i8));
                            Intrinsics.checkNotNullExpressionValue(obj3, "get(...)");
                            PointF pointF4 = (PointF) obj3;
                            pointF4.x = motionEvent.getX(i8);
                            pointF4.y = motionEvent.getY(i8);
                            double d22 = pointF4.x;
                            if (viewTactileHorizontal.vertical) {
                                d22 = pointF4.y;
                            }
                            if (!viewTactileHorizontal.vertical) {
                                if (viewTactileHorizontal.absoluteOrigin) {
                                    // The delta is divided by course and then multiplied by
                                    // 100. A 30 px move with course 100 gives 30.
                                    double d23 = d22 - viewTactileHorizontal.startX;
                                    double d24 = viewTactileHorizontal.course;
                                    double d25 = d23 / d24;
                                    double d26 = 100;
                                    viewTactileHorizontal.value = (int) (d25 * d26);
                                } else {
                                    double d27 = d22 - viewTactileHorizontal.originX;
                                    double d28 = viewTactileHorizontal.course;
                                    double d29 = d27 / d28;
                                    double d30 = 100;
                                    viewTactileHorizontal.value = (int) (d29 * d30);
                                    // centered adds 50 after scaling, so the touch origin maps to
                                    // 50. A move back past the origin can then still give a value
                                    // above 0.
                                    if (viewTactileHorizontal.centered) {
                                        viewTactileHorizontal.value += 50;
                                    }
                                }
                            } else if (viewTactileHorizontal.absoluteOrigin) {
                                // Vertical deltas are start minus y, so moving up (toward smaller
                                // y) gives a positive value.
                                double d31 = viewTactileHorizontal.startY - d22;
                                double d32 = viewTactileHorizontal.course;
                                double d33 = d31 / d32;
                                double d34 = 100;
                                viewTactileHorizontal.value = (int) (d33 * d34);
                            } else {
                                double d35 = viewTactileHorizontal.originY - d22;
                                double d36 = viewTactileHorizontal.course;
                                double d37 = d35 / d36;
                                double d38 = 100;
                                viewTactileHorizontal.value = (int) (d37 * d38);
                            }
                            // The value is clamped to 0..100 before onMove. Without centered, any
                            // move in the negative direction ends at 0.
                            int i9 = viewTactileHorizontal.value;
                            if (i9 > 100) {
                                viewTactileHorizontal.value = 100;
                            } else if (i9 < 0) {
                                viewTactileHorizontal.value = 0;
                            }
                            viewTactileHorizontal.onMove.invoke();
                        }
                    }
                }
                return true;
            default:
                return false;
        }
    }
}
