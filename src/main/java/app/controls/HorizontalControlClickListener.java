/*
 * Handles clicks on the horizontal control screen in one of two ways chosen by kind. With kind 0
 * it stores the cruise-control switch state in the "interface" preferences. It then puts the power
 * gauge back to 0 and the direction gauge to 50, updates the percentage label, redraws, and sends
 * the same pair of values through the activity's BLE service. Any other kind builds seven tutorial
 * steps, each highlighting one control of the activity, and starts them as one sequence. Gauge
 * geometry is read from the activity's paths at click time, so the highlight boxes follow the
 * gauges' current sizes.
 */
package app.controls;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;

import com.zalrivo.flyingapp.ActivityControleHorizontal;
import com.zalrivo.flyingapp.R;

import tutorial.HighlightShape;
import tutorial.TutorialSequence;
import tutorial.TutorialStep;
import tutorial.config.TutorialOptions;
import tutorial.config.DialogBuilder;
import tutorial.config.ViewTarget;

/**
 * kind is fixed at construction; 0 selects the cruise-control reset and every other value selects
 * the tutorial.
 */
public final class HorizontalControlClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Source of every view, gauge path and service the listener touches, read again on each click
     * rather than cached.
     */
    public final ActivityControleHorizontal activity;
    public HorizontalControlClickListener(ActivityControleHorizontal activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0 -> {
                CompoundButton cruiseControl = this.activity.cruiseControl;
                // The reset below runs for both the checked and the unchecked state; only the
                // stored flag differs.
                boolean checked = cruiseControl.isChecked();
                SharedPreferences preferences;
                preferences = this.activity.getSharedPreferences("interface", Context.MODE_PRIVATE);
                if (preferences != null) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("cruise_control", checked);
                    // commit() writes before returning, so the flag is saved before the gauges are
                    // reset.
                    editor.commit();
                }
                GaugeRingPath pathSliderPuissance = this.activity.pathSliderPuissance;
                // Power goes to 0 on both its ring slider and its needle, and direction goes to 50
                // on both its slider and its arc, keeping each pair in step.
                pathSliderPuissance.setValue(0);
                NeedlePath pathGraduationPuissance = this.activity.pathGraduationPuissance;
                pathGraduationPuissance.setPercent(0);
                GaugeRingPath pathSliderDirection = this.activity.pathSliderDirection;
                pathSliderDirection.setValue(50);
                GaugeArcPath pathGraduationDirection = this.activity.pathGraduationDirection;
                pathGraduationDirection.setPercent(50);
                TextView textPourcentagePuissance = this.activity.mTextPourcentagePuissance;
                String format = this.activity.getString(R.string.pourcentage);
                // The label is filled from the pourcentage format string with 0, matching the
                // power just reset.
                textPourcentagePuissance.setText(String.format(format, 0));
                DrawingView canvasControles = this.activity.canvasControles;
                // Redrawn only after all four paths are updated, so the canvas shows them
                // together.
                canvasControles.redraw();
                // Sends 50 and 0, the values the direction and power gauges were just given.
                this.activity.getBleService().setAxes((byte)50, (byte)0);
            }
            default -> {
                // Seven steps are built below, each with its own TutorialOptions and
                // DialogBuilder; all share the same dialog layout, none is cancelable, and each is
                // dismissed by a touch.
                TutorialSequence sequence = new TutorialSequence();

                TutorialOptions configPuissance = new TutorialOptions();
                DialogBuilder etatPuissance = new DialogBuilder();
                View targetView = this.activity.mFrameLayoutTactile;
                configPuissance.target = new ViewTarget(targetView);
                configPuissance.layoutId = R.layout.boite_dialogue_mode_lpm;
                // The integer passed to HintViewCallback differs per step (6, 4, 5, 0, 1, 2, 3 in
                // step order), while the layout is shared.
                configPuissance.callback = (new HintViewCallback(this.activity, 6));
                configPuissance.shape = HighlightShape.ROUNDED_RECTANGLE;
                GaugeRingPath pathSliderPuissance = this.activity.pathSliderPuissance;
                // The corner radius equals the ring width, so the highlight's ends are rounded by
                // the slider's thickness.
                configPuissance.cornerRadius = pathSliderPuissance.ringWidth;
                int x = (int)pathSliderPuissance.centerX;
                int y = (int)pathSliderPuissance.centerY;
                FrameLayout frameLayout = this.activity.mFrameLayoutTactile;
                // The slider centre is measured inside the touch frame, and adding the frame's Y
                // position in its parent shifts it by the frame's offset: centerY 200 with the
                // frame at 80 gives 280. X gets no such offset.
                y += (int)frameLayout.getY();
                float width = pathSliderPuissance.ringWidth;
                float margin = pathSliderPuissance.strokeWidth * 3;
                // Height spans from the inner ring's top to the outer ring's bottom plus three
                // stroke widths; with innerTop 100, outerBottom 500 and strokeWidth 4 it is 400 +
                // 12 = 412.
                int height = (int)(pathSliderPuissance.outerBottom - pathSliderPuissance.innerTop + margin);
                configPuissance.targetX = x;
                configPuissance.targetY = y;
                // Width is the ring width plus the same margin, e.g. 60 + 12 = 72.
                configPuissance.targetWidth = (int)(width + margin);
                configPuissance.targetHeight = height;
                configPuissance.cancelable = false;
                configPuissance.dismissOnTouch = true;

                TutorialStep etapePuissance = new TutorialStep(this.activity, configPuissance,
                        etatPuissance);

                TutorialOptions configDirection = new TutorialOptions();
                DialogBuilder etatDirection = new DialogBuilder();
                configDirection.target = new ViewTarget(this.activity.mFrameLayoutTactile);
                configDirection.layoutId = R.layout.boite_dialogue_mode_lpm;
                configDirection.callback = (new HintViewCallback(this.activity, 4));
                configDirection.shape = HighlightShape.ROUNDED_RECTANGLE;
                GaugeArcPath pathGraduationDirection = this.activity.pathGraduationDirection;
                // The direction highlight is centred horizontally on the graduation arc, but its
                // vertical position mixes the arc with the slider.
                x = (int)pathGraduationDirection.centerX;
                GaugeRingPath pathSliderDirection = this.activity.pathSliderDirection;
                double centerY = pathSliderDirection.centerY;
                int widthDirection = pathSliderDirection.ringWidth;
                // ringWidth is an int, so widthDirection / 2 is integer division: a width of 51
                // gives 25, not 25.5.
                double top = centerY - widthDirection / 2;
                double arcTop = pathGraduationDirection.arcTop;
                // This is a sum, not a span width. With arcTop 100, centerY 300 and top 150, targetY
                // is (400 / 2 + 150) / 2 = 175.
                double arcSum = pathGraduationDirection.centerY + arcTop;
                double rayon = pathGraduationDirection.radius;
                configDirection.targetX = x;
                // Average of the slider top and the midpoint of the graduation span
                configDirection.targetY = (int)((arcSum / 2 + top) / 2);
                // Both sizes scale with the arc radius; with radius 100 and ring width 40 the box
                // is 225 wide and 165 high.
                configDirection.targetWidth = (int)(2.25 * rayon);
                configDirection.targetHeight = (int)(rayon * 1.25 + widthDirection);
                configDirection.cancelable = false;
                configDirection.dismissOnTouch = true;
                TutorialStep etapeDirection = new TutorialStep(this.activity, configDirection,
                        etatDirection);

                // Unlike the two gauge steps, the cruise-control step sets no targetX, targetY or
                // size fields, so whatever TutorialOptions holds by default is used.
                TutorialOptions configGas = new TutorialOptions();
                DialogBuilder etatGas = new DialogBuilder();
                targetView = this.activity.mLayoutCruiseControl;
                configGas.target = new ViewTarget(targetView);
                configGas.layoutId = R.layout.boite_dialogue_mode_lpm;
                configGas.callback = (new HintViewCallback(this.activity, 5));
                configGas.shape = HighlightShape.ROUNDED_RECTANGLE;
                configGas.cancelable = false;
                configGas.dismissOnTouch = true;
                TutorialStep etapeGas = new TutorialStep(this.activity, configGas,
                        etatGas);

                // The last four steps target fragment containers and leave shape unset as well as
                // position and size.
                TutorialOptions configArretUrgence = new TutorialOptions();
                DialogBuilder etatArretUrgence = new DialogBuilder();
                FragmentContainerView container = this.activity.fragmentContainerViewArretUrgence;
                configArretUrgence.target = new ViewTarget(container);
                configArretUrgence.layoutId = R.layout.boite_dialogue_mode_lpm;
                configArretUrgence.callback = (new HintViewCallback(this.activity, 0));
                configArretUrgence.cancelable = false;
                configArretUrgence.dismissOnTouch = true;
                TutorialStep etapeArretUrgence = new TutorialStep(this.activity, configArretUrgence,
                        etatArretUrgence);

                TutorialOptions configParametres = new TutorialOptions();
                DialogBuilder etatParametres = new DialogBuilder();
                container = this.activity.fragmentContainerViewParametres;
                configParametres.target = new ViewTarget(container);
                configParametres.layoutId = R.layout.boite_dialogue_mode_lpm;
                configParametres.callback = (new HintViewCallback(this.activity, 1));
                configParametres.cancelable = false;
                configParametres.dismissOnTouch = true;
                TutorialStep etapeParametres = new TutorialStep(this.activity, configParametres,
                        etatParametres);

                TutorialOptions configSon = new TutorialOptions();
                DialogBuilder etatSon = new DialogBuilder();
                container = this.activity.fragmentContainerViewSon;
                configSon.target = new ViewTarget(container);
                configSon.layoutId = R.layout.boite_dialogue_mode_lpm;
                configSon.callback = (new HintViewCallback(this.activity, 2));
                configSon.cancelable = false;
                configSon.dismissOnTouch = true;
                TutorialStep etapeSon = new TutorialStep(this.activity, configSon,
                        etatSon);

                TutorialOptions configLock = new TutorialOptions();
                DialogBuilder etatLock = new DialogBuilder();
                container = this.activity.fragmentContainerViewVerouillage;
                configLock.target = new ViewTarget(container);
                configLock.layoutId = R.layout.boite_dialogue_mode_lpm;
                configLock.callback = (new HintViewCallback(this.activity, 3));
                configLock.cancelable = false;
                configLock.dismissOnTouch = true;
                TutorialStep etapeLock = new TutorialStep(this.activity, configLock,
                        etatLock);

                // Steps are added in this order, and start() is called only after all seven are in
                // the sequence.
                sequence.add(etapePuissance);
                sequence.add(etapeDirection);
                sequence.add(etapeGas);
                sequence.add(etapeArretUrgence);
                sequence.add(etapeParametres);
                sequence.add(etapeSon);
                sequence.add(etapeLock);
                sequence.start();
            }
        }
    }
}
