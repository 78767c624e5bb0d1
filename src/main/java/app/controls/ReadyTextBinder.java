/*
 * Fills the text of an inflated tutorial bubble according to the index fixed at construction, then
 * queues an OverlayPositioner with the same index on the bubble's layout. Index 0 uses
 * activer_screenshot, 1 uses message_ready_micro and any other value uses message_pret.
 */
package app.controls;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrivo.flyingapp.FragmentParametresInterface;
import com.zalrivo.flyingapp.R;

import callbacks.ViewInflatedCallback;

public final class ReadyTextBinder implements ViewInflatedCallback {
    /**
     * Selects the string and is passed on to OverlayPositioner; negative values take the default
     * branch.
     */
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
                TextView screenshotText = (TextView) view.findViewById(R.id.tutoText);
                Context screenshotContext = fragmentParametresInterface.getContext();
                // If the fragment has no context, getContext returns null and the text is set to
                // null, which a TextView shows as empty; positioning is still queued.
                screenshotText.setText(screenshotContext != null ? screenshotContext.getString(R.string.activer_screenshot) : null);
                LinearLayout screenshotLayout = (LinearLayout) view.findViewById(R.id.tutoLinearLayout);
                // post defers positioning to a later turn of the UI thread's message queue, after
                // the inflated views can have been laid out.
                screenshotLayout.post(new OverlayPositioner(fragmentParametresInterface, screenshotText, screenshotLayout, 0));
                return;
            case 1:
                TextView microText = (TextView) view.findViewById(R.id.tutoText);
                Context microContext = fragmentParametresInterface.getContext();
                microText.setText(microContext != null ? microContext.getString(R.string.message_ready_micro) : null);
                LinearLayout microLayout = (LinearLayout) view.findViewById(R.id.tutoLinearLayout);
                microLayout.post(new OverlayPositioner(fragmentParametresInterface, microText, microLayout, 1));
                return;
            default:
                TextView readyText = (TextView) view.findViewById(R.id.tutoText);
                Context readyContext = fragmentParametresInterface.getContext();
                readyText.setText(readyContext != null ? readyContext.getString(R.string.message_pret) : null);
                LinearLayout readyLayout = (LinearLayout) view.findViewById(R.id.tutoLinearLayout);
                readyLayout.post(new OverlayPositioner(fragmentParametresInterface, readyText, readyLayout, 2));
                return;
        }
    }
}
