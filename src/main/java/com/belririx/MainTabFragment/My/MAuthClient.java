/*
 * Prepares an auth WebView and watches its finished page loads to end the MyPageDialog flow. The
 * constructor applies settings to the view it receives (script, popups, DOM storage, no zoom, no
 * cache, cookies), so one instance both sets up and follows that view. onPageFinished compares
 * each URL with values from DB and with fixed URLs; a match calls MyPageDialog.WebViewEnd and
 * dismisses the dialog, and two custom-scheme URLs also open LoginActivity or set Var.grade.
 */
package com.belririx.MainTabFragment.My;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.belririx.DB.DB;
import com.belririx.DB.Var;

public class MAuthClient extends WebViewClient {
    private Context context;

    public MAuthClient(Context context, WebView childView, String Url) {
        this.context = context;

        WebSettings settings = childView.getSettings();
        settings.setJavaScriptEnabled(true);

        childView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);


        childView.getSettings().setDomStorageEnabled(true);


        // Writes cookies held in memory out to storage before the view loads, using the older sync
        // API.
        CookieSyncManager.getInstance().sync();

        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        // Lets page script reach MAuthChromeclient.onCreateWindow; with this off, window.open
        // loads in the same view.
        childView.getSettings().setSupportMultipleWindows(true);
        childView.getSettings().setUseWideViewPort(true);
        // A scale of 1 together with the wide viewport opens the page zoomed out to fit the width.
        childView.setInitialScale(1);


        childView.clearCache(true);
        childView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The third-party cookie setting exists only from API 21, so older devices keep their
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setAcceptThirdPartyCookies(childView, true);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        System.out.println("client onPageFinished - " + url);

        // Reaching the search result page removes this view from the dialog's web view and arms
        // AuthResultCheck, so a later login page load ends the flow.
        if (url.equals(DB.SearchResultUrl)) {
            MyPageDialog.WebView_MyPge.removeView(view);
            Var.AuthResultCheck = 1;
        }

        // Login URLs close the dialog only after the result page was seen; WebViewEnd resets
        // AuthResultCheck to 0.
        if (Var.AuthResultCheck == 1) {
            if (url.equals(DB.AppLogin2) || url.equals(DB.AppLogin)) {
                MyPageDialog.WebViewEnd();
                MyPageDialog.MyPageDialog.dismiss();
            }
        }

        if (url.equals(DB.regRegularResultUrl)) {
            MyPageDialog.WebViewEnd();
            MyPageDialog.MyPageDialog.dismiss();
        }


        if (url.equals(DB.regRegularUrl)) {
            view.removeAllViews();
        }
        if (url.equals(DB.regRegularResultUrl)) {
            MyPageDialog.WebViewEnd();
            MyPageDialog.MyPageDialog.dismiss();
        }

        if (url.equals("https://domeggook.com/ssl/member/mem_loginProc.php")) { //로그인완료후 원래 페이지로돌아가기
            MyPageDialog.WebViewEnd();
            MyPageDialog.MyPageDialog.dismiss();
        }

        // For this custom-scheme URL the dialog is torn down first, then LoginActivity starts with
        // MyPageCheck set to the string "True".
        if (url.equals("domeggookjs://clkCertLoginBtn")) {
            MyPageDialog.WebViewEnd();
            MyPageDialog.MyPageDialog.dismiss();
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("MyPageCheck", "True");
            context.startActivity(intent);
        } else if (url.equals("domeggook://member.regsuccess")) {
            // Sets the member grade to "p" and closes the dialog before showing the toast.
            Var.grade = "p";
            MyPageDialog.WebViewEnd();
            MyPageDialog.MyPageDialog.dismiss();
            Toast toast = Toast.makeText(context, "정회원인증이 완료되었습니다", Toast.LENGTH_SHORT);
            toast.show();
        }

    }
}
