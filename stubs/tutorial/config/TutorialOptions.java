// Stand-in for the tutorial-overlay library, written from the app's calls (no registry serves the library).
package tutorial.config;

import callbacks.ViewInflatedCallback;
import tutorial.HighlightShape;
import tutorial.listener.DismissListener;

/**
 * What one tutorial step shows and how it closes. Every field is optional. The app's callers name
 * several settings in more than one way; each of those names is a field here, and the step reads
 * a setting through the methods at the bottom, whichever of its names the caller set.
 */
public final class TutorialOptions {
    /** The view to highlight; null highlights nothing. */
    public ViewTarget target;
    /** Layout inflated into the overlay (0: none), handed to the inflate listener. Also named layoutId, customViewRes. */
    public int layoutRes;
    public int layoutId;
    public int customViewRes;
    /** Gets the inflated layout. Also named viewListener, callback, viewInflatedListener, overlayListener. */
    public ViewInflatedCallback inflateListener;
    public ViewInflatedCallback viewListener;
    public ViewInflatedCallback callback;
    public ViewInflatedCallback viewInflatedListener;
    public ViewInflatedCallback overlayListener;
    public HighlightShape shape = HighlightShape.CIRCLE;
    /** The shape under its other name; null leaves {@link #shape}. */
    public HighlightShape focusShape;
    /** Corner radius of a rounded rectangle, in pixels; 0 or less takes a quarter of the shorter side. */
    public float cornerRadius;
    /**
     * An explicit highlight, in pixels: centre and size, in the coordinates of the activity's content
     * view. Used instead of the target's bounds when width and height are above 0. Also named
     * targetX/targetY/targetWidth/targetHeight, and focusPositionX/focusPositionY for the centre.
     */
    public int focusX;
    public int focusY;
    public int focusWidth;
    public int focusHeight;
    public int targetX;
    public int targetY;
    public int targetWidth;
    public int targetHeight;
    public int focusPositionX;
    public int focusPositionY;
    /** Centres the custom layout in the overlay. */
    public boolean centered;
    /** A touch anywhere on the overlay closes the step. Also named cancelable, closeOnTouchOutside, fullScreen: false under any name turns it off. */
    public boolean closeOnTouch = true;
    public boolean cancelable = true;
    public boolean closeOnTouchOutside = true;
    public boolean fullScreen = true;
    /**
     * A touch on the highlighted area closes the step (anywhere, when nothing is highlighted). Also
     * named autoTextPosition, dismissOnTouch, fitSystemWindows, showOverlay, showProgress, fullWidth:
     * true under any name turns it on.
     */
    public boolean enableTouchOnTarget;
    public boolean autoTextPosition;
    public boolean dismissOnTouch;
    public boolean fitSystemWindows;
    public boolean showOverlay;
    public boolean showProgress;
    public boolean fullWidth;
    /** Called once the step has been closed. */
    public DismissListener dismissListener;

    // What the step reads: each setting under whichever of its names was set.

    public int layoutToInflate() {
        return firstSet(layoutRes, layoutId, customViewRes);
    }

    public ViewInflatedCallback listenerToCall() {
        for (ViewInflatedCallback listener : new ViewInflatedCallback[] {
                inflateListener, viewListener, callback, viewInflatedListener, overlayListener}) {
            if (listener != null) {
                return listener;
            }
        }
        return null;
    }

    public HighlightShape highlightShape() {
        return focusShape != null ? focusShape : shape;
    }

    public int focusCenterX() {
        return firstSet(focusX, targetX, focusPositionX);
    }

    public int focusCenterY() {
        return firstSet(focusY, targetY, focusPositionY);
    }

    public int focusBoxWidth() {
        return firstSet(focusWidth, targetWidth, 0);
    }

    public int focusBoxHeight() {
        return firstSet(focusHeight, targetHeight, 0);
    }

    public boolean closesOnAnyTouch() {
        return closeOnTouch && cancelable && closeOnTouchOutside && fullScreen;
    }

    public boolean closesOnTargetTouch() {
        return enableTouchOnTarget || autoTextPosition || dismissOnTouch || fitSystemWindows
                || showOverlay || showProgress || fullWidth;
    }

    private static int firstSet(int a, int b, int c) {
        return a != 0 ? a : b != 0 ? b : c;
    }
}
