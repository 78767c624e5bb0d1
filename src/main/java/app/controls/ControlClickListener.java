/*
 * Handles clicks on the gyro control screen, with the branch picked by the action number fixed at
 * construction. Action 0 stores the resetOrigine toggle's state in the "interface" preferences.
 * Action 1 stores the cruiseControl toggle's state and then puts the pathSliderPuissance ring,
 * pathGraduationCercle arc, needle, percentage text and sent axes back to fixed starting values.
 * Every other action builds an eight-step guided tour and starts it. All branches read the
 * activity's late-initialised views and throw UninitializedPropertyAccessException if one is still
 * unset, so clicks must arrive only after the activity has assigned them.
 */
package app.controls;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;

import com.zalrivo.flyingapp.ActivityControleGyro;
import com.zalrivo.flyingapp.R;

import tutorial.HighlightShape;
import tutorial.TutorialSequence;
import tutorial.TutorialStep;
import tutorial.config.DialogBuilder;
import tutorial.config.TutorialOptions;
import tutorial.config.ViewTarget;
import kotlin.jvm.internal.Intrinsics;

/**
 * One class serves several buttons; each instance carries the action value of the button it is
 * attached to.
 */
public final class ControlClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1, or anything else for the tour, so negative values also
     * start the tour.
     */
    public final int action;
    /**
     * Activity whose views, preferences and Bluetooth service the listener reads and writes; it is
     * only null-checked when a click arrives.
     */
    public final ActivityControleGyro activity;

    public ControlClickListener(ActivityControleGyro activityControleGyro, int action) {
        this.action = action;
        this.activity = activityControleGyro;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        ActivityControleGyro activityControleGyro = this.activity;
        switch (action) {
            case 0:
                // Fails at once with a Kotlin null-check error if the listener was built with a
                // null activity, before any view is touched.
                Intrinsics.checkNotNullParameter(activityControleGyro, "this$0");
                CompoundButton resetOrigine = activityControleGyro.resetOrigine;
                // Reading a lateinit view that was never assigned throws
                // UninitializedPropertyAccessException; the throw null that follows is never
                // reached. The same guard repeats before every view read below.
                if (resetOrigine == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resetOrigine");
                    throw null;
                }
                // CompoundButton toggles its checked state before calling the click listener, so
                // this is the state after the tap.
                boolean resetChecked = resetOrigine.isChecked();
                // Mode 0 is Context.MODE_PRIVATE; the cruise branch writes to the same "interface"
                // file under a different key.
                SharedPreferences preferences = activityControleGyro.getSharedPreferences("interface", 0);
                if (preferences != null) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("reset_origine", resetChecked);
                    // commit writes to storage synchronously before returning.
                    editor.commit();
                    return;
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(activityControleGyro, "this$0");
                CompoundButton cruiseControl = activityControleGyro.cruiseControl;
                if (cruiseControl == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cruiseControl");
                    throw null;
                }
                boolean cruiseChecked = cruiseControl.isChecked();
                SharedPreferences cruisePreferences = activityControleGyro.getSharedPreferences("interface", 0);
                if (cruisePreferences != null) {
                    SharedPreferences.Editor cruiseEditor = cruisePreferences.edit();
                    cruiseEditor.putBoolean("cruise_control", cruiseChecked);
                    cruiseEditor.commit();
                }
                // From here the branch runs whether the toggle was turned on or off, returning the
                // display to its starting state each time.
                GaugeRingPath pathSliderPuissance = activityControleGyro.pathSliderPuissance;
                if (pathSliderPuissance == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathSliderPuissance");
                    throw null;
                }
                pathSliderPuissance.setValue(0);
                GaugeArcPath circleGraduationPath = activityControleGyro.pathGraduationCercle;
                if (circleGraduationPath == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathGraduationCercle");
                    throw null;
                }
                // The arc goes to 50 while the ring and needle go to 0; these match the two values
                // sent to setAxes below.
                circleGraduationPath.setPercent(50);
                NeedlePath needlePath = activityControleGyro.pathGraduationLigne;
                if (needlePath == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathGraduationLigne");
                    throw null;
                }
                needlePath.setPercent(0);
                TextView textView = activityControleGyro.mTextPourcentagePuissance;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTextPourcentagePuissance");
                    throw null;
                }
                String format = activityControleGyro.getString(R.string.pourcentage);
                Intrinsics.checkNotNullExpressionValue(format, "getString(...)");
                // The pourcentage string is a format pattern taking one integer, formatted with
                // the default locale.
                textView.setText(String.format(format, 0));
                DrawingView controlCanvas = activityControleGyro.canvasControles;
                if (controlCanvas == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("canvasControles");
                    throw null;
                }
                // Redraws after all three paths are changed, so the canvas shows them together.
                controlCanvas.redraw();
                // Sends the same 50 and 0 that the arc and needle now display, each as a byte.
                activityControleGyro.getBleService().setAxes((byte) 50, (byte) 0);
                return;
            // Any action other than 0 or 1 lands here.
            default:
                Intrinsics.checkNotNullParameter(activityControleGyro, "this$0");
                // All eight steps are built first, each with fresh options and a fresh dialog
                // builder, and only then added and started.
                TutorialSequence tutorialSequence = new TutorialSequence();
                TutorialOptions tutorialOptions = new TutorialOptions();
                DialogBuilder dialogBuilder = new DialogBuilder();
                View layoutTactile = activityControleGyro.mLayoutTactile;
                if (layoutTactile == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
                    throw null;
                }
                // Step 1 targets the touch layout but sets an explicit focus box around the
                // pathSliderPuissance ring below.
                tutorialOptions.target = new ViewTarget(layoutTactile);
                // Each step gets its own TutorialStepSetup with a distinct index as inflate
                // listener for the shared overlay_bulles layout; the steps' bubbles differ only
                // through that index.
                TutorialStepSetup tutorialStepSetup = new TutorialStepSetup(activityControleGyro, 7);
                tutorialOptions.layoutRes = R.layout.overlay_bulles;
                tutorialOptions.inflateListener = tutorialStepSetup;
                // This shape is reused by the first four steps; steps five to eight leave shape at
                // the TutorialOptions default.
                HighlightShape highlightShape = HighlightShape.ROUNDED_RECTANGLE;
                tutorialOptions.shape = highlightShape;
                GaugeRingPath gaugeRingPath = activityControleGyro.pathSliderPuissance;
                if (gaugeRingPath == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathSliderPuissance");
                    throw null;
                }
                // The highlight's corner radius equals the ring's width.
                tutorialOptions.cornerRadius = gaugeRingPath.ringWidth;
                GaugeRingPath gaugeRingPath2 = activityControleGyro.pathSliderPuissance;
                if (gaugeRingPath2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathSliderPuissance");
                    throw null;
                }
                int focusX = (int) gaugeRingPath2.centerX;
                int centerY = (int) gaugeRingPath2.centerY;
                View layoutTactile2 = activityControleGyro.mLayoutTactile;
                if (layoutTactile2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
                    throw null;
                }
                // The ring's centre is treated as measured from the touch layout's top, so the
                // layout's Y is added; X gets no such offset.
                int focusY = ((int) layoutTactile2.getY()) + centerY;
                GaugeRingPath gaugeRingPath3 = activityControleGyro.pathSliderPuissance;
                if (gaugeRingPath3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathSliderPuissance");
                    throw null;
                }
                float ringWidth = gaugeRingPath3.ringWidth;
                float strokeWidth = gaugeRingPath3.strokeWidth;
                // Example: ringWidth 40 and strokeWidth 4 give 40 + 12 = 52; with outerBottom 300
                // and innerTop 100 the height is 200 + 12 = 212. Dividing by 1 leaves the value
                // unchanged, and the int casts truncate toward zero.
                int focusWidth = (int) (ringWidth + (strokeWidth * 3));
                int focusHeight = (int) (((gaugeRingPath3.outerBottom - gaugeRingPath3.innerTop) + (strokeWidth * 3)) / 1);
                tutorialOptions.focusX = focusX;
                tutorialOptions.focusY = focusY;
                tutorialOptions.focusWidth = focusWidth;
                tutorialOptions.focusHeight = focusHeight;
                // Every step is set to close on a touch on its highlight only.
                tutorialOptions.closeOnTouch = false;
                tutorialOptions.autoTextPosition = true;
                TutorialStep tutorialStep = new TutorialStep(activityControleGyro, tutorialOptions, dialogBuilder);
                TutorialOptions tutorialOptions2 = new TutorialOptions();
                DialogBuilder dialogBuilder2 = new DialogBuilder();
                View layoutTactile3 = activityControleGyro.mLayoutTactile;
                if (layoutTactile3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
                    throw null;
                }
                tutorialOptions2.target = new ViewTarget(layoutTactile3);
                TutorialStepSetup tutorialStepSetup2 = new TutorialStepSetup(activityControleGyro, 4);
                tutorialOptions2.layoutRes = R.layout.overlay_bulles;
                tutorialOptions2.inflateListener = tutorialStepSetup2;
                tutorialOptions2.shape = highlightShape;
                GaugeArcPath circleGraduationPath2 = activityControleGyro.pathGraduationCercle;
                if (circleGraduationPath2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathGraduationCercle");
                    throw null;
                }
                int arcFocusX = (int) circleGraduationPath2.centerX;
                View layoutTactile4 = activityControleGyro.mLayoutTactile;
                if (layoutTactile4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
                    throw null;
                }
                // Cast to int first, so any fraction of the layout's Y is dropped before the sum.
                double layoutY = (int) layoutTactile4.getY();
                GaugeArcPath circleGraduationPath3 = activityControleGyro.pathGraduationCercle;
                if (circleGraduationPath3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathGraduationCercle");
                    throw null;
                }
                double arcCenterY = layoutY + circleGraduationPath3.centerY;
                double radius = circleGraduationPath3.radius;
                // Focus box for the arc: centre raised by half a radius, 2.25 radii wide and 1.25
                // radii high. Example: layout Y 200, arc centerY 150, radius 100 give focusY 300,
                // width 225, height 125.
                int arcFocusY = (int) (arcCenterY - (radius / 2));
                int arcFocusWidth = (int) (2.25d * radius);
                int arcFocusHeight = (int) (radius * 1.25d);
                tutorialOptions2.focusX = arcFocusX;
                tutorialOptions2.focusY = arcFocusY;
                tutorialOptions2.focusWidth = arcFocusWidth;
                tutorialOptions2.focusHeight = arcFocusHeight;
                tutorialOptions2.closeOnTouch = false;
                tutorialOptions2.autoTextPosition = true;
                TutorialStep tutorialStep2 = new TutorialStep(activityControleGyro, tutorialOptions2, dialogBuilder2);
                TutorialOptions tutorialOptions3 = new TutorialOptions();
                DialogBuilder dialogBuilder3 = new DialogBuilder();
                View layoutCruiseControl = activityControleGyro.mLayoutCruiseControl;
                if (layoutCruiseControl == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutCruiseControl");
                    throw null;
                }
                // Steps 3 and 4 set no focus fields, so focus placement for their targets comes
                // from the TutorialOptions defaults.
                tutorialOptions3.target = new ViewTarget(layoutCruiseControl);
                TutorialStepSetup tutorialStepSetup3 = new TutorialStepSetup(activityControleGyro, 5);
                tutorialOptions3.layoutRes = R.layout.overlay_bulles;
                tutorialOptions3.inflateListener = tutorialStepSetup3;
                tutorialOptions3.shape = highlightShape;
                tutorialOptions3.closeOnTouch = false;
                tutorialOptions3.autoTextPosition = true;
                TutorialStep tutorialStep3 = new TutorialStep(activityControleGyro, tutorialOptions3, dialogBuilder3);
                TutorialOptions tutorialOptions4 = new TutorialOptions();
                DialogBuilder dialogBuilder4 = new DialogBuilder();
                View layoutOrigine = activityControleGyro.mLayoutOrigine;
                if (layoutOrigine == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutOrigine");
                    throw null;
                }
                tutorialOptions4.target = new ViewTarget(layoutOrigine);
                TutorialStepSetup tutorialStepSetup4 = new TutorialStepSetup(activityControleGyro, 6);
                tutorialOptions4.layoutRes = R.layout.overlay_bulles;
                tutorialOptions4.inflateListener = tutorialStepSetup4;
                tutorialOptions4.shape = highlightShape;
                tutorialOptions4.closeOnTouch = false;
                tutorialOptions4.autoTextPosition = true;
                TutorialStep tutorialStep4 = new TutorialStep(activityControleGyro, tutorialOptions4, dialogBuilder4);
                TutorialOptions tutorialOptions5 = new TutorialOptions();
                DialogBuilder dialogBuilder5 = new DialogBuilder();
                FragmentContainerView fragmentContainerView = activityControleGyro.fragmentContainerViewArretUrgence;
                if (fragmentContainerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fragmentContainerViewArretUrgence");
                    throw null;
                }
                // Steps 5 to 8 target the four fragment containers, without focus fields or shape.
                tutorialOptions5.target = new ViewTarget(fragmentContainerView);
                TutorialStepSetup tutorialStepSetup5 = new TutorialStepSetup(activityControleGyro, 0);
                tutorialOptions5.layoutRes = R.layout.overlay_bulles;
                tutorialOptions5.inflateListener = tutorialStepSetup5;
                tutorialOptions5.closeOnTouch = false;
                tutorialOptions5.autoTextPosition = true;
                TutorialStep tutorialStep5 = new TutorialStep(activityControleGyro, tutorialOptions5, dialogBuilder5);
                TutorialOptions tutorialOptions6 = new TutorialOptions();
                DialogBuilder dialogBuilder6 = new DialogBuilder();
                FragmentContainerView fragmentContainerView2 = activityControleGyro.fragmentContainerViewParametres;
                if (fragmentContainerView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fragmentContainerViewParametres");
                    throw null;
                }
                tutorialOptions6.target = new ViewTarget(fragmentContainerView2);
                TutorialStepSetup tutorialStepSetup6 = new TutorialStepSetup(activityControleGyro, 1);
                tutorialOptions6.layoutRes = R.layout.overlay_bulles;
                tutorialOptions6.inflateListener = tutorialStepSetup6;
                tutorialOptions6.closeOnTouch = false;
                tutorialOptions6.autoTextPosition = true;
                TutorialStep tutorialStep6 = new TutorialStep(activityControleGyro, tutorialOptions6, dialogBuilder6);
                TutorialOptions tutorialOptions7 = new TutorialOptions();
                DialogBuilder dialogBuilder7 = new DialogBuilder();
                FragmentContainerView fragmentContainerView3 = activityControleGyro.fragmentContainerViewSon;
                if (fragmentContainerView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fragmentContainerViewSon");
                    throw null;
                }
                tutorialOptions7.target = new ViewTarget(fragmentContainerView3);
                TutorialStepSetup tutorialStepSetup7 = new TutorialStepSetup(activityControleGyro, 2);
                tutorialOptions7.layoutRes = R.layout.overlay_bulles;
                tutorialOptions7.inflateListener = tutorialStepSetup7;
                tutorialOptions7.closeOnTouch = false;
                tutorialOptions7.autoTextPosition = true;
                TutorialStep tutorialStep7 = new TutorialStep(activityControleGyro, tutorialOptions7, dialogBuilder7);
                TutorialOptions tutorialOptions8 = new TutorialOptions();
                DialogBuilder dialogBuilder8 = new DialogBuilder();
                FragmentContainerView fragmentContainerView4 = activityControleGyro.fragmentContainerViewVerouillage;
                if (fragmentContainerView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fragmentContainerViewVerouillage");
                    throw null;
                }
                tutorialOptions8.target = new ViewTarget(fragmentContainerView4);
                TutorialStepSetup tutorialStepSetup8 = new TutorialStepSetup(activityControleGyro, 3);
                tutorialOptions8.layoutRes = R.layout.overlay_bulles;
                tutorialOptions8.inflateListener = tutorialStepSetup8;
                tutorialOptions8.closeOnTouch = false;
                tutorialOptions8.autoTextPosition = true;
                TutorialStep tutorialStep8 = new TutorialStep(activityControleGyro, tutorialOptions8, dialogBuilder8);
                // Add order is display order: pathSliderPuissance ring, pathGraduationCercle arc,
                // mLayoutCruiseControl, mLayoutOrigine, then the ArretUrgence, Parametres, Son and
                // Verouillage containers.
                tutorialSequence.add(tutorialStep);
                tutorialSequence.add(tutorialStep2);
                tutorialSequence.add(tutorialStep3);
                tutorialSequence.add(tutorialStep4);
                tutorialSequence.add(tutorialStep5);
                tutorialSequence.add(tutorialStep6);
                tutorialSequence.add(tutorialStep7);
                tutorialSequence.add(tutorialStep8);
                // Each click builds and starts a separate sequence of its own.
                tutorialSequence.start();
                return;
        }
    }
}
