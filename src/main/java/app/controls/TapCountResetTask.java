/*
 * Timer task that clears the main screen's credits tap count when its timer fires, then cancels
 * that same timer so it runs no further tasks and its thread can end.
 */
package app.controls;

import com.zalrivo.flyingapp.ActivityMain;

import java.util.Timer;
import java.util.TimerTask;

public final class TapCountResetTask extends TimerTask {
    public final ActivityMain activity;
    public final Timer timer;

    public TapCountResetTask(ActivityMain activityMain, Timer timer) {
        this.activity = activityMain;
        this.timer = timer;
    }

    @Override
    public final void run() {
        // Runs on the Timer thread, not the UI thread.
        this.activity.creditsTapCount = 0;
        this.timer.cancel();
    }
}
