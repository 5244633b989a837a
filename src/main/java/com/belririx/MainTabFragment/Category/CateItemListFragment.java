package com.belririx.MainTabFragment.Category;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.belririx.Cart.CartActivity;
import com.belririx.DB.DB;
import com.belririx.DB.Main.CateListDTO;
import com.belririx.DB.RetrofitDTO.APIClient;
import com.belririx.DB.RetrofitDTO.APIInterface;
import com.belririx.DB.RetrofitDTO.getItemList.getItemList;
import com.belririx.DB.Var;
import com.belririx.MainActivity;
import com.belririx.MainTabFragment.ItemList.ItemListAdapter;
import com.belririx.Parsing.ItemListParser;
import com.belririx.R;
import com.belririx.ShareDialog;
import com.belririx.util.CateFlowLayout;
import com.belririx.util.getWhatKindOfNetwork;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CateItemListFragment extends Fragment {

    public static CateItemListFragment CateItemListFragment_2;
    private View rootView;

    TextView TextView_CateTitle;

    RecyclerView RecyclerView_Cate4Depth;
    CateItemListAdapter CateItemListAdapter;
    ArrayList<CateListDTO> CateListSort = new ArrayList<CateListDTO>();
    ArrayList<CateListDTO> CateListSort_Group = new ArrayList<CateListDTO>();
    ArrayList<CateListDTO> CateListSort_child = new ArrayList<CateListDTO>();

    RequestManager mGlideRequestManager;
    ItemListAdapter ItemListAdapter;
    RecyclerView RecyclerView_ItemList;
    NestedScrollView ScrollView_ItemList;

    TextView TextView_Org;
    TextView TextView_TotalCount;
    TextView TextView_itemListNot;
    int PrevAdapterSize = 50;



    public static CateItemListFragment newInstance() {
        Bundle args = new Bundle();
        CateItemListFragment fragment = new CateItemListFragment();
        fragment.setArguments(args);
        return fragment;
    }




    public void NetworkFail() {
        String WhatKindOfNetwork = getWhatKindOfNetwork.getWhatKindOfNetwork(getContext());
        // "NON" is the value getWhatKindOfNetwork reports for no connection. Refresh re-checks and
        // reopens this dialog while it stays offline.
        if (WhatKindOfNetwork.equals("NON")) {
            new AlertDialog.Builder(getContext())
                    .setCancelable(false)
                    .setMessage("연결이 원활하지 않습니다.\n네트워크 연결 확인 후 다시 시도해주세요.")
                    .setPositiveButton("새로고침", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            String WhatKindOfNetwork = getWhatKindOfNetwork.getWhatKindOfNetwork(getContext());
                            if (!WhatKindOfNetwork.equals("NON")) {
                                new getCateListTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                            } else {
                                NetworkFail();
                            }
                            arg0.dismiss();
                        }
                    }).setNeutralButton("모바일웹 가기", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Var.ShareUrl));
                    startActivity(intent);
                }}).setNegativeButton("아니오", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    // Declining ends the whole process, not just this screen.
                    System.exit(0);
                }
            }).show();
        } else {
            // With a connection, loading begins by fetching categories. Items are fetched from
            // that task's onPostExecute.
            new getCateListTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        }
    }

    // 네트워크 연결
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_cate_item_list, container, false);
        // Glide Request Manager
        mGlideRequestManager = Glide.with(this);
        // The static field points at the most recently created instance so other classes can reach
        // it.
        CateItemListFragment_2 = this;
        // The layout is inflated, but views are not bound here. They are bound in initUI after the
        // first successful item response.
        NetworkFail();
        return rootView;
    }


    public void getItemList() {
        String WhatKindOfNetwork = getWhatKindOfNetwork.getWhatKindOfNetwork(getContext());
        if (WhatKindOfNetwork.equals("NON")) {
            getItemListFail();
        } else {
            MainActivity.Layout_Loading.setVisibility(View.VISIBLE);
            APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
            // Page "1" means a fresh query, so old results are dropped. Later pages append to the
            // same list. The adapter is built on DB.ItemListDTO_02, so clearing and adding here
            // change what it shows once notified.
            if(Var.ItemListParsingDTO_02.getPg().equals("1")) {
                DB.ItemListDTO_02.clear();
            }
            Call<getItemList> call = apiInterface.getItemList(Var.ItemListParsingDTO_02.getSz(), Var.ItemListParsingDTO_02.getPg(), Var.ItemListParsingDTO_02.getSo(), Var.ItemListParsingDTO_02.getEv(), Var.ItemListParsingDTO_02.getCa(), Var.ItemListParsingDTO_02.getId(), Var.ItemListParsingDTO_02.getKw(), Var.ItemListParsingDTO_02.getParsingSwi(), Var.ItemListParsingDTO_02.getSwe(), Var.ItemListParsingDTO_02.getMnp(), Var.ItemListParsingDTO_02.getMxp(), Var.ItemListParsingDTO_02.getMnq(), Var.ItemListParsingDTO_02.getMxq(), Var.ItemListParsingDTO_02.getWho(), Var.ItemListParsingDTO_02.getOrg(), Var.ItemListParsingDTO_02.getSgd(), Var.ItemListParsingDTO_02.getFdl(), Var.ItemListParsingDTO_02.getShp(), Var.ItemListParsingDTO_02.getLwp(), Var.ItemListParsingDTO_02.getCnew(), Var.ItemListParsingDTO_02.getCom(), Var.ItemListParsingDTO_02.getUsePriceComparison(), "");
            // A failure or an empty reply hides the loading layout and offers a retry.
            call.enqueue(new Callback<getItemList>() {
                @Override
                public void onResponse(Call<getItemList> call, Response<getItemList> response) {
                    // A reply after the list was left only ends the overlay.
                    if (!isAdded()) {
                        MainActivity.Layout_Loading.setVisibility(View.GONE);
                        return;
                    }
                    if (response.body() == null) {
                        MainActivity.Layout_Loading.setVisibility(View.GONE);
                        getItemListFail();
                        return;
                    }
                    DB.getItemListDTO = response.body();
                    DB.ItemListDTO_02.addAll(DB.getItemListDTO.getResult().getResultData().itemList);
                    // Zero items still update the count and adapter, so the list shows empty, and
                    // the "no items" text is shown. An empty first page builds the UI first.
                    if (DB.getItemListDTO.getResult().getHeader().getNumberOfItems().equals("0")) {
                        if (ScrollView_ItemList == null) initUI();
                        TextView_TotalCount.setText("0");
                        Toast.makeText(getContext(), "상품이 없습니다.", Toast.LENGTH_SHORT).show();
                        TextView_itemListNot.setVisibility(View.VISIBLE);
                        ItemListAdapter.notifyDataSetChanged();
                    } else {
                        // The UI is built lazily. The first non-empty response finds
                        // ScrollView_ItemList still null and calls initUI, which reads
                        // DB.getItemListDTO, so that field must be assigned before this point.
                        if (ScrollView_ItemList == null) {
                            initUI();
                        } else {
                            TextView_itemListNot.setVisibility(View.GONE);
                            if (Var.ItemListParsingDTO_02.getPg().equals("1")) {
                                ItemListAdapter.notifyDataSetChanged();
                                // A page-1 reload under "rd" resets the sort label to its ranking
                                // text.
                                if (Var.ItemListParsingDTO_02.getSo().equals("rd")) {
                                    TextView_Org.setText("도매꾹랭킹순");
                                }
                            } else {
                                System.out.println("ItemListAdapter.getItemCount() - PrevAdapterSize2 - " + PrevAdapterSize);
                                System.out.println("ItemListAdapter.getItemCount() - PrevAdapterSize1 - " + ItemListAdapter.getItemCount());
                                ItemListAdapter.notifyItemRangeInserted(PrevAdapterSize, ItemListAdapter.getItemCount() - PrevAdapterSize);
                            }
                            TextView_TotalCount.setText(DB.getItemListDTO.getResult().getHeader().getNumberOfItems());
                        }
                        // This records the count after this page so the next page's range
                        // notification starts past it.
                        PrevAdapterSize = ItemListAdapter.getItemCount();
                    }
                    MainActivity.Layout_Loading.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<getItemList> call, Throwable t) {
                    Log.d("error", t.toString());
                    call.cancel();
                    MainActivity.Layout_Loading.setVisibility(View.GONE);
                    if (isAdded()) getItemListFail();
                }
            });
        }
    }



    public void getItemListFail() {
        // Without a context no dialog can be built, so the process exits.
        if (getContext() != null) {
            new AlertDialog.Builder(getContext())
                    .setCancelable(false)
                    .setMessage("연결이 원활하지 않습니다.\n네트워크 연결 확인 후 다시 시도해주세요.")
                    .setPositiveButton("새로고침", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            getItemList();
                            arg0.dismiss();
                        }
                    }).setNeutralButton("모바일웹 가기", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Var.ShareUrl));
                            startActivity(intent);
                        }}).setNegativeButton("아니오", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            System.exit(0);
                        }
                    }).show();
        } else {
            System.exit(0);
        }
    }



    // UI
    private void initUI() {
        TextView_itemListNot = rootView.findViewById(R.id.TextView_itemListNot);

        // 장바구니 버튼
        RelativeLayout Btn_Cart = rootView.findViewById(R.id.Btn_Cart);
        TextView TextView_CartCount = rootView.findViewById(R.id.TextView_CartCount);
        Btn_Cart.setOnClickListener(new View.OnClickListener() { // 장바구니
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CartActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        // The badge is shown only when the count is not "0".
        if(!Var.cart_count.equals("0")) {
            TextView_CartCount.setVisibility(View.VISIBLE);
            TextView_CartCount.setText(Var.cart_count);
        }

        ImageView btn_back = rootView.findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back hides the Tab02 container holding this fragment and pops it from the
                // child back stack.
                Tab02Fragment.Tab02Fragment_2.child_fragment_Tab02.setVisibility(View.GONE);
                Tab02Fragment.Tab02Fragment_2.getChildFragmentManager().popBackStack();
            }
        });

        TextView_CateTitle = rootView.findViewById(R.id.TextView_CateTitle);
        // The exact match for the current category sets the title and becomes the first chip.
        // CateListSort below then adds the sibling categories.
        for (int i = 0; i < DB.CateListDTO.size(); i++) {
            if (Var.ItemListParsingDTO_02.getCa().equals(DB.CateListDTO.get(i).getId())) {
                TextView_CateTitle.setText(DB.CateListDTO.get(i).getTitle());
                TextView_CateTitle.setVisibility(View.VISIBLE);
                CateListSort_child.add(DB.CateListDTO.get(i));
            }
        }

        // 카테고리
        CateListSort(Var.ItemListParsingDTO_02.getCa(), "2");
        LinearLayout btn_CateChange = rootView.findViewById(R.id.btn_CateChange);
        btn_CateChange.setOnClickListener(new View.OnClickListener() { // 3뎁스카테고리
            @Override
            public void onClick(View v) {
                Cate3DepthSet();
            }
        });

        RecyclerView_Cate4Depth = rootView.findViewById(R.id.RecyclerView_Cate4Depth);
        // 가로로 넘어가게
        RecyclerView_Cate4Depth.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        CateItemListAdapter = new CateItemListAdapter(getContext(), CateListSort_child);
        RecyclerView_Cate4Depth.setAdapter(CateItemListAdapter);



        // 정렬방법
        LinearLayout btn_OrgChange = rootView.findViewById(R.id.btn_OrgChange);
        btn_OrgChange.setOnClickListener(new View.OnClickListener() { // 정렬순서바꾸는 버튼
            @Override
            public void onClick(View v) {
                ItemListSoSet();
            }
        });

        TextView_Org = rootView.findViewById(R.id.TextView_Org);
        TextView_TotalCount = rootView.findViewById(R.id.TextView_TotalCount);
        Typeface font_TotalCount = Typeface.createFromAsset(getContext().getAssets(), "Montserrat-Regular.ttf");
        TextView_TotalCount.setTypeface(font_TotalCount);
        // This is valid here because initUI is only reached from onResponse after
        // DB.getItemListDTO is set.
        TextView_TotalCount.setText(DB.getItemListDTO.getResult().getHeader().getNumberOfItems());


        // Display 가져오기
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int width = display.getWidth();

        // 리싸이클러뷰 세팅
        ItemListAdapter = new ItemListAdapter(getContext(), mGlideRequestManager, DB.ItemListDTO_02, width);
        RecyclerView_ItemList = rootView.findViewById(R.id.RecyclerView_ItemList);
        RecyclerView_ItemList.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView_ItemList.setAdapter(ItemListAdapter);
        // Scrolling belongs to the enclosing NestedScrollView, whose scroll listener drives
        // paging.
        RecyclerView_ItemList.setNestedScrollingEnabled(false);

        // 아이템 리스트 전체 영역
        ScrollView_ItemList = rootView.findViewById(R.id.ScrollView_ItemList);
        ScrollView_ItemList.setVisibility(View.VISIBLE);
        ScrollView_ItemList.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() { // 무한스크롤
            public void onScrollChanged() {
                int scrollY = ScrollView_ItemList.getScrollY();
                // This is the maximum scroll offset, child bottom minus viewport height. It is
                // only positive when content is taller than the viewport, so a short list never
                // triggers paging.
                int scrollViewMeasuredHeight = ScrollView_ItemList.getChildAt(0).getBottom() - ScrollView_ItemList.getHeight();
                // This fires only when scrolled exactly to the bottom. fling(0) halts momentum
                // there before the next page is requested.
                if (scrollViewMeasuredHeight > 0 && scrollViewMeasuredHeight == scrollY) {
                    ScrollView_ItemList.fling(0);
                    int NumberOfPages = Integer.parseInt(DB.getItemListDTO.getResult().getHeader().getNumberOfPages());
                    int ItemListPage = Integer.parseInt(Var.ItemListParsingDTO_02.getPg());
                    // The page advances only while below NumberOfPages and no page is loading. For
                    // example, with "3" pages and pg "2", pg becomes "3" and later bottom hits
                    // request nothing.
                    if (NumberOfPages > ItemListPage && MainActivity.Layout_Loading.getVisibility() != View.VISIBLE) {
                        ItemListPage = ItemListPage + 1;
                        Var.ItemListParsingDTO_02.setPg(Integer.toString(ItemListPage));
                        getItemList();
                    }
                }
            }
        });

        // 위로 가는 버튼
        ImageView btn_goTop = rootView.findViewById(R.id.btn_goTop);
        btn_goTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posting defers the jump until the view's queued work is done. fling(0) stops
                // momentum before scrolling to the top.
                ScrollView_ItemList.post(new Runnable() {
                    @Override
                    public void run() {
                        MainActivity.bottomNavigation.restoreBottomNavigation();
                        ScrollView_ItemList.fling(0);
                        ScrollView_ItemList.smoothScrollTo(0,0);
                    }
                });
            }
        });

        // 공유하기 버튼
        ImageView btn_share = rootView.findViewById(R.id.btn_share);
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 쉐어 다이얼로그
                ShareDialog dialog = new ShareDialog(getContext(), Var.ShareUrl);
                dialog.show();
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        });

        // 상세검색
        DSearchSet();
    }




    // 상세검색
    public void DSearchSet() {
        LinearLayout Btn_DSearch2 = rootView.findViewById(R.id.Btn_DSearch2); // 상세검색버튼
        final LinearLayout Layout_DSearch = rootView.findViewById(R.id.Layout_DSearch);
        Btn_DSearch2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Layout_DSearch.getVisibility() == View.GONE) {
                    Layout_DSearch.setVisibility(View.VISIBLE);
                } else {
                    Layout_DSearch.setVisibility(View.GONE);
                }
            }
        });

        final EditText Text_DSearch = rootView.findViewById(R.id.Text_DSearch);
        final TextView Btn_DSearch = rootView.findViewById(R.id.Btn_DSearch);
        final CateFlowLayout Layout_FlowLayout = rootView.findViewById(R.id.Layout_FlowLayout);
        Btn_DSearch.setOnClickListener(new View.OnClickListener() { // 검색하기 버튼
            @Override
            public void onClick(View v) {
                // Input made only of spaces is rejected. The raw text, spaces included, is what
                // gets sent.
                if (Text_DSearch.getText().toString().replaceAll(" ", "").length() > 0) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(Btn_DSearch.getWindowToken(), 0);

                    View dsearch = View.inflate(getContext(), R.layout.dsearch, null);
                    LinearLayout Layout_Dsearch = dsearch.findViewById(R.id.Layout_Dsearch);
                    final TextView TextView_Dsearch = dsearch.findViewById(R.id.TextView_Dsearch);

                    TextView_Dsearch.setText(Text_DSearch.getText().toString());
                    Layout_FlowLayout.addView(dsearch);

                    // A new keyword restarts at page 1.
                    Var.ItemListParsingDTO_02.setPg("1");
                    Var.ItemListParsingDTO_02.setSwi(Text_DSearch.getText().toString());
                    getItemList();
                    Text_DSearch.setText("");

                    dsearch.setOnClickListener(new View.OnClickListener() { // 삭제할 버튼
                        @Override
                        public void onClick(View v) {
                            // This relies on Layout_FlowLayout's children being in the same order
                            // as the entries of getSwi, since the same index removes both.
                            for (int i = 0; i < Var.ItemListParsingDTO_02.getSwi().size(); i++) {
                                if (Var.ItemListParsingDTO_02.getSwi().get(i).equals(TextView_Dsearch.getText().toString())) {
                                    Var.ItemListParsingDTO_02.getSwi().remove(i);
                                    Layout_FlowLayout.removeViewAt(i);
                                }
                            }
                            Var.ItemListParsingDTO_02.setPg("1");
                            getItemList();
                        }
                    });
                } else {
                    new android.app.AlertDialog.Builder(getContext())
                            .setCancelable(true)
                            .setTitle("알림")
                            .setMessage("검색어를 입력해주세요")
                            .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    arg0.dismiss();
                                }
                            }).show();
                }
            }
        });

        TextView Btn_CloseDsearchSet = rootView.findViewById(R.id.Btn_CloseDsearchSet); // 하단 상세검색 접기
        Btn_CloseDsearchSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Layout_DSearch.setVisibility(View.GONE);
            }
        });
    }



    // 정렬방법 바꾸기
    private void ItemListSoSet() {
        final ArrayList<String> itemlist_so_kr = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.itemlist_so_kr)));
        final ArrayList<String> itemlist_so_en = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.itemlist_so_en)));
        // A one-element array lets the anonymous click listeners update the choice, since a
        // captured local must be final.
        final int[] selectedIndex = {0};
        // Entry 0 is removed from both arrays so the display and value lists stay index-aligned.
        // Index i in itemlist_so_kr always pairs with index i in itemlist_so_en.
        itemlist_so_kr.remove(0);
        itemlist_so_en.remove(0);

        // If no value matches the current sort, the first remaining entry is preselected. If
        // several match, the last one wins.
        for (int i = 0; i < itemlist_so_en.size(); i++) {
            if (itemlist_so_en.get(i).equals(Var.ItemListParsingDTO_02.getSo())) {
                selectedIndex[0] = i;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("정렬방식");
        builder.setSingleChoiceItems(itemlist_so_kr.toArray(new String[itemlist_so_kr.size()]), selectedIndex[0], new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedIndex[0] = which;
            }
        });
        builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                TextView_Org.setText(itemlist_so_kr.get(selectedIndex[0]).toString());
                // Changing the sort restarts paging at page 1, so getItemList clears the old list.
                Var.ItemListParsingDTO_02.setPg("1");
                Var.ItemListParsingDTO_02.setSo(itemlist_so_en.get(selectedIndex[0]).toString());
                getItemList();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("취소", null);
        builder.create().show();
    }



    // 3뎁스카테고리 바꾸기
    private void Cate3DepthSet() {
        final ArrayList<String> itemlist_so_kr = new ArrayList<>();
        final int[] selectedIndex = {0};

        for (int i = 0; i < CateListSort_Group.size(); i++) {
            itemlist_so_kr.add(CateListSort_Group.get(i).getTitle());
            // Only the first 8 characters are compared, so any category under the same depth-3 id
            // selects that row. Both ids must be at least 8 characters long. If nothing matches,
            // the first row stays selected.
            if (CateListSort_Group.get(i).getId().substring(0, 8).equals(Var.ItemListParsingDTO_02.getCa().substring(0, 8))) {
                selectedIndex[0] = i;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("카테고리 선택");
        builder.setSingleChoiceItems(itemlist_so_kr.toArray(new String[itemlist_so_kr.size()]), selectedIndex[0], new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedIndex[0] = which;
            }
        });
        builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                TextView_CateTitle.setText(itemlist_so_kr.get(selectedIndex[0]).toString());
                // A new category restarts at page 1 with sort "rd", matching the label set below.
                Var.ItemListParsingDTO_02.setPg("1");
                Var.ItemListParsingDTO_02.setSo("rd");
                // Both parameter objects get the new id. The category list is reloaded first, and
                // its onPostExecute then fetches items for this category.
                Var.ItemListParsingDTO_02.setCa(CateListSort_Group.get(selectedIndex[0]).getId());
                Var.CateListParsingDTO.setCa(CateListSort_Group.get(selectedIndex[0]).getId());
                // SERIAL_EXECUTOR runs these tasks one at a time, so a reload never overlaps
                // another reload's clear-and-fill of the shared lists.
                new getCateListTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                TextView_Org.setText("도매꾹랭킹순");
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("취소", null);
        builder.create().show();
    }



    // 카테고리 리스트를 소팅한다
    public void CateListSort(String Id, String number) {
        // With an empty category, nothing is added here, and only entries already in CateListSort
        // are split below.
        if (Var.ItemListParsingDTO_02.getCa().length() > 0) {

            // 1뎁스면 0 : 2, 2뎁스면 0 : 5, 3뎁스면 0: 8
            int Cate1DepthTxtNum = (Integer.parseInt(number) - 1);
            Cate1DepthTxtNum = ((Integer.parseInt(number) * 2) + Cate1DepthTxtNum);
            String Cate3DepthTxtNumString = Id.substring(0, Cate1DepthTxtNum);

            // Matches are appended without clearing first. The three sort lists are emptied only
            // in getCateListTask.onPreExecute, so calling this twice without that task in between
            // duplicates entries.
            for (int i = 0; i < DB.CateListDTO.size(); i++) {
                if (DB.CateListDTO.get(i).getId().startsWith(Cate3DepthTxtNumString)) {
                    CateListSort.add(DB.CateListDTO.get(i));
                }
            }
        }

        // 3뎁스, 4뎁스 분류하기
        for (int i = 0; i < CateListSort.size(); i++) {
            if (CateListSort.get(i).getDepth().equals("3")) {
                CateListSort_Group.add(CateListSort.get(i));
            } else if (CateListSort.get(i).getDepth().equals("4")) {
                CateListSort_child.add(CateListSort.get(i));
            }
        }
    }

    public class getCateListTask extends AsyncTask<Void, Void, Void> {
        boolean Result = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // 초기화
            DB.CateListDTO.clear();
            CateListSort.clear();
            CateListSort_Group.clear();
            CateListSort_child.clear();
            MainActivity.Layout_Loading.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // 설정한 파라메타를 통해 인터넷에서 데이타를 가져온다.
            Result = ItemListParser.getNewCategoryData("", Var.CateListParsingDTO, DB.CateListDTO);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // A list left before the categories came in requests nothing more.
            if (!isAdded()) {
                MainActivity.Layout_Loading.setVisibility(View.GONE);
                return;
            }
            // If parsing fails, no item request is made: the loading layout shown in onPreExecute
            // is hidden and the retry dialog is shown.
            if (Result) {
                // A null adapter means initUI has not run yet. In that case initUI performs the
                // same filtering itself after the first item response.
                if (CateItemListAdapter != null) {
                    // 4뎁스 카테고리에 표시될 카테고리만 거르고
                    for (int j = 0; j < DB.CateListDTO.size(); j++) {
                        // The current category is added first, so it leads the chip list ahead of
                        // the depth-4 entries that CateListSort appends.
                        if (Var.ItemListParsingDTO_02.getCa().equals(DB.CateListDTO.get(j).getId())) {
                            CateListSort_child.add(DB.CateListDTO.get(j));
                        }
                    }

                    // 카테고리 리스트를 소팅한다
                    CateListSort(Var.ItemListParsingDTO_02.getCa(), "2");
                    // A new adapter is attached because the old one is bound to the previous chip
                    // list contents.
                    CateItemListAdapter = new CateItemListAdapter(getContext(), CateListSort_child);
                    RecyclerView_Cate4Depth.setAdapter(CateItemListAdapter);
                }
                getItemList();
            } else {
                MainActivity.Layout_Loading.setVisibility(View.GONE);
                getItemListFail();
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // A recreated view is bound again by initUI, which runs while these are null.
        ScrollView_ItemList = null;
        CateItemListAdapter = null;
    }
}
