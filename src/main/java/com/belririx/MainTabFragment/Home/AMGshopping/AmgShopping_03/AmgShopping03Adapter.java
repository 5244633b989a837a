/*
 * Binds each banner from a list shared with AmgShopping03Activity into a card showing its image,
 * titles and a comma-grouped price. Because the activity appends to that same list, new pages show
 * up once it notifies the inserted range. A card shows a month/week header only when its week
 * differs from the previous banner's. Card taps share one one-second throttle. A tap opens the
 * item detail screen when the item is enabled and otherwise shows an ended-sale dialog.
 */
package com.belririx.MainTabFragment.Home.AMGshopping.AmgShopping_03;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belririx.DB.RetrofitDTO.getShingiList.getShingList_Item;
import com.belririx.ItemDetail.ItemDetailActivity;
import com.belririx.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class AmgShopping03Adapter extends RecyclerView.Adapter<AmgShopping03Adapter.ViewHolder> {
    Context context;
    ArrayList<getShingList_Item.banner> getShingiListDTO_Banner;
    private RequestManager requestManager;
    /**
     * Shared by every card, so a tap on any card blocks taps on all cards for one second.
     */
    private long mLastClickTime = 0;


    public AmgShopping03Adapter(Context context, RequestManager requestManager, ArrayList<getShingList_Item.banner> getShingiListDTO_Banner) {
        this.context = context;
        this.requestManager = requestManager;
        this.getShingiListDTO_Banner = getShingiListDTO_Banner;
    }

    @Override
    public AmgShopping03Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_amgdshopping03, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        /////월&주차 표시
        holder.Layout_amgdshopping03.setVisibility(View.GONE);
        if (position != 0) {
            String DateCheck = getShingiListDTO_Banner.get(position).getEtcTxt().getWeek();
            String DateCheck_before = getShingiListDTO_Banner.get(position - 1).getEtcTxt().getWeek();

            if (!DateCheck.equals(DateCheck_before)) {
                String TextView_Month_Today = DateCheck.substring(5, 7);
                // Only months below 10 lose their zero ("03" becomes "3"), so "10" keeps its zero.
                // The week part has every '0' removed, as in the activity.
                if (Integer.parseInt(TextView_Month_Today) < 10) {
                    TextView_Month_Today = DateCheck.substring(5, 7).replace("0", "");
                }

                holder.Layout_amgdshopping03.setVisibility(View.VISIBLE);
                holder.TextView_Month_Today.setText(TextView_Month_Today + "월" + " " + DateCheck.substring(8, DateCheck.length()).replace("0", "") + "주차");
                /////월&주차 표시
            }
        }


        /////IMG
        requestManager
                .load(getShingiListDTO_Banner.get(position).img)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.tmp_img)
                .into(holder.ImageView_amgdshopping03);
        /////IMG


        /////INFO
        holder.TextView_adgdshopping03_Title.setText(getShingiListDTO_Banner.get(position).getEtcTxt().getMain());
        // Each ", " in the sub text starts a new line.
        holder.TextView_adgdshopping03_Sub.setText(getShingiListDTO_Banner.get(position).getEtcTxt().getSub().replace(", ", "\n"));
        holder.TextView_adgdshopping03_Price.setText(getCommaNumeric(getShingiListDTO_Banner.get(position).getItemInfo().getAmtDome()));
        /////INFO


        //폰트
        Typeface myFont = Typeface.createFromAsset(context.getAssets(), "NanumSquareR.ttf");
        holder.TextView_adgdshopping03_Title.setTypeface(myFont);
        holder.TextView_adgdshopping03_Sub.setTypeface(myFont);

        myFont = Typeface.createFromAsset(context.getAssets(), "Montserrat-Regular.ttf");
        holder.TextView_adgdshopping03_Price.setTypeface(myFont);


        /////RecyclerView 클릭
        holder.CardView_amgdshopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores a tap that comes less than 1000 ms after the last accepted one.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                // position is the one captured when this row was bound.
                if (getShingiListDTO_Banner.get(position).getItemInfo().getEnable().equals("true")) {
                    Intent intent = new Intent(context, ItemDetailActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("no", getShingiListDTO_Banner.get(position).itemNo);
                    context.startActivity(intent);
                } else {
                    new android.app.AlertDialog.Builder(context)
                            .setCancelable(true)
                            .setTitle("알림")
                            .setMessage("판매가 종료된 상품입니다")
                            .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                }
            }
        });
        /////RecyclerView 클릭
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout Layout_amgdshopping03;

        /////AMG SHOPPING
        ImageView ImageView_amgdshopping03;
        TextView TextView_Month_Today;
        TextView TextView_adgdshopping03_Title;
        TextView TextView_adgdshopping03_Sub;
        TextView TextView_adgdshopping03_Price;
        CardView CardView_amgdshopping;

        /**
         * Looks up the row's views once per inflated row so binding does not search the view tree
         * again.
         */
        public ViewHolder(View view) {
            super(view);

            Layout_amgdshopping03 = (RelativeLayout) view.findViewById(R.id.Layout_amgdshopping03);

            ImageView_amgdshopping03 = (ImageView) view.findViewById(R.id.ImageView_amgdshopping03);
            TextView_Month_Today = (TextView) view.findViewById(R.id.TextView_Month_Today);
            TextView_adgdshopping03_Title = (TextView) view.findViewById(R.id.TextView_adgdshopping03_Title);
            TextView_adgdshopping03_Sub = (TextView) view.findViewById(R.id.TextView_adgdshopping03_Sub);
            TextView_adgdshopping03_Price = (TextView) view.findViewById(R.id.TextView_adgdshopping03_Price);
            CardView_amgdshopping = (CardView) view.findViewById(R.id.CardView_amgdshopping);
        }
    }

    @Override
    public int getItemCount() {
        return getShingiListDTO_Banner.size();
    }

    /**
     * Returns an empty string unchanged and returns any text that does not parse as a long as it
     * is. Otherwise it groups digits in threes, e.g. "1234567" becomes "1,234,567".
     */
    public String getCommaNumeric(String priceDome) {
        long price;
        if (priceDome.equals("")) {
            return "";
        } else {
            try {
                price = Long.parseLong(priceDome);
            } catch (Exception e) {
                return priceDome;
            }
            DecimalFormat myFormatter = new DecimalFormat("###,###");
            priceDome = myFormatter.format(price);
            return priceDome;
        }
    }
}
