/*
 * Runs after the tutorial bubble has been laid out and sizes the arrow from the target view held
 * in a shared holder. The caller fills the holder's element and then posts this runnable, so the
 * view used is whatever the holder contains when run executes. The label's background moves to the
 * target's bottom edge. The arrow is scaled to the target's height and shifted so its scaled image
 * starts at the target's top. Both label and arrow are then made visible, and the mode only
 * decides whether the arrow is mirrored.
 */
package app.controls;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

// Places the tutorial label under the highlighted view and the arrow beside it.
public final class ArrowPlacer implements Runnable {
    /**
     * Value 3 keeps the arrow unmirrored; every other value, including any outside 0 to 5, mirrors
     * it horizontally.
     */
    public final int mode;
    public final TextView label;
    public final LinearLayout labelBackground;
    /**
     * Holder whose element must be a View by the time run executes; it is read at run time, not
     * here, so it can be filled after this object is built.
     */
    public final Ref.ObjectRef viewItem;
    public final ImageView arrow;

    public ArrowPlacer(TextView label, LinearLayout labelBackground, Ref.ObjectRef viewItem, ImageView arrow, int mode) {
        this.mode = mode;
        this.label = label;
        this.labelBackground = labelBackground;
        this.viewItem = viewItem;
        this.arrow = arrow;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The fields are copied to locals once; all six branches then perform the same steps and
        // differ only in the sign given to scaleX.
        int mode = this.mode;
        ImageView arrow = this.arrow;
        LinearLayout labelBackground = this.labelBackground;
        TextView label = this.label;
        Ref.ObjectRef viewItem = this.viewItem;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(viewItem, "$viewItem");
                label.setVisibility(0);
                // Puts the label's background right under the target: a target at y 300 with
                // height 100 puts it at y 400.
                labelBackground.setY(((View) viewItem.element).getY() + ((View) viewItem.element).getHeight());
                // Makes the arrow as tall as the target. The arrow must already be measured,
                // because a height of 0 gives an infinite or NaN scale; running from a posted
                // callback ensures that.
                arrow.setScaleY((float) ((View) viewItem.element).getHeight() / arrow.getHeight());
                // A negative scale flips the arrow horizontally while keeping its width in
                // proportion to the height change.
                arrow.setScaleX(-arrow.getScaleY());
                // Scaling happens about the view's pivot, by default its centre, so the image
                // loses (1 - s) * h / 2 at its top; subtracting that aligns the visible top with
                // the target's. Arrow height 200, target y 300 and height 100: s is 0.5, y becomes
                // 300 - 0.5 * 200 / 2 = 250, and the visible top is 250 + 50 = 300.
                arrow.setY(((View) viewItem.element).getY() - (1.0f - arrow.getScaleY()) * arrow.getHeight() / 2.0f);
                // Same centre correction horizontally, with abs so the mirrored and plain arrows
                // shift alike. The visible left edge lands at an x equal to the target's width,
                // regardless of the target's own x.
                arrow.setX(((View) viewItem.element).getWidth() - (1 - Math.abs(arrow.getScaleX())) * arrow.getWidth() / 2.0f);
                arrow.setVisibility(0);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(viewItem, "$viewItem");
                label.setVisibility(0);
                labelBackground.setY(((View) viewItem.element).getY() + ((View) viewItem.element).getHeight());
                arrow.setScaleY((float) ((View) viewItem.element).getHeight() / arrow.getHeight());
                arrow.setScaleX(-arrow.getScaleY());
                arrow.setY(((View) viewItem.element).getY() - (1.0f - arrow.getScaleY()) * arrow.getHeight() / 2.0f);
                arrow.setX(((View) viewItem.element).getWidth() - (1 - Math.abs(arrow.getScaleX())) * arrow.getWidth() / 2.0f);
                arrow.setVisibility(0);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(viewItem, "$viewItem");
                label.setVisibility(0);
                labelBackground.setY(((View) viewItem.element).getY() + ((View) viewItem.element).getHeight());
                arrow.setScaleY((float) ((View) viewItem.element).getHeight() / arrow.getHeight());
                arrow.setScaleX(-arrow.getScaleY());
                arrow.setY(((View) viewItem.element).getY() - (1.0f - arrow.getScaleY()) * arrow.getHeight() / 2.0f);
                arrow.setX(((View) viewItem.element).getWidth() - (1 - Math.abs(arrow.getScaleX())) * arrow.getWidth() / 2.0f);
                arrow.setVisibility(0);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(viewItem, "$viewItem");
                label.setVisibility(0);
                labelBackground.setY(((View) viewItem.element).getY() + ((View) viewItem.element).getHeight());
                arrow.setScaleY((float) ((View) viewItem.element).getHeight() / arrow.getHeight());
                // Positive scale: this is the only branch that draws the arrow unmirrored.
                arrow.setScaleX(arrow.getScaleY());
                arrow.setY(((View) viewItem.element).getY() - (1.0f - arrow.getScaleY()) * arrow.getHeight() / 2.0f);
                arrow.setX(((View) viewItem.element).getWidth() - (1 - Math.abs(arrow.getScaleX())) * arrow.getWidth() / 2.0f);
                arrow.setVisibility(0);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(viewItem, "$viewItem");
                label.setVisibility(0);
                labelBackground.setY(((View) viewItem.element).getY() + ((View) viewItem.element).getHeight());
                arrow.setScaleY((float) ((View) viewItem.element).getHeight() / arrow.getHeight());
                arrow.setScaleX(-arrow.getScaleY());
                arrow.setY(((View) viewItem.element).getY() - (1.0f - arrow.getScaleY()) * arrow.getHeight() / 2.0f);
                arrow.setX(((View) viewItem.element).getWidth() - (1 - Math.abs(arrow.getScaleX())) * arrow.getWidth() / 2.0f);
                arrow.setVisibility(0);
                return;
            // Covers mode 5 and any other value, with the same steps as modes 0, 1, 2 and 4.
            default:
                Intrinsics.checkNotNullParameter(viewItem, "$viewItem");
                label.setVisibility(0);
                labelBackground.setY(((View) viewItem.element).getY() + ((View) viewItem.element).getHeight());
                arrow.setScaleY((float) ((View) viewItem.element).getHeight() / arrow.getHeight());
                arrow.setScaleX(-arrow.getScaleY());
                arrow.setY(((View) viewItem.element).getY() - (1.0f - arrow.getScaleY()) * arrow.getHeight() / 2.0f);
                arrow.setX(((View) viewItem.element).getWidth() - (1 - Math.abs(arrow.getScaleX())) * arrow.getWidth() / 2.0f);
                arrow.setVisibility(0);
                return;
        }
    }
}
