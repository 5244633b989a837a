package com.belririx.WebView;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The app's client for its own web pages. http and https pages stay in the view; any other scheme
 * (tel:, mailto:, market:, intent:, app links) is handed to the app that handles it. Cookies are
 * synced after each page so the web session set up by the login page holds for the next views.
 */
@SuppressWarnings("deprecation")
public class MainWebViewClient extends WebViewClient {
    private Activity activity;

    public MainWebViewClient(Activity activity) {
        this.activity = activity;
        // AuthClient and MAuthClient call CookieSyncManager.getInstance(), which needs this first.
        CookieSyncManager.createInstance(activity);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            Intent intent = url.startsWith("intent:") ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME) : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (url.startsWith("intent:")) {
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
            }
            activity.startActivity(intent);
        } catch (Exception e) {
            // A malformed intent: URL or no app for the scheme: the link does nothing.
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        CookieSyncManager.getInstance().sync();
    }
}
