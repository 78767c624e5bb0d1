// Stand-in for the tutorial-overlay library, written from the app's calls (no registry serves the library).
package callbacks;

import android.view.View;

/** Gets a step's custom layout right after it has been inflated into the overlay. */
public interface ViewInflatedCallback {
    void onViewInflated(View view);
}
