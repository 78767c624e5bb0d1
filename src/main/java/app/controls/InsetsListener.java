/*
 * Keeps the system bars hidden: whenever insets are dispatched with the navigation or status bar
 * visible, it asks the window insets controller to hide all system bars, then hands the insets on
 * to the view's default handling. The mode field selects among four branches that run the same
 * steps, so its value does not change the result.
 */
package app.controls;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import kotlin.jvm.internal.Intrinsics;

public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final WindowInsetsControllerCompat windowInsetsController;
    public final int mode;

    public InsetsListener(WindowInsetsControllerCompat windowInsetsController, int mode) {
        this.mode = mode;
        this.windowInsetsController = windowInsetsController;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // All four cases are identical; any mode value outside 0 to 2 reaches default and behaves
        // the same.
        switch (this.mode) {
            case 0:
                // Throws a NullPointerException if the controller or the view is null; insets is
                // not checked here.
                Intrinsics.checkNotNullParameter(this.windowInsetsController, "$windowInsetsController");
                Intrinsics.checkNotNullParameter(view, "view");
                // Either bar being visible triggers a hide of systemBars, which covers both bars.
                if (insets.isVisible(WindowInsetsCompat.Type.navigationBars()) || insets.isVisible(WindowInsetsCompat.Type.statusBars())) {
                    this.windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
                }
                // Passes the insets to the view's own default handling and returns its result, so
                // the layout still receives them.
                return ViewCompat.onApplyWindowInsets(view, insets);
            case 1:
                Intrinsics.checkNotNullParameter(this.windowInsetsController, "$windowInsetsController");
                Intrinsics.checkNotNullParameter(view, "view");
                if (insets.isVisible(WindowInsetsCompat.Type.navigationBars()) || insets.isVisible(WindowInsetsCompat.Type.statusBars())) {
                    this.windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
                }
                return ViewCompat.onApplyWindowInsets(view, insets);
            case 2:
                Intrinsics.checkNotNullParameter(this.windowInsetsController, "$windowInsetsController");
                Intrinsics.checkNotNullParameter(view, "view");
                if (insets.isVisible(WindowInsetsCompat.Type.navigationBars()) || insets.isVisible(WindowInsetsCompat.Type.statusBars())) {
                    this.windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
                }
                return ViewCompat.onApplyWindowInsets(view, insets);
            default:
                Intrinsics.checkNotNullParameter(this.windowInsetsController, "$windowInsetsController");
                Intrinsics.checkNotNullParameter(view, "view");
                if (insets.isVisible(WindowInsetsCompat.Type.navigationBars()) || insets.isVisible(WindowInsetsCompat.Type.statusBars())) {
                    this.windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
                }
                return ViewCompat.onApplyWindowInsets(view, insets);
        }
    }
}
