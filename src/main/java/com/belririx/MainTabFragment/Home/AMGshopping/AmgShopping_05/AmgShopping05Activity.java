/*
 * Shows banner items from the list API in a two-column staggered grid, fetched 20 per request and
 * extended with the next page when the scroll view reaches its bottom. getShingiList requests
 * CurrentPage. Its callback appends the enabled banners of the reply to one shared list, then
 * either builds the screen through initUI on the first reply or notifies the adapter of the
 * appended range. The scroll view field stays null until initUI runs and so marks the first page.
 * isLoadingPage is set before each request and cleared in both callbacks, which keeps the scroll
 * listener from sending overlapping requests.
 */
package com.belririx.MainTabFragment.Home.AMGshopping.AmgShopping_05;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belririx.Cart.CartActivity;
import com.belririx.DB.DB;
import com.belririx.DB.RetrofitDTO.APIClient;
import com.belririx.DB.RetrofitDTO.APIInterface;
import com.belririx.DB.RetrofitDTO.getShingiList.getShingList_Item;
import com.belririx.DB.RetrofitDTO.getShingiList.getShingiList;
import com.belririx.R;
import com.belririx.ShareDialog;
import com.tsengvn.typekit.TypekitContextWrapper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AmgShopping05Activity extends AppCompatActivity {

    RequestManager mGlideRequestManager;

    /**
     * Assigned only in initUI, so null means the first page has not been displayed; onResponse
     * uses this to choose between building the screen and notifying the adapter.
     */
    NestedScrollView ScrollView_AmgShopping05;

    // 로딩
    RelativeLayout Layout_Loading;

    // 신기 리스트 리스트
    AmgShopping05Adapter AmgShopping05Adapter_Main;

    // 신기 날수 리스트 RetrofitDTO
    public getShingiList getShingiListDTO = new getShingiList();
    /**
     * Passed to the adapter by reference in initUI, so banners appended here by ShingiListDTOSort
     * reach the grid after notifyItemRangeInserted.
     */
    public ArrayList<getShingList_Item.banner> getShingiListDTO_Main = new ArrayList<>();

    // 현재 페이지
    int CurrentPage = 1;

    // 페이지 요청 진행 중 여부
    private boolean isLoadingPage = false;

    // 폰트 설정
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(TypekitContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amg_shopping05);
        mGlideRequestManager = Glide.with(this);

        // 로딩 UI
        Layout_Loading = findViewById(R.id.Layout_Loading);

        // 신기 목록 가져오기
        getShingiList();
    }

    // 신기 목록 가져오기
    public void getShingiList() {

        // 로딩 시작
        isLoadingPage = true;
        // The flag goes up before the request is queued, so a bottom-of-scroll event while it is
        // in flight cannot start another; both callbacks lower it.
        Layout_Loading.setVisibility(View.VISIBLE);

        // API 인터페이스 받아오기
        APIInterface mAPIInterface = APIClient.getClient().create(APIInterface.class);

        // API 쿼리 넣기
        mAPIInterface.getShingiList("gamseong", Integer.toString(CurrentPage), "20", "").enqueue(new Callback<getShingiList>() {
            @Override
            public void onResponse(Call<getShingiList> call, Response<getShingiList> response) {
                // The adapter's row count is taken before anything is appended, so it marks where
                // this page's rows start; when the body is null it is simply unused.
                int CurrentPosition = 0;
                if (ScrollView_AmgShopping05 != null) {
                    CurrentPosition = AmgShopping05Adapter_Main.getItemCount();
                }

                isLoadingPage = false;
                if (response.body() == null) {
                    // An empty reply rolls the page counter back, so the next bottom scroll
                    // retries that page, but never below 1: on page 1 CurrentPage stays 1.
                    if (CurrentPage > 1) {
                        CurrentPage--;
                    }
                    Layout_Loading.setVisibility(View.GONE);
                    return;
                }
                getShingiListDTO = new getShingiList();
                // The latest reply replaces the previous one, and its header's page count is what
                // the scroll listener checks against CurrentPage.
                getShingiListDTO = response.body();
                // Appends to the list the adapter already holds, before initUI or the notify call
                // reads it.
                ShingiListDTOSort();
                 /*
                  * bannerList에 페이지 소팅
                  * */

                if (ScrollView_AmgShopping05 == null) {
                    initUI();
                } else {

                    // Only the newly appended range is reported: with 20 rows already shown and 18
                    // enabled items in this page, rows 20 to 37 are inserted.
                    AmgShopping05Adapter_Main.notifyItemRangeInserted(CurrentPosition, getShingiListDTO_Main.size() - CurrentPosition);
                }

                // On success the overlay is hidden one second later through a Handler on the main
                // thread, while empty and failed replies hide it at once.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 로딩 종료
                        Layout_Loading.setVisibility(View.GONE);
                    }
                }, 1000);

            }

            @Override
            public void onFailure(Call<getShingiList> call, Throwable t) {
                Log.d("error", t.toString());
                call.cancel();
                isLoadingPage = false;
                // A failed request rolls the counter back like an empty reply, staying at 1 or
                // above, so the next bottom scroll retries the same page.
                if (CurrentPage > 1) {
                    CurrentPage--;
                }
                Layout_Loading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Runs once, from the first successful response: binds the title image and buttons, builds the
     * grid over the shared list and installs the bottom-of-scroll listener.
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    private void initUI() {

        // GlideRequestManager 설정
        ImageView ImageView_AmgShopping05 = findViewById(R.id.ImageView_AmgShopping05);
        mGlideRequestManager
                .load("http://img.domeggook.com/image/mobile/shingi/img_gamseongTitleBnr.png")
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(ImageView_AmgShopping05);


        // 백 버튼 설정
        ImageView btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // 장바구니 버튼 설정
        ImageView btn_cart = findViewById(R.id.btn_cart);
        btn_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AmgShopping05Activity.this, CartActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AmgShopping05Activity.this.startActivity(intent);
            }
        });

        // 메인 리스트 RecyclerView 설정

        AmgShopping05Adapter_Main = new AmgShopping05Adapter(AmgShopping05Activity.this, mGlideRequestManager, getShingiListDTO_Main);
        RecyclerView RecyclerView_AmgShopping05_Main = findViewById(R.id.RecyclerView_AmgShopping05_Main);
        // A vertical staggered grid with two spans lets cards of different heights fill two
        // columns; the adapter sizes each card from its image dimensions.
        RecyclerView_AmgShopping05_Main.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        RecyclerView_AmgShopping05_Main.setAdapter(AmgShopping05Adapter_Main);
        // With nested scrolling off, the outer NestedScrollView alone scrolls, and the whole grid
        // is laid out inside it.
        RecyclerView_AmgShopping05_Main.setNestedScrollingEnabled(false);

        // 스크롤 뷰 스크롤 이벤트 확인
        ScrollView_AmgShopping05 = findViewById(R.id.ScrollView_AmgShopping05);
        ScrollView_AmgShopping05.getViewTreeObserver()
                .addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                        int scrollY = ScrollView_AmgShopping05.getScrollY();

                        // The child's bottom minus the viewport height is the largest reachable
                        // scrollY: a child ending at 4000 px in a 1500 px view gives 2500, and the
                        // check below passes only when scrollY equals exactly 2500.
                        int getMeasuredHeight = ScrollView_AmgShopping05.getChildAt(0).getBottom();
                        int ScrollViewHeight = ScrollView_AmgShopping05.getHeight();

                        // A load starts only when the content is taller than the view, the view
                        // sits exactly at its bottom and no page request is pending.
                        int ScrollPosition = getMeasuredHeight - ScrollViewHeight;

                        // 스크롤이 최하단인 경우
                        if (ScrollPosition > 0 && ScrollPosition == scrollY && !isLoadingPage) {
                            // 다음 페이지가 있는지 확인
                            if (Integer.parseInt(getShingiListDTO.getResult().getHeader().getNumberOfPages()) > CurrentPage) {
                                // The counter is advanced before the call because getShingiList
                                // builds its query from CurrentPage; the page count is parsed from
                                // the latest reply's header string each time.
                                CurrentPage++;
                                // 다음 페이지 접속
                                getShingiList();
                            }
                        }
                    }
                });

        // 공유하기 SNS 버튼 설정
        findViewById(R.id.btn_wrap1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareDialog cdd = new ShareDialog(AmgShopping05Activity.this, DB.Share_Main_Shingi_05);
                cdd.show();
                // The window size is set after show(), so the share dialog spans the screen width
                // and wraps its content height.
                cdd.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });

        // 페이지 최상단 이동 버튼
        findViewById(R.id.btn_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flinging at zero velocity replaces any fling still running, so leftover momentum
                // does not carry the view away from the top after the jump.
                ScrollView_AmgShopping05.fling(0);
                ScrollView_AmgShopping05.scrollTo(0, 0);
            }
        });

    }

    // 사용 가능 Item 소팅 함수
    private void ShingiListDTOSort() {
        // Appends, in reply order, only the banners whose itemInfo enable value is the string
        // "true"; a page of 20 with 2 disabled items adds 18 rows.
        for (int i = 0; i < getShingiListDTO.getResult().getResultData().bannerList.size(); i++) {
            if (getShingiListDTO.getResult().getResultData().bannerList.get(i).getItemInfo().getEnable().equals("true")) {
                /*
                 *  i번째 itemInfoKey의 Enable 값이 true면
                 *  리스트에 넣어준다.
                 * */
                getShingiListDTO_Main.add(getShingiListDTO.getResult().getResultData().bannerList.get(i));
            }
        }
    }
}
