/*
 * Routes touch events to one of four touch-driven controls, chosen by kind, with target as the
 * object whose state is changed. Kind 0 tracks a press on the plane button and passes it to the
 * BLE service. Kind 1 stores the touch position on a gyro view and fires its down, move or up
 * callback. Kind 2 tracks fingers on a stick view and either calibrates its stroke or turns the
 * position into a percentage. Kind 3 turns a slide on a touch strip into a value from 0 to 100.
 * Kinds 0 to 3 consume the event, and any other kind returns false so the event passes on.
 */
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
 * kind selects the branch in onTouch, and target must be an instance of the class that branch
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
        // Only kind 1 uses this; it stays null unless an event is present.
        Integer gyroAction = null;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                ActivityControleManette activityControleManette = (ActivityControleManette) target;
                // Throws at once if target is null, before any state is touched.
                Intrinsics.checkNotNullParameter(activityControleManette, "this$0");
                int actionMasked = motionEvent.getActionMasked();
                // Only DOWN and UP are handled; MOVE, CANCEL and extra-pointer actions change
                // nothing but are still consumed.
                if (actionMasked != MotionEvent.ACTION_DOWN) {
                    if (actionMasked == MotionEvent.ACTION_UP) {
                        // Release clears the second axis through the service and the pressed flag
                        // before touching the button view.
                        activityControleManette.getBleService().setSecondAxis(0);
                        activityControleManette.boutonPlaneAppuye = false;
                        View planeButton ;
                        planeButton = activityControleManette.mButtonPlane;
                        if (planeButton != null) {
                            planeButton.setPressed(false);
                        } else {
                            // If mButtonPlane was never set, this throws after the service and
                            // flag have already been updated, so only the visual state is skipped.
                            Intrinsics.throwUninitializedPropertyAccessException("mButtonPlane");
                            throw null;
                        }
                    }
                } else {
                    activityControleManette.boutonPlaneAppuye = true;
                    // Press writes 1 straight into byte 1 of the service's joystick bytes, while
                    // release goes through setSecondAxis(0).
                    activityControleManette.getBleService().joystickBytes[1] = (byte) 1;
                    View planeButton ;
                    planeButton = activityControleManette.mButtonPlane;
                    if (planeButton != null) {
                        planeButton.setPressed(true);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mButtonPlane");
                        throw null;
                    }
                }
                return true;
            case 1:
                ViewControleGyro viewControleGyro = (ViewControleGyro) target;
                Intrinsics.checkNotNullParameter(viewControleGyro, "this$0");
                // A null event leaves gyroAction null, so no branch runs and the event is still consumed.
                if (motionEvent != null) {
                    gyroAction = Integer.valueOf(motionEvent.getActionMasked());
                }
                // Down and move copy the coordinates before calling the callback, so the callback
                // reads the fresh positionX and positionY; up keeps the last position.
                if (gyroAction != null && gyroAction.intValue() == MotionEvent.ACTION_DOWN) {
                    viewControleGyro.positionX = motionEvent.getX();
                    viewControleGyro.positionY = motionEvent.getY();
                    viewControleGyro.onDown.invoke();
                } else if (gyroAction != null && gyroAction.intValue() == MotionEvent.ACTION_MOVE) {
                    viewControleGyro.positionX = motionEvent.getX();
                    viewControleGyro.positionY = motionEvent.getY();
                    viewControleGyro.onMove.invoke();
                } else if (gyroAction != null && gyroAction.intValue() == MotionEvent.ACTION_UP) {
                    viewControleGyro.onUp.invoke();
                }
                return true;
            case 2:
                ViewManette viewManette = (ViewManette) target;
                Intrinsics.checkNotNullParameter(viewManette, "this$0");
                // The action index names the finger that went down or up; for MOVE the loop below
                // reads every pointer instead.
                int actionIndex = motionEvent.getActionIndex();
                int pointerId = motionEvent.getPointerId(actionIndex);
                int stickAction = motionEvent.getActionMasked();
                // Only ACTION_DOWN and ACTION_UP are handled, not ACTION_POINTER_DOWN or
                // ACTION_POINTER_UP, so a second finger landing or lifting is not tracked here.
                if (stickAction == MotionEvent.ACTION_DOWN) {
                    PointF downPoint = new PointF();
                    downPoint.x = motionEvent.getX(actionIndex);
                    downPoint.y = motionEvent.getY(actionIndex);
                    // The point is kept in mActivePointers keyed by pointer id, and the id also
                    // goes into listePointerId; MOVE only updates fingers found in the map.
                    viewManette.mActivePointers.put(pointerId, downPoint);
                    viewManette.listePointerId.add(Integer.valueOf(pointerId));
                    AudioManager audioManager2 = AppContext.audioManager;
                    DebugLog.log("ondown");
                    viewManette.onDownListener.invoke(downPoint, pointerId);
                } else if (stickAction == MotionEvent.ACTION_UP) {
                    // Release zeroes pourcentage before onUpListener runs, so the listener sees 0.
                    viewManette.pourcentage = 0;
                    viewManette.mActivePointers.remove(pointerId);
                    // The id is boxed so that, on a List, remove matches by value rather than by
                    // index.
                    viewManette.listePointerId.remove(Integer.valueOf(pointerId));
                    viewManette.onUpListener.invoke(pointerId);
                } else if (stickAction == MotionEvent.ACTION_MOVE && viewManette.mActivePointers.size() != 0) {
                    int pointerCount = motionEvent.getPointerCount();
                    for (int pointerIndex = 0; pointerIndex < pointerCount; pointerIndex++) {
                        // indexOfKey is negative for ids not in the map, so fingers that did not
                        // go down on this view are skipped.
                        if (viewManette.mActivePointers.indexOfKey(motionEvent.getPointerId(pointerIndex)) >= 0) {
                            Object stored = viewManette.mActivePointers.get(motionEvent.getPointerId(pointerIndex));
                            Intrinsics.checkNotNullExpressionValue(stored, "get(...)");
                            // The stored PointF is updated in place, so the map always holds each
                            // finger's latest position.
                            PointF point = (PointF) stored;
                            point.x = motionEvent.getX(pointerIndex);
                            float y = motionEvent.getY(pointerIndex);
                            point.y = y;
                            float x = point.x;
                            boolean alongY = viewManette.sensXY;
                            double position;
                            // sensXY picks the measured axis: false uses x, true uses y.
                            if (!alongY) {
                                position = x;
                            } else {
                                position = y;
                            }
                            boolean inCalibration = viewManette.inCalibration;
                            // Calibration runs while inCalibration is set and calibrated is still
                            // false. When it finishes, calibrated becomes true and later moves go
                            // to the control branch, which also needs inCalibration to be false. If
                            // both flags are true, or both are false, moves change nothing.
                            if (inCalibration && !viewManette.calibrated) {
                                // Calibration: records the alternating extremes of the stroke around the middle
                                double middle = viewManette.positionMilieu;
                                // This is a dead band of 2.5 / ratioPXenMM around positionMilieu.
                                // With ratioPXenMM 0.1 the band is 25 px, so a middle of 400 gives
                                // bounds 375 and 425. A stroke only counts once it crosses the far
                                // bound.
                                double deadBand = 2.5d / viewManette.ratioPXenMM;
                                double upperBound = deadBand + middle;
                                double lowerBound = middle - deadBand;
                                double[] extremes = viewManette.extremes;
                                double sumMax = 0.0d;
                                // Extremes are collected until the array is full; the next move
                                // after that averages them instead of recording.
                                if (viewManette.extremeCount < extremes.length) {
                                    // Even slots look for a maximum, stored once the finger comes
                                    // back below lowerBound; odd slots look for a minimum, stored
                                    // once it passes upperBound, so slots alternate max, min, max,
                                    // min.
                                    if (viewManette.extremeCount % 2 == 0) {
                                        if (position > viewManette.positionMaxPx) {
                                            AudioManager audioManager3 = AppContext.audioManager;
                                            DebugLog.log(String.valueOf((int) position));
                                            viewManette.positionMaxPx = position;
                                        }
                                        if (position < lowerBound) {
                                            AudioManager audioManager4 = AppContext.audioManager;
                                            DebugLog.log(((int) upperBound) + " -> " + ((int) viewManette.positionMaxPx));
                                            int slot = viewManette.extremeCount;
                                            viewManette.extremeCount = slot + 1;
                                            extremes[slot] = viewManette.positionMaxPx;
                                            if (!viewManette.sensXY) {
                                                // After each stored extreme the search limits are
                                                // reset to the opposite ends, the view size along
                                                // the axis for the minimum and 0 for the maximum, so
                                                // the next stroke starts fresh.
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
                                            int slot = viewManette.extremeCount;
                                            viewManette.extremeCount = slot + 1;
                                            extremes[slot] = viewManette.positionMinPx;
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
                                    DebugLog.log(String.valueOf((int) middle));
                                    DebugLog.log(String.valueOf(viewManette.ratioPXenMM));
                                    // This is the last even index from 2 to length - 1. For ten
                                    // slots it is 8, so the pairs (2,3), (4,5), (6,7) and (8,9)
                                    // are summed and slots 0 and 1 are left out.
                                    int lastSlot = ProgressionUtilKt.getProgressionLastElement(2, extremes.length - 1, 2);
                                    double sumMin = 0.0d;
                                    if (2 <= lastSlot) {
                                        int slotIndex = 2;
                                        while (true) {
                                            sumMax += extremes[slotIndex];
                                            sumMin += extremes[slotIndex + 1];
                                            if (slotIndex == lastSlot) {
                                                break;
                                            }
                                            slotIndex += 2;
                                        }
                                    }
                                    // With ten slots holding maxima 400, 410, 390, 400 and minima
                                    // 200, 190, 210, 200 in slots 2 to 9, the averages are 400 and
                                    // 200 and amplitude is 200.
                                    viewManette.positionMaxPx = sumMax / 4.0d;
                                    viewManette.positionMinPx = sumMin / 4.0d;
                                    // amplitude is the divisor that turns a position into a
                                    // percentage in the control branch.
                                    viewManette.amplitude = viewManette.positionMaxPx - viewManette.positionMinPx;
                                    AudioManager audioManager8 = AppContext.audioManager;
                                    DebugLog.log(String.valueOf(viewManette.positionMaxPx));
                                    DebugLog.log(String.valueOf(viewManette.positionMinPx));
                                    // Resetting the count lets a later calibration fill the array
                                    // again from slot 0.
                                    viewManette.extremeCount = 0;
                                    // Both callbacks run before calibrated is set, so they still
                                    // see the view as uncalibrated.
                                    viewManette.onMajOrigine.invoke();
                                    viewManette.onCalibDone.invoke();
                                    viewManette.calibrated = true;
                                }
                            } else if (!inCalibration && viewManette.calibrated) {
                                // Control: maps the position inside the calibrated range to a percentage
                                double mainAxis;
                                double crossAxis;
                                if (!alongY) {
                                    mainAxis = x;
                                    crossAxis = y;
                                } else {
                                    mainAxis = y;
                                    crossAxis = x;
                                }
                                double minPx = viewManette.positionMinPx;
                                double marginMm = 10;
                                // A touch counts only inside the calibrated range widened by 10 /
                                // ratioPXenMM on each side. It must also lie inside the cross-axis
                                // range widened by 10 / ratioPXenMMControle.
                                double margin = marginMm / viewManette.ratioPXenMM;
                                // With ratioPXenMM 0.1 the margin is 100 px, so a calibrated range
                                // of 200 to 400 accepts main-axis positions strictly between 100
                                // and 500.
                                if (mainAxis > minPx - margin) {
                                    double maxPx = viewManette.positionMaxPx;
                                    if (mainAxis < margin + maxPx) {
                                        double minPxControle = viewManette.positionMinPxControle;
                                        double marginControle = marginMm / viewManette.ratioPXenMMControle;
                                        if (crossAxis > minPxControle - marginControle && crossAxis < marginControle + viewManette.positionMaxPxControle) {
                                            if (!alongY) {
                                                // Along x the percentage counts down from maxPx:
                                                // with range 200 to 400, x = 250 gives (400 - 250) /
                                                // 200 * 100 = 75. Along y it counts up from minPx,
                                                // so y = 250 gives 25.
                                                viewManette.pourcentage = (int) ((maxPx - position) / viewManette.amplitude * 100.0d);
                                            } else {
                                                viewManette.pourcentage = (int) ((position - minPx) / viewManette.amplitude * 100.0d);
                                            }
                                            int percent = viewManette.pourcentage;
                                            // The int cast truncates toward zero, and the margin
                                            // lets positions past the range through, so the value
                                            // is clamped before onMajOrdres reads it.
                                            if (percent > 100) {
                                                viewManette.pourcentage = 100;
                                            } else if (percent < 0) {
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
                ViewTactileHorizontal viewTactileHorizontal = (ViewTactileHorizontal) target;
                Intrinsics.checkNotNullParameter(viewTactileHorizontal, "this$0");
                // As with the stick, only ACTION_DOWN and ACTION_UP register or drop a finger.
                int tactileActionIndex = motionEvent.getActionIndex();
                int tactilePointerId = motionEvent.getPointerId(tactileActionIndex);
                AudioManager audioManager9 = AppContext.audioManager;
                DebugLog.log("ontouch");
                int tactileAction = motionEvent.getActionMasked();
                // Down stores the pointer and makes its position the origin for the non-absolute
                // modes. The absoluteOrigin modes measure from startX or startY instead.
                if (tactileAction == MotionEvent.ACTION_DOWN) {
                    PointF tactileDownPoint = new PointF();
                    tactileDownPoint.x = motionEvent.getX(tactileActionIndex);
                    tactileDownPoint.y = motionEvent.getY(tactileActionIndex);
                    viewTactileHorizontal.pointers.put(tactilePointerId, tactileDownPoint);
                    double downX = tactileDownPoint.x;
                    double downY = tactileDownPoint.y;
                    viewTactileHorizontal.originX = downX;
                    viewTactileHorizontal.originY = downY;
                    viewTactileHorizontal.onDown.invoke();
                } else if (tactileAction == MotionEvent.ACTION_UP) {
                    // Release zeroes value before onUp and drops the finger, so MOVE stops once
                    // none is tracked.
                    viewTactileHorizontal.value = 0;
                    viewTactileHorizontal.pointers.remove(tactilePointerId);
                    viewTactileHorizontal.onUp.invoke();
                } else if (tactileAction == MotionEvent.ACTION_MOVE && viewTactileHorizontal.pointers.size() != 0) {
                    int tactilePointerCount = motionEvent.getPointerCount();
                    for (int tactilePointerIndex = 0; tactilePointerIndex < tactilePointerCount; tactilePointerIndex++) {
                        if (viewTactileHorizontal.pointers.indexOfKey(motionEvent.getPointerId(tactilePointerIndex)) >= 0) {
                            Object tactileStored = viewTactileHorizontal.pointers.get(motionEvent.getPointerId(tactilePointerIndex));
                            Intrinsics.checkNotNullExpressionValue(tactileStored, "get(...)");
                            PointF tactilePoint = (PointF) tactileStored;
                            tactilePoint.x = motionEvent.getX(tactilePointerIndex);
                            tactilePoint.y = motionEvent.getY(tactilePointerIndex);
                            // vertical picks y instead of x as the measured coordinate.
                            double tactilePosition = tactilePoint.x;
                            if (viewTactileHorizontal.vertical) {
                                tactilePosition = tactilePoint.y;
                            }
                            // Horizontal measures rightward as position minus origin; vertical
                            // measures upward as origin minus position, since screen y grows
                            // downward.
                            if (!viewTactileHorizontal.vertical) {
                                if (viewTactileHorizontal.absoluteOrigin) {
                                    // The delta is divided by course and then multiplied by
                                    // 100. A 30 px move with course 100 gives 30.
                                    double delta = tactilePosition - viewTactileHorizontal.startX;
                                    double course = viewTactileHorizontal.course;
                                    double fraction = delta / course;
                                    double hundred = 100;
                                    // If course is 0 the division gives infinity or NaN, and the
                                    // int cast turns them into Integer.MAX_VALUE,
                                    // Integer.MIN_VALUE or 0, which the clamp below folds into 0
                                    // to 100.
                                    viewTactileHorizontal.value = (int) (fraction * hundred);
                                } else {
                                    double delta = tactilePosition - viewTactileHorizontal.originX;
                                    double course = viewTactileHorizontal.course;
                                    double fraction = delta / course;
                                    double hundred = 100;
                                    viewTactileHorizontal.value = (int) (fraction * hundred);
                                    // centered makes the down point read 50: with course 200, a 40
                                    // px move right gives 20 + 50 = 70, and 100 px left gives -50
                                    // + 50 = 0.
                                    if (viewTactileHorizontal.centered) {
                                        viewTactileHorizontal.value += 50;
                                    }
                                }
                            } else if (viewTactileHorizontal.absoluteOrigin) {
                                // With startY 500, a finger at 440 and course 120, value is 60 /
                                // 120 * 100 = 50.
                                double delta = viewTactileHorizontal.startY - tactilePosition;
                                double course = viewTactileHorizontal.course;
                                double fraction = delta / course;
                                double hundred = 100;
                                viewTactileHorizontal.value = (int) (fraction * hundred);
                            } else {
                                double delta = viewTactileHorizontal.originY - tactilePosition;
                                double course = viewTactileHorizontal.course;
                                double fraction = delta / course;
                                double hundred = 100;
                                viewTactileHorizontal.value = (int) (fraction * hundred);
                            }
                            int tactileValue = viewTactileHorizontal.value;
                            // Values are clamped to 0 to 100 before onMove, so callers never see a
                            // value outside that range.
                            if (tactileValue > 100) {
                                viewTactileHorizontal.value = 100;
                            } else if (tactileValue < 0) {
                                viewTactileHorizontal.value = 0;
                            }
                            viewTactileHorizontal.onMove.invoke();
                        }
                    }
                }
                return true;
            // Any other kind leaves the event unconsumed.
            default:
                return false;
        }
    }
}
