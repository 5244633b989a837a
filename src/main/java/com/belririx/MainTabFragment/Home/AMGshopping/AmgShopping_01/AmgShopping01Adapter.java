/*
 * Binds each enabled banner to a card in the two-column grid. The image is sized to half the
 * screen width with its height kept in proportion, and a tap opens the shared shopping popup with
 * the banner's popup image and item number. The banner list is the activity's own list, so
 * anything appended there becomes a row once the activity notifies this adapter.
 */
package com.belririx.MainTabFragment.Home.AMGshopping.AmgShopping_01;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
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

public class AmgShopping01Adapter extends RecyclerView.Adapter<AmgShopping01Adapter.ViewHolder>
{
    /**
     * Must be an Activity, because binding and clicks cast it to read display metrics and to
     * cancel the transition animation.
     */
    Context context;
    private RequestManager requestManager;
    public ArrayList<getShingList_Item.banner> getShingiListDTO_Banner;
    /**
     * Time of the last accepted tap, shared by every card, so a tap on any card blocks taps on all
     * cards for one second.
     */
    private long mLastClickTime;

    public AmgShopping01Adapter(Context ctx, RequestManager glideRequestManager, ArrayList<getShingList_Item.banner> getShingiListDTO_Banner )
    {
        context = ctx;
        requestManager = glideRequestManager;
        this.getShingiListDTO_Banner = getShingiListDTO_Banner;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_amgdshopping01, null);
        ViewHolder viewHolder = new AmgShopping01Adapter.ViewHolder(v);
        return viewHolder;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position)
    {
        // 4 dp converted to pixels and taken off each half-width column. Example: a screen 1080 px
        // wide at density 3 gives marginA 12 and a column width of 540 - 12 = 528.
        final int marginA = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());

        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        final int DeviceWidthHalf = (metrics.widthPixels / 2) - marginA;
        final int KeepLogic = (metrics.widthPixels / 2);
        // The banner's width and height arrive as strings and must parse as decimal integers.
        final int ImageHeight = Integer.parseInt(getShingiListDTO_Banner.get(position).height);
        final int ImageWidth  = Integer.parseInt(getShingiListDTO_Banner.get(position).width);

        final int image_viewmain_BackSizeW= DeviceWidthHalf;
        // The height keeps the banner's aspect ratio at the computed width. Example: width 528 and
        // a 600 x 900 banner give 528 / 600 * 900 = 792, cast down to an int.
        final int image_viewmain_BackSizeH= (int)(((float)image_viewmain_BackSizeW / (float)ImageWidth) * (float)ImageHeight);

        ViewGroup.LayoutParams params = holder.ImageView_amgdshopping01.getLayoutParams();
        params.width  = image_viewmain_BackSizeW;
        params.height = image_viewmain_BackSizeH;
        holder.ImageView_amgdshopping01.setLayoutParams(params);

        String imgUrl = getShingiListDTO_Banner.get(position).img;
        // The placeholder shows until the bitmap arrives, and DiskCacheStrategy.SOURCE caches the
        // downloaded source data on disk.
        requestManager
                .load(imgUrl)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.tmp_img)
                .into(holder.ImageView_amgdshopping01);

        holder.CardView_amgdshopping01.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Taps within 1000 ms of the last accepted one are dropped, so a double tap opens
                // the popup only once.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000)
                {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                // Type "01" tells the popup which screen opened it. The popup image URL and item
                // number come from the banner at the position this view was bound to.
                Intent intent = new Intent(context, AmgShoppingDialog.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("Type", "01");
                intent.putExtra("ImgUrl", getShingiListDTO_Banner.get(position).getetcImg().getPopup() );
                intent.putExtra("no", getShingiListDTO_Banner.get(position).itemNo );
                context.startActivity(intent);
                ((Activity)context).overridePendingTransition(0, 0);
            }
        });
    }

    @Override public int getItemCount()
    {
        return getShingiListDTO_Banner.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        ImageView ImageView_amgdshopping01;
        CardView CardView_amgdshopping01;

        public ViewHolder(View v)
        {
            super(v);
            ImageView_amgdshopping01 = (ImageView)v.findViewById(R.id.ImageView_amgdshopping01);
            CardView_amgdshopping01 = (CardView)v.findViewById(R.id.CardView_amgdshopping01);
        }
    }
}
