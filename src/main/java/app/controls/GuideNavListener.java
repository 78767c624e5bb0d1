/*
 * A single click listener handles the guide's navigation buttons, with the action code choosing
 * the button. Code 0 opens ActivityMain and closes the guide. Code 1 steps back one page, and any
 * other code steps forward. Both steps edit guide.pageIndex and reload currentPages through
 * loadGuidePage. They do nothing when currentPages is empty. Forward handling matches the left
 * swipe in GuideSwipeTouchListener.
 */
package app.controls;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.zalrivo.flyingapp.ActivityGuide;
import com.zalrivo.flyingapp.ActivityMain;

import java.util.Objects;

public final class GuideNavListener implements View.OnClickListener {
    public final ActivityGuide guide;
    public final int action;

    public GuideNavListener(ActivityGuide guide, int action) {
        this.action = action;
        this.guide = guide;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        ActivityGuide activityGuide = this.guide;
        switch (action) {
            case 0:
                Intent intent = new Intent(activityGuide, ActivityMain.class);
                activityGuide.startActivity(intent);
                // finish removes the guide, so Back from the main screen does not return to it.
                activityGuide.finish();
                return;
            case 1:
                // Previous page
                if (activityGuide.currentPages.size() > 0) {
                    int pageIndex = activityGuide.pageIndex;
                    // The index never goes below 0. On the first page the same page is reloaded.
                    if (pageIndex > 0) {
                        pageIndex--;
                        activityGuide.pageIndex = pageIndex;
                    }
                    activityGuide.loadGuidePage(activityGuide.currentPages);
                    return;
                }
                return;
            default:
                // Next page; on the first page of a style, switch to that style's page list
                WebView webView = activityGuide.webViewGuide;
                String url = webView.getUrl();
                String languageCode = activityGuide.languageCode;
                // The URL is compared with the file URL of a style's first page, for example
                // .../Guide/fr/style1/fr_style1_Page1.html. A null URL matches neither style.
                if (Objects.equals(url, "file://" + activityGuide.getExternalFilesDir("") + "/Guide/" + languageCode + "/style1/" + languageCode + "_style1_Page1.html")) {
                    activityGuide.currentPages = activityGuide.getGuideSurServeur().pagesStyle1;
                    // With index set to 1, the check below can raise it again before loading. For
                    // example, pageCount 7 gives 1 < 3, so the index becomes 2.
                    activityGuide.pageIndex = 1;
                } else if (Objects.equals(url, "file://" + activityGuide.getExternalFilesDir("") + "/Guide/" + languageCode + "/style2/" + languageCode + "_style2_Page1.html")) {
                    activityGuide.currentPages = activityGuide.getGuideSurServeur().pagesStyle2;
                    activityGuide.pageIndex = 1;
                }
                if (activityGuide.currentPages.size() > 0) {
                    int pageIndex = activityGuide.pageIndex;
                    int pageCount = activityGuide.pageCount;
                    // The index only advances while it is below pageCount / 2, using integer
                    // division. For example, pageCount 7 gives a limit of 3, so the index stops
                    // at 3.
                    if (pageIndex < pageCount / 2) {
                        activityGuide.pageIndex = pageIndex + 1;
                    }
                    activityGuide.loadGuidePage(activityGuide.currentPages);
                    return;
                }
                return;
        }
    }
}
