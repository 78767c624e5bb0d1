/*
 * Shows a downloaded flying guide in a WebView, one page at a time, in the device language when
 * that is fr, en, zh or ja. When a network is up, onCreate asks a server for the guide config with
 * Volley. It passes the parsed JSON to a GuideDownloader that loads the page lists and fetches the
 * stylesheet, and saves the same config as guide.json through DownloadManager. Offline, onCreate
 * rebuilds the downloader from that saved guide.json instead. The flags, pageIndex and pageCount
 * are public fields, so the download receiver, swipe listener and navigation buttons, which all
 * receive this activity, can reach them.
 */
package com.zalrivo.flyingapp

import android.app.AlertDialog
import android.app.DownloadManager
import android.app.DownloadManager.Request.VISIBILITY_HIDDEN
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.SystemClock
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageButton
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import app.controls.AppContext
import app.controls.DialogButtonListener
import app.controls.DownloadCompleteReceiver
import app.controls.GuideDownloader
import app.controls.GuideNavListener
import app.controls.GuideSwipeTouchListener
import app.controls.NetworkRetryListener
import app.controls.TypeGuide
import app.controls.UrlOpeningWebViewClient
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.util.Locale

class ActivityGuide : AppContext(R.layout.activity_guide) {
    lateinit var webViewGuide: WebView
    lateinit var guideSurServeur: GuideDownloader
    @JvmField
    var pageIndex = 0
    @JvmField
    var isDownloading = false
    @JvmField
    var isReady = false
    @JvmField
    var isLoadedFromCache = false
    @JvmField
    var pageCount = 0
    @JvmField
    var currentPages = ArrayList<TypeGuide>()
    @JvmField
    val languageCode =
        when (Locale.getDefault().language) {
            "fr" -> {
                "fr"
            }
            "en" -> {
                "en"
            }
            "zh" -> {
                "zh"
            }
            "ja" -> {
                "ja"
            }
            else -> {
                "en"
            }
        }
    companion object {
        const val ZERO_INDEX = 0

        // Points the birdstyle:// links of a guide page at the local style pages.
        @JvmStatic
        fun rewriteGuideHtml(filePath: String, langue: String) {
            val file = File(filePath)
            val fileContent: String = file.readText()
            val modifiedText =
                fileContent.replace(
                    "birdstyle://style1",
                    filePath.substringBefore("/Guide/") + "/Guide/$langue/style1/" + langue + "_style1_Page1.html"
                ).replace(
                    "birdstyle://style2",
                    filePath.substringBefore("/Guide/") + "/Guide/$langue/style2/" + langue + "_style2_Page1.html"
                )
            // Opening FileOutputStream empties the file before the new text is written back, and
            // use closes the stream even if write throws; readText and toByteArray both use UTF-8.
            val outputStream = FileOutputStream(file)
            outputStream.use {
                it.write(modifiedText.toByteArray())
            }
        }
    }
    /**
     * On success this builds guideSurServeur and starts the downloads; on failure it only shows a
     * toast, and guideSurServeur stays uninitialized unless the cached path set it.
     */
    fun requestGuideConfig() {
        val requestQueue =
            Volley.newRequestQueue(this)

        val stringRequest =
            object :
                StringRequest(
                    Request.Method.GET,
                    System.getProperty("flyingapp.guide.url", "https://app.flying.example") + "/Guide/GuideConfig_3.json",
                    { response: String? ->
                        // One request per queue: its dispatcher threads end with the answer.
                        requestQueue.stop()
                        // response!! throws on null and JSONObject throws on text that is not a
                        // JSON object; either exception leaves the listener before any download
                        // starts.
                        guideSurServeur = GuideDownloader(JSONObject(response!!), this@ActivityGuide.getSystemService(
                            DOWNLOAD_SERVICE
                        ) as DownloadManager, this@ActivityGuide.getExternalFilesDir(""))
                        // The download starts on the UI thread, and isDownloading is set only
                        // after downloadStylesheet returns.
                        runOnUiThread {
                            // Volley delivers this listener on the main thread, so runOnUiThread
                            // runs the block at once, before the wait loop below.
                            guideSurServeur
                                .loadPages()
                            guideSurServeur.downloadStylesheet()
                            isDownloading = true
                            isLoadedFromCache = true
                            // Saving the config as guide.json is what lets onCreate show the guide
                            // later with no network.
                            downloadGuideFile(getExternalFilesDir("")!!, System.getProperty("flyingapp.guide.url", "https://app.flying.example") + "/Guide/GuideConfig_3.json")
                        }
                        // Wait up to 10 s for the guide to be ready.
                        val startTime = SystemClock.uptimeMillis()
                        val maxWaitTime = 10000L
                        // Polls without sleeping. onCreate sets isReady right after queueing this
                        // request, so the loop normally ends on its first check; it runs the full
                        // 10 s only when isReady has been cleared, as onStop does.
                        while (!isReady) {
                            if (SystemClock.uptimeMillis() - startTime >= maxWaitTime) {
                                break
                            }
                        }
                        // isReady can still be false here when the limit ran out, which leads to
                        // the error toast. A first page not saved yet (first open) is shown by the
                        // download-complete receiver once it is.
                        val firstPage = File("${getExternalFilesDir("")}/Guide/" + guideSurServeur.pagesStyle1[0].url)
                        if (isReady && firstPage.exists()) {
                            // pageIndex 0 reads pagesStyle1 and any other value pagesStyle2, and
                            // loadGuidePage then shows that same index of the chosen list.
                            if (pageIndex == ZERO_INDEX) {
                                loadGuidePage(
                                    guideSurServeur
                                        .pagesStyle1
                                )
                            } else {
                                loadGuidePage(
                                    guideSurServeur
                                        .pagesStyle2
                                )
                            }
                        } else if (!isReady) {
                            Toast.makeText(
                                this@ActivityGuide,
                                resources.getString(R.string.erreur_telechargement),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    },
                    Response.ErrorListener {
                        // No config (no answer in time, or an error): the same message as above.
                        requestQueue.stop()
                        Toast.makeText(this@ActivityGuide, resources.getString(R.string.erreur_telechargement), Toast.LENGTH_SHORT).show()
                    }
                ){
                    override fun getBodyContentType(): String {
                        return "application/json"
                }}
        // Timeouts grow by the 1.5 backoff: 800 ms for the first try, then 2000 ms and 5000 ms for
        // the two retries, before the error listener runs.
        stringRequest.setRetryPolicy(
            DefaultRetryPolicy(
                800, 2, 1.5f
            )
        )
        // Each call builds a new request queue, stopped once the request is answered.
        requestQueue.add(stringRequest)
    }

    /**
     * DownloadManager writes url as guide.json inside file, with no notification and no entry in
     * the Downloads app. The id from enqueue is not kept, so completion is seen only through the
     * ACTION_DOWNLOAD_COMPLETE receiver that onCreate registers.
     */
    fun downloadGuideFile(file: File, url: String) {
        val uri = Uri.parse(url)
        val request =
            DownloadManager.Request(uri).setNotificationVisibility(VISIBILITY_HIDDEN)
                .setVisibleInDownloadsUi(false)
                .setDestinationUri(Uri.parse("file://$file/guide.json"))
        val downloadManager =
            getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        downloadManager.enqueue(request)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val widerPage = findViewById<ImageButton>(R.id.wider_page)
        val previousPage = findViewById<ImageButton>(R.id.previous_page)
        webViewGuide = findViewById(R.id.webViewGuide)
        val nextstyle = findViewById<Button>(R.id.nextstyle)
        webViewGuide.settings.allowContentAccess = true
        webViewGuide.settings.allowFileAccess = true
        val connectivityManager =
            this.getSystemService(
                Context.CONNECTIVITY_SERVICE
            ) as ConnectivityManager
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
        // Both flags are set right after the request is queued, so they are already true when the
        // config answer arrives.
        if (activeNetwork != null && activeNetwork.isConnected) {
            requestGuideConfig()
            isDownloading = true
            isReady = true
        } else {
            // Offline, a guide.json saved by an earlier online open lets the guide show from disk;
            // without it, a dialog is shown.
            if(File("" +
                        "${this.getExternalFilesDir("")}/guide.json").exists())
            {
                var fileContentAsString = File("" +
                        "${this.getExternalFilesDir("")}/guide.json").readText(Charsets.UTF_8)
                guideSurServeur = GuideDownloader(JSONObject(fileContentAsString), this.getSystemService(
                    DOWNLOAD_SERVICE
                ) as DownloadManager, this.getExternalFilesDir(""))
                isLoadedFromCache = true
                guideSurServeur.loadPages()
                // getJSONObject(0) and getJSONArray throw if the saved config has no first entry
                // or no page array.
                pageCount = guideSurServeur.guideContent.getJSONObject(0).getJSONArray("page").length()
                isReady = true

                // pageIndex is still 0 in a fresh instance, so this shows the first style1 page as
                // a URL.
                loadGuidePage(guideSurServeur.pagesStyle1)
            } else {
                val errorInternetDialog = AlertDialog.Builder(this)
                errorInternetDialog.setTitle("Connexion Internet requise")
                errorInternetDialog.setMessage("Une connexion Internet est requise pour télécharger le guide.")
                errorInternetDialog.setIcon(R.drawable.non)
                // Both buttons hand the click to the listeners given here; the activity stays open
                // behind the dialog with guideSurServeur uninitialized.
                errorInternetDialog.setPositiveButton("OK", NetworkRetryListener(this))
                errorInternetDialog.setNegativeButton(
                    "annuler", DialogButtonListener(0)
                )
                errorInternetDialog.create().show()
            }
        }
        // Mutable holders, each starting at 0, that the receiver keeps for as long as it is
        // registered.
        val languageCount = Ref.IntRef()
        val downloadPageIndex = Ref.IntRef()
        val downloadLanguageIndex = Ref.IntRef()
        // Completion broadcasts include the guide.json download that requestGuideConfig enqueues.
        registerReceiverSafely(
            DownloadCompleteReceiver(
                this,
                languageCount,
                downloadPageIndex,
                downloadLanguageIndex
            ),
            IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE
            )
        )
        // The three buttons share GuideNavListener and differ only by the code 0, 1 or 2.
        nextstyle.setOnClickListener(GuideNavListener(this, ZERO_INDEX))
        // Holders the touch listener keeps between the touch events it receives.
        val initialX = Ref.FloatRef()
        val diffX = Ref.FloatRef()
        webViewGuide.setOnTouchListener(
            GuideSwipeTouchListener(
                initialX,
                diffX, this
            )
        )

        widerPage.setOnClickListener(GuideNavListener(this, 1))
        previousPage.setOnClickListener(GuideNavListener(this, 2))
    }

    /**
     * pageIndex, pageCount and guideSurServeur survive, so a config answer that arrives after this
     * finds isReady false.
     */
    override fun onStop() {
        super.onStop()
        isDownloading = false
        isReady = false
        isLoadedFromCache = false
    }

    /**
     * pageIndex must be below guide.size. Index 0 always loads as a URL, whatever its
     * type.
     */
    fun loadGuidePage(guide: ArrayList<TypeGuide>) {
        val type = guide[pageIndex].pageType
        val url = guide[pageIndex].url
        val file = File(this.getExternalFilesDir("").toString())
        // A new UrlOpeningWebViewClient replaces the previous one on each call.
        webViewGuide.webViewClient = UrlOpeningWebViewClient()
        if(pageIndex == ZERO_INDEX){
            webViewGuide.loadUrl("file://$file/Guide/$url")
        }
        else if (type == "gif") {
            // The gif is wrapped in inline HTML so it is centered and scaled to the full view
            // height.
            val css =
                "<html><head><style>img { display: block; margin: 0 auto; max-width: auto; height: 100%; }</style></head>"
            val html =
                "$css<body><img src=\"$file/Guide/$url\"/></body></html>"
            val base = "file://" + Environment.getExternalStorageDirectory().absolutePath
            // The other branches never reset this white background, so it stays for the pages
            // shown after a gif.
            webViewGuide.setBackgroundColor(
                ResourcesCompat.getColor(
                    webViewGuide.resources,
                    R.color.white, null
                )
            )
            webViewGuide.loadDataWithBaseURL(base, html, "text/html", "UTF-8", null)
        } else {
            webViewGuide.loadUrl("file://$file/Guide/$url")
        }
    }
}
