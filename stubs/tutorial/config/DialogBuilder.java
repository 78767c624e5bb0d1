// Stand-in for the tutorial-overlay library, written from the app's calls (no registry serves the library).
package tutorial.config;

import android.view.View;

/** Window-side settings of a tutorial step. */
public final class DialogBuilder {
    /**
     * A view whose window gets the overlay; null (the usual case) means the activity's window. Also
     * named view.
     */
    public View anchor;
    public View view;
}
