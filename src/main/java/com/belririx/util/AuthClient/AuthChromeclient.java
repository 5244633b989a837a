/*
 * Handles window, alert and progress events for the identity-check WebViews shown in AuthActivity.
 * When a page opens a new window, onCreateWindow builds a child WebView that shares this same
 * chrome client and gets a new AuthClient, then hands it back through the WebViewTransport
 * message. JavaScript alerts are matched by their text and shown as native dialogs. For some
 * messages, the OK button also ends or re-sets the web view or finishes the activity through
 * AuthActivity's static members. Progress updates toggle AuthActivity's static loading view and
 * bar, so those must exist before any page loads.
 */
package com.belririx.util.AuthClient;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.belririx.DB.Var;
import com.belririx.MainTabFragment.My.AuthActivity;

public class AuthChromeclient extends WebChromeClient {

    //------------------------- 변수 선언 --------------------------------

    private Context context;
    private WebView webView;
    /**
     * Static so other code can reach the most recent popup; each onCreateWindow call replaces it.
     */
    public static WebView childView;

 // -------------------------- 생성자 ----------------------------------

    public AuthChromeclient(Context _context, WebView _webview) {
        this.context = _context;
        this.webView = _webview;
    }


    // -------------------------- 새 창열기 -------------------
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        Log.w("onCreateWindow",view.getUrl().toString());
        // Records in shared state that a popup exists; nothing in this class sets it back.
        Var.AuthChildViewCheck=1;
        childView = new WebView(context);

        // Reusing this client routes the child's alerts, further popups and progress through the
        // same handlers.
        childView.setWebChromeClient(this);
        // The new AuthClient also configures the child's settings and receives the parent's
        // current URL.
        childView.setWebViewClient(new AuthClient(view.getContext(), childView,view.getUrl().toString()));
        childView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        childView.setBackgroundColor(0xFFFFFF);
        // The child is added inside the parent WebView and fills it, covering the parent page.
        view.addView(childView);
        ((WebView.WebViewTransport) resultMsg.obj).setWebView(childView);
        // Binding the child to the transport and sending the message lets WebView load the popup
        // into it; returning true reports that the window was created.
        resultMsg.sendToTarget();

        return true;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        System.out.println("onPageFinished - onJsAlert" + url);


        // An exact match is confirmed at once with no dialog, so the page's script continues
        // silently.
        if (message.equals("인증하기 전에 팝업차단을 해제해 주세요"))
        {
            result.confirm();
            return true;
        }
        if (message.equals("입력된 인증번호가 일치하지 않습니다"))
        {
            // After OK, AuthActivity.WebViewEnd runs and then WebViewSetting(Var.AuthUrlCheck), in
            // that order, so the user starts the check again.
            new AlertDialog.Builder(context)
                    .setTitle("알림")
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                            AuthActivity.WebViewEnd();
                            AuthActivity.WebViewSetting(Var.AuthUrlCheck);

                        }
                    })
                    .setCancelable(false)
                    .create()
                    .show();
            return true;
        }

        if (message.equals("새로운 비밀번호로 변경 되었습니다"))
        {
            new AlertDialog.Builder(context)
                    .setTitle("알림")
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The flag makes FinishEvent run at most once here; setting it to 1
                            // also lets a later login URL finish the activity in
                            // AuthClient.onPageFinished.
                            if (Var.AuthResultCheck==0) {
                                AuthActivity.FinishEvent();

                                Var.AuthResultCheck = 1;
                            }
                            result.confirm();
                        }
                    })
                    .setCancelable(false)
                    .create()
                    .show();
            // Confirms straight away, so the page continues while the dialog is still open; the
            // onClick confirm comes later.
            result.confirm();
            return true;
        }
        if (message.contains("이미 사용중인 정회원"))
        {
            // A substring match hides the web container before the dialog appears; OK then ends
            // the web view, sets it up again and finishes the activity.
            AuthActivity.auth_webviewcontainer_layout.setVisibility(View.GONE);
            new AlertDialog.Builder(context)
                    .setTitle("알림")
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                            AuthActivity.WebViewEnd();
                            AuthActivity.WebViewSetting(Var.AuthUrlCheck);
                            AuthActivity.FinishEvent();

                        }
                    })
                    .setCancelable(false)
                    .create()
                    .show();
            result.confirm();
            return true;
        }

        // A failure message ends the web view and finishes the activity on OK, without setting it
        // up again.
        if (message.contains("본인인증에 실패")) {
            new AlertDialog.Builder(context)
                    .setTitle("알림")
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    result.confirm();
                                    AuthActivity.WebViewEnd();
                                    AuthActivity.FinishEvent();

                                }
                            }
                    )
                    .setCancelable(false)
                    .create()
                    .show();
            return true;
        } else {
            // Any other text gets a plain dialog that only confirms; every branch returns true, so
            // WebView never shows its own alert.
            new AlertDialog.Builder(context)
                    .setTitle("알림")
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    result.confirm();
                                }
                            }
                    )
                    .setCancelable(false)
                    .create()
                    .show();

            return true;
        }
    }

    public void onProgressChanged(WebView view, int progress) {
        // At 100 the loading view hides, the bar resets to 0 and the page shows. Any lower value,
        // e.g. 40, shows the loading view, sets the bar to 40 and hides the WebView, so
        // half-loaded pages are not seen.
        if(progress == 100){
            AuthActivity.auth_lodingpage_view.setVisibility(View.GONE);
            AuthActivity.auth_webview_progress.setProgress(0);

            view.setVisibility(view.VISIBLE);
        }else{
            AuthActivity.auth_lodingpage_view.setVisibility(view.VISIBLE);
            AuthActivity.auth_webview_progress.setProgress(progress);
            view.setVisibility(view.GONE);
        }
    }

}
