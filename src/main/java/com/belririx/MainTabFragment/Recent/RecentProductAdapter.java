/*
 * Binds the shared lists DB.RecentProductList_Img and DB.RecentProductList_No, read at the same
 * index, into square thumbnails in the recent-products strip. Tapping a thumbnail finishes
 * RecentProductActivity through its static instance field and opens ItemDetailActivity with that
 * item's number. A tap within one second of the last accepted one is ignored, and the timestamp is
 * shared by all rows of this adapter.
 */
package com.belririx.MainTabFragment.Recent;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belririx.DB.DB;
import com.belririx.DB.Var;
import com.belririx.ItemDetail.ItemDetailActivity;
import com.belririx.R;

public class RecentProductAdapter extends RecyclerView.Adapter<RecentProductAdapter.ViewHolder> {
    Context context;
    private RequestManager requestManager;
    /**
     * The elapsedRealtime of the last accepted tap. Starting at 0 lets the first tap through,
     * because uptime since boot is normally well over a second.
     */
    private long mLastClickTime = 0;

    public RecentProductAdapter(Context context, RequestManager requestManager) {
        this.context = context;
        this.requestManager = requestManager;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_recentproduct, null);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // 목록 이미지
        System.out.println("DB.RecentProductList_Img.get(position) - "+DB.RecentProductList_Img.get(position));
        // Loads the image as a bitmap sized to one fifth of the display width on each side, e.g. a
        // display 1080 wide gives 216 by 216. DiskCacheStrategy.SOURCE caches the downloaded
        // source, not the resized result.
        requestManager.load(DB.RecentProductList_Img.get(position)).asBitmap().override(Var.DisplayWidth/5, Var.DisplayWidth/5)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.ImageView_Recent);


        holder.ImageView_Recent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounce check: elapsedRealtime is monotonic, so a second tap 400 ms after an
                // accepted one returns here and opens nothing.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {return;}

                mLastClickTime = SystemClock.elapsedRealtime();


                // Closes the recent-products screen first. This relies on the static field being
                // set, which onCreate does before any row exists.
                RecentProductActivity.RecentProductActivity.finish();

                Intent cIntent = new Intent(context, ItemDetailActivity.class);
                // The flag lets startActivity work from whatever context the adapter was given.
                cIntent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                // The number is taken from the No list at the same position as the image, so the
                // two lists have to stay aligned index for index.
                cIntent.putExtra("no", DB.RecentProductList_No.get(position));
                context.startActivity( cIntent );
            }
        });

    }

    @Override
    public int getItemCount() {
        // Caps the strip at 12 items: with 20 stored products it shows the first 12, and with 5 it
        // shows 5. The count comes from the No list, so the Img list has to be at least that long.
        if(DB.RecentProductList_No.size() < 12)
            return DB.RecentProductList_No.size();
        else
            return 12;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ImageView_Recent;

        public ViewHolder(View view) {
            super(view);

            ImageView_Recent = (ImageView)view.findViewById(R.id.ImageView_Recent);
        }

    }
}
