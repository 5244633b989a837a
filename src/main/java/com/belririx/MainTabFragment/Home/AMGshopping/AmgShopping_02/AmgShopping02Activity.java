/*
 * Shows the story list as a two-column banner grid, loaded twenty per page as the user scrolls to
 * the bottom. onCreate resets the static banner list and asks for page 1. Each response replaces
 * the static getShingiListDTO and appends its enabled banners. It then builds the screen with
 * initUI on the first page or notifies the adapter of the new rows on later ones. isLoading keeps
 * a second request from starting while one is pending, and a request that fails after the screen
 * is built steps CurrentPage back.
 */
package com.belririx.MainTabFragment.Home.AMGshopping.AmgShopping_02;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import retrofit2.Response;

public class AmgShopping02Activity extends AppCompatActivity
{
    /**
     * Static and replaced by each response body; the scroll listener reads its page count.
     */
    public static getShingiList getShingiListDTO = new getShingiList();
    /**
     * Holds the enabled banners of all loaded pages. It is shared with the adapter, so appending
     * here shows new items, and static, so the popup reads a banner by the adapter position.
     */
    public static ArrayList<getShingList_Item.banner>  getShingiListDTO_Banner = new ArrayList<getShingList_Item.banner>();
    /**
     * 1-based number of the last requested page. It grows before each further request and steps
     * back on failure once the screen is built.
     */
    int CurrentPage = 1;
    /**
     * True from the start of a request until its response or failure arrives; the scroll listener
     * checks it so that only one page request runs at a time.
     */
    boolean isLoading = false;
    /**
     * Null until the first page has loaded; the response and failure handlers use it to tell the
     * first load from later ones.
     */
    NestedScrollView ScrollView_AmgShopping02;
    AmgShopping02Adapter AmgShopping02Adapter;
    RequestManager mGlideRequestManager;
    RelativeLayout Layout_Loading;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext( TypekitContextWrapper.wrap(newBase) );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amg_shopping02);
        mGlideRequestManager = Glide.with(this);
        Layout_Loading = (RelativeLayout)findViewById(R.id.Layout_Loading);
        // Each launch starts from a new, empty static list, so banners from an earlier visit do
        // not carry over.
        getShingiListDTO_Banner = new ArrayList<getShingList_Item.banner>();

        getShingiList();
    }

    public void getShingiList()
    {
        // Hidden again when the call completes, whether it succeeds or fails.
        Layout_Loading.setVisibility(View.VISIBLE);
        isLoading = true;

        APIInterface apiService = APIClient.getClient().create(APIInterface.class);
        // Requests page CurrentPage of the story list, 20 entries per page; the last argument is
        // sent empty.
        final Call<getShingiList> call = apiService.getShingiList("story", Integer.toString( CurrentPage),"20","");

        call.enqueue(new retrofit2.Callback<getShingiList>()
        {
            @Override
            public void onResponse(Call<getShingiList> call, Response<getShingiList> response)
            {

                // Item count read before the list grows. Example: 20 rows are shown and 12 new
                // enabled banners arrive, giving notifyItemRangeInserted(20, 12).
                int starting = 0;
                if( AmgShopping02Activity.this.ScrollView_AmgShopping02 != null )
                {
                    starting =  AmgShopping02Adapter.getItemCount();
                }

                isLoading = false;
                if( response.body() == null )
                {
                    // The page is stepped back only once the screen exists. A failed first load
                    // leaves CurrentPage at 1, and initUI does not run.
                    if( AmgShopping02Activity.this.ScrollView_AmgShopping02 != null )
                        CurrentPage--;
                    Layout_Loading.setVisibility(View.GONE);
                    return;
                }

                getShingiListDTO = new getShingiList();
                getShingiListDTO = response.body();
                // Appends the enabled banners to the static list the adapter reads; this must
                // happen before initUI or the notify call.
                ShingiListDTOSort();

                // The first successful page builds the screen; later pages only append rows.
                if( AmgShopping02Activity.this.ScrollView_AmgShopping02 == null)
                    initUI();
                else
                    AmgShopping02Adapter.notifyItemRangeInserted(starting, getShingiListDTO_Banner.size() - starting );

                Layout_Loading.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<getShingiList> call, Throwable t)
            {
                Log.d("error", t.toString());
                call.cancel();
                // Same recovery as a null body: clear the flag, step the page back only once the
                // screen is built, and hide the loader.
                isLoading = false;
                if( AmgShopping02Activity.this.ScrollView_AmgShopping02 != null )
                    CurrentPage--;
                Layout_Loading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Runs once, after the first page: it loads the story title banner, wires the buttons, binds
     * the grid to the static banner list and starts watching the scroll position for paging.
     */
    private void initUI()
    {
        ImageView ImageView_AmgShopping02 = (ImageView)findViewById(R.id.ImageView_AmgShopping02);
        mGlideRequestManager.load("http://img.shop.example/image/mobile/shingi/img_storyTitleBnr.png").diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ImageView_AmgShopping02);

        ImageView btn_back = (ImageView) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ImageView btn_cart = (ImageView) findViewById(R.id.btn_cart);
        btn_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AmgShopping02Activity.this, CartActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        // Built on the static list itself, so appends in ShingiListDTOSort reach the adapter.
        AmgShopping02Adapter = new AmgShopping02Adapter(AmgShopping02Activity.this, mGlideRequestManager, getShingiListDTO_Banner);
        RecyclerView RecyclerView_AmgShopping02 = (RecyclerView)findViewById(R.id.RecyclerView_AmgShopping02);
        // With nested scrolling off, the outer NestedScrollView does all the scrolling, so its
        // position drives paging.
        RecyclerView_AmgShopping02.setNestedScrollingEnabled(false);
        RecyclerView_AmgShopping02.setLayoutManager(new GridLayoutManager(this, 2));
        RecyclerView_AmgShopping02.setAdapter( AmgShopping02Adapter );

        ScrollView_AmgShopping02 = (NestedScrollView)findViewById(R.id.ScrollView_AmgShopping02);
        ScrollView_AmgShopping02.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener()
        {
            public void onScrollChanged()
            {
                int scrollY = ScrollView_AmgShopping02.getScrollY();
                // diff is the largest reachable scrollY. Example: a content bottom of 2600 px in a
                // 1800 px view gives diff 800, so a load can start only at scrollY 800.
                int ContentHeight = ScrollView_AmgShopping02.getChildAt(0).getBottom();
                int ViewHeight = ScrollView_AmgShopping02.getHeight();

                int diff = (ContentHeight - ViewHeight);

                // If the content is no taller than the view, diff is not positive and scrolling
                // requests no further page.
                if( diff > 0 )
                {
                    // Loads the next page only at the exact bottom, only while no request is
                    // pending, and only while the server reports more pages than CurrentPage.
                    if( !isLoading && diff == scrollY && Integer.parseInt( getShingiListDTO.getResult().getHeader().getNumberOfPages() ) > CurrentPage )
                    {
                        // The page is stepped before the call so the request asks for the next
                        // page; failure handlers step it back.
                        CurrentPage++;
                        getShingiList();
                    }
                }
            }
        });

        ImageView btn_share = (ImageView) findViewById(R.id.btn_share);
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the share dialog with this screen's share key and sizes its window after
                // show() so that it fills the screen width.
                ShareDialog  MyDialog = new ShareDialog(AmgShopping02Activity.this, DB.Share_Main_Shingi_02);
                MyDialog.show();
                MyDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });

        ImageView ImageButton_TopTap = (ImageView) findViewById(R.id.ImageButton_TopTap);
        ImageButton_TopTap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces any running fling before jumping to the top, so leftover momentum does
                // not pull the view away.
                ScrollView_AmgShopping02.fling(0);
                ScrollView_AmgShopping02.scrollTo(0, 0);
            }
        });

    }

    /**
     * Appends only the banners whose item info reports enable as "true", never clearing the list,
     * so pages accumulate in load order.
     */
    private void ShingiListDTOSort()
    {
        for( int i = 0; i<getShingiListDTO.getResult().getResultData().bannerList.size(); i++ )
        {
            if( getShingiListDTO.getResult().getResultData().bannerList.get(i).getItemInfo().getEnable().equals("true") )
            {
                getShingiListDTO_Banner.add( getShingiListDTO.getResult().getResultData().bannerList.get(i) );
            }
        }
    }
}
