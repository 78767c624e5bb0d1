/*
 * Timeout task for a step-based sequence, run on a Timer thread. kind picks the owner: 0 for an
 * ActivityInfosDrone, 1 for an ActivityMiseAJour, any other value for a ServiceBLE; a mismatched
 * owner throws ClassCastException on the cast. Each branch compares the owner's attempt counter
 * with maxAttempts and writes the owner's step field. The first two branches then run the step at
 * once, while the ServiceBLE branch only sets connectionStep.
 */
package app.controls;

import android.content.ContextWrapper;

import com.zalrivo.flyingapp.ActivityInfosDrone;
import com.zalrivo.flyingapp.ActivityMiseAJour;
import com.zalrivo.flyingapp.ServiceBLE;

import java.util.TimerTask;


// Retries a step, or jumps to the error step once the attempts are used up
public final class StepTask extends TimerTask {
    public final int kind;
    public final ContextWrapper context;
    /**
     * Compared with >, so a counter equal to maxAttempts still retries. Example: with maxAttempts
     * 2, attempt 2 retries and becomes 3; the next timeout finds 3 > 2 and jumps to errorStep.
     */
    public final int maxAttempts;
    public final int errorStep;
    public final int retryStep;

    public StepTask(ContextWrapper contextWrapper, int maxAttempts, int errorStep, int retryStep, int kind) {
        this.kind = kind;
        this.context = contextWrapper;
        this.maxAttempts = maxAttempts;
        this.errorStep = errorStep;
        this.retryStep = retryStep;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int retryStep = this.retryStep;
        int errorStep = this.errorStep;
        int maxAttempts = this.maxAttempts;
        ContextWrapper contextWrapper = this.context;
        switch (kind) {
            case 0:
                ActivityInfosDrone drone = (ActivityInfosDrone) contextWrapper;
                if (drone.attempt > maxAttempts) {
                    // Only the error path calls cancelTimeout; a retry raises the counter and
                    // leaves the timer untouched here.
                    drone.cancelTimeout();
                    DebugLog.logInfo("Erreur, on saute à l'étape " + errorStep);
                    drone.step = errorStep;
                } else {
                    DebugLog.logInfo("Essai, on recommence à l'étape " + retryStep);
                    drone.step = retryStep;
                    drone.attempt++;
                }
                // Called on both paths, from the Timer's thread rather than the UI thread.
                drone.runStep();
                return;
            case 1:
                ActivityMiseAJour update = (ActivityMiseAJour) contextWrapper;
                if (update.attempt > maxAttempts) {
                    update.cancelTimer();
                    DebugLog.logInfo("Erreur, on saute à l'étape " + errorStep);
                    update.step = errorStep;
                } else {
                    DebugLog.logInfo("Essai, on recommence à l'étape " + retryStep);
                    update.step = retryStep;
                    update.attempt++;
                }
                update.processState();
                return;
            default:
                ServiceBLE ble = (ServiceBLE) contextWrapper;
                if (ble.stepAttempts > maxAttempts) {
                    ble.cancelStepTimeout();
                    DebugLog.logInfo("Erreur, on saute à l'étape " + errorStep);
                    ble.connectionStep = errorStep;
                } else {
                    DebugLog.logInfo("Essai, on recommence à l'étape " + retryStep);
                    ble.connectionStep = retryStep;
                    ble.stepAttempts++;
                }
                // No step runner is called here; the new connectionStep takes effect when other
                // code next reads it.
                return;
        }
    }
}
