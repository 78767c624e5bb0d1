/*
 * Holds static objects shared across the app: a notNull delegate store, a property reference named
 * attached, an Intent with action TYPE_EXTRA, and a receiver slot that any code may assign.
 */
package app.controls;

import android.content.BroadcastReceiver;
import android.content.Intent;

import kotlin.jvm.internal.MutablePropertyReference0Impl;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public abstract class ControllerBroadcasts {
    public static final KProperty[] PROPERTIES;
    public static final Intent TYPE_EXTRA_INTENT;
    public static final ReadWriteProperty store;
    public static BroadcastReceiver receiver;
    static {
        final MutablePropertyReference0Impl attachedProperty = new MutablePropertyReference0Impl(ControllerBroadcasts.class, "attached", "getAttached()Z", 1);
        PROPERTIES = new KProperty[]{attachedProperty};
        TYPE_EXTRA_INTENT = new Intent("TYPE_EXTRA");
        // Reading store before anything has been set throws IllegalStateException.
        store = Delegates.INSTANCE.notNull();
    }
}
