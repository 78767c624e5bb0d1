/*
 * Wraps the app bar's root view. bind only checks it for null and casts it to CoordinatorLayout,
 * so a root of any other type throws ClassCastException.
 */
package com.zalrivo.flyingapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the main screen's app bar layout (app_bar_main, included in the main layout
 * under id app_bar_main), as the view-binding generator writes it: its root is a CoordinatorLayout
 * and it binds no child view. It is only bound from ActivityMainBinding.
 */
public final class AppBarMainBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    private AppBarMainBinding(@NonNull CoordinatorLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppBarMainBinding bind(@NonNull View rootView) {
        // @NonNull is only an annotation, so null can still arrive at run time. This check turns
        // it into a NullPointerException with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new AppBarMainBinding((CoordinatorLayout) rootView);
    }
}
