package app.controls;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AircraftListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stored by reference, not copied, so later changes to the caller's list show up in a() and
     * d().
     */
    public final ArrayList items;

    public AircraftListAdapter(ArrayList arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "_listeOiseauxItems");
        this.items = arrayList;
    }

    @Override // q0.G_2
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // q0.G_2
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        Object obj = this.items.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        ControlItem aircraftItem = (ControlItem) obj;
        Function0 f = aircraftItem.action;
        Intrinsics.checkNotNullParameter(f, "f");
        holder.boundFunction = f;
        holder.titleText.setText(aircraftItem.title);
        BirdType type = aircraftItem.icon;
        BirdType metabirdType = BirdType.METABIRD;
        ImageView imageView = holder.iconImage;
        // Types other than METABIRD and XFLY leave the icon image unchanged.
        if (type == metabirdType) {
            imageView.setImageResource(2131165516);
        } else if (type == BirdType.XFLY) {
            imageView.setImageResource(2131165557);
        }
        // Branches on the enum ordinal, so reordering the constants changes which image and text
        // each target gets. Ordinals above 2 leave both unchanged.
        int ordinal = aircraftItem.target.ordinal();
        TextView textView = holder.subtitleText;
        ImageView actionImage = holder.actionImage;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    return;
                }
                actionImage.setImageResource(2131165399);
                textView.setText(2131951691);
                return;
            }
            actionImage.setImageResource(2131165400);
            textView.setText(2131951721);
            return;
        }
        actionImage.setImageResource(2131165398);
        textView.setText(2131951875);
    }

    @Override // q0.G_2
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        // With attachToRoot false, the RecyclerView attaches the row itself.
        View viewInflate = LayoutInflater.from(recyclerView.getContext()).inflate(2131492968, recyclerView, false);
        Intrinsics.checkNotNull(viewInflate);
        return new ItemViewHolder(viewInflate);
    }
}
