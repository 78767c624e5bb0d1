package app.controls;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrivo.flyingapp.FragmentParametresInterface;
import com.zalrivo.flyingapp.R;

import callbacks.ViewInflatedCallback;

/**
 * Fills the bubble of an inflated tutorial overlay. The index chooses the string: 0
 * activer_screenshot, 1 message_ready_micro, any other value message_pret. The same index goes to
 * OverlayPositioner.
 */
public final class ReadyTextBinder implements ViewInflatedCallback {
    public final int index;
    public final FragmentParametresInterface fragment;

    public ReadyTextBinder(FragmentParametresInterface fragmentParametresInterface, int i) {
        this.index = i;
        this.fragment = fragmentParametresInterface;
    }

    @Override // callbacks.ViewInflatedCallback
    public final void onViewInflated(View view) {
        int i = this.index;
        FragmentParametresInterface fragmentParametresInterface = this.fragment;
        switch (i) {
            case 0:
                // The inflated layout must contain both tutoText and
                // tutoLinearLayout. If either is missing, the call on it below throws a
                // NullPointerException.
                TextView textView = (TextView) view.findViewById(R.id.tutoText);
                Context context = fragmentParametresInterface.getContext();
                // When no context is returned, setText(null) leaves the bubble empty instead of
                // failing.
                textView.setText(context != null ? context.getString(R.string.activer_screenshot) : null);
                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.tutoLinearLayout);
                // post() queues the positioner on the UI thread, so it runs after the current pass
                // rather than immediately, once the bubble has been laid out with its text.
                linearLayout.post(new OverlayPositioner(fragmentParametresInterface, textView, linearLayout, 0));
                return;
            case 1:
                TextView textView2 = (TextView) view.findViewById(R.id.tutoText);
                Context context2 = fragmentParametresInterface.getContext();
                textView2.setText(context2 != null ? context2.getString(R.string.message_ready_micro) : null);
                LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.tutoLinearLayout);
                linearLayout2.post(new OverlayPositioner(fragmentParametresInterface, textView2, linearLayout2, 1));
                return;
            default:
                TextView textView3 = (TextView) view.findViewById(R.id.tutoText);
                Context context3 = fragmentParametresInterface.getContext();
                textView3.setText(context3 != null ? context3.getString(R.string.message_pret) : null);
                LinearLayout linearLayout3 = (LinearLayout) view.findViewById(R.id.tutoLinearLayout);
                linearLayout3.post(new OverlayPositioner(fragmentParametresInterface, textView3, linearLayout3, 2));
                return;
        }
    }
}
