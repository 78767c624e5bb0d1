package app.controls;

import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import checks.Checks;
import reflection.DelegatedProperty;

/**
 * Forwards a checked-state change according to kind. Kinds 0, 1 and 2 broadcast a parameter update
 * from a settings screen, and any other kind hands the event to the chip's listener.
 */
public final class ToggleListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final Object target;
    public final int kind;

    public ToggleListener(int i, Object obj) {
        this. kind = i;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this. kind) {
            case 0:
                final AntiChuteFragment antiChuteFragment = (AntiChuteFragment) this.target;
                DelegatedProperty[] allProperties = AntiChuteFragment.PROPERTIES;
                Checks.checkParameter("this$0", antiChuteFragment);
                // This intent is shared, so the extras written here overwrite whatever an earlier
                // sender left and remain on it afterwards.
                Intent intent = ServiceIntents.typeExtraIntent;
                intent.putExtra("TYPE_EXTRA", "MAJ_PARAMETRE");
                intent.putExtra("ETAPEPARAMETRES", "MAJ_ACTIVATION_ANTI_CHUTE");
                intent.putExtra("UPDATE_ANTI_CHUTE_ETAT", z);
                DelegatedProperty property = AntiChuteFragment.PROPERTIES[0];
                // The extras are set before this check, so they stay on the shared intent even
                // when the fragment is detached and nothing is sent.
                if (((Boolean) antiChuteFragment.attachedProperty.get(property)).booleanValue()) {
                    antiChuteFragment.requireContext().sendBroadcast(intent);
                }
                return;

            case 1:
                final RightVolumeScreen rightVolumeScreen = (RightVolumeScreen) this.target;
                DelegatedProperty[] allProperties1 = RightVolumeScreen.$$delegatedProperties;
                Checks.checkParameter("this$0", rightVolumeScreen);
                DelegatedProperty property2 = RightVolumeScreen.$$delegatedProperties[0];
                // Unlike kind 0, nothing is written to the intent while the screen is detached.
                if (((Boolean) rightVolumeScreen.attachedDelegate.get(property2)).booleanValue()) {
                    Intent intent2 = rightVolumeScreen.intent;
                    intent2.putExtra("TYPE_EXTRA", "MAJ_PARAMETRE");
                    intent2.putExtra("ETAPEPARAMETRES", "MAJ_VOL_DROIT");
                    intent2.putExtra("UPDATE_VOL_DROIT", z);
                    Context context = rightVolumeScreen.getContext();
                    // getContext returns null once the fragment is detached, and the broadcast is
                    // then dropped without error.
                    if (context != null) {
                        context.sendBroadcast(intent2);
                    }
                }
                return;

            case 2:
                final LeftVolumeScreen leftVolumeScreen = (LeftVolumeScreen) this.target;
                DelegatedProperty[] allProperties2 = LeftVolumeScreen.properties;
                Checks.checkParameter("this$0", leftVolumeScreen);
                DelegatedProperty property3 = LeftVolumeScreen.properties[0];
                if (((Boolean) leftVolumeScreen.attachedState.get(property3)).booleanValue()) {
                    Intent intent3 = leftVolumeScreen.intent;
                    intent3.putExtra("TYPE_EXTRA", "MAJ_PARAMETRE");
                    intent3.putExtra("ETAPEPARAMETRES", "MAJ_VOL_DROIT");
                    intent3.putExtra("UPDATE_VOL_DROIT", z);
                    Context context = leftVolumeScreen.getContext();
                    if (context != null) {
                        context.sendBroadcast(intent3);
                    }
                }
                return;

            default:
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = ((Chip) this.target).i;
                // With no listener set, the change is ignored.
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, z);
                }
                return;
        }
    }
}
