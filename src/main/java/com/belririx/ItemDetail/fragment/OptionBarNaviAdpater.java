/*
 * Shows the option rows of one option group in an item's bottom bar, as a list adapter over the
 * inner list that groupPosition selects from OptionData. Rows in groups before the last show only
 * the shortened option name. Rows in the last group show the bottom layout: remaining quantity, a
 * signed price change, a total built from the shared base price in Var.ItemViewDTO, and a
 * sale-ended or sold-out state. OptiondomPriceList, OptionqtyList and OptionHideList are read by
 * row position alone, so they run parallel to that group's rows.
 */
package com.belririx.ItemDetail.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belririx.DB.Var;
import com.belririx.ItemDetail.ItemBtmNavi;
import com.belririx.R;
import com.belririx.util.TextViewHelper;

import java.util.ArrayList;

public class OptionBarNaviAdpater extends BaseAdapter {
    /**
     * Keeps the four child views found once per inflated row; it is stored as the row's tag so
     * recycled rows skip the view lookups.
     */
    private class ViewHolder {
        TextView TextView_Option_Qty,TextView_Option_TotalPrice,TextView_Option;
        RelativeLayout Layout_Option_Bottom;
    }

    Context context;
    /**
     * groupPosition picks the inner list of OptionData; getView compares groupPosition+1 with
     * totalsize so that only the last group gets price, stock and status.
     */
    int groupPosition,totalsize;
    ArrayList<ArrayList<String>> OptionData;
    /**
     * These lists are indexed by row position and not by group, so their indexes must line up with
     * the rows of the last group.
     */
    ArrayList<String> OptiondomPriceList,OptionqtyList,OptionHideList;

    public OptionBarNaviAdpater(Context context, int groupPosition,int totalsize,
                                ArrayList<ArrayList<String>> OptionData,ArrayList<String> OptiondomPriceList,
                                ArrayList<String> OptionqtyList,ArrayList<String> OptionHideList) {
        super();

        this.context = context;
        this.groupPosition = groupPosition;
        this.totalsize = totalsize;
        this.OptionData = OptionData;
        this.OptiondomPriceList = OptiondomPriceList;
        this.OptionqtyList = OptionqtyList;
        this.OptionHideList = OptionHideList;
    }

    @Override
    public int getCount() {
        // Row count is the size of the selected group's inner list; a groupPosition outside
        // OptionData throws IndexOutOfBoundsException.
        return OptionData.get(groupPosition).size();
    }

    @Override
    public Object getItem(int position) {
        return OptionData.get(groupPosition).get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.adapter_option, parent, false);

            holder = new ViewHolder();
            holder.TextView_Option = convertView.findViewById(R.id.TextView_Option);
            holder.TextView_Option_TotalPrice = convertView.findViewById(R.id.TextView_Option_TotalPrice);
            holder.TextView_Option_Qty = convertView.findViewById(R.id.TextView_Option_Qty);
            holder.Layout_Option_Bottom = convertView.findViewById(R.id.Layout_Option_Bottom);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A recycled row can still carry gray colors or a status label from an earlier row, so the
        // price text and both colors are reset before the branches.
        holder.TextView_Option_TotalPrice.setText("");
        holder.TextView_Option.setTextColor(context.getResources().getColor(R.color.PD_G1));
        holder.TextView_Option_TotalPrice.setTextColor(context.getResources().getColor(R.color.PD_G1));
        // context is cast to Activity here, so the adapter must be built with an Activity; this
        // width is the limit passed to shrinkWithWordUnit.
        int displayWidth = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();

        // A non-null name in a group other than the last takes the short branch and hides the
        // bottom layout; the last group, and any null name, take the detailed branch.
        if(OptionData.get(groupPosition).get(position) != null && (groupPosition+1) != totalsize){
            holder.TextView_Option.setText(TextViewHelper.shrinkWithWordUnit(holder.TextView_Option, OptionData.get(groupPosition).get(position), displayWidth));
            holder.Layout_Option_Bottom.setVisibility(View.GONE);
        }else{
            holder.Layout_Option_Bottom.setVisibility(View.VISIBLE);
            holder.TextView_Option.setTextColor(context.getResources().getColor(R.color.PD_G1));

            // Only the exact text "+0" means no price change, so the base price is shown unchanged
            // as the total.
            if(OptiondomPriceList.get(position).equals("+0")){
                holder.TextView_Option.setText(TextViewHelper.shrinkWithWordUnit(holder.TextView_Option, OptionData.get(groupPosition).get(position), displayWidth));
                // The quantity must be numeric text or parseLong throws; above 9999, e.g. "12000",
                // a fixed capped label replaces the real count.
                if( Long.parseLong(OptionqtyList.get(position)) > 9999)
                    holder.TextView_Option_Qty.setText("(9,999개 이상 남음)");
                else
                    holder.TextView_Option_Qty.setText("("+ItemBtmNavi.getCommaNumeric(OptionqtyList.get(position))+"개 남음)");
                holder.TextView_Option_TotalPrice.setText(ItemBtmNavi.getCommaNumeric(Var.ItemViewDTO.getPrice())+" 원");
            }else {
                // A negative change is shown as given, with its own minus sign; any other change
                // gets a literal "+" before it in the label.
                if(OptiondomPriceList.get(position).contains("-")){
                    holder.TextView_Option.setText(TextViewHelper.shrinkWithWordUnit(holder.TextView_Option, OptionData.get(groupPosition).get(position)+" (" + ItemBtmNavi.getCommaNumeric(OptiondomPriceList.get(position))+"원)", displayWidth));
                }else{
                    holder.TextView_Option.setText(TextViewHelper.shrinkWithWordUnit(holder.TextView_Option, OptionData.get(groupPosition).get(position)+" (+" + ItemBtmNavi.getCommaNumeric(OptiondomPriceList.get(position))+"원)", displayWidth));
                }

                if( Long.parseLong(OptionqtyList.get(position)) > 9999)
                    holder.TextView_Option_Qty.setText("(9,999개 이상 남음)");
                else
                    holder.TextView_Option_Qty.setText("("+ItemBtmNavi.getCommaNumeric(OptionqtyList.get(position))+"개 남음)");

                String OptiondomPrice="";
                // Drops the first character when the change holds a sign, which assumes the sign
                // leads, so "-1500" and "+1500" both become "1500" before parsing.
                if(OptiondomPriceList.get(position).contains("+") || OptiondomPriceList.get(position).contains("-")){
                    OptiondomPrice = OptiondomPriceList.get(position).substring(1,OptiondomPriceList.get(position).length());
                }else{
                    OptiondomPrice = OptiondomPriceList.get(position);
                }

                // Example: base price "10000" with "-1500" gives 8500; with "+2000" or an unsigned
                // "2000" it gives 12000. Both parts must parse as int.
                int TotlaPrice;
                if(OptiondomPriceList.get(position).contains("-")){
                    TotlaPrice = Integer.parseInt(Var.ItemViewDTO.getPrice()) - Integer.parseInt(OptiondomPrice);
                }else{
                    TotlaPrice = Integer.parseInt(Var.ItemViewDTO.getPrice()) + Integer.parseInt(OptiondomPrice);
                }
                holder.TextView_Option_TotalPrice.setText(ItemBtmNavi.getCommaNumeric(Integer.toString(TotlaPrice))+" 원");
            }

            // The hidden flag "1" is checked before zero stock, so a hidden row shows the
            // sale-ended label ("판매종료") with a gray price even when its stock is 0, and it keeps
            // its quantity text.
            if(OptionHideList.get(position).equals("1")){
                holder.TextView_Option_TotalPrice.setTextColor(context.getResources().getColor(R.color.PD_G4));
                holder.TextView_Option.setText(OptionData.get(groupPosition).get(position));
                holder.TextView_Option.setText(TextViewHelper.shrinkWithWordUnit(holder.TextView_Option, OptionData.get(groupPosition).get(position), displayWidth));
                holder.TextView_Option_TotalPrice.setText("판매종료");
            }else if(OptionqtyList.get(position).equals("0")){
                holder.TextView_Option.setTextColor(context.getResources().getColor(R.color.PD_G4));
                holder.TextView_Option_TotalPrice.setTextColor(context.getResources().getColor(R.color.PD_G4));
                holder.TextView_Option_Qty.setText("");
                holder.TextView_Option.setText(OptionData.get(groupPosition).get(position));
                holder.TextView_Option.setText(TextViewHelper.shrinkWithWordUnit(holder.TextView_Option, OptionData.get(groupPosition).get(position), displayWidth));
                holder.TextView_Option_TotalPrice.setText("품절");
            }
        }
        return convertView;
    }
}
