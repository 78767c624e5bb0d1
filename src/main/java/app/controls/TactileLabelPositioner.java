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
    * Only index 1, the Y value, is read, so the array needs at least two entries.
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

        // Stage 0 measures against viewBottom. Any other stage measures against viewTop.
        switch(stage) {

       case 0: {

        int[] coordonnees2 = coordinates;
        FragmentParametresInterfaceTactile fromp = fragment;
        
        TextView label2 = label;
        LinearLayout layout2 = layout;

        Intrinsics.checkNotNullParameter(coordonnees2, "$coordonnees");
        Intrinsics.checkNotNullParameter(fromp, "this$0");
        label2.setVisibility(0);
        int y = coordonnees2[1];
        View various2 = fromp.viewBottom;
        if (various2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLayoutHauteurSliderDirection");
            throw null;
        } else {
            // The Y value and the height are added as ints before conversion. The layout's top
            // lands one view height below that Y.
            layout2.setY((float)(y + various2.getHeight()));
            return;
        }

       }
       default: {
        int[] coordonnees = coordinates;
        FragmentParametresInterfaceTactile fromp = fragment;

        Intrinsics.checkNotNullParameter(coordonnees, "$coordonnees");
        Intrinsics.checkNotNullParameter(fromp, "this$0");
        label.setVisibility(0);
        int y = coordonnees[1];
        View various2 = fromp.viewTop;
        if (various2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLayoutHauteurSliderPuissance");
            throw null;
        } else {
            // This is the same placement as stage 0, one viewTop height below the Y value.
            layout.setY((float)(y + various2.getHeight()));
            return;
        }
       }

   }

  }
}
