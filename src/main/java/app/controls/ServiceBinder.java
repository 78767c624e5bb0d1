/*
 * A Binder that carries a ServiceBLE instance, giving a client bound in the same process direct
 * access to the service object.
 */
package app.controls;

import android.os.Binder;

import com.zalrivo.flyingapp.ServiceBLE;

public final class ServiceBinder extends Binder {
    public final ServiceBLE service;

    public ServiceBinder(ServiceBLE ble) {
        this.service = ble;
    }

    @Override
    public final String toString() {
        // An empty description regardless of state.
        return "";
    }
}
