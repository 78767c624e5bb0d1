/*
 * A Runnable that moves one view to a point offset from mLayoutTelecommande's position, reading
 * that position when it runs, not when it is built. The view is first set to the layout's x and y
 * plus the offsets. If centered is 0, it is then shifted by its own size: a text view by its full
 * width and height, an image view by half of them. Both paths throw if mLayoutTelecommande is
 * still null, and the fields never change after construction.
 */
package app.controls;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrivo.flyingapp.ActivityControleManette;
import kotlin.jvm.internal.Intrinsics;


/**
 * Places a view relative to layoutTelecommande. Kind 0 treats it as a text view, and any other
 * kind as an image view. offsetX and offsetY are in the same units as getX and getY.
 */
public final class RemoteLayoutViewPlacer implements Runnable {
    public final View view;
    public final ActivityControleManette activity;
    public final float offsetX;
    public final float offsetY;
    /**
     * Only 0 triggers the shift by the view's size. Any other value leaves the view's top-left
     * corner at the point.
     */
    public final int centered;
    public final int kind;

    public RemoteLayoutViewPlacer(View view, ActivityControleManette activity, float offsetX, float offsetY, int centered, int kind) {
        this.kind = kind;
        this.view = view;
        this.activity = activity;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.centered = centered;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException if kind 0 is given a view that is not a
                // TextView.
                View textView = (TextView) this.view;
                Intrinsics.checkNotNullParameter(textView, "$texteView");
                // Both checks throw if the view or the activity is null, before any position
                // changes.
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                // Throws if layoutTelecommande is still null, before the view is moved.
                View view = this.activity.mLayoutTelecommande;
                if (view != null) {
                    // For example, a layout at x 100 with offsetX 200 puts the text at x 300
                    // before any shift.
                    textView.setX(view.getX() + this.offsetX);
                    View view2 = this.activity.mLayoutTelecommande;
                    if (view2 != null) {
                        textView.setY(view2.getY() + this.offsetY);
                        // With centered 0, the text's bottom-right corner lands on the target
                        // point. For example, target x 300 and width 80 give x 220. Any other
                        // value anchors the top-left corner there.
                        if (this.centered == 0) {
                            // getWidth and getHeight read 0 before layout, so a view not yet
                            // measured is not shifted.
                            textView.setX(textView.getX() - textView.getWidth());
                            textView.setY(textView.getY() - textView.getHeight());
                            return;
                        }
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTelecommande");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mLayoutTelecommande");
                throw null;

            default:
                // Every kind other than 0 casts to ImageView, which throws for a view of another
                // type.
                View imageView = (ImageView) this.view;
                Intrinsics.checkNotNullParameter(imageView, "$fleche");
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                View view3 = this.activity.mLayoutTelecommande;
                if (view3 != null) {
                    imageView.setX(view3.getX() + this.offsetX);
                    View view4 = this.activity.mLayoutTelecommande;
                    if (view4 != null) {
                        imageView.setY(view4.getY() + this.offsetY);
                        // With centered 0, the image is centred on the point. Integer halving
                        // means a width of 45 shifts it by 22.
                        if (this.centered == 0) {
                            imageView.setX(imageView.getX() - (imageView.getWidth() / 2));
                            // Vertically, the same halving applies: point y 150 and height 45 give
                            // y 128.
                            imageView.setY(imageView.getY() - (imageView.getHeight() / 2));
                        }
                        // Only this branch makes the view visible (0 is VISIBLE). The text branch
                        // leaves visibility as it was.
                        imageView.setVisibility(0);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTelecommande");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mLayoutTelecommande");
                throw null;
        }
    }
}
