/*
 * Centres a dialog root within a given height, scales an icon so it fills most of the space above
 * the root, and then shows both the label and the icon. It must run after layout because it reads
 * the heights of the root and the icon.
 */
package app.controls;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class LabelLayoutPlacer implements Runnable {
    public final TextView label;
    public final LinearLayout layout;
    public final float offset;
    public final ImageView icon;

    public LabelLayoutPlacer(TextView labelView, LinearLayout labelLayout, float contentHeight, ImageView iconImageView) {
        this.label = labelView;
        this.layout = labelLayout;
        this.offset = contentHeight;
        this.icon = iconImageView;
    }

    @Override
    public final void run() {
        // 0 is View.VISIBLE.
        this.label.setVisibility(0);
        LinearLayout layoutView = this.layout;
        // The root is centred within offset: with an offset of 1000 and a 200 px tall root, Y
        // becomes 400.
        layoutView.setY((this.offset / 2.0f) - (layoutView.getHeight() / 2.0f));
        // The icon is scaled to 75% of the gap above the root and applied on both axes; a 400 px
        // gap and a 100 px icon give a scale of 3.
        float scale = layoutView.getY() * 0.75f / this.icon.getHeight();
        this.icon.setScaleY(scale);
        this.icon.setScaleX(this.icon.getScaleY());
        float y = layoutView.getY();
        ImageView iconView = this.icon;
        // Scaling pivots on the view's centre by default, so this Y puts the scaled icon's bottom
        // on the root's top: 400 - (3 + 1) * 100 / 2 = 200, and the scaled bottom is 200 + 50 +
        // 150 = 400.
        iconView.setY((y - ((iconView.getScaleY() + 1.0f) * iconView.getHeight() / 2.0f)));
        this.icon.setVisibility(0);
    }
}
