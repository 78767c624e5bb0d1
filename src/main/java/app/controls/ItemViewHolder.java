package app.controls;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrivo.flyingapp.R;

import m1.Intrinsics;
import o1.Action;
import q0.BaseViewHolder;

public final class ItemViewHolder extends BaseViewHolder {

    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView iconImage;
    public final ImageView actionImage;
    public Action boundFunction;

    public static final int VIEW_TYPE = 0;

    /**
     * All four views must exist in the row layout. A missing id throws from
     * checkNotNullExpressionValue while the holder is built.
     */
    public ItemViewHolder(View view) {
        super(view);
        View viewFindViewById = view.findViewById(R.id.title_text);
        Intrinsics.checkNotNullExpressionValue("findViewById(...)", viewFindViewById);
        this.titleText = (TextView) viewFindViewById;
        View viewFindViewById2 = view.findViewById(R.id.description_text);
        Intrinsics.checkNotNullExpressionValue("findViewById(...)", viewFindViewById2);
        this.subtitleText = (TextView) viewFindViewById2;
        View viewFindViewById3 = view.findViewById(R.id.image_view);
        Intrinsics.checkNotNullExpressionValue("findViewById(...)", viewFindViewById3);
        this.iconImage = (ImageView) viewFindViewById3;
        View viewFindViewById4 = view.findViewById(R.id.image_help_view);
        Intrinsics.checkNotNullExpressionValue("findViewById(...)", viewFindViewById4);
        this.actionImage = (ImageView) viewFindViewById4;
        // Starts as FUNCTION_17, whose invoke only returns Unit, until another action is assigned.
        this.boundFunction = ConstantFunction.FUNCTION_17;
        view.setOnClickListener(new ClickDispatcher(1, this));
    }
}
