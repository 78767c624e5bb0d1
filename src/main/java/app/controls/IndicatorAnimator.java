/*
 * A Runnable that places and scales an indicator image and moves a container beside one control of
 * the touch-control activity, then shows the label and indicator. mode picks the target: 0 the
 * emergency-stop view, 1 settings, 2 sound, 3 lock, 4 the direction slider, 5 cruise control, and
 * any other value the power slider. Each case divides by the indicator's measured width or height,
 * so it should run after the views are laid out. Cases 0, 4 and 5 set only the indicator's Y and
 * leave its X as it was.
 */
package app.controls;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrivo.flyingapp.ActivityControleTactile;
import kotlin.jvm.internal.Intrinsics;

public final class IndicatorAnimator implements Runnable {

    public final TextView label;
    public final LinearLayout container;
    public final ActivityControleTactile tactile;
    public final ImageView indicator;
    public final int mode;

    /**
     * This four-argument form always uses mode 0.
     */
    public IndicatorAnimator(final TextView labelIn, final LinearLayout containerIn, final ActivityControleTactile tactileIn,
                             final ImageView imageView) {
        this.mode = 0;
        this.label = labelIn;
        this.tactile = tactileIn;
        this.container = containerIn;
        this.indicator = imageView;
    }

    public IndicatorAnimator(final TextView labelIn, final LinearLayout containerIn, final ActivityControleTactile tactileIn,
                             final ImageView imageView, final int mode) {
        this.mode = mode;
        this.label = labelIn;
        this.container = containerIn;
        this.tactile = tactileIn;
        this.indicator = imageView;
    }

    @Override
    public final void run() {
        final int mode = this.mode;
        final ImageView indicator = this.indicator;
        final View containerView = container;
        final View label = this.label;
        final ActivityControleTactile tactile = this.tactile;

        switch (mode) {
            case 0: {
                // Throws if tactile is null; the name given is the Kotlin outer-instance name.
                Intrinsics.checkNotNullParameter(tactile, "this$0");
                label.setVisibility(0);
                // getLocationInWindow fills [x, y] in window coordinates. Only y is used, to put
                // the container's bottom on the emergency-stop view's top.
                final int[] location = new int[2];
                tactile.fragmentContainerViewArretUrgence.getLocationInWindow(location);
                containerView.setY(location[1] - containerView.getHeight());
                // Scale is the container's new Y times 0.3 over the indicator width. For example,
                // Y 600 and width 200 give 0.9.
                final float scale = containerView.getY() * 0.3f / indicator.getWidth();
                indicator.setScaleY(scale);
                indicator.setScaleX(scale);
                // With the default centre pivot, the scaled top is this Y plus h/2 minus
                // scale*h/2. So the scaled image's bottom edge lands on the container's top.
                indicator.setY(containerView.getY() - (float) indicator.getHeight() * (scale + 1.0f) / 2.0f);
                indicator.setVisibility(0);
                break;
            }
            // ── Settings fragment ────────────────────────────────────────────
            case 1: {
                Intrinsics.checkNotNullParameter(tactile, "this$0");
                label.setVisibility(0);
                containerView.setY(tactile.mLayoutTactile.getY());

                // The scaled image spans 95% of the settings container's width.
                indicator.setScaleY(0.95f * tactile.fragmentContainerViewParametres.getWidth() / indicator.getWidth());
                indicator.setScaleX(indicator.getScaleY());

                // With the default centre pivot, the scaled left edge is X + (1 - s)w/2, which
                // works out to container X minus s*w. So the scaled image's right edge touches the
                // settings container's left edge. The Y term puts the scaled top at container Y
                // plus s*h/2.
                indicator.setX(tactile.fragmentContainerViewParametres.getX() - (1.0f + indicator.getScaleX()) * (float) indicator.getWidth() / 2.0f);
                indicator.setY(tactile.fragmentContainerViewParametres.getY() - (1.0f - indicator.getScaleY() * 2.0f) * (float) indicator.getHeight() / 2.0f);

                indicator.setVisibility(0);
                break;
            }
            // ── Sound fragment (mirrored indicator) ──────────────────────────
            case 2: {
                Intrinsics.checkNotNullParameter(tactile, "this$0");
                label.setVisibility(0);
                containerView.setY(tactile.mLayoutTactile.getY());

                final float scale = 0.95f * tactile.fragmentContainerViewSon.getWidth() / indicator.getWidth();
                indicator.setScaleY(scale);
                // A negative X scale mirrors the image horizontally while keeping the same scaled
                // width.
                indicator.setScaleX(-scale);

                // With the centre pivot, the scaled left edge lands half a scaled width right of
                // the sound container's right edge. The scaled top lands at its Y plus s*h/2.
                indicator.setX(tactile.fragmentContainerViewSon.getX()
                        + tactile.fragmentContainerViewSon.getWidth()
                        - (float) indicator.getWidth() * (1.0f - scale * 2.0f) / 2.0f);
                indicator.setY(tactile.fragmentContainerViewSon.getY()
                        - (float) indicator.getHeight() * (1.0f - scale * 2.0f) / 2.0f);

                indicator.setVisibility(0);
                break;
            }
            // ── Lock fragment ────────────────────────────────────────────────
            case 3: {
                Intrinsics.checkNotNullParameter(tactile, "this$0");
                label.setVisibility(0);
                containerView.setY(tactile.mLayoutTactile.getY());

                indicator.setScaleY(0.95f * tactile.fragmentContainerViewVerouillage.getWidth() / indicator.getWidth());
                indicator.setScaleX(indicator.getScaleY());

                // Same placement as the sound case, against the lock container, but not mirrored.
                indicator.setX(tactile.fragmentContainerViewVerouillage.getX()
                        + tactile.fragmentContainerViewVerouillage.getWidth()
                        - (float) indicator.getWidth() * (1.0f - indicator.getScaleX() * 2.0f) / 2.0f);
                indicator.setY(tactile.fragmentContainerViewVerouillage.getY()
                        - (float) indicator.getHeight() * (1.0f - indicator.getScaleY() * 2.0f) / 2.0f);

                indicator.setVisibility(0);
                break;
            }
            // ── Direction slider ─────────────────────────────────────────────
            case 4: {
                Intrinsics.checkNotNullParameter(tactile, "this$0");
                label.setVisibility(0);

                final float y = tactile.mLayoutTactile.getY();
                final GaugeRingPath direction = tactile.pathSliderDirection;
                // The container sits half a ring width below the direction ring's centre line, in
                // screen terms.
                containerView.setY(y + (float) direction.centerY + direction.ringWidth / 2.0f);

                indicator.setScaleY(0.75f * (float) tactile.pathSliderDirection.centerY / indicator.getHeight());
                indicator.setScaleX(indicator.getScaleY());

                // With the centre pivot, the scaled top lands exactly on the ring's centerY. The
                // scaled height is 75% of centerY.
                indicator.setY((float) tactile.pathSliderDirection.centerY
                        - (1.0f - indicator.getScaleY()) * (float) indicator.getHeight() / 2.0f);

                indicator.setVisibility(0);
                break;
            }
            // ── Cruise control ───────────────────────────────────────────────
            case 5: {
                Intrinsics.checkNotNullParameter(tactile, "this$0");
                label.setVisibility(0);
                // The container is placed just below the cruise-control layout.
                containerView.setY(tactile.mLayoutCruiseControl.getY() + tactile.mLayoutCruiseControl.getHeight());

                final float scale = tactile.mLayoutCruiseControl.getY() * 0.7f / indicator.getHeight();
                indicator.setScaleY(scale);
                indicator.setScaleX(scale);

                // As in mode 0, the scaled image's bottom edge lands on the cruise-control
                // layout's top. Its scaled height is 70% of that layout's Y.
                indicator.setY(tactile.mLayoutCruiseControl.getY()
                        - (float) indicator.getHeight() * (scale + 1.0f) / 2.0f);

                indicator.setVisibility(0);
                break;
            }
            // ── Default: power (Puissance) slider ────────────────────────────
            default: {
                Intrinsics.checkNotNullParameter(tactile, "this$0");
                label.setVisibility(0);

                final float y2 = (float) tactile.pathSliderPuissance.innerTop + tactile.mLayoutTactile.getY() - (float) label.getHeight();
                // The container goes above the ring's inner top by the label height plus two
                // stroke widths.
                containerView.setY(y2 - 2 * tactile.pathSliderPuissance.strokeWidth);

                final float screenWidth = tactile.screenWidth;
                // The scaled width is 75% of the space between the ring's outer right and the
                // screen edge.
                final float scale = (screenWidth - (float) tactile.pathSliderPuissance.outerRight) * 0.75f / indicator.getWidth();
                indicator.setScaleY(scale);
                indicator.setScaleX(-scale);

                indicator.setY((float) tactile.pathSliderPuissance.centerY - scale * indicator.getHeight() / 2.0f);
                // With the centre pivot, the scaled left edge lands one stroke width right of the
                // ring's outer right. The mirrored image fills the gap toward the screen edge.
                indicator.setX((float) tactile.pathSliderPuissance.outerRight + tactile.pathSliderPuissance.strokeWidth
                        - (1.0f - Math.abs(indicator.getScaleX())) * indicator.getWidth() / 2.0f);

                indicator.setVisibility(0);
            }
        }
    }
}
