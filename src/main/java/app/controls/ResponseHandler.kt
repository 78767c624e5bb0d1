package app.controls

import android.app.DownloadManager
import com.android.volley.Response
import com.zalrivo.flyingapp.ServiceBLE
import org.json.JSONArray

class ResponseHandler(private val position: Int, private val target: Any) : Response.Listener<JSONArray> {
    override fun onResponse(result: JSONArray?) {
        val service = target as ServiceBLE
        val data = result as JSONArray
        if (data.length() > 0) {
            val device = AppContext.audioManager
            DebugLog.log("confirmé")
            service.firmwareServer = FirmwareUpdate(
                data.getJSONObject(0),
                service.getSystemService("download") as DownloadManager,
                service.getExternalFilesDir("")
            )
            service.connectionStep = position
        }
    }
}
