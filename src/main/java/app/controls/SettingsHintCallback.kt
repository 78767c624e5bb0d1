/*
 * A ViewInflatedCallback that fills in a tutorial view once it is inflated, choosing by variant
 * which text to show and where it comes from. Variant 0 sets a text and a video from the app's raw
 * resources and posts a DelayedPost of kind 4. Variant 1 only shows a text. Variants 2 and 3 set a
 * text from the fragment and post DelayedPost kinds 5 and 6 to place the bubble after layout. Any
 * other variant does nothing.
 */
package app.controls

import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView
import callbacks.ViewInflatedCallback
import com.zalrivo.flyingapp.ActivityControleManette
import com.zalrivo.flyingapp.ActivityParametres
import com.zalrivo.flyingapp.R

/**
 * variant is the layout case in onViewInflated. target must have the type that the chosen
 * path casts to, or a ClassCastException is thrown.
 */
class SettingsHintCallback(
    val variant: Int,
    val target: Any,
) : ViewInflatedCallback {

    override fun onViewInflated(view: View) {
        when (variant) {
            0 -> {
                // Each findViewById looks only inside the inflated view, so these ids must belong
                // to that layout.
                val titleTextView = view.findViewById<TextView>(R.id.text_view_open_bluetooth_settings_tuto);
                val activity: ActivityControleManette = target as ActivityControleManette;
                titleTextView.setText(activity.applicationContext.getString(R.string.bluetoothSettingsHint));
                val videoView = view.findViewById<VideoView>(R.id.video_view_open_bluetooth_settings_tuto);
                // An android.resource URI built from the package name and the raw resource id, so
                // the video is read from the app's own resources.
                val videoUri = "android.resource://" + activity.packageName + "/" + R.raw.bt_settings_vid;
                videoView.setVideoURI(Uri.parse(videoUri));
                videoView.setOnPreparedListener(VideoPreparedListener(videoView));
                val videoContainer = view.findViewById<LinearLayout>(R.id.linear_layout_tuto_video);
                // Posted on the container so that DelayedPost runs after layout, where kind 4
                // makes the title and the video visible.
                videoContainer.post(DelayedPost(titleTextView, videoContainer, videoView, 4));
            }
            1 -> {
                val titleTextView = view.findViewById<TextView>(R.id.tutoText);
                val activity: ActivityParametres = target as ActivityParametres;
                titleTextView.setText(activity.applicationContext.getString(R.string.blindStateIsPossible));
                // Variant 1 shows the text at once and posts nothing, so the bubble is not placed.
                titleTextView.setVisibility(View.VISIBLE);
            }
            2 -> {
                val titleTextView = view.findViewById<TextView>(R.id.tutoText);
                val fragment: BluetoothHintFragment = target as BluetoothHintFragment;
                // Fragment.getString throws IllegalStateException if the fragment is not attached
                // when the view is inflated.
                titleTextView.setText(fragment.getString(R.string.BluetoothSettingsHint));
                val videoView = view.findViewById<LinearLayout>(R.id.tutoLinearLayout);
                // Kind 5 reads the fragment's window position, which holds only after layout, so
                // the placement is posted rather than run here.
                videoView.post(DelayedPost(titleTextView, fragment, videoView, 5));
            }
            3 -> {
                val titleTextView = view.findViewById<TextView>(R.id.tutoText);
                val fragment: BluetoothHelpFragment = target as BluetoothHelpFragment;
                titleTextView.setText(fragment.getString(R.string.bluetooth_aide_reglages));
                val videoView = view.findViewById<LinearLayout>(R.id.tutoLinearLayout);
                // Kind 6 takes the same branch in DelayedPost as kind 5, so the bubble goes just
                // below this fragment's view.
                videoView.post(DelayedPost(titleTextView, fragment, videoView, 6));
            }
        }
    }
}
