package app.controls;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalrivo.flyingapp.FragmentNomOiseau;
import com.zalrivo.flyingapp.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;


/**
 * Puts FragmentNomOiseau in its container, in place of one put there before, and constrains that
 * container below the piloting-info container.
 */
public final class FragmentConstraints extends ReceiverFragment {
   public final FragmentNomOiseau nomOiseauFragment;

   @Nullable
   @Override
   public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      View view = inflater.inflate(R.layout.fragment_constraints, container, false);
      androidx.fragment.app.FragmentActivity activity = this.getActivity();
      FragmentManager fragmentManager;
      FragmentTransaction transaction;
      // Without an activity there is no transaction. The name fragment is then not added, but the
      // layout is still returned and constrained.
      if (activity != null && (fragmentManager = activity.getSupportFragmentManager()) != null) {
         transaction = fragmentManager.beginTransaction();
      } else {
         transaction = null;
      }

      // greffe le fragment du nom de l'oiseau dans son conteneur
      if (transaction != null) {
         transaction.replace(R.id.id_fragment_greffe_nom_oiseau, nomOiseauFragment);
      }

      if (transaction != null) {
         transaction.commit();
      }

      ConstraintLayout contenaireGreffableNomOiseau = (ConstraintLayout) view.findViewById(R.id.id_fragment_greffe_nom_oiseau);
      ConstraintSet constraints = new ConstraintSet();


      // The set is taken from and applied to the layout that holds both containers.
      constraints.clone((ConstraintLayout) view);

      // place le conteneur sous celui des infos de pilotage
      constraints.connect(R.id.id_fragment_greffe_nom_oiseau, ConstraintSet.TOP, R.id.contrainte_container_infos_pilotage, ConstraintSet.BOTTOM);


      constraints.applyTo((ConstraintLayout) view);
      contenaireGreffableNomOiseau.setConstraintSet(null);
      // The changed constraints only take effect on the next layout pass.
      contenaireGreffableNomOiseau.requestLayout();
      return view;
   }

   public FragmentConstraints() {
      super();
      // Each FragmentConstraints owns one FragmentNomOiseau, created with false.
      this.nomOiseauFragment = new FragmentNomOiseau(false);
   }
}
