/*
 * Runs a firmware update for the connected device as a numbered state machine held in step, and
 * reports text and percentages to the UI through one reused broadcast intent. onCreate places the
 * update and constraints fragments and installs a step callback. processState then reads step,
 * does that state's work and often sets the next step and calls itself again. Other states end
 * without advancing and wait on the update button, a download-complete broadcast, a BLE message
 * receiver or a Timer task created here. Because updateIntent is shared, extras put by one call
 * stay on it for later broadcasts.
 */
package com.zalrivo.flyingapp;

import app.controls.AppContext;
import app.controls.BirdType;
import app.controls.BleBroadcastReceiver;
import app.controls.BleServiceReceiver;
import app.controls.BleStepTask;
import app.controls.FirmwareUpdate;
import app.controls.FirmwareUpdateFragment;
import app.controls.FragmentConstraints;
import app.controls.StepTask;
import app.controls.VersionTriple;

import android.app.DownloadManager;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.io.FilesKt;

import java.io.File;
import java.util.Timer;
import kotlin.jvm.internal.Intrinsics;


public final class ActivityMiseAJour extends AppContext {
   /**
    * State read by processState; the values used are 0, 10, 20, 30, 40, 41, 50, 60, 65, 70, 80,
    * 90, 92, 95, 100 and 1000, and 65, 80 and 95 have no case, so processState does nothing in
    * them.
    */
   public int step;
   /**
    * Read, with previousStep, only by state 1000 to format the error text.
    */
   public int errorCode;
   public int previousStep;
   /**
    * Reset to 0 by cancelTimer whenever a pending timer is cancelled.
    */
   public int attempt;
   /**
    * Set true each time a StepTask is scheduled, so that cancelTimer knows there is a task to
    * cancel.
    */
   public boolean timerRunning;
   /**
    * One Intent for every broadcast; "TYPE_EXTRA" is both its action and an extra key, and each
    * sender overwrites the keys it needs before sending.
    */
   public final Intent updateIntent = new Intent("TYPE_EXTRA");
   public final FirmwareUpdateFragment firmwareFragment = new FirmwareUpdateFragment();
   /**
    * A cancelled java.util.Timer cannot take new tasks, so cancelTimer replaces it with a fresh
    * one.
    */
   public Timer timer = new Timer();
   public boolean fragmentsAttached;

   public ActivityMiseAJour() {
      super(R.layout.activity_mise_a_jour);
   }

   public final void sendStatusText(String msg) {
      // Marks the broadcast as a text update, then puts msg under the key that the marker names.
      this.updateIntent.putExtra("com.zalrivo.flyingapp.ACTION_UPDATE_ETAT_MAJ", "UPDATE_ETAT_MAJ_TEXTE");
      this.updateIntent.putExtra("UPDATE_ETAT_MAJ_TEXTE", msg);
      this.sendBroadcast(this.updateIntent);
   }

   public final void sendProgress(int percent) {
      // Same pattern as sendStatusText, with the percentage as an int extra.
      this.updateIntent.putExtra("com.zalrivo.flyingapp.ACTION_UPDATE_ETAT_MAJ", "UPDATE_ETAT_MAJ_POURCENTAGE");
      this.updateIntent.putExtra("UPDATE_ETAT_MAJ_POURCENTAGE", percent);
      this.sendBroadcast(this.updateIntent);
   }

   // Shows a progress range to wait in and listens for the awaited BLE message
   public final void setPendingProgress(int nextState, int startPercent, int endPercent, String awaitedMessage) {
      this.updateIntent.putExtra("com.zalrivo.flyingapp.ACTION_UPDATE_ETAT_MAJ", "UPDATE_ETAT_MAJ_POURCENTAGE_ATTENTE");
      // The wait range goes as a two-element array, for example {10, 25} while state 60 waits for
      // the restart confirmation.
      this.updateIntent.putExtra("UPDATE_ETAT_MAJ_POURCENTAGE_ATTENTE", new int[]{startPercent, endPercent});
      this.sendBroadcast(this.updateIntent);
      IntentFilter intentFilter = new IntentFilter("com.zalrivo.flyingapp.ACTION_SERVICE_BLE");
      // Each call registers a new receiver, which is handed the awaited message, this activity,
      // the state to move to and the end percent.
      this.registerTrackedReceiver(new BleServiceReceiver(awaitedMessage, this, nextState, endPercent), intentFilter);
   }

   public final void cancelTimer() {
      // Does nothing unless a task was scheduled, so states 70 and 100 can call it whether or not
      // a timer is pending.
      if (this.timerRunning) {
         this.attempt = 0;
         this.timerRunning = false;
         // Timer.cancel drops every scheduled task and leaves the Timer unusable, hence the new
         // instance on the next line.
         this.timer.cancel();
         this.timer = new Timer();
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The flag keeps the firmware fragment from being attached twice if onCreate runs again on
      // this instance; replace takes out the one a recreation restored.
      if (!this.fragmentsAttached) {
         FragmentManager manager = getSupportFragmentManager();
         FragmentTransaction transaction = manager.beginTransaction();
         transaction.replace(R.id.containerMiseAJour, this.firmwareFragment);
         transaction.commit();
         this.fragmentsAttached = true;
      }

      // Unlike the firmware fragment, the constraints fragment is replaced into its container on
      // every onCreate.
      FragmentConstraints constraints = new FragmentConstraints();
      FragmentManager manager = getSupportFragmentManager();
      FragmentTransaction transaction = manager.beginTransaction();
      transaction.replace(R.id.containerFlyingActivity, constraints);
      transaction.commit();
      // The step callback is installed on the inherited field before the activity change is
      // announced.
      this.callback = new BleStepTask(this, 0);
      this.updateIntent.putExtra("TYPE_EXTRA", "CHANGEMENT_ACTIVITE");
      this.sendBroadcast(this.updateIntent);
   }

   // Firmware update state machine; most states advance the state and run again
   public final void processState() {
      switch (this.step) {
      case 0:
         // Types at or after XFLY_OTA always go to 10. Types from XFLY up to it go to 10 only when
         // compareVersion of the server version against the device version is above 0, and to 20
         // otherwise. Older types go straight to 20.
         if (this.getBleService().birdType.compareTo(BirdType.XFLY_OTA) < 0) {
            if (this.getBleService().birdType.compareTo(BirdType.XFLY) >= 0) {
               FirmwareUpdate firmware = this.getBleService().getFirmwareServer();
               VersionTriple currentVersion = this.getBleService().firmwareVersion;
               if (firmware.version.compareVersion(currentVersion) > 0) {
                  this.step = 10;
               } else {
                  this.step = 20;
               }
            } else {
               this.step = 20;
            }
         } else {
            this.step = 10;
         }

         // The recursive call runs the chosen state at once, in the same call.
         this.processState();
         break;
      case 10:
         // Needs a battery value strictly above 50; at exactly 50 the state falls through to 30.
         if (this.getBleService().battery > 50) {
            FirmwareUpdateFragment fragment = this.firmwareFragment;
            fragment.updateButton.setVisibility(View.VISIBLE);
            fragment.progressBar.setVisibility(View.VISIBLE);
            String buttonText = this.getResources().getString(R.string.bouton_mettre_a_jour);
            fragment.updateButton.setText(buttonText);
            FirmwareUpdate firmware = this.getBleService().getFirmwareServer();
            VersionTriple currentVersion = this.getBleService().firmwareVersion;
            FirmwareUpdate serverFirmware = this.getBleService().getFirmwareServer();
            String releaseNotes = firmware.releaseNotes;
            VersionTriple serverVersion = serverFirmware.version;
            // Builds the text as the label, the current version, an arrow and the server version,
            // then a blank line and the release notes.
            String updateText = fragment.requireContext().getString(R.string.maj_version) + " " + currentVersion + " -> " + serverVersion + "\n\n" + releaseNotes;
            fragment.statusText.setText(updateText);
            String statusText = this.getResources().getString(R.string.maj_disponible);
            this.sendStatusText(statusText);
            // State 10 ends here without changing step, leaving a step task on the fragment's
            // pauseAction.
            fragment.pauseAction = new BleStepTask(this, 1);
            break;
         }

         this.step = 30;
         this.processState();
         break;
      case 20: {
         String text = this.getResources().getString(R.string.maj_a_jour);
         this.sendStatusText(text);
         break;
      }
      case 30: {
         String text = this.getResources().getString(R.string.maj_batterie_faible);
         this.sendStatusText(text);
         break;
      }
      case 40: {
         String text = this.getResources().getString(R.string.maj_telechargement);
         this.sendStatusText(text);
         // The download-complete receiver is registered before the request is enqueued, so it is
         // already listening when the download finishes.
         this.registerReceiverSafely(new BleBroadcastReceiver(this, 2), new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
         FirmwareUpdate firmware = this.getBleService().getFirmwareServer();
         String url = firmware.url;
         Uri uri = Uri.parse(url);
         File directory = new File(firmware.filesDir + "/FW/");
         // filePath is stored on the shared firmware object and also serves as the download
         // destination below.
         firmware.filePath = directory + "/" + firmware.fileName;
         // Any earlier FW directory is removed so that the download starts from an empty folder.
         if (directory.exists()) {
            // An existing FW directory is deleted recursively before mkdir.
            FilesKt.deleteRecursively(directory);
         }

         directory.mkdir();
         DownloadManager.Request request = new DownloadManager.Request(uri).setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
               .setVisibleInDownloadsUi(false).setDestinationUri(Uri.parse("file://" + firmware.filePath));
         // The id returned by enqueue is kept on the firmware object.
         firmware.downloadId = firmware.downloadManager.enqueue(request);
         this.step = 41;
         // The flag is set before scheduling so that cancelTimer will cancel this 10000 ms task.
         this.timerRunning = true;
         this.timer.schedule(new StepTask(this, 1, 1000, 40, 1), 10000L);
         // Runs state 41 right away, which shows the transfer text at 5 %.
         this.processState();
         break;
      }
      case 41: {
         String text = this.getResources().getString(R.string.maj_transfert);
         this.sendStatusText(text);
         this.sendProgress(5);
         break;
      }
      case 50: {
         String text = this.getResources().getString(R.string.maj_telechargement_ok);
         this.sendStatusText(text);
         // Types at or after XFLY_OTA skip the restart in state 60 and go to 70. The others show
         // 10 % and then restart.
         if (this.getBleService().birdType.compareTo(BirdType.XFLY_OTA) >= 0) {
            this.step = 70;
         } else {
            this.step = 60;
            this.sendProgress(10);
         }

         this.processState();
         break;
      }
      case 60: {
         String text = this.getResources().getString(R.string.maj_redemarrage);
         this.sendStatusText(text);
         // Announces the firmware request, then waits in the 10 to 25 % range for
         // REDEMARRAGE_CONFIRME, with 70 given as the next state.
         this.updateIntent.putExtra("TYPE_EXTRA", "MAJ_FW_DEMANDEE");
         this.sendBroadcast(this.updateIntent);
         this.setPendingProgress(70, 10, 25, "REDEMARRAGE_CONFIRME");
         // Step 65 has no case, so the recursive call returns at once and the flow resumes only
         // from the receiver or the timer.
         this.step = 65;
         this.timerRunning = true;
         this.timer.schedule(new StepTask(this, 1, 1000, 65, 1), 10000L);
         this.processState();
         break;
      }
      case 70: {
         // Cancels the state 60 restart timer if it is still pending.
         this.cancelTimer();
         String text = this.getResources().getString(R.string.maj_transfert);
         this.sendStatusText(text);
         this.sendProgress(25);
         // The three hooks are installed before the write, so they are already in place when the
         // service replies.
         this.getBleService().onOtaRawDataWritten = new BleStepTask(this, 2);
         this.getBleService().onOtaBaseAddressWritten = new BleStepTask(this, 3);
         this.getBleService().onOtaIndication = new BleStepTask(this, 4);
         ServiceBLE service = this.getBleService();
         BluetoothGattCharacteristic characteristic = this.getBleService().otaBaseAddressCharacteristic;
         // Throws NullPointerException when the service has no base address characteristic.
         Intrinsics.checkNotNull(characteristic);
         service.writeCharacteristic(characteristic, new byte[]{2, 0, 112, 0});
         // Step 80 has no case, so the recursive call returns and processState does no more until
         // it is called again.
         this.step = 80;
         this.processState();
         break;
      }
      case 90: {
         String text = this.getResources().getString(R.string.maj_redemarrage);
         this.sendStatusText(text);
         break;
      }
      case 92:
         // Waits in the 85 to 95 % range for CONNEXION, with 100 given as the next state, and
         // schedules a 12000 ms task.
         this.setPendingProgress(100, 85, 95, "CONNEXION");
         this.timerRunning = true;
         this.timer.schedule(new StepTask(this, 0, 1000, 92, 1), 12000L);
         // Step is set after scheduling and with no recursive call; 95 has no case.
         this.step = 95;
         break;
      case 100: {
         // Cancels the connection timer from state 92 before reporting completion.
         this.cancelTimer();
         this.sendProgress(100);
         String text = this.getResources().getString(R.string.maj_terminee);
         this.sendStatusText(text);
         break;
      }
      case 1000: {
         // The error string is formatted with errorCode first and previousStep second.
         String text = this.getResources().getString(R.string.maj_erreur, Integer.valueOf(this.errorCode), Integer.valueOf(this.previousStep));
         this.sendStatusText(text);
         break;
      }
      default:
         break;
      }
   }
}
