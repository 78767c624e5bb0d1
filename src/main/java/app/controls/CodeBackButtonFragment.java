/*
 * A back-button fragment that also carries a Function0 supplied when it is built. onCreateView
 * inflates the layout and keeps the button. onResume attaches a ClickDispatcher with code 7 that
 * receives this fragment.
 */
package app.controls;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import kotlin.jvm.functions.Function0;

public final class CodeBackButtonFragment extends ReceiverFragment {
    public static final int ZERO;
    public ImageButton buttonBack;
    public final Function0 code;

    static {
        ZERO = 0;
    }

    /**
     * The framework needs a public no-argument constructor to recreate fragments. This one falls
     * back to the no-op ConstantFunction.FUNCTION_18.
     */
    public CodeBackButtonFragment() {
        this(ConstantFunction.FUNCTION_18);
    }

    @Override
    public final void onResume() {
        super.onResume();
        View view = this.buttonBack;
        // The listener is replaced on every resume, so only one dispatcher is ever attached.
        view.setOnClickListener(new ClickDispatcher(7, this));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View root = layoutInflater.inflate(2131492934, viewGroup, false);
        View foundButton = root.findViewById(2131296389);
        this.buttonBack = (ImageButton) foundButton;
        return root;
    }

    /**
     * The caller's function is kept only in this final field. A fragment recreated through the
     * no-argument constructor ends up with the fallback instead.
     */
    public CodeBackButtonFragment(Function0 action) {
        super();
        this.code = action;
    }
}
