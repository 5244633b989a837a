package com.belririx.Cart;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebChromeClient;

import com.belririx.DB.DB;
import com.belririx.R;
import com.belririx.WebView.MainWebView;
import com.belririx.WebView.MainWebViewClient;
import com.tsengvn.typekit.TypekitContextWrapper;

/**
 * Shows the shop's order form page for the cart numbers in the "OrderNo" extra (one number, or
 * several joined with commas). OrderActivity_2 is the open order screen, or null: AuthActivity
 * closes it or reloads the form after a membership check.
 */
public class OrderActivity extends AppCompatActivity {
    public static OrderActivity OrderActivity_2;

    MainWebView WebView_Order;
    String OrderNo;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(TypekitContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        OrderActivity_2 = this;

        OrderNo = getIntent().getStringExtra("OrderNo");

        WebView_Order = (MainWebView) findViewById(R.id.WebView_Order);
        WebView_Order.setWebViewClient(new MainWebViewClient(this));
        // A plain chrome client, so the form's JavaScript alerts are shown.
        WebView_Order.setWebChromeClient(new WebChromeClient());
        WebView_Order.loadUrl(DB.OrderFormUrl + OrderNo);
    }

    /**
     * Loads the order form again, e.g. after the member's grade has changed.
     */
    public void Reload() {
        WebView_Order.loadUrl(DB.OrderFormUrl + OrderNo);
    }

    @Override
    public void onBackPressed() {
        if (WebView_Order.canGoBack()) {
            WebView_Order.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (OrderActivity_2 == this) OrderActivity_2 = null;
    }
}
