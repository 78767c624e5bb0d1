/*
 * Callback that, once the tutorial view is inflated, finds its message TextView, arrow ImageView
 * and LinearLayout. It fills the text from a string resource and the image from a drawable picked
 * by variant, and posts a TutorialArrowPlacer with the matching stage onto the layout. Posting
 * runs the placement later from the UI thread's queue rather than inside this callback, where the
 * newly inflated views may still have no size.
 */
package app.controls;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrivo.flyingapp.ActivityControleGyro;
import com.zalrivo.flyingapp.R;
import callbacks.ViewInflatedCallback;

/** Fills the tutorial view for one step and posts the placement of its label and arrow. */
public final class TutorialStepSetup implements ViewInflatedCallback {
    /**
     * Variants 0 to 6 give placer stages 0 to 6; any other value, negatives included, gives stage
     * 7, which the placer handles in its default branch.
     */
    public final int variant;
    public final ActivityControleGyro gyro;

    public TutorialStepSetup(ActivityControleGyro gyro, int variant) {
        this.variant = variant;
        this.gyro = gyro;
    }

    @Override
    public void onViewInflated(View view) {
        // Every branch looks up the same three ids; only the string, the drawable and the stage
        // differ.
        switch (variant) {
            case 0: {
                // findViewById gives null for an id this view lacks, and setText below would then
                // throw.
                final TextView label = (TextView) view.findViewById(R.id.text_message_choix);
                final ImageView icon = view.findViewById(R.id.arrow_tutoriel);
                final LinearLayout layout = view.findViewById(R.id.layout_bouton_arret_urgence);
                label.setText(gyro.getApplicationContext().getString(R.string.action_bouton_arret_urgence));
                icon.setImageResource(R.drawable.arrow_down_btnstopmoteur);
                // The four-argument placer constructor sets stage 0.
                layout.post(new TutorialArrowPlacer(label, layout, gyro, icon));
                return;
            }

            case 1: {
                final TextView label = (TextView) view.findViewById(R.id.text_message_choix);
                final ImageView icon = view.findViewById(R.id.arrow_tutoriel);
                final LinearLayout layout = view.findViewById(R.id.layout_bouton_arret_urgence);
                label.setText(gyro.getApplicationContext().getString(R.string.action_bouton_parametres));
                // Stage 1 scales this drawable without mirroring it.
                icon.setImageResource(R.drawable.arrow_right_to_left);
                layout.post(new TutorialArrowPlacer(label, layout, gyro, icon, 1));
                return;
            }

            case 2: {
                final TextView label = (TextView) view.findViewById(R.id.text_message_choix);
                final ImageView icon = view.findViewById(R.id.arrow_tutoriel);
                final LinearLayout layout = view.findViewById(R.id.layout_bouton_arret_urgence);
                label.setText(gyro.getApplicationContext().getString(R.string.action_bouton_son));
                // Same drawable as variant 1, but stage 2 flips it with a negative scaleX.
                icon.setImageResource(R.drawable.arrow_right_to_left);
                layout.post(new TutorialArrowPlacer(label, layout, gyro, icon, 2));
                return;
            }

            case 3: {
                final TextView label = (TextView) view.findViewById(R.id.text_message_choix);
                final ImageView icon = view.findViewById(R.id.arrow_tutoriel);
                final LinearLayout layout = view.findViewById(R.id.layout_bouton_arret_urgence);
                label.setText(gyro.getApplicationContext().getString(R.string.action_bouton_verrouillage));
                // Stage 3 scales this drawable without mirroring it.
                icon.setImageResource(R.drawable.arrow_left_to_right);
                layout.post(new TutorialArrowPlacer(label, layout, gyro, icon, 3));
                return;
            }

            case 4: {
                final TextView label = (TextView) view.findViewById(R.id.text_message_choix);
                final ImageView icon = view.findViewById(R.id.arrow_tutoriel);
                final LinearLayout layout = view.findViewById(R.id.layout_bouton_arret_urgence);
                label.setText(gyro.getApplicationContext().getString(R.string.action_bout_cercle_graduation));
                // Stage 4 sets the arrow's y and scale but leaves its x unchanged.
                icon.setImageResource(R.drawable.arrow_gyroscope);
                layout.post(new TutorialArrowPlacer(label, layout, gyro, icon, 4));
                return;
            }

            case 5: {
                final TextView label = (TextView) view.findViewById(R.id.text_message_choix);
                final ImageView icon = view.findViewById(R.id.arrow_tutoriel);
                final LinearLayout layout = view.findViewById(R.id.layout_bouton_arret_urgence);
                label.setText(gyro.getApplicationContext().getString(R.string.action_barre_differents_modes));
                // Stage 5 mirrors this drawable, while variant 6 uses the same drawable
                // unmirrored.
                icon.setImageResource(R.drawable.arrow_vertical);
                layout.post(new TutorialArrowPlacer(label, layout, gyro, icon, 5));
                return;
            }

            case 6: {
                final TextView label = (TextView) view.findViewById(R.id.text_message_choix);
                final ImageView icon = view.findViewById(R.id.arrow_tutoriel);
                final LinearLayout layout = view.findViewById(R.id.layout_bouton_arret_urgence);
                label.setText(gyro.getApplicationContext().getString(R.string.action_barre_entrainement_vitesse));
                icon.setImageResource(R.drawable.arrow_vertical);
                // Stage 6 places the layout from the y values of mLayoutCentre and mLayoutOrigine.
                layout.post(new TutorialArrowPlacer(label, layout, gyro, icon, 6));
                return;
            }

            default: {
                final TextView label = (TextView) view.findViewById(R.id.text_message_choix);
                final ImageView icon = (ImageView) view.findViewById(R.id.arrow_tutoriel);
                final LinearLayout layout = view.findViewById(R.id.layout_bouton_arret_urgence);
                label.setText(gyro.getApplicationContext().getString(R.string.action_barre_puissance_motoreducteur));
                icon.setImageResource(R.drawable.arrow_right_to_left);
                // Stage 7 reaches the placer's default branch, which places the mirrored arrow
                // beside pathSliderPuissance.
                layout.post(new TutorialArrowPlacer(label, layout, gyro, icon, 7));
                return;
            }
        }
    }
}
