package app.controls;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrivo.flyingapp.ActivityMain;
import com.zalrivo.flyingapp.R;

import callbacks.ViewInflatedCallback;

/**
 * The tag picks the text and screenshot. Tags 0, 1, 3 and any value above 2 show the side
 * screenshot; tag 2 shows the top one. The view given at construction is handed to each posted
 * runnable.
 */
public final class CalibrationStepListener implements ViewInflatedCallback {
    public final int tag;
    public final ActivityMain activity;
    public final View drawerEndButtons;

    public CalibrationStepListener(ActivityMain activityMain, View view, int i) {
        this.tag = i;
        this.activity = activityMain;
        this.drawerEndButtons = view;
    }

    @Override
    public final void onViewInflated(View view) {
        switch (this.tag) {
            case 0:
                TextView textView = (TextView) view.findViewById(R.id.txt_control_tactile);
                textView.setText(this.activity.getApplicationContext().getString(R.string.cd_dialog_txt_control_tactile_horizontal));
                ImageView imageView = (ImageView) view.findViewById(R.id.img_control_tactile);
                imageView.setImageResource(R.drawable.dialog_screenshot_side);
                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_dialog_root);
                // The tag value is passed on as the step number for 0, 1 and 3.
                linearLayout.post(new ControlButtonAnimTask(textView, linearLayout, this.drawerEndButtons, this.activity, imageView, 0));
                return;
            case 1:
                TextView textView2 = (TextView) view.findViewById(R.id.txt_control_tactile);
                textView2.setText(this.activity.getApplicationContext().getString(R.string.cd_dialog_txt_speed_sensitivity));
                ImageView imageView2 = (ImageView) view.findViewById(R.id.img_control_tactile);
                imageView2.setImageResource(R.drawable.dialog_screenshot_side);
                LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.ll_dialog_root);
                linearLayout2.post(new ControlButtonAnimTask(textView2, linearLayout2, this.drawerEndButtons, this.activity, imageView2, 1));
                return;
            case 2:
                TextView textView3 = (TextView) view.findViewById(R.id.txt_control_tactile);
                textView3.setText(this.activity.getApplicationContext().getString(R.string.cd_dialog_txt_settings));
                ImageView imageView3 = (ImageView) view.findViewById(R.id.img_control_tactile);
                imageView3.setImageResource(R.drawable.dialog_screenshot_top);
                LinearLayout linearLayout3 = (LinearLayout) view.findViewById(R.id.ll_dialog_root);
                View view2 = this.drawerEndButtons;
                // Tag 2 uses the overload with no step number, and takes the image before the
                // activity.
                linearLayout3.post(new ControlButtonAnimTask(textView3, linearLayout3, view2, imageView3, this.activity));
                return;
            case 3:
                TextView textView4 = (TextView) view.findViewById(R.id.txt_control_tactile);
                textView4.setText(this.activity.getApplicationContext().getString(R.string.cd_dialog_txt_aimed_arm_vertical));
                ImageView imageView4 = (ImageView) view.findViewById(R.id.img_control_tactile);
                imageView4.setImageResource(R.drawable.dialog_screenshot_side);
                LinearLayout linearLayout4 = (LinearLayout) view.findViewById(R.id.ll_dialog_root);
                linearLayout4.post(new ControlButtonAnimTask(textView4, linearLayout4, this.drawerEndButtons, this.activity, imageView4, 3));
                return;
            default:
                TextView textView5 = (TextView) view.findViewById(R.id.txt_control_tactile);
                textView5.setText(this.activity.getApplicationContext().getString(R.string.cd_dialog_txt_aimed_arm_horizontal));
                ImageView imageView5 = (ImageView) view.findViewById(R.id.img_control_tactile);
                imageView5.setImageResource(R.drawable.dialog_screenshot_side);
                LinearLayout linearLayout5 = (LinearLayout) view.findViewById(R.id.ll_dialog_root);
                // Any tag other than 0 to 3 passes 4, including values above 4.
                linearLayout5.post(new ControlButtonAnimTask(textView5, linearLayout5, this.drawerEndButtons, this.activity, imageView5, 4));
                return;
        }
    }
}
