/*
 * Builds a management screen: a back button, five buttons that each open a fixed web page with a
 * title in MainWebViewActivity, and content that fills once a background load finishes. The load
 * runs as an AsyncTask. onPreExecute clears the shared Var lists on the main thread,
 * doInBackground calls EctParser.getMyManager for "sell" and then "item", and onPostExecute builds
 * two two-column grids plus an auto-scrolling banner from the Var lists. onDestroyView cancels any
 * task still running.
 */
package com.belririx.MainTabFragment.My.SellManage;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.belririx.DB.Var;
import com.belririx.MainTabFragment.My.BuyManage.BuyManageAdapter;
import com.belririx.MainWebViewActivity;
import com.belririx.Parsing.EctParser;
import com.belririx.R;

public class SellManageFragment extends Fragment {

    private View rootView;
    RequestManager mGlideRequestManager;
    /**
     * Holds the running load so onDestroyView can cancel it; it is null when no task is pending.
     */
    private mAsyncTask loadTask;


    //맨 위 이미지
    AutoScrollViewPager ViewPager_TopBanner;


    public static SellManageFragment newInstance() {
        Bundle args = new Bundle();
        SellManageFragment fragment = new SellManageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sellmanage, container, false);

        initUI();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // cancel(true) may interrupt the background thread. After cancellation AsyncTask calls
        // onCancelled rather than onPostExecute, so the view lookups there are not run against a
        // destroyed view.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        super.onDestroyView();
    }

    private void initUI() {

        mGlideRequestManager = Glide.with(this);

        ImageView backButton = (ImageView) rootView.findViewById(R.id.Btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });

        RelativeLayout Btn_SellNotice =  (RelativeLayout) rootView.findViewById(R.id.Btn_SellNotice);
        RelativeLayout Btn_SellReport =  (RelativeLayout) rootView.findViewById(R.id.Btn_SellReport);
        RelativeLayout Btn_QnA =  (RelativeLayout) rootView.findViewById(R.id.Btn_QnA);
        RelativeLayout Btn_Cuphon01 =  (RelativeLayout) rootView.findViewById(R.id.Btn_Cuphon01);
        RelativeLayout Btn_Cuphon02 =  (RelativeLayout) rootView.findViewById(R.id.Btn_Cuphon02);

        // Each button passes a fixed URL and the title shown by MainWebViewActivity.
        Btn_SellNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewDailogSet("http://m.shop.example/mobile/notice/notice_list.php?sec=inNS", "판매자 공지사항");
            }
        });

        Btn_SellReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewDailogSet("http://m.shop.example/mobile/cleancampaign/cleancampaign_list.php?type=mySell", "권리신고 접수내역");
            }
        });

        Btn_QnA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewDailogSet("http://m.shop.example/mobile/myPage/support/my_itemSupportList.php?type=sell", "상품문의 접수내역");
            }
        });

        Btn_Cuphon01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewDailogSet("http://m.shop.example/mobile/myPage/coupon/couponList.php", "상품홍보쿠폰내역");
            }
        });

        Btn_Cuphon02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewDailogSet("http://m.shop.example/mobile/myPage/coupon/couponReg.php", "쿠폰등록");
            }
        });

        // Started after all listeners are set. Each onCreateView starts a fresh task, which clears
        // and refills the shared lists.
        loadTask = new mAsyncTask();
        loadTask.execute();
    }



    /**
     * Requires the fragment to be attached, because getActivity() is used for the transition
     * override.
     */
    public void WebViewDailogSet(String Url, String Title) {
        Intent intent = new Intent(getContext(), MainWebViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("Title", Title);
        intent.putExtra("Url", Url);
        startActivity(intent);
        getActivity().overridePendingTransition(0, 0);
    }


    class mAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Runs on the main thread before doInBackground, so the parser's results are not
            // appended to old entries from an earlier load.
            Var.BuyManagerList.clear();
            Var.SellManagerList.clear();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs off the main thread; the two calls happen in order, and the grids are built
            // only after both return.
            EctParser.getMyManager("sell");
            EctParser.getMyManager("item");
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);


            // Views are looked up here rather than in initUI, so the adapters are created only
            // once the lists have been refilled.
            RecyclerView RecyclerView_SellManage01 = (RecyclerView) rootView.findViewById(R.id.RecyclerView_SellManage);
            RecyclerView_SellManage01.setLayoutManager(new GridLayoutManager(getContext(),2));
            // The first grid uses BuyManageAdapter, while the second, below, uses
            // SellManageAdapter, which reads Var.SellManagerList for titles, counts and URLs.
            RecyclerView_SellManage01.setAdapter(new BuyManageAdapter(getContext()));
            RecyclerView_SellManage01.setNestedScrollingEnabled(false); //스크롤 부드럽게

            //내 상품 관리
            RecyclerView RecyclerView_SellManage02 = (RecyclerView) rootView.findViewById(R.id.RecyclerView_SellManage02);
            RecyclerView_SellManage02.setLayoutManager(new GridLayoutManager(getContext(),2));
            RecyclerView_SellManage02.setAdapter(new SellManageAdapter(getContext()));
            RecyclerView_SellManage02.setNestedScrollingEnabled(false); //스크롤 부드럽게


            // Debug output of the banner list's size and contents.
            System.out.println("BuyManagerBannerList - " + Var.BuyManagerBannerList.size());
            System.out.println("BuyManagerBannerList - " + Var.BuyManagerBannerList);

            // 맨 위에 배너 뷰페이저
            ViewPager_TopBanner = (AutoScrollViewPager) rootView.findViewById(R.id.ImageView_SellBanner);
            // The banner rows need URL, image and title at indices 0, 1 and 2, as
            // SellAutoScrollAdapter reads them.
            SellAutoScrollAdapter TopPagerAdapter = new SellAutoScrollAdapter(getContext(), Var.BuyManagerBannerList);
            ViewPager_TopBanner.setAdapter(TopPagerAdapter);
            // Advances the banner every 5000 ms, which is 5 seconds; auto-scroll starts only after
            // the adapter is set.
            ViewPager_TopBanner.setInterval(5000);
            ViewPager_TopBanner.startAutoScroll();


        }
    }
}
