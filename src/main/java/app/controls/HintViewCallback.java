package app.controls;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrivo.flyingapp.ActivityControleHorizontal;

import callbacks.ViewInflatedCallback;

/** Fills the inflated hint view for the control selected by {@code mode}. */
public final class HintViewCallback implements ViewInflatedCallback {
    /**
     * 0 to 5 map to the same PositionIndicatorTask mode. Any other value uses mode 6, which takes
     * its default branch.
     */
    public final int mode;
    public final ActivityControleHorizontal activity;

    public HintViewCallback(ActivityControleHorizontal activityControleHorizontal, int mode) {
        this.mode = mode;
        this.activity = activityControleHorizontal;
    }

    @Override // hint.ViewInflatedCallback
    public final void onViewInflated(View view) {
        // Every case looks up the same three ids, so the inflated layout must contain all of them
        // whatever the mode.
        switch (this.mode) {
            case 0:
                TextView textView = (TextView) view.findViewById(2131296940);
                Context applicationContext = this.activity.getApplicationContext();
                textView.setText(applicationContext.getString(2131951935));
                ImageView imageView = (ImageView) view.findViewById(2131296575);
                imageView.setImageResource(2131165506);
                LinearLayout linearLayout = (LinearLayout) view.findViewById(2131296626);
                // Posted instead of run now, because the view was just inflated and is not
                // measured yet, and the task divides by the icon's width and height.
                linearLayout.post(new PositionIndicatorTask(textView, this.activity, linearLayout, imageView));
                break;
            case 1:
                TextView textView2 = (TextView) view.findViewById(2131296940);
                Context applicationContext2 = this.activity.getApplicationContext();
                textView2.setText(applicationContext2.getString(2131951940));
                ImageView imageView2 = (ImageView) view.findViewById(2131296575);
                imageView2.setImageResource(2131165507);
                LinearLayout linearLayout2 = (LinearLayout) view.findViewById(2131296626);
                // Cases 1, 2 and the default share one pointer image; cases 3 and 4 share another.
                linearLayout2.post(new PositionIndicatorTask(textView2, linearLayout2, this.activity, imageView2, 1));
                break;
            case 2:
                TextView textView3 = (TextView) view.findViewById(2131296940);
                Context applicationContext3 = this.activity.getApplicationContext();
                textView3.setText(applicationContext3.getString(2131951941));
                ImageView imageView3 = (ImageView) view.findViewById(2131296575);
                imageView3.setImageResource(2131165507);
                LinearLayout linearLayout3 = (LinearLayout) view.findViewById(2131296626);
                linearLayout3.post(new PositionIndicatorTask(textView3, linearLayout3, this.activity, imageView3, 2));
                break;
            case 3:
                TextView textView4 = (TextView) view.findViewById(2131296940);
                Context applicationContext4 = this.activity.getApplicationContext();
                textView4.setText(applicationContext4.getString(2131951942));
                ImageView imageView4 = (ImageView) view.findViewById(2131296575);
                imageView4.setImageResource(2131165508);
                LinearLayout linearLayout4 = (LinearLayout) view.findViewById(2131296626);
                linearLayout4.post(new PositionIndicatorTask(textView4, linearLayout4, this.activity, imageView4, 3));
                break;
            case 4:
                TextView textView5 = (TextView) view.findViewById(2131296940);
                Context applicationContext5 = this.activity.getApplicationContext();
                textView5.setText(applicationContext5.getString(2131951948));
                ImageView imageView5 = (ImageView) view.findViewById(2131296575);
                imageView5.setImageResource(2131165508);
                LinearLayout linearLayout5 = (LinearLayout) view.findViewById(2131296626);
                linearLayout5.post(new PositionIndicatorTask(textView5, linearLayout5, this.activity, imageView5, 4));
                break;
            case 5:
                TextView textView6 = (TextView) view.findViewById(2131296940);
                Context applicationContext6 = this.activity.getApplicationContext();
                textView6.setText(applicationContext6.getString(2131951949));
                ImageView imageView6 = (ImageView) view.findViewById(2131296575);
                imageView6.setImageResource(2131165510);
                LinearLayout linearLayout6 = (LinearLayout) view.findViewById(2131296626);
                linearLayout6.post(new PositionIndicatorTask(textView6, linearLayout6, this.activity, imageView6, 5));
                break;
            default:
                TextView textView7 = (TextView) view.findViewById(2131296940);
                Context applicationContext7 = this.activity.getApplicationContext();
                textView7.setText(applicationContext7.getString(2131951969));
                ImageView imageView7 = (ImageView) view.findViewById(2131296575);
                imageView7.setImageResource(2131165507);
                LinearLayout linearLayout7 = (LinearLayout) view.findViewById(2131296626);
                // This constructor fixes mode 6, so run() takes its default branch.
                linearLayout7.post(new PositionIndicatorTask(textView7, this.activity, imageView7, linearLayout7));
                break;
        }
    }
}
