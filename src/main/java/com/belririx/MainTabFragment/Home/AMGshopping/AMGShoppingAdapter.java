/*
 * Shows five banner rows in a RecyclerView, each image loaded from a URL list through the given
 * Glide RequestManager. The row position decides which activity a tap opens: 0 opens
 * AmgShopping01Activity, 1 opens the 02 activity, and so on up to 4. One last-click timestamp
 * belongs to the adapter, so a second tap within one second is dropped whichever row it hits.
 */
package com.belririx.MainTabFragment.Home.AMGshopping;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belririx.MainTabFragment.Home.AMGshopping.AmgShopping_01.AmgShopping01Activity;
import com.belririx.MainTabFragment.Home.AMGshopping.AmgShopping_02.AmgShopping02Activity;
import com.belririx.MainTabFragment.Home.AMGshopping.AmgShopping_03.AmgShopping03Activity;
import com.belririx.MainTabFragment.Home.AMGshopping.AmgShopping_04.AmgShopping04Activity;
import com.belririx.MainTabFragment.Home.AMGshopping.AmgShopping_05.AmgShopping05Activity;
import com.belririx.R;

import java.util.ArrayList;

public class AMGShoppingAdapter extends RecyclerView.Adapter<AMGShoppingAdapter.ViewHolder> {
    Context context;
    /**
     * Image URLs indexed by adapter position. Because getItemCount reports five, the list needs at
     * least five entries for get(position) to succeed.
     */
    ArrayList<String> AmgSohppingDTOs_02;
    private RequestManager requestManager;
    /**
     * Time of the last accepted tap, in SystemClock.elapsedRealtime milliseconds. It starts at 0,
     * so the first tap passes once the device has been up longer than one second.
     */
    private long mLastClickTime;

    public AMGShoppingAdapter(Context context, RequestManager requestManager, ArrayList<String> AmgSohppingDTOs_02) {
        this.context = context;
        this.requestManager = requestManager;
        this.AmgSohppingDTOs_02 = AmgSohppingDTOs_02;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.adapter_amgshopping, null);
        ViewHolder viewHolder = new ViewHolder(v);

        return viewHolder;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // DiskCacheStrategy.SOURCE keeps the original downloaded image data in Glide's disk cache.
        requestManager.load(AmgSohppingDTOs_02.get(position)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.ImageView_amgshopping);
        holder.ImageView_amgshopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                // The timestamp is updated only on accepted taps. Taps at 5000 and 5600 ms: the
                // second gives 600 < 1000 and returns. A tap at 6100 compares against 5000, gets
                // 1100 and passes.
                mLastClickTime = SystemClock.elapsedRealtime();
                Intent i = null;
                if (position == 0) {
                    i = new Intent(context, AmgShopping01Activity.class);
                } else if (position == 1) {
                    i = new Intent(context, AmgShopping02Activity.class);
                } else if (position == 2) {
                    i = new Intent(context, AmgShopping03Activity.class);
                } else if (position == 3) {
                    i = new Intent(context, AmgShopping04Activity.class);
                } else if (position == 4) {
                    i = new Intent(context, AmgShopping05Activity.class);
                }
                // This flag lets startActivity work when the stored context is not an Activity.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count is fixed at five, matching the five position branches in the click handler.
        return 5;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ImageView_amgshopping;

        public ViewHolder(View itemView) {
            super(itemView);
            // The view lookup runs once per holder, so binding reuses it instead of searching the
            // row each time.
            ImageView_amgshopping = (ImageView) itemView.findViewById(R.id.ImageView_amgshopping);
        }
    }

}
