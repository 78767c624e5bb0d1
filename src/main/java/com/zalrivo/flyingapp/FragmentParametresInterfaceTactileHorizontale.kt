/*
 * Builds the settings screen for the horizontal touch controls. It restores the two slider lengths
 * and the piloting mode from the "interface" preferences, shows them on the seek bars and the
 * switch, and works out millimetres per pixel from the display density. The tutorial button, the
 * switch and both seek bars get listeners that are handed this fragment and its public fields. The
 * preview is drawn later by DispatchRunnable kind 11, which is posted on the controls container.
 * The restored values are put on the widgets before any listener is attached.
 */
package com.zalrivo.flyingapp

import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.controls.HorizontalSettingsClickListener
import app.controls.DrawingView
import app.controls.GaugeRingPath
import app.controls.ReceiverFragment
import app.controls.HorizontalSliderChangeListener
import app.tasks.DispatchRunnable

/** Écran de réglage des commandes tactiles horizontales : longueurs des curseurs de puissance et de
 * direction et mode de pilotage (2 = commandes inversées), mémorisés dans les préférences « interface ». */
class FragmentParametresInterfaceTactileHorizontale : ReceiverFragment() {

    /**
     * Each lateinit view throws UninitializedPropertyAccessException if it is read before
     * onCreateView assigns it.
     */
    lateinit var buttonTutoriel: ImageButton
    lateinit var mLayoutTactile: LinearLayout
    lateinit var mSeekBarLongueurSliderPuissance: SeekBar
    lateinit var mSeekBarLongueurSliderDirection: SeekBar
    lateinit var mSwitchModePilotage: SwitchCompat
    lateinit var canvasControles: DrawingView
    lateinit var pathSliderPuissance: GaugeRingPath
    lateinit var pathSliderDirection: GaugeRingPath
    lateinit var mTextPourcentageCourseGaz: TextView
    lateinit var mTextPourcentageCourseDirection: TextView
    lateinit var layoutHauteurSliderPuissance: View
    lateinit var layoutHauteurSliderDirection: View
    lateinit var layoutModePilotage: View

    // Préférences, les longueurs en mm
    @JvmField
    var powerLength = 15
    @JvmField
    var directionLength = 10
    /** 1 puts power on the left, 2 mirrors the controls; the switch writes it. */
    @JvmField
    var modePilotage = 1
    /** The mode read when the screen was built, used to lay out the preview. */
    @JvmField
    var controlsLayout = 1
    /**
     * Both densities stay 0.0 until onCreateView computes them from the display metrics.
     */
    @JvmField
    var mmPerXPixel = 0.0
    @JvmField
    var mmPerYPixel = 0.0
    /** Millimetres per pixel used by the sliders and the mode switch: mmPerXPixel. */
    @JvmField
    var scale = 0.0

    companion object {
        /**
         * This is the base index given to the slider listeners, not a preference default.
         */
        const val FIRST_SLIDER = 0
        const val COMPANION_FLAG = 0
    }

    /** Saves one int under key in the private preferences file "interface". */
    fun savePreference(value: Int, key: String) {
        // MODE_PRIVATE restricts the file to this app, and every call here opens the same
        // "interface" file.
        val sharedPreferences = requireContext().getSharedPreferences("interface", android.content.Context.MODE_PRIVATE)
        // commit writes synchronously on the calling thread before it returns, and its boolean
        // result is not checked.
        sharedPreferences.edit().putInt(key, value).commit()
    }

    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: android.os.Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned view.
        val vue = inflater.inflate(R.layout.fragment_parametres_interface_tactile_horizontale, container, false)

        // A missing id returns null, and Kotlin throws NullPointerException when that null is
        // assigned to these non-null properties.
        mLayoutTactile = vue.findViewById(R.id.fragment_parametres_interface_tactile_horizontale_container_controles)
        buttonTutoriel = vue.findViewById(R.id.fragment_parametres_interface_tactile_horizontale_button_tutoriel)
        layoutHauteurSliderPuissance = vue.findViewById(R.id.fragment_parametres_interface_tactile_horizontale_view_top)
        layoutHauteurSliderDirection = vue.findViewById(R.id.fragment_parametres_interface_tactile_horizontale_view_bottom)
        layoutModePilotage = vue.findViewById(R.id.fragment_parametres_interface_tactile_horizontale_layout_mode_pilotage)
        mSeekBarLongueurSliderPuissance = vue.findViewById(R.id.fragment_parametres_interface_tactile_horizontale_seekbar_power)
        mSeekBarLongueurSliderDirection = vue.findViewById(R.id.fragment_parametres_interface_tactile_horizontale_seekbar_direction)
        mTextPourcentageCourseGaz = vue.findViewById(R.id.fragment_parametres_interface_tactile_horizontale_text_value_power)
        mTextPourcentageCourseDirection = vue.findViewById(R.id.fragment_parametres_interface_tactile_horizontale_text_value_direction)
        mSwitchModePilotage = vue.findViewById(R.id.fragment_parametres_interface_tactile_horizontale_switch_mode_pilotage)

        // Restaurer les réglages sauvegardés, lus aussi par ActivityControleHorizontal
        val sharedPreferences = requireContext().getSharedPreferences("interface", android.content.Context.MODE_PRIVATE)
        // The defaults 15, 10 and 1 equal the fields' initial values, so before any save the
        // screen shows the same settings either way.
        powerLength = sharedPreferences.getInt("longueur_puissance_tactile_horizontal", 15)
        directionLength = sharedPreferences.getInt("longueur_direction_tactile_horizontal", 10)
        modePilotage = sharedPreferences.getInt("mode_pilotage_tactile_horizontal", 1)
        controlsLayout = modePilotage

        // Progress is set before the listeners are attached below, so restoring the values does
        // not call the slider listeners. setProgress also clamps each value to the bar's range.
        mSeekBarLongueurSliderPuissance.progress = powerLength
        mSeekBarLongueurSliderDirection.progress = directionLength
        // The switch is checked only for mode 2, so any other stored mode shows it unchecked.
        mSwitchModePilotage.isChecked = modePilotage == 2

        val displayMetrics = DisplayMetrics()
        // If the activity is null, the metrics stay at zero, and 25.4 / 0.0 then gives Infinity in
        // both fields.
        activity?.windowManager?.defaultDisplay?.getRealMetrics(displayMetrics)
        // One inch is 25.4 mm.
        mmPerXPixel = 25.4 / displayMetrics.xdpi
        mmPerYPixel = 25.4 / displayMetrics.ydpi
        scale = mmPerXPixel

        // One listener class serves both widgets: kind 0 for the tutorial button and kind 1 for
        // the mode switch.
        buttonTutoriel.setOnClickListener(HorizontalSettingsClickListener(this, 0))
        mSwitchModePilotage.setOnClickListener(HorizontalSettingsClickListener(this, 1))

        // Exécuté une fois la mise en page du conteneur appliquée
        mLayoutTactile.post(DispatchRunnable(11, this))

        // The index tells the shared listener class which bar it serves: 0 for power and 1 for
        // direction.
        mSeekBarLongueurSliderPuissance.setOnSeekBarChangeListener(HorizontalSliderChangeListener(this, FIRST_SLIDER))
        mSeekBarLongueurSliderDirection.setOnSeekBarChangeListener(HorizontalSliderChangeListener(this, FIRST_SLIDER + 1))

        return vue
    }
}
