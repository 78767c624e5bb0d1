/*
 * Performs one step of a Bluetooth LE exchange for a service object, chosen by an integer id.
 * invoke returns the scanner or the adapter for ids 1 and 2, and runs execute for every other id.
 * execute reads characteristic values cached on the service and appends flight samples to a CSV
 * file. It also broadcasts the battery level, writes a command, and moves connectionStep and the
 * SequenceStep fields forward. All state lives on the service, so fields such as csvFile and the
 * characteristics must be set before the matching task runs.
 */
package app.controls

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothManager
import android.content.Context
import com.zalrivo.flyingapp.ServiceBLE
import java.io.FileOutputStream
import java.nio.ByteBuffer
import kotlin.math.pow

/**
 * Task run by [ServiceBLE]; [taskId] selects the step to perform.
 * Ids 1 and 2 return the LE scanner and the Bluetooth adapter, all others return Unit.
 */
class BleCharacteristicTask(val service: ServiceBLE, val taskId: Int) : () -> Any? {

    /**
     * Runs the branch for taskId and returns nothing. Ids 13 to 17 and any unlisted id send the
     * xfly query again, and all but 14 log an error first; that includes 1 and 2 if execute is
     * called directly.
     */
    fun execute() {
        when (taskId) {
            0 -> {
                // The flight data value needs at least six bytes. Each pair is read big-endian,
                // the ByteBuffer default, so bytes 0x01, 0x02 give 258.
                val first: Short =
                    ByteBuffer.wrap(byteArrayOf(service.flightDataCharacteristic!!.value[0], service.flightDataCharacteristic!!.value[1])).short
                val second: Short =
                    ByteBuffer.wrap(byteArrayOf(service.flightDataCharacteristic!!.value[2], service.flightDataCharacteristic!!.value[3])).short
                val third: Short =
                    ByteBuffer.wrap(byteArrayOf(service.flightDataCharacteristic!!.value[4], service.flightDataCharacteristic!!.value[5])).short
                // The first value is an unsigned 16-bit number
                var firstUnsigned = first.toInt()
                // 2^16 is 65536, so a raw -32768 (bytes 0x80, 0x00) becomes 32768; the result
                // stays in 0..65535.
                if (firstUnsigned < 0) firstUnsigned += (2f.pow(16)).toInt()
                // Appends one line per call. The first value is divided by 1000 (65535 is written
                // as 65.535), while second and third stay signed.
                FileOutputStream(service.csvFile!!, true).use { it.write(("${firstUnsigned / 1000.0}\t${second}\t${third}\n").toByteArray()) }
            }

            3 -> {
                DebugLog.log("setOnCaracteristiqueDonneesDescriptorWrite")
                val data = byteArrayOf(
                    0xf9.toByte(),
                    0x02,
                    0x21,
                    0x00,
                    0xe0.toByte(),
                    0x01,
                    0x20,
                    0x01
                )
                // The pending action holds the same bytes and is stored on the service before the
                // write is started.
                service.pendingAction = BleWriteRequest(service, data, 0)
                service.writeCharacteristic(service.commandCharacteristic!!, data)
                service.onFlightDataNotifyEnabled = SequenceStep.STEP_5
            }
            5 -> {
                // Reads the first byte as an unsigned level from 0 to 255. The shared
                // broadcastIntent is reused, so these extras overwrite earlier ones.
                service.battery = service.batteryCharacteristic!!.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0)
                service.broadcastIntent.putExtra("TYPE_EXTRA", "UPDATE_BATTERIE")
                service.broadcastIntent.putExtra("BATTERIE", service.battery.toString())
                service.sendBroadcast(service.broadcastIntent)
                // Moves connectionStep to 5 only when it is exactly 2. Task 7 does the same read
                // and broadcast without touching the step.
                if (service.connectionStep == 2) service.connectionStep = 5
            }
            6 -> {
                service.connectionStep = 15
                service.cancelStepTimeout()
                service.onBatteryNotifyEnabled = SequenceStep.STEP_9
            }
            7 -> {
                service.battery =
                    service.batteryCharacteristic!!.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0)
                service.broadcastIntent.putExtra("TYPE_EXTRA", "UPDATE_BATTERIE")
                service.broadcastIntent.putExtra("BATTERIE", service.battery.toString())
                service.sendBroadcast(service.broadcastIntent)
            }
            8 -> service.connectionStep = 23
            9 -> {
                service.connectionStep = 102
                service.onCommandWritten = SequenceStep.STEP_10
            }
            10 -> {
                // Only a reply whose first byte is 0xfa advances to step 37 and queues step 11.
                // Any other reply leaves the state unchanged, and an empty value throws.
                if (service.replyCharacteristic!!.value[0] == 0xfa.toByte()) {
                    service.connectionStep = 37
                    service.pendingAction = SequenceStep.STEP_11
                }
            }
            11 -> {
                DebugLog.log("N° FW LU sur oieau ${service.firmwareVersion}")
                service.connectionStep = 52
            }

            12 -> {
                DebugLog.log("REDEMARRAGE_CONFIRME")
                // TYPE_EXTRA is replaced between the two sends, so the two broadcasts from the one
                // intent carry different types.
                service.broadcastIntent.putExtra("TYPE_EXTRA", "REDEMARRAGE_CONFIRME")
                service.sendBroadcast(service.broadcastIntent)
                service.connectionStep = 2010
                service.broadcastIntent.putExtra("TYPE_EXTRA", "CONNEXION_TERMINEE")
                service.sendBroadcast(service.broadcastIntent)
            }

            14 -> service.sendXflyQuery()
            13, 15, 16, 17 -> {
                DebugLog.logError("ERREUR")
                service.sendXflyQuery()
            }

            4 -> {
                service.loggingActive = false
                // From now on, task 0 throws on csvFile!! until a new file is set.
                service.csvFile = null
                service.onFlightDataChanged = SequenceStep.STEP_6
            }

            else -> {
                DebugLog.logError("ERREUR")
                service.sendXflyQuery()
            }
        }
    }

    /**
     * Ids 1 and 2 only look up Bluetooth objects and never run execute. Every other id runs
     * execute, so the result is Unit.
     */
    override fun invoke(): Any? = when(taskId) {
        1 -> service.adapterProvider.value.bluetoothLeScanner
        2 -> (service.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        else -> execute()
    }
}
