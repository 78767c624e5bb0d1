/*
 * Runs one step of the on-screen controller handling or its calibration sequence, chosen by kind,
 * as a no-argument Kotlin callback bound to an ActivityControleManette. invoke hands every call to
 * runStep, whose switch reads and writes the activity's speed control mViewVitesse, direction
 * control mViewDirection, needle paths and canvas, and pushes axis values through the activity's
 * BLE service. Several branches also move the activity's etatCalibration state and call
 * appliquerEtat. The default step and kind 8 form a chain through the direction control's
 * setOnCalibDone callback, and between them they set the two flags that open the BLE sends in
 * kinds 0 and 3.
 */
package app.controls;

import android.media.AudioManager;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrivo.flyingapp.ActivityControleManette;
import com.zalrivo.flyingapp.R;
import com.zalrivo.flyingapp.ServiceBLE;
import com.zalrivo.flyingapp.ViewManette;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Extends Lambda with arity 0 and implements Function0, so an instance can be passed wherever a
 * Kotlin () -> Unit is expected, as setOnCalibDone does in the last two branches.
 */
public final class ControllerCalibration extends Lambda implements Function0 {
    /**
     * Selects the branch of runStep: 0 through 8 each have their own case, and any other value
     * runs the default first-calibration step.
     */
    public final int kind;
    /**
     * Screen whose views, flags and BLE service every branch reads or changes.
     */
    public final ActivityControleManette activity;

    @Override
    public final Object invoke() {
        Unit result = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                runStep();
                return result;
            case 1:
                runStep();
                return result;
            case 2:
                runStep();
                return result;
            case 3:
                runStep();
                return result;
            case 4:
                runStep();
                return result;
            case 5:
                runStep();
                return result;
            case 6:
                runStep();
                return result;
            case 7:
                runStep();
                return result;
            case 8:
                runStep();
                return result;
            default:
                runStep();
                return result;
        }
    }

    /**
     * Views on the activity are lateinit-style fields: when one is null the branch throws
     * UninitializedPropertyAccessException naming it, and the throw null after each such call is
     * never reached.
     */
    public final void runStep() {
        switch (this.kind) {
            case 0:
                ActivityControleManette activityControleManette = this.activity;
                // While boutonPlaneAppuye is set, speed changes are ignored entirely.
                if (activityControleManette.boutonPlaneAppuye) {
                    return;
                }
                ViewManette viewManette = activityControleManette.mViewVitesse;
                if (viewManette == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewVitesse");
                    throw null;
                }
                // Maps the speed control's 15..85 span onto 0..100, with dead bands at both ends;
                // a reading of 50 gives (50-15)/70*100 = 50, and 16 gives 1.43, truncated to 1.
                int pourcentage;
                if (viewManette.getPourcentage() < 15) {
                    pourcentage = 0;
                } else {
                    ViewManette viewManette2 = activityControleManette.mViewVitesse;
                    if (viewManette2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewVitesse");
                        throw null;
                    }
                    if (viewManette2.getPourcentage() > 85) {
                        pourcentage = 100;
                    } else {
                        ViewManette viewManette3 = activityControleManette.mViewVitesse;
                        if (viewManette3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mViewVitesse");
                            throw null;
                        }
                        pourcentage = (int) ((viewManette3.getPourcentage() - 15.0) / 70.0 * 100.0);
                    }
                }
                NeedlePath needlePath = activityControleManette.pathGraduationLignePuissance;
                if (needlePath == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathGraduationLignePuissance");
                    throw null;
                }
                // The needle shows the mapped value even before calibration finishes; only the BLE
                // send below is gated.
                needlePath.setPercent(pourcentage);
                DrawingView drawingView = activityControleManette.canvasControles;
                if (drawingView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("canvasControles");
                    throw null;
                }
                drawingView.redraw();
                // The default step sets vitesseCalibree and step 8 sets directionCalibree, so
                // nothing is sent until both calibration steps have run.
                if (activityControleManette.vitesseCalibree && activityControleManette.directionCalibree) {
                    activityControleManette.getBleService().setSecondAxis(pourcentage);
                    return;
                }
                return;
            case 1:
                AudioManager audioManager = AppContext.audioManager;
                SparseArray sparseArray = this.activity.mActivePointers;
                if (sparseArray == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mActivePointers");
                    throw null;
                }
                // Logs how many pointers are active, then snaps the speed control, its needle and
                // the canvas back to 0.
                DebugLog.log(String.valueOf(sparseArray.size()));
                ViewManette viewManette4 = this.activity.mViewVitesse;
                if (viewManette4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewVitesse");
                    throw null;
                }
                viewManette4.setPourcentage(0);
                NeedlePath needlePath2 = this.activity.pathGraduationLignePuissance;
                if (needlePath2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathGraduationLignePuissance");
                    throw null;
                }
                needlePath2.setPercent(0);
                DrawingView drawingView2 = this.activity.canvasControles;
                if (drawingView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("canvasControles");
                    throw null;
                }
                drawingView2.redraw();
                // Unlike kind 0, this send has no calibration-flag check, so the reset reaches the
                // BLE service at any time, using the value read back from the control after
                // setPourcentage(0).
                ServiceBLE bleService = this.activity.getBleService();
                ViewManette viewManette5 = this.activity.mViewVitesse;
                if (viewManette5 != null) {
                    bleService.setSecondAxis(viewManette5.getPourcentage());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewVitesse");
                    throw null;
                }
            case 2:
                ActivityControleManette activityControleManette4 = this.activity;
                ViewManette viewManette6 = activityControleManette4.mViewDirection;
                if (viewManette6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDirection");
                    throw null;
                }
                ViewManette viewManette7 = activityControleManette4.mViewVitesse;
                if (viewManette7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewVitesse");
                    throw null;
                }
                // Copies the speed control's pixel travel limits onto the direction control's
                // positionMinPxControle and positionMaxPxControle, so both controls share one
                // span.
                double positionMinPx = viewManette7.getPositionMinPx();
                ActivityControleManette activityControleManette5 = this.activity;
                ViewManette viewManette8 = activityControleManette5.mViewVitesse;
                if (viewManette8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewVitesse");
                    throw null;
                }
                double positionMaxPx = viewManette8.getPositionMaxPx();
                viewManette6.positionMinPxControle = positionMinPx;
                viewManette6.positionMaxPxControle = positionMaxPx;
                // positionnerVerticalement runs only when synchroniserManettes(false) returns
                // true.
                if (activityControleManette5.synchroniserManettes(false)) {
                    activityControleManette5.positionnerVerticalement();
                    return;
                }
                return;
            case 3:
                ViewManette viewManetteDirection = this.activity.mViewDirection;
                if (viewManetteDirection == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDirection");
                    throw null;
                }
                // Deviation of the direction control from its center of 50; getPourcentage is an
                // int here, so readings 36 to 64 give a deviation under 15 and land in the
                // centered branch.
                int distance = Math.abs(viewManetteDirection.getPourcentage() - 50);
                // Three bands: deviation 15..40 scales, above 40 turns fully, below 15 centers. A
                // reading of 80 gives deviation 30 and 15/25*1*50+50 = 80; a reading of 30 gives
                // deviation 20 and 0.2*-1*50+50 = 40. At deviation 15 the result is 50 and at 40
                // it is 0 or 100, so the bands meet without a jump.
                if (15 <= distance && distance < 41) {
                    double center = 50;
                    ViewManette viewManette9 = this.activity.mViewDirection;
                    if (viewManette9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewDirection");
                        throw null;
                    }
                    // Maps the 15..40 deviation linearly onto 0..50 around the center
                    int direction = (int) ((distance - 15) / 25.0 * Math.signum(viewManette9.getPourcentage() - 50.0) * 50.0 + center);
                    ActivityControleManette activityManette2 = this.activity;
                    // Both calibration flags gate only the BLE send; the needle below is updated
                    // either way.
                    if (activityManette2.vitesseCalibree && activityManette2.directionCalibree) {
                        AudioManager audioManager2 = AppContext.audioManager;
                        DebugLog.logTurn();
                        this.activity.getBleService().setFirstAxis(direction);
                    }
                    NeedlePath needlePath3 = this.activity.pathGraduationLigneDirection;
                    if (needlePath3 != null) {
                        needlePath3.setPercent(direction);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("pathGraduationLigneDirection");
                        throw null;
                    }
                } else if (distance > 40) {
                    ViewManette viewManetteLimit = this.activity.mViewDirection;
                    if (viewManetteLimit == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewDirection");
                        throw null;
                    }
                    int fullTurn;
                    // A deviation over 40 means a reading above 90 or below 10, so comparing with
                    // 50 picks the side.
                    if (viewManetteLimit.getPourcentage() > 50) {
                        fullTurn = 100;
                    } else {
                        fullTurn = 0;
                    }
                    ActivityControleManette activityManette3 = this.activity;
                    if (activityManette3.vitesseCalibree && activityManette3.directionCalibree) {
                        AudioManager audioManager3 = AppContext.audioManager;
                        DebugLog.logTurn();
                        this.activity.getBleService().setFirstAxis(fullTurn);
                    }
                    NeedlePath needlePath4 = this.activity.pathGraduationLigneDirection;
                    if (needlePath4 != null) {
                        needlePath4.setPercent(fullTurn);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("pathGraduationLigneDirection");
                        throw null;
                    }
                } else {
                    // Centered branch: the BLE first axis gets 50 when calibrated, and the needle
                    // gets 50 in any case.
                    AudioManager audioManager4 = AppContext.audioManager;
                    DebugLog.logCenter();
                    ActivityControleManette activityManette4 = this.activity;
                    if (activityManette4.vitesseCalibree && activityManette4.directionCalibree) {
                        activityManette4.getBleService().setFirstAxis(50);
                    }
                    NeedlePath needlePath5 = this.activity.pathGraduationLigneDirection;
                    if (needlePath5 != null) {
                        needlePath5.setPercent(50);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("pathGraduationLigneDirection");
                        throw null;
                    }
                }
                // The canvas is redrawn once, after whichever band ran.
                DrawingView drawingView3 = this.activity.canvasControles;
                if (drawingView3 != null) {
                    drawingView3.redraw();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("canvasControles");
                    throw null;
                }
            case 4:
                AudioManager audioManager5 = AppContext.audioManager;
                SparseArray sparseArray2 = this.activity.mActivePointers;
                if (sparseArray2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mActivePointers");
                    throw null;
                }
                // Resets the direction control, its needle and the BLE first axis to the center
                // value 50 after logging the active pointer count; the send here has no
                // calibration-flag check.
                DebugLog.log(String.valueOf(sparseArray2.size()));
                DebugLog.logCenter();
                ViewManette viewManette10 = this.activity.mViewDirection;
                if (viewManette10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDirection");
                    throw null;
                }
                viewManette10.setPourcentage(50);
                NeedlePath needlePath6 = this.activity.pathGraduationLigneDirection;
                if (needlePath6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathGraduationLigneDirection");
                    throw null;
                }
                needlePath6.setPercent(50);
                DrawingView drawingView4 = this.activity.canvasControles;
                if (drawingView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("canvasControles");
                    throw null;
                }
                drawingView4.redraw();
                this.activity.getBleService().setFirstAxis(50);
                return;
            case 5:
                ViewManette viewManette11 = this.activity.mViewDirection;
                if (viewManette11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDirection");
                    throw null;
                }
                double maxPx = viewManette11.getPositionMaxPx();
                ViewManette viewManette21 = this.activity.mViewDirection;
                if (viewManette21 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDirection");
                    throw null;
                }
                // Finds the horizontal middle of the direction control's travel: half the span
                // between its min and max pixel positions, added to the min and then to the view's
                // getX(). Min 100, max 300 and getX 40 give 100 + 100 + 40 = 240.
                double halfWidth = (maxPx - viewManette21.getPositionMinPx()) / 2.0d;
                ViewManette viewManette12 = this.activity.mViewDirection;
                if (viewManette12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDirection");
                    throw null;
                }
                double midpoint = viewManette12.getPositionMinPx() + halfWidth;
                ViewManette viewManette13 = this.activity.mViewDirection;
                if (viewManette13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDirection");
                    throw null;
                }
                double x = midpoint + viewManette13.getX();
                ActivityControleManette activityControleManette6 = this.activity;
                ViewManette viewManette14 = activityControleManette6.mViewVitesse;
                if (viewManette14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewVitesse");
                    throw null;
                }
                double scale = activityControleManette6.xMmPerPixel;
                // Puts the speed control's limits below that middle by 84.9 and 77.7 divided by
                // xMmPerPixel; with a positive xMmPerPixel the min stays below the max. With x at
                // 500 and xMmPerPixel at 0.5, the limits are 330.2 and 344.6.
                viewManette14.positionMinPxControle = x - 84.9 / scale;
                viewManette14.positionMaxPxControle = x - 77.7 / scale;
                // positionnerVues runs only when synchroniserManettes(false) reports true.
                if (activityControleManette6.synchroniserManettes(false)) {
                    activityControleManette6.positionnerVues();
                    return;
                }
                return;
            case 6:
                ActivityControleManette activityControleManette7 = this.activity;
                // Moves etatCalibration from 10 to 15 and applies it only when
                // synchroniserManettes(true) agrees. In any other state the && skips
                // synchroniserManettes entirely, so once the state has moved, further calls do
                // nothing.
                if (activityControleManette7.etatCalibration == 10 && activityControleManette7.synchroniserManettes(true)) {
                    activityControleManette7.etatCalibration = 15;
                    activityControleManette7.appliquerEtat();
                    return;
                }
                return;
            case 7:
                ActivityControleManette activityControleManette8 = this.activity;
                // Identical to kind 6: the same guarded 10-to-15 transition followed by
                // appliquerEtat.
                if (activityControleManette8.etatCalibration == 10 && activityControleManette8.synchroniserManettes(true)) {
                    activityControleManette8.etatCalibration = 15;
                    activityControleManette8.appliquerEtat();
                    return;
                }
                return;
            // Last calibration step, installed as the direction control's callback by the default
            // step. It sets directionCalibree, so the speed axis can now reach the BLE service.
            case 8:
                this.activity.directionCalibree = true;
                ViewManette viewManette15 = this.activity.mViewVitesse;
                if (viewManette15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewVitesse");
                    throw null;
                }
                // inCalibration is toggled rather than set, so running this step twice restores the
                // previous value.
                viewManette15.inCalibration = !viewManette15.inCalibration;
                ViewManette viewManette16 = this.activity.mViewDirection;
                if (viewManette16 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDirection");
                    throw null;
                }
                // ^= true flips the flag the same way the ! does for the speed control above.
                viewManette16.inCalibration ^= true;
                DrawingView drawingView5 = this.activity.canvasControles;
                if (drawingView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("canvasControles");
                    throw null;
                }
                // Turns off the canvas overlay and turns on the tracks for the calibrated view.
                drawingView5.showOverlay = false;
                drawingView5.showTracks = true;
                ActivityControleManette activityControleManette9 = this.activity;
                // etatCalibration becomes 25 before the arrows and action text are hidden and
                // appliquerEtat is called.
                activityControleManette9.etatCalibration = 25;
                ImageView imageView = activityControleManette9.mImageFlecheGauche;
                if (imageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mImageFlecheGauche");
                    throw null;
                }
                // clearAnimation comes before GONE, so any running blink on the arrow is stopped
                // as well as hidden.
                imageView.clearAnimation();
                imageView.setVisibility(View.GONE);
                ImageView imageView2 = this.activity.mImageFlecheDroite;
                if (imageView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mImageFlecheDroite");
                    throw null;
                }
                imageView2.clearAnimation();
                imageView2.setVisibility(View.GONE);
                View view = this.activity.mTextAction;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTextAction");
                    throw null;
                }
                view.setVisibility(View.GONE);
                this.activity.appliquerEtat();
                ActivityControleManette activityControleManette10 = this.activity;
                ViewManette viewManette17 = activityControleManette10.mViewDirection;
                if (viewManette17 != null) {
                    // The direction control's calibration-done callback becomes
                    // ConstantFunction.FUNCTION_3 in place of this step.
                    viewManette17.setOnCalibDone(ConstantFunction.FUNCTION_3);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDirection");
                    throw null;
                }
            // First calibration step. It toggles inCalibration on the direction control, sets
            // vitesseCalibree, hides the up arrow, shows the step-2 text and left arrow, and
            // chains the next callbacks.
            default:
                ActivityControleManette activityControleManette11 = this.activity;
                ViewManette viewManette18 = activityControleManette11.mViewDirection;
                if (viewManette18 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDirection");
                    throw null;
                }
                // The direction control's flag is flipped, not forced to true, so its new value
                // depends on its value before this step.
                viewManette18.inCalibration = !viewManette18.inCalibration;
                activityControleManette11.vitesseCalibree = true;
                ImageView imageView3 = activityControleManette11.mImageFlecheHaut;
                if (imageView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mImageFlecheHaut");
                    throw null;
                }
                imageView3.clearAnimation();
                imageView3.setVisibility(View.GONE);
                TextView textView = this.activity.mTextAction;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTextAction");
                    throw null;
                }
                ActivityControleManette activityControleManette12 = this.activity;
                // The step-2 text comes from string resources, and checkNotNullExpressionValue
                // throws if getString returned null.
                String string = activityControleManette12.getString(R.string.texte_calibrage_etape_2_bas);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                activityControleManette12.afficherTexte(textView, string);
                ImageView imageView4 = this.activity.mImageFlecheGauche;
                if (imageView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mImageFlecheGauche");
                    throw null;
                }
                CurvePath curvePath = this.activity.pathTelecommande;
                if (curvePath == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathTelecommande");
                    throw null;
                }
                // The blink position is the pathTelecommande coordinate for PathAxis.EX, narrowed
                // from double to float.
                this.activity.animerClignotement(imageView4, (float) curvePath.coordinate(PathAxis.EX), 0.0F, 1);
                View imageView5 = this.activity.mImageFlecheGauche;
                if (imageView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mImageFlecheGauche");
                    throw null;
                }
                // View.post puts ControllerSetupTask on the left arrow's message queue, so it runs
                // after this method returns instead of inline.
                imageView5.post(new ControllerSetupTask(this.activity, 1));
                ViewManette viewManette19 = this.activity.mViewDirection;
                if (viewManette19 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDirection");
                    throw null;
                }
                // Chains the next step: when the direction control reports calibration done, it
                // runs kind 8 with this same activity.
                viewManette19.setOnCalibDone(new ControllerCalibration(this.activity, 8));
                ViewManette viewManette20 = this.activity.mViewVitesse;
                if (viewManette20 != null) {
                    // In the same step, the speed control's calibration-done callback becomes
                    // ConstantFunction.FUNCTION_4.
                    viewManette20.setOnCalibDone(ConstantFunction.FUNCTION_4);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewVitesse");
                    throw null;
                }
        }
    }

    /**
     * super(0) gives the Lambda arity 0, matching the no-argument invoke of Function0.
     */
    public ControllerCalibration(ActivityControleManette activityControleManette, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activityControleManette;
    }
}
