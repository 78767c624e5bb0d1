package app.controls

import android.app.DownloadManager
import android.view.View
import com.zalrivo.flyingapp.ServiceBLE
import com.google.android.material.sidesheet.SideSheetBehavior
import logging.DebugLog
import org.json.JSONArray
import R.B_2
import y0.o_2

class ResponseHandler(private val position: Int, private val target: Any) : o_2, B_2 {
    override fun a(result: Any?) {
        val service = target as ServiceBLE
        val data = result as JSONArray
        if (data.length() > 0) {
            val device = AppContext.audioManager
            DebugLog.log("confirmé")
            service.firmwareServer = DownloadJob(
                data.getJSONObject(0),
                service.getSystemService("download") as DownloadManager,
                service.getExternalFilesDir("")
            )
            service.birdModelCode = position
        }
    }

    override fun i(view: View): Boolean {
        (target as SideSheetBehavior<*>).v(position)
        return true
    }
}
