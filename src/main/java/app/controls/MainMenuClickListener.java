/*
 * Handles taps on the main screen for an ActivityMain. Every mode first calls perform() on the
 * tutorial sequence's current step, if there is one, and then acts. Mode 0 opens
 * ActivityListeOiseau, mode 2 registers a Bluetooth adapter state receiver and launches the enable
 * request, and mode 3 opens this app's system settings page. Mode 1 and all other values call
 * finishAffinity().
 */
package app.controls;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.zalrivo.flyingapp.ActivityListeOiseau;
import com.zalrivo.flyingapp.ActivityMain;

import tutorial.TutorialSequence;
import tutorial.TutorialStep;
import kotlin.jvm.internal.Intrinsics;

public final class MainMenuClickListener implements View.OnClickListener {
    /**
     * Values 1 and any value outside 0 to 3 both finish the activities.
     */
    public final int mode;
    /**
     * Read at tap time, so the step that is current then is the one performed.
     */
    public final TutorialSequence queueTuto;
    public final ActivityMain activity;

    public MainMenuClickListener(int mode, ActivityMain activity, TutorialSequence queueTuto) {
        this.mode = mode;
        this.queueTuto = queueTuto;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        ActivityMain activity = this.activity;
        TutorialSequence queueTuto = this.queueTuto;
        switch (mode) {
            case 0:
                {
                    // These Kotlin checks throw NullPointerException for a null queueTuto or
                    // activity before anything else runs.
                    Intrinsics.checkNotNullParameter(queueTuto, "$queueTuto");
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    TutorialStep current = queueTuto.current;
                    // A null current step is skipped; the navigation still happens.
                    if (current != null) {
                        current.perform();
                    }
                    // The main activity is not finished, so it stays below the bird list in the
                    // back stack.
                    activity.startActivity(new Intent(activity, ActivityListeOiseau.class));
                    return;
                }
            case 1:
                {
                    Intrinsics.checkNotNullParameter(queueTuto, "$queueTuto");
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    TutorialStep current = queueTuto.current;
                    if (current != null) {
                        current.perform();
                    }
                    // finishAffinity() finishes this activity and those below it in the task that
                    // share its affinity.
                    activity.finishAffinity();
                    return;
                }
            case 2:
                {
                    Intrinsics.checkNotNullParameter(queueTuto, "$queueTuto");
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    TutorialStep current = queueTuto.current;
                    if (current != null) {
                        current.perform();
                    }
                    // Watch the adapter state, then ask the user to turn Bluetooth on
                    BluetoothEventReceiver receiver = new BluetoothEventReceiver(activity, 0);
                    // The receiver is called whenever the adapter's on/off state changes,
                    // including a change the request below may cause.
                    IntentFilter filter = new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED");
                    // From API 33 the export flag is passed; older versions use the overload
                    // without flags.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        activity.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
                    } else {
                        activity.registerReceiver(receiver, filter);
                    }
                    // Each tap creates and registers a new receiver and adds it to
                    // registeredReceivers.
                    activity.registeredReceivers.add(receiver);
                    Intent intent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
                    // The outcome of the enable dialog goes to the launcher's callback, not back
                    // here.
                    activity.bluetoothEnableLauncher.launch(intent);
                    return;
                }
            case 3:
                {
                    Intrinsics.checkNotNullParameter(queueTuto, "$queueTuto");
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    TutorialStep current = queueTuto.current;
                    if (current != null) {
                        current.perform();
                    }
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // A package URI with this app's name makes the settings screen open on this
                    // app's details.
                    Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                    Intrinsics.checkNotNullExpressionValue(uri, "fromParts(...)");
                    intent.setData(uri);
                    activity.startActivity(intent);
                    return;
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(queueTuto, "$queueTuto");
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    TutorialStep current = queueTuto.current;
                    if (current != null) {
                        current.perform();
                    }
                    activity.finishAffinity();
                    return;
                }
        }
    }
}
