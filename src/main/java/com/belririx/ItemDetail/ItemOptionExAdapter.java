/*
 * Feeds an ExpandableListView of item options. Each group is an option level labelled from
 * ItemNameTitle and ItemName, and its children come from the matching inner list of OptionData.
 * Children of the last group are drawn as purchasable choices: they read a price delta, a stock
 * count and a hide flag from three lists indexed by child position only, plus the base price from
 * Var.ItemViewDTO, which must be loaded before any child is drawn. Rows are recycled, so each
 * child view resets its text and colours before filling them.
 */
package com.belririx.ItemDetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belririx.DB.Var;
import com.belririx.R;
import com.belririx.util.CharacterWrapTextView;

import java.util.ArrayList;

public class ItemOptionExAdapter extends BaseExpandableListAdapter {
    Context context;
    /**
     * These three lists are indexed by child position alone, so each must be at least as long as
     * the last group's child list.
     */
    ArrayList<String> OptiondomPriceList;
    ArrayList<String> OptionqtyList;

    ArrayList<String> OptionHideList;

    /**
     * getGroupCount uses ItemName, but getChildrenCount indexes OptionData, so both need an entry
     * per group.
     */
    ArrayList<String> ItemName;
    ArrayList<String> ItemNameTitle;
    ArrayList<ArrayList<String>> OptionData;
    private LayoutInflater inflater;

    /**
     * Static, so every adapter instance shares it, and each construction replaces it with a new
     * empty list.
     */
    public static ArrayList<View> OptionDivderList;

    public ItemOptionExAdapter(Context context, ArrayList<String> ItemName, ArrayList<String> ItemNameTitle
            , ArrayList<ArrayList<String>> OptionData, ArrayList<String> OptiondomPriceList, ArrayList<String> OptionqtyList, ArrayList<String> OptionHideList) {
        super();
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.ItemName = ItemName;
        this.ItemNameTitle = ItemNameTitle;
        this.OptionData = OptionData;
        this.OptiondomPriceList=  OptiondomPriceList;
        this.OptionqtyList =  OptionqtyList;

        this.OptionHideList = OptionHideList;

        OptionDivderList = new ArrayList<View>();
    }
    @Override
    public String getGroup(int groupPosition) {
        return ItemName.get(groupPosition);
    }

    @Override
    public int getGroupCount() {

        return ItemName.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // A header is inflated only when no recycled view is offered; passing parent with
        // attachToRoot false keeps the layout's own size params.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_optionheader, parent, false);
        }

        LinearLayout Layout_OptionHeader = (LinearLayout)convertView.findViewById(R.id.Layout_OptionHeader);

        View Divider_OptionHeader01 = convertView.findViewById(R.id.Divider_OptionHeader01);
        View Divider_OptionHeader02 = convertView.findViewById(R.id.Divider_OptionHeader02);
        TextView TextView_OptionHeader02 = (TextView)convertView.findViewById(R.id.TextView_OptionHeader02);
        TextView TextView_OptionHeader01 = (TextView)convertView.findViewById(R.id.TextView_OptionHeader01);

        TextView_OptionHeader01.setText(ItemNameTitle.get(groupPosition));
        TextView_OptionHeader02.setText(ItemName.get(groupPosition));
        // The second line is hidden when it would repeat the title; the else branch matters
        // because a recycled header may still be GONE.
        if(ItemNameTitle.get(groupPosition).equals(ItemName.get(groupPosition))) {
            TextView_OptionHeader02.setVisibility(View.GONE);
        }else{
            TextView_OptionHeader02.setVisibility(View.VISIBLE);
        }

        // Expanded groups get dark text and the highlighted divider; collapsed ones keep dark text
        // only while a distinct name shows, otherwise the title dims.
        if(isExpanded){
            TextView_OptionHeader01.setTextColor(context.getResources().getColor(R.color.PD_G1));
            Divider_OptionHeader02.setBackgroundResource(R.color.PD_GR1);
        }else{
            if(TextView_OptionHeader02.getVisibility() == View.VISIBLE){
                TextView_OptionHeader01.setTextColor(context.getResources().getColor(R.color.PD_G1));

            }else{
                TextView_OptionHeader01.setTextColor(context.getResources().getColor(R.color.PD_G3));
            }
            Divider_OptionHeader02.setBackgroundResource(R.color.PD_G3);
        }
        return convertView;
    }
    @Override
    public String getChild(int groupPosition, int childPosition) {
        return OptionData.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return OptionData.get(groupPosition).size();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A new row builds its ViewHolder once and stores it as the view tag; a recycled row reads
        // it back instead of searching again.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.adapter_option, null);
            viewHolder = new ViewHolder();

            viewHolder.TextView_Option = (CharacterWrapTextView) convertView.findViewById(R.id.TextView_Option);
            viewHolder.TextView_Option_TotalPrice = (TextView) convertView.findViewById(R.id.TextView_Option_TotalPrice);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Resets the text and default colour first, since a recycled row may still show another
        // option's price or greyed-out state.
        viewHolder.TextView_Option_TotalPrice .setText("");
        if (viewHolder.TextView_Option02 != null) {
            viewHolder.TextView_Option02 .setText("");
        }
        viewHolder.TextView_Option.setTextColor(context.getResources().getColor(R.color.PD_G1));
        viewHolder.TextView_Option_TotalPrice.setTextColor(context.getResources().getColor(R.color.PD_G1));

        // The last group lists the selectable options with price, stock and sale state
        if(OptionData.get(groupPosition).get(childPosition) == null || groupPosition+1 == ItemName.size()) {
            viewHolder.TextView_Option.setTextColor(context.getResources().getColor(R.color.PD_G1));
            // A delta of exactly "+0" means the option costs the base price, so only the stock
            // count is added and the total is the base price.
            if(OptiondomPriceList.get(childPosition).equals("+0")){
                viewHolder.TextView_Option.setText(OptionData.get(groupPosition).get(childPosition)+" ( "+ItemBtmNavi.getCommaNumeric(OptionqtyList.get(childPosition))+" 개 )");
                viewHolder.TextView_Option_TotalPrice.setText(ItemBtmNavi.getCommaNumeric(Var.ItemViewDTO.getPrice())+" 원");
            }else {

                // Non-zero deltas get a "+ " prefix unless they already start with a minus sign.
                viewHolder.TextView_Option.setText(OptionData.get(groupPosition).get(childPosition)+" ( "+(OptiondomPriceList.get(childPosition).startsWith("-") ? "" : "+ ")+ItemBtmNavi.getCommaNumeric(OptiondomPriceList.get(childPosition))+" 원  |  "+ItemBtmNavi.getCommaNumeric(OptionqtyList.get(childPosition))+" 개 )");
                System.out.println("OptiondomPriceList.get(childPosition) - "+OptiondomPriceList.get(childPosition));

                // Integer.parseInt accepts a leading sign, so base "12000" with delta "-1500"
                // gives 10500; a value with commas or decimals throws NumberFormatException.
                int TotalPrice = Integer.parseInt(Var.ItemViewDTO.getPrice())+Integer.parseInt(OptiondomPriceList.get(childPosition));
                viewHolder.TextView_Option_TotalPrice.setText(ItemBtmNavi.getCommaNumeric(Integer.toString(TotalPrice))+" 원");
            }

            // The hide flag is tested before the zero-stock check, so a hidden option shows the
            // sale-ended label and never the sold-out one.
            if(OptionHideList.get(childPosition).equals("1")){
                viewHolder.TextView_Option.setTextColor(context.getResources().getColor(R.color.PD_G4));
                viewHolder.TextView_Option_TotalPrice.setTextColor(context.getResources().getColor(R.color.PD_G4));
                viewHolder.TextView_Option.setText(OptionData.get(groupPosition).get(childPosition));
                viewHolder.TextView_Option_TotalPrice.setText("판매종료");
            }else if(OptionqtyList.get(childPosition).equals("0")){
                viewHolder.TextView_Option.setTextColor(context.getResources().getColor(R.color.PD_G4));
                viewHolder.TextView_Option_TotalPrice.setTextColor(context.getResources().getColor(R.color.PD_G4));
                viewHolder.TextView_Option.setText(OptionData.get(groupPosition).get(childPosition));
                viewHolder.TextView_Option_TotalPrice.setText("품절");
            }

        }else{
            // Earlier groups show the option text alone, with no price or stock.
            viewHolder.TextView_Option.setText(OptionData.get(groupPosition).get(childPosition));

        }
         return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private class ViewHolder {
        CharacterWrapTextView TextView_Option;
        TextView TextView_Option02;
        TextView TextView_Option_TotalPrice;
    }
}
