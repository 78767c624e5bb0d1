/*
 * Builds a test screen from a seek bar, a text label and a button. It registers a
 * BleStatusReceiver that is given the label, attaches a seek-bar listener given the same label,
 * and then broadcasts a pilot-assist request. Each step needs the views looked up before it, and
 * the receiver is registered before the request goes out. The properties array and
 * progressDelegate back a Kotlin seekBarProgress property whose value has to be written before it
 * is read.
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

public final class TestValueFragment extends ReceiverFragment {
    /**
     * Holds the reference for the seekBarProgress property that progressDelegate backs. Index 0 is
     * that property.
     */
    public static final kotlin.reflect.KProperty[] properties;
    /**
     * Delegates.notNull throws IllegalStateException if the property is read before its first
     * write.
     */
    public final kotlin.properties.ReadWriteProperty progressDelegate = kotlin.properties.Delegates.INSTANCE.notNull();
    public BleStatusReceiver receiver;
    public SeekBar seekBar;

    static {
        kotlin.jvm.internal.MutablePropertyReference1Impl propertyReference = new kotlin.jvm.internal.MutablePropertyReference1Impl(TestValueFragment.class, "seekBarProgress", "getSeekBarProgress()I", 0);
        properties = new kotlin.reflect.KProperty[]{propertyReference};
    }

    @Override // app.controls.ReceiverFragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Kotlin's parameter check: a null inflater throws at once, with the message naming
        // "inflater".
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View viewInflate = layoutInflater.inflate(2131492964, viewGroup, false);
        View seekBarView = viewInflate.findViewById(2131296832);
        Intrinsics.checkNotNullExpressionValue(seekBarView, "findViewById(...)");
        this.seekBar = (SeekBar) seekBarView;
        View layoutView = viewInflate.findViewById(2131296627);
        Intrinsics.checkNotNullExpressionValue(layoutView, "findViewById(...)");
        LinearLayout linearLayout = (LinearLayout) layoutView;
        View textViewView = viewInflate.findViewById(2131296779);
        Intrinsics.checkNotNullExpressionValue(textViewView, "findViewById(...)");
        TextView textView = (TextView) textViewView;
        View buttonView = viewInflate.findViewById(2131296396);
        Intrinsics.checkNotNullExpressionValue(buttonView, "findViewById(...)");
        ((ImageButton) buttonView).setOnClickListener(new ClickDispatcher(22, this));
        // The receiver is registered before the request broadcast below, so it is already
        // listening when a reply arrives.
        IntentFilter intentFilter = new IntentFilter("com.zalrivo.flyingapp.ACTION_SERVICE_BLE");
        // The receiver and the seek-bar listener below are both given textView, so both of them
        // work on the one label.
        this.receiver = new BleStatusReceiver(this, 1, textView);
        androidx.fragment.app.FragmentActivity activity = getActivity();
        BleStatusReceiver bleStatusReceiver = this.receiver;
        // Kotlin's lateinit guard throws UninitializedPropertyAccessException when the field is
        // null. The field was assigned just above, so the guard does not fire here.
        if (bleStatusReceiver == null) {
            Intrinsics.throwUninitializedPropertyAccessException("receiverServiceBLE");
            // Never reached, because the call above always throws. It only tells the compiler that
            // this branch ends.
            throw null;
        }
        registerReceiver(activity, bleStatusReceiver, intentFilter);
        // The field was filled from a non-null findViewById result, so this branch is taken and
        // the view is returned.
        SeekBar seekBar = this.seekBar;
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(new SeekBarListener(this, textView, 0));
            // putExtra changes the static Intent itself, so TYPE_EXTRA keeps this value for any
            // later sender until it is overwritten.
            Intent intent = PilotAssistIntents.typeExtraIntent;
            intent.putExtra("TYPE_EXTRA", "DEMANDE_AIDE_PILOTAGE");
            // requireContext throws IllegalStateException when the fragment is detached. The
            // fragment is attached while onCreateView runs.
            requireContext().sendBroadcast(intent);
            return viewInflate;
        }
        // Reached only when seekBar is null, and the assignment above rules that out.
        Intrinsics.throwUninitializedPropertyAccessException("seekBarVac");
        throw null;
    }
}
