package app.controls;

import android.view.MenuItem;

import com.zalrivo.flyingapp.ActivityControleGyro;
import com.zalrivo.flyingapp.ActivityControleHorizontal;
import com.zalrivo.flyingapp.ActivityControleTactile;
import com.zalrivo.flyingapp.ActivityParametres;
import com.zalrivo.flyingapp.R;

import fragments.BaseFragment;
import fragments.FragmentManagerBase;
import fragments.FragmentTransactionBase;
import navigation.HostNavigationController;
import navigation.NavigationController;
import navmenu.OnItemSelectedListener;
import refs.BooleanHolder;
import refs.ObjectHolder;
import tutorial.TutorialStep;
import tutorialconfig.DialogConfig;
import tutorialconfig.DialogState;

/**
 * Handles selections in the settings menu. Each handled item navigates, then commits a fresh
 * BackButtonFragment into the settings fragment container.
 */
public final class MenuNavigationListener implements OnItemSelectedListener {
    public final ObjectHolder retourFragment;
    public final ObjectHolder transaction;
    public final ActivityParametres activity;
    public final int mode;
    public final NavigationController navController;
    public final BooleanHolder birdState;
    public MenuNavigationListener(ObjectHolder fragmentRetour, ObjectHolder fragmentTransaction,
                                  ActivityParametres activityParametres, int mode,
                                  HostNavigationController navController, BooleanHolder oiseau) {
        this.retourFragment = fragmentRetour;
        this.transaction = fragmentTransaction;
        this.activity = activityParametres;
        this.mode = mode;
        this.navController = navController;
        this.birdState = oiseau;
    }
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // A new back fragment and transaction are made on every selection. They are written into
        // the shared holders so the caller sees the same objects used here.
        retourFragment.value = new BackButtonFragment();
        FragmentManagerBase fragmentManager = activity.fragmentController.getFragmentManager();
        transaction.value = new FragmentTransactionBase(fragmentManager);
        // Modes 0, 1 and 2 pick the control activity the back button returns to. Any other mode
        // leaves targetClass unset.
        switch (mode) {
            case 0 -> ((BackButtonFragment) retourFragment.value).targetClass = ActivityControleTactile.class;
            case 1 -> ((BackButtonFragment) retourFragment.value).targetClass = ActivityControleHorizontal.class;
            case 2 -> ((BackButtonFragment) retourFragment.value).targetClass = ActivityControleGyro.class;
        }
        // Any mode outside 0 to 2 skips navigation, but the back fragment is still committed.
        if (item.getItemId() == R.id.fragmentParametresInterface) {
            switch (mode) {
                case 0 -> navController.navigate(R.id.action_autres_parametres_to_interfaceTactile, null);
                case 1 -> navController.navigate(R.id.action_autres_parametres_to_interfaceHorizontale, null);
                case 2 -> navController.navigate(R.id.action_autres_parametres_to_interfaceGyroscope, null);
            }
            ((FragmentTransactionBase) transaction.value).replace(R.id.activity_parametres_fragment_container_view,
                    (BaseFragment) retourFragment.value);
            ((FragmentTransactionBase) transaction.value).commitInternal(false);
            return true;
        }
        if (item.getItemId() == R.id.manettesCompatibles) {
            navController.navigate(R.id.action_autres_parametres_to_manettes_compatibles, null);
            ((FragmentTransactionBase) transaction.value).replace(R.id.activity_parametres_fragment_container_view,
                    (BaseFragment) retourFragment.value);
            ((FragmentTransactionBase) transaction.value).commitInternal(false);
            return true;
        }
        if (item.getItemId() == R.id.nom_oiseau) {
            // The bird name screen opens only when birdState is true.
            if (birdState.value) {
                navController.navigate(R.id.action_autres_parametres_to_nom_oiseau, null);
                ((FragmentTransactionBase) transaction.value).replace(R.id.activity_parametres_fragment_container_view,
                        (BaseFragment) retourFragment.value);
                ((FragmentTransactionBase) transaction.value).commitInternal(false);
                return true;
            }
            // Otherwise a tutorial dialog is shown and the item is reported as not handled
            DialogConfig config = new DialogConfig();
            DialogState etat = new DialogState();

            // The hint dialog cannot be cancelled, but it closes on touch.
            config.cancelable = false;
            config.dismissOnTouch = true;
            ParametresHintCallback hint = new ParametresHintCallback(1, activity);
            config.layoutId = 2131492973;
            config.callback = hint;
            TutorialStep Tuto;
            Tuto = new TutorialStep(activity, config, etat);
            Tuto.show();
        }
        // Unknown item ids and the tutorial path both report the item as not handled.
        return false;
    }
}
