package com.zalrivo.flyingapp;

import A0.ItemFragmentAdapter;
import A0.ReceiverFragment;
import A0.CodedMessage;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import e0.P_2;

import java.util.ArrayList;

import m1.j_2;

/**
 * Lists the flight settings as three rows and announces the screen change when the view is built.
 */
public final class FragmentParametresVol extends ReceiverFragment {
    public final Intent intentChangement;

    @Override
    public final View w(LayoutInflater inflater, ViewGroup container) {
        j_2.l("inflater", inflater);
        View view = inflater.inflate(R.layout.fragment_bleu_parametres_vol, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycle_view_params);
        // Rows appear in this array order (10, 13, 12). Every row passes null for both the
        // function and the text.
        CodedMessage[] messages = new CodedMessage[]{new CodedMessage(10, null, null, 14), new CodedMessage(13, null, null, 14), new CodedMessage(12, null, null, 14)};
        ArrayList list = j_2.c(messages);
        P_2 fragmentManager = this.k();
        ItemFragmentAdapter adapter = new ItemFragmentAdapter(list, fragmentManager);
        recyclerView.setAdapter(adapter);
        this.K();
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        // This is sent on every view creation, after the list is wired up, on the same reused
        // Intent.
        this.intentChangement.putExtra("TYPE_EXTRA", "CHANGEMENT_ACTIVITE");
        this.K().sendBroadcast(this.intentChangement);
        return view;
    }

    public FragmentParametresVol() {
        super();
        new ArrayList();
        this.intentChangement = new Intent("TYPE_EXTRA");
    }
}
