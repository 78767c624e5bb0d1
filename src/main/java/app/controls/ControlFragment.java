/*
 * Builds a seek-bar panel: it inflates the layout and attaches a click handler to the image
 * button. The seek bar and a broadcast receiver are given the same label, and the panel then
 * broadcasts a request. The receiver is registered for the BLE service action before the request
 * is sent, so an answer broadcast after that can already be delivered to it.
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

import com.zalrivo.flyingapp.R;
import kotlin.jvm.internal.Intrinsics;

public final class ControlFragment extends ReceiverFragment {
    /**
     * Holds the one property reference for seekBarProgress, created once in the static block for
     * use with the delegate below.
     */
    public static final kotlin.reflect.KProperty[] properties;

    public BleStatusReceiver receiver;

    public SeekBar seekBar;

    /**
     * Delegates.notNull(): reading the value before any assignment throws IllegalStateException.
     */
    public final kotlin.properties.ReadWriteProperty seekBarProgressDelegate = kotlin.properties.Delegates.INSTANCE.notNull();

    static {
        kotlin.jvm.internal.MutablePropertyReference1Impl seekBarProgressProperty = new kotlin.jvm.internal.MutablePropertyReference1Impl(ControlFragment.class, "seekBarProgress", "getSeekBarProgress()I", 0);
        properties = new kotlin.reflect.KProperty[]{seekBarProgressProperty};
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_seekbar, container, false);
        View seekBarView = rootView.findViewById(R.id.seekBarVac);
        Intrinsics.checkNotNullExpressionValue(seekBarView, "findViewById(...)");
        seekBar = (SeekBar) seekBarView;
        View linearLayoutView = rootView.findViewById(R.id.layout_seekbar);
        Intrinsics.checkNotNullExpressionValue(linearLayoutView, "findViewById(...)");
        LinearLayout linearLayout = (LinearLayout) linearLayoutView;
        View textBoxView = rootView.findViewById(R.id.text_seekbar);
        Intrinsics.checkNotNullExpressionValue(textBoxView, "findViewById(...)");
        TextView textBox = (TextView) textBoxView;
        View imageButtonView = rootView.findViewById(R.id.ImageButton_seekbar);
        Intrinsics.checkNotNullExpressionValue(imageButtonView, "findViewById(...)");
        ImageButton imageButton = (ImageButton) imageButtonView;
        imageButton.setOnClickListener(new ClickDispatcher(23, this));
        // The receiver and the seek-bar listener get the same TextView, so both write to one
        // label. Each onCreateView call replaces this field with a new receiver.
        receiver = new BleStatusReceiver(ControlFragment.this, 2, textBox);
        // Only intents whose action is exactly this string match the filter.
        IntentFilter bleServiceFilter = new IntentFilter("com.zalrivo.flyingapp.ACTION_SERVICE_BLE");
        androidx.fragment.app.FragmentActivity activity = getActivity();
        BleStatusReceiver bleReceiver = receiver;
        if (bleReceiver == null) {
            Intrinsics.throwUninitializedPropertyAccessException("receiverServiceBLE");
            throw null;
        }
        registerReceiver(activity, bleReceiver, bleServiceFilter);
        SeekBar bar = seekBar;
        if (bar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("seekBarVac");
            throw null;
        }
        bar.setOnSeekBarChangeListener(new SeekBarListener(ControlFragment.this, textBox, 1));
        // TYPE_EXTRA_INTENT is a shared static Intent, so this putExtra changes that one object
        // for every other sender of it too.
        Intent extraIntent = ExtraIntents.TYPE_EXTRA_INTENT;
        extraIntent.putExtra("TYPE_EXTRA", "DEMANDE_AIDE_PILOTAGE");
        requireContext().sendBroadcast(extraIntent);
        return rootView;
    }
}
