package app.controls;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrivo.flyingapp.ActivityMain;
import com.zalrivo.flyingapp.R;

import callbacks.ViewInflatedCallback;
import kotlin.jvm.internal.Ref;

// Fills the tutorial bubble for the main screen control selected by the mode.
public final class TutorialStepClickListener implements ViewInflatedCallback {
    public final int mode;
    public final Ref.ObjectRef holder;
    public final ActivityMain activity;

    /**
     * The holder is shared with the ArrowPlacer posted below, which reads its value later.
     */
    public TutorialStepClickListener(Ref.ObjectRef byteHolder, ActivityMain activityMain, int i) {
        this.mode = i;
        this.holder = byteHolder;
        this.activity = activityMain;
    }

    /**
     * Each mode picks the activity view to highlight, the bubble text and the arrow icon, then
     * posts an ArrowPlacer with a matching mode. Only mode 3 gets an unmirrored arrow. The id must
     * exist in the activity's current layout, because findViewById otherwise returns null and
     * ArrowPlacer fails when it reads the holder.
     */
    @Override // callbacks.ViewInflatedCallback
    public final void onViewInflated(View view) {
        int i = this.mode;
        Ref.ObjectRef byteHolder = this.holder;
        ActivityMain activityMain = this.activity;
        switch (i) {
            case 0:
                // The holder is set before posting, since ArrowPlacer reads it only when it runs.
                byteHolder.element = activityMain.findViewById(R.id.controle_tactile);
                // Strings come from the application context, not from the activity.
                View findViewById = view.findViewById(R.id.text_message_choix);
                ((TextView) findViewById).setText(activityMain.getApplicationContext().getString(R.string.tactile_power));
                View findViewById2 = view.findViewById(R.id.arrow_tutoriel);
                ((ImageView) findViewById2).setImageResource(R.drawable.moto);
                ImageView imageView = (ImageView) findViewById2;
                // Posting defers the placement until after this callback returns, so sizes are
                // read after inflation rather than during it.
                View findViewById3 = view.findViewById(R.id.layout_bouton_arret_urgence);
                ((LinearLayout) findViewById3).post(new ArrowPlacer((TextView) findViewById, (LinearLayout) findViewById3, byteHolder, imageView, 0));
                return;
            case 1:
                byteHolder.element = activityMain.findViewById(R.id.controle_gyroscope);
                View findViewById4 = view.findViewById(R.id.text_message_choix);
                ((TextView) findViewById4).setText(activityMain.getApplicationContext().getString(R.string.tactile_scroll_settings));
                // Modes 1 and 4 share this icon. Mode 0 and the default share another.
                View findViewById5 = view.findViewById(R.id.arrow_tutoriel);
                ((ImageView) findViewById5).setImageResource(R.drawable.recyclerview);
                ImageView imageView2 = (ImageView) findViewById5;
                View findViewById6 = view.findViewById(R.id.layout_bouton_arret_urgence);
                ((LinearLayout) findViewById6).post(new ArrowPlacer((TextView) findViewById4, (LinearLayout) findViewById6, byteHolder, imageView2, 1));
                return;
            case 2:
                byteHolder.element = activityMain.findViewById(R.id.take_pic_item);
                View findViewById7 = view.findViewById(R.id.text_message_choix);
                ((TextView) findViewById7).setText(activityMain.getApplicationContext().getString(R.string.tactile_start));
                View findViewById8 = view.findViewById(R.id.arrow_tutoriel);
                ((ImageView) findViewById8).setImageResource(R.drawable.leds_on);
                ImageView imageView3 = (ImageView) findViewById8;
                View findViewById9 = view.findViewById(R.id.layout_bouton_arret_urgence);
                ((LinearLayout) findViewById9).post(new ArrowPlacer((TextView) findViewById7, (LinearLayout) findViewById9, byteHolder, imageView3, 2));
                return;
            case 3:
                byteHolder.element = activityMain.findViewById(R.id.stop);
                View findViewById10 = view.findViewById(R.id.text_message_choix);
                ((TextView) findViewById10).setText(activityMain.getApplicationContext().getString(R.string.tactile_stop));
                View findViewById11 = view.findViewById(R.id.arrow_tutoriel);
                ((ImageView) findViewById11).setImageResource(R.drawable.leds_off);
                ImageView imageView4 = (ImageView) findViewById11;
                View findViewById12 = view.findViewById(R.id.layout_bouton_arret_urgence);
                ((LinearLayout) findViewById12).post(new ArrowPlacer((TextView) findViewById10, (LinearLayout) findViewById12, byteHolder, imageView4, 3));
                return;
            case 4:
                byteHolder.element = activityMain.findViewById(R.id.identifier_item);
                View findViewById13 = view.findViewById(R.id.text_message_choix);
                ((TextView) findViewById13).setText(activityMain.getApplicationContext().getString(R.string.tactile_direction));
                View findViewById14 = view.findViewById(R.id.arrow_tutoriel);
                ((ImageView) findViewById14).setImageResource(R.drawable.recyclerview);
                ImageView imageView5 = (ImageView) findViewById14;
                View findViewById15 = view.findViewById(R.id.layout_bouton_arret_urgence);
                ((LinearLayout) findViewById15).post(new ArrowPlacer((TextView) findViewById13, (LinearLayout) findViewById15, byteHolder, imageView5, 4));
                return;
            default:
                // Any mode above 4 lands here and passes 5, which ArrowPlacer handles in its
                // default branch.
                byteHolder.element = activityMain.findViewById(R.id.scan_ble_item);
                View findViewById16 = view.findViewById(R.id.text_message_choix);
                ((TextView) findViewById16).setText(activityMain.getApplicationContext().getString(R.string.tactile_slide));
                View findViewById17 = view.findViewById(R.id.arrow_tutoriel);
                ((ImageView) findViewById17).setImageResource(R.drawable.moto);
                ImageView imageView6 = (ImageView) findViewById17;
                View findViewById18 = view.findViewById(R.id.layout_bouton_arret_urgence);
                ((LinearLayout) findViewById18).post(new ArrowPlacer((TextView) findViewById16, (LinearLayout) findViewById18, byteHolder, imageView6, 5));
                return;
        }
    }
}
