/*
 * Fills in a tutorial dialog's label once its view is inflated and schedules the label's
 * placement. kind chooses the text and the view the label is aligned to; when the fragment has no
 * context the text is set to null. For kinds 1, 2 and any other value, the reference view's window
 * location is taken at once. A LabelPositioner is then posted with kind 0, 1 or 2 respectively, so
 * the position is applied later on the UI thread. Kind 0 posts a DelayedPost instead.
 */
package app.controls;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrivo.flyingapp.FragmentParametresInterfaceTactileHorizontale;
import com.zalrivo.flyingapp.R;

import callbacks.ViewInflatedCallback;

public final class ParametresLabelUpdater implements ViewInflatedCallback {
    public final int kind;
    public final FragmentParametresInterfaceTactileHorizontale fragment;
    public ParametresLabelUpdater(FragmentParametresInterfaceTactileHorizontale instance, int kind) { this.kind = kind; this.fragment = instance; }
    @Override
    public final void onViewInflated(View view) {
        TextView titre = view.findViewById(R.id.label);
        Context context = this.fragment.getContext();
        switch (kind) {
            case 0 -> {
                titre.setText(context != null ? context.getString(R.string.tutorial_zone_tactile) : null);
                final LinearLayout tutorialPosition = view.findViewById(R.id.linearLayout);
                // DelayedPost receives no coordinates, only the label, the layout, the fragment
                // and 8.
                tutorialPosition.post(new DelayedPost(titre, tutorialPosition,
                        this.fragment, 8));
            }
            case 1 -> {
                titre.setText(context != null ? context.getString(R.string.tutorial_longueur_slider_direction) : null);
                final int[] coordonnees = new int[2];
                final View vue = this.fragment.layoutHauteurSliderDirection;
                // The location is read at inflate time, while the height added to it is read only
                // when the posted runnable runs.
                vue.getLocationInWindow(coordonnees);
                final LinearLayout tutorialPosition = view.findViewById(R.id.linearLayout);
                tutorialPosition.post(new LabelPositioner(titre, tutorialPosition,
                        coordonnees, this.fragment, 0));
            }
            case 2 -> {
                titre.setText(context != null ? context.getString(R.string.tutorial_longueur_slider_puissance) : null);
                final int[] coordonnees = new int[2];
                final View vue = this.fragment.layoutHauteurSliderPuissance;
                vue.getLocationInWindow(coordonnees);
                final LinearLayout tutorialPosition = view.findViewById(R.id.linearLayout);
                // Kind 1 for LabelPositioner means the power slider layout, the same view whose
                // location was just read.
                tutorialPosition.post(new LabelPositioner(titre, tutorialPosition,
                        coordonnees, this.fragment, 1));
            }
            default -> {
                titre.setText(context != null ? context.getString(R.string.tutorial_mode_pilotage) : null);
                final int[] coordonnees = new int[2];
                final View vue = this.fragment.layoutModePilotage;
                vue.getLocationInWindow(coordonnees);
                final LinearLayout tutorialPosition = view.findViewById(R.id.linearLayout);
                // Kind 2 for LabelPositioner means the pilot mode layout, matching the location
                // read just above.
                tutorialPosition.post(new LabelPositioner(titre, tutorialPosition,
                        coordonnees, this.fragment, 2));
            }
        }
    }
}
