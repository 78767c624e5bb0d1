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

/**
 * Mode 0 handles a single result. Other modes handle a map of names to granted flags.
 */
public final class MainTutorialCallback implements ActivityResultCallback {
    public final int mode;
    public final ActivityMain activity;

    public MainTutorialCallback(ActivityMain activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object o) {
        int mode = this.mode;
        ActivityMain activity = this.activity;
        switch (mode) {
            case 0:
                {
                    ActivityResult result = (ActivityResult) o;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // Any result code other than -1 (RESULT_OK) is treated as a refusal.
                    if (result.getResultCode() != Activity.RESULT_OK) {
                        activity.onRequestRefused();
                    }
                    return;
                }
            default:
                {
                    Map map = (Map) o;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Iterator iterator = map.entrySet().iterator();
                    // Counts false values without looking at the keys. An empty map shows nothing.
                    int refusedCount = 0;
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        String key = (String) entry.getKey();
                        if (!((Boolean) entry.getValue())) {
                            refusedCount++;
                        }
                    }
                    // Show the tutorial screen when a permission was refused
                    if (refusedCount > 0) {
                        TutorialSequence queueTuto = new TutorialSequence();
                        TutorialOptions properties = new TutorialOptions();
                        DialogBuilder androidProperties = new DialogBuilder();
                        StepViewBinder listener = new StepViewBinder(2, activity, queueTuto);
                        properties.layoutRes = R.layout.boite_dialogue_mode_lpm;
                        properties.inflateListener = listener;
                        androidProperties.anchor = null;
                        properties.centered = false;
                        properties.closeOnTouch = false;
                        properties.enableTouchOnTarget = true;
                        // The tutorial is queued and started once, however many entries were
                        // refused.
                        queueTuto.add(new TutorialStep(activity, properties, androidProperties));
                        queueTuto.start();
                    }
                    return;
                }
        }
    }
}
