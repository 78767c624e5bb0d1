/*
 * Wraps one of six deferred actions as a no-argument Kotlin function, so it can be given to code
 * that expects a Function0 and run later through invoke. The constructor stores a mode plus two
 * untyped objects. runAction casts those objects to the types its mode needs, so a mismatched pair
 * fails with ClassCastException only when the action runs. Because the function returns Unit,
 * results go back through Ref holders or fields on the target. Mode 4 and the default branch also
 * set the BLE service's step fields once their work is done.
 */
package app.controls;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.zalrivo.flyingapp.ActivityControleGyro;
import com.zalrivo.flyingapp.ActivityListeOiseau;
import com.zalrivo.flyingapp.ActivityMain;
import com.zalrivo.flyingapp.ActivityParametres;
import com.zalrivo.flyingapp.R;
import com.zalrivo.flyingapp.ServiceBLE;
import com.zalrivo.flyingapp.ViewControleGyro;

import kotlin.jvm.functions.Function0;
import tutorial.config.DialogBuilder;
import tutorial.config.TutorialOptions;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import tutorial.TutorialSequence;
import tutorial.TutorialStep;
import kotlin.jvm.internal.Intrinsics;

// The mode selects the deferred action: gyro origin, bird connection, low power dialog,
// XFLY check, command write or reception of the pilot assist values.
public final class ControlActionTask extends Lambda implements Function0 {
    /**
     * Second input, typed by mode: FrameLayout, ScanResult, address String, ActivityParametres,
     * ObjectRef holding a byte[], or ServiceBLE, for modes 0 to 4 and the default in that order.
     */
    public final Object argument;
    /**
     * Primary object, typed by mode: ActivityControleGyro, ActivityListeOiseau for modes 1 and 2,
     * a BooleanRef, ServiceBLE, or an int array for the default.
     */
    public final Object target;
    public final int mode;

    public ControlActionTask(Object target, int mode, final Object argument) {
        // Arity 0 for the Kotlin Lambda base class, matching Function0.
        super(0);
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    public final void runAction() {
        switch(this.mode) {
            case 0: {
                ActivityControleGyro activity = (ActivityControleGyro) this.target;
                CompoundButton resetOrigine = activity.resetOrigine;
                // Every property is checked before use. An unset one throws
                // UninitializedPropertyAccessException naming it, so the throw null that follows
                // is never reached.
                if(resetOrigine == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resetOrigine");
                    throw null;
                }

                if(resetOrigine.isChecked()) {
                    GaugeRingPath pathSlider = activity.pathSliderPuissance;
                    if(pathSlider == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pathSliderPuissance");
                        throw null;
                    }

                    // With the origin reset checked, the tilt offset comes from the power slider's
                    // bottom sweep value instead of the gyro position.
                    activity.tiltOffset = (float) pathSlider.sweepBottom;
                    View frame = (FrameLayout) this.argument;
                    frame.getX();
                    frame.getWidth();
                }
                else {
                    ViewControleGyro viewGyro = activity.viewGyro;
                    if(viewGyro == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewGyro");
                        throw null;
                    }

                    viewGyro.getPositionX();
                    viewGyro = activity.viewGyro;
                    if(viewGyro == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewGyro");
                        throw null;
                    }

                    // Otherwise the offset is the gyro's Y position minus 5 / yMmPerPixel: with Y
                    // 400 and yMmPerPixel 0.1 it is 400 - 50 = 350.
                    activity.tiltOffset = viewGyro.getPositionY() - (float) (5.0f / activity.yMmPerPixel);
                }

                View touchIndicator = activity.touchIndicator;
                if(touchIndicator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("touchIndicator");
                    throw null;
                }

                // Whichever branch set the offset, the touch indicator is then shown and centred
                // on the gyro position.
                touchIndicator.setVisibility(View.VISIBLE);
                touchIndicator = activity.touchIndicator;
                if(touchIndicator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("touchIndicator");
                    throw null;
                }

                ViewControleGyro viewGyro = activity.viewGyro;
                if(viewGyro == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewGyro");
                    throw null;
                }

                float gyroX = viewGyro.getPositionX();
                View view = activity.touchIndicator;
                if(view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("touchIndicator");
                    throw null;
                }

                // width / 2 is integer division, so a 41 pixel wide indicator shifts left by 20,
                // not 20.5.
                touchIndicator.setX(gyroX - view.getWidth() / 2);
                touchIndicator = activity.touchIndicator;
                if(touchIndicator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("touchIndicator");
                    throw null;
                }

                viewGyro = activity.viewGyro;
                if(viewGyro == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewGyro");
                    throw null;
                }

                float gyroY = viewGyro.getPositionY();
                view = activity.mLayoutTactile;
                if(view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
                    throw null;
                }

                // Gyro Y gets the tactile layout's own Y added while gyro X is used unchanged, so
                // only the vertical position is shifted by that layout's offset.
                gyroY = view.getY() + gyroY;
                view = activity.touchIndicator;
                if(view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("touchIndicator");
                    throw null;
                }

                touchIndicator.setY(gyroY - view.getHeight() / 2);
                return;
            }
            case 1: {
                ActivityListeOiseau listeOiseau = (ActivityListeOiseau) this.target;
                ServiceBLE bleService = listeOiseau.getBleService();
                // The device address is taken from the scan result; checkNotNullExpressionValue
                // throws if it comes back null.
                String address = ((ScanResult) this.argument).getDevice().getAddress();
                Intrinsics.checkNotNullExpressionValue(address, "getAddress(...)");
                // Connection is requested before the screen changes; finishing the list activity
                // removes it from the back stack.
                bleService.connectByAddress(address);
                listeOiseau.startActivity(new Intent(listeOiseau, ActivityMain.class));
                listeOiseau.finish();
                return;
            }
            case 2: {
                ActivityListeOiseau listeOiseau = (ActivityListeOiseau) this.target;
                String adresse = (String) this.argument;
                Intrinsics.checkNotNullExpressionValue(adresse, "$adresse");

                // Builds a one-step tutorial that shows the low power mode dialog layout. The
                // ViewBinder, given the activity, the sequence and the address, is registered as
                // the step's view callback.
                TutorialSequence sequence = new TutorialSequence();

                TutorialOptions options = new TutorialOptions();
                DialogBuilder dialogBuilder = new DialogBuilder();
                ViewBinder dialogBinder = new ViewBinder(listeOiseau, sequence, adresse, 0);
                options.layoutId = R.layout.boite_dialogue_mode_lpm;
                options.callback = dialogBinder;
                dialogBuilder.view = null;
                options.centered = false;
                options.fullScreen = false;
                // The step is shown neither centred nor full screen, with its progress indicator
                // on.
                options.showProgress = true;
                TutorialStep step =
                        new TutorialStep(listeOiseau, options, dialogBuilder);

                sequence.add(step);
                sequence.start();
                return;
            }
            case 3: {
                ((Ref.BooleanRef) this.target).element = ((ActivityParametres) this.argument).getBleService().birdType == BirdType.XFLY;
                return;
            }
            case 4: {
                ServiceBLE bleService = (ServiceBLE) this.target;
                BluetoothGattCharacteristic commandCharacteristic = bleService.commandCharacteristic;
                // Throws NullPointerException before any write if the command characteristic is
                // still null.
                Intrinsics.checkNotNull(commandCharacteristic);
                bleService.writeCharacteristic(commandCharacteristic,
                        (byte[]) ((Ref.ObjectRef) this.argument).element);
                // The step field is set only after writeCharacteristic has returned.
                bleService.onCommandWritten = SequenceStep.STEP_0;
                return;
            }
            default: {
                // The int array needs at least five slots and the reply value at least twelve
                // bytes; otherwise the indexing throws ArrayIndexOutOfBoundsException.
                int[] aidePilotage = (int[]) this.target;
                ServiceBLE bleService = (ServiceBLE) this.argument;
                BluetoothGattCharacteristic replyCharacteristic =
                        bleService.replyCharacteristic;
                Intrinsics.checkNotNull(replyCharacteristic);
                // Only the odd bytes 3, 5, 7, 9 and 11 are read. Each byte widens with its sign,
                // so a raw 0xC8 is stored as -56, not 200.
                aidePilotage[0] = replyCharacteristic.getValue()[3];
                replyCharacteristic = bleService.replyCharacteristic;
                Intrinsics.checkNotNull(replyCharacteristic);
                aidePilotage[1] = replyCharacteristic.getValue()[5];
                replyCharacteristic = bleService.replyCharacteristic;
                Intrinsics.checkNotNull(replyCharacteristic);
                aidePilotage[2] = replyCharacteristic.getValue()[7];
                replyCharacteristic = bleService.replyCharacteristic;
                Intrinsics.checkNotNull(replyCharacteristic);
                aidePilotage[3] = replyCharacteristic.getValue()[9];
                replyCharacteristic = bleService.replyCharacteristic;
                Intrinsics.checkNotNull(replyCharacteristic);
                aidePilotage[4] = replyCharacteristic.getValue()[11];
                AudioManager audioManager = AppContext.audioManager;
                // Logs the five values joined by " | ", e.g. "10 | 0 | -3 | 7 | 1".
                DebugLog.log(aidePilotage[0] + " | " + aidePilotage[1] + " | " + aidePilotage[2] + " | " + aidePilotage[3] + " | " + aidePilotage[4]);
                // The service's single broadcast intent is reused, so extras put there by earlier
                // broadcasts remain on it unless they are overwritten here.
                Intent intent = bleService.broadcastIntent;
                intent.putExtra("TYPE_EXTRA", "RECEPTION_AIDE_PILOTAGE");
                intent.putExtra("AIDE_PILOTAGE", aidePilotage);
                bleService.sendBroadcast(intent);
                // pendingAction moves on only after the broadcast has been sent.
                bleService.pendingAction = SequenceStep.STEP_12;
                return;
            }
        }
    }

    /**
     * Every mode runs runAction and returns Unit.INSTANCE. The mode only matters inside
     * runAction.
     */
    @Override
    public final Object invoke() {
        switch(this.mode){
            case 0: {
                this.runAction();
                return Unit.INSTANCE;
            }
            case 1: {
                this.runAction();
                return Unit.INSTANCE;
            }
            case 2: {
                this.runAction();
                return Unit.INSTANCE;
            }
            case 3: {
                this.runAction();
                return Unit.INSTANCE;
            }
            case 4: {
                this.runAction();
                return Unit.INSTANCE;
            }
            default: {
                this.runAction();
                return Unit.INSTANCE;
            }
        }
    }
}
