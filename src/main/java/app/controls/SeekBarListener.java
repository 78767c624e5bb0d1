package app.controls;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.SeekBar;
import android.widget.TextView;

import r1.AngleState;
import v1.AnimationSpec;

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
                AnimationSpec animationSpec = PilotAssistFragment2.properties[0];
                Integer numValueOf = Integer.valueOf(progress);
                pilotAssistFragment2.progressDelegate.setValue(animationSpec, numValueOf);
                valueText.setText(progress + "%");
                break;
            default:
                ControlFragment controlFragment = (ControlFragment) owner;
                controlFragment.getClass();
                AnimationSpec animationSpec2 = ControlFragment.properties[0];
                Integer numValueOf2 = Integer.valueOf(progress);
                controlFragment.seekBarProgressDelegate.setValue(animationSpec2, numValueOf2);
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
                Intent parameterUpdateIntent = BroadcastIntents2.parameterUpdateIntent;
                parameterUpdateIntent.putExtra("TYPE_EXTRA", "MAJ_PARAMETRE");
                parameterUpdateIntent.putExtra("ETAPEPARAMETRES", "MAJ_VALEUR-TEST");
                PilotAssistFragment2 pilotAssistFragment2 = (PilotAssistFragment2) owner;
                pilotAssistFragment2.getClass();
                AnimationSpec[] animationSpecArr = PilotAssistFragment2.properties;
                AnimationSpec animationSpec = animationSpecArr[0];
                AngleState angleState = pilotAssistFragment2.progressDelegate;
                // The value comes from the owner's property, which holds what onProgressChanged
                // last stored, not from seekBar.
                parameterUpdateIntent.putExtra("UPDATE_VALEUR_TEST", ((Number) angleState.getValue(animationSpec)).intValue());
                pilotAssistFragment2.getHostContext().sendBroadcast(parameterUpdateIntent);
                int iIntValue = ((Number) angleState.getValue(animationSpecArr[0])).intValue();
                // Mode 0 is Context.MODE_PRIVATE. commit writes synchronously on the calling
                // thread.
                SharedPreferences sharedPreferences = pilotAssistFragment2.getHostContext().getSharedPreferences("parametre", 0);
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
                Intent parameterUpdateIntent2 = BroadcastIntents.parameterUpdateIntent;
                parameterUpdateIntent2.putExtra("TYPE_EXTRA", "MAJ_PARAMETRE");
                parameterUpdateIntent2.putExtra("ETAPEPARAMETRES", "MAJ_FORCE_CORRECTION_VOL_DROIT");
                ControlFragment controlFragment = (ControlFragment) owner;
                controlFragment.getClass();
                AnimationSpec[] animationSpecArr2 = ControlFragment.properties;
                AnimationSpec animationSpec2 = animationSpecArr2[0];
                AngleState angleState2 = controlFragment.seekBarProgressDelegate;
                parameterUpdateIntent2.putExtra("UPDATE_FORCE_CORRECTION_VOL_DROIT", ((Number) angleState2.getValue(animationSpec2)).intValue());
                controlFragment.getHostContext().sendBroadcast(parameterUpdateIntent2);
                int iIntValue2 = ((Number) angleState2.getValue(animationSpecArr2[0])).intValue();
                SharedPreferences sharedPreferences2 = controlFragment.getHostContext().getSharedPreferences("parametre", 0);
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
