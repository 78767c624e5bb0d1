/*
 * Handles clicks on the tactile control screen in one of two ways, chosen by kind. Kind 0 saves
 * the cruiseControl switch state to the private preferences file interface. It then resets the
 * power and direction sliders with their graduation lines and percentage text, redraws the control
 * canvas and sends the matching axis bytes to the BLE service. Every other kind builds a
 * seven-step guided tour over the two sliders and five other views of the activity, then shows it.
 * Both paths throw UninitializedPropertyAccessException on the first activity view still null, so
 * a screen that is not fully set up aborts the click partway.
 */
package app.controls;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.zalrivo.flyingapp.ActivityControleTactile;
import com.zalrivo.flyingapp.R;

import tutorial.HighlightShape;
import tutorial.TutorialSequence;
import tutorial.TutorialStep;
import tutorial.config.DialogBuilder;
import tutorial.config.TutorialOptions;
import tutorial.config.ViewTarget;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds only its two final fields. The tutorial branch builds a fresh sequence on every click, so
 * repeated clicks share no tutorial state.
 */
public final class TactileClickListener implements View.OnClickListener {

    /**
     * Owner of every view, slider and service the click touches. Nothing is cached here, so each
     * click reads the activity's current fields.
     */
    public final ActivityControleTactile activity;
    public final int kind;

    /**
     * It is stored unchanged as kind. Only 0 is special; every other value leads to the
     * tutorial.
     */
    public TactileClickListener(ActivityControleTactile activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // kind is fixed at construction, so a given listener always takes the same branch.
        switch (this.kind) {
            case 0:
                // Fails at once if the listener was built with a null activity, before any view is
                // read.
                Intrinsics.checkNotNullParameter(this.activity, "this$0");

                // A null cruiseControl skips the whole block and throws at the end of this case.
                if (this.activity.cruiseControl != null) {
                    boolean checked = this.activity.cruiseControl.isChecked();
                    // The switch state is saved before any slider is checked. If a later view is
                    // still null, the preference is already stored while the sliders stay as they
                    // were.
                    SharedPreferences prefs = this.activity.getSharedPreferences("interface", Context.MODE_PRIVATE);
                    if (prefs != null) {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("cruise_control", checked);
                        // commit() writes synchronously, on the thread handling the click.
                        editor.commit();
                    }

                    // Reset the sliders: power to 0, direction centred
                    if (this.activity.pathSliderPuissance == null) {
                        // Checks run in the order the views are used, so a null graduation line is
                        // reported only after the power slider was already set to 0.
                        Intrinsics.throwUninitializedPropertyAccessException("pathSliderPuissance");
                        throw null;
                    }
                    this.activity.pathSliderPuissance.setValue(0);
                    if (this.activity.pathGraduationLignePuissance == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pathGraduationLignePuissance");
                        throw null;
                    }
                    this.activity.pathGraduationLignePuissance.setPercent(0);
                    if (this.activity.pathSliderDirection == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pathSliderDirection");
                        throw null;
                    }
                    this.activity.pathSliderDirection.setValue(50);
                    if (this.activity.pathGraduationLigneDirection == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pathGraduationLigneDirection");
                        throw null;
                    }
                    this.activity.pathGraduationLigneDirection.setPercent(50);
                    // If mTextPourcentagePuissance is null, both sliders and both graduation lines
                    // have already been reset when this throws.
                    if (this.activity.mTextPourcentagePuissance == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mTextPourcentagePuissance");
                        throw null;
                    }
                    String format = this.activity.getString(R.string.pourcentage);
                    Intrinsics.checkNotNullExpressionValue(format, "getString(...)");
                    // Formatted from R.string.pourcentage with 0, matching the power slider just
                    // reset; String.format uses the default locale.
                    this.activity.mTextPourcentagePuissance.setText(String.format(format, 0));
                    if (this.activity.canvasControles == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("canvasControles");
                        throw null;
                    }
                    this.activity.canvasControles.redraw();

                    // The bytes repeat the reset values: 50 as set on the direction slider and 0
                    // as on the power slider. Because sending is the last step, a null view above
                    // means nothing is sent.
                    this.activity.getBleService().setAxes(((byte) 50), ((byte) 0));
                    return;
                }

                // Reached only when cruiseControl is null, so nothing has been saved or reset by
                // then.
                Intrinsics.throwUninitializedPropertyAccessException("cruiseControl");
                throw null;
            // All seven steps are created first and added only once every view has passed its
            // check, so a null view shows no tutorial at all rather than a partial one.
            default:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");

                TutorialSequence sequence = new TutorialSequence();

                TutorialOptions page1 = new TutorialOptions();
                DialogBuilder builder1 = new DialogBuilder();
                if (this.activity.mLayoutTactile != null) {
                    page1.target = new ViewTarget(this.activity.mLayoutTactile);
                    // Every step uses the same dialog layout and differs in the number handed to
                    // StatusViewUpdater, registered as viewInflatedListener: 6, 4, 5, 0, 1, 2, 3
                    // in step order.
                    StatusViewUpdater updater1 = new StatusViewUpdater(this.activity, 6);
                    page1.customViewRes = R.layout.boite_dialogue_mode_lpm;
                    page1.viewInflatedListener = updater1;
                    page1.focusShape = HighlightShape.ROUNDED_RECTANGLE;
                    if (this.activity.pathSliderPuissance == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pathSliderPuissance");
                        throw null;
                    }
                    // Only step one sets cornerRadius, taken from the power slider's ring width.
                    page1.cornerRadius = this.activity.pathSliderPuissance.ringWidth;
                    // The slider's centre is used as focus X unchanged. Only Y gets the layout's
                    // getY() added, which is the layout's offset inside its parent.
                    int x = (int) this.activity.pathSliderPuissance.anchorX;
                    int y = (int) this.activity.pathSliderPuissance.anchorY;
                    if (this.activity.mLayoutTactile != null) {
                        page1.focusPositionX = x;
                        // getY() is a float and is cast to int before being added, so a layout at
                        // 120.7 adds 120.
                        page1.focusPositionY = y + ((int) this.activity.mLayoutTactile.getY());
                        if (this.activity.pathSliderPuissance == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("pathSliderPuissance");
                            throw null;
                        }
                        GaugeRingPath slider = this.activity.pathSliderPuissance;
                        float thickness = slider.ringWidth;
                        float padding = slider.strokeWidth * 3;
                        // Width is ring width plus three stroke widths, and height is the span
                        // from innerTop to outerBottom plus the same padding, each truncated to
                        // int. With ringWidth 40, strokeWidth 4, innerTop 100 and outerBottom
                        // 900.5, width is 52 and height 812.
                        int sliderLength = (int) (slider.outerBottom - slider.innerTop + padding);
                        page1.focusWidth = (int) (thickness + padding);
                        page1.focusHeight = sliderLength;
                        // closeOnTouch and fitSystemWindows get the same values, false and true,
                        // on all seven steps.
                        page1.closeOnTouch = false;
                        page1.fitSystemWindows = true;

                        // Each step gets its own TutorialOptions and a fresh DialogBuilder, built
                        // together with the activity.
                        TutorialStep step1 = new TutorialStep(this.activity, page1, builder1);

                        TutorialOptions page2 = new TutorialOptions();
                        DialogBuilder builder2 = new DialogBuilder();
                        if (this.activity.mLayoutTactile != null) {
                            page2.target = new ViewTarget(this.activity.mLayoutTactile);
                            StatusViewUpdater updater2 = new StatusViewUpdater(this.activity, 4);
                            page2.customViewRes = R.layout.boite_dialogue_mode_lpm;
                            page2.viewInflatedListener = updater2;
                            page2.focusShape = HighlightShape.ROUNDED_RECTANGLE;
                            if (this.activity.pathSliderDirection == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("pathSliderDirection");
                                throw null;
                            }
                            int x2 = (int) this.activity.pathSliderDirection.anchorX;
                            int y2 = (int) this.activity.pathSliderDirection.anchorY;
                            if (this.activity.mLayoutTactile != null) {
                                page2.focusPositionX = x2;
                                page2.focusPositionY = y2 + ((int) this.activity.mLayoutTactile.getY());
                                if (this.activity.pathSliderDirection == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("pathSliderDirection");
                                    throw null;
                                }
                                GaugeRingPath ring = this.activity.pathSliderDirection;
                                // The span expression that was the height in step one becomes the
                                // width here, measured on the direction ring. With innerTop 100,
                                // outerBottom 700 and strokeWidth 4 it is 612.
                                int ringLength = (int) (ring.outerBottom - ring.innerTop + ring.strokeWidth * 3);
                                float ringThickness = ring.ringWidth;
                                if (this.activity.pathSliderPuissance == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("pathSliderPuissance");
                                    throw null;
                                }
                                // Height combines the power slider's strokeWidth, times three,
                                // with the direction ring's ringWidth: 4 and 40 give 52.
                                int targetHeight = (int) (this.activity.pathSliderPuissance.strokeWidth * 3 + ringThickness);
                                page2.focusWidth = ringLength;
                                page2.focusHeight = targetHeight;
                                page2.closeOnTouch = false;
                                page2.fitSystemWindows = true;

                                TutorialStep step2 = new TutorialStep(this.activity, page2, builder2);

                                TutorialOptions page3 = new TutorialOptions();
                                DialogBuilder builder3 = new DialogBuilder();
                                // Steps three to seven target whole views and set no focus
                                // position or size. Among them only step three also sets the
                                // rounded-rectangle shape.
                                if (this.activity.mLayoutCruiseControl != null) {
                                    page3.target = new ViewTarget(this.activity.mLayoutCruiseControl);
                                    StatusViewUpdater updater3 = new StatusViewUpdater(this.activity, 5);
                                    page3.customViewRes = R.layout.boite_dialogue_mode_lpm;
                                    page3.viewInflatedListener = updater3;
                                    page3.focusShape = HighlightShape.ROUNDED_RECTANGLE;
                                    page3.closeOnTouch = false;
                                    page3.fitSystemWindows = true;

                                    TutorialStep step3 = new TutorialStep(this.activity, page3, builder3);

                                    TutorialOptions page4 = new TutorialOptions();
                                    DialogBuilder builder4 = new DialogBuilder();
                                    // Each remaining step follows the same pattern on a different
                                    // container of the activity. A null container throws with that
                                    // field's name.
                                    if (this.activity.fragmentContainerViewArretUrgence != null) {
                                        page4.target = new ViewTarget(this.activity.fragmentContainerViewArretUrgence);
                                        StatusViewUpdater updater4 = new StatusViewUpdater(this.activity, 0);
                                        page4.customViewRes = R.layout.boite_dialogue_mode_lpm;
                                        page4.viewInflatedListener = updater4;
                                        page4.closeOnTouch = false;
                                        page4.fitSystemWindows = true;

                                        TutorialStep step4 = new TutorialStep(this.activity, page4, builder4);

                                        TutorialOptions page5 = new TutorialOptions();
                                        DialogBuilder builder5 = new DialogBuilder();
                                        if (this.activity.fragmentContainerViewParametres != null) {
                                            page5.target = new ViewTarget(this.activity.fragmentContainerViewParametres);
                                            StatusViewUpdater updater5 = new StatusViewUpdater(this.activity, 1);
                                            page5.customViewRes = R.layout.boite_dialogue_mode_lpm;
                                            page5.viewInflatedListener = updater5;
                                            page5.closeOnTouch = false;
                                            page5.fitSystemWindows = true;

                                            TutorialStep step5 = new TutorialStep(this.activity, page5, builder5);

                                            TutorialOptions page6 = new TutorialOptions();
                                            DialogBuilder builder6 = new DialogBuilder();
                                            if (this.activity.fragmentContainerViewSon != null) {
                                                page6.target = new ViewTarget(this.activity.fragmentContainerViewSon);
                                                StatusViewUpdater updater6 = new StatusViewUpdater(this.activity, 2);
                                                page6.customViewRes = R.layout.boite_dialogue_mode_lpm;
                                                page6.viewInflatedListener = updater6;
                                                page6.closeOnTouch = false;
                                                page6.fitSystemWindows = true;

                                                TutorialStep step6 = new TutorialStep(this.activity, page6, builder6);

                                                TutorialOptions page7 = new TutorialOptions();
                                                DialogBuilder builder7 = new DialogBuilder();
                                                if (this.activity.fragmentContainerViewVerouillage != null) {
                                                    page7.target = new ViewTarget(this.activity.fragmentContainerViewVerouillage);

                                                    StatusViewUpdater updater7 = new StatusViewUpdater(this.activity, 3);
                                                    page7.customViewRes = R.layout.boite_dialogue_mode_lpm;
                                                    page7.viewInflatedListener = updater7;
                                                    page7.closeOnTouch = false;
                                                    page7.fitSystemWindows = true;

                                                    TutorialStep step7 = new TutorialStep(this.activity, page7, builder7);

                                                    // Steps are added in creation order, the power
                                                    // slider first and fragmentContainerViewVerouillage
                                                    // last. show() runs only after all seven are in.
                                                    sequence.add(step1);
                                                    sequence.add(step2);
                                                    sequence.add(step3);
                                                    sequence.add(step4);
                                                    sequence.add(step5);
                                                    sequence.add(step6);
                                                    sequence.add(step7);
                                                    // Each click builds a new sequence and calls show()
                                                    // on it.
                                                    sequence.show();
                                                    return;
                                                }

                                                // The throws below unwind the nested checks from the
                                                // innermost out, and each names the field whose null
                                                // check failed.
                                                Intrinsics.throwUninitializedPropertyAccessException("fragmentContainerViewVerouillage");
                                                throw null;
                                            }

                                            Intrinsics.throwUninitializedPropertyAccessException("fragmentContainerViewSon");
                                            throw null;
                                        }

                                        Intrinsics.throwUninitializedPropertyAccessException("fragmentContainerViewParametres");
                                        throw null;
                                    }

                                    Intrinsics.throwUninitializedPropertyAccessException("fragmentContainerViewArretUrgence");
                                    throw null;
                                }

                                Intrinsics.throwUninitializedPropertyAccessException("mLayoutCruiseControl");
                                throw null;

                            }

                            // mLayoutTactile is checked four times in this branch, and each failed
                            // check lands at one of the four throws naming it.
                            Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
                            throw null;
                        }

                        Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
                        throw null;

                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
                throw null;

        }

    }

}
