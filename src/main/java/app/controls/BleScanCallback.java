/*
 * Keeps the service's list of BLE scan results at one entry per device address. A later result
 * from a known address replaces that entry in place without further notice. A first result from an
 * address is logged, announced with a NOUVEL_OISEAU_DETECTE broadcast and then appended.
 */
package app.controls;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Intent;

import com.zalrivo.flyingapp.ServiceBLE;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class BleScanCallback extends ScanCallback {
    public final ServiceBLE service;

    public BleScanCallback(ServiceBLE serviceBLE) {
        this.service = serviceBLE;
    }

    @Override
    public final void onScanFailed(int errorCode) {
        // Only a log line is written; the error code is not kept and no retry is started.
        DebugLog.log("fail");
    }

    @Override
    public final void onScanResult(int callbackType, ScanResult scanResult) {
        Intrinsics.checkNotNullParameter(scanResult, "result");
        ServiceBLE serviceBLE = this.service;
        ArrayList<ScanResult> results = serviceBLE.scanResults;
        boolean found = false;
        Iterator<ScanResult> iterator = results.iterator();
        int index = 0;
        // Look for an earlier result from the same device
        while (iterator.hasNext()) {
            if (Intrinsics.areEqual(iterator.next().getDevice().getAddress(), scanResult.getDevice().getAddress())) {
                found = true;
                break;
            }
            ++index;
        }
        // Without a match the counter ends at the list size, so it is reset to -1 to mean not
        // found.
        index = found ? index : -1;
        results = serviceBLE.scanResults;
        if (index != -1) {
            // Replacing in place keeps the device's position in the list and stores its newest
            // result and timestamp.
            results.set(index, scanResult);
            return;
        }
        DebugLog.log(scanResult.getDevice().getAddress() + " " + scanResult.getTimestampNanos());
        Intent intent = serviceBLE.broadcastIntent;
        intent.putExtra("TYPE_EXTRA", "NOUVEL_OISEAU_DETECTE");
        // The broadcast goes out before the new result is appended to the list.
        serviceBLE.sendBroadcast(intent);
        results.add(scanResult);
    }
}
