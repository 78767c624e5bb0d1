/*
 * Runnable that makes a label visible and sets a layout's y to a stored y plus the height of one
 * of the fragment's views: viewBottom for stage 0 and viewTop for any other stage. Heights are
 * read when run, so a view not yet measured adds 0 and leaves the layout at the stored y.
 */
package app.controls;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrivo.flyingapp.FragmentParametresInterfaceTactile;
import kotlin.jvm.internal.Intrinsics;

/** Shows the label and moves its layout just below the chosen slider height layout. */
public final class TactileLabelPositioner implements Runnable {
   public final int stage;
   public final TextView label;
   public final LinearLayout layout;
   /**
    * Only index 1 is read, as the base y.
    */
   public final int[] coordinates;
   public final FragmentParametresInterfaceTactile fragment;

   public TactileLabelPositioner(TextView textView, LinearLayout layout, int[] coordonnees,
          FragmentParametresInterfaceTactile fragment, int stage) {
      this.stage = stage;
      this.label = textView;
      this.layout = layout;
      this.coordinates = coordonnees;
      this.fragment = fragment;
   }

  
    @Override
   public void run() {

        switch(stage) {

       case 0: {

        int[] coordonnees = coordinates;
        FragmentParametresInterfaceTactile fragment = this.fragment;
        
        TextView label = this.label;
        LinearLayout layout = this.layout;

        // Both checks throw a NullPointerException if the array or the fragment is null, before
        // any view changes.
        Intrinsics.checkNotNullParameter(coordonnees, "$coordonnees");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        label.setVisibility(0);
        int y = coordonnees[1];
        View sliderLayout = fragment.viewBottom;
        // A null view raises the uninitialized-property error instead of moving the layout, and
        // the throw null after it is never reached.
        if (sliderLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLayoutHauteurSliderDirection");
            throw null;
        } else {
            // Example: stored y 400 and a view height of 120 put the layout at 520.
            layout.setY((float)(y + sliderLayout.getHeight()));
            return;
        }

       }
       default: {
        int[] coordonnees = coordinates;
        FragmentParametresInterfaceTactile fragment = this.fragment;

        Intrinsics.checkNotNullParameter(coordonnees, "$coordonnees");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        label.setVisibility(0);
        int y = coordonnees[1];
        // Every stage other than 0 lands here, not only 1.
        View sliderLayout = fragment.viewTop;
        if (sliderLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLayoutHauteurSliderPuissance");
            throw null;
        } else {
            layout.setY((float)(y + sliderLayout.getHeight()));
            return;
        }
       }

   }

  }
}
