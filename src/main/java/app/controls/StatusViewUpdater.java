package app.controls;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import callbacks.ViewInflatedCallback;
import com.zalrivo.flyingapp.ActivityControleTactile;
import com.zalrivo.flyingapp.R;

/**
 * Fills an inflated status view from index: a text, an icon, and an IndicatorAnimator. Indexes 0
 * to 5 have their own branch and every other index takes the default.
 */
public final class StatusViewUpdater implements ViewInflatedCallback {
    public final int index;
    public final ActivityControleTactile activity;

    public StatusViewUpdater(ActivityControleTactile activityControleTactile, int i) {
        this.index = i;
        this.activity = activityControleTactile;
    }

    @Override
    public final void onViewInflated(View view) {
        switch (this.index) {
            case 0:
                // Every branch looks up the same three view ids, so any layout passed in must
                // contain all three.
                TextView textView = (TextView) view.findViewById(2131296940);
                ActivityControleTactile activityControleTactile = this.activity;
                // Strings are read through the application context, not the activity itself.
                textView.setText(activityControleTactile.getApplicationContext().getString(R.string.action_bouton_arret_urgence));
                ImageView imageView = (ImageView) view.findViewById(2131296575);
                // Branches 0 and 4 share this image. Branches 1, 2 and default share another.
                imageView.setImageResource(R.drawable.arrow_down_btnstopmoteur);
                LinearLayout linearLayout = (LinearLayout) view.findViewById(2131296626);
                // Posted to the layout's queue so the animator runs after this callback returns.
                // Only branch 0 uses the constructor without an index. The others pass their
                // branch number, and default passes 6.
                linearLayout.post(new IndicatorAnimator(textView, linearLayout, activityControleTactile, imageView));
                return;
            case 1:
                TextView textView2 = (TextView) view.findViewById(2131296940);
                ActivityControleTactile activityControleTactile2 = this.activity;
                textView2.setText(activityControleTactile2.getApplicationContext().getString(R.string.action_bouton_parametres));
                ImageView imageView2 = (ImageView) view.findViewById(2131296575);
                imageView2.setImageResource(R.drawable.arrow_right_to_left);
                LinearLayout linearLayout2 = (LinearLayout) view.findViewById(2131296626);
                linearLayout2.post(new IndicatorAnimator(textView2, linearLayout2, this.activity, imageView2, 1));
                return;
            case 2:
                TextView textView3 = (TextView) view.findViewById(2131296940);
                ActivityControleTactile activityControleTactile3 = this.activity;
                textView3.setText(activityControleTactile3.getApplicationContext().getString(R.string.action_bouton_son));
                ImageView imageView3 = (ImageView) view.findViewById(2131296575);
                imageView3.setImageResource(R.drawable.arrow_right_to_left);
                LinearLayout linearLayout3 = (LinearLayout) view.findViewById(2131296626);
                linearLayout3.post(new IndicatorAnimator(textView3, linearLayout3, this.activity, imageView3, 2));
                return;
            case 3:
                TextView textView4 = (TextView) view.findViewById(2131296940);
                ActivityControleTactile activityControleTactile4 = this.activity;
                textView4.setText(activityControleTactile4.getApplicationContext().getString(R.string.action_bouton_verrouillage));
                ImageView imageView4 = (ImageView) view.findViewById(2131296575);
                imageView4.setImageResource(R.drawable.arrow_left_to_right);
                LinearLayout linearLayout4 = (LinearLayout) view.findViewById(2131296626);
                linearLayout4.post(new IndicatorAnimator(textView4, linearLayout4, this.activity, imageView4, 3));
                return;
            case 4:
                TextView textView5 = (TextView) view.findViewById(2131296940);
                ActivityControleTactile activityControleTactile5 = this.activity;
                textView5.setText(activityControleTactile5.getApplicationContext().getString(R.string.action_barre_direction));
                ImageView imageView5 = (ImageView) view.findViewById(2131296575);
                imageView5.setImageResource(R.drawable.arrow_down_btnstopmoteur);
                LinearLayout linearLayout5 = (LinearLayout) view.findViewById(2131296626);
                linearLayout5.post(new IndicatorAnimator(textView5, linearLayout5, this.activity, imageView5, 4));
                return;
            case 5:
                TextView textView6 = (TextView) view.findViewById(2131296940);
                ActivityControleTactile activityControleTactile6 = this.activity;
                textView6.setText(activityControleTactile6.getApplicationContext().getString(R.string.action_barre_differents_modes));
                ImageView imageView6 = (ImageView) view.findViewById(2131296575);
                imageView6.setImageResource(R.drawable.arrow_vertical);
                LinearLayout linearLayout6 = (LinearLayout) view.findViewById(2131296626);
                linearLayout6.post(new IndicatorAnimator(textView6, linearLayout6, this.activity, imageView6, 5));
                return;
            default:
                TextView textView7 = (TextView) view.findViewById(2131296940);
                ActivityControleTactile activityControleTactile7 = this.activity;
                textView7.setText(activityControleTactile7.getApplicationContext().getString(R.string.action_barre_puissance_motoreducteur));
                ImageView imageView7 = (ImageView) view.findViewById(2131296575);
                imageView7.setImageResource(R.drawable.arrow_right_to_left);
                LinearLayout linearLayout7 = (LinearLayout) view.findViewById(2131296626);
                linearLayout7.post(new IndicatorAnimator(textView7, linearLayout7, this.activity, imageView7, 6));
                return;
        }
    }
}
