/*
 * Shows the hint label, then scales the arrow image to a fraction of a target control's size,
 * moves it beside that control and makes it visible. Each mode reads its target from the activity
 * when run, either a view's window position and size or a gauge path's geometry; a null target
 * field throws Kotlin's uninitialized-property exception before the arrow appears. The arithmetic
 * relies on View scaling about the default center pivot: with width w, scale s and setX(x), the
 * drawn left edge is x + w(1 - s)/2, and likewise vertically.
 */
package app.controls;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrivo.flyingapp.ActivityControleHorizontal;
import kotlin.jvm.internal.Intrinsics;

/**
 * Places the hint pointer image next to the control selected by {@code mode},
 * once the hint layout has been laid out.
 */
public final class PositionIndicatorTask implements Runnable {
    /**
     * Made visible by every branch before the arrow is placed.
     */
    public final TextView label;
    /**
     * Its Y is reset to 0 in every branch, moving the hint block to the top of its parent.
     */
    public final LinearLayout container;
    public final ActivityControleHorizontal activity;
    /**
     * run() reads this view's unscaled width and height, which setScaleX and setScaleY leave
     * unchanged, so the formulas below work from the laid-out size.
     */
    public final ImageView icon;
    /**
     * Chooses the branch of run(); 0 to 5 name specific controls, and any other value, including
     * the 6 set by the last constructor, takes the power-slider default.
     */
    public final int mode;

    public PositionIndicatorTask(TextView textView, LinearLayout linearLayout, ActivityControleHorizontal activityControleHorizontal, ImageView imageView, int mode) {
        this.mode = mode;
        this.label = textView;
        this.container = linearLayout;
        this.activity = activityControleHorizontal;
        this.icon = imageView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0: {
                // 0 is View.VISIBLE.
                this.label.setVisibility(0);
                int[] location = new int[2];
                View emergencyStopContainer = this.activity.fragmentContainerViewArretUrgence;
                // Targets are read from the activity at run time, so a field still null at that
                // moment throws before the arrow is touched.
                if (emergencyStopContainer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fragmentContainerViewArretUrgence");
                    throw null;
                }
                emergencyStopContainer.getLocationInWindow(location);
                LinearLayout container = this.container;
                container.setY(0.0f);
                ImageView imageView = this.icon;
                // The arrow's drawn width is made 30% of the stop container's window Y; with locY
                // 200 and an icon width of 100 the scale is 60/100 = 0.6.
                float height = location[1] * 0.3f;
                float width = imageView.getWidth();
                // Float division: an icon size of 0 yields Infinity or NaN here instead of an
                // exception, and the same holds in every branch.
                float scale = height / width;
                imageView.setScaleY(scale);
                imageView.setScaleX(scale);
                float x = location[0];
                float iconWidth = imageView.getWidth();
                // Drawn left edge = locX - s·w/4; with locX 500, w 100 and s 0.6, x = 500 -
                // 0.7·100/2 = 465 and the arrow is drawn from 485 to 545.
                imageView.setX(x - (((1.0f - (scale / 2.0f)) * iconWidth) / 2.0f));
                float y = location[1];
                float iconHeight = imageView.getHeight();
                // Drawn top = locY - s·h, so the arrow's drawn bottom edge sits exactly on the
                // container's top.
                imageView.setY(y - (((scale + 1.0f) * iconHeight) / 2.0f));
                imageView.setVisibility(0);
                return;
            }
            case 1: {
                this.label.setVisibility(0);
                // Unlike modes 0 and 5, no window Y feeds the scale here; only the container's
                // width does.
                this.container.setY(0.0f);
                float widthFactor = 0.95f;
                View settingsContainer = this.activity.fragmentContainerViewParametres;
                if (settingsContainer != null) {
                    // The arrow spans 95% of the settings container's width: a 200-wide container
                    // and a 100-wide icon give scale 1.9 and a 190-wide arrow.
                    float targetWidth = settingsContainer.getWidth() * widthFactor;
                    ImageView imageView = this.icon;
                    float scale = targetWidth / imageView.getWidth();
                    imageView.setScaleY(scale);
                    imageView.setScaleX(scale);
                    int[] location = new int[2];
                    View locatedContainer = this.activity.fragmentContainerViewParametres;
                    if (locatedContainer != null) {
                        locatedContainer.getLocationInWindow(location);
                        float x = location[0];
                        float growth = 1.0f + scale;
                        float iconWidth = imageView.getWidth();
                        // x = locX - w(1+s)/2 lands the drawn right edge on the container's left
                        // edge, e.g. locX 300, w 100 and s 1.9 give x 155 and a drawing from 110
                        // to 300.
                        imageView.setX(x - ((iconWidth * growth) / 2.0f));
                        float y = location[1];
                        float iconHeight = imageView.getHeight();
                        // The drawn top edge lines up with the container's top.
                        imageView.setY(y - (((1.0f - scale) * iconHeight) / 2.0f));
                        imageView.setVisibility(0);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("fragmentContainerViewParametres");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("fragmentContainerViewParametres");
                throw null;
            }
            case 2: {
                this.label.setVisibility(0);
                this.container.setY(0.0f);
                View soundContainer = this.activity.fragmentContainerViewSon;
                if (soundContainer != null) {
                    float targetWidth = soundContainer.getWidth() * 0.95f;
                    ImageView imageView = this.icon;
                    float scale = targetWidth / imageView.getWidth();
                    imageView.setScaleY(scale);
                    // Negative scaleX mirrors the right-to-left arrow; the offsets below still use
                    // the unsigned scale, since mirroring does not change the drawn extent.
                    imageView.setScaleX(-scale);
                    int[] location = new int[2];
                    View locatedContainer = this.activity.fragmentContainerViewSon;
                    if (locatedContainer != null) {
                        locatedContainer.getLocationInWindow(location);
                        float x = location[0];
                        View widthContainer = this.activity.fragmentContainerViewSon;
                        if (widthContainer == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("fragmentContainerViewSon");
                            throw null;
                        }
                        // right is the container's right edge in window coordinates.
                        float right = x + widthContainer.getWidth();
                        float offset = imageView.getWidth() * (1.0f - scale);
                        // The drawn left edge lands on the container's right edge, because x =
                        // right - w(1-s)/2 cancels the pivot shift; the drawn top aligns with the
                        // container's top.
                        imageView.setX(right - (offset / 2.0f));
                        float y = location[1];
                        float verticalOffset = imageView.getHeight() * (1.0f - scale);
                        imageView.setY(y - (verticalOffset / 2.0f));
                        imageView.setVisibility(0);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("fragmentContainerViewSon");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("fragmentContainerViewSon");
                throw null;
            }
            // Same placement as the sound branch but unmirrored: the arrow starts at the lock
            // container's right edge and is top-aligned with it.
            case 3: {
                this.label.setVisibility(0);
                this.container.setY(0.0f);
                View lockContainer = this.activity.fragmentContainerViewVerouillage;
                if (lockContainer != null) {
                    // The lock container's width sets the scale exactly as in modes 1 and 2.
                    float targetWidth = lockContainer.getWidth() * 0.95f;
                    ImageView imageView = this.icon;
                    float scale = targetWidth / imageView.getWidth();
                    imageView.setScaleY(scale);
                    imageView.setScaleX(scale);
                    int[] location = new int[2];
                    View locatedContainer = this.activity.fragmentContainerViewVerouillage;
                    if (locatedContainer != null) {
                        locatedContainer.getLocationInWindow(location);
                        float x = location[0];
                        View widthContainer = this.activity.fragmentContainerViewVerouillage;
                        if (widthContainer == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("fragmentContainerViewVerouillage");
                            throw null;
                        }
                        float right = x + widthContainer.getWidth();
                        float offset = imageView.getWidth() * (1.0f - scale);
                        imageView.setX(right - (offset / 2.0f));
                        float y = location[1];
                        float verticalOffset = imageView.getHeight() * (1.0f - scale);
                        imageView.setY(y - (verticalOffset / 2.0f));
                        imageView.setVisibility(0);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("fragmentContainerViewVerouillage");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("fragmentContainerViewVerouillage");
                throw null;
            }
            case 4: {
                this.label.setVisibility(0);
                this.container.setY(0.0f);
                ImageView imageView = this.icon;
                // The arrow's drawn height is 40% of the activity's screenHeight; the same scale
                // is reused for X, so the aspect ratio is kept.
                float targetHeight = this.activity.screenHeight * 0.4f;
                float iconHeight = imageView.getHeight();
                float scale = targetHeight / iconHeight;
                imageView.setScaleY(scale);
                GaugeRingPath sliderPath = this.activity.pathSliderPuissance;
                if (sliderPath != null) {
                    float top = (float) sliderPath.innerTop;
                    // With this offset the drawn top edge lands on the power slider path's
                    // innerTop.
                    float verticalOffset = imageView.getHeight() * (1.0f - Math.abs(imageView.getScaleY()));
                    imageView.setY(top - (verticalOffset / 2.0f));
                    // Driving mode 1 mirrors the arrow and places it left of the graduation
                    // center; every other mode draws it unmirrored, starting at that center.
                    if (this.activity.drivingMode == 1) {
                        imageView.setScaleX(-scale);
                        GaugeArcPath circleGraduationPath = this.activity.pathGraduationDirection;
                        if (circleGraduationPath != null) {
                            // The drawn right edge lands on the graduation path's centerX.
                            float anchorX = (float) circleGraduationPath.centerX;
                            float offset = (Math.abs(imageView.getScaleX()) + 1.0f) * imageView.getWidth();
                            imageView.setX(anchorX - (offset / 2.0f));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("pathGraduationDirection");
                            throw null;
                        }
                    } else {
                        imageView.setScaleX(scale);
                        GaugeArcPath circleGraduationPath = this.activity.pathGraduationDirection;
                        if (circleGraduationPath != null) {
                            float anchorX = (float) circleGraduationPath.centerX;
                            // x = centerX - w(1-s)/2 makes the drawn left edge equal centerX.
                            float offset = imageView.getWidth() * (1.0f - Math.abs(imageView.getScaleX()));
                            imageView.setX(anchorX - (offset / 2.0f));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("pathGraduationDirection");
                            throw null;
                        }
                    }
                    imageView.setVisibility(0);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("pathSliderPuissance");
                throw null;
            }
            case 5: {
                this.label.setVisibility(0);
                this.container.setY(0.0f);
                int[] location = new int[2];
                View cruiseControlLayout = this.activity.mLayoutCruiseControl;
                if (cruiseControlLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutCruiseControl");
                    throw null;
                }
                cruiseControlLayout.getLocationInWindow(location);
                View sizedLayout = this.activity.mLayoutCruiseControl;
                if (sizedLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutCruiseControl");
                    throw null;
                }
                // The arrow is mirrored and its width is 70% of the cruise-control layout's width;
                // a 400-wide layout and a 100-wide icon give scale 2.8 and a 280-wide arrow.
                float targetWidth = sizedLayout.getWidth() * 0.7f;
                ImageView imageView = this.icon;
                float scale = targetWidth / imageView.getWidth();
                imageView.setScaleY(scale);
                imageView.setScaleX(-scale);
                float x = location[0];
                View centeredLayout = this.activity.mLayoutCruiseControl;
                if (centeredLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutCruiseControl");
                    throw null;
                }
                float halfWidth = centeredLayout.getWidth() / 2.0f;
                float centerX = x + halfWidth;
                float widthFactor = 1.0f - (scale / 2.0f);
                float offset = imageView.getWidth() * widthFactor;
                // Drawn left = layout center - s·w/4, so with scale 2.8 and w 100 the arrow spans
                // from center - 70 to center + 210.
                imageView.setX(centerX - (offset / 2.0f));
                float y = location[1];
                float heightFactor = 1.0f + scale;
                float verticalOffset = imageView.getHeight() * heightFactor;
                // As in mode 0, the drawn bottom edge rests on the layout's top edge, since the
                // drawn top is locY - s·h.
                imageView.setY(y - (verticalOffset / 2.0f));
                imageView.setVisibility(0);
                return;
            }
            default: {
                this.label.setVisibility(0);
                ImageView imageView = this.icon;
                ActivityControleHorizontal activityControleHorizontal = this.activity;
                // The arrow's height is 35% of screenHeight, and the scale is again reused for X
                // to keep proportions.
                float targetHeight = activityControleHorizontal.screenHeight * 0.35f;
                float iconHeight = imageView.getHeight();
                float scale = targetHeight / iconHeight;
                imageView.setScaleY(scale);
                GaugeRingPath sliderPath = activityControleHorizontal.pathSliderPuissance;
                if (sliderPath != null) {
                    float bottom = (float) sliderPath.outerBottom;
                    // Drawn top = outerBottom - (1-s)·h/2; for example h 100 and scale 2 put it 50
                    // below outerBottom.
                    imageView.setY(bottom - ((1.0f - scale) * imageView.getHeight()));
                    this.container.setY(0.0f);
                    // In driving mode 1 the mirrored arrow starts just right of the slider ring,
                    // at outerRight plus the stroke width; otherwise its drawn right edge ends at
                    // outerLeft minus the stroke width.
                    if (this.activity.drivingMode == 1) {
                        imageView.setScaleX(-scale);
                        GaugeRingPath rightSlider = this.activity.pathSliderPuissance;
                        if (rightSlider != null) {
                            float right = (float) rightSlider.outerRight + rightSlider.strokeWidth;
                            float offset = imageView.getWidth() * (1.0f - Math.abs(imageView.getScaleX()));
                            imageView.setX(right - (offset / 2.0f));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("pathSliderPuissance");
                            throw null;
                        }
                    } else {
                        imageView.setScaleX(scale);
                        GaugeRingPath leftSlider = this.activity.pathSliderPuissance;
                        if (leftSlider != null) {
                            float left = (float) leftSlider.outerLeft - leftSlider.strokeWidth;
                            float offset = (Math.abs(imageView.getScaleX()) + 1.0f) * imageView.getWidth();
                            imageView.setX(left - (offset / 2.0f));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("pathSliderPuissance");
                            throw null;
                        }
                    }
                    imageView.setVisibility(0);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("pathSliderPuissance");
                throw null;
            }
        }
    }

    /**
     * Used for mode 0; it differs from the other four-argument constructor only by taking
     * LinearLayout before ImageView.
     */
    public PositionIndicatorTask(TextView textView, ActivityControleHorizontal activityControleHorizontal, LinearLayout linearLayout, ImageView imageView) {
        this.mode = 0;
        this.label = textView;
        this.activity = activityControleHorizontal;
        this.container = linearLayout;
        this.icon = imageView;
    }

    /**
     * Fixes mode 6, which no case names, so run() takes its default power-slider branch.
     */
    public PositionIndicatorTask(TextView textView, ActivityControleHorizontal activityControleHorizontal, ImageView imageView, LinearLayout linearLayout) {
        this.mode = 6;
        this.label = textView;
        this.activity = activityControleHorizontal;
        this.icon = imageView;
        this.container = linearLayout;
    }
}
