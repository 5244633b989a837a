/*
 * Hosts an authentication page in a WebView that is built in code, and when the page closes it
 * sends the user on according to Var.grade. onCreate binds the layout views to static fields, and
 * WebViewSetting then creates a fresh MainWebView in the container and loads Var.AuthUrlCheck.
 * WebViewEnd tears that view down and resets the two Var auth flags. Since the members are static,
 * other classes can call WebViewSetting, WebViewEnd or FinishEvent, but only after onCreate has
 * set activity and the container. finish() then closes the order screen, reloads it after 500 ms,
 * or moves the main bottom navigation to item 3 after 500 ms.
 */
package com.belririx.MainTabFragment.My;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belririx.Cart.OrderActivity;
import com.belririx.DB.Var;
import com.belririx.MainActivity;
import com.belririx.R;
import com.belririx.WebView.MainWebView;
import com.belririx.util.AuthClient.AuthChromeclient;
import com.belririx.util.AuthClient.AuthClient;

public class AuthActivity extends AppCompatActivity{

    /**
     * Set in onCreate; WebViewSetting and FinishEvent build on it, so they depend on onCreate
     * having run first.
     */
    public static Activity activity;

    //WebView
    public static WebView auth_webview;
    public static ProgressBar auth_webview_progress;
    public static FrameLayout auth_webviewcontainer_layout;
    public static View auth_lodingpage_view;
    public static TextView auth_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);

        activity = this;

        auth_webview_progress = (ProgressBar) findViewById(R.id.auth_webview_progress);
        auth_webview_progress.setProgress(0);

        auth_lodingpage_view = findViewById(R.id.auth_lodingpage_view);
        auth_title = (TextView)findViewById(R.id.auth_title);
        auth_title.setText(Var.AuthTitle);
        auth_lodingpage_view.setVisibility(View.GONE);

        //WebView 설정
        auth_webviewcontainer_layout = (FrameLayout) findViewById(R.id.auth_webviewcontainer_layout);
        // This lookup is replaced at once, because WebViewSetting assigns a new MainWebView built
        // in code to the same field.
        auth_webview = (MainWebView) findViewById(R.id.auth_webview);
        WebViewSetting(Var.AuthUrlCheck);

        //Back 버튼
        ImageView auth_backButton = (ImageView)findViewById(R.id.back_button);

        auth_backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewEnd();
                finish();
            }
        });
    }

    //WebView 설정
    public static void WebViewSetting(String url){
        // Each call adds another child to the container, so calling it twice without WebViewEnd in
        // between leaves two WebViews there.
        auth_webview = new MainWebView(activity);
        auth_webviewcontainer_layout.addView(auth_webview);

        //Client 설정
        auth_webview.setWebViewClient(new AuthClient(activity, auth_webview, "null"));
        //Chrome Client 설정
        auth_webview.setWebChromeClient(new AuthChromeclient(activity, auth_webview));

        auth_webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        //URL 넣기
        auth_webview.loadUrl(url);
    }

    //WebView 삭제
    public static void WebViewEnd(){
        // The container is emptied on every call, but the rest of the cleanup only runs while
        // auth_webview is still set.
        auth_webviewcontainer_layout.removeAllViews();
        if (auth_webview != null) {
            // Resetting both flags means the next onBackPressed takes the history path until the
            // auth client sets them again.
            Var.AuthResultCheck = 0;
            Var.AuthChildViewCheck = 0;
            auth_webview.removeAllViews();
            auth_webview.clearHistory();
            auth_webview.clearCache(true);
            auth_webview.loadUrl("about:blank"); // clearview
            auth_webview.freeMemory();

            // Clearing the field makes a second call, such as the back button followed by
            // onDestroy, skip the cleanup block.
            auth_webview = null;
        }
    }

    public static void FinishEvent(){
        activity.finish();
    }

    @Override
    public void onBackPressed() {
        // While a child view is flagged open and no result is recorded, back rebuilds the page
        // from the start URL. Otherwise it steps back through the WebView history before leaving
        // the screen.
        if (Var.AuthChildViewCheck == 1 && Var.AuthResultCheck == 0){
            WebViewEnd();
            WebViewSetting(Var.AuthUrlCheck);
        } else {
            if (auth_webview.canGoBack()) {
                auth_webview.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onDestroy() {
       super.onDestroy();

        WebViewEnd();
    }

    @Override
    public void finish() {
        // The routing below runs on every close, including the back button, FinishEvent and the
        // default back handling.
        super.finish();

        // 등급이 없을 때는
        if(Var.grade != null && Var.grade.equals("n") && OrderActivity.OrderActivity_2 != null){
            OrderActivity.OrderActivity_2.finish();

        // 등급이 있을 때 + 통합회원 인증
        } else if (Var.grade != null && Var.grade.equals("p") && OrderActivity.OrderActivity_2 != null){
            // With grade "p", the order screen is kept and reloaded after 500 ms.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    OrderActivity.OrderActivity_2.Reload();
                }
            }, 500);

        // 등급이 있을 때 + 마이페이지
        } else {
            //MainActivity로 이동
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // In every other case, including a null grade or no open order screen, item 3
                    // of the main bottom navigation is selected after 500 ms.
                    MainActivity.bottomNavigation.setCurrentItem(3);
                }
            }, 500);
        }
    }
}
