/*
 * Lists the recommended items by reading the recommend list of DB.getMobileMainAdvDTO on every
 * call, so the count and each row follow whatever that shared data holds when the list asks. Each
 * row shows the title, the quantity and a price formatted by MainActivity.getCommaNumeric, loads
 * its image through the shared Glide manager, and opens ItemDetailActivity with the item's number
 * under "no" when tapped.
 */
package com.belririx.MainTabFragment.Home.Home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belririx.DB.DB;
import com.belririx.DB.Var;
import com.belririx.ItemDetail.ItemDetailActivity;
import com.belririx.MainActivity;
import com.belririx.R;

class RecommendListView extends BaseAdapter {
    Context context;
    RequestManager requestManager;
    /**
     * Shared by all rows, so a tap anywhere blocks taps on every row for one second; it starts at
     * 0, so the first tap passes.
     */
    private long mLastClickTime = 0;
    public RecommendListView(Context context, RequestManager requestManager) {
        this.context = context;
        this.requestManager = requestManager;
    }

    @Override
    public int getCount() {
        return DB.getMobileMainAdvDTO.getResult().getRecommend().itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its inflated layout; the listener, texts and image below are set
        // again on each call so the row shows the current position.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.adapter_recommendlistview, parent, false);
        }
        LinearLayout Layout_recomendlistview = (LinearLayout) convertView.findViewById(R.id.Layout_recomendlistview);
        // The listener captures this call's position, which is why it is replaced on every bind.
        Layout_recomendlistview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long SystemtimeStemp = SystemClock.elapsedRealtime();
                // 1초 이내 중복 클릭 무시
                if (SystemtimeStemp - mLastClickTime < 1000L) {
                    return;
                }
                mLastClickTime = SystemtimeStemp;

                Intent msg = new Intent(context, ItemDetailActivity.class);
                // Lets startActivity work from a context that is not an Activity.
                msg.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                msg.putExtra("no", DB.getMobileMainAdvDTO.getResult().getRecommend().itemList.get(position).itemNo);
                context.startActivity(msg);
            }
        });

        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "Montserrat-Regular.ttf");
        ImageView ImageView_RecoomendListView = (ImageView) convertView.findViewById(R.id.Imageview_Recoomend);
        TextView TextView_Recommend_Title = (TextView) convertView.findViewById(R.id.TextView_Title);
        TextView TextView_Recommend_qty = (TextView) convertView.findViewById(R.id.TextView_qty);
        TextView TextView_Recommend_Price = (TextView) convertView.findViewById(R.id.TextView_Price);

        TextView_Recommend_Title.setText(DB.getMobileMainAdvDTO.getResult().getRecommend().itemList.get(position).title);
        TextView_Recommend_qty.setText(DB.getMobileMainAdvDTO.getResult().getRecommend().itemList.get(position).unitQty);
        TextView_Recommend_Price.setText(MainActivity.getCommaNumeric(DB.getMobileMainAdvDTO.getResult().getRecommend().itemList.get(position).price));

        TextView_Recommend_Price.setTypeface(typeface);
        TextView_Recommend_qty.setTypeface(typeface);

        // Decodes the image to a square of half the display width, for example 540 by 540 on a
        // 1080-pixel display, and keeps the source data in the disk cache.
        requestManager.load(DB.getMobileMainAdvDTO.getResult().getRecommend().itemList.get(position).imgUrl)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(Var.DisplayWidth / 2, Var.DisplayWidth / 2)
                .into(ImageView_RecoomendListView);
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
