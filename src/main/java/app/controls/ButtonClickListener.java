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

/**
 * One listener class serves several views. action selects the behaviour, and any value not listed
 * falls through to the connect-button branch.
 */
public final class ButtonClickListener implements View.OnClickListener {

    public final int action;
    public final ActivityMain activity;

    public ButtonClickListener(ActivityMain activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        ActivityMain activity = this.activity;
        switch (i) {
            case 0:
                int defaultFlag_0 = ActivityMain.defaultFlag;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                DrawerLayout drawerLayout = activity.drawerLayout;
                if (drawerLayout != null) {
                    drawerLayout.openDrawer(activity.getNavView());
                    return;
                } else {
                    // throw null raises a NullPointerException, so the click fails whenever
                    // drawerLayout is unset.
                    Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
                    throw null;
                }
            case 1:
                int defaultFlag1 = ActivityMain.defaultFlag;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                DisplayMetrics metrics = new DisplayMetrics();
                // getRealMetrics includes the system bar areas, so realHeight is the full display
                // height that is passed to the hint overlay.
                activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
                float realHeight = metrics.heightPixels;
                TutorialSequence tutorialSequence = new TutorialSequence();
                HorizontalScrollView horizontalScrollView = activity.findViewById(R.id.conteneur_horizontal_control);
                // The control strip is scrolled back to its start before the steps that point into
                // it are built.
                horizontalScrollView.scrollTo(0, 0);
                View view2 = activity.findViewById(R.id.scroll_control_down);
                View viewScroll = activity.findViewById(R.id.scroll_control_up);
                TutorialOptions optionsDown = new TutorialOptions();
                DialogBuilder dialogBuilder = new DialogBuilder();
                optionsDown.closeOnTouchOutside = false;
                optionsDown.showOverlay = true;
                HintOverlayBinder hintOverlayBinder = new HintOverlayBinder(activity, realHeight);
                optionsDown.layoutRes = R.layout.tutorial_control_overlay;
                optionsDown.overlayListener = hintOverlayBinder;

                // No target is set here, so the first step shows the overlay without highlighting
                // any view.
                TutorialStep tutoStepDown = new TutorialStep(activity, optionsDown, dialogBuilder);
                TutorialOptions tutorialOptions4 = new TutorialOptions();
                DialogBuilder dialogBuilder2 = new DialogBuilder();
                View fragmentOiseauView = activity.mFragmentOiseauView;
                if (fragmentOiseauView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mFragmentOiseauView");
                    throw null;
                }
                ViewTarget viewsTarget = new ViewTarget(fragmentOiseauView);
                tutorialOptions4.target = viewsTarget;
                tutorialOptions4.closeOnTouchOutside = false;
                tutorialOptions4.showOverlay = true;

                HighlightShape shape = HighlightShape.ROUNDED_RECTANGLE;
                tutorialOptions4.shape = shape;
                ActivityAction pilotTutorialListener = new ActivityAction(activity, 1);
                tutorialOptions4.layoutRes = R.layout.tutorial_control_overlay;
                tutorialOptions4.overlayListener = pilotTutorialListener;
                TutorialStep tutorialStep3 = new TutorialStep(activity, tutorialOptions4, dialogBuilder2);

                TutorialOptions tutorialOptions5 = new TutorialOptions();
                DialogBuilder dialogBuilder3 = new DialogBuilder();
                Intrinsics.checkNotNull(view2);
                ViewTarget viewsTarget2 = new ViewTarget(view2);
                tutorialOptions5.target = viewsTarget2;
                tutorialOptions5.closeOnTouchOutside = false;
                tutorialOptions5.showOverlay = true;
                tutorialOptions5.shape = shape;
                CalibrationStepListener calibrationStepListener = new CalibrationStepListener(activity, viewScroll, 2);
                tutorialOptions5.layoutRes = R.layout.tutorial_control_overlay;
                tutorialOptions5.overlayListener = calibrationStepListener;
                TutorialStep tutorialStep3_1 = new TutorialStep(activity, tutorialOptions5, dialogBuilder3);

                TutorialOptions tutorialOptions6 = new TutorialOptions();
                DialogBuilder dialogBuilder4 = new DialogBuilder();
                ImageButton imageButton = activity.mButtonControleGyro;
                if (imageButton != null) {
                    ViewTarget viewsTarget3 = new ViewTarget(imageButton);
                    tutorialOptions6.target = viewsTarget3;
                    tutorialOptions6.closeOnTouchOutside = false;
                    tutorialOptions6.showOverlay = true;
                    tutorialOptions6.shape = shape;
                    CalibrationStepListener calibrationStepListener2 = new CalibrationStepListener(activity, viewScroll, 0);
                    tutorialOptions6.layoutRes = R.layout.tutorial_control_overlay;
                    tutorialOptions6.overlayListener = calibrationStepListener2;
                    TutorialStep tutorialStep3_2 = new TutorialStep(activity, tutorialOptions6, dialogBuilder4);

                    TutorialOptions tutorialOptions7 = new TutorialOptions();
                    DialogBuilder dialogBuilder5 = new DialogBuilder();
                    ImageButton imageButton2 = activity.mButtonControleTelecommande;
                    if (imageButton2 != null) {
                        ViewTarget viewsTarget4 = new ViewTarget(imageButton2);
                        tutorialOptions7.target = viewsTarget4;
                        tutorialOptions7.closeOnTouchOutside = false;
                        tutorialOptions7.showOverlay = true;
                        tutorialOptions7.shape = shape;
                        CalibrationStepListener calibrationStepListener3 = new CalibrationStepListener(activity, viewScroll, 1);
                        tutorialOptions7.layoutRes = R.layout.tutorial_control_overlay;
                        tutorialOptions7.overlayListener = calibrationStepListener3;
                        ActivityAction pilotTutorialListener2 = new ActivityAction(activity, 0);
                        // Only the last step has a dismiss listener.
                        tutorialOptions7.dismissListener = pilotTutorialListener2;
                        TutorialStep tutorialStep3_3 = new TutorialStep(activity, tutorialOptions7, dialogBuilder5);
                        // Steps play in the order they are added. mFragmentOiseauView and both
                        // control buttons must be non-null, otherwise the click throws before any
                        // step is shown.
                        tutorialSequence.addStep(tutoStepDown);
                        tutorialSequence.addStep(tutorialStep3);
                        tutorialSequence.addStep(tutorialStep3_1);
                        tutorialSequence.addStep(tutorialStep3_2);
                        tutorialSequence.addStep(tutorialStep3_3);
                        tutorialSequence.start();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mButtonControleTelecommande");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mButtonControleGyro");
                throw null;
            case 2:
                int defaultFlag2 = ActivityMain.defaultFlag;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // Cases 2 to 5 differ only in the activity they start. Each clears this flag
                // first.
                activity.bluetoothEnableRequested = false;
                Intent intent2 = new Intent(activity, ActivityControleGyro.class);
                activity.startActivity(intent2);
                return;
            case 3:
                int defaultFlag3 = ActivityMain.defaultFlag;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.bluetoothEnableRequested = false;
                Intent intent3 = new Intent(activity, ActivityControleManette.class);
                activity.startActivity(intent3);
                return;
            case 4:
                int defaultFlag4 = ActivityMain.defaultFlag;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.bluetoothEnableRequested = false;
                Intent intent4 = new Intent(activity, ActivityControleTactile.class);
                activity.startActivity(intent4);
                return;
            case 5:
                int defaultFlag5 = ActivityMain.defaultFlag;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.bluetoothEnableRequested = false;
                Intent intent5 = new Intent(activity, ActivityControleHorizontal.class);
                activity.startActivity(intent5);
                return;
            case 6:
                int defaultFlag_1 = ActivityMain.defaultFlag;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                int sLocalCounter = activity.extraCount;
                activity.extraCount = sLocalCounter + 1;
                // The counter increments on every tap and is never reset here. Taps 1 to 4 do
                // nothing else. Taps 5 and 6 schedule the reset, and tap 7 onward shows the
                // centred tutorial again. For example, going from 4 to 5 gives 5 > 6 false and 5 >
                // 4 true, so the timer runs.
                if (sLocalCounter + 1 > 6) {
                    TutorialSequence tutorialSequence2 = new TutorialSequence();
                    TutorialOptions tutorialOptions8 = new TutorialOptions();
                    DialogBuilder dialogBuilder6 = new DialogBuilder();
                    ActivityAction pilotListener = new ActivityAction(activity, 0);
                    tutorialOptions8.layoutRes = R.layout.tutorial_control_overlay;
                    tutorialOptions8.overlayListener = pilotListener;
                    dialogBuilder6.anchor = null;
                    tutorialOptions8.centered = true;
                    tutorialOptions8.closeOnTouchOutside = false;
                    tutorialOptions8.showOverlay = true;
                    TutorialStep tutorialStep4 = new TutorialStep(activity, tutorialOptions8, dialogBuilder6);
                    tutorialSequence2.addStep(tutorialStep4);
                    tutorialSequence2.start();
                } else if (activity.extraCount > 4) {
                    // Each qualifying tap creates a new Timer with its own thread. DelayedHintTask
                    // runs 500 ms later and ends that thread.
                    Timer hintTimer = new Timer();
                    hintTimer.schedule(new DelayedHintTask(activity, hintTimer), 500L);
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.resumeFlag = false;
                ServiceBLE service = activity.serviceBle;
                if (service != null) {
                    // When connected, auto-connect and scan mode 2 are switched off before
                    // disconnecting, so the link does not reopen on its own.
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
                Intrinsics.throwUninitializedPropertyAccessException("mServiceBLE");
                throw null;
        }
    }
}
