/*
 * Binds a list of ItemListDTO_02 entries to RecyclerView rows, skipping the first entry so that
 * adapter position p shows list index p+1. Each bind reads image, title, price, quantity and flags
 * from the caller's list, then sets both outcomes of every badge so recycled rows carry nothing
 * over. The static login state and grade in Var decide how business-only rows look. One flag picks
 * list or grid layout for all rows, and toggleItemViewType flips it. Tapping a row opens
 * ItemDetailActivity with that entry's item number.
 */
package com.belririx.MainTabFragment.Home.HomeItemList;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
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
import com.belririx.DB.Main.ItemDetail.ItemListDTO_02;
import com.belririx.DB.Var;
import com.belririx.ItemDetail.ItemDetailActivity;
import com.belririx.R;
import com.belririx.util.TextViewHelper;

import java.util.ArrayList;

public class HomeListAdapter extends RecyclerView.Adapter<HomeListAdapter.ViewHolder> {
    /**
     * Holds the caller's list itself, not a copy: the constructor replaces this empty list, so the
     * next bind reads whatever the caller has put in it.
     */
    ArrayList<ItemListDTO_02> ItemListDTO_02 = new ArrayList<>();
    Context context;
    private RequestManager requestManager;
    /**
     * Width given by the caller; images are sized to a fifth of it and titles are shortened
     * against it.
     */
    int width;
    /**
     * True selects the list layout, false the grid; starts as list.
     */
    boolean isSwitchView = true;
    private static final int LIST_ITEM = 0;
    private static final int GRID_ITEM = 1;
    String idxCOMCheck = "";

    public HomeListAdapter(Context context, RequestManager requestManager, ArrayList<ItemListDTO_02> list, int width) {
        this.context = context;
        this.requestManager = requestManager;
        this.ItemListDTO_02 = list;
        this.width = width;
    }



    @Override
    public HomeListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v;
        if (viewType == LIST_ITEM) {
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_itemlist_list, viewGroup, false);
        } else {
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_itemlist_grid, viewGroup, false);
        }
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // the first list entry is not shown, so rows are shifted by one
        final int Getposition = position+1;
        Typeface tfRegular = Typeface.createFromAsset(context.getAssets(), "Montserrat-Regular.ttf");

        // Loads the image as a bitmap into a square of width/5 per side, e.g. width 1080 gives 216
        // by 216, and caches the source data on disk.
        requestManager
                .load(ItemListDTO_02.get(Getposition).getItemImage())
                .asBitmap()
                .override(width / 5, width / 5)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.ImageView_Item);
        // The displayed title is whatever TextViewHelper.shrinkWithWordUnit returns for this view,
        // the raw title and the adapter width.
        holder.TextView_Title.setText(TextViewHelper.shrinkWithWordUnit(holder.TextView_Title, ItemListDTO_02.get(Getposition).getItemTitle(), width));
        holder.TextView_Price.setText(ItemListDTO_02.get(Getposition).getAmt());
        holder.TextView_Qty.setText(ItemListDTO_02.get(Getposition).getUnitQty());

        holder.TextView_Price.setTypeface(tfRegular);
        holder.TextView_Qty.setTypeface(tfRegular);

        // Only the exact string "s" shows the free-delivery icon; both branches set visibility
        // because a recycled holder may still show the previous row's icon.
        if (ItemListDTO_02.get(Getposition).getDeliveryWho().equals("s")){
            holder.ImageView_FreeDeil.setVisibility(View.VISIBLE);
        }
        else {
            holder.ImageView_FreeDeil.setVisibility(View.GONE);
        }

        // Any value other than exactly "0", including an empty string, shows the low-price icon.
        if (!ItemListDTO_02.get(Getposition).getLowestPrice().equals("0")){
            holder.ImageView_LowPrice.setVisibility(View.VISIBLE);
        }
        else {
            holder.ImageView_LowPrice.setVisibility(View.GONE);
        }

        // A new listener replaces the old one on each bind, so it reads the entry at the
        // Getposition captured here.
        holder.Layout_ItemList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ItemDetailActivity.class);
                // Needed because startActivity from a context that is not an Activity requires a
                // new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("no", ItemListDTO_02.get(Getposition).getItemNo());
                context.startActivity(intent);
            }
        });

        // Rows flagged "1" show the business views; other rows reset them. A logged-in grade "c" user sees the
        // normal price plus the undiscounted price struck through; anyone else sees the business
        // label instead.
        if (ItemListDTO_02.get(Getposition).getComOnly().equals("1")){
            holder.ImageView_Business.setVisibility(View.VISIBLE);

            // Var.LOGIN_STATE and Var.grade are read only at bind time, so rows already on screen
            // change only after they are bound again.
            if (Var.LOGIN_STATE && Var.grade.equals("c")) {
                holder.Layout_Normoal.setVisibility(View.VISIBLE);
                holder.TextView_Business.setVisibility(View.GONE);
                holder.Layout_Discount.setVisibility(View.VISIBLE);
                holder.TextView_Discount.setText(ItemListDTO_02.get(Getposition).getAmtNotDiscount());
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
        // Count is one less than the list size, e.g. 5 entries give 4 rows showing indices 1 to 4;
        // an empty list gives 0 rather than -1.
        return Math.max(0, ItemListDTO_02.size()-1);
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
     * Flips the layout flag and returns the new value, true meaning list; views already shown keep
     * their layout until the adapter is notified and rebinds them.
     */
    public boolean toggleItemViewType() {
        isSwitchView = !isSwitchView;
        return isSwitchView;
    }


    /**
     * Looks up every child view once per inflated row so binds reuse the references; both layouts
     * are read with the same ids.
     */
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
