/*
 * Runs the main drone-control screen. It hides the system bars, sets up a navigation drawer with
 * its top-level destinations, wires the control buttons and prepares Bluetooth before binding to
 * ServiceBLE. onCreate and onResume use the same gate: with the needed permissions and the adapter
 * on, the service is bound through serviceConnection. With the adapter off, a one-step tutorial
 * page asks to turn it on, and bluetoothEnableRequested keeps later resumes from showing that page
 * again. Receivers registered in onCreate are kept in registeredReceivers so onDestroy can
 * unregister them, and the service is unbound there unless the screen is only being recreated.
 */
package com.zalrivo.flyingapp;

import app.controls.ActivityFunction;
import app.controls.ViewBinder;

import app.controls.InsetsListener;

import app.controls.ButtonClickListener;

import app.controls.MainTutorialCallback;

import app.controls.StepViewBinder;

import app.controls.FunctionHolder;

import app.controls.BluetoothEventReceiver;

import app.controls.ServiceConnectionHandler;

import androidx.core.content.ContextCompat;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import androidx.activity.result.ActivityResultLauncher;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import androidx.activity.result.contract.ActivityResultContracts;

import kotlin.Lazy;
import kotlin.LazyKt;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import com.zalrivo.flyingapp.databinding.ActivityMainBinding;

import com.zalrivo.flyingapp.databinding.AppBarMainBinding;


import androidx.viewbinding.ViewBindings;

import tutorial.TutorialSequence;
import tutorial.TutorialStep;
import tutorial.config.DialogBuilder;
import tutorial.config.TutorialOptions;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityMain extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
	/**
	 * The same instance is passed to every bindService call and to unbindService, because
	 * unbinding releases only the bindings made with that exact connection object.
	 */
	public final ServiceConnectionHandler serviceConnection;
	public ActivityMainBinding binding;
	public AppBarConfiguration appBarConfiguration;
	public DrawerLayout drawerLayout;
	public NavigationView navView;
	/**
	 * Not assigned anywhere in this class; null means no bound service, and both onDestroy and the
	 * About drawer item check for that before using it.
	 */
	public ServiceBLE serviceBle;
	/**
	 * Every receiver this activity registers is added here so onDestroy can unregister it; a
	 * receiver left out would stay registered after the screen is gone.
	 */
	public final ArrayList<BroadcastReceiver> registeredReceivers;
	public Button buttonConnect;
	public ImageButton buttonMenu;
	public ImageButton buttonTuto;
	public ImageButton mButtonControleGyro;
	public ImageButton mButtonControleTelecommande;
	public ImageButton buttonControleTactile;
	public ImageButton buttonControleTactileHorizontal;
	public boolean severalBirdsHintShown;
	
	public final ActivityResultLauncher permissionsLauncher;
	public final ActivityResultLauncher bluetoothEnableLauncher;
	/**
	 * Set to true the first time the enable-Bluetooth page is shown; within this class it is only
	 * ever set, never cleared, so onResume does not show the page again while the adapter stays
	 * off.
	 */
	public boolean bluetoothEnableRequested;
	public int creditsTapCount;
	/**
	 * Resolved on the first getBluetoothAdapter call and reused by kotlin Lazy after that.
	 */
	public final Lazy bluetoothAdapterLazy;
	public View mFragmentOiseauView;

	public ActivityMain() {
		new Intent("TYPE_EXTRA");
		registeredReceivers = new ArrayList<>();
		serviceConnection = new ServiceConnectionHandler(this, 0);
		final ActivityResultContracts.StartActivityForResult enableContract = new ActivityResultContracts.StartActivityForResult();
		// AndroidX requires registerForActivityResult before the activity is started, which is why
		// both launchers are final fields created during construction rather than in onCreate.
		bluetoothEnableLauncher = registerForActivityResult(enableContract, new MainTutorialCallback(this, 0));
		
		final ActivityResultContracts.RequestMultiplePermissions permissionsContract = new ActivityResultContracts.RequestMultiplePermissions();
		permissionsLauncher = registerForActivityResult(permissionsContract, new MainTutorialCallback(this, 1));
		
		// The adapter is not looked up here; LazyKt.lazy defers this initializer until
		// getBluetoothAdapter first reads the value.
		final ActivityFunction initializer = new ActivityFunction(4, this);
		bluetoothAdapterLazy = LazyKt.lazy(initializer);
	}
	
	/**
	 * Handles drawer item selections. Every item, including unknown ids, closes the drawer and is
	 * reported as handled.
	 */
	@Override
	public final boolean onNavigationItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
			case R.id.nav_comadmin -> startActivity(new Intent(this, ActivityMiseAJour.class));
			case R.id.nav_calibration -> startActivity(new Intent(this, ActivityCalibration.class));
			case R.id.nav_about -> {
				Intent intent = new Intent(this, ActivityInfosDrone.class);
				ServiceBLE service = this.serviceBle;
				String address = null;
				// The drone address is only passed while connected; without a bound service (Bluetooth
				// off or refused) there is none.
				if (service != null && service.connected) {
					BluetoothGatt gatt = service.bluetoothGatt;
					if (gatt != null) {
						BluetoothDevice device = gatt.getDevice();
						if (device != null) {
							address = device.getAddress();
						}
					}
					// This only runs in the connected branch, yet the value can still be null when
					// the GATT or its device is missing; the extra is then present but holds null.
					intent.putExtra("adresse", address);
				}
				startActivity(intent);
			}
			case R.id.nav_oiseaux -> startActivity(new Intent(this, ActivityListeOiseau.class));
			case R.id.nav_guide -> startActivity(new Intent(this, ActivityGuide.class));
			default -> {
			}
		}
		((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawers();
		return true;
	}
	
	@Override
	public final void attachBaseContext(Context newBase) {
		Resources resources;
		Configuration currentConfig;
		if (newBase != null && (resources = newBase.getResources()) != null) {
			currentConfig = resources.getConfiguration();
		} else {
			currentConfig = null;
		}
		// Copies the incoming configuration with fontScale pinned to 1.0, so the system font-size
		// setting does not enlarge this screen's text.
		final Configuration newConfig = new Configuration(currentConfig);
		newConfig.fontScale = 1.0F;
		// The override has to be in place before the activity's resources are first loaded, which
		// is why it comes before super.attachBaseContext.
		applyOverrideConfiguration(newConfig);
		super.attachBaseContext(newBase);
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Window window = this.getWindow();
		final View decorView = this.getWindow().getDecorView();
		
		// Hides the system bars; with BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE, an edge swipe brings
		// them back only briefly, and onResume applies the same setup again.
		WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(window, decorView);
		windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
		windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
		
		View insetsDecorView = this.getWindow().getDecorView();
		InsetsListener insetsListener = new InsetsListener(windowInsetsController, 0);
		ViewCompat.setOnApplyWindowInsetsListener(insetsDecorView, insetsListener);
		
		// Inflated without a parent and then checked by hand, so a missing child view fails at
		// once with its resource name rather than later with a bare null.
		View root = this.getLayoutInflater().inflate(R.layout.activity_main, null, false);
		// Tracks which id failed for the exception at the end of the method: it starts as the app
		// bar's id and switches to the navigation view's id only when the app bar was found but
		// the navigation view was not.
		int missingId = 2131296354;
		View appBarView = ViewBindings.findChildViewById(root, 2131296354);
		
		if (appBarView != null) {
			AppBarMainBinding appBarBinding = AppBarMainBinding.bind(appBarView);
			DrawerLayout rootLayout = (DrawerLayout) root;
			NavigationView navigationView = (NavigationView) ViewBindings.findChildViewById(root, 2131296718);
			if (navigationView != null) {
				ActivityMainBinding mainBinding = ActivityMainBinding.bind(rootLayout);
				this.binding = mainBinding;
				this.setContentView(rootLayout);
				this.buttonConnect = (Button) this.findViewById(2131296398);
				
				// Force night mode and re-apply it to every live AppCompat delegate
				AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
				
				ActivityMainBinding currentBinding = this.binding;
				if (currentBinding == null) {
					// throwUninitializedPropertyAccessException always throws, so the throw null
					// after it is never reached; the same pattern guards each lateinit-style field
					// below.
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				this.drawerLayout = (DrawerLayout) currentBinding.drawerLayout;
				this.navView = (NavigationView) this.findViewById(2131296718);
				
				NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
				// These four destinations count as top level: on them the up button opens the
				// drawer instead of going back, as onSupportNavigateUp relies on.
				Integer[] topLevelIds = new Integer[]{R.id.nav_accueil, R.id.nav_haut_niveau_2, R.id.nav_haut_niveau_3, R.id.stop};
				Collection topLevelSet = new LinkedHashSet<>(4);
				for (int i = 0; i < 4; ++i) {
					topLevelSet.add(topLevelIds[i]);
				}
				
				DrawerLayout drawer = this.drawerLayout;
				if (drawer == null) {
					Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
					throw null;
				}
				
				Set topLevelDestinations = new HashSet<>();
				topLevelDestinations.addAll(topLevelSet);
				FunctionHolder fallback = new FunctionHolder();
				// setFallbackOnNavigateUpListener supplies the listener that navigateUp falls back
				// on when the navigation graph has nowhere to go up to.
				this.appBarConfiguration = new AppBarConfiguration.Builder(topLevelDestinations).setOpenableLayout(drawer).setFallbackOnNavigateUpListener(fallback).build();
				NavigationUI.setupWithNavController(this.getNavView(), navController);
				NavigationView navigation = this.getNavView();
				// setupWithNavController installs its own item listener; setting this activity
				// afterwards replaces it, so drawer clicks reach onNavigationItemSelected.
				navigation.setNavigationItemSelectedListener(this);
				
				this.mButtonControleGyro = (ImageButton) this.findViewById(2131296376);
				this.mButtonControleTelecommande = (ImageButton) this.findViewById(2131296379);
				this.buttonControleTactile = (ImageButton) this.findViewById(2131296377);
				this.buttonControleTactileHorizontal = (ImageButton) this.findViewById(2131296378);
				this.mFragmentOiseauView = this.findViewById(2131296513);
				((TextView) this.findViewById(R.id.textVersion)).setText("3.0.6");
				
				IntentFilter filter = new IntentFilter("com.zalrivo.flyingapp.ACTION_SERVICE_BLE");
				BluetoothEventReceiver receiver = new BluetoothEventReceiver(this, 1);
				int sdkInt = Build.VERSION.SDK_INT;
				// From Android 13 the flagged overload is used, and RECEIVER_NOT_EXPORTED stops
				// other apps from delivering this action; older versions have only the
				// two-argument form.
				if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
					this.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
				} else {
					this.registerReceiver(receiver, filter);
				}
				// Recorded so onDestroy unregisters it.
				this.registeredReceivers.add(receiver);
				
				this.buttonMenu = (ImageButton) this.findViewById(2131296381);
				this.buttonTuto = (ImageButton) this.findViewById(2131296391);
				
				ImageButton button = this.buttonMenu;
				if (button == null) {
					Intrinsics.throwUninitializedPropertyAccessException("mButtonMenu");
					throw null;
				}
				// All of these listeners share one class and are told apart only by their second
				// argument, which runs from 0 to 6 across this method.
				button.setOnClickListener(new ButtonClickListener(this, 0));
				button = this.buttonTuto;
				if (button == null) {
					Intrinsics.throwUninitializedPropertyAccessException("mButtonTuto");
					throw null;
				}
				button.setOnClickListener(new ButtonClickListener(this, 1));
				button = this.mButtonControleGyro;
				if (button == null) {
					Intrinsics.throwUninitializedPropertyAccessException("mButtonControleGyro");
					throw null;
				}
				button.setOnClickListener(new ButtonClickListener(this, 2));
				button = this.mButtonControleTelecommande;
				if (button == null) {
					Intrinsics.throwUninitializedPropertyAccessException("mButtonControleTelecommande");
					throw null;
				}
				button.setOnClickListener(new ButtonClickListener(this, 3));
				button = this.buttonControleTactile;
				if (button == null) {
					Intrinsics.throwUninitializedPropertyAccessException("mButtonControleTactile");
					throw null;
				}
				button.setOnClickListener(new ButtonClickListener(this, 4));
				button = this.buttonControleTactileHorizontal;
				if (button == null) {
					Intrinsics.throwUninitializedPropertyAccessException("mButtonControleTactileHorizontal");
					throw null;
				}
				button.setOnClickListener(new ButtonClickListener(this, 5));
				
				// Example: on Android 11 with nothing granted, the list ends up with six entries:
				// both location permissions, BLUETOOTH and BLUETOOTH_ADMIN, and both storage
				// permissions. On Android 13 with BLUETOOTH_SCAN missing, it holds just SCAN and
				// CONNECT.
				ArrayList<String> permissions = new ArrayList<>();
				// The pair is added only on Android 12 and up, the versions that have runtime
				// Bluetooth permissions; on older versions this test fails whatever the check
				// returns.
				if (ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_SCAN") != PackageManager.PERMISSION_GRANTED && sdkInt >= Build.VERSION_CODES.S) {
					permissions.add("android.permission.BLUETOOTH_SCAN");
					permissions.add("android.permission.BLUETOOTH_CONNECT");
				}
				
				if (sdkInt < Build.VERSION_CODES.S) {
					if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
						permissions.add("android.permission.ACCESS_COARSE_LOCATION");
						permissions.add("android.permission.ACCESS_FINE_LOCATION");
					}
					
					if (ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH") != PackageManager.PERMISSION_GRANTED) {
						permissions.add("android.permission.BLUETOOTH");
						permissions.add("android.permission.BLUETOOTH_ADMIN");
					}
				}
				
				if (sdkInt < Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
					permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
					permissions.add("android.permission.READ_EXTERNAL_STORAGE");
				}
				
				// Explain the missing permissions before asking for them
				if (!permissions.isEmpty()) {
					TutorialSequence sequence = new TutorialSequence();
					TutorialOptions options = new TutorialOptions();
					DialogBuilder textBuilder = new DialogBuilder();
					ViewBinder permissionsBinder = new ViewBinder(this, sequence, permissions, 1);
					options.layoutRes = R.layout.boite_dialogue_mode_lpm;
					options.inflateListener = permissionsBinder;
					textBuilder.anchor = null;
					options.centered = false;
					options.closeOnTouch = false;
					options.enableTouchOnTarget = true;
					// The single step is not centered, is not dismissed by touching outside, and
					// lets touches reach its target.
					sequence.add(new TutorialStep(this, options, textBuilder));
					sequence.start();
				}
				
				// Without permissions, neither the binding nor the Bluetooth page happens here;
				// onResume runs the same gate again on each return to the screen.
				if (this.hasBluetoothPermissions()) {
					if (this.getBluetoothAdapter().isEnabled()) {
						this.bindService(new Intent(this, ServiceBLE.class), this.serviceConnection, Context.BIND_AUTO_CREATE);
					} else if (this.hasBluetoothPermissions() && !this.getBluetoothAdapter().isEnabled()) {
						this.bluetoothEnableRequested = true;
						this.showEnableBluetoothPage();
					}
				}
				
				((ImageView) this.findViewById(R.id.imageCredits)).setOnClickListener(new ButtonClickListener(this, 6));
				return;
			}
			
			missingId = 2131296718;
		}
		
		String resourceName = root.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
	
	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		return false;
	}
	
	@Override
	public final void onDestroy() {
		// Removing through the iterator empties the list as it goes, so each receiver is
		// unregistered exactly once.
		Iterator<BroadcastReceiver> iterator = this.registeredReceivers.iterator();
		while (iterator.hasNext()) {
			BroadcastReceiver receiver = iterator.next();
			this.unregisterReceiver(receiver);
			iterator.remove();
		}
		// The binding of onCreate and onResume is released; on a configuration change the new
		// screen binds first and Android releases this one after it, so the link stays up.
		if (this.serviceBle != null && !this.isChangingConfigurations()) {
			this.unbindService(this.serviceConnection);
		}
		
		super.onDestroy();
	}
	
	@Override
	public final void onPause() {
		super.onPause();
	}
	
	@Override
	public final void onResume() {
		if (this.hasBluetoothPermissions()) {
			// Trace: with the adapter off and no request yet, the else branch sets the flag and
			// shows the page. On later resumes with the adapter still off, this branch is taken
			// but binds nothing. Once Bluetooth is on, the next resume binds the service.
			if (this.getBluetoothAdapter().isEnabled() || this.bluetoothEnableRequested) {
				if (this.getBluetoothAdapter().isEnabled()) {
					Intent bindIntent = new Intent(this, ServiceBLE.class);
					this.bindService(bindIntent, this.serviceConnection, Context.BIND_AUTO_CREATE);
				}
			} else if (this.hasBluetoothPermissions() && !this.getBluetoothAdapter().isEnabled()) {
				this.bluetoothEnableRequested = true;
				this.showEnableBluetoothPage();
			}
		}
		
		// Cleared on every resume.
		this.severalBirdsHintShown = false;
		super.onResume();
		Window window = this.getWindow();
		View decorView = this.getWindow().getDecorView();
		WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(window, decorView);
		// The bars may have been revealed while the screen was away, so they are hidden again and
		// a fresh InsetsListener, with selector 1, is installed.
		windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
		windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
		View insetsDecorView = this.getWindow().getDecorView();
		InsetsListener insetsListener = new InsetsListener(windowInsetsController, 1);
		ViewCompat.setOnApplyWindowInsetsListener(insetsDecorView, insetsListener);
	}
	
	@Override
	public final void onStop() {
		super.onStop();
	}
	
	// Opens the drawer on a top-level destination, otherwise navigates up
	// through the deep link stack or the back stack.
	@Override
	public final boolean onSupportNavigateUp() {
		NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
		AppBarConfiguration configuration = this.appBarConfiguration;
		// appBarConfiguration is only set in onCreate, so the up button cannot work before it.
		if (configuration == null) {
			Intrinsics.throwUninitializedPropertyAccessException("appBarConfiguration");
			throw null;
		}
		// When NavigationUI cannot handle the up action, the default activity behavior is used.
		return NavigationUI.navigateUp(navController, configuration) || super.onSupportNavigateUp();
	}
	
	public final BluetoothAdapter getBluetoothAdapter() {
		// The first call runs the lazy initializer; later calls return the cached adapter.
		Object adapter = this.bluetoothAdapterLazy.getValue();
		return (BluetoothAdapter) adapter;
	}
	
	public final Button getButtonConnect() {
		// Throws UninitializedPropertyAccessException if called before onCreate has found the
		// button.
		Button button = this.buttonConnect;
		if (button == null) {
			Intrinsics.throwUninitializedPropertyAccessException("mButtonConnect");
			throw null;
		}
		return button;
	}
	
	public final NavigationView getNavView() {
		// Throws UninitializedPropertyAccessException if called before onCreate has assigned the
		// navigation view.
		NavigationView navigation = this.navView;
		if (navigation == null) {
			Intrinsics.throwUninitializedPropertyAccessException("navView");
			throw null;
		}
		return navigation;
	}
	
	public final void showEnableBluetoothPage() {
		// Builds a one-step tutorial on the same dialog layout as the permissions explanation, but
		// its content comes from StepViewBinder, which receives the sequence.
		TutorialSequence sequence = new TutorialSequence();
		TutorialOptions options = new TutorialOptions();
		DialogBuilder textBuilder = new DialogBuilder();
		StepViewBinder stepBinder = new StepViewBinder(1, this, sequence);
		options.layoutRes = R.layout.boite_dialogue_mode_lpm;
		options.inflateListener = stepBinder;
		textBuilder.anchor = null;
		options.centered = false;
		options.closeOnTouch = false;
		options.enableTouchOnTarget = true;
		sequence.add(new TutorialStep(this, options, textBuilder));
		sequence.start();
	}
	
	/**
	 * Called when the enable-Bluetooth request comes back refused: the Bluetooth page is shown
	 * again, so the user can ask for Bluetooth once more or close the page.
	 */
	public final void onRequestRefused() {
		this.showEnableBluetoothPage();
	}
	
	public final boolean hasBluetoothPermissions() {
		// On Android 12 and up, BLUETOOTH_SCAN alone decides; below that, BLUETOOTH and
		// ACCESS_FINE_LOCATION must both be granted. For example, on Android 11 with BLUETOOTH
		// granted but location denied, this returns false, and onCreate neither binds nor shows
		// the page.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_SCAN") == PackageManager.PERMISSION_GRANTED
				: ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH") == PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED;
	}
}
