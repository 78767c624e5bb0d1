/*
 * Fills a freshly inflated tutorial page and wires its buttons, choosing the page by kind. Kind 0
 * shows the Bluetooth step for ActivityListeOiseau, with a next button bound to the String data
 * and a previous button handled by QueueTutoClickListener. Any other kind shows the welcome step
 * for ActivityMain, with next bound to the List data and the second button relabelled as skip.
 * Activity and data are cast according to kind, so a mismatch throws ClassCastException when the
 * view is inflated.
 */
package app.controls;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalrivo.flyingapp.ActivityListeOiseau;
import com.zalrivo.flyingapp.ActivityMain;
import com.zalrivo.flyingapp.R;

import java.io.Serializable;
import java.util.List;

import callbacks.ViewInflatedCallback;
import tutorial.TutorialSequence;

public final class ViewBinder implements ViewInflatedCallback {
    public final AppCompatActivity activity;
    public final int kind;
    public final TutorialSequence sequence;
    public final Object data;

    /**
     * data must be a String when kind is 0 and a List otherwise; nothing checks this until
     * onViewInflated casts it.
     */
    public ViewBinder(AppCompatActivity activity, TutorialSequence sequence, Serializable data, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.sequence = sequence;
        this.data = data;
    }

    @Override
    public final void onViewInflated(View view) {
        int kind = this.kind;
        TutorialSequence tutorialSequence = this.sequence;
        Object data = this.data;
        AppCompatActivity activity = this.activity;
        switch (kind) {
            case 0:
                TextView text = (TextView) view.findViewById(R.id.tutoText);
                // The cast fails unless the activity is an ActivityListeOiseau; after it, only
                // Context methods are used.
                Context context = (ActivityListeOiseau) activity;
                text.setText(context.getApplicationContext().getString(R.string.tuto_bluetooth_low_energy));
                ImageView image = (ImageView) view.findViewById(R.id.tutoImage);
                image.setImageResource(R.drawable.fond_tuto_bluetooth);
                LinearLayout layout = (LinearLayout) view.findViewById(R.id.tutoLinearLayout);
                // Posted to the layout's message queue rather than run at once, so the animator
                // runs on a later turn of the UI loop; it uses mode 0 here and mode 2 on the
                // welcome page.
                layout.post(new ViewScaleAnimator(text, image, layout, 0));
                Button nextButton = (Button) view.findViewById(R.id.tutoButtonNext);
                nextButton.setText(context.getApplicationContext().getString(R.string.tuto_aller_reglage));
                nextButton.setVisibility(View.VISIBLE);
                nextButton.setOnClickListener(new ClickActionHandler(context, tutorialSequence, (String) data, 0));
                Button previousButton = (Button) view.findViewById(R.id.tutoButtonPrevious);
                previousButton.setText(context.getApplicationContext().getString(R.string.tuto_precedent));
                previousButton.setVisibility(View.VISIBLE);
                previousButton.setOnClickListener(new QueueTutoClickListener(tutorialSequence, 0));
                ((TextView) view.findViewById(R.id.tutoTextSecondary)).setVisibility(View.GONE);
                return;
            default:
                TextView welcomeTitle = (TextView) view.findViewById(R.id.tutoTextTitle);
                welcomeTitle.setVisibility(View.VISIBLE);
                ActivityMain activityMain = (ActivityMain) activity;
                welcomeTitle.setText(activityMain.getApplicationContext().getString(R.string.tuto_bienvenue));
                TextView welcomeText = (TextView) view.findViewById(R.id.tutoText);
                // API 31 (S) and above gets tuto_un_ou_plusieurs_oiseaux, and earlier versions get
                // tuto_un_oiseau.
                welcomeText.setText(activityMain.getApplicationContext().getString(Build.VERSION.SDK_INT < Build.VERSION_CODES.S ? R.string.tuto_un_oiseau : R.string.tuto_un_ou_plusieurs_oiseaux));
                ImageView welcomeImage = (ImageView) view.findViewById(R.id.tutoImage);
                welcomeImage.setImageResource(R.drawable.fond_tuto_3);
                LinearLayout welcomeLayout = (LinearLayout) view.findViewById(R.id.tutoLinearLayout);
                welcomeLayout.post(new ViewScaleAnimator(welcomeText, welcomeImage, welcomeLayout, 2));
                Button welcomeNextButton = (Button) view.findViewById(R.id.tutoButtonNext);
                welcomeNextButton.setVisibility(View.VISIBLE);
                // This ClickActionHandler constructor takes the sequence, the activity and the
                // List, unlike the one used for kind 0.
                welcomeNextButton.setOnClickListener(new ClickActionHandler(tutorialSequence, activityMain, (List) data));
                // The same view as the previous button in kind 0, reused here as a skip button.
                Button skipButton = (Button) view.findViewById(R.id.tutoButtonPrevious);
                skipButton.setText(activityMain.getApplicationContext().getString(R.string.tuto_passer));
                skipButton.setVisibility(View.VISIBLE);
                skipButton.setOnClickListener(new MainMenuClickListener(1, activityMain, tutorialSequence));
                ((TextView) view.findViewById(R.id.tutoTextSecondary)).setVisibility(View.GONE);
                return;
        }
    }
}
