package app.controls;

import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalrivo.flyingapp.R;

public final class ControlFragment extends ReceiverFragment {
    public static final v1.f_2[] properties;

    public BleStatusReceiver receiver;

    public SeekBar seekBar;

    public final r1.a_2 seekBarProgressDelegate = new r1.a_2();

    static {
        // Property metadata for seekBarProgress, whose value lives in seekBarProgressDelegate.
        p1.j_2 seekBarProgressProperty = new p1.j_2(ControlFragment.class, "seekBarProgress", "getSeekBarProgress()I", 0);
        p1.r_2.a.getClass();
        properties = new v1.f_2[]{seekBarProgressProperty};
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        m1.j_2.l("inflater", inflater);
        View rootView = inflater.inflate(R.layout.fragment_seekbar, container, false);
        View seekBarView = rootView.findViewById(R.id.seekBarVac);
        m1.j_2.k("findViewById(...)", seekBarView);
        seekBar = (SeekBar) seekBarView;
        View linearLayoutView = rootView.findViewById(R.id.layout_seekbar);
        m1.j_2.k("findViewById(...)", linearLayoutView);
        LinearLayout linearLayout = (LinearLayout) linearLayoutView;
        View textBoxView = rootView.findViewById(R.id.text_seekbar);
        m1.j_2.k("findViewById(...)", textBoxView);
        TextView textBox = (TextView) textBoxView;
        View imageButtonView = rootView.findViewById(R.id.ImageButton_seekbar);
        m1.j_2.k("findViewById(...)", imageButtonView);
        ImageButton imageButton = (ImageButton) imageButtonView;
        imageButton.setOnClickListener(new ClickDispatcher(23, this));
        // The receiver writes into textBox and must exist before it is registered with the
        // activity for the BLE service action.
        receiver = new BleStatusReceiver(ControlFragment.this, 2, textBox);
        IntentFilter bleServiceFilter = new IntentFilter("com.zalrivo.flyingapp.ACTION_SERVICE_BLE");
        e0.A_2 activity = g();
        BleStatusReceiver bleReceiver = receiver;
        if (bleReceiver == null) {
            m1.j_2.t0("receiverServiceBLE");
            throw null;
        }
        R(activity, bleReceiver, bleServiceFilter);
        SeekBar bar = seekBar;
        if (bar == null) {
            m1.j_2.t0("seekBarVac");
            throw null;
        }
        bar.setOnSeekBarChangeListener(new SeekBarListener(ControlFragment.this, textBox, 1));
        // Shared static intent: the extra stays on it for other senders. The request is broadcast
        // every time the view is created.
        Intent extraIntent = ExtraIntents.TYPE_EXTRA_INTENT;
        extraIntent.putExtra("TYPE_EXTRA", "DEMANDE_AIDE_PILOTAGE");
        K().sendBroadcast(extraIntent);
        return rootView;
    }
}
