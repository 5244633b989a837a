/*
 * Shows a single web page with a back button and a loading overlay that tracks page progress; the
 * structure matches the three-tab page, minus the tabs.
 */
package com.belririx.MainTabFragment.My.Emoney;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belririx.R;
import com.belririx.WebView.MainWebView;
import com.belririx.WebView.MainWebViewClient;

public class PointFragment extends Fragment {

    /**
     * Set in onCreateView before initUI, which needs it to find the views.
     */
    private View rootView;

    public static PointFragment newInstance() {
        Bundle args = new Bundle();
        PointFragment fragment = new PointFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_point, container, false);

        initUI();

        return rootView;
    }

    private void initUI() {

        ImageView backButton = (ImageView) rootView.findViewById(R.id.Btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });

        // Final so the chrome client can hide or show it from its callback.
        final RelativeLayout  Layout_WebViewLoading = (RelativeLayout) rootView.findViewById(R.id.Layout_WebViewLoading);

        MainWebView WebView_Point = (MainWebView) rootView.findViewById(R.id.WebView_Point);
        WebView_Point.setWebViewClient(new MainWebViewClient(getActivity()));
        WebView_Point.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The overlay stays visible for any progress below 100 and is hidden once the page
                // reports 100.
                if (newProgress != 100) {
                    Layout_WebViewLoading.setVisibility(View.VISIBLE);
                } else {
                    Layout_WebViewLoading.setVisibility(View.GONE);
                }
            }
        });
        // Scripts are enabled before the page is requested so it loads with them active.
        WebView_Point.getSettings().setJavaScriptEnabled(true);
        WebView_Point.loadUrl("http://m.shop.example/mobile/myPage/point/point_list.php");
    }
}
