/*
 * Shows the page named by the "Url" extra in a MainWebView under a title bar, with a close button
 * and a loading overlay driven by page progress. Three URLs act as tab shortcuts: the activity
 * finishes and the main fragment switches tab 300 ms later. onActivityResult passes file chooser
 * results to whichever public static upload callback is pending, then clears it so each request is
 * answered once.
 */
package com.belririx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belririx.DB.DB;
import com.belririx.MainTabFragment.Home.MainFragment;
import com.belririx.WebView.MainWebView;
import com.belririx.WebView.MainWebViewChromeClient;
import com.belririx.WebView.MainWebViewClient;
import com.belririx.util.WebViewImageUploadHelper;
import com.tsengvn.typekit.TypekitContextWrapper;

public class MainWebViewActivity extends AppCompatActivity {
    /**
     * Request codes for the two chooser paths: 1 for the single-Uri callback and 2 for the
     * Lollipop multi-Uri callback.
     */
    public static final int FILECHOOSER_RESULTCODE = 1;
    public static final int FILECHOOSER_LOLLIPOP_REQ_CODE = 2;
    public static ValueCallback<Uri> mUploadMessage;
    public static ValueCallback<Uri[]> filePathCallbackLollipop;
    /**
     * Read when a Lollipop chooser returns OK with no intent, a case that is treated as a camera
     * capture saved at this path.
     */
    public static String CameraPhotoPath;

    MainWebView WebView_Main;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context so that Typekit fonts apply to this activity's views.
        super.attachBaseContext(TypekitContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainwebview);

        // Both extras are required, because a missing Title or Url makes the equals and length
        // calls below fail.
        final String Title = getIntent().getExtras().getString("Title");
        final String Url = getIntent().getExtras().getString("Url");

        // finish() does not end onCreate, so for these URLs the view setup and loadUrl below still
        // run before the activity closes.
        if(Url.equals("http://m.shop.example/mobile/item/item_packDelivery.php")){
            MainWebViewActivity.this.finish();
            // The Handler posts to the current thread's looper, and the tab change runs on the
            // static MainFragment.MainFragment_2 300 ms later.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    MainFragment.MainFragment_2.SelectTabSet(2);
                }
            }, 300L);
        }else if(Url.equals(DB.Share_Main_Shingi)){
            MainWebViewActivity.this.finish();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    MainFragment.MainFragment_2.SelectTabSet(8);
                }
            }, 300L);
        }else if(Url.equals(DB.Share_Main_Oversea)){
            MainWebViewActivity.this.finish();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    MainFragment.MainFragment_2.SelectTabSet(7);
                }
            }, 300L);
        }

        ImageView BtnClose = (ImageView) findViewById(R.id.btn_close);
        BtnClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        final TextView TextView_Title = (TextView) findViewById(R.id.TextView_Title);
        // An empty title hides the title view, and the text is set anyway.
        if(Title.length() == 0) TextView_Title.setVisibility(View.GONE);
        TextView_Title.setText(Title);

        final RelativeLayout Layout_Loading = (RelativeLayout) findViewById(R.id.Layout_Loading);

        WebView_Main = (MainWebView) findViewById(R.id.WebView_Main);
        WebView_Main.setWebViewClient(new MainWebViewClient(this));

        // These four support pages use MainWebViewChromeClient, and all other URLs use a plain
        // WebChromeClient. Both show the loading overlay until progress reaches 100.
        if(Url.equals("http://m.shop.example/mobile/cs/cs_supportList.php") || Url.equals("http://m.shop.example/mobile/cs/cs_main.php") || Url.equals("http://m.shop.example/mobile/myPage/support/my_supportWrite.php?mode=sendreport&section=ERROR")
        || Url.equals("http://m.shop.example/mobile/member/mem_formAuthCompany.php")){
            WebView_Main.setWebChromeClient(new MainWebViewChromeClient(this){
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    if (newProgress != 100){
                        Layout_Loading.setVisibility(View.VISIBLE);
                    }else{
                        Layout_Loading.setVisibility(View.GONE);
                    }
                }
            });
        }else{
            WebView_Main.setWebChromeClient(new WebChromeClient(){
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    if (newProgress != 100){
                        Layout_Loading.setVisibility(View.VISIBLE);
                    }else{
                        Layout_Loading.setVisibility(View.GONE);
                    }
                }
            });
        }

        // JavaScript is enabled before loadUrl, so the first page already runs with it.
        WebView_Main.getSettings().setJavaScriptEnabled(true);
        WebView_Main.loadUrl(Url);
    }

    @Override
    public void onBackPressed() {
        // Back walks the web view's history first and leaves the activity only when there is no
        // history left.
        if(WebView_Main.canGoBack()){
            WebView_Main.goBack();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Turns off the exit animation for every finish, including the close button and the tab
        // shortcuts.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent){
        // A cancelled or data-less result passes null, which tells the page that no file was
        // picked. Clearing the callback afterwards prevents a second answer.
        if(requestCode==FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage) return;
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
            if(resultCode==Activity.RESULT_OK) {

                switch (requestCode) {
                    case 3001: // image chosen for the upload helper
                        Uri selectedImageUri = (((intent == null) || (resultCode != Activity.RESULT_OK)) ? null : intent.getData());
                        WebViewImageUploadHelper.getInstance(MainWebViewActivity.this, WebView_Main).updateContent(selectedImageUri);
                        break;

                    case 4001: // photo captured for the upload helper
                        WebViewImageUploadHelper.getInstance(MainWebViewActivity.this, WebView_Main).updateContent();
                        break;
                }
            }
        }else if (requestCode == FILECHOOSER_LOLLIPOP_REQ_CODE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // With no pending callback there is nothing to answer, so the result goes to the
            // default handling.
            if (filePathCallbackLollipop == null) {
                super.onActivityResult(requestCode, resultCode, intent);
                return;
            }
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK) {
                // An OK result with no intent counts as a camera shot and is answered with
                // CameraPhotoPath if it is set. Otherwise the picked item's data string is used. A
                // cancel leaves results null.
                if (intent == null) {
                    if (CameraPhotoPath != null) {
                        results = new Uri[]{Uri.parse(CameraPhotoPath)};
                    }
                } else {
                    String dataString = intent.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }
            System.out.println("results - " + results);
            // Nulling the static after answering lets the next chooser store a fresh callback and
            // stops this one from being answered twice.
            filePathCallbackLollipop.onReceiveValue(results);
            filePathCallbackLollipop = null;
        }
    }

}
