/*
 * Splits one banner's comma-separated image URL string into a list and serves each URL as a pager
 * page whose ImageView is filled by Glide. The constructor reads the banner from
 * AmgShopping02Activity's static list, splits its etcImgStr and records the piece count in size.
 * getCount and getView both depend on the flag set by setInfiniteLoop: when it is on, the page
 * count is Integer.MAX_VALUE and each page position is folded back onto the URL list with a
 * modulo.
 */
package com.belririx.MainTabFragment.Home.AMGshopping.AmgShopping_02;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belririx.R;
import com.belririx.util.RecyclingPagerAdapter;

import java.util.ArrayList;

public class Type02Adapter extends RecyclingPagerAdapter {
    ArrayList<String> ArrayListUrl = new ArrayList<>();

    /**
     * position is a decimal string index into the enabled banners AmgShopping02Activity has
     * loaded, the list its adapter shows.
     */
    public Type02Adapter(Context context, String position) {
        this.context = context;

        /////URL 분리하기
        String str = AmgShopping02Activity.getShingiListDTO_Banner.get(Integer.parseInt(position)).etcImgStr;


        // Counts the pieces as commas plus one. Dancounger is advanced before each search so the
        // next indexOf starts just past the previous match; for "a,b,c" commas are found at 1 and
        // 3, giving count 3.
        int Dancounger = -1;
        int start = 0;
        int count = 1;
        int i = 0;
        while (true) {
            Dancounger++;
            Dancounger = str.indexOf(",", Dancounger);
            if (Dancounger < 0) {
                break;
            }
            count++;
        }


        // The first piece ends at the first comma, each middle piece ends at the next comma after
        // start, and the last runs to the end of the string. For "a,b,c" this adds "a" (start
        // becomes 2), then "b" (start becomes 4), then "c". With no comma, count is 1, so i == 0
        // takes the last-piece branch and the whole string is added.
        for (i = 0; i < count; i++) {

            if (i == 0 && count > 1) {
                ArrayListUrl.add(str.substring(start, str.indexOf(",")));
                start = str.indexOf(",") + 1;
            }else if(i == count - 1){
                ArrayListUrl.add(str.substring(start, str.length()));
            }else{
                ArrayListUrl.add(str.substring(start, str.indexOf(",", start)));
                start = str.indexOf(",", start) + 1;
            }
            System.out.println("getShingiListDTO tab1 - " + i);

            System.out.println("getShingiListDTO tab1 - " + ArrayListUrl.get(i));

        }

        /////URL 분리하기
        size = ArrayListUrl.size();
    }


    Context context;

    @Override
    public View getView(int position, View view, ViewGroup container) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.type02adapter, null);
            holder.image_container = (ImageView) view.findViewById(R.id.image_container);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // getPosition turns the pager position into a list index, so in infinite mode page 7 of
        // three URLs loads URL 1.
        Glide.with(context).
                load(ArrayListUrl.get(getPosition(position))).
                diskCacheStrategy(DiskCacheStrategy.SOURCE).
                into(holder.image_container);

        return view;
    }

    private class ViewHolder {
        ImageView image_container;

    }

    private int size;
    private boolean isInfiniteLoop;

    /**
     * In infinite mode the pager sees an effectively endless page count.
     */
    @Override
    public int getCount() {
        // Infinite loop
        return isInfiniteLoop ? Integer.MAX_VALUE : size;
    }

    /**
     * get really position
     * 실제 계산된 위치를 구하는 메소드입니다.
     */
    private int getPosition(int position) {
        if (Double.isInfinite(position % size)) {
            return 0;
        } else {
            // In finite mode the position is already a valid index; in infinite mode the remainder
            // wraps it, e.g. size 3 and position 7 give 1.
            return isInfiniteLoop ? position % size : position;
        }
    }


    /**
     * @return the isInfiniteLoop
     */
    public boolean isInfiniteLoop() {
        return isInfiniteLoop;
    }

    /**
     * @param isInfiniteLoop the isInfiniteLoop to set
     */
    public Type02Adapter setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }
}
