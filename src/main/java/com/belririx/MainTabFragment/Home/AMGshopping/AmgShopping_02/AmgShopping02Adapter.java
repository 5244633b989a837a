/*
 * Binds each banner of the story grid to a card that loads its image, and opens the shared popup
 * when a card is tapped whose banner has etcImgStr. The list is the activity's static banner list,
 * so rows appear once the activity appends to it and notifies this adapter.
 */
package com.belririx.MainTabFragment.Home.AMGshopping.AmgShopping_02;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belririx.DB.RetrofitDTO.getShingiList.getShingList_Item;
import com.belririx.MainTabFragment.Home.AMGshopping.AmgShoppingDialog;
import com.belririx.R;

import java.util.ArrayList;

public class AmgShopping02Adapter extends RecyclerView.Adapter<AmgShopping02Adapter.ViewHolder>
{
    /**
     * Must be an Activity, because clicks cast it to cancel the transition animation.
     */
    Context context;
    private RequestManager requestManager;
    public ArrayList<getShingList_Item.banner> getShingiListDTO_Banner;
    /**
     * Time of the last accepted tap, shared by all cards, so one tap blocks taps on every card for
     * one second.
     */
    private long mLastClickTime;

    public AmgShopping02Adapter(Context ctx, RequestManager glideRequestManager, ArrayList<getShingList_Item.banner> getShingiListDTO_Banner )
    {
        context = ctx;
        requestManager = glideRequestManager;
        this.getShingiListDTO_Banner = getShingiListDTO_Banner;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_amgdshopping02, null);
        ViewHolder viewHolder = new AmgShopping02Adapter.ViewHolder(v);
        return viewHolder;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position)
    {
        // No size is set here, so the image view keeps the size given by its layout while Glide
        // loads the bitmap.
        String imgUrl = getShingiListDTO_Banner.get(position).img;
        requestManager
                .load(imgUrl)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.ImageView_amgdshopping02);

        holder.CardView_amgdshopping02.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Taps within 1000 ms of the last accepted tap are dropped, so a double tap opens
                // the popup only once.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000)
                {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                // Only banners with etcImgStr set open the popup; for others a tap does nothing
                // beyond updating the debounce time.
                if( getShingiListDTO_Banner.get(position).etcImgStr != null )
                {
                    Intent intent = new Intent(context, AmgShoppingDialog.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Type "02" marks this screen. The popup receives the grid image URL, the item
                    // number, the YouTube text and the bound position as a string.
                    intent.putExtra("Type", "02");
                    intent.putExtra("ImgUrl", getShingiListDTO_Banner.get(position).img);
                    intent.putExtra("no", getShingiListDTO_Banner.get(position).itemNo );
                    intent.putExtra("youtube", getShingiListDTO_Banner.get(position).getEtcTxt().getYoutube() );
                    intent.putExtra("position", Integer.toString( position ) );
                    context.startActivity(intent);
                    ((Activity)context).overridePendingTransition(0, 0);
                }
            }
        });
    }

    @Override public int getItemCount()
    {
        return getShingiListDTO_Banner.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        ImageView ImageView_amgdshopping02;
        CardView CardView_amgdshopping02;

        public ViewHolder(View v)
        {
            super(v);
            ImageView_amgdshopping02 = (ImageView)v.findViewById(R.id.ImageView_amgdshopping02);
            CardView_amgdshopping02 = (CardView)v.findViewById(R.id.CardView_amgdshopping02);
        }
    }
}
