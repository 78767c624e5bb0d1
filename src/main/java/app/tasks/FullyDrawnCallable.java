package app.tasks;

import fragments.ActivityHolder;

public final class FullyDrawnCallable implements functions.Action {
    public final HostActivity activity;

    public FullyDrawnCallable(ActivityHolder activityHolder) {
        this.activity = activityHolder;
    }

    @Override
    public final Object invoke() {
        // Always returns null; reporting the activity as fully drawn is the only effect.
        activity.reportFullyDrawn();
        return null;
    }
}
