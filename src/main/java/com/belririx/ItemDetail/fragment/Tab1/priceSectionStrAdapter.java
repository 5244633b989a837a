/*
 * Shows quantity and price tiers from ItemDetailActivity.priceSectionStr: the first half of that
 * list holds the quantity labels and the second half holds the matching prices. When
 * priceSectionStr_discount is non-empty, each row also shows a discount percentage. When the item
 * allows samples, row 0 is a sample price in a different color with no discount, and the discount
 * index is shifted back by one. The class also implements GlideModule, with the same disk and
 * memory cache settings as the pack adapter.
 */
package com.belririx.ItemDetail.fragment.Tab1;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.GlideModule;
import com.belririx.DB.Var;
import com.belririx.ItemDetail.ItemDetailActivity;
import com.belririx.R;

import java.text.DecimalFormat;

public class priceSectionStrAdapter extends RecyclerView.Adapter<priceSectionStrAdapter.ViewHolder>
        implements GlideModule {
    /**
     * maxMemory is the heap limit divided by 1024, and cacheSize is an eighth of that, as in
     * Option1PackAdapter.
     */
    private final int maxMemory = (int) (Runtime.getRuntime().maxMemory()/1024);
    private final int cacheSize = maxMemory/8;
    private final int DISK_CACHE_SIZE = 1024 * 1024 * 10;
    Context context = null;


    private RequestManager requestManager = null;

    public priceSectionStrAdapter(Context context, RequestManager requestManager){
        this.context = context.getApplicationContext();
        this.requestManager = requestManager;

    }


    @Override
    public priceSectionStrAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_option1_pss, null);
        priceSectionStrAdapter.ViewHolder vh = new priceSectionStrAdapter.ViewHolder(itemView);

        return vh;
    }



    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(priceSectionStrAdapter.ViewHolder viewholder, final int position) {


            // Example: ["1", "10", "100", "500", "450", "400"] gives 3 rows. Position 1 shows
            // quantity "10" and price index 3 + 1 = 4, "450".
            viewholder.TextView_PD_Qty02.setText(ItemDetailActivity.priceSectionStr.get(position));
            viewholder.TextView_PD_Price02.setText(ItemDetailActivity.priceSectionStr.get(ItemDetailActivity.priceSectionStr.size()/2+position));
            // The default color is set on every bind, because a recycled holder may still carry
            // the sample color.
            viewholder.TextView_PD_Price02.setTextColor(context.getResources().getColor(R.color.PD_G1));


        //샘플사용이 가능할 경우 맨 처음값은 샘플가격 색상으로 표시
        if (Var.ItemViewDTO.getSampleAllow().equals("true")&& position==0){
            // Only row 0 gets the sample color, and only when getSampleAllow() is exactly "true".
            viewholder.TextView_PD_Price02.setTextColor(context.getResources().getColor(R.color.PD_G2));
        }

        //앱에 할인율 표시가 세팅되었을경우에는...할인가격 보여주기
        if (ItemDetailActivity.priceSectionStr_discount.size()>0){
            // The discount row is made visible first, and the sample check below may hide it again
            // for row 0.
            viewholder.Layout_PD_Discount.setVisibility(View.VISIBLE);

            //샘플사용이 가능할 경우 맨 처음값은 샘플가격이므로 할인율 배열순번은 -1 해야한다.
            if (Var.ItemViewDTO.getSampleAllow().equals("true")){
                if (position==0){
                    viewholder.Layout_PD_Discount.setVisibility(View.GONE);
                }else{
                    viewholder.Layout_PD_Discount.setVisibility(View.VISIBLE);
                    // Example: with samples allowed, position 2 reads discount index 1.
                    viewholder.TextView_PD_Discount.setText(ItemDetailActivity.priceSectionStr_discount.get(position-1)+"% ");
                }
            }else{
                // Without samples, discounts line up with positions, so the discount list needs at
                // least one entry per row.
                viewholder.TextView_PD_Discount.setText(ItemDetailActivity.priceSectionStr_discount.get(position)+"% ");
            }
        }

    }

    /**
     * Returns "" for an empty string, returns the input unchanged if it is not a long, and
     * otherwise groups by thousands: "2500" gives "2,500".
     */
    public String getCommaNumeric(String number) {

        if (number.equals("")) {
            return "";
        }
        long temp;
        try {
            temp = Long.parseLong(number);
        } catch (Exception e) {
            return number;
        }

        DecimalFormat df = new DecimalFormat("###,###");
        return df.format(temp);
    }

    @Override
    public int getItemCount() {

            // Integer division pairs quantities with prices; an odd size such as 7 gives 3 rows.
            return ItemDetailActivity.priceSectionStr.size()/2;

    }
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Glide reads these cache settings only when this class is in use as a GlideModule;
        // registerComponents adds nothing.
        builder
                .setDiskCache( new ExternalCacheDiskCacheFactory(context, "cache", DISK_CACHE_SIZE))
                .setMemoryCache( new LruResourceCache( cacheSize ) );
    }


    @Override
    public void registerComponents(Context context, Glide glide) {

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout Layout_SST;
        LinearLayout Layout_PD_Discount;
        TextView TextView_PD_Qty02;
        TextView TextView_PD_Discount;
        TextView TextView_PD_Price02;
        public ViewHolder(View view) {
            super(view);

            Layout_SST = (RelativeLayout) view.findViewById(R.id.Layout_SST);
            Layout_PD_Discount = (LinearLayout) view.findViewById(R.id.Layout_PD_Discount);
            TextView_PD_Qty02 = (TextView) view.findViewById(R.id.TextView_PD_Qty02);
            TextView_PD_Discount = (TextView) view.findViewById(R.id.TextView_PD_Discount);
            TextView_PD_Price02 = (TextView) view.findViewById(R.id.TextView_PD_Price02);

        }
    }


}
