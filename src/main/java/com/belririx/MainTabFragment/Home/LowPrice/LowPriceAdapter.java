/*
 * Binds getItemList_Item.item entries to RecyclerView rows, one row per entry at the same index.
 * Each bind shows the thumbnail with a placeholder, the title, the price passed through
 * MainActivity.getCommaNumeric and the quantity. It then sets the delivery, low-price and business
 * views for both outcomes so recycled rows carry nothing over. Business-only rows depend on the
 * static login state and grade in Var. One flag chooses list or grid layout for every row, and a
 * row tap opens ItemDetailActivity with the entry's number unless another tap was accepted less
 * than a second before.
 */
package com.belririx.MainTabFragment.Home.LowPrice;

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

public class LowPriceAdapter extends RecyclerView.Adapter<LowPriceAdapter.ViewHolder> {
    /**
     * The caller's list itself, assigned in the constructor, so the adapter reads whatever the
     * caller has put in it at bind time.
     */
    ArrayList<getItemList_Item.item> ItemListDTO_02 = new ArrayList<>();
    Context context;
    private RequestManager requestManager;
    /**
     * Given by the caller; images get a square of width/5 per side and titles are shortened
     * against it.
     */
    int width;
    boolean isSwitchView = true;
    private static final int LIST_ITEM = 0;
    private static final int GRID_ITEM = 1;
    /**
     * Time of the last accepted row tap from SystemClock.elapsedRealtime, shared by all rows of
     * this adapter, so a tap on one row also blocks taps on every other row for a second.
     */
    private long mLastClickTime = 0;

    public LowPriceAdapter(Context context, RequestManager requestManager, ArrayList<getItemList_Item.item> list, int width) {
        this.context = context;
        this.requestManager = requestManager;
        this.ItemListDTO_02 = list;
        this.width = width;
    }



    @Override
    public LowPriceAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v;
        if (viewType == LIST_ITEM) {
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_itemlist_list, viewGroup, false);
        } else {
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_itemlist_grid, viewGroup, false);
        }
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Typeface tfRegular = Typeface.createFromAsset(context.getAssets(), "Montserrat-Regular.ttf");

        // Placeholder tmp_img shows until the bitmap is loaded, sized e.g. 216 by 216 for width
        // 1080; the source data is cached on disk.
        requestManager
                .load(ItemListDTO_02.get(position).thumb)
                .asBitmap()
                .override(width / 5, width / 5)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.tmp_img)
                .into(holder.ImageView_Item);
        holder.TextView_Title.setText(TextViewHelper.shrinkWithWordUnit(holder.TextView_Title, ItemListDTO_02.get(position).title, width));
        // The raw price goes through MainActivity.getCommaNumeric before display, while the
        // struck-through priceOrg below is shown as is.
        holder.TextView_Price.setText(MainActivity.getCommaNumeric(ItemListDTO_02.get(position).price));
        holder.TextView_Qty.setText(ItemListDTO_02.get(position).unitQty);

        holder.TextView_Price.setTypeface(tfRegular);
        holder.TextView_Qty.setTypeface(tfRegular);

        // The delivery flag sits inside the nested deli object; only "s" shows the free-delivery
        // icon.
        if (ItemListDTO_02.get(position).getDeli().getDeliWho().equals("s")){
            holder.ImageView_FreeDeil.setVisibility(View.VISIBLE);
        }
        else {
            holder.ImageView_FreeDeil.setVisibility(View.GONE);
        }

        // Only the exact string "true" shows the low-price icon; "false", an empty string or any
        // other text hides it.
        if (ItemListDTO_02.get(position).lwp.equals("true")){
            holder.ImageView_LowPrice.setVisibility(View.VISIBLE);
        }
        else {
            holder.ImageView_LowPrice.setVisibility(View.GONE);
        }

        holder.Layout_ItemList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                Intent intent = new Intent(context, ItemDetailActivity.class);
                // Lets startActivity work when context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("no", ItemListDTO_02.get(position).no);
                context.startActivity(intent);
            }
        });

        // Rows not flagged "true" reset the business views to the normal layout. A logged-in grade "c" user sees the
        // normal price and the struck-through discount layout; anyone else sees the business label
        // instead.
        if (ItemListDTO_02.get(position).comOnly.equals("true")){
            holder.ImageView_Business.setVisibility(View.VISIBLE);

            // Var values are read only when the row is bound, so a login or grade change shows on
            // rows already on screen only after rebinding.
            if (Var.LOGIN_STATE && Var.grade.equals("c")) {
                holder.Layout_Normoal.setVisibility(View.VISIBLE);
                holder.TextView_Business.setVisibility(View.GONE);
                holder.Layout_Discount.setVisibility(View.VISIBLE);
                holder.TextView_Discount.setText(ItemListDTO_02.get(position).priceOrg);
                holder.TextView_Discount.setPaintFlags(holder.TextView_Discount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            } else {
                holder.Layout_Normoal.setVisibility(View.GONE);
                holder.TextView_Business.setVisibility(View.VISIBLE);
                holder.Layout_Discount.setVisibility(View.GONE);
            }
        } else {
            holder.ImageView_Business.setVisibility(View.GONE);
            holder.Layout_Normoal.setVisibility(View.VISIBLE);
            holder.TextView_Business.setVisibility(View.GONE);
            holder.Layout_Discount.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Unlike HomeListAdapter, no entry is skipped, so an empty list gives zero rows and
        // position equals list index.
        return ItemListDTO_02.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isSwitchView) {
            return LIST_ITEM;
        } else {
            return GRID_ITEM;
        }
    }

    /**
     * Returns the new flag, true meaning list; existing rows switch layout only once the adapter
     * is notified and they are recreated.
     */
    public boolean toggleItemViewType() {
        isSwitchView = !isSwitchView;
        return isSwitchView;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout Layout_ItemList, Layout_Normoal;
        RelativeLayout Layout_Discount, Layout_idxCOM;
        TextView TextView_Title, TextView_Price, TextView_Qty, TextView_Business, TextView_Discount, TextView_idxCOM, TextView_idxCOM_Ad;
        ImageView ImageView_Item, ImageView_FreeDeil, ImageView_LowPrice, ImageView_Business;
        public ViewHolder(View itemView) {
            super(itemView);
            Layout_ItemList        = (LinearLayout)itemView.findViewById(R.id.Layout_ItemList);
            Layout_idxCOM          = (RelativeLayout)itemView.findViewById(R.id.Layout_idxCOM);

            Layout_Normoal       = (LinearLayout)itemView.findViewById(R.id.Layout_Normoal);

            TextView_Title     =  (TextView)itemView.findViewById(R.id.TextView_Title );
            TextView_Price     =  (TextView)itemView.findViewById(R.id.TextView_Price );
            TextView_Qty       =  (TextView)itemView.findViewById(R.id.TextView_Qty );
            TextView_idxCOM        =  (TextView)itemView.findViewById(R.id.TextView_idxCOM );
            TextView_Business       =  (TextView)itemView.findViewById(R.id.TextView_Business );
            TextView_Discount       =  (TextView)itemView.findViewById(R.id.TextView_Discount );


            ImageView_Item     = (ImageView)itemView.findViewById(R.id.ImageView_Item);
            ImageView_FreeDeil     = (ImageView)itemView.findViewById(R.id.ImageView_FreeDeil);
            ImageView_LowPrice      = (ImageView)itemView.findViewById(R.id.ImageView_LowPrice);
            ImageView_Business      = (ImageView)itemView.findViewById(R.id.ImageView_Business);

            Layout_Discount         = (RelativeLayout) itemView.findViewById(R.id.Layout_Discount);

            TextView_idxCOM_Ad           =  (TextView)itemView.findViewById(R.id.TextView_idxCOM_Ad );
        }
    }
}
