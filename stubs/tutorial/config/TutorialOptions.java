// Stand-in for the tutorial-overlay library, written from the app's calls (no registry serves the library).
package tutorial.config;

import callbacks.ViewInflatedCallback;
import tutorial.HighlightShape;
import tutorial.listener.DismissListener;

/** What one tutorial step shows and how it closes. Every field is optional. */
public final class TutorialOptions {
    /** The view to highlight; null highlights nothing. */
    public ViewTarget target;
    /** Layout inflated into the overlay (0: none), handed to {@link #inflateListener}. */
    public int layoutRes;
    public ViewInflatedCallback inflateListener;
    public HighlightShape shape = HighlightShape.CIRCLE;
    /** Corner radius of a rounded rectangle, in pixels; 0 or less takes a quarter of the shorter side. */
    public float cornerRadius;
    /**
     * An explicit highlight, in pixels: centre and size, in the coordinates of the activity's content
     * view. Used instead of the target's bounds when width and height are above 0.
     */
    public int focusX;
    public int focusY;
    public int focusWidth;
    public int focusHeight;
    /** Centres the custom layout in the overlay. */
    public boolean centered;
    /** A touch anywhere on the overlay closes the step. */
    public boolean closeOnTouch = true;
    /** A touch on the highlighted area closes the step (anywhere, when nothing is highlighted). */
    public boolean enableTouchOnTarget;
    /** Called once the step has been closed. */
    public DismissListener dismissListener;
}
