package app.controls;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * All four mode values run the same steps, so mode does not change the result.
 */
public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final WindowInsetsControllerCompat windowInsetsController;
    public final int mode;

    public InsetsListener(WindowInsetsControllerCompat windowInsetsControllerCompat, int i) {
        this.mode = i;
        this.windowInsetsController = windowInsetsControllerCompat;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        WindowInsetsCompat insetsImpl = windowInsetsCompat;
        switch (this.mode) {
            case 0:
                m1.j_2.l("$windowInsetsController", this.windowInsetsController);
                m1.j_2.l("view", view);
                // The controller call happens only when either of the two checks passes. The
                // insets always go on to the call below either way.
                if (insetsImpl.isVisible(WindowInsetsCompat.Type.navigationBars()) || insetsImpl.isVisible(WindowInsetsCompat.Type.statusBars())) {
                    this.windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
                }
                return ViewCompat.onApplyWindowInsets(view, windowInsetsCompat);
            case 1:
                m1.j_2.l("$windowInsetsController", this.windowInsetsController);
                m1.j_2.l("view", view);
                if (insetsImpl.isVisible(WindowInsetsCompat.Type.navigationBars()) || insetsImpl.isVisible(WindowInsetsCompat.Type.statusBars())) {
                    this.windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
                }
                return ViewCompat.onApplyWindowInsets(view, windowInsetsCompat);
            case 2:
                m1.j_2.l("$windowInsetsController", this.windowInsetsController);
                m1.j_2.l("view", view);
                if (insetsImpl.isVisible(WindowInsetsCompat.Type.navigationBars()) || insetsImpl.isVisible(WindowInsetsCompat.Type.statusBars())) {
                    this.windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
                }
                return ViewCompat.onApplyWindowInsets(view, windowInsetsCompat);
            default:
                m1.j_2.l("$windowInsetsController", this.windowInsetsController);
                m1.j_2.l("view", view);
                if (insetsImpl.isVisible(WindowInsetsCompat.Type.navigationBars()) || insetsImpl.isVisible(WindowInsetsCompat.Type.statusBars())) {
                    this.windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
                }
                return ViewCompat.onApplyWindowInsets(view, windowInsetsCompat);
        }
    }
}
