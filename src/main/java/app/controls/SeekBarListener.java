/*
 * Handles one slider for one of two fragments. Each progress change stores the value in the
 * fragment's delegated property and shows it as a percentage in valueText. When the finger lifts,
 * the stored value is read back, broadcast with a step name on a static Intent shared by all
 * calls, and saved as an int in the "parametre" preferences. Because the Intent is shared, extras
 * from earlier releases stay on it and only the keys written here are replaced.
 */
package app.controls;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.SeekBar;
import android.widget.TextView;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * Shared listener for two slider screens. kind 0 expects owner to be a TestValueFragment, and
 * any other kind expects a ControlFragment. A mismatch throws ClassCastException on the first
 * event.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * 0 selects TestValueFragment handling; every other value selects ControlFragment.
     */
    public final int kind;
    public final ReceiverFragment owner;
    /**
     * Gets the percentage label on every progress change.
     */
    public final TextView valueText;

    public SeekBarListener(ReceiverFragment receiverFragment, TextView textView, int i) {
        kind = i;
        owner = receiverFragment;
        valueText = textView;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (kind) {
            case 0:
                TestValueFragment testValueFragment = (TestValueFragment) owner;
                testValueFragment.getClass();
                KProperty testValueProperty = TestValueFragment.properties[0];
                Integer testValueProgress = Integer.valueOf(progress);
                // Writes through the fragment's delegate for properties[0], which
                // onStopTrackingTouch later reads back.
                testValueFragment.progressDelegate.setValue(testValueFragment, testValueProperty, testValueProgress);
                // For example, progress 37 shows 37%; this runs for user drags and for
                // programmatic changes alike.
                valueText.setText(progress + "%");
                break;
            default:
                ControlFragment controlFragment = (ControlFragment) owner;
                controlFragment.getClass();
                KProperty forceProperty = ControlFragment.properties[0];
                Integer forceProgress = Integer.valueOf(progress);
                controlFragment.seekBarProgressDelegate.setValue(controlFragment, forceProperty, forceProgress);
                valueText.setText(progress + "%");
                break;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (kind) {
            case 0:
                if (seekBar != null) {
                    // performClick runs on release, before the broadcast; a null bar skips only
                    // this step.
                    seekBar.performClick();
                }
                Intent testValueIntent = PilotAssistIntents.typeExtraIntent;
                testValueIntent.putExtra("TYPE_EXTRA", "MAJ_PARAMETRE");
                testValueIntent.putExtra("ETAPEPARAMETRES", "MAJ_VALEUR-TEST");
                TestValueFragment testValueFragment = (TestValueFragment) owner;
                testValueFragment.getClass();
                KProperty[] testValueProperties = TestValueFragment.properties;
                KProperty testValueProperty = testValueProperties[0];
                ReadWriteProperty testValueDelegate = testValueFragment.progressDelegate;
                // The value comes from the delegate, not the bar, so it is the last progress
                // stored by onProgressChanged.
                testValueIntent.putExtra("UPDATE_VALEUR_TEST", ((Number) testValueDelegate.getValue(testValueFragment, testValueProperty)).intValue());
                testValueFragment.requireContext().sendBroadcast(testValueIntent);
                int savedTestValue = ((Number) testValueDelegate.getValue(testValueFragment, testValueProperties[0])).intValue();
                // Mode 0 is Context.MODE_PRIVATE. The old key is removed and then rewritten with
                // the same value that was broadcast.
                SharedPreferences testValuePreferences = testValueFragment.requireContext().getSharedPreferences("parametre", 0);
                if (testValuePreferences != null) {
                    SharedPreferences.Editor testValueEditor = testValuePreferences.edit();
                    testValueEditor.remove("parametreValeurAntichute");
                    testValueEditor.putInt("parametreValeurAntichute", savedTestValue);
                    // commit writes to storage before returning, on the thread handling the touch
                    // event.
                    testValueEditor.commit();
                }
                break;
            default:
                if (seekBar != null) {
                    seekBar.performClick();
                }
                // Same flow as kind 0, using the ControlFragment delegate, the
                // MAJ_FORCE_CORRECTION_VOL_DROIT step, its own extra key and the
                // parametreValeurForceVolDroit preference.
                Intent forceIntent = BroadcastIntents.typeExtraIntent;
                forceIntent.putExtra("TYPE_EXTRA", "MAJ_PARAMETRE");
                forceIntent.putExtra("ETAPEPARAMETRES", "MAJ_FORCE_CORRECTION_VOL_DROIT");
                ControlFragment controlFragment = (ControlFragment) owner;
                controlFragment.getClass();
                KProperty[] forceProperties = ControlFragment.properties;
                KProperty forceProperty = forceProperties[0];
                ReadWriteProperty forceDelegate = controlFragment.seekBarProgressDelegate;
                forceIntent.putExtra("UPDATE_FORCE_CORRECTION_VOL_DROIT", ((Number) forceDelegate.getValue(controlFragment, forceProperty)).intValue());
                controlFragment.requireContext().sendBroadcast(forceIntent);
                int savedForce = ((Number) forceDelegate.getValue(controlFragment, forceProperties[0])).intValue();
                SharedPreferences forcePreferences = controlFragment.requireContext().getSharedPreferences("parametre", 0);
                if (forcePreferences != null) {
                    SharedPreferences.Editor forceEditor = forcePreferences.edit();
                    forceEditor.remove("parametreValeurForceVolDroit");
                    forceEditor.putInt("parametreValeurForceVolDroit", savedForce);
                    forceEditor.commit();
                }
                break;
        }
    }
}
