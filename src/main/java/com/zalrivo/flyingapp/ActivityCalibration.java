/*
 * Shows calibration progress in a firmware-update fragment. onCreate installs the fragments, hooks
 * CalibrationStepAction objects onto the screen and the base callback, and announces the activity
 * change by broadcast. refreshDisplay then updates text and progress according to step, which
 * starts at 1000. Cases 1 and 2 start a fixed-rate Timer that runs a ProgressRampTask.
 */
package com.zalrivo.flyingapp;

import app.controls.AppContext;
import app.controls.BirdType;
import app.controls.CalibrationStepAction;
import app.controls.FirmwareUpdateFragment;
import app.controls.FragmentConstraints;
import app.controls.ProgressRampTask;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.Ref;

import java.util.Timer;

public final class ActivityCalibration extends AppContext {
    
    public final Intent extraIntent = new Intent("TYPE_EXTRA");
    public final Intent serviceIntent = new Intent("com.zalrivo.flyingapp.ACTION_SERVICE_BLE");
    public final FirmwareUpdateFragment updateScreen = new FirmwareUpdateFragment();

    /**
     * This starts false on every new instance, including one the system recreates, so onCreate
     * runs the replace below once per instance.
     */
    public boolean fragmentAdded;
    public int step = 1000;

    public ActivityCalibration() {
        super(R.layout.activity_calibration);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On ajoute le fragment permanent; replace takes out the one a recreation restored.
        if (!fragmentAdded) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.calibration_container, updateScreen);
            transaction.commit();
            fragmentAdded = true;
        }

        updateScreen.resumeAction = new CalibrationStepAction(this, 0);

        // FragmentConstraints créé à chaque onCreate
        FragmentConstraints constraints = new FragmentConstraints();
        constraints.nomOiseauFragment.showIcon = true;

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.containerFlyingActivity, constraints);
        transaction.commit();

        callback = new CalibrationStepAction(this, 2);
        
        // Because the intent is a field that gets reused, putExtra overwrites the same key, so
        // repeated calls still send a single value.
        extraIntent.putExtra("TYPE_EXTRA", "CHANGEMENT_ACTIVITE");
        sendBroadcast(extraIntent);
    }
    
    public final void refreshDisplay() {
        // Lancer l'étape
        switch (step) {
            case 0: // Remettre la barre de progression à 0
                updateScreen.updateProgress(0);
                break;
            case 1:
                updateScreen.setStepText(getResources().getString(R.string.activity_calibration_text_step1));
                
                // Each run of the step gets its own counter and Timer, and both are handed to the
                // task together with this activity.
                Ref.IntRef step1Ticks = new Ref.IntRef();
                Timer step1Timer = new Timer();
                // 3000 divided by 20 gives 150 ms between runs, and the first run starts at once
                // because the delay is 0.
                long step1Period = (long) (3000.0 / ((double) 20));
                step1Timer.scheduleAtFixedRate(new ProgressRampTask(10, step1Ticks, 30, this, step1Timer, 0), 0L, step1Period);
                break;
            case 2:
                updateScreen.setStepText(getResources().getString(R.string.activity_calibration_text_step2));
                
                Ref.IntRef step2Ticks = new Ref.IntRef();
                Timer step2Timer = new Timer();
                // 5000 divided by 50 gives 100 ms between runs.
                long step2Period = (long) (5000.0 / ((double) 50));
                step2Timer.scheduleAtFixedRate(new ProgressRampTask(30, step2Ticks, 80, this, step2Timer, 1), 0L, step2Period);
                break;
            case 6:
                updateScreen.setStepText(getResources().getString(R.string.activity_calibration_text_step3));
                updateScreen.updateProgress(100);
                break;
            case 7:
                updateScreen.setStepText(getResources().getString(R.string.activity_calibration_text_step4));
                break;
            // This is the starting value of step, so a call made before any other step is set
            // lands here.
            case 1000:
                if ((getBleService()).birdType == BirdType.XFLY) {
                    updateScreen.pauseAction = new CalibrationStepAction(this, 3);
                } else {
                    updateScreen.statusText.setText(getResources().getString(R.string.activity_calibration_text_step0));
                }
                break;
        }
    }
}
