/*
 * Saves the name typed into a dialog's EditText under the owner's current bird name in the
 * "historique_oiseaux_noms" preferences, then shows it in the owner's text view, whichever dialog
 * button was clicked.
 */
package app.controls;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrivo.flyingapp.FragmentNomOiseau;
import kotlin.jvm.internal.Intrinsics;

public final class RenameListener implements DialogInterface.OnClickListener {
    public final EditText input;
    public final FragmentNomOiseau owner;

    public RenameListener(EditText editText, FragmentNomOiseau fragmentNomOiseau) {
        this.input = editText;
        this.owner = fragmentNomOiseau;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(this.input, "$input");
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        // Taken as typed, with no trimming or validation.
        String newName = this.input.getText().toString();
        FragmentNomOiseau fragmentNomOiseau = this.owner;
        String nomOiseau = fragmentNomOiseau.nomOiseau;
        // Mode 0 is Context.MODE_PRIVATE; requireContext() throws if the fragment is no longer
        // attached.
        SharedPreferences sharedPreferences = fragmentNomOiseau.requireContext().getSharedPreferences("historique_oiseaux_noms", 0);
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(nomOiseau, newName);
            // commit() writes synchronously on the calling thread, and its success result is
            // ignored.
            editor.commit();
        }
        // The name is already saved by the time this throws for an unset text view.
        TextView textView = this.owner.textNomOiseau;
        if (textView != null) {
            textView.setText(newName);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mTextNomOiseau");
            throw null;
        }
    }
}
