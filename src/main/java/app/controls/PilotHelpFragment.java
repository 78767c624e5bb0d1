/*
 * Inflates a layout with a text view and a seek bar, then requests data by broadcast. The seek bar
 * listener shares a counter and a boolean flag with the text view and the fragment. A receiver
 * holding the same text view and seek bar is registered for the service action, and then a request
 * with TYPE_EXTRA "DEMANDE_AIDE_PILOTAGE" is sent.
 */
package app.controls;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

public final class PilotHelpFragment extends ReceiverFragment {
    public AidePilotageReceiver receiver;
    public final Intent requestIntent = new Intent("TYPE_EXTRA");

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(2131492928, viewGroup, false);
        View foundText = view.findViewById(2131296954);
        TextView textView = (TextView) foundText;
        View foundSeekBar = view.findViewById(2131296836);
        SeekBar seekBar = (SeekBar) foundSeekBar;
        kotlin.jvm.internal.Ref.IntRef counter = new kotlin.jvm.internal.Ref.IntRef();
        kotlin.jvm.internal.Ref.BooleanRef booleanHolder = new kotlin.jvm.internal.Ref.BooleanRef();
        // The flag is set true before the listener is attached, so the first seek bar change sees
        // true.
        booleanHolder.element = true;
        seekBar.setOnSeekBarChangeListener(new AntiChuteSeekListener(counter, booleanHolder, textView, this));
        IntentFilter intentFilter = new IntentFilter("com.zalrivo.flyingapp.ACTION_SERVICE_BLE");
        // Unlike BleStatusFragment, the receiver here gets the seek bar and 1 instead of a counter
        // and 0.
        this.receiver = new AidePilotageReceiver(textView, this, seekBar, 1);
        androidx.fragment.app.FragmentActivity activity = getActivity();
        AidePilotageReceiver aidePilotageReceiver = this.receiver;
        // The receiver is registered before the request broadcast, so it is already listening when
        // a reply comes.
        registerReceiver(activity, aidePilotageReceiver, intentFilter);
        Intent intent = this.requestIntent;
        intent.putExtra("TYPE_EXTRA", "DEMANDE_AIDE_PILOTAGE");
        requireContext().sendBroadcast(intent);
        return view;
    }
}
