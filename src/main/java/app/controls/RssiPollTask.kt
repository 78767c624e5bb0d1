/*
 * Runs one periodic job per timer tick, chosen by kind: kind 0 watches for pinned lock-task mode,
 * kind 1 drives a Bluetooth LE connection sequence and then streams joystick data, and any other
 * kind manages scan results. The connection sequence is a step machine kept in the service's
 * connectionStep. Each tick runs the branch for the current step, which usually installs a
 * callback on the service, starts a GATT operation, calls scheduleStepTimeout and moves to a
 * waiting step. Waiting steps do nothing here, so progress depends on other code setting
 * connectionStep later. Once linkReady is set, every tick also polls RSSI and writes the joystick
 * bytes.
 */
package app.controls

import android.app.ActivityManager
import android.app.KeyguardManager
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattDescriptor
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.SystemClock
import androidx.core.content.res.ResourcesCompat
import app.timing.ValueCallback
import com.zalrivo.flyingapp.FragmentBoutonVerrouillage
import com.zalrivo.flyingapp.R
import com.zalrivo.flyingapp.ServiceBLE
import java.security.SecureRandom
import java.util.TimerTask
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlin.jvm.internal.Ref

/**
 * owner and extra are untyped and cast per kind: kind 0 needs an ActivityManager and a
 * FragmentBoutonVerrouillage, kind 1 a ServiceBLE and a BluetoothGatt, other kinds a ServiceBLE
 * and, in scan modes 0 and 2, a Ref.LongRef; a wrong pairing fails with ClassCastException.
 */
internal class RssiPollTask(
    private val owner: Any?,
    private val kind: Int,
    private val extra: Any?
) : TimerTask() {

    override fun run() {
    when (kind) {
        0 -> {
            val manager = owner as ActivityManager
            // Once the task is pinned the button gets the triangle_heure drawable and the task
            // cancels itself, so the check stops after the first success.
            if (manager.getLockTaskModeState() == ActivityManager.LOCK_TASK_MODE_PINNED) {
                val binding = extra as FragmentBoutonVerrouillage
                binding.mButtonVerrouillage.background = ResourcesCompat.getDrawable(binding.resources, R.drawable.triangle_heure, null)
                this.cancel()
            }
        }
        1 -> {
            val service = owner as ServiceBLE
            // While disconnected neither the step machine nor the link work runs, but
            // commandInterval below is still updated.
            if (service.connected) {
                when (service.connectionStep) {
                    0 -> {
                        // Step 0 only moves to 1, so the first GATT read waits one extra tick.
                        service.connectionStep = 1
                    }
                    1 -> {
                        // The callback is installed and the step moved to 2 before the read is
                        // issued, so both are already in place whenever the read completes.
                        service.onBatteryRead = BleCharacteristicTask(service, 5)
                        service.connectionStep = 2
                        service.scheduleStepTimeout(1, 9000)
                        val gatt = extra as BluetoothGatt
                        gatt.readCharacteristic(service.batteryCharacteristic)
                    }
                    // Waiting steps such as 2, 11, 21, 31, 36, 40, 51 and 101 do nothing in this
                    // task; connectionStep must be moved on elsewhere.
                    2 -> {
                    }
                    5 -> {
                        val gatt = extra as BluetoothGatt
                        // Clears the timeout armed at step 1, reads RSSI once and jumps to 10.
                        service.cancelStepTimeout()
                        gatt.readRemoteRssi()
                        service.connectionStep = 10
                    }
                    10 -> {
                        // The !! throws NullPointerException if the battery characteristic was
                        // never set.
                        val char = service.batteryCharacteristic!!
                        service.enableNotifications(char)
                        service.onBatteryNotifyEnabled = BleCharacteristicTask(service, 6)
                        service.connectionStep = 11
                        service.scheduleStepTimeout(10, 9000)
                    }
                    11 -> {
                    }
                    15 -> {
                        service.onBatteryChanged = BleCharacteristicTask(service, 7)
                        val model = service.birdType
                        // ordinal + 1 equals 2 only for ordinal 1, so only that bird type goes on
                        // to reply-notification setup at step 20; every other type skips to 1000.
                        when (model.ordinal + 1) {
                            2 -> service.connectionStep = 20
                            else -> service.connectionStep = 1000
                        }
                    }
                    20 -> {
                        val char = service.replyCharacteristic!!
                        service.enableNotifications(char)
                        service.onReplyNotifyEnabled = BleCharacteristicTask(service, 8)
                        service.scheduleStepTimeout(20, 9000)
                        service.connectionStep = 21
                    }
                    21 -> {
                    }
                    23 -> {
                        service.cancelStepTimeout()
                        // Reply setup ends here and the sequence continues with the settings frame
                        // at step 100.
                        service.connectionStep = 100
                    }
                    30 -> {
                        // Sends mode byte -5 with ValueCallback(3, service); step 31 then waits
                        // until something moves it to 32.
                        service.sendModeCommand((-5).toByte(), ValueCallback(3, service), true, false)
                        service.connectionStep = 31
                        service.scheduleStepTimeout(30, 1020)
                        DebugLog.log("caracteristiqueReglages")
                    }
                    31 -> {
                    }
                    32 -> {
                        service.cancelStepTimeout()
                        service.connectionStep = 35
                    }
                    35 -> {
                        // AES key material (placeholder values)
                        val keyParts = longArrayOf(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L)
                        // the two digits of the key index select the shift applied to the key parts
                        val code = service.authKeyIndex
                        // authKeyIndex is split into decimal digits: 39 gives lowDigit 9 and
                        // highDigit 3.
                        val lowDigit = code % 10
                        val highDigit = (code - lowDigit) / 10
                        // Digits 8 and 9 are clamped, low to 5 and high to 7, so each index is
                        // 0..7 and each shift 0..28 bits in steps of 4; with 39, lowShift is 20
                        // and highShift 12.
                        val lowIndex = if (lowDigit >= 8) 5 else lowDigit
                        val highIndex = if (highDigit >= 8) 7 else highDigit
                        val lowShift = lowIndex * 4
                        val highShift = highIndex * 4
                        // Each word is the low 32 bits of one part shifted right plus another
                        // shifted left by 32 minus the shift; with shift 0 the second part lands
                        // entirely above bit 31, so toInt keeps only the first part.
                        val word0 = ((keyParts[0] ushr lowShift) + (keyParts[2] shl (32 - lowShift))).toInt()
                        val word1 = ((keyParts[6] ushr highShift) + (keyParts[7] shl (32 - highShift))).toInt()
                        val word2 = ((keyParts[1] ushr lowShift) + (keyParts[3] shl (32 - lowShift))).toInt()
                        val word3 = ((keyParts[5] ushr highShift) + (keyParts[4] shl (32 - highShift))).toInt()
                        // The four words are laid out big-endian, most significant byte first,
                        // giving a 16-byte AES-128 key.
                        val keyBytes = byteArrayOf(
                            (word0 ushr 24).toByte(),
                            (word0 ushr 16).toByte(),
                            (word0 ushr 8).toByte(),
                            word0.toByte(),
                            (word1 ushr 24).toByte(),
                            (word1 ushr 16).toByte(),
                            (word1 ushr 8).toByte(),
                            word1.toByte(),
                            (word2 ushr 24).toByte(),
                            (word2 ushr 16).toByte(),
                            (word2 ushr 8).toByte(),
                            word2.toByte(),
                            (word3 ushr 24).toByte(),
                            (word3 ushr 16).toByte(),
                            (word3 ushr 8).toByte(),
                            word3.toByte()
                        )
                        val spec = SecretKeySpec(keyBytes, "AES")
                        // ECB without padding accepts only whole 16-byte blocks, so the 16-byte
                        // challenge encrypts to exactly one block.
                        val cipher = Cipher.getInstance("AES/ECB/NOPADDING")
                        cipher.init(Cipher.ENCRYPT_MODE, spec)
                        val challenge = ByteArray(16)
                        SecureRandom().nextBytes(challenge)
                        val encrypted = cipher.doFinal(challenge)
                        service.pendingAction = BleCharacteristicTask(service, 10)
                        // The command is 17 bytes: the marker -4 followed by the ciphertext.
                        val command = byteArrayOf(-4) + encrypted
                        // reply expected from the bird: -3 followed by the plain challenge
                        val expectedReply = Ref.ObjectRef<ByteArray>()
                        expectedReply.element = byteArrayOf(-3) + challenge
                        // The expected reply travels inside the ObjectRef to ControlActionTask,
                        // and both callbacks are set before the write so they are ready when it
                        // completes.
                        service.onCommandWritten = ControlActionTask(service, 4, expectedReply)
                        val charToWrite = service.commandCharacteristic!!
                        service.writeCharacteristic(charToWrite, command)
                        service.connectionStep = 36
                        service.scheduleStepTimeout(35, 999)
                    }
                    36 -> {
                    }
                    37 -> {
                        service.cancelStepTimeout()
                        // Step 37 announces successful authentication, then the sequence reads the
                        // version at step 50.
                        service.broadcastIntent.putExtra("TYPE_EXTRA", "AUTHENTIFICATION_CONFIRMEE")
                        service.sendBroadcast(service.broadcastIntent)
                        service.connectionStep = 50
                    }
                    39 -> {
                        // Both branches fetch the firmware list; only the second number passed to
                        // scheduleStepTimeout differs, 1020 for XFLY_OTA and 30 otherwise.
                        if (service.birdType == BirdType.XFLY_OTA) {
                            ServiceBLE.fetchFirmwareList(service)
                            service.scheduleStepTimeout(39, 1020)
                        } else {
                            ServiceBLE.fetchFirmwareList(service)
                            service.scheduleStepTimeout(39, 30)
                        }
                        service.connectionStep = 40
                    }
                    40 -> {
                    }
                    41 -> {
                        service.cancelStepTimeout()
                        // After the firmware list, XFLY_OTA goes to indication setup at 900 and
                        // other types to the mode command at 30.
                        if (service.birdType == BirdType.XFLY_OTA) {
                            service.connectionStep = 900
                        } else {
                            service.connectionStep = 30
                        }
                    }
                    50 -> {
                        val onVersionRead = BleCharacteristicTask(service, 11)
                        // Sends mode byte -95 through a BleValueHandler that wraps the
                        // BleCharacteristicTask created above.
                        service.sendModeCommand((-95).toByte(), BleValueHandler(service, 1, onVersionRead), true, true)
                        service.scheduleStepTimeout(50, 999)
                        service.connectionStep = 51
                    }
                    51 -> {
                    }
                    52 -> {
                        // Step 52 leads to 999, which announces the finished connection.
                        service.connectionStep = 999
                        service.cancelStepTimeout()
                    }
                    100 -> {
                        // All four handles open the same "assistances" file, so they read one set
                        // of preferences.
                        val prefsVolDroit = service.getSharedPreferences("assistances",Context.MODE_PRIVATE)
                        val prefsForceVolDroit = service.getSharedPreferences("assistances",Context.MODE_PRIVATE)
                        val prefsAntichute = service.getSharedPreferences("assistances",Context.MODE_PRIVATE)
                        val prefsForceAntichute = service.getSharedPreferences("assistances",Context.MODE_PRIVATE)
                        // Frame layout: -7, 4, then four tag/value pairs, 81 for
                        // activation_vol_droit as 1 or 0, 86 for force_vol_droit, 82 for
                        // activation_antichute, 83 for force_antichute; defaults are true, 40,
                        // true and 50, and toByte keeps the low 8 bits, so a stored 200 is sent as
                        // -56.
                        val settingsFrame = byteArrayOf(
                            -7,
                            4,
                            81,
                            if (prefsVolDroit.getBoolean("activation_vol_droit", true)) 1.toByte() else 0.toByte(),
                            86,
                            prefsForceVolDroit.getInt("force_vol_droit",40).toByte(),
                            82,
                            if (prefsAntichute.getBoolean("activation_antichute",true)) 1.toByte() else  0.toByte(),
                            83,
                            prefsForceAntichute.getInt("force_antichute",50).toByte()
                        )
                        service.onCommandWritten = BleCharacteristicTask(service, 9)
                        val charToWrite = service.commandCharacteristic!!
                        service.writeCharacteristic(charToWrite, settingsFrame)
                        service.connectionStep = 101
                        service.scheduleStepTimeout(100, 1020)
                    }
                    101 -> {
                    }
                    102 -> {
                        service.cancelStepTimeout()
                        service.connectionStep = 1000
                    }
                    900 -> {
                        // Indications are turned on by writing ENABLE_INDICATION_VALUE to the
                        // standard Client Characteristic Configuration descriptor 0x2902; this
                        // step never changes connectionStep, so it repeats every tick until other
                        // code moves it.
                        service.onOtaIndicationEnabled = BleCharacteristicTask(service, 12)
                        val indicationCharacteristic = service.otaIndicationCharacteristic!!
                        val gatt = service.bluetoothGatt!!
                        gatt.setCharacteristicNotification(indicationCharacteristic, true)
                        val uuid = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB")
                        val desc = indicationCharacteristic.getDescriptor(uuid)
                        desc.value = BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                        val descriptorGatt = service.bluetoothGatt!!
                        descriptorGatt.writeDescriptor(desc)
                    }
                    9000 -> {
                        // Logs the error, clears the pending timeout and disconnects.
                        DebugLog.error("ERREUR")
                        service.cancelStepTimeout()
                        service.disconnect()
                    }
                    999 -> {
                        // Announces the end of the connection, calls onConnectionFinished and
                        // moves to 1020, which has no branch here, so only the link work below
                        // keeps running.
                        service.broadcastIntent.putExtra("TYPE_EXTRA", "CONNEXION_TERMINEE")
                        service.sendBroadcast(service.broadcastIntent)
                        service.onConnectionFinished()
                        service.connectionStep = 1020
                    }
                    1000 -> {
                        // Registers a non-exported BleReceiver for the "TYPE_EXTRA" action,
                        // keeping it both in connectionReceiver and in the receivers list.
                        service.cancelStepTimeout()
                        val filter = IntentFilter("TYPE_EXTRA")
                        val receiver = BleReceiver(service, 0)
                        service.connectionReceiver = receiver
                        service.receivers.add(receiver)
                        service.registerReceiver(service.connectionReceiver as BroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
                        // Ordinal 0 goes to 1010 and announces completion at once; ordinals 1 and
                        // 2 go to the firmware check at 39.
                        when (service.birdType.ordinal) {
                            0 -> {
                                service.connectionStep = 1010
                                service.broadcastIntent.putExtra("TYPE_EXTRA", "CONNEXION_TERMINEE")
                                service.sendBroadcast(service.broadcastIntent)
                            }
                            1 -> {
                                service.connectionStep = 39
                            }
                            2 -> {
                                service.connectionStep = 39
                            }
                        }
                        // Because linkReady is set before the check below, RSSI polling and
                        // joystick writes start in this same tick.
                        service.linkReady = true
                    }
                }
                if (service.linkReady) {
                    // The counter is 1 right after a read and gains 1 per tick, so it passes 10
                    // again on the eleventh tick: one RSSI read every 11 ticks.
                    if (service.ticksSinceRssiRead > 10) {
                        (extra as BluetoothGatt).readRemoteRssi()
                        service.ticksSinceRssiRead = 0
                    }
                    service.ticksSinceRssiRead += 1
                    // XFLY_OTA birds get no joystick writes.
                    if (service.birdType != BirdType.XFLY_OTA) {
                        val keyguard = service.getSystemService("keyguard") as KeyguardManager
                        // The lock and emergency-stop overrides are applied before the write, so
                        // this tick's frame already carries them.
                        if (keyguard.isDeviceLocked) {
                            service.setSecondAxisPercent(0)
                        }
                        if (service.emergencyStop) {
                            service.setAxes(0.toByte(), (-1).toByte())
                        }
                        val char = service.joystickCharacteristic!!
                        val data = service.joystickBytes
                        service.writeCharacteristic(char, data)
                    }
                }
            }
            // Devices above API 30 get an 80 ms interval and older ones 150 ms; this runs on every
            // kind-1 tick, connected or not.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                service.commandInterval = 80L
            } else {
                service.commandInterval = 150L
            }
        }
        else -> {
            val service = owner as ServiceBLE
            val intent = service.broadcastIntent
            val scans = service.scanResults
            when (service.scanMode) {
                0 -> {
                    (extra as Ref.LongRef).element = 0L
                    // With autoConnect on and exactly one result, the service connects straight
                    // away; otherwise results are pruned and reported.
                    if (service.autoConnect && scans.size == 1) {
                        val address = scans[0].device.address
                        service.connectByAddress(address)
                    } else if (scans.isNotEmpty()) {
                        val now = SystemClock.elapsedRealtimeNanos()
                        // 3000000000 ns is 3 s; timestampNanos and elapsedRealtimeNanos share the
                        // since-boot clock, and the broadcast is sent only when something was
                        // removed.
                        if (scans.removeIf { now - it.timestampNanos > 3000000000L }) {
                            intent.putExtra("TYPE_EXTRA", "NOUVEL_OISEAU_DETECTE")
                            service.sendBroadcast(intent)
                        }
                        // Checked after pruning, so only results from the last 3 s count.
                        if (scans.size > 1) {
                            intent.putExtra("TYPE_EXTRA", "CONNEXION_MULTIPLE")
                            service.sendBroadcast(intent)
                        }
                    }
                }
                2 -> {
                    if (!service.connected) {
                        val fastScanTime = extra as Ref.LongRef
                        // scanPeriod is added each tick: with 1000 the counter is 7000 after seven
                        // ticks, which is not above 7000, and the switch happens on the eighth.
                        fastScanTime.element += service.scanPeriod
                        // iterate over a copy, stale results are removed from the list
                        for (result in scans.toList()) {
                            val newTime = SystemClock.elapsedRealtimeNanos()
                            DebugLog.log((newTime - result.timestampNanos).toString())
                            if (newTime - result.timestampNanos > 3000000000L) {
                                scans.remove(result)
                            } else if (result.device.address == service.lastAddress || (result.device.address == service.otaAddress && result.device.name == "XFLY" && result.device.uuids == null)) {
                                service.stopScan()
                                val address = result.device.address
                                service.connectByAddress(address)
                            }
                        }
                        if (fastScanTime.element > 7000L) {
                            // Fast scanning gives up: the scan restarts in normal mode and mode 0
                            // takes over.
                            service.stopScan()
                            fastScanTime.element = 0L
                            service.setFastScan(false)
                            service.startScan()
                            service.scanMode = 0
                        }
                    } else {
                        // Already connected, so mode 2 just stops scanning.
                        service.stopScan()
                    }
                }
            }
            // Sent on every tick for these kinds whatever the mode; modes other than 0 and 2 do
            // only this.
            intent.putExtra("TYPE_EXTRA", "IS_SCANNING")
            service.sendBroadcast(intent)
        }
    }
    }
}
