/*
 * Runs one of three jobs chosen by mode, casting its generic constructor arguments to the types
 * that mode needs; a mismatch throws ClassCastException. Modes 0 and 1 lay out a hint text and a
 * scaled image relative to a layout or the bird view. Any other mode requests guide pages from the
 * server. In that mode the page and language indexes are shared Ref.IntRef counters, so progress
 * carries over between runs.
 */
package app.controls

import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zalrivo.flyingapp.ActivityGuide
import com.zalrivo.flyingapp.ActivityMain
import kotlin.jvm.internal.Ref

/**
 * Modes 0 and 1 place a hint image next to the bird view of an [ActivityMain];
 * any other mode loads the pages of an [ActivityGuide], language after language.
 */
class LayoutAnimTask(val owner: KeyEvent.Callback, val imageOrLanguageCount: Any, val layoutOrPageIndex: Any, val activityOrLanguageIndex: Any, val mode: Int) :
    Runnable {
    /**
     * Builds a mode 1 task, storing the arguments in the generic slots in this order.
     */
    constructor(textView: TextView, imageView: ImageView, layout: LinearLayout, activity: ActivityMain) : this(textView, imageView, layout, activity, 1)

    override fun run() {
        when(mode) {
            0 -> {
                val textView = owner as TextView
                val imageView = imageOrLanguageCount as ImageView
                val layout = layoutOrPageIndex as LinearLayout
                val activity = activityOrLanguageIndex as ActivityMain
                textView.visibility = View.VISIBLE
                imageView.visibility = View.VISIBLE
                // The visible height is 75% of the layout's y. The next lines keep the image
                // square and put its bottom on the layout's top.
                imageView.scaleY= (layout.y*.75f)/imageView.height
                imageView.scaleX = imageView.scaleY
                imageView.y = layout.y - ((1 + imageView.scaleY) * (imageView.height)) / 2
                imageView.visibility = View.VISIBLE
                // Resets the credits tap counter each time this hint is shown.
                activity.creditsTapCount = 0
            }
            1 -> {
                val textView = owner as TextView
                val layout = layoutOrPageIndex as LinearLayout
                val activity = activityOrLanguageIndex as ActivityMain
                val imageView = imageOrLanguageCount as ImageView
                textView.visibility = View.VISIBLE
                // The layout's top goes to the bird view's bottom, in the grandparent's
                // coordinates. The image's visible bottom sits on the bird view's top.
                layout.y = (activity.mFragmentOiseauView.parent as View).y + activity.mFragmentOiseauView.y + activity.mFragmentOiseauView.height
                imageView.scaleY = ((activity.mFragmentOiseauView.parent as View).y + activity.mFragmentOiseauView.y) * .75f/imageView.height
                imageView.scaleX = imageView.scaleY
                imageView.y = ((activity.mFragmentOiseauView.parent as View).y + activity.mFragmentOiseauView.y) - ((1 + imageView.scaleY) * (imageView.height)) / 2
                imageView.visibility = View.VISIBLE
            }
            else -> {
                val guide = owner as ActivityGuide
                val nbLangue = imageOrLanguageCount as Ref.IntRef
                val incPage = layoutOrPageIndex as Ref.IntRef
                val incLangue = activityOrLanguageIndex as Ref.IntRef
                // Makes one pass per page of every language, and each pass downloads at most one
                // page. With 3 pages, 2 languages and both indexes at 0, six passes fetch pages 0
                // to 2 of language 0, then pages 0 to 2 of language 1.
                val count = guide.pageCount * nbLangue.element
                var i = 0
                while (i < count) {
                    val page = incPage.element
                    val pageCount = guide.pageCount
                    if (page < pageCount)
                    {
                        // The post-increment passes the current page and then advances it, so the
                        // log shows the next index.
                        guide.guideSurServeur.downloadPage(incLangue.element, incPage.element++)
                        DebugLog.log("${incPage.element} | ${incLangue.element}")
                    }
                    else if (page == pageCount && incLangue.element < nbLangue.element) {
                        incPage.element = 0
                        incLangue.element++
                        guide.guideSurServeur.downloadPage(incLangue.element, incPage.element++)
                        DebugLog.log("${incPage.element} | ${incLangue.element}")
                    }
                    ++i
                }
            }
        }
    }
}
