package app.controls;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds no state or behaviour beyond RecyclerView.ViewHolder.
 */
public final class ControlViewHolder extends RecyclerView.ViewHolder {
    public ControlViewHolder(View view) {
        super(view);
    }
}
