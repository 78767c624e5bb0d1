/*
 * ServiceConnectionHandler receives the bound BLE service and hands it to its activity, and tag
 * chooses how. Tag 0 casts the activity to ActivityMain, starts a scan when the service is neither
 * connected nor scanning, stores the service and asks it to broadcast its state, then wires the
 * connect button. Any other tag does the same for an AppContext activity, then sets autoConnect
 * and invokes the activity's callback. On disconnect, both branches only check that the name is
 * non-null.
 */
package app.controls;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.zalrivo.flyingapp.ActivityMain;
import com.zalrivo.flyingapp.ServiceBLE;
import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceConnectionHandler implements ServiceConnection {
    public final int tag;
    /**
     * The activity is cast to ActivityMain or AppContext depending on tag, so a mismatched pair
     * throws ClassCastException when the service connects.
     */
    public final AppCompatActivity activity;

    public ServiceConnectionHandler(AppCompatActivity activity, int tag) {
        this.tag = tag;
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        AppCompatActivity activity = this.activity;
        switch (this.tag) {
            case 0:
                Intrinsics.checkNotNullParameter(componentName, "className");
                Intrinsics.checkNotNullParameter(iBinder, "service");
                ActivityMain activityMain = (ActivityMain) activity;
                // The binder must be a ServiceBinder, or the cast throws ClassCastException.
                ServiceBLE service = ((ServiceBinder) iBinder).service;
                // A scan starts only when the service is both not connected and not scanning. For
                // example, a service already scanning is left as is.
                if (!service.connected && !service.scanning) {
                    service.startScan();
                }
                activityMain.serviceBle = service;
                DebugLog.log("OK");
                ServiceBLE serviceBLE = activityMain.serviceBle;
                if (serviceBLE != null) {
                    serviceBLE.broadcastState();
                    // The connect button listener is attached only after the service is stored, so
                    // it receives code 7 and an activity whose serviceBle is set.
                    activityMain.getButtonConnect().setOnClickListener(new ButtonClickListener(activityMain, 7));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mServiceBLE");
                    throw null;
                }
            default:
                Intrinsics.checkNotNullParameter(componentName, "className");
                Intrinsics.checkNotNullParameter(iBinder, "service");
                ServiceBLE boundService = ((ServiceBinder) iBinder).service;
                // Unlike tag 0, this branch reads the service back through getBleService() after
                // storing it.
                AppContext baseFlyingActivity = (AppContext) activity;
                if (!boundService.connected && !boundService.scanning) {
                    boundService.startScan();
                }
                baseFlyingActivity.bleService = boundService;
                DebugLog.log("OK");
                // The condition is checked a second time on the stored service, after the earlier
                // check on the bound one.
                if (!baseFlyingActivity.getBleService().connected && !baseFlyingActivity.getBleService().scanning) {
                    baseFlyingActivity.getBleService().startScan();
                }
                baseFlyingActivity.getBleService().broadcastState();
                // autoConnect is set after broadcastState() has been called.
                baseFlyingActivity.getBleService().autoConnect = true;
                // The activity's callback runs last, once the service is stored and configured.
                baseFlyingActivity.callback.invoke();
                return;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        // Both branches do the same thing: a null name throws NullPointerException, and no state
        // changes.
        switch (this.tag) {
            case 0:
                Intrinsics.checkNotNullParameter(componentName, "arg0");
                return;
            default:
                Intrinsics.checkNotNullParameter(componentName, "arg0");
                return;
        }
    }
}
