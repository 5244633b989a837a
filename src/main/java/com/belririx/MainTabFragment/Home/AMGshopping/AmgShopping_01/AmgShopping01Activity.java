/*
 * Shows a two-column grid of enabled banners from the tenThousands list, fetched twenty per page
 * and appended as the user scrolls. onCreate requests page 1. Each successful response replaces
 * getShingiListDTO and appends its enabled banners to the list the adapter shares. On the first
 * page it then builds the screen with initUI; on later pages it tells the adapter which rows were
 * added. A scroll listener set up in initUI requests the next page once the scroll view reaches
 * its exact bottom, and failures hide the loader and undo the page step.
 */
package com.belririx.MainTabFragment.Home.AMGshopping.AmgShopping_01;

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

public class AmgShopping01Activity extends AppCompatActivity
{
    RequestManager mGlideRequestManager;
    /**
     * Replaced by each response body, so the scroll listener's page count always comes from the
     * most recently loaded page.
     */
    public getShingiList    getShingiListDTO      = new getShingiList();
    /**
     * Accumulates the enabled banners from every loaded page. The adapter is built on this same
     * list, so new items appear by appending here and then notifying the adapter.
     */
    public ArrayList<getShingList_Item.banner>  getShingiListDTO_Banner = new ArrayList<getShingList_Item.banner>();
    /**
     * 1-based number of the next page to request. It grows one step before each further request
     * and steps back if that request fails.
     */
    int CurrentPage = 1;
    /**
     * Stays null until the first successful response runs initUI; the response handler treats that
     * null as the sign that the screen is not yet built.
     */
    NestedScrollView ScrollView_AmgShopping01;
    AmgShopping01Adapter AmgShopping01Adapter;
    /**
     * Shown from the start of each request until it completes, so the scroll listener also uses
     * its visibility as the in-flight guard.
     */
    RelativeLayout Layout_Loading;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so the Typekit library can apply its fonts to the views this
        // activity inflates.
        super.attachBaseContext( TypekitContextWrapper.wrap(newBase) );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amg_shopping01);
        Layout_Loading = (RelativeLayout)findViewById(R.id.Layout_Loading);

        // One Glide manager tied to this activity's lifecycle, passed to the adapter so it is used
        // for every image load.
        mGlideRequestManager = Glide.with(this);

        // Only page 1 is loaded here; the rest of the UI is set up after that page arrives.
        getShingiList();
    }

    public void getShingiList()
    {
        // Hidden again when the call completes, whether it succeeds or fails.
        Layout_Loading.setVisibility(View.VISIBLE);

        APIInterface apiService = APIClient.getClient().create(APIInterface.class);

        // Asks for page CurrentPage of the tenThousands list, 20 entries per page; the last
        // argument is sent empty.
        final Call<getShingiList> call = apiService.getShingiList("tenThousands", Integer.toString( CurrentPage ),"20","");
        call.enqueue(new retrofit2.Callback<getShingiList>()
        {
            @Override
            public void onResponse(Call<getShingiList> call, Response<getShingiList> response)
            {
                // Retrofit gives a null body for a non-2xx status, so such a response is handled
                // like a network failure.
                if( response.body() == null )
                {
                    loadFailed();
                    return;
                }
                // Item count before appending, so only the new rows are announced. Example: 20
                // rows are shown and the new page adds 15 enabled banners, giving
                // notifyItemRangeInserted(20, 15).
                int starting = 0;
                if( AmgShopping01Activity.this.ScrollView_AmgShopping01 != null)
                {
                    starting =  AmgShopping01Adapter.getItemCount();
                }

                AmgShopping01Activity.this.getShingiListDTO = new getShingiList();
                AmgShopping01Activity.this.getShingiListDTO = response.body();
                // Must run before initUI or the notify call, because both rely on the banner list
                // already holding the new page.
                ShingiListDTOSort();

                // The first successful page builds the screen; later pages only append rows.
                if( AmgShopping01Activity.this.ScrollView_AmgShopping01 == null)
                    initUI();
                else
                    AmgShopping01Adapter.notifyItemRangeInserted(starting, AmgShopping01Adapter.getItemCount() - starting );

                Layout_Loading.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<getShingiList> call, Throwable t)
            {
                Log.d("error", t.toString());
                call.cancel();
                // Undoes the page step so that the next scroll to the bottom asks for the same
                // page again.
                loadFailed();
            }
        });
    }

    /**
     * Shared by both failure paths. Hiding the loader re-enables scroll loading, and CurrentPage
     * is stepped back only when it is above 1, so it never drops below the first page.
     */
    private void loadFailed()
    {
        Layout_Loading.setVisibility(View.GONE);
        if( CurrentPage > 1 )
            CurrentPage--;
    }

    /**
     * Runs once, after the first page: it loads the title banner, wires the buttons, binds the
     * grid to the shared banner list and starts watching the scroll position for paging.
     */
    private void initUI()
    {
        ImageView ImageView_AmgShopping01 = (ImageView)findViewById(R.id.ImageView_AmgShopping01);
        mGlideRequestManager.load("http://img.shop.example/image/mobile/shingi/img_tenThousandsTitleBnr.png").diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ImageView_AmgShopping01);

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
                Intent intent = new Intent(AmgShopping01Activity.this, CartActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        // Passes the activity's list itself, which the constructor stores as is, so later appends
        // in ShingiListDTOSort reach the adapter.
        AmgShopping01Adapter = new AmgShopping01Adapter(AmgShopping01Activity.this, mGlideRequestManager, getShingiListDTO_Banner);
        RecyclerView RecyclerView_AmgShopping01 = (RecyclerView)findViewById(R.id.RecyclerView_AmgShopping01);
        // With nested scrolling off, the outer NestedScrollView does all the scrolling, which is
        // what makes its scroll position the paging trigger.
        RecyclerView_AmgShopping01.setNestedScrollingEnabled(false);
        RecyclerView_AmgShopping01.setLayoutManager(new GridLayoutManager(this, 2));
        RecyclerView_AmgShopping01.setAdapter( AmgShopping01Adapter );
        RecyclerView_AmgShopping01.setNestedScrollingEnabled(false);

        ScrollView_AmgShopping01 = (NestedScrollView)findViewById(R.id.ScrollView_AmgShopping01);
        ScrollView_AmgShopping01.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener()
        {
            public void onScrollChanged()
            {
                int scrollY = ScrollView_AmgShopping01.getScrollY();
                // diff is the largest scrollY the view can reach. Example: a content bottom of
                // 3000 px in a 1800 px view gives diff 1200, so loading starts only when scrollY
                // is exactly 1200.
                int ContentHeight = ScrollView_AmgShopping01.getChildAt(0).getBottom();
                int ViewHeight = ScrollView_AmgShopping01.getHeight();

                int diff = (ContentHeight - ViewHeight);

                // When the content fits inside the view, diff is 0 or less, so scrolling requests
                // no further page.
                if( diff > 0 )
                {
                    // Loads more only at the exact bottom, only while no request is pending, and
                    // only while the server reports more pages than CurrentPage.
                    if( diff == scrollY && Layout_Loading.getVisibility() != View.VISIBLE && Integer.parseInt( getShingiListDTO.getResult().getHeader().getNumberOfPages() ) > CurrentPage )
                    {
                        // The page is stepped before the call so the request asks for the next
                        // page; loadFailed steps it back if that request fails.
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

                // Opens the share dialog with this screen's share key, then sizes its window after
                // show() so that it fills the screen width.
                ShareDialog  MyDialog = new ShareDialog(AmgShopping01Activity.this, DB.Share_Main_Shingi_01);
                MyDialog.show();
                MyDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });

        ImageView ImageButton_TopTap = (ImageView) findViewById(R.id.ImageButton_TopTap);
        ImageButton_TopTap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // fling(0) replaces any running fling before the jump to the top, so leftover
                // momentum does not carry the view back down.
                ScrollView_AmgShopping01.fling(0);
                ScrollView_AmgShopping01.scrollTo(0, 0);
            }
        });



    }

    /**
     * Appends to the shared list only the banners whose item info reports enable as the string
     * "true". It never clears the list, so pages accumulate in load order.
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
