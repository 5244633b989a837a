/*
 * Shows the best-item entries from DB.getItemBest12 as twelve tappable cards, each with image,
 * shortened title, price and quantity. The constructor takes the result list and shuffles it once,
 * so the order differs per adapter instance but stays stable across rebinds. Whether a card shows
 * its price or TextView_Conly depends on discountPriceBefore and the global login state and grade.
 * A tap opens ItemDetailActivity with the item's itemNo, guarded against repeat taps within one
 * second.
 */
package com.belririx.MainTabFragment.Home.Home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belririx.DB.DB;
import com.belririx.DB.RetrofitDTO.getItemBest12.getItemBest12;
import com.belririx.DB.Var;
import com.belririx.ItemDetail.ItemDetailActivity;
import com.belririx.MainActivity;
import com.belririx.R;
import com.belririx.util.TextViewHelper;

import java.util.ArrayList;
import java.util.Collections;

public class BestAdapter extends RecyclerView.Adapter<BestAdapter.ViewHolder>
{
    private long mLastClickTime;
    ArrayList<getItemBest12.Domeggook.Item> Top100DTOs;
    private RequestManager requestManager;
    int width;
    Context context;

    public BestAdapter(Context context, RequestManager requestManager, int width)
    {
        // The application Context outlives any Activity. Starting an activity from it requires
        // FLAG_ACTIVITY_NEW_TASK, which is added in the click listener.
        this.context = context.getApplicationContext();
        this.requestManager = requestManager;
        this.width = width;

        Top100DTOs = DB.getItemBest12.getResult().best12List;
        // Collections.shuffle reorders in place the same list object held by the DB result, so any
        // other reader of best12List sees the shuffled order.
        Collections.shuffle(Top100DTOs);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflated without a parent, so the root's layout_* attributes are not applied. The card
        // margins are set in code during binding.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_best, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position)
    {
        Typeface typefaceNanumSquareR = Typeface.createFromAsset(context.getAssets(), "NanumSquareR.ttf");
        Typeface typefaceMontserratMedium = Typeface.createFromAsset(context.getAssets(), "Montserrat-Regular.ttf");

        // Sized from Var.DisplayWidth rather than the width field; with a 1080 px display the
        // image is requested at 216x216 px.
        requestManager
                .load(Top100DTOs.get(position).image)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(Var.DisplayWidth / 5, Var.DisplayWidth / 5)
                .into(holder.ImageView_Top100);

        // 4 dp base margin: the first card gets 16 dp on its left, the card at index 11 gets 16 dp
        // on its right, and all others get 4 dp on the left. At density 2.0 that is 32 px, 32 px
        // and 8 px.
        final int marginDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
        // Copies the card's current size into RelativeLayout params, so the card's parent must be
        // a RelativeLayout for these params to apply.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(holder.CardView_Top100.getLayoutParams());

        if (position == 0)
            lp.setMargins(marginDp * 4, 0, 0, 0);
        else if (position == 11)
            lp.setMargins(0, 0, marginDp * 4, 0);
        else
            lp.setMargins(marginDp, 0, 0, 0);

        holder.CardView_Top100.setLayoutParams(lp);

        holder.TextView_Title.setText(TextViewHelper.shrinkWithWordUnit(holder.TextView_Title
                , Top100DTOs.get(position).itemTitle
                , width));
        holder.TextView_Price.setText(MainActivity.getCommaNumeric(Top100DTOs.get(position).price));
        holder.TextView_qty.setText(Top100DTOs.get(position).qty);

        holder.TextView_Title.setTypeface(typefaceNanumSquareR);
        holder.TextView_Price.setTypeface(typefaceMontserratMedium);
        holder.TextView_qty.setTypeface(typefaceMontserratMedium);

        // A discountPriceBefore of "0" always shows the price. Any other value shows it only to
        // logged-in users whose grade equals "c", and shows TextView_Conly to everyone else.
        if (Top100DTOs.get(position).discountPriceBefore.equals("0"))
        {
            holder.TextView_Price.setVisibility(View.VISIBLE);
            holder.TextView_Conly.setVisibility(View.GONE);
        } else
        {
            if (Var.LOGIN_STATE && Var.grade.equals("c"))
            {
                holder.TextView_Price.setVisibility(View.VISIBLE);
                holder.TextView_Conly.setVisibility(View.GONE);
            } else
            {
                holder.TextView_Price.setVisibility(View.GONE);
                holder.TextView_Conly.setVisibility(View.VISIBLE);
            }
        }


        holder.CardView_Top100.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000)    // 중복클릭 제한
                    return;
                mLastClickTime = SystemClock.elapsedRealtime();

                Intent i_Top100 = new Intent(context, ItemDetailActivity.class);
                i_Top100.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i_Top100.putExtra("no", Top100DTOs.get(position).itemNo);

                context.startActivity(i_Top100);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        // Fixed at 12 to match the index-11 margin case. The shuffled list must hold at least 12
        // entries, or get(position) throws during binding.
        return 12;
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        ImageView ImageView_Top100;
        TextView TextView_Title;
        TextView TextView_Conly;
        TextView TextView_qty;
        TextView TextView_Price;
        CardView CardView_Top100;

        public ViewHolder(View v)
        {
            super(v);

            ImageView_Top100 = (ImageView) v.findViewById(R.id.ImageView_Top100);
            TextView_Title = (TextView) v.findViewById(R.id.TextView_Title);
            TextView_Conly = (TextView) v.findViewById(R.id.TextView_Conly);
            TextView_qty = (TextView) v.findViewById(R.id.TextView_qty);
            TextView_Price = (TextView) v.findViewById(R.id.TextView_Price);
            CardView_Top100 = (CardView) v.findViewById(R.id.CardView_Top100);
        }
    }
}
