/*
 * Advances a tutorial on click by performing the sequence's current step when there is one.
 */
package app.controls;

import android.view.View;

import tutorial.TutorialSequence;
import tutorial.TutorialStep;
import kotlin.jvm.internal.Intrinsics;

public final class QueueTutoClickListener implements View.OnClickListener {
    public final TutorialSequence queue;
    public final int kind;

    @Override
    public final void onClick(View view) {
        // All three branches do the same thing, so kind has no effect on behaviour; a null current
        // step makes the click do nothing.
        switch(this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(this.queue, "$queueTuto");
                TutorialStep currentStep = this.queue.current;
                if (currentStep != null) {
                    currentStep.perform();
                }
                break;
            }
            case 1:
                Intrinsics.checkNotNullParameter(this.queue, "$queueTuto");
                TutorialStep shownStep = this.queue.current;
                if (shownStep != null) {
                    shownStep.perform();
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(this.queue, "$queueTuto");
                TutorialStep pendingStep = this.queue.current;
                if (pendingStep != null) {
                    pendingStep.perform();
                }
        }

    }

    /**
     * The queue is not null-checked here; the check runs on each click and throws there if the
     * queue is null.
     */
    public QueueTutoClickListener(TutorialSequence queue, int kind) {
        this.kind = kind;
        this.queue = queue;
    }
}
