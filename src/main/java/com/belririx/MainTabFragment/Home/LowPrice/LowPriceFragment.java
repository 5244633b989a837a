/*
 * Shows a low-price product list inside a home tab, seeded from data already held in DB and then
 * paged in from the server. onCreateView copies the preloaded category and item lists, splits
 * categories into depth-1 groups and depth-2 children, and calls NetworkFail, which either shows a
 * blocking dialog or runs initUI. initUI fills two featured cards from random items, wires the
 * detail-search drawer, builds the adapter and installs a scroll listener. Reaching the bottom of
 * the NestedScrollView raises the page number and calls getItemList, whose Retrofit callback
 * appends the results and notifies the adapter. setUserVisibleHint and initUI share the
 * PreloadCehck flags to decide when the adapter is attached.
 */
package com.belririx.MainTabFragment.Home.LowPrice;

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
import android.view.Gravity;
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
import com.google.gson.Gson;
import com.belririx.DB.DB;
import com.belririx.DB.Main.CateListDTO;
import com.belririx.DB.Main.CateListParsingDTO;
import com.belririx.DB.RetrofitDTO.APIClient;
import com.belririx.DB.RetrofitDTO.APIInterface;
import com.belririx.DB.RetrofitDTO.getItemList.ItemListParsing;
import com.belririx.DB.RetrofitDTO.getItemList.getItemList;
import com.belririx.DB.RetrofitDTO.getItemList.getItemList_Item;
import com.belririx.DB.Var;
import com.belririx.ItemDetail.ItemDetailActivity;
import com.belririx.MainActivity;
import com.belririx.MainTabFragment.Home.HomeItemList.HomeCateListParsingSet;
import com.belririx.MainTabFragment.Home.Tab01Fragment;
import com.belririx.R;
import com.belririx.util.getWhatKindOfNetwork;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LowPriceFragment extends Fragment {
    /**
     * Static reference set to this in onCreateView, so it always points at the instance whose view
     * was created last.
     */
    public static LowPriceFragment LowPriceFragment_2;
    /**
     * View that the detail-search button places into Tab01Fragment's right drawer.
     */
    public LowPriceDrawer LowPriceDrawer;
    /**
     * Static flag that starts true and is set to false each time initUI runs.
     */
    public static boolean LowStartCheck = true;
    private static final String ARG_PARAM1 = "mode";
    private static final String ARG_PARAM2 = "no";
    private static final String ARG_PARAM3 = "FragmentCheck";

    private String Mode;
    private String No;
    private String FragmentCheck;
    NestedScrollView ScrollView_ItemList;
    RecyclerView RecyclerView_ItemList;
    LowPriceAdapter LowPriceAdapter;
    RequestManager mGlideRequestManager;
    /**
     * Request parameters for getItemList, given positionally. The page is read and written through
     * getPg/setPg: onCreateView resets it to "1" and the scroll listener raises it by one per
     * page.
     */
    ItemListParsing ItemListParsingDTO_02 = new ItemListParsing("30", "1", "rd", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "true", "", "", "");
    /**
     * Item list handed to LowPriceAdapter; it is cleared and appended in place, and the callback
     * notifies the adapter after each change.
     */
    ArrayList<getItemList_Item.item> ItemListDTO_02 = new ArrayList<>();
    /**
     * Latest item-list response. Its header supplies numberOfItems for the total count and
     * numberOfPages for the paging limit.
     */
    getItemList getItemListDTO_LowPrice = new getItemList();
    TextView TextView_itemListNot;
    SwipeRefreshLayout SwipeLayout_LowPrice;
    TextView TextView_TotalCount;
    /**
     * CateListDTO holds a copy of DB.LowPriceCateListDTO; CateListSort splits it into
     * CateListSort_Group (depth "1") and CateListSort_child (depth "2").
     */
    public ArrayList<CateListDTO> CateListDTO = new ArrayList<>();
    public CateListParsingDTO CateListParsingDTO = new CateListParsingDTO();
    public ArrayList<CateListDTO> CateListSort_Group = new ArrayList<>();
    public ArrayList<CateListDTO> CateListSort_child = new ArrayList<>();
    private View rootView;
    /**
     * PreloadCehck and PreloadCehck_Finish coordinate between setUserVisibleHint and initUI so the
     * adapter is attached once the fragment has been both shown and built.
     */
    boolean PreloadCehck = false, PreloadCehck_Finish = false;
    boolean ItemListParSingCehck = false;
    /**
     * Reset to 20 in onCreateView and set to the adapter's count after each response; in this
     * class it is printed, not used for the range notify.
     */
    int PrevAdapterSize = 20;
    ViewTreeObserver.OnScrollChangedListener ScrollChangedListener;
    /**
     * True while a page request is in flight; the scroll listener will not start another request
     * until a callback clears it.
     */
    boolean PageLoading = false;

    /**
     * Stores the three strings under "mode", "no" and "FragmentCheck" for onCreate to read back.
     * FragmentCheck is later passed to Integer.parseInt, so it must be a numeric string.
     */
    public static LowPriceFragment newInstance(String mode, String no, String iFragmentCheck) {
        Bundle args = new Bundle();
        LowPriceFragment fragment = new LowPriceFragment();
        args.putString(ARG_PARAM1, mode);
        args.putString(ARG_PARAM2, no);
        args.putString(ARG_PARAM3, iFragmentCheck);
        fragment.setArguments(args);
        return fragment;
    }

    public LowPriceFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all three fields stay null, and the scroll listener's parseInt of
        // FragmentCheck would then throw.
        if (getArguments() != null) {
            Mode = getArguments().getString(ARG_PARAM1);
            No = getArguments().getString(ARG_PARAM2);
            FragmentCheck = getArguments().getString(ARG_PARAM3);
        }
    }

    /**
     * Picks one of three outcomes. If the copied response lacks a result or resultData, a dialog
     * whose only button ends the process is shown. Otherwise, if getWhatKindOfNetwork reports
     * "NON", a retry dialog is shown. In every other case initUI builds the screen.
     */
    private void NetworkFail() {
        //네트워크 연결 검사
        if (getItemListDTO_LowPrice.getResult() == null || getItemListDTO_LowPrice.getResult().getResultData() == null) {
            AlertDialog mDialog = new AlertDialog.Builder(getContext())
                    .setCancelable(false)
                    .setMessage("예상치 못한 오류가 발생하였습니다\n앱을 재시작 해주세요")
                    .setPositiveButton("확인",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    System.exit(0);
                                    dialog.dismiss();
                                }
                            }).show();
        } else if (getWhatKindOfNetwork.getWhatKindOfNetwork(getContext()).equals("NON")) {
            AlertDialog mDialog = new AlertDialog.Builder(getContext())
                    .setCancelable(false)
                    .setMessage("연결이 원활하지 않습니다.\n네트워크 연결 확인 후 다시 시도해주세요.")
                    .setPositiveButton("새로고침",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Rechecks the connection on refresh: initUI runs once it is
                                    // back, otherwise NetworkFail shows a fresh dialog, so the
                                    // user stays in this loop until connected or leaving.
                                    if (!getWhatKindOfNetwork.getWhatKindOfNetwork(getContext()).equals("NON")) {
                                        initUI();
                                    } else {
                                        NetworkFail();
                                    }
                                    dialog.dismiss();
                                }
                            })
                    .setNeutralButton("모바일웹 가기",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    // Opens Var.ShareUrl in whichever app handles ACTION_VIEW.
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Var.ShareUrl));
                                    startActivity(intent);
                                }
                            })
                    .setNegativeButton("아니오",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    System.exit(0);
                                }
                            }).show();
        } else {
            initUI();
        }
    }

    //프랙먼트 로딩 초기화 CallBack
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // If initUI has already run (PreloadCehck true) and the adapter was not yet attached here,
        // it is attached now and Finish is set. Otherwise PreloadCehck is set, so a later initUI
        // attaches the adapter itself at its own check.
        if (isVisibleToUser) {
            if (PreloadCehck && !PreloadCehck_Finish) {
                RecyclerView_ItemList.setAdapter(LowPriceAdapter);
                PreloadCehck_Finish = true;
            } else {
                PreloadCehck = true;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_lowprice, container, false);
        // Every view creation replaces the static reference and the Glide manager bound to this
        // fragment.
        LowPriceFragment_2 = this;
        mGlideRequestManager = Glide.with(this);

        ItemListParSingCehck = false;
        // The lists are cleared before refilling so a recreated view does not stack copies on top
        // of earlier data.
        CateListDTO.clear();
        CateListSort_Group.clear();
        CateListSort_child.clear();
        for (int i = 0; i < DB.LowPriceCateListDTO.size(); i++) {
            CateListDTO.add(DB.LowPriceCateListDTO.get(i));
        }

        // The constructed object is not kept; CateListParsingDTO is passed in, and its lwp is then
        // set to "1".
        new HomeCateListParsingSet(CateListParsingDTO, "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        CateListParsingDTO.setLwp("1");

        ItemListDTO_02.clear();
        // Paging starts again from page "1", which matches the preloaded first page copied below.
        ItemListParsingDTO_02.setPg("1");
        // The preloaded response has its own class of the same JSON shape, so it is copied over.
        getItemListDTO_LowPrice = new Gson().fromJson(new Gson().toJson(DB.getItemListDTO_LowPrice), getItemList.class);
        // DB.getItemListDTO_LowPrice must already hold a result with resultData here, because this
        // line reads its itemList before NetworkFail checks the copy.
        ItemListDTO_02.addAll(DB.getItemListDTO_LowPrice.getResult().getResultData().itemList);

        PrevAdapterSize = 20;

        // CateListSort appends without clearing, which is why the group and child lists were
        // emptied above.
        CateListSort();

        // NetworkFail decides whether initUI runs now or only after a successful retry; the root
        // view is returned either way.
        NetworkFail();

        return rootView;
    }

    //ItemList 정보 조회
    public void getItemList() {

        // Hides the soft keyboard using the root view's window token, so this needs rootView and
        // an attached activity.
        InputMethodManager mImm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        mImm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);

        // Without a connection no request is sent, and the retry dialog is shown at once.
        if (getWhatKindOfNetwork.getWhatKindOfNetwork(getContext()).equals("NON")) {
            getItemListFail();
        } else {
            MainActivity.Layout_Loading.setVisibility(View.VISIBLE);
            APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);

            // Page "1" means a fresh list, so old items are dropped before the request and the
            // response replaces them; later pages append.
            if (ItemListParsingDTO_02.getPg().equals("1")) {
                ItemListDTO_02.clear();
            }

            // Passes every parameter of ItemListParsingDTO_02 plus a trailing empty string; the
            // argument order must match APIInterface.getItemList.
            Call<getItemList> call =
                    apiInterface.getItemList(
                            ItemListParsingDTO_02.getSz(),
                            ItemListParsingDTO_02.getPg(),
                            ItemListParsingDTO_02.getSo(),
                            ItemListParsingDTO_02.getEv(),
                            ItemListParsingDTO_02.getCa(),
                            ItemListParsingDTO_02.getId(),
                            ItemListParsingDTO_02.getKw(),
                            ItemListParsingDTO_02.getParsingSwi(),
                            ItemListParsingDTO_02.getSwe(),
                            ItemListParsingDTO_02.getMnp(),
                            ItemListParsingDTO_02.getMxp(),
                            ItemListParsingDTO_02.getMnq(),
                            ItemListParsingDTO_02.getMxq(),
                            ItemListParsingDTO_02.getWho(),
                            ItemListParsingDTO_02.getOrg(),
                            ItemListParsingDTO_02.getSgd(),
                            ItemListParsingDTO_02.getFdl(),
                            ItemListParsingDTO_02.getShp(),
                            ItemListParsingDTO_02.getLwp(),
                            ItemListParsingDTO_02.getCnew(),
                            ItemListParsingDTO_02.getCom(),
                            ItemListParsingDTO_02.getUsePriceComparison(),
                            "");

            // Set before enqueue so a scroll event during the request cannot ask for the next
            // page; both callbacks clear it.
            PageLoading = true;
            call.enqueue(new Callback<getItemList>() {
                @Override
                public void onResponse(Call<getItemList> call, Response<getItemList> response) {
                    PageLoading = false;
                    // Retrofit gives a null body for unsuccessful responses, which is handled like
                    // a network failure.
                    if (response.body() == null) {
                        MainActivity.Layout_Loading.setVisibility(View.GONE);
                        getItemListFail();
                        return;
                    }

                    getItemListDTO_LowPrice = response.body();

                    // The count is taken before appending so the inserted range starts at the old
                    // end. With 30 rows and 30 new items, positions 30 to 59 are inserted, if the
                    // adapter shows one row per item.
                    int PrevItemCount = LowPriceAdapter.getItemCount();
                    ItemListDTO_02.addAll(getItemListDTO_LowPrice.getResult().getResultData().itemList);

                    // numberOfItems is compared as the string "0"; in that case the empty-state
                    // text is shown and the adapter fully refreshed.
                    if (getItemListDTO_LowPrice.getResult().getHeader().getNumberOfItems().equals("0")) {
                        TextView_TotalCount.setText("0");
                        TextView_itemListNot.setVisibility(View.VISIBLE);
                        LowPriceAdapter.notifyDataSetChanged();
                    } else {

                        TextView_itemListNot.setVisibility(View.GONE);

                        // On page 1 the list was cleared and refilled, so a full refresh is used
                        // instead of a range insert.
                        if (ItemListParsingDTO_02.getPg().equals("1")) {
                            LowPriceAdapter.notifyDataSetChanged();
                        } else {
                            System.out.println("ItemListAdapter.getItemCount() - PrevAdapterSize2 - " + PrevAdapterSize);
                            System.out.println("ItemListAdapter.getItemCount() - PrevAdapterSize1 - " + LowPriceAdapter.getItemCount());
                            LowPriceAdapter.notifyItemRangeInserted(PrevItemCount, LowPriceAdapter.getItemCount() - PrevItemCount);
                        }

                        TextView_TotalCount.setText(getItemListDTO_LowPrice.getResult().getHeader().getNumberOfItems());
                    }

                    PrevAdapterSize = LowPriceAdapter.getItemCount();
                    MainActivity.Layout_Loading.setVisibility(View.GONE);

                }

                @Override
                public void onFailure(Call<getItemList> call, Throwable t) {
                    PageLoading = false;
                    MainActivity.Layout_Loading.setVisibility(View.GONE);
                    // Log error here since request failed
                    Log.d("error", t.toString());
                    // Cancels the failed call before the retry dialog is shown.
                    call.cancel();
                    getItemListFail();
                }
            });
        }
    }

    //네트워크 연결 재확인 요청
    public void getItemListFail() {
        // Non-cancelable dialog offering three choices: retry the request, open Var.ShareUrl, or
        // end the process.
        AlertDialog mDialog = new AlertDialog.Builder(getContext())
                .setCancelable(false)
                .setMessage("연결이 원활하지 않습니다.\n네트워크 연결 확인 후 다시 시도해주세요.")
                .setPositiveButton("새로고침",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Retries with unchanged parameters, so a failed later page is
                                // requested again, not skipped.
                                getItemList();
                                dialog.dismiss();
                            }
                        })
                .setNeutralButton("모바일웹 가기",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Var.ShareUrl));
                                startActivity(intent);
                            }
                        })
                .setNegativeButton("아니오",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                System.exit(0);
                            }
                        }).show();

    }

    //UI 세팅
    private void initUI()
    {
        SwipeLayout_LowPrice = (SwipeRefreshLayout)rootView.findViewById(R.id.SwipeLayout_LowPrice);
        SwipeLayout_LowPrice.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getLowItemList();
            }
        });
        TextView_itemListNot = rootView.findViewById(R.id.TextView_itemListNot);

        // Cleared on every initUI run.
        LowStartCheck = false;
        // Picks a random index in 0..size-1 for the first featured item, each equally likely.
        // The list needs at least one item, or get() throws.
        int LowRand01 = (int) (Math.random() * ItemListDTO_02.size());
        // Chosen independently of the first index, so both cards can show the same item.
        int LowRand02 = (int) (Math.random() * ItemListDTO_02.size());

        ImageView ImageView_Low_Title01 = rootView.findViewById(R.id.ImageView_Low_Title01);
        TextView TextView_Low_Title01 = rootView.findViewById(R.id.TextView_Low_Title01);
        TextView TextView_Low_Price01 = rootView.findViewById(R.id.ImageView_Low_Price01);
        LinearLayout TextView_Low_Option01_Off = rootView.findViewById(R.id.TextView_Low_Option01_Off);
        TextView TextView_Low_Option01_Off_Price01 = rootView.findViewById(R.id.TextView_Low_Option01_Off_Price01);
        TextView TextView_Low_Option01_Off_Price02 = rootView.findViewById(R.id.TextView_Low_Option01_Off_Price02);
        TextView TextView_Low_Option01_On = rootView.findViewById(R.id.TextView_Low_Option01_On);

        ImageView ImageView_Low_Title02 = rootView.findViewById(R.id.ImageView_Low_Title02);
        TextView TextView_Low_Title02 = rootView.findViewById(R.id.TextView_Low_Title02);
        TextView TextView_Low_Price02 = rootView.findViewById(R.id.ImageView_Low_Price02);
        LinearLayout TextView_Low_Option02_Off = rootView.findViewById(R.id.TextView_Low_Option02_Off);
        TextView TextView_Low_Option02_Off_Price01 = rootView.findViewById(R.id.TextView_Low_Option02_Off_Price01);
        TextView TextView_Low_Option02_Off_Price02 = rootView.findViewById(R.id.TextView_Low_Option02_Off_Price02);
        TextView TextView_Low_Option02_On = rootView.findViewById(R.id.TextView_Low_Option02_On);

        TextView_Low_Title01.setText(ItemListDTO_02.get(LowRand01).title); //최저가 표기
        TextView_Low_Price01.setText(MainActivity.getCommaNumeric(ItemListDTO_02.get(LowRand01).price)); //최저가 표기
        mGlideRequestManager.load(ItemListDTO_02.get(LowRand01).thumb).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ImageView_Low_Title01);
        // For price-comparison type "lowest" the min/max range panel is shown; otherwise the other
        // option view. Only one is made visible here, and neither is hidden by this code.
        if (ItemListDTO_02.get(LowRand01).getPriceComparison().getType().equals("lowest")) {
            TextView_Low_Option01_Off.setVisibility(View.VISIBLE);
            TextView_Low_Option01_Off_Price01.setText(MainActivity.getCommaNumeric(ItemListDTO_02.get(LowRand01).getPriceComparison().getMin()));
            TextView_Low_Option01_Off_Price02.setText(MainActivity.getCommaNumeric(ItemListDTO_02.get(LowRand01).getPriceComparison().getMax()));
        } else {
            TextView_Low_Option01_On.setVisibility(View.VISIBLE);
        }

        TextView_Low_Title02.setText(ItemListDTO_02.get(LowRand02).title); //최저가 표기
        TextView_Low_Price02.setText(MainActivity.getCommaNumeric(ItemListDTO_02.get(LowRand02).price)); //최저가 표기
        mGlideRequestManager.load(ItemListDTO_02.get(LowRand02).thumb).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ImageView_Low_Title02);
        if (ItemListDTO_02.get(LowRand02).getPriceComparison().getType().equals("lowest")) {
            TextView_Low_Option02_Off.setVisibility(View.VISIBLE);
            TextView_Low_Option02_Off_Price01.setText(MainActivity.getCommaNumeric(ItemListDTO_02.get(LowRand02).getPriceComparison().getMin()));
            TextView_Low_Option02_Off_Price02.setText(MainActivity.getCommaNumeric(ItemListDTO_02.get(LowRand02).getPriceComparison().getMax()));
        } else {
            TextView_Low_Option02_On.setVisibility(View.VISIBLE);
        }
        
        LinearLayout Layout_Low_Titl01 = rootView.findViewById(R.id.Layout_Low_Titl01);
        LinearLayout Layout_Low_Titl02 = rootView.findViewById(R.id.Layout_Low_Titl02);

        // The click reads the list at click time, so the item opened is whatever sits at LowRand01
        // then, which can change after a page-1 reload.
        Layout_Low_Titl01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent mStartActivity = new Intent(getContext(), ItemDetailActivity.class);
                mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mStartActivity.putExtra("no", ItemListDTO_02.get(LowRand01).no);
                getActivity().startActivity(mStartActivity);
            }
        });

        Layout_Low_Titl02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mStartActivity = new Intent(getContext(), ItemDetailActivity.class);
                mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mStartActivity.putExtra("no", ItemListDTO_02.get(LowRand02).no);
                getActivity().startActivity(mStartActivity);
            }
        });

        TextView TextView_Low_CateGory =  rootView.findViewById(R.id.TextView_Low_CateGory);
        // Shows the title of the category whose id equals the request's category; if several ids
        // match, the last one's title stays, and with no match the view's visibility is left
        // unchanged.
        for (int i = 0; i < DB.CateListDTO.size(); i++) {

            if (ItemListParsingDTO_02.getCa().equals(DB.CateListDTO.get(i).getId())) {
                TextView_Low_CateGory.setText(DB.CateListDTO.get(i).getTitle());
                TextView_Low_CateGory.setVisibility(View.VISIBLE);
            }
        }

        TextView_TotalCount = rootView.findViewById(R.id.TextView_TotalCount);

        // The font is loaded from assets each time initUI runs.
        Typeface TypefaceFont = Typeface.createFromAsset(getContext().getAssets(), "Montserrat-Regular.ttf");
        TextView_TotalCount.setTypeface(TypefaceFont);
        TextView_TotalCount.setText(getItemListDTO_LowPrice.getResult().getHeader().getNumberOfItems());

        LinearLayout Btn_DetailSearch = rootView.findViewById(R.id.Btn_DetailSearch);
        Btn_DetailSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The drawer content is swapped only while the drawer is closed, so an open drawer
                // is not rebuilt. Tab01Fragment_2 must already be set.
                if (!Tab01Fragment.Tab01Fragment_2.Rightdrawer.isDrawerOpen(Gravity.RIGHT)) {
                    Tab01Fragment.Tab01Fragment_2.Layout_Drawer.removeAllViews();
                    Tab01Fragment.Tab01Fragment_2.Layout_Drawer.addView(LowPriceDrawer);
                    Tab01Fragment.Tab01Fragment_2.Rightdrawer.openDrawer(Gravity.RIGHT);
                }
            }
        });

        // The adapter only exists from here on; getItemList's callback reads it, so initUI has to
        // run before any response is handled.
        LowPriceAdapter = new LowPriceAdapter(getContext(), mGlideRequestManager, ItemListDTO_02, Var.DisplayWidth);

        RecyclerView_ItemList = (RecyclerView) rootView.findViewById(R.id.RecyclerView_ItemList);
        RecyclerView_ItemList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Disabling nested scrolling lets the NestedScrollView scroll the whole content, and its
        // scroll position drives paging.
        RecyclerView_ItemList.setNestedScrollingEnabled(false);
        // Attached now only if the fragment was already shown; otherwise setUserVisibleHint
        // attaches it later.
        if (PreloadCehck) {
            RecyclerView_ItemList.setAdapter(LowPriceAdapter);
        }

        ScrollView_ItemList = (NestedScrollView) rootView.findViewById(R.id.ScrollView_ItemList);
        ScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int scrollY = ScrollView_ItemList.getScrollY(); // For ScrollView
                // Largest scroll offset, the child's bottom minus the viewport height. With a
                // bottom of 3000 and a height of 1000 it is 2000, and paging fires when scrollY is
                // exactly 2000; content no taller than the viewport gives 0 or less and never
                // pages.
                int maxScroll = ScrollView_ItemList.getChildAt(0)
                        .getBottom() - ScrollView_ItemList.getHeight();

                if (Tab01Fragment.Tab01Fragment_2.FragmentCehck == Integer.parseInt(FragmentCheck)) {
                    ScrollView_ItemList.getScrollY();
                }

                // Load the next page once the bottom of the list is reached
                if (maxScroll > 0 && maxScroll == scrollY) {
                    // Stops any remaining fling at the bottom before the next page is requested.
                    ScrollView_ItemList.fling(0);

                    // Page limit from the latest response; parseInt throws if the header value is
                    // not numeric.
                    int ApiTotalPage = Integer.parseInt(getItemListDTO_LowPrice.getResult().getHeader().getNumberOfPages());
                    int ApiNowPage = Integer.parseInt(ItemListParsingDTO_02.getPg());

                    // With 3 pages and page "2" loaded, pg becomes "3" and a request is sent; on
                    // page "3" nothing more is loaded.
                    if (ApiTotalPage > ApiNowPage && !PageLoading) {

                        ItemListParsingDTO_02.setPg(Integer.toString(ApiNowPage + 1));
                        getItemList();
                    }
                }
            }
        };
        // The listener is kept in a field so onDestroyView can remove it from the view tree
        // observer.
        ScrollView_ItemList.getViewTreeObserver().addOnScrollChangedListener(ScrollChangedListener);

        // Marks initUI as done for setUserVisibleHint's check.
        PreloadCehck = true;

        MainActivity.Layout_Loading.setVisibility(View.GONE);

    }

    /**
     * Appends depth "1" entries to the group list and depth "2" entries to the child list; other
     * depths are ignored, and neither list is cleared here.
     */
    public void CateListSort(){

        for (int i = 0; i < CateListDTO.size(); i++) {
            if (CateListDTO.get(i).getDepth().equals("1")) {

                CateListSort_Group.add(CateListDTO.get(i));

            } else if (CateListDTO.get(i).getDepth().equals("2")) {
                CateListSort_child.add(CateListDTO.get(i));
            }
        }

    }

    //최저가 List Refresh
    public void getLowItemList(){

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null checks cover a view destroyed before initUI ever ran.
        if (ScrollView_ItemList != null && ScrollChangedListener != null) {
            ScrollView_ItemList.getViewTreeObserver().removeOnScrollChangedListener(ScrollChangedListener);
        }
        // Drops the root view so the destroyed layout is not held by the fragment.
        rootView = null;
    }
}
