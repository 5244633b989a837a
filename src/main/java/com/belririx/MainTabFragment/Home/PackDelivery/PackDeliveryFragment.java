/*
 * Builds the pack-delivery page: a header image and a two-column grid of items, both taken from
 * the global DB.getPackDeliveryDTO. Each view creation goes through NetworkFail, which calls
 * initUI only when cached data exists and a connection is present, and otherwise shows a blocking
 * dialog. Pull-to-refresh fetches fresh data, drops empty items, stores the result globally, then
 * detaches and reattaches the fragment so the whole view is rebuilt. PreloadCehck and
 * PreloadCehck_Finish let setUserVisibleHint and initUI set the grid adapter in whichever order
 * they arrive.
 */
package com.belririx.MainTabFragment.Home.PackDelivery;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belririx.DB.DB;
import com.belririx.DB.RetrofitDTO.APIClient;
import com.belririx.DB.RetrofitDTO.APIInterface;
import com.belririx.DB.RetrofitDTO.getPackDelivery.getPackDelivery;
import com.belririx.DB.Var;
import com.belririx.MainActivity;
import com.belririx.MainTabFragment.Home.MainFragment;
import com.belririx.R;
import com.belririx.util.getWhatKindOfNetwork;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PackDeliveryFragment extends Fragment {
    public static boolean PackStartCheck = true;

    private View rootView;
    RequestManager mGlideRequestManager;
    RecyclerView RecyclerView_PackDelivery;

    /**
     * Starts false and is set true by whichever of setUserVisibleHint(true) or initUI runs first.
     * The second of the two then sets the adapter.
     */
    boolean PreloadCehck = false;
    /**
     * Set once the visibility path has supplied the adapter. After that, later visibility changes
     * do not rebuild it.
     */
    boolean PreloadCehck_Finish = false;
    SwipeRefreshLayout SwipeLayout_Pack;

    public static PackDeliveryFragment newInstance() {
        Bundle args = new Bundle();

        PackDeliveryFragment fragment = new PackDeliveryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void NetworkFail(){
        // Without a cached result there is nothing to build the page from, so only the restart
        // dialog is offered.
        if(DB.getPackDeliveryDTO.getResult() != null && DB.getPackDeliveryDTO.getResult().getResultData() != null){
            // The helper's "NON" result is treated as no connection. Any other value goes straight
            // to initUI.
            if(getWhatKindOfNetwork.getWhatKindOfNetwork(getContext()).equals("NON")){
                new AlertDialog.Builder(getContext())
                        .setCancelable(false)
                        .setMessage("연결이 원활하지 않습니다.\n네트워크 연결 확인 후 다시 시도해주세요.")
                        .setPositiveButton("새로고침", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface di, int which) {
                                // The connection is checked again. If it is still absent, a fresh
                                // dialog is shown by calling NetworkFail again.
                                if(!getWhatKindOfNetwork.getWhatKindOfNetwork(getContext()).equals("NON")){
                                    initUI();
                                }else{
                                    NetworkFail();
                                }
                                di.dismiss();
                            }
                        })
                        .setNeutralButton("모바일웹 가기", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Opens Var.ShareUrl in an external viewer instead of the app
                                // page.
                                Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(Var.ShareUrl));
                                startActivity(it);
                            }
                        })
                        .setNegativeButton("아니오", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog cannot be cancelled, so this button ends the whole
                                // process.
                                System.exit(0);
                            }
                        })
                        .show();
            }else{
                initUI();
            }
        }else{
            new AlertDialog.Builder(getContext())
                    .setCancelable(false)
                    .setMessage("예상치 못한 오류가 발생하였습니다\n앱을 재시작 해주세요")
                    .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int which) {
                            System.exit(0);
                            di.dismiss();
                        }
                    })
                    .show();
        }
    }


    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Traced: if shown before the view exists, PreloadCehck is set here and initUI later sets
        // the adapter. If initUI already ran while the page was off screen, this branch sets the
        // adapter the first time the page becomes visible.
        if (isVisibleToUser) {
            // 현재 가상머신에 로드된 프래그먼트만 setUserVisibleHint() 메소드가 실행
            System.out.println("PreloadCehck 1 - " + PreloadCehck);

            // PreloadCehck_Finish - 초기 로딩장애 관련
            // PreloadCehck - 프리로딩 방지를 위한구분값
            if(!PreloadCehck || PreloadCehck_Finish){
                PreloadCehck = true;
            }else{
                RecyclerView_PackDelivery.setAdapter(new PackDeliveryAdapter(getContext(), mGlideRequestManager, DB.getPackDeliveryDTO.getResult().getResultData().itemList));
                PreloadCehck_Finish = true;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_packdelivery, container, false);
        // Ties image loads to this fragment's lifecycle.
        mGlideRequestManager = Glide.with(this);

        // initUI runs from here only on the success branch, so the views are wired only when data
        // exists.
        NetworkFail();

        return rootView;
    }

    // 팩배송 정보 가져오기
    public void getPackDelivery(){
        // Hidden again at the end of initUI, which runs after the fragment is re-attached, or on a
        // failure.
        MainActivity.Layout_Loading.setVisibility(View.VISIBLE);

        // A fresh service proxy is created on every refresh.
        APIInterface apiService = APIClient.getClient().create(APIInterface.class);

        Call<getPackDelivery> call = apiService.getPackDelivery();
        call.enqueue(new Callback<getPackDelivery>() {
            @Override
            public void onResponse(Call<getPackDelivery> call, Response<getPackDelivery> response) {
                // An error status has no body, and a fragment that was left has no manager to
                // rebuild it: both end the refresh as a failure does, keeping the shown data.
                if (response.body() == null || !isAdded()) {
                    // The fragment's own onFailure is reused, so both cases share one cleanup
                    // path.
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                DB.getPackDeliveryDTO = new getPackDelivery();
                DB.getPackDeliveryDTO = response.body();

                // 강제 예외처리
                // 배송방이 비어있으면 0 리턴함
                for (int i=DB.getPackDeliveryDTO.getResult().getResultData().itemList.size() - 1; i>=0; --i){
                    if(DB.getPackDeliveryDTO.getResult().getResultData().itemList.get(i).domeCnt.equals("0")){
                        DB.getPackDeliveryDTO.getResult().getResultData().itemList.remove(i);
                    }
                }

                // Reattaching destroys and recreates the view, running onCreateView, then
                // NetworkFail, then initUI on the new data. The allowing-state-loss commit does
                // not throw if the activity state was already saved.
                getFragmentManager().beginTransaction().detach(PackDeliveryFragment.this).attach(PackDeliveryFragment.this).commitAllowingStateLoss();

                SwipeLayout_Pack.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<getPackDelivery> call, Throwable t) {
                // Log error here since request failed
                Log.d("error", t.toString());
                call.cancel();
                // The refresh ends here too: the spinner and the overlay go, and the page keeps its data.
                SwipeLayout_Pack.setRefreshing(false);
                MainActivity.Layout_Loading.setVisibility(View.GONE);
                // getContext is null once the fragment is detached, so the toast is shown only
                // while it is attached.
                if (isAdded()) Toast.makeText(getContext(), "연결이 원활하지 않습니다.\n네트워크 연결 확인 후 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Precondition: rootView is inflated and DB.getPackDeliveryDTO has a result, which NetworkFail
     * checks before calling this.
     */
    private void initUI() {
        SwipeLayout_Pack = rootView.findViewById(R.id.SwipeLayout_Pack);
        SwipeLayout_Pack.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPackDelivery();
            }
        });

        System.out.println("PreloadCehck 4 - " + PreloadCehck);
        PackStartCheck = false;

        NestedScrollView ScrollView_PackDelivery = rootView.findViewById(R.id.ScrollView_PackDelivery);
        // The scroll view is published to MainFragment.CurrentScrollView only while
        // MainFragment.FragmentCehck equals 3.
        ScrollView_PackDelivery.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if(MainFragment.FragmentCehck == 3){
                    ScrollView_PackDelivery.getScrollY();
                    MainFragment.CurrentScrollView = ScrollView_PackDelivery;
                }
            }
        });

        ImageView ImageView_Title = rootView.findViewById(R.id.ImageView_PackDelivery);
        // 배송방 슬로건 이미지
        if (DB.getPackDeliveryDTO.getResult().getHeader() != null) {
            mGlideRequestManager
                    .load(DB.getPackDeliveryDTO.getResult().getHeader().getImgUrl())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .override(Var.DisplayWidth/2, Var.DisplayWidth/2)
                    .into(ImageView_Title);
        }

        RecyclerView_PackDelivery = rootView.findViewById(R.id.RecyclerView_PackDelivery);

        // 2열 그리드 레이아웃 매니저 설정
        RecyclerView_PackDelivery.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Lets the outer NestedScrollView scroll the grid together with the header, rather than
        // the grid scrolling on its own.
        RecyclerView_PackDelivery.setNestedScrollingEnabled(false);

        // Skipped on the first run while the page was not yet visible. setUserVisibleHint then
        // sets the adapter. On reattach after a refresh the flag is already true, so the new list
        // is bound here.
        if (PreloadCehck) {
            RecyclerView_PackDelivery.setAdapter(new PackDeliveryAdapter(getContext(),
                    mGlideRequestManager, DB.getPackDeliveryDTO.getResult().getResultData().itemList));
        }
        PreloadCehck = true;

        // Ends the loading overlay that getPackDelivery shows.
        MainActivity.Layout_Loading.setVisibility(View.GONE);
    }
}
