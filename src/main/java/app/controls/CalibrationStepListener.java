/*
 * CalibrationStepListener fills an inflated tutorial dialog for one of five steps chosen by tag.
 * It sets a string resource as the text and a side or top screenshot as the image, then posts a
 * ControlButtonAnimTask to the dialog root. The task receives the text, the root, the stored
 * drawerEndButtons view, the activity and the image, so the task's work runs after the views are
 * filled. ActivityAction creates this listener with tags 3 and 4.
 */
package app.controls;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrivo.flyingapp.ActivityMain;
import com.zalrivo.flyingapp.R;

import callbacks.ViewInflatedCallback;

public final class CalibrationStepListener implements ViewInflatedCallback {
    /**
     * Values 0 to 3 each have their own branch. Any other value, 4 included, takes the default
     * branch.
     */
    public final int tag;
    public final ActivityMain activity;
    /**
     * This view is handed unchanged to every ControlButtonAnimTask. ActivityAction passes its
     * button_control_tactile view here.
     */
    public final View drawerEndButtons;

    public CalibrationStepListener(ActivityMain activityMain, View drawerEndButtons, int tag) {
        this.tag = tag;
        this.activity = activityMain;
        this.drawerEndButtons = drawerEndButtons;
    }

    @Override
    public final void onViewInflated(View view) {
        switch (this.tag) {
            case 0:
                // Every branch looks up the same three ids, so each dialog layout must contain
                // txt_control_tactile, img_control_tactile and ll_dialog_root.
                TextView touchText = (TextView) view.findViewById(R.id.txt_control_tactile);
                touchText.setText(this.activity.getApplicationContext().getString(R.string.cd_dialog_txt_control_tactile_horizontal));
                ImageView touchScreenshot = (ImageView) view.findViewById(R.id.img_control_tactile);
                touchScreenshot.setImageResource(R.drawable.dialog_screenshot_side);
                LinearLayout touchRoot = (LinearLayout) view.findViewById(R.id.ll_dialog_root);
                // The trailing int repeats this branch's tag. Here it is 0.
                touchRoot.post(new ControlButtonAnimTask(touchText, touchRoot, this.drawerEndButtons, this.activity, touchScreenshot, 0));
                return;
            case 1:
                TextView speedText = (TextView) view.findViewById(R.id.txt_control_tactile);
                speedText.setText(this.activity.getApplicationContext().getString(R.string.cd_dialog_txt_speed_sensitivity));
                ImageView speedScreenshot = (ImageView) view.findViewById(R.id.img_control_tactile);
                speedScreenshot.setImageResource(R.drawable.dialog_screenshot_side);
                LinearLayout speedRoot = (LinearLayout) view.findViewById(R.id.ll_dialog_root);
                speedRoot.post(new ControlButtonAnimTask(speedText, speedRoot, this.drawerEndButtons, this.activity, speedScreenshot, 1));
                return;
            case 2:
                TextView settingsText = (TextView) view.findViewById(R.id.txt_control_tactile);
                settingsText.setText(this.activity.getApplicationContext().getString(R.string.cd_dialog_txt_settings));
                ImageView settingsScreenshot = (ImageView) view.findViewById(R.id.img_control_tactile);
                // Only this branch shows the top screenshot. The other four show the side one.
                settingsScreenshot.setImageResource(R.drawable.dialog_screenshot_top);
                LinearLayout settingsRoot = (LinearLayout) view.findViewById(R.id.ll_dialog_root);
                View drawerEndButtons = this.drawerEndButtons;
                // This branch uses another overload: the screenshot comes before the activity, and
                // no trailing int follows.
                settingsRoot.post(new ControlButtonAnimTask(settingsText, settingsRoot, drawerEndButtons, settingsScreenshot, this.activity));
                return;
            case 3:
                TextView armVerticalText = (TextView) view.findViewById(R.id.txt_control_tactile);
                armVerticalText.setText(this.activity.getApplicationContext().getString(R.string.cd_dialog_txt_aimed_arm_vertical));
                ImageView armVerticalScreenshot = (ImageView) view.findViewById(R.id.img_control_tactile);
                armVerticalScreenshot.setImageResource(R.drawable.dialog_screenshot_side);
                LinearLayout armVerticalRoot = (LinearLayout) view.findViewById(R.id.ll_dialog_root);
                // The task receives the trailing int 3, matching the tag.
                armVerticalRoot.post(new ControlButtonAnimTask(armVerticalText, armVerticalRoot, this.drawerEndButtons, this.activity, armVerticalScreenshot, 3));
                return;
            // Because this branch is the default, an unexpected tag such as 7 still shows the
            // horizontal-arm text and passes 4 to the task.
            default:
                TextView armHorizontalText = (TextView) view.findViewById(R.id.txt_control_tactile);
                armHorizontalText.setText(this.activity.getApplicationContext().getString(R.string.cd_dialog_txt_aimed_arm_horizontal));
                ImageView armHorizontalScreenshot = (ImageView) view.findViewById(R.id.img_control_tactile);
                armHorizontalScreenshot.setImageResource(R.drawable.dialog_screenshot_side);
                LinearLayout armHorizontalRoot = (LinearLayout) view.findViewById(R.id.ll_dialog_root);
                armHorizontalRoot.post(new ControlButtonAnimTask(armHorizontalText, armHorizontalRoot, this.drawerEndButtons, this.activity, armHorizontalScreenshot, 4));
                return;
        }
    }
}
