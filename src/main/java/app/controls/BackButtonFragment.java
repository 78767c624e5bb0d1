/*
 * A fragment whose view holds one image button. onCreateView inflates the layout and keeps the
 * button in buttonBack. onResume then attaches a ClickDispatcher with code 6 that receives this
 * fragment, so it depends on onCreateView having run first in the fragment lifecycle.
 */
package app.controls;

import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

public final class BackButtonFragment extends ReceiverFragment {
    public static final int ZERO;
    public ImageButton buttonBack;
    public Class targetClass;

    static {
        ZERO = 0;
    }

    @Override
    public final void onResume() {
        super.onResume();
        View view = this.buttonBack;
        // Each resume sets a new listener, which replaces the one from the previous resume.
        view.setOnClickListener(new ClickDispatcher(6, this));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The container only supplies layout parameters here, because the fragment framework
        // attaches the returned view itself.
        View root = layoutInflater.inflate(2131492933, viewGroup, false);
        View foundButton = root.findViewById(2131296388);
        this.buttonBack = (ImageButton) foundButton;
        AudioManager audioManager = AppContext.audioManager;
        return root;
    }
}
