/*
 * Reads a guide manifest (a root URL, a version code and a guideContent array of per-language
 * guides) and queues DownloadManager downloads of its stylesheet and pages into a Guide folder
 * under guidePath. The constructor picks one of four languages from the device locale. loadPages
 * then sorts that language's pages into two page lists. downloadStylesheet and downloadPage
 * enqueue files that are not on disk yet, and each sets guideDirPath itself, so they can be called
 * in either order.
 */
package app.controls;

import android.app.DownloadManager;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class GuideDownloader
{
	/**
	 * Receives every request from both download methods; no download ID returned by enqueue is
	 * kept.
	 */
	public final DownloadManager downloadManager;
	public final JSONArray guideContent;
	/**
	 * Empty until downloadStylesheet or downloadPage sets it to the Guide folder under guidePath.
	 */
	public String guideDirPath;
	public final File guidePath;
	/**
	 * Always one of "fr", "ja", "zh" or "en"; only guides whose "language" equals it are loaded or
	 * downloaded.
	 */
	public final String language;
	/**
	 * pagesStyle1 and pagesStyle2 are filled only by loadPages; each gets the first page of every
	 * matching guide.
	 */
	public final ArrayList<TypeGuide> pagesStyle1;
	public final ArrayList<TypeGuide> pagesStyle2;
	/**
	 * rootURL and versionCode go through toString, so a numeric JSON value becomes its decimal
	 * text.
	 */
	public final String rootURL;
	public final String versionCode;

	public GuideDownloader(final JSONObject jsonObject, final DownloadManager downloadManager, final File guidePath) throws JSONException {
        Intrinsics.checkNotNullParameter(jsonObject, "_jsonObject");

        this.downloadManager = downloadManager;
        this.guidePath = guidePath;
        // jsonObject.get and getJSONArray throw JSONException when the key is absent, so rootURL,
        // versionCode and guideContent are all required.
        Object value = jsonObject.get("rootURL");
        this.rootURL = value.toString();
        value = jsonObject.get("versionCode");
        this.versionCode = value.toString();
        this.guideContent = jsonObject.getJSONArray("guideContent");
        final String language = Locale.getDefault().getLanguage();
        Intrinsics.checkNotNullExpressionValue(language, "getLanguage(...)");
        // Switches on hashCode, then confirms with equals. 3276, 3383 and 3886 are the hash codes
        // of "fr", "ja" and "zh", so "ja" hashes to 3383 and passes equals, while any other
        // language, such as "de", falls to "en".
        final int hashCode = language.hashCode();
        if (hashCode != 3276) {
            if (hashCode != 3383) {
                if (hashCode != 3886) {
                    this.language = "en";
                } else if (language.equals("zh")) {
                    this.language = "zh";
                } else {
                    this.language = "en";
                }
            } else if (language.equals("ja")) {
                this.language = "ja";
            } else {
                this.language = "en";
            }
        } else if (language.equals("fr")) {
            this.language = "fr";
        } else {
            this.language = "en";
        }
        this.pagesStyle1 = new ArrayList();
        this.pagesStyle2 = new ArrayList();
        this.guideDirPath = "";
    }


	/**
	 * Walks every page of every guide and keeps only pages whose guide language matches
	 * this.language. Each call appends without clearing, so a second call adds the same pages
	 * again.
	 */
	public final void loadPages() throws JSONException {
        final JSONArray guideContent = this.guideContent;
        if (guideContent == null) {
            return;
        }
        for (int i = 0, guideCount = guideContent.length(); i < guideCount; ++i) {
            final JSONObject guide = guideContent.getJSONObject(i);
            final JSONArray pages = guide.getJSONArray("page");
            final String guideLanguage = guide.getString("language");
            for (int j = 0, pageCount = pages.length(); j < pageCount; ++j) {
                final JSONObject page = pages.getJSONObject(j);
                // The first page of a guide (j == 0) goes into both lists with a null style, and
                // its "style" key is never read.
                if (j == 0) {
                    // url and pageType are read before the language test, so a page without them
                    // throws JSONException even in a guide for another language.
                    final String url = page.getString("url");
                    final String pageType = page.getString("pageType");
                    if (Intrinsics.areEqual(guideLanguage, this.language)) {
                        Intrinsics.checkNotNull(pageType);
                        Intrinsics.checkNotNull(url);
                        final TypeGuide style1FirstPage = new TypeGuide(j, pageType, null, url);
                        this.pagesStyle1.add(style1FirstPage);
                        final TypeGuide style2FirstPage = new TypeGuide(j, pageType, null, url);
                        this.pagesStyle2.add(style2FirstPage);
                    }
                }
                else if (Intrinsics.areEqual(page.getString("style"), "style1")) {
                    final String url = page.getString("url");
                    final String pageType = page.getString("pageType");
                    if (Intrinsics.areEqual(guideLanguage, this.language)) {
                        Intrinsics.checkNotNull(pageType);
                        final String style = page.getString("style");
                        Intrinsics.checkNotNull(url);
                        final TypeGuide style1Page = new TypeGuide(j, pageType, style, url);
                        this.pagesStyle1.add(style1Page);
                    }
                }
                else if (Intrinsics.areEqual(page.getString("style"), "style2")) {
                    final String url = page.getString("url");
                    final String pageType = page.getString("pageType");
                    if (Intrinsics.areEqual(guideLanguage, this.language)) {
                        Intrinsics.checkNotNull(pageType);
                        final String style = page.getString("style");
                        Intrinsics.checkNotNull(url);
                        final TypeGuide style2Page = new TypeGuide(j, pageType, style, url);
                        this.pagesStyle2.add(style2Page);
                    }
                }
            }
        }
    }

	/**
	 * Queues the root stylesheet to Guide/guide.css and to Guide/<language>/guide.css, but only
	 * when the language copy is missing; if that copy exists, nothing is queued, even when
	 * Guide/guide.css is absent.
	 */
	public final void downloadStylesheet() {
        // mkdir creates only the Guide folder itself, so guidePath must already exist.
        final File file = new File(this.guidePath + "/Guide/");
        if (!file.exists()) {
            file.mkdir();
        }
        // File drops the trailing slash, so guideDirPath becomes "<guidePath>/Guide".
        this.guideDirPath = String.valueOf(file);
        final StringBuilder urlBuilder = new StringBuilder();
        final Uri cssUri = Uri.parse(urlBuilder.append(this.rootURL).append("/guide.css").toString());
        Intrinsics.checkNotNullExpressionValue(cssUri, "parse(...)");
        // Visibility 2 is DownloadManager.Request.VISIBILITY_HIDDEN, so the download shows no
        // notification and stays out of the downloads UI.
        final DownloadManager.Request request = new DownloadManager.Request(cssUri)
                .setNotificationVisibility(2)
                .setVisibleInDownloadsUi(false)
                .setDestinationUri(Uri.parse("file://" + this.guideDirPath + "/guide.css"));
        final StringBuilder localizedDirPath = new StringBuilder(this.guideDirPath).append('/');
        final String language = this.language;
        final String localizedCssPath = localizedDirPath.append(language).append("/guide.css").toString();
        if (!new File(localizedCssPath).exists()) {
            this.downloadManager.enqueue(request);
            // Both requests fetch the same cssUri; only the destination differs.
            final DownloadManager.Request localizedRequest = new DownloadManager.Request(cssUri)
                    .setNotificationVisibility(2)
                    .setVisibleInDownloadsUi(false)
                    .setDestinationUri(Uri.parse("file://" + this.guideDirPath + "/" + language + "/guide.css"));
            this.downloadManager.enqueue(localizedRequest);
        }
    }

	/**
	 * Queues one page, chosen by its position in guideContent and in that guide's "page" array.
	 * Nothing is queued when the destination exists or the guide's language differs from
	 * this.language. A bad index or a missing key throws JSONException, which is rethrown
	 * unchecked.
	 */
	public final void downloadPage(final int guideIndex, final int pageIndex) {
        try {
            final JSONArray guideContent = this.guideContent;
            if (guideContent == null) {
                return;
            }
            final JSONObject guide = guideContent.getJSONObject(guideIndex);
            final String guideLanguage = guide.getString("language");
            final String pageUrl = guide.getJSONArray("page").getJSONObject(pageIndex).getString("url");
            final StringBuilder urlBuilder = new StringBuilder();
            final Uri uri = Uri.parse(urlBuilder.append(this.rootURL).append("/").append(pageUrl).toString());
            Intrinsics.checkNotNullExpressionValue(uri, "parse(...)");
            this.guideDirPath = this.guidePath + "/Guide/";
            // pageUrl is appended both to rootURL and to the local Guide folder, so the local
            // files mirror the URL's relative path.
            final Uri destinationUri = Uri.parse("file://" + this.guideDirPath + "/" + pageUrl);
            final String destinationPath = destinationUri.getPath();
            // Skips pages whose resolved path leaves the Guide folder, such as a url of
            // "../x.html", and skips a null path from Uri.getPath.
            if (destinationPath == null || !isInsideDir(new File(this.guideDirPath), new File(destinationPath))) {
                return;
            }
            // Only existence is tested, so any file already there, whatever its content, is not
            // fetched again.
            if (!new File(destinationPath).exists() && Intrinsics.areEqual(guideLanguage, this.language)) {
                DebugLog.log("url : " + urlBuilder);
                final DownloadManager.Request request = new DownloadManager.Request(uri)
                        .setNotificationVisibility(2)
                        .setVisibleInDownloadsUi(false)
                        .setDestinationUri(destinationUri);
                this.downloadManager.enqueue(request);
            }
        } catch (Throwable throwable) {
            // Passes checked exceptions such as JSONException and IOException up unchanged,
            // although the method declares none.
            throw sneakyThrow(throwable);
        }
    }

	/**
	 * Canonical paths resolve "." and "..". The appended separator keeps sibling folders out: for
	 * dir /d/Guide the base is "/d/Guide/", so /d/GuideOld/a.html fails the prefix test, and so
	 * does dir itself.
	 */
	private static boolean isInsideDir(final File dir, final File target) throws IOException {
        final String base = dir.getCanonicalPath() + File.separator;
        return target.getCanonicalPath().startsWith(base);
    }

	// Rethrows checked exceptions without declaring them.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable throwable) throws T {
        // The generic cast is not checked at run time, so the original throwable is thrown as is;
        // the return type only lets callers write "throw sneakyThrow(...)".
        throw (T) throwable;
    }
}
