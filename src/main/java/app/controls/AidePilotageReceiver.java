/*
 * Turns piloting-aid broadcasts from the BLE service into UI updates. onReceive acts only on one
 * action whose TYPE_EXTRA marks a piloting-aid reception and which carries the int array
 * AIDE_PILOTAGE; anything else returns untouched. kind, fixed by the constructor, picks the
 * branch. Kinds 0 and 1 map a mode and a level to a stability text and a code from 0 to 3. Kind 2
 * and the default branch turn a raw value into a SeekBar step in tens and a percentage label. The
 * fields are final, so each instance serves one owner for its whole life.
 */
package app.controls;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import com.zalrivo.flyingapp.R;

/**
 * kind fixes the runtime types of target and extra. For 0 they are BleStatusFragment and Ref.IntRef,
 * for 1 PilotHelpFragment and SeekBar, for 2 LeftVolumeScreen and SeekBar, and for any other value
 * SeekBar and ProgressFragment. A mismatch fails with ClassCastException when a matching broadcast
 * arrives.
 */
public final class AidePilotageReceiver extends BroadcastReceiver {
    public final int kind;
    /**
     * Declared as Object so one class can serve four owners. Kinds 0 to 2 use it for string lookup
     * and view access, and the default branch uses it as the SeekBar to move.
     */
    public final Object target;
    /**
     * For kind 0 this is an output slot rather than a view: the code written into its IntRef is
     * visible to whoever passed in that same IntRef.
     */
    public final Object extra;
    /**
     * Written by every branch: a stability text for kinds 0 and 1, and a formatted percentage for
     * the rest.
     */
    public final TextView label;

    @Override
    public final void onReceive(Context context, Intent intent) {
        String comparableString;
        switch (this.kind) {
            case 0:
                // A null intent yields a null action, which counts as 0 here, fails the test below
                // and ends in the plain return.
                comparableString = intent != null ? intent.getAction() : null;

                // The integer comparison runs before equals(), and both must hold, so only the
                // exact action string passes.
                if((comparableString != null ? comparableString.hashCode() : 0) == 1269942026) {
                    if (comparableString.equals("com.zalrivo.flyingapp.ACTION_SERVICE_BLE")) {
                        comparableString = intent.getStringExtra("TYPE_EXTRA");
                        if((comparableString != null ? comparableString.hashCode() : 0) == -1855929715) {
                            // Without the AIDE_PILOTAGE array nothing changes. The array is
                            // fetched from the intent again at each read instead of being kept.
                            if (comparableString.equals("RECEPTION_AIDE_PILOTAGE") && intent.getIntArrayExtra("AIDE_PILOTAGE") != null) {
                                int[] values = intent.getIntArrayExtra("AIDE_PILOTAGE");
                                Intrinsics.checkNotNull(values);
                                // Index 1 is the mode and index 2 the level, so an array shorter
                                // than three elements throws ArrayIndexOutOfBoundsException out of
                                // onReceive.
                                int mode = values[1];
                                values = intent.getIntArrayExtra("AIDE_PILOTAGE");
                                Intrinsics.checkNotNull(values);
                                int level = values[2];
                                // Only mode exactly 1 shows a band. Any other mode, 0 or 2 alike,
                                // gives the off text and code 0.
                                if(mode == 1) {
                                    // Levels 0 to 38 give the low text and code 3.
                                    if(level >= 0 && level <= 38) {
                                        this.label.setText(((BleStatusFragment)this.target).getString(R.string.str_stabilite_low));
                                        ((Ref.IntRef)this.extra).element = 3;
                                    }
                                    else {
                                        // 38 also meets this lower bound, but the first test
                                        // already took it, so this band is effectively 39 to 70:
                                        // level 38 gives code 3, level 39 gives code 2.
                                        if(38 <= level && level <= 70) {
                                            this.label.setText(((BleStatusFragment)this.target).getString(R.string.str_stabilite_meduim));
                                            ((Ref.IntRef)this.extra).element = 2;
                                        }
                                        else {
                                            // Effectively 71 to 100, since 70 already matched
                                            // above. A level below 0, or 101 and up, with mode 1
                                            // matches no band and leaves both label and code as
                                            // they were.
                                            if(70 <= level && level < 101) {
                                                this.label.setText(((BleStatusFragment)this.target).getString(R.string.str_stabilite_max));
                                                ((Ref.IntRef)this.extra).element = 1;
                                            }
                                        }
                                    }
                                }
                                else {
                                    this.label.setText(((BleStatusFragment)this.target).getString(R.string.str_stabilite_off));
                                    ((Ref.IntRef)this.extra).element = 0;
                                }
                            }
                        }
                    }
                }

                return;
            case 1:
                comparableString = intent != null ? intent.getAction() : null;


                // Same action, TYPE_EXTRA and array gate as kind 0, with the same index layout.
                if((comparableString != null ? comparableString.hashCode() : 0) == 1269942026) {
                    if (comparableString.equals("com.zalrivo.flyingapp.ACTION_SERVICE_BLE")) {
                        comparableString = intent.getStringExtra("TYPE_EXTRA");
                        if((comparableString != null ? comparableString.hashCode() : 0) == -1855929715) {
                            if (comparableString.equals("RECEPTION_AIDE_PILOTAGE") && intent.getIntArrayExtra("AIDE_PILOTAGE") != null) {
                                int[] values = intent.getIntArrayExtra("AIDE_PILOTAGE");
                                Intrinsics.checkNotNull(values);
                                int mode = values[1];
                                values = intent.getIntArrayExtra("AIDE_PILOTAGE");
                                Intrinsics.checkNotNull(values);
                                int level = values[2];
                                // Same ranges and codes as kind 0; the SeekBar runs in reverse: the
                                // lowest level band sets progress 3 and the highest sets 1.
                                if (mode == 1) {
                                    if (level >= 0 && level <= 38) {
                                        this.label.setText(((PilotHelpFragment) this.target).getString(R.string.str_stabilite_low));
                                        ((SeekBar) this.extra).setProgress(3);
                                    }

                                    else if (38 <= level && level <= 70) {
                                        this.label.setText(((PilotHelpFragment) this.target).getString(R.string.str_stabilite_meduim));
                                        ((SeekBar) this.extra).setProgress(2);
                                    }

                                    else if (70 <= level && level < 101) {
                                        this.label.setText(((PilotHelpFragment) this.target).getString(R.string.str_stabilite_max));
                                        ((SeekBar) this.extra).setProgress(1);
                                    }
                                }

                                else {
                                    this.label.setText(((PilotHelpFragment) this.target).getString(R.string.str_stabilite_off));
                                    ((SeekBar) this.extra).setProgress(0);
                                }
                            }
                        }
                    }
                }

                return;
            case 2:
                comparableString = intent != null ? intent.getAction() : null;

                if((comparableString != null ? comparableString.hashCode() : 0) == 1269942026) {
                    if (comparableString.equals("com.zalrivo.flyingapp.ACTION_SERVICE_BLE")) {
                        comparableString = intent.getStringExtra("TYPE_EXTRA");
                        if((comparableString != null ? comparableString.hashCode() : 0) == -1855929715) {
                            if(comparableString.equals("RECEPTION_AIDE_PILOTAGE") && intent.getIntArrayExtra("AIDE_PILOTAGE") != null) {
                                int[] values = intent.getIntArrayExtra("AIDE_PILOTAGE");
                                Intrinsics.checkNotNull(values);
                                // Index 0 equal to 1 checks the switch; any other value, 0
                                // included, unchecks it.
                                boolean enabled = values[0] == 1;
                                LeftVolumeScreen screen = (LeftVolumeScreen)this.target;
                                // A null switch throws UninitializedPropertyAccessException out of
                                // onReceive before the SeekBar or label change, so the throw null
                                // after it is never reached.
                                if(screen.buttonActivationVolDroit != null) {
                                    screen.buttonActivationVolDroit.setChecked(enabled);
                                    SeekBar bar = ((SeekBar)this.extra);
                                    values = intent.getIntArrayExtra("AIDE_PILOTAGE");
                                    Intrinsics.checkNotNull(values);
                                    // Index 4 is divided by 10 with integer division, so 47 gives
                                    // 4 and -5 gives 0; the array needs at least five elements.
                                    // SeekBar.setProgress clamps to the bar's range.
                                    bar.setProgress(values[4] / 10);
                                    comparableString = screen.getString(R.string.pourcentage);
                                    Intrinsics.checkNotNullExpressionValue(comparableString, "getString(...)");
                                    // The label is built from getProgress() read back from the
                                    // bar, so it shows the tens value after clamping: a raw 47 is
                                    // formatted as 40, not 47.
                                    this.label.setText(String.format(comparableString, bar.getProgress() * 10));
                                    return;
                                }
                                else {
                                    Intrinsics.throwUninitializedPropertyAccessException("buttonActivationVolDroit");
                                    throw null;
                                }
                            }
                        }
                    }
                }

                return;
            // Reached for kind 3 and for any value other than 0, 1 or 2 passed to the general
            // constructor.
            default:
                comparableString = intent != null ? intent.getAction() : null;

                if((comparableString != null ? comparableString.hashCode() : 0) == 1269942026) {
                    if (comparableString.equals("com.zalrivo.flyingapp.ACTION_SERVICE_BLE")) {
                        comparableString = intent.getStringExtra("TYPE_EXTRA");
                        if((comparableString != null ? comparableString.hashCode() : 0) == -1855929715) {
                            if(comparableString.equals("RECEPTION_AIDE_PILOTAGE") && intent.getIntArrayExtra("AIDE_PILOTAGE") != null) {
                                // target and extra swap roles compared with kind 2: target is the
                                // SeekBar and extra is only used for the string lookup. Index 0 is
                                // not read and no switch is touched.
                                SeekBar bar = ((SeekBar)this.target);
                                int[] values = intent.getIntArrayExtra("AIDE_PILOTAGE");
                                Intrinsics.checkNotNull(values);
                                bar.setProgress(values[4] / 10);
                                comparableString = ((ProgressFragment)this.extra).getString(R.string.pourcentage);
                                Intrinsics.checkNotNullExpressionValue(comparableString, "getString(...)");
                                this.label.setText(String.format(comparableString, bar.getProgress() * 10));
                                return;
                            }
                        }
                    }
                }

                return;
        }
    }

    public AidePilotageReceiver(LeftVolumeScreen screen, SeekBar seekBar, TextView label) {
        this.kind = 2;
        this.target = screen;
        this.extra = seekBar;
        this.label = label;
    }

    public AidePilotageReceiver(SeekBar seekBar, TextView label, ProgressFragment fragment) {
        this.kind = 3;
        this.target = seekBar;
        this.label = label;
        this.extra = fragment;
    }

    /**
     * The only constructor that takes kind from the caller. target is typed ReceiverFragment here,
     * and onReceive later casts it to the type the chosen kind expects.
     */
    public AidePilotageReceiver(TextView label, ReceiverFragment fragment, Object extra, int kind) {
        this.kind = kind;
        this.label = label;
        this.target = fragment;
        this.extra = extra;
    }
}
