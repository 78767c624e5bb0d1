/*
 * Inflates the fragment's layout and returns its root; onResume adds nothing beyond the
 * superclass.
 */
package app.controls;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

public final class ImageButtonFragment extends ReceiverFragment {
    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View root = layoutInflater.inflate(2131492931, viewGroup, false);
        View foundButton = root.findViewById(2131296375);
        // The cast throws ClassCastException if that id does not name an ImageButton.
        ImageButton imageButton = (ImageButton) foundButton;
        return root;
    }
}
