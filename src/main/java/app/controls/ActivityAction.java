/*
 * ActivityAction is one object that serves as both the fill-in callback and the dismiss callback
 * of a tutorial dialog, and both callbacks branch on the tag given at construction. On inflation,
 * tag 0 builds a string from character codes. Any other tag loads a string resource. Both branches
 * then set an image and post a LayoutAnimTask to the dialog root. On dismiss, tag 0 scrolls the
 * control strip to its end and builds a TutorialSequence of two TutorialSteps. Each step's
 * TutorialOptions target one touch-control button and carry a CalibrationStepListener with tag 3
 * or 4 to fill its dialog. Any other tag closes the drawer.
 */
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
    /**
     * Only 0 is special: every other value, negative ones included, takes the default branch in
     * both callbacks.
     */
    public final int tag;
    /**
     * The host activity supplies the views, the buttons, the drawer and the string resources used
     * by both callbacks.
     */
    public final ActivityMain activity;

    public ActivityAction(ActivityMain activity, int tag) {
        this.tag = tag;
        this.activity = activity;
    }

    @Override
    public void onViewInflated(View view) {
        switch (this.tag) {
            case 0:
                // The codes for 'r', ' ' and '\n' recur in the list, so each is boxed once here
                // and reused.
                Integer r1 = Integer.valueOf((int) 'r');
                Integer r3 = Integer.valueOf((int) ' ');
                Integer r4 = Integer.valueOf((int) '\n');
                // Credits text, stored as character codes
                ArrayList asList = CollectionsKt.arrayListOf(new Integer[]{67, r1, Integer.valueOf(233), Integer.valueOf(233), Integer.valueOf((int) 'e'), r3, Integer.valueOf((int) 'p'), Integer.valueOf((int) 'a'), r1, r4, r4, Integer.valueOf((int) 'A'), Integer.valueOf((int) 'l'), Integer.valueOf((int) 'e'), Integer.valueOf((int) 'x'), r3, Integer.valueOf((int) 'M'), Integer.valueOf((int) 'a'), r1, Integer.valueOf((int) 't'), Integer.valueOf((int) 'i'), Integer.valueOf((int) 'n'), r4, Integer.valueOf((int) 'e'), Integer.valueOf((int) 't'), r4, Integer.valueOf((int) 'S'), Integer.valueOf((int) 'a'), Integer.valueOf((int) 'm'), r3, Integer.valueOf((int) 'D'), Integer.valueOf((int) 'u'), Integer.valueOf((int) 'p'), Integer.valueOf((int) 'o'), Integer.valueOf((int) 'n'), Integer.valueOf((int) 't'), r4, r4, Integer.valueOf((int) 'p'), Integer.valueOf((int) 'o'), Integer.valueOf((int) 'u'), r1, r3, Integer.valueOf((int) 'F'), Integer.valueOf((int) 'l'), Integer.valueOf((int) 'y'), Integer.valueOf((int) 'C'), Integer.valueOf((int) 'o'), r1, Integer.valueOf((int) 'p')});
                TextView textView = (TextView) view.findViewById(R.id.txt_control_tactile);
                // Each Integer is narrowed to a char and appended in list order. The result has
                // one char per list element.
                Iterator it = asList.iterator();
                String str = "";
                while (it.hasNext()) {
                    str = str + (char) ((Integer) it.next()).intValue();
                }
                textView.setText(str);
                ImageView imageView = (ImageView) view.findViewById(R.id.img_control_tactile);
                // Tag 0 shows the bird drawable, while the default branch shows the top
                // screenshot.
                imageView.setImageResource(R.drawable.bird);
                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_dialog_root);
                // Layout work is posted to the root view, so it runs after onViewInflated() returns and after
                // the text and image set above. This overload takes a trailing 0; the default
                // branch uses the overload without it.
                linearLayout.post(new LayoutAnimTask(textView, imageView, linearLayout, this.activity, 0));
                return;
            default:
                // The same three view ids are looked up as in tag 0, so both branches need a
                // layout that contains txt_control_tactile, img_control_tactile and
                // ll_dialog_root.
                TextView hintText = (TextView) view.findViewById(R.id.txt_control_tactile);
                hintText.setText(this.activity.getApplicationContext().getString(R.string.cd_tuto_img_control_tactile));
                ImageView hintImage = (ImageView) view.findViewById(R.id.img_control_tactile);
                hintImage.setImageResource(R.drawable.dialog_screenshot_top);
                LinearLayout hintLayout = (LinearLayout) view.findViewById(R.id.ll_dialog_root);
                // This branch uses the overload with no trailing int.
                hintLayout.post(new LayoutAnimTask(hintText, hintImage, hintLayout, this.activity));
                return;
        }
    }

    @Override
    public void onDismiss() {
        // The activity is read once into a local, and both branches use it.
        ActivityMain activity = this.activity;
        switch (this.tag) {
            case 0:
                // Chains two tutorial steps on the touch-control buttons
                activity.findViewById(R.id.main_screen);
                // Both CalibrationStepListeners below receive this view as their drawerEndButtons
                // argument.
                View tactileAnchor = activity.findViewById(R.id.button_control_tactile);
                TutorialSequence tutorialSequence = new TutorialSequence();
                HorizontalScrollView horizontalScrollView = (HorizontalScrollView) activity.findViewById(R.id.conteneur_horizontal_control);
                // HorizontalScrollView clamps scrollTo to its scroll range, so an x equal to the
                // view's width scrolls to the far right end. This brings the end of the strip into
                // view before the highlighted steps are built.
                horizontalScrollView.scrollTo(horizontalScrollView.getWidth(), 0);
                DialogBuilder tactileDialog = new DialogBuilder();
                TutorialOptions tactileOptions = new TutorialOptions();
                ImageButton tactileButton = activity.buttonControleTactile;
                // A null button throws UninitializedPropertyAccessException naming the field, so
                // the step is never built without a target. The throw null after it is never
                // reached.
                if (tactileButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mButtonControleTactile");
                    throw null;
                }
                tactileOptions.target = new ViewTarget(tactileButton);
                tactileOptions.closeOnTouch = false;
                tactileOptions.enableTouchOnTarget = true;
                // One shape value is shared by both steps, so changing it here changes both
                // highlights.
                HighlightShape roundedShape = HighlightShape.ROUNDED_RECTANGLE;
                tactileOptions.shape = roundedShape;
                // Tag 3 makes the listener show the vertical-arm text with the side screenshot
                // when this step's dialog is inflated.
                CalibrationStepListener tactileHint = new CalibrationStepListener(activity, tactileAnchor, 3);
                tactileOptions.layoutRes = R.layout.dialog_tutorial;
                tactileOptions.inflateListener = tactileHint;
                // Each step gets its own DialogBuilder and TutorialOptions. Only the target
                // button, the listener tag and the dismiss listener differ between the two steps.
                TutorialStep tactileStep = new TutorialStep(activity, tactileOptions, tactileDialog);
                DialogBuilder horizontalDialog = new DialogBuilder();
                TutorialOptions horizontalOptions = new TutorialOptions();
                // The same null check as for the first button applies here, naming the horizontal
                // field.
                ImageButton horizontalButton = activity.buttonControleTactileHorizontal;
                if (horizontalButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mButtonControleTactileHorizontal");
                    throw null;
                }
                horizontalOptions.target = new ViewTarget(horizontalButton);
                horizontalOptions.closeOnTouch = false;
                horizontalOptions.enableTouchOnTarget = true;
                horizontalOptions.shape = roundedShape;
                // Tag 4 selects the horizontal-arm text. The anchor view is the same one passed to
                // the first step.
                CalibrationStepListener horizontalHint = new CalibrationStepListener(activity, tactileAnchor, 4);
                horizontalOptions.layoutRes = R.layout.dialog_tutorial;
                horizontalOptions.inflateListener = horizontalHint;
                // Only the second step carries a DrawerDismissListener; the first step has none.
                DrawerDismissListener drawerTourListener = new DrawerDismissListener(horizontalScrollView, activity);
                horizontalOptions.dismissListener = drawerTourListener;
                TutorialStep horizontalStep = new TutorialStep(activity, horizontalOptions, horizontalDialog);
                // Both steps are added before start() is called, first step then second.
                tutorialSequence.add(tactileStep);
                tutorialSequence.add(horizontalStep);
                tutorialSequence.start();
                return;
            default:
                // drawerLayout is read as a field and checked for null. A null value throws
                // UninitializedPropertyAccessException instead of closing anything.
                DrawerLayout drawerLayout = activity.drawerLayout;
                if (drawerLayout != null) {
                    // The second argument, true, animates the close. The drawer closed is the one
                    // holding the activity's nav view.
                    drawerLayout.closeDrawer(activity.getNavView(), true);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
                    throw null;
                }
        }
    }
}
