package app.controls;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.zalrivo.flyingapp.ActivityGuide;

import java.io.File;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.internal.Ref;

/**
 * Handles download-complete broadcasts for the guide. The counters are shared with the
 * LayoutAnimTask it starts.
 */
public final class DownloadCompleteReceiver extends BroadcastReceiver {

    public static final int SENTINEL;
    public final ActivityGuide guide;
    public final Ref.IntRef fieldCount;
    public final Ref.IntRef firstStatus;
    public final Ref.IntRef secondStatus;

    static {
        SENTINEL = 0;
    }

    public DownloadCompleteReceiver(ActivityGuide activityGuide, Ref.IntRef input, Ref.IntRef defaultValue, Ref.IntRef defaultValueSecond) {
        super();
        this.guide = activityGuide;
        this.fieldCount = input;
        this.firstStatus = defaultValue;
        this.secondStatus = defaultValueSecond;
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
            // The hash check is a cheap filter before equals. A null intent or any other action is
            // ignored.
            if (action != null && action.hashCode() == 1248865515 && action.equals("android.intent.action.DOWNLOAD_COMPLETE")) {
                ActivityGuide activityguide = this.guide;
                // isDownloading is cleared first, so a later completion broadcast does not start
                // another thread.
                if (activityguide.isDownloading && activityguide.isLoadedFromCache) {
                    activityguide.isDownloading = false;
                    AudioManager activityManager = AppContext.audioManager;
                    DebugLog.log("receive");
                    JSONArray jsonCachedValue = activityguide.getGuideSurServeur().guideContent;
                    // A missing guide JSON throws NullPointerException here, which the catch below
                    // rethrows.
                    Objects.requireNonNull(jsonCachedValue);
                    JSONObject json = jsonCachedValue.getJSONObject(0);
                    // This is the page count of the first entry. Navigation caps the page index at
                    // half of it.
                    activityguide.currentPage = json.getJSONArray("page").length();
                    this.fieldCount.element = jsonCachedValue.length();
                    new Thread(new LayoutAnimTask(activityguide, fieldCount, firstStatus, secondStatus, 2)).start();
                }
                // This block is independent of the one above, so both can run for one broadcast.
                if (activityguide.isReady && activityguide.isLoadedFromCache) {
                    activityguide.getGuideSurServeur().loadPages();
                    // An empty style1Pages throws here. If the file is absent, isReady stays true
                    // and a later broadcast retries.
                    String path = activityguide.getExternalFilesDir(new String()) + "/Guide/" + ((TypeGuide) activityguide.getGuideSurServeur().pagesStyle1.get(0)).url;
                    if (new File(path).exists()) {
                        // The flag is cleared before the HTML is rewritten, so the rewrite happens
                        // once.
                        activityguide.isReady = false;
                        ActivityGuide.rewriteGuideHtml(activityguide.getExternalFilesDir(new String()) + "/Guide/" + ((TypeGuide) activityguide.getGuideSurServeur().pagesStyle1.get(0)).url, activityguide.languageCode);
                        activityguide.loadGuidePage(activityguide.getGuideSurServeur().pagesStyle1);
                        AudioManager activityManager2 = AppContext.audioManager;
                        DebugLog.log(firstStatus.element + " | " + secondStatus.element);
                    }
                }
            }
        } catch (Throwable thrown) {
            // Any failure, JSONException included, leaves onReceive unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked JSON exceptions included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
