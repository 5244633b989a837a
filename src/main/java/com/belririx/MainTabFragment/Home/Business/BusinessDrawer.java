/*
 * Builds a filter drawer for a business item list and writes every filter choice into one shared
 * ItemListParsing request object before asking BusinessFragment_K.BusinessFragment_K_2 to reload.
 * The constructor inflates the drawer layout, keeps the category lists and request object, and
 * calls initUI, which wires the category tree, the refresh and close buttons, the seven
 * collapsible section headers and six section setup methods. Every filter change resets the page
 * field "pg" to "1" before calling getItemList, so results restart from the first page. The
 * request object is held in a static field, so all drawers share the last one passed in.
 */
package com.belririx.MainTabFragment.Home.Business;

import android.annotation.SuppressLint;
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
import android.widget.ListView;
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
 * A LinearLayout that hosts the inflated drawer view and serves as the click listener for all
 * seven section headers. Filter state lives in the shared request object, not in the view. Only
 * the open and closed state of the sections, the chosen highlights and the summary texts live in
 * the views.
 */
public class BusinessDrawer extends LinearLayout implements View.OnClickListener {

    /**
     * Context given to the constructor; Tab01Set uses it to inflate the keyword chip views.
     */
    private Context mContext;
    /**
     * Inflated drawer layout. Every findViewById in this class searches it, so it must be inflated
     * before initUI runs.
     */
    private View rootView;

    /**
     * Bold asset font that initUI loads once and reuses to mark the tapped category group or child
     * as selected.
     */
    Typeface NumTypeface_B;
    /**
     * Collapsible bodies of the sections, shown or hidden by onClick. Section 01 has no field here
     * because its body is the category list itself.
     */
    LinearLayout Layout_Tab_00_Open;
    RelativeLayout Layout_Tab_02_Open;
    RelativeLayout Layout_Tab_03_Open;
    LinearLayout Layout_Tab_04_Open;
    LinearLayout Layout_Tab_05_Open;
    LinearLayout Layout_Tab_06_Open;

    /**
     * Arrow icons that onClick switches between the down and up images, in step with the
     * visibility of the matching section body.
     */
    ImageView ImageView_Arrow_00;
    ImageView ImageView_Arrow_01;
    ImageView ImageView_Arrow_02;
    ImageView ImageView_Arrow_03;
    ImageView ImageView_Arrow_04;
    ImageView ImageView_Arrow_05;
    ImageView ImageView_Arrow_06;
    View Layout_Tab_02_UnderLine;

    /**
     * Category tree for section 01. It is also the target of setExpandableListViewHeight, which
     * sizes it to its content.
     */
    ExpandableListView ListView_Category;

    /**
     * Holds one chip view per keyword in the request's "swi" list. Chip removal depends on chip
     * positions lining up with list positions.
     */
    CateFlowLayout Layout_FlowLayout;

    ////////////////////////////////////////////////////////
    // 카테고리
    public static ItemListParsing ItemListParsingDTO_02;

    /**
     * Parent and child category lists passed unchanged to SearchCateAdapter_K. The refresh button
     * also passes them to the new drawer it builds.
     */
    public ArrayList<getCatNavigation.CategoryBelow> CateListSort_Group = new ArrayList<>();
    public ArrayList<getCatNavigation.CategoryBelow> CateListSort_child = new ArrayList<>();
    ////////////////////////////////////////////////////////

    public BusinessDrawer(final Context context,
                          ArrayList<getCatNavigation.CategoryBelow> CateListSort_Group,
                          ArrayList<getCatNavigation.CategoryBelow> CateListSort_child,
                          ItemListParsing Dto) {
        // Order matters here: the layout is inflated and the lists and request object are stored
        // before initUI, because initUI and its listeners read all of them. The inflated tree is
        // added to this LinearLayout only at the end.
        super(context);
        mContext = context;
        rootView = View.inflate(context, R.layout.searchitemlistdrawer, null);

        this.CateListSort_Group = CateListSort_Group;
        this.CateListSort_child = CateListSort_child;
        // The request object goes into a static field, so building a new drawer repoints every
        // existing drawer's listeners at the new object too.
        ItemListParsingDTO_02 = Dto;

        initUI();

        addView(rootView);
    }

    private void initUI() {
        // Loading the font once here lets the group and child click handlers reuse it instead of
        // creating a typeface on every tap.
        NumTypeface_B = Typeface.createFromAsset(getContext().getAssets(), "NanumSquareB.ttf");
        // 초기화
        ImageView Refresh = rootView.findViewById(R.id.Btn_Refresh);
        // The refresh button restores defaults: page "1", empty category, price, quantity, flag
        // and origin fields, an emptied keyword list and sort "rd". It then stores a newly built
        // drawer, made from the same lists and request object, in the fragment, and reloads the
        // items.
        Refresh.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {

                // The ten setters and the clear reset every field that the section handlers below
                // can change, so no filter from before the refresh reaches the reload.
                ItemListParsingDTO_02.setPg("1");
                ItemListParsingDTO_02.setCa("");
                ItemListParsingDTO_02.setMnp("");
                ItemListParsingDTO_02.setMxp("");
                ItemListParsingDTO_02.setMnq("");
                ItemListParsingDTO_02.setMxq("");
                ItemListParsingDTO_02.setLwp("");
                ItemListParsingDTO_02.setFdl("");
                ItemListParsingDTO_02.setSgd("");
                ItemListParsingDTO_02.setOrg("");
                ItemListParsingDTO_02.getSwi().clear();
                // "rd" matches the sort that Tab06Set paints as selected when a drawer is built,
                // so the newly built drawer shows the sort that is sent.
                ItemListParsingDTO_02.setSo("rd");

                // The new drawer starts with fresh views (default labels, unchecked boxes, no
                // chips) over the same, just reset, request object. This object does not show it;
                // the fragment field now holds it.
                BusinessFragment_K.BusinessFragment_K_2.BusinessDrawer =new BusinessDrawer(getContext(), CateListSort_Group, CateListSort_child, ItemListParsingDTO_02);
                // 데이터 새로 가져온다.
                BusinessFragment_K.BusinessFragment_K_2.getItemList();
            }
        });

        // 닫기
        ImageView Close = rootView.findViewById(R.id.Btn_Close);
        // Closing goes through MainFragment.MainFragment_2, so this view does not need a reference
        // to the drawer layout that contains it.
        Close.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {

                // Only the drawer is closed; the filters already written stay in the request
                // object.
                MainFragment.MainFragment_2.DrawerClose();
            }
        });

        // Summary label of the category section. The child click handler writes the chosen
        // category title into it.
        TextView TextView_Tab_01   = rootView.findViewById(R.id.TextView_Tab_01);

        // 카테고리
        ListView_Category     = rootView.findViewById(R.id.ListView_Category);
        // Final so the anonymous click listeners below can share the adapter and look up the
        // tapped child's category through it.
        final SearchCateAdapter_K SearchCateAdapter = new SearchCateAdapter_K(getContext(), CateListSort_Group, CateListSort_child);
        ListView_Category.setAdapter(SearchCateAdapter);
        // Called once here and again at the start of each group or child click. The click handlers
        // call it before styling the tapped row themselves.
        SearchCateAdapter.ChildTextViewSelect();

        // A group of -1 matches no index, so this first sizing counts only the group rows and no
        // children.
        setExpandableListViewHeight(ListView_Category, -1);


        // 자식
        ListView_Category.setOnChildClickListener(new ExpandableListView.OnChildClickListener(){
            // A child tap sets the category filter. The request's "ca" gets the child category's
            // id, page 1 and an emptied keyword list, and the keyword chips are removed to match.
            @SuppressLint("WrongConstant")
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,int childPosition,long id) {
                // The adapter call comes before the styling, so the tapped row's bold font and
                // color are applied last.
                SearchCateAdapter.ChildTextViewSelect();
                ((TextView)v.findViewById(R.id.TextView_Cate_Child)).setTextColor(Color.parseColor("#16325C"));
                ((TextView)v.findViewById(R.id.TextView_Cate_Child)).setTypeface(NumTypeface_B);

                // The adapter maps the group and child positions back to the CategoryBelow entry,
                // whose id becomes "ca" and whose title becomes the section summary.
                getCatNavigation.CategoryBelow Cate = SearchCateAdapter.GetcateId_child(groupPosition, childPosition);

                ItemListParsingDTO_02.setPg("1");
                ItemListParsingDTO_02.setCa(Cate.getId());
                // Keywords are dropped whenever the category changes. The chips are removed on the
                // next line so that chip positions keep matching list positions.
                ItemListParsingDTO_02.getSwi().clear();

                Layout_FlowLayout.removeAllViews();

                TextView_Tab_01.setText(Cate.getTitle());

                BusinessFragment_K.BusinessFragment_K_2.getItemList();

                // Returning false reports the click as not consumed.
                return false;
            }
        });

        // 부모
        ListView_Category.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            // A group tap only styles the group and resizes the list. It does not change the
            // request or reload anything.
            @SuppressLint("NewApi")
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
            {
                // The check reads the state before the list toggles the group: a group that is
                // still collapsed is about to expand, so only then is it drawn bold in the
                // selected color.
                SearchCateAdapter.ChildTextViewSelect();
                if(!parent.isGroupExpanded(groupPosition)){
                    ((TextView)v.findViewById(R.id.TextView_Cate_Group)).setTextColor(Color.parseColor("#16325C"));
                    ((TextView)v.findViewById(R.id.TextView_Cate_Group)).setTypeface(NumTypeface_B);
                }
                // Resizing runs before the list toggles the group, which is why
                // setExpandableListViewHeight treats a collapsed target group as about to open.
                // For example, tapping a collapsed group 2 counts group 2's children, while
                // tapping it again counts none.
                setExpandableListViewHeight(parent, groupPosition);
                // Returning false lets the ExpandableListView carry out its default expand or
                // collapse after this handler.
                return false;
            }
        });

        // Keeps at most one group open. previousGroup starts at -1, and on each expansion of a
        // different group the last one is collapsed first. For example, expanding 0 and then 3
        // collapses 0, leaving only 3 open.
        ListView_Category.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            int previousGroup = -1;
            @Override
            public void onGroupExpand(int groupPosition) {
                // Re-expanding the same group skips the collapse call, which would otherwise close
                // the group that is opening.
                if (groupPosition != previousGroup){
                    ListView_Category.collapseGroup(previousGroup);
                }
                // Remembered after the collapse so that the next expansion collapses this group.
                previousGroup = groupPosition;
            }
        });

        // The seven header rows all share this class's onClick, which tells them apart by view id.
        RelativeLayout Layout_Tab_00_Close = rootView.findViewById(R.id.Layout_Tab_00);
        RelativeLayout Layout_Tab_01_Close = rootView.findViewById(R.id.Layout_Tab_01);
        RelativeLayout Layout_Tab_02_Close = rootView.findViewById(R.id.Layout_Tab_02);
        RelativeLayout Layout_Tab_03_Close = rootView.findViewById(R.id.Layout_Tab_03);
        RelativeLayout Layout_Tab_04_Close = rootView.findViewById(R.id.Layout_Tab_04);
        RelativeLayout Layout_Tab_05_Close = rootView.findViewById(R.id.Layout_Tab_05);
        RelativeLayout Layout_Tab_06_Close = rootView.findViewById(R.id.Layout_Tab_06);

        Layout_Tab_00_Close.setOnClickListener(this);
        Layout_Tab_01_Close.setOnClickListener(this);
        Layout_Tab_02_Close.setOnClickListener(this);
        Layout_Tab_03_Close.setOnClickListener(this);
        Layout_Tab_04_Close.setOnClickListener(this);
        Layout_Tab_05_Close.setOnClickListener(this);
        Layout_Tab_06_Close.setOnClickListener(this);

        // Bodies of sections 00 and 02 to 06 kept in fields, because onClick toggles them long
        // after initUI returns.
        Layout_Tab_00_Open     = rootView.findViewById(R.id.Layout_Tab_00_Open);
        Layout_Tab_02_Open     = rootView.findViewById(R.id.Layout_Tab_02_Open);
        Layout_Tab_03_Open     = rootView.findViewById(R.id.Layout_Tab_03_Open);
        Layout_Tab_04_Open     = rootView.findViewById(R.id.Layout_Tab_04_Open);
        Layout_Tab_05_Open     = rootView.findViewById(R.id.Layout_Tab_05_Open);
        Layout_Tab_06_Open     = rootView.findViewById(R.id.Layout_Tab_06_Open);

        // One arrow per header, including 01, whose body is the category list instead of a layout.
        ImageView_Arrow_00  = rootView.findViewById(R.id.ImageView_Arrow_00);
        ImageView_Arrow_01  = rootView.findViewById(R.id.ImageView_Arrow_01);
        ImageView_Arrow_02  = rootView.findViewById(R.id.ImageView_Arrow_02);
        ImageView_Arrow_03  = rootView.findViewById(R.id.ImageView_Arrow_03);
        ImageView_Arrow_04  = rootView.findViewById(R.id.ImageView_Arrow_04);
        ImageView_Arrow_05  = rootView.findViewById(R.id.ImageView_Arrow_05);
        ImageView_Arrow_06  = rootView.findViewById(R.id.ImageView_Arrow_06);



        // Looked up here but not used elsewhere in this class.
        Layout_Tab_02_UnderLine = rootView.findViewById(R.id.Layout_Tab_02_UnderLine);

        // 제품명/검색어
        Tab01Set();
        // 가격
        Tab02Set();
        // 수량
        Tab03Set();
        // 추가필터
        Tab04Set();
        // 산지
        Tab05Set();
        // 정렬
        Tab06Set();
    }

    /**
     * Keyword search. Each non-empty search adds a chip to Layout_FlowLayout and passes the typed
     * text to the request's setSwi, then reloads. Tapping a chip takes its keyword back out of the
     * list and the layout, then reloads.
     */
    public void Tab01Set() {
        // The flow layout is stored in a field, not a local, because the category child click
        // handler clears it.
        Layout_FlowLayout      = rootView.findViewById(R.id.Layout_FlowLayout);
        final EditText EditText_Search   = rootView.findViewById(R.id.EditText_Search);
        TextView btn = rootView.findViewById(R.id.Btn_Search_Dsearch);
        // One listener object is built and attached to the search button. Each tap creates its own
        // chip and captures that chip's text view.
        View.OnClickListener searchClick = new OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {

                // An empty box does nothing: no chip, no request change, no reload.
                if(EditText_Search.getText().length() != 0){

                    // 소프트 키보드 먼저 도망가라
                    EditText_Search.onEditorAction(EditorInfo.IME_ACTION_DONE);

                    // A fresh chip layout is inflated per keyword and appended at the end of the
                    // flow layout, so chip order follows the order of the searches.
                    final View dsearchView = View.inflate(mContext, R.layout.dsearch, null);
                    final LinearLayout Layout_Dsearch   = (LinearLayout)dsearchView.findViewById(R.id.Layout_Dsearch);
                    final TextView TextView_Dsearch     = (TextView)dsearchView.findViewById(R.id.TextView_Dsearch);

                    TextView_Dsearch.setText(EditText_Search.getText().toString());
                    Layout_FlowLayout.addView(dsearchView);

                    ItemListParsingDTO_02.setPg("1");
                    // The keyword is handed to setSwi before the box is cleared on the next lines.
                    // Reading the text after setText("") would give an empty keyword.
                    ItemListParsingDTO_02.setSwi(EditText_Search.getText().toString());
                    BusinessFragment_K.BusinessFragment_K_2.getItemList();
                    // Clearing the box lets the next keyword be typed straight away. The chip
                    // keeps its own copy of the text.
                    EditText_Search.setText("");

                    // Chip removal walks the keyword list and removes every entry equal to this
                    // chip's text. For each match it also removes the flow layout child at the
                    // same index, which relies on chip index j matching list index j.
                    dsearchView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            String Test = "";
                            for(int j = 0; j < ItemListParsingDTO_02.getSwi().size(); j++){
                                if(ItemListParsingDTO_02.getSwi().get(j).equals(TextView_Dsearch.getText().toString())){
                                    // After a removal the next entry shifts into slot j. j-- makes
                                    // the loop look at that slot again. For example, with
                                    // ["a","b","b"] and chip "b": j=1 removes "b", j goes back to
                                    // 1, removes the second "b", and the list ends as ["a"].
                                    ItemListParsingDTO_02.getSwi().remove(j);
                                    Layout_FlowLayout.removeViewAt(j);
                                    j--;
                                }
                                else{
                                    if(j == 0){
                                        // The join starts at index 0 only. If index 0 was just
                                        // removed, the next kept entry joins with a leading comma
                                        // instead.
                                        Test = ItemListParsingDTO_02.getSwi().get(j);
                                    }
                                    else{
                                        Test = Test + "," + ItemListParsingDTO_02.getSwi().get(j);
                                    }
                                }
                            }

                            // A reload follows every chip tap, even one whose keyword was no
                            // longer in the list.
                            ItemListParsingDTO_02.setPg("1");
                            BusinessFragment_K.BusinessFragment_K_2.getItemList();
                        } }); } } };
        btn.setOnClickListener(searchClick);
    }

    /**
     * Price range filter. The two boxes are parsed, zero counts as an unset bound, the bounds are
     * put in order, and the request's "mnp" and "mxp" are written. A comma-formatted "min~max"
     * summary is shown and the items are reloaded.
     */
    public void Tab02Set() {
        final EditText EditText_Price_01   = rootView.findViewById(R.id.EditText_Price_01);
        final EditText EditText_Price_02   = rootView.findViewById(R.id.EditText_Price_02);

        TextView Btn_Search_Price   = rootView.findViewById(R.id.Btn_Search_Price);
        final TextView TextView_Tab_02   = rootView.findViewById(R.id.TextView_Tab_02);
        Btn_Search_Price.setOnClickListener(new OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {

                String Price;
                // 0 doubles as "blank": an empty box leaves its bound at 0, and typing 0 does the
                // same.
                int Start = 0;
                int End   = 0;

                if(EditText_Price_01.length() > 0){
                    Start = Integer.parseInt(EditText_Price_01.getText().toString());
                }

                if(EditText_Price_02.length() > 0){
                    End = Integer.parseInt(EditText_Price_02.getText().toString());
                }

                // Ordering happens only when both bounds are set. For example, 5000 and 1000
                // become Start 1000 and End 5000, and both boxes are rewritten to show the ordered
                // pair.
                if(Start != 0 && End != 0){
                    if(Start > End){
                        int Int_Temp = 0;
                        Int_Temp = Start;
                        Start = End;
                        End = Int_Temp;
                        EditText_Price_01.setText(Integer.toString(Start));
                        EditText_Price_02.setText(Integer.toString(End));
                    }
                }

                // A bound of 0 is sent as "" when the other side is set, so entering 0 behaves the
                // same as leaving the field blank.
                if(Start != 0){
                    // With only End = 3000, this branch is skipped, the else sets "mnp" to "", and
                    // the next block sets "mxp" to "3000". Both bounds are written each time, so a
                    // bound cleared since the last search does not linger.
                    ItemListParsingDTO_02.setMnp(Integer.toString(Start));
                }
                else if(End != 0){
                    ItemListParsingDTO_02.setMnp("");
                }

                if(End != 0){
                    ItemListParsingDTO_02.setMxp(Integer.toString(End));
                }
                else if(Start != 0){
                    ItemListParsingDTO_02.setMxp("");
                }

                // When both bounds are 0 nothing below runs: no summary, no reload, and "mnp" and
                // "mxp" keep their earlier values.
                if(Start != 0 || End != 0){
                    // Each bound is comma-formatted for the summary. A bound that comes back as
                    // "0" is blanked, so Start 0 and End 3000 shows "~3,000", and 1000 with 5000
                    // shows "1,000~5,000".
                    Price = getCommaNumeric(Integer.toString(End));
                    if(Price.equals("0")){ Price = ""; }
                    String StartPrice = getCommaNumeric(Integer.toString(Start));
                    if(StartPrice.equals("0")){ StartPrice = ""; }
                    Price = StartPrice + "~" + Price;
                    TextView_Tab_02.setText(Price);
                    ItemListParsingDTO_02.setPg("1");
                    BusinessFragment_K.BusinessFragment_K_2.getItemList();

                    // Sending the done action to the first box after the reload has been requested
                    // closes the soft keyboard, the same way the keyword search does.
                    EditText_Price_01.onEditorAction(EditorInfo.IME_ACTION_DONE);
                }
            }
        });
    }

    /**
     * Quantity range filter. It works the same way as the price filter but writes "mnq" and "mxq"
     * and the section 03 summary, so the same zero, order and formatting rules apply.
     */
    public void Tab03Set() {
        final EditText EditText_Qty_01   = rootView.findViewById(R.id.EditText_Qty_01);
        final EditText EditText_Qty_02   = rootView.findViewById(R.id.EditText_Qty_02);

        TextView Btn_Search_Qty   = rootView.findViewById(R.id.Btn_Search_Qty);
        final TextView TextView_Tab_03   = rootView.findViewById(R.id.TextView_Tab_03);
        Btn_Search_Qty.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                // The name is shared with the price code, but this holds the quantity summary.
                String Price;
                int Start = 0;
                int End   = 0;

                // An empty box leaves its bound at 0, which means unset.
                if(EditText_Qty_01.length() > 0){
                    Start = Integer.parseInt(EditText_Qty_01.getText().toString());
                }

                if(EditText_Qty_02.length() > 0){
                    End = Integer.parseInt(EditText_Qty_02.getText().toString());
                }

                // Reversed bounds are swapped and written back to the boxes. For example, 50 and
                // 10 become 10 and 50.
                if(Start != 0 && End != 0){
                    if(Start > End){
                        int Int_Temp = 0;
                        Int_Temp = Start;
                        Start = End;
                        End = Int_Temp;
                        EditText_Qty_01.setText(Integer.toString(Start));
                        EditText_Qty_02.setText(Integer.toString(End));
                    }
                }

                // As with price, a zero bound is sent as "" when the other side is set.
                if(Start != 0){ ItemListParsingDTO_02.setMnq(Integer.toString(Start)); }
                else if(End != 0){ ItemListParsingDTO_02.setMnq(""); }
                // For example, with only Start = 10: "mnq" becomes "10" and "mxq" becomes "".
                if(End != 0){ ItemListParsingDTO_02.setMxq(Integer.toString(End)); }
                else if(Start != 0){ ItemListParsingDTO_02.setMxq(""); }

                // Both bounds at 0 leaves "mnq" and "mxq" untouched and skips the reload.
                if(Start != 0 || End != 0){
                    // The summary is comma-formatted, so Start 1200 and End 0 shows "1,200~".
                    Price = getCommaNumeric(Integer.toString(End));
                    if(Price.equals("0")){ Price = ""; }
                    String StartPrice = getCommaNumeric(Integer.toString(Start));
                    if(StartPrice.equals("0")){ StartPrice = ""; }
                    Price = StartPrice + "~" + Price;
                    TextView_Tab_03.setText(Price);

                    ItemListParsingDTO_02.setPg("1");
                    BusinessFragment_K.BusinessFragment_K_2.getItemList();

                    // Closes the soft keyboard after the quantity search.
                    EditText_Qty_01.onEditorAction(EditorInfo.IME_ACTION_DONE);
                }
            }
        });
    }

    /**
     * Three checkbox toggles ("lwp", "fdl", "sgd") that each flip a "true"/"false" string in the
     * request. Their labels are kept in the shared three-slot array Tab04Title, and the section
     * summary is rebuilt from that array after each toggle.
     */
    public void Tab04Set() {
        // Slot 0 belongs to the low-price toggle, slot 1 to the "fdl" toggle and slot 2 to the
        // "sgd" toggle. An empty slot means off. Every listener reads all three slots, so the
        // summary keeps this fixed order whatever order the boxes are ticked in.
        final String[] Tab04Title = {"", "", ""};
        final TextView TextView_Tab_04   = rootView.findViewById(R.id.TextView_Tab_04);

        LinearLayout Layout_LowPrice        = rootView.findViewById(R.id.Layout_LowPrice);
        final ImageView CheckBox_LowPrice   = rootView.findViewById(R.id.CheckBox_LowPrice);
        Layout_LowPrice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle reads the request, not the checkbox image. Any value other than
                // "true", including the "" set by refresh, counts as off, so the next tap turns it
                // on.
                if(ItemListParsingDTO_02.getLwp().equals("true")){
                    CheckBox_LowPrice.setImageResource(R.mipmap.search_checkbox_off);
                    ItemListParsingDTO_02.setLwp("false");
                    Tab04Title[0] = "";
                }
                else{
                    CheckBox_LowPrice.setImageResource(R.mipmap.search_checkbox_on);
                    ItemListParsingDTO_02.setLwp("true");
                    Tab04Title[0] = "최저가상품";
                }

                // Only non-empty slots are collected. With slots 0 and 2 on, the list holds those
                // two labels and the summary below becomes "label0,label2".
                ArrayList<String> Tab04TitleArrayList = new ArrayList<>();
                for(int i = 0; i < 3; i++){
                    if(Tab04Title[i].length() > 0){
                        Tab04TitleArrayList.add(Tab04Title[i]);
                    }
                }

                // The first label replaces the old summary and later ones are appended with a
                // comma, so nothing from the previous summary survives.
                for(int i = 0; i < Tab04TitleArrayList.size(); i++){
                    if(i == 0){
                        TextView_Tab_04.setText(Tab04TitleArrayList.get(i));
                    }
                    else{
                        TextView_Tab_04.setText(TextView_Tab_04.getText() + "," + Tab04TitleArrayList.get(i));
                    }
                }

                // With all three off the loop never runs, so the old text is cleared here.
                if(Tab04TitleArrayList.size() == 0){
                    TextView_Tab_04.setText("");
                }

                // Every toggle, on or off, restarts at page 1 and reloads.
                ItemListParsingDTO_02.setPg("1");
                BusinessFragment_K.BusinessFragment_K_2.getItemList();
            }
        });

        LinearLayout Layout_FestDeil        = rootView.findViewById(R.id.Layout_FestDeil);
        final ImageView CheckBox_FestDeil   = rootView.findViewById(R.id.CheckBox_FestDeil);

        Layout_FestDeil.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle rule for "fdl": anything but "true" turns it on.
                if(ItemListParsingDTO_02.getFdl().equals("true")){
                    CheckBox_FestDeil.setImageResource(R.mipmap.search_checkbox_off);
                    ItemListParsingDTO_02.setFdl("false");
                    Tab04Title[1] = "";
                }
                else{
                    CheckBox_FestDeil.setImageResource(R.mipmap.search_checkbox_on);
                    ItemListParsingDTO_02.setFdl("true");
                    Tab04Title[1] = "빠른배송";
                }

                // The summary is rebuilt from all three slots, not just slot 1, so labels set by
                // the other toggles stay in place.
                ArrayList<String> Tab04TitleArrayList = new ArrayList<>();
                for(int i = 0; i < 3; i++){
                    if(Tab04Title[i].length() > 0){
                        Tab04TitleArrayList.add(Tab04Title[i]);
                    }
                }
                // The first label overwrites and the rest are appended with commas.
                for(int i = 0; i < Tab04TitleArrayList.size(); i++){
                    if(i == 0){
                        TextView_Tab_04.setText(Tab04TitleArrayList.get(i));
                    }
                    else{
                        TextView_Tab_04.setText(TextView_Tab_04.getText() + "," + Tab04TitleArrayList.get(i));
                    }
                }

                // Clears the summary when no slot is set.
                if(Tab04TitleArrayList.size() == 0){
                    TextView_Tab_04.setText("");
                }

                // Reloads from page 1 after the "fdl" change.
                ItemListParsingDTO_02.setPg("1");
                BusinessFragment_K.BusinessFragment_K_2.getItemList();
            }
        });

        LinearLayout Layout_BestSeller        = rootView.findViewById(R.id.Layout_BestSeller);
        final ImageView CheckBox_BestSeller   = rootView.findViewById(R.id.CheckBox_BestSeller);
        Layout_BestSeller.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle rule for "sgd", using slot 2.
                if(ItemListParsingDTO_02.getSgd().equals("true")){
                    CheckBox_BestSeller.setImageResource(R.mipmap.search_checkbox_off);
                    ItemListParsingDTO_02.setSgd("false");
                    Tab04Title[2] = "";
                }
                else{
                    CheckBox_BestSeller.setImageResource(R.mipmap.search_checkbox_on);
                    ItemListParsingDTO_02.setSgd("true");
                    Tab04Title[2] = "우수판매자";
                }

                // All three slots are read again so that the summary keeps the fixed slot order.
                ArrayList<String> Tab04TitleArrayList = new ArrayList<>();
                for(int i = 0; i < 3; i++){
                    if(Tab04Title[i].length() > 0){
                        Tab04TitleArrayList.add(Tab04Title[i]);
                    }
                }
                // The first label overwrites and the rest are appended with commas.
                for(int i = 0; i < Tab04TitleArrayList.size(); i++){
                    if(i == 0){
                        TextView_Tab_04.setText(Tab04TitleArrayList.get(i));
                    }
                    else{
                        TextView_Tab_04.setText(TextView_Tab_04.getText() + "," + Tab04TitleArrayList.get(i));
                    }
                }
                // Clears the summary when no slot is set.
                if(Tab04TitleArrayList.size() == 0){
                    TextView_Tab_04.setText("");
                }

                // Reloads from page 1 after the "sgd" change.
                ItemListParsingDTO_02.setPg("1");
                BusinessFragment_K.BusinessFragment_K_2.getItemList();
            }
        });
    }

    /**
     * Origin filter made of three radio rows. Each sets "org" to "", "kr" or "fr", switches on its
     * own radio image and switches off the other two, updates the section summary and reloads from
     * page 1.
     */
    public void Tab05Set() {


        // Nothing here reads the current "org" value, so the initial radio images and summary come
        // from the layout, not the request.
        final TextView TextView_Tab_05   = rootView.findViewById(R.id.TextView_Tab_05);
        LinearLayout Layout_Org_All   = rootView.findViewById(R.id.Layout_Org_All);
        final ImageView CheckBox_All  = rootView.findViewById(R.id.CheckBox_All);

        LinearLayout Layout_Org_Kr    = rootView.findViewById(R.id.Layout_Org_Kr);
        final ImageView CheckBox_Kr   = rootView.findViewById(R.id.CheckBox_Kr);

        LinearLayout Layout_Org_Fr  = rootView.findViewById(R.id.Layout_Org_Fr);
        final ImageView CheckBox_Fr = rootView.findViewById(R.id.CheckBox_Fr);

        // "" for "org" matches the value the refresh button sets, so this row and a refresh ask
        // for the same origin filter.
        Layout_Org_All.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is updated before the images, and all three images are set on every
                // tap, so exactly one radio shows as on afterwards.
                ItemListParsingDTO_02.setOrg("");
                CheckBox_All.setImageResource(R.mipmap.search_radio_on);
                CheckBox_Kr.setImageResource(R.mipmap.search_radio_off);
                CheckBox_Fr.setImageResource(R.mipmap.search_radio_off);
                TextView_Tab_05.setText("전체");

                ItemListParsingDTO_02.setPg("1");
                BusinessFragment_K.BusinessFragment_K_2.getItemList();
            }
        });

        // Same pattern with "kr": this radio on, the other two off.
        Layout_Org_Kr.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ItemListParsingDTO_02.setOrg("kr");
                CheckBox_All.setImageResource(R.mipmap.search_radio_off);
                CheckBox_Kr.setImageResource(R.mipmap.search_radio_on);
                CheckBox_Fr.setImageResource(R.mipmap.search_radio_off);
                TextView_Tab_05.setText("국내산");

                ItemListParsingDTO_02.setPg("1");
                BusinessFragment_K.BusinessFragment_K_2.getItemList();
            }
        });

        // Same pattern with "fr": this radio on, the other two off.
        Layout_Org_Fr.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ItemListParsingDTO_02.setOrg("fr");
                CheckBox_All.setImageResource(R.mipmap.search_radio_off);
                CheckBox_Kr.setImageResource(R.mipmap.search_radio_off);
                CheckBox_Fr.setImageResource(R.mipmap.search_radio_on);
                TextView_Tab_05.setText("국외산");

                ItemListParsingDTO_02.setPg("1");
                BusinessFragment_K.BusinessFragment_K_2.getItemList();
            }
        });

    }

    /**
     * Sort selection over nine buttons. Each listener marks its own button with the selected color
     * and bold, resets the other eight to the unselected color and the regular asset font, shows
     * its label in the section summary, and sets the request's "so" code before reloading from
     * page 1.
     */
    public void Tab06Set() {
        final TextView TextView_Tab_06   = rootView.findViewById(R.id.TextView_Tab_06);

        final TextView Btn_Sort_Se   = rootView.findViewById(R.id.Btn_Sort_Se);
        final TextView Btn_Sort_Rd   = rootView.findViewById(R.id.Btn_Sort_Rd);
        final TextView Btn_Sort_Sd   = rootView.findViewById(R.id.Btn_Sort_Sd);
        final TextView Btn_Sort_Da   = rootView.findViewById(R.id.Btn_Sort_Da);
        final TextView Btn_Sort_Ha   = rootView.findViewById(R.id.Btn_Sort_Ha);
        final TextView Btn_Sort_aa   = rootView.findViewById(R.id.Btn_Sort_aa);
        final TextView Btn_Sort_Ad   = rootView.findViewById(R.id.Btn_Sort_Ad);
        final TextView Btn_Sort_Qa   = rootView.findViewById(R.id.Btn_Sort_Qa);
        final TextView Btn_Sort_Qd   = rootView.findViewById(R.id.Btn_Sort_Qd);

        // Regular font loaded once per drawer and shared by all nine listeners for the buttons
        // that are not selected.
        final Typeface NumTypeface_R = Typeface.createFromAsset(getContext().getAssets(), "Montserrat-Regular.ttf");

        // The "se" button is hidden when the drawer is built, so its listener below can only run
        // if something makes the button visible.
        Btn_Sort_Se.setVisibility(View.GONE);

        // Only the view is set up for "rd" here. The request's "so" is not written by this method,
        // so the shown sort matches the request only when "so" already holds "rd", as it does
        // after a refresh.
        TextView_Tab_06.setText("도매꾹랭킹순");
        Btn_Sort_Rd.setTextColor(Color.parseColor("#54698D"));
        Btn_Sort_Rd.setTypeface(null, Typeface.BOLD);
        // Every listener sets all nine buttons, not just the old and new choice, so no earlier
        // highlight can survive whatever button was chosen before.
        final View.OnClickListener Btn_Sort_SeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 정확도순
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

                // The sort code goes into the request before the page reset and reload, so the
                // reload uses the new order.
                ItemListParsingDTO_02.setSo("se");
                ItemListParsingDTO_02.setPg("1");;
                BusinessFragment_K.BusinessFragment_K_2.getItemList();

            }
        };
        Btn_Sort_Se.setOnClickListener(Btn_Sort_SeListener);

        // Restores "rd", the same code the refresh button sets.
        final View.OnClickListener Btn_Sort_RdListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

                // Writes "rd" and restarts at page 1.
                ItemListParsingDTO_02.setSo("rd");
                ItemListParsingDTO_02.setPg("1");;
                BusinessFragment_K.BusinessFragment_K_2.getItemList();
            }
        };
        Btn_Sort_Rd.setOnClickListener(Btn_Sort_RdListener);

        // Selects "sd": this button gets the selected styling and the others get the regular
        // styling.
        final View.OnClickListener Btn_Sort_SdListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 신규판매자순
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

                // Writes "sd" and restarts at page 1.
                ItemListParsingDTO_02.setSo("sd");
                ItemListParsingDTO_02.setPg("1");;
                BusinessFragment_K.BusinessFragment_K_2.getItemList();
            }
        };
        Btn_Sort_Sd.setOnClickListener(Btn_Sort_SdListener);

        // Selects "da" with the same all-nine restyling.
        final View.OnClickListener Btn_Sort_DaListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 최근등록순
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

                // Writes "da" and restarts at page 1.
                ItemListParsingDTO_02.setSo("da");
                ItemListParsingDTO_02.setPg("1");;
                BusinessFragment_K.BusinessFragment_K_2.getItemList();

            }
        };
        Btn_Sort_Da.setOnClickListener(Btn_Sort_DaListener);

        // Selects "ha" with the same all-nine restyling.
        final View.OnClickListener Btn_Sort_HaListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 인기상품순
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

                // Writes "ha" and restarts at page 1.
                ItemListParsingDTO_02.setSo("ha");
                ItemListParsingDTO_02.setPg("1");;
                BusinessFragment_K.BusinessFragment_K_2.getItemList();

            }
        };
        Btn_Sort_Ha.setOnClickListener(Btn_Sort_HaListener);

        // Selects "aa". The button field is spelled Btn_Sort_aa while the listener is named with
        // "Aa".
        final View.OnClickListener Btn_Sort_AaListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 낮은가격순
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

                // Writes "aa" and restarts at page 1.
                ItemListParsingDTO_02.setSo("aa");
                ItemListParsingDTO_02.setPg("1");;
                BusinessFragment_K.BusinessFragment_K_2.getItemList();
            }
        };
        Btn_Sort_aa.setOnClickListener(Btn_Sort_AaListener);

        // Selects "ad" with the same all-nine restyling.
        final View.OnClickListener Btn_Sort_AdListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 높은가격순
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

                // Writes "ad" and restarts at page 1.
                ItemListParsingDTO_02.setSo("ad");
                ItemListParsingDTO_02.setPg("1");;
                BusinessFragment_K.BusinessFragment_K_2.getItemList();
            }
        };
        Btn_Sort_Ad.setOnClickListener(Btn_Sort_AdListener);

        // Selects "qa". This listener is attached inline instead of through a named variable, but
        // it follows the same pattern.
        Btn_Sort_Qa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 적은판매단위순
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

                // Writes "qa" and restarts at page 1.
                ItemListParsingDTO_02.setSo("qa");
                ItemListParsingDTO_02.setPg("1");;
                BusinessFragment_K.BusinessFragment_K_2.getItemList();

            }
        });

        // Selects "qd", the last of the nine, with the same pattern.
        Btn_Sort_Qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 많은판매단위순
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

                // Writes "qd" and restarts at page 1.
                ItemListParsingDTO_02.setSo("qd");
                ItemListParsingDTO_02.setPg("1");;
                BusinessFragment_K.BusinessFragment_K_2.getItemList();

            }
        });

    }

    /**
     * Shared handler for the seven section headers. Each header toggles its own body between
     * VISIBLE and GONE and shows the up arrow when open and the down arrow when closed. Open
     * sections do not close one another.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {

        // The switch is keyed by view id, so only clicks from the seven header rows registered in
        // initUI change anything. Any other view falls through with no effect.
        switch (v.getId()) {
            case R.id.Layout_Tab_00:
                if(Layout_Tab_00_Open.getVisibility() == LinearLayout.VISIBLE){
                    Layout_Tab_00_Open.setVisibility(LinearLayout.GONE);
                    ImageView_Arrow_00.setImageResource(R.mipmap.search_arrow_down);
                }
                else{
                    Layout_Tab_00_Open.setVisibility(LinearLayout.VISIBLE);
                    ImageView_Arrow_00.setImageResource(R.mipmap.search_arrow_up);
                }
                break;
            case R.id.Layout_Tab_01:
                // Section 01 hides or shows the category list itself. Its height, set by
                // setExpandableListViewHeight, is kept while it is hidden.
                if(ListView_Category.getVisibility() == ListView.VISIBLE){
                    ListView_Category.setVisibility(ListView.GONE);
                    ImageView_Arrow_01.setImageResource(R.mipmap.search_arrow_down);
                }
                else{
                    ListView_Category.setVisibility(ListView.VISIBLE);
                    ImageView_Arrow_01.setImageResource(R.mipmap.search_arrow_up);
                }
                break;
            case R.id.Layout_Tab_02:
                if(Layout_Tab_02_Open.getVisibility() == LinearLayout.VISIBLE){
                    Layout_Tab_02_Open.setVisibility(LinearLayout.GONE);
                    ImageView_Arrow_02.setImageResource(R.mipmap.search_arrow_down);
                }
                else{
                    Layout_Tab_02_Open.setVisibility(LinearLayout.VISIBLE);
                    ImageView_Arrow_02.setImageResource(R.mipmap.search_arrow_up);
                }
                break;
            case R.id.Layout_Tab_03:
                if(Layout_Tab_03_Open.getVisibility() == LinearLayout.VISIBLE){
                    Layout_Tab_03_Open.setVisibility(LinearLayout.GONE);
                    ImageView_Arrow_03.setImageResource(R.mipmap.search_arrow_down);
                }
                else{
                    Layout_Tab_03_Open.setVisibility(LinearLayout.VISIBLE);
                    ImageView_Arrow_03.setImageResource(R.mipmap.search_arrow_up);
                }
                break;
            case R.id.Layout_Tab_04:
                if(Layout_Tab_04_Open.getVisibility() == LinearLayout.VISIBLE){
                    Layout_Tab_04_Open.setVisibility(LinearLayout.GONE);
                    ImageView_Arrow_04.setImageResource(R.mipmap.search_arrow_down);
                }
                else{
                    Layout_Tab_04_Open.setVisibility(LinearLayout.VISIBLE);
                    ImageView_Arrow_04.setImageResource(R.mipmap.search_arrow_up);
                }
                break;
            case R.id.Layout_Tab_05:
                if(Layout_Tab_05_Open.getVisibility() == LinearLayout.VISIBLE){
                    Layout_Tab_05_Open.setVisibility(LinearLayout.GONE);
                    ImageView_Arrow_05.setImageResource(R.mipmap.search_arrow_down);
                }
                else{
                    Layout_Tab_05_Open.setVisibility(LinearLayout.VISIBLE);
                    ImageView_Arrow_05.setImageResource(R.mipmap.search_arrow_up);
                }
                break;
            case R.id.Layout_Tab_06:
                if(Layout_Tab_06_Open.getVisibility() == LinearLayout.VISIBLE){
                    Layout_Tab_06_Open.setVisibility(LinearLayout.GONE);
                    ImageView_Arrow_06.setImageResource(R.mipmap.search_arrow_down);
                }
                else{
                    Layout_Tab_06_Open.setVisibility(LinearLayout.VISIBLE);
                    ImageView_Arrow_06.setImageResource(R.mipmap.search_arrow_up);
                }
                break;
        }
    }

    /**
     * Formats a whole-number string with thousands separators using the "###,###" pattern. For
     * example, "1234567" gives "1,234,567" and "1000" gives "1,000".
     */
    public String getCommaNumeric(String num){
        String pattern = "###,###";
        DecimalFormat df = new DecimalFormat(pattern);

        // An empty input comes back as "" before any parsing.
        if(num.equals("")) return "";

        long Price = 0;
        // Input that Long.parseLong rejects, such as "12a", is returned unchanged.
        try{
            Price = Long.parseLong(num);
        }
        catch (Exception e){
            return num;
        }

        // The value is parsed as a long, so inputs beyond the int range, such as "3000000000",
        // still format as "3,000,000,000".
        num = df.format(Price);

        return num;
    }

    /**
     * Sets the ExpandableListView's height to the sum of its measured rows so that it does not
     * scroll on its own. Every group row is counted, plus the children of the target group when
     * that group is not yet expanded.
     */
    private void setExpandableListViewHeight(ExpandableListView expandableListView, int group) {
        ExpandableListAdapter listAdapter = expandableListView.getExpandableListAdapter();
        // With no adapter there is nothing to measure, so the current height is kept.
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        // The list's current width is wrapped in an UNSPECIFIED spec, so the rows are measured
        // without a width limit. Before the first layout pass getWidth() may still be 0.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(expandableListView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        View listItem = null;

        for (int i = 0; i < listAdapter.getGroupCount(); i++) {
            // The previous row view is passed back to the adapter as the view to reuse, so
            // measuring does not create one view per group.
            listItem = listAdapter.getGroupView(i, false, listItem, expandableListView);
            // Layout params are set only on the first group view. Later iterations get back the
            // reused view, which already carries them.
            if(i == 0){ listItem.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT)); }

            listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();

            // only the group that is about to expand contributes its children
            if ((!expandableListView.isGroupExpanded(i)) && (i == group)) {
                View listChildItem = null;
                for (int j = 0; j < listAdapter.getChildrenCount(i); j++) {
                    // Child rows are also measured through one reused view. Each is measured with
                    // zero-size UNSPECIFIED specs, so its natural height is what gets added.
                    listChildItem = listAdapter.getChildView(i, j, false, listChildItem, expandableListView);
                    listChildItem.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, 0));
                    int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    listChildItem.measure(widthSpec, heightSpec);
                    // For example, four 50px groups plus three 40px children of the target group
                    // give a total of 200 + 120 = 320.
                    totalHeight += listChildItem.getMeasuredHeight();
                }
            }

        }

        ViewGroup.LayoutParams params = expandableListView.getLayoutParams();
        // The dividers between groups are added: groupCount - 1 of them. With four groups and a
        // 2px divider that is 320 + 6 = 326. Dividers between child rows are not counted.
        int height = totalHeight + (expandableListView.getDividerHeight() * (listAdapter.getGroupCount() - 1));
        params.height = height;
        System.out.println("onGroupClick3 - " + params.height);
        // The list's own LayoutParams object is changed and set back, then a layout pass is
        // requested so that the new height takes effect.
        expandableListView.setLayoutParams(params);
        expandableListView.requestLayout();
    }

}
