/*
 * Supplies a pager with exactly one page, inflated from adapter_recommend, whose list shows the
 * recommended items through RecommendListView, plus a helper that formats a numeric string with
 * digit grouping.
 */
package com.belririx.MainTabFragment.Home.Home;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bumptech.glide.RequestManager;
import com.belririx.R;

import java.text.DecimalFormat;

/**
 * 추천 페이지
 * **/

public class RecommendAdapter extends PagerAdapter {
    LayoutInflater inflater;
    public Context context;
    public RequestManager requestManager;

    public RecommendAdapter(Context context, RequestManager requestManager) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.requestManager = requestManager;
    }

    @Override
    public int getCount() {
        return 1;
    }

    /**
     * The page is added to the pager and returned as its own key, which isViewFromObject matches
     * by identity and destroyItem later removes.
     */
    @Override
    public Object instantiateItem(ViewGroup pager, int position) {
        View v =  inflater.inflate(R.layout.adapter_recommend, null);
        ListView listView_recommend = (ListView) v.findViewById(R.id.ListView_recommend);
        listView_recommend.setAdapter(new RecommendListView(context, requestManager));

        pager.addView(v);
        return v;
    }

    private int getPosition(int position) {
        return position;
    }

    @Override
    public void destroyItem(ViewGroup pager, int position, Object view) {
        pager.removeView((View) view);
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    /**
     * Empty input stays empty and input that does not parse as a long comes back unchanged;
     * otherwise DecimalFormat groups the digits in threes, so "1234567" gives "1,234,567" in a
     * comma locale.
     */
    public String getCommaNumeric(String num){
        if(num.equals("")){
            return "";
        }
        long comma;
        try {
            comma = Long.parseLong(num);
        }catch (Exception e){
            return num;
        }
        DecimalFormat format = new DecimalFormat("###,###");
        return format.format(comma);
    }
}
