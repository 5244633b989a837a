/*
 * Shows a paged list of items fetched over Retrofit, with the query taken from the currently
 * viewed item. onCreate fills the shared query Var.ItemListParsingDTO_02 and calls getItemList.
 * The first useful response runs initUI, which builds the adapter over ItemListDTO_02. Later
 * responses append to that same list and notify the adapter. The scroll listener moves to the next
 * page and the sort dialog starts again from page 1, and both go back through getItemList. The
 * static PopupItemListActivity_2 holds the live instance so other code can reach it.
 */
package com.belririx.ItemDetail.fragment;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.belririx.DB.Main.CateListDTO;
import com.belririx.DB.Main.CateListParsingDTO;
import com.belririx.DB.RetrofitDTO.APIClient;
import com.belririx.DB.RetrofitDTO.APIInterface;
import com.belririx.DB.RetrofitDTO.getItemList.ItemListParsing;
import com.belririx.DB.RetrofitDTO.getItemList.getItemList;
import com.belririx.DB.RetrofitDTO.getItemList.getItemList_Item;
import com.belririx.DB.Var;
import com.belririx.MainTabFragment.ItemList.ItemListAdapter;
import com.belririx.R;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Response;

public class PopupItemListActivity extends AppCompatActivity {
    RequestManager mGlideRequestManager;
    ItemListAdapter ItemListAdapter;
    RecyclerView RecyclerView_ItemList;
    NestedScrollView ScrollView_ItemList;
    TextView TextView_TotalCount,TextView_Org,Btn_Cate;
    boolean ItemListParSingCehck = false;
    /**
     * The adapter built in initUI gets this same list, so appending to it and notifying the
     * adapter is what updates the screen.
     */
    public ArrayList<getItemList_Item.item> ItemListDTO_02 = new ArrayList<>();
    getItemList getItemListDTO_Popup = new getItemList();
    RelativeLayout Layout_Loading;
    CateListParsingDTO CateListParsingDTO = new CateListParsingDTO();
    ArrayList<CateListDTO> CateListDTO = new ArrayList<CateListDTO>();
    ArrayList<CateListDTO> CateListSort = new ArrayList<CateListDTO>();
    private String No,Title;
    /**
     * Item count before the latest page was appended; it starts at 50 to match the page size "50"
     * in the first query.
     */
    int PrevAdapterSize=50;
    public static PopupItemListActivity PopupItemListActivity_2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popupitemlist);
        mGlideRequestManager = Glide.with(this);
        ItemListParSingCehck = false;
        PopupItemListActivity_2 = this;

        Layout_Loading = findViewById(R.id.Layout_Loading);
        // The query asks for 50 items, page "1" and sort "rd", filtered by the current item's id
        // and shipping area. The scroll listener and the sort dialog change its page and sort
        // fields in place.
        Var.ItemListParsingDTO_02 = new ItemListParsing("50","1","rd","","", Var.ItemViewDTO.getId(),"","","","","","","","","","","",Var.ItemViewDTO.getShippingArea(),"","","","");
        // getExtras() must be non-null here; Title has to be set before getItemList, because
        // initUI reads it when the first response arrives.
        No = getIntent().getExtras().getString("no");
        Title = getIntent().getExtras().getString("title");
        getItemList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handle is cleared only while it still points to this instance, so destroying an
        // older instance leaves a newer one's handle in place.
        if (PopupItemListActivity_2 == this) {
            PopupItemListActivity_2 = null;
        }
    }

    /**
     * Shows the loading layer and requests the page described by the shared query; the callback
     * appends results and hides the layer on every path.
     */
    public void getItemList() {
        Layout_Loading.setVisibility(View.VISIBLE);
        APIInterface apiService = APIClient.getClient().create(APIInterface.class);

        // Page "1" marks a new query, so the list is cleared before the request and the response
        // replaces the old results instead of adding to them.
        if(Var.ItemListParsingDTO_02.getPg().equals("1")){
            ItemListDTO_02.clear();
        }
        Call<getItemList> getItemList = apiService.getItemList(
                Var.ItemListParsingDTO_02.getSz(),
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
                Var.ItemListParsingDTO_02.getUsePriceComparison(),""
        );
        getItemList.enqueue(new retrofit2.Callback<getItemList>() {
            @Override
            public void onResponse(Call<getItemList> call, Response<getItemList> response) {
                // With an empty body the list and the UI are left as they were; only the loading
                // layer is hidden.
                if (response.body() == null) {
                    Layout_Loading.setVisibility(View.GONE);
                    return;
                }
                getItemListDTO_Popup = response.body();
                // New items are appended before any branch, so the adapter count read below
                // already includes this page.
                ItemListDTO_02.addAll(getItemListDTO_Popup.getResult().getResultData().itemList);

                if(getItemListDTO_Popup.getResult().getHeader().getNumberOfItems().equals("0")) {
                    // ScrollView_ItemList stays null until initUI runs, so it serves as the flag
                    // that the UI has not been built yet.
                    if(ScrollView_ItemList == null){
                        initUI();
                    }
                    TextView_TotalCount.setText("0");
                    Toast.makeText(PopupItemListActivity.this,"상품이 없습니다.",Toast.LENGTH_SHORT).show();
                    ItemListAdapter.notifyDataSetChanged();
                }else{
                    if(ScrollView_ItemList == null){
                        initUI();
                    }else {
                        // A first page on an existing UI replaces all rows, so the whole adapter
                        // is refreshed; the sort label is reset only for the "rd" sort.
                        if (Var.ItemListParsingDTO_02.getPg().equals("1")) {
                            ItemListAdapter.notifyDataSetChanged();
                            if(Var.ItemListParsingDTO_02.getSo().equals("rd")){
                                TextView_Org.setText("도매꾹랭킹순");
                            }
                        } else {
                            System.out.println("ItemListAdapter.getItemCount() - PrevAdapterSize2 - "+PrevAdapterSize);
                            System.out.println("ItemListAdapter.getItemCount() - PrevAdapterSize1 - "+ItemListAdapter.getItemCount());
                            // Example: after page 1 the count is 50; page 2 adds 50 more, so items
                            // 50 to 99 are announced as inserted, and below PrevAdapterSize
                            // becomes 100.
                            ItemListAdapter.notifyItemRangeInserted( PrevAdapterSize, ItemListAdapter.getItemCount() - PrevAdapterSize );
                        }
                        TextView_TotalCount.setText(getItemListDTO_Popup.getResult().getHeader().getNumberOfItems());
                    }
                    PrevAdapterSize = ItemListAdapter.getItemCount();
                }
                Layout_Loading.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<getItemList> call, Throwable t) {
                Log.d("error", t.toString());
                Layout_Loading.setVisibility(View.GONE);
                Toast.makeText(PopupItemListActivity.this,"네트워크 오류가 발생했습니다.",Toast.LENGTH_SHORT).show();
                call.cancel();
            }
        });
    }

    /**
     * Built once, after the first response, because it reads the total count from
     * getItemListDTO_Popup; later responses only notify the adapter.
     */
    private void initUI() {
        ImageView btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Btn_Cate = findViewById(R.id.Btn_Cate);
        TextView TextView_Title = findViewById(R.id.TextView_Title);
        TextView_Title.setText(Title);

        // An empty entry sits at index 0 of the sorted list, before the depth-1 categories that
        // CateListSort adds.
        CateListSort.add(new CateListDTO());
        CateListSort();

        LinearLayout btn_CateChange = findViewById(R.id.btn_CateChange);
        LinearLayout btn_TextViewJungryeol = findViewById(R.id.btn_TextViewJungryeol);
        btn_TextViewJungryeol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ItemListSoSet();
            }
        });

        TextView_Org = findViewById(R.id.TextView_Org);
        TextView_TotalCount = findViewById(R.id.TextView_TotalCount);
        Typeface typeFace = Typeface.createFromAsset(getAssets(),"Montserrat-Regular.ttf");
        TextView_TotalCount.setTypeface(typeFace);
        TextView_TotalCount.setText(getItemListDTO_Popup.getResult().getHeader().getNumberOfItems());
        ItemListAdapter = new ItemListAdapter(PopupItemListActivity.this,mGlideRequestManager,ItemListDTO_02,Var.DisplayWidth);
        RecyclerView_ItemList = findViewById(R.id.RecyclerView_ItemList);

        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        RecyclerView_ItemList.setLayoutManager(mLayoutManager);

        RecyclerView_ItemList.setAdapter(ItemListAdapter);
        // Turning off nested scrolling leaves all scrolling to the outer NestedScrollView, whose
        // position drives the bottom check below.
        RecyclerView_ItemList.setNestedScrollingEnabled(false);

        ScrollView_ItemList = (NestedScrollView)findViewById(R.id.ScrollView_ItemList);
        ScrollView_ItemList.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int scrollY = ScrollView_ItemList.getScrollY();
                int height = ScrollView_ItemList.getHeight();
                int scrollViewHeight = ScrollView_ItemList.getChildAt(0).getBottom();
                // bottomDetector is the largest possible scrollY. Example: content bottom 3000 and
                // view height 1000 give 2000, so the check fires when scrollY reaches 2000;
                // content shorter than the view gives 0 or less and never loads more.
                int bottomDetector = scrollViewHeight - height;

                if( bottomDetector >0 ){
                    if( bottomDetector == scrollY ) {
                        // scroll view is at bottom
                        ScrollView_ItemList.fling(0);
                        // Example: numberOfPages "3" and pg "2" set pg to "3" and fetch; at pg "3"
                        // no further request is made.
                        int totlaPagener = Integer.parseInt(getItemListDTO_Popup.getResult().getHeader().getNumberOfPages());
                        int CurrentPager = Integer.parseInt(Var.ItemListParsingDTO_02.getPg());
                        if(totlaPagener > CurrentPager){//페이지 총 갯수보다 높아지면 더이상 업데이트 하지않음
                            Var.ItemListParsingDTO_02.setPg(Integer.toString(CurrentPager+1));
                            getItemList();
                        }
                    }
                }
            }
        });
    }

    /**
     * Opens a single-choice dialog of sort orders; confirming saves the chosen code in the shared
     * query, resets it to page 1 and reloads.
     */
    private void ItemListSoSet(){
        final ArrayList<String> itemlist_so_kr = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.itemlist_so_kr)));
        final ArrayList<String>  itemlist_so_en = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.itemlist_so_en)));
        // A one-element array lets the anonymous click listeners change the selection.
        final int[] selectedIndex = {0}; // Item selected flag
        // The first entry is removed from both arrays together, so label index i still matches
        // code index i; when no code matches the current sort, index 0 stays selected.
        itemlist_so_kr.remove(0);
        itemlist_so_en.remove(0);
        for(int i = 0; i < itemlist_so_en.size(); i++){
            if(itemlist_so_en.get(i).equals(Var.ItemListParsingDTO_02.getSo())){
                selectedIndex[0] = i;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(PopupItemListActivity.this);
        builder.setTitle("정렬방식");
        builder.setSingleChoiceItems(itemlist_so_kr.toArray(new String[itemlist_so_kr.size()]), selectedIndex[0],
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        selectedIndex[0] = which;
                    }
                });
        builder.setPositiveButton("확인",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        TextView_Org.setText(itemlist_so_kr.get(selectedIndex[0]).toString());
                        // Page "1" makes getItemList clear the old results before the reordered
                        // list arrives.
                        Var.ItemListParsingDTO_02.setPg("1");
                        Var.ItemListParsingDTO_02.setSo(itemlist_so_en.get(selectedIndex[0]).toString());
                        getItemList();
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("취소", null);
        AlertDialog dialog = builder.create();

        dialog.show();
    }
    /**
     * Copies each entry whose depth is "1" from CateListDTO after the placeholder, keeping their
     * original order.
     */
    public void CateListSort(){
        for(int i =0; i< CateListDTO.size(); i++){
            System.out.println("CateListDTO - "+CateListDTO.get(i).getDepth());
            if(CateListDTO.get(i).getDepth().equals("1")){
                CateListSort.add(CateListDTO.get(i));
            }
        }
        System.out.println("CateListDTO - "+CateListSort.size());
    }
}
