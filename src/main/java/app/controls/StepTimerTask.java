package app.controls;

import java.util.TimerTask;

public final class StepTimerTask extends TimerTask {
   public final int startPercent;
   public final kotlin.jvm.internal.Ref.IntRef counter;
   public final int endPercent;
   public final FirmwareUpdateFragment owner;

   public StepTimerTask(int startPercent, kotlin.jvm.internal.Ref.IntRef counter, int endPercent, FirmwareUpdateFragment owner) {
      super();
      this.startPercent = startPercent;
      this.counter = counter;
      this.endPercent = endPercent;
      this.owner = owner;
   }

   @Override
   public final void run() {
      // Reported progress is start plus the ticks so far. With start 10 and end 50, ticks 0 to 39
      // report 10 to 49, and tick 40 reports 50 and cancels.
      int progress = this.startPercent;
      kotlin.jvm.internal.Ref.IntRef tickCounter = this.counter;
      progress += tickCounter.element;
      if (progress < this.endPercent) {
         this.owner.updateProgress(progress);
      } else {
         this.owner.updateProgress(this.endPercent);
         this.owner.timer.cancel();
      }

      // The counter still increments on the final tick.
      ++tickCounter.element;
   }
}
