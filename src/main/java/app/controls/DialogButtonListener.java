package app.controls;

import android.content.DialogInterface;

import com.zalrivo.flyingapp.ActivityGuide;
import com.zalrivo.flyingapp.FragmentNomOiseau;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int index;

    public DialogButtonListener(int i) {
        this.index = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Index 0 dismisses. Any other index cancels, which also runs the dialog's cancel
        // listener.
        switch (this.index) {
            case 0: {
                int mode = ActivityGuide.DEFAULT_MODE;
                dialogInterface.dismiss();
                return;
            }
            default: {
                int mode = FragmentNomOiseau.DEFAULT_MODE;
                dialogInterface.cancel();
                return;
            }
        }
    }
}
