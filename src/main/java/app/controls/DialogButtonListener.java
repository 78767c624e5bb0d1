/*
 * Closes a dialog on a button press, with the way of closing chosen by index.
 */
package app.controls;

import android.content.DialogInterface;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int index;

    public DialogButtonListener(int index) {
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Index 0 dismisses the dialog; every other index cancels it, which also runs any cancel
        // listener.
        switch (this.index) {
            case 0: {
                dialogInterface.dismiss();
                return;
            }
            default: {
                dialogInterface.cancel();
                return;
            }
        }
    }
}
