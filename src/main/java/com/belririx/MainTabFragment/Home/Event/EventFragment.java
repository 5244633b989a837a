/*
 * Shows the shared event list with a row of category tabs and pull-to-refresh. Each time the view
 * is created, NetworkFail checks two things: whether DB.getEvtItemListDTO already holds result
 * data, and whether the device is online. Only then does initUI build the list from that data. A
 * refresh calls getEvtItemList, which replaces DB.getEvtItemListDTO and detaches and re-attaches
 * the fragment, so onCreateView, NetworkFail and initUI run again on the new data. Tab clicks
 * filter the shared list into EventCategoryArrDTOs, which the adapter holds by reference, and then
 * move the selected styling to the clicked tab.
 */
package com.belririx.MainTabFragment.Home.Event;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.belririx.DB.DB;
import com.belririx.DB.RetrofitDTO.APIClient;
import com.belririx.DB.RetrofitDTO.APIInterface;
import com.belririx.DB.RetrofitDTO.getEvtItemList.getEvtItemList;
import com.belririx.DB.RetrofitDTO.getEvtItemList.getEvtItemList_Item;
import com.belririx.DB.Var;
import com.belririx.MainActivity;
import com.belririx.MainTabFragment.Home.MainFragment;
import com.belririx.R;
import com.belririx.util.getWhatKindOfNetwork;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventFragment extends Fragment implements View.OnClickListener{

    /**
     * Creates the fragment with an empty argument Bundle. Nothing is read back from it in this
     * class.
     */
    public static EventFragment newInstance() {
        Bundle args = new Bundle();
        EventFragment fragment = new EventFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Set in onCreateView. initUI looks up every view through it, so initUI must not run before
     * onCreateView.
     */
    private View rootView;               // 프래그먼트 불러오기위함.
    RequestManager mGlideRequestManager;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        System.out.println("setUserVisibleHint");

        // 현재 프래그먼트가 사용자에게 처음 보이면 완료 표시
        if (isVisibleToUser && !PreloadCehck_Finish) {
            PreloadCehck_Finish  = true;
        }
    }

    /**
     * Decides whether the list can be built. If there is data and a connection, it calls initUI.
     * If there is data but no connection, it shows a retry dialog. If there is no data, it shows
     * an error dialog that only closes the app. DB.getEvtItemListDTO itself is dereferenced, so it
     * must already be set.
     */
    private void NetworkFail() {
        if (DB.getEvtItemListDTO.getResult() != null && DB.getEvtItemListDTO.getResult().getResultDta() != null){
            // The network helper's string "NON" is treated as no connection. Any other value
            // counts as online.
            if (getWhatKindOfNetwork.getWhatKindOfNetwork(getContext()).equals("NON")){
                // The dialog cannot be cancelled, so the user must choose one of three buttons.
                // Refresh checks the network again and either builds the UI or calls NetworkFail
                // again, which shows a new dialog. The neutral button opens Var.ShareUrl in a
                // browser, and the negative button ends the process.
                new AlertDialog.Builder(getContext()).setCancelable(false).setMessage("연결이 원활하지 않습니다.\n네트워크 연결 확인 후 다시 시도해주세요.").setPositiveButton("새로고침", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!getWhatKindOfNetwork.getWhatKindOfNetwork(getContext()).equals("NON")){
                            initUI();
                        } else {
                            NetworkFail();
                        }
                        // dialog창을 없앨때 사용 (안해주면 버튼을 눌러도 안없어집니다.)
                        dialog.dismiss();
                    }
                }).setNeutralButton("모바일웹 가기", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Var.ShareUrl));
                        startActivity(intent);
                    }
                }).setNegativeButton("아니오", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        System.exit(0);
                    }
                }).show();

            } else {
                initUI();
            }
        } else {
            // Reached when the shared data has no result or no result data. The only button ends
            // the process.
            new AlertDialog.Builder(getContext()).setCancelable(false).setMessage("예상치 못한 오류가 발생하였습니다\n앱을 재시작 해주세요").setPositiveButton("확인", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    System.exit(0);
                    // dialog창을 없앨때 사용 (안해주면 버튼을 눌러도 안없어집니다.)
                    dialog.dismiss();
                }
            }).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_event, container, false);

        // Glide 다운로더!!
        mGlideRequestManager = Glide.with(this);
        // Runs on every view creation, including the one caused by the detach and attach after a
        // refresh. That is how fresh data reaches the list.
        NetworkFail();
        return rootView;
    }

    /**
     * Fetches the event list asynchronously and stores it in the shared DB field. It is started
     * from the pull-to-refresh listener that initUI registers, so SwipeLayout_Event is already set
     * when the callbacks use it.
     */
    public void getEvtItemList() {

        // 로딩

        MainActivity.Layout_Loading.setVisibility(View.VISIBLE);
        Call<getEvtItemList> call = APIClient.getClient().create(APIInterface.class).getEvtItemList();
        call.enqueue(new Callback<getEvtItemList>() {
            @Override
            public void onResponse(Call<getEvtItemList> call, Response<getEvtItemList> response) {

                // An unsuccessful response or an empty body only stops the indicators.
                // DB.getEvtItemListDTO keeps its previous data, and the view is not rebuilt.
                if (!response.isSuccessful() || response.body() == null) {
                    MainActivity.Layout_Loading.setVisibility(View.GONE);
                    SwipeLayout_Event.setRefreshing(false);
                    return;
                }
                DB.getEvtItemListDTO = new getEvtItemList();
                DB.getEvtItemListDTO = response.body();

                // Static flag raised on each successful response. initUI lowers it again.
                RefreshCheck = true;
                // Detaching and attaching destroys and recreates this fragment's view, so
                // onCreateView runs again on the new data. If the fragment has no FragmentManager,
                // the data is stored but the screen keeps the old list. commitAllowingStateLoss
                // lets the commit go through even after the host has saved its state.
                if (getFragmentManager() != null) {
                    getFragmentManager().beginTransaction().detach(EventFragment.this).attach(EventFragment.this).commitAllowingStateLoss();
                }

                MainActivity.Layout_Loading.setVisibility(View.GONE);
                SwipeLayout_Event.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<getEvtItemList> call, Throwable t) {

                // A failure logs and stops the loading indicators. The shared data and the view are left as they were.
                Log.d("error", t.toString());
                MainActivity.Layout_Loading.setVisibility(View.GONE);
                SwipeLayout_Event.setRefreshing(false);
                call.cancel();
            }
        });
    }


    SwipeRefreshLayout  SwipeLayout_Event;
    /**
     * Static, so it is shared by every instance of this fragment.
     */
    static boolean RefreshCheck;

    /**
     * Only written in setUserVisibleHint in this class.
     */
    boolean PreloadCehck_Finish = false;

    /**
     * A single list instance that initUI and onClick empty and refill in place. The adapter holds
     * this same object, so a change shows after notifyDataSetChanged.
     */
    ArrayList<getEvtItemList_Item.Item> EventCategoryArrDTOs = new ArrayList<>();
    EventAdapter EventAdapter;

    // 아이템 리스트
    RecyclerView RecyclerView_Event;

    // 카테고리 변경
    View Line_Cate_00, Line_Cate_01, Line_Cate_02, Line_Cate_03, Line_Cate_04;
    View Line_Cate_05, Line_Cate_06;
    TextView TextView_EventCate00, TextView_EventCate01, TextView_EventCate02, TextView_EventCate03, TextView_EventCate04;
    TextView TextView_EventCate05, TextView_EventCate06;

    /**
     * Wires up refresh, scrolling, the list and the seven category tabs from rootView. It needs
     * DB.getEvtItemListDTO to hold result data with an item list, which NetworkFail checks before
     * calling it.
     */
    private void initUI() {

        // 새로고침 set
        SwipeLayout_Event = rootView.findViewById(R.id.SwipeLayout_Event);
        SwipeLayout_Event.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getEvtItemList();
            }
        });

        final NestedScrollView ScrollView_Event = rootView.findViewById(R.id.ScrollView_Event);
        // The listener is registered on every initUI call. Only while MainFragment.FragmentCehck
        // is 2 does it publish this scroll view as MainFragment.CurrentScrollView.
        ScrollView_Event.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {

                // innerSCrollY = 스크롤의 세로 위치

                if (MainFragment.FragmentCehck == 2) {
                    int innerSCrollY = ScrollView_Event.getScrollY();

                    MainFragment.CurrentScrollView = ScrollView_Event;
                }
            }
        });
        // Each build starts unfiltered with every item, whatever tab was selected before the
        // rebuild.
        EventCategoryArrDTOs.clear();
        EventCategoryArrDTOs.addAll(DB.getEvtItemListDTO.getResult().getResultDta().itemList);

        RecyclerView_Event = rootView.findViewById(R.id.RecyclerView_Event);
        RecyclerView_Event.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is turned off, so the enclosing NestedScrollView does all the scrolling
        // and the RecyclerView lays out its full height inside it.
        RecyclerView_Event.setNestedScrollingEnabled(false);
        // A new adapter is made on every build. It shares EventCategoryArrDTOs, so later filtering
        // in onClick reaches it without creating another adapter.
        EventAdapter = new EventAdapter(getActivity(), 1,  mGlideRequestManager, EventCategoryArrDTOs);
        RecyclerView_Event.setAdapter(EventAdapter);

        if(RefreshCheck == true) {
            RefreshCheck = false;
        }

        Line_Cate_00 = rootView.findViewById(R.id.Line_Cate_00);
        Line_Cate_01 = rootView.findViewById(R.id.Line_Cate_01);
        Line_Cate_02 = rootView.findViewById(R.id.Line_Cate_02);
        Line_Cate_03 = rootView.findViewById(R.id.Line_Cate_03);
        Line_Cate_04 = rootView.findViewById(R.id.Line_Cate_04);
        Line_Cate_05 = rootView.findViewById(R.id.Line_Cate_05);
        Line_Cate_06 = rootView.findViewById(R.id.Line_Cate_06);

        // Each tab sends its clicks to onClick. onClick reads the tab's tag as an integer
        // category, so each button's tag must hold a number string.
        RelativeLayout Btn_EventcCate00 = rootView.findViewById(R.id.Btn_EventCate00);
        TextView_EventCate00 = rootView.findViewById(R.id.TextView_EventCate00);
        Btn_EventcCate00.setOnClickListener(EventFragment.this);

        RelativeLayout Btn_EventcCate01 = rootView.findViewById(R.id.Btn_EventCate01);
        TextView_EventCate01 = rootView.findViewById(R.id.TextView_EventCate01);
        Btn_EventcCate01.setOnClickListener(EventFragment.this);

        RelativeLayout Btn_EventcCate02 = rootView.findViewById(R.id.Btn_EventCate02);
        TextView_EventCate02 = rootView.findViewById(R.id.TextView_EventCate02);
        Btn_EventcCate02.setOnClickListener(EventFragment.this);

        RelativeLayout Btn_EventcCate03 = rootView.findViewById(R.id.Btn_EventCate03);
        TextView_EventCate03 = rootView.findViewById(R.id.TextView_EventCate03);
        Btn_EventcCate03.setOnClickListener(EventFragment.this);

        RelativeLayout Btn_EventcCate04 = rootView.findViewById(R.id.Btn_EventCate04);
        TextView_EventCate04 = rootView.findViewById(R.id.TextView_EventCate04);
        Btn_EventcCate04.setOnClickListener(EventFragment.this);

        RelativeLayout Btn_EventcCate05 = rootView.findViewById(R.id.Btn_EventCate05);
        TextView_EventCate05 = rootView.findViewById(R.id.TextView_EventCate05);
        Btn_EventcCate05.setOnClickListener(EventFragment.this);

        RelativeLayout Btn_EventcCate06 = rootView.findViewById(R.id.Btn_EventCate06);
        TextView_EventCate06 = rootView.findViewById(R.id.TextView_EventCate06);
        Btn_EventcCate06.setOnClickListener(EventFragment.this);

        System.out.println("Eventfrage");
    }

    @Override
    public void onClick(View v) {

        System.out.println("v.getTag() - " + v.getTag());

        // For example, a tag of "3" keeps only items whose category string parses to 3. A
        // non-numeric tag, or a non-numeric item category in the loop, throws
        // NumberFormatException.
        int cate = Integer.parseInt(v.getTag().toString());

        EventCategoryArrDTOs.clear();

        for(int z =  0 ; z < DB.getEvtItemListDTO.getResult().getResultDta().itemList.size(); z++){

            int cate_InList = Integer.parseInt(DB.getEvtItemListDTO.getResult().getResultDta().itemList.get(z).category);

            if (cate == cate_InList) {
                EventCategoryArrDTOs.add(DB.getEvtItemListDTO.getResult().getResultDta().itemList.get(z));
            }
        }

        // Tag 0 shows every item. The full list replaces any items the loop already
        // matched with category 0.
        if (cate == 0){
            EventCategoryArrDTOs.clear();
            EventCategoryArrDTOs.addAll(DB.getEvtItemListDTO.getResult().getResultDta().itemList);
        }
        // Must come after the list has been refilled. The adapter reads EventCategoryArrDTOs
        // directly and does not notice the change until told.
        EventAdapter.notifyDataSetChanged();

        // Both typefaces are loaded from assets on every tab click.
        Typeface NumTypeface_R = Typeface.createFromAsset(getContext().getAssets(), "NanumSquareR.ttf");
        Typeface NumTypeface_B = Typeface.createFromAsset(getContext().getAssets(), "NanumSquareB.ttf");

        // Every tab first gets the regular typeface, the unselected colour and a hidden underline.
        // The switch below then restyles only the clicked tab.
        TextView_EventCate00.setTypeface(NumTypeface_R);
        TextView_EventCate01.setTypeface(NumTypeface_R);
        TextView_EventCate02.setTypeface(NumTypeface_R);
        TextView_EventCate03.setTypeface(NumTypeface_R);
        TextView_EventCate04.setTypeface(NumTypeface_R);
        TextView_EventCate05.setTypeface(NumTypeface_R);
        TextView_EventCate06.setTypeface(NumTypeface_R);

        TextView_EventCate00.setTextColor(Color.parseColor("#5E5E5E"));
        TextView_EventCate01.setTextColor(Color.parseColor("#5E5E5E"));
        TextView_EventCate02.setTextColor(Color.parseColor("#5E5E5E"));
        TextView_EventCate03.setTextColor(Color.parseColor("#5E5E5E"));
        TextView_EventCate04.setTextColor(Color.parseColor("#5E5E5E"));
        TextView_EventCate05.setTextColor(Color.parseColor("#5E5E5E"));
        TextView_EventCate06.setTextColor(Color.parseColor("#5E5E5E"));

        Line_Cate_00.setVisibility(View.GONE);
        Line_Cate_01.setVisibility(View.GONE);
        Line_Cate_02.setVisibility(View.GONE);
        Line_Cate_03.setVisibility(View.GONE);
        Line_Cate_04.setVisibility(View.GONE);
        Line_Cate_05.setVisibility(View.GONE);
        Line_Cate_06.setVisibility(View.GONE);


        // Matching uses the view id, not the tag. A view that is not one of the seven buttons
        // leaves every tab in its unselected style.
        switch (v.getId()){

            case R.id.Btn_EventCate00:
                TextView_EventCate00.setTextColor(Color.parseColor("#16325C"));
                Line_Cate_00.setVisibility(View.VISIBLE);
                TextView_EventCate00.setTypeface(NumTypeface_B);

                break;

            case R.id.Btn_EventCate01:
                TextView_EventCate01.setTextColor(Color.parseColor("#16325C"));
                Line_Cate_01.setVisibility(View.VISIBLE);
                TextView_EventCate01.setTypeface(NumTypeface_B);

                break;

            case R.id.Btn_EventCate02:
                TextView_EventCate02.setTextColor(Color.parseColor("#16325C"));
                Line_Cate_02.setVisibility(View.VISIBLE);
                TextView_EventCate02.setTypeface(NumTypeface_B);

                break;

            case R.id.Btn_EventCate03:
                TextView_EventCate03.setTextColor(Color.parseColor("#16325C"));
                Line_Cate_03.setVisibility(View.VISIBLE);
                TextView_EventCate03.setTypeface(NumTypeface_B);

                break;

            case R.id.Btn_EventCate04:
                TextView_EventCate04.setTextColor(Color.parseColor("#16325C"));
                Line_Cate_04.setVisibility(View.VISIBLE);
                TextView_EventCate04.setTypeface(NumTypeface_B);

                break;

            case R.id.Btn_EventCate05:
                TextView_EventCate05.setTextColor(Color.parseColor("#16325C"));
                Line_Cate_05.setVisibility(View.VISIBLE);
                TextView_EventCate05.setTypeface(NumTypeface_B);

                break;

            case R.id.Btn_EventCate06:
                TextView_EventCate06.setTextColor(Color.parseColor("#16325C"));
                Line_Cate_06.setVisibility(View.VISIBLE);
                TextView_EventCate06.setTypeface(NumTypeface_B);

                break;
        }
    }
}
