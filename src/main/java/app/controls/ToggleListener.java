/*
 * ToggleListener serves two roles chosen by constructor. Built from a PairScreen, it fills a
 * tutorial view with the first or second anti-fall title and posts a ViewPositionRunnable to the
 * layout. Built from a kind and a target, it casts the target by kind and sends a MAJ_PARAMETRE
 * broadcast carrying the checked state when the target's attached flag is true. Kinds other than
 * 0, 1 and 2 do nothing.
 */
package app.controls;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrivo.flyingapp.R;

import callbacks.ViewInflatedCallback;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/**
 * Forwards a checked-state change according to kind. Kinds 0, 1 and 2 broadcast a parameter update
 * from a settings screen. As a tutorial callback, tag 0 or any other value picks the PairScreen text.
 */
public final class ToggleListener implements ViewInflatedCallback, android.widget.CompoundButton.OnCheckedChangeListener {
    public final int tag;
    public final PairScreen screen;
    /**
     * The target is cast in onCheckedChanged to AntiChuteFragment, FragmentAidePilotage or
     * LeftVolumeScreen for kinds 0, 1 and 2. A target of another type throws ClassCastException.
     */
    public final Object target;
    public final int kind;

    /**
     * This constructor sets kind to the same value as tag and sets target to the PairScreen.
     */
    public ToggleListener(PairScreen pairScreen, int tag) {
        this.tag = tag;
        this.screen = pairScreen;
        this.kind = tag;
        this.target = pairScreen;
    }

    /**
     * This constructor leaves screen null, while onViewInflated reads screen without a null check.
     */
    public ToggleListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.tag = kind;
        this.screen = null;
    }

    @Override
    public final void onViewInflated(View view) {
        PairScreen pairScreen = this.screen;
        // Tag 0 selects the first title and the runnable index 0. Every other tag selects the
        // second title and index 1.
        switch (this.tag) {
            case 0:
                TextView firstTitle = (TextView) view.findViewById(R.id.tutoText);
                firstTitle.setText(pairScreen.getString(R.string.tuto_antichute_title_1));
                LinearLayout firstLayout = (LinearLayout) view.findViewById(R.id.tutoLinearLayout);
                firstLayout.post(new ViewPositionRunnable(firstTitle, pairScreen, firstLayout, 0));
                return;
            default:
                TextView secondTitle = (TextView) view.findViewById(R.id.tutoText);
                secondTitle.setText(pairScreen.getString(R.string.tuto_antichute_title_2));
                LinearLayout secondLayout = (LinearLayout) view.findViewById(R.id.tutoLinearLayout);
                secondLayout.post(new ViewPositionRunnable(secondTitle, pairScreen, secondLayout, 1));
                return;
        }
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0:
                // The this$0 check throws NullPointerException for a null target.
                final AntiChuteFragment antiChuteFragment = (AntiChuteFragment) this.target;
                Intrinsics.checkNotNullParameter(antiChuteFragment, "this$0");
                // ServiceIntents.typeExtraIntent is a static field, so these extras land on the
                // same object for every sender. In this branch they are written before the
                // attached check, so they stay even when nothing is sent.
                Intent intent = ServiceIntents.typeExtraIntent;
                intent.putExtra("TYPE_EXTRA", "MAJ_PARAMETRE");
                intent.putExtra("ETAPEPARAMETRES", "MAJ_ACTIVATION_ANTI_CHUTE");
                intent.putExtra("UPDATE_ANTI_CHUTE_ETAT", isChecked);
                KProperty property = AntiChuteFragment.delegatedProperties[0];
                // The attached state comes from a delegated property read through the class's
                // KProperty array. The broadcast goes out only when it is true.
                if (((Boolean) antiChuteFragment.attachedDelegate.getValue(antiChuteFragment, property)).booleanValue()) {
                    // requireContext() throws IllegalStateException if the fragment has no
                    // context, whereas kinds 1 and 2 skip the send when getContext() is null.
                    antiChuteFragment.requireContext().sendBroadcast(intent);
                }
                return;

            case 1:
                final FragmentAidePilotage aidePilotage = (FragmentAidePilotage) this.target;
                Intrinsics.checkNotNullParameter(aidePilotage, "this$0");
                KProperty aidePilotageProperty = FragmentAidePilotage.propertyReferences[0];
                // Here the attached check comes before any extras are written, so a detached
                // fragment leaves the intent unchanged.
                if (((Boolean) aidePilotage.attachedDelegate.getValue(aidePilotage, aidePilotageProperty)).booleanValue()) {
                    Intent aidePilotageIntent = aidePilotage.intent;
                    aidePilotageIntent.putExtra("TYPE_EXTRA", "MAJ_PARAMETRE");
                    aidePilotageIntent.putExtra("ETAPEPARAMETRES", "MAJ_VOL_DROIT");
                    aidePilotageIntent.putExtra("UPDATE_VOL_DROIT", isChecked);
                    Context context = aidePilotage.getContext();
                    if (context != null) {
                        context.sendBroadcast(aidePilotageIntent);
                    }
                }
                return;

            case 2:
                final LeftVolumeScreen leftVolumeScreen = (LeftVolumeScreen) this.target;
                Intrinsics.checkNotNullParameter(leftVolumeScreen, "this$0");
                KProperty leftVolumeProperty = LeftVolumeScreen.properties[0];
                if (((Boolean) leftVolumeScreen.attachedState.getValue(leftVolumeScreen, leftVolumeProperty)).booleanValue()) {
                    // This branch sends the same ETAPEPARAMETRES value and the same extra key as
                    // kind 1.
                    Intent leftVolumeIntent = leftVolumeScreen.intent;
                    leftVolumeIntent.putExtra("TYPE_EXTRA", "MAJ_PARAMETRE");
                    leftVolumeIntent.putExtra("ETAPEPARAMETRES", "MAJ_VOL_DROIT");
                    leftVolumeIntent.putExtra("UPDATE_VOL_DROIT", isChecked);
                    Context context = leftVolumeScreen.getContext();
                    if (context != null) {
                        context.sendBroadcast(leftVolumeIntent);
                    }
                }
                return;
        }
    }
}
