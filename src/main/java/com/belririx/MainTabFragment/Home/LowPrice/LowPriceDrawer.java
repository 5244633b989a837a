/*
 * Builds the filter drawer for the low-price item list. It holds a category tree and collapsible
 * panels for keyword, price range, quantity range, option checkboxes, origin and sort order. The
 * handlers that change a filter write the choice into one ItemListParsing object held in a static
 * field. They then set the page to "1" and call getItemList on the fragment reached through
 * LowPriceFragment_K.LowPriceFragment_K_2. The constructor stores the category lists and that
 * object before initUI wires every listener against the inflated layout; each TabNNSet method sets
 * up one panel, and onClick opens or closes the panels.
 */
package com.belririx.MainTabFragment.Home.LowPrice;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belririx.DB.RetrofitDTO.getCatNavigation.getCatNavigation;
import com.belririx.DB.RetrofitDTO.getItemList.ItemListParsing;
import com.belririx.MainTabFragment.Home.MainFragment;
import com.belririx.MainTabFragment.Search.itemList.SearchCateAdapter_K;
import com.belririx.R;
import com.belririx.util.CateFlowLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * A LinearLayout that adds the inflated drawer layout as its child and acts as the shared click
 * listener for the seven panel headers.
 */
public class LowPriceDrawer extends LinearLayout implements View.OnClickListener {

    /**
     * Context passed in at construction; used to inflate the drawer layout and each keyword chip.
     */
    private Context mContext;
    /**
     * Root of the inflated drawer layout. Every findViewById here searches it, so it must be
     * inflated before initUI runs.
     */
    private View rootView;

    /**
     * Category tree. setExpandableListViewHeight gives it an explicit height, and the
     * Layout_Tab_01 header hides or shows it.
     */
    ExpandableListView ListView_Category;
    /**
     * Group and child category lists read by SearchCateAdapter_K. The constructor replaces these
     * initial empty lists with the caller's, and the refresh handler passes the same lists on to
     * the drawer it builds.
     */
    public ArrayList<getCatNavigation.CategoryBelow> CateListSort_Group = new ArrayList<>();
    public ArrayList<getCatNavigation.CategoryBelow> CateListSort_child = new ArrayList<>();

    /**
     * Collapsible bodies of the filter panels, shown or hidden by onClick. The category panel has
     * no body here; its header toggles ListView_Category directly.
     */
    LinearLayout Layout_Tab_00_Open;
    RelativeLayout Layout_Tab_02_Open;
    RelativeLayout Layout_Tab_03_Open;
    LinearLayout Layout_Tab_04_Open;
    LinearLayout Layout_Tab_05_Open;
    LinearLayout Layout_Tab_06_Open;

    /**
     * Arrow icons beside the panel headers. onClick shows an up arrow while a panel is open and a
     * down arrow while it is closed.
     */
    ImageView ImageView_Arrow_00, ImageView_Arrow_01, ImageView_Arrow_02, ImageView_Arrow_03, ImageView_Arrow_04, ImageView_Arrow_05, ImageView_Arrow_06;

    /**
     * Holds one chip view per keyword added in Tab01Set. A category choice empties it, along with
     * the keyword list in the request.
     */
    CateFlowLayout Layout_FlowLayout;

    /**
     * Request parameters that every handler here changes. Because the field is static, each
     * construction replaces it for all instances, so older drawers then write to the newest
     * object.
     */
    public static ItemListParsing ItemListParsingDTO_02;

    View Layout_Tab_02_UnderLine;
    /**
     * Bold asset font applied to the selected category row.
     */
    Typeface NumTypeface_B;

    /**
     * Stores the lists and the request object before initUI, so the adapter and listeners see
     * them. The view tree is attached with addView only after initUI has finished wiring it.
     */
    public LowPriceDrawer(Context context, ArrayList<getCatNavigation.CategoryBelow> cateListSort_Group, ArrayList<getCatNavigation.CategoryBelow> cateListSort_child, ItemListParsing ItemListParsingDTO) {
        super(context);

        mContext = context;

        // Inflated with a null parent, so root-level layout attributes from the XML are not
        // applied here. The addView call at the end of the constructor attaches it.
        rootView = inflate(mContext, R.layout.searchitemlistdrawer, null);

        CateListSort_Group = cateListSort_Group;
        CateListSort_child = cateListSort_child;
        // Overwrites the static field, so drawers built earlier now write to this object too.
        ItemListParsingDTO_02 = ItemListParsingDTO;

        initUI();

        addView(rootView);
    }

    /**
     * Wires the refresh and close buttons, the category list and the seven panel headers, then
     * calls each TabNNSet in order. All lookups go through rootView, so this must run after the
     * inflate in the constructor.
     */
    private void initUI() {

        // Loaded once and reused by every category click handler below.
        NumTypeface_B = Typeface.createFromAsset(getContext().getAssets(), "NanumSquareB.ttf");

        ImageView Btn_Refresh = rootView.findViewById(R.id.Btn_Refresh);
        // Puts the request back to its start state: page 1, no category, no price or quantity
        // bounds, low-price flag "true", the two option flags and origin empty, no keywords, and
        // sort code "rd". The inputs, chips and labels of this drawer are not touched here.
        // Instead, a new drawer is built from the same lists and object and stored in the
        // fragment's LowPriceDrawer field before the list reloads.
        Btn_Refresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                ItemListParsingDTO_02.setPg("1");
                ItemListParsingDTO_02.setCa("");
                ItemListParsingDTO_02.setMnp("");
                ItemListParsingDTO_02.setMxp("");
                ItemListParsingDTO_02.setMnq("");
                ItemListParsingDTO_02.setMxq("");
                ItemListParsingDTO_02.setLwp("true");
                ItemListParsingDTO_02.setFdl("");
                ItemListParsingDTO_02.setSgd("");
                ItemListParsingDTO_02.setOrg("");
                ItemListParsingDTO_02.getSwi().clear();

                ItemListParsingDTO_02.setSo("rd");

                // The new drawer's constructor assigns the static request field again, here to the
                // same instance it already holds.
                LowPriceFragment_K.LowPriceFragment_K_2.LowPriceDrawer = new LowPriceDrawer(getContext(), CateListSort_Group, CateListSort_child, ItemListParsingDTO_02);
                LowPriceFragment_K.LowPriceFragment_K_2.getItemList();
            }
        });

        ImageView Btn_Close = rootView.findViewById(R.id.Btn_Close);
        // Closing is handed to MainFragment.MainFragment_2 instead of being done inside this view.
        Btn_Close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MainFragment.MainFragment_2.DrawerClose();
            }
        });

        final TextView TextView_Tab_01 = rootView.findViewById(R.id.TextView_Tab_01);
        ListView_Category = rootView.findViewById(R.id.ListView_Category);

        // The adapter reads the same group and child lists. ChildTextViewSelect is called right
        // after the adapter is set, and again before each tap restyles a row.
        final SearchCateAdapter_K SearchCateAdapter = new SearchCateAdapter_K(getContext(), CateListSort_Group, CateListSort_child) ;
        ListView_Category.setAdapter(SearchCateAdapter);
        SearchCateAdapter.ChildTextViewSelect();

        // Passing -1 matches no group, so only group rows are measured and the list starts at its
        // collapsed height.
        setExpandableListViewHeight(ListView_Category, -1);

        // Highlights the tapped child, makes its category the request's category and restarts from
        // page 1. Keywords are cleared both in the request and in the chip row, and the category
        // header shows the chosen title. Returning false leaves the default child-click handling
        // to ExpandableListView.
        ListView_Category.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                SearchCateAdapter.ChildTextViewSelect();

                TextView Txt = (TextView) v.findViewById(R.id.TextView_Cate_Child);
                Txt.setTextColor(Color.parseColor("#16325C"));
                Txt.setTypeface(NumTypeface_B);

                getCatNavigation.CategoryBelow NaviDTO = SearchCateAdapter.GetcateId_child(groupPosition, childPosition);

                ItemListParsingDTO_02.setPg("1");
                ItemListParsingDTO_02.setCa(NaviDTO.getId());
                ItemListParsingDTO_02.getSwi().clear();
                // Layout_FlowLayout is assigned in Tab01Set, which initUI calls after this
                // listener is registered but before any tap can reach it.
                Layout_FlowLayout.removeAllViews();
                TextView_Tab_01.setText(NaviDTO.getTitle());
                LowPriceFragment_K.LowPriceFragment_K_2.getItemList();

                return false;
            }
        });

        // ExpandableListView calls this before it expands or collapses the group, so
        // isGroupExpanded still reports the old state. A group that is not yet expanded is about
        // to open, and its title gets the dark, bold styling. Returning false lets the list then
        // toggle the group itself.
        ListView_Category.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                SearchCateAdapter.ChildTextViewSelect();

                TextView Txt = (TextView) v.findViewById(R.id.TextView_Cate_Group);
                if (!parent.isGroupExpanded(groupPosition)) {
                    Txt.setTextColor(Color.parseColor("#16325C"));
                    Txt.setTypeface(NumTypeface_B);
                }

                // Sizes the list for the state after the toggle. Inside
                // setExpandableListViewHeight, children are counted only for this group and only
                // while it is still collapsed, that is, when it is about to open. Tapping an open
                // group to close it therefore gives the headers-only height.
                setExpandableListViewHeight(parent, groupPosition);

                return false;
            }
        });

        // Expanding a group collapses the one expanded before it, unless it is the same group.
        // previousGroup starts at -1 before any group has been opened, and it lives in this
        // listener instance.
        ListView_Category.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            int previousGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                if(groupPosition != previousGroup)
                    ListView_Category.collapseGroup(previousGroup);
                previousGroup = groupPosition;
            }
        });

        // All seven headers share this view's onClick, which picks the panel by the clicked view's
        // id.
        RelativeLayout Layout_Tab_00 = rootView.findViewById(R.id.Layout_Tab_00);
        RelativeLayout Layout_Tab_01 = rootView.findViewById(R.id.Layout_Tab_01);
        RelativeLayout Layout_Tab_02 = rootView.findViewById(R.id.Layout_Tab_02);
        RelativeLayout Layout_Tab_03 = rootView.findViewById(R.id.Layout_Tab_03);
        RelativeLayout Layout_Tab_04 = rootView.findViewById(R.id.Layout_Tab_04);
        RelativeLayout Layout_Tab_05 = rootView.findViewById(R.id.Layout_Tab_05);
        RelativeLayout Layout_Tab_06 = rootView.findViewById(R.id.Layout_Tab_06);

        Layout_Tab_00.setOnClickListener(this);
        Layout_Tab_01.setOnClickListener(this);
        Layout_Tab_02.setOnClickListener(this);
        Layout_Tab_03.setOnClickListener(this);
        Layout_Tab_04.setOnClickListener(this);
        Layout_Tab_05.setOnClickListener(this);
        Layout_Tab_06.setOnClickListener(this);

        Layout_Tab_00_Open = rootView.findViewById(R.id.Layout_Tab_00_Open);
        Layout_Tab_02_Open = rootView.findViewById(R.id.Layout_Tab_02_Open);
        Layout_Tab_03_Open = rootView.findViewById(R.id.Layout_Tab_03_Open);
        Layout_Tab_04_Open = rootView.findViewById(R.id.Layout_Tab_04_Open);
        Layout_Tab_05_Open = rootView.findViewById(R.id.Layout_Tab_05_Open);
        Layout_Tab_06_Open = rootView.findViewById(R.id.Layout_Tab_06_Open);

        ImageView_Arrow_00 = rootView.findViewById(R.id.ImageView_Arrow_00);
        ImageView_Arrow_01 = rootView.findViewById(R.id.ImageView_Arrow_01);
        ImageView_Arrow_02 = rootView.findViewById(R.id.ImageView_Arrow_02);
        ImageView_Arrow_03 = rootView.findViewById(R.id.ImageView_Arrow_03);
        ImageView_Arrow_04 = rootView.findViewById(R.id.ImageView_Arrow_04);
        ImageView_Arrow_05 = rootView.findViewById(R.id.ImageView_Arrow_05);
        ImageView_Arrow_06 = rootView.findViewById(R.id.ImageView_Arrow_06);

        Layout_Tab_02_UnderLine = rootView.findViewById(R.id.Layout_Tab_02_UnderLine);

        // Each TabNNSet looks up its own views from rootView and installs its listeners. Tab01Set
        // also assigns Layout_FlowLayout, which the category click handler uses.
        Tab01Set();
        Tab02Set();
        Tab03Set();
        Tab04Set();
        Tab05Set();
        Tab06Set();
    }

    /**
     * Sets up keyword search. Each non-empty submission becomes a chip in Layout_FlowLayout, is
     * given to the request with setSwi, and reloads the list from page 1. Tapping a chip takes its
     * keyword back out of the request list and removes a chip from the flow layout.
     */
    public void Tab01Set(){

        Layout_FlowLayout = rootView.findViewById(R.id.Layout_FlowLayout);

        final EditText EditText_Search = rootView.findViewById(R.id.EditText_Search);
        TextView Btn_Search_Ok = rootView.findViewById(R.id.Btn_Search_Dsearch);
        Btn_Search_Ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty field does nothing: no chip is made, the request is unchanged and the
                // list is not reloaded.
                if(EditText_Search.getText().length() != 0){

                    EditText_Search.onEditorAction(EditorInfo.IME_ACTION_DONE);

                    // A fresh chip view is made for each keyword. Its text view is final so that
                    // the chip's own click handler can read the keyword it shows.
                    View CSearch = inflate(mContext, R.layout.dsearch, null);
                    LinearLayout Layout_Dsearch =  CSearch.findViewById(R.id.Layout_Dsearch);
                    final TextView TextView_Dsearch =  CSearch.findViewById(R.id.TextView_Dsearch);
                    TextView_Dsearch.setText(EditText_Search.getText().toString());
                    Layout_FlowLayout.addView(CSearch);

                    ItemListParsingDTO_02.setPg("1");
                    ItemListParsingDTO_02.setSwi(EditText_Search.getText().toString());
                    LowPriceFragment_K.LowPriceFragment_K_2.getItemList();

                    // The input is cleared only after both the chip text and setSwi have read it.
                    EditText_Search.setText("");

                    // Walks the keyword list and removes entries equal to this chip's text,
                    // removing the flow-layout child at the same index. Chips and list entries
                    // must therefore stay in the same order. Example: keywords a, b, c with chips
                    // in that order; tapping b removes entry 1 and child 1. The page then resets
                    // to 1 and the list reloads.
                    CSearch.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            String swiInfo = "";

                            for(int i = 0; i < ItemListParsingDTO_02.getSwi().size(); i++){

                                String TempString = ItemListParsingDTO_02.getSwi().get(i);

                                if(TempString.equals(TextView_Dsearch.getText().toString())){

                                    ItemListParsingDTO_02.getSwi().remove(i);
                                    Layout_FlowLayout.removeViewAt(i);

                                } else {
                                    if(i == 0){
                                        swiInfo = ItemListParsingDTO_02.getSwi().get(i);
                                    } else {
                                        swiInfo = swiInfo + "," + ItemListParsingDTO_02.getSwi().get(i);
                                    }
                                }
                            }

                            ItemListParsingDTO_02.setPg("1");
                            LowPriceFragment_K.LowPriceFragment_K_2.getItemList();
                        }
                    });
                }
            }
        });
    }

    /**
     * Price range search. It reads both inputs, puts them in order, writes them to the request and
     * shows the range in the panel header. A value of 0, which includes an empty input, leaves
     * that side of the range open.
     */
    public void Tab02Set(){

        final EditText EditText_Price_01 = rootView.findViewById(R.id.EditText_Price_01);
        final EditText EditText_Price_02 = rootView.findViewById(R.id.EditText_Price_02);
        final TextView Btn_Search_Price = rootView.findViewById(R.id.Btn_Search_Price);
        final TextView TextView_Tab_02 = rootView.findViewById(R.id.TextView_Tab_02);
        Btn_Search_Price.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                int PriceStart = 0;
                int PriceEnd = 0;

                // An empty field leaves the bound at 0.
                if(EditText_Price_01.length() > 0){
                    PriceStart = Integer.parseInt(EditText_Price_01.getText().toString());
                }

                if(EditText_Price_02.length() > 0){
                    PriceEnd =  Integer.parseInt(EditText_Price_02.getText().toString());
                }

                // Bounds are swapped only when both are set and out of order. The inputs are
                // rewritten as well, so the fields show what is sent. Example: 5000 and 1000
                // become 1000 and 5000.
                if(PriceStart != 0 && PriceEnd != 0){
                    if(PriceStart > PriceEnd){

                        EditText_Price_01.setText(Integer.toString(PriceEnd));
                        EditText_Price_02.setText(Integer.toString(PriceStart));

                        int temp = PriceStart;
                        PriceStart = PriceEnd;
                        PriceEnd = temp;
                    }
                }

                // When a search is made, a bound that is 0 is written as empty, so no value from an
                // earlier search stays in the DTO.
                if(PriceStart != 0 || PriceEnd != 0){
                    ItemListParsingDTO_02.setMnp(PriceStart != 0 ? Integer.toString(PriceStart) : "");
                    ItemListParsingDTO_02.setMxp(PriceEnd != 0 ? Integer.toString(PriceEnd) : "");
                }

                // When both bounds are 0, nothing is sent and the header keeps its old text.
                if(PriceStart != 0 || PriceEnd != 0){

                    // price_01 holds the upper bound and price_02 the lower, so the label reads
                    // lower~upper, with a 0 side left blank. Example: 1000 and 0 give "1,000~",
                    // and 0 and 25000 give "~25,000".
                    String price_01 = getCommaNumeric(Integer.toString(PriceEnd));
                    if(price_01.equals("0")) price_01 = "";
                    String price_02 = getCommaNumeric(Integer.toString(PriceStart));
                    if(price_02.equals("0")) price_02 = "";

                    TextView_Tab_02.setText(price_02 + "~" + price_01);

                    ItemListParsingDTO_02.setPg("1");
                    LowPriceFragment_K.LowPriceFragment_K_2.getItemList();

                    EditText_Price_01.onEditorAction(EditorInfo.IME_ACTION_DONE);
                }
            }
        });
    }

    /**
     * Same flow as Tab02Set, applied to the quantity bounds. These are written with setMnq and
     * setMxq and shown in the quantity header.
     */
    public void Tab03Set(){

        final EditText EditText_Qty_01 = rootView.findViewById(R.id.EditText_Qty_01);
        final EditText EditText_Qty_02 = rootView.findViewById(R.id.EditText_Qty_02);
        final TextView Btn_Search_Qty = rootView.findViewById(R.id.Btn_Search_Qty);
        final TextView TextView_Tab_03 = rootView.findViewById(R.id.TextView_Tab_03);
        Btn_Search_Qty.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                int QtyStart = 0;
                int QtyEnd = 0;

                // As with price, an empty field leaves the bound at 0, which keeps that side open.
                if(EditText_Qty_01.length() > 0){
                    QtyStart = Integer.parseInt(EditText_Qty_01.getText().toString());
                }

                if(EditText_Qty_02.length() > 0){
                    QtyEnd =  Integer.parseInt(EditText_Qty_02.getText().toString());
                }

                // Example: 100 and 10 are swapped to 10 and 100, both in the request and in the
                // two fields.
                if(QtyStart != 0 && QtyEnd != 0){
                    if(QtyStart > QtyEnd){

                        EditText_Qty_01.setText(Integer.toString(QtyEnd));
                        EditText_Qty_02.setText(Integer.toString(QtyStart));

                        int temp = QtyStart;
                        QtyStart = QtyEnd;
                        QtyEnd = temp;

                    }
                }

                // When a search is made, a quantity bound of 0 is written as empty, so no value from
                // an earlier search stays in the DTO.
                if(QtyStart != 0 || QtyEnd != 0){
                    ItemListParsingDTO_02.setMnq(QtyStart != 0 ? Integer.toString(QtyStart) : "");
                    ItemListParsingDTO_02.setMxq(QtyEnd != 0 ? Integer.toString(QtyEnd) : "");
                }

                // When both bounds are 0, the request is not reloaded and the header keeps its old
                // text.
                if(QtyStart != 0 || QtyEnd != 0){

                    // qty_01 is the upper bound and qty_02 the lower. Example: 0 and 1200 give the
                    // label "~1,200".
                    String qty_01 = getCommaNumeric(Integer.toString(QtyEnd));
                    if(qty_01.equals("0")) qty_01 = "";
                    String qty_02 = getCommaNumeric(Integer.toString(QtyStart));
                    if(qty_02.equals("0")) qty_02 = "";

                    TextView_Tab_03.setText(qty_02 + "~" + qty_01);

                    ItemListParsingDTO_02.setPg("1");
                    LowPriceFragment_K.LowPriceFragment_K_2.getItemList();

                    EditText_Qty_01.onEditorAction(EditorInfo.IME_ACTION_DONE);
                }
            }
        });
    }

    /**
     * Option checkboxes. The low-price box is only drawn as checked and gets no listener. The
     * other two toggle a "true"/"false" flag in the request, and after each toggle the non-empty
     * labels are joined with commas into the header text.
     */
    public void Tab04Set(){

        // One label slot per option; an empty string marks an unset option. Slots 1 and 2 are
        // filled by the toggles below, and the array is final so both click handlers share it.
        final String[] Tab04Title = {"", "", ""};

        final TextView TextView_Tab_04 = rootView.findViewById(R.id.TextView_Tab_04);

        final LinearLayout Layout_LowPrice = rootView.findViewById(R.id.Layout_LowPrice);
        final ImageView CheckBox_LowPrice = rootView.findViewById(R.id.CheckBox_LowPrice);
        CheckBox_LowPrice.setImageResource(R.mipmap.search_checkbox_on);


        final LinearLayout Layout_FestDeil = rootView.findViewById(R.id.Layout_FestDeil);
        final ImageView CheckBox_FestDeil = rootView.findViewById(R.id.CheckBox_FestDeil);
        Layout_FestDeil.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The current state is read from the request, not from the icon. A flag that the
                // refresh handler reset to "" therefore counts as off, and the next tap turns it
                // on.
                if (ItemListParsingDTO_02.getFdl().equals("true")){

                    CheckBox_FestDeil.setImageResource(R.mipmap.search_checkbox_off);
                    ItemListParsingDTO_02.setFdl("false");
                    Tab04Title[1] = "";

                } else {

                    CheckBox_FestDeil.setImageResource(R.mipmap.search_checkbox_on);
                    ItemListParsingDTO_02.setFdl("true");
                    Tab04Title[1] = "빠른배송";
                }

                // Example: with both options on, the slots are "", label1 and label2, so the
                // header becomes label1,label2. With neither on, the loop writes nothing and the
                // size check below clears the header.
                ArrayList<String> Tab04TitleSet = new ArrayList<>();

                for(int i = 0; i < Tab04Title.length; i++){
                    if(Tab04Title[i].length() > 0){
                        Tab04TitleSet.add(Tab04Title[i]);
                    }
                }

                // The header is rebuilt by appending to its own text, so the first entry must
                // replace the old text rather than add to it.
                for(int i = 0; i < Tab04TitleSet.size(); i++){
                    if(i == 0){
                        TextView_Tab_04.setText(Tab04TitleSet.get(i));
                    } else {
                        TextView_Tab_04.setText(TextView_Tab_04.getText() + "," + Tab04TitleSet.get(i));
                    }
                }

                // Without this, turning the last option off would leave the previous label in
                // place, because the loop above writes nothing for an empty list.
                if(Tab04TitleSet.size() == 0){
                    TextView_Tab_04.setText("");
                }

                ItemListParsingDTO_02.setPg("1");
                LowPriceFragment_K.LowPriceFragment_K_2.getItemList();
            }
        });

        final LinearLayout Layout_BestSeller = rootView.findViewById(R.id.Layout_BestSeller);
        final ImageView CheckBox_BestSeller = rootView.findViewById(R.id.CheckBox_BestSeller);
        Layout_BestSeller.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same toggle as the option above, using the sgd flag and slot 2.
                if (ItemListParsingDTO_02.getSgd().equals("true")){

                    CheckBox_BestSeller.setImageResource(R.mipmap.search_checkbox_off);
                    ItemListParsingDTO_02.setSgd("false");
                    Tab04Title[2] = "";

                } else {

                    CheckBox_BestSeller.setImageResource(R.mipmap.search_checkbox_on);
                    ItemListParsingDTO_02.setSgd("true");
                    Tab04Title[2] = "우수판매자";
                }

                ArrayList<String> Tab04TitleSet = new ArrayList<>();

                for(int i = 0; i < Tab04Title.length; i++){
                    if(Tab04Title[i].length() > 0){
                        Tab04TitleSet.add(Tab04Title[i]);
                    }
                }

                for(int i = 0; i < Tab04TitleSet.size(); i++){

                    if(i == 0){
                        TextView_Tab_04.setText(Tab04TitleSet.get(i));
                    } else {
                        TextView_Tab_04.setText(TextView_Tab_04.getText() + "," + Tab04TitleSet.get(i));
                    }

                }

                if(Tab04TitleSet.size() == 0){
                    TextView_Tab_04.setText("");
                }

                ItemListParsingDTO_02.setPg("1");
                LowPriceFragment_K.LowPriceFragment_K_2.getItemList();
            }
        });
    }

    /**
     * Origin selection as three radio-style rows. Each row writes its code ("", "kr" or "fr") to
     * the request, turns its own icon on and the other two off, sets the header label and reloads
     * from page 1.
     */
    public void Tab05Set(){

        final TextView TextView_Tab_05 = rootView.findViewById(R.id.TextView_Tab_05);

        final LinearLayout Layout_Org_All = rootView.findViewById(R.id.Layout_Org_All);
        final ImageView CheckBox_All = rootView.findViewById(R.id.CheckBox_All);

        final LinearLayout Layout_Org_Kr = rootView.findViewById(R.id.Layout_Org_Kr);
        final ImageView CheckBox_Kr = rootView.findViewById(R.id.CheckBox_Kr);

        final LinearLayout Layout_Org_Fr = rootView.findViewById(R.id.Layout_Org_Fr);
        final ImageView CheckBox_Fr = rootView.findViewById(R.id.CheckBox_Fr);

        Layout_Org_All.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The all row writes the empty code, the same value the refresh handler writes.
                ItemListParsingDTO_02.setOrg("");

                CheckBox_All.setImageResource(R.mipmap.search_radio_on);
                CheckBox_Kr.setImageResource(R.mipmap.search_radio_off);
                CheckBox_Fr.setImageResource(R.mipmap.search_radio_off);
                TextView_Tab_05.setText("전체");

                ItemListParsingDTO_02.setPg("1");
                LowPriceFragment_K.LowPriceFragment_K_2.getItemList();
            }
        });

        Layout_Org_Kr.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Selecting this row turns the other two icons off, so only one origin icon shows
                // as on.
                ItemListParsingDTO_02.setOrg("kr");

                CheckBox_All.setImageResource(R.mipmap.search_radio_off);
                CheckBox_Kr.setImageResource(R.mipmap.search_radio_on);
                CheckBox_Fr.setImageResource(R.mipmap.search_radio_off);
                TextView_Tab_05.setText("국내산");

                ItemListParsingDTO_02.setPg("1");
                LowPriceFragment_K.LowPriceFragment_K_2.getItemList();
            }
        });

        Layout_Org_Fr.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                ItemListParsingDTO_02.setOrg("fr");

                CheckBox_All.setImageResource(R.mipmap.search_radio_off);
                CheckBox_Kr.setImageResource(R.mipmap.search_radio_off);
                CheckBox_Fr.setImageResource(R.mipmap.search_radio_on);
                TextView_Tab_05.setText("국외산");

                ItemListParsingDTO_02.setPg("1");
                LowPriceFragment_K.LowPriceFragment_K_2.getItemList();
            }
        });
    }

    /**
     * Sort order. Each of the nine buttons writes its two-letter code with setSo and puts its
     * label in the header. It then restyles all nine, so that only itself is bold in #54698D while
     * the rest use the regular asset font in #5e5e5e, and reloads from page 1.
     */
    public void Tab06Set(){

        final TextView TextView_Tab_06 = rootView.findViewById(R.id.TextView_Tab_06);
        final TextView Btn_Sort_Se = rootView.findViewById(R.id.Btn_Sort_Se);
        final TextView Btn_Sort_Rd = rootView.findViewById(R.id.Btn_Sort_Rd);
        final TextView Btn_Sort_Sd = rootView.findViewById(R.id.Btn_Sort_Sd);
        final TextView Btn_Sort_Da = rootView.findViewById(R.id.Btn_Sort_Da);
        final TextView Btn_Sort_Ha = rootView.findViewById(R.id.Btn_Sort_Ha);
        final TextView Btn_Sort_aa = rootView.findViewById(R.id.Btn_Sort_aa);
        final TextView Btn_Sort_Ad = rootView.findViewById(R.id.Btn_Sort_Ad);
        final TextView Btn_Sort_Qa = rootView.findViewById(R.id.Btn_Sort_Qa);
        final TextView Btn_Sort_Qd = rootView.findViewById(R.id.Btn_Sort_Qd);

        // Loaded once here and captured by all nine handlers.
        Typeface NumTypeface_R = Typeface.createFromAsset(getContext().getAssets(), "Montserrat-Regular.ttf");

        // The se button is hidden from the start but keeps its handler below.
        Btn_Sort_Se.setVisibility(View.GONE);

        // The initial highlight on the rd button matches the "rd" code that the refresh handler
        // writes.
        TextView_Tab_06.setText("도매꾹랭킹순");
        Btn_Sort_Rd.setTextColor(Color.parseColor("#54698D"));
        Btn_Sort_Rd.setTypeface(null, Typeface.BOLD);

        // Each handler restyles all nine buttons by hand. A new sort button must be added to every
        // handler, or its highlight would stay on after another choice.
        Btn_Sort_Se.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                ItemListParsingDTO_02.setSo("se");
                TextView_Tab_06.setText("정확도순");

                Btn_Sort_Se.setTextColor(Color.parseColor("#54698D"));
                Btn_Sort_Se.setTypeface(null, Typeface.BOLD);

                Btn_Sort_Rd.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Rd.setTypeface(NumTypeface_R);

                Btn_Sort_Sd.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Sd.setTypeface(NumTypeface_R);

                Btn_Sort_Da.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Da.setTypeface(NumTypeface_R);

                Btn_Sort_Ha.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Ha.setTypeface(NumTypeface_R);

                Btn_Sort_aa.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_aa.setTypeface(NumTypeface_R);

                Btn_Sort_Ad.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Ad.setTypeface(NumTypeface_R);

                Btn_Sort_Qa.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Qa.setTypeface(NumTypeface_R);

                Btn_Sort_Qd.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Qd.setTypeface(NumTypeface_R);

                ItemListParsingDTO_02.setPg("1");
                LowPriceFragment_K.LowPriceFragment_K_2.getItemList();
            }
        });

        // Selects code rd; only this button is highlighted afterwards.
        Btn_Sort_Rd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                ItemListParsingDTO_02.setSo("rd");
                TextView_Tab_06.setText("도매꾹랭킹순");

                Btn_Sort_Se.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Se.setTypeface(NumTypeface_R);

                Btn_Sort_Rd.setTextColor(Color.parseColor("#54698D"));
                Btn_Sort_Rd.setTypeface(null, Typeface.BOLD);

                Btn_Sort_Sd.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Sd.setTypeface(NumTypeface_R);

                Btn_Sort_Da.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Da.setTypeface(NumTypeface_R);

                Btn_Sort_Ha.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Ha.setTypeface(NumTypeface_R);

                Btn_Sort_aa.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_aa.setTypeface(NumTypeface_R);

                Btn_Sort_Ad.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Ad.setTypeface(NumTypeface_R);

                Btn_Sort_Qa.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Qa.setTypeface(NumTypeface_R);

                Btn_Sort_Qd.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Qd.setTypeface(NumTypeface_R);

                ItemListParsingDTO_02.setPg("1");
                LowPriceFragment_K.LowPriceFragment_K_2.getItemList();
            }
        });

        // Selects code sd; only this button is highlighted afterwards.
        Btn_Sort_Sd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                ItemListParsingDTO_02.setSo("sd");
                TextView_Tab_06.setText("신규판매자순");

                Btn_Sort_Se.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Se.setTypeface(NumTypeface_R);

                Btn_Sort_Rd.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Rd.setTypeface(NumTypeface_R);

                Btn_Sort_Sd.setTextColor(Color.parseColor("#54698D"));
                Btn_Sort_Sd.setTypeface(null, Typeface.BOLD);

                Btn_Sort_Da.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Da.setTypeface(NumTypeface_R);

                Btn_Sort_Ha.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Ha.setTypeface(NumTypeface_R);

                Btn_Sort_aa.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_aa.setTypeface(NumTypeface_R);

                Btn_Sort_Ad.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Ad.setTypeface(NumTypeface_R);

                Btn_Sort_Qa.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Qa.setTypeface(NumTypeface_R);

                Btn_Sort_Qd.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Qd.setTypeface(NumTypeface_R);

                ItemListParsingDTO_02.setPg("1");
                LowPriceFragment_K.LowPriceFragment_K_2.getItemList();
            }
        });

        // Selects code da; only this button is highlighted afterwards.
        Btn_Sort_Da.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                ItemListParsingDTO_02.setSo("da");
                TextView_Tab_06.setText("최근등록순");

                Btn_Sort_Se.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Se.setTypeface(NumTypeface_R);

                Btn_Sort_Rd.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Rd.setTypeface(NumTypeface_R);

                Btn_Sort_Sd.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Sd.setTypeface(NumTypeface_R);

                Btn_Sort_Da.setTextColor(Color.parseColor("#54698D"));
                Btn_Sort_Da.setTypeface(null, Typeface.BOLD);

                Btn_Sort_Ha.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Ha.setTypeface(NumTypeface_R);

                Btn_Sort_aa.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_aa.setTypeface(NumTypeface_R);

                Btn_Sort_Ad.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Ad.setTypeface(NumTypeface_R);

                Btn_Sort_Qa.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Qa.setTypeface(NumTypeface_R);

                Btn_Sort_Qd.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Qd.setTypeface(NumTypeface_R);

                ItemListParsingDTO_02.setPg("1");
                LowPriceFragment_K.LowPriceFragment_K_2.getItemList();
            }
        });

        // Selects code ha; only this button is highlighted afterwards.
        Btn_Sort_Ha.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                ItemListParsingDTO_02.setSo("ha");
                TextView_Tab_06.setText("인기상품순");

                Btn_Sort_Se.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Se.setTypeface(NumTypeface_R);

                Btn_Sort_Rd.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Rd.setTypeface(NumTypeface_R);

                Btn_Sort_Sd.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Sd.setTypeface(NumTypeface_R);

                Btn_Sort_Da.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Da.setTypeface(NumTypeface_R);

                Btn_Sort_Ha.setTextColor(Color.parseColor("#54698D"));
                Btn_Sort_Ha.setTypeface(null, Typeface.BOLD);

                Btn_Sort_aa.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_aa.setTypeface(NumTypeface_R);

                Btn_Sort_Ad.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Ad.setTypeface(NumTypeface_R);

                Btn_Sort_Qa.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Qa.setTypeface(NumTypeface_R);

                Btn_Sort_Qd.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Qd.setTypeface(NumTypeface_R);

                ItemListParsingDTO_02.setPg("1");
                LowPriceFragment_K.LowPriceFragment_K_2.getItemList();
            }
        });

        // Selects code aa; only this button is highlighted afterwards.
        Btn_Sort_aa.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                ItemListParsingDTO_02.setSo("aa");
                TextView_Tab_06.setText("낮은가격순");

                Btn_Sort_Se.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Se.setTypeface(NumTypeface_R);

                Btn_Sort_Rd.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Rd.setTypeface(NumTypeface_R);

                Btn_Sort_Sd.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Sd.setTypeface(NumTypeface_R);

                Btn_Sort_Da.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Da.setTypeface(NumTypeface_R);

                Btn_Sort_Ha.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Ha.setTypeface(NumTypeface_R);

                Btn_Sort_aa.setTextColor(Color.parseColor("#54698D"));
                Btn_Sort_aa.setTypeface(null, Typeface.BOLD);

                Btn_Sort_Ad.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Ad.setTypeface(NumTypeface_R);

                Btn_Sort_Qa.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Qa.setTypeface(NumTypeface_R);

                Btn_Sort_Qd.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Qd.setTypeface(NumTypeface_R);

                ItemListParsingDTO_02.setPg("1");
                LowPriceFragment_K.LowPriceFragment_K_2.getItemList();
            }
        });

        // Selects code ad; only this button is highlighted afterwards.
        Btn_Sort_Ad.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                ItemListParsingDTO_02.setSo("ad");
                TextView_Tab_06.setText("높은가격순");

                Btn_Sort_Se.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Se.setTypeface(NumTypeface_R);

                Btn_Sort_Rd.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Rd.setTypeface(NumTypeface_R);

                Btn_Sort_Sd.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Sd.setTypeface(NumTypeface_R);

                Btn_Sort_Da.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Da.setTypeface(NumTypeface_R);

                Btn_Sort_Ha.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Ha.setTypeface(NumTypeface_R);

                Btn_Sort_aa.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_aa.setTypeface(NumTypeface_R);

                Btn_Sort_Ad.setTextColor(Color.parseColor("#54698D"));
                Btn_Sort_Ad.setTypeface(null, Typeface.BOLD);

                Btn_Sort_Qa.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Qa.setTypeface(NumTypeface_R);

                Btn_Sort_Qd.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Qd.setTypeface(NumTypeface_R);

                ItemListParsingDTO_02.setPg("1");
                LowPriceFragment_K.LowPriceFragment_K_2.getItemList();
            }
        });

        // Selects code qa; only this button is highlighted afterwards.
        Btn_Sort_Qa.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                ItemListParsingDTO_02.setSo("qa");
                TextView_Tab_06.setText("적은판매단위순");

                Btn_Sort_Se.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Se.setTypeface(NumTypeface_R);

                Btn_Sort_Rd.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Rd.setTypeface(NumTypeface_R);

                Btn_Sort_Sd.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Sd.setTypeface(NumTypeface_R);

                Btn_Sort_Da.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Da.setTypeface(NumTypeface_R);

                Btn_Sort_Ha.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Ha.setTypeface(NumTypeface_R);

                Btn_Sort_aa.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_aa.setTypeface(NumTypeface_R);

                Btn_Sort_Ad.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Ad.setTypeface(NumTypeface_R);

                Btn_Sort_Qa.setTextColor(Color.parseColor("#54698D"));
                Btn_Sort_Qa.setTypeface(null, Typeface.BOLD);

                Btn_Sort_Qd.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Qd.setTypeface(NumTypeface_R);

                ItemListParsingDTO_02.setPg("1");
                LowPriceFragment_K.LowPriceFragment_K_2.getItemList();
            }
        });

        // Selects code qd; only this button is highlighted afterwards.
        Btn_Sort_Qd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                ItemListParsingDTO_02.setSo("qd");
                TextView_Tab_06.setText("많은판매단위순");

                Btn_Sort_Se.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Se.setTypeface(NumTypeface_R);

                Btn_Sort_Rd.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Rd.setTypeface(NumTypeface_R);

                Btn_Sort_Sd.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Sd.setTypeface(NumTypeface_R);

                Btn_Sort_Da.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Da.setTypeface(NumTypeface_R);

                Btn_Sort_Ha.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Ha.setTypeface(NumTypeface_R);

                Btn_Sort_aa.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_aa.setTypeface(NumTypeface_R);

                Btn_Sort_Ad.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Ad.setTypeface(NumTypeface_R);

                Btn_Sort_Qa.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Qa.setTypeface(NumTypeface_R);

                Btn_Sort_Qd.setTextColor(Color.parseColor("#54698D"));
                Btn_Sort_Qd.setTypeface(null, Typeface.BOLD);

                ItemListParsingDTO_02.setPg("1");
                LowPriceFragment_K.LowPriceFragment_K_2.getItemList();
            }
        });
    }

    /**
     * Shared by the seven panel headers. Each case switches its panel between VISIBLE and GONE and
     * sets the arrow to match. Any state other than VISIBLE, INVISIBLE included, counts as closed
     * and opens on the next tap. Ids not listed fall through the switch with no effect.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.Layout_Tab_00:
                if(Layout_Tab_00_Open.getVisibility() == VISIBLE){
                    Layout_Tab_00_Open.setVisibility(GONE);
                    ImageView_Arrow_00.setImageResource(R.mipmap.search_arrow_down);
                } else {
                    Layout_Tab_00_Open.setVisibility(VISIBLE);
                    ImageView_Arrow_00.setImageResource(R.mipmap.search_arrow_up);
                }
                break;

            // The category header shows or hides the list view itself. The height set by
            // setExpandableListViewHeight stays in its layout params while it is hidden.
            case R.id.Layout_Tab_01:
                if(ListView_Category.getVisibility() == VISIBLE){
                    ListView_Category.setVisibility(GONE);
                    ImageView_Arrow_01.setImageResource(R.mipmap.search_arrow_down);
                } else {
                    ListView_Category.setVisibility(VISIBLE);
                    ImageView_Arrow_01.setImageResource(R.mipmap.search_arrow_up);
                }
                break;

            case R.id.Layout_Tab_02:
                if(Layout_Tab_02_Open.getVisibility() == VISIBLE){
                    Layout_Tab_02_Open.setVisibility(GONE);
                    ImageView_Arrow_02.setImageResource(R.mipmap.search_arrow_down);
                } else {
                    Layout_Tab_02_Open.setVisibility(VISIBLE);
                    ImageView_Arrow_02.setImageResource(R.mipmap.search_arrow_up);
                }
                break;

            case R.id.Layout_Tab_03:
                if(Layout_Tab_03_Open.getVisibility() == VISIBLE){
                    Layout_Tab_03_Open.setVisibility(GONE);
                    ImageView_Arrow_03.setImageResource(R.mipmap.search_arrow_down);
                } else {
                    Layout_Tab_03_Open.setVisibility(VISIBLE);
                    ImageView_Arrow_03.setImageResource(R.mipmap.search_arrow_up);
                }
                break;

            case R.id.Layout_Tab_04:
                if(Layout_Tab_04_Open.getVisibility() == VISIBLE){
                    Layout_Tab_04_Open.setVisibility(GONE);
                    ImageView_Arrow_04.setImageResource(R.mipmap.search_arrow_down);
                } else {
                    Layout_Tab_04_Open.setVisibility(VISIBLE);
                    ImageView_Arrow_04.setImageResource(R.mipmap.search_arrow_up);
                }
                break;

            case R.id.Layout_Tab_05:
                if(Layout_Tab_05_Open.getVisibility() == VISIBLE){
                    Layout_Tab_05_Open.setVisibility(GONE);
                    ImageView_Arrow_05.setImageResource(R.mipmap.search_arrow_down);
                } else {
                    Layout_Tab_05_Open.setVisibility(VISIBLE);
                    ImageView_Arrow_05.setImageResource(R.mipmap.search_arrow_up);
                }
                break;

            case R.id.Layout_Tab_06:
                if(Layout_Tab_06_Open.getVisibility() == VISIBLE){
                    Layout_Tab_06_Open.setVisibility(GONE);
                    ImageView_Arrow_06.setImageResource(R.mipmap.search_arrow_down);
                } else {
                    Layout_Tab_06_Open.setVisibility(VISIBLE);
                    ImageView_Arrow_06.setImageResource(R.mipmap.search_arrow_up);
                }
                break;
        }
    }

    /**
     * Groups digits in threes for display. An empty string stays empty, text that Long.parseLong
     * rejects is returned unchanged, and a number is formatted with the pattern "###,###".
     * Example: "25000" becomes "25,000", and "0" stays "0", which the price and quantity handlers
     * then blank out.
     */
    public String getCommaNumeric(String num) {

        if (num.equals("")) return "";

        long longNum = 0;

        try {
            longNum = Long.parseLong(num);
        } catch (Exception e) {
            return num;
        }

        // The grouping character comes from the default locale's format symbols.
        DecimalFormat df = new DecimalFormat("###,###");
        return df.format(longNum);
    }

    /**
     * Adds up the measured height of each group row, plus the child rows of the given group while
     * that group is still collapsed. The sum, with dividers, becomes the list's fixed height. A
     * group of -1 measures headers only. Without an adapter, the method returns and changes
     * nothing.
     */
    private void setExpandableListViewHeight(ExpandableListView listView, int group) {
        ExpandableListAdapter listAdapter = listView.getExpandableListAdapter();

        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;

        // Width spec built from the list's current width in UNSPECIFIED mode. It is also used as
        // the first group row's layout width.
        int desiredWidth = MeasureSpec.makeMeasureSpec(listView.getWidth(), MeasureSpec.UNSPECIFIED);
        View listItem = null;

        for (int i = 0; i < listAdapter.getGroupCount(); i++) {

            // The previous row is passed back as convertView, so the adapter may reuse one view
            // for every measurement.
            listItem = listAdapter.getGroupView(i, false, listItem, listView);
            // Layout params are set on the first row only; a view the adapter reuses keeps them
            // for the later rows.
            if(i == 0) {
                listItem.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, LayoutParams.WRAP_CONTENT));
            }
            listItem.measure(desiredWidth, MeasureSpec.UNSPECIFIED);

            totalHeight += listItem.getMeasuredHeight();

            //Expand일 경우, ChildView Height 추가
            if (!listView.isGroupExpanded(i) && i == group) {
                View childItem = null;

                // Each child adds its measured height plus one divider. Example: 4 children of 30
                // px with a 1 px divider add 4 × 31 = 124 px.
                for (int j = 0; j < listAdapter.getChildrenCount(i); j++) {
                    childItem = listAdapter.getChildView(i, j, false, childItem, listView);
                    // The 0 height in these params does not limit the measurement, since the child
                    // is measured with UNSPECIFIED specs on both axes.
                    childItem.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, 0));
                    childItem.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

                    totalHeight += childItem.getMeasuredHeight() + listView.getDividerHeight();
                }
            }
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers between group rows are added here; each child row already added its own divider
        // above. Example: 3 headers of 40 px and a divider of 1 px give 120 + 1 × 2 = 122.
        int height = totalHeight + (listView.getDividerHeight() * (listAdapter.getGroupCount() - 1));

        // A fixed pixel height replaces whatever height the layout gave the list. The
        // requestLayout call below makes the new height take effect.
        params.height = height;

        System.out.println("onGroupClick3 - "+params.height);

        listView.setLayoutParams(params);
        listView.requestLayout();
    }
}
