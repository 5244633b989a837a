/*
 * Builds the shopping home tab. On view creation it first checks connectivity, and only a result
 * other than "NON" lets initUI run. initUI fills the banner URL list, loads a fixed title banner
 * and an optional first banner from the shared DB.getShingiListDTO, then attaches
 * AMGShoppingAdapter. With no network, an uncancelable dialog offers three choices: retry, open
 * Var.ShareUrl in a browser, or end the process. initUI also registers a scroll listener that
 * publishes this tab's scroll view to MainFragment.CurrentScrollView while
 * MainFragment.FragmentCehck equals 4.
 */
package com.belririx.MainTabFragment.Home.AMGshopping;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belririx.DB.DB;
import com.belririx.DB.Var;
import com.belririx.ItemDetail.ItemDetailActivity;
import com.belririx.MainTabFragment.Home.MainFragment;
import com.belririx.R;
import com.belririx.util.getWhatKindOfNetwork;

import java.util.ArrayList;

public class AMGShoppingFragment extends Fragment {
    private View rootView;
    /**
     * Static, so every instance shares it. It is true when the class loads, and initUI sets it to
     * false as its first step.
     */
    public static boolean AmgStartCheck = true;
    ArrayList<Integer> AmgSohppingDTOs = new ArrayList<Integer>();
    /**
     * Banner URLs handed to the adapter, which maps index 0..4 to the five shopping activities.
     */
    ArrayList<String> AmgSohppingDTOs_02 = new ArrayList<String>();

    RequestManager mGlideRequestManager;

    public static AMGShoppingFragment newInstance() {
        // The arguments bundle is created empty; nothing is read from it here.
        Bundle args = new Bundle();

        AMGShoppingFragment fragment = new AMGShoppingFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Gatekeeper for initUI. The dialog is not cancelable, so the user must press a button. The
     * retry button checks the network again: if connected it builds the UI, otherwise it calls
     * this method again, which shows a fresh dialog.
     */
    private void NetworkFail() {
        // Only the exact string "NON" counts as offline; any other value is treated as connected.
        if (getWhatKindOfNetwork.getWhatKindOfNetwork(getContext()).equals("NON")) {
            new AlertDialog.Builder(getContext()).setCancelable(false)
                    .setMessage("연결이 원활하지 않습니다.\n네트워크 연결 확인 후 다시 시도해주세요.")
                    .setPositiveButton("새로고침", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            if (!getWhatKindOfNetwork.getWhatKindOfNetwork(getContext()).equals("NON")) {
                                initUI();
                            } else {
                                NetworkFail();
                            }
                            // Dismisses the current dialog after handling; on a failed retry the
                            // replacement dialog has already been shown.
                            dialog.dismiss();
                        }
                    })
                    .setNeutralButton("모바일웹 가기", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(Var.ShareUrl));
                            startActivity(i);
                        }
                    })
                    .setNegativeButton("아니오", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // System.exit ends the whole process, not only this fragment.
                            System.exit(0);
                        }
                    })
                    .show();
        }else{
            initUI();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_amgshopping, container, false);
        // Glide.with(this) binds image loads to this fragment's lifecycle.
        mGlideRequestManager = Glide.with(this);
        // This call must come after rootView and mGlideRequestManager are set, because initUI
        // reads both.
        NetworkFail();
        return rootView;
    }


    private void initUI() {
        AmgStartCheck = false;
        AmgSohppingDTOs.add(R.mipmap.amg_main_01);
        AmgSohppingDTOs.add(R.mipmap.amg_main_02);
        AmgSohppingDTOs.add(R.mipmap.amg_main_03);
        AmgSohppingDTOs.add(R.mipmap.amg_main_04);
        AmgSohppingDTOs.add(R.mipmap.amg_main_05);

        // The order of these five URLs decides which banner opens which activity, since the
        // adapter branches on position.
        AmgSohppingDTOs_02.add("http://img.shop.example/image/mobile/shingi/img_mainTenThousandsBnr.png");
        AmgSohppingDTOs_02.add("http://img.shop.example/image/mobile/shingi/img_mainStoryBnr.png");
        AmgSohppingDTOs_02.add("http://img.shop.example/image/mobile/shingi/img_mainSellHowBnr.png");
        AmgSohppingDTOs_02.add("http://img.shop.example/image/mobile/shingi/img_mainSnsHotIssueBnr.png");
        AmgSohppingDTOs_02.add("http://img.shop.example/image/mobile/shingi/img_mainGamseongBnr.png");

        ImageView BannerView = (ImageView) rootView.findViewById(R.id.ImageView_BaseBnr);
        ImageView TodayBannerView = (ImageView) rootView.findViewById(R.id.ImageView_TodayBnr);

        mGlideRequestManager.load("http://203.0.113.10/image/mobile/shingi/img_mainTitleBnr.png").diskCacheStrategy(DiskCacheStrategy.SOURCE).into(BannerView);//Main 타이틀 이미지 고정
        // Each link of the chain is checked before the next is read: result, resultData, a
        // non-empty bannerList, and finally the first banner's enable value equal to the string
        // "true". If any check fails, TodayBannerView keeps the visibility set by the layout.
        if (DB.getShingiListDTO.getResult() != null && DB.getShingiListDTO.getResult().getResultData() != null && !DB.getShingiListDTO.getResult().getResultData().bannerList.isEmpty() && DB.getShingiListDTO.getResult().getResultData().bannerList.get(0).getItemInfo().getEnable().equals("true")) {

            TodayBannerView.setVisibility(View.VISIBLE);
            mGlideRequestManager.load(DB.getShingiListDTO.getResult().getResultData().bannerList.get(0).img).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(TodayBannerView);

            TodayBannerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(getContext(), ItemDetailActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // bannerList is read when the tap happens, not when the listener is set, so
                    // the item number sent is whatever entry 0 holds at that moment.
                    i.putExtra("no", DB.getShingiListDTO.getResult().getResultData().bannerList.get(0).itemNo);
                    startActivity(i);
                }
            });

        }
        final AMGShoppingAdapter adapter = new AMGShoppingAdapter(getContext(), mGlideRequestManager, AmgSohppingDTOs_02);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.RecyclerView_AmgShopping);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is turned off so the list scrolls with the outer NestedScrollView
        // rather than by itself.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

        final NestedScrollView ScrollView_AmgShopping = (NestedScrollView) rootView.findViewById(R.id.ScrollView_AmgShopping);

        // A view tree observer listener fires for scroll changes anywhere in this view tree, not
        // only in this scroll view.
        ScrollView_AmgShopping.getViewTreeObserver().addOnScrollChangedListener(
                new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                        // The scroll view is published only while FragmentCehck equals 4;
                        // otherwise scrolling leaves CurrentScrollView unchanged.
                        if (MainFragment.FragmentCehck == 4) {
                            MainFragment.CurrentScrollView = ScrollView_AmgShopping;
                        }
                    }
                });

    }
}
