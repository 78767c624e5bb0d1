package app.controls;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.SeekBar;
import android.widget.TextView;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * Shared listener for two slider screens. kind 0 expects owner to be a PilotAssistFragment2, and
 * any other kind expects a ControlFragment. A mismatch throws ClassCastException on the first
 * event.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final int kind;
    public final ReceiverFragment owner;
    public final TextView valueText;

    public SeekBarListener(ReceiverFragment receiverFragment, TextView textView, int i) {
        kind = i;
        owner = receiverFragment;
        valueText = textView;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean z) {
        switch (kind) {
            case 0:
                PilotAssistFragment2 pilotAssistFragment2 = (PilotAssistFragment2) owner;
                pilotAssistFragment2.getClass();
                KProperty animationSpec = PilotAssistFragment2.properties[0];
                Integer numValueOf = Integer.valueOf(progress);
                pilotAssistFragment2.progressDelegate.setValue(pilotAssistFragment2, animationSpec, numValueOf);
                valueText.setText(progress + "%");
                break;
            default:
                ControlFragment controlFragment = (ControlFragment) owner;
                controlFragment.getClass();
                KProperty animationSpec2 = ControlFragment.properties[0];
                Integer numValueOf2 = Integer.valueOf(progress);
                controlFragment.seekBarProgressDelegate.setValue(controlFragment, animationSpec2, numValueOf2);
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
                    seekBar.performClick();
                }
                // The intent is a shared static object. putExtra replaces earlier values under the
                // same keys, so each release overwrites the previous extras before sending.
                Intent parameterUpdateIntent = PilotAssistIntents.typeExtraIntent;
                parameterUpdateIntent.putExtra("TYPE_EXTRA", "MAJ_PARAMETRE");
                parameterUpdateIntent.putExtra("ETAPEPARAMETRES", "MAJ_VALEUR-TEST");
                PilotAssistFragment2 pilotAssistFragment2 = (PilotAssistFragment2) owner;
                pilotAssistFragment2.getClass();
                KProperty[] animationSpecArr = PilotAssistFragment2.properties;
                KProperty animationSpec = animationSpecArr[0];
                ReadWriteProperty angleState = pilotAssistFragment2.progressDelegate;
                // The value comes from the owner's property, which holds what onProgressChanged
                // last stored, not from seekBar.
                parameterUpdateIntent.putExtra("UPDATE_VALEUR_TEST", ((Number) angleState.getValue(pilotAssistFragment2, animationSpec)).intValue());
                pilotAssistFragment2.requireContext().sendBroadcast(parameterUpdateIntent);
                int iIntValue = ((Number) angleState.getValue(pilotAssistFragment2, animationSpecArr[0])).intValue();
                // Mode 0 is Context.MODE_PRIVATE. commit writes synchronously on the calling
                // thread.
                SharedPreferences sharedPreferences = pilotAssistFragment2.requireContext().getSharedPreferences("parametre", 0);
                if (sharedPreferences != null) {
                    SharedPreferences.Editor editorEdit = sharedPreferences.edit();
                    editorEdit.remove("parametreValeurAntichute");
                    editorEdit.putInt("parametreValeurAntichute", iIntValue);
                    editorEdit.commit();
                }
                break;
            default:
                if (seekBar != null) {
                    seekBar.performClick();
                }
                // Same sequence as kind 0, but it uses the FORCE_CORRECTION_VOL_DROIT extras and
                // the parametreValeurForceVolDroit key.
                Intent parameterUpdateIntent2 = BroadcastIntents.typeExtraIntent;
                parameterUpdateIntent2.putExtra("TYPE_EXTRA", "MAJ_PARAMETRE");
                parameterUpdateIntent2.putExtra("ETAPEPARAMETRES", "MAJ_FORCE_CORRECTION_VOL_DROIT");
                ControlFragment controlFragment = (ControlFragment) owner;
                controlFragment.getClass();
                KProperty[] animationSpecArr2 = ControlFragment.properties;
                KProperty animationSpec2 = animationSpecArr2[0];
                ReadWriteProperty angleState2 = controlFragment.seekBarProgressDelegate;
                parameterUpdateIntent2.putExtra("UPDATE_FORCE_CORRECTION_VOL_DROIT", ((Number) angleState2.getValue(controlFragment, animationSpec2)).intValue());
                controlFragment.requireContext().sendBroadcast(parameterUpdateIntent2);
                int iIntValue2 = ((Number) angleState2.getValue(controlFragment, animationSpecArr2[0])).intValue();
                SharedPreferences sharedPreferences2 = controlFragment.requireContext().getSharedPreferences("parametre", 0);
                if (sharedPreferences2 != null) {
                    SharedPreferences.Editor editorEdit2 = sharedPreferences2.edit();
                    editorEdit2.remove("parametreValeurForceVolDroit");
                    editorEdit2.putInt("parametreValeurForceVolDroit", iIntValue2);
                    editorEdit2.commit();
                }
                break;
        }
    }
}
