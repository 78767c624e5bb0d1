/*
 * Runs one of two setup jobs against a gyro-control activity, chosen by the kind given at
 * construction. The lookup job finds the fragmentContainerViewArretUrgence container and stores it
 * on the activity. The build job reads the measured tactile layout and creates the drawing canvas
 * from its size and the activity's millimetre-per-pixel ratios. It then adds a symbol, an arc and
 * a track to that canvas and positions the tilt, cruise-control and percentage overlays from the
 * shapes it gets back. Finally it wires the gyro view's down, move and up callbacks, adds the
 * canvas to the tactile frame and raises the activity's initialized flag.
 */
package app.controls;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;

import com.zalrivo.flyingapp.ActivityControleGyro;
import com.zalrivo.flyingapp.R;
import com.zalrivo.flyingapp.ViewControleGyro;

import androidx.core.content.res.ResourcesCompat;
import kotlin.jvm.internal.Intrinsics;

/**
 * kind 0 only looks up the fragment container. Any other value builds the control
 * canvas, which needs the tactile layout already measured because its width and height are read
 * here.
 */
public final class GyroViewSetup implements Runnable {
    public final int kind;
    /**
     * The activity whose fields this task reads and writes; both branches store their results on
     * it rather than returning anything.
     */
    public final ActivityControleGyro activity;

    public GyroViewSetup(ActivityControleGyro activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        ActivityControleGyro activity = this.activity;
        switch (kind) {
            case 0: {
                // Throws if the captured activity is null, before any of its fields are touched.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // findViewById gives null when the id is not in the current content view, and the
                // check below then throws; the cast throws ClassCastException if the view is not a
                // FragmentContainerView.
                View view = activity.findViewById(R.id.fragmentContainerViewArretUrgence);
                Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
                activity.fragmentContainerViewArretUrgence = (FragmentContainerView) view;
                return;
            }
            default: {
                // Draws the gyro controls and places the overlays relative to them.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Each read of mLayoutTactile repeats this guard, which throws
                // UninitializedPropertyAccessException while the field is unset; the throw null
                // after it is never reached because that helper always throws.
                View layout = activity.mLayoutTactile;
                if (layout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
                    throw null;
                }
                Context context = layout.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                View layout1 = activity.mLayoutTactile;
                if (layout1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
                    throw null;
                }
                // Width and height are used directly as the canvas size, so a layout that has not
                // been measured yet gives a 0 by 0 canvas.
                int width = layout1.getWidth();
                View layout2 = activity.mLayoutTactile;
                if (layout2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
                    throw null;
                }
                int height = layout2.getHeight();
                double mmPerX = activity.xMmPerPixel;
                double mmPerY = activity.yMmPerPixel;
                // The canvas is stored on the activity in the same statement, so the later steps
                // reach it again through canvasControles.
                DrawingView canvas = activity.canvasControles = new DrawingView(context, width, height, mmPerX, mmPerY);
                View layout3 = activity.mLayoutTactile;
                if (layout3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
                    throw null;
                }
                double centerX = layout3.getWidth() / 2.0;
                View layout4 = activity.mLayoutTactile;
                if (layout4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
                    throw null;
                }
                // The slider's bottom edge is pinned at 85% of the layout height, and powerLength
                // is divided by yMmPerPixel to get a length in pixels, so the centre sits half a
                // length above that edge; for a 2000 px tall layout, powerLength 60 and
                // yMmPerPixel 0.1, bottom is 1700, the length 600 px and centerY 1400.
                double bottom = layout4.getHeight() * 0.85;
                double sliderLength = activity.powerLength / activity.yMmPerPixel;
                double centerY = bottom - sliderLength / 2;
                View layout5 = activity.mLayoutTactile;
                if (layout5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
                    throw null;
                }
                // The slider length as a percentage of the layout height: 600 / 2000 * 100 = 30 in
                // the example above.
                double lengthPercent = sliderLength / layout5.getHeight() * 100.0;
                // The scale falls as xMmPerPixel grows; at 0.1 it is 18.75.
                float scale = (float) (1.875 / activity.xMmPerPixel);
                Resources resources = activity.getResources();
                Drawable drawable = ResourcesCompat.getDrawable(resources, R.drawable.symbole_puissance, null);
                // Throws if the drawable cannot be loaded, before anything has been added to the
                // canvas.
                Intrinsics.checkNotNull(drawable);
                // The returned shape is kept on the activity because the cruise-control placement
                // below reads its outerBottom and strokeWidth.
                activity.pathSliderPuissance = canvas.addSymbol(centerX, centerY, 20.0, lengthPercent, scale, drawable, false, false);
                // Re-read through the field rather than the local canvas; both refer to the object
                // created above.
                DrawingView canvas1 = activity.canvasControles;
                if (canvas1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("canvasControles");
                    throw null;
                }
                View layout6 = activity.mLayoutTactile;
                if (layout6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
                    throw null;
                }
                double tiltCenterX = layout6.getWidth() / 2.0;
                View layout7 = activity.mLayoutTactile;
                if (layout7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
                    throw null;
                }
                // The arc is centred horizontally, and its second argument is 0.88 times half the
                // layout width, 440 for a 1000 px wide layout.
                GaugeArcPath tiltArc = canvas1.addArc(tiltCenterX, 0.8800000000000001 * layout7.getWidth() / 2.0, 80);
                activity.pathGraduationCercle = tiltArc;
                View tiltLayout = activity.mLayoutAffichageTilt;
                if (tiltLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutAffichageTilt");
                    throw null;
                }
                double halfSize = tiltArc.radius;
                // The tilt overlay's top is moved to the arc's centre Y minus its radius, the top
                // of the arc's circle, and it is made visible only once it has been placed.
                tiltLayout.setY((float) (tiltArc.centerY - halfSize));
                View tiltLayout1 = activity.mLayoutAffichageTilt;
                if (tiltLayout1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutAffichageTilt");
                    throw null;
                }
                tiltLayout1.setVisibility(View.VISIBLE);
                View cruiseLayout = activity.mLayoutCruiseControl;
                if (cruiseLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutCruiseControl");
                    throw null;
                }
                GaugeRingPath sliderPath = activity.pathSliderPuissance;
                if (sliderPath == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathSliderPuissance");
                    throw null;
                }
                float sliderY = (float) sliderPath.outerBottom;
                View layout8 = activity.mLayoutTactile;
                if (layout8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
                    throw null;
                }
                // The slider's outerBottom is offset by the tactile layout's Y and then by the
                // slider's stroke width, so the cruise-control panel sits below the drawn stroke;
                // a layout Y of 100, an outerBottom of 1700 and a stroke of 20 give a panel Y of
                // 1820.
                float cruiseY = layout8.getY() + sliderY;
                GaugeRingPath sliderPath1 = activity.pathSliderPuissance;
                if (sliderPath1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathSliderPuissance");
                    throw null;
                }
                cruiseLayout.setY(cruiseY + sliderPath1.strokeWidth);
                View cruiseLayout1 = activity.mLayoutCruiseControl;
                if (cruiseLayout1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutCruiseControl");
                    throw null;
                }
                cruiseLayout1.setVisibility(View.VISIBLE);
                DrawingView canvas2 = activity.canvasControles;
                if (canvas2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("canvasControles");
                    throw null;
                }
                View layout9 = activity.mLayoutTactile;
                if (layout9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
                    throw null;
                }
                // The track sits at 10% of the width and 95% of the height, so x 100 and y 1900 on
                // a 1000 by 2000 layout.
                double lineX = layout9.getWidth() * 0.1;
                View layout10 = activity.mLayoutTactile;
                if (layout10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
                    throw null;
                }
                // The track is stored on pathGraduationLigne, and its x and y place the percentage
                // text below.
                NeedlePath line = activity.pathGraduationLigne = DrawingView.addTrack(canvas2, lineX, layout10.getHeight() * 0.95, 50.0);
                View percentText = activity.mTextPourcentagePuissance;
                if (percentText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTextPourcentagePuissance");
                    throw null;
                }
                // The text is shifted left from the track's x by 30% of its own width: with x 100
                // and a 200 px wide text it lands at 40. Its width is read before it is made
                // visible, so it must already have been measured.
                percentText.setX((float) (line.x - percentText.getWidth() * 0.3));
                View percentText1 = activity.mTextPourcentagePuissance;
                if (percentText1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTextPourcentagePuissance");
                    throw null;
                }
                NeedlePath line1 = activity.pathGraduationLigne;
                if (line1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathGraduationLigne");
                    throw null;
                }
                // The text's Y is aligned with the track's y, read back through
                // pathGraduationLigne rather than the local line.
                percentText1.setY((float) line1.y);
                View percentText2 = activity.mTextPourcentagePuissance;
                if (percentText2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTextPourcentagePuissance");
                    throw null;
                }
                percentText2.setVisibility(View.VISIBLE);
                View frame = activity.findViewById(R.id.frameLayoutTactile);
                Intrinsics.checkNotNullExpressionValue(frame, "findViewById(...)");
                // The cast throws ClassCastException if frameLayoutTactile is not a FrameLayout;
                // this group is also handed to the down callback.
                ViewGroup group = (FrameLayout) frame;
                ViewControleGyro gyro = activity.viewGyro;
                if (gyro == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewGyro");
                    throw null;
                }
                // All three touch callbacks are set before the canvas joins the frame and before
                // initialized is raised.
                gyro.setOnDown(new ControlActionTask(activity, 0, group));
                ViewControleGyro gyro1 = activity.viewGyro;
                if (gyro1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewGyro");
                    throw null;
                }
                gyro1.setOnMove(new GyroControlTask(activity, 1));
                ViewControleGyro gyro2 = activity.viewGyro;
                if (gyro2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewGyro");
                    throw null;
                }
                gyro2.setOnUp(new GyroControlTask(activity, 2));
                DrawingView canvas3 = activity.canvasControles;
                if (canvas3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("canvasControles");
                    throw null;
                }
                // Added last, the canvas draws above the frame's earlier children, because a
                // FrameLayout draws its children in the order they were added.
                group.addView(canvas3);
                // initialized is set only after every step above has succeeded. Any missing view
                // throws earlier and leaves it as it was.
                activity.initialized = true;
                return;
            }
        }
    }
}
