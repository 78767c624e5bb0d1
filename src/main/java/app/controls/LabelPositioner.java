/*
 * Runnable posted to a tutorial label's layout that makes the label visible and moves the layout
 * just below one of the fragment's settings views. kind picks the reference view: 0 the direction
 * slider height layout, 1 the power slider height layout, any other value the pilot mode layout.
 */
package app.controls;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrivo.flyingapp.FragmentParametresInterfaceTactileHorizontale;

public final class LabelPositioner implements Runnable {
    public final int kind;
    public final TextView textView;
    public final LinearLayout layout;
    /**
     * Window location captured before posting; only index 1, the Y value, is used.
     */
    public final int[] coordinates;
    public final FragmentParametresInterfaceTactileHorizontale fragment;
    public LabelPositioner(TextView textView, LinearLayout tutorialPosition,
                           int[] coordinates, FragmentParametresInterfaceTactileHorizontale instance, int kind) {
        this.kind = kind;
        this.textView = textView;
        this.layout = tutorialPosition;
        this.coordinates = coordinates;
        this.fragment = instance;
    }
    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                View texte = this.textView;
                texte.setVisibility(0);
                View tutorialPosition = this.layout;
                int top = this.coordinates[1];
                View reference = this.fragment.layoutHauteurSliderDirection;
                // Y is the reference view's window top plus its height read now; top 300 and
                // height 120 give 420.
                tutorialPosition.setY((float)(reference.getHeight() + top));
            }
            case 1 -> {
                View texte = this.textView;
                texte.setVisibility(0);
                View tutorialPosition = this.layout;
                int top = this.coordinates[1];
                View reference = this.fragment.layoutHauteurSliderPuissance;
                tutorialPosition.setY((float)(reference.getHeight() + top));
            }
            default -> {
                View texte = this.textView;
                texte.setVisibility(0);
                View tutorialPosition = this.layout;
                int top = this.coordinates[1];
                View reference = this.fragment.layoutModePilotage;
                tutorialPosition.setY((float)(reference.getHeight() + top));
            }
        }
    }
}
