/*
 * Feeds a view pager with image pages built from a list of string rows. For each position, the
 * row's element 1 is an image URL that Glide loads into the page. Element 0 is a page URL and
 * element 2 is a title; tapping the image passes both to MainWebViewActivity.
 */
package com.belririx.MainTabFragment.My.SellManage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belririx.MainWebViewActivity;
import com.belririx.R;

import java.util.ArrayList;

public class SellAutoScrollAdapter extends PagerAdapter {

    Context context;
    /**
     * Each inner list must hold at least three entries, because indices 0, 1 and 2 are all read.
     */
    ArrayList<ArrayList<String>> data;

    public SellAutoScrollAdapter(Context context, ArrayList<ArrayList<String>> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the inflated view itself as the page key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null parent is used because the view is added to the container manually below.
        View itemView = inflater.inflate(R.layout.auto_viewpager, null);

        ImageView imageView = (ImageView) itemView.findViewById(R.id.image_container);
        Glide.with(context).load(data.get(position).get(1)).into(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is final, so each page opens its own row's URL and title.
                WebViewDailogSet(data.get(position).get(0), data.get(position).get(2));
            }
        });

        container.addView(itemView);
        return itemView;
    }


    public void WebViewDailogSet(String Url, String Title) {
        Intent intent = new Intent(context, MainWebViewActivity.class);
        // The new-task flag lets the activity start from a Context that is not an Activity. The
        // cast on the next line still requires context to be an Activity, or it throws
        // ClassCastException.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("Title", Title);
        intent.putExtra("Url", Url);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added, keeping pager pages and child views paired.
        container.removeView((View) object);
    }
}
