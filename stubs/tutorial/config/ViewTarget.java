// Stand-in for the tutorial-overlay library, written from the app's calls (no registry serves the library).
package tutorial.config;

import android.view.View;

/** The view a tutorial step highlights. */
public final class ViewTarget {
    public final View view;

    public ViewTarget(View view) {
        this.view = view;
    }
}
