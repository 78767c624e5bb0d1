/*
 * A zero-argument callback whose work depends on kind. Kind 3 clears autoConnect on the target's
 * BLE service and calls its refreshList. Kind 4 returns the Bluetooth adapter from the target
 * activity's system service. Kind 5 hands back target itself.
 */
package app.controls

import android.bluetooth.BluetoothManager
import android.content.Context

import com.zalrivo.flyingapp.ActivityListeOiseau
import com.zalrivo.flyingapp.ActivityMain

import kotlin.jvm.internal.Lambda

// One callback class shared by several call sites; `kind` selects the body, `target` is its captured value.
class ActivityFunction(
    val kind: Int, val target: Any?,
) : Lambda<Any?>(0), () -> Any? {
    /**
     * Dispatches on `kind`. Every branch casts `target` to the type that branch expects, so a mismatched
     * pair throws ClassCastException here.
     */
    override fun invoke(): Any? {
        when (kind) {
            3 -> {
                val oiseau = target as ActivityListeOiseau
                // autoConnect is cleared before refreshList().
                oiseau.getBleService().autoConnect = false
                oiseau.refreshList()
                return Unit
            }

            4 -> {
                // BluetoothManager.getAdapter() returns null on devices without Bluetooth, so
                // callers may receive null.
                val manager = (target as ActivityMain).getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
                return manager.adapter
            }

            5 -> {
                // Nothing is cast here, so any target, including null, comes back unchanged.
                return target
            }

            else -> {
                // Every kind other than 3, 4 and 5 lands here without reading target, so no cast
                // can fail.
                return Unit
            }
        }
    }
}
