package com.zalrivo.flyingapp;

import app.controls.ViewBinder;

import app.controls.InsetsListener;

import app.controls.ButtonClickListener;

import app.controls.MainTutorialCallback;

import app.controls.StepViewBinder;

import app.controls.FunctionHolder;

import app.controls.BluetoothEventReceiver;

import app.controls.ServiceConnectionHandler;

import H.d_2;

import Q.K0_2;
import Q.M_2;
import Q.Y_2;

import S0.n_2;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.BaseBundle;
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

import d.e_2;

import d1.f_2;

import e.b_2;
import e.c_2;

import app.receiver.D_2;
import app.receiver.l_2;
import app.receiver.q_2;

import j0.A_2;
import j0.B_2;
import j0.C_2;
import j0.E_2;
import j0.t_2;
import j0.z_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.WeakHashMap;

import k.h_2;

import m0.a_2;

import m1.j_2;

import r.g_2;

public final class ActivityMain extends l_2 implements n_2 {
	public static final int $stable;
	public final ServiceConnectionHandler serviceConnection;
	public h_2 binding;
	public a_2 appBarConfiguration;
	public DrawerLayout drawerLayout;
	public NavigationView navView;
	public ServiceBLE serviceBle;
	public final ArrayList<BroadcastReceiver> registeredReceivers;
	public Button buttonConnect;
	public ImageButton buttonMenu;
	public ImageButton buttonTuto;
	public ImageButton buttonControleGyro;
	public ImageButton buttonControleTelecommande;
	public ImageButton buttonControleTactile;
	public ImageButton buttonControleTactileHorizontal;
	public boolean resumeFlag;
	
	public final e_2 permissionsLauncher;
	public final e_2 bluetoothEnableLauncher;
	public boolean bluetoothEnableRequested;
	public int extraCount;
	public final f_2 bluetoothAdapterLazy;
	public View contentView;

	static {
		$stable = 0;
	}

	/**
	 * The two result launchers and the lazy adapter holder are created in the constructor, so they
	 * exist before any lifecycle callback or click handler uses them.
	 */
	public ActivityMain() {
		new Intent("TYPE_EXTRA");
		registeredReceivers = new ArrayList<>();
		serviceConnection = new ServiceConnectionHandler(this, 0);
		final c_2 enableContract = new c_2();
		bluetoothEnableLauncher = m(new MainTutorialCallback(this, 0), enableContract);
		
		final b_2 permissionsContract = new b_2();
		permissionsLauncher = m(new MainTutorialCallback(this, 1), permissionsContract);
		
		final androidx.lifecycle.Q_2 initializer = new androidx.lifecycle.Q_2(4, this);
		bluetoothAdapterLazy = new f_2(initializer);
	}
	
	/**
	 * Handles drawer item selections. Every item, including unknown ids, closes the drawer and is
	 * reported as handled. The About entry requires serviceBle to have been assigned.
	 */
	@Override
	public final boolean a(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
			case R.id.nav_comadmin -> startActivity(new Intent(this, ActivityMiseAJour.class));
			case R.id.nav_calibration -> startActivity(new Intent(this, ActivityCalibration.class));
			case R.id.nav_about -> {
				Intent intent = new Intent(this, ActivityInfosDrone.class);
				ServiceBLE service = this.serviceBle;
				String address = null;
				if (service == null) {
					j_2.t0("mServiceBLE");
					throw null;
				}
				// The drone address is only passed while connected
				if (service.connected) {
					BluetoothGatt gatt = service.bluetoothGatt;
					if (gatt != null) {
						BluetoothDevice device = gatt.getDevice();
						if (device != null) {
							address = device.getAddress();
						}
					}
					// While connected, the extra is added even when there is no GATT or device, in
					// which case it carries null. While disconnected, it is left out entirely.
					intent.putExtra("adresse", address);
				}
				startActivity(intent);
			}
			case R.id.nav_oiseaux -> startActivity(new Intent(this, ActivityListeOiseau.class));
			default -> {
			}
		}
		((DrawerLayout) findViewById(R.id.drawer_layout)).c();
		return true;
	}
	
	/**
	 * Pins fontScale to 1.0, so the system font size setting does not scale this activity's text.
	 */
	@Override
	public final void attachBaseContext(Context newBase) {
		Resources resources;
		Configuration currentConfig;
		if (newBase != null && (resources = newBase.getResources()) != null) {
			currentConfig = resources.getConfiguration();
		} else {
			currentConfig = null;
		}
		final Configuration newConfig = new Configuration(currentConfig);
		newConfig.fontScale = 1.0F;
		// The override is applied before super.attachBaseContext, so it is in place before
		// resources are first created for this context.
		applyOverrideConfiguration(newConfig);
		super.attachBaseContext(newBase);
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Window window = this.getWindow();
		final View decorView = this.getWindow().getDecorView();
		
		// The same window insets setup is repeated in onResume, with listener variant 1 instead of
		// 0.
		K0_2 windowInsetsController = new K0_2(window, decorView);
		windowInsetsController.a.x();
		windowInsetsController.a();
		
		View insetsDecorView = this.getWindow().getDecorView();
		InsetsListener insetsListener = new InsetsListener(windowInsetsController, 0);
		WeakHashMap viewMap = Y_2.a;
		M_2.u(insetsDecorView, insetsListener);
		
		View root = this.getLayoutInflater().inflate(2131492979, null, false);
		// Holds the id of the first required view that failed to bind, so the exception at the end
		// of this method names the right view. It starts as the app bar view and is switched to
		// the navigation view below.
		int missingId = 2131296354;
		View appBarView = android.support.v4.media.a_2.A(root, 2131296354);
		
		if (appBarView != null) {
			E.b_2 appBarBinding = new E.b_2((CoordinatorLayout) appBarView);
			DrawerLayout rootLayout = (DrawerLayout) root;
			NavigationView navigationView = (NavigationView) android.support.v4.media.a_2.A(root, 2131296718);
			if (navigationView != null) {
				h_2 mainBinding = new h_2();
				mainBinding.a = rootLayout;
				mainBinding.b = appBarBinding;
				mainBinding.c = rootLayout;
				mainBinding.d = navigationView;
				this.binding = mainBinding;
				this.setContentView(rootLayout);
				this.buttonConnect = (Button) this.findViewById(2131296398);
				
				// Force night mode and re-apply it to every live AppCompat delegate
				if (q_2.b != 2) {
					q_2.b = 2;
					// Delegates are held through weak references, and cleared entries are skipped.
					// The walk runs only when the value actually changes.
					Object lock = q_2.h_3;
					synchronized (lock) {
						g_2 delegates = q_2.g_3;
						r.h_2 iterator = new r.b_2(delegates);
						while (iterator.hasNext()) {
							q_2 delegate = (q_2) ((WeakReference) iterator.next()).get();
							if (delegate != null) {
								((D_2) delegate).k(true, true);
							}
						}
					}
				}
				
				h_2 currentBinding = this.binding;
				if (currentBinding == null) {
					j_2.t0("binding");
					throw null;
				}
				this.drawerLayout = (DrawerLayout) currentBinding.c;
				this.navView = (NavigationView) this.findViewById(2131296718);
				
				t_2 navController = j_2.C(this);
				// These four destinations count as top level. On them the up action opens the
				// drawer instead of navigating back.
				Integer[] topLevelIds = new Integer[]{2131296677, 2131296584, 2131296262, 2131296647};
				Collection topLevelSet = new LinkedHashSet<>(j_2.P(4));
				for (int i = 0; i < 4; ++i) {
					topLevelSet.add(topLevelIds[i]);
				}
				
				DrawerLayout drawer = this.drawerLayout;
				if (drawer == null) {
					j_2.t0("drawerLayout");
					throw null;
				}
				
				Set topLevelDestinations = new HashSet<>();
				topLevelDestinations.addAll(topLevelSet);
				FunctionHolder fallback = new FunctionHolder();
				this.appBarConfiguration = new a_2(topLevelDestinations, drawer, fallback);
				this.getNavView().setNavigationItemSelectedListener(this);
				NavigationView navigation = this.getNavView();
				navigation.setNavigationItemSelectedListener(new m0.b_2(navController, navigation));
				WeakReference navigationReference = new WeakReference<>(navigation);
				// The navigation view is held weakly, so the controller's listener does not keep
				// it alive.
				navController.b(new m0.c_2(navigationReference, navController, 0));
				
				this.buttonControleGyro = (ImageButton) this.findViewById(2131296376);
				this.buttonControleTelecommande = (ImageButton) this.findViewById(2131296379);
				this.buttonControleTactile = (ImageButton) this.findViewById(2131296377);
				this.buttonControleTactileHorizontal = (ImageButton) this.findViewById(2131296378);
				this.contentView = this.findViewById(2131296513);
				((TextView) this.findViewById(2131296924)).setText("3.0.6");
				
				IntentFilter filter = new IntentFilter("com.zalrivo.flyingapp.ACTION_SERVICE_BLE");
				BluetoothEventReceiver receiver = new BluetoothEventReceiver(this, 1);
				int sdkInt = Build.VERSION.SDK_INT;
				if (sdkInt >= 33) {
					// The flags overload is used only from API 33. Older levels use the
					// two-argument form.
					this.registerReceiver(receiver, filter, 2);
				} else {
					this.registerReceiver(receiver, filter);
				}
				// Every runtime receiver must be recorded here, because onDestroy unregisters
				// exactly this list.
				this.registeredReceivers.add(receiver);
				
				this.buttonMenu = (ImageButton) this.findViewById(2131296381);
				this.buttonTuto = (ImageButton) this.findViewById(2131296391);
				
				ImageButton button = this.buttonMenu;
				if (button == null) {
					j_2.t0("mButtonMenu");
					throw null;
				}
				button.setOnClickListener(new ButtonClickListener(this, 0));
				button = this.buttonTuto;
				if (button == null) {
					j_2.t0("mButtonTuto");
					throw null;
				}
				button.setOnClickListener(new ButtonClickListener(this, 1));
				button = this.buttonControleGyro;
				if (button == null) {
					j_2.t0("mButtonControleGyro");
					throw null;
				}
				button.setOnClickListener(new ButtonClickListener(this, 2));
				button = this.buttonControleTelecommande;
				if (button == null) {
					j_2.t0("mButtonControleTelecommande");
					throw null;
				}
				button.setOnClickListener(new ButtonClickListener(this, 3));
				button = this.buttonControleTactile;
				if (button == null) {
					j_2.t0("mButtonControleTactile");
					throw null;
				}
				button.setOnClickListener(new ButtonClickListener(this, 4));
				button = this.buttonControleTactileHorizontal;
				if (button == null) {
					j_2.t0("mButtonControleTactileHorizontal");
					throw null;
				}
				button.setOnClickListener(new ButtonClickListener(this, 5));
				
				ArrayList<String> permissions = new ArrayList<>();
				// From API 31, a missing BLUETOOTH_SCAN alone triggers a request for both SCAN and
				// CONNECT. CONNECT is never checked on its own.
				if (d_2.a(this, "android.permission.BLUETOOTH_SCAN") != 0 && sdkInt >= 31) {
					permissions.add("android.permission.BLUETOOTH_SCAN");
					permissions.add("android.permission.BLUETOOTH_CONNECT");
				}
				
				// Below API 31, each pair is requested when its second member (fine location,
				// BLUETOOTH) is missing.
				if (sdkInt < 31) {
					if (d_2.a(this, "android.permission.ACCESS_FINE_LOCATION") != 0) {
						permissions.add("android.permission.ACCESS_COARSE_LOCATION");
						permissions.add("android.permission.ACCESS_FINE_LOCATION");
					}
					
					if (d_2.a(this, "android.permission.BLUETOOTH") != 0) {
						permissions.add("android.permission.BLUETOOTH");
						permissions.add("android.permission.BLUETOOTH_ADMIN");
					}
				}
				
				if (sdkInt < 31 && d_2.a(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
					permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
					permissions.add("android.permission.READ_EXTERNAL_STORAGE");
				}
				
				// Explain the missing permissions before asking for them
				if (!permissions.isEmpty()) {
					A1.a_2 sequence = new A1.a_2();
					C1.l_2 options = new C1.l_2();
					C1.a_2 textBuilder = new C1.a_2();
					ViewBinder permissionsBinder = new ViewBinder(this, sequence, permissions, 1);
					options.k = 2131492973;
					options.E = permissionsBinder;
					textBuilder.d = null;
					options.n = false;
					options.D = false;
					options.p = true;
					sequence.a(new A1.c_2(this, options, textBuilder));
					sequence.b();
				}
				
				// The service is bound only when the adapter is already on. BIND_AUTO_CREATE (flag
				// 1) creates it if needed. Otherwise the flag is set before prompting, so onResume
				// does not prompt a second time.
				if (this.hasBluetoothPermissions()) {
					if (this.getBluetoothAdapter().isEnabled()) {
						this.bindService(new Intent(this, ServiceBLE.class), this.serviceConnection, 1);
					} else if (this.hasBluetoothPermissions() && !this.getBluetoothAdapter().isEnabled()) {
						this.bluetoothEnableRequested = true;
						this.requestBluetoothPermissions();
					}
				}
				
				((ImageView) this.findViewById(2131296569)).setOnClickListener(new ButtonClickListener(this, 6));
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
		// iterator.remove empties the list as it goes, so a receiver is never unregistered twice.
		// Unregistering a receiver that is not registered throws IllegalArgumentException.
		Iterator<BroadcastReceiver> iterator = this.registeredReceivers.iterator();
		while (iterator.hasNext()) {
			BroadcastReceiver receiver = iterator.next();
			this.unregisterReceiver(receiver);
			iterator.remove();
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
			// While bluetoothEnableRequested is set and the adapter stays off, nothing happens
			// here. This keeps every resume from prompting again. Once the adapter is on, the
			// service is bound on each resume.
			if (this.getBluetoothAdapter().isEnabled() || this.bluetoothEnableRequested) {
				if (this.getBluetoothAdapter().isEnabled()) {
					Intent bindIntent = new Intent(this, ServiceBLE.class);
					this.bindService(bindIntent, this.serviceConnection, 1);
				}
			} else if (this.hasBluetoothPermissions() && !this.getBluetoothAdapter().isEnabled()) {
				this.bluetoothEnableRequested = true;
				this.requestBluetoothPermissions();
			}
		}
		
		// Cleared before super.onResume, so the resume callbacks already see false.
		this.resumeFlag = false;
		super.onResume();
		Window window = this.getWindow();
		View decorView = this.getWindow().getDecorView();
		K0_2 windowInsetsController = new K0_2(window, decorView);
		windowInsetsController.a.x();
		windowInsetsController.a();
		View insetsDecorView = this.getWindow().getDecorView();
		InsetsListener insetsListener = new InsetsListener(windowInsetsController, 1);
		WeakHashMap viewMap = Y_2.a;
		M_2.u(insetsDecorView, insetsListener);
	}
	
	@Override
	public final void onStop() {
		super.onStop();
	}
	
	// Opens the drawer on a top-level destination, otherwise navigates up
	// through the deep link stack or the back stack.
	@Override
	public final boolean r() {
		t_2 navController = j_2.C(this);
		a_2 configuration = this.appBarConfiguration;
		if (configuration == null) {
			j_2.t0("appBarConfiguration");
			throw null;
		}
		X.d_2 openableLayout = configuration.b;
		C_2 currentDestination = navController.h();
		boolean handled = true;
		if (openableLayout != null && currentDestination != null) {
			int destinationCompanion = C_2.j;
			// Walks from the current destination outward through its parents. The first one listed
			// as top level decides whether the drawer opens.
			for (Iterator iterator = w1.h_2.B0(currentDestination, j0.b_2.i).iterator(); iterator.hasNext();) {
				C_2 destination = (C_2) iterator.next();
				Integer destinationId = destination.h;
				if (configuration.a.contains(destinationId)) {
					if (destination instanceof E_2) {
						int currentId = currentDestination.h;
						int graphCompanion = E_2.o;
						// A nested graph counts as top level only while the current destination is
						// that graph's start destination.
						if (currentId != J.l_2.g((E_2) destination).h) {
							continue;
						}
					}
					DrawerLayout drawer = (DrawerLayout) openableLayout;
					// 8388611 is Gravity.START. Without a drawer on that edge, the up action
					// throws instead of falling back.
					View drawerView = drawer.e(8388611);
					if (drawerView == null) {
						String message = "No drawer view found with gravity " + DrawerLayout.j(8388611);
						throw new IllegalArgumentException(message);
					}
					drawer.p(drawerView);
					return handled;
				}
			}
		}
		
		int destinationCount = navController.i();
		int index = 0;
		// With a single back stack entry, the up action rebuilds a task for the parent instead of
		// popping.
		if (destinationCount == 1) {
			Activity activity = navController.b;
			Intent intent;
			BaseBundle extras;
			if (activity != null && (intent = activity.getIntent()) != null) {
				extras = intent.getExtras();
			} else {
				extras = null;
			}
			if ((extras != null ? extras.getIntArray("android-support-nav:controller:deepLinkIds") : null) == null) {
				C_2 startDestination = navController.h();
				j_2.h(startDestination);
				int childId = startDestination.h;
				for (E_2 parent = startDestination.b; parent != null; parent = parent.b) {
					// Skips parents whose start destination is the child just left. It navigates
					// to the first parent where the child is not the start, then finishes this
					// activity.
					if (parent.l != childId) {
						Bundle args = new Bundle();
						if (activity != null && activity.getIntent() != null && activity.getIntent().getData() != null) {
							args.putParcelable("android-support-nav:controller:deepLinkIntent", activity.getIntent());
							E_2 graph = navController.c;
							j_2.h(graph);
							Intent activityIntent = activity.getIntent();
							B_2 deepLink = graph.e(new h.c_2(activityIntent));
							if ((deepLink != null ? deepLink.b : null) != null) {
								args.putAll(deepLink.a.b(deepLink.b));
							}
						}
						A_2 builder = new A_2(navController);
						int parentId = parent.h;
						ArrayList destinations = builder.d;
						destinations.clear();
						destinations.add(new z_2(parentId, null));
						if (builder.c != null) {
							builder.c();
						}
						builder.b.putExtra("android-support-nav:controller:deepLinkExtras", args);
						builder.a().b();
						if (activity != null) {
							activity.finish();
						}
						return handled;
					}
					childId = parent.h;
				}
			} else if (navController.f) {
				// With deep link ids, this path runs only while navController.f is set.
				j_2.h(activity);
				Intent deepLinkIntent = activity.getIntent();
				Bundle deepLinkExtras = deepLinkIntent.getExtras();
				j_2.h(deepLinkExtras);
				int[] deepLinkIdArray = deepLinkExtras.getIntArray("android-support-nav:controller:deepLinkIds");
				j_2.h(deepLinkIdArray);
				ArrayList deepLinkIds = new ArrayList<>(deepLinkIdArray.length);
				for (int id : deepLinkIdArray) {
					deepLinkIds.add(Integer.valueOf(id));
				}
				ArrayList deepLinkArgs = deepLinkExtras.getParcelableArrayList("android-support-nav:controller:deepLinkArgs");
				if (deepLinkIds.isEmpty()) {
					throw new NoSuchElementException("List is empty.");
				}
				// The last id is the current target and is dropped. For ids [A, B, C], C is
				// removed and the rebuilt stack is A, B, provided C (or its graph's start) is the
				// current destination.
				int destinationId = ((Number) deepLinkIds.remove(j_2.F(deepLinkIds))).intValue();
				if (deepLinkArgs != null) {
					if (deepLinkArgs.isEmpty()) {
						throw new NoSuchElementException("List is empty.");
					}
					Bundle lastArgs = (Bundle) deepLinkArgs.remove(j_2.F(deepLinkArgs));
				}
				if (!deepLinkIds.isEmpty()) {
					C_2 node = t_2.f(navController.j(), destinationId);
					if (node instanceof E_2) {
						int graphCompanion = E_2.o;
						destinationId = J.l_2.g((E_2) node).h;
					}
					C_2 current = navController.h();
					if (current != null && destinationId == current.h) {
						A_2 builder = new A_2(navController);
						Bundle args = android.support.v4.media.a_2.l(new d1.d_2("android-support-nav:controller:deepLinkIntent",
								deepLinkIntent));
						Bundle extraArgs = deepLinkExtras.getBundle("android-support-nav:controller:deepLinkExtras");
						if (extraArgs != null) {
							args.putAll(extraArgs);
						}
						builder.b.putExtra("android-support-nav:controller:deepLinkExtras", args);
						for (Object id : deepLinkIds) {
							int nextIndex = index + 1;
							if (index < 0) {
								j_2.r0();
								throw null;
							}
							int idValue = ((Number) id).intValue();
							// Assumes deepLinkArgs, when present, has an entry for each remaining
							// id. After the removal above, a shorter list makes get throw
							// IndexOutOfBoundsException.
							Bundle idArgs = deepLinkArgs != null ? (Bundle) deepLinkArgs.get(index) : null;
							builder.d.add(new z_2(idValue, idArgs));
							if (builder.c != null) {
								builder.c();
							}
							index = nextIndex;
						}
						builder.a().b();
						activity.finish();
						return handled;
					}
				}
			}
		} else if (!navController.g.isEmpty()) {
			C_2 current = navController.h();
			j_2.h(current);
			// Pops the current entry inclusively. The action is handled only if that pop succeeds
			// and the follow-up call also returns true.
			if (navController.o(current.h, true, false) && navController.c()) {
				return handled;
			}
		}
		
		FunctionHolder fallback = configuration.c;
		// The configuration fallback is tried first, then the superclass. The result is false only
		// when both decline.
		if ((fallback == null || !(Boolean) fallback.function.b()) && !super.r()) {
			handled = false;
		}
		return handled;
	}
	
	/**
	 * The adapter is created on first access and reused afterwards.
	 */
	public final BluetoothAdapter getBluetoothAdapter() {
		Object adapter = this.bluetoothAdapterLazy.getValue();
		return (BluetoothAdapter) adapter;
	}
	
	public final Button getButtonConnect() {
		Button button = this.buttonConnect;
		if (button == null) {
			j_2.t0("mButtonConnect");
			throw null;
		}
		return button;
	}
	
	public final NavigationView getNavView() {
		NavigationView navigation = this.navView;
		if (navigation == null) {
			j_2.t0("navView");
			throw null;
		}
		return navigation;
	}
	
	public final void requestBluetoothPermissions() {
		A1.a_2 sequence = new A1.a_2();
		C1.l_2 options = new C1.l_2();
		C1.a_2 textBuilder = new C1.a_2();
		StepViewBinder stepBinder = new StepViewBinder(1, this, sequence);
		options.k = 2131492973;
		options.E = stepBinder;
		textBuilder.d = null;
		options.n = false;
		options.D = false;
		options.p = true;
		sequence.a(new A1.c_2(this, options, textBuilder));
		sequence.b();
	}
	
	/**
	 * From API 31 only BLUETOOTH_SCAN is checked. Below that, both BLUETOOTH and
	 * ACCESS_FINE_LOCATION must be granted. A result of 0 counts as granted.
	 */
	public final boolean hasBluetoothPermissions() {
		return Build.VERSION.SDK_INT >= 31 ? d_2.a(this, "android.permission.BLUETOOTH_SCAN") == 0
				: d_2.a(this, "android.permission.BLUETOOTH") == 0
				&& d_2.a(this, "android.permission.ACCESS_FINE_LOCATION") == 0;
	}
}
