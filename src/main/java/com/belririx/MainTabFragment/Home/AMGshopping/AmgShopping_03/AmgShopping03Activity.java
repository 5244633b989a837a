/*
 * Shows a paged list of banners fetched through Retrofit, loading the next page when the outer
 * scroll view reaches its bottom. Each response replaces getShingiListDTO, and ShingiListDTOSort
 * appends its enabled banners to getShingiListDTO_Banner, which is the list the adapter shows. The
 * first successful response calls initUI to build the views and the adapter. Later responses only
 * notify the adapter of the appended range. A null ScrollView_AmgShopping03 marks that the UI is
 * not built yet. IsLoading and CurrentPage together keep at most one page request running and roll
 * the page back when a request fails.
 */
package com.belririx.MainTabFragment.Home.AMGshopping.AmgShopping_03;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class AmgShopping03Activity extends AppCompatActivity {
    RelativeLayout Layout_Loading;
    AmgShopping03Adapter AmgShopping03Adapter;

    public String DateCheck = "";
    public getShingiList getShingiListDTO = new getShingiList();
    public ArrayList<getShingList_Item.banner> getShingiListDTO_Banner = new ArrayList<>();
    NestedScrollView ScrollView_AmgShopping03;

    RequestManager mGlideRequestManager;
    TextView TextView_Month_Today;
    /**
     * One-based page number sent to the API. It is incremented before each next-page request and
     * decremented again when that request fails or returns no body.
     */
    int CurrentPage = 1;
    /**
     * True while a page request is in flight.
     */
    boolean IsLoading = false;

    @Override protected void attachBaseContext(Context newBase) { super.attachBaseContext(TypekitContextWrapper.wrap(newBase)); }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amg_shopping03);

        /////GLIDE
        mGlideRequestManager = Glide.with(this);

        Layout_Loading = (RelativeLayout) findViewById(R.id.Layout_Loading);
        getShingiList();
    }

    /////API
    public void getShingiList() {
        // Set before the request is enqueued so the scroll listener cannot start a second request
        // while this one runs.
        IsLoading = true;
        Layout_Loading.setVisibility(View.VISIBLE);

        APIInterface apiService = APIClient.getClient().create(APIInterface.class);
        // Asks for 20 banners per page.
        Call<getShingiList> call = apiService.getShingiList("sellHowList", Integer.toString(CurrentPage), "20", "");
        call.enqueue(new Callback<getShingiList>() {
            @Override
            public void onResponse(Call<getShingiList> call, Response<getShingiList> response) {

                IsLoading = false;
                // The adapter count is read before the new banners are appended, so it marks where
                // the inserted range starts; with 20 shown and 15 enabled banners on the next
                // page, the range is (20, 15).
                int AdapterCount = 0;
                if(ScrollView_AmgShopping03 != null){
                    AdapterCount = AmgShopping03Adapter.getItemCount();
                }

                if (response.body() == null) {
                    // Steps the page back so the next scroll to the bottom asks for the same page
                    // again.
                    if (CurrentPage > 1) CurrentPage--;
                    Layout_Loading.setVisibility(View.GONE);
                    return;
                }

                getShingiListDTO = new getShingiList();

                // Only the banner list accumulates across pages; the header, including the page
                // count the scroll listener checks, always comes from the latest response.
                getShingiListDTO = response.body();
                ShingiListDTOSort();

                if(ScrollView_AmgShopping03 == null){
                    initUI();
                }else{
                    AmgShopping03Adapter.notifyItemRangeInserted(AdapterCount, getShingiListDTO_Banner.size() - AdapterCount);
                }

                // The loading overlay is hidden one second after the data arrives, not at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Layout_Loading.setVisibility(View.GONE);
                    }
                }, 1000);
            }

            @Override
            public void onFailure(Call<getShingiList> call, Throwable t) {
                Log.d("error", t.toString());
                call.cancel();
                IsLoading = false;
                // Same page rollback as for an empty body, so the failed page is retried on the
                // next bottom scroll.
                if (CurrentPage > 1) CurrentPage--;
                Layout_Loading.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Appends, in server order, only the banners whose item is enabled. It never clears the list,
     * so each page adds to what earlier pages loaded.
     */
    private void ShingiListDTOSort() {
        for (int index = 0; index < getShingiListDTO.getResult().getResultData().bannerList.size(); index++) {
            if (getShingiListDTO.getResult().getResultData().bannerList.get(index).getItemInfo().getEnable().equals("true")) {
                getShingiListDTO_Banner.add(getShingiListDTO.getResult().getResultData().bannerList.get(index));
            }
        }
    }

    private void initUI() {
        /////상단 배너
        ImageView ImageView_AmgShopping03 = (ImageView) findViewById(R.id.ImageView_AmgShopping03);

        mGlideRequestManager.load("http://img.shop.example/image/mobile/shingi/img_sellHowTitleBnr.png")
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(ImageView_AmgShopping03);
        /////

        /////상단
        ImageView btn_back = (ImageView) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ImageView btn_cart = (ImageView) findViewById(R.id.btn_cart);
        btn_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AmgShopping03Activity.this, CartActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        /////


        /////AmgShopping03 RecyclerView
        AmgShopping03Adapter = new AmgShopping03Adapter(this, mGlideRequestManager, getShingiListDTO_Banner);
        RecyclerView RecyclerView_AmgShopping03 = (RecyclerView) findViewById(R.id.RecyclerView_AmgShopping03);
        RecyclerView_AmgShopping03.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView_AmgShopping03.setAdapter(AmgShopping03Adapter);
        // The list scrolls with the outer NestedScrollView, whose scroll listener drives paging.
        RecyclerView_AmgShopping03.setNestedScrollingEnabled(false);


        /////월&주차 표시
        DateCheck = getShingiListDTO.getResult().getResultData().bannerList.get(0).getEtcTxt().getWeek();

        TextView_Month_Today = (TextView) findViewById(R.id.TextView_Month_Today);
        TextView_Month_Today.setText(DateCheck.substring(5, 7) + "월" + " " + DateCheck.substring(8, DateCheck.length()).replace("0", "") + "주차");
        /////


        /////스크롤 뷰와 리사이클러뷰
        ScrollView_AmgShopping03 = (NestedScrollView) findViewById(R.id.ScrollView_AmgShopping03);
        ScrollView_AmgShopping03.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int scrollY = ScrollView_AmgShopping03.getScrollY(); // For ScrollView
                // Content bottom minus viewport height is the largest possible scrollY, so
                // equality means the view sits exactly at the bottom.
                int ViewHeight = ScrollView_AmgShopping03.getChildAt(0).getBottom() - ScrollView_AmgShopping03.getHeight();

                if (ViewHeight > 0 && ViewHeight == scrollY && !IsLoading) {
                    // Requests another page only while the server's page count exceeds the current
                    // page number.
                    if (Integer.parseInt(getShingiListDTO.getResult().getHeader().getNumberOfPages()) > CurrentPage){
                        CurrentPage++;
                        getShingiList();
                    }
                }
            }
        });
        /////


        /////하단 공유 & top-스크롤
        ImageView ImageView_Share = (ImageView) findViewById(R.id.ImageView_Share);
        ImageView_Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareDialog Share_Dialog = new ShareDialog(AmgShopping03Activity.this, DB.Share_Main_Shingi_03);
                Share_Dialog.show();
                Share_Dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });

        ImageView ImageView_Top = (ImageView) findViewById(R.id.ImageView_Top);
        ImageView_Top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stopping any fling first keeps it from carrying the view away again after the
                // jump to the top.
                ScrollView_AmgShopping03.fling(0);
                ScrollView_AmgShopping03.scrollTo(0, 0);
            }
        });
        /////
    }

}
