/*
 * Builds the filter drawer for an item list: a category tree, keyword tags, price and quantity
 * ranges, three check options, an origin choice and a sort order, each under a header that opens
 * and closes its panel. Every control writes its value into the shared static ItemListParsing
 * object, sets pg to "1", and then calls getItemList() on the fragment held in
 * DumPingFragment_K.DumPingFragment_K_2. The constructor must receive that object before initUI()
 * runs, because the handlers wired there read the static field. The refresh button clears the
 * filter values and puts a new drawer built from the same lists into that fragment's DumPingDrawer
 * field. setExpandableListViewHeight() gives the category list a fixed height computed from its
 * measured rows.
 */
package com.belririx.MainTabFragment.Home.DumPing;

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
 * A LinearLayout that holds one inflated drawer layout and also acts as the click listener for all
 * seven tab headers. The header switch is in onClick(View); the other controls get their own
 * anonymous listeners in initUI() and the TabNNSet() methods.
 */
public class DumPingDrawer extends LinearLayout implements View.OnClickListener{

    /**
     * The context passed to the constructor, used to inflate the drawer and the keyword tag views.
     */
    private Context mContext;
    /**
     * The inflated drawer layout. Every findViewById in this class searches this view, so it must
     * be set before initUI() runs.
     */
    private View rootView;

    /**
     * The category tree. initUI() sets its adapter and its click and expand listeners.
     * onClick(View) shows or hides it, and setExpandableListViewHeight() sets its height.
     */
    ExpandableListView ListView_Category;
    ImageView ImageView_Arrow_00,ImageView_Arrow_01,ImageView_Arrow_02,ImageView_Arrow_03;
    ImageView ImageView_Arrow_04,ImageView_Arrow_05,ImageView_Arrow_06;
    LinearLayout Layout_Tab_00_Open,Layout_Tab_04_Open,Layout_Tab_05_Open,Layout_Tab_06_Open;
    RelativeLayout Layout_Tab_02_Open,Layout_Tab_03_Open;
    /**
     * The row of keyword tags. Category selection in initUI() clears it. It is assigned in
     * Tab01Set(), which runs after the category listener is registered, but before any click can
     * reach that listener.
     */
    CateFlowLayout Layout_FlowLayout;
    View Layout_Tab_02_UnderLine;
    /**
     * Top-level category rows for the adapter. The constructor replaces the list with the one
     * passed in, and refresh passes it on to the new drawer.
     */
    public ArrayList<getCatNavigation.CategoryBelow> CateListSort_Group = new ArrayList<getCatNavigation.CategoryBelow>();
    /**
     * Child category rows for the adapter. They are handled the same way as the group list.
     */
    public ArrayList<getCatNavigation.CategoryBelow> CateListSort_child = new ArrayList<getCatNavigation.CategoryBelow>();
    /**
     * Bold font loaded from assets in initUI(). It marks the category row chosen last.
     */
    Typeface NumTypeface_B;
    /**
     * Field order matters here: the three constructor arguments and the static DTO must be stored
     * before initUI(), because the adapter and the handlers read them. The tree is added to this
     * layout only after initUI() has filled it in.
     */
    public DumPingDrawer(Context context, ArrayList<getCatNavigation.CategoryBelow> parent, ArrayList<getCatNavigation.CategoryBelow> child, ItemListParsing parsing) {
        super(context);
        mContext = context;
        // The layout is inflated with no parent and then added as this view's only child by the
        // addView call below.
        rootView = View.inflate(mContext, R.layout.searchitemlistdrawer, null);
        CateListSort_Group = parent;
        CateListSort_child = child;
        // This writes a static field, so each new drawer replaces the object that every drawer's
        // handlers use.
        ItemListParsingDTO_02 = parsing;
        initUI();
        addView(rootView);
    }

    /**
     * Static, so all instances and their listeners share one filter object. Refresh passes this
     * same object to the drawer it creates.
     */
    public static ItemListParsing ItemListParsingDTO_02;

    /**
     * Wires every control in the drawer. The fields are looked up before the TabNNSet() calls, and
     * those calls look up the rest of the views for their own panels.
     */
    private void initUI() {
        // Loads the bold font from the assets folder. Each new drawer loads it again.
        NumTypeface_B = Typeface.createFromAsset(getContext().getAssets(), "NanumSquareB.ttf");
        /**
         * 새로고침 및 닫기
         */
        ImageView Btn_Refresh = (ImageView)rootView.findViewById(R.id.Btn_Refresh);
        // Refresh resets every filter value to its default, clears the keyword list, and sets the
        // sort back to "rd". That sort value matches the button Tab06Set() highlights first.
        Btn_Refresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // pg is set to "1" here, as in every handler below, before getItemList() runs.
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

                // The keyword list is cleared in place rather than replaced, so any code holding
                // the list from getSwi() sees it empty.
                ItemListParsingDTO_02.getSwi().clear();

                ItemListParsingDTO_02.setSo("rd");

                // The new drawer is built from this drawer's lists and the same DTO. It is stored
                // in the fragment's field before the request is made.
                DumPingFragment_K.DumPingFragment_K_2.DumPingDrawer = new DumPingDrawer(getContext(),CateListSort_Group,CateListSort_child,ItemListParsingDTO_02);

                // The request runs after the DTO reset, so it uses the cleared filters.
                DumPingFragment_K.DumPingFragment_K_2.getItemList();
            }
        });
        ImageView Btn_Close = (ImageView)rootView.findViewById(R.id.Btn_Close);
        Btn_Close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing goes through the static MainFragment.MainFragment_2 reference. Nothing
                // in the DTO is changed.
                MainFragment.MainFragment_2.DrawerClose();
            }
        });

        // The Tab 01 header label. The child-click listener sets it to the chosen category's
        // title.
        TextView TextView_Tab_01 = (TextView)rootView.findViewById(R.id.TextView_Tab_01);
        /**
         * Tab01 카테고리
         */
        ListView_Category = (ExpandableListView) rootView.findViewById(R.id.ListView_Category);
        // The adapter is built from the two lists the constructor received. It is final because
        // the listeners below call it.
        final SearchCateAdapter_K SearchCateAdapter = new SearchCateAdapter_K(getContext(),CateListSort_Group,CateListSort_child);
        ListView_Category.setAdapter(SearchCateAdapter);
        // ChildTextViewSelect() is called once after the adapter is attached, and again before
        // each row highlight below.
        SearchCateAdapter.ChildTextViewSelect();
        // Passing -1 matches no group index, so only group rows are counted and no children are
        // added to the starting height.
        setExpandableListViewHeight(ListView_Category, -1);
        // Choosing a child category sets ca, clears all keyword tags, and reloads the list.
        ListView_Category.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {

                // ChildTextViewSelect() runs before the tapped row is coloured, so the highlight
                // applied next is not affected by that call.
                SearchCateAdapter.ChildTextViewSelect();
                TextView Category = (TextView)view.findViewById(R.id.TextView_Cate_Child);
                Category.setTextColor(Color.parseColor("#16325C"));
                Category.setTypeface(NumTypeface_B);

                // The adapter maps the group and child positions back to a CategoryBelow. Its id
                // becomes ca, and its title becomes the header label.
                getCatNavigation.CategoryBelow cate = SearchCateAdapter.GetcateId_child(groupPosition,childPosition);
                ItemListParsingDTO_02.setPg("1");
                ItemListParsingDTO_02.setCa(cate.getId());

                // Keywords are cleared from both the DTO list and the tag row at the same time.
                // The tag-removal handler in Tab01Set() depends on both holding their entries at
                // the same indexes.
                ItemListParsingDTO_02.getSwi().clear();
                Layout_FlowLayout.removeAllViews();

                TextView_Tab_01.setText(cate.getTitle());

                DumPingFragment_K.DumPingFragment_K_2.getItemList();
                // Returning false reports the click as not consumed by this listener.
                return false;
            }
        });


        // The height is recomputed before the list toggles the group. Returning false lets the
        // default expand or collapse run after that.
        ListView_Category.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
                SearchCateAdapter.ChildTextViewSelect();
                TextView textView = (TextView)view.findViewById(R.id.TextView_Cate_Group);
                // A group that is not yet expanded is about to open, so only then is its label
                // made bold and coloured. A group about to close keeps its current look.
                if(!parent.isGroupExpanded(groupPosition)){
                    textView.setTextColor(Color.parseColor("#16325C"));
                    textView.setTypeface(NumTypeface_B);
                }

                // The clicked position is passed in, so setExpandableListViewHeight() adds that
                // group's children only if it is about to expand.
                setExpandableListViewHeight(parent, groupPosition);
                return false;
            }
        });



        // Keeps one group open at a time: when a new group expands, the one opened before it is
        // collapsed.
        ListView_Category.setOnGroupExpandListener(
                new ExpandableListView.OnGroupExpandListener() {
                    // The last expanded group position. It starts at -1, before any group has
                    // opened, and is kept inside this listener object between calls.
                    int previousGroup = -1;

                    @Override
                    public void onGroupExpand(int groupPosition) {
                        // When the same group opens again, nothing is collapsed. Any other group
                        // first collapses the one opened before it.
                        if (groupPosition != previousGroup)
                            ListView_Category.collapseGroup(previousGroup);
                        previousGroup = groupPosition;
                    }
                });

        /**
         * Tab Click
         */
        RelativeLayout Layout_Tab_00 = (RelativeLayout)rootView.findViewById(R.id.Layout_Tab_00);
        RelativeLayout Layout_Tab_01 = (RelativeLayout)rootView.findViewById(R.id.Layout_Tab_01);
        RelativeLayout Layout_Tab_02 = (RelativeLayout)rootView.findViewById(R.id.Layout_Tab_02);
        RelativeLayout Layout_Tab_03 = (RelativeLayout)rootView.findViewById(R.id.Layout_Tab_03);
        RelativeLayout Layout_Tab_04 = (RelativeLayout)rootView.findViewById(R.id.Layout_Tab_04);
        RelativeLayout Layout_Tab_05 = (RelativeLayout)rootView.findViewById(R.id.Layout_Tab_05);
        RelativeLayout Layout_Tab_06 = (RelativeLayout)rootView.findViewById(R.id.Layout_Tab_06);

        // Each header uses this drawer as its listener, and onClick(View) tells them apart by view
        // id.
        Layout_Tab_00.setOnClickListener(this);
        Layout_Tab_01.setOnClickListener(this);
        Layout_Tab_02.setOnClickListener(this);
        Layout_Tab_03.setOnClickListener(this);
        Layout_Tab_04.setOnClickListener(this);
        Layout_Tab_05.setOnClickListener(this);
        Layout_Tab_06.setOnClickListener(this);

        // These panels and arrows are fields so that onClick(View) can toggle them after initUI()
        // returns.
        Layout_Tab_00_Open = (LinearLayout)rootView.findViewById(R.id.Layout_Tab_00_Open);
        Layout_Tab_02_Open = (RelativeLayout)rootView.findViewById(R.id.Layout_Tab_02_Open);
        Layout_Tab_03_Open = (RelativeLayout)rootView.findViewById(R.id.Layout_Tab_03_Open);
        Layout_Tab_04_Open = (LinearLayout)rootView.findViewById(R.id.Layout_Tab_04_Open);
        Layout_Tab_05_Open = (LinearLayout)rootView.findViewById(R.id.Layout_Tab_05_Open);
        Layout_Tab_06_Open = (LinearLayout)rootView.findViewById(R.id.Layout_Tab_06_Open);
        ImageView_Arrow_00 = (ImageView)rootView.findViewById(R.id.ImageView_Arrow_00);
        ImageView_Arrow_01 = (ImageView)rootView.findViewById(R.id.ImageView_Arrow_01);
        ImageView_Arrow_02 = (ImageView)rootView.findViewById(R.id.ImageView_Arrow_02);
        ImageView_Arrow_03 = (ImageView)rootView.findViewById(R.id.ImageView_Arrow_03);
        ImageView_Arrow_04 = (ImageView)rootView.findViewById(R.id.ImageView_Arrow_04);
        ImageView_Arrow_05 = (ImageView)rootView.findViewById(R.id.ImageView_Arrow_05);
        ImageView_Arrow_06 = (ImageView)rootView.findViewById(R.id.ImageView_Arrow_06);
        Layout_Tab_02_UnderLine = rootView.findViewById(R.id.Layout_Tab_02_UnderLine);

        // Each TabNNSet() looks up its own views from rootView and registers its handlers. The
        // order they run in does not matter to them.
        Tab01Set();
        Tab02Set();
        Tab03Set();
        Tab04Set();
        Tab05Set();
        Tab06Set();
    }

    /**
     * Tap01 검색 & Tag
     */
    public void Tab01Set(){
        // Keyword search: each search adds a tag view showing the typed text and calls setSwi with
        // that text. Tapping a tag later removes every DTO entry equal to its text, together with
        // the tag view at the same index.
        Layout_FlowLayout = (CateFlowLayout)rootView.findViewById(R.id.Layout_FlowLayout);
        final EditText EditText_Search = (EditText)rootView.findViewById(R.id.EditText_Search);
        TextView Btn_Search_Keyword = (TextView)rootView.findViewById(R.id.Btn_Search_Dsearch);
        Btn_Search_Keyword.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field does nothing: no tag is added and no request is made.
                if(EditText_Search.getText().length() != 0) {
                    // Sends the Done action to the field, which by default closes the soft
                    // keyboard.
                    EditText_Search.onEditorAction(EditorInfo.IME_ACTION_DONE);
                    // Each tag is a new view inflated from R.layout.dsearch and appended at the
                    // end of the flow layout.
                    View dsearchView = View.inflate(mContext, R.layout.dsearch, null);
                    LinearLayout layout = (LinearLayout) dsearchView.findViewById(R.id.Layout_Dsearch);
                    final TextView TextView_Dsearch = (TextView) dsearchView.findViewById(R.id.TextView_Dsearch);
                    TextView_Dsearch.setText(EditText_Search.getText().toString());
                    // The tag view is appended at the end of the row, in the same order the
                    // keywords reach the DTO.
                    Layout_FlowLayout.addView(dsearchView);

                    ItemListParsingDTO_02.setPg("1");
                    // setSwi receives the raw text of the field.
                    ItemListParsingDTO_02.setSwi(EditText_Search.getText().toString());

                    DumPingFragment_K.DumPingFragment_K_2.getItemList();
                    // The field is cleared only after the text has been copied into the tag and
                    // into the DTO, so both keep the keyword.
                    EditText_Search.setText("");
                    // Tag tap handler. It reads the tag's own text, not the search field, so it
                    // still works after the field is cleared.
                    dsearchView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String TotalList = "";
                            // Removing entry i shifts later entries down by one, so i is
                            // decremented to check the same index again. For example, with [a, b,
                            // a] and a tap on "a", entries and views at index 0 and then the new
                            // index 1 are removed, leaving [b].
                            for (int i = 0; i < ItemListParsingDTO_02.getSwi().size(); i++) {
                                if (ItemListParsingDTO_02.getSwi().get(i).equals(TextView_Dsearch.getText().toString())) {
                                    ItemListParsingDTO_02.getSwi().remove(i);
                                    // The view removed has the same index as the list entry
                                    // removed. This relies on the flow layout's children being in
                                    // the same order as the keyword list.
                                    Layout_FlowLayout.removeViewAt(i);
                                    i--;
                                } else {
                                    if (i == 0) {
                                        TotalList = ItemListParsingDTO_02.getSwi().get(i);
                                    } else {
                                        TotalList = TotalList + "," + ItemListParsingDTO_02.getSwi().get(i);
                                    }
                                }
                            }
                            // The reload runs after all matching entries are removed, even when
                            // none matched.
                            ItemListParsingDTO_02.setPg("1");
                            DumPingFragment_K.DumPingFragment_K_2.getItemList();
                        }
                    });
                }
            }
        });
    }

    /**
     * Tap02 가격설정
     */
    public void Tab02Set(){
        // Price range: the two fields become mnp and mxp, and the Tab 02 header shows the range
        // with thousands separators.
        final EditText EditText_Price_01 = (EditText)rootView.findViewById(R.id.EditText_Price_01);
        final EditText EditText_Price_02 = (EditText)rootView.findViewById(R.id.EditText_Price_02);
        TextView Btn_Search_Price = (TextView)rootView.findViewById(R.id.Btn_Search_Price);
        final TextView TextView_Tab_02 = (TextView)rootView.findViewById(R.id.TextView_Tab_02);
        Btn_Search_Price.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field counts as 0, and 0 means that bound is not set: it is not
                // swapped, and it is sent as "" when the other bound is set.
                int StartPrice=0, EndPrice=0;
                // length() is checked first, so an empty field leaves the value at 0 and is never
                // parsed.
                if(EditText_Price_01.length() > 0)
                    StartPrice = Integer.parseInt(EditText_Price_01.getText().toString());
                if(EditText_Price_02.length() > 0)
                    EndPrice = Integer.parseInt(EditText_Price_02.getText().toString());

                // Swapping happens only when both bounds are set. For example, 30000 and 10000
                // become 10000 and 30000, and both fields are rewritten to show the new order.
                if(StartPrice != 0 && EndPrice != 0){
                    if(StartPrice > EndPrice){
                        int Temp = StartPrice;
                        StartPrice = EndPrice;
                        EndPrice = Temp;
                        EditText_Price_01.setText(Integer.toString(StartPrice));
                        EditText_Price_02.setText(Integer.toString(EndPrice));
                    }
                }
                // If only the upper bound is set, mnp is cleared to "". If neither bound is set,
                // both this and the mxp step leave the DTO values from the last search unchanged.
                if(StartPrice != 0)
                    ItemListParsingDTO_02.setMnp(Integer.toString(StartPrice));
                else if(EndPrice != 0)
                    ItemListParsingDTO_02.setMnp("");

                // mxp mirrors the mnp rule: for example, a start of 5000 and an empty end give mnp
                // "5000" and mxp "".
                if(EndPrice != 0)
                    ItemListParsingDTO_02.setMxp(Integer.toString(EndPrice));
                else if(StartPrice != 0)
                    ItemListParsingDTO_02.setMxp("");

                // With both bounds at 0, nothing is shown or requested, so an empty submit leaves
                // the header and the list as they were.
                if(StartPrice != 0 || EndPrice != 0){
                    String EndPriceString =getCommaNumeric(Integer.toString(EndPrice));
                    // getCommaNumeric("0") returns "0", which is blanked here. So a start of 0 and
                    // an end of 50000 produce the label "~50,000".
                    if(EndPriceString.equals("0")) EndPriceString="";
                    String StartPriceString =getCommaNumeric(Integer.toString(StartPrice));
                    if(StartPriceString.equals("0")) StartPriceString="";
                    TextView_Tab_02.setText(StartPriceString+"~"+EndPriceString);
                    ItemListParsingDTO_02.setPg("1");
                    DumPingFragment_K.DumPingFragment_K_2.getItemList();
                    // Done is sent to the first field only, as in the keyword search, to close the
                    // keyboard after a search.
                    EditText_Price_01.onEditorAction(EditorInfo.IME_ACTION_DONE);
                }
            }
        });
    }

    /**
     * Tap03 판매량 설정
     */
    public void Tab03Set(){
        // Quantity range: the same steps as Tab02Set(), writing into mnq and mxq and into the Tab
        // 03 header.
        final EditText EditText_Qty_01 = (EditText)rootView.findViewById(R.id.EditText_Qty_01);
        final EditText EditText_Qty_02 = (EditText)rootView.findViewById(R.id.EditText_Qty_02);
        TextView Btn_Search_Qty = (TextView)rootView.findViewById(R.id.Btn_Search_Qty);
        final TextView TextView_Tab_03 = (TextView)rootView.findViewById(R.id.TextView_Tab_03);
        Btn_Search_Qty.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty fields stay 0, and 0 means the bound is not set, as in the price panel.
                int StartQty=0, EndQty=0;
                if(EditText_Qty_01.length() > 0)
                    StartQty = Integer.parseInt(EditText_Qty_01.getText().toString());
                if(EditText_Qty_02.length() > 0)
                    EndQty = Integer.parseInt(EditText_Qty_02.getText().toString());

                // Both bounds must be non-zero before they are ordered. For example, 50 and 10 are
                // swapped to 10 and 50, and both fields are updated.
                if(StartQty != 0 && EndQty != 0){
                    if(StartQty > EndQty){
                        int Temp = StartQty;
                        StartQty = EndQty;
                        EndQty = Temp;
                        EditText_Qty_01.setText(Integer.toString(StartQty));
                        EditText_Qty_02.setText(Integer.toString(EndQty));
                    }
                }
                // A set lower bound is stored. Otherwise mnq is cleared only when an upper bound
                // exists.
                if(StartQty != 0)
                    ItemListParsingDTO_02.setMnq(Integer.toString(StartQty));
                else if(EndQty != 0)
                    ItemListParsingDTO_02.setMnq("");

                // Same rule for mxq: it is cleared only when the lower bound alone is set.
                if(EndQty != 0)
                    ItemListParsingDTO_02.setMxq(Integer.toString(EndQty));
                else if(StartQty != 0)
                    ItemListParsingDTO_02.setMxq("");

                // Both bounds at 0 skips the label change and the request, so earlier mnq and mxq
                // values stay in effect.
                if(StartQty != 0 || EndQty != 0){
                    String EndQtyString =getCommaNumeric(Integer.toString(EndQty));
                    // A 0 end is shown as blank, so a start of 1000 alone is shown as "1,000~".
                    if(EndQtyString.equals("0")) EndQtyString ="";
                    String StartQtyString =getCommaNumeric(Integer.toString(StartQty));
                    if(StartQtyString.equals("0")) StartQtyString="";
                    TextView_Tab_03.setText(StartQtyString+"~"+EndQtyString);
                    ItemListParsingDTO_02.setPg("1");
                    DumPingFragment_K.DumPingFragment_K_2.getItemList();
                    EditText_Qty_01.onEditorAction(EditorInfo.IME_ACTION_DONE);
                }
            }
        });
    }

    /**
     * Tap04 체크옵션 Tag
     */
    public void Tab04Set(){
        // One label slot for each of the three check options, in fixed order. All three listeners
        // share this array, so each rebuilds the header from every slot, not just its own.
        final String[] Tab04Title = {"","",""};
        final TextView TextView_Tab_04 = (TextView)rootView.findViewById(R.id.TextView_Tab_04);
        LinearLayout Layout_LowPrice = (LinearLayout)rootView.findViewById(R.id.Layout_LowPrice);
        final ImageView CheckBox_LowPrice = (ImageView)rootView.findViewById(R.id.CheckBox_LowPrice);
        Layout_LowPrice.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // The check state is read from the DTO, not the image. Any value other than
                // "true", including the "" that refresh sets, counts as off, so the next tap turns
                // it on.
                if(ItemListParsingDTO_02.getLwp().equals("true")){
                    CheckBox_LowPrice.setImageResource(R.mipmap.search_checkbox_off);
                    ItemListParsingDTO_02.setLwp("false");
                    Tab04Title[0] = "";
                }else{
                    CheckBox_LowPrice.setImageResource(R.mipmap.search_checkbox_on);
                    ItemListParsingDTO_02.setLwp("true");
                    // A non-empty slot marks the option as on for the header label built below.
                    Tab04Title[0] = "최저가상품";
                }

                // Only non-empty slots are collected, so their order in the header is always low
                // price, then fast delivery, then best seller.
                ArrayList<String> Tab04List04 = new ArrayList<String>();
                for(int i= 0; i < Tab04Title.length; i++){
                    if(Tab04Title[i].length() > 0 )
                        Tab04List04.add(Tab04Title[i]);
                }
                // The header text is joined with commas in place: the first item replaces the
                // text, and later ones are appended to what is shown. For example, slots 0 and 2
                // set give "A,C".
                for(int k= 0; k < Tab04List04.size(); k++) {
                    if(k == 0){
                        TextView_Tab_04.setText(Tab04List04.get(k));
                    }else {
                        TextView_Tab_04.setText(TextView_Tab_04.getText() + ","+ Tab04List04.get(k));
                    }
                }
                // With no slot set the loop above never writes, so the header is cleared here
                // instead of keeping the last label.
                if(Tab04List04.size() == 0){
                    TextView_Tab_04.setText("");
                }
                // Every toggle, on or off, reloads the list.
                ItemListParsingDTO_02.setPg("1");
                DumPingFragment_K.DumPingFragment_K_2.getItemList();
            }
        });
        LinearLayout Layout_FestDeil = (LinearLayout)rootView.findViewById(R.id.Layout_FestDeil);
        final ImageView CheckBox_FestDeil = (ImageView)rootView.findViewById(R.id.CheckBox_FestDeil);
        Layout_FestDeil.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Fast delivery option: the same toggle as above, using fdl and slot 1 of the
                // shared label array.
                if(ItemListParsingDTO_02.getFdl().equals("true")){
                    CheckBox_FestDeil.setImageResource(R.mipmap.search_checkbox_off);
                    ItemListParsingDTO_02.setFdl("false");
                    Tab04Title[1] = "";
                }else{
                    CheckBox_FestDeil.setImageResource(R.mipmap.search_checkbox_on);
                    ItemListParsingDTO_02.setFdl("true");
                    Tab04Title[1] = "빠른배송";
                }

                // The header is rebuilt from all three slots, so labels set by the other two
                // options stay in it.
                ArrayList<String> Tab04List04 = new ArrayList<String>();
                for(int i= 0; i < Tab04Title.length; i++){
                    if(Tab04Title[i].length() > 0 )
                        Tab04List04.add(Tab04Title[i]);
                }
                for(int k= 0; k < Tab04List04.size(); k++) {
                    if(k == 0){
                        TextView_Tab_04.setText(Tab04List04.get(k));
                    }else {
                        TextView_Tab_04.setText(TextView_Tab_04.getText() + ","+ Tab04List04.get(k));
                    }
                }
                if(Tab04List04.size() == 0){
                    TextView_Tab_04.setText("");
                }
                ItemListParsingDTO_02.setPg("1");
                DumPingFragment_K.DumPingFragment_K_2.getItemList();
            }
        });
        // Best-seller option: the same toggle again, using sgd and slot 2.
        LinearLayout Layout_BestSeller = (LinearLayout)rootView.findViewById(R.id.Layout_BestSeller);
        final ImageView CheckBox_BestSeller = (ImageView)rootView.findViewById(R.id.CheckBox_BestSeller);
        Layout_BestSeller.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                if(ItemListParsingDTO_02.getSgd().equals("true")){
                    CheckBox_BestSeller.setImageResource(R.mipmap.search_checkbox_off);
                    ItemListParsingDTO_02.setSgd("false");
                    Tab04Title[2] = "";
                }else{
                    CheckBox_BestSeller.setImageResource(R.mipmap.search_checkbox_on);
                    ItemListParsingDTO_02.setSgd("true");
                    Tab04Title[2] = "우수판매자";
                }
                // Same rebuild as the other two options. Changing the label logic means changing
                // it in all three copies.
                ArrayList<String> Tab04List04 = new ArrayList<String>();
                for(int i= 0; i < Tab04Title.length; i++){
                    if(Tab04Title[i].length() > 0 )
                        Tab04List04.add(Tab04Title[i]);
                }
                for(int k= 0; k < Tab04List04.size(); k++) {
                    if(k == 0){
                        TextView_Tab_04.setText(Tab04List04.get(k));
                    }else {
                        TextView_Tab_04.setText(TextView_Tab_04.getText() + ","+ Tab04List04.get(k));
                    }
                }
                if(Tab04List04.size() == 0){
                    TextView_Tab_04.setText("");
                }
                ItemListParsingDTO_02.setPg("1");
                DumPingFragment_K.DumPingFragment_K_2.getItemList();
            }
        });
    }

    /**
     * Tap05 산지 설정
     */
    public void Tab05Set(){
        // Origin choice: three rows act as a radio group. Each row sets org, shows only its own
        // radio as on, and sets its header label.
        final TextView TextView_Tab_05 = (TextView)rootView.findViewById(R.id.TextView_Tab_05);
        LinearLayout Layout_Org_All = (LinearLayout)rootView.findViewById(R.id.Layout_Org_All);
        final ImageView CheckBox_All = (ImageView)rootView.findViewById(R.id.CheckBox_All);
        LinearLayout Layout_Org_Kr = (LinearLayout)rootView.findViewById(R.id.Layout_Org_Kr);
        final ImageView CheckBox_Kr = (ImageView)rootView.findViewById(R.id.CheckBox_Kr);
        LinearLayout Layout_Org_Fr = (LinearLayout)rootView.findViewById(R.id.Layout_Org_Fr);
        final ImageView CheckBox_Fr = (ImageView)rootView.findViewById(R.id.CheckBox_Fr);
        // "All" stores org as "", the same value refresh sets.
        Layout_Org_All.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Selecting a row does not check the current value, so tapping the selected row
                // again still reloads the list.
                ItemListParsingDTO_02.setOrg("");
                CheckBox_All.setImageResource(R.mipmap.search_radio_on);
                CheckBox_Kr.setImageResource(R.mipmap.search_radio_off);
                CheckBox_Fr.setImageResource(R.mipmap.search_radio_off);
                TextView_Tab_05.setText("전체");
                ItemListParsingDTO_02.setPg("1");
                DumPingFragment_K.DumPingFragment_K_2.getItemList();
            }
        });

        // Domestic stores org as "kr".
        Layout_Org_Kr.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ItemListParsingDTO_02.setOrg("kr");
                CheckBox_All.setImageResource(R.mipmap.search_radio_off);
                CheckBox_Kr.setImageResource(R.mipmap.search_radio_on);
                CheckBox_Fr.setImageResource(R.mipmap.search_radio_off);
                TextView_Tab_05.setText("국내산");
                ItemListParsingDTO_02.setPg("1");
                DumPingFragment_K.DumPingFragment_K_2.getItemList();
            }
        });

        // Foreign stores org as "fr".
        Layout_Org_Fr.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ItemListParsingDTO_02.setOrg("fr");
                CheckBox_All.setImageResource(R.mipmap.search_radio_off);
                CheckBox_Kr.setImageResource(R.mipmap.search_radio_off);
                CheckBox_Fr.setImageResource(R.mipmap.search_radio_on);
                TextView_Tab_05.setText("국외산");
                ItemListParsingDTO_02.setPg("1");
                DumPingFragment_K.DumPingFragment_K_2.getItemList();
            }
        });
    }

    /**
     * Tap06 정렬순 설정
     */
    public void Tab06Set(){
        // Sort order: nine buttons, each storing its own so code. The chosen button is shown in
        // #54698D bold, and all others in #5e5e5e with the regular font.
        final TextView TextView_Tab_06 = (TextView)rootView.findViewById(R.id.TextView_Tab_06);
        final TextView Btn_Sort_Se = (TextView)rootView.findViewById(R.id.Btn_Sort_Se);
        final TextView Btn_Sort_Rd = (TextView)rootView.findViewById(R.id.Btn_Sort_Rd);
        final TextView Btn_Sort_Sd = (TextView)rootView.findViewById(R.id.Btn_Sort_Sd);
        final TextView Btn_Sort_Da = (TextView)rootView.findViewById(R.id.Btn_Sort_Da);
        final TextView Btn_Sort_Ha = (TextView)rootView.findViewById(R.id.Btn_Sort_Ha);
        final TextView Btn_Sort_aa = (TextView)rootView.findViewById(R.id.Btn_Sort_aa);
        final TextView Btn_Sort_Ad = (TextView)rootView.findViewById(R.id.Btn_Sort_Ad);
        final TextView Btn_Sort_Qa = (TextView)rootView.findViewById(R.id.Btn_Sort_Qa);
        final TextView Btn_Sort_Qd = (TextView)rootView.findViewById(R.id.Btn_Sort_Qd);

        // Regular font used to reset buttons that are not selected. It is a local, captured by
        // every sort listener below.
        Typeface NumTypeface_R = Typeface.createFromAsset(getContext().getAssets(), "Montserrat-Regular.ttf");

        // The "se" button starts hidden and nothing here shows it again, so its listener can run
        // only if some other code makes it visible.
        Btn_Sort_Se.setVisibility(GONE);
        // The starting header label and highlight match "rd", the sort value refresh also sets.
        TextView_Tab_06.setText("도매꾹랭킹순");
        Btn_Sort_Rd.setTextColor(Color.parseColor("#54698D"));
        // The selected style uses the default font in bold, not the regular font loaded from
        // assets.
        Btn_Sort_Rd.setTypeface(null, Typeface.BOLD);
        // Each sort handler repeats the same pattern: set the header label, style all nine
        // buttons, store so, set pg to "1", and reload. Adding a button means adding it to every
        // handler.
        Btn_Sort_Se.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // so is stored only after the styling, and the request reads it afterwards.
                ItemListParsingDTO_02.setSo("se");
                ItemListParsingDTO_02.setPg("1");
                DumPingFragment_K.DumPingFragment_K_2.getItemList();
            }
        });
        // Selecting "rd" restores the starting look set above.
        Btn_Sort_Rd.setOnClickListener(new OnClickListener() {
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
                ItemListParsingDTO_02.setSo("rd");
                ItemListParsingDTO_02.setPg("1");
                DumPingFragment_K.DumPingFragment_K_2.getItemList();
            }
        });
        // Selecting "sd": only this button gets the selected style.
        Btn_Sort_Sd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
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
                ItemListParsingDTO_02.setSo("sd");
                ItemListParsingDTO_02.setPg("1");
                DumPingFragment_K.DumPingFragment_K_2.getItemList();
            }
        });
        // Selecting "da": the same nine-button reset with this button selected.
        Btn_Sort_Da.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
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
                ItemListParsingDTO_02.setSo("da");
                ItemListParsingDTO_02.setPg("1");
                DumPingFragment_K.DumPingFragment_K_2.getItemList();
            }
        });
        // Selecting "ha".
        Btn_Sort_Ha.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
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
                ItemListParsingDTO_02.setSo("ha");
                ItemListParsingDTO_02.setPg("1");
                DumPingFragment_K.DumPingFragment_K_2.getItemList();
            }
        });
        // Selecting "aa".
        Btn_Sort_aa.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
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
                ItemListParsingDTO_02.setSo("aa");
                ItemListParsingDTO_02.setPg("1");
                DumPingFragment_K.DumPingFragment_K_2.getItemList();
            }
        });
        // Selecting "ad".
        Btn_Sort_Ad.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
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
                ItemListParsingDTO_02.setSo("ad");
                ItemListParsingDTO_02.setPg("1");
                DumPingFragment_K.DumPingFragment_K_2.getItemList();
            }
        });
        // Selecting "qa".
        Btn_Sort_Qa.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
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
                ItemListParsingDTO_02.setSo("qa");
                ItemListParsingDTO_02.setPg("1");
                DumPingFragment_K.DumPingFragment_K_2.getItemList();
            }
        });
        // Selecting "qd".
        Btn_Sort_Qd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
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
                ItemListParsingDTO_02.setSo("qd");
                ItemListParsingDTO_02.setPg("1");
                DumPingFragment_K.DumPingFragment_K_2.getItemList();
            }
        });
    }

    /**
     * Tap 보기 셋팅
     */
    @Override
    public void onClick(View v) {
        // Each header toggles its own panel between VISIBLE and GONE and swaps its arrow: up when
        // open, down when closed. Tab 01 toggles the category list itself, not a separate panel.
        switch (v.getId()) {
            case R.id.Layout_Tab_00:
                // A panel that is INVISIBLE is treated as closed, so the next tap makes it
                // VISIBLE.
                if(Layout_Tab_00_Open.getVisibility() == View.VISIBLE){
                    Layout_Tab_00_Open.setVisibility(View.GONE);
                    ImageView_Arrow_00.setImageResource(R.mipmap.search_arrow_down);
                }else {
                    Layout_Tab_00_Open.setVisibility(View.VISIBLE);
                    ImageView_Arrow_00.setImageResource(R.mipmap.search_arrow_up);
                }
                break;
            case R.id.Layout_Tab_01:
                // Hiding the list does not change the height set by setExpandableListViewHeight(),
                // so it comes back at the same size.
                if(ListView_Category.getVisibility() == View.VISIBLE){
                    ListView_Category.setVisibility(View.GONE);
                    ImageView_Arrow_01.setImageResource(R.mipmap.search_arrow_down);
                }else {
                    ListView_Category.setVisibility(View.VISIBLE);
                    ImageView_Arrow_01.setImageResource(R.mipmap.search_arrow_up);
                }
                break;
            case R.id.Layout_Tab_02:
                if(Layout_Tab_02_Open.getVisibility() == View.VISIBLE){
                    Layout_Tab_02_Open.setVisibility(View.GONE);
                    ImageView_Arrow_02.setImageResource(R.mipmap.search_arrow_down);
                }else {
                    Layout_Tab_02_Open.setVisibility(View.VISIBLE);
                    ImageView_Arrow_02.setImageResource(R.mipmap.search_arrow_up);
                }
                break;
            case R.id.Layout_Tab_03:
                if(Layout_Tab_03_Open.getVisibility() == View.VISIBLE){
                    Layout_Tab_03_Open.setVisibility(View.GONE);
                    ImageView_Arrow_03.setImageResource(R.mipmap.search_arrow_down);
                }else {
                    Layout_Tab_03_Open.setVisibility(View.VISIBLE);
                    ImageView_Arrow_03.setImageResource(R.mipmap.search_arrow_up);
                }
                break;
            case R.id.Layout_Tab_04:
                if(Layout_Tab_04_Open.getVisibility() == View.VISIBLE){
                    Layout_Tab_04_Open.setVisibility(View.GONE);
                    ImageView_Arrow_04.setImageResource(R.mipmap.search_arrow_down);
                }else {
                    Layout_Tab_04_Open.setVisibility(View.VISIBLE);
                    ImageView_Arrow_04.setImageResource(R.mipmap.search_arrow_up);
                }
                break;
            case R.id.Layout_Tab_05:
                if(Layout_Tab_05_Open.getVisibility() == View.VISIBLE){
                    Layout_Tab_05_Open.setVisibility(View.GONE);
                    ImageView_Arrow_05.setImageResource(R.mipmap.search_arrow_down);
                }else {
                    Layout_Tab_05_Open.setVisibility(View.VISIBLE);
                    ImageView_Arrow_05.setImageResource(R.mipmap.search_arrow_up);
                }
                break;
            case R.id.Layout_Tab_06:
                if(Layout_Tab_06_Open.getVisibility() == View.VISIBLE){
                    Layout_Tab_06_Open.setVisibility(View.GONE);
                    ImageView_Arrow_06.setImageResource(R.mipmap.search_arrow_down);
                }else {
                    Layout_Tab_06_Open.setVisibility(View.VISIBLE);
                    ImageView_Arrow_06.setImageResource(R.mipmap.search_arrow_up);
                }
                break;
            // Clicks from views not registered above are ignored.
            default:
                break;
        }
    }

    /**
     * 3자리 콤마 생성
     */
    public String getCommaNumeric(String txtInput) {
        // Formats a whole number with commas every three digits, for example "1234567" becomes
        // "1,234,567". An empty string comes back empty.
        if (txtInput.equals("")) {
            return "";
        }
        long nInput;
        try {
            // Parsed as long, so any value that fits in a long is formatted.
            nInput = Long.parseLong(txtInput);
        } catch (Exception e) {
            // Input that does not parse as a long is returned unchanged and not formatted.
            return txtInput;
        }
        // The pattern puts a comma every three digits. "0" formats to "0", which callers replace
        // with "".
        DecimalFormat dcmFormat = new DecimalFormat("###,###");
        return dcmFormat.format(nInput);
    }


    /**
     * Sets the list's height to the measured height of every group row, plus the children of the
     * group given by group if that group is not yet expanded, plus dividers between groups. For
     * example, three 100 px groups, a 2 px divider and group 1 about to open with two 50 px
     * children give 300 + 100 + 2 × 2 = 404.
     */
    private void setExpandableListViewHeight(ExpandableListView listView, int group) {

        ExpandableListAdapter listAdapter = listView.getExpandableListAdapter();

        // With no adapter attached, there are no rows to measure, so the height is left as it is.
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;

        View groupItem = null;
        // The width spec uses the list's current width in UNSPECIFIED mode, so rows are measured
        // at their natural size without a width limit.
        int width = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
                View.MeasureSpec.UNSPECIFIED);

        for (int i = 0; i < listAdapter.getGroupCount(); i++) {
            // The same view object is passed back as the convertView, so the adapter may reuse one
            // row view for every group while measuring.
            groupItem = listAdapter.getGroupView(i, false, groupItem, listView);
            // Layout params are set only on the first pass. When the adapter returns the same view
            // each time, the later groups keep those params.
            if (i == 0){
                groupItem.setLayoutParams(new ViewGroup.LayoutParams(width,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            // Height is measured unconstrained, so each group counts at its full content height.
            groupItem.measure(width,
                    View.MeasureSpec.UNSPECIFIED);


            totalHeight += groupItem.getMeasuredHeight();

            // only the group that is about to expand contributes its children
            if ((!listView.isGroupExpanded(i)) && (i == group)) {
                // The children of other groups are not counted, even if they are expanded. The
                // single-open expand listener keeps at most the clicked group open after the
                // toggle.
                View listItem = null;
                // Children are measured in turn with a reused view, the same way the groups are.
                for (int j = 0; j < listAdapter.getChildrenCount(i); j++) {
                    listItem = listAdapter.getChildView(i, j, false, listItem,
                            listView);

                    // Each child gets the list's width spec value and a height of 0 as its layout
                    // params before measuring.
                    listItem.setLayoutParams(new ViewGroup.LayoutParams(width,
                            0));
                    // Both child dimensions are measured unconstrained, so the child's own content
                    // sets its height.
                    listItem.measure(View.MeasureSpec.makeMeasureSpec(0,
                                    View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(0,
                                    View.MeasureSpec.UNSPECIFIED));
                    totalHeight += listItem.getMeasuredHeight();
                }
            }
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Only the gaps between groups add divider height: groupCount − 1 dividers. For example, 4
        // groups with a 3 px divider add 9 px.
        int height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getGroupCount() - 1));
        // Writes the computed height to standard output.
        System.out.println("onGroupClick3 - " + height);
        // The layout params object from the list is changed in place, then set back so the change
        // takes effect.
        params.height =height;
        listView.setLayoutParams(params);
        // Asks for a new layout pass so the new height is applied.
        listView.requestLayout();
    }
}
