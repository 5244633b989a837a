/*
 * Shows the home screen's dumping tab: a banner, two randomly chosen featured items and a paged
 * item list, all seeded from responses already held in DB. onCreateView copies those preloaded
 * lists, then NetworkFail either shows a blocking dialog or runs initUI, which binds the views and
 * installs the scroll listener. Scrolling to the bottom of the NestedScrollView raises
 * ItemListParsingDTO_02's page and calls getItemList, whose Retrofit callback appends rows to
 * ItemListDTO_02, the same list the DumPingAdapter was built over. Attaching the adapter waits
 * until initUI has run and the fragment has been shown, which PreloadCehck coordinates.
 */
package com.belririx.MainTabFragment.Home.DumPing;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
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
import com.belririx.ItemDetail.ItemDetailActivity;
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

public class DumPingFragment extends Fragment {

    /**
     * Bundle keys under which newInstance stores its three strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "mode";
    private static final String ARG_PARAM2 = "no";
    private static final String ARG_PARAM3 = "FragmentCheck";


    private String Mode;
    private String No;
    /**
     * Must hold an integer string, because the scroll listener parses it to compare with
     * MainFragment.FragmentCehck.
     */
    private String FragmentCheck;

    /**
     * Static handle to the instance whose view was created last. It is set in onCreateView and
     * cleared in onDestroyView only if it still points here, so a newer instance's handle
     * survives.
     */
    public static DumPingFragment DumPingFragment_2;

    /**
     * Request parameters for the list API. pg holds the current page as a decimal string:
     * onCreateView resets it to "1", and the scroll listener raises it before each further
     * request.
     */
    ItemListParsing ItemListParsingDTO_02 = new ItemListParsing("30", "1", "rd", "31", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
    /**
     * Rows shown in the list. DumPingAdapter is given this same list, so new rows appear by
     * appending here and then notifying the adapter.
     */
    ArrayList<getItemList_Item.item> ItemListDTO_02 = new ArrayList<>();
    /**
     * The latest list response. Its header supplies the total item count shown on screen and the
     * page count that limits paging.
     */
    com.belririx.DB.RetrofitDTO.getItemList.getItemList getItemListDTO_DumPing = new getItemList();

    DumPingAdapter DumPingAdapter;
    RecyclerView RecyclerView_ItemList;

    public DumPingDrawer DumPingDrawer;

    NestedScrollView ScrollView_ItemList;
    ViewTreeObserver.OnScrollChangedListener ScrollChangedListener;

    /**
     * Static flag that initUI sets to false once it has run.
     */
    public static boolean DumPingStartCheck = true;

    private View rootView;

    TextView TextView_TotalCount;

    TextView TextView_itemListNot;

    SwipeRefreshLayout SwipeLayout_DumPing;

    boolean ItemListParSingCehck = false;

    public ArrayList<CateListDTO> CateListDTO = new ArrayList<>();
    public CateListParsingDTO CateListParsingDTO = new CateListParsingDTO();
    public ArrayList<CateListDTO> CateListSort_Group = new ArrayList<>();
    public ArrayList<CateListDTO> CateListSort_child = new ArrayList<>();

    /**
     * The banner handler and both featured-item handlers share this timestamp. A tap on any of
     * them within 1000 ms of an accepted tap on another is therefore ignored as well.
     */
    private long mLastClickTime;

    /**
     * Packs the three strings into the fragment's arguments, so they come back from the Bundle in
     * onCreate.
     */
    public static DumPingFragment newInstance(String param1, String param2, String param3) {
        DumPingFragment fragment = new DumPingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    public DumPingFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all three fields stay null. A null FragmentCheck would then fail
        // Integer.parseInt in the scroll listener.
        if (getArguments() != null) {
            Mode = getArguments().getString(ARG_PARAM1);
            No = getArguments().getString(ARG_PARAM2);
            FragmentCheck = getArguments().getString(ARG_PARAM3);
        }
    }

    /**
     * Created with Glide.with(this), so image loads follow this fragment's lifecycle.
     */
    RequestManager mGlideRequestManager;

    /**
     * Decides whether the UI may be built. With usable preloaded result data and any network, it
     * calls initUI directly. With no network ("NON"), it shows a non-cancelable dialog whose
     * refresh button checks again and either reopens this dialog or runs initUI. Without result
     * data, the app cannot go on and the dialog only exits.
     */
    private void NetworkFail() {
        if (getItemListDTO_DumPing.getResult() != null && getItemListDTO_DumPing.getResult().getResultData() != null) {
            if (getWhatKindOfNetwork.getWhatKindOfNetwork(getContext()).equals("NON")) {
                AlertDialog.Builder alert_confirm = new AlertDialog.Builder(getContext()).setCancelable(false);
                alert_confirm.setMessage("연결이 원활하지 않습니다.\n네트워크 연결 확인 후 다시 시도해주세요.").setPositiveButton("새로고침",
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                if (getWhatKindOfNetwork.getWhatKindOfNetwork(getContext()).equals("NON")) {
                                    NetworkFail();
                                } else {
                                    initUI();
                                }
                                dialog.dismiss();
                            }
                        }).setNeutralButton("모바일웹 가기",
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Opens Var.ShareUrl in an external viewer through ACTION_VIEW,
                                // leaving this dialog up.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Var.ShareUrl));
                                startActivity(intent);
                            }
                        }).setNegativeButton("아니오", new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Ends the whole process rather than just closing the dialog.
                        System.exit(0);
                    }
                }).show();
            } else {
                initUI();
            }
        } else {
            // Reached when the preloaded response has no result data, which initUI would need for
            // the total count and featured items.
            AlertDialog.Builder alert_confirm = new AlertDialog.Builder(getContext()).setCancelable(false);
            alert_confirm.setMessage("예상치 못한 오류가 발생하였습니다\n앱을 재시작 해주세요").setPositiveButton("확인",
                    new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            System.exit(0);
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    boolean PreloadCehck = false;
    boolean PreloadCehck_Finish = false;

    /**
     * Attaches the adapter once the fragment has both been shown and gone through initUI, in
     * either order. If the fragment is shown first, the flag is set here and initUI attaches the
     * adapter. If initUI runs first, it sets the flag, and the next visible call attaches the
     * adapter and marks PreloadCehck_Finish, so later calls do nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if(isVisibleToUser) {
            if(PreloadCehck && !PreloadCehck_Finish){
                RecyclerView_ItemList.setAdapter(DumPingAdapter);
                PreloadCehck_Finish = true;
            } else {
                PreloadCehck = true;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_dumping, container, false);

        // Published before any other setup, so other classes reach this instance from the moment
        // the view exists.
        DumPingFragment_2 = this;

        mGlideRequestManager = Glide.with(this);

        ItemListParSingCehck = false;

        // Cleared first, as CateListSort also appends, so a recreated view does not add the
        // categories again.
        CateListDTO.clear();
        CateListSort_Group.clear();
        CateListSort_child.clear();
        CateListDTO.addAll(DB.DumpingCateListDTO);

        new HomeCateListParsingSet(CateListParsingDTO, "", "", "", "", "", "", "", "", "", "", "", "", "", "");

        ItemListDTO_02.clear();
        // Paging restarts from page 1, because the preloaded rows are taken as that page.
        ItemListParsingDTO_02.setPg("1");
        // Requires DB.getItemListDTO_DumPing to hold a result with result data already. Otherwise
        // this dereference fails before NetworkFail can show its dialog.
        ItemListDTO_02.addAll(DB.getItemListDTO_DumPing.getResult().getResultData().itemList);
        // The preloaded response is a getDumpingItemList of the same JSON shape, so it is copied
        // into this field's type.
        getItemListDTO_DumPing = new Gson().fromJson(new Gson().toJson(DB.getItemListDTO_DumPing), getItemList.class);

        // The preloaded count, so the next appended page is inserted after these rows.
        PrevAdapterSize = ItemListDTO_02.size();

        CateListSort();
        // Must come last: NetworkFail may call initUI at once, and initUI reads every field
        // prepared above.
        NetworkFail();

        return rootView;
    }

    public void getDumpingItemList(){

    }

    /**
     * Loads the page held in ItemListParsingDTO_02.pg. Page 1 replaces the list, and any other
     * page is appended and announced as an inserted range. ItemListLoading is true while the
     * request is in flight, which keeps the scroll listener from starting another.
     */
    public void getItemList() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Closes any open soft keyboard before the loading overlay appears.
        imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);

        if (getWhatKindOfNetwork.getWhatKindOfNetwork(getContext()).equals("NON")) {
            getItemListFail();
        } else {
            MainActivity.Layout_Loading.setVisibility(View.VISIBLE);
            ItemListLoading = true;
            APIInterface apii = APIClient.getClient().create(APIInterface.class);

            // Clearing happens before the request is sent, so a page-1 reload empties the list at
            // once and refills it when the response arrives.
            if (ItemListParsingDTO_02.getPg().equals("1")) {
                ItemListDTO_02.clear();
            }

            apii.getItemList(ItemListParsingDTO_02.getSz(), ItemListParsingDTO_02.getPg(),
                    ItemListParsingDTO_02.getSo(), ItemListParsingDTO_02.getEv(),
                    ItemListParsingDTO_02.getCa(), ItemListParsingDTO_02.getId(),
                    ItemListParsingDTO_02.getKw(), ItemListParsingDTO_02.getParsingSwi(),
                    ItemListParsingDTO_02.getSwe(), ItemListParsingDTO_02.getMnp(),
                    ItemListParsingDTO_02.getMxp(), ItemListParsingDTO_02.getMnq(),
                    ItemListParsingDTO_02.getMxq(), ItemListParsingDTO_02.getWho(),
                    ItemListParsingDTO_02.getOrg(), ItemListParsingDTO_02.getSgd(),
                    ItemListParsingDTO_02.getFdl(), ItemListParsingDTO_02.getShp(),
                    ItemListParsingDTO_02.getLwp(), ItemListParsingDTO_02.getCnew(),
                    ItemListParsingDTO_02.getCom(), ItemListParsingDTO_02.getUsePriceComparison(), "").enqueue(new Callback<getItemList>() {
                @Override
                public void onResponse(Call<getItemList> call, Response<getItemList> response) {
                    ItemListLoading = false;
                    if (response.body() == null) {
                        getItemListFail();
                        return;
                    }
                    // The newest response replaces the stored one, so the scroll listener's page
                    // count and the total count follow the latest header.
                    getItemListDTO_DumPing = response.body();
                    ItemListDTO_02.addAll(getItemListDTO_DumPing.getResult().getResultData().itemList);

                    // A header count of "0" shows the empty-list message instead of the list.
                    if (getItemListDTO_DumPing.getResult().getHeader().getNumberOfItems().equals("0")) {
                        TextView_TotalCount.setText("0");
                        TextView_itemListNot.setVisibility(View.VISIBLE);
                        DumPingAdapter.notifyDataSetChanged();
                    } else {
                        TextView_itemListNot.setVisibility(View.GONE);
                        if (ItemListParsingDTO_02.getPg().equals("1")) {
                            DumPingAdapter.notifyDataSetChanged();
                        } else {
                            System.out.println("ItemListAdapter.getItemCount() - PrevAdapterSize2 - " + PrevAdapterSize);
                            System.out.println("ItemListAdapter.getItemCount() - PrevAdapterSize1 - " + DumPingAdapter.getItemCount());
                            // Notifies only the new rows. For example, with 30 rows shown and a
                            // 30-row page appended, the adapter reports 60, and rows 30 to 59 are
                            // announced as inserted.
                            DumPingAdapter.notifyItemRangeInserted(PrevAdapterSize, DumPingAdapter.getItemCount() - PrevAdapterSize);
                        }
                        TextView_TotalCount.setText(getItemListDTO_DumPing.getResult().getHeader().getNumberOfItems());
                    }

                    // Becomes the insertion point for the next appended page.
                    PrevAdapterSize = DumPingAdapter.getItemCount();
                    MainActivity.Layout_Loading.setVisibility(View.GONE);
                }
                @Override
                public void onFailure(Call<getItemList> call, Throwable t) {
                    Log.d("error", t.toString());
                    ItemListLoading = false;
                    call.cancel();
                    getItemListFail();
                }
            });
        }
    }

    /**
     * Non-cancelable dialog with three choices: retry the request as it stands, open the mobile
     * web page, or exit the app.
     */
    public void getItemListFail() {
        AlertDialog.Builder alert_confirm = new AlertDialog.Builder(getContext()).setCancelable(false);
        alert_confirm.setMessage("연결이 원활하지 않습니다.\n네트워크 연결 확인 후 다시 시도해주세요.").setPositiveButton("새로고침",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Retries with pg unchanged, so the same page that failed is requested
                        // again.
                        getItemList();
                        dialog.dismiss();
                    }
                }).setNeutralButton("모바일웹 가기",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The scroll listener raised pg before the request that failed, so
                        // stepping it back lets the next scroll to the bottom ask for the failed
                        // page again. For example, if page 3 failed, pg becomes "2", and the next
                        // bottom scroll sets it to "3" once more.
                        int failedPage = Integer.parseInt(ItemListParsingDTO_02.getPg());
                        if (failedPage > 1) ItemListParsingDTO_02.setPg(Integer.toString(failedPage - 1));
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Var.ShareUrl));
                        startActivity(intent);
                    }
                }).setNegativeButton("아니오", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                System.exit(0);
            }
        }).show();
    }

    /**
     * Binds all views from rootView and wires their listeners. Both onCreateView, through
     * NetworkFail, and the NetworkFail refresh button call it. At the end it marks PreloadCehck
     * and hides the shared loading overlay.
     */
    private void initUI() {
        SwipeLayout_DumPing = (SwipeRefreshLayout) rootView.findViewById(R.id.SwipeLayout_DumPing);
        SwipeLayout_DumPing.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDumpingItemList();
            }
        });

        ImageView ImageView_ToDayDumPing = (ImageView) rootView.findViewById(R.id.ImageView_ToDayDumPing);

        // The banner is shown and made clickable only when the preloaded banner response has data.
        // Otherwise the image keeps its layout visibility.
        if(DB.getDumpingBnr_kDTO.getDumpingBanner() != null) {
            mGlideRequestManager.load(DB.getDumpingBnr_kDTO.getDumpingBanner().getData().getMbDumpingTop()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ImageView_ToDayDumPing);
            ImageView_ToDayDumPing.setVisibility(View.VISIBLE);

            ImageView_ToDayDumPing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 중복 클릭 방지
                    // preventing double, using threshold of 1000 ms
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();

                    Intent intent = new Intent(getContext(), ItemDetailActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("no", DB.getDumpingBnr_kDTO.getDumpingBanner().getData().getItemNo());
                    // Started with NEW_TASK through the fragment's context, using the item number
                    // carried in the banner data.
                    getContext().startActivity(intent);
                }
            });
        }


        TextView_itemListNot = (TextView) rootView.findViewById(R.id.TextView_itemListNot);

        DumPingStartCheck = false;

        // With two or more items, both indices fall in 1..size-1, so index 0 is never picked;
        // with fewer, index 0 is used. For example, with 30 items,
        // Math.random()*30 - 1 lies in [-1, 29). Truncation gives 0..28, and adding 1 gives 1..29.
        // The two picks are independent and may be equal.
        int DumPingRand01;
        int DumPingRand02;

        // random indices for the two featured items
        DumPingRand01 = ItemListDTO_02.size() > 1 ? (int) (Math.random() * ItemListDTO_02.size() - 1) + 1 : 0;
        DumPingRand02 = ItemListDTO_02.size() > 1 ? (int) (Math.random() * ItemListDTO_02.size() - 1) + 1 : 0;

        ImageView ImageView_Dumping_Title01 = (ImageView) rootView.findViewById(R.id.ImageView_Dumping_Title01);
        TextView TextView_Dumping_Title01 = (TextView) rootView.findViewById(R.id.TextView_Dumping_Title01);
        TextView ImageView_Dumping_Price01 = (TextView) rootView.findViewById(R.id.ImageView_Dumping_Price01);
        LinearLayout Layout_Dumping_OnPrice01 = (LinearLayout) rootView.findViewById(R.id.Layout_Dumping_OnPrice01);
        TextView ImageView_Dumping_OnPrice01 = (TextView) rootView.findViewById(R.id.ImageView_Dumping_OnPrice01);
        LinearLayout Layout_Dumping_OnPrice01_off = (LinearLayout) rootView.findViewById(R.id.Layout_Dumping_OnPrice01_off);


        // Each featured image is half the display width minus 24dp, taken as pixels. For example,
        // with Var.DisplayWidth 1080 and density 3, 24dp is 72 px, so the height is 540 - 72 = 468
        // px, with an 8dp bottom margin.
        int ItemPadding01 = 12 * 2;

        ItemPadding01 = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                (float) ItemPadding01,
                getResources().getDisplayMetrics()
        );

        LinearLayout.LayoutParams LayoutParams_01 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LayoutParams_01.height = (Var.DisplayWidth / 2) - ItemPadding01;

        LayoutParams_01.setMargins(0, 0, 0, (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                (float) 8,
                getResources().getDisplayMetrics()
        ));

        ImageView_Dumping_Title01.setLayoutParams(LayoutParams_01);

        // Skips the featured-item binding when the list is empty. With exactly one item, both
        // picks are index 0.
        if (!ItemListDTO_02.isEmpty()) {
            mGlideRequestManager.load(ItemListDTO_02.get(DumPingRand01).thumb).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ImageView_Dumping_Title01);
            TextView_Dumping_Title01.setText(ItemListDTO_02.get(DumPingRand01).title);
            ImageView_Dumping_Price01.setText(MainActivity.getCommaNumeric(ItemListDTO_02.get(DumPingRand01).price));
        }

        ImageView ImageView_Dumping_Title02 = (ImageView) rootView.findViewById(R.id.ImageView_Dumping_Title02);
        TextView TextView_Dumping_Title02 = (TextView) rootView.findViewById(R.id.TextView_Dumping_Title02);
        TextView ImageView_Dumping_Price02 = (TextView) rootView.findViewById(R.id.ImageView_Dumping_Price02);
        LinearLayout Layout_Dumping_OnPrice02 = (LinearLayout) rootView.findViewById(R.id.Layout_Dumping_OnPrice02);
        TextView ImageView_Dumping_OnPrice02 = (TextView) rootView.findViewById(R.id.ImageView_Dumping_OnPrice02);
        LinearLayout Layout_Dumping_OnPrice02_off = (LinearLayout) rootView.findViewById(R.id.Layout_Dumping_OnPrice02_off);

        int ItemPadding02 = 12 * 2;

        ItemPadding02 = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                (float) ItemPadding02,
                getResources().getDisplayMetrics()
        );

        LinearLayout.LayoutParams LayoutParams_02 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LayoutParams_02.height = (Var.DisplayWidth / 2) - ItemPadding02;

        LayoutParams_02.setMargins(0, 0, 0, (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                (float) 8,
                getResources().getDisplayMetrics()
        ));

        ImageView_Dumping_Title02.setLayoutParams(LayoutParams_02);

        if (!ItemListDTO_02.isEmpty()) {
            mGlideRequestManager.load(ItemListDTO_02.get(DumPingRand02).thumb).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ImageView_Dumping_Title02);
            TextView_Dumping_Title02.setText(ItemListDTO_02.get(DumPingRand02).title);
            ImageView_Dumping_Price02.setText(MainActivity.getCommaNumeric(ItemListDTO_02.get(DumPingRand02).price));
        }

        LinearLayout Layout_Dumping_Titl01 = (LinearLayout) rootView.findViewById(R.id.Layout_Dumping_Titl01);
        LinearLayout Layout_Dumping_Titl02 = (LinearLayout) rootView.findViewById(R.id.Layout_Dumping_Titl02);

        // The index is captured when initUI runs, but the list may later shrink or be cleared by a
        // page-1 reload. The click handler therefore checks it against the current size.
        final int finalDumPingRand011 = DumPingRand01;

        Layout_Dumping_Titl01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 중복 클릭 방지
                // preventing double, using threshold of 1000 ms
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                // An index past the current list end makes the tap do nothing.
                if (finalDumPingRand011 >= ItemListDTO_02.size()) return;
                Intent intent = new Intent(getContext(), ItemDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("no", ItemListDTO_02.get(finalDumPingRand011).no);
                getActivity().startActivity(intent);
            }
        });

        final int finalDumPingRand022 = DumPingRand02;

        Layout_Dumping_Titl02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 중복 클릭 방지
                // preventing double, using threshold of 1000 ms
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                if (finalDumPingRand022 >= ItemListDTO_02.size()) return;
                Intent intent = new Intent(getContext(), ItemDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("no", ItemListDTO_02.get(finalDumPingRand022).no);
                getActivity().startActivity(intent);
            }
        });

        TextView ItemDumping_CateText = (TextView) rootView.findViewById(R.id.ItemDumping_CateText);

        // Shows the title of the category whose id equals the request's ca value. If several
        // entries match, the last one wins, and with no match the text keeps its layout
        // visibility.
        for (int a = 0; a < DB.CateListDTO.size(); a++) {
            if (ItemListParsingDTO_02.getCa().equals(DB.CateListDTO.get(a).getId())) {
                ItemDumping_CateText.setText(DB.CateListDTO.get(a).getTitle());
                ItemDumping_CateText.setVisibility(View.VISIBLE);
            }
        }

        TextView_TotalCount = (TextView) rootView.findViewById(R.id.TextView_TotalCount);
        //상품 건수 폰트 영역
        Typeface ItemCountFontCartegory = Typeface.createFromAsset(getContext().getAssets(), "Montserrat-Regular.ttf");
        TextView_TotalCount.setTypeface(ItemCountFontCartegory);

        // The initial count comes from the preloaded copy made in onCreateView. getItemList later
        // replaces it with each response's header count.
        TextView_TotalCount.setText(getItemListDTO_DumPing.getResult().getHeader().getNumberOfItems());

        LinearLayout Btn_DetailSearch = (LinearLayout) rootView.findViewById(R.id.Btn_DetailSearch);

        Btn_DetailSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // The adapter gets ItemListDTO_02 itself, so getItemList's appends reach it without
        // passing the list again.
        DumPingAdapter = new DumPingAdapter(getContext(), mGlideRequestManager, ItemListDTO_02, Var.DisplayWidth);

        RecyclerView_ItemList = (RecyclerView) rootView.findViewById(R.id.RecyclerView_ItemList);
        RecyclerView_ItemList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The NestedScrollView does the scrolling, and its scroll position drives paging.
        RecyclerView_ItemList.setNestedScrollingEnabled(false);
        // Attaches only if the fragment has already been shown; otherwise setUserVisibleHint
        // attaches the adapter later.
        if(PreloadCehck) RecyclerView_ItemList.setAdapter(DumPingAdapter);

        ScrollView_ItemList = (NestedScrollView) rootView.findViewById(R.id.ScrollView_ItemList);
        ScrollView_ItemList.getViewTreeObserver().addOnScrollChangedListener(ScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int scrollY = ScrollView_ItemList.getScrollY();
                // Largest scroll offset: the content bottom minus the viewport height. For
                // example, content ending at 5000 px in an 1800 px view gives 3200, and the bottom
                // is reached when getScrollY returns exactly 3200. A value of 0 or less means the
                // content fits, so no paging happens.
                int bMaxScrollY = ScrollView_ItemList.getChildAt(0).getBottom() - ScrollView_ItemList.getHeight();

                // When this fragment is the tab MainFragment marks as current, its scroll view is
                // recorded in MainFragment.CurrentScrollView.
                if( MainFragment.FragmentCehck  == Integer.parseInt(FragmentCheck) ){
                    ScrollView_ItemList.getScrollY();
                    MainFragment.CurrentScrollView = ScrollView_ItemList;
                }

                // load the next page when scrolled to the bottom
                if (bMaxScrollY > 0 && bMaxScrollY == scrollY) {
                    ScrollView_ItemList.fling(0);
                    int TotalPage = Integer.parseInt(getItemListDTO_DumPing.getResult().getHeader().getNumberOfPages());
                    int NowPage = Integer.parseInt(ItemListParsingDTO_02.getPg());
                    // The page number is advanced before the request starts, and only while pages
                    // remain and no request is in flight. For example, with 3 pages, page 3 never
                    // requests page 4.
                    if (TotalPage > NowPage && !ItemListLoading) {
                        ItemListParsingDTO_02.setPg(Integer.toString(NowPage + 1));
                        getItemList();
                    }
                }
            }
        });

        // Set after the adapter check above, so a later visible hint can attach the adapter if
        // initUI ran first.
        PreloadCehck = true;

        MainActivity.Layout_Loading.setVisibility(View.GONE);
    }

    /**
     * Appends depth "1" entries to the group list and depth "2" entries to the child list, keeping
     * the source order; other depths are dropped. It never clears the target lists, so callers
     * must clear them first.
     */
    public void CateListSort() {
        for (int a = 0; a < CateListDTO.size(); a++) {
            if (CateListDTO.get(a).getDepth().equals("1")) {
                CateListSort_Group.add(CateListDTO.get(a));
            } else if (CateListDTO.get(a).getDepth().equals("2")) {
                CateListSort_child.add(CateListDTO.get(a));
            }
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Removes the scroll listener only if its observer is still alive, because removing from a
        // dead observer throws.
        if (ScrollView_ItemList != null && ScrollChangedListener != null) {
            ViewTreeObserver observer = ScrollView_ItemList.getViewTreeObserver();
            if (observer.isAlive()) observer.removeOnScrollChangedListener(ScrollChangedListener);
        }
        if (DumPingFragment_2 == this) DumPingFragment_2 = null;
        // Releases the inflated view, so initUI must not run again for this view after this point.
        rootView = null;
    }

    /**
     * Starting value only: onCreateView overwrites it with the preloaded row count before any page
     * is appended.
     */
    int PrevAdapterSize = 20;
    /**
     * True from request start until a response or failure arrives, so a second bottom scroll
     * cannot raise the page while a page is still loading.
     */
    boolean ItemListLoading = false;
}
