/*
 * Once the hint layout is inflated, sets the tutoText string and the tutoImage arrow for one
 * control, then posts a PositionIndicatorTask on tutoLinearLayout that later scales and places
 * that arrow. Modes 0 to 5 each pick their own string, arrow and task mode; any other value takes
 * the default branch, the power-slider hint. The task's switch uses the same numbering, so
 * changing a mode here needs the matching case there. Mode 0 and the default reach the task
 * through the two four-argument constructors, which fix its mode at 0 and 6.
 */
package app.controls;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrivo.flyingapp.ActivityControleHorizontal;
import com.zalrivo.flyingapp.R;

import callbacks.ViewInflatedCallback;

/** Fills the inflated hint view for the control selected by {@code mode}. */
public final class HintViewCallback implements ViewInflatedCallback {
    /**
     * Read on each onViewInflated call and carried over to the posted task as its mode, or as 6
     * for the default branch.
     */
    public final int mode;
    /**
     * Supplies the application context for the strings and, through the task, the control views
     * and paths the arrow is measured against.
     */
    public final ActivityControleHorizontal activity;

    public HintViewCallback(ActivityControleHorizontal activityControleHorizontal, int mode) {
        this.mode = mode;
        this.activity = activityControleHorizontal;
    }

    @Override // hint.ViewInflatedCallback
    public final void onViewInflated(View view) {
        // Every branch runs the same three steps: text, arrow drawable, then a posted positioning
        // task.
        switch (this.mode) {
            case 0:
                TextView textView = view.findViewById(R.id.tutoText);
                Context applicationContext = this.activity.getApplicationContext();
                textView.setText(applicationContext.getString(R.string.action_bouton_arret_urgence));
                ImageView imageView = view.findViewById(R.id.tutoImage);
                imageView.setImageResource(R.drawable.arrow_down_btnstopmoteur);
                LinearLayout linearLayout = view.findViewById(R.id.tutoLinearLayout);
                // Posting runs the task later from the view's message queue instead of now, so the
                // widths and window positions it reads come after the inflated layout can be
                // measured; this four-argument constructor fixes the task's mode at 0.
                linearLayout.post(new PositionIndicatorTask(textView, this.activity, linearLayout, imageView));
                break;
            case 1:
                TextView textView2 = view.findViewById(R.id.tutoText);
                Context applicationContext2 = this.activity.getApplicationContext();
                textView2.setText(applicationContext2.getString(R.string.action_bouton_parametres));
                ImageView imageView2 = view.findViewById(R.id.tutoImage);
                imageView2.setImageResource(R.drawable.arrow_right_to_left);
                LinearLayout linearLayout2 = view.findViewById(R.id.tutoLinearLayout);
                // From here through mode 5 the five-argument constructor passes the mode
                // explicitly, so the number given must match this case.
                linearLayout2.post(new PositionIndicatorTask(textView2, linearLayout2, this.activity, imageView2, 1));
                break;
            case 2:
                TextView textView3 = view.findViewById(R.id.tutoText);
                Context applicationContext3 = this.activity.getApplicationContext();
                textView3.setText(applicationContext3.getString(R.string.action_bouton_son));
                ImageView imageView3 = view.findViewById(R.id.tutoImage);
                imageView3.setImageResource(R.drawable.arrow_right_to_left);
                LinearLayout linearLayout3 = view.findViewById(R.id.tutoLinearLayout);
                linearLayout3.post(new PositionIndicatorTask(textView3, linearLayout3, this.activity, imageView3, 2));
                break;
            case 3:
                TextView textView4 = view.findViewById(R.id.tutoText);
                Context applicationContext4 = this.activity.getApplicationContext();
                textView4.setText(applicationContext4.getString(R.string.action_bouton_verrouillage));
                ImageView imageView4 = view.findViewById(R.id.tutoImage);
                imageView4.setImageResource(R.drawable.arrow_left_to_right);
                LinearLayout linearLayout4 = view.findViewById(R.id.tutoLinearLayout);
                linearLayout4.post(new PositionIndicatorTask(textView4, linearLayout4, this.activity, imageView4, 3));
                break;
            case 4:
                TextView textView5 = view.findViewById(R.id.tutoText);
                Context applicationContext5 = this.activity.getApplicationContext();
                textView5.setText(applicationContext5.getString(R.string.action_barre_direction));
                ImageView imageView5 = view.findViewById(R.id.tutoImage);
                imageView5.setImageResource(R.drawable.arrow_left_to_right);
                LinearLayout linearLayout5 = view.findViewById(R.id.tutoLinearLayout);
                linearLayout5.post(new PositionIndicatorTask(textView5, linearLayout5, this.activity, imageView5, 4));
                break;
            case 5:
                TextView textView6 = view.findViewById(R.id.tutoText);
                Context applicationContext6 = this.activity.getApplicationContext();
                textView6.setText(applicationContext6.getString(R.string.action_barre_differents_modes));
                ImageView imageView6 = view.findViewById(R.id.tutoImage);
                imageView6.setImageResource(R.drawable.arrow_vertical);
                LinearLayout linearLayout6 = view.findViewById(R.id.tutoLinearLayout);
                linearLayout6.post(new PositionIndicatorTask(textView6, linearLayout6, this.activity, imageView6, 5));
                break;
            // Any mode outside 0 to 5, for example 6 or -1, lands here; the constructor taking
            // ImageView before LinearLayout fixes the task's mode at 6, which the task's own
            // default branch handles.
            default:
                TextView textView7 = view.findViewById(R.id.tutoText);
                Context applicationContext7 = this.activity.getApplicationContext();
                textView7.setText(applicationContext7.getString(R.string.action_barre_puissance_motoreducteur));
                ImageView imageView7 = view.findViewById(R.id.tutoImage);
                imageView7.setImageResource(R.drawable.arrow_right_to_left);
                LinearLayout linearLayout7 = view.findViewById(R.id.tutoLinearLayout);
                linearLayout7.post(new PositionIndicatorTask(textView7, this.activity, imageView7, linearLayout7));
                break;
        }
    }
}
