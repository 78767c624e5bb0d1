/*
 * Positions a hint on screen. It shows a text, lifts its layout one text height above an anchor
 * view, and scales and places an image next to one of the activity's control buttons or above the
 * bird view. Views scale about their centre, so each x or y offset subtracts size*(1 - scale)/2 to
 * line up the visible edge rather than the unscaled one. Everything must be laid out first, since
 * a zero image height makes the scale infinite.
 */
package app.controls

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zalrivo.flyingapp.ActivityMain

/**
 * Shows a hint text above [anchorView] and places [imageView] next to the control selected by [mode].
 */
class ControlButtonAnimTask(val textView: TextView, val layout: LinearLayout, val anchorView: View, val activity: ActivityMain, val imageView: ImageView, val mode: Int) :
    Runnable {

    /**
     * Without a mode argument, the task uses mode 2.
     */
    constructor(textView: TextView, layout: LinearLayout, anchorView: View, imageView: ImageView, activity: ActivityMain) : this(textView, layout, anchorView, activity, imageView, 2)

    override fun run() {
        when(mode) {
            0 -> {
                textView.visibility = View.VISIBLE
                layout.y = anchorView.y - textView.height
                // The image is drawn at 90% of the gyro button's height: a button height of 200
                // and an image height of 400 give a scale of 0.45.
                val scale = activity.mButtonControleGyro.height*.9f/imageView.height
                imageView.scaleY = scale
                imageView.scaleX = scale
                val location: IntArray = intArrayOf(0, 0)
                activity.mButtonControleGyro.getLocationInWindow(location)
                // The visible left edge is x + width*(1 - scale)/2, so this puts the image just
                // right of the button. A width of 400 at scale 0.45 gives an offset of 110.
                imageView.x =
                    location[0] - imageView.width * (1 - scale)/2 + activity.mButtonControleGyro.width
                // Lines the image's visible top up with the button's top.
                imageView.y = location[1] - imageView.height * (1 - scale)/2
                imageView.visibility = View.VISIBLE
            }
            1 -> {
                textView.visibility = View.VISIBLE
                layout.y = anchorView.y - textView.height

                val scale = activity.mButtonControleTelecommande.height*.9f/imageView.height
                imageView.scaleY = scale
                // The negative scaleX mirrors the image, and its visible left edge lands one
                // button width to the left of the button.
                imageView.scaleX = -scale
                val location: IntArray = intArrayOf(0, 0)
                activity.mButtonControleTelecommande.getLocationInWindow(location)
                imageView.x =
                    location[0] - imageView.width * (1 - scale)/2 - activity.mButtonControleTelecommande.width
                imageView.y = location[1] - imageView.height * (1 - scale)/2
                imageView.visibility = View.VISIBLE
            }
            2 -> {
                textView.visibility = View.VISIBLE
                layout.y = anchorView.y - textView.height
                // parent.y plus the view's y is the bird view's top within its grandparent. The
                // visible image height is 75% of that distance.
                imageView.scaleY = ((activity.mFragmentOiseauView.parent as View).y + activity.mFragmentOiseauView.y) * .75f/imageView.height
                imageView.scaleX = -imageView.scaleY
                // The visible bottom is y + height*(1 + scale)/2, so this puts the image's bottom
                // on the layout's top.
                imageView.y = (layout.y) - ((1 + imageView.scaleY) * (imageView.height)) / 2
                imageView.visibility = View.VISIBLE
            }
            3 -> {
                textView.visibility = View.VISIBLE
                layout.y = anchorView.y - textView.height

                val scale = activity.buttonControleTactile.height*.9f/imageView.height
                imageView.scaleY = scale
                imageView.scaleX = scale
                val location: IntArray = intArrayOf(0, 0)
                activity.buttonControleTactile.getLocationInWindow(location)
                imageView.x =
                    location[0] - imageView.width * (1 - scale)/2 + activity.buttonControleTactile.width
                imageView.y = location[1] - imageView.height * (1 - scale)/2
                imageView.visibility = View.VISIBLE
            }

            else -> {
                textView.visibility = View.VISIBLE
                layout.y = anchorView.y - textView.height

                val scale = activity.buttonControleTactileHorizontal.height*.9f/imageView.height
                imageView.scaleY = scale
                imageView.scaleX = -scale
                val location: IntArray = intArrayOf(0, 0)
                activity.buttonControleTactileHorizontal.getLocationInWindow(location)
                // The visible width is width*scale, so the visible right edge ends exactly at the
                // button's left edge.
                imageView.x =
                    location[0] - imageView.width * (1 - scale)/2 - imageView.width*scale
                imageView.y = location[1] - imageView.height * (1 - scale)/2
                imageView.visibility = View.VISIBLE
            }
        }
    }
}
