/*
 * Routes clicks from many screens through one listener. Each instance holds an action number and a
 * target object, and onClick switches on the number, casts the target to the type that case
 * expects and acts on it. The cases do one of six things: flip a switch the target owns, start
 * another activity and finish the current one, broadcast a change through an Intent the target
 * owns, open a rename dialog, build a tutorial sequence that highlights views, or animate a seek
 * bar. Cases share state only through the target's own fields and the static AppContext flags used
 * by the sound toggle.
 */
package app.controls;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentActivity;

import com.zalrivo.flyingapp.ActivityControleGyro;
import com.zalrivo.flyingapp.ActivityControleHorizontal;
import com.zalrivo.flyingapp.ActivityControleManette;
import com.zalrivo.flyingapp.ActivityControleTactile;
import com.zalrivo.flyingapp.ActivityListeOiseau;
import com.zalrivo.flyingapp.ActivityMain;
import com.zalrivo.flyingapp.ActivityMiseAJour;
import com.zalrivo.flyingapp.ActivityParametres;
import com.zalrivo.flyingapp.FragmentArretUrgence;
import com.zalrivo.flyingapp.FragmentBoutonParametres;
import com.zalrivo.flyingapp.FragmentBoutonRetour;
import com.zalrivo.flyingapp.FragmentBoutonSon;
import com.zalrivo.flyingapp.FragmentDonnees;
import com.zalrivo.flyingapp.FragmentImageOiseau;
import com.zalrivo.flyingapp.FragmentModuleBuzzer;
import com.zalrivo.flyingapp.FragmentModuleLED;
import com.zalrivo.flyingapp.FragmentNomOiseau;
import com.zalrivo.flyingapp.FragmentParametresInterface;
import com.zalrivo.flyingapp.FragmentParametresInterfaceTactile;

import tutorial.HighlightShape;
import tutorial.TutorialSequence;
import tutorial.TutorialStep;
import tutorial.config.DialogBuilder;
import tutorial.config.TutorialOptions;
import tutorial.config.ViewTarget;

/** Shared click listener; the action number selects which handler runs on the target. */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Selects the case in onClick and is fixed at construction, so one instance always runs the
     * same handler.
     */
    public final int action;
    /**
     * The object the handler acts on. It is typed as Object so one class can serve every screen,
     * and its runtime type must match what the chosen case casts to.
     */
    public final Object target;

	/**
	 * Stores both values as given and does nothing else, so building a listener has no effect on
	 * the target until a click arrives.
	 */
	public ClickDispatcher(int action, Object target) {
		this.action = action;
		this.target = target;
	}

    /**
     * The clicked view is never read; every effect depends only on action and target.
     */
    @Override
	public final void onClick(View view) {
		// Each case casts target to one fixed type, so an action number paired with a target of
		// another type throws ClassCastException on click, not at construction. Any number not
		// listed below does nothing.
		switch (action) {

			// Toggles the device link from the bird list screen. When the BLE service reports
			// connected, fast scanning is switched off before disconnecting; otherwise a new
			// connection is started through the activity.
			case 0:
				ActivityListeOiseau activityListeOiseau = (ActivityListeOiseau) target;
				if (activityListeOiseau.getBleService().connected) {
					activityListeOiseau.getBleService().setFastScan(false);
					activityListeOiseau.getBleService().setFastScan(false);
					activityListeOiseau.getBleService().disconnect();
				} else {
					activityListeOiseau.startConnection();
				}
				break;

			// Runs whatever function the holder was bound to, so the row's behaviour is decided
			// where the holder is bound, not here.
			case 1:
				ItemViewHolder itemViewHolder = (ItemViewHolder) target;
				itemViewHolder.boundFunction.invoke();
				break;

			// Inverts the current state instead of setting a fixed value, so each tap alternates
			// on and off. Through setChecked, any checked-change listener on the switch runs as if
			// the user had toggled it.
			case 2:
				AntiChuteFragment antiChuteFragment = (AntiChuteFragment) target;
				antiChuteFragment.switchActivation.setChecked(
					!antiChuteFragment.switchActivation.isChecked());
				break;

			// Delegates ending the emergency stop entirely to the fragment.
			case 3:
				((FragmentArretUrgence) target).endEmergency();
				break;

			case 4:
				FragmentBoutonParametres fragmentBoutonParametres = (FragmentBoutonParametres) target;
				Intent intent;

				// The settings variant is chosen from the host activity's class: gyro sends type
				// 2, touch sends 0 and horizontal sends 1. The gamepad host runs the fragment's
				// own action instead. A host of any other class, or a null activity
				// (isInstance(null) is false), makes the click do nothing.
				if (ActivityControleGyro.class.isInstance(fragmentBoutonParametres.getActivity())) {
					FragmentActivity hostActivity = fragmentBoutonParametres.getActivity();
					intent = new Intent(hostActivity, ActivityParametres.class);
					// The extra tells the settings activity which control screen opened it, for
					// example 2 when the host is the gyro screen.
					intent.putExtra("type_activite", 2);
					fragmentBoutonParametres.startActivity(intent);
				} else if (ActivityControleTactile.class.isInstance(fragmentBoutonParametres.getActivity())) {
					FragmentActivity hostActivity = fragmentBoutonParametres.getActivity();
					intent = new Intent(hostActivity, ActivityParametres.class);
					intent.putExtra("type_activite", 0);
					fragmentBoutonParametres.startActivity(intent);
				} else if (ActivityControleManette.class.isInstance(fragmentBoutonParametres.getActivity())) {
					// No Intent is built for the gamepad host; what happens is decided by the
					// fragment's stored action.
					fragmentBoutonParametres.action.invoke();
				} else if (ActivityControleHorizontal.class.isInstance(fragmentBoutonParametres.getActivity())) {
					FragmentActivity hostActivity = fragmentBoutonParametres.getActivity();
					intent = new Intent(hostActivity, ActivityParametres.class);
					intent.putExtra("type_activite", 1);
					fragmentBoutonParametres.startActivity(intent);
				}
				break;

			case 5:
				FragmentBoutonRetour fragmentBoutonRetour = (FragmentBoutonRetour) target;
				FragmentActivity currentActivity = fragmentBoutonRetour.getActivity();
				Intent mainIntent = new Intent(currentActivity, ActivityMain.class);
				// The main activity is started before the current one is finished, so the user
				// lands on main. requireActivity throws if the fragment is detached, while
				// getActivity above can return null.
				fragmentBoutonRetour.startActivity(mainIntent);
				fragmentBoutonRetour.requireActivity().finish();
				break;

			case 6:
				// Follows the same start-then-finish pattern as case 5, but each fragment chooses
				// its destination.
				BackButtonFragment backButtonFragment = (BackButtonFragment) target;
				// The activity to return to comes from the fragment's targetClass.
				backButtonFragment.startActivity(new Intent(
					backButtonFragment.getActivity(),
					backButtonFragment.targetClass
				));
				backButtonFragment.requireActivity().finish();
				break;

			case 7:
				CodeBackButtonFragment codeBackButtonFragment = (CodeBackButtonFragment) target;

				// Delegates entirely to the fragment's stored callback; nothing else changes here.
				codeBackButtonFragment.code.invoke();
				break;

			case 8:
				FragmentBoutonSon fragmentBoutonSon = (FragmentBoutonSon) target;
				// The check reads the flag before it is flipped. Example: soundReady true and
				// vibrationEnabled true stops the sound with id pendingSoundId and clears
				// soundMuted, then the flag becomes false. With either value false, only the flip
				// and the icon refresh happen.
				if (AppContext.soundReady && AppContext.vibrationEnabled) {
					AppContext.soundPool.stop(AppContext.pendingSoundId);
					AppContext.soundMuted = false;
				}
				// Flipped after the check, so the check above saw the old value.
				AppContext.vibrationEnabled = !AppContext.vibrationEnabled;
				// The icon is refreshed last so it shows the new flag value.
				fragmentBoutonSon.updateSoundIcon();
				break;

			case 9:
				FragmentAidePilotage fragmentAidePilotage = (FragmentAidePilotage) target;
				// Inverts the switch just as case 2 does, so any checked-change listener fires on
				// each tap.
				fragmentAidePilotage.switchActivation.setChecked(
                    !fragmentAidePilotage.switchActivation.isChecked()
                );
				break;

			case 10:
				LeftVolumeScreen leftVolumeScreen = (LeftVolumeScreen) target;
				// Inverts the toggle in the same way as cases 2 and 9.
				leftVolumeScreen.buttonActivationVolDroit.setChecked(
                    !leftVolumeScreen.buttonActivationVolDroit.isChecked()
                );
				break;

			case 11:
				FragmentDonnees fragmentDonnees = (FragmentDonnees) target ;
				// The image changes even when the broadcast below is skipped for lack of an
				// activity.
				fragmentDonnees.donneesButton.setImageResource(2131165365);
				Intent donneesIntent = fragmentDonnees.intent;
				// Reuses the fragment's own Intent. Each click sets the same extra again rather
				// than building a new one.
				donneesIntent.putExtra("TYPE_EXTRA", "DONNEES_FICHIER");
				Context context = fragmentDonnees.getActivity();
				// getActivity returns null once the fragment is detached; this check keeps
				// sendBroadcast from being called on null.
				if(null != context){
					context.sendBroadcast(donneesIntent);
				}
				break;

			case 12:
				FragmentImageOiseau fragmentImageOiseau = (FragmentImageOiseau) target;
				FragmentActivity activity = fragmentImageOiseau.getActivity();
				fragmentImageOiseau.startActivity(new Intent(activity, ActivityMiseAJour.class));
				fragmentImageOiseau.requireActivity().finish();
				break;

			case 13:
				FirmwareUpdateFragment updateScreen = (FirmwareUpdateFragment) target;
				updateScreen.updateButton.setVisibility(View.GONE);
				updateScreen.progressBar.setVisibility(View.VISIBLE);
				updateScreen.percentText.setVisibility(View.VISIBLE);
				updateScreen.pauseAction.invoke();
				break;

			case 14:
				FragmentModuleBuzzer fragmentModuleBuzzer = (FragmentModuleBuzzer) target;
				// Cycles through 0, 1, 2 by incrementing and wrapping anything above 2, for
				// example 2 → 3 → 0. A negative state is not corrected and leaves imageId at 0
				// below.
				fragmentModuleBuzzer.buzzerState++;
				if(fragmentModuleBuzzer.buzzerState > 2){
					fragmentModuleBuzzer.buzzerState = 0;
				}
				int imageId = 0;
				// Each of the three states picks its own drawable; a state outside 0 to 2 keeps
				// the default 0.
				switch (fragmentModuleBuzzer.buzzerState){
					case 0: imageId = 2131165415;
						break;
					case 1: imageId = 2131165416;
						break;
					case 2: imageId = 2131165414;
						break;
				}
				fragmentModuleBuzzer.buzzerButton.setImageResource(imageId);
				// intent is the fragment's own Intent and is reused. Each click
				// overwrites the same extras, and the state sent is the value after wrapping, 0 to
				// 2.
				Intent buzzerIntent = fragmentModuleBuzzer.intent;
				buzzerIntent.putExtra("TYPE_EXTRA", "MAJ_PARAMETRE");
				buzzerIntent.putExtra("ETAPEPARAMETRES", "MAJ_MODULE_BUZZER");
				buzzerIntent.putExtra("UPDATE_ETAT_BUZZER", fragmentModuleBuzzer.buzzerState);
				Context buzzerContext = fragmentModuleBuzzer.getActivity();
				if(null != buzzerContext){
					buzzerContext.sendBroadcast(buzzerIntent);
				}
				break;

			case 15:
				FragmentModuleLED fragmentModuleLED = (FragmentModuleLED) target;
				// Cycles through eight states, 0 to 7, in the same way, for example 7 → 8 → 0.
				fragmentModuleLED.ledState++;
				if(fragmentModuleLED.ledState > 7){
					fragmentModuleLED.ledState = 0;
				}
				int imageResId = 0;
				// Each state maps to one image; a state outside 0 to 7 keeps imageResId at 0.
				switch (fragmentModuleLED.ledState){
					case 0:
						imageResId = 2131165406;
						break;
					case 1:
						imageResId = 2131165409 ;
						break;
					case 2:
						imageResId = 2131165410;
						break;
					case 3:
						imageResId = 2131165404;
						break;
					case 4:
						imageResId = 2131165407;
						break;
					case 5:
						imageResId = 2131165408;
						break;
					case 6:
						imageResId = 2131165405;
						break;
					case 7:
						imageResId = 2131165403;
						break;
				}
				fragmentModuleLED.ledButton.setImageResource(imageResId);
				// The image always follows the new state; only the broadcast depends on
				// ledActive.
				if(fragmentModuleLED.ledActive){
					// Reuses the fragment's Intent as the buzzer case does and sends the wrapped
					// state, 0 to 7.
					Intent ledIntent = fragmentModuleLED.intent;
					ledIntent.putExtra("TYPE_EXTRA", "MAJ_PARAMETRE");
					ledIntent.putExtra("ETAPEPARAMETRES", "MAJ_MODULE_LED");
					ledIntent.putExtra("UPDATE_ETAT_LED", fragmentModuleLED.ledState);
					Context ledContext = fragmentModuleLED.getActivity();
					if(null != ledContext){
						ledContext.sendBroadcast(ledIntent);
					}
				}
				break;

			case 16:
				FragmentNomOiseau fragmentNomOiseau = (FragmentNomOiseau) target;
				// Builds a rename dialog whose single text field is given as the dialog view.
				Context dialogContext = fragmentNomOiseau.requireContext();
				AlertDialog.Builder renameDialog = new AlertDialog.Builder(dialogContext);
				renameDialog.setTitle(2131951923);
				Context editTextContext = fragmentNomOiseau.requireContext();
				final EditText editText = new EditText(editTextContext);
				// LengthFilter caps the text at 10 characters, so typed or pasted text beyond that
				// is dropped.
				editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
				editText.setHint(2131951618);
				editText.setInputType(InputType.TYPE_CLASS_TEXT);
				renameDialog.setView(editText);
				// The listener receives the field itself, so the text is read when the button is
				// pressed, not when the dialog is built.
				renameDialog.setPositiveButton(fragmentNomOiseau.getResources().getString(2131951674),
					new RenameListener(editText, fragmentNomOiseau));
				// The negative button gets a DialogButtonListener built with 1; the dialog is
				// shown only after both buttons are set.
				renameDialog.setNegativeButton(fragmentNomOiseau.getResources().getString(2131951669), new DialogButtonListener(1));
				renameDialog.show();
				break;

			case 17: {
				// Shows a one-step tutorial that highlights the fragment's root view. closeOnTouch
				// false keeps a touch from dismissing it, while enableTouchOnTarget lets the
				// highlighted view still take touches. ViewDispatcher 2 is passed as the step's
				// view listener.
				ProgressFragment progressFragment = (ProgressFragment) target;
				TutorialSequence sequence = new TutorialSequence();
				FragmentActivity hostActivity = progressFragment.requireActivity();
				TutorialOptions options = new TutorialOptions();
				DialogBuilder dialogBuilder = new DialogBuilder();
				options.target = new ViewTarget(progressFragment.rootView);
				ViewDispatcher listener = new ViewDispatcher(2, progressFragment);
				options.layoutRes = 2131492973;
				options.viewListener = listener;
				options.shape = HighlightShape.ROUNDED_RECTANGLE;
				options.closeOnTouch = false;
				options.enableTouchOnTarget = true;
				sequence.add(new TutorialStep(hostActivity, options, dialogBuilder));
				// show runs only after the step is added to the sequence.
				sequence.show();
				break;
			}

			case 18: {
				// Builds two steps on the same view that differ only in the ToggleListener index,
				// 0 for the first and 1 for the second.
				PairScreen pairScreen = (PairScreen) target;
				TutorialSequence sequence = new TutorialSequence();
				FragmentActivity hostActivity = pairScreen.requireActivity();
				TutorialOptions options = new TutorialOptions();
				DialogBuilder dialogBuilder = new DialogBuilder();
				options.target = new ViewTarget(pairScreen.viewFragment);
				ToggleListener listener = new ToggleListener(pairScreen, 0);
				options.layoutRes = 2131492973;
				options.viewListener = listener;
				options.shape = HighlightShape.ROUNDED_RECTANGLE;
				options.closeOnTouch = false;
				options.enableTouchOnTarget = true;
				TutorialStep step = new TutorialStep(hostActivity, options, dialogBuilder);
				FragmentActivity hostActivity2 = pairScreen.requireActivity();
				TutorialOptions options2 = new TutorialOptions();
				DialogBuilder dialogBuilder2 = new DialogBuilder();
				options2.target = new ViewTarget(pairScreen.viewFragment);
				ToggleListener listener2 = new ToggleListener(pairScreen, 1);
				options2.layoutRes = 2131492973;
				options2.viewListener = listener2;
				options2.shape = HighlightShape.ROUNDED_RECTANGLE;
				options2.closeOnTouch = false;
				options2.enableTouchOnTarget = true;
				TutorialStep step2 = new TutorialStep(hostActivity2, options2, dialogBuilder2);
				// Steps are added in the order 0 then 1, matching the listener indices.
				sequence.add(step);
				sequence.add(step2);
				sequence.show();
				break;
			}

			case 19: {
				// A single step that highlights viewFragment, with ViewDispatcher 3 as its view
				// listener; the options are otherwise the same as in case 17.
				SettingsScreen settingsScreen = (SettingsScreen) target;
				TutorialSequence sequence = new TutorialSequence();
				FragmentActivity hostActivity = settingsScreen.requireActivity();
				TutorialOptions options = new TutorialOptions();
				DialogBuilder dialogBuilder = new DialogBuilder();
				options.target = new ViewTarget(settingsScreen.viewFragment);
				ViewDispatcher listener = new ViewDispatcher(3, settingsScreen);
				options.layoutRes = 2131492973;
				options.viewListener = listener;
				options.shape = HighlightShape.ROUNDED_RECTANGLE;
				options.closeOnTouch = false;
				options.enableTouchOnTarget = true;
				sequence.add(new TutorialStep(hostActivity, options, dialogBuilder));
				sequence.show();
				break;
			}

			case 20: {
				// Three steps on three views: viewTop with index 2, layoutAngle with 1 and
				// mLayoutTactile with 0. Each step gets its own options, builder and listener.
				FragmentParametresInterface interfaceFragment = (FragmentParametresInterface) target;
				TutorialSequence sequence = new TutorialSequence();
				FragmentActivity hostActivity = interfaceFragment.requireActivity();
				TutorialOptions options = new TutorialOptions();
				DialogBuilder dialogBuilder = new DialogBuilder();
				options.target = new ViewTarget(interfaceFragment.viewTop);
				ReadyTextBinder listener = new ReadyTextBinder(interfaceFragment, 2);
				options.layoutRes = 2131492973;
				options.viewListener = listener;
				options.shape = HighlightShape.ROUNDED_RECTANGLE;
				options.closeOnTouch = false;
				options.enableTouchOnTarget = true;
				TutorialStep step = new TutorialStep(hostActivity, options, dialogBuilder);
				FragmentActivity hostActivity2 = interfaceFragment.requireActivity();
				TutorialOptions options2 = new TutorialOptions();
				DialogBuilder dialogBuilder2 = new DialogBuilder();
				options2.target = new ViewTarget(interfaceFragment.layoutAngle);
				ReadyTextBinder listener2 = new ReadyTextBinder(interfaceFragment, 1);
				options2.layoutRes = 2131492973;
				options2.viewListener = listener2;
				options2.shape = HighlightShape.ROUNDED_RECTANGLE;
				options2.closeOnTouch = false;
				options2.enableTouchOnTarget = true;
				TutorialStep step2 = new TutorialStep(hostActivity2, options2, dialogBuilder2);
				FragmentActivity hostActivity3 = interfaceFragment.requireActivity();
				TutorialOptions options3 = new TutorialOptions();
				DialogBuilder dialogBuilder3 = new DialogBuilder();
				options3.target = new ViewTarget(interfaceFragment.mLayoutTactile);
				ReadyTextBinder listener3 = new ReadyTextBinder(interfaceFragment, 0);
				options3.layoutRes = 2131492973;
				options3.viewListener = listener3;
				options3.shape = HighlightShape.ROUNDED_RECTANGLE;
				options3.closeOnTouch = false;
				options3.enableTouchOnTarget = true;
				TutorialStep step3 = new TutorialStep(hostActivity3, options3, dialogBuilder3);
				// Added as step, step2, step3, so the indices run 2, 1, 0 through the sequence.
				sequence.add(step);
				sequence.add(step2);
				sequence.add(step3);
				sequence.show();
				break;
			}

			case 21: {
				// Follows the same three-step pattern as case 20, but the second step targets
				// viewBottom and each step uses a TactileTutorialClickListener.
				FragmentParametresInterfaceTactile tactileInterfaceFragment = (FragmentParametresInterfaceTactile) target;
				TutorialSequence sequence = new TutorialSequence();
				FragmentActivity hostActivity = tactileInterfaceFragment.requireActivity();
				TutorialOptions options = new TutorialOptions();
				DialogBuilder dialogBuilder = new DialogBuilder();
				options.target = new ViewTarget(tactileInterfaceFragment.viewTop);
				TactileTutorialClickListener listener = new TactileTutorialClickListener(tactileInterfaceFragment, 2);
				options.layoutRes = 2131492973;
				options.viewListener = listener;
				options.shape = HighlightShape.ROUNDED_RECTANGLE;
				options.closeOnTouch = false;
				options.enableTouchOnTarget = true;
				TutorialStep step = new TutorialStep(hostActivity, options, dialogBuilder);
				FragmentActivity hostActivity2 = tactileInterfaceFragment.requireActivity();
				TutorialOptions options2 = new TutorialOptions();
				DialogBuilder dialogBuilder2 = new DialogBuilder();
				options2.target = new ViewTarget(tactileInterfaceFragment.viewBottom);
				TactileTutorialClickListener listener2 = new TactileTutorialClickListener(tactileInterfaceFragment, 1);
				options2.layoutRes = 2131492973;
				options2.viewListener = listener2;
				options2.shape = HighlightShape.ROUNDED_RECTANGLE;
				options2.closeOnTouch = false;
				options2.enableTouchOnTarget = true;
				TutorialStep step2 = new TutorialStep(hostActivity2, options2, dialogBuilder2);
				FragmentActivity hostActivity3 = tactileInterfaceFragment.requireActivity();
				TutorialOptions options3 = new TutorialOptions();
				DialogBuilder dialogBuilder3 = new DialogBuilder();
				options3.target = new ViewTarget(tactileInterfaceFragment.mLayoutTactile);
				TactileTutorialClickListener listener3 = new TactileTutorialClickListener(tactileInterfaceFragment, 0);
				options3.layoutRes = 2131492973;
				options3.viewListener = listener3;
				options3.shape = HighlightShape.ROUNDED_RECTANGLE;
				options3.closeOnTouch = false;
				options3.enableTouchOnTarget = true;
				TutorialStep step3 = new TutorialStep(hostActivity3, options3, dialogBuilder3);
				// Added in the order 2, 1, 0, matching case 20.
				sequence.add(step);
				sequence.add(step2);
				sequence.add(step3);
				sequence.show();
				break;
			}

			case 22:
				TestValueFragment pilotAssist = (TestValueFragment) target;
				SeekBar pilotAssistSeekBar = pilotAssist.seekBar;

				// Animates from 0 to the bar's max over 1000 ms. The max is read once here, so for
				// a max of 100 the values rise from 0 to 100 in one second, even if the max
				// changes mid-run.
				ValueAnimator pilotAssistAnimator = ValueAnimator.ofInt(0, pilotAssistSeekBar.getMax());
				pilotAssistAnimator.setDuration(1000);
				// ProgressAnimListener gets the seek bar and index 0 and receives each animated
				// value.
				pilotAssistAnimator.addUpdateListener(new ProgressAnimListener(pilotAssistSeekBar, 0));
				pilotAssistAnimator.start();
				break;

			case 23:
				ControlFragment controlFragment = (ControlFragment) target;
				SeekBar controlSeekBar = controlFragment.seekBar;
				// Same one-second sweep as case 22, with index 1. Each click starts a new
				// animator, and nothing here cancels one that is already running.
				ValueAnimator controlAnimator = ValueAnimator.ofInt(0, controlSeekBar.getMax());
				controlAnimator.setDuration(1000);
				controlAnimator.addUpdateListener(new ProgressAnimListener(controlSeekBar, 1));
				controlAnimator.start();
				break;

		}
	}
}
