/*
 * Callback run once a tutorial bubble's view is inflated. It sets the bubble text by kind, then
 * posts DelayedPost on the bubble's layout, so placement runs on a later turn of the UI thread's
 * queue rather than during inflation.
 */
package app.controls;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalrivo.flyingapp.R;

import callbacks.ViewInflatedCallback;

/**
 * Fills the bubble of a flight-list row's tutorial: kind 2 the correction-force row
 * (ProgressFragment), any other kind the straight-flight row (SettingsScreen). The bubble is then
 * placed just below the row.
 */
public final class ViewDispatcher implements ViewInflatedCallback {
    public final int kind;
    public final Fragment fragment;

    public ViewDispatcher(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onViewInflated(View view) {
        // If the inflated view has no tutoText, findViewById returns null and setText throws
        // NullPointerException.
        TextView textView = (TextView) view.findViewById(R.id.tutoText);
        textView.setText(this.fragment.getString(this.kind == 2 ? R.string.tuto_force_correction : R.string.tuto_vol_droit));
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.tutoLinearLayout);
        // DelayedPost kind 5 receives the text view, the fragment and the layout that it places.
        linearLayout.post(new DelayedPost(textView, this.fragment, linearLayout, 5));
    }
}
