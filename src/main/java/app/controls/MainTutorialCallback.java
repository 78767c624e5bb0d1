/*
 * Receives activity results for ActivityMain. Mode 0 takes a single ActivityResult and calls
 * onRequestRefused() unless the result is OK. Other modes take a Map of Boolean grants, count the
 * false values and, if there is at least one, build and start a one-step tutorial dialog.
 */
package app.controls;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.zalrivo.flyingapp.ActivityMain;
import com.zalrivo.flyingapp.R;

import java.util.Iterator;
import java.util.Map;

import tutorial.TutorialSequence;
import tutorial.TutorialStep;
import tutorial.config.DialogBuilder;
import tutorial.config.TutorialOptions;
import kotlin.jvm.internal.Intrinsics;

public final class MainTutorialCallback implements ActivityResultCallback {
    public final int mode;
    public final ActivityMain activity;

    public MainTutorialCallback(ActivityMain activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object output) {
        int mode = this.mode;
        ActivityMain activity = this.activity;
        switch (mode) {
            case 0:
                {
                    // A result of another type throws ClassCastException, so mode 0 must be used
                    // with a contract whose output is ActivityResult.
                    ActivityResult result = (ActivityResult) output;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // Any result code other than -1 (RESULT_OK) is treated as a refusal.
                    if (result.getResultCode() != Activity.RESULT_OK) {
                        activity.onRequestRefused();
                    }
                    return;
                }
            default:
                {
                    // Every value must be a Boolean; a null value throws NullPointerException when
                    // unboxed.
                    Map map = (Map) output;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Iterator iterator = map.entrySet().iterator();
                    int refusedCount = 0;
                    // Example: {A=true, B=false, C=false} gives refusedCount 2; an empty map gives
                    // 0 and no dialog.
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        if (!((Boolean) entry.getValue())) {
                            refusedCount++;
                        }
                    }
                    // Show the tutorial screen when a permission was refused
                    if (refusedCount > 0) {
                        // A new sequence on every callback, so each refusal builds its own dialog.
                        TutorialSequence queueTuto = new TutorialSequence();
                        TutorialOptions options = new TutorialOptions();
                        DialogBuilder dialogBuilder = new DialogBuilder();
                        // The mode 2 binder, given the activity and this same sequence, is the
                        // listener called when the dialog layout is inflated.
                        StepViewBinder stepBinder = new StepViewBinder(2, activity, queueTuto);
                        options.layoutRes = R.layout.boite_dialogue_mode_lpm;
                        options.inflateListener = stepBinder;
                        dialogBuilder.anchor = null;
                        options.centered = false;
                        options.closeOnTouch = false;
                        options.enableTouchOnTarget = true;
                        // The step is added before start() so the sequence holds it when it
                        // starts.
                        queueTuto.add(new TutorialStep(activity, options, dialogBuilder));
                        queueTuto.start();
                    }
                    return;
                }
        }
    }
}
