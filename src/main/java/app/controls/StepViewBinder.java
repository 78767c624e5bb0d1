/*
 * Fills a tutorial dialog's inflated view according to step: 0 for the several-birds hint, 1 for
 * Bluetooth being off, and any other value for refused permissions. Each branch sets the title,
 * body text and image, makes two buttons visible and wires them to MainMenuClickListener or
 * QueueTutoClickListener with a per-button code, and hides one text view. Only steps 0 and 1 post
 * a ViewScaleAnimator onto the layout.
 */
package app.controls;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrivo.flyingapp.ActivityMain;
import com.zalrivo.flyingapp.R;

import callbacks.ViewInflatedCallback;
import tutorial.TutorialSequence;

public final class StepViewBinder implements ViewInflatedCallback {
    public final int step;
    public final ActivityMain activity;
    public final TutorialSequence sequence;

    public StepViewBinder(int step, ActivityMain activity, TutorialSequence sequence) {
        this.step = step;
        this.activity = activity;
        this.sequence = sequence;
    }

    // Fills the inflated tutorial view for the current step
    @Override
    public final void onViewInflated(View view) {
        TutorialSequence sequence = this.sequence;
        ActivityMain activity = this.activity;
        switch (this.step) {
            case 0: {
                TextView title = (TextView) view.findViewById(2131296938);
                // 0 is View.VISIBLE; the title may be hidden in the layout, so each branch shows
                // it explicitly.
                title.setVisibility(0);
                title.setText(activity.getApplicationContext().getString(R.string.tuto_plusieurs_oiseaux_titre));
                TextView text = (TextView) view.findViewById(2131296940);
                text.setText(activity.getApplicationContext().getString(R.string.tuto_plusieurs_oiseaux_texte));
                ImageView image = (ImageView) view.findViewById(2131296575);
                image.setImageResource(R.drawable.fond_tuto_3);
                LinearLayout layout = (LinearLayout) view.findViewById(2131296626);
                // post defers the animator to the UI thread's queue, so it runs after this inflate
                // callback has returned.
                layout.post(new ViewScaleAnimator(text, image, layout, 1));
                Button firstButton = (Button) view.findViewById(2131296383);
                firstButton.setVisibility(0);
                // For step 0 the first button keeps its label from the layout, since no setText is
                // applied, unlike in the other steps.
                firstButton.setOnClickListener(new MainMenuClickListener(0, activity, sequence));
                Button secondButton = (Button) view.findViewById(2131296382);
                secondButton.setText(activity.getApplicationContext().getString(R.string.annuler));
                secondButton.setVisibility(0);
                // The cancel button queues through the sequence with code 1; step 1 passes 2 for
                // its own cancel.
                secondButton.setOnClickListener(new QueueTutoClickListener(sequence, 1));
                ((TextView) view.findViewById(2131296921)).setVisibility(8);
                return;
            }
            case 1: {
                TextView title = (TextView) view.findViewById(2131296938);
                title.setVisibility(0);
                title.setText(activity.getApplicationContext().getString(R.string.bluetooth_desactive_titre));
                TextView text = (TextView) view.findViewById(2131296940);
                text.setText(activity.getApplicationContext().getString(R.string.bluetooth_desactive_texte));
                ImageView image = (ImageView) view.findViewById(2131296575);
                image.setImageResource(R.drawable.fond_tuto_bluetooth);
                LinearLayout layout = (LinearLayout) view.findViewById(2131296626);
                // Same animator as step 0 but built with mode 3 for this step's text, image and
                // layout.
                layout.post(new ViewScaleAnimator(text, image, layout, 3));
                Button firstButton = (Button) view.findViewById(2131296383);
                firstButton.setVisibility(0);
                firstButton.setText(activity.getApplicationContext().getString(R.string.activer_bluetooth));
                // Code 2 selects this button's action inside MainMenuClickListener; step 0 used 0
                // for its first button.
                firstButton.setOnClickListener(new MainMenuClickListener(2, activity, sequence));
                Button secondButton = (Button) view.findViewById(2131296382);
                secondButton.setText(activity.getApplicationContext().getString(R.string.annuler));
                secondButton.setVisibility(0);
                secondButton.setOnClickListener(new QueueTutoClickListener(sequence, 2));
                ((TextView) view.findViewById(2131296921)).setVisibility(8);
                return;
            }
            // Any step other than 0 or 1 lands here; no scale animator is posted, and text and
            // image are looked up through named R.id constants.
            default: {
                TextView title = (TextView) view.findViewById(2131296938);
                title.setVisibility(0);
                title.setText(activity.getApplicationContext().getString(R.string.permissions_refusees_titre));
                ((TextView) view.findViewById(R.id.tutoText)).setText(activity.getApplicationContext().getString(R.string.permissions_refusees_texte));
                ((ImageView) view.findViewById(R.id.tutoImage)).setImageResource(R.drawable.fond_tuto_bluetooth);
                Button firstButton = (Button) view.findViewById(2131296383);
                firstButton.setVisibility(0);
                firstButton.setText(activity.getApplicationContext().getString(R.string.parametres_application));
                firstButton.setOnClickListener(new MainMenuClickListener(3, activity, sequence));
                Button secondButton = (Button) view.findViewById(2131296382);
                secondButton.setText(activity.getApplicationContext().getString(R.string.quitter));
                secondButton.setVisibility(0);
                // Both buttons here go through MainMenuClickListener, with codes 3 and 4, so this
                // branch offers no QueueTutoClickListener cancel.
                secondButton.setOnClickListener(new MainMenuClickListener(4, activity, sequence));
                ((TextView) view.findViewById(2131296921)).setVisibility(8);
                return;
            }
        }
    }
}
