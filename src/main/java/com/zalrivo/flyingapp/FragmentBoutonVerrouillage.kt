/*
 * Shows a lock button and wires it on each resume to a ClickActionListener that receives the
 * system ActivityManager and this fragment. The icon shows the lock task state read when the view
 * is created and is not refreshed on resume here. lockTimer is cancelled whenever the fragment
 * pauses.
 */
package com.zalrivo.flyingapp

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.core.content.res.ResourcesCompat
import app.controls.ClickActionListener
import app.controls.ReceiverFragment
import java.util.Timer

class FragmentBoutonVerrouillage : ReceiverFragment() {
    lateinit var mButtonVerrouillage: ImageButton
    @JvmField
    var lockTimer = Timer()

    companion object {
        const val ZERO_VALUE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.verrouillage_infos_layout, container, false)
        // The cast throws when the fragment has no context, because null cannot become
        // ActivityManager.
        val lockTaskManager =
            context?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        mButtonVerrouillage = view.findViewById(R.id.bouton_verrouillage)
        // The icon reflects whether lock task mode is currently active.
        if (lockTaskManager.lockTaskModeState == ActivityManager.LOCK_TASK_MODE_NONE) {
            mButtonVerrouillage.background =
                ResourcesCompat.getDrawable(resources, R.drawable.unlock_icone, null)
        } else {
            mButtonVerrouillage.background =
                ResourcesCompat.getDrawable(resources, R.drawable.lock_icone, null)
        }
        return view
    }

    override fun onPause() {
        super.onPause()
        // A cancelled Timer cannot schedule again; the next lock click sets a new lockTimer.
        lockTimer.cancel()
    }

    override fun onResume() {
        super.onResume()
        val lockTaskManager =
            context?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // A new listener is set on every resume, after onCreateView has set mButtonVerrouillage.
        mButtonVerrouillage.setOnClickListener(
            ClickActionListener(
                lockTaskManager,
                this,
                0,
            )
        )
    }
}
