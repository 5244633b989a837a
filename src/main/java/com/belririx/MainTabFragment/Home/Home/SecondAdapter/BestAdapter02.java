/*
 * Feeds a horizontal list of "best" product cards from a shuffled copy of the first twelve entries
 * in DB.Top100DTOs_best. The constructor takes that snapshot once, so positions map to the same
 * product for the adapter's lifetime. getView binds image, title, price and quantity, chooses
 * price visibility from login state, and sets edge margins so the first and last cards sit apart
 * from the screen edges. Tapping a card opens the item detail screen for that product.
 */
package com.belririx.MainTabFragment.Home.Home.SecondAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belririx.DB.DB;
import com.belririx.DB.Main.Home.Top100DTO;
import com.belririx.DB.Var;
import com.belririx.ItemDetail.ItemDetailActivity;
import com.belririx.R;
import com.belririx.util.TextViewHelper;

import java.util.ArrayList;
import java.util.Collections;

public class BestAdapter02 extends BaseAdapter {


    /**
     * Instance field reassigned on every getView call, so it only refers to the row currently
     * being bound.
     */
    ViewHolder holder;
    Context context;
    int width;
    Typeface NumTypeface;

    ArrayList<Top100DTO> Top100DTOs = new ArrayList<>();
    private RequestManager requestManager;

    public BestAdapter02(Context Context, RequestManager requestManager, int width) {
        NumTypeface = android.graphics.Typeface.createFromAsset(Context.getAssets(), "Montserrat-Regular.ttf");
        // The application context is kept, which is why the click intent needs
        // FLAG_ACTIVITY_NEW_TASK.
        this.context = Context.getApplicationContext();
        this.requestManager = requestManager;
        this.width = width;

        // Requires DB.Top100DTOs_best to hold at least 12 entries, otherwise get throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < 12; i++)
            Top100DTOs.add(DB.Top100DTOs_best.get(i));

        // Shuffled once per instance, so a new adapter gives a new order but rebinds stay
        // consistent.
        Collections.shuffle(Top100DTOs);

    }


    @Override
    public int getCount() {
        return Top100DTOs.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup group) {


        if (view == null) {
            view = ((LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.adapter_best, group, false);


            holder = new ViewHolder();
            view.setTag(holder);

            holder.ImageView_Top100 = (ImageView) view.findViewById(R.id.ImageView_Top100);
            holder.TextView_Price = (TextView) view.findViewById(R.id.TextView_Price);
            holder.TextView_Conly = (TextView) view.findViewById(R.id.TextView_Conly);
            holder.TextView_qty = (TextView) view.findViewById(R.id.TextView_qty);
            holder.TextView_Title = (TextView) view.findViewById(R.id.TextView_Title);
            holder.TextView_Price = (TextView) view.findViewById(R.id.TextView_Price);
            holder.CardView_Top100 = (CardView) view.findViewById(R.id.CardView_Top100);
            // Captured only at inflation, so a recycled view that received edge margins can be
            // restored to its layout-defined params.
            holder.defaultParams = holder.CardView_Top100.getLayoutParams();


        } else {
            holder = (ViewHolder) view.getTag();
        }


        requestManager.load(Top100DTOs.get(position).getimage())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.ImageView_Top100);


        holder.TextView_Title.setText(TextViewHelper.shrinkWithWordUnit(holder.TextView_Title, Top100DTOs.get(position).getitemTitle(), width ));
        holder.TextView_Price.setText(Top100DTOs.get(position).getprice());
        holder.TextView_qty.setText(Top100DTOs.get(position).getqty());
        holder.TextView_Price.setTypeface(NumTypeface);
        holder.TextView_qty.setTypeface(NumTypeface);


        // "0" means no earlier price. Otherwise the price shows only for a logged-in user with
        // grade "c", and everyone else sees TextView_Conly instead.
        if (Top100DTOs.get(position).getPriceBeforeDiscount().equals("0") == true) {
            holder.TextView_Price.setVisibility(View.VISIBLE);
            holder.TextView_Conly.setVisibility(View.GONE);
        } else {
            if ((Var.LOGIN_STATE == true) && (Var.grade.equals("c") == true)) {
                holder.TextView_Price.setVisibility(View.VISIBLE);
                holder.TextView_Conly.setVisibility(View.GONE);
            } else {
                holder.TextView_Price.setVisibility(View.GONE);
                holder.TextView_Conly.setVisibility(View.VISIBLE);
            }

        }


        // A fresh copy is built so setMargins does not alter the params object kept in
        // defaultParams.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(holder.CardView_Top100.getLayoutParams());
        // Example: at density 2.0, 16dp becomes 32px, so card 0 gets a 32px left margin and the
        // last card gets 16px left and 32px right.
        int pixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());


        if (position == 0) {
            layoutParams.setMargins(pixel, 0, 0, 0);
            holder.CardView_Top100.setLayoutParams(layoutParams);
        } else if (position == Top100DTOs.size() - 1) {
            layoutParams.setMargins(pixel/2, 0, pixel, 0);
            holder.CardView_Top100.setLayoutParams(layoutParams);
        } else {
            holder.CardView_Top100.setLayoutParams(holder.defaultParams);
        }

        // The listener is replaced on each bind and captures the final position, so a recycled
        // card opens its current product.
        holder.CardView_Top100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ItemDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("no", Top100DTOs.get(position).getitemNo());
                context.startActivity(intent);
            }
        });


        return view;
    }

    class ViewHolder {

        ImageView ImageView_Top100;
        TextView TextView_Title, TextView_Price, TextView_Conly, TextView_qty;
        CardView CardView_Top100;
        ViewGroup.LayoutParams defaultParams;

    }
}
