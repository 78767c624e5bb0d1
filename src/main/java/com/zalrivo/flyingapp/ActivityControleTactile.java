/*
 * Sets up the touch flight-control screen. onCreate installs a FragmentConstraints without the
 * icon, looks up views, loads interface preferences and posts TactileLayoutSetup runnables that
 * run once the layouts exist. When initialized is true, onResume rereads the saved slider lengths,
 * resizes the power and direction gauges from them and redraws the control canvas. Back navigation
 * goes to ActivityMain and closes this screen.
 */
package com.zalrivo.flyingapp;

import app.controls.AppContext;
import app.controls.DrawingView;
import app.controls.FragmentConstraints;
import app.controls.GaugeArcPath;
import app.controls.GaugeRingPath;
import app.controls.NeedlePath;
import app.controls.TactileClickListener;
import app.controls.TactileLayoutSetup;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentContainerView;

/*________________________________________________________________________________________________________________________________*/
// Activity dédiée au contrôle tactile
public final class ActivityControleTactile extends AppContext {
	public boolean initialized;
	
	public ViewControleGyro viewGyro;
	public FragmentContainerView fragmentContainerViewParametres;
	public FragmentContainerView fragmentContainerViewVerouillage;
	public FragmentContainerView fragmentContainerViewSon;
	public FragmentContainerView fragmentContainerViewArretUrgence;
	
	public GaugeRingPath pathSliderPuissance;
	public GaugeRingPath pathSliderDirection;
	public NeedlePath pathGraduationLignePuissance;
	public GaugeArcPath pathGraduationLigneDirection;
	
	/**
	 * These defaults, 15 and 10, match the fallbacks that loadSettings uses when the preferences
	 * hold no value.
	 */
	public int puissanceLength = 15;
	public int directionLength = 10;
	
	public LinearLayout mLayoutTactile;
	public ImageView touchIndicator;
	public View mLayoutCruiseControl;
	public TextView mTextPourcentagePuissance;
	
	public DrawingView canvasControles;
	
	public boolean vibrated;
	public SwitchCompat cruiseControl;
	
	public ImageButton buttonTutoriel;
	
	public float gyroStartX;
	public float gyroStartY;
	
	public ActivityControleTactile() {
		super(R.layout.activity_controle_tactile);
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is reset before any view work, and onResume leaves the gauges alone until the flag
		// becomes true again.
		initialized = false;
		
		// On ajoute un FragmentConstraints au conteneur
		FragmentConstraints constraints = new FragmentConstraints();
		constraints.nomOiseauFragment.showIcon = false;
		getSupportFragmentManager().beginTransaction().replace(R.id.containerFlyingActivity, constraints, null).commit();
		
		viewGyro = findViewById(R.id.gamepad_gyro);
		fragmentContainerViewParametres = findViewById(R.id.tactilePuissanceContainer);
		fragmentContainerViewVerouillage = findViewById(R.id.tactileDirectionContainer);
		fragmentContainerViewSon = findViewById(R.id.tactileCentreContainer);
		
		FragmentContainerView container = findViewById(R.id.tactileContainer);
		// View.post runs the setup later on the UI thread, after onCreate returns, when the
		// container can report a real size instead of 0.
		container.post(new TactileLayoutSetup(this, 0));
		
		buttonTutoriel = findViewById(R.id.buttonTutoriel);
		
		mLayoutTactile = findViewById(R.id.layoutTactile);
		touchIndicator = findViewById(R.id.buttonIconeOiseau);
		mLayoutCruiseControl = findViewById(R.id.view);
		
		cruiseControl = findViewById(R.id.cruise);
		mTextPourcentagePuissance = findViewById(R.id.text);
		
		// This must come after cruiseControl is found above, because it calls setChecked on it.
		loadSettings();
		
		// Bouton cruise control
		cruiseControl.setOnClickListener(new TactileClickListener(this, 0));
		// Posted after loadSettings, so the setup runs with the saved lengths already in the
		// fields.
		mLayoutTactile.post(new TactileLayoutSetup(this, 1));
		buttonTutoriel.setOnClickListener(new TactileClickListener(this, 1));
	}
	
	/*________________________________________________________________________________________________________________________________*/
	public final void loadSettings() {
		// These are the preferences named interface; missing keys fall back to cruise control off
		// and lengths of 15 and 10.
		SharedPreferences prefs = getSharedPreferences("interface", MODE_PRIVATE);
		// Cruise control
		cruiseControl.setChecked(
				prefs.getBoolean("cruise_control", false)
				);
		puissanceLength = prefs.getInt("longueur_puissance_tactile", 15);
		directionLength = prefs.getInt("longueur_direction_tactile", 10);
	}
	
	/*________________________________________________________________________________________________________________________________*/
	@Override
	public final void onBackPressed() {
		super.onBackPressed();
		startActivity(new Intent(this, ActivityMain.class));
		finish();
	}
	
	/*________________________________________________________________________________________________________________________________*/
	@Override
	public final void onResume() {
		super.onResume();
		
		// Appliquer les paramètres uniquement si la vue a déjà été initialisée
		if (initialized) {
			loadSettings();
			// The center is the height, minus half the power thickness, minus 15% of the width,
			// minus 1.875 divided by xMmPerPixel. For example, height 1000, width 600, length 15
			// and both scales 0.5 give 1000 - 15 - 90 - 3.75, about 891.25.
			pathSliderPuissance.setCenterY(
					mLayoutTactile.getHeight()
							- (puissanceLength / yMmPerPixel)
							/ 2
							- 0.15 * mLayoutTactile.getWidth()
							- (float) (1.875 / xMmPerPixel)
				);
			pathSliderPuissance.setThickness((int)(puissanceLength / yMmPerPixel));
			// The int cast truncates: a direction length of 10 at scale 0.5 gives 20, and a result
			// such as 20.8 would also give 20.
			pathSliderDirection.setThickness((int)(directionLength / xMmPerPixel));
			canvasControles.redraw();
		}
	}
	
	/*________________________________________________________________________________________________________________________________*/
	@Override
	public final void onPause() {
		super.onPause();
	}
	
	/*________________________________________________________________________________________________________________________________*/
	@Override
	public final void onStop() {
		super.onStop();
		
	}
	
	/*________________________________________________________________________________________________________________________________*/
	@Override
	public final void onDestroy() {
		initialized = false;
		super.onDestroy();
	}
}
