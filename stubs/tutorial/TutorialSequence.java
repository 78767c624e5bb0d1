// Stand-in for the tutorial-overlay library, written from the app's calls (no registry serves the library).
package tutorial;

import java.util.ArrayDeque;

/** Shows its steps one after the other: each step appears when the one before it has closed. */
public final class TutorialSequence {
    /** The step on screen, or null before start() and after the last step has closed. */
    public TutorialStep current;
    private final ArrayDeque<TutorialStep> pending = new ArrayDeque<>();

    public void add(TutorialStep step) {
        step.sequence = this;
        pending.add(step);
    }

    /** {@link #add} under the name other callers use. */
    public void addStep(TutorialStep step) {
        add(step);
    }

    /** Shows the first step not yet shown; does nothing while a step is on screen. */
    public void start() {
        if (current != null) {
            return;
        }
        current = pending.poll();
        if (current != null) {
            current.show();
        }
    }

    /** {@link #start} under the name other callers use. */
    public void show() {
        start();
    }

    /** Called by a step of this sequence once it has closed. */
    void onStepClosed(TutorialStep step) {
        if (current == step) {
            current = null;
            start();
        }
    }
}
