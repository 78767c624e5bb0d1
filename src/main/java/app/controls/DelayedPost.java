/*
 * run first shows the label in every kind, then reads window positions that hold only after
 * layout, which is why it runs as a posted task. Kinds 5 to 8 move the bubble vertically with
 * setY, while kind 4 only reveals the video view. All four fields are set once in the constructor.
 */
package app.controls;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import com.zalrivo.flyingapp.FragmentParametresInterfaceTactile;
import com.zalrivo.flyingapp.FragmentParametresInterfaceTactileHorizontale;

/**
 * Posted on a tutorial bubble once it is inflated, so that it runs after layout: shows the text
 * and places the bubble. The kind says what the two other arguments are:
 * 4: (LinearLayout, VideoView), the Bluetooth-settings video page of the remote screen;
 * 5, 6: (Fragment, LinearLayout), the Bluetooth hint and help pages, bubble just below the fragment;
 * 7: (LinearLayout, FragmentParametresInterfaceTactile), bubble just above the touch area;
 * 8: (LinearLayout, FragmentParametresInterfaceTactileHorizontale), the same on the horizontal page.
 */
public final class DelayedPost implements Runnable {
    public final TextView label;
    public final Object first;
    public final Object second;
    public final int kind;

    public DelayedPost(TextView label, Object first, Object second, int kind) {
        this.label = label;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.label.setVisibility(View.VISIBLE);
        // getLocationInWindow fills this as [x, y], and only index 1, the y, is used below.
        int[] location = new int[2];
        switch (this.kind) {
            case 4: {
                ((VideoView) this.second).setVisibility(View.VISIBLE);
                return;
            }
            case 5:
            case 6: {
                // requireView throws IllegalStateException if the fragment has no view by the time
                // the post runs.
                View fragmentView = ((Fragment) this.first).requireView();
                fragmentView.getLocationInWindow(location);
                ((LinearLayout) this.second).setY(location[1] + fragmentView.getHeight());
                return;
            }
            case 7: {
                LinearLayout layout = (LinearLayout) this.first;
                ((FragmentParametresInterfaceTactile) this.second).mLayoutTactile.getLocationInWindow(location);
                // The bubble's bottom meets the touch area's window top.
                layout.setY(location[1] - layout.getHeight());
                return;
            }
            // Every kind other than 4 to 7 takes this branch, not only 8, so the second argument
            // must then be the horizontal fragment.
            default: {
                LinearLayout layout = (LinearLayout) this.first;
                ((FragmentParametresInterfaceTactileHorizontale) this.second).mLayoutTactile.getLocationInWindow(location);
                // For example, a touch area at window y 600 and a 150-high bubble give y 450.
                layout.setY(location[1] - layout.getHeight());
            }
        }
    }
}
