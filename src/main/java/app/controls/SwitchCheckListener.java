/*
 * Turns a switch toggle into a MAJ_PARAMETRE broadcast: the new checked state goes into the shared
 * BooleanRef and then into an intent owned by the fragment, sent through its context. Mode 0 sends
 * the MAJ_ACTIVATION_ANTI_CHUTE step with UPDATE_ANTI_CHUTE_ETAT, and other modes send the
 * MAJ_VOL_DROIT step with UPDATE_VOL_DROIT.
 */
package app.controls;

import android.content.Intent;
import android.widget.CompoundButton;
import kotlin.jvm.internal.Intrinsics;

/**
 * Mode 0 needs a HelpRequestFragment and any other mode a SettingsScreen. Passing another
 * ReceiverFragment throws ClassCastException.
 */
public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final kotlin.jvm.internal.Ref.BooleanRef state;
    public final ReceiverFragment fragment;

    public SwitchCheckListener(kotlin.jvm.internal.Ref.BooleanRef state, ReceiverFragment fragment, int mode) {
        this.mode = mode;
        this.state = state;
        this.fragment = fragment;
    }

    /**
     * This also fires when code calls setChecked with a different value, so such updates reach the
     * ref and are broadcast too.
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int mode = this.mode;
        kotlin.jvm.internal.Ref.BooleanRef state = this.state;
        ReceiverFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                {
                    HelpRequestFragment antiChute = (HelpRequestFragment) fragment;
                    // A null state or fragment throws NullPointerException before the ref is
                    // touched.
                    Intrinsics.checkNotNullParameter(state, "$activationAntiChute");
                    Intrinsics.checkNotNullParameter(antiChute, "this$0");
                    // The ref is set first and the extra reads it back, so both hold isChecked.
                    state.element = isChecked;
                    // requestIntent is shared. These puts overwrite earlier values for the same
                    // keys but keep any other extras already on it.
                    Intent intent = antiChute.requestIntent;
                    intent.putExtra("TYPE_EXTRA", "MAJ_PARAMETRE");
                    intent.putExtra("ETAPEPARAMETRES", "MAJ_ACTIVATION_ANTI_CHUTE");
                    intent.putExtra("UPDATE_ANTI_CHUTE_ETAT", state.element);
                    // requireContext() throws IllegalStateException if the fragment is not
                    // attached when the toggle happens.
                    antiChute.requireContext().sendBroadcast(intent);
                    return;
                }
            default:
                {
                    SettingsScreen volDroit = (SettingsScreen) fragment;
                    Intrinsics.checkNotNullParameter(state, "$volDroit");
                    Intrinsics.checkNotNullParameter(volDroit, "this$0");
                    state.element = isChecked;
                    // The same overwrite rule as above applies to this shared intent.
                    Intent intent = volDroit.typeExtraIntent;
                    intent.putExtra("TYPE_EXTRA", "MAJ_PARAMETRE");
                    intent.putExtra("ETAPEPARAMETRES", "MAJ_VOL_DROIT");
                    intent.putExtra("UPDATE_VOL_DROIT", state.element);
                    volDroit.requireContext().sendBroadcast(intent);
                    return;
                }
        }
    }
}
