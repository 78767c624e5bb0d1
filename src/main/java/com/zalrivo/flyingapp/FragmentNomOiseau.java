/*
 * Shows a bird name label, can show a settings-bar icon, and listens for BLE service broadcasts.
 * onCreateView binds the label and, when showIcon is true, shows the icon and puts a click handler
 * on the whole view. It then broadcasts a TYPE_EXTRA=CHANGEMENT_ACTIVITE intent and registers a
 * BleStatusReceiver on the ACTION_SERVICE_BLE filter. onResume runs after onCreateView. If
 * nomOiseau is non-empty and is a key in the "historique_oiseaux_noms" preferences, onResume
 * replaces the label with the stored value, then sends the same broadcast again.
 */
package com.zalrivo.flyingapp;

import app.controls.ClickDispatcher;
import app.controls.BleStatusReceiver;
import app.controls.ReceiverFragment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;


public final class FragmentNomOiseau extends ReceiverFragment {
    /**
     * Preference key for the label lookup in onResume; it starts empty, and an empty value skips
     * the lookup.
     */
    public String nomOiseau = "";
    public String modeleOiseau = "";
    public static final int ZERO;
    /**
     * One Intent is reused for every broadcast; putExtra overwrites the same key each time, so
     * repeated sends carry one extra.
     */
    public final Intent intentTypeExtra;
    public BleStatusReceiver receiverServiceBLE;
    public boolean showIcon;
    public TextView textNomOiseau;

    @Override
    public final void onResume() {
        // An empty name skips the preferences read, and the label keeps whatever the layout gave
        // it.
        if (!Intrinsics.areEqual(this.nomOiseau, "")) {
            String nom = this.nomOiseau;
            String namesFile = "historique_oiseaux_noms";
            SharedPreferences preferences = this.requireContext().getSharedPreferences(namesFile, Context.MODE_PRIVATE);
            // The label changes only for a name that has a stored entry, so the getString fallback
            // to the key itself is reached only if the entry vanishes between the two reads.
            if (preferences.contains(nom)) {
                TextView textView = this.textNomOiseau;
                // textNomOiseau is assigned in onCreateView; reaching onResume without it throws
                // instead of writing to a missing view.
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTextNomOiseau");
                    throw null;
                }

                SharedPreferences sharedPreferences = this.requireContext().getSharedPreferences(namesFile, Context.MODE_PRIVATE);
                String cle = this.nomOiseau;
                // Example: nomOiseau "A" stored as "Alpha" shows "Alpha"; an unstored "A" never
                // reaches this line.
                textView.setText(sharedPreferences.getString(cle, cle));
            }
        }

        this.intentTypeExtra.putExtra("TYPE_EXTRA", "CHANGEMENT_ACTIVITE");
        this.requireContext().sendBroadcast(this.intentTypeExtra);
        super.onResume();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_bleu_nom_oiseau, container, false);
        View found = view.findViewById(R.id.textNomOiseau);
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
        this.textNomOiseau = (TextView) found;
        found = view.findViewById(R.id.imageBarreReglage);
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
        ImageView imageBarreReglage = (ImageView) found;
        if (this.showIcon) {
            // The icon is shown (View.VISIBLE) and the click listener added only
            // when showIcon is true.
            imageBarreReglage.setVisibility(View.VISIBLE);
            view.setOnClickListener(new ClickDispatcher(16, this));
        }

        this.intentTypeExtra.putExtra("TYPE_EXTRA", "CHANGEMENT_ACTIVITE");
        this.requireContext().sendBroadcast(this.intentTypeExtra);
        // Only broadcasts with this exact action reach the receiver built next.
        IntentFilter filter = new IntentFilter("com.zalrivo.flyingapp.ACTION_SERVICE_BLE");
        // The receiver is given the inflated view as well as the fragment.
        this.receiverServiceBLE = new BleStatusReceiver(this, ZERO, view);
        FragmentActivity activity = this.getActivity();
        BleStatusReceiver receiverServiceBLE = this.receiverServiceBLE;
        if (receiverServiceBLE == null) {
            Intrinsics.throwUninitializedPropertyAccessException("receiverServiceBLE");
            throw null;
        }

        // Registration goes through the base class with the host activity, which getActivity
        // returns.
        this.registerReceiver(activity, receiverServiceBLE, filter);
        return view;
    }

    /**
     * showIcon must be set here because onCreateView reads it when building the view.
     */
    public FragmentNomOiseau(boolean showIcon) {
        super();
        this.showIcon = showIcon;
        // The intent's action string is the same text as the extra key put on it later.
        this.intentTypeExtra = new Intent("TYPE_EXTRA");
    }

    public FragmentNomOiseau() {
        // The no-argument form shows no icon and adds no click handler.
        this(false);
    }

    static {
        ZERO = 0;
    }
}
