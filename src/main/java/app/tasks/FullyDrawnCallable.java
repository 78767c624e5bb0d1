/*
 * Wraps a ComponentActivity as a Kotlin Function0 that reports the activity fully drawn when
 * invoked and returns null.
 */
package app.tasks;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

public final class FullyDrawnCallable implements Function0<Object> {
    public final ComponentActivity activity;

    public FullyDrawnCallable(ComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.reportFullyDrawn();
        return null;
    }
}
