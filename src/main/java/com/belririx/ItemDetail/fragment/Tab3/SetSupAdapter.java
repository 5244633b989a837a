/*
 * Shows a list of photo addresses as images in a RecyclerView, and also serves as a Glide module
 * that sets Glide's cache sizes. Each row loads its address through the RequestManager passed in,
 * bypassing Glide's memory cache. A row's delete button moves that address from the shared list
 * into SetSupActivity.PhotoDelArray, then redraws the whole list. The constructor keeps the
 * caller's list itself, so every removal also changes the caller's list.
 */
package com.belririx.ItemDetail.fragment.Tab3;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.GlideModule;
import com.belririx.R;

import java.util.ArrayList;

public class SetSupAdapter extends RecyclerView.Adapter<SetSupAdapter.ViewHolder>  implements GlideModule {
    Context context;
    private RequestManager requestManager;

    /**
     * Heap limit in kilobytes, e.g. a 268435456-byte heap gives 262144.
     */
    private final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

    /**
     * Integer division of the kilobyte value, so the example above gives 32768.
     */
    private final int cacheSize = maxMemory / 8;// Use 1/8th of the available memory for this memory cache.

        /* 디스크 캐쉬  */
    private final int DISK_CACHE_SIZE = 1024 * 1024 * 10;//10MB
    int width;

    ArrayList<String> PhotoAddArray = new ArrayList<>();

    /**
     * Keeps the application context rather than the caller's context; the adapter never uses it
     * during binding.
     */
    public SetSupAdapter(Context context, RequestManager requestManager, ArrayList<String> PhotoAddArray, int width) {
        this.context = context.getApplicationContext();
        this.requestManager = requestManager;
        this.PhotoAddArray = PhotoAddArray;
        this.width = width;

    }

    /**
     * Looks up the row's child views once per inflated row so binding doesn't search the layout
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ImageView_PhotoAdd, ImageView_PhotoDel;
        CardView CardView_SubSup;
        RelativeLayout Layout_PhotoAdd;

        public ViewHolder(View itemView) {
            super(itemView);

            ImageView_PhotoAdd = (ImageView) itemView.findViewById(R.id.ImageView_PhotoAdd);
            ImageView_PhotoDel = (ImageView) itemView.findViewById(R.id.ImageView_PhotoDel);
            CardView_SubSup = (CardView) itemView.findViewById(R.id.CardView_SubSup);
            Layout_PhotoAdd = (RelativeLayout) itemView.findViewById(R.id.Layout_PhotoAdd);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_setsup, null);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.ImageView_PhotoAdd.setScaleType(ImageView.ScaleType.FIT_XY);

        if(PhotoAddArray.get(position).contains("http://")){
            requestManager.load(PhotoAddArray.get(position)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.ImageView_PhotoAdd);
        }else{
            requestManager.load(Uri.parse(PhotoAddArray.get(position))).diskCacheStrategy(DiskCacheStrategy.SOURCE).skipMemoryCache(true).into(holder.ImageView_PhotoAdd);
        }
        // The listener keeps the position from bind time; notifyDataSetChanged after the removal
        // rebinds every row, so each row's listener again matches its current index.
        holder.ImageView_PhotoDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("PhotoAddArray.get(position) - " +PhotoAddArray.get(position));
                // Records the address for deletion before removing it, since the removal shifts
                // the list.
                SetSupActivity.PhotoDelArray.add(PhotoAddArray.get(position));
                PhotoAddArray.remove(position);
                notifyDataSetChanged();

                // Emptying the list shows SetSupActivity's placeholder text again.
                if(PhotoAddArray.size() == 0) SetSupActivity.ListView_PhotoAddTxt.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public int getItemCount() {
        return PhotoAddArray.size();
    }

    /**
     * When Glide uses this class as a module, it puts the disk cache in a "cache" folder of the
     * external cache directory and sizes the memory LRU from the field above.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDiskCache(new ExternalCacheDiskCacheFactory(context, "cache", DISK_CACHE_SIZE))
                .setMemoryCache(new LruResourceCache(cacheSize));
    }

    @Override
    public void registerComponents(Context context, Glide glide) {

    }
}
