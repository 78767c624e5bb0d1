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

/**
 * Fills a tutorial page. kind picks the page and fixes the types: for 0 the activity must be
 * ActivityListeOiseau and data a String; for anything else ActivityMain and a List. A mismatch
 * throws ClassCastException.
 */
public final class ViewBinder implements ViewInflatedCallback {
    public final AppCompatActivity activity;
    public final int kind;
    public final TutorialSequence sequence;
    public final Object data;

    public ViewBinder(AppCompatActivity activity, TutorialSequence sequence, Serializable data, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.sequence = sequence;
        this.data = data;
    }

    @Override
    public final void onViewInflated(View view) {
        int i = this.kind;
        TutorialSequence tutorialSequence = this.sequence;
        Object obj = this.data;
        AppCompatActivity obj2 = this.activity;
        switch (i) {
            case 0:
                TextView textView = (TextView) view.findViewById(R.id.tutoText);
                Context context = (ActivityListeOiseau) obj2;
                textView.setText(context.getApplicationContext().getString(R.string.tuto_bluetooth_low_energy));
                ImageView imageView = (ImageView) view.findViewById(R.id.tutoImage);
                imageView.setImageResource(R.drawable.fond_tuto_bluetooth);
                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.tutoLinearLayout);
                // Posted rather than run at once, so it runs on a later turn of the UI loop, after
                // the inflated views have been laid out.
                linearLayout.post(new ViewScaleAnimator(textView, imageView, linearLayout, 0));
                Button button = (Button) view.findViewById(R.id.tutoButtonNext);
                button.setText(context.getApplicationContext().getString(R.string.tuto_aller_reglage));
                button.setVisibility(View.VISIBLE);
                button.setOnClickListener(new ClickActionHandler(context, tutorialSequence, (String) obj, 0));
                Button button2 = (Button) view.findViewById(R.id.tutoButtonPrevious);
                button2.setText(context.getApplicationContext().getString(R.string.tuto_precedent));
                button2.setVisibility(View.VISIBLE);
                button2.setOnClickListener(new QueueTutoClickListener(tutorialSequence, 0));
                ((TextView) view.findViewById(R.id.tutoTextSecondary)).setVisibility(View.GONE);
                return;
            default:
                TextView textView2 = (TextView) view.findViewById(R.id.tutoTextTitle);
                textView2.setVisibility(View.VISIBLE);
                ActivityMain activityMain = (ActivityMain) obj2;
                textView2.setText(activityMain.getApplicationContext().getString(R.string.tuto_bienvenue));
                TextView textView3 = (TextView) view.findViewById(R.id.tutoText);
                // API 31 and above shows the text for one or more birds; older versions show the
                // single-bird text.
                textView3.setText(activityMain.getApplicationContext().getString(Build.VERSION.SDK_INT < 31 ? R.string.tuto_un_oiseau : R.string.tuto_un_ou_plusieurs_oiseaux));
                ImageView imageView2 = (ImageView) view.findViewById(R.id.tutoImage);
                imageView2.setImageResource(R.drawable.fond_tuto_3);
                LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.tutoLinearLayout);
                linearLayout2.post(new ViewScaleAnimator(textView3, imageView2, linearLayout2, 2));
                Button button3 = (Button) view.findViewById(R.id.tutoButtonNext);
                button3.setVisibility(View.VISIBLE);
                button3.setOnClickListener(new ClickActionHandler(tutorialSequence, activityMain, (List) obj));
                Button button4 = (Button) view.findViewById(R.id.tutoButtonPrevious);
                button4.setText(activityMain.getApplicationContext().getString(R.string.tuto_passer));
                button4.setVisibility(View.VISIBLE);
                // The previous button is relabelled as skip on this page.
                button4.setOnClickListener(new MainMenuClickListener(1, activityMain, tutorialSequence));
                ((TextView) view.findViewById(R.id.tutoTextSecondary)).setVisibility(View.GONE);
                return;
        }
    }
}
