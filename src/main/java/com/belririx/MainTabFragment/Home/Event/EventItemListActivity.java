/*
 * Shows the products of one event as a paged list, with a sort picker, a category strip and
 * keyword filters; the event is picked by the "no" extra. Startup runs a category fetch in the
 * background, and when it succeeds it makes the first item request. Every item request goes
 * through getItemList, which reads all its query parameters from ItemListParsingDTO_02. initUI
 * builds the screen's views once, on the first item response. Later responses only append to or
 * replace ItemListDTO_02, which the list adapter shares. Sorting, keyword chips and scrolling to
 * the bottom each change the page or a filter on ItemListParsingDTO_02 and then call getItemList
 * again, while failures end in a blocking dialog that can retry, open the mobile web page or end
 * the process.
 */
package com.belririx.MainTabFragment.Home.Event;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.belririx.MainTabFragment.Home.HomeItemList.HomeCateListParsingSet;
import com.belririx.Parsing.ItemListParser;
import com.belririx.R;
import com.belririx.util.CateFlowLayout;
import com.belririx.util.getWhatKindOfNetwork;
import com.tsengvn.typekit.TypekitContextWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class EventItemListActivity extends AppCompatActivity
{
    /**
     * Static handle to the running instance. It is set in onCreate and reset to null in finish, so
     * it is non-null only while this screen is live.
     */
    public static EventItemListActivity EventItemListActivity_2;
    NestedScrollView ScrollView_ItemList;
    RelativeLayout Layout_Loading;
    /**
     * Query state for every item request; getItemList sends its getters in a fixed order, and the
     * checks there compare getPg with "1" and getSo with "rd".
     */
    public ItemListParsing ItemListParsingDTO_02 = new ItemListParsing("50", "1", "rd", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
    /**
     * Items gathered across the loaded pages. The adapter is built over this same list, so
     * clearing or appending here changes what it shows once it is notified.
     */
    ArrayList<getItemList_Item.item> ItemListDTO_02 = new ArrayList<>();
    private String No, Title, Type;
    EventItemListAdapter EventItemListAdapter;
    RecyclerView RecyclerView_ItemList, RecyclerView_Cate4Depth;
    RequestManager mGlideRequestManager;
    TextView TextView_Org, TextView_TotalCount;
    boolean ItemListParSingCehck = false;
    CateListParsingDTO CateListParsingDTO = new CateListParsingDTO();
    ArrayList<CateListDTO> CateListDTO = new ArrayList<CateListDTO>();
    /**
     * Data for the category strip, filled from CateListDTO by CateListSort and handed to
     * EventItemCateAdapter.
     */
    ArrayList<CateListDTO> CateListSort = new ArrayList<CateListDTO>();
    TextView Btn_Cate, TextView_itemListNot;
    EventItemCateAdapter EventItemCateAdapter;
    /**
     * Latest response. Besides feeding the list, its header supplies the total count and the page
     * count that the scroll listener checks.
     */
    getItemList getItemListDTO_Event = new getItemList();
    /**
     * Item count before the newest page was appended, used as the insert position; it is refreshed
     * after each non-empty response.
     */
    int PrevAdapterSize = 50;

    @Override
    protected void attachBaseContext(Context newBase)
    {
        // Wrapping the base context lets the Typekit library substitute fonts in views inflated by
        // this activity.
        super.attachBaseContext(TypekitContextWrapper.wrap(newBase));
    }

    /**
     * Gate before the category fetch. With a connection it starts getCateListTask directly; with
     * none it shows a dialog that is not cancelable, so the user must pick retry, the mobile web
     * page or exit.
     */
    public void NetworkFail()
    {
        if(getWhatKindOfNetwork.getWhatKindOfNetwork(EventItemListActivity.this).equals("NON"))
        {
            new AlertDialog.Builder(EventItemListActivity.this).setCancelable(false).setMessage("연결이 원활하지 않습니다.\n네트워크 연결 확인 후 다시 시도해주세요.")
                    .setPositiveButton("새로고침", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // Retry checks connectivity again. If it is still offline, NetworkFail
                            // is entered again and shows a fresh dialog before this one is
                            // dismissed.
                            if(!getWhatKindOfNetwork.getWhatKindOfNetwork(EventItemListActivity.this).equals("NON"))
                            {
                                // SERIAL_EXECUTOR runs queued tasks one after another, so repeated
                                // retries don't fetch categories in parallel.
                                new getCateListTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                            }
                            else
                            {
                                NetworkFail();
                            }
                            dialog.dismiss();
                        }
                    })
                    .setNeutralButton("모바일웹 가기", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i)
                        {
                            // Opens Var.ShareUrl in whichever app handles a view intent; the
                            // dialog stays open behind it.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Var.ShareUrl));
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("아니오", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // Ends the whole process, not just this activity.
                            System.exit(0);
                        }
                    })
                    .show();
        }
        else
        {
            new getCateListTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eventitemlist);
        // One Glide request manager, tied to this activity's lifecycle, is shared by the banner
        // load and the list adapter.
        mGlideRequestManager = Glide.with(this);
        ItemListParSingCehck = false;

        // Set before any loading starts, so the static handle exists while the first fetch is
        // still pending.
        EventItemListActivity_2 = this;
        Layout_Loading = (RelativeLayout) findViewById(R.id.Layout_Loading);

        // The new object is not kept; it is only handed CateListParsingDTO before the category
        // task reads that DTO.
        new HomeCateListParsingSet(CateListParsingDTO, "", "", "", "", "", "", "", "", "", "", "", "", "", "");

        // getExtras() must be non-null and carry "no", "title" and "type". Type is later compared
        // with equals, so a missing "type" fails in initUI.
        No = getIntent().getExtras().getString("no");
        Title = getIntent().getExtras().getString("title");
        Type = getIntent().getExtras().getString("type");

        // The event number becomes the ev filter of every item request.
        ItemListParsingDTO_02.setEv(No);
        NetworkFail();
    }

    /**
     * Requests the page named in ItemListParsingDTO_02. Offline, it goes straight to the retry
     * dialog and leaves the list alone. Otherwise it shows the overlay, which also stops the
     * scroll listener from starting another page load until a response hides it.
     */
    public void getItemList()
    {
        if(getWhatKindOfNetwork.getWhatKindOfNetwork(EventItemListActivity.this).equals("NON"))
        {
            getItemListFail();
        }
        else
        {
            Layout_Loading.setVisibility(RelativeLayout.VISIBLE);
            APIInterface apii = APIClient.getClient().create(APIInterface.class);
            // Page 1 means a fresh query (startup, a new sort or a keyword change), so earlier
            // pages are dropped before the response arrives; later pages are appended.
            if(ItemListParsingDTO_02.getPg().equals("1"))
            {
                ItemListDTO_02.clear();
            }
            apii.getItemList(ItemListParsingDTO_02.getSz(), ItemListParsingDTO_02.getPg(), ItemListParsingDTO_02.getSo(), ItemListParsingDTO_02.getEv(), ItemListParsingDTO_02.getCa(), ItemListParsingDTO_02.getId(), ItemListParsingDTO_02.getKw(), ItemListParsingDTO_02.getParsingSwi(), ItemListParsingDTO_02.getSwe(), ItemListParsingDTO_02.getMnp(),
                    ItemListParsingDTO_02.getMxp(), ItemListParsingDTO_02.getMnq(), ItemListParsingDTO_02.getMxq(), ItemListParsingDTO_02.getWho(), ItemListParsingDTO_02.getOrg(), ItemListParsingDTO_02.getSgd(), ItemListParsingDTO_02.getFdl(), ItemListParsingDTO_02.getShp(), ItemListParsingDTO_02.getLwp(), ItemListParsingDTO_02.getCnew(),
                    ItemListParsingDTO_02.getCom(), ItemListParsingDTO_02.getUsePriceComparison(), "")
                    .enqueue(new retrofit2.Callback<getItemList>()
                    {
                        @Override
                        public void onResponse(Call<getItemList> call, Response<getItemList> response)
                        {
                            // A response without a body is handled like a network failure.
                            if(response.body() == null)
                            {
                                getItemListFail();
                                return;
                            }
                            getItemListDTO_Event = response.body();
                            // Items are appended before the branch below, so on the first response
                            // the list is already filled when initUI builds the adapter over it.
                            ItemListDTO_02.addAll(getItemListDTO_Event.getResult().getResultData().itemList);
                            // The header's item count is compared as text, so only the exact
                            // string "0" takes the empty branch.
                            if(getItemListDTO_Event.getResult().getHeader().getNumberOfItems().equals("0"))
                            {
                                if(ScrollView_ItemList == null)
                                {
                                    // initUI also creates EventItemListAdapter, which the notify
                                    // call below needs.
                                    initUI();
                                }
                                TextView_TotalCount.setText("0");
                                TextView_itemListNot.setVisibility(View.VISIBLE);
                                EventItemListAdapter.notifyDataSetChanged();
                            }
                            else
                            {
                                // The first response builds the screen. The adapter is
                                // then created over the list that was just filled.
                                if(ScrollView_ItemList == null)
                                {
                                    initUI();
                                }
                                else
                                {
                                    TextView_itemListNot.setVisibility(View.GONE);
                                    if(ItemListParsingDTO_02.getPg().equals("1"))
                                    {
                                        // For page 1 the whole list was replaced, so a full
                                        // refresh is used instead of a range insert.
                                        EventItemListAdapter.notifyDataSetChanged();
                                        if(ItemListParsingDTO_02.getSo().equals("rd"))
                                        {
                                            // Only the "rd" label is reset here; other sort labels
                                            // are set by the sort dialog.
                                            TextView_Org.setText("도매꾹랭킹순");
                                        }
                                    }
                                    else
                                    {
                                        System.out.println("ItemListAdapter.getItemCount() - PrevAdapterSize2 - " + PrevAdapterSize);
                                        System.out.println("ItemListAdapter.getItemCount() - PrevAdapterSize1 - " + EventItemListAdapter.getItemCount());
                                        // Example: 50 items before and 100 after inserts 50
                                        // items from position 50.
                                        EventItemListAdapter.notifyItemRangeInserted(PrevAdapterSize, EventItemListAdapter.getItemCount() - PrevAdapterSize);
                                    }
                                    TextView_TotalCount.setText(getItemListDTO_Event.getResult().getHeader().getNumberOfItems());
                                }
                                // Example: with 50-item pages, PrevAdapterSize becomes 100 after
                                // page 2 and is the insert start for page 3.
                                PrevAdapterSize = EventItemListAdapter.getItemCount();
                            }
                            // Within getItemList only this path hides the overlay; the failure
                            // paths go to the retry dialog instead.
                            Layout_Loading.setVisibility(RelativeLayout.GONE);
                        }
                        @Override
                        public void onFailure(Call<getItemList> call, Throwable t)
                        {
                            Log.d("error", t.toString());
                            call.cancel();
                            getItemListFail();
                        }
                    });
        }
    }

    /**
     * Shows the same blocking dialog as NetworkFail, but retry calls getItemList with the query
     * state unchanged, so the failed page is requested again.
     */
    public void getItemListFail()
    {
        new AlertDialog.Builder(EventItemListActivity.this).setCancelable(false).setMessage("연결이 원활하지 않습니다.\n네트워크 연결 확인 후 다시 시도해주세요.")
                .setPositiveButton("새로고침", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // getItemList checks connectivity itself and reopens this dialog if the
                        // device is still offline.
                        getItemList();
                        dialog.dismiss();
                    }
                })
                .setNeutralButton("모바일웹 가기", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Var.ShareUrl));
                        startActivity(intent);
                    }
                })
                .setNegativeButton("아니오", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        System.exit(0);
                    }
                })
                .show();
    }

    /**
     * Runs once, on the first response. Later responses only refresh views built here.
     */
    private void initUI()
    {
        // ScrollView_ItemList also serves as the built-once flag, since getItemList calls initUI
        // only while it is null.
        ScrollView_ItemList = (NestedScrollView) findViewById(R.id.ScrollView_itemList);
        ScrollView_ItemList.setVisibility(NestedScrollView.VISIBLE);
        TextView_itemListNot = (TextView) findViewById(R.id.TextView_itemListNot);

        ImageView btn_back = (ImageView) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });

        ImageView Image_item = (ImageView) findViewById(R.id.Image_item);

        // Pack events take their banner from the pack-delivery data and other events from the
        // event list, both read from static DB fields that must already be loaded. Each entry
        // whose evtNo equals No starts a load into the same view, so with duplicates the last
        // request decides the image; with no match the view is left unchanged.
        if(Type.equals("pack"))
        {
            for(int i=0; i<DB.getPackDeliveryDTO.getResult().getResultData().itemList.size(); i++)
            {
                if(DB.getPackDeliveryDTO.getResult().getResultData().itemList.get(i).evtNo.equals(No))
                {
                    mGlideRequestManager
                            .load(DB.getPackDeliveryDTO.getResult().getResultData().itemList.get(i).bannerImageMobile)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(Image_item);
                }
            }
        }
        else
        {
            for(int i=0; i<DB.getEvtItemListDTO.getResult().getResultDta().itemList.size(); i++)
            {
                if(DB.getEvtItemListDTO.getResult().getResultDta().itemList.get(i).evtNo.equals(No))
                {
                    mGlideRequestManager
                            .load(DB.getEvtItemListDTO.getResult().getResultDta().itemList.get(i).imgUrl)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(Image_item);
                }
            }
        }

        Btn_Cate = (TextView) findViewById(R.id.Btn_Cate);

        TextView TextView_EventTitle = (TextView) findViewById(R.id.TextView_EventTitle);
        TextView_EventTitle.setText(Title);

        // An empty CateListDTO goes first, ahead of the depth-1 categories that CateListSort
        // appends.
        CateListSort.add(new CateListDTO());

        CateListSort();
        LinearLayout btn_CateChange = (LinearLayout) findViewById(R.id.btn_CateChange);
        RecyclerView_Cate4Depth = (RecyclerView) findViewById(R.id.RecyclerView_Cate4Depth);
        RecyclerView_Cate4Depth.setLayoutManager(new LinearLayoutManager(EventItemListActivity.this, LinearLayoutManager.HORIZONTAL, false));
        // Once this is set, EventItemCateAdapter is non-null, which tells later runs of
        // getCateListTask to rebuild the strip themselves.
        EventItemCateAdapter = new EventItemCateAdapter(EventItemListActivity.this, CateListSort);
        RecyclerView_Cate4Depth.setAdapter(EventItemCateAdapter);

        LinearLayout Btn_Org = (LinearLayout) findViewById(R.id.Btn_Org);
        Btn_Org.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ItemListSoSet();
            }
        });

        TextView_Org = (TextView) findViewById(R.id.TextView_Org);

        TextView_TotalCount = (TextView) findViewById(R.id.TextView_TotalCount);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "Montserrat-Regular.ttf");
        TextView_TotalCount.setTypeface(typeface);
        // getItemListDTO_Event was already set by the response that called initUI, so the header
        // count is available here.
        TextView_TotalCount.setText(getItemListDTO_Event.getResult().getHeader().getNumberOfItems());

        EventItemListAdapter = new EventItemListAdapter(EventItemListActivity.this, mGlideRequestManager, ItemListDTO_02, Var.DisplayWidth);
        RecyclerView_ItemList = (RecyclerView) findViewById(R.id.RecyclerView_itemList);
        RecyclerView_ItemList.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView_ItemList.setAdapter(EventItemListAdapter);
        // With nested scrolling off, the outer NestedScrollView does the scrolling, which is why
        // paging watches the outer view and not the RecyclerView.
        RecyclerView_ItemList.setNestedScrollingEnabled(false);

        ScrollView_ItemList.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener()
        {
            @Override
            public void onScrollChanged()
            {
                int scrollY = ScrollView_ItemList.getScrollY();
                // Maximum scroll offset, found as child bottom minus viewport height. Example: a
                // content bottom of 3000 and a height of 1000 give 2000, so paging fires only when
                // scrollY is exactly 2000.
                int scrollViewContentHeight = ScrollView_ItemList.getChildAt(0).getBottom() - ScrollView_ItemList.getHeight();
                // The positive check skips content shorter than the screen, and the overlay check
                // stops a second page request while one is in flight.
                if (scrollViewContentHeight>0 && scrollViewContentHeight == scrollY && Layout_Loading.getVisibility() != RelativeLayout.VISIBLE) {
                    // Reached the bottom: load the next page if there is one
                    ScrollView_ItemList.fling(0);

                    // Example: with numberOfPages "3", pg goes from 1 to 2 to 3 on each trip to
                    // the bottom; then 3 > 3 is false and paging stops. Both values are parsed as
                    // ints, so non-numeric text throws.
                    if(Integer.parseInt(getItemListDTO_Event.getResult().getHeader().getNumberOfPages()) > Integer.parseInt(ItemListParsingDTO_02.getPg()))
                    {
                        ItemListParsingDTO_02.setPg(Integer.toString(Integer.parseInt(ItemListParsingDTO_02.getPg()) + 1));
                        getItemList();
                    }
                }
            }
        });

        DSearchSet();
    }

    /**
     * Wires the keyword filter panel and the scroll-to-top button; it is called once from initUI,
     * so each listener is set once.
     */
    public void DSearchSet()
    {
        LinearLayout Btn_ItemList_DSearchCancel = (LinearLayout) findViewById(R.id.Btn_ItemList_DSearchCancel);
        final LinearLayout Layout_DSearch = (LinearLayout) findViewById(R.id.Layout_DSearch);
        Btn_ItemList_DSearchCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The cancel button toggles the panel instead of only closing it, while the close
                // text below always hides it.
                if(Layout_DSearch.getVisibility() == LinearLayout.GONE)
                {
                    Layout_DSearch.setVisibility(LinearLayout.VISIBLE);
                }
                else
                {
                    Layout_DSearch.setVisibility(LinearLayout.GONE);
                }
            }
        });

        final EditText Text_DSearch = (EditText) findViewById(R.id.Text_DSearch);
        final TextView Btn_DSearch = (TextView) findViewById(R.id.Btn_DSearch);
        final CateFlowLayout Layout_FlowLayout = (CateFlowLayout) findViewById(R.id.Layout_FlowLayout);
        Btn_DSearch.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(Btn_DSearch.getWindowToken(), 0);

                // Only spaces are stripped for this check, so input made of other whitespace still
                // passes.
                if(Text_DSearch.getText().toString().replaceAll(" ", "").length() > 0)
                {
                    // Each accepted keyword adds one chip to the flow layout and one entry to the
                    // swi list, in the same order, and the request starts again from page 1.
                    View view = View.inflate(EventItemListActivity.this, R.layout.dsearch, null);
                    LinearLayout Layout_Dsearch = (LinearLayout) view.findViewById(R.id.Layout_Dsearch);
                    final TextView TextView_Dsearch = (TextView) view.findViewById(R.id.TextView_Dsearch);
                    TextView_Dsearch.setText(Text_DSearch.getText().toString());
                    Layout_FlowLayout.addView(view);
                    ItemListParsingDTO_02.setPg("1");
                    ItemListParsingDTO_02.setSwi(Text_DSearch.getText().toString());
                    getItemList();
                    // The field is cleared after the keyword has been stored in the query state
                    // and the request has started.
                    Text_DSearch.setText("");

                    view.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            // Index i is used for both the swi list and the flow layout's
                            // children, so the two must stay in step. Walking backwards keeps a
                            // removal from shifting indices not yet checked, and every duplicate
                            // of the tapped keyword is removed.
                            for(int i=ItemListParsingDTO_02.getSwi().size() - 1; i>=0; i--)
                            {
                                if(ItemListParsingDTO_02.getSwi().get(i).equals(TextView_Dsearch.getText().toString()))
                                {
                                    ItemListParsingDTO_02.getSwi().remove(i);
                                    Layout_FlowLayout.removeViewAt(i);
                                }
                            }
                            // Reloads from page 1 without the removed keyword.
                            ItemListParsingDTO_02.setPg("1");
                            getItemList();
                        }
                    });
                }
                else
                {
                    // Blank input only shows a notice; no request is made.
                    new android.app.AlertDialog.Builder(EventItemListActivity.this)
                            .setCancelable(true)
                            .setTitle("알림")
                            .setMessage("검색어를 입력해주세요")
                            .setPositiveButton("확인",new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            }
        });

        TextView TextView_DSearch_close = (TextView) findViewById(R.id.TextView_DSearch_close);
        TextView_DSearch_close.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Layout_DSearch.setVisibility(LinearLayout.GONE);
            }
        });

        ImageView Btn_Top = (ImageView) findViewById(R.id.Btn_Top);
        Btn_Top.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Posting runs the scroll after pending layout work. fling(0) replaces any running
                // fling with one of zero speed before the smooth scroll to the top.
                ScrollView_ItemList.post(new Runnable() {
                    @Override
                    public void run()
                    {
                        ScrollView_ItemList.fling(0);
                        ScrollView_ItemList.smoothScrollTo(0, 0);
                    }
                });
            }
        });
    }

    /**
     * Builds the sort picker from two parallel string arrays, the display labels and the sort
     * codes. They must match in length and order, since one index selects both.
     */
    private void ItemListSoSet()
    {
        final List<String> itemlist_so_kr = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.itemlist_so_kr)));
        List<String> itemlist_so_en = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.itemlist_so_en)));
        // A one-element array lets the anonymous listeners change the choice.
        final int[] selectedIndex = {0};

        // The first entry of both arrays is dropped, which keeps the two lists aligned by index.
        itemlist_so_kr.remove(0);
        itemlist_so_en.remove(0);

        // Preselects the current sort code; if none matches, the first remaining option stays
        // selected.
        for(int i=0; i<itemlist_so_en.size(); i++)
        {
            if(itemlist_so_en.get(i).equals(ItemListParsingDTO_02.getSo()))
            {
                selectedIndex[0] = i;
            }
        }

        final List<String> finalitemlist_so_en = itemlist_so_en;
        AlertDialog.Builder builder = new AlertDialog.Builder(EventItemListActivity.this);
        builder.setTitle("정렬방식");

        builder.setSingleChoiceItems(itemlist_so_kr.toArray(new String[itemlist_so_kr.size()]), selectedIndex[0], new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                selectedIndex[0] = which;
            }
        });

        builder.setPositiveButton("확인", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface di, int i)
            {
                // Choosing a sort resets to page 1, so the list is replaced rather than appended.
                TextView_Org.setText(itemlist_so_kr.get(selectedIndex[0]).toString());
                ItemListParsingDTO_02.setPg("1");
                ItemListParsingDTO_02.setSo(finalitemlist_so_en.get(selectedIndex[0]).toString());
                getItemList();
                di.dismiss();
            }
        });

        // A null listener just dismisses the dialog and leaves the sort and the page unchanged.
        builder.setNegativeButton("취소", null);
        AlertDialog mAlertDialog = builder.create();
        mAlertDialog.show();
    }

    //카테고리 4뎁으로 소팅
    public void CateListSort()
    {
        // Appends each depth-1 entry of CateListDTO, in order. Nothing is cleared here, so callers
        // must clear CateListSort first, as the onPreExecute of getCateListTask does.
        for(int i=0; i<CateListDTO.size(); i++)
        {
            if(CateListDTO.get(i).getDepth().equals("1"))
            {
                CateListSort.add(CateListDTO.get(i));
            }
        }
    }

    /**
     * Fills CateListDTO for event No in the background. On success it requests the item list. When
     * Result is false, no item request is made and the retry dialog is shown.
     */
    public class getCateListTask extends AsyncTask<Void, Void, Void>
    {
        /**
         * Written on the background thread and read in onPostExecute; AsyncTask makes the
         * background result visible to the main thread.
         */
        boolean Result = false;

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // Clearing here, on the main thread before the fetch, keeps a retry from doubling the
            // category strip.
            CateListSort.clear();
            Layout_Loading.setVisibility(RelativeLayout.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids)
        {
            // Passes the event number, CateListParsingDTO and the list to fill; the returned flag
            // becomes Result.
            Result = ItemListParser.getNewCategoryData(No, CateListParsingDTO, CateListDTO);
            return null;
        }

        @Override
        protected void onPostExecute(Void unused)
        {
            super.onPostExecute(unused);

            if(Result)
            {
                // On the first run the adapter does not exist yet, and initUI, reached through
                // getItemList, builds the strip. On later runs the strip is rebuilt here from the
                // freshly cleared list.
                if(EventItemCateAdapter != null)
                {
                    CateListSort();
                    EventItemCateAdapter = new EventItemCateAdapter(EventItemListActivity.this, CateListSort);
                    RecyclerView_Cate4Depth.setAdapter(EventItemCateAdapter);
                }
                getItemList();
            }
            else
            {
                // A failed category fetch ends the overlay and offers the retry dialog.
                Layout_Loading.setVisibility(RelativeLayout.GONE);
                getItemListFail();
            }
        }
    }

    @Override
    public void finish()
    {
        super.finish();
        // The static handle is cleared after finish, so it reads null from then on.
        EventItemListActivity_2 = null;
    }
}
