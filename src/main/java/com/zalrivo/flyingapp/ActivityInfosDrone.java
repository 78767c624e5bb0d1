/*
 * Queries the connected device through the BLE service as a step machine. runStep dispatches on
 * the step field, and each query step sends one mode command whose reply handler carries a
 * StepCallback, then arms a one-second StepTask on the shared Timer. Replies gather as
 * CodedMessage entries in results, and steps 900 and 1000 broadcast an update on the BLE service
 * action. scheduleStep and cancelTimeout share timerRunning, attempt and timer, and onDestroy
 * cancels the timer.
 */
package com.zalrivo.flyingapp;

import app.controls.AppContext;
import app.controls.BirdType;
import app.controls.BleValueHandler;
import app.controls.CodedMessage;
import app.controls.ConstantFunction;
import app.controls.StepCallback;
import app.controls.StepTask;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Timer;

public final class ActivityInfosDrone extends AppContext {
    
    public final Intent extraIntent = new Intent("TYPE_EXTRA");
    public final Intent serviceIntent = new Intent("com.zalrivo.flyingapp.ACTION_SERVICE_BLE");
    
    /**
     * This starts at 0, so the first runStep call takes the DEFAULT_STEP branch.
     */
    public int step;
    public boolean timerRunning;
    public int attempt;
    public Timer timer = new Timer();
    /**
     * Gains one entry when DEFAULT_STEP finds an XFLY, and one more each time step 1000 runs.
     */
    public final ArrayList<CodedMessage> results = new ArrayList<>();
    
    // Étapes infos
    public static final int DEFAULT_STEP = 0;
    
    public ActivityInfosDrone() {
        super(R.layout.activity_infos_drone);
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base callback starts as StepCallback number 0, while the query steps below use
        // numbers 1 to 4.
        setCallback(new StepCallback(this, 0));
        extraIntent.putExtra("TYPE_EXTRA", "CHANGEMENT_ACTIVITE");
        sendBroadcast(extraIntent);
    }
    
    /** A step still pending ends with the screen, with its timer's thread. */
    @Override
    public void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }
    
    // Passer d'une étape à la suivante
    public final void runStep() {
        switch(step) {
            case DEFAULT_STEP:
                // An XFLY records a first result and moves on to the query at step 10, while any
                // other type goes straight to the final update at 1000.
                if ((getBleService()).birdType == BirdType.XFLY) {
                    results.add(new CodedMessage(
                            100,
                            ConstantFunction.XFLY_FOUND,
                            getString(R.string.activity_infos_drone_recuperer_v_batterie_echec),
                            "XFLY"
                    ));
                    step = 10;
                } else {
                    step = 1000;
                }
                // The recursion stops here: neither step 10 nor step 1000 calls runStep again.
                runStep();
                break;
            // Each query step pairs a mode byte with a handler index and a StepCallback number: 10
            // uses 1 and 1, 20 uses 2 and 2, 30 uses 3 and 3, and 40 uses handler 0 with callback
            // 4.
            case 10:
                (getBleService()).sendModeCommand(
                        (byte)0xA1,
                        new BleValueHandler(
                            (getBleService()),
                            1,
                            new StepCallback(this, 1)
                        ),
                        true,
                        true
                );
                // The timer is armed right after the command is sent, so the StepTask fires one
                // second later unless cancelTimeout discards it first.
                scheduleStep(
                        10,
                        1000,
                        1,
                        1000 // 1 seconde
                );
                break;
            case 20:
                (getBleService()).sendModeCommand(
                        (byte)0xC1,
                        new BleValueHandler(
                            (getBleService()),
                            2,
                            new StepCallback(this, 2)
                        ),
                        true,
                        true
                );
                scheduleStep(
                        20,
                        1000,
                        1,
                        1000 // 1 seconde
                );
                break;
            case 30:
                (getBleService()).sendModeCommand(
                        (byte)0xA0,
                        new BleValueHandler(
                            (getBleService()),
                            3,
                            new StepCallback(this, 3)
                        ),
                        true,
                        true
                );
                scheduleStep(
                        30,
                        1000,
                        1,
                        1000 // 1 seconde
                );
                break;
            case 40:
                (getBleService()).sendModeCommand(
                        (byte)0xA2,
                        new BleValueHandler(
                            (getBleService()),
                            0,
                            new StepCallback(this, 4)
                        ),
                        true,
                        true
                );
                scheduleStep(
                        40,
                        1000,
                        1,
                        1000 // 1 seconde
                );
                break;
            case 900: // Stop timer signal
                // The pending StepTask is stopped before broadcasting, so it cannot fire after the
                // update.
                cancelTimeout();
                // putExtra replaces the value under TYPE_EXTRA on the shared intent, so each
                // broadcast carries only UPDATE_INFOS_DRONE.
                serviceIntent.putExtra("TYPE_EXTRA", "UPDATE_INFOS_DRONE");
                sendBroadcast(serviceIntent);
                break;
            case 1000: // Mettre à jour les infos
                results.add(new CodedMessage(
                    100,
                    ConstantFunction.INFOS_RETRIEVED,
                    getString(R.string.activity_infos_drone_infos_recupere),
                    ""
                ));
                serviceIntent.putExtra("TYPE_EXTRA", "UPDATE_INFOS_DRONE");
                sendBroadcast(serviceIntent);
                break;
        }
        return;
    }
    
    /**
     * Marks the timer as running and schedules one StepTask, one second ahead, carrying retryStep.
     * Each step of the sequence passes its own number.
     */
    public final void scheduleStep(
            final int retryStep,
            final int errorStep,
            final int maxAttempts,
            final long delayMillis
    ) {
        // This is set before scheduling, because cancelTimeout does nothing while the flag is
        // false and must know a task may be pending.
        timerRunning = true;
        // Timer.schedule with a delay runs the task once, so any later step must schedule again.
        timer.schedule(
                new StepTask(
                    this,
                    1,
                    1000,
                    retryStep,
                    0 // Position
                ),
                1000L
        );
        return;
    }
    
    public final void cancelTimeout() {
        if (timerRunning) {
            // Interrompre le timer
            attempt = 0;
            timerRunning = false;
            // A cancelled Timer rejects new tasks with IllegalStateException, so a fresh one
            // replaces it for the next scheduleStep.
            timer.cancel();
            timer = new Timer();
        }
        return;
    }
}
