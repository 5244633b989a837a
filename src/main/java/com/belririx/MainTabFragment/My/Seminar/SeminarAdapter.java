/*
 * Shows a scrolling list of seminars whose rows all come from the shared Var.SeminarList. Each row
 * is a list of strings read by index: 0 is the title, 1 the image URL, 2 the date, 3 the price, 4
 * the count and 5 the page to open. The adapter keeps no copy of that list, so size and contents
 * are read live on every bind and click. Tapping a row opens MainWebViewActivity with that row's
 * page and title.
 */
package com.belririx.MainTabFragment.My.Seminar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;
import com.belririx.DB.Var;
import com.belririx.MainWebViewActivity;
import com.belririx.R;

public class SeminarAdapter extends RecyclerView.Adapter<SeminarAdapter.ViewHolder> {
    Context context;
    private RequestManager requestManager;

    /**
     * The context must be an Activity, because WebViewDailogSet casts it to one.
     */
    public SeminarAdapter( Context context, RequestManager glideRequestManager){
        this.context = context;
        this.requestManager = glideRequestManager;

    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the layout_* attributes on the row's root element have
        // no parent to apply against.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_seminar, null);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {


        // Loads the image as an RGB_565 bitmap, which uses half the memory of ARGB_8888 but has no
        // alpha. Disk caching is off, so a row whose image has left the memory cache is fetched
        // again.
        requestManager.load(Var.SeminarList.get(position).get(1))
                .asBitmap()
                .imageDecoder(new StreamBitmapDecoder(context, DecodeFormat.PREFER_RGB_565))
                .diskCacheStrategy( DiskCacheStrategy.NONE )
                .into(holder.ImageView_Seminar);

        holder.TextView_SeminarTitle.setText(Var.SeminarList.get(position).get(0));
        holder.TextView_SeminarDate.setText(Var.SeminarList.get(position).get(2));
        holder.TextView_SeminarPrice.setText(Var.SeminarList.get(position).get(3));
        holder.TextView_SeminarCount.setText(Var.SeminarList.get(position).get(4));

        // The listener keeps the bound position and reads the list only at click time, so it opens
        // whatever entry sits at that index then.
        holder.Layout_Seminar.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("Var.SeminarList.get(position).get(5) - " + Var.SeminarList.get(position).get(5));
                WebViewDailogSet(Var.SeminarList.get(position).get(5), Var.SeminarList.get(position).get(0));
            }
        });

    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows the start from any Context, and overridePendingTransition(0,
     * 0) turns off the opening animation.
     */
    public void WebViewDailogSet(String mainUrl, String title) {

        Intent intent = new Intent(context, MainWebViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("Title", title);
        intent.putExtra("Url", mainUrl);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);

    }
    @Override
    public int getItemCount() {
        return Var.SeminarList.size();
    }

    /**
     * Looks up each row view once when the holder is created, so binds can reuse the references.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView TextView_SeminarTitle;
        TextView TextView_SeminarDate;
        TextView TextView_SeminarCount;
        TextView TextView_SeminarPrice;
        ImageView ImageView_Seminar;
        LinearLayout Layout_Seminar;

        public ViewHolder(View view) {
            super(view);

            TextView_SeminarTitle = (TextView) view.findViewById(R.id.TextView_SeminarTitle);
            TextView_SeminarDate = (TextView) view.findViewById(R.id.TextView_SeminarDate);
            TextView_SeminarCount = (TextView) view.findViewById(R.id.TextView_SeminarCount);
            TextView_SeminarPrice = (TextView) view.findViewById(R.id.TextView_SeminarPrice);
            ImageView_Seminar = (ImageView) view.findViewById(R.id.ImageView_Seminar);
            Layout_Seminar = (LinearLayout) view.findViewById(R.id.Layout_Seminar);

        }
    }
}
