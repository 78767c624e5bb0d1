package app.controls;

import android.content.BroadcastReceiver;
import android.content.Intent;

import properties.Engine;
import reflection.DelegatedProperty;
import runtime.KotlinReflection;
import runtime.StaticPropertyRef;

/**
 * Shared static state. TYPE_EXTRA_INTENT is a single instance, so extras put on it stay until
 * overwritten and are seen by every later sender.
 */
public abstract class ControllerBroadcasts {
    public static final DelegatedProperty[] PROPERTIES;
    public static final Intent TYPE_EXTRA_INTENT;
    public static final Engine store;
    public static BroadcastReceiver receiver;
    static {
        final StaticPropertyRef j = new StaticPropertyRef(ControllerBroadcasts.class, "attached", "getAttached()Z", 1);
        KotlinReflection.factory.getClass();
        PROPERTIES = new DelegatedProperty[]{j};
        TYPE_EXTRA_INTENT = new Intent("TYPE_EXTRA");
        store = new Engine();
    }
}
