package app.controls;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

/**
 * Inflates a fixed layout. Unlike its siblings, it registers no receiver and sends no request.
 */
public final class ImageButtonFragment extends ReceiverFragment {
    @Override
    public final void D() {
        D = true;
    }

    @Override
    public final View w(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View viewInflate = layoutInflater.inflate(2131492931, viewGroup, false);
        View viewFindViewById = viewInflate.findViewById(2131296375);
        ImageButton imageButton = (ImageButton) viewFindViewById;
        return viewInflate;
    }
}
