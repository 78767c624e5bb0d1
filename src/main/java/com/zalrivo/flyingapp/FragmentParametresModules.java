package com.zalrivo.flyingapp;

import A0.ConstantFunction;
import A0.ItemFragmentAdapter;
import A0.ReceiverFragment;
import A0.CodedMessage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import e0.P_2;

import java.util.ArrayList;

import m1.j_2;

/**
 * Lists the module display settings as rows in a RecyclerView.
 */
public final class FragmentParametresModules extends ReceiverFragment {
    @Override
    public final View w(LayoutInflater inflater, ViewGroup container) {
        j_2.l("inflater", inflater);
        View view = inflater.inflate(R.layout.fragment_bleu_parametres_modules, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycle_view_params);
        ConstantFunction module = ConstantFunction.FUNCTION_22;
        String texteLoupe = this.m(R.string.affichageLoupe);
        j_2.k("getString(...)", texteLoupe);
        // Rows appear in this array's order. Only the first row's text comes from a string
        // resource. The other three pass fixed keys, so renaming those keys changes what the
        // adapter receives.
        CodedMessage[] messages = new CodedMessage[]{new CodedMessage(100, module, texteLoupe, 8), new CodedMessage(45, ConstantFunction.FUNCTION_23, "MODULE_lED", 8), new CodedMessage(45, ConstantFunction.FUNCTION_24, "AFFICHER_MODULE_BUZZER", 8), new CodedMessage(45, ConstantFunction.FUNCTION_25, "AFFICHER_MODULE_DONNEES", 8)};
        ArrayList list = j_2.c(messages);
        P_2 fragmentManager = this.k();
        // The adapter gets the list and the fragment manager from k().
        ItemFragmentAdapter adapter = new ItemFragmentAdapter(list, fragmentManager);
        recyclerView.setAdapter(adapter);
        this.K();
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        return view;
    }

    public FragmentParametresModules() {
        super();
        new ArrayList();
    }
}
