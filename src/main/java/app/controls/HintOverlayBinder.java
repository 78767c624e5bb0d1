/*
 * Fills an inflated hint dialog with a title, a body text and an illustration taken from the
 * activity's resources. It then posts a LabelLayoutPlacer to the dialog root, so the root and the
 * image are placed once they have been measured. The float given at construction is passed through
 * unchanged as the placer's offset.
 */
package app.controls;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrivo.flyingapp.ActivityMain;
import com.zalrivo.flyingapp.R;

import callbacks.ViewInflatedCallback;

public final class HintOverlayBinder implements ViewInflatedCallback {
    public final ActivityMain activity;
    public final float offset;

    public HintOverlayBinder(ActivityMain activityMain, float contentHeight) {
        this.activity = activityMain;
        this.offset = contentHeight;
    }

    @Override
    public final void onViewInflated(View view) {
        // Strings are looked up through the application context on each inflation; if an id is
        // missing from the inflated view, findViewById gives null and the next call on it throws.
        TextView label = view.findViewById(R.id.labelTutoTitre);
        label.setVisibility(View.VISIBLE);
        label.setText(this.activity.getApplicationContext().getString(R.string.mode_calibrage_accroche_item1));
        TextView labelTutoText = view.findViewById(R.id.txt_control_tactile);
        labelTutoText.setText(this.activity.getApplicationContext().getString(R.string.mode_calibrage_tutoriel_item1_texte));
        ImageView imageView = view.findViewById(R.id.img_control_tactile);
        imageView.setImageResource(R.drawable.illus_calibrage_controleur);
        LinearLayout linearLayout = view.findViewById(R.id.ll_dialog_root);
        // Posting defers placement to a later pass of the UI queue, after layout, so the heights
        // the placer reads are no longer 0.
        linearLayout.post(new LabelLayoutPlacer(labelTutoText, linearLayout, this.offset, imageView));
    }
}
