/*
 * Turns each ControlItem in a shared list into one row inflated from item_oiseau: a title, an icon
 * chosen by bird type, and a status image plus text chosen by the item's state. onCreateViewHolder
 * builds the row and wraps it in an ItemViewHolder. onBindViewHolder casts the holder back to that
 * type, fills its views and hands it the item's action.
 */
package app.controls;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrivo.flyingapp.R;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AircraftListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stored by reference, not copied, so later changes to the caller's list show up in getItemCount() and
     * onBindViewHolder().
     */
    public final ArrayList items;

    /**
     * A null list fails the Kotlin null check here with an exception, so items is never null
     * afterwards.
     */
    public AircraftListAdapter(ArrayList items) {
        Intrinsics.checkNotNullParameter(items, "_listeOiseauxItems");
        this.items = items;
    }

    @Override // RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder returns an ItemViewHolder for every view type.
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        Object item = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "get(...)");
        ControlItem aircraftItem = (ControlItem) item;
        Function0 action = aircraftItem.action;
        Intrinsics.checkNotNullParameter(action, "f");
        holder.boundFunction = action;
        holder.titleText.setText(aircraftItem.title);
        BirdType type = aircraftItem.birdType;
        BirdType metabirdType = BirdType.METABIRD;
        ImageView imageView = holder.iconImage;
        // Only METABIRD and XFLY set an icon; any other type leaves the image view as it was.
        if (type == metabirdType) {
            imageView.setImageResource(R.drawable.oiseau_metabird);
        } else if (type == BirdType.XFLY) {
            imageView.setImageResource(R.drawable.oiseau_xfly);
        }
        // Ordinal 0 shows the introuvable status, 1 detecte and 2 connecte; any higher ordinal
        // returns without touching the status views. Reordering the state enum's constants changes
        // this mapping.
        int ordinal = aircraftItem.state.ordinal();
        TextView subtitleText = holder.subtitleText;
        ImageView actionImage = holder.actionImage;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    return;
                }
                actionImage.setImageResource(R.drawable.etat_connecte);
                subtitleText.setText(R.string.etat_connecte);
                return;
            }
            actionImage.setImageResource(R.drawable.etat_detecte);
            subtitleText.setText(R.string.etat_detecte);
            return;
        }
        actionImage.setImageResource(R.drawable.etat_introuvable);
        subtitleText.setText(R.string.etat_introuvable);
    }

    @Override // RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving the attaching to RecyclerView.
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_oiseau, parent, false);
        Intrinsics.checkNotNull(row);
        return new ItemViewHolder(row);
    }
}
