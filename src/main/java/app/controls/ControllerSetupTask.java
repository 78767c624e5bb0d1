/*
 * Runs one of two layout jobs on the controller activity, chosen by kind. Kind 0 builds the
 * control overlay: a DrawingView with a curve path, a direction needle and a power track, then the
 * speed and direction stick views, which share the activity's pointer map and report through
 * ControllerCalibration callbacks; it then raises the fixed widgets, places the calibration button
 * and shows a settings dialog. It reads the remote layout's width and height, so it must run after
 * layout or every size comes out as zero. Any other kind blinks the right arrow from a point on
 * the curve path, so kind 0 must have run first or the pathTelecommande check throws.
 */
package app.controls;

import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zalrivo.flyingapp.ActivityControleManette;
import com.zalrivo.flyingapp.R;
import com.zalrivo.flyingapp.ViewManette;
import tutorial.config.DialogBuilder;
import tutorial.config.TutorialOptions;
import tutorial.TutorialSequence;
import tutorial.TutorialStep;
import kotlin.jvm.internal.Intrinsics;

/**
 * activity supplies the sizes and holds every view and path built here; kind selects the job in
 * run.
 */
public final class ControllerSetupTask implements Runnable {
    public final ActivityControleManette activity;
    public final int kind;

    public ControllerSetupTask(ActivityControleManette activityControleManette, int kind) {
        this.kind = kind;
        this.activity = activityControleManette;
    }

    @Override
    public final void run() {
        View button;
        double calibrationPosition;

        int kind = this.kind;
        ActivityControleManette activity = this.activity;

        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Each read of a late-initialised field is preceded by a check that throws
                // UninitializedPropertyAccessException naming the field, so a missing view fails
                // with its name.
                if (activity.mLayoutTelecommande == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTelecommande");
                    throw null;
                }
                Context context = activity.mLayoutTelecommande.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                if (activity.mLayoutTelecommande == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTelecommande");
                    throw null;
                }
                int width = activity.mLayoutTelecommande.getWidth();
                if (activity.mLayoutTelecommande == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTelecommande");
                    throw null;
                }
                int height = activity.mLayoutTelecommande.getHeight();
                // The canvas is sized to the remote layout, given both mm-per-pixel scales and
                // kept on the activity as canvasControles.
                DrawingView drawingView = activity.canvasControles = new DrawingView(context, width, height, activity.xMmPerPixel, activity.yMmPerPixel);
                if (activity.mLayoutTelecommande == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTelecommande");
                    throw null;
                }
                // The curve is anchored at half the width and 42% of the height; for a 1000 by 600
                // layout that is (500, 252).
                double anchorX = 0.5d * activity.mLayoutTelecommande.getWidth();
                if (activity.mLayoutTelecommande == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTelecommande");
                    throw null;
                }
                double anchorY = 0.42d * activity.mLayoutTelecommande.getHeight();
                // The same path object is set on the canvas and on the activity, so later changes
                // to its offsets show on both.
                activity.pathTelecommande = drawingView.curvePath = new CurvePath(anchorX, anchorY, activity.xMmPerPixel, activity.yMmPerPixel);
                int[] location = new int[2];
                if (activity.mLayoutTelecommande == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTelecommande");
                    throw null;
                }
                // location[0] is the layout's left edge in screen coordinates.
                activity.mLayoutTelecommande.getLocationOnScreen(location);
                CurvePath curvePath = activity.pathTelecommande;
                if (curvePath == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathTelecommande");
                    throw null;
                }
                // With screenWidth 2000, a left edge at 0, pointHX 45 and xMmPerPixel 0.1, offsetX
                // is 2000 - 50 / 0.1 = 1500, and on a larger screen 10 / 0.1 more is taken off,
                // giving 1400.
                double spaceToRight = (double) activity.screenWidth - location[0];
                double pointHX = curvePath.pointHX + 5.0f;
                curvePath.offsetX = spaceToRight - pointHX / activity.xMmPerPixel;
                if (!activity.petitEcran) {
                    curvePath.offsetX -= 10.0d / activity.xMmPerPixel;
                }
                // buildPath runs once offsetX is final; the needle and track below also read
                // offsetX from this path.
                curvePath.buildPath();
                DrawingView directionCanvas = activity.canvasControles;
                if (directionCanvas == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("canvasControles");
                    throw null;
                }
                CurvePath directionRemote = activity.pathTelecommande;
                if (directionRemote == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathTelecommande");
                    throw null;
                }
                double offsetX = directionRemote.offsetX;
                // 20 / yMmPerPixel pixels as a percentage of screen height; with yMmPerPixel 0.1
                // and screenHeight 1000 that is 200 px, or 20.
                double maxLen = 20.0d / activity.yMmPerPixel / activity.screenHeight * 100.0d;
                NeedlePath directionNeedle = new NeedlePath(directionCanvas.height, offsetX, 0.0d, maxLen, true, true);
                // The needle goes into the canvas's tracks list and is kept on the activity, so
                // its length can be changed below.
                directionCanvas.tracks.add(directionNeedle);

                activity.pathGraduationLigneDirection = directionNeedle;
                DrawingView powerCanvas = activity.canvasControles;
                if (powerCanvas == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("canvasControles");
                    throw null;
                }
                CurvePath pathTelecommande = activity.pathTelecommande;
                if (pathTelecommande == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathTelecommande");
                    throw null;
                }
                double powerNeedlePx = 15.0d / activity.yMmPerPixel;
                // The same conversion for 15: 150 px on a 1000 px screen gives 15.
                double powerNeedlePercent = (powerNeedlePx / activity.screenHeight) * 100.0d;
                activity.pathGraduationLignePuissance = DrawingView.addTrack(powerCanvas, pathTelecommande.offsetX, pathTelecommande.offsetY, powerNeedlePercent);
                NeedlePath graduation = activity.pathGraduationLigneDirection;
                if (graduation == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathGraduationLigneDirection");
                    throw null;
                }
                // Here the 15 is a fraction instead of a percent, 0.15 in that example, so the
                // needle becomes 15% of fullLength; updateRotation is called after the length
                // changes.
                double lengthRatio = 15.0d / activity.yMmPerPixel / activity.screenHeight * 100.0d / 100.0d;
                graduation.length = graduation.fullLength * lengthRatio;
                graduation.updateRotation();
                View viewById = activity.findViewById(R.id.mViewVitesse);
                Intrinsics.checkNotNullExpressionValue(viewById, "findViewById(...)");
                activity.mViewVitesse = (ViewManette) viewById;
                // The speed view measures along y, so its main-axis ratio is yMmPerPixel and its
                // cross-axis ratio xMmPerPixel; the direction view below uses the reverse.
                // ControlTouchListener uses these ratios for the dead band and the touch margins.
                activity.mViewVitesse.setSensXY(true);
                ViewManette viewVitesse = activity.mViewVitesse;
                if (viewVitesse == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewVitesse");
                    throw null;
                }
                SparseArray activePointers = activity.mActivePointers;
                if (activePointers == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mActivePointers");
                    throw null;
                }
                // Both stick views get the activity's mActivePointers, so they register and update
                // fingers in one shared map.
                viewVitesse.setMActivePointers(activePointers);
                ViewManette viewVitesse1 = activity.mViewVitesse;
                if (viewVitesse1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewVitesse");
                    throw null;
                }
                viewVitesse1.setRatioPXenMM(activity.yMmPerPixel);
                ViewManette viewVitesse2 = activity.mViewVitesse;
                if (viewVitesse2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewVitesse");
                    throw null;
                }
                viewVitesse2.setRatioPXenMMControle(activity.xMmPerPixel);
                ViewManette viewVitesse3 = activity.mViewVitesse;
                if (viewVitesse3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewVitesse");
                    throw null;
                }
                if (activity.mLayoutTelecommande == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTelecommande");
                    throw null;
                }
                // The speed view takes 30% of the layout width at the start edge and the direction
                // view 50% at the end edge; for a 1000 px layout that is 300 and 500 px, both at
                // full height.
                int width3 = (int) (0.3f * activity.mLayoutTelecommande.getWidth());
                if (activity.mLayoutTelecommande == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTelecommande");
                    throw null;
                }
                viewVitesse3.setLayoutParams(new FrameLayout.LayoutParams(width3, activity.mLayoutTelecommande.getHeight(), Gravity.START));
                View viewById2 = activity.findViewById(R.id.mViewDirection);
                Intrinsics.checkNotNullExpressionValue(viewById2, "findViewById(...)");
                activity.mViewDirection = (ViewManette) viewById2;
                activity.mViewDirection.setSensXY(false);
                ViewManette viewDirection = activity.mViewDirection;
                if (viewDirection == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDirection");
                    throw null;
                }
                SparseArray activePointers2 = activity.mActivePointers;
                if (activePointers2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mActivePointers");
                    throw null;
                }
                viewDirection.setMActivePointers(activePointers2);
                ViewManette viewDirection1 = activity.mViewDirection;
                if (viewDirection1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDirection");
                    throw null;
                }
                viewDirection1.setRatioPXenMM(activity.xMmPerPixel);
                ViewManette viewDirection2 = activity.mViewDirection;
                if (viewDirection2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDirection");
                    throw null;
                }
                viewDirection2.setRatioPXenMMControle(activity.yMmPerPixel);
                ViewManette viewDirection3 = activity.mViewDirection;
                if (viewDirection3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDirection");
                    throw null;
                }
                if (activity.mLayoutTelecommande == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTelecommande");
                    throw null;
                }
                int width4 = (int) (0.5f * activity.mLayoutTelecommande.getWidth());
                if (activity.mLayoutTelecommande == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTelecommande");
                    throw null;
                }
                viewDirection3.setLayoutParams(new FrameLayout.LayoutParams(width4, activity.mLayoutTelecommande.getHeight(), Gravity.END));
                if (activity.mViewVitesse == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewVitesse");
                    throw null;
                }
                // Elevation sets the stacking: speed at 3 above the direction view and canvas at
                // 2, the fragments and buttons at 1000, and the calibration button at 10000 above
                // all of them.
                activity.mViewVitesse.setElevation(3.0f);
                if (activity.mViewDirection == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDirection");
                    throw null;
                }
                activity.mViewDirection.setElevation(2.0f);
                if (activity.canvasControles == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("canvasControles");
                    throw null;
                }
                activity.canvasControles.setElevation(2.0f);
                activity.fragmentBatterie.requireView().setElevation(1000.0f);
                activity.fragmentSignal.requireView().setElevation(1000.0f);
                activity.fragmentBoutonRetour.requireView().setElevation(1000.0f);
                activity.fragmentBoutonVerrouillage.requireView().setElevation(1000.0f);
                activity.fragmentArretUrgence.requireView().setElevation(1000.0f);
                activity.fragmentModuleLED.requireView().setElevation(1000.0f);
                activity.fragmentModuleBuzzer.requireView().setElevation(1000.0f);
                // These three fragments are raised but start hidden.
                activity.fragmentArretUrgence.requireView().setVisibility(View.INVISIBLE);
                activity.fragmentModuleLED.requireView().setVisibility(View.INVISIBLE);
                activity.fragmentModuleBuzzer.requireView().setVisibility(View.INVISIBLE);
                if (activity.mButtonParametres == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mButtonParametres");
                    throw null;
                }
                activity.mButtonParametres.setElevation(1000.0f);
                if (activity.mButtonPlane == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mButtonPlane");
                    throw null;
                }
                activity.mButtonPlane.setElevation(1000.0f);
                activity.fragmentAidePilotage.requireView().setElevation(1000.0f);
                activity.fragmentVolDroit.requireView().setElevation(1000.0f);
                button = activity.mButtonCalib;
                if (button == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mButtonCalib");
                    throw null;
                }
                CurvePath ptelecommande = activity.pathTelecommande;
                if (ptelecommande == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathTelecommande");
                    throw null;
                }
                // The calibration button sits left of offsetX by its own width plus 10 mm: with
                // offsetX 1400, a 120 px button and xMmPerPixel 0.1 its x is 1180. Its y is 2 mm
                // above the screen bottom: 1000 - 80 - 20 = 900 for an 80 px button.
                calibrationPosition = ptelecommande.offsetX - button.getWidth() - (10.0 / activity.xMmPerPixel);
                button.setX((float) calibrationPosition);
                button = activity.mButtonCalib;
                if (button == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mButtonCalib");
                    throw null;
                }
                calibrationPosition = activity.screenHeight - button.getHeight() - (2.0 / activity.yMmPerPixel);
                button.setY((float) calibrationPosition);
                activity.positionnerVues();
                activity.positionnerVerticalement();
                if (activity.mButtonCalib == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mButtonCalib");
                    throw null;
                }
                activity.mButtonCalib.setElevation(10000.0f);
                if (activity.mButtonCalib == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mButtonCalib");
                    throw null;
                }
                activity.mButtonCalib.setOnClickListener(new ControlButtonListener(activity, 1));
                if (activity.mFrameLayoutTactile == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mFrameLayoutTactile");
                    throw null;
                }
                activity.mFrameLayoutTactile.setVisibility(View.VISIBLE);
                if (activity.mViewVitesse == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewVitesse");
                    throw null;
                }
                // Each stick gets three ControllerCalibration callbacks, kinds 0 to 2 for speed
                // and 3 to 5 for direction; ControlTouchListener kind 2 calls onMajOrdres after
                // each control move, onUp on release and onMajOrigine when calibration ends.
                activity.mViewVitesse.setOnMajOrdres(new ControllerCalibration(activity, 0));
                if (activity.mViewVitesse == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewVitesse");
                    throw null;
                }
                activity.mViewVitesse.setOnUp(new ControllerCalibration(activity, 1));
                if (activity.mViewVitesse == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewVitesse");
                    throw null;
                }
                activity.mViewVitesse.setOnMajOrigine(new ControllerCalibration(activity, 2));
                if (activity.mViewDirection == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDirection");
                    throw null;
                }
                activity.mViewDirection.setOnMajOrdres(new ControllerCalibration(activity, 3));
                if (activity.mViewDirection == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDirection");
                    throw null;
                }
                activity.mViewDirection.setOnUp(new ControllerCalibration(activity, 4));
                if (activity.mViewDirection == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDirection");
                    throw null;
                }
                activity.mViewDirection.setOnMajOrigine(new ControllerCalibration(activity, 5));
                if (activity.mFrameLayoutTactile == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mFrameLayoutTactile");
                    throw null;
                }
                if (activity.canvasControles == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("canvasControles");
                    throw null;
                }
                // The canvas joins the touch frame after the frame is made visible and the stick
                // callbacks are set.
                activity.mFrameLayoutTactile.addView(activity.canvasControles);
                // A one-step sequence shows the dialog_parametres layout at full width; it cannot
                // be cancelled, and SettingsHintCallback kind 0 is its callback.
                TutorialSequence sequence = new TutorialSequence();
                TutorialOptions configObject = new TutorialOptions();
                DialogBuilder builder = new DialogBuilder();
                SettingsHintCallback dispatcher = new SettingsHintCallback(0, activity);
                configObject.layoutRes = R.layout.dialog_parametres;
                configObject.callback = dispatcher;
                configObject.cancelable = false;
                configObject.fullWidth = true;
                TutorialStep step = new TutorialStep(activity, configObject, builder);
                sequence.addStep(step);
                sequence.start();
                activity.appliquerEtat();
                break;
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ImageView rightArrow = activity.mImageFlecheDroite;
                if (rightArrow == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mImageFlecheDroite");
                    throw null;
                }
                CurvePath telecommande = activity.pathTelecommande;
                if (telecommande == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathTelecommande");
                    throw null;
                }
                // arrowX is the EX coordinate of the curve path; the blink target is that plus
                // 1.05 times the left arrow's width, so arrowX 900 and a 60 px arrow give 963.
                float arrowX = (float) telecommande.coordinate(PathAxis.EX);
                View leftArrow = activity.mImageFlecheGauche;
                if (leftArrow == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mImageFlecheGauche");
                    throw null;
                }
                activity.animerClignotement(rightArrow, leftArrow.getWidth() * 1.05f + arrowX, 0.0f, 1);
                break;
        }
    }
}
