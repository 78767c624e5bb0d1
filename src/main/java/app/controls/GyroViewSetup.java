package app.controls;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;

import com.zalrivo.flyingapp.ActivityControleGyro;
import com.zalrivo.flyingapp.ViewControleGyro;

import res.DrawableLoader;
import res.ThreadLocalHolder;
import runtime.Intrinsics;

/**
 * switching_field 0 only looks up the fragment container. Any other value builds the control
 * canvas, which needs the tactile layout already measured because its width and height are read
 * here.
 */
public final class GyroViewSetup implements Runnable {
    public final int switching_field;
    public final ActivityControleGyro paramActivityControleGyro;

    public GyroViewSetup(ActivityControleGyro paramActivityControleGyro, int switching_field) {
        this.switching_field = switching_field;
        this.paramActivityControleGyro = paramActivityControleGyro;
    }

    @Override
    public final void run() {
        ActivityControleGyro activity = this.paramActivityControleGyro;
        switch (switching_field) {
            case 0: {
                int marker = ActivityControleGyro.initMarker;
                Intrinsics.checkNotNullParameter("this$0", activity);
                // The cast below fails if this view is not a FragmentContainerView.
                View view = activity.findViewById(2131296516);
                Intrinsics.checkNotNullExpressionValue("findViewById(...)", view);
                activity.fragmentContainer = (FragmentContainerView) view;
                return;
            }
            default: {
                // Draws the gyro controls and places the overlays relative to them.
                int marker = ActivityControleGyro.initMarker;
                Intrinsics.checkNotNullParameter("this$0", activity);
                View layout = activity.layoutTactile;
                if (layout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
                    throw null;
                }
                Context context = layout.getContext();
                Intrinsics.checkNotNullExpressionValue("getContext(...)", context);
                View layout1 = activity.layoutTactile;
                if (layout1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
                    throw null;
                }
                int width = layout1.getWidth();
                View layout2 = activity.layoutTactile;
                if (layout2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
                    throw null;
                }
                int height = layout2.getHeight();
                double mmPerX = activity.mmPerXPixel;
                double mmPerY = activity.mmPerYPixel;
                // The canvas takes the tactile layout's size at this moment, so running before
                // layout gives a zero-sized canvas.
                DrawingView canvas = activity.canvasControles = new DrawingView(context, width, height, mmPerX, mmPerY);
                View layout3 = activity.layoutTactile;
                if (layout3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
                    throw null;
                }
                double centerX = layout3.getWidth() / 2.0;
                View layout4 = activity.layoutTactile;
                if (layout4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
                    throw null;
                }
                // The slider's bottom is at 85% of the height, with its centre half the slider
                // length above. Height 1000, powerSliderLength 40 and mmPerYPixel 0.2 give 200 px
                // and centre 750, matching SliderChangeListener.
                double bottom = layout4.getHeight() * 0.85;
                double sliderLength = activity.powerSliderLength / activity.mmPerYPixel;
                double centerY = bottom - sliderLength / 2;
                View layout5 = activity.layoutTactile;
                if (layout5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
                    throw null;
                }
                // Slider length as a percentage of the tactile height: 200 px of 1000 gives 20.
                double lengthPercent = sliderLength / layout5.getHeight() * 100.0;
                // Scale grows as mmPerXPixel shrinks: 0.25 gives 7.5.
                float scale = (float) (1.875 / activity.mmPerXPixel);
                Resources resources = activity.getResources();
                ThreadLocal tempValue = ThreadLocalHolder.tempValue;
                // checkNotNull fails right here if the drawable cannot be loaded, before anything
                // is added to the canvas.
                Drawable drawable = DrawableLoader.getDrawable(resources, 2131165366, null);
                Intrinsics.checkNotNull(drawable);
                activity.powerSliderPath = canvas.addSlider(centerX, centerY, 20.0, lengthPercent, scale, drawable, false, false);
                DrawingView canvas1 = activity.canvasControles;
                if (canvas1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("canvasControles");
                    throw null;
                }
                View layout6 = activity.layoutTactile;
                if (layout6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
                    throw null;
                }
                double tiltCenterX = layout6.getWidth() / 2.0;
                View layout7 = activity.layoutTactile;
                if (layout7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
                    throw null;
                }
                // The arc is centred horizontally, and its second argument is 44% of the width: a
                // width of 1000 gives 440.
                TiltArcPath tiltArc = canvas1.addTiltArc(tiltCenterX, 0.8800000000000001 * layout7.getWidth() / 2.0, 80);
                activity.tiltArcPath = tiltArc;
                View tiltLayout = activity.tiltDisplayLayout;
                if (tiltLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutAffichageTilt");
                    throw null;
                }
                double halfSize = tiltArc.size / 2.0;
                // The tilt display's top goes half the arc's size above its centerY: size 400 at
                // centerY 600 gives 400.
                tiltLayout.setY((float) (tiltArc.centerY - halfSize));
                View tiltLayout1 = activity.tiltDisplayLayout;
                if (tiltLayout1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutAffichageTilt");
                    throw null;
                }
                // Each overlay is made visible only after it has been placed, so it never shows at
                // a stale position.
                tiltLayout1.setVisibility(0);
                View cruiseLayout = activity.cruiseControlLayout;
                if (cruiseLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutCruiseControl");
                    throw null;
                }
                GaugeRingPath sliderPath = activity.powerSliderPath;
                if (sliderPath == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathSliderPuissance");
                    throw null;
                }
                float sliderY = (float) sliderPath.positionY;
                View layout8 = activity.layoutTactile;
                if (layout8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
                    throw null;
                }
                // The cruise control Y is the tactile layout's Y, plus the slider's positionY,
                // plus its extent.
                float cruiseY = layout8.getY() + sliderY;
                GaugeRingPath sliderPath1 = activity.powerSliderPath;
                if (sliderPath1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathSliderPuissance");
                    throw null;
                }
                cruiseLayout.setY(cruiseY + sliderPath1.extent);
                View cruiseLayout1 = activity.cruiseControlLayout;
                if (cruiseLayout1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutCruiseControl");
                    throw null;
                }
                cruiseLayout1.setVisibility(0);
                DrawingView canvas2 = activity.canvasControles;
                if (canvas2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("canvasControles");
                    throw null;
                }
                View layout9 = activity.layoutTactile;
                if (layout9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
                    throw null;
                }
                double lineX = layout9.getWidth() * 0.1;
                View layout10 = activity.layoutTactile;
                if (layout10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
                    throw null;
                }
                // The graduation line starts at 10% of the width and 95% of the height.
                GraduationLinePath line = activity.graduationLinePath = DrawingView.addGraduationLine(canvas2, lineX, layout10.getHeight() * 0.95, 50.0);
                View percentText = activity.powerPercentText;
                if (percentText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTextPourcentagePuissance");
                    throw null;
                }
                // The label sits left of the line by 30% of its own width: width 100 at line x 100
                // gives 70. This relies on the label being measured already.
                percentText.setX((float) (line.x - percentText.getWidth() * 0.3));
                View percentText1 = activity.powerPercentText;
                if (percentText1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTextPourcentagePuissance");
                    throw null;
                }
                GraduationLinePath line1 = activity.graduationLinePath;
                if (line1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathGraduationLigne");
                    throw null;
                }
                percentText1.setY((float) line1.y);
                View percentText2 = activity.powerPercentText;
                if (percentText2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTextPourcentagePuissance");
                    throw null;
                }
                percentText2.setVisibility(0);
                View frame = activity.findViewById(2131296533);
                Intrinsics.checkNotNullExpressionValue("findViewById(...)", frame);
                ViewGroup group = (FrameLayout) frame;
                ViewControleGyro gyro = activity.viewGyro;
                if (gyro == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewGyro");
                    throw null;
                }
                // All three touch callbacks are set before the canvas joins the frame and before
                // controlsReady is raised.
                gyro.setOnDown(new GyroDownHandler(activity, 0, group));
                ViewControleGyro gyro1 = activity.viewGyro;
                if (gyro1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewGyro");
                    throw null;
                }
                gyro1.setOnMove(new GyroTouchHandler(activity, 1));
                ViewControleGyro gyro2 = activity.viewGyro;
                if (gyro2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewGyro");
                    throw null;
                }
                gyro2.setOnUp(new GyroTouchHandler(activity, 2));
                DrawingView canvas3 = activity.canvasControles;
                if (canvas3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("canvasControles");
                    throw null;
                }
                group.addView(canvas3);
                // controlsReady is set only after every step above has succeeded. Any missing view
                // throws earlier and leaves it as it was.
                activity.controlsReady = true;
                return;
            }
        }
    }
}
