/*
 * Shows a two-column grid of popular items, a horizontal "best" strip, and three group buttons
 * plus seven category tabs that pick which list the server returns. onCreateView hands off to
 * NetworkFail, which checks that a cached list exists in DB.getPopularItemListDTO and that a
 * network is present before initUI binds the views and copies the cached items into Top100DTOs,
 * the list the grid adapter shares. Pull-to-refresh fetches key "01_00", stores the result in that
 * shared DB field and detaches and reattaches the fragment so the whole view is rebuilt from it.
 * Group and tab taps call the keyed overload instead, which refills Top100DTOs in place and
 * notifies the adapter without touching the DB cache. Adapters are attached only once the fragment
 * has been both built and shown, which PreloadCehck and PreloadCehck_Finish track between
 * setUserVisibleHint and initUI.
 */
package com.belririx.MainTabFragment.Home.Top100;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.belririx.DB.DB;
import com.belririx.DB.RetrofitDTO.APIClient;
import com.belririx.DB.RetrofitDTO.APIInterface;
import com.belririx.DB.RetrofitDTO.getPopularItemList.getPopularItemList;
import com.belririx.DB.RetrofitDTO.getPopularItemList.getPopularItemList_Item;
import com.belririx.DB.Var;
import com.belririx.MainActivity;
import com.belririx.MainTabFragment.Home.Home.BestAdapter;
import com.belririx.MainTabFragment.Home.Tab01Fragment;
import com.belririx.R;
import com.belririx.util.getWhatKindOfNetwork;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//-----------------------------------------------------------------------
public class Top100Fragment extends Fragment implements View.OnClickListener
{
    //-----------------------------------------------------------------------
    private View rootView;

    //-----------------------------------------------------------------------
    RecyclerView RecyclerView_Top100;
    /**
     * Built in initUI over Top100DTOs; the keyed fetch changes that list and then calls
     * notifyDataSetChanged on this adapter, so the adapter and the field must keep pointing at the
     * same list instance.
     */
    Top100Adapter Top100Adapter;
    /**
     * Only cleared and refilled in the shown code, never reassigned, which keeps the adapter's
     * reference valid across every fetch.
     */
    ArrayList<getPopularItemList_Item.item> Top100DTOs = new ArrayList<>();

    //-----------------------------------------------------------------------
    public                  NestedScrollView ScrollView_Top100;
    /**
     * Assigned in initUI and used by both network callbacks, so a fetch only works after initUI
     * has run at least once.
     */
    SwipeRefreshLayout      SwipeLayout_Top100;

    //-----------------------------------------------------------------------
    LinearLayout Layout_Best;

    // 카테고리 필터
    Button Btn_CateGroup01;
    Button Btn_CateGroup02;
    Button Btn_CateGroup03;

    /**
     * Each of the seven tabs has a clickable container, a label and an underline; tab index nn
     * corresponds to CateFilter value "nn" and request key "01_nn".
     */
    RelativeLayout Btn_Cate_00;
    RelativeLayout Btn_Cate_01;
    RelativeLayout Btn_Cate_02;
    RelativeLayout Btn_Cate_03;
    RelativeLayout Btn_Cate_04;
    RelativeLayout Btn_Cate_05;
    RelativeLayout Btn_Cate_06;

    TextView Cate_00;
    TextView Cate_01;
    TextView Cate_02;
    TextView Cate_03;
    TextView Cate_04;
    TextView Cate_05;
    TextView Cate_06;

    View Line_Cate_00;
    View Line_Cate_01;
    View Line_Cate_02;
    View Line_Cate_03;
    View Line_Cate_04;
    View Line_Cate_05;
    View Line_Cate_06;

    /**
     * Two-digit suffix of the selected tab, joined to a group prefix in onClick; for example, tab
     * 03 selected and then group 2 tapped gives the key "02_03". It starts at "00", the first tab.
     */
    String              CateFilter = "00";
    RecyclerView        ListView_Best;

    //-----------------------------------------------------------------------
    public static boolean Top100StartCheck = true;
    /**
     * Becomes true either when the page is shown before its view exists (setUserVisibleHint) or at
     * the end of initUI; PreloadCehck_Finish marks that setUserVisibleHint has attached the
     * adapters, so that path attaches them at most once.
     */
    boolean PreloadCehck = false;
    boolean PreloadCehck_Finish = false;

    //-----------------------------------------------------------------------
    public static Top100Fragment newInstance()
    {
        // The arguments bundle is empty and nothing in this class reads it back.
        Bundle args = new Bundle();
        Top100Fragment fragment = new Top100Fragment();
        fragment.setArguments(args);
        return fragment;
    }
//-----------------------------------------------------------------------
    private void NetworkFail()
    {
        // initUI dereferences this chain without checks, so a null at any link ends here with a
        // one-button dialog that exits the process, and initUI is never reached.
        if(DB.getPopularItemListDTO == null || DB.getPopularItemListDTO.getResult() == null || DB.getPopularItemListDTO.getResult().getResultData() == null)
        {
            new AlertDialog.Builder(getContext())
                    .setCancelable(false)
                    .setMessage("예상치 못한 오류가 발생하였습니다\n앱을 재시작 해주세요")
                    .setPositiveButton("확인", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog_Main, int which) {
                            System.exit(0);
                            dialog_Main.dismiss();
                        }
                    }).show();

            return;
        }

        // "NON" is the helper's result for no connection; with a connection initUI runs at once
        // from the cached data, otherwise the dialog offers retry, the mobile web page or exit.
        if(getWhatKindOfNetwork.getWhatKindOfNetwork(getContext()).equals("NON") == true)
        {
            new AlertDialog.Builder(getContext())
                    .setCancelable(false)
                    .setMessage("연결이 원활하지 않습니다.\n네트워크 연결 확인 후 다시 시도해주세요.")

                    .setPositiveButton("새로고침", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog_Main, int which) {

                            // Retry checks the network again; on success it builds the UI from the
                            // cached list without a new request, and on failure it re-enters
                            // NetworkFail, which repeats the cache check and shows this dialog
                            // again.
                            if (getWhatKindOfNetwork.getWhatKindOfNetwork(getContext()).equals("NON") == false)
                            {
                                initUI();
                            } else
                            {
                                NetworkFail();
                            }
                            dialog_Main.dismiss();
                        }
                    })

                    .setNeutralButton("모바일웹 가기", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog_Main, int which) {
                            // Opens Var.ShareUrl with an ACTION_VIEW intent; initUI is not called
                            // on this path.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Var.ShareUrl));
                            startActivity(intent);
                        }
                    })

                    .setNegativeButton("아니오", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog_Main, int which) {
                            // Ends the whole process rather than only the activity.
                            System.exit(0);
                        }
                    }).show();
        }
        else
        {
            initUI();
        }

    }
    //-----------------------------------------------------------------------
    @Override public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);

        if(isVisibleToUser)
        {
            // Case where initUI ran first while off screen: PreloadCehck is already true from its
            // last line and Finish is false, so the adapters attach now and Finish blocks a
            // repeat. If the hint arrives before the view exists, the else branch sets
            // PreloadCehck so that initUI attaches them itself.
            if(PreloadCehck && PreloadCehck_Finish == false)
            {
                // 화면에 보이는 타이밍에 OnCreateView 되었는지 여부를 판단하여 화면에 데이터 표시
                RecyclerView_Top100.setAdapter(Top100Adapter);
                // The best strip is sized from Var.DisplayWidth, while the grid adapter gets the
                // window width measured in initUI.
                ListView_Best.setAdapter(new BestAdapter(getContext(), Glide.with(getContext()), Var.DisplayWidth));
                PreloadCehck_Finish = true;
            }
            else
            {
                // 화면이 보이는 타이밍에 OnCreate() 되었는지를 pass - 그래서 한번은 데이터 로딩이 안됨
                PreloadCehck = true;
            }
        }
    }

    //-----------------------------------------------------------------------
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated without attaching to the container; the fragment manager adds the returned
        // view.
        rootView =  inflater.inflate(R.layout.fragment_top100, container, false);

        // Runs synchronously and, on the normal path, calls initUI, which looks views up in
        // rootView, so the inflate above must come first.
        NetworkFail();

        return rootView;
    }

    //-----------------------------------------------------------------------
    public void getPopularItemList()
    {
        // The overlay belongs to MainActivity; it is hidden again by initUI after the rebuild or
        // by onFailure below.
        MainActivity.Layout_Loading.setVisibility(View.VISIBLE);

        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);

        // Pull-to-refresh always asks for "01_00", whatever group or tab is currently selected.
        apiInterface.getPopularItemList("01_00").enqueue(new Callback<getPopularItemList>() {
            @Override
            public void onResponse(Call<getPopularItemList> call, Response<getPopularItemList> response)
            {
                // An error status has no body, and a fragment that was left has no manager to
                // rebuild it: both end the refresh as a failure does, keeping the shown data.
                if (response.body() == null || !isAdded()) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                DB.getPopularItemListDTO = new getPopularItemList();
                // initUI reads only the DB cache, so the new body must be stored there before the
                // rebuild below.
                DB.getPopularItemListDTO = response.body();

                // Detach and attach destroy and recreate the view: onDestroyView clears rootView,
                // onCreateView inflates again and NetworkFail leads to initUI on the new cache,
                // with group 1 reselected. CateFilter keeps its value because the fragment
                // instance survives. commitAllowingStateLoss lets the commit go ahead even after
                // state has been saved.
                getFragmentManager().beginTransaction().detach(Top100Fragment.this).attach(Top100Fragment.this).commitAllowingStateLoss();

                // The transaction runs asynchronously, so this still reaches the swipe layout that
                // started the refresh.
                SwipeLayout_Top100.setRefreshing(false);

            }

            @Override
            public void onFailure(Call<getPopularItemList> call, Throwable t) {
                Log.d("error", t.toString());
                call.cancel();
                // The refresh ends here too: the spinner and the overlay go, and the page keeps its data.
                SwipeLayout_Top100.setRefreshing(false);
                MainActivity.Layout_Loading.setVisibility(View.GONE);
                // After the fragment is removed getContext can be null, so the toast is only shown
                // while it is added.
                if (isAdded()) Toast.makeText(getContext(), "연결이 원활하지 않습니다.\n네트워크 연결 확인 후 다시 시도해주세요.", Toast.LENGTH_SHORT).show();

            }
        });
    }

    //-----------------------------------------------------------------------
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initUI()
    {
        //-----------------------------------------------------------------------
        Top100DTOs.clear();
        // Relies on NetworkFail having checked this chain for nulls; the items are copied into the
        // list the grid adapter will share.
        Top100DTOs.addAll(DB.getPopularItemListDTO.getResult().getResultData().itemList);

        //-----------------------------------------------------------------------
        SwipeLayout_Top100 = (SwipeRefreshLayout) rootView.findViewById(R.id.SwipeLayout_Top100);
        // A pull calls the no-argument fetch, which rebuilds the whole fragment from the response.
        SwipeLayout_Top100.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh()
            {
                getPopularItemList();
            }
        });

        //-----------------------------------------------------------------------
        Top100StartCheck = false;

        // Pixel width of the default display, passed to the grid adapter below.
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();

        Layout_Best = (LinearLayout) rootView.findViewById(R.id.Layout_Best);

        //-----------------------------------------------------------------------
        Top100Adapter = new Top100Adapter(getContext(), Top100DTOs, Glide.with(this), width);

        RecyclerView_Top100 = (RecyclerView) rootView.findViewById(R.id.RecyclerView_Top100);
        // Two items per row.
        RecyclerView_Top100.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // With nested scrolling off, the outer NestedScrollView scrolls the whole page as one and
        // neither list scrolls on its own.
        RecyclerView_Top100.setNestedScrollingEnabled(false);

        ListView_Best = (RecyclerView) rootView.findViewById(R.id.ListView_Best);
        ListView_Best.setNestedScrollingEnabled(false);
        ListView_Best.setHasFixedSize(true);
        // Horizontal strip, not reversed; fixed size tells the RecyclerView that adapter changes
        // do not change its own size.
        ListView_Best.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // True when the page was shown before this build, or on any rebuild after the first;
        // otherwise attaching waits for setUserVisibleHint.
        if(PreloadCehck)
        {
            RecyclerView_Top100.setAdapter(Top100Adapter);
            ListView_Best.setAdapter(new BestAdapter(getContext(), Glide.with(getContext()), Var.DisplayWidth));
        }

        //-----------------------------------------------------------------------
        // 스크롤 Listener
        ScrollView_Top100 = (NestedScrollView) rootView.findViewById(R.id.ScrollView_Top100);
        ScrollView_Top100.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                ScrollView_Top100.getScrollY();
                ScrollView_Top100.getChildAt(0).getBottom();
                ScrollView_Top100.getHeight();

                // 현재 페이지는 4페이지 입니다.
                if (Tab01Fragment.Tab01Fragment_2.FragmentCehck == 4)
                {
                    ScrollView_Top100.getScrollY();
                }
            }
        });

        //-----------------------------------------------------------------------
        // 카테고리 필터
        Btn_CateGroup01 = (Button) rootView.findViewById(R.id.Btn_CateGroup01);
        Btn_CateGroup02 = (Button) rootView.findViewById(R.id.Btn_CateGroup02);
        Btn_CateGroup03 = (Button) rootView.findViewById(R.id.Btn_CateGroup03);
        // Needs the three group buttons found above, so it must follow their lookups.
        CateGroup01Selected();

        Btn_CateGroup01.setOnClickListener(this);
        Btn_CateGroup02.setOnClickListener(this);
        Btn_CateGroup03.setOnClickListener(this);

        Btn_Cate_00 = (RelativeLayout) rootView.findViewById(R.id.Btn_Cate_00);
        Btn_Cate_01 = (RelativeLayout) rootView.findViewById(R.id.Btn_Cate_01);
        Btn_Cate_02 = (RelativeLayout) rootView.findViewById(R.id.Btn_Cate_02);
        Btn_Cate_03 = (RelativeLayout) rootView.findViewById(R.id.Btn_Cate_03);
        Btn_Cate_04 = (RelativeLayout) rootView.findViewById(R.id.Btn_Cate_04);
        Btn_Cate_05 = (RelativeLayout) rootView.findViewById(R.id.Btn_Cate_05);
        Btn_Cate_06 = (RelativeLayout) rootView.findViewById(R.id.Btn_Cate_06);

        Cate_00 = (TextView) rootView.findViewById(R.id.Cate_00);
        Cate_01 = (TextView) rootView.findViewById(R.id.Cate_01);
        Cate_02 = (TextView) rootView.findViewById(R.id.Cate_02);
        Cate_03 = (TextView) rootView.findViewById(R.id.Cate_03);
        Cate_04 = (TextView) rootView.findViewById(R.id.Cate_04);
        Cate_05 = (TextView) rootView.findViewById(R.id.Cate_05);
        Cate_06 = (TextView) rootView.findViewById(R.id.Cate_06);

        Line_Cate_00 = rootView.findViewById(R.id.Line_Cate_00);
        Line_Cate_01 = rootView.findViewById(R.id.Line_Cate_01);
        Line_Cate_02 = rootView.findViewById(R.id.Line_Cate_02);
        Line_Cate_03 = rootView.findViewById(R.id.Line_Cate_03);
        Line_Cate_04 = rootView.findViewById(R.id.Line_Cate_04);
        Line_Cate_05 = rootView.findViewById(R.id.Line_Cate_05);
        Line_Cate_06 = rootView.findViewById(R.id.Line_Cate_06);

        // Every tab and group button shares this fragment's onClick, which tells them apart by
        // view id.
        Btn_Cate_00.setOnClickListener(this);
        Btn_Cate_01.setOnClickListener(this);
        Btn_Cate_02.setOnClickListener(this);
        Btn_Cate_03.setOnClickListener(this);
        Btn_Cate_04.setOnClickListener(this);
        Btn_Cate_05.setOnClickListener(this);
        Btn_Cate_06.setOnClickListener(this);

        //---------------------------------
        MainActivity.Layout_Loading.setVisibility(View.GONE);

        // 첫 로딩 체크
        PreloadCehck = true;
    }


    //-----------------------------------------------------------------------
    @Override public void onDestroyView()
    {
        super.onDestroyView();
        // Only rootView is cleared; the other view fields keep the old views until the next initUI
        // assigns them again.
        rootView = null;
    }


    //-----------------------------------------------------------------------
    @Override public void onClick(View v)
    {
        // Both typefaces are loaded from assets on every click and used by whichever branch runs.
        Typeface bold = Typeface.createFromAsset(getContext().getAssets(), "NanumSquareB.ttf");
        Typeface regular = Typeface.createFromAsset(getContext().getAssets(), "NanumSquareR.ttf");

        switch (v.getId())
        {
            case R.id.Btn_CateGroup01:
                CateGroup01Selected();
                // Keeps the current tab and switches to group 1, e.g. CateFilter "04" gives
                // "01_04".
                getPopularItemList("01_" + CateFilter);
                break;

                // Sets group 2's state by hand, the same way CateGroup01Selected does for group 1,
                // but also resets the other two typefaces; the key becomes "02_" plus the current
                // tab.
                case R.id.Btn_CateGroup02:
                Btn_CateGroup01.setSelected(false);
                Btn_CateGroup03.setSelected(false);
                Btn_CateGroup02.setSelected(true);

                Btn_CateGroup01.setTypeface(regular);
                Btn_CateGroup02.setTypeface(bold);
                Btn_CateGroup03.setTypeface(regular);

                Btn_CateGroup01.setTextColor(Color.parseColor("#A9A9A9"));
                Btn_CateGroup02.setTextColor(Color.parseColor("#5E5E5E"));
                Btn_CateGroup03.setTextColor(Color.parseColor("#A9A9A9"));

                getPopularItemList("02_" + CateFilter);
                break;

                // Same pattern for group 3, requesting "03_" plus the current tab.
                case R.id.Btn_CateGroup03:
                Btn_CateGroup01.setSelected(false);
                Btn_CateGroup02.setSelected(false);
                Btn_CateGroup03.setSelected(true);

                Btn_CateGroup01.setTypeface(regular);
                Btn_CateGroup02.setTypeface(regular);
                Btn_CateGroup03.setTypeface(bold);

                Btn_CateGroup01.setTextColor(Color.parseColor("#A9A9A9"));
                Btn_CateGroup02.setTextColor(Color.parseColor("#A9A9A9"));
                Btn_CateGroup03.setTextColor(Color.parseColor("#5E5E5E"));

                getPopularItemList("03_" + CateFilter);
                break;

            // CateTextColorReset hides the best strip, so this branch shows it again; tab 00 is
            // the only tab that does.
            case R.id.Btn_Cate_00:
                CateTextColorReset();
                Line_Cate_00.setVisibility(View.VISIBLE);
                CateGroup01Selected();
                CateFilter = "00";
                Cate_00.setTextColor(Color.parseColor("#16325C"));
                Cate_00.setTypeface(bold);

                getPopularItemList("01_00");
                Layout_Best.setVisibility(View.VISIBLE);
                break;

            // Each tab branch switches back to group 1, so group 3 with tab 01 tapped requests
            // "01_01", not "03_01"; the best strip stays hidden.
            case R.id.Btn_Cate_01:
                CateTextColorReset();
                CateFilter = "01";
                Cate_01.setTextColor(Color.parseColor("#16325C"));
                Line_Cate_01.setVisibility(View.VISIBLE);
                Cate_01.setTypeface(bold);
                CateGroup01Selected();
                getPopularItemList("01_01");
                break;

            case R.id.Btn_Cate_02:
                CateTextColorReset();
                CateFilter = "02";
                Cate_02.setTextColor(Color.parseColor("#16325C"));
                Line_Cate_02.setVisibility(View.VISIBLE);
                Cate_02.setTypeface(bold);
                CateGroup01Selected();
                getPopularItemList("01_02");
                break;

            case R.id.Btn_Cate_03:
                CateTextColorReset();
                CateFilter = "03";
                Cate_03.setTextColor(Color.parseColor("#16325C"));
                Line_Cate_03.setVisibility(View.VISIBLE);
                Cate_03.setTypeface(bold);
                CateGroup01Selected();
                getPopularItemList("01_03");
                break;

            case R.id.Btn_Cate_04:
                CateTextColorReset();
                CateFilter = "04";
                Cate_04.setTextColor(Color.parseColor("#16325C"));
                Line_Cate_04.setVisibility(View.VISIBLE);
                Cate_04.setTypeface(bold);
                CateGroup01Selected();
                getPopularItemList("01_04");
                break;

            case R.id.Btn_Cate_05:
                CateTextColorReset();
                CateFilter = "05";
                Cate_05.setTextColor(Color.parseColor("#16325C"));
                Line_Cate_05.setVisibility(View.VISIBLE);
                Cate_05.setTypeface(bold);
                CateGroup01Selected();
                getPopularItemList("01_05");
                break;

            case R.id.Btn_Cate_06:
                CateTextColorReset();
                CateFilter = "06";
                Cate_06.setTextColor(Color.parseColor("#16325C"));
                Line_Cate_06.setVisibility(View.VISIBLE);
                Cate_06.setTypeface(bold);
                CateGroup01Selected();
                getPopularItemList("01_06");
                break;
            default:
                break;
        }
    }

    //-----------------------------------------------------------------------
    public void CateTextColorReset()
    {
        // Hidden on every reset; only the tab 00 branch makes it visible again.
        Layout_Best.setVisibility(View.GONE);

        Typeface regular = Typeface.createFromAsset(getContext().getAssets(), "NanumSquareR.ttf");
        // All seven labels go to regular weight and #5E5E5E with underlines hidden, leaving the
        // caller to highlight one tab.
        Cate_00.setTypeface(regular);
        Cate_01.setTypeface(regular);
        Cate_02.setTypeface(regular);
        Cate_03.setTypeface(regular);
        Cate_04.setTypeface(regular);
        Cate_05.setTypeface(regular);
        Cate_06.setTypeface(regular);

        Cate_00.setTextColor(Color.parseColor("#5E5E5E"));
        Cate_01.setTextColor(Color.parseColor("#5E5E5E"));
        Cate_02.setTextColor(Color.parseColor("#5E5E5E"));
        Cate_03.setTextColor(Color.parseColor("#5E5E5E"));
        Cate_04.setTextColor(Color.parseColor("#5E5E5E"));
        Cate_05.setTextColor(Color.parseColor("#5E5E5E"));
        Cate_06.setTextColor(Color.parseColor("#5E5E5E"));

        Line_Cate_00.setVisibility(View.GONE);
        Line_Cate_01.setVisibility(View.GONE);
        Line_Cate_02.setVisibility(View.GONE);
        Line_Cate_03.setVisibility(View.GONE);
        Line_Cate_04.setVisibility(View.GONE);
        Line_Cate_05.setVisibility(View.GONE);
        Line_Cate_06.setVisibility(View.GONE);
    }

    //-----------------------------------------------------------------------
    public void CateGroup01Selected()
    {
        // Only the first group button gets a typeface here; the other two change only their
        // selection and colour.
        Typeface bold = Typeface.createFromAsset(getContext().getAssets(), "NanumSquareB.ttf");

        Btn_CateGroup01.setSelected(true);
        Btn_CateGroup02.setSelected(false);
        Btn_CateGroup03.setSelected(false);

        Btn_CateGroup01.setTypeface(bold);

        Btn_CateGroup01.setTextColor(Color.parseColor("#5E5E5E"));
        Btn_CateGroup02.setTextColor(Color.parseColor("#A9A9A9"));
        Btn_CateGroup03.setTextColor(Color.parseColor("#A9A9A9"));
    }

    //-----------------------------------------------------------------------
    public void getPopularItemList(final String cat)
    {
        //-----------------------------------------------------------------------
        // 네트워크 체크
        if(   getWhatKindOfNetwork.getWhatKindOfNetwork(getContext()).equals("NON") == true)
        {
            // No connection skips the request and the overlay and goes straight to the retry
            // dialog with this key.
            getPopularItemListFail(cat);
        }
        else
        {
            // Hidden again 200 ms after a successful response, in the runnable below.
            MainActivity.Layout_Loading.setVisibility(View.VISIBLE);

            APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);

            // Unlike the no-argument fetch, the result stays local and the DB cache is left
            // unchanged.
            apiInterface.getPopularItemList(cat).enqueue(new Callback<getPopularItemList>() {
                @Override
                public void onResponse(Call<getPopularItemList> call, Response<getPopularItemList> response)
                {
                    // A non-successful HTTP response opens the retry dialog with the same key.
                    if (!response.isSuccessful())
                    {
                        getPopularItemListFail(cat);
                        return;
                    }
                    // The list is refilled in place and the adapter is told the whole data set
                    // changed, so the grid redraws every item.
                    Top100DTOs.clear();

                    getPopularItemList getPopularItemListDTO = response.body();

                    Top100DTOs.addAll(getPopularItemListDTO.getResult().getResultData().itemList);
                    Top100Adapter.notifyDataSetChanged();

                    // Retrofit on Android delivers callbacks on the main thread, so this Handler
                    // posts to the main looper; after 200 ms it hides the overlay and scrolls the
                    // page back to the top.
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            MainActivity.Layout_Loading.setVisibility(View.GONE);
                            ScrollView_Top100.smoothScrollTo(0, 0);
                        }
                    }, 200);
                }

                @Override
                public void onFailure(Call<getPopularItemList> call, Throwable t)
                {
                    Log.d("error", t.toString());
                    call.cancel();

                    // Both a failed call and a non-successful response lead to the same retry
                    // dialog for this key.
                    getPopularItemListFail(cat);
                }
            });
        }
    }

    //-----------------------------------------------------------------------
    public void getPopularItemListFail(final String cat)
    {
        // Without a context the dialog cannot be built, so only the overlay is hidden and no retry
        // is offered.
        if (getContext() == null)
        {
            MainActivity.Layout_Loading.setVisibility(View.GONE);
            return;
        }
        new android.support.v7.app.AlertDialog.Builder(getContext())
                .setCancelable(false)
                .setMessage("연결이 원활하지 않습니다.\n네트워크 연결 확인 후 다시 시도해주세요.")

                .setPositiveButton("새로고침", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog_Main, int which) {
                        // Retries with the same key, e.g. "02_05"; if it fails again, this dialog
                        // is shown again.
                        getPopularItemList(cat);
                        dialog_Main.dismiss();
                    }
                })

                .setNeutralButton("모바일웹 가기", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog_Main, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Var.ShareUrl));
                        // Opens Var.ShareUrl in whatever app handles ACTION_VIEW.
                        startActivity(intent);
                    }
                })

                .setNegativeButton("아니오", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog_Main, int which) {
                        // 어플 종료
                        System.exit(0);
                    }
                }).show();
    }


}
//-----------------------------------------------------------------------
