/*
 * Displays a title and a body text, both fixed at construction, in two text views of its layout.
 */
package app.controls;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrivo.flyingapp.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentIdTexte extends ReceiverFragment {
   public final String titre;
   public final String texte;

   @Nullable
   @Override
   public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // Inflated without attaching to container, since the fragment manager adds the returned view
      // itself.
      View view = inflater.inflate(R.layout.fragment_id_texte, container, false);
      View textView = view.findViewById(R.id.ifIdTextFragmentTitre);
      Intrinsics.checkNotNullExpressionValue(textView, "findViewById(...)");
      ((TextView) textView).setText(this.titre);
      textView = view.findViewById(R.id.id2ndHomeTxt);
      Intrinsics.checkNotNullExpressionValue(textView, "findViewById(...)");
      ((TextView) textView).setText(this.texte);
      return view;
   }

   @Override
   public final void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   /**
    * Both strings are null-checked here, so onCreateView can set them without checks; id becomes
    * the title.
    */
   public FragmentIdTexte(String id, String texte) {
      super();
      Intrinsics.checkNotNullParameter(id, "id");
      Intrinsics.checkNotNullParameter(texte, "texte");
      this.titre = id;
      this.texte = texte;
   }

   /**
    * Delegates with empty strings, so a fragment built without arguments still has non-null
    * fields.
    */
   public FragmentIdTexte() {
      this("", "");
   }
}
