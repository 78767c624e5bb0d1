/*
 * Fills a newly inflated view with a label and an arrow chosen by index, then queues an animation
 * on it. Every branch looks up the same text, image and layout ids, sets a string from the
 * activity's application context and an arrow drawable, and posts an IndicatorAnimator on the
 * layout with the text, layout, activity and icon. Index 0 uses the animator's four-argument form.
 * Cases 1 to 5 pass their own number, and any other index passes 6.
 */
package app.controls;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import callbacks.ViewInflatedCallback;
import com.zalrivo.flyingapp.ActivityControleTactile;
import com.zalrivo.flyingapp.R;

public final class StatusViewUpdater implements ViewInflatedCallback {
    public final int index;
    public final ActivityControleTactile activity;

    /**
     * The index is fixed here and chooses the branch in onViewInflated; it is not range-checked,
     * so values outside 0 to 5 go to the default branch.
     */
    public StatusViewUpdater(ActivityControleTactile activityControleTactile, int i) {
        this.index = i;
        this.activity = activityControleTactile;
    }

    @Override
    public final void onViewInflated(View view) {
        switch (this.index) {
            // Index 0 sets action_bouton_arret_urgence with the arrow_down_btnstopmoteur icon and
            // passes no number to the animator.
            case 0:
                TextView stopText = (TextView) view.findViewById(2131296940);
                ActivityControleTactile stopHost = this.activity;
                stopText.setText(stopHost.getApplicationContext().getString(R.string.action_bouton_arret_urgence));
                ImageView stopIcon = (ImageView) view.findViewById(2131296575);
                stopIcon.setImageResource(R.drawable.arrow_down_btnstopmoteur);
                LinearLayout stopLayout = (LinearLayout) view.findViewById(2131296626);
                // post queues the animator on the UI thread's message queue, so it runs after this
                // callback returns rather than during it.
                stopLayout.post(new IndicatorAnimator(stopText, stopLayout, stopHost, stopIcon));
                return;
            // Index 1 sets action_bouton_parametres with arrow_right_to_left and passes 1.
            case 1:
                TextView settingsText = (TextView) view.findViewById(2131296940);
                ActivityControleTactile settingsHost = this.activity;
                settingsText.setText(settingsHost.getApplicationContext().getString(R.string.action_bouton_parametres));
                ImageView settingsIcon = (ImageView) view.findViewById(2131296575);
                settingsIcon.setImageResource(R.drawable.arrow_right_to_left);
                LinearLayout settingsLayout = (LinearLayout) view.findViewById(2131296626);
                settingsLayout.post(new IndicatorAnimator(settingsText, settingsLayout, this.activity, settingsIcon, 1));
                return;
            // Index 2 sets action_bouton_son, also with arrow_right_to_left, and passes 2.
            case 2:
                TextView soundText = (TextView) view.findViewById(2131296940);
                ActivityControleTactile soundHost = this.activity;
                soundText.setText(soundHost.getApplicationContext().getString(R.string.action_bouton_son));
                ImageView soundIcon = (ImageView) view.findViewById(2131296575);
                soundIcon.setImageResource(R.drawable.arrow_right_to_left);
                LinearLayout soundLayout = (LinearLayout) view.findViewById(2131296626);
                soundLayout.post(new IndicatorAnimator(soundText, soundLayout, this.activity, soundIcon, 2));
                return;
            // Index 3 sets action_bouton_verrouillage with arrow_left_to_right and passes 3.
            case 3:
                TextView lockText = (TextView) view.findViewById(2131296940);
                ActivityControleTactile lockHost = this.activity;
                lockText.setText(lockHost.getApplicationContext().getString(R.string.action_bouton_verrouillage));
                ImageView lockIcon = (ImageView) view.findViewById(2131296575);
                lockIcon.setImageResource(R.drawable.arrow_left_to_right);
                LinearLayout lockLayout = (LinearLayout) view.findViewById(2131296626);
                lockLayout.post(new IndicatorAnimator(lockText, lockLayout, this.activity, lockIcon, 3));
                return;
            // Index 4 sets action_barre_direction and reuses arrow_down_btnstopmoteur, the icon of
            // index 0, but passes 4.
            case 4:
                TextView directionText = (TextView) view.findViewById(2131296940);
                ActivityControleTactile directionHost = this.activity;
                directionText.setText(directionHost.getApplicationContext().getString(R.string.action_barre_direction));
                ImageView directionIcon = (ImageView) view.findViewById(2131296575);
                directionIcon.setImageResource(R.drawable.arrow_down_btnstopmoteur);
                LinearLayout directionLayout = (LinearLayout) view.findViewById(2131296626);
                directionLayout.post(new IndicatorAnimator(directionText, directionLayout, this.activity, directionIcon, 4));
                return;
            // Index 5 sets action_barre_differents_modes with arrow_vertical and passes 5.
            case 5:
                TextView modesText = (TextView) view.findViewById(2131296940);
                ActivityControleTactile modesHost = this.activity;
                modesText.setText(modesHost.getApplicationContext().getString(R.string.action_barre_differents_modes));
                ImageView modesIcon = (ImageView) view.findViewById(2131296575);
                modesIcon.setImageResource(R.drawable.arrow_vertical);
                LinearLayout modesLayout = (LinearLayout) view.findViewById(2131296626);
                modesLayout.post(new IndicatorAnimator(modesText, modesLayout, this.activity, modesIcon, 5));
                return;
            // Any other index, negative ones included, sets action_barre_puissance_motoreducteur
            // with arrow_right_to_left and passes 6.
            default:
                TextView powerText = (TextView) view.findViewById(2131296940);
                ActivityControleTactile powerHost = this.activity;
                powerText.setText(powerHost.getApplicationContext().getString(R.string.action_barre_puissance_motoreducteur));
                ImageView powerIcon = (ImageView) view.findViewById(2131296575);
                powerIcon.setImageResource(R.drawable.arrow_right_to_left);
                LinearLayout powerLayout = (LinearLayout) view.findViewById(2131296626);
                powerLayout.post(new IndicatorAnimator(powerText, powerLayout, this.activity, powerIcon, 6));
                return;
        }
    }
}
