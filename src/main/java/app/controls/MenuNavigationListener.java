/*
 * Handles bottom navigation in the settings activity. Each selection creates a fresh back-button
 * fragment and begins a fragment transaction, storing both in the Ref holders shared with the
 * creating code. The fragment's target class follows the mode: ActivityControleTactile for 0,
 * ActivityControleHorizontal for 1, ActivityControleGyro for 2. The interface item, the
 * compatible-controllers item and, when the Ref flag is set, the bird-name item navigate, place
 * the back button in the fragment container, commit and return true. Otherwise the bird-name item
 * shows a tutorial dialog, and every path returning false skips the commit.
 */
package app.controls;

import android.view.MenuItem;

import com.zalrivo.flyingapp.ActivityControleGyro;
import com.zalrivo.flyingapp.ActivityControleHorizontal;
import com.zalrivo.flyingapp.ActivityControleTactile;
import com.zalrivo.flyingapp.ActivityParametres;
import com.zalrivo.flyingapp.R;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavController;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import kotlin.jvm.internal.Ref;
import tutorial.TutorialStep;
import tutorial.config.TutorialOptions;
import tutorial.config.DialogBuilder;

public final class MenuNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final Ref.ObjectRef retourFragment;
    public final Ref.ObjectRef transaction;
    public final ActivityParametres activity;
    public final int mode;
    public final NavController navController;
    /**
     * Read on each selection, so a change made through the shared Ref takes effect without
     * rebuilding the listener.
     */
    public final Ref.BooleanRef birdState;
    public MenuNavigationListener(Ref.ObjectRef fragmentRetour, Ref.ObjectRef fragmentTransaction,
                                  ActivityParametres activityParametres, int mode,
                                  NavController navController, Ref.BooleanRef oiseau) {
        this.retourFragment = fragmentRetour;
        this.transaction = fragmentTransaction;
        this.activity = activityParametres;
        this.mode = mode;
        this.navController = navController;
        this.birdState = oiseau;
    }
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // A new fragment and transaction are made on every call; a mode outside 0 to 2 leaves
        // targetClass at its default.
        retourFragment.element = new BackButtonFragment();
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        transaction.element = fragmentManager.beginTransaction();
        switch (mode) {
            case 0 -> ((BackButtonFragment) retourFragment.element).targetClass = ActivityControleTactile.class;
            case 1 -> ((BackButtonFragment) retourFragment.element).targetClass = ActivityControleHorizontal.class;
            case 2 -> ((BackButtonFragment) retourFragment.element).targetClass = ActivityControleGyro.class;
        }
        if (item.getItemId() == R.id.fragmentParametresInterface) {
            switch (mode) {
                // A mode outside 0 to 2 skips navigation here but still swaps in the back button
                // and commits.
                case 0 -> navController.navigate(R.id.action_autres_parametres_to_interfaceTactile, null);
                case 1 -> navController.navigate(R.id.action_autres_parametres_to_interfaceHorizontale, null);
                case 2 -> navController.navigate(R.id.action_autres_parametres_to_interfaceGyroscope, null);
            }
            ((FragmentTransaction) transaction.element).replace(R.id.activity_parametres_fragment_container_view,
                    (Fragment) retourFragment.element);
            ((FragmentTransaction) transaction.element).commit();
            return true;
        }
        if (item.getItemId() == R.id.manettesCompatibles) {
            // This route is the same for every mode.
            navController.navigate(R.id.action_autres_parametres_to_manettes_compatibles, null);
            ((FragmentTransaction) transaction.element).replace(R.id.activity_parametres_fragment_container_view,
                    (Fragment) retourFragment.element);
            ((FragmentTransaction) transaction.element).commit();
            return true;
        }
        if (item.getItemId() == R.id.nom_oiseau) {
            if (birdState.element) {
                navController.navigate(R.id.action_autres_parametres_to_nom_oiseau, null);
                ((FragmentTransaction) transaction.element).replace(R.id.activity_parametres_fragment_container_view,
                        (Fragment) retourFragment.element);
                ((FragmentTransaction) transaction.element).commit();
                return true;
            }
            // Otherwise a tutorial dialog is shown and the item is reported as not handled
            TutorialOptions config = new TutorialOptions();
            DialogBuilder etat = new DialogBuilder();

            config.cancelable = false;
            config.dismissOnTouch = true;
            // The hint callback gets 1 and the activity; this step sets no target, shape or
            // bounds.
            SettingsHintCallback hint = new SettingsHintCallback(1, activity);
            config.layoutId = R.layout.boite_dialogue_mode_lpm;
            config.callback = hint;
            TutorialStep tuto;
            tuto = new TutorialStep(activity, config, etat);
            tuto.show();
        }
        // Reached by the bird-name item when its flag is false and by any other item id.
        return false;
    }
}
