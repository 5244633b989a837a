/*
 * A WebView subclass whose three constructors all end in init, which configures the view once at
 * creation. The settings cover wide-viewport and overview layout, JavaScript and DOM storage, zoom
 * controls, and cookies, with third-party cookies enabled from API 21. They also set database and
 * app-cache paths under the app's data directory and the default cache mode. init also copies the
 * default user-agent string into the shared static Var.userAgent for other code, then requests
 * focus so the page can take touch input.
 */
package com.belririx.WebView;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.belririx.DB.Var;

@SuppressLint("SetJavaScriptEnabled")
public class MainWebView extends WebView {


    final String TAG = this.getClass().getSimpleName();

    Context mContext;

    public MainWebView(Context context) {
        super(context);
        init(context);

    }

    public MainWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public MainWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);

    }

    @SuppressLint("SdCardPath")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    void init(Context context) {
        mContext = context;

        setVerticalScrollbarOverlay(true);

        // Narrow columns together with wide viewport and overview mode make pages open zoomed out
        // to fit the screen width.
        getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setUseWideViewPort(true);
        getSettings().setSavePassword(true);
        getSettings().setSaveFormData(true);
        getSettings().setUseWideViewPort(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        getSettings().setPluginState(WebSettings.PluginState.ON);
        getSettings().setGeolocationEnabled(true);
        getSettings().setLoadsImagesAutomatically(true);
        getSettings().setLightTouchEnabled(true);

        // zoom in / out 가능
        getSettings().setSupportZoom(true);
        getSettings().setBuiltInZoomControls(true);
        getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // The mixed-content setting and the third-party cookie setter exist only from API 21, so
        // both are guarded by this check.
        if (Build.VERSION.SDK_INT >= 21) {
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager cm = CookieManager.getInstance();
            cm.setAcceptCookie(true);
            cm.setAcceptThirdPartyCookies (this, true);
        }
        // setTextZoom exists from API 14, and 100 percent keeps page text at its normal size.
        if (Build.VERSION.SDK_INT >= 14) {
            getSettings().setTextZoom(100);
        }

        getSettings().setDatabaseEnabled(true);
        getSettings().setDatabasePath("/data/data/com.belririx/database");
        getSettings().setDomStorageEnabled(true);
        // The app-cache size limit is 1024 * 1024 * 8 = 8,388,608 bytes, which is 8 MiB.
        getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        getSettings().setAppCachePath("/data/data/com.belririx/cache");
        getSettings().setAppCacheEnabled(true);
        getSettings().setAllowFileAccess(true);
        //캐시 deafult로 설정
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        getSettings().setDefaultTextEncodingName("UTF-8");

        // WebView의 userAgent를 저장해 둡니다.
        Var.userAgent = getSettings().getUserAgentString();

        requestFocusFromTouch();

    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
    }

}
