/*
 * Handles clicks for several main-screen buttons, choosing the behavior from an action index fixed
 * at construction. Index 0 opens the navigation drawer, 1 builds and starts a five-step guided
 * overlay over the control choices, 2 to 5 launch one of four control screens, 6 counts taps
 * toward a hidden one-step overlay, and any other index drives the connect button against the
 * activity's BLE service. Every branch reads and writes fields of the one activity passed in. When
 * an activity property it needs was never initialized, the branch throws
 * UninitializedPropertyAccessException instead of continuing.
 */
package app.controls;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;

import androidx.drawerlayout.widget.DrawerLayout;

import com.zalrivo.flyingapp.ActivityControleGyro;
import com.zalrivo.flyingapp.ActivityControleHorizontal;
import com.zalrivo.flyingapp.ActivityControleManette;
import com.zalrivo.flyingapp.ActivityControleTactile;
import com.zalrivo.flyingapp.ActivityMain;
import com.zalrivo.flyingapp.R;
import com.zalrivo.flyingapp.ServiceBLE;

import tutorial.HighlightShape;
import tutorial.TutorialSequence;
import tutorial.TutorialStep;
import tutorial.config.DialogBuilder;
import tutorial.config.TutorialOptions;
import tutorial.config.ViewTarget;

import java.util.Timer;
import kotlin.jvm.internal.Intrinsics;

public final class ButtonClickListener implements View.OnClickListener {

    /**
     * Index set by the creator. onClick switches on it, and any value other than 0 to 6 falls
     * through to the connect-button branch.
     */
    public final int action;
    /**
     * Activity whose views, fields and BLE service every branch reads and updates; each branch
     * checks it for null before using it.
     */
    public final ActivityMain activity;

    public ButtonClickListener(ActivityMain activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        ActivityMain activity = this.activity;
        switch (action) {
            case 0:
                // Kotlin null check that throws NullPointerException when the activity is null;
                // every branch starts with the same check.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                DrawerLayout drawerLayout = activity.drawerLayout;
                if (drawerLayout != null) {
                    drawerLayout.openDrawer(activity.getNavView());
                    return;
                } else {
                    // A null drawerLayout means the property was never set, so this throws
                    // UninitializedPropertyAccessException; the throw null after it is never
                    // reached.
                    Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
                    throw null;
                }
            case 1:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                DisplayMetrics metrics = new DisplayMetrics();
                // getRealMetrics reports the full display size including system bars, and that
                // height is handed to the intro step's overlay binder.
                activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
                float realHeight = metrics.heightPixels;
                TutorialSequence tutorialSequence = new TutorialSequence();
                HorizontalScrollView horizontalScrollView = activity.findViewById(R.id.conteneur_horizontal_control);
                // The horizontal control container is reset to its left edge before the steps that
                // point at controls inside it are built.
                horizontalScrollView.scrollTo(0, 0);
                View scrollDownView = activity.findViewById(R.id.scroll_control_down);
                View scrollUpView = activity.findViewById(R.id.scroll_control_up);
                // The intro step sets no target, so unlike the four steps after it nothing is
                // highlighted; it still blocks outside touches and shows the overlay.
                TutorialOptions introOptions = new TutorialOptions();
                DialogBuilder introDialog = new DialogBuilder();
                introOptions.closeOnTouchOutside = false;
                introOptions.showOverlay = true;
                // HintOverlayBinder gets the activity and the real screen height and becomes the
                // overlay listener for the custom layout that every step in this tour shares.
                HintOverlayBinder introBinder = new HintOverlayBinder(activity, realHeight);
                introOptions.layoutRes = R.layout.tutorial_control_overlay;
                introOptions.overlayListener = introBinder;

                TutorialStep introStep = new TutorialStep(activity, introOptions, introDialog);
                TutorialOptions birdViewOptions = new TutorialOptions();
                DialogBuilder birdViewDialog = new DialogBuilder();
                // A null mFragmentOiseauView throws here, after the container has already been
                // scrolled but before any step exists in the sequence.
                View birdView = activity.mFragmentOiseauView;
                if (birdView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mFragmentOiseauView");
                    throw null;
                }
                ViewTarget birdViewTarget = new ViewTarget(birdView);
                birdViewOptions.target = birdViewTarget;
                birdViewOptions.closeOnTouchOutside = false;
                birdViewOptions.showOverlay = true;

                // One rounded-rectangle shape is reused by every step that has a target.
                HighlightShape roundedShape = HighlightShape.ROUNDED_RECTANGLE;
                birdViewOptions.shape = roundedShape;
                // The bird-view overlay is bound by ActivityAction with index 1, while the later
                // dismiss listener and the credits overlay use index 0.
                ActivityAction birdViewBinder = new ActivityAction(activity, 1);
                birdViewOptions.layoutRes = R.layout.tutorial_control_overlay;
                birdViewOptions.overlayListener = birdViewBinder;
                TutorialStep birdViewStep = new TutorialStep(activity, birdViewOptions, birdViewDialog);

                TutorialOptions scrollOptions = new TutorialOptions();
                DialogBuilder scrollDialog = new DialogBuilder();
                // Throws NullPointerException if the scroll-down view is missing from the layout.
                // scrollUpView is not checked and goes as is to the three CalibrationStepListener
                // binders, which differ only in their index: 2, 0 and 1.
                Intrinsics.checkNotNull(scrollDownView);
                ViewTarget scrollTarget = new ViewTarget(scrollDownView);
                scrollOptions.target = scrollTarget;
                scrollOptions.closeOnTouchOutside = false;
                scrollOptions.showOverlay = true;
                scrollOptions.shape = roundedShape;
                CalibrationStepListener scrollBinder = new CalibrationStepListener(activity, scrollUpView, 2);
                scrollOptions.layoutRes = R.layout.tutorial_control_overlay;
                scrollOptions.overlayListener = scrollBinder;
                TutorialStep scrollStep = new TutorialStep(activity, scrollOptions, scrollDialog);

                TutorialOptions gyroOptions = new TutorialOptions();
                DialogBuilder gyroDialog = new DialogBuilder();
                ImageButton gyroButton = activity.mButtonControleGyro;
                if (gyroButton != null) {
                    ViewTarget gyroTarget = new ViewTarget(gyroButton);
                    gyroOptions.target = gyroTarget;
                    gyroOptions.closeOnTouchOutside = false;
                    gyroOptions.showOverlay = true;
                    gyroOptions.shape = roundedShape;
                    CalibrationStepListener gyroBinder = new CalibrationStepListener(activity, scrollUpView, 0);
                    gyroOptions.layoutRes = R.layout.tutorial_control_overlay;
                    gyroOptions.overlayListener = gyroBinder;
                    TutorialStep gyroStep = new TutorialStep(activity, gyroOptions, gyroDialog);

                    TutorialOptions remoteOptions = new TutorialOptions();
                    DialogBuilder remoteDialog = new DialogBuilder();
                    ImageButton remoteButton = activity.mButtonControleTelecommande;
                    if (remoteButton != null) {
                        ViewTarget remoteTarget = new ViewTarget(remoteButton);
                        remoteOptions.target = remoteTarget;
                        remoteOptions.closeOnTouchOutside = false;
                        remoteOptions.showOverlay = true;
                        remoteOptions.shape = roundedShape;
                        CalibrationStepListener remoteBinder = new CalibrationStepListener(activity, scrollUpView, 1);
                        remoteOptions.layoutRes = R.layout.tutorial_control_overlay;
                        remoteOptions.overlayListener = remoteBinder;
                        ActivityAction touchTourListener = new ActivityAction(activity, 0);
                        // Only the last step gets a dismiss listener, so this ActivityAction runs
                        // when that final step is dismissed and no earlier step triggers it.
                        remoteOptions.dismissListener = touchTourListener;
                        TutorialStep remoteStep = new TutorialStep(activity, remoteOptions, remoteDialog);
                        // Steps are added only after all five are built, in the order they show:
                        // intro, bird view, scroll control, gyro button, remote button. A missing
                        // gyro or remote button throws before anything is added, so no partial
                        // tour starts.
                        tutorialSequence.addStep(introStep);
                        tutorialSequence.addStep(birdViewStep);
                        tutorialSequence.addStep(scrollStep);
                        tutorialSequence.addStep(gyroStep);
                        tutorialSequence.addStep(remoteStep);
                        tutorialSequence.start();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mButtonControleTelecommande");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mButtonControleGyro");
                throw null;
            case 2:
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // Branches 2 to 5 share one pattern: clear bluetoothEnableRequested, then start
                // the matching control activity from the main one.
                activity.bluetoothEnableRequested = false;
                Intent gyroIntent = new Intent(activity, ActivityControleGyro.class);
                activity.startActivity(gyroIntent);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.bluetoothEnableRequested = false;
                Intent remoteIntent = new Intent(activity, ActivityControleManette.class);
                activity.startActivity(remoteIntent);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.bluetoothEnableRequested = false;
                Intent tactileIntent = new Intent(activity, ActivityControleTactile.class);
                activity.startActivity(tactileIntent);
                return;
            case 5:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.bluetoothEnableRequested = false;
                Intent horizontalIntent = new Intent(activity, ActivityControleHorizontal.class);
                activity.startActivity(horizontalIntent);
                return;
            case 6:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The count is bumped before testing. Taps 1 to 4 only count; taps 5 and 6 also
                // schedule a TapCountResetTask; tap 7, and any later tap while the count stays
                // above 6, builds and starts the one-step overlay.
                int tapCount = activity.creditsTapCount;
                activity.creditsTapCount = tapCount + 1;
                if (tapCount + 1 > 6) {
                    TutorialSequence creditsSequence = new TutorialSequence();
                    TutorialOptions creditsOptions = new TutorialOptions();
                    DialogBuilder creditsDialog = new DialogBuilder();
                    ActivityAction creditsBinder = new ActivityAction(activity, 0);
                    creditsOptions.layoutRes = R.layout.tutorial_control_overlay;
                    creditsOptions.overlayListener = creditsBinder;
                    // With no dialog anchor and centered set, the single step is placed in the
                    // middle of the screen instead of beside a view.
                    creditsDialog.anchor = null;
                    creditsOptions.centered = true;
                    creditsOptions.closeOnTouchOutside = false;
                    creditsOptions.showOverlay = true;
                    TutorialStep creditsStep = new TutorialStep(activity, creditsOptions, creditsDialog);
                    creditsSequence.addStep(creditsStep);
                    // A fresh sequence and step are built on every qualifying tap; nothing here
                    // resets the count.
                    creditsSequence.start();
                } else if (activity.creditsTapCount > 4) {
                    // Each qualifying tap creates a new Timer with its own thread. TapCountResetTask
                    // runs 500 ms later and ends that thread.
                    Timer resetTimer = new Timer();
                    resetTimer.schedule(new TapCountResetTask(activity, resetTimer), 500L);
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Cleared on every press, whatever state the service is in, and before the null
                // check on the service.
                activity.severalBirdsHintShown = false;
                ServiceBLE service = activity.serviceBle;
                if (service != null) {
                    // When connected, the press disconnects after clearing autoConnect and turning
                    // fast scan off.
                    if (service.connected) {
                        service.autoConnect = false;
                        service.setFastScan(false);
                        service.disconnect();
                        return;
                    } else if (service.scanning && activity.getString(R.string.arreter).contentEquals(activity.getButtonConnect().getText())) {
                        // The stop state cancels the search: the scan stops and the button shows
                        // connect again.
                        service.autoConnect = false;
                        service.stopScan();
                        activity.getButtonConnect().setText(activity.getApplicationContext().getString(R.string.connecter));
                        activity.getButtonConnect().setBackground(activity.getApplicationContext().getDrawable(R.drawable.bouton_deconnecte));
                        return;
                    } else if (service.connected || service.scanning) {
                        service.autoConnect = true;
                        activity.getButtonConnect().setText(activity.getApplicationContext().getString(R.string.arreter));
                        activity.getButtonConnect().setBackground(activity.getApplicationContext().getDrawable(R.drawable.shape_red_oval2));
                        return;
                    } else {
                        // When idle, the button starts a scan that connects and switches to its red
                        // stop state.
                        service.autoConnect = true;
                        service.startScan();
                        activity.getButtonConnect().setText(activity.getApplicationContext().getString(R.string.arreter));
                        activity.getButtonConnect().setBackground(activity.getApplicationContext().getDrawable(R.drawable.shape_red_oval2));
                        return;
                    }
                }
                // serviceBle is null here, so the press throws
                // UninitializedPropertyAccessException instead of touching the button.
                Intrinsics.throwUninitializedPropertyAccessException("mServiceBLE");
                throw null;
        }
    }
}
