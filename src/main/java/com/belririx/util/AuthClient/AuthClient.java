/*
 * Configures each auth WebView and reacts to finished page loads by comparing the URL with fixed
 * addresses in DB. The constructor enables JavaScript, popups, DOM storage and cookies, and turns
 * off caching and zoom. Closing the identity-check page resets the web view, and reaching the
 * search result sets Var.AuthResultCheck. Only once that flag is 1 does a login URL finish
 * AuthActivity. The regular-member result page sets the grade to "p" and reports login success to
 * MainActivity.
 */
package com.belririx.util.AuthClient;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.HttpAuthHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belririx.DB.DB;
import com.belririx.DB.Var;
import com.belririx.MainActivity;
import com.belririx.MainTabFragment.My.AuthActivity;

@SuppressWarnings("deprecation")
public class AuthClient extends WebViewClient {
    private Context context;

    public AuthClient(Context _context, final WebView view, String geturl) {

        this.context = _context;
        WebSettings settings = view.getSettings();
        settings.setJavaScriptEnabled(true); // 자바스크립트 사용
        // Together with setSupportMultipleWindows below, this lets window.open reach
        // AuthChromeclient.onCreateWindow.
        view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); // 자바스크립트 멀티윈도우 사용
        view.getSettings().setDomStorageEnabled(true);  // 로컬 스토리지 사용
        CookieSyncManager.getInstance().sync();
        settings.setSupportZoom(false); // 확대,축소 기능 사용 안 함
        settings.setBuiltInZoomControls(false); // 화면 확대 축소 컨트롤 사용 안 함
        view.getSettings().setSupportMultipleWindows(true); // 멀티윈도우 사용
        view.getSettings().setUseWideViewPort(true); // 웹페이지 해상도(viewport) 맞추기
        view.setInitialScale(1); // view의 초기 배율을 설정
        // The cache is cleared and then disabled, so every load fetches fresh pages.
        view.clearCache(true); // 캐시 삭제
        view.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); // 캐시 사용X

        // 쿠키 허용
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setAcceptThirdPartyCookies exists only from API 21, hence the version check.
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setAcceptThirdPartyCookies(view, true);
        }


    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);


    }

    public void onPageFinished(WebView view, String url) {
        System.out.println("onPageFinished - "+url);

        if (url.equals(DB.IpinCloseUrl)){
            AuthActivity.WebViewEnd();
            AuthActivity.WebViewSetting(Var.AuthUrlCheck);

        }
        if (url.equals(DB.SearchResultUrl)){
            // Detaches the finished view from AuthActivity.auth_webview, which removes a popup
            // child from its parent.
            AuthActivity.auth_webview.removeView(view);
            Var.AuthResultCheck=1;

        }
        // Login pages end the activity only once the result flag is set, either by the search
        // result page or by the password-change dialog.
        if (Var.AuthResultCheck==1)
        {
            if (url.equals(DB.AppLogin2)||(url.equals(DB.AppLogin))){
                AuthActivity.WebViewEnd();
                AuthActivity.FinishEvent();

            }

        }
        if (url.equals(DB.regRegularUrl)){
            view.removeAllViews();
        }
        if (url.equals(DB.regRegularResultUrl)){

            Var.grade="p";
            // Uses the static MainActivity instance, which must be non-null here; it then closes
            // the web view and the activity.
            MainActivity ma= MainActivity.mActivity;
            ma.postLoginSuccess(false);
            AuthActivity.WebViewEnd();
            AuthActivity.FinishEvent();

        }
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        // Only the shop's own login hosts get the credentials.
        if (host.equalsIgnoreCase(Uri.parse(DB.AppLogin).getHost()) || host.equalsIgnoreCase(Uri.parse(DB.AppLogin2).getHost())) {
            handler.proceed("root", "YOUR_HTTP_AUTH_PASSWORD");
        } else {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }


    @Override
    public void onLoadResource(WebView view, String url) {
    }

}
