/*
 * Shows product items as either list rows or grid cells, binding a thumbnail, title, price,
 * quantity and badges, and opening a detail screen when a row is tapped. The caller supplies the
 * item list, a Glide RequestManager and a width. The list is held by reference, so the count and
 * bound data follow whatever the caller puts in it. toggleItemViewType flips one flag that
 * getItemViewType returns for every position, so all rows share one layout. Rows already on screen
 * keep their old layout until the adapter is notified of a change.
 */
package com.belririx.MainTabFragment.Home.DumPing;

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

public class DumPingAdapter extends RecyclerView.Adapter<DumPingAdapter.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder to pick the
     * layout to inflate.
     */
    private static final int LIST_ITEM = 0;
    private static final int GRID_ITEM = 1;

    ArrayList<getItemList_Item.item> ItemListDTO_02 = new ArrayList<>();
    private RequestManager requestManager;
    /**
     * True selects the list layout and false the grid layout, for every position at once.
     */
    boolean isSwitchView = true;


    Context context;
    /**
     * Used both for the thumbnail size and as the title width limit; a width of 1080 gives a 216
     * by 216 bitmap.
     */
    int width;
    String idxCOMCheck = "";

    /**
     * Shared by all rows, so a tap on one row also blocks taps on any other row for the next
     * second.
     */
    private long mLastClickTime;

    public DumPingAdapter(Context context, RequestManager requestManager, ArrayList<getItemList_Item.item> ItemListDTO_02, int width) {
        this.context = context;
        this.requestManager = requestManager;
        this.ItemListDTO_02 = ItemListDTO_02;
        this.width = width;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        if(viewType == LIST_ITEM) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_itemlist_list, parent, false);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_itemlist_grid, parent, false);
        }
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The font is loaded from assets again on every bind.
        Typeface face = Typeface.createFromAsset(context.getAssets(), "Montserrat-Regular.ttf");

        // Loads the thumbnail as a bitmap scaled to a square of width/5, caches the source on
        // disk, and shows the placeholder until loading finishes.
        requestManager.load(ItemListDTO_02.get(position).thumb).asBitmap()
                .override(width/5, width/5)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.tmp_img)
                .into(holder.ImageView_Item);

        holder.TextView_Title.setText(TextViewHelper.shrinkWithWordUnit(holder.TextView_Title, ItemListDTO_02.get(position).title, width));
        holder.TextView_Price.setText(MainActivity.getCommaNumeric(ItemListDTO_02.get(position).price));
        holder.TextView_Qty.setText(ItemListDTO_02.get(position).unitQty);
        holder.TextView_Price.setTypeface(face);
        holder.TextView_Qty.setTypeface(face);

        // Each badge is set both visible and gone, because holders are recycled and would
        // otherwise keep the previous item's state; a delivery value of "s" shows the
        // free-delivery icon.
        if(ItemListDTO_02.get(position).getDeli().getDeliWho().equals("s")) holder.ImageView_FreeDeil.setVisibility(View.VISIBLE);
        else holder.ImageView_FreeDeil.setVisibility(View.GONE);

        if(ItemListDTO_02.get(position).lwp.equals("true")) holder.ImageView_LowPrice.setVisibility(View.VISIBLE);
        else holder.ImageView_LowPrice.setVisibility(View.GONE);



        // Layout MOVE Listener
        holder.Layout_ItemList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) return;
                mLastClickTime = SystemClock.elapsedRealtime();

                Intent intent = new Intent(context, ItemDetailActivity.class);
                // Needed so startActivity works when the context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The position captured at bind time selects which item's number is passed under
                // the key "no".
                intent.putExtra("no", ItemListDTO_02.get(position).no);
                context.startActivity(intent);
            }
        });


        // Items marked comOnly show the business badge. A logged-in user of grade "c" sees the
        // normal price plus the original price struck through. Everyone else sees the business
        // text in place of the price.
        if(ItemListDTO_02.get(position).comOnly.equals("true")){
            holder.ImageView_Business.setVisibility(View.VISIBLE);

            if(Var.LOGIN_STATE && Var.grade.equals("c")) {
                holder.Layout_Normoal.setVisibility(View.VISIBLE);
                holder.TextView_Business.setVisibility(View.GONE);
                holder.Layout_Discount.setVisibility(View.VISIBLE);
                holder.TextView_Discount.setText(ItemListDTO_02.get(position).priceOrg);

                // OR adds the strike-through flag and keeps the other paint flags.
                holder.TextView_Discount.setPaintFlags(holder.TextView_Discount.getPaintFlags() |  Paint.STRIKE_THRU_TEXT_FLAG);


            } else  {
                holder.Layout_Normoal.setVisibility(View.GONE);
                holder.TextView_Business.setVisibility(View.VISIBLE);
                holder.Layout_Discount.setVisibility(View.GONE);

            }
        } else {
            holder.ImageView_Business.setVisibility(View.GONE);
            holder.Layout_Normoal.setVisibility(View.VISIBLE);
            holder.TextView_Business.setVisibility(View.GONE);
            holder.Layout_Discount.setVisibility(View.GONE);
            // AND NOT clears strike-through, so a recycled view that showed a discount is not left
            // crossed out.
            holder.TextView_Discount.setPaintFlags(holder.TextView_Discount.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }

    }

    @Override
    public int getItemCount() {
        return ItemListDTO_02.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Ignores position, so the whole list switches layout together.
        return isSwitchView ? LIST_ITEM : GRID_ITEM;
    }

    /**
     * Returns the new state, which is true when the list layout is now active.
     */
    public boolean toggleItemViewType() {
        isSwitchView = !isSwitchView;
        return isSwitchView;
    }

    /**
     * Looks up every child view once per holder, so binding only sets values and visibility.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout Layout_idxCOM;
        LinearLayout Layout_ItemList;
        LinearLayout Layout_Normoal;
        TextView TextView_Title;
        TextView TextView_Price;
        TextView TextView_Qty;
        TextView TextView_idxCOM;
        TextView TextView_idxCOM_Ad;
        ImageView ImageView_Item;
        ImageView ImageView_FreeDeil;
        ImageView ImageView_LowPrice;
        ImageView ImageView_Business;
        TextView TextView_Business;

        RelativeLayout Layout_Discount;
        TextView TextView_Discount;

        public ViewHolder(View itemView) {
            super(itemView);

            Layout_ItemList = itemView.findViewById(R.id.Layout_ItemList);
            Layout_idxCOM = itemView.findViewById(R.id.Layout_idxCOM);
            Layout_Normoal = itemView.findViewById(R.id.Layout_Normoal);
            TextView_Title = itemView.findViewById(R.id.TextView_Title);
            TextView_Price = itemView.findViewById(R.id.TextView_Price);
            TextView_Qty = itemView.findViewById(R.id.TextView_Qty);
            TextView_idxCOM = itemView.findViewById(R.id.TextView_idxCOM);
            TextView_Business = itemView.findViewById(R.id.TextView_Business);
            TextView_Discount = itemView.findViewById(R.id.TextView_Discount);

            ImageView_Item = itemView.findViewById(R.id.ImageView_Item);
            ImageView_FreeDeil = itemView.findViewById(R.id.ImageView_FreeDeil);
            ImageView_LowPrice = itemView.findViewById(R.id.ImageView_LowPrice);
            ImageView_Business = itemView.findViewById(R.id.ImageView_Business);
            Layout_Discount = itemView.findViewById(R.id.Layout_Discount);
            TextView_idxCOM_Ad = itemView.findViewById(R.id.TextView_idxCOM_Ad);
        }
    }


}
