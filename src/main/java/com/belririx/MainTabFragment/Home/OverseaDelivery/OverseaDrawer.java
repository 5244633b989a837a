/*
 * Builds the slide-out filter panel for the overseas item list and turns each control into a field
 * change on one shared ItemListParsing request. Every control that reloads sets its own fields,
 * resets the page to "1" and calls getItemList on the fragment reached through
 * OverseaFragment.OverseaFragment_2. The request object is held in a static field, so all drawer
 * instances read and write the same one. The panel has seven header rows, each opening and closing
 * its own body, and a category ExpandableListView whose height is computed by hand. The refresh
 * button clears the filters and builds a whole new drawer instead of resetting each widget.
 */
package com.belririx.MainTabFragment.Home.OverseaDelivery;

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
 * Acts both as the drawer view and as the shared click listener for the seven section headers. The
 * other controls get anonymous listeners that capture local view references and write into
 * ItemListParsingDTO_02.
 */
public class OverseaDrawer extends LinearLayout implements View.OnClickListener{
    private View rootView;
    private Context mContext;
    /**
     * Bold asset typeface, loaded in initUI and applied to whichever category row was last tapped.
     */
    Typeface NumTypeface_B;
    ExpandableListView ListView_Category;
    LinearLayout Layout_Tab_00_Open;
    RelativeLayout Layout_Tab_02_Open, Layout_Tab_03_Open;
    /**
     * Arrow icons, one per section header; onClick switches each between the up and down image to
     * match whether its body is showing.
     */
    ImageView ImageView_Arrow_00, ImageView_Arrow_01, ImageView_Arrow_02, ImageView_Arrow_03, ImageView_Arrow_04, ImageView_Arrow_05, ImageView_Arrow_06;
    LinearLayout Layout_Tab_04_Open, Layout_Tab_05_Open, Layout_Tab_06_Open;
    /**
     * Holds one chip view per search word, in the same order as the request's word list. It is
     * assigned in Tab01Set and cleared by the category child click, so Tab01Set has to run before
     * any category can be tapped; initUI calls it in that order.
     */
    CateFlowLayout Layout_FlowLayout;
    /**
     * Static, so constructing any drawer replaces the request object that every existing drawer's
     * handlers will use from then on.
     */
    public static ItemListParsing ItemListParsingDTO_02;
    /**
     * Category groups and children, handed to the list adapter and passed on unchanged when
     * refresh builds a replacement drawer.
     */
    public ArrayList<getCatNavigation.CategoryBelow> CateListSort_Group = new ArrayList<>();
    public ArrayList<getCatNavigation.CategoryBelow> CateListSort_child = new ArrayList<>();
    View Layout_Tab_02_UnderLine;

    /**
     * Stores the lists and the request before initUI runs, because initUI builds the adapter from
     * the lists and wires handlers that read the request. The layout is inflated with no parent
     * and only then added to this LinearLayout, so it takes this view's default child layout
     * params.
     */
    public OverseaDrawer(Context context, ArrayList<getCatNavigation.CategoryBelow> CateListSort_Group, ArrayList<getCatNavigation.CategoryBelow> CateListSort_child, ItemListParsing itemListParsingDTO) {
        super(context);

        this.mContext = context;
        this.rootView = View.inflate(mContext, R.layout.searchitemlistdrawer, null);
        this.CateListSort_Group = CateListSort_Group;
        this.CateListSort_child = CateListSort_child;
        // Written through this but lands in the static field.
        this.ItemListParsingDTO_02 = itemListParsingDTO;
        initUI();

        addView(rootView);
    }



    /**
     * Looks up every widget in rootView and attaches its handler. The setup order matters: the
     * category handlers use Layout_FlowLayout, and that field is assigned later in this method by
     * Tab01Set.
     */
    private void initUI() {
        // Loaded once and captured by the category handlers, which apply it to the tapped row.
        NumTypeface_B = Typeface.createFromAsset(getContext().getAssets(),"NanumSquareB.ttf");

        // XML
        ImageView Btn_Refresh = (ImageView)rootView.findViewById(R.id.Btn_Refresh);
        // Resets the request to its unfiltered state with page 1 and sort code rd. The same values
        // are what a new drawer's widgets show by default, since Tab06Set marks Rd as selected.
        Btn_Refresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // Empties the word list in place, which is the same list that the chip handlers in
                // Tab01Set search through.
                ItemListParsingDTO_02.getSwi().clear();
                ItemListParsingDTO_02.setSo("rd");

                // Builds a fresh drawer over the same category lists and the just-reset request,
                // so its labels, checkboxes and chips start empty. It is stored on the fragment,
                // and the fragment then reloads the list.
                OverseaFragment.OverseaFragment_2.OverseaDrawer = new OverseaDrawer(getContext(), CateListSort_Group, CateListSort_child, ItemListParsingDTO_02);
                OverseaFragment.OverseaFragment_2.getItemList();
            }
        });

        //XML
        ImageView Btn_Close = (ImageView)rootView.findViewById(R.id.Btn_Close);
        Btn_Close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing is delegated to the main fragment through its static reference; this
                // view does not hide itself.
                MainFragment.MainFragment_2.DrawerClose();
            }
        });


        //XML
        final TextView TextView_Tab_01 = (TextView)rootView.findViewById(R.id.TextView_Tab_01);
        // Category list for the category section; onClick shows or hides this view directly
        // instead of a wrapping body layout.
        ListView_Category = (ExpandableListView)rootView.findViewById(R.id.ListView_Category);
        // Final so that the click listeners below can call it to look up the tapped child and to
        // run ChildTextViewSelect.
        final SearchCateAdapter_K SearchCateAdapter = new SearchCateAdapter_K(getContext(), CateListSort_Group, CateListSort_child);
        ListView_Category.setAdapter(SearchCateAdapter);
        // Runs once after the adapter is attached, and again at the start of each group or child
        // click, before the tapped row is styled.
        SearchCateAdapter.ChildTextViewSelect();
        // Passing -1 matches no group index, so the first height counts only the group rows and
        // none of the children.
        setExpandableListViewHeight(ListView_Category, -1);
        ListView_Category.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The adapter's reset runs first, so that the highlight below lands on the tapped
                // row after it.
                SearchCateAdapter.ChildTextViewSelect();
                TextView TextView_Cate_Child = (TextView)v.findViewById(R.id.TextView_Cate_Child);
                // The tapped child gets the highlight colour #16325C and the bold typeface.
                TextView_Cate_Child.setTextColor(Color.parseColor("#16325C"));
                TextView_Cate_Child.setTypeface(NumTypeface_B);

                getCatNavigation.CategoryBelow GetCate = SearchCateAdapter.GetcateId_child(groupPosition, childPosition);
                ItemListParsingDTO_02.setPg("1");
                // The category id becomes the ca filter. The search words and their chips are
                // cleared together, which keeps the list index and the chip index in step for the
                // chip handlers.
                ItemListParsingDTO_02.setCa(GetCate.getId());
                ItemListParsingDTO_02.getSwi().clear();
                Layout_FlowLayout.removeAllViews();
                // The category section header shows the chosen child's title.
                TextView_Tab_01.setText(GetCate.getTitle());
                OverseaFragment.OverseaFragment_2.getItemList();
                // Returning false leaves the click unconsumed, so ExpandableListView still runs
                // its default child-click handling.
                return false;
            }
        });
        ListView_Category.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Runs the adapter's reset on every group tap, whether the group is opening or
                // closing.
                SearchCateAdapter.ChildTextViewSelect();
                TextView TextView_Cate_Group = (TextView)v.findViewById(R.id.TextView_Cate_Group);
                // The listener runs before the list toggles the group, so a group that is not yet
                // expanded is the one about to open, and only that case gets the highlight.
                if(!parent.isGroupExpanded(groupPosition)){
                    TextView_Cate_Group.setTextColor(Color.parseColor("#16325C"));
                    TextView_Cate_Group.setTypeface(NumTypeface_B);
                }
                // Recomputes the height before the toggle happens. That timing is why
                // setExpandableListViewHeight adds children only for a group that is still
                // collapsed: tapping an open group to close it leaves a height made of group rows
                // alone.
                setExpandableListViewHeight(parent, groupPosition);
                // False lets ExpandableListView go on to expand or collapse the group after this.
                return false;
            }
        });


        // keep only one group expanded at a time
        ListView_Category.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Last expanded group, kept inside the listener object and starting at -1 before
            // anything has been expanded.
            int previousGroup = -1;
            @Override
            public void onGroupExpand(int groupPosition) {
                // Collapses the group that was open before, so at most one group's children are
                // showing. That matches the height from setExpandableListViewHeight, which counts
                // only the children of the newly opened group.
                if(groupPosition != previousGroup)
                    ListView_Category.collapseGroup(previousGroup);
                previousGroup = groupPosition;
            }
        });



        //XML
        RelativeLayout Layout_Tab_00 = (RelativeLayout)rootView.findViewById(R.id.Layout_Tab_00);
        RelativeLayout Layout_Tab_01 = (RelativeLayout)rootView.findViewById(R.id.Layout_Tab_01);
        RelativeLayout Layout_Tab_02 = (RelativeLayout)rootView.findViewById(R.id.Layout_Tab_02);
        RelativeLayout Layout_Tab_03 = (RelativeLayout)rootView.findViewById(R.id.Layout_Tab_03);
        RelativeLayout Layout_Tab_04 = (RelativeLayout)rootView.findViewById(R.id.Layout_Tab_04);
        RelativeLayout Layout_Tab_05 = (RelativeLayout)rootView.findViewById(R.id.Layout_Tab_05);
        RelativeLayout Layout_Tab_06 = (RelativeLayout)rootView.findViewById(R.id.Layout_Tab_06);

        // All seven headers share this class's onClick, which tells them apart by view id.
        Layout_Tab_00.setOnClickListener(this);
        Layout_Tab_01.setOnClickListener(this);
        Layout_Tab_02.setOnClickListener(this);
        Layout_Tab_03.setOnClickListener(this);
        Layout_Tab_04.setOnClickListener(this);
        Layout_Tab_05.setOnClickListener(this);
        Layout_Tab_06.setOnClickListener(this);

        // Section bodies that onClick shows and hides.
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

        // Each TabNNSet looks up its own widgets and attaches its handlers. Tab01Set also assigns
        // the Layout_FlowLayout field used by the category handlers.
        Tab01Set();
        Tab02Set();
        Tab03Set();
        Tab04Set();
        Tab05Set();
        Tab06Set();
    }





    /**
     * Adds free-text search words. Each confirmed word becomes a chip in the flow layout and is
     * handed to the request through setSwi, and tapping a chip removes its word and reloads the
     * list.
     */
    public void Tab01Set(){
        Layout_FlowLayout = (CateFlowLayout)rootView.findViewById(R.id.Layout_FlowLayout);
        final EditText EditText_Search = (EditText)rootView.findViewById(R.id.EditText_Search);
        TextView Btn_Dsearch = (TextView) rootView.findViewById(R.id.Btn_Search_Dsearch);
        Btn_Dsearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field does nothing: no chip is added and the list is not reloaded.
                int textLength = EditText_Search.getText().length();
                    if (textLength!=0) {
                        // Sends the done action to the field, which lets the text view's default
                        // done handling close the keyboard.
                        EditText_Search.onEditorAction(EditorInfo.IME_ACTION_DONE);

                        // Each word gets its own inflated chip view, whose label is copied from
                        // the field before the field is cleared below.
                        View dsearch = View.inflate(mContext, R.layout.dsearch, null);
                        LinearLayout Layout_Dsearch = (LinearLayout)dsearch.findViewById(R.id.Layout_Dsearch);
                        final TextView TextView_Dsearch = (TextView)dsearch.findViewById(R.id.TextView_Dsearch);
                        TextView_Dsearch.setText(EditText_Search.getText().toString());
                        // The chip is appended at the end of the flow layout, and the word is
                        // passed to setSwi right after, so a chip's position is meant to match its
                        // word's place in getSwi().
                        Layout_FlowLayout.addView(dsearch);
                        ItemListParsingDTO_02.setPg("1");
                        ItemListParsingDTO_02.setSwi(EditText_Search.getText().toString());
                        OverseaFragment.OverseaFragment_2.getItemList();
                        // The field is cleared only after its text has been copied into the chip
                        // and the request.
                        EditText_Search.setText("");

                        // The handler captures this chip's own label view, so it matches on the
                        // text the chip showed when it was created.
                        dsearch.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String swi2 = "";
                                // Looks for the entry equal to this chip's text and removes it
                                // from both the word list and the flow layout at the same index.
                                // This relies on the chips and the words being added and cleared
                                // together, as this method and the category click do.
                                for(int i=0;i<ItemListParsingDTO_02.getSwi().size();i++){
                                    if(ItemListParsingDTO_02.getSwi().get(i).equals(TextView_Dsearch.getText().toString())){
                                        ItemListParsingDTO_02.getSwi().remove(i);
                                        Layout_FlowLayout.removeViewAt(i);
                                    }else{
                                        if(i==0){
                                            swi2 = ItemListParsingDTO_02.getSwi().get(i);
                                        }else{
                                            swi2 = swi2+","+ItemListParsingDTO_02.getSwi().get(i);
                                        }
                                    }
                                }
                                // After removal the list reloads from page 1 with the remaining
                                // words.
                                ItemListParsingDTO_02.setPg("1");
                                OverseaFragment.OverseaFragment_2.getItemList();
                            }
                        });

                    }
            }
        });
    }



    /**
     * Price range filter with two number boxes. A value of 0, or an empty box, means that bound is
     * not set; if neither bound is set, pressing search changes nothing and does not reload.
     */
    public void Tab02Set(){
        //XML
        final EditText EditText_Price_01 = (EditText)rootView.findViewById(R.id.EditText_Price_01);
        final EditText EditText_Price_02 = (EditText)rootView.findViewById(R.id.EditText_Price_02);
        TextView Btn_Search_Price = (TextView)rootView.findViewById(R.id.Btn_Search_Price);
        final TextView TextView_Tab_02 = (TextView)rootView.findViewById(R.id.TextView_Tab_02);
        Btn_Search_Price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 stands for "not entered", so typing 0 itself counts the same as leaving the
                // box empty.
                int mnp=0, mxp=0;

                // Only a non-empty box is parsed, so an empty box keeps the default 0.
                if(EditText_Price_01.length()>0){
                    mnp = Integer.parseInt(EditText_Price_01.getText().toString());
                }
                if(EditText_Price_02.length()>0){
                    mxp = Integer.parseInt(EditText_Price_02.getText().toString());
                }

                // Reversed bounds are swapped in both the boxes and the variables. For example,
                // min 5000 and max 3000 become 3000 and 5000, and the request gets mnp "3000" and
                // mxp "5000". The swap only happens when both bounds are non-zero.
                if(mnp!=0 && mxp!=0 && (mnp > mxp)){
                    EditText_Price_01.setText(Integer.toString(mxp));
                    EditText_Price_02.setText(Integer.toString(mnp));
                    int i = mxp;
                    mxp = mnp;
                    mnp = i;
                }
                // When at least one bound is given, both are written, and an empty box clears
                // that bound.
                if(mnp!=0 || mxp!=0)
                    ItemListParsingDTO_02.setMnp(mnp!=0 ? Integer.toString(mnp) : "");
                if(mnp!=0 || mxp!=0)
                    ItemListParsingDTO_02.setMxp(mxp!=0 ? Integer.toString(mxp) : "");
                if(mnp!=0 || mxp!=0){
                    String PriceText02 ="";
                    // getCommaNumeric renders 0 as "0", and that is turned into an empty side of
                    // the label.
                    String mxp_Sort = getCommaNumeric(Integer.toString(mxp));
                    if(mxp_Sort.equals("0")){
                        PriceText02 = "";
                    }else{
                        PriceText02 = mxp_Sort;
                    }
                    String PriceText01 = ""; String mnp_Sort = getCommaNumeric(Integer.toString(mnp));
                    if(mnp_Sort.equals("0")){
                        PriceText01 = "";
                    }else{
                        PriceText01 = mnp_Sort;
                    }
                    // Example: only a minimum of 1000 gives the label "1,000~"; bounds of 3000 and
                    // 5000 give "3,000~5,000".
                    TextView_Tab_02.setText(PriceText01+"~"+PriceText02);
                    ItemListParsingDTO_02.setPg("1");
                    OverseaFragment.OverseaFragment_2.getItemList();
                    // Sends the done action to the first box so the default handling closes the
                    // keyboard after the search.
                    EditText_Price_01.onEditorAction(EditorInfo.IME_ACTION_DONE);
                }
            }
        });
    }


    public void Tab03Set(){
        //XML
        final EditText EditText_Qty_01 = (EditText)rootView.findViewById(R.id.EditText_Qty_01);
        final EditText EditText_Qty_02 = (EditText)rootView.findViewById(R.id.EditText_Qty_02);
        TextView Btn_Search_Qty = (TextView)rootView.findViewById(R.id.Btn_Search_Qty);
        final TextView TextView_Tab_03 = (TextView)rootView.findViewById(R.id.TextView_Tab_03);
        Btn_Search_Qty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rules as the price tab: 0 means not given, reversed bounds are swapped in
                // the boxes, and when a bound is given both are written, an empty box clearing its
                // bound.
                int mnq=0, mxq=0;
                if(EditText_Qty_01.length()>0){
                    mnq = Integer.parseInt(EditText_Qty_01.getText().toString());
                }
                if(EditText_Qty_02.length()>0){
                    mxq = Integer.parseInt(EditText_Qty_02.getText().toString());
                }
                if(mnq!=0 && mxq!=0 && (mnq > mxq)){
                    EditText_Qty_01.setText(Integer.toString(mxq));
                    EditText_Qty_02.setText(Integer.toString(mnq));

                    int i=0;
                    i=mxq;
                    mxq=mnq; mnq=i;
                }
                if(mnq!=0 || mxq!=0)
                    ItemListParsingDTO_02.setMnq(mnq!=0 ? Integer.toString(mnq) : "");
                if(mnq!=0 || mxq!=0)
                    ItemListParsingDTO_02.setMxq(mxq!=0 ? Integer.toString(mxq) : "");
                if(mnq!=0 || mxq!=0){
                    String QtyText02 = ""; String mxq_Sort = getCommaNumeric(Integer.toString(mxq));
                    if(mxq_Sort.equals("0")){
                        QtyText02 = "";
                    }else{
                        QtyText02 = mxq_Sort;
                    }
                    String QtyText01 = ""; String mnq_Sort = getCommaNumeric(Integer.toString(mnq));
                    if(mnq_Sort.equals("0")){
                        QtyText01 = "";
                    }else{
                        QtyText01 = mnq_Sort;
                    }
                    // Example: a minimum of 10 with an empty maximum gives mnq "10", mxq "" and
                    // the label "10~".
                    TextView_Tab_03.setText(QtyText01+"~"+QtyText02);
                    ItemListParsingDTO_02.setPg("1");
                    OverseaFragment.OverseaFragment_2.getItemList();
                    // Closes the keyboard the same way as the price tab, through the first
                    // quantity box.
                    EditText_Qty_01.onEditorAction(EditorInfo.IME_ACTION_DONE);
                }
            }
        });
    }



    /**
     * Three on/off flags (lwp, fdl, sgd), each a checkbox row. The header label lists the labels
     * of the flags that are on, joined with commas in the fixed order lwp, fdl, sgd, whichever
     * flag was toggled last.
     */
    public void Tab04Set(){
        // Slots 0, 1 and 2 hold the label for lwp, fdl and sgd, or "" when that flag is off. The
        // array is shared by the three handlers below, so each one can rebuild the whole header
        // label.
        final String[] Tab04Title = {"", "", ""};
        final TextView TextView_Tab_04 = (TextView)rootView.findViewById(R.id.TextView_Tab_04);
        //XML
        LinearLayout Layout_LowPrice = (LinearLayout)rootView.findViewById(R.id.Layout_LowPrice);
        final ImageView CheckBox_LowPrice = (ImageView)rootView.findViewById(R.id.CheckBox_LowPrice);
        Layout_LowPrice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact string "true" counts as on. Any other value, including the ""
                // left by refresh, is treated as off, so the next tap turns the flag on.
                if(ItemListParsingDTO_02.getLwp().equals("true")){
                    CheckBox_LowPrice.setImageResource(R.mipmap.search_checkbox_off);
                    ItemListParsingDTO_02.setLwp("false");
                    Tab04Title[0]="";
                }else{
                    CheckBox_LowPrice.setImageResource(R.mipmap.search_checkbox_on);
                    ItemListParsingDTO_02.setLwp("true");
                    Tab04Title[0]="최저가상품";
                }

                // Collects the non-empty slots in index order. For example, with lwp and sgd on,
                // the label becomes slot 0 + "," + slot 2.
                ArrayList<String> arrayList = new ArrayList<>();
                for(int i=0;i<3;i++){
                    if(Tab04Title[i].length()>0){
                        arrayList.add(Tab04Title[i]);
                    }
                }
                for(int i=0;i<arrayList.size();i++){
                    if(i==0){
                        TextView_Tab_04.setText(arrayList.get(i));
                    }else{
                        TextView_Tab_04.setText(TextView_Tab_04.getText()+","+arrayList.get(i));
                    }
                }
                // With all three flags off, the loop above writes nothing, so the label has to be
                // cleared here.
                if(arrayList.size()==0){
                    TextView_Tab_04.setText("");
                }
                // Each toggle reloads from page 1 straight away; there is no separate apply
                // button.
                ItemListParsingDTO_02.setPg("1");
                OverseaFragment.OverseaFragment_2.getItemList();
            }
        });

        //XML
        LinearLayout Layout_FestDeil = (LinearLayout)rootView.findViewById(R.id.Layout_FestDeil);
        final ImageView CheckBox_FestDeil = (ImageView)rootView.findViewById(R.id.CheckBox_FestDeil);
        Layout_FestDeil.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle rule as lwp: only "true" counts as on. This handler writes slot 1.
                if(ItemListParsingDTO_02.getFdl().equals("true")){
                    CheckBox_FestDeil.setImageResource(R.mipmap.search_checkbox_off);
                    ItemListParsingDTO_02.setFdl("false");
                    Tab04Title[1]="";
                }else{
                    CheckBox_FestDeil.setImageResource(R.mipmap.search_checkbox_on);
                    ItemListParsingDTO_02.setFdl("true");
                    Tab04Title[1]="빠른배송";
                }

                ArrayList<String> arrayList = new ArrayList<>();
                for(int i=0;i<3;i++){
                    if(Tab04Title[i].length()>0){
                        arrayList.add(Tab04Title[i]);
                    }
                }
                for(int i=0;i<arrayList.size();i++){
                    if(i==0){
                        TextView_Tab_04.setText(arrayList.get(i));
                    }else{
                        TextView_Tab_04.setText(TextView_Tab_04.getText()+","+arrayList.get(i));
                    }
                }
                if(arrayList.size()==0){
                    TextView_Tab_04.setText("");
                }
                ItemListParsingDTO_02.setPg("1");
                OverseaFragment.OverseaFragment_2.getItemList();
            }
        });

        //XML
        LinearLayout Layout_BestSeller = (LinearLayout)rootView.findViewById(R.id.Layout_BestSeller);
        final ImageView CheckBox_BestSeller = (ImageView)rootView.findViewById(R.id.CheckBox_BestSeller);
        Layout_BestSeller.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle rule as lwp, writing slot 2.
                if(ItemListParsingDTO_02.getSgd().equals("true")){
                    CheckBox_BestSeller.setImageResource(R.mipmap.search_checkbox_off);
                    ItemListParsingDTO_02.setSgd("false");
                    Tab04Title[2]="";
                }else{
                    CheckBox_BestSeller.setImageResource(R.mipmap.search_checkbox_on);
                    ItemListParsingDTO_02.setSgd("true");
                    Tab04Title[2]="우수판매자";
                }

                ArrayList<String> arrayList = new ArrayList<>();
                for(int i=0;i<3;i++){
                    if(Tab04Title[i].length()>0){
                        arrayList.add(Tab04Title[i]);
                    }
                }
                for(int i=0;i<arrayList.size();i++){
                    if(i==0){
                        TextView_Tab_04.setText(arrayList.get(i));
                    }else{
                        TextView_Tab_04.setText(TextView_Tab_04.getText()+","+arrayList.get(i));
                    }
                }
                if(arrayList.size()==0){
                    TextView_Tab_04.setText("");
                }
                ItemListParsingDTO_02.setPg("1");
                OverseaFragment.OverseaFragment_2.getItemList();
            }
        });
    }




    /**
     * Origin filter that works like a radio group. Each of the three rows sets org to "", "kr" or
     * "fr", turns its own radio image on and the other two off, sets the header label and reloads.
     */
    public void Tab05Set(){
        //XML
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
                // An empty org means no origin filter, the same value refresh writes.
                ItemListParsingDTO_02.setOrg("");
                CheckBox_All.setImageResource(R.mipmap.search_radio_on);
                CheckBox_Kr.setImageResource(R.mipmap.search_radio_off);
                CheckBox_Fr.setImageResource(R.mipmap.search_radio_off);
                TextView_Tab_05.setText("전체");
                ItemListParsingDTO_02.setPg("1");
                OverseaFragment.OverseaFragment_2.getItemList();
            }
        });
        Layout_Org_Kr.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting kr switches the other two radio images off in the same step, so only
                // one image shows as on.
                ItemListParsingDTO_02.setOrg("kr");
                CheckBox_All.setImageResource(R.mipmap.search_radio_off);
                CheckBox_Kr.setImageResource(R.mipmap.search_radio_on);
                CheckBox_Fr.setImageResource(R.mipmap.search_radio_off);
                TextView_Tab_05.setText("국내산");
                ItemListParsingDTO_02.setPg("1");
                OverseaFragment.OverseaFragment_2.getItemList();
            }
        });
        Layout_Org_Fr.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting fr follows the same pattern, with the fr radio image on.
                ItemListParsingDTO_02.setOrg("fr");
                CheckBox_All.setImageResource(R.mipmap.search_radio_off);
                CheckBox_Kr.setImageResource(R.mipmap.search_radio_off);
                CheckBox_Fr.setImageResource(R.mipmap.search_radio_on);
                TextView_Tab_05.setText("국외산");
                ItemListParsingDTO_02.setPg("1");
                OverseaFragment.OverseaFragment_2.getItemList();
            }
        });
    }







    /**
     * Sort order selector with nine buttons, each sending one so code. The selected button is
     * drawn in #54698D with the default bold typeface, and the rest in #5e5e5e with the Montserrat
     * regular asset typeface.
     */
    public void Tab06Set(){
        //XML
        final TextView TextView_Tab_06 = (TextView)rootView.findViewById(R.id.TextView_Tab_06);
        //XML
        final TextView Btn_Sort_Se = (TextView)rootView.findViewById(R.id.Btn_Sort_Se);
        final TextView Btn_Sort_Rd = (TextView)rootView.findViewById(R.id.Btn_Sort_Rd);
        final TextView Btn_Sort_Sd = (TextView)rootView.findViewById(R.id.Btn_Sort_Sd);
        final TextView Btn_Sort_Da = (TextView)rootView.findViewById(R.id.Btn_Sort_Da);
        final TextView Btn_Sort_Ha = (TextView)rootView.findViewById(R.id.Btn_Sort_Ha);
        final TextView Btn_Sort_aa = (TextView)rootView.findViewById(R.id.Btn_Sort_aa);
        final TextView Btn_Sort_Ad = (TextView)rootView.findViewById(R.id.Btn_Sort_Ad);
        final TextView Btn_Sort_Qa = (TextView)rootView.findViewById(R.id.Btn_Sort_Qa);
        final TextView Btn_Sort_Qd = (TextView)rootView.findViewById(R.id.Btn_Sort_Qd);
        // Regular typeface shared by the nine handlers for the buttons that are not selected.
        final Typeface NumTypeface_R = Typeface.createFromAsset(getContext().getAssets(),"Montserrat-Regular.ttf");

        // The Se button starts hidden. The initial state marks Rd as selected, matching the so
        // value "rd" that refresh writes.
        Btn_Sort_Se.setVisibility(View.GONE);
        TextView_Tab_06.setText("도매꾹랭킹순");
        Btn_Sort_Rd.setTextColor(Color.parseColor("#54698D"));
        Btn_Sort_Rd.setTypeface(null, Typeface.BOLD);

        // Each sort handler repaints all nine buttons instead of only the one selected before,
        // since no field records the current choice. Adding a sort button means adding its reset
        // line to every handler.
        Btn_Sort_Se.setOnClickListener(new View.OnClickListener() {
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
                // Changing the order resets the page to 1 before reloading, as every other filter
                // does.
                ItemListParsingDTO_02.setSo("se");
                ItemListParsingDTO_02.setPg("1");
                OverseaFragment.OverseaFragment_2.getItemList();
            }
        });


        // Rd is also the starting selection, so choosing it here returns the panel to its initial
        // sort state.
        Btn_Sort_Rd.setOnClickListener(new View.OnClickListener() {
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
                OverseaFragment.OverseaFragment_2.getItemList();
            }
        });



        // Selects sd; otherwise identical to the other sort handlers.
        Btn_Sort_Sd.setOnClickListener(new View.OnClickListener() {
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
                OverseaFragment.OverseaFragment_2.getItemList();
            }
        });


        // Selects da; the other eight buttons go back to the unselected style.
        Btn_Sort_Da.setOnClickListener(new View.OnClickListener() {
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
                OverseaFragment.OverseaFragment_2.getItemList();
            }
        });
        // Selects ha with the same repaint pattern.
        Btn_Sort_Ha.setOnClickListener(new View.OnClickListener() {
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
                OverseaFragment.OverseaFragment_2.getItemList();
            }
        });
        // Selects aa with the same repaint pattern.
        Btn_Sort_aa.setOnClickListener(new View.OnClickListener() {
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
                OverseaFragment.OverseaFragment_2.getItemList();
            }
        });
        // Selects ad with the same repaint pattern.
        Btn_Sort_Ad.setOnClickListener(new View.OnClickListener() {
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
                OverseaFragment.OverseaFragment_2.getItemList();
            }
        });
        // Selects qa with the same repaint pattern.
        Btn_Sort_Qa.setOnClickListener(new View.OnClickListener() {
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
                OverseaFragment.OverseaFragment_2.getItemList();
            }
        });
        // Selects qd, the last of the nine sort buttons.
        Btn_Sort_Qd.setOnClickListener(new View.OnClickListener() {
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
                OverseaFragment.OverseaFragment_2.getItemList();
            }
        });
    }






    @Override
    public void onClick(View v) {
        // Each header toggles only its own body and arrow, so several sections can be open at
        // once. Ids not listed fall through with no effect.
        switch(v.getId()){
            case R.id.Layout_Tab_00:
                if(Layout_Tab_00_Open.getVisibility()==VISIBLE){
                    Layout_Tab_00_Open.setVisibility(GONE);
                    ImageView_Arrow_00.setImageResource(R.mipmap.search_arrow_down);
                }else{
                    Layout_Tab_00_Open.setVisibility(VISIBLE);
                    ImageView_Arrow_00.setImageResource(R.mipmap.search_arrow_up);
                }
                break;

            case R.id.Layout_Tab_01:
                // The category section shows and hides the list view itself; its height set by
                // setExpandableListViewHeight stays the same while it is hidden.
                if(ListView_Category.getVisibility()==VISIBLE){
                    ListView_Category.setVisibility(GONE);
                    ImageView_Arrow_01.setImageResource(R.mipmap.search_arrow_down);
                }else{
                    ListView_Category.setVisibility(VISIBLE);
                    ImageView_Arrow_01.setImageResource(R.mipmap.search_arrow_up);
                }
                break;

            case R.id.Layout_Tab_02:
                if(Layout_Tab_02_Open.getVisibility()==VISIBLE){
                    Layout_Tab_02_Open.setVisibility(GONE);
                    ImageView_Arrow_02.setImageResource(R.mipmap.search_arrow_down);
                }else{
                    Layout_Tab_02_Open.setVisibility(VISIBLE);
                    ImageView_Arrow_02.setImageResource(R.mipmap.search_arrow_up);
                }
                break;

            case R.id.Layout_Tab_03:
                if(Layout_Tab_03_Open.getVisibility()==VISIBLE){
                    Layout_Tab_03_Open.setVisibility(GONE);
                    ImageView_Arrow_03.setImageResource(R.mipmap.search_arrow_down);
                }else{
                    Layout_Tab_03_Open.setVisibility(VISIBLE);
                    ImageView_Arrow_03.setImageResource(R.mipmap.search_arrow_up);
                }
                break;

            case R.id.Layout_Tab_04:
                if(Layout_Tab_04_Open.getVisibility()==VISIBLE){
                    Layout_Tab_04_Open.setVisibility(GONE);
                    ImageView_Arrow_04.setImageResource(R.mipmap.search_arrow_down);
                }else{
                    Layout_Tab_04_Open.setVisibility(VISIBLE);
                    ImageView_Arrow_04.setImageResource(R.mipmap.search_arrow_up);
                }
                break;

            case R.id.Layout_Tab_05:
                if(Layout_Tab_05_Open.getVisibility()==VISIBLE){
                    Layout_Tab_05_Open.setVisibility(GONE);
                    ImageView_Arrow_05.setImageResource(R.mipmap.search_arrow_down);
                }else{
                    Layout_Tab_05_Open.setVisibility(VISIBLE);
                    ImageView_Arrow_05.setImageResource(R.mipmap.search_arrow_up);
                }
                break;

            case R.id.Layout_Tab_06:
                if(Layout_Tab_06_Open.getVisibility()==VISIBLE){
                    Layout_Tab_06_Open.setVisibility(GONE);
                    ImageView_Arrow_06.setImageResource(R.mipmap.search_arrow_down);
                }else{
                    Layout_Tab_06_Open.setVisibility(VISIBLE);
                    ImageView_Arrow_06.setImageResource(R.mipmap.search_arrow_up);
                }
                break;


        }
    }







    //comma--------------------------------------------------------------------------------------------
    public String getCommaNumeric(String num){
        // An empty input comes back empty rather than as a formatted zero.
        if(num.equals(""))
            return "";

        // Input that does not parse as a long, such as text or a decimal, is returned unchanged,
        // so the caller still gets a string to display.
        long comma = 0;
        try{
            comma = Long.parseLong(num);
        }catch (Exception e){
            return num;
        }

        // Groups digits in threes with the default locale's grouping separator, for example
        // 1234567 becomes "1,234,567". Zero formats as "0", which the range tabs check for.
        DecimalFormat myFormatter = new DecimalFormat("###,###");
        return myFormatter.format(comma);
    }





    //expandable-------------------------------------------------------------------------------------------
    private void setExpandableListViewHeight(ExpandableListView listView, int group) {
        // Sizes the list view to the total height of its rows, so that it does not scroll inside
        // the drawer. It measures every group row, and adds child rows only for the given group
        // while that group is still collapsed.
        ExpandableListAdapter listAdapter = listView.getExpandableListAdapter();
        // With no adapter attached there is nothing to measure, and the current height is kept.
        if(listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        // The list's current width is wrapped in an UNSPECIFIED spec and used both as the width
        // spec for measuring and as the width of the first row's layout params.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        View groupItem = null;

        for (int i = 0; i < listAdapter.getGroupCount(); i++) {
            // The previous row view is passed back as the convertView, so an adapter that recycles
            // views can reuse one view for measuring every group.
            groupItem = listAdapter.getGroupView(i, false, groupItem, listView);
            if (i == 0)
                groupItem.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            // A height spec of 0 is MeasureSpec.UNSPECIFIED with size 0, so each group row is
            // measured at its natural height.
            groupItem.measure(desiredWidth, 0);
            totalHeight += groupItem.getMeasuredHeight();

            // only the group that is about to expand contributes its children
            if (!listView.isGroupExpanded(i) && i == group) {
                View listItem = null;
                // Each child adds its measured height plus one divider. For example, 3 children of
                // 80 px with a 2 px divider add 3 × 82 = 246 px.
                for (int j = 0; j < listAdapter.getChildrenCount(i); j++) {
                    listItem = listAdapter.getChildView(i,j,false, listItem, listView);
                    // Children get fresh layout params with height 0, and are then measured with
                    // UNSPECIFIED specs in both directions, so the 0 does not limit the measured
                    // height.
                    listItem.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, 0));
                    listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    totalHeight += listItem.getMeasuredHeight() + listView.getDividerHeight();
                }
            }
        }

        // Changes the list's existing layout params in place, so any other settings they carry are
        // kept.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers between group rows are added here; each child row already added its own
        // divider above. For example, 5 groups of 120 px with a 2 px divider give 600 + 2 × 4 =
        // 608, plus any child rows.
        int height = totalHeight + (listView.getDividerHeight() * (listAdapter.getGroupCount() - 1));
        params.height = height;
        // Writes the computed height to standard output, which on Android goes to the system log.
        System.out.println("onGroupClick3 - "+params.height);
        listView.setLayoutParams(params);
        // Asks for a new layout pass so that the new height takes effect.
        listView.requestLayout();
    }
}
