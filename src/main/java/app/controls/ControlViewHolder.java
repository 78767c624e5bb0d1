package app.controls;

import android.view.View;

import lists.BaseViewHolder;

/**
 * Adds no state or behaviour beyond BaseViewHolder.
 */
public final class ControlViewHolder extends BaseViewHolder {
    public ControlViewHolder(View view) {
        super(view);
    }
}
