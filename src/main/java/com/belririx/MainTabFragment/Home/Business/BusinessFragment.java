/*
 * Shows the business-only item list on a home tab. The first page comes from a response preloaded
 * in DB, and later pages come from the getItemList API as the user scrolls to the bottom of a
 * NestedScrollView. onCreateView copies the preloaded items and categories, then NetworkFail
 * either shows a blocking dialog or calls initUI, which wires the views, creates the
 * BusinessAdapter over ItemListDTO_02 and installs the scroll listener. The adapter is attached
 * only after the view exists and the tab has been shown, which PreloadCehck coordinates between
 * setUserVisibleHint and initUI. The query object ItemListParsingDTO_02 holds the request
 * parameters, and its page value is also the paging cursor.
 */
package com.belririx.MainTabFragment.Home.Business;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belririx.DB.DB;
import com.belririx.DB.Main.CateListDTO;
import com.belririx.DB.Main.CateListParsingDTO;
import com.belririx.DB.RetrofitDTO.APIClient;
import com.belririx.DB.RetrofitDTO.APIInterface;
import com.belririx.DB.RetrofitDTO.getItemList.ItemListParsing;
import com.belririx.DB.RetrofitDTO.getItemList.getItemList;
import com.belririx.DB.RetrofitDTO.getItemList.getItemList_Item;
import com.belririx.DB.Var;
import com.belririx.MainActivity;
import com.belririx.MainTabFragment.Home.HomeItemList.HomeCateListParsingSet;
import com.belririx.MainTabFragment.Home.MainFragment;
import com.belririx.R;
import com.belririx.util.getWhatKindOfNetwork;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BusinessFragment extends Fragment {
    /**
     * Argument keys for newInstance and onCreate; the value stored under ARG_PARAM3 must be
     * integer text because the scroll listener parses it on every scroll.
     */
    private static final String ARG_PARAM1 = "mode";
    private static final String ARG_PARAM2 = "no";
    private static final String ARG_PARAM3 = "FragmentCheck";

    private String Mode;
    private String No;
    private String FragmentCheck;

    /**
     * Set in onCreateView, so it points to the instance whose view was created most recently.
     */
    public static BusinessFragment BusinessFragment_2;

    public BusinessDrawer BusinessDrawer;

    public static boolean BusinessStartCheck = true;

    //----- getItemList 파라미터 명: (04)
    ItemListParsing ItemListParsingDTO_02 = new ItemListParsing("30", "1", "rd", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "y", "");
    /**
     * This list object is shared with the adapter. getItemList clears it before a page-1 request
     * and appends every response to it.
     */
    ArrayList<getItemList_Item.item> ItemListDTO_02 = new ArrayList<>();
    /**
     * Holds the latest response, starting with a copy of the preloaded one; its header supplies
     * the total count text and the page count used for paging.
     */
    getItemList getItemListDTO_Business = new getItemList();

    boolean ItemListParSingCehck = false;

    NestedScrollView ScrollView_ItemList;
    private View rootView;

    RecyclerView RecyclerView_ItemList;
    RequestManager mGlideRequestManager;

    BusinessAdapter BusinessAdapter;

    TextView TextView_itemListNot, TextView_TotalCount;

    SwipeRefreshLayout SwipeLayout_Business;

    public ArrayList<CateListDTO> CateListDTO = new ArrayList<>();

    public com.belririx.DB.Main.CateListParsingDTO CateListParsingDTO = new CateListParsingDTO();

    public ArrayList<CateListDTO> CateListSort_Group = new ArrayList<>();
    public ArrayList<CateListDTO> CateListSort_child = new ArrayList<>();
    //---- 05. 프래그먼트가 선택되면 그때 그리드뷰를 띄우기 위해
    boolean PreloadCehck = false;
    /**
     * With PreloadCehck, decides when the adapter is attached. If the tab is shown before the view
     * exists, setUserVisibleHint only sets PreloadCehck, and initUI attaches the adapter itself.
     * If the view exists first, initUI sets PreloadCehck without attaching, and the next visible
     * hint attaches it and sets this flag so it happens once.
     */
    boolean PreloadCehck_Finish = false;

    /**
     * Item count after the last response. It is reset to the preloaded count when the view is
     * created and updated after each response.
     */
    int PrevAdapterSize = 30;

    /**
     * Kept in a field so onDestroyView can remove the same listener instance from the view tree
     * observer.
     */
    private ViewTreeObserver.OnScrollChangedListener ScrollChangedListener;
    public BusinessFragment() {
        // Required empty public constructor
    }

    //----- 05. 프래그먼트가 선택되면 그때 그리드뷰를 띄운다.
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // When PreloadCehck is already true, initUI has run or the tab was shown before, so
            // this visible hint attaches the adapter. Otherwise it only records that the tab has
            // been shown.
            if (PreloadCehck && !PreloadCehck_Finish) {
                RecyclerView_ItemList.setAdapter(BusinessAdapter);
                PreloadCehck_Finish = true;
            }
            else
            {
                PreloadCehck = true;
            }
        }
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment BusinessFragment.
     */

    public static BusinessFragment newInstance(String param1, String param2, String param3) {
        // Stores the three strings as arguments so they survive recreation; onCreate reads them
        // back.
        BusinessFragment fragment = new BusinessFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments Mode, No and FragmentCheck stay null, and the scroll listener later
        // fails to parse FragmentCheck.
        if (getArguments() != null) {
            Mode = getArguments().getString(ARG_PARAM1);
            No = getArguments().getString(ARG_PARAM2);
            FragmentCheck = getArguments().getString(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_business, container, false);

        BusinessFragment_2 = this;

        // Glide.with(this) ties image requests to this fragment's lifecycle.
        mGlideRequestManager = Glide.with(this);

        ItemListParSingCehck = false;

        // These lists are fields that outlive the view, so they are cleared first; otherwise
        // recreating the view would add every category again.
        CateListDTO.clear();
        CateListSort_Group.clear();
        CateListSort_child.clear();
        CateListDTO.addAll(DB.BusinessCateListDTO);
        new HomeCateListParsingSet(CateListParsingDTO, "","", "","", "","", "","", "","", "","", "","");
        CateListParsingDTO.setCom("y");

        ItemListDTO_02.clear();
        // The page is reset to 1 because the preloaded response stands in for page 1, and the
        // first scroll to the bottom then asks for page 2.
        ItemListParsingDTO_02.setPg("1");
        // The first page is taken from data loaded beforehand, without a request.
        // The preloaded response is a getBusinessItemList of the same JSON shape, so it is copied
        // into this field's type.
        getItemListDTO_Business = new Gson().fromJson(new Gson().toJson(DB.getItemListDTO_Business), getItemList.class);
        ItemListDTO_02.addAll(DB.getItemListDTO_Business.getResult().getResultData().itemList);
        // PrevAdapterSize starts from the preloaded count so the first appended page is inserted
        // after it.
        PrevAdapterSize = ItemListDTO_02.size();
        // Appends to the just-cleared group and child lists, splitting the categories by depth.
        CateListSort();

        // The views are not wired until NetworkFail reaches initUI, directly or through its retry
        // dialog.
        NetworkFail();

        return rootView;
    }

    /**
     * Hides the soft keyboard, then either shows the failure dialog when there is no network or
     * sends one request built from every field of ItemListParsingDTO_02, with the page value
     * deciding whether results replace or extend the list.
     */
    public void getItemList() {
        // 소프트키 숨기기
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);

        if(getWhatKindOfNetwork.getWhatKindOfNetwork(getContext()).equals("NON")) {
            getItemListFail();
        }
        else
        {
            MainActivity.Layout_Loading.setVisibility(View.VISIBLE);
            APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
            // For page 1 the list is emptied before the request, so the response replaces the rows
            // instead of following them; the adapter is only notified when the response arrives.
            if (ItemListParsingDTO_02.getPg().equals("1")) ItemListDTO_02.clear();

            Call<com.belririx.DB.RetrofitDTO.getItemList.getItemList> call = apiInterface.getItemList(ItemListParsingDTO_02.getSz(), ItemListParsingDTO_02.getPg(), ItemListParsingDTO_02.getSo(), ItemListParsingDTO_02.getEv(), ItemListParsingDTO_02.getCa(), ItemListParsingDTO_02.getId()
                    , ItemListParsingDTO_02.getKw(), ItemListParsingDTO_02.getParsingSwi(), ItemListParsingDTO_02.getSwe(), ItemListParsingDTO_02.getMnp(), ItemListParsingDTO_02.getMxp(), ItemListParsingDTO_02.getMnq()
                    , ItemListParsingDTO_02.getMxq(), ItemListParsingDTO_02.getWho(), ItemListParsingDTO_02.getOrg(), ItemListParsingDTO_02.getSgd(), ItemListParsingDTO_02.getFdl(), ItemListParsingDTO_02.getShp()
                    , ItemListParsingDTO_02.getLwp(), ItemListParsingDTO_02.getCnew(), ItemListParsingDTO_02.getCom(), ItemListParsingDTO_02.getUsePriceComparison(),"");

            call.enqueue(new Callback<getItemList>() {
                @Override
                public void onResponse(Call<com.belririx.DB.RetrofitDTO.getItemList.getItemList> call, Response<getItemList> response) {

                    // value setting
                    if (!response.isSuccessful() || response.body() == null) {
                        getItemListFail();
                        return;
                    }
                    getItemListDTO_Business = response.body();
                    ItemListDTO_02.addAll(getItemListDTO_Business.getResult().getResultData().itemList);

                    // The header's item count is text, so an empty result is detected by comparing
                    // it with the string "0".
                    if (getItemListDTO_Business.getResult().getHeader().getNumberOfItems().equals("0")) {

                        TextView_TotalCount.setText("0");
                        TextView_itemListNot.setVisibility(View.VISIBLE);
                        BusinessAdapter.notifyDataSetChanged();
                    }
                    else {
                        TextView_itemListNot.setVisibility(View.GONE);
                        // Page 1 was cleared, so the whole list is refreshed. Later pages only
                        // announce the new tail; for example, 30 rows before and 60 after gives
                        // notifyItemRangeInserted(30, 30).
                        if (ItemListParsingDTO_02.getPg().equals("1")) {
                            BusinessAdapter.notifyDataSetChanged();
                        } else {
                            System.out.println("ItemListAdapter.getItemCount() - PrevAdapterSize2 - " + PrevAdapterSize);
                            System.out.println("ItemListAdapter.getItemCount() - PrevAdapterSize1 - " + BusinessAdapter.getItemCount());

                            BusinessAdapter.notifyItemRangeInserted(PrevAdapterSize, BusinessAdapter.getItemCount() - PrevAdapterSize);
                        }


                        TextView_TotalCount.setText(getItemListDTO_Business.getResult().getHeader().getNumberOfItems());
                    }
                    // Recorded after every response so the next page's insertion starts where this
                    // one ended.
                    PrevAdapterSize = BusinessAdapter.getItemCount();

                    MainActivity.Layout_Loading.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<com.belririx.DB.RetrofitDTO.getItemList.getItemList> call, Throwable t) {
                    Log.d("error", t.toString());
                    call.cancel();
                    // A transport failure shows the same dialog as an unsuccessful response.
                    getItemListFail();
                }
            });
        }
    }

    /**
     * Shows a dialog that cannot be cancelled and has three buttons. The positive button repeats
     * getItemList with the same page. The neutral button opens Var.ShareUrl in a viewer. The
     * negative button ends the process with System.exit(0).
     */
    public void getItemListFail() {
        AlertDialog Dialog_Network = new AlertDialog.Builder(getContext())
                .setCancelable(false)
                .setMessage("연결이 원활하지 않습니다.\n네트워크 연결 확인 후 다시 시도해주세요.")
                .setPositiveButton("새로고침", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        getItemList();

                        dialog.dismiss();
                    }
                })
                .setNeutralButton("모바일웹 가기", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The page was advanced before the failed request, so it is stepped back.
                        // For example, a failed page 3 becomes 2, and the next scroll to the
                        // bottom asks for 3 again; page 1 is left as it is.
                        int failedPage = Integer.parseInt(ItemListParsingDTO_02.getPg());
                        if (failedPage > 1) ItemListParsingDTO_02.setPg(Integer.toString(failedPage - 1));
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Var.ShareUrl));
                        startActivity(intent);
                    }
                })
                .setNegativeButton("아니오", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        System.exit(0);

                    }
                }).show();
    }

    /**
     * Wires every view and listener. It runs only after NetworkFail has found a preloaded result
     * and a network, and it sets PreloadCehck at the end so a later visible hint can attach the
     * adapter.
     */
    private void initUI() {
        SwipeLayout_Business = (SwipeRefreshLayout) rootView.findViewById(R.id.SwipeLayout_Business);
        SwipeLayout_Business.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                BusinessItemList();
            }
        });

        TextView_itemListNot = (TextView) rootView.findViewById(R.id.TextView_itemListNot);

        BusinessStartCheck = false;

        ImageView ImageView_Business = (ImageView) rootView.findViewById(R.id.ImageView_Business);

        mGlideRequestManager.load("http://203.0.113.10/image/mobile/itemList/comOnly/img_bnrComOnlyMain.png")
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(ImageView_Business);

        TextView TextView_Category = (TextView) rootView.findViewById(R.id.TextView_Category);

        // Looks up the query's category id in DB.CateListDTO. The label appears only on a match,
        // and if several entries match, the last one's title is shown.
        for (int i = 0; i<DB.CateListDTO.size(); i++)
        {
            if(ItemListParsingDTO_02.getCa().equals(DB.CateListDTO.get(i).getId()))
            {
                TextView_Category.setText(DB.CateListDTO.get(i).getTitle());
                TextView_Category.setVisibility(View.VISIBLE);
            }
        }

        TextView_TotalCount = (TextView) rootView.findViewById(R.id.TextView_TotalCount);
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "Montserrat-Regular.ttf");
        TextView_TotalCount.setTypeface(typeface);
        // Until a request returns, the total comes from the preloaded response's header.
        TextView_TotalCount.setText(getItemListDTO_Business.getResult().getHeader().getNumberOfItems());

        LinearLayout Btn_DetailSearch = (LinearLayout) rootView.findViewById(R.id.Btn_DetailSearch);
        Btn_DetailSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer is opened with BusinessDrawer only when MainFragment.DrawerCheck(5)
                // returns false.
                if (!MainFragment.MainFragment_2.DrawerCheck(5))
                {
                    MainFragment.MainFragment_2.LayoutDrawerCler(BusinessDrawer);
                }
            }
        });

        // The adapter gets the same list object this fragment fills, so later appends only need a
        // notify call.
        BusinessAdapter = new BusinessAdapter(getContext(), mGlideRequestManager, ItemListDTO_02, Var.DisplayWidth);

        RecyclerView_ItemList = (RecyclerView) rootView.findViewById(R.id.RecyclerView_ItemList);

        RecyclerView_ItemList.setLayoutManager(new LinearLayoutManager(getContext()));

        // Attaches now only if the tab has already been shown; otherwise setUserVisibleHint does
        // it later.
        if (PreloadCehck) RecyclerView_ItemList.setAdapter(BusinessAdapter);

        // With nested scrolling off, the outer NestedScrollView does all the scrolling, which is
        // why reaching the bottom is detected on the scroll view and not on the RecyclerView.
        RecyclerView_ItemList.setNestedScrollingEnabled(false);

        //--- 상품리스트 스크롤 시 하단에 닿으면 getItemList API 통신하기 위함
        ScrollView_ItemList = (NestedScrollView) rootView.findViewById(R.id.ScrollView_ItemList);
        ScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener(){
            @Override
            public void onScrollChanged() {

                int scrollY = ScrollView_ItemList.getScrollY(); // For ScrollView
                // This is the largest scroll offset: child bottom minus viewport height. For
                // example, 5000 - 1800 = 3200, so the bottom is reached when scrollY equals 3200.
                int scrollViewHeight = ScrollView_ItemList.getChildAt(0).getBottom() - ScrollView_ItemList.getHeight();

                //fragment 판별하기 위해
                if(MainFragment.FragmentCehck == Integer.parseInt(FragmentCheck))
                {
                    ScrollView_ItemList.getScrollY();
                    MainFragment.CurrentScrollView = ScrollView_ItemList;
                }

                // Requiring a positive height skips content shorter than the viewport, where
                // scrollY and the height would both be 0.
                if((scrollViewHeight > 0) && (scrollViewHeight == scrollY)  )
                {
                    // fling(0) stops any remaining fling momentum at the bottom.
                    ScrollView_ItemList.fling(0);
                    int totalPage = Integer.parseInt(getItemListDTO_Business.getResult().getHeader().getNumberOfPages()) ;
                    int currentPage = Integer.parseInt(ItemListParsingDTO_02.getPg()) ;

                    // The page is advanced before getItemList so the request sends it. For
                    // example, 4 pages with current page 2 sets page 3, and at page 4 nothing is
                    // requested.
                    if(totalPage > currentPage)
                    {
                        ItemListParsingDTO_02.setPg(Integer.toString(currentPage+1));
                        getItemList();
                    }
                }
            }
        };
        ScrollView_ItemList.getViewTreeObserver().addOnScrollChangedListener(ScrollChangedListener);

        // Marks the view as ready, so the next visible hint attaches the adapter if this call did
        // not.
        PreloadCehck = true;

        MainActivity.Layout_Loading.setVisibility(View.GONE);


    }

    /**
     * Adds depth "1" entries to the group list and depth "2" entries to the child list, drops
     * other depths, and appends without clearing.
     */
    public void CateListSort() {
        for(int i = 0; i < CateListDTO.size(); i++)
        {
            if(CateListDTO.get(i).getDepth().equals("1"))
            {
                CateListSort_Group.add(CateListDTO.get(i));
            }
            else if(CateListDTO.get(i).getDepth().equals("2"))
            {
                CateListSort_child.add(CateListDTO.get(i));
            }
        }
    }

    public void BusinessItemList() {}

    /**
     * If the preloaded response has no result or result data, it shows a dialog whose only button
     * ends the process. If there is no network, the offline dialog's refresh button checks again
     * and calls initUI or re-shows this dialog. Otherwise it calls initUI straight away.
     */
    private void NetworkFail() {

        if(getItemListDTO_Business.getResult() == null || getItemListDTO_Business.getResult().getResultData() == null)
        {
            AlertDialog dialog = new AlertDialog.Builder(getContext())
                    .setCancelable(false)
                    .setMessage("예상치 못한 오류가 발생하였습니다\n앱을 재시작 해주세요")
                    .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            System.exit(0);
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
        else {
            if (getWhatKindOfNetwork.getWhatKindOfNetwork(getContext()).equals("NON")) {

                AlertDialog Dialog_Network = new AlertDialog.Builder(getContext())
                        .setCancelable(false)
                        .setMessage("연결이 원활하지 않습니다.\n네트워크 연결 확인 후 다시 시도해주세요.")
                        .setPositiveButton("새로고침", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                if (!getWhatKindOfNetwork.getWhatKindOfNetwork(getContext()).equals("NON")) {
                                    initUI();
                                } else {
                                    NetworkFail();
                                }

                                dialog.dismiss();
                            }
                        })
                        .setNeutralButton("모바일웹 가기", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Var.ShareUrl));
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton("아니오", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                System.exit(0);

                            }
                        }).show();
            } else {
                initUI();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Both fields can be null when initUI never ran, for example while a NetworkFail dialog
        // was still open. Removing the listener stops the old tree from calling into views that
        // are being destroyed.
        if (ScrollView_ItemList != null && ScrollChangedListener != null) {
            ScrollView_ItemList.getViewTreeObserver().removeOnScrollChangedListener(ScrollChangedListener);
            ScrollChangedListener = null;
        }
        super.onDestroyView();
        // Cleared so the fragment does not hold the destroyed view tree; onCreateView inflates a
        // new one.
        rootView = null;
    }


}
