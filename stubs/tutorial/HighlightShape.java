// Stand-in for the tutorial-overlay library, written from the app's calls (no registry serves the library).
package tutorial;

/** The shape drawn around the highlighted area of a tutorial step. */
public enum HighlightShape {
    CIRCLE,
    ROUNDED_RECTANGLE
}
