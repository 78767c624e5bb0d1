/*
 * Lets the user set the lengths of the touch power and direction sliders, with no sensor involved.
 * onCreateView loads both lengths from the "interface" preferences into two seek bars and computes
 * millimetres per pixel from the display density. It then wires the tutorial button and posts a
 * runnable to the container that runs after its layout. Each seek bar gets a
 * TactileSeekBarListener holding this fragment and a slider index: FIRST_SLIDER for power and the
 * next index for direction.
 */
package com.zalrivo.flyingapp

import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import app.controls.AppContext
import app.controls.ClickDispatcher
import app.controls.DeviceApi
import app.controls.DrawingView
import app.controls.GaugeRingPath
import app.controls.ReceiverFragment
import app.controls.TactileSeekBarListener
import app.controls.DebugLog
import app.tasks.DispatchRunnable

/** Écran de réglage des commandes tactiles : longueurs des curseurs de puissance et de direction,
 * mémorisées dans les préférences « interface ». */
class FragmentParametresInterfaceTactile : ReceiverFragment() {

    lateinit var buttonTutoriel: ImageButton
    lateinit var mLayoutTactile: LinearLayout
    lateinit var mSeekBarLongueurSliderPuissance: SeekBar
    lateinit var mSeekBarLongueurSliderDirection: SeekBar
    lateinit var canvasControles: DrawingView
    lateinit var pathSliderPuissance: GaugeRingPath
    lateinit var pathSliderDirection: GaugeRingPath
    lateinit var textValuePower: TextView
    lateinit var textValueDirection: TextView
    lateinit var viewTop: View
    lateinit var viewBottom: View

    // Préférences des sliders de sensibilité
    @JvmField
    var powerLength = 15
    /**
     * The default of 10 matches the fallback used when "longueur_direction_tactile" is absent.
     */
    @JvmField
    var directionLength = 10
    /**
     * Millimetres per physical pixel on each axis, derived from xdpi and ydpi in onCreateView.
     */
    @JvmField
    var mmPerXPixel = 0.0
    @JvmField
    var mmPerYPixel = 0.0

    companion object {
        /**
         * Base slider index: the power seek bar uses this value and the direction seek bar uses
         * the next one.
         */
        const val FIRST_SLIDER = 0
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        AppContext.audioManager
        DebugLog.log("detectee")
    }

    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: android.os.Bundle?): View {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            val manager = context?.getSystemService(android.content.Context.VIBRATOR_MANAGER_SERVICE) as android.os.VibratorManager
            DeviceApi.getDefaultVibrator(manager)
        }
        else {
            context?.getSystemService(android.content.Context.VIBRATOR_SERVICE) as android.os.Vibrator
        }

        val vue = inflater.inflate(R.layout.fragment_parametres_interface_tactile, container, false)

        mLayoutTactile = vue.findViewById(R.id.fragment_parametres_interface_containter_controles)
        buttonTutoriel = vue.findViewById(R.id.fragment_parametres_interface_button_tuoriel)
        viewTop = vue.findViewById(R.id.fragment_parametres_interface_controles_view_top)
        viewBottom = vue.findViewById(R.id.fragment_parametres_interface_tactile_controles_view_bottom)
        mSeekBarLongueurSliderPuissance = vue.findViewById(R.id.fragment_parametres_interface_controles_tactile_seekbar_power)
        mSeekBarLongueurSliderDirection = vue.findViewById(R.id.fragment_parametres_interface_tactile_controles_tactile_seekbar_direction)
        textValuePower = vue.findViewById(R.id.fragment_parametres_interface_controles_tactile_text_value_power)
        textValueDirection = vue.findViewById(R.id.fragment_parametres_interface_tactile_controles_tactile_text_value_direction)

        // Restaurer les réglages sauvegardés (longueur de puissance et de direction)
        val sharedPreferences = requireContext().getSharedPreferences("interface", android.content.Context.MODE_PRIVATE)
        // The keys end in "tactile", so these lengths are stored separately from the tilt screen's
        // "gyro" settings in the same file.
        powerLength = sharedPreferences.getInt("longueur_puissance_tactile", 15)
        directionLength = sharedPreferences.getInt("longueur_direction_tactile", 10)

        // Progress is set before the listeners are attached further down, so restoring values does
        // not trigger them.
        mSeekBarLongueurSliderPuissance.progress = powerLength
        mSeekBarLongueurSliderDirection.progress = directionLength

        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getRealMetrics(displayMetrics)

        // 25.4 mm per inch divided by dots per inch; for example, a ydpi of 320 gives 0.079375 mm
        // per pixel.
        mmPerXPixel = 25.4 / displayMetrics.xdpi
        mmPerYPixel = 25.4 / displayMetrics.ydpi

        buttonTutoriel.setOnClickListener(ClickDispatcher(21, this))


        // Exécuté une fois la mise en page du conteneur appliquée
        mLayoutTactile.post(
            DispatchRunnable(
                10,
                this
            )
        )

        // Power and direction are told apart only by the index passed to each listener.
        mSeekBarLongueurSliderPuissance.setOnSeekBarChangeListener(TactileSeekBarListener(FIRST_SLIDER, this))
        mSeekBarLongueurSliderDirection.setOnSeekBarChangeListener(TactileSeekBarListener(FIRST_SLIDER + 1, this))

        return vue
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
