/*
 * Hosts popup windows and JavaScript alerts for the identity-check web view that MyPageDialog
 * builds. When page script opens a window, onCreateWindow makes a child WebView, gives it this
 * same chrome client plus a new MAuthClient, nests it inside the requesting view and hands it back
 * to the engine through the transport message. Alerts appear as native dialogs: most recognised
 * messages close the shared MyPageDialog once the user presses OK, one text is confirmed with no
 * dialog, and unknown texts only confirm. The static childView and the Var.AuthChildViewCheck flag
 * carry popup state to other classes.
 */
package com.belririx.MainTabFragment.My;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.belririx.DB.Var;

public class MAuthChromeclient extends WebChromeClient {
    private Context context;
    private WebView webView;
    /**
     * Last popup made by onCreateWindow; each new popup replaces it, so only the newest child is
     * held here.
     */
    public static WebView childView;

    public MAuthChromeclient(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    //---------------------------------------------------------------------------------------------
    // 팝업 오픈
    //---------------------------------------------------------------------------------------------
    @Override
    public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        Log.w("onCreateWindow", webView.getUrl().toString());

        // Marks that a popup child now exists; MyPageDialog.WebViewEnd sets this flag back to 0.
        Var.AuthChildViewCheck = 1;
        childView = new WebView(context);


        // Reusing this instance sends the child's alerts and progress through the same handlers,
        // and a popup opened from inside the child comes back into onCreateWindow.
        childView.setWebChromeClient(this);
        // The webView used here is the parameter, the page that asked for a window, not the field;
        // the MAuthClient constructor also turns on JavaScript, multiple windows and cookies for
        // the child.
        childView.setWebViewClient(new MAuthClient(webView.getContext(), childView, webView.getUrl().toString()));

        childView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // An alpha of 0x00 makes the child fully transparent until its own page paints.
        childView.setBackgroundColor(0x00FFFFFF);

        // The child becomes a view of the requesting WebView, so removeAllViews on that view, as
        // MAuthClient and WebViewEnd call it, also removes the popup.
        webView.addView(childView);

        // The engine loads the popup into childView only after the transport holds it and the
        // message is sent; returning true reports that a window was created.
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(childView);
        resultMsg.sendToTarget();

        return true;
    }



    //---------------------------------------------------------------------------------------------
    // 얼럿 리스너 등록
    //---------------------------------------------------------------------------------------------
    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        System.out.println("Chrome onPageFinished - onJsAlert" + url);

        // Each branch matches the alert text against a fixed message, exactly for equals and as a
        // substring for contains; this one is confirmed at once with no dialog, so page script
        // resumes without the user seeing anything.
        if (message.equals("인증하기 전에 팝업차단을 해제해 주세요")) {
            result.confirm();
            return true;
        } else if (message.equals("입력된 인증번호가 일치하지 않습니다")) {
            // These dialogs are not cancelable, so the JsResult is settled only through OK, which
            // also dismisses the MyPageDialog instance that is currently published.
            new AlertDialog.Builder(context)
                    .setTitle("알림")
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    result.confirm();
                                    MyPageDialog.MyPageDialog.dismiss();
                                }
                            }).setCancelable(false).create().show();

            return true;
        } else if (message.equals("새로운 비밀번호로 변경 되었습니다")) {     //비밀번호 변경 완료 후 종료처리
            new AlertDialog.Builder(context)
                    .setTitle("알림")
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    result.confirm();
                                    MyPageDialog.MyPageDialog.dismiss();
                                }
                            }).setCancelable(false).create().show();

            result.confirm();
            return true;
        } else if (message.contains("이미 사용중인 정회원")) {
            new AlertDialog.Builder(context)
                    .setTitle("알림")
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    result.confirm();
                                    MyPageDialog.MyPageDialog.dismiss();
                                }
                            }).setCancelable(false).create().show();

            result.confirm();
            return true;
        } else if (message.contains("본인인증에 실패")) {
            new AlertDialog.Builder(context)
                    .setTitle("알림")
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    result.confirm();
                                    MyPageDialog.MyPageDialog.dismiss();
                                }
                            }).setCancelable(false).create().show();

            return true;
        } else if (message.contains("이전 화면으로 돌아갑니다")) {
            new android.app.AlertDialog.Builder(context)
                    .setTitle("알림")
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    result.confirm();
                                    MyPageDialog.MyPageDialog.dismiss();
                                }
                            }).setCancelable(false).create().show();

            return true;
        } else {
            // Any other text gets the same dialog, but OK only confirms the alert and leaves
            // MyPageDialog open.
            new AlertDialog.Builder(context)
                    .setTitle("알림")
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    result.confirm();
                                }
                            }).setCancelable(false).create().show();
            // Returning true in every branch tells WebView the alert was handled here, so its own
            // default alert never shows.
            return true;
        }

    }



    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // A view stays GONE, taking no layout space, until progress reaches 100; popup children
        // share this client, so they appear only once fully loaded.
        if (newProgress == 100) {
            view.setVisibility(View.VISIBLE);

        } else {
            view.setVisibility(View.GONE);
        }
    }
}
