package app.controls;

import android.view.View;

/**
 * Has no state, so one instance can serve any number of views.
 */
public final class IgnoreClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // Consumes the click without any action
    }
}
