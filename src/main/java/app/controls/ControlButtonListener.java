/*
 * Handles clicks for two buttons of an ActivityControleManette, chosen by the action value given
 * at construction. Action 0 toggles mButtonParametres. From the new state it swaps which group of
 * fragments is visible, and it sends a broadcast through fragmentAidePilotage when the button
 * turns on. Any other action stores 5 in etatCalibration, applies it through the controller and
 * removes mButtonCalib from the layout.
 */
package app.controls;

import android.content.Intent;
import android.view.View;

import com.zalrivo.flyingapp.ActivityControleManette;
import com.zalrivo.flyingapp.R;
import kotlin.jvm.internal.Intrinsics;

public final class ControlButtonListener implements View.OnClickListener {

    /**
     * Only action 0 is tested; every other value, negative ones included, falls to the calibration
     * branch.
     */
    public ControlButtonListener(ActivityControleManette controller, int action) {
        this.action = action;
        this.controller = controller;
    }

    public final int action;
    public final ActivityControleManette controller;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(controller, "this$0");
                View buttonParam = controller.mButtonParametres;
                if (buttonParam != null) {
                    // The state is flipped before it is read again, so the branch follows the new
                    // state: a button that was off becomes activated and takes the first path.
                    buttonParam.setActivated(!buttonParam.isActivated());
                    View buttonParam2 = controller.mButtonParametres;
                    if (buttonParam2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mButtonParametres");
                        throw null;
                    }
                    if (buttonParam2.isActivated()) {
                        PilotHelpFragment fragmentAidePilotage = controller.fragmentAidePilotage;
                        // The fragment's own Intent object is reused on each click; putExtra
                        // overwrites the same TYPE_EXTRA key instead of adding a second one.
                        Intent requestIntent = fragmentAidePilotage.requestIntent;
                        requestIntent.putExtra("TYPE_EXTRA", "DEMANDE_AIDE_PILOTAGE");
                        // requireActivity() throws IllegalStateException when the fragment is not
                        // attached to an activity.
                        fragmentAidePilotage.requireActivity().sendBroadcast(requestIntent);
                        View button = controller.mButtonParametres;
                        if (button != null) {
                            button.setBackground(controller.getDrawable(R.drawable.ic_boutton_params_down));
                            // The two groups are always opposites: fragmentAidePilotage and
                            // fragmentVolDroit visible, fragmentModuleLED, fragmentModuleBuzzer
                            // and fragmentBoutonSon invisible. requireView() throws if any of them
                            // has no view yet.
                            fragmentAidePilotage.requireView().setVisibility(View.VISIBLE);
                            controller.fragmentVolDroit.requireView().setVisibility(View.VISIBLE);
                            controller.fragmentModuleLED.requireView().setVisibility(View.INVISIBLE);
                            controller.fragmentModuleBuzzer.requireView().setVisibility(View.INVISIBLE);
                            controller.fragmentBoutonSon.requireView().setVisibility(View.INVISIBLE);

                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mButtonParametres");
                            throw null;
                        }
                    } else {
                        View button = controller.mButtonParametres;
                        if (button != null) {
                            // Mirror of the branch above without a broadcast: the up drawable and
                            // the reverse visibility set.
                            button.setBackground(controller.getDrawable(R.drawable.ic_boutton_params_up));
                            controller.fragmentAidePilotage.requireView().setVisibility(View.INVISIBLE);
                            controller.fragmentVolDroit.requireView().setVisibility(View.INVISIBLE);
                            controller.fragmentModuleLED.requireView().setVisibility(View.VISIBLE);
                            controller.fragmentModuleBuzzer.requireView().setVisibility(View.VISIBLE);
                            controller.fragmentBoutonSon.requireView().setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mButtonParametres");
                            throw null;
                        }
                    }
                } else {
                    // A null mButtonParametres is treated as an uninitialized late-init property
                    // and raises UninitializedPropertyAccessException naming it.
                    Intrinsics.throwUninitializedPropertyAccessException("mButtonParametres");
                    throw null;
                }
                return;

            default:
                Intrinsics.checkNotNullParameter(controller, "this$0");
                // The field is assigned before appliquerEtat() runs, so any read of
                // etatCalibration inside that call sees 5.
                controller.etatCalibration = 5;
                controller.appliquerEtat();
                View buttonCalibration = controller.mButtonCalib;
                if (buttonCalibration != null) {
                    // GONE, unlike INVISIBLE, also frees the button's layout space; nothing here
                    // shows it again.
                    buttonCalibration.setVisibility(View.GONE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mButtonCalib");
                    throw null;
                }

        }
    }
}
