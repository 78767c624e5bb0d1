/*
 * Reveals a label and an icon, scales the icon uniformly to three quarters of the anchor's y
 * offset, and moves it so its bottom edge lines up with that offset.
 */
package app.controls;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ViewScaleAnimator implements Runnable {
    public final TextView label;
    public final ImageView icon;
    public final LinearLayout anchor;
    public final int caseIndex;

    @Override
    public final void run() {
        // The four branches are identical, so caseIndex does not change the result.
        switch (this.caseIndex) {
            case 0: {
                this.label.setVisibility(View.VISIBLE);
                this.icon.setVisibility(View.VISIBLE);
                // Requires the icon to be laid out first; a height of zero makes this float
                // division give infinity or NaN.
                this.icon.setScaleY(this.anchor.getY() * 0.75F / (float) this.icon.getHeight());
                this.icon.setScaleX(this.icon.getScaleY());
                // With the default centre pivot, this puts the scaled icon's bottom at the
                // anchor's y. Example: anchor y 400 and icon height 100 give scale 3 and y = 400 -
                // 4 * 100 / 2 = 200; the scaled icon then spans 100 to 400.
                this.icon.setY(this.anchor.getY() - (this.icon.getScaleY() + 1.0F) * (float) this.icon.getHeight() / 2.0F);
                this.icon.setVisibility(View.VISIBLE);
                break;
            }
            case 1: {
                this.label.setVisibility(View.VISIBLE);
                this.icon.setVisibility(View.VISIBLE);
                this.icon.setScaleY(this.anchor.getY() * 0.75F / (float) this.icon.getHeight());
                this.icon.setScaleX(this.icon.getScaleY());
                this.icon.setY(this.anchor.getY() - (this.icon.getScaleY() + 1.0F) * (float) this.icon.getHeight() / 2.0F);
                this.icon.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                this.label.setVisibility(View.VISIBLE);
                this.icon.setVisibility(View.VISIBLE);
                this.icon.setScaleY(this.anchor.getY() * 0.75F / (float) this.icon.getHeight());
                this.icon.setScaleX(this.icon.getScaleY());
                this.icon.setY(this.anchor.getY() - (this.icon.getScaleY() + 1.0F) * (float) this.icon.getHeight() / 2.0F);
                this.icon.setVisibility(View.VISIBLE);
                break;
            }
            default: {
                this.label.setVisibility(View.VISIBLE);
                this.icon.setVisibility(View.VISIBLE);
                this.icon.setScaleY(this.anchor.getY() * 0.75F / (float) this.icon.getHeight());
                this.icon.setScaleX(this.icon.getScaleY());
                this.icon.setY(this.anchor.getY() - (this.icon.getScaleY() + 1.0F) * (float) this.icon.getHeight() / 2.0F);
                this.icon.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    // Constructeur
    public ViewScaleAnimator(TextView label, ImageView icon, LinearLayout anchor, int caseIndex) {
        super();
        this.caseIndex = caseIndex;
        this.label = label;
        this.icon = icon;
        this.anchor = anchor;
    }
}
