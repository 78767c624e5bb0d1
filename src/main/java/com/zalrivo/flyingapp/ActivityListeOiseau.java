package com.zalrivo.flyingapp;

import app.controls.AircraftListAdapter;
import app.controls.AppContext;
import app.controls.BirdType;
import app.controls.ClickDispatcher;
import app.controls.ConnectionState;
import app.controls.ConstantFunction;
import app.controls.ControlActionTask;
import app.controls.ControlItem;

import app.controls.ItemComparator;

import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ImageButton;

import app.controls.ActivityFunction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.receiver.BleEventReceiver;

import java.util.ArrayList;
import java.util.Map;

public final class ActivityListeOiseau extends AppContext {
	/*____________________________________________________________________________________________________*/
	public final ArrayList<ControlItem> items = new ArrayList<>();
	/*____________________________________________________________________________________________________*/
	
	public RecyclerView recyclerView;
	
	public static final int DEFAULT_INDEX = 0;
	
	public ActivityListeOiseau() {
		super(R.layout.activity_liste_oiseau);
		new Intent("TYPE_EXTRA");
		new ArrayList<>();
		new ArrayList<>();
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Bouton retour
		ImageButton buttonRetour = findViewById(R.id.buttonRetour);
		getResources().getString(R.string.button_retour_tooltip);
		getResources().getString(R.string.button_retour_annoter);
		
		// Créer la vue type liste
		recyclerView = findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		
		callback = new ActivityFunction(3, this);
		
		// Ecouter les événements du service ble
		final IntentFilter filter = new IntentFilter("com.zalrivo.flyingapp.ACTION_SERVICE_BLE");
		registerTrackedReceiver(new BleEventReceiver(3, this), filter);
		
		// Configurer le bouton retour
		buttonRetour.setOnClickListener(new ClickDispatcher(0, this));
	}
	
	/*____________________________________________________________________________________________________*/
	@Override
	public final void onDestroy() {
		// Activer la reconnexion automatique de l'oiseau
		getBleService().autoConnect = true;
		
		super.onDestroy();
	}

	/*____________________________________________________________________________________________________*/
	// Lancer la recherche d'oiseaux ; la connexion suit la détection
	public final void startConnection() {
		getBleService().startScan();
	}
	
	/*____________________________________________________________________________________________________*/
	public final void refreshList() {
		// Effacer les oiseaux de la liste
		items.clear();
		
		// Si l'oiseau n'est pas connecté
		if (!getBleService().connected) {
			// Inscrire les oiseaux trouvés grâce au scanner ble
			for (ScanResult scan : getBleService().scanResults) {
				// Déterminer le type d'oiseau
				final BirdType type;
				// Names are matched exactly. Any name other than these two is treated as METABIRD.
				if (
						scan.getDevice()
								.getName()
								.equals("XFLY")
						) {
					type = BirdType.XFLY;
				} else if (
						scan.getDevice()
								.getName()
								.equals("XFLY_OTA")
						) {
					type = BirdType.XFLY_OTA;
				} else {
					type = BirdType.METABIRD;
				}

				// Déterminer si l'utilisateur a donné un nom personnalisé
				final String name;
				// This file maps a device address to the name the user chose. Without an entry,
				// the advertised name is shown.
				if (!getSharedPreferences("historique_oiseaux_noms", 0).contains(scan.getDevice().getAddress())) {
					// Utiliser le nom de l'oiseau
					name = scan.getDevice().getName();
				} else {
					// Utiliser le nom personnalisé
					name = getSharedPreferences("historique_oiseaux_noms", 0).getString(
							scan.getDevice().getAddress(),
							scan.getDevice().getAddress()
					);
				}

				// Ajouter l'oiseau à la liste
				items.add(new ControlItem(
					name,
					scan.getDevice().getAddress(),
					ConnectionState.DETECTE,
					type,
					new ControlActionTask(
						this,
						1,
						scan // ScanResult
					)
				));
			}
		} else {
			// Afficher l'oiseau connecté
			items.add(new ControlItem(
				getApplicationContext().getSharedPreferences(
					"historique_oiseaux_noms",
					0
				).getString(
					(getBleService()).getBirdDevice().getAddress(),
					""
				),
				(getBleService()).getBirdDevice().getAddress(),
				ConnectionState.CONNECTE,
				(getBleService()).birdType,
				ConstantFunction.CONNECTED_BIRD
			));
		}
		
		// Lire l'historique des oiseaux déjà rentrés
		Map<String, ?> entries = getApplicationContext().getSharedPreferences(
			"historique_oiseaux_types",
			0
		).getAll();
		
		// History entries are keyed by address. Birds already listed from the scan or the
		// connection are skipped, so each bird appears once, with its live state.
		entries.forEach((key, value) -> {
			boolean duplicate = false;
			// S'assurer que l'oiseau ne soit pas déjà dans la liste
			for (ControlItem item : items) {
				if (item.subtitle.equals(key)) {
					duplicate = true;
				}
			}
			
			if (!duplicate) {
				String name = getApplicationContext().getSharedPreferences("historique_oiseaux_noms", 0).getString(key, "");
				
				// Type d'oiseau
				final BirdType type = BirdType.values()[value instanceof Integer ? (int) value : 0];
				
				// Oiseau introuvable
				items.add(new ControlItem(
					name,
					key,
					ConnectionState.INTROUVABLE,
					type,
					new ControlActionTask(
						this,
						2,
						key // Adresse
					)
				));
			}
		});
		
		// Priorités à partir de l'état de la connexion
		if (items.size() > 1) {
			// List.sort is stable, so the second sort sets the final order. This first sort only
			// orders items that the second one treats as equal.
			items.sort(new ItemComparator(3));
		}
		// Et ensuite par priorités grâce au nom
		if (items.size() > 1) {
			items.sort(new ItemComparator(4));
		}

		// Rafraichir la liste
		recyclerView.setAdapter(new AircraftListAdapter(items));
	}
}
