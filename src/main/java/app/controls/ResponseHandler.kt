/*
 * Listens for a JSON array response and, when it holds at least one entry, builds a FirmwareUpdate
 * from the first entry and advances the service's connection step to nextStep.
 */
package app.controls

import android.app.DownloadManager
import com.android.volley.Response
import com.zalrivo.flyingapp.ServiceBLE
import org.json.JSONArray

class ResponseHandler(private val nextStep: Int, private val target: Any) : Response.Listener<JSONArray> {
    override fun onResponse(result: JSONArray?) {
        val service = target as ServiceBLE
        val answer = result as JSONArray
        // An empty array leaves connectionStep unchanged, so no FirmwareUpdate is built.
        if (answer.length() > 0) {
            DebugLog.log("confirmé")
            service.firmwareServer = FirmwareUpdate(
                answer.getJSONObject(0),
                service.getSystemService("download") as DownloadManager,
                service.getExternalFilesDir("")
            )
            service.connectionStep = nextStep
        }
    }
}
