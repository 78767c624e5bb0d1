/*
 * A WebViewClient that handles every link the page follows instead of letting the WebView load it.
 * Web links go to an external app through an ACTION_VIEW intent, and others are loaded into the
 * same WebView by hand.
 */
package app.controls;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.text.StringsKt;

public final class UrlOpeningWebViewClient extends WebViewClient {
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        String url = webResourceRequest.getUrl().toString();
        // Web links open in an external app, other links stay in the WebView
        if (StringsKt.startsWith(url, "http", false)) {
            // The match is case-sensitive: "https" links also match, while "HTTP" in capitals does
            // not.
            Intent intent = new Intent("android.intent.action.VIEW", webResourceRequest.getUrl());
            Context context = webView.getContext();
            context.startActivity(intent);
        } else {
            webView.loadUrl(webResourceRequest.getUrl().toString());
        }
        // Returning true in both cases stops the WebView's own navigation, so only the action
        // above takes effect.
        return true;
    }
}
