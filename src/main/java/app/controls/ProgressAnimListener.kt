/*
 * For every mode, each animation frame sets the seek bar's progress to the animator's current
 * value. That value must be an Int, as produced by ValueAnimator.ofInt.
 */
package app.controls

import android.animation.ValueAnimator
import android.widget.SeekBar

/**
 * Moves [seekBar] to the animated value.
 */
class ProgressAnimListener(val seekBar: SeekBar, val mode: Int) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                seekBar.progress = animation.animatedValue as Int
            }
            else -> {
                seekBar.progress = animation.animatedValue as Int
            }
        }
    }
}
