package app.controls;

import android.media.AudioManager;
import android.view.View;

import com.zalrivo.flyingapp.ActivityMain;

/**
 * All four mode values run the same steps, so mode does not change the result.
 */
public final class InsetsListener implements Q.t_2 {
    public final Q.K0_2 windowInsetsController;
    public final int mode;

    public InsetsListener(Q.K0_2 windowInsetsControllerCompat, int i) {
        this.mode = i;
        this.windowInsetsController = windowInsetsControllerCompat;
    }

    @Override
    public final Q.E0_2 c(View view, Q.E0_2 windowInsetsCompat) {
        Q.C0_2 insetsImpl = windowInsetsCompat.a;
        switch (this.mode) {
            case 0:
                int staticInit = ActivityMain.STATIC_INIT;
                m1.j_2.l("$windowInsetsController", this.windowInsetsController);
                m1.j_2.l("view", view);
                // The controller call happens only when either of the two checks passes. The
                // insets always go on to the call below either way.
                if (insetsImpl.o(2) || insetsImpl.o(1)) {
                    this.windowInsetsController.a();
                }
                return Q.Y_2.g(view, windowInsetsCompat);
            case 1:
                int staticInit2 = ActivityMain.STATIC_INIT;
                m1.j_2.l("$windowInsetsController", this.windowInsetsController);
                m1.j_2.l("view", view);
                if (insetsImpl.o(2) || insetsImpl.o(1)) {
                    this.windowInsetsController.a();
                }
                return Q.Y_2.g(view, windowInsetsCompat);
            case 2:
                AudioManager manager = AudioHolder.audioManager;
                m1.j_2.l("$windowInsetsController", this.windowInsetsController);
                m1.j_2.l("view", view);
                if (insetsImpl.o(2) || insetsImpl.o(1)) {
                    this.windowInsetsController.a();
                }
                return Q.Y_2.g(view, windowInsetsCompat);
            default:
                AudioManager manager2 = AudioHolder.audioManager;
                m1.j_2.l("$windowInsetsController", this.windowInsetsController);
                m1.j_2.l("view", view);
                if (insetsImpl.o(2) || insetsImpl.o(1)) {
                    this.windowInsetsController.a();
                }
                return Q.Y_2.g(view, windowInsetsCompat);
        }
    }
}
