/*
 * Builds the right-side filter drawer for the item search list and turns each tap into changes on
 * the shared request objects Var.ItemListParsingDTO_02 and Var.CateListParsingDTO. Most filter
 * handlers then call SearchItemListFragment_K.SearchItemListFragment_K_2.getItemList() to reload
 * the results. The constructor inflates the layout and runs initUI. initUI wires the category
 * tree, then calls the Tab01Set to Tab06Set methods for keyword chips, price and quantity ranges,
 * option checkboxes, origin radios and sort buttons. Each handler that reloads results first sets
 * page "1", so a changed filter restarts from the first page. Header rows open and close their
 * panels through onClick, and the refresh button swaps in a fresh drawer and calls ReSet to clear
 * every filter.
 */
package com.belririx.MainTabFragment.Search.itemList;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belririx.DB.RetrofitDTO.getCatNavigation.getCatNavigation;
import com.belririx.DB.Var;
import com.belririx.MainTabFragment.Search.Tab03Fragment;
import com.belririx.R;
import com.belririx.util.CateFlowLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * A LinearLayout whose single child is the inflated drawer layout. It also acts as the one click
 * listener shared by the seven header rows, which is why it implements View.OnClickListener.
 */
public class SearchItemListDrawer extends LinearLayout implements View.OnClickListener {


    /**
     * Category tree for the drawer. Its height is set explicitly by setExpandableListViewHeight,
     * and its visibility is toggled by the Layout_Tab_01 header in onClick.
     */
    ExpandableListView ListView_Category;
    /**
     * Holds one chip view per search keyword, appended in the order keywords are added. It is
     * assigned in Tab01Set and emptied when a category is picked.
     */
    CateFlowLayout Layout_FlowLayout;

    /**
     * Bold face loaded once in initUI. It marks the tapped category row and the active sort
     * button, while Tab06Set loads a regular face for the inactive ones.
     */
    Typeface NumTypeface_B;

    /**
     * Collapsible panels under the header rows, shown and hidden by onClick. The category header
     * has no panel of its own: it toggles ListView_Category directly.
     */
    LinearLayout Layout_Tab_00_Open, Layout_Tab_04_Open, Layout_Tab_05_Open, Layout_Tab_06_Open;
    RelativeLayout Layout_Tab_02_Open, Layout_Tab_03_Open;
    /**
     * Shown and hidden together with the category list when the Layout_Tab_01 header is tapped.
     */
    View Layout_Tab_02_UnderLine;
    /**
     * Arrow icons switch between the down and up images so each header shows whether its panel is
     * open.
     */
    ImageView ImageView_Arrow_00, ImageView_Arrow_01, ImageView_Arrow_02, ImageView_Arrow_03, ImageView_Arrow_04, ImageView_Arrow_05, ImageView_Arrow_06;


    /**
     * The order matters here. The layout is inflated first so initUI can find views inside
     * rootView while it is still detached, and addView runs last to attach the fully wired tree to
     * this LinearLayout.
     */
    public SearchItemListDrawer(Context context){
        super(context);
        this.mContext = context;
        rootView = View.inflate(mContext, R.layout.searchitemlistdrawer, null);
        initUI();
        addView(rootView);
    }
    /**
     * Context kept for inflating chip views and reaching the input method service in Tab01Set.
     */
    private Context mContext;
    private View rootView;

    /**
     * Both lists are created by field initializers, which run before the constructor body, so they
     * already exist when initUI calls addAll on them. Each drawer gets its own ArrayList objects
     * holding the same elements as the static lists in SearchItemListFragment_K, and the category
     * adapter reads from these copies.
     */
    public ArrayList<getCatNavigation.CategoryBelow> CateListSort_Group = new ArrayList<>();
    public ArrayList<getCatNavigation.CategoryBelow> CateListSort_child = new ArrayList<>();


    /**
     * Loads the bold font and copies the category lists. It then wires refresh, close, the
     * category tree and the header rows, and finally runs the six TabNNSet methods that attach the
     * filter handlers.
     */
    private void initUI(){

        NumTypeface_B = Typeface.createFromAsset(getContext().getAssets(),"NanumSquareB.ttf");

        // Group and child entries come from static lists on SearchItemListFragment_K, so that
        // fragment must have filled them before a drawer is constructed, or the tree starts empty.
        CateListSort_Group.addAll(SearchItemListFragment_K.CateListSort_Group);
        CateListSort_child.addAll(SearchItemListFragment_K.CateListSort_child);

        ImageView Btn_Refresh = (ImageView) rootView.findViewById(R.id.Btn_Refresh);
        // Refresh rebuilds the whole drawer so every text field, chip, checkbox image and label
        // returns to its inflated default state.
        Btn_Refresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The drawer container on Tab03Fragment.Tab03Fragment_2 is emptied and given a new
                // instance; this old instance is detached but still finishes the handler. The new
                // instance copies the category lists again in its own initUI.
                Tab03Fragment.Tab03Fragment_2.Layout_Drawer.removeAllViews();
                Tab03Fragment.Tab03Fragment_2.Layout_Drawer.addView(new SearchItemListDrawer(getContext()));

                // ReSet only touches the static request objects and the fetch call, so running it
                // on the detached instance still clears the filters the new drawer will use and
                // reloads the list.
                ReSet();

            }
        });

        ImageView Btn_Close = (ImageView) rootView.findViewById(R.id.Btn_Close);
        Btn_Close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the right-hand drawer held by Tab03Fragment.Tab03Fragment_2. Filter state
                // in the request objects is left as it is.
                Tab03Fragment.Tab03Fragment_2.Rightdrawer.closeDrawer(Gravity.RIGHT);
            }
        });

        // Header label for the category section. It is final so the child-click listener can
        // capture it and show the picked category title.
        final TextView TextView_Tab_01 = (TextView)rootView.findViewById(R.id.TextView_Tab_01);


        ListView_Category = (ExpandableListView) rootView.findViewById(R.id.ListView_Category);

        // The adapter is built over this drawer's copied lists. The local variable shares the
        // class name, so the listener calls below go to this instance.
        final SearchCateAdapter_K SearchCateAdapter_K
                = new SearchCateAdapter_K(getContext(), CateListSort_Group, CateListSort_child);
        ListView_Category.setAdapter(SearchCateAdapter_K);

        // Passing -1 matches no group index, so only the group header rows are counted. The list
        // therefore starts sized for all groups collapsed.
        setExpandableListViewHeight(ListView_Category, -1);


        ListView_Category.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                System.out.println("getcatevai2");

                // Called on the adapter before the tapped row is styled, so whatever it does to
                // row styling happens first and the bold navy style set next applies to the tapped
                // child.
                SearchCateAdapter_K.ChildTextViewSelect();

                TextView TextView_Cate_Child = (TextView)view.findViewById(R.id.TextView_Cate_Child);
                // Color #16325C with the bold face marks the selected child row.
                TextView_Cate_Child.setTextColor(Color.parseColor("#16325C"));
                TextView_Cate_Child.setTypeface(NumTypeface_B);

                // The picked category's id becomes the category filter on both request objects.
                getCatNavigation.CategoryBelow cate =  SearchCateAdapter_K.GetcateId_child(groupPosition, childPosition);
                Var.ItemListParsingDTO_02.setCa(cate.getId());
                // A new category restarts paging at "1".
                Var.ItemListParsingDTO_02.setPg("1");

                Var.CateListParsingDTO.setCa(cate.getId());
                // The category request's keyword string is emptied to match the keyword list and
                // chips cleared just below.
                Var.CateListParsingDTO.setSwi("");

                // The keyword list and the chip views are cleared together. Chip removal in
                // Tab01Set matches the two by index, so they must stay in step.
                Var.ItemListParsingDTO_02.getSwi().clear();
                Layout_FlowLayout.removeAllViews();

                // The section header shows the chosen category title so the choice is visible
                // while the list is collapsed.
                TextView_Tab_01.setText(cate.getTitle());

                SearchItemListFragment_K.SearchItemListFragment_K_2.getItemList();

                // Returning false reports the click as not consumed, so ExpandableListView
                // continues its own default handling of the child click.
                return false;
            }
        });

        ListView_Category.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long l) {

                // Group taps also go through the adapter hook before any styling, the same as
                // child taps.
                SearchCateAdapter_K.ChildTextViewSelect();

                TextView TextView_Cate_Group = (TextView)view.findViewById(R.id.TextView_Cate_Group);

                // The group click listener runs before the list toggles the group. A group that is
                // not yet expanded is about to open, so only opening taps get the highlight.
                // Collapsing taps leave the text styling as it is.
                if (!expandableListView.isGroupExpanded(groupPosition)) {
                    TextView_Cate_Group.setTextColor(Color.parseColor("#16325C"));
                    TextView_Cate_Group.setTypeface(NumTypeface_B);
                }

                // The height is recomputed before the toggle happens. setExpandableListViewHeight
                // adds this group's children only while the group is still collapsed, so an
                // opening tap grows the list and a closing tap shrinks it back to headers only.
                setExpandableListViewHeight(expandableListView, groupPosition);

                // Returning false lets ExpandableListView perform the expand or collapse itself
                // after the height has been set.
                return false;
            }
        });

        //메인카테고리 접기
        ListView_Category.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Remembers the last expanded group inside this listener instance; -1 means none has
            // been opened yet.
            int previousGroup = -1;
            @Override
            public void onGroupExpand(int groupPosition) {
                // Collapsing the previous group keeps one group open at a time. That matches
                // setExpandableListViewHeight, which adds children for a single group only.
                if(groupPosition != previousGroup){
                    ListView_Category.collapseGroup(previousGroup);
                }
                previousGroup = groupPosition;
            }
        });


        // Header rows for the seven sections. Each one is routed to this class's onClick, which
        // switches on the view id.
        RelativeLayout Layout_Tab_00 = (RelativeLayout) rootView.findViewById(R.id.Layout_Tab_00);
        RelativeLayout Layout_Tab_01 = (RelativeLayout) rootView.findViewById(R.id.Layout_Tab_01);
        RelativeLayout Layout_Tab_02 = (RelativeLayout) rootView.findViewById(R.id.Layout_Tab_02);
        RelativeLayout Layout_Tab_03 = (RelativeLayout) rootView.findViewById(R.id.Layout_Tab_03);
        RelativeLayout Layout_Tab_04 = (RelativeLayout) rootView.findViewById(R.id.Layout_Tab_04);
        RelativeLayout Layout_Tab_05 = (RelativeLayout) rootView.findViewById(R.id.Layout_Tab_05);
        RelativeLayout Layout_Tab_06 = (RelativeLayout) rootView.findViewById(R.id.Layout_Tab_06);

        Layout_Tab_00.setOnClickListener(this);
        Layout_Tab_01.setOnClickListener(this);
        Layout_Tab_02.setOnClickListener(this);
        Layout_Tab_03.setOnClickListener(this);
        Layout_Tab_04.setOnClickListener(this);
        Layout_Tab_05.setOnClickListener(this);
        Layout_Tab_06.setOnClickListener(this);

        // Panel and arrow views are stored in fields because onClick reads and flips them long
        // after initUI returns.
        Layout_Tab_00_Open = (LinearLayout) rootView.findViewById(R.id.Layout_Tab_00_Open);
        Layout_Tab_02_Open = (RelativeLayout) rootView.findViewById(R.id.Layout_Tab_02_Open);
        Layout_Tab_03_Open = (RelativeLayout) rootView.findViewById(R.id.Layout_Tab_03_Open);
        Layout_Tab_04_Open = (LinearLayout) rootView.findViewById(R.id.Layout_Tab_04_Open);
        Layout_Tab_05_Open = (LinearLayout) rootView.findViewById(R.id.Layout_Tab_05_Open);
        Layout_Tab_06_Open = (LinearLayout) rootView.findViewById(R.id.Layout_Tab_06_Open);

        ImageView_Arrow_00 = (ImageView)rootView.findViewById(R.id.ImageView_Arrow_00);
        ImageView_Arrow_01 = (ImageView)rootView.findViewById(R.id.ImageView_Arrow_01);
        ImageView_Arrow_02 = (ImageView)rootView.findViewById(R.id.ImageView_Arrow_02);
        ImageView_Arrow_03 = (ImageView)rootView.findViewById(R.id.ImageView_Arrow_03);
        ImageView_Arrow_04 = (ImageView)rootView.findViewById(R.id.ImageView_Arrow_04);
        ImageView_Arrow_05 = (ImageView)rootView.findViewById(R.id.ImageView_Arrow_05);
        ImageView_Arrow_06 = (ImageView)rootView.findViewById(R.id.ImageView_Arrow_06);

        Layout_Tab_02_UnderLine = rootView.findViewById(R.id.Layout_Tab_02_UnderLine);

        // Tab01Set assigns Layout_FlowLayout, which the category child-click listener clears. It
        // runs here synchronously, before any tap can reach that listener.
        Tab01Set();
        Tab02Set();
        Tab03Set();
        Tab04Set();
        Tab05Set();
        Tab06Set();



    }

    /**
     * Wires keyword search. Each submitted word becomes a chip in Layout_FlowLayout and an entry
     * in Var.ItemListParsingDTO_02.getSwi(), and tapping a chip removes that word and reloads.
     */
    public void Tab01Set(){

        Layout_FlowLayout = (CateFlowLayout) rootView.findViewById(R.id.Layout_FlowLayout);
        final EditText EditText_Search = (EditText) rootView.findViewById(R.id.EditText_Search);

        TextView Btn_Search_Dsearch = (TextView)rootView.findViewById(R.id.Btn_Search_Dsearch);

        Btn_Search_Dsearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty field does nothing: no chip, no keyword and no reload.
                if(EditText_Search.getText().length() != 0) {

                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the soft keyboard from the search field's window before the chip is
                    // added and results reload.
                    imm.hideSoftInputFromWindow(EditText_Search.getWindowToken(), 0);

                    // Each keyword gets its own freshly inflated chip view, and its text view is
                    // captured by the chip's click listener below.
                    View dsearch = View.inflate(mContext, R.layout.dsearch, null);

                    LinearLayout Layout_Dsearch = (LinearLayout) dsearch.findViewById(R.id.Layout_Dsearch);

                    final TextView TextView_Dsearch = (TextView) dsearch.findViewById(R.id.TextView_Dsearch);
                    TextView_Dsearch.setText(EditText_Search.getText().toString());

                    // The chip is appended at the end of the flow layout. Chip removal below
                    // removes the child at the index where the keyword list matched, so chip order
                    // has to follow keyword order.
                    Layout_FlowLayout.addView(dsearch);


                    Var.ItemListParsingDTO_02.setPg("1");
                    // The typed text is read here before the field is cleared below, so this step
                    // must stay ahead of setText("").
                    Var.ItemListParsingDTO_02.setSwi(EditText_Search.getText().toString());
                    SearchItemListFragment_K.SearchItemListFragment_K_2.getItemList();

                    // Clearing the field afterwards leaves it ready for the next keyword.
                    EditText_Search.setText("");

                    dsearch.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Rebuilds a comma-joined string of the keywords that remain after
                            // removing every entry equal to this chip's text.
                            String swi = "";
                            // Example with keywords [a, b, c] and chip b tapped. At i=0, "a" is
                            // kept and swi becomes "a". At i=1, "b" matches, so it and chip 1 are
                            // removed and i steps back to 0. The loop then moves to i=1, now "c",
                            // and swi becomes "a,c".
                            for (int i = 0; i < Var.ItemListParsingDTO_02.getSwi().size(); i++) {

                                if (Var.ItemListParsingDTO_02.getSwi().get(i).equals(TextView_Dsearch.getText().toString())) {

                                    Var.ItemListParsingDTO_02.getSwi().remove(i);
                                    Layout_FlowLayout.removeViewAt(i);
                                    // Stepping i back makes the loop revisit the same index, which
                                    // now holds the next entry after the removal shifted the list
                                    // left.
                                    i--;
                                } else {
                                    // Only index 0 starts the string. After a removal at 0, the
                                    // next entry shifts to index 0 and still takes this branch, so
                                    // the joined string never begins with a comma.
                                    if(i == 0){
                                        swi = Var.ItemListParsingDTO_02.getSwi().get(i);
                                    }else{
                                        swi = swi + "," + Var.ItemListParsingDTO_02.getSwi().get(i);
                                    }
                                }

                            }

                            // The remaining keywords go to the category request as one
                            // comma-separated string; an empty list leaves it as "".
                            Var.CateListParsingDTO.setSwi(swi);


                            // The item request's own keyword list was already updated by the
                            // removals above, so only the page is reset before reloading.
                            Var.ItemListParsingDTO_02.setPg("1");
                            SearchItemListFragment_K.SearchItemListFragment_K_2.getItemList();
                        }
                    });
                }
            }
        });
    }

    /**
     * Wires the price range search from two numeric fields. The result becomes the min and max
     * price filters plus a range label on the section header.
     */
    public void Tab02Set(){

        final EditText EditText_Price_01 = (EditText)rootView.findViewById(R.id.EditText_Price_01);
        final EditText EditText_Price_02 = (EditText)rootView.findViewById(R.id.EditText_Price_02);

        TextView Btn_Search_Price = (TextView)rootView.findViewById(R.id.Btn_Search_Price);

        final TextView TextView_Tab_02 = (TextView)rootView.findViewById(R.id.TextView_Tab_02);

        Btn_Search_Price.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both bounds start at 0, so an empty field counts as no bound.
                int Price01 = 0;
                int Price02 = 0;
                int Temp = 0;

                // An empty field counts as 0, and 0 means "no bound": it is sent as "" when the
                // other side is set and shows as a blank side of the label. The field takes at
                // most 9 digits, so its text is always a plain int.
                if(EditText_Price_01.length() > 0){
                    Price01 = Integer.parseInt(EditText_Price_01.getText().toString());
                }

                if(EditText_Price_02.length() > 0){
                    Price02 = Integer.parseInt(EditText_Price_02.getText().toString());
                }


                // Reversed bounds are swapped, both in the fields and in the values sent. Example:
                // 5000 and 1000 become 1000 and 5000. When either side is 0 no swap happens,
                // because an open bound has no order.
                if((Price01 != 0) && (Price02 != 0) && (Price01 > Price02 )) {
                    EditText_Price_01.setText(Integer.toString(Price02));
                    EditText_Price_02.setText(Integer.toString(Price01));

                    Temp = Price01;
                    Price01 = Price02;
                    Price02 = Temp;
                }



                // When both sides are 0, neither filter is touched, so earlier bounds stay in the
                // request. Example: only the max field holds 3000. Then mnp becomes "" and mxp
                // becomes "3000".
                if(Price01 !=0){
                    Var.ItemListParsingDTO_02.setMnp(Integer.toString(Price01));
                }else if(Price02 !=0){
                    Var.ItemListParsingDTO_02.setMnp("");
                }

                if(Price02 !=0){
                    Var.ItemListParsingDTO_02.setMxp(Integer.toString(Price02));
                }else if(Price01 !=0){
                    Var.ItemListParsingDTO_02.setMxp("");
                }

                // The label and the reload only happen when at least one bound is set; two empty
                // fields do nothing.
                if((Price01 !=0) || (Price02 !=0)) {

                    // Despite its name, PriceStr01 holds the upper bound. A 0 bound formats as "0"
                    // and is blanked so the label shows an open side.
                    String PriceStr01 = getCommaNumeric(Integer.toString(Price02));

                    if(PriceStr01.equals("0")){
                        PriceStr01 = "";
                    }

                    String PriceStr00 = getCommaNumeric(Integer.toString(Price01));

                    if(PriceStr00.equals("0")){
                        PriceStr00 = "";
                    }

                    // Example: bounds 1000 and 0 give "1,000~". Bounds 1000 and 250000 give
                    // "1,000~250,000".
                    TextView_Tab_02.setText(PriceStr00+"~"+PriceStr01);

                    Var.ItemListParsingDTO_02.setPg("1");
                    SearchItemListFragment_K.SearchItemListFragment_K_2.getItemList();
                    // Runs the field's Done action, as the keyboard's Done key would, so input
                    // editing ends after the search starts.
                    EditText_Price_01.onEditorAction(EditorInfo.IME_ACTION_DONE);
                }
            }
        });

    }

    /**
     * Same flow as the price range, applied to minimum and maximum quantity through setMnq and
     * setMxq. Quantities are formatted with thousands separators by the same helper.
     */
    public void Tab03Set(){

        final EditText EditText_Qty_01 = (EditText)rootView.findViewById(R.id.EditText_Qty_01);
        final EditText EditText_Qty_02 = (EditText)rootView.findViewById(R.id.EditText_Qty_02);

        TextView Btn_Search_Qty = (TextView)rootView.findViewById(R.id.Btn_Search_Qty);

        final TextView TextView_Tab_03 = (TextView)rootView.findViewById(R.id.TextView_Tab_03);

        Btn_Search_Qty.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                int Qty01 = 0;
                int Qty02 = 0;
                int Temp = 0;

                // An empty quantity field stays 0, meaning no bound on that side.
                if(EditText_Qty_01.length() > 0){
                    Qty01 = Integer.parseInt(EditText_Qty_01.getText().toString());
                }

                if(EditText_Qty_02.length() > 0){
                    Qty02 = Integer.parseInt(EditText_Qty_02.getText().toString());
                }


                // Example: 20 and 5 are swapped to 5 and 20 in both fields before being sent.
                if((Qty01 != 0) && (Qty02 != 0) && (Qty01 > Qty02 )) {
                    EditText_Qty_01.setText(Integer.toString(Qty02));
                    EditText_Qty_02.setText(Integer.toString(Qty01));

                    Temp = Qty01;
                    Qty01 = Qty02;
                    Qty02 = Temp;
                }



                // With only one side set, the other side is sent as ""; with both 0, neither
                // filter changes.
                if(Qty01 != 0){
                    Var.ItemListParsingDTO_02.setMnq(Integer.toString(Qty01));
                }else if(Qty02 != 0){
                    Var.ItemListParsingDTO_02.setMnq("");
                }

                if(Qty02 !=0){
                    Var.ItemListParsingDTO_02.setMxq(Integer.toString(Qty02));
                }else if(Qty01 != 0){
                    Var.ItemListParsingDTO_02.setMxq("");
                }

                // Nothing is shown or fetched unless at least one quantity bound is non-zero.
                if((Qty01 !=0) || (Qty02 != 0)) {

                    // The variable names are shared with the price code. PriceStr01 is the upper
                    // quantity and PriceStr00 the lower one, and each "0" is blanked.
                    String PriceStr01 = getCommaNumeric(Integer.toString(Qty02));

                    if(PriceStr01.equals("0")){
                        PriceStr01 = "";
                    }

                    String PriceStr00 = getCommaNumeric(Integer.toString(Qty01));

                    if(PriceStr00.equals("0")){
                        PriceStr00 = "";
                    }

                    // Example: bounds 0 and 1500 give "~1,500".
                    TextView_Tab_03.setText(PriceStr00+"~"+PriceStr01);

                    Var.ItemListParsingDTO_02.setPg("1");
                    SearchItemListFragment_K.SearchItemListFragment_K_2.getItemList();
                    EditText_Qty_01.onEditorAction(EditorInfo.IME_ACTION_DONE);
                }
            }
        });

    }

    /**
     * Wires three independent option checkboxes: low price, fast delivery and top sellers. Each
     * one toggles a "true"/"false" string flag on the item request and rebuilds the section header
     * from every active option.
     */
    public void Tab04Set(){

        // One label slot per checkbox, shared by the three listeners: slot 0 for low price, 1 for
        // fast delivery, 2 for top sellers. It starts empty for each drawer instance, and an empty
        // slot means that option is off.
        final String[] Tab04Title = new String[]{"","",""};

        final TextView TextView_Tab_04 = (TextView)rootView.findViewById(R.id.TextView_Tab_04);

        LinearLayout Layout_LowPrice = (LinearLayout)rootView.findViewById(R.id.Layout_LowPrice);
        final ImageView CheckBox_LowPrice = (ImageView)rootView.findViewById(R.id.CheckBox_LowPrice);

        Layout_LowPrice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the exact string "true" counts as on. Any other value, including the "" set
                // by ReSet, is treated as off, so the next tap turns the option on.
                if(Var.ItemListParsingDTO_02.getLwp().equals("true")){
                    CheckBox_LowPrice.setImageResource(R.mipmap.search_checkbox_off);
                    Var.ItemListParsingDTO_02.setLwp("false");

                    Tab04Title[0] = "";
                }else{
                    CheckBox_LowPrice.setImageResource(R.mipmap.search_checkbox_on);
                    Var.ItemListParsingDTO_02.setLwp("true");

                    Tab04Title[0] = "최저가상품";
                }

                // Non-empty slots are collected in slot order, so the header always lists active
                // options in the same fixed order whichever one was tapped.
                ArrayList<String> Title = new ArrayList<>();
                for(int i=0; i<3; i++){
                    if(Tab04Title[i].length() > 0){
                        Title.add(Tab04Title[i]);
                    }
                }


                // Joins the labels with commas by appending to the text view's own current text.
                // Example: slots 0 and 2 active give "label0,label2".
                for(int i=0; i<Title.size(); i++){
                    if(i == 0){
                        TextView_Tab_04.setText(Title.get(i));
                    }else{
                        TextView_Tab_04.setText(TextView_Tab_04.getText()+","+Title.get(i));
                    }
                }

                // With no active option the header is blanked. The join loop never runs in that
                // case, so without this the previous label would stay.
                if(Title.size() == 0){
                    TextView_Tab_04.setText("");
                }

                // Every toggle, on or off, restarts paging and reloads.
                Var.ItemListParsingDTO_02.setPg("1");
                SearchItemListFragment_K.SearchItemListFragment_K_2.getItemList();
            }
        });

        LinearLayout Layout_FestDeil = (LinearLayout)rootView.findViewById(R.id.Layout_FestDeil);
        final ImageView CheckBox_FestDeil = (ImageView)rootView.findViewById(R.id.CheckBox_FestDeil);

        // Same toggle-and-relabel flow as low price, using the Fdl flag and slot 1.
        Layout_FestDeil.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // String comparison against "true", as for the low-price flag.
                if(Var.ItemListParsingDTO_02.getFdl().equals("true")){
                    CheckBox_FestDeil.setImageResource(R.mipmap.search_checkbox_off);
                    Var.ItemListParsingDTO_02.setFdl("false");

                    Tab04Title[1] = "";
                }else{
                    CheckBox_FestDeil.setImageResource(R.mipmap.search_checkbox_on);
                    Var.ItemListParsingDTO_02.setFdl("true");

                    Tab04Title[1] = "빠른배송";
                }

                ArrayList<String> Title = new ArrayList<>();
                for(int i=0; i<3; i++){
                    if(Tab04Title[i].length() > 0){
                        Title.add(Tab04Title[i]);
                    }
                }

                for(int i=0; i<Title.size(); i++){
                    if(i == 0){
                        TextView_Tab_04.setText(Title.get(i));
                    }else{
                        TextView_Tab_04.setText(TextView_Tab_04.getText()+","+Title.get(i));
                    }
                }

                if(Title.size() == 0){
                    TextView_Tab_04.setText("");
                }

                Var.ItemListParsingDTO_02.setPg("1");
                SearchItemListFragment_K.SearchItemListFragment_K_2.getItemList();
            }
        });

        LinearLayout Layout_BestSeller = (LinearLayout)rootView.findViewById(R.id.Layout_BestSeller);
        final ImageView CheckBox_BestSeller = (ImageView)rootView.findViewById(R.id.CheckBox_BestSeller);

        // Same toggle-and-relabel flow, using the Sgd flag and slot 2.
        Layout_BestSeller.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the exact string "true" counts as selected here too.
                if(Var.ItemListParsingDTO_02.getSgd().equals("true")){
                    CheckBox_BestSeller.setImageResource(R.mipmap.search_checkbox_off);
                    Var.ItemListParsingDTO_02.setSgd("false");

                    Tab04Title[2] = "";
                }else{
                    CheckBox_BestSeller.setImageResource(R.mipmap.search_checkbox_on);
                    Var.ItemListParsingDTO_02.setSgd("true");

                    Tab04Title[2] = "우수판매자";
                }

                ArrayList<String> Title = new ArrayList<>();
                for(int i=0; i<3; i++){
                    if(Tab04Title[i].length() > 0){
                        Title.add(Tab04Title[i]);
                    }
                }

                for(int i=0; i<Title.size(); i++){
                    if(i == 0){
                        TextView_Tab_04.setText(Title.get(i));
                    }else{
                        TextView_Tab_04.setText(TextView_Tab_04.getText()+","+Title.get(i));
                    }
                }

                if(Title.size() == 0){
                    TextView_Tab_04.setText("");
                }

                Var.ItemListParsingDTO_02.setPg("1");
                SearchItemListFragment_K.SearchItemListFragment_K_2.getItemList();
            }
        });
    }

    /**
     * Wires a three-way origin choice that works like radio buttons. Each tap sets the Org filter,
     * shows the matching radio image and label, and reloads.
     */
    public void Tab05Set(){

        final TextView TextView_Tab_05 = (TextView)rootView.findViewById(R.id.TextView_Tab_05);

        LinearLayout Layout_Org_All = (LinearLayout)rootView.findViewById(R.id.Layout_Org_All);
        final ImageView CheckBox_All = (ImageView)rootView.findViewById(R.id.CheckBox_All);

        LinearLayout Layout_Org_Kr = (LinearLayout)rootView.findViewById(R.id.Layout_Org_Kr);
        final ImageView CheckBox_Kr = (ImageView)rootView.findViewById(R.id.CheckBox_Kr);

        LinearLayout Layout_Org_Fr = (LinearLayout)rootView.findViewById(R.id.Layout_Org_Fr);
        final ImageView CheckBox_Fr = (ImageView)rootView.findViewById(R.id.CheckBox_Fr);

        Layout_Org_All.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty Org removes the origin filter so all origins are returned.
                Var.ItemListParsingDTO_02.setOrg("");
                Var.ItemListParsingDTO_02.setPg("1");

                // The tapped option is switched on and the other two off, so exactly one radio
                // shows as selected after any tap.
                CheckBox_All.setImageResource(R.mipmap.search_radio_on);
                CheckBox_Kr.setImageResource(R.mipmap.search_radio_off);
                CheckBox_Fr.setImageResource(R.mipmap.search_radio_off);

                TextView_Tab_05.setText("전체");

                SearchItemListFragment_K.SearchItemListFragment_K_2.getItemList();
            }
        });

        Layout_Org_Kr.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // "kr" selects the domestic origin filter.
                Var.ItemListParsingDTO_02.setOrg("kr");
                Var.ItemListParsingDTO_02.setPg("1");

                CheckBox_All.setImageResource(R.mipmap.search_radio_off);
                CheckBox_Kr.setImageResource(R.mipmap.search_radio_on);
                CheckBox_Fr.setImageResource(R.mipmap.search_radio_off);

                TextView_Tab_05.setText("국내산");

                SearchItemListFragment_K.SearchItemListFragment_K_2.getItemList();
            }
        });

        Layout_Org_Fr.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {


                // "fr" selects the foreign origin filter.
                Var.ItemListParsingDTO_02.setOrg("fr");
                Var.ItemListParsingDTO_02.setPg("1");

                CheckBox_All.setImageResource(R.mipmap.search_radio_off);
                CheckBox_Kr.setImageResource(R.mipmap.search_radio_off);
                CheckBox_Fr.setImageResource(R.mipmap.search_radio_on);

                TextView_Tab_05.setText("국외산");

                SearchItemListFragment_K.SearchItemListFragment_K_2.getItemList();
            }
        });

    }

    /**
     * Wires nine sort buttons. Each sets the section label, restyles every button so only the
     * tapped one is highlighted, writes its code to setSo, and reloads from page 1.
     */
    public void Tab06Set(){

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





        // The regular face is loaded once here and captured by all nine handlers for the buttons
        // that are not selected.
        final Typeface NumTypeface_R = Typeface.createFromAsset(getContext().getAssets(),"NanumSquareR.ttf");


        // The pattern shared by all nine handlers: the tapped button gets #54698D with the bold
        // face, and every other button gets #5e5e5e with the regular face.
        Btn_Sort_Se.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                TextView_Tab_06.setText("정확도순");

                Btn_Sort_Se.setTextColor(Color.parseColor("#54698D"));
                Btn_Sort_Se.setTypeface(NumTypeface_B);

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

                // "se" is also the default sort code restored by ReSet.
                Var.ItemListParsingDTO_02.setSo("se");
                Var.ItemListParsingDTO_02.setPg("1");

                SearchItemListFragment_K.SearchItemListFragment_K_2.getItemList();
            }
        });

        // Same restyle pattern; this handler highlights Btn_Sort_Rd and sends sort code "rd".
        Btn_Sort_Rd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                TextView_Tab_06.setText("도매꾹랭킹순");

                Btn_Sort_Se.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Se.setTypeface(NumTypeface_R);

                Btn_Sort_Rd.setTextColor(Color.parseColor("#54698D"));
                Btn_Sort_Rd.setTypeface(NumTypeface_B);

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

                Var.ItemListParsingDTO_02.setSo("rd");
                Var.ItemListParsingDTO_02.setPg("1");

                SearchItemListFragment_K.SearchItemListFragment_K_2.getItemList();

            }
        });

        // Highlights Btn_Sort_Sd and sends sort code "sd".
        Btn_Sort_Sd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                TextView_Tab_06.setText("신규판매자순");

                Btn_Sort_Se.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Se.setTypeface(NumTypeface_R);

                Btn_Sort_Rd.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Rd.setTypeface(NumTypeface_R);

                Btn_Sort_Sd.setTextColor(Color.parseColor("#54698D"));
                Btn_Sort_Sd.setTypeface(NumTypeface_B);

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

                Var.ItemListParsingDTO_02.setSo("sd");
                Var.ItemListParsingDTO_02.setPg("1");

                SearchItemListFragment_K.SearchItemListFragment_K_2.getItemList();

            }
        });

        // Highlights Btn_Sort_Da and sends sort code "da".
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
                Btn_Sort_Da.setTypeface(NumTypeface_B);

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

                Var.ItemListParsingDTO_02.setSo("da");
                Var.ItemListParsingDTO_02.setPg("1");

                SearchItemListFragment_K.SearchItemListFragment_K_2.getItemList();

            }
        });

        // Highlights Btn_Sort_Ha and sends sort code "ha".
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
                Btn_Sort_Ha.setTypeface(NumTypeface_B);

                Btn_Sort_aa.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_aa.setTypeface(NumTypeface_R);

                Btn_Sort_Ad.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Ad.setTypeface(NumTypeface_R);

                Btn_Sort_Qa.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Qa.setTypeface(NumTypeface_R);

                Btn_Sort_Qd.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Qd.setTypeface(NumTypeface_R);

                Var.ItemListParsingDTO_02.setSo("ha");
                Var.ItemListParsingDTO_02.setPg("1");

                SearchItemListFragment_K.SearchItemListFragment_K_2.getItemList();

            }
        });

        // Highlights Btn_Sort_aa and sends sort code "aa", the low-to-high price order its label
        // names.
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
                Btn_Sort_aa.setTypeface(NumTypeface_B);

                Btn_Sort_Ad.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Ad.setTypeface(NumTypeface_R);

                Btn_Sort_Qa.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Qa.setTypeface(NumTypeface_R);

                Btn_Sort_Qd.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Qd.setTypeface(NumTypeface_R);

                Var.ItemListParsingDTO_02.setSo("aa");
                Var.ItemListParsingDTO_02.setPg("1");

                SearchItemListFragment_K.SearchItemListFragment_K_2.getItemList();

            }
        });

        // Highlights Btn_Sort_Ad and sends sort code "ad", the high-to-low price order.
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
                Btn_Sort_Ad.setTypeface(NumTypeface_B);

                Btn_Sort_Qa.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Qa.setTypeface(NumTypeface_R);

                Btn_Sort_Qd.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Qd.setTypeface(NumTypeface_R);

                Var.ItemListParsingDTO_02.setSo("ad");
                Var.ItemListParsingDTO_02.setPg("1");

                SearchItemListFragment_K.SearchItemListFragment_K_2.getItemList();

            }
        });

        // Highlights Btn_Sort_Qa and sends sort code "qa", the smaller sales unit first.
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
                Btn_Sort_Qa.setTypeface(NumTypeface_B);

                Btn_Sort_Qd.setTextColor(Color.parseColor("#5e5e5e"));
                Btn_Sort_Qd.setTypeface(NumTypeface_R);

                Var.ItemListParsingDTO_02.setSo("qa");
                Var.ItemListParsingDTO_02.setPg("1");

                SearchItemListFragment_K.SearchItemListFragment_K_2.getItemList();

            }
        });

        // Highlights Btn_Sort_Qd and sends sort code "qd", the larger sales unit first.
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
                Btn_Sort_Qd.setTypeface(NumTypeface_B);

                Var.ItemListParsingDTO_02.setSo("qd");
                Var.ItemListParsingDTO_02.setPg("1");

                SearchItemListFragment_K.SearchItemListFragment_K_2.getItemList();



            }
        });


    }

    /**
     * Shared handler for the seven header rows. Each case flips its panel between VISIBLE and GONE
     * and sets the arrow to match, so repeated taps alternate open and closed. Ids not listed fall
     * through the switch with no effect.
     */
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.Layout_Tab_00 :
                if(Layout_Tab_00_Open.getVisibility() == View.VISIBLE) {
                    Layout_Tab_00_Open.setVisibility(View.GONE);
                    ImageView_Arrow_00.setImageResource(R.mipmap.search_arrow_down);
                }else{
                    Layout_Tab_00_Open.setVisibility(View.VISIBLE);
                    ImageView_Arrow_00.setImageResource(R.mipmap.search_arrow_up);
                }
                break;
            // The category header toggles the list view itself and the underline of the next
            // section together, so the underline only shows while the category list is open.
            case R.id.Layout_Tab_01 :
                if(ListView_Category.getVisibility() == View.VISIBLE) {
                    ListView_Category.setVisibility(View.GONE);
                    ImageView_Arrow_01.setImageResource(R.mipmap.search_arrow_down);

                    Layout_Tab_02_UnderLine.setVisibility(View.GONE);
                }else{
                    ListView_Category.setVisibility(View.VISIBLE);
                    ImageView_Arrow_01.setImageResource(R.mipmap.search_arrow_up);
                    Layout_Tab_02_UnderLine.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.Layout_Tab_02 :
                if(Layout_Tab_02_Open.getVisibility() == View.VISIBLE) {
                    Layout_Tab_02_Open.setVisibility(View.GONE);
                    ImageView_Arrow_02.setImageResource(R.mipmap.search_arrow_down);
                }else{
                    Layout_Tab_02_Open.setVisibility(View.VISIBLE);
                    ImageView_Arrow_02.setImageResource(R.mipmap.search_arrow_up);
                }
                break;
            case R.id.Layout_Tab_03 :
                if(Layout_Tab_03_Open.getVisibility() == View.VISIBLE) {
                    Layout_Tab_03_Open.setVisibility(View.GONE);
                    ImageView_Arrow_03.setImageResource(R.mipmap.search_arrow_down);
                }else{
                    Layout_Tab_03_Open.setVisibility(View.VISIBLE);
                    ImageView_Arrow_03.setImageResource(R.mipmap.search_arrow_up);
                }
                break;
            case R.id.Layout_Tab_04 :
                if(Layout_Tab_04_Open.getVisibility() == View.VISIBLE) {
                    Layout_Tab_04_Open.setVisibility(View.GONE);
                    ImageView_Arrow_04.setImageResource(R.mipmap.search_arrow_down);
                }else{
                    Layout_Tab_04_Open.setVisibility(View.VISIBLE);
                    ImageView_Arrow_04.setImageResource(R.mipmap.search_arrow_up);
                }
                break;
            case R.id.Layout_Tab_05 :
                if(Layout_Tab_05_Open.getVisibility() == View.VISIBLE) {
                    Layout_Tab_05_Open.setVisibility(View.GONE);
                    ImageView_Arrow_05.setImageResource(R.mipmap.search_arrow_down);
                }else{
                    Layout_Tab_05_Open.setVisibility(View.VISIBLE);
                    ImageView_Arrow_05.setImageResource(R.mipmap.search_arrow_up);
                }
                break;
            case R.id.Layout_Tab_06 :
                if(Layout_Tab_06_Open.getVisibility() == View.VISIBLE) {
                    Layout_Tab_06_Open.setVisibility(View.GONE);
                    ImageView_Arrow_06.setImageResource(R.mipmap.search_arrow_down);
                }else{
                    Layout_Tab_06_Open.setVisibility(View.VISIBLE);
                    ImageView_Arrow_06.setImageResource(R.mipmap.search_arrow_up);
                }
                break;
        }
    }

    /**
     * Puts every filter on the shared request objects back to its empty default, restores sort
     * "se" and page "1", clears the keyword list, and reloads. It only resets request state;
     * on-screen controls are reset by the refresh handler swapping in a new drawer.
     */
    public void ReSet(){

        Var.ItemListParsingDTO_02.setPg("1");
        Var.ItemListParsingDTO_02.setCa("");

        Var.CateListParsingDTO.setCa("");

        Var.ItemListParsingDTO_02.setMnp("");
        Var.ItemListParsingDTO_02.setMxp("");

        Var.ItemListParsingDTO_02.setMnq("");
        Var.ItemListParsingDTO_02.setMxq("");

        // The three option flags become "" rather than "false". The Tab04 handlers treat anything
        // but "true" as off, so this still reads as unchecked.
        Var.ItemListParsingDTO_02.setLwp("");
        Var.ItemListParsingDTO_02.setFdl("");
        Var.ItemListParsingDTO_02.setSgd("");
        Var.ItemListParsingDTO_02.setOrg("");

        // Only the item request's keyword list is cleared here; the chip views belong to the
        // drawer that refresh discards.
        Var.ItemListParsingDTO_02.getSwi().clear();

        // The sort returns to "se", matching the code the first sort button sends.
        Var.ItemListParsingDTO_02.setSo("se");

        SearchItemListFragment_K.SearchItemListFragment_K_2.getItemList();

    }

    /**
     * Formats a whole-number string with thousands separators. "" returns "", text that does not
     * parse as a long comes back unchanged, and "1234567" becomes "1,234,567".
     */
    public String getCommaNumeric(String data) {
        if (data.equals("")) {
            return "";
        } else {
            long value = 0l;
            try {
                // Parsing as long rather than int lets values beyond the int range still be
                // formatted.
                value = Long.parseLong(data);
            } catch (Exception e) {
                return data;
            }
            // The "###,###" pattern groups digits by three. "0" formats as "0", which the range
            // handlers then blank out.
            return new DecimalFormat("###,###").format(value);
        }
    }

    /**
     * 그룹 펼침 상태에 맞춰 ExpandableListView 높이를 다시 계산
     */
    private void setExpandableListViewHeight(ExpandableListView listView, int group) {
        // With no adapter there are no rows to measure, so the list keeps its current height.
        ExpandableListAdapter listAdapter = listView.getExpandableListAdapter();
        if(listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        // The UNSPECIFIED mode leaves the size free, so a 0 width before the first layout pass
        // still yields each row's natural height.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        View listItem = null;

        // Each group header is measured once. Its view is passed back as the convert view for the
        // next group, so the adapter may reuse it.
        for (int i = 0; i < listAdapter.getGroupCount(); i++) {
            listItem = listAdapter.getGroupView(i, false, listItem, listView);

            // Layout params are set only on the view returned for group 0, giving that row
            // explicit params with wrap-content height before it is measured.
            if (i == 0) {
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                listItem.setLayoutParams(params);
            }

            // A height spec of 0 is UNSPECIFIED mode, so each header reports its full content
            // height.
            listItem.measure(desiredWidth, 0);
            totalHeight += listItem.getMeasuredHeight();

            // Children are added only for the requested group, and only while it is still
            // collapsed, meaning an opening tap. Group -1 never matches, and a closing tap adds
            // nothing.
            if (!(listView.isGroupExpanded(i)) && i == group) {
                View listItem_child = null;
                for (int j = 0; j < listAdapter.getChildrenCount(i); j++) {
                    listItem_child = listAdapter.getChildView(i, j, false, listItem_child, listView);
                    // Each child view gets fresh params before measuring, and the child loop
                    // reuses its own convert view in the same way as the header loop.
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(desiredWidth, 0);
                    listItem_child.setLayoutParams(params);

                    int spec = 0;
                    // A spec of 0 in both dimensions measures the child unconstrained, so its
                    // natural height is added.
                    listItem_child.measure(spec, spec);
                    totalHeight += listItem_child.getMeasuredHeight();
                }
            }

        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each pair of groups. Example: 5 headers of 48px with a 1px
        // divider give 240 + 4 = 244. Opening a group with 3 children of 40px makes it 364.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getGroupCount() - 1));

        System.out.println("onGroupClick3 - "+params.height );
        listView.setLayoutParams(params);
        // The new params are applied and a layout is requested so the list grows or shrinks to the
        // computed height on the next pass.
        listView.requestLayout();
    }
}
