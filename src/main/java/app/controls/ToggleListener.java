package app.controls;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrivo.flyingapp.R;

public final class ToggleListener implements D1.c_2 {
    public final int tag;
    public final PairScreen screen;

    public ToggleListener(PairScreen pairScreen, int i) {
        this.tag = i;
        this.screen = pairScreen;
    }

    @Override
    public final void a(View view) {
        PairScreen pairScreen = this.screen;
        // Tag 0 shows the first anti-fall title and posts position 0. Every other tag shows the
        // second title and posts position 1.
        switch (this.tag) {
            case 0:
                TextView textView = (TextView) view.findViewById(R.id.txt_control_tactile);
                textView.setText(pairScreen.m(R.string.tuto_antichute_title_1));
                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_dialog_root);
                // Posted after setText, so the runnable works with the new text already in place.
                linearLayout.post(new ViewPositionRunnable(textView, pairScreen, linearLayout, 0));
                return;
            default:
                TextView textView2 = (TextView) view.findViewById(R.id.txt_control_tactile);
                textView2.setText(pairScreen.m(R.string.tuto_antichute_title_2));
                LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.ll_dialog_root);
                linearLayout2.post(new ViewPositionRunnable(textView2, pairScreen, linearLayout2, 1));
                return;
        }
    }
}
