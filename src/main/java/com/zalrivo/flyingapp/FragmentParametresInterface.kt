/*
 * Lets the user tune the tilt controls and previews them live from the device's orientation
 * sensor. onCreateView loads the power length and the minimum and maximum angles from the
 * "interface" preferences into three seek bars. It also works out millimetres per pixel and picks
 * a rotation-vector sensor, falling back to gravity and then to the accelerometer. onResume and
 * onPause register and unregister the listener. While the screen is active and not paused,
 * onSensorChanged turns each sampled event into a tilt angle that drives a vibration, the two tilt
 * arrows and a percent gauge, and savePreferenceInt writes one integer back to the same
 * preferences file.
 */
package com.zalrivo.flyingapp

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.controls.AppContext
import app.controls.ClickDispatcher
import app.controls.DeviceApi
import app.controls.DrawingView
import app.controls.GaugeArcPath
import app.controls.GaugeRingPath
import app.controls.ReceiverFragment
import app.controls.SliderChangeListener
import app.controls.DebugLog
import app.tasks.DispatchRunnable
import kotlin.math.atan2
import kotlin.math.sqrt
import kotlin.properties.Delegates

/** Écran de réglage des commandes par inclinaison : longueur du curseur de puissance et angles
 * minimum et maximum, mémorisés dans les préférences « interface ». */
class FragmentParametresInterface : ReceiverFragment(),
    android.hardware.SensorEventListener {

    lateinit var buttonTutoriel: ImageButton
    lateinit var mLayoutTactile: LinearLayout
    lateinit var mSeekBarLongueurSliderPuissance: SeekBar
    lateinit var mSeekBarAngleMin: SeekBar
    lateinit var mSeekBarAngleMax: SeekBar
    lateinit var canvasControles: DrawingView
    lateinit var vibrateur: android.os.Vibrator
    lateinit var pathGraduationCercle: GaugeArcPath
    lateinit var textValuePower: TextView
    lateinit var textValueAngleMax: TextView
    lateinit var textValueAngleMin: TextView
    lateinit var mTextValeurAngleMesure: TextView
    lateinit var layoutAngle: LinearLayout
    lateinit var pathSliderPuissance: GaugeRingPath
    lateinit var mImageFlecheTiltGauche: ImageView
    lateinit var mImageFlecheTiltDroite: ImageView
    lateinit var viewTop: View
    lateinit var viewBottom: View

    /**
     * Backed by Delegates.notNull, so reading it before its first assignment throws
     * IllegalStateException.
     */
    var origineYFelechePuissance: Double by Delegates.notNull()
    /**
     * These defaults are the same values onCreateView falls back to when the preference keys are
     * absent.
     */
    var angleMin = 20
    var angleMax = 40

    // Préférences des sliders de sensibilité
    @JvmField
    var powerLength = 15
    /**
     * Elapsed-realtime nanoseconds of the last processed event; starting at 0 lets the first event
     * pass the 80 ms throttle.
     */
    var lastSensorTime = 0L
    /**
     * Millimetres per physical pixel on each axis, set in onCreateView from the display's xdpi and
     * ydpi.
     */
    @JvmField
    var mmPerXPixel = 0.0
    @JvmField
    var mmPerYPixel = 0.0

    // Capteur d'orientation : vecteur de rotation, sinon gravité, sinon accéléromètre
    lateinit var sensorManager: android.hardware.SensorManager
    /**
     * Stays null when the device has none of the three sensor types, and then no listener is ever
     * registered.
     */
    var sensor: android.hardware.Sensor? = null
    /**
     * 11 is the value of Sensor.TYPE_ROTATION_VECTOR; onCreateView lowers it to the chosen
     * fallback type, and onSensorChanged drops events of any other type.
     */
    var sensorType = 11
    /**
     * Set in onPause and cleared in onResume so that events arriving while the fragment is paused
     * are ignored.
     */
    var paused = false
    /**
     * Limits the pulse to one per excursion past the minimum angle; it is cleared only when the
     * angle falls back within the minimum.
     */
    var vibrated = false
    /**
     * onSensorChanged does nothing while this is false, and onDestroy clears it.
     */
    @JvmField
    var active = false

    override fun onResume() {
        super.onResume()
        paused = false
        // SENSOR_DELAY_GAME delivers events faster than every 80 ms, so the throttle in
        // onSensorChanged sets the effective update rate.
        sensor?.let { sensorManager.registerListener(this, it, android.hardware.SensorManager.SENSOR_DELAY_GAME) }
    }

    override fun onPause() {
        // The flag is raised before unregistering, so an event still being delivered during
        // teardown is dropped.
        paused = true
        // onResume registers the listener again.
        sensorManager.unregisterListener(this)
        super.onPause()
        AppContext.audioManager
        DebugLog.log("detectee")
    }

    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: android.os.Bundle?): View {
        // Vibreur : le moyen d'avertir l'utilisateur par une légère pulsation que son angle a dépassé le minimum configuré
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            val manager = context?.getSystemService(android.content.Context.VIBRATOR_MANAGER_SERVICE) as android.os.VibratorManager
            vibrateur = DeviceApi.getDefaultVibrator(manager)
        }
        else {
            vibrateur = context?.getSystemService(android.content.Context.VIBRATOR_SERVICE) as android.os.Vibrator
        }

        val vue = inflater.inflate(R.layout.fragment_parametres_interface, container, false)

        mLayoutTactile = vue.findViewById(R.id.fragment_parametres_interface_containter_controles)
        buttonTutoriel = vue.findViewById(R.id.fragment_parametres_interface_button_tuoriel)
        viewTop = vue.findViewById(R.id.fragment_parametres_interface_controles_view_top)
        viewBottom = vue.findViewById(R.id.fragment_parametres_interface_controles_view_bottom)
        mSeekBarLongueurSliderPuissance = vue.findViewById(R.id.fragment_parametres_interface_controles_tactile_seekbar_power)
        mSeekBarAngleMin = vue.findViewById(R.id.fragment_parametres_interface_controles_tactile_seekbar_angle_min)
        mSeekBarAngleMax = vue.findViewById(R.id.fragment_parametres_interface_controles_tactile_seekbar_angle_max)
        textValuePower = vue.findViewById(R.id.fragment_parametres_interface_controles_tactile_text_value_power)
        textValueAngleMax = vue.findViewById(R.id.fragment_parametres_interface_controles_tactile_text_value_direction)
        textValueAngleMin = vue.findViewById(R.id.fragment_parametres_interface_controles_tactile_text_value_angle_min)
        mTextValeurAngleMesure = vue.findViewById(R.id.fragment_parametres_interface_controles_tactile_text_value_angle_mesure)
        layoutAngle = vue.findViewById(R.id.fragment_parametres_interface_controles_tactile_container_angle)
        mImageFlecheTiltGauche = vue.findViewById(R.id.fragment_parametres_interface_controles_tactile_image_fleche_tilt_gauche)
        mImageFlecheTiltDroite = vue.findViewById(R.id.fragment_parametres_interface_controles_tactile_image_fleche_tilt_droite)

        // Restaurer les réglages sauvegardés (longueur de puissance, angles minimum et maximum)
        val sharedPreferences = requireContext().getSharedPreferences("interface", android.content.Context.MODE_PRIVATE)
        // The keys end in "gyro", keeping these settings apart from the "tactile" keys used by the
        // touch screen in the same preferences file.
        powerLength = sharedPreferences.getInt("longueur_puissance_gyro", 15)
        angleMin = sharedPreferences.getInt("angle_min_gyro", 20)
        angleMax = sharedPreferences.getInt("angle_max_gyro", 40)

        // Progress is restored before the seek bar listeners are attached further down, so
        // restoring values does not fire them.
        mSeekBarLongueurSliderPuissance.progress = powerLength

        mSeekBarAngleMin.progress = angleMin
        mSeekBarAngleMax.progress = angleMax

        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getRealMetrics(displayMetrics)

        // 25.4 mm per inch divided by dots per inch; for example, an xdpi of 400 gives 0.0635 mm
        // per pixel. Each axis is kept separately because xdpi and ydpi can differ.
        mmPerXPixel = 25.4 / displayMetrics.xdpi
        mmPerYPixel = 25.4 / displayMetrics.ydpi

        sensorManager = context?.getSystemService(android.content.Context.SENSOR_SERVICE) as android.hardware.SensorManager
        // The rotation vector is tried first; each fallback below also updates sensorType so that
        // onSensorChanged accepts events from the sensor actually chosen.
        sensor = sensorManager.getDefaultSensor(android.hardware.Sensor.TYPE_ROTATION_VECTOR)

        if (sensor == null) {
            // 9 is the value of Sensor.TYPE_GRAVITY.
            sensorType = 9
            sensor = sensorManager.getDefaultSensor(android.hardware.Sensor.TYPE_GRAVITY)
        }
        if (sensor == null) {
            // 1 is the value of Sensor.TYPE_ACCELEROMETER; if this lookup also fails, sensor stays
            // null.
            sensorType = 1
            sensor = sensorManager.getDefaultSensor(android.hardware.Sensor.TYPE_ACCELEROMETER)
        }


        buttonTutoriel.setOnClickListener(ClickDispatcher(20, this))


        // Exécuté une fois la mise en page du conteneur appliquée
        mLayoutTactile.post(
            DispatchRunnable(
                9,
                this
            )
        )

        // Each slider gets its own listener holding this fragment and a distinct index.
        mSeekBarLongueurSliderPuissance.setOnSeekBarChangeListener(SliderChangeListener(this, 0))
        mSeekBarAngleMin.setOnSeekBarChangeListener(SliderChangeListener(this, 1))
        mSeekBarAngleMax.setOnSeekBarChangeListener(SliderChangeListener(this, 2))

        return vue
    }

    override fun onAccuracyChanged(sensor: android.hardware.Sensor?, accuracy: Int) {}

    override fun onSensorChanged(event: android.hardware.SensorEvent?) {
        if (active) {
            if (event != null && event.sensor.type == sensorType) {
                if (!paused) {
                    val currentTimeNS = android.os.SystemClock.elapsedRealtimeNanos()

                    // 80 * 1e6 ns is 80 ms, so at most about 12 events per second are processed;
                    // events that arrive sooner are skipped without updating lastSensorTime.
                    if ((currentTimeNS - lastSensorTime) > 80 * 1e6) {
                        val values = event.values
                        var angle = 0.0

                        if (sensorType != android.hardware.Sensor.TYPE_ROTATION_VECTOR) {
                            // values[0] is the x-axis reading in m/s², so 4.905 gives asin(0.5) =
                            // 30 degrees and an angle of -30. A reading above 9.81 in magnitude
                            // makes asin return NaN. The comparison against the minimum is then
                            // false, so the neutral branch runs.
                            angle = -Math.asin(values[0] / 9.81) * 180 / 3.1415
                        } else {
                            // Inclinaison tirée du quaternion du vecteur de rotation
                            val halfSine = values[3].toDouble() * values[1].toDouble() - values[0].toDouble() * values[2].toDouble()

                            val rootPlus = sqrt(1 + 2 * halfSine)
                            val rootMinus = sqrt(1 - 2 * halfSine)
                            // This equals asin(2s) in degrees. For halfSine = 0, atan2(1, 1) is 45, so
                            // 2*45 - 90 = 0; for halfSine = 0.5, atan2(sqrt 2, 0) is 90, giving 90. If
                            // rounding pushes 2s past ±1, one root is NaN and so is the angle.
                            angle = 2 * atan2(rootPlus, rootMinus) * 180 / 3.1415 - 90

                            // Affichage de l'angle mesuré, uniquement avec le vecteur de rotation
                            mTextValeurAngleMesure.text = String.format(getString(R.string.fragment_parametres_interface_controles_tactile_mesure_angle), angle.toInt())
                        }

                        // The live slider positions are read on each event, so moving a slider
                        // changes the preview at once.
                        val angleMinValue = mSeekBarAngleMin.progress
                        val angleMaxValue = mSeekBarAngleMax.progress

                        // ── Mode Tilt: angle > min angle triggers control ──
                        if (Math.abs(angle) > angleMinValue) {
                            // Trigger the haptic indicator if required
                            if (!vibrated) {
                                // The vibration lasts 200 ms in both branches; the first uses
                                // VibrationEffect on API 31 and later, and the second uses the
                                // older duration overload.
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                                    vibrateur.vibrate(android.os.VibrationEffect.createOneShot(200, android.os.VibrationEffect.DEFAULT_AMPLITUDE))
                                }
                                else {
                                    vibrateur.vibrate(200)
                                }
                                vibrated = true
                            }

                            // Show the arrow on the correct side
                            if (Math.signum(angle) > 0)
                                // A positive angle lights the right arrow and any other value
                                // lights the left; the unlit arrow is not reset here.
                                mImageFlecheTiltDroite.background = ResourcesCompat.getDrawable(resources, R.drawable.arrow_curved, null)
                            else
                                mImageFlecheTiltGauche.background = ResourcesCompat.getDrawable(resources, R.drawable.arrow_curved, null)

                            // Calculate percentage: linear between min and max, scaled to 100
                            val percent = (Math.signum(angle) * (Math.abs(angle) - angleMinValue) / (angleMaxValue - angleMinValue) * 100)

                            // Limit the maximum percentage to 100
                            val roundedPercent = if (Math.abs(percent) > 100) Math.signum(percent) * 100 else percent

                            // Update gauge to reflect control percentage
                            pathGraduationCercle.setPercent(((roundedPercent / 2) + 50).toInt())
                            // With a minimum of 20 and a maximum of 40, an angle of 30 gives (30 −
                            // 20) / 20 × 100 = 50 percent and a gauge value of 75. An angle of −50
                            // gives −150, which is clipped to −100 and yields a gauge value of 0,
                            // so the gauge runs from 0 to 100 with 50 as neutral.
                            canvasControles.redraw()
                        }
                        else {
                            // Back within the minimum angle, this rearms the vibration, restores
                            // both plain arrows and centres the gauge at 50.
                            vibrated = false
                            mImageFlecheTiltDroite.background = ResourcesCompat.getDrawable(resources, R.drawable.arrow, null)
                            mImageFlecheTiltGauche.background = ResourcesCompat.getDrawable(resources, R.drawable.arrow, null)
                            pathGraduationCercle.setPercent(50)
                            canvasControles.redraw()
                        }

                        // The time is taken after processing, so the next 80 ms window starts when
                        // this update ends.
                        lastSensorTime = android.os.SystemClock.elapsedRealtimeNanos()
                    }
                }
            }
        }
    }

    companion object {

        @JvmStatic
        fun savePreferenceInt(fragment: FragmentParametresInterface, key: String, value: Int) {
            var sharedPreferences = fragment.requireActivity().getSharedPreferences("interface", Context.MODE_PRIVATE)
            sharedPreferences?.let {
                with(it.edit()) {
                    putInt(key, value)
                    commit()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the flag stops onSensorChanged from updating views after the fragment is
        // destroyed.
        active = false
    }
}
