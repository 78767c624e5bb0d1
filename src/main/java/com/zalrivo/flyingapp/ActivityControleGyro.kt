/*
 * Turns device tilt into joystick axis values sent through getBleService(), and mirrors them on a
 * drawn gauge, arrow images, vibration and a looping sound. onCreate binds the views, picks the
 * best available tilt sensor and posts GyroViewSetup tasks to the UI thread. onResume registers
 * this activity as the sensor listener and re-reads preferences. onSensorChanged then turns each
 * accepted event into an angle, applies a dead zone and maps the rest to axis values. The flags
 * initialized, sensorReady, stopped, tiltActive and soundMuted control which events are handled
 * and make the feedback fire once per tilt. onStop and onDestroy set the second axis percent to 0.
 */
package com.zalrivo.flyingapp

import app.controls.AppContext
import app.controls.ControlClickListener
import app.controls.DrawingView
import app.controls.FragmentConstraints
import app.controls.GaugeArcPath
import app.controls.GaugeRingPath
import app.controls.GyroControlTask
import app.controls.GyroViewSetup
import app.controls.NeedlePath

import androidx.core.content.res.ResourcesCompat


import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.AudioManager
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentContainerView

/**
 * Acts as its own SensorEventListener, so onResume and onPause register and unregister this
 * instance.
 */
class ActivityControleGyro : AppContext(R.layout.activity_controle_gyro), SensorEventListener {
    lateinit var buttonTutoriel: ImageButton
    lateinit var canvasControles: DrawingView
    lateinit var cruiseControl: SwitchCompat
    lateinit var mLayoutTactile: LinearLayout
    lateinit var mLayoutAffichageTilt: LinearLayout
    lateinit var mLayoutCentre: View
    lateinit var mLayoutCruiseControl: View
    /**
     * Holds the elapsedRealtimeNanos of the last handled event; it starts at 0, so the first event
     * always passes the throttle.
     */
    var lastSensorTimeNs: Long = 0L
    lateinit var mLayoutOrigine: View
    lateinit var pathSliderPuissance: GaugeRingPath
    lateinit var pathGraduationCercle: GaugeArcPath
    lateinit var pathGraduationLigne: NeedlePath
    lateinit var resetOrigine: SwitchCompat
    @JvmField
    var powerLength = 15
    lateinit var mTextPourcentagePuissance: TextView
    lateinit var sensorManager: SensorManager
    lateinit var mImageFlecheTiltGauche: ImageView
    lateinit var mImageFlecheTiltDroite: ImageView
    lateinit var touchIndicator: ImageView;
    var tiltSensor: Sensor? = null
    /**
     * Records which sensor was chosen. onSensorChanged drops events from other types and uses this
     * value to choose the angle formula.
     */
    var sensorType: Int = Sensor.TYPE_ROTATION_VECTOR
    /**
     * Tilt in degrees below which the input counts as centred; angleMax is the tilt that gives
     * full deflection.
     */
    var angleMin = 20
    var angleMax = 40
    @JvmField
    var tiltOffset: Float = 0F
    /**
     * Set in onStop and cleared in onResume, so events are ignored while the activity is stopped.
     */
    var stopped = false
    /**
     * True while the tilt is past angleMin, so the vibration fires only once each time the tilt
     * leaves the dead zone.
     */
    var tiltActive = false
    @JvmField
    var initialized = false
    @JvmField
    var sensorReady = false
    lateinit var fragmentContainerViewParametres: FragmentContainerView
    lateinit var fragmentContainerViewVerouillage: FragmentContainerView
    lateinit var fragmentContainerViewSon: FragmentContainerView
    lateinit var fragmentContainerViewArretUrgence: FragmentContainerView
    lateinit var viewGyro: ViewControleGyro


    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        callback = GyroControlTask(this, 0)
        // onResume and onSensorChanged return early while this is false.
        initialized = false


        val fragment = FragmentConstraints()
        fragment.nomOiseauFragment.showIcon = false

        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.containerFlyingActivity, fragment, null as String?)
        transaction.commit()

        viewGyro = findViewById(R.id.gamepad_gyro)
        fragmentContainerViewParametres = findViewById(R.id.fragmentContainerViewParametres)
        fragmentContainerViewVerouillage = findViewById(R.id.fragmentContainerViewVerouillage)
        fragmentContainerViewSon = findViewById(R.id.fragmentContainerViewSon)

        // post queues GyroViewSetup to run on the UI thread after onCreate returns.
        findViewById<FragmentContainerView>(R.id.fragment_modules).post(GyroViewSetup(this, 0))


        buttonTutoriel = findViewById(R.id.buttonTutoriel)
        mLayoutTactile = findViewById(R.id.layoutTactile)
        mLayoutCentre = findViewById(R.id.layoutCentre)
        touchIndicator = findViewById(R.id.imageLogo)

        val manager = getSystemService(Context.AUDIO_SERVICE) as AudioManager

        mLayoutCruiseControl = findViewById(R.id.cruise_control)
        mLayoutOrigine = findViewById(R.id.layoutOrigine)
        cruiseControl = findViewById(R.id.cruise)
        resetOrigine = findViewById(R.id.resetOrigine)
        mLayoutAffichageTilt = findViewById(R.id.layoutTilt)
        mImageFlecheTiltGauche = findViewById(R.id.imageFlecheTiltGauche)
        mImageFlecheTiltDroite = findViewById(R.id.imageFlecheTiltDroite)
        mTextPourcentagePuissance = findViewById(R.id.text_pourcentage)

        // Must come after resetOrigine and cruiseControl are bound, because it sets their checked
        // state.
        loadPreferences()

        resetOrigine.setOnClickListener(ControlClickListener(this, 0))
        cruiseControl.setOnClickListener(ControlClickListener(this, 1))

        // Prefer the rotation vector sensor, then gravity, then the accelerometer.
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // If getDefaultSensor returns null, the next two checks fall back to gravity, then to the
        // accelerometer. With none of the three, no listener is registered.
        tiltSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
        if (tiltSensor == null) {
            sensorType = Sensor.TYPE_GRAVITY
            tiltSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY)
        }
        if (tiltSensor == null) {
            sensorType = Sensor.TYPE_ACCELEROMETER
            tiltSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        }

        mLayoutTactile.post(GyroViewSetup(this, 1))
        buttonTutoriel.setOnClickListener(ControlClickListener(this, 2))
    }

    /**
     * Back opens ActivityMain and finishes this activity instead of only returning.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val intent = Intent(this, ActivityMain::class.java)
        startActivity(intent)
        finish()
    }

    override fun onDestroy() {
        // Sets the second axis percent to 0 before the activity is torn down.
        getBleService().setSecondAxisPercent(0)
        initialized = false
        super.onDestroy()
    }

    override fun onPause() {
        // onResume registers the listener again.
        sensorManager.unregisterListener(this)
        super.onPause()
    }

    /**
     * SENSOR_DELAY_GAME sets the delivery rate. The early return keeps the code below from
     * touching pathSliderPuissance and canvasControles, which onCreate does not set.
     */
    override fun onResume() {
        super.onResume()
        stopped = false
        val sensor = tiltSensor
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME)
        }
        if (!initialized) {
            return
        }
        loadPreferences()
        val pathPuissance = pathSliderPuissance
        // Puts the slider's lower edge at 85% of the layout height: with a height of 1000 and a
        // thickness of 150 px, the centre is at 850 - 75 = 775.
        val centreY = (mLayoutTactile.height * 0.85) - (powerLength / yMmPerPixel) / 2.0
        pathPuissance.setCenterY(centreY)
        pathSliderPuissance.setThickness((powerLength / yMmPerPixel).toInt())
        canvasControles.redraw()
    }

    override fun onSensorChanged(event: SensorEvent?) {

        var angle: Double
        if (!initialized) {
            return
        }
        if (!sensorReady) {
            return
        }
        if (event == null) {
            return
        }
        if (event.sensor.type != sensorType) {
            return
        }
        if (stopped) {
            return
        }
        // 80,000,000 ns is 80 ms, so events within 80 ms of the last handled one are dropped.
        if (SystemClock.elapsedRealtimeNanos() - lastSensorTimeNs <= 80000000L) {
            return
        }
        getBleService()
        if (sensorType == Sensor.TYPE_ROTATION_VECTOR) {
            // Tilt angle in degrees from the rotation vector quaternion.
            val values = event.values
            // values[0..2] are the x, y and z parts of the rotation quaternion and values[3] is
            // the scalar part.
            val qw = values[3].toDouble()
            val qx = values[0].toDouble()
            val qy = values[1].toDouble()
            val qz = values[2].toDouble()
            val one = 1.0
            val cross = qw * qy - qx * qz

            // -90 + 2·atan2(√(1+s), √(1−s)) in degrees equals asin(s) with s = 2·cross. For
            // example, cross = 0.25 gives s = 0.5 and an angle of about 30°.
            angle = -90.0 + Math.atan2(
                Math.sqrt(2.0 * cross + one), Math.sqrt(one - 2.0 * cross)
            ) * 2.0 * 180.0 / 3.1415
        } else {
            // For gravity or the accelerometer, the x acceleration divided by 9.81 is the sine of
            // the tilt. A reading of 4.905 gives asin(0.5) = 30°, so the angle is -30.
            angle = -Math.asin(event.values[0] / 9.81) * 180.0 / 3.1415
        }
        if (Math.abs(angle) > angleMin) {
            if (!tiltActive) {
                vibrate(this)
                tiltActive = true
            }
            var arrowDrawable: Drawable?
            if (Math.signum(angle) > 0.0) {
                arrowDrawable = ResourcesCompat.getDrawable(
                    getResources(), R.drawable.arrow_curved, null as Resources.Theme?
                )

                mImageFlecheTiltDroite.setBackground(arrowDrawable)
            } else {
                arrowDrawable = ResourcesCompat.getDrawable(
                    getResources(), R.drawable.arrow_curved, null as Resources.Theme?
                )

                mImageFlecheTiltGauche.setBackground(arrowDrawable)
            }

            // Starts the sound looping (loop -1) at rate 3.0 only when no music is playing.
            // Setting soundMuted keeps it from starting again until the tilt returns to the dead
            // zone, where pendingSoundId is used to stop it.
            if (!soundMuted && soundReady && vibrationEnabled) {
                val manager = audioManager!!
                if (!manager.isMusicActive()) {
                    val pool = soundPool!!

                    val playSoundId =
                        pool.play(soundId, volume.toFloat(), volume.toFloat(), 1, -1, 3.0f)



                    pendingSoundId = playSoundId
                    soundMuted = true
                }
            }

            // Map the angle between angleMin and angleMax to -100..100.
            val tiltValue =
                ((Math.signum(angle) * 100.0) * ((Math.abs(angle) - angleMin) / (angleMax - angleMin)))
            val clampedTilt = if (Math.abs(tiltValue) > 100.0) {
                Math.signum(tiltValue) * 100.0
            } else {
                tiltValue
            }
            // Shifts -100..100 to 0..100 for the gauge: 50 becomes 75 and -100 becomes 0.
            val percent = (clampedTilt / 2.0 + 50).toInt()


            pathGraduationCercle.setPercent(percent)

            // Same mapping, truncated toward zero, for the first axis: a clamped tilt of 50 gives
            // 75.
            val axis = ((clampedTilt + 100.0) / 2).toInt()

            // Unless joystickBytes[1] is 1, the second axis is also set from the power slider
            // value.
            if (getBleService().joystickBytes[1].toInt() != 1) {
                val ble = getBleService()
                val power = pathSliderPuissance.value
                ble.setSecondAxis(power)
            }

            getBleService().setFirstAxis(axis)

            canvasControles.redraw()
        } else {

            val pool = soundPool!!
            // Stops the looping sound started above and clears both flags, so the next tilt past
            // angleMin vibrates and plays again.
            pool.stop(pendingSoundId)

            soundMuted = false
            tiltActive = false
            mImageFlecheTiltDroite.setBackground(
                ResourcesCompat.getDrawable(
                    getResources(),
                    R.drawable.arrow,
                    null as Resources.Theme?
                )
            )
            mImageFlecheTiltGauche.setBackground(
                ResourcesCompat.getDrawable(
                    getResources(),
                    R.drawable.arrow,
                    null as Resources.Theme?
                )
            )
            // The mask reads the byte as unsigned. Above 1, the second axis percent takes the
            // slider value plus 1; otherwise the first axis goes back to the centre value 50.
            if ((getBleService().joystickBytes[1].toInt() and 255) > 1) {
                val ble = getBleService()

                val power = pathSliderPuissance.value + 1
                ble.setSecondAxisPercent(power)
            } else {

                getBleService().setFirstAxis(50)
            }

            pathGraduationCercle.setPercent(50)
            canvasControles.redraw()
        }
        // Only events that got past every guard update the timestamp, so dropped events do not
        // extend the 80 ms window.
        lastSensorTimeNs = SystemClock.elapsedRealtimeNanos()
        return
    }

    override fun onStop() {
        // Sets the second axis percent to 0 when the screen is left.
        getBleService().setSecondAxisPercent(0)
        // onPause has unregistered the listener; the flag also blocks events after onStop.
        stopped = true
        super.onStop()
    }

    fun loadPreferences() {
        // Mode 0 is MODE_PRIVATE. The defaults match the field initial values, so a missing key
        // leaves the behaviour unchanged.
        val sharedPreferences = getSharedPreferences("interface", 0)
        resetOrigine.setChecked(sharedPreferences.getBoolean("reset_origine", false))
        cruiseControl.setChecked(sharedPreferences.getBoolean("cruise_control", false))
        powerLength = sharedPreferences.getInt("longueur_puissance_gyro", 15)
        angleMin = sharedPreferences.getInt("angle_min_gyro", 20)
        angleMax = sharedPreferences.getInt("angle_max_gyro", 40)
    }
}
