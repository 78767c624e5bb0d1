/*
 * Prepares one bubble of the main screen tutorial once its view has been inflated. Each mode picks
 * a control from the activity, stores it in the shared holder, sets the bubble's message and arrow
 * image, and posts an ArrowPlacer on the bubble layout. The holder is written before the post, and
 * ArrowPlacer reads its element only when it runs, so the arrow is measured against the control
 * chosen here. Posting defers the sizing until the bubble has been laid out and the arrow has a
 * non-zero height.
 */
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
    /**
     * Shared with every ArrowPlacer created here; each callback overwrites its element, so it
     * holds the control chosen most recently.
     */
    public final Ref.ObjectRef targetHolder;
    public final ActivityMain activity;

    public TutorialStepClickListener(Ref.ObjectRef targetHolder, ActivityMain activityMain, int mode) {
        this.mode = mode;
        this.targetHolder = targetHolder;
        this.activity = activityMain;
    }

    @Override // callbacks.ViewInflatedCallback
    public final void onViewInflated(View view) {
        int mode = this.mode;
        Ref.ObjectRef targetHolder = this.targetHolder;
        ActivityMain activityMain = this.activity;
        switch (mode) {
            case 0:
                // findViewById returns null when the activity has no view with that id; the posted
                // ArrowPlacer would then fail when it reads the element's position.
                targetHolder.element = activityMain.findViewById(R.id.controle_tactile);
                View powerText = view.findViewById(R.id.text_message_choix);
                ((TextView) powerText).setText(activityMain.getApplicationContext().getString(R.string.tactile_power));
                View powerArrowView = view.findViewById(R.id.arrow_tutoriel);
                ((ImageView) powerArrowView).setImageResource(R.drawable.moto);
                ImageView powerArrow = (ImageView) powerArrowView;
                View powerBubble = view.findViewById(R.id.layout_bouton_arret_urgence);
                ((LinearLayout) powerBubble).post(new ArrowPlacer((TextView) powerText, (LinearLayout) powerBubble, targetHolder, powerArrow, 0));
                return;
            case 1:
                targetHolder.element = activityMain.findViewById(R.id.controle_gyroscope);
                View scrollText = view.findViewById(R.id.text_message_choix);
                ((TextView) scrollText).setText(activityMain.getApplicationContext().getString(R.string.tactile_scroll_settings));
                View scrollArrowView = view.findViewById(R.id.arrow_tutoriel);
                ((ImageView) scrollArrowView).setImageResource(R.drawable.recyclerview);
                ImageView scrollArrow = (ImageView) scrollArrowView;
                View scrollBubble = view.findViewById(R.id.layout_bouton_arret_urgence);
                ((LinearLayout) scrollBubble).post(new ArrowPlacer((TextView) scrollText, (LinearLayout) scrollBubble, targetHolder, scrollArrow, 1));
                return;
            case 2:
                targetHolder.element = activityMain.findViewById(R.id.take_pic_item);
                View startText = view.findViewById(R.id.text_message_choix);
                ((TextView) startText).setText(activityMain.getApplicationContext().getString(R.string.tactile_start));
                View startArrowView = view.findViewById(R.id.arrow_tutoriel);
                ((ImageView) startArrowView).setImageResource(R.drawable.leds_on);
                ImageView startArrow = (ImageView) startArrowView;
                View startBubble = view.findViewById(R.id.layout_bouton_arret_urgence);
                ((LinearLayout) startBubble).post(new ArrowPlacer((TextView) startText, (LinearLayout) startBubble, targetHolder, startArrow, 2));
                return;
            case 3:
                targetHolder.element = activityMain.findViewById(R.id.stop);
                View stopText = view.findViewById(R.id.text_message_choix);
                ((TextView) stopText).setText(activityMain.getApplicationContext().getString(R.string.tactile_stop));
                View stopArrowView = view.findViewById(R.id.arrow_tutoriel);
                ((ImageView) stopArrowView).setImageResource(R.drawable.leds_off);
                ImageView stopArrow = (ImageView) stopArrowView;
                View stopBubble = view.findViewById(R.id.layout_bouton_arret_urgence);
                ((LinearLayout) stopBubble).post(new ArrowPlacer((TextView) stopText, (LinearLayout) stopBubble, targetHolder, stopArrow, 3));
                return;
            case 4:
                targetHolder.element = activityMain.findViewById(R.id.identifier_item);
                View directionText = view.findViewById(R.id.text_message_choix);
                ((TextView) directionText).setText(activityMain.getApplicationContext().getString(R.string.tactile_direction));
                View directionArrowView = view.findViewById(R.id.arrow_tutoriel);
                ((ImageView) directionArrowView).setImageResource(R.drawable.recyclerview);
                ImageView directionArrow = (ImageView) directionArrowView;
                View directionBubble = view.findViewById(R.id.layout_bouton_arret_urgence);
                ((LinearLayout) directionBubble).post(new ArrowPlacer((TextView) directionText, (LinearLayout) directionBubble, targetHolder, directionArrow, 4));
                return;
            default:
                // Any mode other than 0 to 4 highlights scan_ble_item and passes mode 5, which
                // ArrowPlacer handles in its default branch.
                targetHolder.element = activityMain.findViewById(R.id.scan_ble_item);
                View slideText = view.findViewById(R.id.text_message_choix);
                ((TextView) slideText).setText(activityMain.getApplicationContext().getString(R.string.tactile_slide));
                View slideArrowView = view.findViewById(R.id.arrow_tutoriel);
                ((ImageView) slideArrowView).setImageResource(R.drawable.moto);
                ImageView slideArrow = (ImageView) slideArrowView;
                View slideBubble = view.findViewById(R.id.layout_bouton_arret_urgence);
                ((LinearLayout) slideBubble).post(new ArrowPlacer((TextView) slideText, (LinearLayout) slideBubble, targetHolder, slideArrow, 5));
                return;
        }
    }
}
