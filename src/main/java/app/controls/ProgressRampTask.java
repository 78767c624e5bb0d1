/*
 * A timer task that advances a calibration progress display one step per tick, from a start value
 * to an end value, and then cancels its timer. The step count lives in a Ref.IntRef passed in by
 * the caller, so it persists across ticks.
 */
package app.controls;

import com.zalrivo.flyingapp.ActivityCalibration;

import kotlin.jvm.internal.Ref;

import java.util.Timer;
import java.util.TimerTask;

public final class ProgressRampTask extends TimerTask {
    public final int kind;
    public final int start;
    public final Ref.IntRef counter;
    public final int end;
    public final ActivityCalibration activity;
    public final Timer timer;

    public ProgressRampTask(int start, Ref.IntRef counter, int end, ActivityCalibration activity, Timer timer, int kind) {
        this.kind = kind;
        this.start = start;
        this.counter = counter;
        this.end = end;
        this.activity = activity;
        this.timer = timer;
    }

    // Moves the gauge one step further on each tick until it reaches the end value.
    @Override
    public final void run() {
        // Runs on the Timer's background thread, so updateProgress is called from that thread.
        switch (this.kind) {
            case 0: {
                // progress is start plus the ticks so far; with the counter starting at 0, a start
                // of 20 and an end of 23, the ticks show 20, 21 and 22, then 23 as the timer is
                // cancelled.
                int progress = this.start + this.counter.element;
                if (progress < this.end) {
                    this.activity.updateScreen.updateProgress(progress);
                } else {
                    this.activity.updateScreen.updateProgress(this.end);
                    // Cancelling stops later ticks, but the counter is still incremented once more
                    // below.
                    this.timer.cancel();
                }
                this.counter.element++;
                return;
            }
            default: {
                int progress = this.start + this.counter.element;
                if (progress < this.end) {
                    this.activity.updateScreen.updateProgress(progress);
                } else {
                    this.activity.updateScreen.updateProgress(this.end);
                    this.timer.cancel();
                }
                this.counter.element++;
                return;
            }
        }
    }
}
