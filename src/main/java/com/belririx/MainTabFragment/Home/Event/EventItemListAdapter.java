/*
 * Binds a list of item records into RecyclerView rows showing a thumbnail, a title shortened to
 * fit, a comma-formatted price, a quantity and several badges. Tapping a row opens
 * ItemDetailActivity with the item's "no". The isSwitchView flag decides through getItemViewType
 * whether rows inflate the list or the grid layout, and toggleItemViewType flips it. Business-only
 * items read the global Var.LOGIN_STATE and Var.grade to choose between the normal price with a
 * struck-through original price and a business label.
 */
package com.belririx.MainTabFragment.Home.Event;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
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

public class EventItemListAdapter extends RecyclerView.Adapter<EventItemListAdapter.ViewHolder>
{
    private static final int LIST_ITEM = 0;
    private static final int GRID_ITEM = 1;
    /**
     * One timestamp shared by every row's click listener, so the one-second guard applies across
     * the whole list, not per row.
     */
    private long mLastClickTime;

    /**
     * Replaced in the constructor by the caller's list. Binding and getItemCount read whatever
     * that list holds at the time they run.
     */
    ArrayList<getItemList_Item.item> ItemListDTO_02 = new ArrayList<>();
    private RequestManager requestManager;
    boolean isSwitchView = true;
    String idxCOMCheck = "";
    Context context;
    /**
     * Used to size the thumbnail at width / 5 square and as the width
     * TextViewHelper.shrinkWithWordUnit shortens titles for.
     */
    int width;

    public EventItemListAdapter(Context context, RequestManager requestManager, ArrayList<getItemList_Item.item> itemListDTO_02, int width)
    {
        this.context = context;
        this.requestManager = requestManager;

        ItemListDTO_02 = itemListDTO_02;
        this.width = width;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = null;

        // With the parent as root, the layout_* attributes on the inflated layout's root are applied.
        if (viewType == LIST_ITEM)    // List Style View Holder
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_itemlist_list, parent, false);
        else                          // Grid Style View Holder
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_itemlist_grid, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position)
    {
        Typeface typefaceMontserratMedium = Typeface.createFromAsset(context.getAssets(), "Montserrat-Regular.ttf");

        // Glide 3 request: with width 1080 the bitmap is decoded at 216x216 px. tmp_img shows
        // until it loads, and SOURCE caching keeps the downloaded original on disk.
        requestManager
                .load(ItemListDTO_02.get(position).thumb)
                .asBitmap()
                .override(width / 5, width / 5)
                .placeholder(R.drawable.tmp_img)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.ImageView_Item);

        holder.TextView_Title.setText(TextViewHelper.shrinkWithWordUnit(holder.TextView_Title
                , ItemListDTO_02.get(position).title
                , width));


        // The typefaces set below affect only price and quantity; the title keeps the layout's
        // font.
        holder.TextView_Price.setText(MainActivity.getCommaNumeric(ItemListDTO_02.get(position).price));
        holder.TextView_Qty.setText(ItemListDTO_02.get(position).unitQty);
        holder.TextView_Price.setTypeface(typefaceMontserratMedium);
        holder.TextView_Qty.setTypeface(typefaceMontserratMedium);

        // Each badge sets both VISIBLE and GONE, because recycled holders would otherwise keep the
        // badge state of the item they showed before.
        if (ItemListDTO_02.get(position).getDeli().getDeliWho().equals("s"))
            holder.ImageView_FreeDeil.setVisibility(View.VISIBLE);
        else
            holder.ImageView_FreeDeil.setVisibility(View.GONE);

        // Exact, case-sensitive string match, as with comOnly below.
        if (ItemListDTO_02.get(position).lwp.equals("true"))
            holder.ImageView_LowPrice.setVisibility(View.VISIBLE);
        else
            holder.ImageView_LowPrice.setVisibility(View.GONE);

        // A new listener is attached on every bind and captures the position it was bound at.
        holder.Layout_ItemList.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000)    // 중복클릭 제한
                    return;
                mLastClickTime = SystemClock.elapsedRealtime();

                Intent intent = new Intent(context, ItemDetailActivity.class);
                // Lets startActivity work when the Context given to the constructor is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("no", ItemListDTO_02.get(position).no);
                context.startActivity(intent);
            }
        });

        // The match is an exact, case-sensitive comparison with "true". When it fails, the
        // business views are reset for a normal item.
        if (ItemListDTO_02.get(position).comOnly.equals("true"))
        {
            holder.ImageView_Business.setVisibility(View.VISIBLE);

            // Logged-in users whose grade equals "c" see the normal price plus the original price
            // in Layout_Discount. Everyone else sees only the business label with both price areas
            // hidden.
            if (Var.LOGIN_STATE && Var.grade.equals("c"))
            {
                holder.Layout_Normoal.setVisibility(View.VISIBLE);
                holder.TextView_Business.setVisibility(View.GONE);

                holder.Layout_Discount.setVisibility(View.VISIBLE);
                holder.TextView_Discount.setText(ItemListDTO_02.get(position).priceOrg);

                // OR-ing adds strike-through while keeping the TextView's other paint flags.
                holder.TextView_Discount.setPaintFlags(holder.TextView_Discount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else
            {
                holder.Layout_Normoal.setVisibility(View.GONE);
                holder.TextView_Business.setVisibility(View.VISIBLE);

                holder.Layout_Discount.setVisibility(View.GONE);
            }
        } else
        {
            holder.ImageView_Business.setVisibility(View.GONE);
            holder.Layout_Normoal.setVisibility(View.VISIBLE);
            holder.TextView_Business.setVisibility(View.GONE);
            holder.Layout_Discount.setVisibility(View.GONE);
        }

        if (ItemListDTO_02.get(position).getDeli().getFromOversea().equals("true"))
        {
            // The inline icon is 32 x 12 dp converted to pixels; at density 3.0 that is 96 x 36
            // px.
            final int iconWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, context.getResources().getDisplayMetrics());
            final int iconHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            // Resolves only the "front_icon" source used in the HTML below; any other source
            // yields null.
            Html.ImageGetter imageGetter = new Html.ImageGetter()
            {
                @Override
                public Drawable getDrawable(String source)
                {
                    System.out.println("ImageGetter - " + source);

                    if (source.equals("front_icon"))
                    {
                        Drawable d = context.getResources().getDrawable(R.mipmap.list_overseas);
                        d.setBounds(0, 0, iconWidth, iconHeight);
                        return d;
                    } else
                        return null;
                }
            };

            // The shortened title is HTML-escaped before it goes into the markup, so characters
            // such as < or & in a title display literally instead of being parsed. The img tag is
            // turned into the overseas icon by imageGetter.
            holder.TextView_Title.setText(Html.fromHtml(" <img src=\"front_icon\"> " + " " + TextUtils.htmlEncode(TextViewHelper.shrinkWithWordUnit(holder.TextView_Title
                    , ItemListDTO_02.get(position).title
                    , width)), imageGetter, null));
        } else
        {
            holder.TextView_Title.setText(TextViewHelper.shrinkWithWordUnit(holder.TextView_Title
                    , ItemListDTO_02.get(position).title
                    , width));
        }
    }

    @Override
    public int getItemCount()
    {
        return ItemListDTO_02.size();
    }


    /**
     * Ignores position, so every row has the same type at any moment. Holders already created keep
     * their layout until RecyclerView creates new ones.
     */
    @Override
    public int getItemViewType(final int position)
    {
        if (isSwitchView)
            return LIST_ITEM;
        else
            return GRID_ITEM;
    }


    /**
     * Returns the new flag value: true means the list layout, false means the grid layout.
     */
    public boolean toggleItemViewType()
    {
        // just toggle this value to inform about the type of view we need
        return isSwitchView = !isSwitchView;
    }


    /**
     * Caches view lookups for both layouts. Every id touched in onBindViewHolder must exist in
     * both adapter_itemlist_list and adapter_itemlist_grid, since findViewById leaves the field
     * null otherwise.
     */
    static class ViewHolder extends RecyclerView.ViewHolder
    {
        LinearLayout Layout_ItemList;
        RelativeLayout Layout_idxCOM;
        LinearLayout Layout_Normoal;

        TextView TextView_Title;
        TextView TextView_Price;
        TextView TextView_Qty;
        TextView TextView_idxCOM;
        TextView TextView_Business;
        TextView TextView_Discount;

        ImageView ImageView_Item;
        ImageView ImageView_FreeDeil;
        ImageView ImageView_LowPrice;
        ImageView ImageView_Business;
        RelativeLayout Layout_Discount;
        TextView TextView_idxCOM_Ad;

        public ViewHolder(View v)
        {
            super(v);

            Layout_ItemList = (LinearLayout) v.findViewById(R.id.Layout_ItemList);
            Layout_idxCOM = (RelativeLayout) v.findViewById(R.id.Layout_idxCOM);
            Layout_Normoal = (LinearLayout) v.findViewById(R.id.Layout_Normoal);

            TextView_Title = (TextView) v.findViewById(R.id.TextView_Title);
            TextView_Price = (TextView) v.findViewById(R.id.TextView_Price);
            TextView_Qty = (TextView) v.findViewById(R.id.TextView_Qty);
            TextView_idxCOM = (TextView) v.findViewById(R.id.TextView_idxCOM);
            TextView_Business = (TextView) v.findViewById(R.id.TextView_Business);
            TextView_Discount= (TextView) v.findViewById(R.id.TextView_Discount);

            ImageView_Item = (ImageView) v.findViewById(R.id.ImageView_Item);
            ImageView_FreeDeil = (ImageView) v.findViewById(R.id.ImageView_FreeDeil);
            ImageView_LowPrice = (ImageView) v.findViewById(R.id.ImageView_LowPrice);
            ImageView_Business = (ImageView) v.findViewById(R.id.ImageView_Business);
            Layout_Discount = (RelativeLayout) v.findViewById(R.id.Layout_Discount);

            TextView_idxCOM_Ad = (TextView) v.findViewById(R.id.TextView_idxCOM_Ad);
        }
    }
}
