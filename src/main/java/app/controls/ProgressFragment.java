/*
 * Builds the piloting-help level screen: a seek bar whose progress is shown as a percentage in a
 * text view, a button wired through ClickDispatcher, and a receiver that updates both views from
 * service broadcasts. The receiver is registered before DEMANDE_AIDE_PILOTAGE is broadcast to
 * request the current value, and the inflated root kept in rootView is returned.
 */
package app.controls;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import com.zalrivo.flyingapp.R;

public final class ProgressFragment extends ReceiverFragment {
    public static final int INITIAL_MODE = 0;
    public View rootView;
    public final Intent requestIntent = new Intent("TYPE_EXTRA");
    public AidePilotageReceiver receiver;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflated = inflater.inflate(2131492954, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
        // The root is stored before any lookup; every later read checks the field again and throws
        // an exception naming viewFragment if it is null.
        this.rootView = inflated;
        View foundSeekBar = inflated.findViewById(2131296838);
        Intrinsics.checkNotNullExpressionValue(foundSeekBar, "findViewById(...)");
        SeekBar seekBar = (SeekBar) foundSeekBar;
        View rootForText = this.rootView;
        // Just assigned from a non-null inflate result, so this branch does not throw during a
        // normal call.
        if (rootForText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
            throw null;
        }
        View foundText = rootForText.findViewById(2131296929);
        Intrinsics.checkNotNullExpressionValue(foundText, "findViewById(...)");
        TextView detailsTextView = (TextView) foundText;
        String format = getString(R.string.pourcentage);
        Intrinsics.checkNotNullExpressionValue(format, "getString(...)");
        // The shown value is progress times ten: a progress of 7 passes 70 as the single argument
        // to the pourcentage format.
        detailsTextView.setText(String.format(format, seekBar.getProgress() * 10));
        View rootForLayout = this.rootView;
        if (rootForLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
            throw null;
        }
        View foundLayout = rootForLayout.findViewById(2131296603);
        Intrinsics.checkNotNullExpressionValue(foundLayout, "findViewById(...)");
        LinearLayout containerLayout = (LinearLayout) foundLayout;
        View rootForButton = this.rootView;
        if (rootForButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
            throw null;
        }
        View foundButton = rootForButton.findViewById(2131296392);
        Intrinsics.checkNotNullExpressionValue(foundButton, "findViewById(...)");
        ((ImageButton) foundButton).setOnClickListener(new ClickDispatcher(17, this));
        IntentFilter intentFilter = new IntentFilter("com.zalrivo.flyingapp.ACTION_SERVICE_BLE");
        // The receiver gets the seek bar, the text view and this fragment, so a reply from the
        // service can move the bar and rewrite the text.
        AidePilotageReceiver aidePilotageReceiver = new AidePilotageReceiver(seekBar, detailsTextView, this);
        this.receiver = aidePilotageReceiver;
        androidx.fragment.app.FragmentActivity activityHolder = getActivity();
        // Registering before the request broadcast below means the reply cannot be missed.
        registerReceiver(activityHolder, aidePilotageReceiver, intentFilter);
        // The listener gets the same text view and seek bar, so user drags and broadcast updates
        // act on the same views.
        seekBar.setOnSeekBarChangeListener(new SeekChangeListener(detailsTextView, this, seekBar, 1));
        this.requestIntent.putExtra("TYPE_EXTRA", "DEMANDE_AIDE_PILOTAGE");
        // This reuses the field intent, so a repeated onCreateView overwrites the same extra and
        // does not add a new one.
        requireContext().sendBroadcast(this.requestIntent);
        View root = this.rootView;
        if (root != null) {
            return root;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
        throw null;
    }
}
