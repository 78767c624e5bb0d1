/*
 * A one-shot Runnable holding a level and the fragment to write it to, both fixed at construction
 * and only read by run.
 */
package app.controls;

import com.zalrivo.flyingapp.FragmentBatterie;

/**
 * Shows a battery level received in UPDATE_BATTERIE on the fragment's text. Posted to the UI
 * thread by BleEventReceiver.
 */
public final class BatteryUpdateTask implements Runnable {
    public final int level;
    public final FragmentBatterie fragment;

    public BatteryUpdateTask(int level, FragmentBatterie fragment) {
        this.level = level;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // The int is concatenated as it is, with no range check, so level 57 shows "57%".
        this.fragment.batteryText.setText(this.level + "%");
    }
}
