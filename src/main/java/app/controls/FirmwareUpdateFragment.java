package app.controls;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalrivo.flyingapp.R;

import java.util.Timer;

import androidx.fragment.app.FragmentActivity;
import app.receiver.BleEventReceiver;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * The view fields stay null until w() inflates the layout. Any accessor used before then reaches
 * the throw in its null branch.
 */
public final class FirmwareUpdateFragment extends ReceiverFragment {
    public static final int initialPercent;
    public BroadcastReceiver updateReceiver;
    public ProgressBar progressBar;
    public TextView stepText;
    public Function0 resumeAction = ConstantFunction.FUNCTION_21;
    public Function0 pauseAction = ConstantFunction.FUNCTION_20;
    public Button updateButton;
    public Timer timer = new Timer();
    public TextView percentText;
    public TextView statusText;

    static {
        initialPercent = 0;
    }

    public FirmwareUpdateFragment() {
        new Intent("TYPE_EXTRA");
    }

    public final void setStepText(String str) {
        TextView textView = this.stepText;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTextEtapeMaj");
            throw null;
        }
        textView.setText(str);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_update, viewGroup, false);
        View findViewById = inflate.findViewById(R.id.progress_bar_maj_soft);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        ProgressBar progressBar = (ProgressBar) findViewById;
        this.progressBar = progressBar;
        View findViewById2 = inflate.findViewById(R.id.maj_soft_pourcentage);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.percentText = (TextView) findViewById2;
        View findViewById3 = inflate.findViewById(R.id.hexstring_maj);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.statusText = (TextView) findViewById3;
        View findViewById4 = inflate.findViewById(R.id.button_maj);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.updateButton = (Button) findViewById4;
        View findViewById5 = inflate.findViewById(R.id.maj_text_etape);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.stepText = (TextView) findViewById5;
        // Both the button and the progress bar start hidden (4 is View.INVISIBLE), so they keep
        // their layout space until shown.
        Button button = this.updateButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mButtonMaj");
            throw null;
        }
        button.setVisibility(4);
        ProgressBar progressBar2 = this.progressBar;
        if (progressBar2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mProgressBarMiseaJour");
            throw null;
        }
        progressBar2.setVisibility(4);
        // resumeAction runs during view creation, after the views are bound, so it can touch them.
        this.resumeAction.invoke();
        Button button2 = this.updateButton;
        if (button2 != null) {
            button2.setOnClickListener(new ClickDispatcher(13, this));
            // A new receiver for "TYPE_EXTRA" is created and registered every time w() runs, and
            // it replaces the reference to any earlier one.
            IntentFilter intentFilter = new IntentFilter("TYPE_EXTRA");
            this.updateReceiver = new BleEventReceiver(9, this);
            FragmentActivity activity = getActivity();
            BroadcastReceiver broadcastReceiver = this.updateReceiver;
            if (broadcastReceiver == null) {
                Intrinsics.throwUninitializedPropertyAccessException("broadcastReceiver");
                throw null;
            }
            registerReceiver(activity, broadcastReceiver, intentFilter);
            return inflate;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mButtonMaj");
        throw null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        AudioManager manager = AppContext.audioManager;
        DebugLog.log("onDestroy");
    }

    public final void updateProgress(int i) {
        // The ramps call this from their Timer threads: the views are updated on the UI thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> updateProgress(i));
            return;
        }
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            // Equal values are skipped so the animation and the label are not redone. Otherwise
            // the label becomes the value plus "%", for example 42 becomes "42%".
            if (i != progressBar.getProgress()) {
                ProgressBar progressBar2 = this.progressBar;
                if (progressBar2 != null) {
                    progressBar2.setProgress(i, true);
                    String str = i + "%";
                    TextView textView = this.percentText;
                    if (textView != null) {
                        textView.setText(str);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mtextPourcentageMaj");
                        throw null;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("mProgressBarMiseaJour");
                throw null;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mProgressBarMiseaJour");
        throw null;
    }
}
