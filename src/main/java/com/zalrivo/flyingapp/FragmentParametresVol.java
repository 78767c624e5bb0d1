/*
 * Builds a flight-settings screen from three coded entries shown in a vertical RecyclerView
 * through an ItemFragmentAdapter bound to the child fragment manager. After the list is set up,
 * onCreateView broadcasts TYPE_EXTRA=CHANGEMENT_ACTIVITE, using one Intent the fragment creates
 * once in its constructor.
 */
package com.zalrivo.flyingapp;

import app.controls.ItemFragmentAdapter;
import app.controls.ReceiverFragment;
import app.controls.CodedMessage;

import android.content.Intent;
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


public final class FragmentParametresVol extends ReceiverFragment {
    /**
     * Created once per instance; each broadcast rewrites the same extra before sending.
     */
    public final Intent intentChangement;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_bleu_parametres_vol, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycle_view_params);
        // The entries carry no function or text, only a code and 14. Rows follow array order 10,
        // 13, 12, not numeric order.
        CodedMessage[] messages = new CodedMessage[]{new CodedMessage(10, null, null, 14), new CodedMessage(13, null, null, 14), new CodedMessage(12, null, null, 14)};
        ArrayList list = CollectionsKt.arrayListOf(messages);
        FragmentManager fragmentManager = this.getChildFragmentManager();
        ItemFragmentAdapter adapter = new ItemFragmentAdapter(list, fragmentManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.requireContext()));
        // The broadcast goes out after the list is wired, so setup failures above stop it from
        // being sent.
        this.intentChangement.putExtra("TYPE_EXTRA", "CHANGEMENT_ACTIVITE");
        this.requireContext().sendBroadcast(this.intentChangement);
        return view;
    }

    public FragmentParametresVol() {
        super();
        // The action string matches the extra key used in onCreateView.
        this.intentChangement = new Intent("TYPE_EXTRA");
    }
}
