package app.controls;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalrivo.flyingapp.FragmentNomOiseau;
import com.zalrivo.flyingapp.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

/**
 * Adds FragmentNomOiseau to its container and constrains that container below the piloting-info
 * container.
 */
public final class FragmentConstraints extends ReceiverFragment {
   public final FragmentNomOiseau nomOiseauFragment;

   @Nullable
   @Override
   public final View w(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
      m1.j_2.l("inflater", inflater);
      View view = inflater.inflate(R.layout.fragment_constraints, container, false);
      e0.A_2 activity = this.g();
      e0.P_2 fragmentManager;
      e0.a_2 transaction;
      // Without an activity there is no transaction. The name fragment is then not added, but the
      // layout is still returned and constrained.
      if (activity != null && (fragmentManager = activity.s.A()) != null) {
         transaction = new e0.a_2(fragmentManager);
      } else {
         transaction = null;
      }

      // greffe le fragment du nom de l'oiseau dans son conteneur
      if (transaction != null) {
         transaction.b(R.id.id_fragment_greffe_nom_oiseau, nomOiseauFragment);
      }

      if (transaction != null) {
         transaction.e(false);
      }

      ConstraintLayout contenaireGreffableNomOiseau = (ConstraintLayout) view.findViewById(R.id.id_fragment_greffe_nom_oiseau);
      C.n_2 constraints = new C.n_2();


      constraints.b(contenaireGreffableNomOiseau);
      HashMap constraintMap = constraints.c;
      // An entry is created if missing, so the lookup below normally finds one for this id.
      if (!constraintMap.containsKey(R.id.id_fragment_greffe_nom_oiseau)) {
         constraintMap.put(R.id.id_fragment_greffe_nom_oiseau, new C.i_2());
      }

      // place le conteneur sous celui des infos de pilotage
      C.i_2 constraint = (C.i_2) constraintMap.get(R.id.id_fragment_greffe_nom_oiseau);
      if (constraint != null) {
         C.j_2 layout = constraint.d;
         layout.t = R.id.contrainte_container_infos_pilotage;
         layout.s = -1;
      }


      constraints.a(contenaireGreffableNomOiseau);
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
