/*
 * Holds one broadcast Intent with action "TYPE_EXTRA", created once when the class loads, and a
 * static receiver field that callers can assign.
 */
package app.controls;

import android.content.BroadcastReceiver;
import android.content.Intent;

/**
 * TYPE_EXTRA_INTENT is one shared instance, so extras put on it persist between senders.
 */
public abstract class VolDroitCheckBroadcasts {
    public static final Intent TYPE_EXTRA_INTENT;
    public static BroadcastReceiver receiver;
    static {
        TYPE_EXTRA_INTENT = new Intent("TYPE_EXTRA");
    }
}
