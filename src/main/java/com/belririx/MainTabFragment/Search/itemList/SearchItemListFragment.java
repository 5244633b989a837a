/*
 * Shows paged search results: on view creation it loads category data in a background task, splits
 * it into group and child lists, and then requests items through a Retrofit call built from the
 * shared search parameters in Var.ItemListParsingDTO_02. Results accumulate in DB.ItemListDTO_02,
 * which the list adapter reads directly, so page 1 clears that list and later pages append to it.
 * The first non-empty response builds the list UI, and from then on reaching the bottom of the
 * scroll view raises the page number and repeats the request. A first response with zero items
 * shows a no-results panel with a grid of popular items instead. A missing connection, or an item
 * request that fails or has no body, opens a blocking dialog offering retry, the mobile web page,
 * or exiting the process.
 */
package com.belririx.MainTabFragment.Search.itemList;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.belririx.DB.DB;
import com.belririx.DB.Main.CateListDTO;
import com.belririx.DB.RetrofitDTO.APIClient;
import com.belririx.DB.RetrofitDTO.APIInterface;
import com.belririx.DB.RetrofitDTO.getItemList.getItemList;
import com.belririx.DB.Var;
import com.belririx.MainActivity;
import com.belririx.MainTabFragment.Home.Top100.Top100Adapter;
import com.belririx.MainTabFragment.ItemList.ItemListAdapter;
import com.belririx.MainTabFragment.Search.Tab03Fragment;
import com.belririx.Parsing.ItemListParser;
import com.belririx.R;
import com.belririx.ShareDialog;
import com.belririx.util.getWhatKindOfNetwork;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchItemListFragment extends Fragment {
    /**
     * Set to the most recently created view's fragment in onCreateView, so other classes can reach
     * this instance statically.
     */
    public static SearchItemListFragment SearchItemListFragment_2;
    private View rootView;
    RecyclerView RecyclerView_ItemList;
    ItemListAdapter ItemListAdapter;
    NestedScrollView ScrollView_ItemList;
    RequestManager mGlideRequestManager;
    /**
     * Adapter item count after the last non-empty load, used as the start index for range-insert
     * notifications; for example, 50 items followed by a second page of 50 gives
     * notifyItemRangeInserted(50, 50).
     */
    int PrevAdapterSize = 50;
    /**
     * Panel holding the result list, made visible by initUI.
     */
    RelativeLayout Layout_Search_Sucess;
    /**
     * Panel shown when the first response reports zero items.
     */
    LinearLayout Layout_Search_Faile;

    TextView TextView_itemListNot;
    /**
     * Categories with depth "1" and depth "2", filled by CateListSort after each category load.
     */
    public ArrayList<CateListDTO> CateListSort_Group = new ArrayList<>();
    public ArrayList<CateListDTO> CateListSort_child = new ArrayList<>();
    TextView TextView_Search;
    TextView TextView_TotalCount;

    public SearchItemListFragment() {
        // Required empty public constructor
    }

    /**
     * The arguments bundle is empty; the fragment takes its search parameters from Var instead.
     */
    public static SearchItemListFragment newInstance() {
        Bundle args = new Bundle();
        SearchItemListFragment fragment = new SearchItemListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Entry point for loading: it starts the category task when a connection exists and otherwise
     * shows a non-cancelable dialog whose refresh button checks the network again and either
     * starts the task or reopens this dialog.
     */
    public void NetworkFail() {

        // Only the child list is cleared here; the task's onPreExecute clears both lists again
        // before loading.
        CateListSort_child.clear();
        if (getWhatKindOfNetwork.getWhatKindOfNetwork(getContext()).equals("NON")) {
            new AlertDialog.Builder(getContext())
                    .setCancelable(false)
                    .setMessage("연결이 원활하지 않습니다.\n네트워크 연결 확인 후 다시 시도해주세요.")
                    .setPositiveButton("새로고침", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (!getWhatKindOfNetwork.getWhatKindOfNetwork(SearchItemListFragment.this.getContext()).equals("NON"))
                                new getCateListTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                            else
                                NetworkFail();
                            dialog.dismiss();
                        }
                    })
                    .setNeutralButton("모바일웹 가기", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(Var.ShareUrl));
                            startActivity(i);
                        }
                    })
                    .setNegativeButton("아니오", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Ends the whole process rather than just closing the fragment.
                            System.exit(0);
                        }
                    }).show();
        } else {
            new getCateListTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_searchitemlist, container, false);
        mGlideRequestManager = Glide.with(this);
        // Views are looked up here, but the result list and count views are bound later in initUI,
        // once data exists.
        SearchItemListFragment_2 = this;

        Layout_Search_Sucess = rootView.findViewById(R.id.Layout_Search_Sucess);
        Layout_Search_Faile = rootView.findViewById(R.id.Layout_Search_Faile);

        TextView_Search = rootView.findViewById(R.id.TextView_Search);

        ScrollView_ItemList = rootView.findViewById(R.id.ScrollView_ItemList);

        // Begins the chain: category task, then CateListSort, then getItemList.
        NetworkFail();
        return rootView;
    }

    /**
     * Requests the current page described by Var.ItemListParsingDTO_02 and updates the UI in the
     * callback. RecyclerView_ItemList being null marks that initUI has not yet run, and that
     * decides between building the UI and notifying the existing adapter.
     */
    public void getItemList() {
        if (getWhatKindOfNetwork.getWhatKindOfNetwork(getContext()).equals("NON")) {
            getItemListFail();
        } else {
            MainActivity.Layout_Loading.setVisibility(View.VISIBLE);
            APIInterface apii = APIClient.getClient().create(APIInterface.class);

            // A request for page "1" is a new search, so old rows are dropped before the response
            // is appended.
            if (Var.ItemListParsingDTO_02.getPg().equals("1")) {
                DB.ItemListDTO_02.clear();
            }
            Call<getItemList> getItemListCall =
                    apii.getItemList(Var.ItemListParsingDTO_02.getSz(),
                            Var.ItemListParsingDTO_02.getPg(),
                            Var.ItemListParsingDTO_02.getSo(),
                            Var.ItemListParsingDTO_02.getEv(),
                            Var.ItemListParsingDTO_02.getCa(),
                            Var.ItemListParsingDTO_02.getId(),
                            Var.ItemListParsingDTO_02.getKw(),
                            Var.ItemListParsingDTO_02.getParsingSwi(),
                            Var.ItemListParsingDTO_02.getSwe(),
                            Var.ItemListParsingDTO_02.getMnp(),
                            Var.ItemListParsingDTO_02.getMxp(),
                            Var.ItemListParsingDTO_02.getMnq(),
                            Var.ItemListParsingDTO_02.getMxq(),
                            Var.ItemListParsingDTO_02.getWho(),
                            Var.ItemListParsingDTO_02.getOrg(),
                            Var.ItemListParsingDTO_02.getSgd(),
                            Var.ItemListParsingDTO_02.getFdl(),
                            Var.ItemListParsingDTO_02.getShp(),
                            Var.ItemListParsingDTO_02.getLwp(),
                            Var.ItemListParsingDTO_02.getCnew(),
                            Var.ItemListParsingDTO_02.getCom(),
                            Var.ItemListParsingDTO_02.getUsePriceComparison(), "");

            getItemListCall.enqueue(new Callback<getItemList>() {
                @Override
                public void onResponse(Call<getItemList> call, Response<getItemList> response) {
                    getItemList body = response.body();
                    if (body == null) {
                        MainActivity.Layout_Loading.setVisibility(View.GONE);
                        getItemListFail();
                        return;
                    }
                    DB.getItemListDTO = body;
                    // Rows are appended to the shared list the adapter was built on, so only a
                    // notify call is needed to show them.
                    DB.ItemListDTO_02.addAll(DB.getItemListDTO.getResult().getResultData().itemList);
                    ScrollView_ItemList.setVisibility(View.VISIBLE);
                    // The count arrives as a string, so it is compared with "0" as text.
                    if (DB.getItemListDTO.getResult().getHeader().getNumberOfItems().equals("0")) {
                        // This branch is reached when the first response is empty: it shows the
                        // searched keyword in quotes and a two-column grid of the popular-item
                        // list held in DB, sized using the display width.
                        if (RecyclerView_ItemList == null) {
                            Layout_Search_Faile.setVisibility(View.VISIBLE);
                            TextView_Search.setText("'" + Var.ItemListParsingDTO_02.getKw() + "'");
                            Display display = getActivity().getWindowManager().getDefaultDisplay();
                            int width = display.getWidth();

                            Top100Adapter adapter = new Top100Adapter(getContext(), DB.getPopularItemListDTO.getResult().getResultData().itemList, mGlideRequestManager, width);
                            RecyclerView viewById = rootView.findViewById(R.id.RecyclerView_Aritclt_Top100);
                            viewById.setLayoutManager(new GridLayoutManager(getContext(), 2));
                            viewById.setAdapter(adapter);
                            viewById.setNestedScrollingEnabled(false);
                        } else {
                            // This branch runs when the list already exists: the cleared list is
                            // redrawn empty, the count is set to 0, and the no-items label is
                            // shown.
                            TextView_TotalCount.setText("0");
                            ItemListAdapter.notifyDataSetChanged();
                            TextView_itemListNot.setVisibility(View.VISIBLE);
                        }

                    } else {
                        Layout_Search_Faile.setVisibility(View.GONE);
                        if (RecyclerView_ItemList == null) {
                            initUI();
                        } else {
                            TextView_itemListNot.setVisibility(View.GONE);

                            // Page 1 replaced the whole list, so a full refresh is needed; later
                            // pages only add rows after PrevAdapterSize.
                            if (Var.ItemListParsingDTO_02.getPg().equals("1"))
                                ItemListAdapter.notifyDataSetChanged();
                            else {
                                System.out.println("ItemListAdapter.getItemCount() - PrevAdapterSize2 - " + PrevAdapterSize);
                                System.out.println("ItemListAdapter.getItemCount() - PrevAdapterSize1 - " + ItemListAdapter.getItemCount());
                                ItemListAdapter.notifyItemRangeInserted(PrevAdapterSize, ItemListAdapter.getItemCount() - PrevAdapterSize);

                            }
                            TextView_TotalCount.setText(DB.getItemListDTO.getResult().getHeader().getNumberOfItems());
                        }
                        // Recorded only after non-empty responses, so the next page's insert range
                        // starts at the current end of the list.
                        PrevAdapterSize = ItemListAdapter.getItemCount();
                    }
                    MainActivity.Layout_Loading.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<getItemList> call, Throwable t) {
                    Log.d("error", t.toString());
                    // Cancels the call before the loading overlay is hidden and the retry dialog
                    // is shown.
                    call.cancel();
                    MainActivity.Layout_Loading.setVisibility(View.GONE);
                    getItemListFail();
                }
            });
        }
    }

    /**
     * Retry dialog for item requests. With no Context (the fragment detached), there is nothing to
     * attach the dialog to, and the process exits.
     */
    public void getItemListFail() {
        if (getContext() != null) {
            new AlertDialog.Builder(getContext())
                    .setCancelable(false)
                    .setMessage("연결이 원활하지 않습니다.\n네트워크 연결 확인 후 다시 시도해주세요.")
                    .setPositiveButton("새로고침", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Retries with the same parameters, including the page number that
                            // failed.
                            getItemList();
                            dialog.dismiss();
                        }
                    })
                    .setNeutralButton("모바일웹 가기", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Steps the page back so the next bottom-of-scroll increment asks for
                            // the failed page again; for example, a failed page 3 becomes 2, and
                            // scrolling down later requests 3 again.
                            int failedPage = Integer.parseInt(Var.ItemListParsingDTO_02.getPg());
                            if (failedPage > 1) Var.ItemListParsingDTO_02.setPg(Integer.toString(failedPage - 1));
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(Var.ShareUrl));
                            startActivity(i);
                        }
                    })
                    .setNegativeButton("아니오", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            System.exit(0);
                        }
                    }).show();
        } else
            System.exit(0);

    }

    /**
     * Builds the result UI once, on the first non-empty response: it binds the count and list
     * views, attaches the adapter to DB.ItemListDTO_02, installs the paging scroll listener, puts
     * the filter drawer into Tab03Fragment, and wires the detail, top and share buttons.
     */
    private void initUI() {
        TextView_itemListNot = rootView.findViewById(R.id.TextView_itemListNot);
        Layout_Search_Sucess.setVisibility(View.VISIBLE);
        TextView_TotalCount = rootView.findViewById(R.id.TextView_TotalCount);
        // The asset is loaded each time this runs and applied only to the total-count text.
        Typeface MontBold = Typeface.createFromAsset(getContext().getAssets(), "Montserrat-Regular.ttf");
        TextView_TotalCount.setTypeface(MontBold);

        TextView_TotalCount.setText(DB.getItemListDTO.getResult().getHeader().getNumberOfItems());

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int width = display.getWidth();


        ItemListAdapter = new ItemListAdapter(getContext(), mGlideRequestManager, DB.ItemListDTO_02, width);
        RecyclerView_ItemList = rootView.findViewById(R.id.RecyclerView_ItemList);
        RecyclerView_ItemList.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView_ItemList.setAdapter(ItemListAdapter);
        // Nested scrolling is off because the outer NestedScrollView does the scrolling, which is
        // also why paging watches that view rather than the RecyclerView.
        RecyclerView_ItemList.setNestedScrollingEnabled(false);


        // Loads the next page when the scroll view reaches its bottom
        ScrollView_ItemList.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int scrollY = ScrollView_ItemList.getScrollY(); // For ScrollView
                // The largest scroll offset is content bottom minus viewport height; for example,
                // 3000 − 1000 = 2000, and paging triggers when scrollY reaches exactly 2000.
                int maxScrollY = ScrollView_ItemList.getChildAt(0).getBottom() - ScrollView_ItemList.getHeight();


                // When maxScrollY is zero or negative the content fits on screen, so paging is
                // never triggered from this listener.
                if (maxScrollY > 0)
                    if (maxScrollY == scrollY) {
                        // Stops the fling momentum at the bottom before the next page loads.
                        ScrollView_ItemList.fling(0);
                        int NumberOfPages = Integer.parseInt(DB.getItemListDTO.getResult().getHeader().getNumberOfPages());
                        int GetPage = Integer.parseInt(Var.ItemListParsingDTO_02.getPg());

                        // Pages are compared as integers parsed from strings; for example, with 5
                        // pages and page "2" loaded, the page is set to "3" and fetched, while at
                        // page "5" nothing happens.
                        if (NumberOfPages > GetPage) {
                            Var.ItemListParsingDTO_02.setPg(Integer.toString(GetPage + 1));
                            getItemList();
                        }

                    }


            }
        });
        // Replaces whatever the shared drawer held with this search's filter view.
        Tab03Fragment.Tab03Fragment_2.Layout_Drawer.removeAllViews();
        Tab03Fragment.Tab03Fragment_2.Layout_Drawer.addView(new SearchItemListDrawer(getContext()));


        LinearLayout Btn_DetailSearch = rootView.findViewById(R.id.Btn_DetailSearch);
        Btn_DetailSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the right drawer only when it is closed, so repeated taps do nothing while
                // it is open.
                if (!Tab03Fragment.Tab03Fragment_2.Rightdrawer.isDrawerOpen(Gravity.RIGHT)) {
                    Tab03Fragment.Tab03Fragment_2.Rightdrawer.openDrawer(Gravity.RIGHT);

                }

            }
        });

        ImageView Btn_UP = rootView.findViewById(R.id.Btn_UP);
        Btn_UP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted to the view's queue so that the fling is stopped before the smooth scroll
                // to the top starts.
                ScrollView_ItemList.post(new Runnable() {
                    @Override
                    public void run() {
                        ScrollView_ItemList.fling(0);
                        ScrollView_ItemList.smoothScrollTo(0, 0);
                    }
                });


            }
        });
        ImageView Btn_Share = rootView.findViewById(R.id.Btn_Share);
        Btn_Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog shareDialog = new ShareDialog(getContext(), Var.ShareUrl);
                shareDialog.show();
                // The window is sized after show(), stretching the dialog to full width with
                // height wrapped to its content.
                shareDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            }
        });
        // Hides the overlay that getItemList showed before the first request.
        MainActivity.Layout_Loading.setVisibility(View.GONE);
    }


    /**
     * Splits DB.CateListDTO by depth, keeping order and ignoring any depth other than "1" or "2".
     * It only appends, so it depends on the lists being cleared first, as onPreExecute does.
     */
    public void CateListSort() {
        for (int i = 0; i < DB.CateListDTO.size(); i++) {
            if (DB.CateListDTO.get(i).getDepth().equals("1")) {
                CateListSort_Group.add(DB.CateListDTO.get(i));
            } else if (DB.CateListDTO.get(i).getDepth().equals("2")) {
                CateListSort_child.add(DB.CateListDTO.get(i));
            }

        }

    }

    /**
     * Loads categories off the main thread. NetworkFail runs it on the serial executor, so queued
     * runs happen one at a time.
     */
    public class getCateListTask extends AsyncTask<Void, Void, Void> {
        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask makes the background
         * result visible to the main thread there.
         */
        boolean Result = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            CateListSort_Group.clear();
            CateListSort_child.clear();
            MainActivity.Layout_Loading.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // Fills DB.CateListDTO with the parsed categories and reports success as a boolean.
            Result = ItemListParser.getNewCategoryData("", Var.CateListParsingDTO, DB.CateListDTO);

            return null;


        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            MainActivity.Layout_Loading.setVisibility(View.GONE);
            // When the parse fails, only the overlay is hidden: no items are requested and no
            // dialog is shown.
            if (Result) {
                CateListSort();

                // Items are requested only when search parameters and a page number have been set.
                if (Var.ItemListParsingDTO_02 != null)
                    if (Var.ItemListParsingDTO_02.getPg() != null) {

                        getItemList();

                    }

            }

        }
    }


}
