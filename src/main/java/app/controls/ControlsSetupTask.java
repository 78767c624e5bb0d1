/*
 * Builds and positions the on-screen flight controls of a horizontal control activity, one step
 * per task id, when run on the main thread. Id 0 stores the emergency-stop container, and id 1
 * does the full layout. Id 1 sizes two touch views, draws the power and direction gauges on a new
 * DrawingView and places the text, cruise, battery and signal views around them. It then wires
 * touch callbacks, adds the canvas to the touch frame and sets the activity's initialized flag. Id
 * 1 posts id 3 to the modules view, and ids other than 0 and 1 center that view on the direction
 * ring. Every step reads and writes activity fields, so id 1 must run after the remote layout has
 * been measured.
 */
package app.controls;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;

import com.zalrivo.flyingapp.ActivityControleHorizontal;
import com.zalrivo.flyingapp.ViewTactileHorizontal;
import com.zalrivo.flyingapp.R;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable that holds one activity and one task id and does all its work by writing fields and
 * views of that activity. It has no state of its own besides those two final fields.
 */
public final class ControlsSetupTask implements Runnable {
    /**
     * Selects the switch branch in run: 0 and 1 have their own branches, 2 has one, and any other
     * value, such as the 3 posted from branch 1, takes the default branch.
     */
    public final int taskId;
    /**
     * Activity whose fields are read and assigned by every branch; it is not checked for null
     * until run starts.
     */
    public final ActivityControleHorizontal activity;

    /**
     * Stores both arguments unchanged; nothing is validated until run is called.
     */
    public ControlsSetupTask(ActivityControleHorizontal activityControleHorizontal, int taskId) {
        this.taskId = taskId;
        this.activity = activityControleHorizontal;
    }

    /**
     * Expected to run on the main thread, since it calls findViewById, setLayoutParams, addView
     * and post on live views.
     */
    @Override // java.lang.Runnable
    public final void run() {
        // Fields are copied to locals once so every branch reads the same activity and id.
        int taskId = this.taskId;
        ActivityControleHorizontal activityControleHorizontal = this.activity;
        // Each case returns on its own, so no branch falls through into the next.
        switch (taskId) {
            // Looks up only the emergency-stop container; no other field changes in this branch.
            case 0:
                // Throws when the activity reference is null; each branch starts with the same
                // check.
                Intrinsics.checkNotNullParameter(activityControleHorizontal, "this$0");
                // If the layout has no view with this id, findViewById returns null and the
                // following check throws before the field is assigned.
                View arretUrgenceView = activityControleHorizontal.findViewById(R.id.fragmentContainerViewArretUrgence);
                Intrinsics.checkNotNullExpressionValue(arretUrgenceView, "findViewById(...)");
                // The cast fails at runtime if the found view is not a FragmentContainerView.
                activityControleHorizontal.fragmentContainerViewArretUrgence = (FragmentContainerView) arretUrgenceView;
                return;
            // Full control setup; it must run once mLayoutTelecommande has been laid out, because
            // otherwise getWidth and getHeight return 0 and every derived size and position below
            // becomes 0.
            case 1:
                // Same activity null check as in branch 0.
                Intrinsics.checkNotNullParameter(activityControleHorizontal, "this$0");
                // Each activity field is reread and null-checked before use; when it is null the
                // helper throws an UninitializedPropertyAccessException naming the property, so
                // the throw null after it is never reached.
                View view = activityControleHorizontal.mLayoutTelecommande;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTelecommande");
                    throw null;
                }
                // The canvas is built with the remote layout's context so it can later be added to
                // the touch frame of the same activity.
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                View view2 = activityControleHorizontal.mLayoutTelecommande;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTelecommande");
                    throw null;
                }
                // Width and height are read at this moment and passed by value, so the canvas
                // keeps these sizes even if the layout is resized afterwards.
                int remoteWidth = view2.getWidth();
                View view3 = activityControleHorizontal.mLayoutTelecommande;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTelecommande");
                    throw null;
                }
                int remoteHeight = view3.getHeight();
                // Millimetre-per-pixel ratios turn physical sizes into pixels below; a ratio of 0
                // would make those divisions infinite.
                double xMmPerPixel = activityControleHorizontal.xMmPerPixel;
                double yMmPerPixel = activityControleHorizontal.yMmPerPixel;
                // The new canvas replaces any earlier one in canvasControles, and the gauges below
                // are added to this instance.
                activityControleHorizontal.canvasControles = new DrawingView(context, remoteWidth, remoteHeight, xMmPerPixel, yMmPerPixel);
                // The speed view is configured with setSensXY(true), while the direction view gets
                // false below.
                View manetteVitesseView = activityControleHorizontal.findViewById(R.id.viewManetteVitesse);
                Intrinsics.checkNotNullExpressionValue(manetteVitesseView, "findViewById(...)");
                (activityControleHorizontal.mViewManetteVitesse = (ViewTactileHorizontal) manetteVitesseView).setSensXY(true);
                ViewTactileHorizontal viewTactileHorizontal2 = activityControleHorizontal.mViewManetteVitesse;
                if (viewTactileHorizontal2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewManetteVitesse");
                    throw null;
                }
                // The speed and direction views receive the same mActivePointers SparseArray
                // instance, so pointer data is shared between them.
                SparseArray pointersForSpeed = activityControleHorizontal.mActivePointers;
                if (pointersForSpeed == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mActivePointers");
                    throw null;
                }
                viewTactileHorizontal2.setMActivePointers(pointersForSpeed);
                ViewTactileHorizontal viewTactileHorizontal3 = activityControleHorizontal.mViewManetteVitesse;
                if (viewTactileHorizontal3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewManetteVitesse");
                    throw null;
                }
                // The speed view uses the vertical ratio and the direction view uses the
                // horizontal ratio.
                viewTactileHorizontal3.setRatioPXenMM(activityControleHorizontal.yMmPerPixel);
                ViewTactileHorizontal viewTactileHorizontal4 = activityControleHorizontal.mViewManetteVitesse;
                if (viewTactileHorizontal4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewManetteVitesse");
                    throw null;
                }
                viewTactileHorizontal4.setOrigineAbsolue(false);
                // Looks up the direction view and calls setSensXY(false) on it, the opposite of
                // the speed view.
                View directionView = activityControleHorizontal.findViewById(R.id.viewDirection);
                Intrinsics.checkNotNullExpressionValue(directionView, "findViewById(...)");
                (activityControleHorizontal.mViewDirection = (ViewTactileHorizontal) directionView).setSensXY(false);
                ViewTactileHorizontal viewTactileHorizontal6 = activityControleHorizontal.mViewDirection;
                if (viewTactileHorizontal6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDirection");
                    throw null;
                }
                SparseArray pointersForDirection = activityControleHorizontal.mActivePointers;
                if (pointersForDirection == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mActivePointers");
                    throw null;
                }
                viewTactileHorizontal6.setMActivePointers(pointersForDirection);
                ViewTactileHorizontal viewTactileHorizontal7 = activityControleHorizontal.mViewDirection;
                if (viewTactileHorizontal7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDirection");
                    throw null;
                }
                // The direction view gets xMmPerPixel, unlike the speed view, which got
                // yMmPerPixel.
                viewTactileHorizontal7.setRatioPXenMM(activityControleHorizontal.xMmPerPixel);
                ViewTactileHorizontal viewTactileHorizontal8 = activityControleHorizontal.mViewDirection;
                if (viewTactileHorizontal8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDirection");
                    throw null;
                }
                // Both touch views get setOrigineAbsolue(false); only the direction view also gets
                // setOrigineMilieu(true).
                viewTactileHorizontal8.setOrigineAbsolue(false);
                ViewTactileHorizontal viewTactileHorizontal9 = activityControleHorizontal.mViewDirection;
                if (viewTactileHorizontal9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDirection");
                    throw null;
                }
                viewTactileHorizontal9.setOrigineMilieu(true);
                // A gradient drawable with a 5-pixel stroke in the contour_commande colour,
                // resolved with no theme.
                GradientDrawable gradientDrawable = new GradientDrawable();
                Resources resources = activityControleHorizontal.getResources();
                gradientDrawable.setStroke(5, ResourcesCompat.getColor(resources, R.color.contour_commande, null));
                ViewTactileHorizontal viewTactileHorizontal10 = activityControleHorizontal.mViewManetteVitesse;
                if (viewTactileHorizontal10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewManetteVitesse");
                    throw null;
                }
                View view4 = activityControleHorizontal.mLayoutTelecommande;
                if (view4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTelecommande");
                    throw null;
                }
                // Each touch view spans half the layout width and the full height. Example: width
                // 1000 and height 800 give two 500 x 800 views.
                int speedViewWidth = (int) (view4.getWidth() * 0.5f);
                View view5 = activityControleHorizontal.mLayoutTelecommande;
                if (view5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTelecommande");
                    throw null;
                }
                int speedViewHeight = view5.getHeight();
                // Speed control on the start side in mode 1, on the end side otherwise
                int speedGravity = activityControleHorizontal.drivingMode == 1 ? Gravity.START : Gravity.END;
                viewTactileHorizontal10.setLayoutParams(new FrameLayout.LayoutParams(speedViewWidth, speedViewHeight, speedGravity));
                ViewTactileHorizontal viewTactileHorizontal11 = activityControleHorizontal.mViewDirection;
                if (viewTactileHorizontal11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDirection");
                    throw null;
                }
                View view6 = activityControleHorizontal.mLayoutTelecommande;
                if (view6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTelecommande");
                    throw null;
                }
                // The direction view takes the opposite side: END in mode 1 and START in any other
                // mode, so the two halves do not overlap.
                int directionViewWidth = (int) (view6.getWidth() * 0.5f);
                View view7 = activityControleHorizontal.mLayoutTelecommande;
                if (view7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTelecommande");
                    throw null;
                }
                int directionViewHeight = view7.getHeight();
                int directionGravity = activityControleHorizontal.drivingMode == 1 ? Gravity.END : Gravity.START;
                // The gravity in these FrameLayout params has no vertical part, so both views sit
                // at the top and their y matches the canvas y used later for the speed limits.
                viewTactileHorizontal11.setLayoutParams(new FrameLayout.LayoutParams(directionViewWidth, directionViewHeight, directionGravity));
                DrawingView drawingView = activityControleHorizontal.canvasControles;
                if (drawingView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("canvasControles");
                    throw null;
                }
                View view8 = activityControleHorizontal.mLayoutTelecommande;
                if (view8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTelecommande");
                    throw null;
                }
                // The power symbol sits at 10% of the width and 50% of the height. Example: 1000 x
                // 800 gives (100, 400).
                double powerX = 0.1d * view8.getWidth();
                View view9 = activityControleHorizontal.mLayoutTelecommande;
                if (view9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTelecommande");
                    throw null;
                }
                double powerY = 0.5d * view9.getHeight();
                // Converts the power length from millimetres to pixels and then to a percent of
                // the layout height. Example: 40 mm with yMmPerPixel 0.1 gives 400 px, which is
                // 50% of a height of 800.
                double powerLengthPx = activityControleHorizontal.powerLength / activityControleHorizontal.yMmPerPixel;
                View view10 = activityControleHorizontal.mLayoutTelecommande;
                if (view10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTelecommande");
                    throw null;
                }
                double powerLengthPercent = (powerLengthPx / view10.getHeight()) * 100.0d;
                // A 1.875 mm stroke in pixels; with xMmPerPixel 0.125 this is 15.
                float powerStroke = (float) (1.875d / activityControleHorizontal.xMmPerPixel);
                // Resources.getDrawable with a null theme; the check throws if it returns null.
                Drawable powerDrawable = activityControleHorizontal.getResources().getDrawable(R.drawable.symbole_puissance, null);
                Intrinsics.checkNotNullExpressionValue(powerDrawable, "getDrawable(...)");
                // The power ring is built with false, false for its last two flags, while the
                // direction ring below uses true, true. The result is kept in the local and in
                // pathSliderPuissance.
                GaugeRingPath powerSlider = drawingView.addSymbol(powerX, powerY, 8.0d, powerLengthPercent, powerStroke, powerDrawable, false, false);
                activityControleHorizontal.pathSliderPuissance = powerSlider;
                DrawingView drawingView2 = activityControleHorizontal.canvasControles;
                if (drawingView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("canvasControles");
                    throw null;
                }
                double powerCenterX = powerSlider.centerX;
                // The track is placed one and a half ring widths to the right of the ring center,
                // at 75% of the height. Example: centerX 100 and ringWidth 20 give x 130, and
                // height 800 gives y 600.
                double trackX = (powerSlider.ringWidth * 1.5d) + powerCenterX;
                View view11 = activityControleHorizontal.mLayoutTelecommande;
                if (view11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTelecommande");
                    throw null;
                }
                // addTrack is called statically with the canvas as its first argument; the
                // returned needle is stored in pathGraduationPuissance and kept as track.
                NeedlePath track = activityControleHorizontal.pathGraduationPuissance = DrawingView.addTrack(drawingView2, trackX, 0.75d * view11.getHeight(), 50.0d);
                View view12 = activityControleHorizontal.mTextPourcentagePuissance;
                if (view12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTextPourcentagePuissance");
                    throw null;
                }
                // Centers the percentage text on the track x by subtracting half its width; if the
                // text has not been measured yet, getWidth is 0 and its left edge lands on the
                // track x.
                view12.setX((float) (track.x - (view12.getWidth() / 2.0d)));
                View view13 = activityControleHorizontal.mTextPourcentagePuissance;
                if (view13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTextPourcentagePuissance");
                    throw null;
                }
                NeedlePath needlePath = activityControleHorizontal.pathGraduationPuissance;
                if (needlePath == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathGraduationPuissance");
                    throw null;
                }
                // The text's top edge is put at the needle's y, with no vertical centering.
                view13.setY((float) needlePath.y);
                View view14 = activityControleHorizontal.mTextPourcentagePuissance;
                if (view14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTextPourcentagePuissance");
                    throw null;
                }
                // 0 is View.VISIBLE; the text is shown only after it has been placed.
                view14.setVisibility(0);
                View view15 = activityControleHorizontal.mLayoutCruiseControl;
                if (view15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutCruiseControl");
                    throw null;
                }
                View viewTactileHorizontal12 = activityControleHorizontal.mViewManetteVitesse;
                if (viewTactileHorizontal12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewManetteVitesse");
                    throw null;
                }
                // Ring coordinates are relative to the canvas, so the speed view's current x is
                // added to get the cruise layout's center. Example: speed view x 0, ring centerX
                // 100 and cruise width 80 give x 60.
                double speedViewX = viewTactileHorizontal12.getX();
                GaugeRingPath gaugeRingPath = activityControleHorizontal.pathSliderPuissance;
                if (gaugeRingPath == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathSliderPuissance");
                    throw null;
                }
                double cruiseCenterX = speedViewX + gaugeRingPath.centerX;
                View view16 = activityControleHorizontal.mLayoutCruiseControl;
                if (view16 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutCruiseControl");
                    throw null;
                }
                view15.setX((float) (cruiseCenterX - (view16.getWidth() / 2.0d)));
                View view17 = activityControleHorizontal.mLayoutCruiseControl;
                if (view17 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutCruiseControl");
                    throw null;
                }
                GaugeRingPath gaugeRingPath2 = activityControleHorizontal.pathSliderPuissance;
                if (gaugeRingPath2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathSliderPuissance");
                    throw null;
                }
                // The cast binds only to outerBottom, and strokeWidth is then added, so the cruise
                // layout's top sits one stroke width below the ring's outer bottom.
                view17.setY((float) gaugeRingPath2.outerBottom + gaugeRingPath2.strokeWidth);
                View view18 = activityControleHorizontal.mLayoutCruiseControl;
                if (view18 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutCruiseControl");
                    throw null;
                }
                // The cruise layout is made visible only after both coordinates are set.
                view18.setVisibility(0);
                // requireView throws IllegalStateException if the fragment's view has not been
                // created yet; these fragments are not null-checked like the other fields.
                Fragment batteryFragment = activityControleHorizontal.batteryFragment;
                // 5 mm and 15 mm are converted with the vertical ratio into x offsets for the two
                // fragments. Example: yMmPerPixel 0.1 gives 50 px and 150 px.
                batteryFragment.requireView().setX((float) (5.0d / activityControleHorizontal.yMmPerPixel));
                Fragment signalFragment = activityControleHorizontal.signalFragment;
                signalFragment.requireView().setX((float) (15.0d / activityControleHorizontal.yMmPerPixel));
                DrawingView drawingView3 = activityControleHorizontal.canvasControles;
                if (drawingView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("canvasControles");
                    throw null;
                }
                View view19 = activityControleHorizontal.mLayoutTelecommande;
                if (view19 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTelecommande");
                    throw null;
                }
                // The direction symbol sits at 80% of the width and 55% of the height. Example:
                // 1000 x 800 gives (800, 440).
                double directionX = 0.8d * view19.getWidth();
                View view20 = activityControleHorizontal.mLayoutTelecommande;
                if (view20 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTelecommande");
                    throw null;
                }
                double directionY = 0.55d * view20.getHeight();
                // The direction length uses the horizontal ratio but is expressed as a percent of
                // the height. Example: 30 mm at 0.125 gives 240 px, which is 30% of 800.
                double directionLengthPx = activityControleHorizontal.directionLength / activityControleHorizontal.xMmPerPixel;
                View view21 = activityControleHorizontal.mLayoutTelecommande;
                if (view21 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTelecommande");
                    throw null;
                }
                double directionLengthPercent = (directionLengthPx / view21.getHeight()) * 100.0d;
                float directionStroke = (float) (1.875d / activityControleHorizontal.xMmPerPixel);
                Drawable directionDrawable = activityControleHorizontal.getResources().getDrawable(R.drawable.symbole_fleche_droite_cruise, null);
                Intrinsics.checkNotNullExpressionValue(directionDrawable, "getDrawable(...)");
                // Same stroke formula as the power ring; the flags are true, true and the result
                // goes straight into pathSliderDirection.
                activityControleHorizontal.pathSliderDirection = drawingView3.addSymbol(directionX, directionY, 8.0d, directionLengthPercent, directionStroke, directionDrawable, true, true);
                DrawingView drawingView4 = activityControleHorizontal.canvasControles;
                if (drawingView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("canvasControles");
                    throw null;
                }
                View view22 = activityControleHorizontal.mLayoutTelecommande;
                if (view22 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTelecommande");
                    throw null;
                }
                // The arc shares the direction symbol's center, and its radius is 18% of the
                // width. Example: width 1000 gives radius 180 around (800, 440).
                double arcX = 0.8d * view22.getWidth();
                View view23 = activityControleHorizontal.mLayoutTelecommande;
                if (view23 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTelecommande");
                    throw null;
                }
                double arcY = 0.55d * view23.getHeight();
                View view24 = activityControleHorizontal.mLayoutTelecommande;
                if (view24 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTelecommande");
                    throw null;
                }
                GaugeArcPath arc = new GaugeArcPath(arcX, arcY, (view24.getWidth() * 0.2d) * 0.9d);
                // The arc is appended to the canvas's arcs list directly and is also kept in
                // pathGraduationDirection, so later moves of that field change the drawn arc.
                drawingView4.arcs.add(arc);
                activityControleHorizontal.pathGraduationDirection = arc;
                // Mode 2 mirrors the layout built above: the power ring moves to 90% of the width
                // and the direction ring and arc move to 20%; every other mode keeps the positions
                // already set.
                if (activityControleHorizontal.drivingMode == 2) {
                    GaugeRingPath gaugeRingPath3 = activityControleHorizontal.pathSliderPuissance;
                    if (gaugeRingPath3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pathSliderPuissance");
                        throw null;
                    }
                    View view25 = activityControleHorizontal.mLayoutTelecommande;
                    if (view25 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mLayoutTelecommande");
                        throw null;
                    }
                    gaugeRingPath3.moveToX(view25.getWidth() * 0.9d);
                    NeedlePath needlePath2 = activityControleHorizontal.pathGraduationPuissance;
                    if (needlePath2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pathGraduationPuissance");
                        throw null;
                    }
                    GaugeRingPath gaugeRingPath4 = activityControleHorizontal.pathSliderPuissance;
                    if (gaugeRingPath4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pathSliderPuissance");
                        throw null;
                    }
                    // In mode 2 the track moves one and a half ring widths to the left of the
                    // ring. Example: centerX 900 and ringWidth 20 give x 870. updateRotation is
                    // called after x is assigned.
                    needlePath2.x = gaugeRingPath4.centerX - (gaugeRingPath4.ringWidth * 1.5d) + 0.0d;
                    needlePath2.updateRotation();
                    GaugeRingPath gaugeRingPath5 = activityControleHorizontal.pathSliderDirection;
                    if (gaugeRingPath5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pathSliderDirection");
                        throw null;
                    }
                    View view26 = activityControleHorizontal.mLayoutTelecommande;
                    if (view26 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mLayoutTelecommande");
                        throw null;
                    }
                    // The direction ring moves to 20% of the width while its y is unchanged.
                    // Example: width 1000 gives x 200.
                    gaugeRingPath5.moveToX(view26.getWidth() * 0.2d);
                    GaugeArcPath gaugeArcPath2 = activityControleHorizontal.pathGraduationDirection;
                    if (gaugeArcPath2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pathGraduationDirection");
                        throw null;
                    }
                    View view27 = activityControleHorizontal.mLayoutTelecommande;
                    if (view27 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mLayoutTelecommande");
                        throw null;
                    }
                    // The arc's bounding box is rebuilt from the new center and its current
                    // radius. Example: center (200, 440) and radius 180 give left 20, top 260,
                    // right 380 and bottom 620.
                    double arcCenterX = (0.2d * view27.getWidth()) + 0.0d;
                    gaugeArcPath2.centerX = arcCenterX;
                    double radius = gaugeArcPath2.radius;
                    gaugeArcPath2.arcLeft = arcCenterX - radius;
                    double centerY = gaugeArcPath2.centerY;
                    gaugeArcPath2.arcTop = centerY - radius;
                    gaugeArcPath2.arcRight = arcCenterX + radius;
                    gaugeArcPath2.arcBottom = centerY + radius;
                    // The arc's existing percent is passed back to setPercent only after all four
                    // bounds have been updated.
                    gaugeArcPath2.setPercent(gaugeArcPath2.percent);
                    View view28 = activityControleHorizontal.mTextPourcentagePuissance;
                    if (view28 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mTextPourcentagePuissance");
                        throw null;
                    }
                    NeedlePath needlePath3 = activityControleHorizontal.pathGraduationPuissance;
                    if (needlePath3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pathGraduationPuissance");
                        throw null;
                    }
                    // The percentage text is recentered on the moved needle x; its y stays the
                    // same because the needle's y was not changed.
                    view28.setX((float) (needlePath3.x - (view28.getWidth() / 2.0d)));
                    View view29 = activityControleHorizontal.mLayoutCruiseControl;
                    if (view29 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mLayoutCruiseControl");
                        throw null;
                    }
                    View viewTactileHorizontal13 = activityControleHorizontal.mViewManetteVitesse;
                    if (viewTactileHorizontal13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewManetteVitesse");
                        throw null;
                    }
                    double speedViewLeft = viewTactileHorizontal13.getX();
                    GaugeRingPath gaugeRingPath6 = activityControleHorizontal.pathSliderPuissance;
                    if (gaugeRingPath6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pathSliderPuissance");
                        throw null;
                    }
                    // The cruise layout is recentered on the moved power ring, using the speed
                    // view's x as returned at this moment.
                    double movedCruiseCenterX = speedViewLeft + gaugeRingPath6.centerX;
                    View view30 = activityControleHorizontal.mLayoutCruiseControl;
                    if (view30 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mLayoutCruiseControl");
                        throw null;
                    }
                    view29.setX((float) (movedCruiseCenterX - (view30.getWidth() / 2.0d)));
                }
                // The speed view's travel runs vertically over the power ring's height. Example:
                // centerY 400 and ringHeight 300 give a minimum of 250, a maximum of 550 and a
                // course of 300.
                ViewTactileHorizontal viewTactileHorizontal14 = activityControleHorizontal.mViewManetteVitesse;
                if (viewTactileHorizontal14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewManetteVitesse");
                    throw null;
                }
                GaugeRingPath gaugeRingPath7 = activityControleHorizontal.pathSliderPuissance;
                if (gaugeRingPath7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathSliderPuissance");
                    throw null;
                }
                viewTactileHorizontal14.setPositionMinPx(gaugeRingPath7.centerY - (gaugeRingPath7.ringHeight / 2.0d));
                ViewTactileHorizontal viewTactileHorizontal15 = activityControleHorizontal.mViewManetteVitesse;
                if (viewTactileHorizontal15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewManetteVitesse");
                    throw null;
                }
                GaugeRingPath gaugeRingPath8 = activityControleHorizontal.pathSliderPuissance;
                if (gaugeRingPath8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathSliderPuissance");
                    throw null;
                }
                viewTactileHorizontal15.setPositionMaxPx((gaugeRingPath8.ringHeight / 2.0d) + gaugeRingPath8.centerY);
                ViewTactileHorizontal viewTactileHorizontal16 = activityControleHorizontal.mViewManetteVitesse;
                if (viewTactileHorizontal16 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewManetteVitesse");
                    throw null;
                }
                GaugeRingPath gaugeRingPath9 = activityControleHorizontal.pathSliderPuissance;
                if (gaugeRingPath9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathSliderPuissance");
                    throw null;
                }
                viewTactileHorizontal16.setCourse(gaugeRingPath9.ringHeight);
                View view31 = activityControleHorizontal.mLayoutTelecommande;
                if (view31 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTelecommande");
                    throw null;
                }
                // The direction view starts at half the layout width in mode 1, at 0 otherwise
                int directionViewLeft = activityControleHorizontal.drivingMode == 1 ? (int) (0.5f * view31.getWidth()) : 0;
                ViewTactileHorizontal viewTactileHorizontal17 = activityControleHorizontal.mViewDirection;
                if (viewTactileHorizontal17 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDirection");
                    throw null;
                }
                GaugeRingPath gaugeRingPath10 = activityControleHorizontal.pathSliderDirection;
                if (gaugeRingPath10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathSliderDirection");
                    throw null;
                }
                // Canvas x is turned into the direction view's local x by subtracting its start,
                // because this view is laid out over half the layout. Example: mode 1, width 1000,
                // travelCenterX 800, length 200 gives min 800 - 100 - 500 = 200 and max 800 + 100
                // - 500 = 400.
                viewTactileHorizontal17.setPositionMinPx((gaugeRingPath10.centerX - (gaugeRingPath10.ringHeight / 2.0d)) - directionViewLeft);
                ViewTactileHorizontal viewTactileHorizontal18 = activityControleHorizontal.mViewDirection;
                if (viewTactileHorizontal18 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDirection");
                    throw null;
                }
                GaugeRingPath gaugeRingPath11 = activityControleHorizontal.pathSliderDirection;
                if (gaugeRingPath11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathSliderDirection");
                    throw null;
                }
                // The maximum uses the same left offset as the minimum, so the course set below
                // equals max minus min.
                viewTactileHorizontal18.setPositionMaxPx((gaugeRingPath11.ringHeight / 2.0d) + gaugeRingPath11.centerX - directionViewLeft);
                ViewTactileHorizontal viewTactileHorizontal19 = activityControleHorizontal.mViewDirection;
                if (viewTactileHorizontal19 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDirection");
                    throw null;
                }
                GaugeRingPath gaugeRingPath12 = activityControleHorizontal.pathSliderDirection;
                if (gaugeRingPath12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathSliderDirection");
                    throw null;
                }
                // Course is the ring height without any offset, so it does not depend on
                // directionViewLeft.
                viewTactileHorizontal19.setCourse(gaugeRingPath12.ringHeight);
                View viewTactileHorizontal20 = activityControleHorizontal.mViewManetteVitesse;
                if (viewTactileHorizontal20 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewManetteVitesse");
                    throw null;
                }
                // The speed view gets elevation 3, above the direction view and canvas at 2, and
                // the two fragment views at 1000 are raised above all of them.
                viewTactileHorizontal20.setElevation(3.0f);
                View viewTactileHorizontal21 = activityControleHorizontal.mViewDirection;
                if (viewTactileHorizontal21 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDirection");
                    throw null;
                }
                viewTactileHorizontal21.setElevation(2.0f);
                View drawingView5 = activityControleHorizontal.canvasControles;
                if (drawingView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("canvasControles");
                    throw null;
                }
                drawingView5.setElevation(2.0f);
                batteryFragment.requireView().setElevation(1000.0f);
                signalFragment.requireView().setElevation(1000.0f);
                // The touch frame is stored here and receives the canvas at the end of this
                // branch.
                View frameLayoutView = activityControleHorizontal.findViewById(R.id.frameLayoutHorizontal);
                Intrinsics.checkNotNullExpressionValue(frameLayoutView, "findViewById(...)");
                activityControleHorizontal.mFrameLayoutTactile = (FrameLayout) frameLayoutView;
                ViewTactileHorizontal viewTactileHorizontal22 = activityControleHorizontal.mViewManetteVitesse;
                if (viewTactileHorizontal22 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewManetteVitesse");
                    throw null;
                }
                // Speed view callbacks use ControlAction ids 0, 1 and 2, and direction view
                // callbacks use 3 and 4; each one holds the same activity.
                viewTactileHorizontal22.setOnDown(new ControlAction(activityControleHorizontal, 0));
                ViewTactileHorizontal viewTactileHorizontal23 = activityControleHorizontal.mViewManetteVitesse;
                if (viewTactileHorizontal23 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewManetteVitesse");
                    throw null;
                }
                viewTactileHorizontal23.setOnMajOrdres(new ControlAction(activityControleHorizontal, 1));
                ViewTactileHorizontal viewTactileHorizontal24 = activityControleHorizontal.mViewManetteVitesse;
                if (viewTactileHorizontal24 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewManetteVitesse");
                    throw null;
                }
                viewTactileHorizontal24.setOnUp(new ControlAction(activityControleHorizontal, 2));
                ViewTactileHorizontal viewTactileHorizontal25 = activityControleHorizontal.mViewDirection;
                if (viewTactileHorizontal25 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDirection");
                    throw null;
                }
                viewTactileHorizontal25.setOnMajOrdres(new ControlAction(activityControleHorizontal, 3));
                ViewTactileHorizontal viewTactileHorizontal26 = activityControleHorizontal.mViewDirection;
                if (viewTactileHorizontal26 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDirection");
                    throw null;
                }
                viewTactileHorizontal26.setOnUp(new ControlAction(activityControleHorizontal, 4));
                ViewTactileHorizontal viewTactileHorizontal27 = activityControleHorizontal.mViewDirection;
                if (viewTactileHorizontal27 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDirection");
                    throw null;
                }
                // The direction view's origin callback is the shared ConstantFunction.FUNCTION_0
                // rather than a ControlAction.
                viewTactileHorizontal27.setOnMajOrigine(ConstantFunction.FUNCTION_0);
                View view32 = activityControleHorizontal.fragmentModules;
                if (view32 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fragmentModules");
                    throw null;
                }
                // Posting id 3 defers the modules centering until after this method returns, when
                // pathSliderDirection, which the default branch reads, has already been assigned.
                view32.post(new ControlsSetupTask(activityControleHorizontal, 3));
                View view33 = activityControleHorizontal.mButtonTutoriel;
                if (view33 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mButtonTutoriel");
                    throw null;
                }
                // The tutorial button's click listener is created with id 1 and the same activity.
                view33.setOnClickListener(new HorizontalControlClickListener(activityControleHorizontal, 1));
                ViewGroup frameLayout2 = activityControleHorizontal.mFrameLayoutTactile;
                if (frameLayout2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mFrameLayoutTactile");
                    throw null;
                }
                DrawingView drawingView6 = activityControleHorizontal.canvasControles;
                if (drawingView6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("canvasControles");
                    throw null;
                }
                // The canvas is added only after every gauge has been attached to it; a second run
                // of this branch would add another canvas.
                frameLayout2.addView(drawingView6);
                // The flag is set last, so any exception thrown earlier in this branch leaves it
                // false.
                activityControleHorizontal.initialized = true;
                return;
            // Centers the modules view horizontally on the direction ring. Example: centerX 800
            // and view width 120 give x 740.
            case 2:
                Intrinsics.checkNotNullParameter(activityControleHorizontal, "this$0");
                View view34 = activityControleHorizontal.fragmentModules;
                if (view34 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fragmentModules");
                    throw null;
                }
                GaugeRingPath gaugeRingPath13 = activityControleHorizontal.pathSliderDirection;
                if (gaugeRingPath13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathSliderDirection");
                    throw null;
                }
                // The x value is relative to the modules view's parent, while centerX is the
                // ring's canvas coordinate.
                view34.setX((float) (gaugeRingPath13.centerX - (view34.getWidth() / 2.0d)));
                return;
            // Any id other than 0, 1 and 2, including the 3 posted by branch 1, runs the same
            // centering as branch 2.
            default:
                Intrinsics.checkNotNullParameter(activityControleHorizontal, "this$0");
                View view35 = activityControleHorizontal.fragmentModules;
                if (view35 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fragmentModules");
                    throw null;
                }
                GaugeRingPath gaugeRingPath14 = activityControleHorizontal.pathSliderDirection;
                if (gaugeRingPath14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathSliderDirection");
                    throw null;
                }
                // Reads the view width at run time, which is why branch 1 posts this task instead
                // of running it inline.
                view35.setX((float) (gaugeRingPath14.centerX - (view35.getWidth() / 2.0d)));
                return;
        }
    }
}
