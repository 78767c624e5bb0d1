/*
 * Runnable that shows a tutorial label, moves its layout next to a control of the gyro activity,
 * and sizes and places an arrow image. The stage chooses the control: 0 is
 * fragmentContainerViewArretUrgence, 1 to 3 are three fragment containers, 4 is
 * pathGraduationCercle, 5 is mLayoutCruiseControl, 6 uses mLayoutCentre with mLayoutOrigine, and
 * anything else uses pathSliderPuissance. Each branch sets the arrow's scale from a measured size,
 * then offsets its position. With the default centre pivot, scaling by s moves each visible edge
 * outward by half the size times (s − 1). A null view field throws an uninitialized-property
 * error, possibly after the label and layout have already changed.
 */
package app.controls;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrivo.flyingapp.ActivityControleGyro;
import kotlin.jvm.internal.Intrinsics;

/** Places the tutorial label and arrow next to the control shown by the given tutorial step. */
public final class TutorialArrowPlacer implements Runnable {
   /**
    * Picks the branch of run; any value outside 0 to 6, negatives included, takes the
    * pathSliderPuissance branch.
    */
   public final int stage;
   public final TextView label;
   public final ActivityControleGyro gyro;
   public final LinearLayout layout;
   public final ImageView arrow;

   /**
    * This form fixes stage at 0.
    */
   public TutorialArrowPlacer(TextView label, LinearLayout layout, ActivityControleGyro gyro, ImageView arrow) {
      this.stage = 0;
      this.label = label;
      this.gyro = gyro;
      this.layout = layout;
      this.arrow = arrow;
   }

   public TutorialArrowPlacer(TextView label, LinearLayout layout, ActivityControleGyro gyro, ImageView arrow, int stage) {
      this.stage = stage;
      this.label = label;
      this.layout = layout;
      this.gyro = gyro;
      this.arrow = arrow;
   }

	@Override
   public void run() {
        // Every branch ends in a return or a throw, so no case falls through into the next.
        switch(this.stage) {
            case 0:
            {
                final ActivityControleGyro owner = gyro;
                final ActivityControleGyro activity = owner;
                final TextView label = this.label;

                // Throws a NullPointerException if gyro is null, before any view is touched.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                label.setVisibility(0);
                final int[] location = new int[2];
                final android.view.View arretUrgence = ((ActivityControleGyro)activity).fragmentContainerViewArretUrgence;
                if (arretUrgence == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fragmentContainerViewArretUrgence");
                    throw null;
                } else {
                    arretUrgence.getLocationInWindow(location);
                    float layoutY = (float)location[1];
                    final LinearLayout layout = this.layout;
                    // Puts the layout's bottom edge at the container's top.
                    layout.setY(layoutY - (float)layout.getHeight());
                    final ImageView arrow = this.arrow;
                    // Arrow scale is 30% of the layout's new y divided by the arrow's width: y 600
                    // and width 90 give 2.
                    float scale = layout.getY() * 0.30F / arrow.getWidth();
                    arrow.setScaleY(scale);
                    arrow.setScaleX(scale);
                    // Puts the scaled arrow's bottom edge at the layout's top: height 40 and scale
                    // 2 give y 540, and centred scaling then spans 520 to 600.
                    arrow.setY(layout.getY() - (float) arrow.getHeight() * (scale + 1) / (float) 2);
                    arrow.setVisibility(0);
                    return;
                }
            }

            case 1:
            {
                final ActivityControleGyro activity = this.gyro;
                final TextView label = this.label;
                final LinearLayout layout = this.layout;
                final ImageView arrow = this.arrow;

                Intrinsics.checkNotNullParameter(activity, "this$0");
                label.setVisibility(0);
                final View layoutTactile = activity.mLayoutTactile;
                if (layoutTactile == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
                    throw null;
                }
                // Lines the layout's top up with mLayoutTactile's top.
                layout.setY(layoutTactile.getY());
                final View parametresContainer = activity.fragmentContainerViewParametres;
                if (parametresContainer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fragmentContainerViewParametres");
                    throw null;
                } else {
                    final float containerWidth = parametresContainer.getWidth();
                    // Scale makes the arrow's scaled width 95% of the container's width: container
                    // 200 and arrow 50 give 3.8.
                    arrow.setScaleY(0.95F * containerWidth / arrow.getWidth());
                    arrow.setScaleX(arrow.getScaleY());
                    final View containerForX = activity.fragmentContainerViewParametres;
                    if (containerForX != null) {
                        // Puts the scaled arrow's right edge on the container's left edge, because
                        // x + w(1 + s)/2 then equals the container's x.
                        arrow.setX(containerForX.getX() - arrow.getWidth() * (arrow.getScaleX() + 1) / (float) 2);
                        final View containerForY = activity.fragmentContainerViewParametres;
                        if (containerForY != null) {
                            // Puts the scaled arrow's centre one scaled height below the
                            // container's top: height 20 and scale 3.8 put the centre 76 below it.
                            arrow.setY(containerForY.getY() - 0.5F * arrow.getHeight() * (1 - 2 * arrow.getScaleY()));
                            arrow.setVisibility(0);
                            return;
                        }
                    }
                }
                // Reached only if a later read of fragmentContainerViewParametres finds it null.
                Intrinsics.throwUninitializedPropertyAccessException("fragmentContainerViewParametres");
                throw null;
            }

            case 2:
            {
                final ActivityControleGyro activity = this.gyro;
                final TextView label = this.label;
                final LinearLayout layout = this.layout;
                final ImageView arrow = this.arrow;

                Intrinsics.checkNotNullParameter(activity, "this$0");
                label.setVisibility(0);
                final View layoutTactile = activity.mLayoutTactile;
                if (layoutTactile == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
                    throw null;
                }
                layout.setY(layoutTactile.getY());
                final View sonContainer = activity.fragmentContainerViewSon;
                if (sonContainer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fragmentContainerViewSon");
                    throw null;
                } else {
                    // Same 95% sizing as stage 1, but the negative scaleX set next mirrors the
                    // arrow horizontally.
                    final float scaledWidth = sonContainer.getWidth() * 0.95F;
                    arrow.setScaleY(scaledWidth / arrow.getWidth());
                    arrow.setScaleX(-arrow.getScaleY());
                    final View containerForX = activity.fragmentContainerViewSon;
                    if (containerForX != null) {
                        // mirrored arrow: the offset uses the unsigned scale
                        final float arrowX = (containerForX.getX() + containerForX.getWidth()) - (arrow.getWidth() * (1 - 2 * arrow.getScaleY()) / (float) 2);
                        final View containerForY = sonContainer;
                        // This leaves the scaled arrow's left edge half its scaled width right of
                        // the container's right edge: width 50 and scale 3.8 leave a gap of 95.
                        arrow.setX(arrowX);
                        // Same vertical rule as stage 1: the scaled centre sits one scaled height
                        // below the container's top.
                        arrow.setY(containerForY.getY() - 0.5F * arrow.getHeight() * (1 - 2 * arrow.getScaleY()));
                        arrow.setVisibility(0);
                        return;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("fragmentContainerViewSon");
                throw null;
            }
            case 3:
            {
                final ActivityControleGyro activity = this.gyro;
                final TextView label = this.label;
                final LinearLayout layout = this.layout;
                final ImageView arrow = this.arrow;

                Intrinsics.checkNotNullParameter(activity, "this$0");
                label.setVisibility(0);
                final View layoutTactile = activity.mLayoutTactile;
                if (layoutTactile == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
                    throw null;
                }
                layout.setY(layoutTactile.getY());
                final View verouillageContainer = activity.fragmentContainerViewVerouillage;
                if (verouillageContainer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fragmentContainerViewVerouillage");
                    throw null;
                } else {
                    // Unmirrored 95% sizing against fragmentContainerViewVerouillage.
                    arrow.setScaleY(0.95F * verouillageContainer.getWidth() / arrow.getWidth());
                    arrow.setScaleX(arrow.getScaleY());
                    final View containerForX = activity.fragmentContainerViewVerouillage;
                    if (containerForX != null) {
                        // Same x rule as stage 2: the scaled arrow's left edge lands half a scaled
                        // width right of the container.
                        arrow.setX(containerForX.getX() + containerForX.getWidth() - 0.5F * arrow.getWidth() * (1 - 2 * arrow.getScaleX()));
                        final View containerForY = verouillageContainer;
                        arrow.setY(containerForY.getY() - 0.5F * arrow.getHeight() * (1 - 2 * arrow.getScaleY()));
                        arrow.setVisibility(0);
                        return;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("fragmentContainerViewVerouillage");
                throw null;
            }
            case 4:
            {
                ActivityControleGyro activity = this.gyro;
                TextView label = this.label;
                LinearLayout layout = this.layout;
                ImageView arrow = this.arrow;

                Intrinsics.checkNotNullParameter(activity, "this$0");
                label.setVisibility(0);
                View tactileLayout = activity.mLayoutTactile;
                if (tactileLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
                    throw null;
                }
                GaugeArcPath graduationCircle = activity.pathGraduationCercle;
                if (graduationCircle == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathGraduationCercle");
                    throw null;
                }
                float layoutY = tactileLayout.getY() + (float)graduationCircle.centerY;
                layout.setY(layoutY);
                // The arrow's x is never set in this stage, so it keeps whatever x it already has.
                arrow.setVisibility(0);
                // Scale is half the space below the layout divided by the arrow's height. Example:
                // screenHeight 1800, layout y 900, layout height 100 and arrow height 160 give 800
                // × 0.5 / 160 = 2.5.
                arrow.setScaleY((activity.screenHeight - layout.getY() - (float)layout.getHeight()) * 0.50F / (float)arrow.getHeight());
                arrow.setScaleX(arrow.getScaleY());
                // Puts the scaled arrow's top edge on the layout's bottom edge, since centred
                // scaling lifts the top by h(s − 1)/2.
                arrow.setY(layout.getY() + (float)layout.getHeight() - 0.5f * (float)arrow.getHeight() * (1 - arrow.getScaleY()));
                return;  
            }
            case 5:
            {
                final ActivityControleGyro activity = this.gyro;
                final TextView label = this.label;
                final LinearLayout layout = this.layout;
                final ImageView arrow = this.arrow;

                Intrinsics.checkNotNullParameter(activity, "this$0");
                label.setVisibility(0);
                final View panel = activity.mLayoutCruiseControl;
                if (panel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutCruiseControl");
                    throw null;
                }
                // Puts the layout's bottom at mLayoutCruiseControl's top.
                layout.setY(panel.getY() - (float)layout.getHeight());
                float scale = layout.getY() * 0.30F / arrow.getWidth();
                arrow.setScaleY(scale);
                // Same scale and y rule as stage 0, but mirrored, and the arrow's x is left as it
                // is.
                arrow.setScaleX(-scale);
                arrow.setY(layout.getY() - (float)arrow.getHeight() * (1 + scale) / (float)2);
                arrow.setVisibility(0);
                return;
            }
            case 6:
            {
                final ActivityControleGyro activity = this.gyro;
                final TextView label = this.label;
                final LinearLayout layout = this.layout;
                final ImageView arrow = this.arrow;

                Intrinsics.checkNotNullParameter(activity, "this$0");
                label.setVisibility(0);
                final View optionBas = activity.mLayoutCentre;
                if (optionBas == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutOptionBas");
                    throw null;
                } else {
                    final float optionBasY = optionBas.getY();
                    final View origine = activity.mLayoutOrigine;
                    if (origine == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mLayoutOrigine");
                        throw null;
                    } else {
                        final float origineY = origine.getY();
                        // The layout's bottom goes to the sum of the two y values: 1200 and 300
                        // with a layout height of 100 give y 1400.
                        layout.setY(optionBasY + origineY - (float)layout.getHeight());
                        // Sizing and y placement then match stage 0, unmirrored, with x unchanged.
                        float scale = layout.getY() * 0.30F / (float)arrow.getWidth();
                        arrow.setScaleY(scale);
                        arrow.setScaleX(scale);
                        arrow.setY(layout.getY() - (float)arrow.getHeight() * (1 + scale) / (float)2);
                        arrow.setVisibility(0);
                        return;
                    }
                }
            }
            default:
            {
                ActivityControleGyro activity = this.gyro;
                TextView label = this.label;
                LinearLayout layout = this.layout;
                ImageView arrow = this.arrow;

                Intrinsics.checkNotNullParameter(activity, "this$0");
                label.setVisibility(0);
                GaugeRingPath slider = activity.pathSliderPuissance;
                if (slider == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathSliderPuissance");
                    throw null;
                }
                float sliderTop = (float)slider.innerTop;
                View layoutTactile = activity.mLayoutTactile;
                if (layoutTactile == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
                    throw null;
                }
                // Puts the label's bottom at innerTop shifted by mLayoutTactile's y; the label's
                // height, not the layout's, is subtracted.
                float labelTop = layoutTactile.getY() + sliderTop - (float)label.getHeight();
                GaugeRingPath sliderForLayout = activity.pathSliderPuissance;
                if (sliderForLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathSliderPuissance");
                    throw null;
                }
                // Raises the layout two stroke widths above that point.
                layout.setY(labelTop - 2f * sliderForLayout.strokeWidth);
                GaugeRingPath sliderForScale = activity.pathSliderPuissance;
                if (sliderForScale == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathSliderPuissance");
                    throw null;
                }
                // Scaled width becomes 75% of the space right of outerRight: screenWidth 1080,
                // outerRight 880 and arrow width 50 give 150 / 50 = 3.
                arrow.setScaleY(0.75F * (activity.screenWidth - (float)sliderForScale.outerRight) / (float)arrow.getWidth());
                // The negative scaleX mirrors the arrow horizontally while keeping the same size.
                arrow.setScaleX(-arrow.getScaleY());
                GaugeRingPath sliderForY = activity.pathSliderPuissance;
                if (sliderForY == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathSliderPuissance");
                    throw null;
                }
                // The arrow scales about its centre, so this centres it on centerY at any scale.
                arrow.setY((float)sliderForY.centerY - (float)arrow.getHeight() / 2.0f);
                GaugeRingPath sliderForX = activity.pathSliderPuissance;
                if (sliderForX == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pathSliderPuissance");
                    throw null;
                }
                // Math.abs drops the mirror sign, so the scaled arrow's left edge, x − w(s − 1)/2,
                // lands at outerRight plus one stroke width.
                arrow.setX((float)sliderForX.outerRight + sliderForX.strokeWidth - (float)arrow.getWidth() * (1 - Math.abs(arrow.getScaleX())) / (float)2);
                arrow.setVisibility(0);
            }
        }
    }
}
