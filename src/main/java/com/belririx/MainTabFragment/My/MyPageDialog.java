/*
 * Shows a title-less dialog that either loads a page in a WebView or, when the URL is null, runs
 * an address search whose picked row fills UserModifyFragment's zip and address fields. The URL
 * picks the WebView setup in onCreate; URLs containing mem_certForm go through WebViewSetting,
 * which builds a new web view with the MAuthClient and MAuthChromeclient pair inside the auth
 * container. The dialog, its context, the container and the web view sit in static fields so those
 * clients can call WebViewEnd and dismiss from outside; onStart publishes them, and onStop clears
 * them while parking the web view in an instance field for a restart. Address search runs
 * EctParser.getAddr off the main thread and then refreshes the list from DB.AddrDTOList.
 */
package com.belririx.MainTabFragment.My;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belririx.DB.DB;
import com.belririx.DB.Var;
import com.belririx.MainTabFragment.My.UserData.AddrAdapter;
import com.belririx.MainTabFragment.My.UserData.UserModifyFragment;
import com.belririx.Parsing.EctParser;
import com.belririx.R;
import com.belririx.WebView.MainWebView;
import com.belririx.WebView.MainWebViewChromeClient;
import com.belririx.WebView.MainWebViewClient;

public class MyPageDialog extends Dialog {
    /**
     * Most recently started instance, which the MAuth classes dismiss; set in onCreate and
     * onStart, and cleared in onStop only while it still points at this dialog.
     */
    public static MyPageDialog MyPageDialog;

    /**
     * Static so the static WebViewSetting can build views; holds the last started dialog's
     * Context, and onStop nulls it only if it still belongs to this dialog.
     */
    static Context context;
    String UrlCheck;

    AddrAdapter AddrAdapter;
    EditText Edittext_kw;
    LinearLayout Layout_ListView;
    TextView  TextView_AddrCount;
    public static FrameLayout auth_webviewcontainer_layout;
    /**
     * Shared with MAuthClient, which removes views from it; WebViewSetting replaces it and
     * WebViewEnd sets it to null.
     */
    static MainWebView  WebView_MyPge;
    private Context ownerContext;
    /**
     * Holds the web view between onStop and onStart so a restart can put it back into the static
     * field.
     */
    private MainWebView keptWebView;

    public MyPageDialog(@NonNull Context ctx, String mUrl) {
        super(ctx);
        context = ctx;
        ownerContext = ctx;
        UrlCheck = mUrl;
        System.out.println("MypageDialog - " + UrlCheck);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, or the framework throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_mypage);

        MyPageDialog = MyPageDialog.this;

        LinearLayout Layout_Addr = (LinearLayout) findViewById(R.id.Layout_Addr);

        WebView_MyPge =(MainWebView) findViewById(R.id.WebView_MyPge);

        auth_webviewcontainer_layout = (FrameLayout) findViewById(R.id.auth_webviewcontainer_layout);
        final RelativeLayout Layout_WebViewLoading = (RelativeLayout) findViewById(R.id.Layout_WebViewLoading);


        // A null URL selects the address search layout; any other URL selects one of four web view
        // setups.
        if (UrlCheck != null) {
            WebView_MyPge.setVisibility(View.VISIBLE);
            if (UrlCheck.equals("https://m.shop.example/mobile/member/mem_formAuthCompany.php")) {
                // The context must be an Activity here, or this cast throws ClassCastException.
                WebView_MyPge.setWebViewClient(new MainWebViewClient((Activity) context));
                WebView_MyPge.setWebChromeClient(new MainWebViewChromeClient((Activity) context));

                WebView_MyPge.getSettings().setJavaScriptEnabled(true);

                WebView_MyPge.loadUrl(UrlCheck);
            } else if (UrlCheck.contains("mem_certForm")) {
                // The auth setup adds a fresh web view to the auth container and stores it in the
                // static field, replacing the one found in the layout.
                WebViewSetting(UrlCheck);
            } else if (UrlCheck.contains("item_itemClean") || UrlCheck.contains("item_viewDesc")) {
                WebView_MyPge.setWebViewClient(new WebViewClient());

                WebView_MyPge.getSettings().setJavaScriptEnabled(true);

                WebView_MyPge.loadUrl(UrlCheck);
            } else {
                WebView_MyPge.setWebViewClient(new MainWebViewClient((Activity) context));
                WebView_MyPge.setWebChromeClient(new WebChromeClient()
                {
                    // The loading overlay stays visible until progress reaches 100.
                    public void onProgressChanged(WebView view, int progress) {
                        if (progress == 100) {
                            Layout_WebViewLoading.setVisibility(View.GONE);
                        } else {
                            Layout_WebViewLoading.setVisibility(View.VISIBLE);
                        }
                    }
                });

                WebView_MyPge.getSettings().setJavaScriptEnabled(true);

                WebView_MyPge.loadUrl(UrlCheck);
            }
        } else { //else문은 주소검색에 관한것
            Layout_Addr.setVisibility(View.VISIBLE);
            Layout_ListView =(LinearLayout)findViewById(R.id.Layout_ListView);
            TextView_AddrCount = (TextView)findViewById(R.id. TextView_AddrCount);

            AddrAdapter = new AddrAdapter(context);
            final ListView ListView_Addr =(ListView) findViewById(R.id.ListView_Addr);

            ListView_Addr.setAdapter(AddrAdapter);

            Edittext_kw = (EditText) findViewById(R.id.Edittext_kw);
            final View btn_addrsearch = findViewById(R.id.btn_addrsearch);
            Edittext_kw.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The keyboard's Done action runs the same search as the button; other actions
                    // fall through to default handling.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        btn_addrsearch.performClick();
                        return true;
                    }
                    return false;
                }
            });

            ListView_Addr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes DB.AddrDTOList directly, so the adapter must show that list
                    // in the same order; the address line joins sido, sigungu, road and building
                    // number, then dongri and building name in brackets.
                    UserModifyFragment.Text_zipcode.setText(DB.AddrDTOList.get(position).getZip()); //우편번호
                    UserModifyFragment.Text_addr1.setText(DB.AddrDTOList.get(position).getSido() + " " + DB.AddrDTOList.get(position).getSigungu() + " " + DB.AddrDTOList.get(position).getRoad() + " " + DB.AddrDTOList.get(position).getBuildingno() + " (" + DB.AddrDTOList.get(position).getDongri() + ", " + DB.AddrDTOList.get(position).getBuildingname() + ")"); //주소
                    MyPageDialog.this.dismiss();
                }
            });

            btn_addrsearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new task is made for each click, since an AsyncTask can be executed only
                    // once.
                    mAsyncTask m = new mAsyncTask();
                    m.execute();
                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Publishes this dialog's state again when it restarts after onStop cleared it.
        MyPageDialog = this;
        context = ownerContext;
        auth_webviewcontainer_layout = (FrameLayout) findViewById(R.id.auth_webviewcontainer_layout);
        if (keptWebView != null) {
            // Restores the web view saved in onStop, then drops the saved copy.
            WebView_MyPge = keptWebView;
            keptWebView = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the shared fields only if no other dialog has taken them over, so stopping an
        // older dialog leaves a newer one's state in place.
        if (MyPageDialog == this) {
            keptWebView = WebView_MyPge;
            MyPageDialog = null;
            auth_webviewcontainer_layout = null;
            WebView_MyPge = null;
        }
        if (context == ownerContext) {
            context = null;
        }
    }

    //뒤로가기 설정
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves through the web view history while it can; address search mode and an empty
        // history fall through to the default handling.
        if (UrlCheck != null) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (WebView_MyPge.canGoBack()) {
                    WebView_MyPge.goBack();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Needs the static context and container, which are set only once a dialog has been created
     * and started; each call adds another web view to the container.
     */
    public static void WebViewSetting(String url){
        //본인 인증 WebView
        WebView_MyPge = new MainWebView(context);
        auth_webviewcontainer_layout.addView( WebView_MyPge);
        // The MAuthClient constructor applies the auth settings, JavaScript included, to the new
        // view.
        WebView_MyPge.setWebViewClient(new MAuthClient(context,  WebView_MyPge,"null"));
        WebView_MyPge.setWebChromeClient(new MAuthChromeclient(context, WebView_MyPge));
        WebView_MyPge.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        WebView_MyPge.loadUrl(url);
    }
    public static void WebViewEnd(){
        // The null checks let this run after onStop cleared the statics, or twice in a row.
        if (auth_webviewcontainer_layout != null) {
            auth_webviewcontainer_layout.removeAllViews();
        }
        if( WebView_MyPge != null) {
            // Resets both auth flags so the next auth session starts from 0.
            Var.AuthResultCheck = 0;
            Var.AuthChildViewCheck = 0;
            WebView_MyPge.removeAllViews();
            WebView_MyPge.clearHistory();
            WebView_MyPge.clearCache(true);
            // Loading about:blank and then calling freeMemory drops the old page before the
            // reference is released.
            WebView_MyPge.loadUrl("about:blank");
            WebView_MyPge.freeMemory();
            WebView_MyPge = null;
        }
    }

    class mAsyncTask extends AsyncTask<Void, Void, Void> {
        String kw = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The keyword is read here on the main thread, because doInBackground must not touch
            // views.
            kw = Edittext_kw.getText().toString();
        }

        @Override
        protected Void doInBackground(Void... params) {

            // onPostExecute afterwards reads DB.AddrDTOList for the list and the count.
            EctParser.getAddr(kw); //파싱해온다.

            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            Layout_ListView.setVisibility(View.VISIBLE);

            AddrAdapter.notifyDataSetChanged();

            // For example, 3 results give the label "검색결과 3건".
            TextView_AddrCount.setText("검색결과 " + DB.AddrDTOList.size() + "건");
        }
    }
}
