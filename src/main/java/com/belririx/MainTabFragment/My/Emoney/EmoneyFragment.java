/*
 * Hosts a set of web pages inside a single fragment and lets the user switch between three of them
 * with tab-like buttons. Inflation in onCreateView hands rootView to initUI, which wires the back
 * button, the web view and the tab listeners. While a page loads, a chrome client keeps a loading
 * overlay visible until progress reaches 100. Each tab click recolours all three tab labels and
 * underlines so only the clicked one uses PD_G1, then loads that tab's page into the same web
 * view.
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
import android.widget.TextView;

import com.belririx.R;
import com.belririx.WebView.MainWebView;
import com.belririx.WebView.MainWebViewClient;

public class EmoneyFragment extends Fragment {

    /**
     * Assigned in onCreateView before initUI runs; initUI looks up every view through it, so it
     * must not be called before inflation.
     */
    private View rootView;

    /**
     * The empty Bundle means getArguments() returns a bundle rather than null for fragments
     * created here.
     */
    public static EmoneyFragment newInstance() {
        Bundle args = new Bundle();
        EmoneyFragment fragment = new EmoneyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_emoney, container, false);

        initUI();

        return rootView;
    }

    private void initUI() {

        ImageView backButton = (ImageView) rootView.findViewById(R.id.Btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the previous screen only when this fragment was shown through a
                // transaction added to the back stack.
                getFragmentManager().popBackStack();
            }
        });

        // Declared final so the anonymous chrome client below can capture it.
        final RelativeLayout  Layout_WebViewLoading = (RelativeLayout) rootView.findViewById(R.id.Layout_WebViewLoading);

        final MainWebView WebView_Emoney = (MainWebView) rootView.findViewById(R.id.WebView_Emoney);
        WebView_Emoney.setWebViewClient(new MainWebViewClient(getActivity()));
        WebView_Emoney.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100, and any value short of 100 keeps the overlay shown
                // (for example 40 shows it and 100 hides it). Because every tab click calls
                // loadUrl again, progress restarts and the overlay reappears for each switch.
                if (newProgress != 100) {
                    Layout_WebViewLoading.setVisibility(View.VISIBLE);
                } else {
                    Layout_WebViewLoading.setVisibility(View.GONE);
                }
            }
        });
        // Set before the first loadUrl so the initial page already runs with scripts enabled.
        WebView_Emoney.getSettings().setJavaScriptEnabled(true);
        // Loads the same page that Btn_01 reloads, so the first tab's content is what appears on
        // open.
        WebView_Emoney.loadUrl("http://m.shop.example/mobile/myPage/emoney/emoney_use.php");


        RelativeLayout Btn_01 = (RelativeLayout) rootView.findViewById(R.id.Btn_01);
        RelativeLayout Btn_02 = (RelativeLayout) rootView.findViewById(R.id.Btn_02);
        RelativeLayout Btn_03 = (RelativeLayout) rootView.findViewById(R.id.Btn_03);

        final TextView Btn_Txt01 = (TextView) rootView.findViewById(R.id.Btn_Txt01);
        final TextView Btn_Txt02 = (TextView) rootView.findViewById(R.id.Btn_Txt02);
        final TextView Btn_Txt03 = (TextView) rootView.findViewById(R.id.Btn_Txt03);

        final View Btn_Line01 = rootView.findViewById(R.id.Btn_Line01);
        final View Btn_Line02 = rootView.findViewById(R.id.Btn_Line02);
        final View Btn_Line03 = rootView.findViewById(R.id.Btn_Line03);

        // All three listeners follow one pattern: the clicked tab's text and line get PD_G1 and
        // the other two get PD_G2. Adding or removing a tab means updating every listener to keep
        // exactly one tab marked.
        Btn_01.setOnClickListener(new View.OnClickListener() { //이머니 사용내역
            @Override
            public void onClick(View v) {
                Btn_Txt01.setTextColor(getResources().getColor(R.color.PD_G1));
                Btn_Txt02.setTextColor(getResources().getColor(R.color.PD_G2));
                Btn_Txt03.setTextColor(getResources().getColor(R.color.PD_G2));

                Btn_Line01.setBackgroundColor(getResources().getColor(R.color.PD_G1));
                Btn_Line02.setBackgroundColor(getResources().getColor(R.color.PD_G2));
                Btn_Line03.setBackgroundColor(getResources().getColor(R.color.PD_G2));

                WebView_Emoney.loadUrl("http://m.shop.example/mobile/myPage/emoney/emoney_use.php");
            }
        });
        Btn_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Btn_Txt01.setTextColor(getResources().getColor(R.color.PD_G2));
                Btn_Txt02.setTextColor(getResources().getColor(R.color.PD_G1));
                Btn_Txt03.setTextColor(getResources().getColor(R.color.PD_G2));

                Btn_Line01.setBackgroundColor(getResources().getColor(R.color.PD_G2));
                Btn_Line02.setBackgroundColor(getResources().getColor(R.color.PD_G1));
                Btn_Line03.setBackgroundColor(getResources().getColor(R.color.PD_G2));

                // Same pattern with the second tab marked.
                WebView_Emoney.loadUrl("http://m.shop.example/mobile/myPage/emoney/emoney_in.php");
            }
        });
        Btn_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Btn_Txt01.setTextColor(getResources().getColor(R.color.PD_G2));
                Btn_Txt02.setTextColor(getResources().getColor(R.color.PD_G2));
                Btn_Txt03.setTextColor(getResources().getColor(R.color.PD_G1));

                Btn_Line01.setBackgroundColor(getResources().getColor(R.color.PD_G2));
                Btn_Line02.setBackgroundColor(getResources().getColor(R.color.PD_G2));
                Btn_Line03.setBackgroundColor(getResources().getColor(R.color.PD_G1));


                // Same pattern with the third tab marked.
                WebView_Emoney.loadUrl("http://m.shop.example/mobile/myPage/emoney/emoney_out.php");
            }
        });
    }
}
