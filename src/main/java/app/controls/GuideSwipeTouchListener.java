/*
 * A touch listener that turns horizontal swipes over the guide into page changes. initialX and
 * diffX are Ref holders that persist between events. A press records the start and zeroes the
 * offset, and each move updates the offset. On release, a negative offset goes to the next page
 * and a positive one to the previous page. Release and other unhandled actions are then passed to
 * the guide's WebView.
 */
package app.controls;

import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.zalrivo.flyingapp.ActivityGuide;

import java.util.Objects;

import kotlin.jvm.internal.Ref;

public final class GuideSwipeTouchListener implements View.OnTouchListener {
    public final Ref.FloatRef initialX;
    public final Ref.FloatRef diffX;
    public final ActivityGuide guide;

    public GuideSwipeTouchListener(Ref.FloatRef initialX, Ref.FloatRef diffX, ActivityGuide activityGuide) {
        this.initialX = initialX;
        this.diffX = diffX;
        this.guide = activityGuide;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Ref.FloatRef initialX = this.initialX;
        Ref.FloatRef diffX = this.diffX;
        ActivityGuide activityGuide = this.guide;
        int action = motionEvent.getAction();
        // Actions other than down, up and move, such as cancel, go straight to the WebView and are
        // not consumed.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action != MotionEvent.ACTION_MOVE) {
                    WebView webViewGuide = activityGuide.webViewGuide;
                    webViewGuide.onTouchEvent(motionEvent);
                    return false;
                }
                // Only the latest position counts. A press at 300 followed by a move to 180 gives
                // −120, which means next page on release.
                diffX.element = motionEvent.getX() - initialX.element;
                // Returning true consumes move events, so the view this listener is on does not
                // handle them itself.
                return true;
            } else if (diffX.element < 0.0f) {
                // Swipe to the left: next page
                WebView webView = activityGuide.webViewGuide;
                String url = webView.getUrl();
                String languageCode = activityGuide.languageCode;
                // The same first-page URL check as the next button, switching currentPages to that
                // style's list and setting the index to 1.
                if (Objects.equals(url, "file://" + activityGuide.getExternalFilesDir("") + "/Guide/" + languageCode + "/style1/" + languageCode + "_style1_Page1.html")) {
                    activityGuide.currentPages = activityGuide.getGuideSurServeur().pagesStyle1;
                    activityGuide.pageIndex = 1;
                } else if (Objects.equals(url, "file://" + activityGuide.getExternalFilesDir("") + "/Guide/" + languageCode + "/style2/" + languageCode + "_style2_Page1.html")) {
                    activityGuide.currentPages = activityGuide.getGuideSurServeur().pagesStyle2;
                    activityGuide.pageIndex = 1;
                }
                if (activityGuide.currentPages.size() > 0) {
                    int pageIndex = activityGuide.pageIndex;
                    // This uses the same limit as the next button, pageCount / 2.
                    if (pageIndex < activityGuide.pageCount / 2) {
                        activityGuide.pageIndex = pageIndex + 1;
                    }
                    activityGuide.loadGuidePage(activityGuide.currentPages);
                }
            } else if (diffX.element > 0.0f && activityGuide.currentPages.size() > 0) {
                // Swipe to the right: previous page
                int pageIndex = activityGuide.pageIndex;
                // The previous-page path also stops at index 0.
                if (pageIndex > 0) {
                    pageIndex--;
                    activityGuide.pageIndex = pageIndex;
                }
                activityGuide.loadGuidePage(activityGuide.currentPages);
            }
            // Every release is forwarded, including one with an offset of exactly 0, which turns
            // no page.
            WebView webViewGuide = activityGuide.webViewGuide;
            webViewGuide.onTouchEvent(motionEvent);
            return true;
        }
        // Returning false lets the WebView handle the down event itself. The offset starts again
        // at 0, so a tap turns no page.
        initialX.element = motionEvent.getX();
        diffX.element = 0.0f;
        return false;
    }
}
