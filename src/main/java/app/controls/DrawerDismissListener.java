/*
 * Runs when a tutorial step is dismissed: it scrolls the given horizontal scroll view back to its
 * start, opens the navigation drawer and then chains a second, six-step tour over drawer items and
 * controls. Each step's target is looked up by id from the activity, and its focus box is centred
 * on that view from its position and size. A TutorialStepClickListener with its own index is
 * attached to each step as inflate listener. One Ref.ObjectRef holder serves as the current target
 * for all six lookups and is handed to every listener. Only the last step carries a dismiss
 * listener.
 */
package app.controls;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.zalrivo.flyingapp.ActivityMain;
import com.zalrivo.flyingapp.R;

import kotlin.jvm.internal.Ref;
import tutorial.HighlightShape;
import tutorial.TutorialSequence;
import tutorial.TutorialStep;
import tutorial.config.DialogBuilder;
import tutorial.config.TutorialOptions;
import tutorial.config.ViewTarget;
import tutorial.listener.DismissListener;
import kotlin.jvm.internal.Intrinsics;

public final class DrawerDismissListener implements DismissListener {
    /**
     * Scrolled back to its left edge on dismiss, before the drawer opens.
     */
    public final HorizontalScrollView scrollView;
    public final ActivityMain activity;

    public DrawerDismissListener(HorizontalScrollView scrollView, ActivityMain activity) {
        this.scrollView = scrollView;
        this.activity = activity;
    }

    @Override // tutorial.listener.DismissListener
    public final void onDismiss() {
        // scrollTo(0, 0) resets both offsets; for a horizontal scroll view only the X offset moves
        // content.
        this.scrollView.scrollTo(0, 0);
        ActivityMain activity = this.activity;
        // Throws UninitializedPropertyAccessException if the activity has not yet assigned
        // drawerLayout.
        DrawerLayout drawerLayout = activity.drawerLayout;
        if (drawerLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
            throw null;
        }
        // The steps below are built right after this call returns, without waiting for the
        // drawer's opening animation.
        drawerLayout.openDrawer(activity.getNavView());
        TutorialSequence tutorialSequence = new TutorialSequence();
        // One mutable holder, reassigned before each step is built. Every listener receives this
        // same object, so after the last assignment it holds the controle_gyroscope view for all
        // of them.
        Ref.ObjectRef targetHolder = new Ref.ObjectRef();
        targetHolder.element = activity.findViewById(R.id.scan_ble_item);
        TutorialOptions scanOptions = new TutorialOptions();
        DialogBuilder scanDialog = new DialogBuilder();
        Object scanTarget = targetHolder.element;
        // Throws if findViewById found no view with this id in the activity's hierarchy, so every
        // id used here must be present when this runs, including the drawer items.
        Intrinsics.checkNotNullExpressionValue(scanTarget, "element");
        scanOptions.target = new ViewTarget((View) scanTarget);
        scanOptions.closeOnTouch = false;
        scanOptions.autoTextPosition = true;
        scanOptions.shape = HighlightShape.ROUNDED_RECTANGLE;
        // Focus centre is the view's top-left within its parent plus half its size; getX/getY are
        // truncated and the halves use integer division. Example: x 10.7 and width 101 give 10 +
        // 50 = 60.
        int scanX = (int) ((View) targetHolder.element).getX();
        int scanHalfWidth = ((View) targetHolder.element).getWidth() / 2;
        int scanFocusX = scanX + scanHalfWidth;
        int scanY = (int) ((View) targetHolder.element).getY();
        int scanHalfHeight = ((View) targetHolder.element).getHeight() / 2;
        int scanFocusY = scanY + scanHalfHeight;
        int scanWidth = ((View) targetHolder.element).getWidth();
        int scanHeight = ((View) targetHolder.element).getHeight();
        scanOptions.focusX = scanFocusX;
        scanOptions.focusY = scanFocusY;
        // The focus box is exactly the view's own width and height, with no margin.
        scanOptions.focusWidth = scanWidth;
        scanOptions.focusHeight = scanHeight;
        // Indexes passed across the six steps are 5, 2, 4, 3, 0 and 1; each step's binder differs
        // from the others only by that number and the shared holder.
        TutorialStepClickListener scanBinder = new TutorialStepClickListener(targetHolder, activity, 5);
        scanOptions.layoutRes = R.layout.overlay_bulles;
        scanOptions.inflateListener = scanBinder;
        TutorialStep scanStep = new TutorialStep(activity, scanOptions, scanDialog);
        // The same lookup, null check, focus calculation and binder setup repeat for each of the
        // next five ids.
        targetHolder.element = activity.findViewById(R.id.take_pic_item);
        TutorialOptions photoOptions = new TutorialOptions();
        DialogBuilder photoDialog = new DialogBuilder();
        Object photoTarget = targetHolder.element;
        Intrinsics.checkNotNullExpressionValue(photoTarget, "element");
        photoOptions.target = new ViewTarget((View) photoTarget);
        photoOptions.closeOnTouch = false;
        photoOptions.autoTextPosition = true;
        photoOptions.shape = HighlightShape.ROUNDED_RECTANGLE;
        int photoX = (int) ((View) targetHolder.element).getX();
        int photoHalfWidth = ((View) targetHolder.element).getWidth() / 2;
        int photoFocusX = photoX + photoHalfWidth;
        int photoY = (int) ((View) targetHolder.element).getY();
        int photoHalfHeight = ((View) targetHolder.element).getHeight() / 2;
        int photoFocusY = photoY + photoHalfHeight;
        int photoWidth = ((View) targetHolder.element).getWidth();
        int photoHeight = ((View) targetHolder.element).getHeight();
        photoOptions.focusX = photoFocusX;
        photoOptions.focusY = photoFocusY;
        photoOptions.focusWidth = photoWidth;
        photoOptions.focusHeight = photoHeight;
        TutorialStepClickListener photoBinder = new TutorialStepClickListener(targetHolder, activity, 2);
        photoOptions.layoutRes = R.layout.overlay_bulles;
        photoOptions.inflateListener = photoBinder;
        TutorialStep photoStep = new TutorialStep(activity, photoOptions, photoDialog);
        targetHolder.element = activity.findViewById(R.id.identifier_item);
        TutorialOptions identifyOptions = new TutorialOptions();
        DialogBuilder identifyDialog = new DialogBuilder();
        Object identifyTarget = targetHolder.element;
        Intrinsics.checkNotNullExpressionValue(identifyTarget, "element");
        identifyOptions.target = new ViewTarget((View) identifyTarget);
        identifyOptions.closeOnTouch = false;
        identifyOptions.autoTextPosition = true;
        identifyOptions.shape = HighlightShape.ROUNDED_RECTANGLE;
        int identifyX = (int) ((View) targetHolder.element).getX();
        int identifyHalfWidth = ((View) targetHolder.element).getWidth() / 2;
        int identifyFocusX = identifyX + identifyHalfWidth;
        int identifyY = (int) ((View) targetHolder.element).getY();
        int identifyHalfHeight = ((View) targetHolder.element).getHeight() / 2;
        int identifyFocusY = identifyY + identifyHalfHeight;
        int identifyWidth = ((View) targetHolder.element).getWidth();
        int identifyHeight = ((View) targetHolder.element).getHeight();
        identifyOptions.focusX = identifyFocusX;
        identifyOptions.focusY = identifyFocusY;
        identifyOptions.focusWidth = identifyWidth;
        identifyOptions.focusHeight = identifyHeight;
        TutorialStepClickListener identifyBinder = new TutorialStepClickListener(targetHolder, activity, 4);
        identifyOptions.layoutRes = R.layout.overlay_bulles;
        identifyOptions.inflateListener = identifyBinder;
        TutorialStep identifyStep = new TutorialStep(activity, identifyOptions, identifyDialog);
        targetHolder.element = activity.findViewById(R.id.stop);
        TutorialOptions stopOptions = new TutorialOptions();
        DialogBuilder stopDialog = new DialogBuilder();
        Object stopTarget = targetHolder.element;
        Intrinsics.checkNotNullExpressionValue(stopTarget, "element");
        stopOptions.target = new ViewTarget((View) stopTarget);
        stopOptions.closeOnTouch = false;
        stopOptions.autoTextPosition = true;
        stopOptions.shape = HighlightShape.ROUNDED_RECTANGLE;
        int stopX = (int) ((View) targetHolder.element).getX();
        int stopHalfWidth = ((View) targetHolder.element).getWidth() / 2;
        int stopFocusX = stopX + stopHalfWidth;
        int stopY = (int) ((View) targetHolder.element).getY();
        int stopHalfHeight = ((View) targetHolder.element).getHeight() / 2;
        int stopFocusY = stopY + stopHalfHeight;
        int stopWidth = ((View) targetHolder.element).getWidth();
        int stopHeight = ((View) targetHolder.element).getHeight();
        stopOptions.focusX = stopFocusX;
        stopOptions.focusY = stopFocusY;
        stopOptions.focusWidth = stopWidth;
        stopOptions.focusHeight = stopHeight;
        TutorialStepClickListener stopBinder = new TutorialStepClickListener(targetHolder, activity, 3);
        stopOptions.layoutRes = R.layout.overlay_bulles;
        stopOptions.inflateListener = stopBinder;
        TutorialStep stopStep = new TutorialStep(activity, stopOptions, stopDialog);
        targetHolder.element = activity.findViewById(R.id.controle_tactile);
        TutorialOptions tactileOptions = new TutorialOptions();
        DialogBuilder tactileDialog = new DialogBuilder();
        Object tactileTarget = targetHolder.element;
        Intrinsics.checkNotNullExpressionValue(tactileTarget, "element");
        tactileOptions.target = new ViewTarget((View) tactileTarget);
        tactileOptions.closeOnTouch = false;
        tactileOptions.autoTextPosition = true;
        tactileOptions.shape = HighlightShape.ROUNDED_RECTANGLE;
        int tactileX = (int) ((View) targetHolder.element).getX();
        int tactileHalfWidth = ((View) targetHolder.element).getWidth() / 2;
        int tactileFocusX = tactileX + tactileHalfWidth;
        int tactileY = (int) ((View) targetHolder.element).getY();
        int tactileHalfHeight = ((View) targetHolder.element).getHeight() / 2;
        int tactileFocusY = tactileY + tactileHalfHeight;
        int tactileWidth = ((View) targetHolder.element).getWidth();
        int tactileHeight = ((View) targetHolder.element).getHeight();
        tactileOptions.focusX = tactileFocusX;
        tactileOptions.focusY = tactileFocusY;
        tactileOptions.focusWidth = tactileWidth;
        tactileOptions.focusHeight = tactileHeight;
        TutorialStepClickListener tactileBinder = new TutorialStepClickListener(targetHolder, activity, 0);
        tactileOptions.layoutRes = R.layout.overlay_bulles;
        tactileOptions.inflateListener = tactileBinder;
        TutorialStep tactileStep = new TutorialStep(activity, tactileOptions, tactileDialog);
        targetHolder.element = activity.findViewById(R.id.controle_gyroscope);
        TutorialOptions gyroOptions = new TutorialOptions();
        DialogBuilder gyroDialog = new DialogBuilder();
        Object gyroTarget = targetHolder.element;
        Intrinsics.checkNotNullExpressionValue(gyroTarget, "element");
        gyroOptions.target = new ViewTarget((View) gyroTarget);
        gyroOptions.closeOnTouch = false;
        gyroOptions.autoTextPosition = true;
        gyroOptions.shape = HighlightShape.ROUNDED_RECTANGLE;
        int gyroX = (int) ((View) targetHolder.element).getX();
        int gyroHalfWidth = ((View) targetHolder.element).getWidth() / 2;
        int gyroFocusX = gyroX + gyroHalfWidth;
        int gyroY = (int) ((View) targetHolder.element).getY();
        int gyroHalfHeight = ((View) targetHolder.element).getHeight() / 2;
        int gyroFocusY = gyroY + gyroHalfHeight;
        int gyroWidth = ((View) targetHolder.element).getWidth();
        int gyroHeight = ((View) targetHolder.element).getHeight();
        gyroOptions.focusX = gyroFocusX;
        gyroOptions.focusY = gyroFocusY;
        gyroOptions.focusWidth = gyroWidth;
        gyroOptions.focusHeight = gyroHeight;
        TutorialStepClickListener gyroBinder = new TutorialStepClickListener(targetHolder, activity, 1);
        gyroOptions.layoutRes = R.layout.overlay_bulles;
        gyroOptions.inflateListener = gyroBinder;
        // Only the final step gets a dismiss listener; the earlier five leave it unset.
        gyroOptions.dismissListener = new ActivityAction(activity, 1);
        TutorialStep gyroStep = new TutorialStep(activity, gyroOptions, gyroDialog);
        // Steps show in the order added: scan_ble_item, take_pic_item, identifier_item, stop,
        // controle_tactile, controle_gyroscope.
        tutorialSequence.add(scanStep);
        tutorialSequence.add(photoStep);
        tutorialSequence.add(identifyStep);
        tutorialSequence.add(stopStep);
        tutorialSequence.add(tactileStep);
        tutorialSequence.add(gyroStep);
        // start is called once, after all six steps are added.
        tutorialSequence.start();
    }
}
