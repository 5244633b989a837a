/*
 * Turns a list of item records into RecyclerView rows for the business-only item list. All rows
 * use either a list layout or a grid layout, chosen by one flag. The caller hands in its own item
 * list, a Glide RequestManager and a display width. onCreateViewHolder inflates the layout for the
 * current view type, and onBindViewHolder fills the holder from the item at that position and
 * decides which price, badge and discount views are shown. Tapping a row opens ItemDetailActivity
 * for that item. toggleItemViewType flips the flag, and only rows created after that use the other
 * layout.
 */
package com.belririx.MainTabFragment.Home.Business;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belririx.DB.RetrofitDTO.getItemList.getItemList_Item;
import com.belririx.DB.Var;
import com.belririx.ItemDetail.ItemDetailActivity;
import com.belririx.MainActivity;
import com.belririx.R;
import com.belririx.util.TextViewHelper;

import java.util.ArrayList;

public class BusinessAdapter extends RecyclerView.Adapter<BusinessAdapter.ViewHolder> {
    // 상품리스트 상음 단축버튼 여러번 누름 방지
    private long mLastClickTime;

    /**
     * The constructor replaces this empty list with the caller's list object itself, so items the
     * fragment appends show up here once it notifies the adapter.
     */
    ArrayList<getItemList_Item.item> ItemListDTO_02 = new ArrayList<>();

    /**
     * Display width in pixels, used to size thumbnails and to shorten titles; for example, a width
     * of 1080 gives 216 x 216 thumbnails.
     */
    int width;

    Context context;
    private RequestManager requestManager;

    private static final int LIST_ITEM = 0;
    private static final int GRID_ITEM = 1;

    /**
     * True means every position reports LIST_ITEM, and false means GRID_ITEM; getItemViewType
     * never looks at the position.
     */
    boolean isSwitchView = true;

    //----- 생성자
    public BusinessAdapter(Context ctx, RequestManager requestManager, ArrayList<getItemList_Item.item> ItemListDTO_02, int width) {
        context = ctx;
        this.requestManager = requestManager;
        this.ItemListDTO_02 = ItemListDTO_02;
        this.width = width;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == LIST_ITEM)
        {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_itemlist_list, parent, false);
        }
        else
        {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_itemlist_grid, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The typeface is created from assets again on every bind and applied to the price and
        // quantity text.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "Montserrat-Regular.ttf");

        // Loads the thumbnail as a bitmap resized to a square one fifth of the width, caches the
        // source on disk and shows tmp_img until the load finishes.
        requestManager.load(ItemListDTO_02.get(position).thumb).asBitmap()
                .override(width / 5, width / 5)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.tmp_img)
                .into(holder.ImageView_Item);

        // The title is passed with the full width to TextViewHelper.shrinkWithWordUnit, and the
        // returned text is what is shown.
        holder.TextView_Title.setText(TextViewHelper.shrinkWithWordUnit(holder.TextView_Title, ItemListDTO_02.get(position).title, width));
        holder.TextView_Price.setText(MainActivity.getCommaNumeric(ItemListDTO_02.get(position).price));
        holder.TextView_Qty.setText(ItemListDTO_02.get(position).unitQty);

        holder.TextView_Price.setTypeface(typeface);
        holder.TextView_Qty.setTypeface(typeface);
        // Both branches set the visibility because holders are recycled: a free-delivery badge
        // left visible by an earlier item would otherwise stay on a row whose deliWho is not
        // exactly "s".
        if (ItemListDTO_02.get(position).getDeli().getDeliWho().equals("s"))
        {
            holder.ImageView_FreeDeil.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.ImageView_FreeDeil.setVisibility(View.GONE);
        }
        // lwp is compared as a string, so the low-price badge shows only for the exact text
        // "true", and a null lwp would throw here.
        if (ItemListDTO_02.get(position).lwp.equals("true"))
        {
            holder.ImageView_LowPrice.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.ImageView_LowPrice.setVisibility(View.GONE);
        }


        //----- 객체의 OnClick 이벤트를 생성한다. -
        holder.Layout_ItemList.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v)
            {
                // IOT(중복클릭) 방지를 위한 플래그 사용
                if(SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                Intent iItemDetail = new Intent(context, ItemDetailActivity.class);
                iItemDetail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // position is captured when the row is bound, so the tap sends the "no" of the
                // item that was at that index when it was bound.
                iItemDetail.putExtra("no", ItemListDTO_02.get(position).no);
                context.startActivity(iItemDetail);
            }
        });

        // For a comOnly item, users who are logged in with grade "c" see the normal price plus a
        // struck-through original price (priceOrg). Everyone else sees the business label in place
        // of the price. Items that are not comOnly always show the normal price without a
        // discount.
        if (ItemListDTO_02.get(position).comOnly.equals("true"))
        {
            holder.ImageView_Business.setVisibility(View.VISIBLE);
            if (Var.LOGIN_STATE && Var.grade.equals("c"))
            {
                holder.Layout_Normoal.setVisibility(View.VISIBLE);
                holder.TextView_Business.setVisibility(View.GONE);
                holder.Layout_Discount.setVisibility(View.VISIBLE);
                holder.TextView_Discount.setText(ItemListDTO_02.get(position).priceOrg);
                // OR-ing the flag keeps the view's other paint flags and adds the strike-through
                // line.
                holder.TextView_Discount.setPaintFlags(holder.TextView_Discount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            else
            {
                holder.Layout_Normoal.setVisibility(View.GONE);
                holder.TextView_Business.setVisibility(View.VISIBLE);
                holder.Layout_Discount.setVisibility(View.GONE);
            }
        }
        else
        {
            holder.ImageView_Business.setVisibility(View.GONE);
            holder.Layout_Normoal.setVisibility(View.VISIBLE);
            holder.TextView_Business.setVisibility(View.GONE);
            holder.Layout_Discount.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return ItemListDTO_02.size();
    }


    @Override
    public int getItemViewType(int position)
    {
        // Every item shares one view type, so switching layouts is all or nothing.
        return isSwitchView ? LIST_ITEM : GRID_ITEM;
    }


    /**
     * Looks up every view once per inflated row. Both the list and grid layouts must contain each
     * ID that onBindViewHolder uses, or findViewById returns null and binding throws.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout Layout_ItemList;
        RelativeLayout Layout_idxCOM;
        LinearLayout Layout_Normoal;
        TextView TextView_Title, TextView_Price, TextView_Qty, TextView_idxCOM, TextView_Business, TextView_Discount;
        ImageView ImageView_Item, ImageView_FreeDeil, ImageView_LowPrice, ImageView_Business;
        RelativeLayout Layout_Discount;
        TextView TextView_idxCOM_Ad;

        public ViewHolder(View view) {
            super(view);

            Layout_ItemList = (LinearLayout) view.findViewById(R.id.Layout_ItemList);
            Layout_idxCOM = (RelativeLayout) view.findViewById(R.id.Layout_idxCOM);
            Layout_Normoal = (LinearLayout) view.findViewById(R.id.Layout_Normoal);
            TextView_Title = (TextView) view.findViewById(R.id.TextView_Title);
            TextView_Price = (TextView) view.findViewById(R.id.TextView_Price);
            TextView_Qty = (TextView) view.findViewById(R.id.TextView_Qty);
            TextView_idxCOM = (TextView) view.findViewById(R.id.TextView_idxCOM);
            TextView_Business = (TextView) view.findViewById(R.id.TextView_Business);
            TextView_Discount = (TextView) view.findViewById(R.id.TextView_Discount);
            ImageView_Item = (ImageView) view.findViewById(R.id.ImageView_Item);
            ImageView_FreeDeil = (ImageView) view.findViewById(R.id.ImageView_FreeDeil);
            ImageView_LowPrice = (ImageView) view.findViewById(R.id.ImageView_LowPrice);
            ImageView_Business = (ImageView) view.findViewById(R.id.ImageView_Business);
            Layout_Discount = (RelativeLayout) view.findViewById(R.id.Layout_Discount);
            TextView_idxCOM_Ad = (TextView) view.findViewById(R.id.TextView_idxCOM_Ad);
        }
    }

    /**
     * Returns the new value, where true means list layout, so the caller can update its own switch
     * control.
     */
    public boolean toggleItemViewType() {
        isSwitchView = !isSwitchView;
        return isSwitchView;
    }
}
