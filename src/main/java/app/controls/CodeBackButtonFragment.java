package app.controls;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import functions.Action;

/**
 * Back button fragment that carries an Action. Its click goes through ClickDispatcher with code 7.
 */
public final class CodeBackButtonFragment extends BaseFragment {
    public static final int ZERO;
    public ImageButton buttonBack;
    public final Action code;

    static {
        ZERO = 0;
    }

    /**
     * The framework needs a public no-argument constructor to recreate fragments. This one falls
     * back to DefaultAction.INSTANCE.
     */
    public CodeBackButtonFragment() {
        this(DefaultAction.INSTANCE);
    }

    @Override
    public final void onViewCreated() {
        this.superCalled = true;
        // buttonBack is assigned in onCreateView, so that method must have run first.
        View view = this.buttonBack;
        view.setOnClickListener(new ClickDispatcher(7, this));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View viewInflate = layoutInflater.inflate(2131492934, viewGroup, false);
        View viewFindViewById = viewInflate.findViewById(2131296389);
        this.buttonBack = (ImageButton) viewFindViewById;
        return viewInflate;
    }

    public CodeBackButtonFragment(Action action) {
        super();
        this.code = action;
    }
}
