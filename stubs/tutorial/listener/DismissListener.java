// Stand-in for the tutorial-overlay library, written from the app's calls (no registry serves the library).
package tutorial.listener;

/** Told when a tutorial step has been closed, by a touch or by {@code TutorialStep.perform()}. */
public interface DismissListener {
    void onDismiss();
}
