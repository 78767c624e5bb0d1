package app.controls;

import com.zalrivo.flyingapp.ActivityMain;

import java.util.TimerTask;

public final class DelayedHintTask extends TimerTask {
    public final ActivityMain activity;

    public DelayedHintTask(ActivityMain activityMain) {
        this.activity = activityMain;
    }

    @Override
    public final void run() {
        // Runs on the Timer thread, not the UI thread.
        this.activity.extraCount = 0;
    }
}
