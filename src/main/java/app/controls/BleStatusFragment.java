/*
 * Inflates a status view, then asks for data by broadcast. A click handler and a receiver share
 * one counter and the text view, and the receiver is registered for the service action. A request
 * intent carrying TYPE_EXTRA "DEMANDE_AIDE_PILOTAGE" is then broadcast.
 */
package app.controls;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Ref;

public final class BleStatusFragment extends ReceiverFragment {
    public static final int DEFAULT_MODE;
    public AidePilotageReceiver receiver;
    public final Intent requestIntent = new Intent("TYPE_EXTRA");

    static {
        DEFAULT_MODE = 0;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(2131492927, viewGroup, false);
        View foundText = view.findViewById(2131296954);
        TextView textView = (TextView) foundText;
        // The same IntRef goes to both the click handler and the receiver, so they read and change
        // one count.
        Ref.IntRef counter = new Ref.IntRef();
        view.setOnClickListener(new ClickActionHandler(counter, textView, this, 2));
        IntentFilter intentFilter = new IntentFilter("com.zalrivo.flyingapp.ACTION_SERVICE_BLE");
        this.receiver = new AidePilotageReceiver(textView, this, counter, 0);
        FragmentActivity activity = getActivity();
        AidePilotageReceiver aidePilotageReceiver = this.receiver;
        // The receiver is registered before the request is sent, so it is already listening on
        // that action when replies come.
        registerReceiver(activity, aidePilotageReceiver, intentFilter);
        Intent intent = this.requestIntent;
        intent.putExtra("TYPE_EXTRA", "DEMANDE_AIDE_PILOTAGE");
        requireContext().sendBroadcast(intent);
        return view;
    }
}
