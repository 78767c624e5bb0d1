package app.controls;

import android.content.Intent;
import android.widget.CompoundButton;

/**
 * Mode 0 needs a FragmentAntiChute and any other mode a FragmentVolDroit. Passing another
 * FragmentParametres throws ClassCastException.
 */
public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final p1.m_2 state;
    public final FragmentParametres fragment;

    public SwitchCheckListener(p1.m_2 state, FragmentParametres fragment, int mode) {
        this.mode = mode;
        this.state = state;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int mode = this.mode;
        p1.m_2 state = this.state;
        FragmentParametres fragment = this.fragment;
        switch (mode) {
            case 0:
                {
                    FragmentAntiChute antiChute = (FragmentAntiChute) fragment;
                    int init = FragmentAntiChute.CLASS_INIT;
                    m1.j_2.l("$activationAntiChute", state);
                    m1.j_2.l("this$0", antiChute);
                    state.a = isChecked;
                    // broadcastIntent is shared. These puts overwrite earlier values for the same
                    // keys but keep any other extras already on it.
                    Intent intent = antiChute.broadcastIntent;
                    intent.putExtra("TYPE_EXTRA", "MAJ_PARAMETRE");
                    intent.putExtra("ETAPEPARAMETRES", "MAJ_ACTIVATION_ANTI_CHUTE");
                    intent.putExtra("UPDATE_ANTI_CHUTE_ETAT", state.a);
                    antiChute.K().sendBroadcast(intent);
                    return;
                }
            default:
                {
                    FragmentVolDroit volDroit = (FragmentVolDroit) fragment;
                    int init = FragmentVolDroit.CLASS_INIT;
                    m1.j_2.l("$volDroit", state);
                    m1.j_2.l("this$0", volDroit);
                    state.a = isChecked;
                    Intent intent = volDroit.broadcastIntent;
                    intent.putExtra("TYPE_EXTRA", "MAJ_PARAMETRE");
                    intent.putExtra("ETAPEPARAMETRES", "MAJ_VOL_DROIT");
                    intent.putExtra("UPDATE_VOL_DROIT", state.a);
                    volDroit.K().sendBroadcast(intent);
                    return;
                }
        }
    }
}
