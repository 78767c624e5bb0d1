/*
 * Receives the system's download-complete broadcast on behalf of ActivityGuide and moves it
 * through two stages gated by its flags. The first stage runs while a download is pending. It
 * reads the page and language counts from the guide JSON and starts a LayoutAnimTask thread that
 * shares three IntRef counters with this receiver. The second stage runs while the guide is marked
 * ready. Once the first style-one page file exists, it rewrites that page for the current language
 * and shows it. Both stages can run on the same broadcast.
 */
package app.controls;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalrivo.flyingapp.ActivityGuide;

import java.io.File;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.internal.Ref;

public final class DownloadCompleteReceiver extends BroadcastReceiver {

    public static final int SENTINEL;
    public final ActivityGuide guide;
    /**
     * These IntRef holders are also passed to LayoutAnimTask, so both sides read and write the
     * same values.
     */
    public final Ref.IntRef languageCount;
    public final Ref.IntRef pageIndex;
    public final Ref.IntRef languageIndex;

    static {
        SENTINEL = 0;
    }

    public DownloadCompleteReceiver(ActivityGuide activityGuide, Ref.IntRef languageCount, Ref.IntRef pageIndex, Ref.IntRef languageIndex) {
        super();
        this.guide = activityGuide;
        this.languageCount = languageCount;
        this.pageIndex = pageIndex;
        this.languageIndex = languageIndex;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            String action;
            if (intent != null) {
                action = intent.getAction();
            } else {
                action = null;
            }
            // The hash test is a quick filter, and equals makes the final decision. A null intent
            // or action skips everything.
            if (action != null && action.hashCode() == 1248865515 && action.equals("android.intent.action.DOWNLOAD_COMPLETE")) {
                ActivityGuide guide = this.guide;
                if (guide.isDownloading && guide.isLoadedFromCache) {
                    // The flag is cleared before the work, so later broadcasts skip this stage.
                    guide.isDownloading = false;
                    DebugLog.log("receive");
                    JSONArray guideContent = guide.getGuideSurServeur().guideContent;
                    Objects.requireNonNull(guideContent);
                    // The page count comes from the first entry's "page" array. An empty
                    // guideContent makes getJSONObject throw JSONException, which then leaves this
                    // method unwrapped.
                    JSONObject firstGuide = guideContent.getJSONObject(0);
                    guide.pageCount = firstGuide.getJSONArray("page").length();
                    // This is written before the thread starts, so the task sees the count.
                    this.languageCount.element = guideContent.length();
                    new Thread(new LayoutAnimTask(guide, languageCount, pageIndex, languageIndex, 2)).start();
                }
                if (guide.isReady && guide.isLoadedFromCache) {
                    guide.getGuideSurServeur().loadPages();
                    // An empty pagesStyle1 throws here. If the file is absent, isReady stays true
                    // and a later broadcast retries.
                    String path = guide.getExternalFilesDir(new String()) + "/Guide/" + ((TypeGuide) guide.getGuideSurServeur().pagesStyle1.get(0)).url;
                    if (new File(path).exists()) {
                        // Clearing isReady only after the file is found makes this the one
                        // broadcast that rewrites and loads the page.
                        guide.isReady = false;
                        ActivityGuide.rewriteGuideHtml(guide.getExternalFilesDir(new String()) + "/Guide/" + ((TypeGuide) guide.getGuideSurServeur().pagesStyle1.get(0)).url, guide.languageCode);
                        guide.loadGuidePage(guide.getGuideSurServeur().pagesStyle1);
                        DebugLog.log(pageIndex.element + " | " + languageIndex.element);
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked JSON exceptions included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
