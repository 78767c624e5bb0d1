package app.controls;

import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.zalrivo.flyingapp.ActivityGuide;

import java.util.Objects;

import kotlin.jvm.internal.Ref;

/**
 * Turns horizontal swipes on the guide WebView into page changes. The holders keep the start X and
 * the offset across separate touch events.
 */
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
        Ref.FloatRef floatHolder = this.initialX;
        Ref.FloatRef floatHolder2 = this.diffX;
        ActivityGuide activityGuide = this.guide;
        int action = motionEvent.getAction();
        // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 2 is ACTION_MOVE. Any other action goes
        // straight to the WebView.
        if (action != 0) {
            if (action != 1) {
                if (action != 2) {
                    WebView webViewGuide = activityGuide.webViewGuide;
                    webViewGuide.onTouchEvent(motionEvent);
                    return false;
                }
                // The offset from the down point is updated on every move. Its sign at release
                // picks the direction.
                floatHolder2.element = motionEvent.getX() - floatHolder.element;
                return true;
            } else if (floatHolder2.element < 0.0f) {
                // Swipe to the left: next page
                WebView webView = activityGuide.webViewGuide;
                String url = webView.getUrl();
                String languageCode = activityGuide.languageCode;
                if (Objects.equals(url, "file://" + activityGuide.getExternalFilesDir("") + "/Guide/" + languageCode + "/style1/" + languageCode + "_style1_Page1.html")) {
                    activityGuide.currentPages = activityGuide.getGuideSurServeur().pagesStyle1;
                    activityGuide.pageIndex = 1;
                } else if (Objects.equals(url, "file://" + activityGuide.getExternalFilesDir("") + "/Guide/" + languageCode + "/style2/" + languageCode + "_style2_Page1.html")) {
                    activityGuide.currentPages = activityGuide.getGuideSurServeur().pagesStyle2;
                    activityGuide.pageIndex = 1;
                }
                if (activityGuide.currentPages.size() > 0) {
                    int guideIndex = activityGuide.pageIndex;
                    // This uses the same limit as the next button, currentPage / 2.
                    if (guideIndex < activityGuide.currentPage / 2) {
                        activityGuide.pageIndex = guideIndex + 1;
                    }
                    activityGuide.loadGuidePage(activityGuide.currentPages);
                }
            } else if (floatHolder2.element > 0.0f && activityGuide.currentPages.size() > 0) {
                // Swipe to the right: previous page
                int guideIndex = activityGuide.pageIndex;
                if (guideIndex > 0) {
                    guideIndex--;
                    activityGuide.pageIndex = guideIndex;
                }
                activityGuide.loadGuidePage(activityGuide.currentPages);
            }
            // The release is still forwarded so the WebView sees the end of the gesture. Returning
            // true consumes it here.
            WebView webViewGuide2 = activityGuide.webViewGuide;
            webViewGuide2.onTouchEvent(motionEvent);
            return true;
        }
        // Returning false lets the WebView handle the down event itself. The offset starts again
        // at 0, so a tap turns no page.
        floatHolder.element = motionEvent.getX();
        floatHolder2.element = 0.0f;
        return false;
    }
}
