/*
 * Keeps a switch and a shared BooleanRef in line with RECEPTION_AIDE_PILOTAGE broadcasts. Both are
 * set to whether one slot of the AIDE_PILOTAGE array equals 1: index 1 in mode 0 and index 0 in
 * other modes. Broadcasts with another action or TYPE_EXTRA, or without the array, leave both
 * unchanged.
 */
package app.controls;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.SwitchCompat;
import kotlin.jvm.internal.Intrinsics;

/**
 * Syncs a switch with the flight-assist state sent by the BLE service.
 */
public final class SwitchStateReceiver extends BroadcastReceiver {
    public final int mode;
    public final kotlin.jvm.internal.Ref.BooleanRef state;
    public final SwitchCompat switchView;

    public SwitchStateReceiver(kotlin.jvm.internal.Ref.BooleanRef state, SwitchCompat switchView, int mode) {
        super();
        this.mode = mode;
        this.state = state;
        this.switchView = switchView;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int mode = this.mode;
        SwitchCompat switchView = this.switchView;
        kotlin.jvm.internal.Ref.BooleanRef state = this.state;
        // Starts true and is cleared when the slot is not 1; example: slot value 1 gives true,
        // while 0 or 2 give false.
        boolean isActive = true;
        // Stays null for a null intent, which ends the call with no change.
        String action = null;
        switch (mode) {
            case 0:
                if (intent != null) {
                    action = intent.getAction();
                }
                // The hashCode test only pre-filters; equals decides.
                if (action != null && action.hashCode() == 1269942026 && action.equals("com.zalrivo.flyingapp.ACTION_SERVICE_BLE")) {
                    String stringExtra = intent.getStringExtra("TYPE_EXTRA");
                    if (stringExtra != null && stringExtra.hashCode() == -1855929715
                            && stringExtra.equals("RECEPTION_AIDE_PILOTAGE")
                            && intent.getIntArrayExtra("AIDE_PILOTAGE") != null) {
                        int[] intArrayExtra = intent.getIntArrayExtra("AIDE_PILOTAGE");
                        Intrinsics.checkNotNull(intArrayExtra);
                        // Mode 0 reads index 1, so the array needs at least two entries or
                        // ArrayIndexOutOfBoundsException is thrown.
                        if (intArrayExtra[1] != 1) {
                            isActive = false;
                        }
                        // The ref is updated before setChecked, so a listener triggered by it
                        // already sees the new value.
                        state.element = isActive;
                        // setChecked runs the switch's checked-change listener only when the state
                        // actually changes.
                        switchView.setChecked(isActive);
                    }
                }
                return;
            default:
                if (intent != null) {
                    action = intent.getAction();
                }
                if (action != null && action.hashCode() == 1269942026 && action.equals("com.zalrivo.flyingapp.ACTION_SERVICE_BLE")) {
                    String stringExtra = intent.getStringExtra("TYPE_EXTRA");
                    if (stringExtra != null && stringExtra.hashCode() == -1855929715
                            && stringExtra.equals("RECEPTION_AIDE_PILOTAGE")
                            && intent.getIntArrayExtra("AIDE_PILOTAGE") != null) {
                        int[] intArrayExtra = intent.getIntArrayExtra("AIDE_PILOTAGE");
                        Intrinsics.checkNotNull(intArrayExtra);
                        // The default mode reads index 0, so one entry suffices.
                        if (intArrayExtra[0] != 1) {
                            isActive = false;
                        }
                        state.element = isActive;
                        switchView.setChecked(isActive);
                    }
                }
                return;
        }
    }
}
