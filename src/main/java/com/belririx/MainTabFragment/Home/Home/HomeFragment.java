/*
 * Builds the home tab from the ad and product data held in the static DB.getMobileMainAdvDTO.
 * onCreateView wires pull-to-refresh and then calls NetworkFail, which looks at that data and the
 * network type and either shows an exit dialog, shows a retry dialog or builds the page through
 * initUI. initUI sizes and fills the banner pagers, the swiper indicators, the pick grid, the
 * recommendation pager and the best list, and their adapters read the same static DTO. A pull
 * calls getMobileMainAdv, which replaces the DTO and detaches and reattaches the fragment, so
 * onCreateView runs again and the page is rebuilt from the new data.
 */
package com.belririx.MainTabFragment.Home.Home;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.belririx.DB.DB;
import com.belririx.DB.RetrofitDTO.APIClient;
import com.belririx.DB.RetrofitDTO.APIInterface;
import com.belririx.DB.RetrofitDTO.getMobileMainAdv.getMobileMainAdv;
import com.belririx.DB.Var;
import com.belririx.MainActivity;
import com.belririx.MainTabFragment.Home.MainFragment;
import com.belririx.R;
import com.belririx.util.CircleAnimIndicator;
import com.belririx.util.getWhatKindOfNetwork;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 메인 페이지 화면
 **/

public class HomeFragment extends Fragment {
    /**
     * Inflated in onCreateView and searched by initUI, so initUI must not run before onCreateView
     * has set it.
     */
    private View rootView;
    /**
     * Bound to this fragment with Glide.with(this), so image loads started by the adapters that
     * share it follow the fragment's lifecycle.
     */
    RequestManager mGlideRequestManager;
    /**
     * Kept as a field so the network callbacks in getMobileMainAdv can stop the refresh spinner.
     */
    SwipeRefreshLayout SwipeLayout_Home;

    /**
     * Creates the fragment with an empty arguments bundle; no parameters are passed in.
     */
    public static HomeFragment newInstance(){
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only chooses what to show and does not fetch, so it relies on DB.getMobileMainAdvDTO already
     * being set. The checks run in order: a missing result gives a dialog that can only exit, a
     * network type of "NON" gives a retry dialog, and anything else builds the page at once.
     */
    private void NetworkFail(){
        if(DB.getMobileMainAdvDTO.getResult() == null){
            new AlertDialog.Builder(getContext())
                .setCancelable(false)
                .setMessage("예상치 못한 오류가 발생하였습니다\n앱을 재시작 해주세요")
                .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Ends the process, since the page cannot be built without a result.
                        System.exit(0);
                        dialogInterface.dismiss();
                    }
                })
                .show();
        } else if (getWhatKindOfNetwork.getWhatKindOfNetwork(getContext()).equals("NON")){
            new AlertDialog.Builder(getContext())
                .setCancelable(false)
                .setMessage("연결이 원활하지 않습니다.\n네트워크 연결 확인 후 다시 시도해주세요.")
                .setPositiveButton("새로고침", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Re-reads the network type at tap time; if it is still "NON", the
                        // recursive call opens a fresh dialog. On recovery initUI builds from the
                        // data already stored, without a new request.
                        if(!getWhatKindOfNetwork.getWhatKindOfNetwork(getContext()).equals("NON")){
                            initUI();
                        }else {
                            NetworkFail();
                        }
                        dialogInterface.dismiss();
                    }
                })
                .setNeutralButton("모바일웹 가기", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Opens Var.ShareUrl with ACTION_VIEW in whichever app handles the link.
                        Intent msg = new Intent(Intent.ACTION_VIEW, Uri.parse(Var.ShareUrl));
                        startActivity(msg);
                    }
                })
                .setNegativeButton("아니오", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Declining also ends the process.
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
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        mGlideRequestManager = Glide.with(this);
        System.out.println("home refresh");
        SwipeLayout_Home = (SwipeRefreshLayout) rootView.findViewById(R.id.SwipeLayout_Home);
        // A pull starts the refetch; the callbacks in getMobileMainAdv stop the spinner.
        SwipeLayout_Home.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getMobileMainAdv();
            }
        });
        // Runs on every onCreateView, including the one caused by the reattach after a refresh, so
        // new data passes the same checks before the page is rebuilt.
        NetworkFail();
        return rootView;
    }
    /**
     * Fetches main-page ad data into the shared DB.getMobileMainAdvDTO and shows
     * MainActivity.Layout_Loading. This method hides it only when the refresh fails.
     */
    public void getMobileMainAdv() {
        MainActivity.Layout_Loading.setVisibility(View.VISIBLE);

        // The service comes from APIClient's Retrofit client; enqueue runs the request off the
        // main thread, and Retrofit on Android delivers both callbacks back on it.
        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        final Call<getMobileMainAdv> searchCall = apiInterface.getMobileMainAdv();
        searchCall.enqueue(new Callback<getMobileMainAdv>() {
            @Override
            public void onResponse(Call<getMobileMainAdv> call, Response<getMobileMainAdv> response) {
                // An error status has no body, and a fragment that was left has no manager to
                // rebuild it: both end the refresh as a failure does, keeping the shown data.
                if (response.body() == null || !isAdded()) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // Replaces the shared data that every adapter on this page reads each time it
                // binds.
                DB.getMobileMainAdvDTO = response.body();
                // 프래그먼트를 다시 붙여 화면을 새 데이터로 갱신
                getFragmentManager().beginTransaction().detach(HomeFragment.this).attach(HomeFragment.this).commitAllowingStateLoss();
                SwipeLayout_Home.setRefreshing(false);
            }
            @Override
            public void onFailure(Call<getMobileMainAdv> call, Throwable t) {
                Log.d("error",t.toString());
                call.cancel();
                // The refresh ends here too: the spinner and the overlay go, and the page keeps its data.
                SwipeLayout_Home.setRefreshing(false);
                MainActivity.Layout_Loading.setVisibility(View.GONE);
                // getContext() is null once the fragment is detached, so the toast is shown only
                // while it is still added.
                if (isAdded()) Toast.makeText(getContext(), "연결이 원활하지 않습니다.\n네트워크 연결 확인 후 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Needs rootView inflated and DB.getMobileMainAdvDTO.getResult() non-null with its lists
     * present; NetworkFail calls it only after checking the result. Each section takes its item
     * count from the DTO at this moment.
     */
    private void initUI() {
        final NestedScrollView ScrollView_Home = (NestedScrollView) rootView.findViewById(R.id.ScrollView_Home);
        // While MainFragment.MainFragment_2.FragmentCehck is 1, every scroll stores this scroll
        // view in MainFragment.MainFragment_2.CurrentScrollView.
        ScrollView_Home.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (MainFragment.MainFragment_2.FragmentCehck == 1){
                    int ScrollView = ScrollView_Home.getScrollY();
                    MainFragment.MainFragment_2.CurrentScrollView = ScrollView_Home;
                }
            }
        });
        ImageView btn_todayLongBnr_left = (ImageView) rootView.findViewById(R.id.btn_todayLongBnr_left);
        ImageView btn_todayLongBnr_right = (ImageView) rootView.findViewById(R.id.btn_todayLongBnr_right);
        final AutoScrollViewPager ViewPager_todayLongBnr = (AutoScrollViewPager) rootView.findViewById(R.id.ViewPager_todayLongBnr);
        DisplayMetrics metrics = new DisplayMetrics();
        // widthPixels is the screen width in pixels, the base for the long banner's height.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int realImage_width = metrics.widthPixels;
        int realImage_hight = realImage_width/6;
        //상하 높이도 가로의 6분의 1 비율로 맞춤
        int pixels_height = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                realImage_hight,
                getContext().getResources().getDisplayMetrics());
        ViewGroup.LayoutParams params_todayLongBnr = ViewPager_todayLongBnr.getLayoutParams();
        // The raw pixel value width/6 becomes the height, so a 1080-pixel screen gives a 180-pixel
        // banner.
        params_todayLongBnr.height = realImage_hight;
        ViewPager_todayLongBnr.setLayoutParams(params_todayLongBnr);
        // The adapter receives the item count and a key naming the banner group;
        // setInfiniteLoop(true) returns the adapter, so it can be passed straight in.
        ViewPager_todayLongBnr.setAdapter(new todayBnrAdapter(getContext(), DB.getMobileMainAdvDTO.getResult().getLongBnr().itemList.size(), "todayLongBnr").setInfiniteLoop(true));

        btn_todayLongBnr_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps back one page only when there are items; the right button below does the
                // same going forwards.
                if(DB.getMobileMainAdvDTO.getResult().getLongBnr().itemList.size() > 0){
                    ViewPager_todayLongBnr.setCurrentItem(ViewPager_todayLongBnr.getCurrentItem() -1);
                }
            }
        });
        btn_todayLongBnr_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DB.getMobileMainAdvDTO.getResult().getLongBnr().itemList.size() > 0){
                    ViewPager_todayLongBnr.setCurrentItem(ViewPager_todayLongBnr.getCurrentItem() + 1);
                }
            }
        });
        final AutoScrollViewPager ViewPager_todaySwiperBnr = (AutoScrollViewPager) rootView.findViewById(R.id.ViewPager_todaySwiperBnr);
        // 228 dp converted to pixels, for example 684 pixels at density 3.
        int pixels_height_wiper = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                228,
                getContext().getResources().getDisplayMetrics());
        ViewGroup.LayoutParams params_todayLongBnr_wiper = ViewPager_todaySwiperBnr.getLayoutParams();
        params_todayLongBnr_wiper.height = pixels_height_wiper;
        ViewPager_todaySwiperBnr.setLayoutParams(params_todayLongBnr_wiper);
        ViewPager_todaySwiperBnr.setAdapter(new todayBnrAdapter(getContext(), DB.getMobileMainAdvDTO.getResult().getSwiperBnr().itemList.size(), "todaySwiperBnr").setInfiniteLoop(true));
        // The interval is in milliseconds, so the swiper advances every five seconds until a touch
        // stops it.
        ViewPager_todaySwiperBnr.setInterval(5000);
        ViewPager_todaySwiperBnr.startAutoScroll();

        LinearLayout Layout_TodayWiperBnr_indicator = (LinearLayout) rootView.findViewById(R.id.Layout_TodayWiperBnr_indicator);

        final ArrayList<View> indicatorlist = new ArrayList<View>();
        // Screen width in pixels, reused as the width given to the pick grid and best list
        // adapters.
        int pixels_width_wiper = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        for (int i = 0; i < DB.getMobileMainAdvDTO.getResult().getSwiperBnr().itemList.size(); i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // Each segment gets an equal integer share of the screen width, for example 1080 / 4 =
            // 270 pixels; with no items the loop never runs, so there is no division by zero.
            lp.width = pixels_width_wiper / DB.getMobileMainAdvDTO.getResult().getSwiperBnr().itemList.size();
            View view = new View(getContext());
            view.setLayoutParams(lp);
            // The first segment starts in the dark colour and the others in the light one.
            if(i == 0){
                view.setBackgroundColor(Color.parseColor("#16325C"));
            }else{
                view.setBackgroundColor(Color.parseColor("#D9D9D9"));
            }
            // The tag holds the segment's index, which onPageSelected compares with the selected
            // position.
            view.setTag(i);
            indicatorlist.add(view);
            Layout_TodayWiperBnr_indicator.addView(view);
        }
        final CircleAnimIndicator ViewPager_todaySwiperBnr_indicator = (CircleAnimIndicator) rootView.findViewById(R.id.ViewPager_todaySwiperBnr_indicator);
        ViewPager_todaySwiperBnr_indicator.setItemMargin(15);
        // Builds one dot per swiper item, using the off and on images, alongside the segment bar.
        ViewPager_todaySwiperBnr_indicator.createDotPanel(DB.getMobileMainAdvDTO.getResult().getSwiperBnr().itemList.size(),R.mipmap.home_indicator_off, R.mipmap.home_indicator_on);
        ViewPager_todaySwiperBnr.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (DB.getMobileMainAdvDTO.getResult().getSwiperBnr().itemList.size() > 0){
                    // The current item is reduced modulo the item count to a real index, so item 7
                    // with 3 items selects 1; the size check above keeps the modulo from dividing
                    // by zero.
                    int selectTabPosition = ViewPager_todaySwiperBnr.getCurrentItem() % DB.getMobileMainAdvDTO.getResult().getSwiperBnr().itemList.size();
                    ViewPager_todaySwiperBnr_indicator.selectDot(selectTabPosition);
                    // Every segment is reset to light, and only the one whose tag matches the
                    // index is darkened.
                    for(int i=0; i < indicatorlist.size(); i++){
                        indicatorlist.get(i).setBackgroundColor(Color.parseColor("#D9D9D9"));
                        if (Integer.parseInt(indicatorlist.get(i).getTag().toString()) == selectTabPosition){
                            indicatorlist.get(i).setBackgroundColor(Color.parseColor("#16325C"));
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ViewPager_todaySwiperBnr.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the parent scroll and refresh views from taking over a horizontal drag on
                // the swiper.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // Auto scroll pauses on down, button press and move, and resumes on up.
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        Log.w("touched", "down");
                        ViewPager_todaySwiperBnr.stopAutoScroll();
                        break;
                    case MotionEvent.ACTION_BUTTON_PRESS:
                        Log.w("touched", "press");
                        ViewPager_todaySwiperBnr.stopAutoScroll();
                        break;
                    case MotionEvent.ACTION_UP:
                        Log.w("touched", "up");
                        ViewPager_todaySwiperBnr.startAutoScroll();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        Log.w("touched", "move");
                        ViewPager_todaySwiperBnr.stopAutoScroll();
                        break;
                }
                // Returning false leaves the event to the pager, so swiping still works.
                return false;
            }
        });
        final AutoScrollViewPager ViewPager_ohggook = (AutoScrollViewPager) rootView.findViewById(R.id.ViewPager_ohggook);
        int pixels_height_ohggook = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                232,
                getContext().getResources().getDisplayMetrics());
        ViewGroup.LayoutParams params_ohggook = ViewPager_ohggook.getLayoutParams();
        params_ohggook.height = pixels_height_ohggook;
        ViewPager_ohggook.setLayoutParams(params_ohggook);
        ViewPager_ohggook.setAdapter(new todayBnrAdapter(getContext(), DB.getMobileMainAdvDTO.getResult().getOhggook().itemList.size(), "ohggookBnr"));
        // With clip-to-padding off and 48 dp of padding on each side, the neighbouring pages show
        // at both edges, 16 dp apart; at density 3 that is 144 pixels of padding and a 48-pixel
        // margin.
        ViewPager_ohggook.setClipToPadding(false);
        final float density = getResources().getDisplayMetrics().density;
        ViewPager_ohggook.setPageMargin((int)(16 * density));
        int page_padding = (int)(48 * density);
        ViewPager_ohggook.setPadding(page_padding,0,page_padding,0);
        // Receives the screen width so each cell can size itself to half of it.
        TodpaPickAdapter todpaPickAdapter = new TodpaPickAdapter(getContext(), mGlideRequestManager, pixels_width_wiper);
        RecyclerView RecyclerView_TodayPick = (RecyclerView) rootView.findViewById(R.id.RecyclerView_TodayPick);
        // Two columns; with the adapter's four items this gives two rows.
        RecyclerView_TodayPick.setLayoutManager(new GridLayoutManager(getContext(),2));
        RecyclerView_TodayPick.setAdapter(todpaPickAdapter);
        // Nested scrolling is off, so the grid moves with the outer NestedScrollView instead of
        // scrolling on its own.
        RecyclerView_TodayPick.setNestedScrollingEnabled(false);

        ViewPager ViewPager_recommend = (ViewPager) rootView.findViewById(R.id.ViewPager_recommend);
        // 추천 항목 수에 맞춰 높이 지정
        int Recommendpixels_height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,128 * DB.getMobileMainAdvDTO.getResult().getRecommend().itemList.size() ,getContext().getResources().getDisplayMetrics());
        ViewGroup.LayoutParams Recommendviewparams = ViewPager_recommend.getLayoutParams();
        Recommendviewparams.height = Recommendpixels_height;
        ViewPager_recommend.setLayoutParams(Recommendviewparams);
        // The pager has a single page holding the recommendation list, so this height is all the
        // space that list gets for its rows.
        ViewPager_recommend.setAdapter(new RecommendAdapter(getContext(), mGlideRequestManager));

        RecyclerView ListView_Best = (RecyclerView) rootView.findViewById(R.id.ListView_Best);
        ListView_Best.setNestedScrollingEnabled(false);
        ListView_Best.setHasFixedSize(true);
        // A horizontal list with nested scrolling off, as with the grid, and with setHasFixedSize
        // telling it that adapter changes do not change its size.
        ListView_Best.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        ListView_Best.setAdapter(new BestAdapter(getContext(), mGlideRequestManager, pixels_width_wiper));
    }
}
