/*
 * Builds a settings screen that lists four coded entries in a vertical RecyclerView. onCreateView
 * inflates the layout and builds CodedMessage items in a fixed order, the first labelled from a
 * string resource. It wraps them in an ItemFragmentAdapter that also holds the child fragment
 * manager, and attaches the adapter and a linear layout manager. This screen registers no receiver
 * and sends no broadcast.
 */
package com.zalrivo.flyingapp;

import app.controls.ConstantFunction;
import app.controls.ItemFragmentAdapter;
import app.controls.ReceiverFragment;
import app.controls.CodedMessage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;


public final class FragmentParametresModules extends ReceiverFragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_bleu_parametres_modules, container, false);
        // The cast has no null check, so the layout must contain recycle_view_params or setAdapter
        // below throws.
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycle_view_params);
        ConstantFunction headerCode = ConstantFunction.FUNCTION_22;
        String texteLoupe = this.getString(R.string.affichageLoupe);
        Intrinsics.checkNotNullExpressionValue(texteLoupe, "getString(...)");
        // The first entry passes 100 with a localized text; the other three pass 45 with fixed
        // literal texts. All four pass 8 as the last argument.
        CodedMessage[] messages = new CodedMessage[]{new CodedMessage(100, headerCode, texteLoupe, 8), new CodedMessage(45, ConstantFunction.FUNCTION_23, "MODULE_lED", 8), new CodedMessage(45, ConstantFunction.FUNCTION_24, "AFFICHER_MODULE_BUZZER", 8), new CodedMessage(45, ConstantFunction.FUNCTION_25, "AFFICHER_MODULE_DONNEES", 8)};
        // arrayListOf keeps array order, so rows appear in the order written above.
        ArrayList list = CollectionsKt.arrayListOf(messages);
        FragmentManager fragmentManager = this.getChildFragmentManager();
        // The adapter gets the list and the fragment manager from getChildFragmentManager().
        ItemFragmentAdapter adapter = new ItemFragmentAdapter(list, fragmentManager);
        recyclerView.setAdapter(adapter);
        // LinearLayoutManager's default orientation is vertical, giving one row per entry stacked
        // top to bottom.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.requireContext()));
        return view;
    }

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay.
     */
    public FragmentParametresModules() {
        super();
    }
}
