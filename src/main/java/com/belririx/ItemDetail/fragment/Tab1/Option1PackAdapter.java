/*
 * Lists the items in DB.ItemDetail_Pack as cards, each with a title, a comma-formatted price
 * followed by " 원", and an image loaded through the given Glide RequestManager. Tapping a card
 * adds the current item number to the shared BackHistory list and opens ItemDetailActivity for the
 * tapped item, passing that history. It then finishes the activity held in
 * ItemDetailActivity.ItemDetailActivity_2. The class also implements GlideModule, setting an
 * external disk cache and an LRU memory cache sized from the heap limit.
 */
package com.belririx.ItemDetail.fragment.Tab1;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;
import com.bumptech.glide.module.GlideModule;
import com.belririx.DB.DB;
import com.belririx.DB.Var;
import com.belririx.ItemDetail.ItemDetailActivity;
import com.belririx.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class Option1PackAdapter extends RecyclerView.Adapter<Option1PackAdapter.ViewHolder>
        implements GlideModule {
    /**
     * maxMemory is the heap limit divided by 1024, and cacheSize is an eighth of that. Example: a
     * 256 MiB limit gives maxMemory 262144 and cacheSize 32768.
     */
    private final int maxMemory = (int) (Runtime.getRuntime().maxMemory()/1024);
    private final int cacheSize = maxMemory/8;
    /**
     * 1024 * 1024 * 10 = 10485760 bytes.
     */
    private final int DISK_CACHE_SIZE = 1024 * 1024 * 10;
    Context context = null;


    private RequestManager requestManager = null;
    public ArrayList<String> BackHistory;


    public Option1PackAdapter(Context context, RequestManager requestManager, ArrayList<String> BackHistory){
        // Only the application context is kept, which is why IntentSet must add
        // FLAG_ACTIVITY_NEW_TASK before calling startActivity.
        this.context = context.getApplicationContext();
        this.requestManager = requestManager;
        // The caller's list object is kept, not a copy, so IntentSet's additions are visible to
        // whoever passed it in.
        this.BackHistory = BackHistory;
    }


    @Override
    public Option1PackAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_option1pack, null);
        Option1PackAdapter.ViewHolder vh = new Option1PackAdapter.ViewHolder(itemView);

        return vh;
    }



    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(Option1PackAdapter.ViewHolder viewholder, final int position) {

        viewholder.TextView_PackTitle.setText(DB.ItemDetail_Pack.get(position).getItemTitle());
        // Example: an amount of "15000" is shown as "15,000 원"; an amount that does not parse is
        // shown as given.
        viewholder.TextView_PackPrice.setText(getCommaNumeric(DB.ItemDetail_Pack.get(position).getAmt())+" 원");



        requestManager
                .load(DB.ItemDetail_Pack.get(position).getItemImage())
                .asBitmap()
                .placeholder(R.drawable.tmp_img)
                .imageDecoder(new StreamBitmapDecoder(context, DecodeFormat.PREFER_RGB_565))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(viewholder.ImageView_PackList);

        //그리드 클릭이벤트
        viewholder.Layout_PackList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured at bind time, so the tap opens the item that was bound to
                // this holder.
                IntentSet(position);

            }
        });

        //리사이클러뷰의 첫번째아이템은 좌우 패딩을 넣어준다.
        if (position==0){
            // Converts 8dp to pixels for the current screen; at density 2.0 this is 16 px on the
            // left and right.
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,8,context.getResources().getDisplayMetrics());
            viewholder.Layout_PackList.setPadding(px,0,px,0);
        } else {
            // The padding is reset because a holder that last showed position 0 can be rebound to
            // another position.
            viewholder.Layout_PackList.setPadding(0,0,0,0);
        }

    }

    /**
     * The current item is added to the history before the intent is built, so the new screen
     * receives a list that ends with the item being left.
     */
    public void IntentSet(int position){
        BackHistory.add(Var.ItemViewDTO.getItemNo());

        System.out.println("Var.BackHistory.size() 1111111- "+BackHistory.size());
        Intent intent = new Intent(context, ItemDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 현재 엑티비티가 아닌 새로운 엑티비티를 실행한다.
        intent.putExtra("no", DB.ItemDetail_Pack.get(position).getItemNo());
        intent.putExtra("BackHistory",BackHistory);

        context.startActivity(intent);
        // Finishing comes after startActivity, and ItemDetailActivity_2 must be non-null here.
        ItemDetailActivity.ItemDetailActivity_2.finish();
    }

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
        // Example: 19 items give 19 cards, while 20 or 30 items give 15.
        if (DB.ItemDetail_Pack.size() >= 20){
            return 15;
        }
        else{
            return DB.ItemDetail_Pack.size();
        }
    }
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder
                .setDiskCache( new ExternalCacheDiskCacheFactory(context, "cache", DISK_CACHE_SIZE))
                .setMemoryCache( new LruResourceCache( cacheSize ) );
    }


    @Override
    public void registerComponents(Context context, Glide glide) {

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout Layout_PackList;
        TextView TextView_PackTitle;
        ImageView ImageView_PackList;
        TextView TextView_PackPrice;
        public ViewHolder(View view) {
            super(view);
            Layout_PackList = (LinearLayout) view.findViewById(R.id.Layout_PackList);
            TextView_PackTitle = (TextView) view.findViewById(R.id.TextView_PackTitle);
            ImageView_PackList = (ImageView) view.findViewById(R.id.ImageView_PackList);
            TextView_PackPrice = (TextView) view.findViewById(R.id.TextView_PackPrice);

        }
    }


}
