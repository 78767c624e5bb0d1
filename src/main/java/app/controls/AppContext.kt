/*
 * Base activity that the app's screens extend, giving the layout to show. On creation it binds to
 * ServiceBLE and measures the real display to get its size in pixels and in millimetres per pixel.
 * It then rebuilds the shared SoundPool, loads the flap sound, picks the vibrator and hides the
 * system bars before inflating the layout. Receivers registered through its two register methods
 * are kept in a list, so onDestroy can unregister them before releasing the service binding. Sound
 * state lives in the companion object and is shared by every screen, so the most recently created
 * screen owns the pool.
 */
package app.controls

import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.DisplayMetrics
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zalrivo.flyingapp.R
import com.zalrivo.flyingapp.ServiceBLE
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * layoutId is only used at the end of onCreate, where it is passed to setContentView after
 * super.onCreate.
 */
abstract class AppContext(val layoutId: Int) : AppCompatActivity() {
    /**
     * Holds receivers added by registerReceiverSafely or registerTrackedReceiver, so that
     * onDestroy can unregister each of them.
     */
    val receivers: ArrayList<BroadcastReceiver> = ArrayList<BroadcastReceiver>()
    /**
     * Starts as a no-op lambda and can be replaced through setCallback.
     */
    @JvmField
    var callback: Function0<*> = {}
    @JvmField
    var bleService: ServiceBLE? = null
    /**
     * The same instance goes to bindService in onCreate and to unbindService in onDestroy; the
     * service is released through that pairing.
     */
    val serviceConnection: ServiceConnectionHandler = ServiceConnectionHandler(this, 1)

    @JvmField
    var xMmPerPixel: Double = 0.0
    @JvmField
    var yMmPerPixel: Double = 0.0
    @JvmField
    var screenWidth: Float = 0f
    @JvmField
    var screenHeight: Float = 0f
    /**
     * On API 33 and later the receiver is registered as exported, so broadcasts from other apps
     * can reach it. Older versions take no export flag.
     */
    fun registerReceiverSafely(receiver: BroadcastReceiver, intentFilter: IntentFilter) {
        DebugLog.log("Receiver")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            super.registerReceiver(receiver, intentFilter, RECEIVER_EXPORTED)
        } else {
            super.registerReceiver(receiver, intentFilter)
        }
        receivers.add(receiver)
    }

    fun setCallback(newCallback: Function0<*>) {
        callback = newCallback
    }

    /**
     * Final, so every screen gets a font scale of 1.0 and text keeps its size whatever the user's
     * system font setting is.
     */
    final override fun attachBaseContext(newBase: Context?) {
        val configuration : Configuration? = newBase?.resources?.configuration
        val config = Configuration(configuration)
        config.fontScale = 1.0f
        applyOverrideConfiguration(config)
        super.attachBaseContext(newBase)
    }
    override fun onCreate(savedInstanceState: Bundle?){
        // checkSelfPermission returns 0 when the permission is granted, so this block only runs
        // when BLUETOOTH_CONNECT has not been granted.
        if (ContextCompat.checkSelfPermission(applicationContext, "android.permission.BLUETOOTH_CONNECT") != 0) {
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= 31) {
                // La liste n'est pas utilisée ensuite : aucune demande de permission n'est faite ici
                val missingPermissions = ArrayList<String>()
                if (ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_SCAN") != 0 && sdkInt >= 31) {
                    missingPermissions.add("android.permission.BLUETOOTH_SCAN")
                    missingPermissions.add("android.permission.BLUETOOTH_CONNECT")
                }
                if (sdkInt < 31) {
                    if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != 0) {
                        missingPermissions.add("android.permission.ACCESS_COARSE_LOCATION")
                        missingPermissions.add("android.permission.ACCESS_FINE_LOCATION")
                    }
                    if (ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH") != 0) {
                        missingPermissions.add("android.permission.BLUETOOTH")
                        missingPermissions.add("android.permission.BLUETOOTH_ADMIN")
                    }
                }
            }
        }
        // BIND_AUTO_CREATE starts the service if it is not already running. getBleService throws
        // until bleService has been set.
        bindService(Intent(this, ServiceBLE::class.java), this.serviceConnection,
            Context.BIND_AUTO_CREATE
        )
        val displayMetrics = DisplayMetrics()
        windowManager?.defaultDisplay?.getRealMetrics(displayMetrics)
        val xdpi: Float = displayMetrics.xdpi
        val ydpi: Float = displayMetrics.ydpi
        // 25.4 is the number of millimetres in an inch. For example, an xdpi of 400 gives 25.4 /
        // 400 = 0.0635 mm per pixel.
        xMmPerPixel = 25.4 / xdpi
        yMmPerPixel = 25.4 / ydpi
        // getRealMetrics reports the full display, including the area under the system bars, in
        // the current orientation.
        screenWidth = displayMetrics.widthPixels.toFloat()
        screenHeight = displayMetrics.heightPixels.toFloat()

        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val audioAttributes: AudioAttributes = AudioAttributes.Builder()
            .setUsage(
                AudioAttributes.USAGE_GAME
            )
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()
        // The pool is static, so the pool created by the previous screen is released before a new
        // one replaces it.
        releaseSoundPool()
        soundPool = SoundPool.Builder()
            .setAudioAttributes(audioAttributes)
            .setMaxStreams(5)
            .build()
        soundPool.setOnLoadCompleteListener(SoundLoadListener())
        // Loading is asynchronous, and the returned id refers to a sound that may not be playable
        // yet; SoundLoadListener receives the completion.
        soundId = soundPool.load(this, R.raw.bird_flap, 1)
        volume = 1f

        // On API 31 and later the vibrator comes from VibratorManager. Older versions use the
        // plain vibrator service.
        vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            DeviceApi.getDefaultVibrator(getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager)
        } else {
            getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
        val windowInsetsController: WindowInsetsControllerCompat =
            WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView())

        // Hides the status and navigation bars; a swipe shows them only temporarily.
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
        ViewCompat.setOnApplyWindowInsetsListener(
            getWindow().getDecorView(),
            InsetsListener(windowInsetsController, 3)
        )
        // The older system UI flags are also set, to keep immersive mode on older releases.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        // The service, metrics, audio and window setup all happen before super.onCreate, and the
        // layout is only inflated after it.
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
    }

    /**
     * The bars are hidden again on resume, because they can come back while the screen is in the
     * background.
     */
    override fun onResume() {
        val windowInsetsController: WindowInsetsControllerCompat =
            WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView())

        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
        ViewCompat.setOnApplyWindowInsetsListener(
            getWindow().getDecorView(),
            InsetsListener(windowInsetsController, 2)
        )
        super.onResume()
    }

    override fun onPause() {
        DebugLog.flush()
        super.onPause()
    }

    override fun onDestroy() {
        DebugLog.log("onDestroy; nb Receivers : ${receivers.size}")
        // Copie, car unregisterTrackedReceiver retire l'élément de la liste
        for(receiver in ArrayList(receivers)){
            DebugLog.log("el")
            unregisterTrackedReceiver(receiver)
        }

        // The binding of onCreate is released; on a configuration change the new screen binds
        // first and Android releases this one after it.
        if (bleService != null && !isChangingConfigurations) unbindService(serviceConnection)
        DebugLog.flush()
        super.onDestroy()
    }

    /**
     * Throws an UninitializedPropertyAccessException while bleService is null, for example before
     * the connection completes.
     */
    fun getBleService(): ServiceBLE {
        return this.bleService
            ?: throw UninitializedPropertyAccessException("lateinit property bleService has not been initialized")
    }

    /**
     * Unlike registerReceiverSafely, on API 33 and later this receiver is not exported, so other
     * apps cannot send broadcasts to it.
     */
    fun registerTrackedReceiver(receiver: BroadcastReceiver, intentFilter: IntentFilter) {
        DebugLog.log("Receiver");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            super.registerReceiver(receiver, intentFilter, RECEIVER_NOT_EXPORTED);
        } else {
            super.registerReceiver(receiver, intentFilter);
        }
        receivers.add(receiver);
    }
    /**
     * Android throws if the receiver is not registered; the list entry is removed only after that
     * call returns.
     */
    fun unregisterTrackedReceiver(receiver: BroadcastReceiver) {
        super.unregisterReceiver(receiver);
        receivers.remove(receiver);
    }

    companion object {
        /**
         * Shared by all screens, and replaced each time onCreate runs.
         */
        lateinit var soundPool: SoundPool

        /** The pool of the screen created before is released, as only the newest one is kept. */
        fun releaseSoundPool() {
            // The isInitialized check lets the first screen run this before any pool exists.
            if (::soundPool.isInitialized) soundPool.release()
        }
        @JvmField
        var soundId: Int = 0
        @JvmField
        var soundReady: Boolean = false
        @JvmField
        var volume: Float = 0.0f
        @JvmField
        var pendingSoundId: Int = 0
        @JvmField
        var soundMuted: Boolean = false
        @JvmField
        var audioManager: AudioManager? = null
        @JvmField
        var vibrationEnabled: Boolean = false

        /**
         * Gives a 200 ms one-shot vibration at default amplitude. It needs activity.vibrator,
         * which is set in onCreate.
         */
        @JvmStatic
        fun vibrate(activity: AppContext) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                activity.vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                activity.vibrator.vibrate(200)
            }
        }
    }

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var vibrator: Vibrator


}
