/*
 * Holds the title, description, icon and help-image views of one list row, a click callback that
 * starts as ConstantFunction.FUNCTION_17, and a ClickDispatcher set as the row's click listener.
 */
package app.controls;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrivo.flyingapp.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView iconImage;
    public final ImageView actionImage;
    /**
     * Public and not final, so code that binds the row can replace it; its default, FUNCTION_17,
     * returns Unit when invoked.
     */
    public Function0 boundFunction;

    public static final int VIEW_TYPE = 0;

    public ItemViewHolder(View view) {
        super(view);
        // Each lookup is checked, so a layout missing any of the four ids throws during
        // construction.
        View foundTitle = view.findViewById(R.id.title_text);
        Intrinsics.checkNotNullExpressionValue(foundTitle, "findViewById(...)");
        this.titleText = (TextView) foundTitle;
        View foundDescription = view.findViewById(R.id.description_text);
        Intrinsics.checkNotNullExpressionValue(foundDescription, "findViewById(...)");
        this.subtitleText = (TextView) foundDescription;
        View foundImage = view.findViewById(R.id.image_view);
        Intrinsics.checkNotNullExpressionValue(foundImage, "findViewById(...)");
        this.iconImage = (ImageView) foundImage;
        View foundHelpImage = view.findViewById(R.id.image_help_view);
        Intrinsics.checkNotNullExpressionValue(foundHelpImage, "findViewById(...)");
        this.actionImage = (ImageView) foundHelpImage;
        this.boundFunction = ConstantFunction.FUNCTION_17;
        view.setOnClickListener(new ClickDispatcher(1, this));
    }
}
