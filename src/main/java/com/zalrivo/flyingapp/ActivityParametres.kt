/*
 * Opens the settings screen for the control mode given by the type_activite extra: 0 tactile, 1
 * horizontal, 2 gyro, and 2 when the extra is missing. It moves the bottom bar's NavController to
 * that mode's destination and puts a BackButtonFragment, whose targetClass is the matching control
 * activity, into the container. It then hands the same holders to MenuNavigationListener for later
 * taps and broadcasts a TYPE_EXTRA intent marked CHANGEMENT_ACTIVITE.
 */
package com.zalrivo.flyingapp

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.controls.AppContext
import app.controls.BackButtonFragment
import app.controls.ControlActionTask
import app.controls.MenuNavigationListener
import kotlin.jvm.internal.Ref

class ActivityParametres : AppContext(R.layout.activity_parametres) {
    companion object {
        const val HIDDEN_ICON_SIZE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val typeActivite = intent.getIntExtra("type_activite", 2)
        super.onCreate(savedInstanceState)
        val booleanHolder = Ref.BooleanRef()
        // booleanHolder is shared by ControlActionTask and MenuNavigationListener.
        callback = ControlActionTask(booleanHolder, 3, this)
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment_activity_flying) as NavHostFragment
        val navController = navHostFragment.navController
        val navView: BottomNavigationView = findViewById(R.id.nav_view)
        NavigationUI.setupWithNavController(navView, navController)
        navView.setItemIconSize(HIDDEN_ICON_SIZE)
        val activityLauncher = Ref.ObjectRef<Any>()
        activityLauncher.element = BackButtonFragment()
        // Any value outside 0 to 2 navigates nowhere and leaves targetClass unset.
        when (typeActivite) {
            0 -> {
                navController.navigate(R.id.navigation_tactile, null)
                (activityLauncher.element as BackButtonFragment).targetClass =
                    ActivityControleTactile::class.java
            }
            1 -> {
                navController.navigate(R.id.navigation_horizontal, null)
                (activityLauncher.element as BackButtonFragment).targetClass =
                    ActivityControleHorizontal::class.java
            }
            2 -> {
                navController.navigate(R.id.navigation_gyro, null)
                (activityLauncher.element as BackButtonFragment).targetClass =
                    ActivityControleGyro::class.java
            }
        }
        // The transaction is held in a Ref so MenuNavigationListener gets this same holder; the
        // transaction in it is already committed by then.
        val fragmentTransaction = Ref.ObjectRef<FragmentTransaction>()
        fragmentTransaction.element =
            supportFragmentManager.beginTransaction()
        fragmentTransaction.element.replace(R.id.activity_parametres_fragment_container_view, activityLauncher.element as Fragment)
        fragmentTransaction.element.commit()
        // This replaces the listener that setupWithNavController installed, so item taps go
        // through MenuNavigationListener.
        navView.setOnNavigationItemSelectedListener(MenuNavigationListener(activityLauncher, fragmentTransaction, this, typeActivite, navController, booleanHolder))

        // typeIntent is built during construction, so it exists here although it is declared
        // below; the same Intent is reused on every onCreate.
        val intentChangementActivite = typeIntent
        intentChangementActivite.putExtra("TYPE_EXTRA", "CHANGEMENT_ACTIVITE")
        sendBroadcast(intentChangementActivite)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // finish() ends the activity even when super only handled back inside the fragments.
        finish()
    }

    private val typeIntent = Intent("TYPE_EXTRA")
}
