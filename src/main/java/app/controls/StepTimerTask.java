package app.controls;

import java.util.TimerTask;

public final class StepTimerTask extends TimerTask {
   public final int step;
   public final kotlin.jvm.internal.Ref.IntRef counter;
   public final int limit;
   public final FirmwareUpdateFragment owner;

   public StepTimerTask(int step, kotlin.jvm.internal.Ref.IntRef counter, int limit, FirmwareUpdateFragment owner) {
      super();
      this.step = step;
      this.counter = counter;
      this.limit = limit;
      this.owner = owner;
   }

   @Override
   public final void run() {
      // Reported progress is step plus the ticks so far. With step 10 and limit 50, ticks 0 to 39
      // report 10 to 49, and tick 40 reports 50 and cancels.
      int progress = this.step;
      kotlin.jvm.internal.Ref.IntRef tickCounter = this.counter;
      progress += tickCounter.element;
      if (progress < this.limit) {
         this.owner.updateProgress(progress);
      } else {
         this.owner.updateProgress(this.limit);
         this.owner.timer.cancel();
      }

      // The counter still increments on the final tick.
      ++tickCounter.element;
   }
}
