package app.controls;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds no state or behaviour beyond BaseViewHolder.
 */
public final class ControlViewHolder extends RecyclerView.ViewHolder {
    public ControlViewHolder(View view) {
        super(view);
    }
}
