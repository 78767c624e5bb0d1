/*
 * Handles a dialog button by checking the active network: only when one is connected does it ask
 * the activity for its guide config and mark it ready, and the dialog is dismissed either way.
 */
package app.controls

import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.zalrivo.flyingapp.ActivityGuide

internal class NetworkRetryListener(
    private val activity: ActivityGuide
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.run {
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
            if (networkInfo != null && networkInfo.isConnected) {
                requestGuideConfig()
                isReady = true
            }
        }
        dialog.dismiss()
    }
}
