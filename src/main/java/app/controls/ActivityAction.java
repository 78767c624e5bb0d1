package app.controls;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.zalrivo.flyingapp.ActivityMain;
import com.zalrivo.flyingapp.R;

import java.util.ArrayList;
import java.util.Iterator;

import callbacks.ViewInflatedCallback;
import tutorial.HighlightShape;
import tutorial.TutorialSequence;
import tutorial.TutorialStep;
import tutorial.config.DialogBuilder;
import tutorial.config.TutorialOptions;
import tutorial.config.ViewTarget;
import tutorial.listener.DismissListener;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Tag 0 shows the credits dialog and, on dismiss, starts the two-step touch-control tutorial. Any
 * other tag shows the top-screenshot tutorial text and, on dismiss, closes the drawer on the nav
 * view.
 */
public final class ActivityAction implements ViewInflatedCallback, DismissListener {
    public final int tag;
    public final ActivityMain activity;

    public ActivityAction(ActivityMain activityMain, int i) {
        this.tag = i;
        this.activity = activityMain;
    }

    @Override
    public void onViewInflated(View view) {
        switch (this.tag) {
            case 0:
                Integer r1 = Integer.valueOf((int) 'r');
                Integer r3 = Integer.valueOf((int) ' ');
                Integer r4 = Integer.valueOf((int) '\n');
                // Credits text, stored as character codes
                ArrayList asList = CollectionsKt.arrayListOf(new Integer[]{67, r1, Integer.valueOf(233), Integer.valueOf(233), Integer.valueOf((int) 'e'), r3, Integer.valueOf((int) 'p'), Integer.valueOf((int) 'a'), r1, r4, r4, Integer.valueOf((int) 'A'), Integer.valueOf((int) 'l'), Integer.valueOf((int) 'e'), Integer.valueOf((int) 'x'), r3, Integer.valueOf((int) 'M'), Integer.valueOf((int) 'a'), r1, Integer.valueOf((int) 't'), Integer.valueOf((int) 'i'), Integer.valueOf((int) 'n'), r4, Integer.valueOf((int) 'e'), Integer.valueOf((int) 't'), r4, Integer.valueOf((int) 'S'), Integer.valueOf((int) 'a'), Integer.valueOf((int) 'm'), r3, Integer.valueOf((int) 'D'), Integer.valueOf((int) 'u'), Integer.valueOf((int) 'p'), Integer.valueOf((int) 'o'), Integer.valueOf((int) 'n'), Integer.valueOf((int) 't'), r4, r4, Integer.valueOf((int) 'p'), Integer.valueOf((int) 'o'), Integer.valueOf((int) 'u'), r1, r3, Integer.valueOf((int) 'F'), Integer.valueOf((int) 'l'), Integer.valueOf((int) 'y'), Integer.valueOf((int) 'C'), Integer.valueOf((int) 'o'), r1, Integer.valueOf((int) 'p')});
                TextView textView = (TextView) view.findViewById(R.id.txt_control_tactile);
                // Each Integer is cast straight to a char, so codes above 127, such as 233, become
                // the matching Unicode character rather than a byte.
                Iterator it = asList.iterator();
                String str = "";
                while (it.hasNext()) {
                    str = str + (char) ((Integer) it.next()).intValue();
                }
                textView.setText(str);
                ImageView imageView = (ImageView) view.findViewById(R.id.img_control_tactile);
                imageView.setImageResource(R.drawable.bird);
                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_dialog_root);
                // Layout work is posted to the root view, so it runs after a() returns and after
                // the text and image set above. This overload takes a trailing 0; the default
                // branch uses the overload without it.
                linearLayout.post(new LayoutAnimTask(textView, imageView, linearLayout, this.activity, 0));
                return;
            default:
                TextView textView2 = (TextView) view.findViewById(R.id.txt_control_tactile);
                textView2.setText(this.activity.getApplicationContext().getString(R.string.cd_tuto_img_control_tactile));
                ImageView imageView2 = (ImageView) view.findViewById(R.id.img_control_tactile);
                imageView2.setImageResource(R.drawable.dialog_screenshot_top);
                LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.ll_dialog_root);
                linearLayout2.post(new LayoutAnimTask(textView2, imageView2, linearLayout2, this.activity));
                return;
        }
    }

    @Override
    public void onDismiss() {
        ActivityMain activityMain = this.activity;
        switch (this.tag) {
            case 0:
                // Chains two tutorial steps on the touch-control buttons
                activityMain.findViewById(R.id.main_screen);
                View findViewById = activityMain.findViewById(R.id.button_control_tactile);
                TutorialSequence tutorialSequence = new TutorialSequence();
                HorizontalScrollView horizontalScrollView = (HorizontalScrollView) activityMain.findViewById(R.id.conteneur_horizontal_control);
                // scrollTo clamps x to the scrollable range, so passing the view width reaches the
                // far end whenever content overflows by no more than that. For example, width 1080
                // and content 1600 clamp to x = 520.
                horizontalScrollView.scrollTo(horizontalScrollView.getWidth(), 0);
                DialogBuilder dialogBuilder = new DialogBuilder();
                TutorialOptions tutorialOptions = new TutorialOptions();
                ImageButton imageButton = activityMain.buttonControleTactile;
                // A missing button ends in a throw before any step is queued, so a half-built
                // tutorial never starts.
                if (imageButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mButtonControleTactile");
                    throw null;
                }
                tutorialOptions.target = new ViewTarget(imageButton);
                tutorialOptions.closeOnTouch = false;
                tutorialOptions.enableTouchOnTarget = true;
                HighlightShape highlightShape = HighlightShape.ROUNDED_RECTANGLE;
                tutorialOptions.shape = highlightShape;
                // Listener tag 3 shows the vertical aimed-arm text for this step. Tag 4 below
                // shows the horizontal one.
                CalibrationStepListener stepListener = new CalibrationStepListener(activityMain, findViewById, 3);
                tutorialOptions.layoutRes = R.layout.dialog_tutorial;
                tutorialOptions.inflateListener = stepListener;
                TutorialStep tutorialStep = new TutorialStep(activityMain, tutorialOptions, dialogBuilder);
                DialogBuilder dialogBuilder2 = new DialogBuilder();
                TutorialOptions tutorialOptions2 = new TutorialOptions();
                ImageButton imageButton2 = activityMain.buttonControleTactileHorizontal;
                if (imageButton2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mButtonControleTactileHorizontal");
                    throw null;
                }
                tutorialOptions2.target = new ViewTarget(imageButton2);
                tutorialOptions2.closeOnTouch = false;
                tutorialOptions2.enableTouchOnTarget = true;
                tutorialOptions2.shape = highlightShape;
                CalibrationStepListener stepListener2 = new CalibrationStepListener(activityMain, findViewById, 4);
                tutorialOptions2.layoutRes = R.layout.dialog_tutorial;
                tutorialOptions2.inflateListener = stepListener2;
                // Only the second step carries a ScrollResetListener; the first step has none.
                DrawerDismissListener scrollListener = new DrawerDismissListener(horizontalScrollView, activityMain);
                tutorialOptions2.dismissListener = scrollListener;
                TutorialStep tutorialStep2 = new TutorialStep(activityMain, tutorialOptions2, dialogBuilder2);
                // Both steps are added before b() is called, first step then second.
                tutorialSequence.add(tutorialStep);
                tutorialSequence.add(tutorialStep2);
                tutorialSequence.start();
                return;
            default:
                DrawerLayout drawerLayout = activityMain.drawerLayout;
                if (drawerLayout != null) {
                    drawerLayout.closeDrawer(activityMain.getNavView(), true);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
                    throw null;
                }
        }
    }
}
