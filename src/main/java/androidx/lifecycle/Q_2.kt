package androidx.lifecycle

import android.bluetooth.BluetoothManager

import com.zalrivo.flyingapp.ActivityListeOiseau
import com.zalrivo.flyingapp.ActivityMain

import kotlin.jvm.internal.Lambda

// One callback class shared by several call sites; `a` selects the body, `b` is its captured value.
class Q_2(
    val a: Int, val b: Any?,
) : Lambda<Any?>(0), () -> Any? {
    /**
     * Dispatches on `a`. Every branch casts `b` to the type that branch expects, so a mismatched
     * pair throws ClassCastException here.
     */
    override fun invoke(): Any? {
        when (a) {
            3 -> {
                val oiseau = b as ActivityListeOiseau
                // autoConnect is cleared before refreshList().
                oiseau.getBleService().autoConnect = false
                oiseau.refreshList()
                return Unit
            }

            4 -> {
                // BluetoothManager.getAdapter() returns null on devices without Bluetooth, so
                // callers may receive null.
                val act = (b as ActivityMain).getSystemService("bluetooth") as BluetoothManager
                return act.adapter
            }

            5 -> {
                return b
            }

            else -> {
                return Unit
            }
        }
    }
}
