/*
 * Shows firmware-update progress: onCreateView inflates the layout, caches the progress bar,
 * button and three text views, hides the button and bar, runs resumeAction, and wires the button
 * and a "TYPE_EXTRA" receiver to this fragment. Progress arrives through updateProgress, which can
 * be called from any thread and moves itself onto the main looper. Step labels arrive through
 * setStepText, which stays on the caller's thread.
 */
package app.controls;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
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
 * The view fields stay null until onCreateView() inflates the layout. Any accessor used before then reaches
 * the throw in its null branch.
 */
public final class FirmwareUpdateFragment extends ReceiverFragment {
    public static final int initialPercent;
    public BroadcastReceiver updateReceiver;
    public ProgressBar progressBar;
    public TextView stepText;
    /**
     * Invoked once per onCreateView, after the views are bound; it is public and mutable, so it
     * can be replaced before the view is created.
     */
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

    /**
     * Unlike updateProgress, this does not switch threads, so it must be called on the UI thread.
     */
    public final void setStepText(String text) {
        TextView stepText = this.stepText;
        if (stepText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTextEtapeMaj");
            throw null;
        }
        stepText.setText(text);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false: the container only supplies layout parameters, and the fragment
        // manager attaches the returned root.
        View root = layoutInflater.inflate(R.layout.fragment_update, viewGroup, false);
        View progressBarView = root.findViewById(R.id.progress_bar_maj_soft);
        Intrinsics.checkNotNullExpressionValue(progressBarView, "findViewById(...)");
        ProgressBar progressBar = (ProgressBar) progressBarView;
        this.progressBar = progressBar;
        View percentView = root.findViewById(R.id.maj_soft_pourcentage);
        Intrinsics.checkNotNullExpressionValue(percentView, "findViewById(...)");
        this.percentText = (TextView) percentView;
        View statusView = root.findViewById(R.id.hexstring_maj);
        Intrinsics.checkNotNullExpressionValue(statusView, "findViewById(...)");
        this.statusText = (TextView) statusView;
        View buttonView = root.findViewById(R.id.button_maj);
        Intrinsics.checkNotNullExpressionValue(buttonView, "findViewById(...)");
        this.updateButton = (Button) buttonView;
        View stepView = root.findViewById(R.id.maj_text_etape);
        Intrinsics.checkNotNullExpressionValue(stepView, "findViewById(...)");
        this.stepText = (TextView) stepView;
        Button hiddenButton = this.updateButton;
        if (hiddenButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mButtonMaj");
            throw null;
        }
        // INVISIBLE rather than GONE keeps the space of the button and bar in the layout, so
        // showing them later does not shift the other views.
        hiddenButton.setVisibility(View.INVISIBLE);
        ProgressBar hiddenProgressBar = this.progressBar;
        if (hiddenProgressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mProgressBarMiseaJour");
            throw null;
        }
        hiddenProgressBar.setVisibility(View.INVISIBLE);
        // Invoked only after all five view fields are assigned.
        this.resumeAction.invoke();
        Button updateButton = this.updateButton;
        if (updateButton != null) {
            // Clicks go through ClickDispatcher with mode 13, bound to this fragment.
            updateButton.setOnClickListener(new ClickDispatcher(13, this));
            // A new receiver for "TYPE_EXTRA" is created and registered every time onCreateView() runs, and
            // it replaces the reference to any earlier one.
            IntentFilter intentFilter = new IntentFilter("TYPE_EXTRA");
            // BleEventReceiver in mode 9, bound to this fragment.
            this.updateReceiver = new BleEventReceiver(9, this);
            FragmentActivity activity = getActivity();
            BroadcastReceiver updateReceiver = this.updateReceiver;
            if (updateReceiver == null) {
                Intrinsics.throwUninitializedPropertyAccessException("broadcastReceiver");
                throw null;
            }
            registerReceiver(activity, updateReceiver, intentFilter);
            return root;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mButtonMaj");
        throw null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        DebugLog.log("onDestroy");
    }

    public final void updateProgress(int percent) {
        // The ramps call this from their Timer threads: the views are updated on the UI thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The posted call re-enters this method on the main looper, where the check passes and
            // the views are updated.
            new Handler(Looper.getMainLooper()).post(() -> updateProgress(percent));
            return;
        }
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            // Repeated values return early: calling with 40 twice animates the bar and relabels it
            // only once.
            if (percent != progressBar.getProgress()) {
                ProgressBar updatedBar = this.progressBar;
                if (updatedBar != null) {
                    updatedBar.setProgress(percent, true);
                    // For percent 42 the label reads "42%"; the value is not clamped, so the label
                    // shows it as given even where the bar limits itself to its range.
                    String label = percent + "%";
                    TextView percentText = this.percentText;
                    if (percentText != null) {
                        percentText.setText(label);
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
