/*
 * Runs the horizontal touch remote screen. onCreate finds the views, reads the saved interface
 * preferences and puts the battery and signal fragments in one container. It also queues
 * ControlsSetupTask runs on the view message queue. Once initialized is true, onResume reloads the
 * preferences and lays out both touch halves again, along with the power and direction sliders,
 * their gauges and the labels. drivingMode picks the side for each control, and slider thickness
 * comes from millimetre preferences divided by the screen's millimetres per pixel. The touch
 * views' gesture bounds then come from that slider geometry.
 */
package com.zalrivo.flyingapp

import android.app.KeyguardManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.os.VibratorManager
import android.util.SparseArray
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import app.controls.AppContext
import app.controls.HorizontalControlClickListener
import app.controls.ControlsSetupTask
import app.controls.DeviceApi
import app.controls.DrawingView
import app.controls.GaugeArcPath
import app.controls.GaugeRingPath
import app.controls.NeedlePath

/**
 * The init block and loadPreferences use the same defaults (15, 10, 1), so the fields hold the
 * same values whether or not a saved preference exists.
 */
class ActivityControleHorizontal : AppContext(R.layout.activity_controle_horizontal) {
    /**
     * 1 puts the power view at the START side and direction at END. Any other value mirrors both,
     * in the view gravities and in the slider positions in onResume.
     */
    @JvmField
    var drivingMode // determine l'orientation de la manette accélération
            = 0
    /**
     * In millimetres. onResume divides it by xMmPerPixel to get the direction slider thickness in
     * pixels.
     */
    @JvmField
    var directionLength = 0 // longueur du tactile de direction selon préférence utilisateur
    /**
     * In millimetres. For example, 15 with a yMmPerPixel of 0.1 gives a 150 px power slider
     * thickness.
     */
    @JvmField
    var powerLength = 0 // longueur du tactile de puissance selon préférence utilisateur
    lateinit var mActivePointers: SparseArray<Any>
    lateinit var mLayoutCruiseControl: View
    lateinit var canvasControles: DrawingView
    lateinit var pathSliderDirection: GaugeRingPath
    lateinit var pathSliderPuissance: GaugeRingPath
    lateinit var pathGraduationPuissance: NeedlePath
    lateinit var pathGraduationDirection: GaugeArcPath
    lateinit var mTextPourcentagePuissance: TextView
    lateinit var mLayoutTelecommande: LinearLayout
    lateinit var mViewManetteVitesse: ViewTactileHorizontal
    lateinit var mViewDirection: ViewTactileHorizontal
    lateinit var cruiseControl: SwitchCompat
    @JvmField
    val batteryFragment = FragmentBatterie()
    @JvmField
    val signalFragment = FragmentSignal()
    lateinit var fragmentModules: View
    lateinit var fragmentContainerViewParametres: FragmentContainerView
    lateinit var fragmentContainerViewVerouillage: FragmentContainerView
    lateinit var fragmentContainerViewSon: FragmentContainerView
    lateinit var fragmentContainerViewArretUrgence: FragmentContainerView
    lateinit var mButtonTutoriel: ImageButton
    @JvmField
    var mFrameLayoutTactile: FrameLayout? = null
    @JvmField
    var layoutReady = false
    /**
     * onResume reads the paths, canvas and touch views only when this is true, because those
     * lateinit fields throw if they are read before being assigned.
     */
    @JvmField
    var initialized = false
    @JvmField
    var vibrated = false
    /**
     * After the default back handling, this opens ActivityMain and finishes this activity, so back
     * always returns to the main screen.
     */
    public override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this, ActivityMain::class.java))
        finish()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =
                getSystemService(VIBRATOR_MANAGER_SERVICE) as VibratorManager
            DeviceApi.getDefaultVibrator(vibratorManager)
        } else {
            getSystemService(VIBRATOR_SERVICE) as Vibrator
        }

        // Fragment Gestion modules
        fragmentModules = findViewById(R.id.fragment_modules)
        mButtonTutoriel = findViewById(R.id.bouton_ancien_controles)
        mActivePointers = SparseArray()
        val keyguardManager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
        val  mLayout =
            findViewById<ConstraintLayout>(R.id.layout_principal)
        mLayoutTelecommande = findViewById(R.id.layout_joystick_manette)
        mTextPourcentagePuissance = findViewById(R.id.text_pourcentage)
        mLayoutCruiseControl = findViewById(R.id.cruise_control)
        cruiseControl = findViewById(R.id.toggle_cruise_control)
        fragmentContainerViewParametres = findViewById(R.id.container_first)
        fragmentContainerViewVerouillage = findViewById(R.id.container_second)
        fragmentContainerViewSon = findViewById(R.id.container_third)
        // Posting defers the task until after onCreate returns. The view sizes that the task may
        // need are not measured yet at this point.
        fragmentModules.post(ControlsSetupTask(this, 0))
        // This must come after cruiseControl is found, because loadPreferences sets its checked
        // state.
        loadPreferences()
        // The listener is attached after the saved state is restored, so the restore does not come
        // through it.
        cruiseControl.setOnClickListener(HorizontalControlClickListener(this, 0))
        // Both fragments go into the same container in a single transaction.
        // replace first takes out the ones a recreation restored.
        supportFragmentManager.beginTransaction().replace(R.id.container_status, batteryFragment).add(R.id.container_status, signalFragment)
            .commit()
        // This is queued on a different view from task 0, and each view runs its own posted tasks
        // in order.
        mLayoutTelecommande.post(ControlsSetupTask(this, 1))
    }

    public override fun onResume() {
        super.onResume()
        if (initialized) {
            loadPreferences()
            val width: Int
            // Each touch view takes half the remote's width and its full height. For example, a
            // width of 1000 gives two 500 px halves placed by gravity.
            mViewManetteVitesse.layoutParams = FrameLayout.LayoutParams(
                (0.5f * mLayoutTelecommande.width).toInt(),
                mLayoutTelecommande.height,
                if (drivingMode == 1) Gravity.START else Gravity.END
            )
            mViewDirection.layoutParams = FrameLayout.LayoutParams(
                (0.5f * mLayoutTelecommande.width).toInt(),
                mLayoutTelecommande.height,
                if (drivingMode == 1) Gravity.END else Gravity.START
            )
            // Mode 1 puts the power slider at 10% of the width and direction at 80%. The other
            // branch mirrors this to 90% and 20%.
            if (drivingMode == 1) {
                pathSliderPuissance.moveToX(mLayoutTelecommande.width * 0.1)
                // The needle sits 0.75 ring widths to the right of the slider centre, toward the
                // middle of the screen. For example, centerX 100 and ringWidth 40 give 130.
                pathGraduationPuissance.x =  // position de l'aiguille
                    pathSliderPuissance.centerX + 1.5 * (pathSliderPuissance.ringWidth / 2.0) + 0
                pathGraduationPuissance.updateRotation()
                pathSliderDirection.moveToX(mLayoutTelecommande.width * 0.8)
                pathGraduationDirection.centerX =  // centre du cercle
                    mLayoutTelecommande.width * 0.8 + 0
                // The arc box is a square of side 2 × radius around (centerX, centerY).
                pathGraduationDirection.arcLeft = pathGraduationDirection.centerX - pathGraduationDirection.radius
                pathGraduationDirection.arcTop = pathGraduationDirection.centerY - pathGraduationDirection.radius
                pathGraduationDirection.arcRight = pathGraduationDirection.centerX + pathGraduationDirection.radius
                pathGraduationDirection.arcBottom = pathGraduationDirection.centerY + pathGraduationDirection.radius
                // The arc's current percent is passed back in, so the value stays the same while
                // its box has moved.
                pathGraduationDirection.setPercent(pathGraduationDirection.percent)
            } else {
                pathSliderPuissance.moveToX(mLayoutTelecommande.width * 0.9)
                pathGraduationPuissance.x =  // position de l'aiguille
                    pathSliderPuissance.centerX - 1.5 * (pathSliderPuissance.ringWidth / 2.0) + 0
                pathGraduationPuissance.updateRotation()
                pathSliderDirection.moveToX(mLayoutTelecommande.width * 0.2)
                pathGraduationDirection.centerX =  // centre du cercle
                    mLayoutTelecommande.width * 0.2 + 0
                pathGraduationDirection.arcLeft = pathGraduationDirection.centerX - pathGraduationDirection.radius
                pathGraduationDirection.arcTop = pathGraduationDirection.centerY - pathGraduationDirection.radius
                pathGraduationDirection.arcRight = pathGraduationDirection.centerX + pathGraduationDirection.radius
                pathGraduationDirection.arcBottom = pathGraduationDirection.centerY + pathGraduationDirection.radius
                pathGraduationDirection.setPercent(pathGraduationDirection.percent)
            }
            // The power slider runs vertically, so it uses the y scale. The direction slider at
            // 158 uses the x scale.
            pathSliderPuissance.setThickness((powerLength / yMmPerPixel).toInt()) // initialise l'épaisseur du slider en fonction des préférences de l'utilisateur en mm
            mTextPourcentagePuissance.setX(
                (pathGraduationPuissance.x - mTextPourcentagePuissance.width / 2.0).toFloat()
            ) // centre le text au niveau de la graduation en fonction de la largeur du text
            // This centres the cruise control over the slider horizontally and places it just
            // inside the ring's inner top edge, one stroke width down.
            mLayoutCruiseControl.x =
                (pathSliderPuissance.centerX - mLayoutCruiseControl.width / 2.0).toFloat()
            mLayoutCruiseControl.y =
                pathSliderPuissance.innerTop.toFloat() + pathSliderPuissance.strokeWidth
            pathSliderDirection.setThickness((directionLength / xMmPerPixel).toInt()) // initialise l'épaisseur du slider en fonction des préférences de l'utilisateur en mm
            // The gesture range spans the ring vertically. For example, centerY 400 and ringHeight
            // 300 give 250 to 550, and the course is 300.
            mViewManetteVitesse.setPositionMinPx(pathSliderPuissance.centerY - pathSliderPuissance.ringHeight / 2.0) // limite min de sensibilité du geste
            mViewManetteVitesse.setPositionMaxPx(pathSliderPuissance.centerY + pathSliderPuissance.ringHeight / 2.0) // limite max de sensibilité du geste
            mViewManetteVitesse.setCourse(pathSliderPuissance.ringHeight)
            // In mode 1 the direction view starts at half the remote width, so its bounds are
            // shifted by that. For example, centerOffset 800, length 200 and width 500 give the
            // range 200 to 400. Otherwise it starts at 0 and nothing is shifted.
            width = if (drivingMode == 1) (mLayoutTelecommande.width * 0.5f).toInt() else 0
            // Direction bounds are horizontal, in coordinates local to the direction view. That is
            // why the width offset is subtracted.
            mViewDirection.setPositionMinPx(
                pathSliderDirection.centerX - pathSliderDirection.ringHeight / 2.0 - width
            )
            mViewDirection.setPositionMaxPx(
                pathSliderDirection.centerX + pathSliderDirection.ringHeight / 2.0 - width
            )
            mViewDirection.setCourse(pathSliderDirection.ringHeight)
            // This is queued after the new layout values are set, so it runs once this relayout is
            // done.
            fragmentModules.post(ControlsSetupTask(this, 2))
            // The canvas is redrawn so the moved and resized paths appear right away.
            canvasControles.redraw()
        }
    }

    /**
     * This runs in onCreate and again on each initialized resume, so preferences changed elsewhere
     * apply when the user comes back. Missing keys fall back to cruise control off, 15 mm power,
     * 10 mm direction and mode 1.
     */
    fun loadPreferences() { // charge les préférences de ce mode de pilotage utilisée pour l'affichage des controles
        val preferences =
            getSharedPreferences("interface", MODE_PRIVATE)
        cruiseControl.isChecked = preferences.getBoolean(
            "cruise_control", false
        )
        powerLength = preferences.getInt(
            "longueur_puissance_tactile_horizontal",
            15
        )
        directionLength = preferences.getInt(
            "longueur_direction_tactile_horizontal",
            10
        )
        drivingMode = preferences.getInt(
            "mode_pilotage_tactile_horizontal",
            1
        )
    }

    /**
     * These values match loadPreferences' fallbacks, so the fields are valid before the first
     * load.
     */
    init {
        powerLength = 15
        directionLength = 10
        drivingMode = 1
    }
}
