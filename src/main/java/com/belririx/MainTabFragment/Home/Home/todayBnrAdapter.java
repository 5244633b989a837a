/*
 * Supplies pages to a banner pager, with Type choosing one of three lists in
 * DB.getMobileMainAdvDTO: swiper banners, ohggook items, or long banners for any other value. With
 * the infinite-loop flag on, the pager sees Integer.MAX_VALUE pages and getPosition folds each
 * pager position back into the list by modulo. Each page fills its texts and image for its type.
 * Clicks are debounced to one per second, then open item detail for the first two types or the web
 * view for long banners.
 */
package com.belririx.MainTabFragment.Home.Home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.belririx.DB.DB;
import com.belririx.DB.Var;
import com.belririx.ItemDetail.ItemDetailActivity;
import com.belririx.MainActivity;
import com.belririx.MainWebViewActivity;
import com.belririx.R;
import com.belririx.util.RecyclingPagerAdapter;

public class todayBnrAdapter extends RecyclingPagerAdapter {


    Context context;
    private int size;
    private boolean isInfiniteLoop;
    private long mLastClickTime = 0;
    String Type = "";


    /**
     * size is used as the item count and modulus, so it must be positive and no larger than the
     * chosen list. For long banners the context must be an Activity because the click handler
     * casts it.
     */
    public todayBnrAdapter(Context context, int size,String Type) {
        this.context = context;
        this.Type = Type;
        this.size = size;

        System.out.println("ohggookBnr - " + Type);

    }


    @Override
    public int getCount() {
        // Infinite loop
        return isInfiniteLoop ? Integer.MAX_VALUE : size;
    }

    /**
     * Maps a pager position to an item index.
     */
    private int getPosition(int position) {


        // Example: with size 5 and looping on, pager position 12 maps to item 2. With looping off
        // the position is returned unchanged, since the count is then size.
        double res = position % size;



        if (Double.isInfinite(res) == false) {
            return isInfiniteLoop ? position % size : position;
        } else {
            return 0;
        }



    }

    @Override
    public View getView(final int position, View view, final ViewGroup container) {

        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // Inflates one layout holding the views for every type, and each branch below shows
            // only the ones it needs.
            view = LayoutInflater.from(context).inflate(R.layout.auto_viewpager, null);
            holder.image_container = (ImageView) view.findViewById(R.id.image_container);
            holder.image_container_OhGGook = (ImageView) view.findViewById(R.id.image_container_OhGGook);
            holder.Layout_todaySwiperBnr01 = (LinearLayout) view.findViewById(R.id.Layout_todaySwiperBnr01);
            holder.Layout_todaySwiperBnr02 = (LinearLayout) view.findViewById(R.id.Layout_todaySwiperBnr02);
            holder.Layout_todaySwiperBnr03 = (LinearLayout) view.findViewById(R.id.Layout_todaySwiperBnr03);
            holder.TextView_todaySwiperBnr01_SubTitle = (TextView) view.findViewById(R.id.TextView_todaySwiperBnr01_SubTitle);
            holder.TextView_todaySwiperBnr01_Title = (TextView) view.findViewById(R.id.TextView_todaySwiperBnr01_Title);
            holder.TextView_todaySwiperBnr01_Price = (TextView) view.findViewById(R.id.TextView_todaySwiperBnr01_Price);
            holder.TextView_Ohggook_Title = (TextView) view.findViewById(R.id.TextView_Ohggook_Title);
            holder.TextView_Ohggook_Price = (TextView) view.findViewById(R.id.TextView_Ohggook_Price);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }


        // Loaded from assets on every bind, then applied to the price text of the active type.
        Typeface Num = Typeface.createFromAsset(context.getAssets(), "Montserrat-Regular.ttf");///Font 설정하기


        // Swiper pages fix the image height at 160dp. They read the title from etcText index 1 and
        // the subtitle from index 0, so each item needs at least two entries there.
        if (Type.equals("todaySwiperBnr")) {
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160, context.getResources().getDisplayMetrics());
            ViewGroup.LayoutParams layoutParams =  holder.image_container.getLayoutParams();
            layoutParams.height = px;
            holder.image_container.setLayoutParams(layoutParams);

            holder.Layout_todaySwiperBnr01.setVisibility(View.VISIBLE);
            holder.Layout_todaySwiperBnr02.setVisibility(View.VISIBLE);
            holder.TextView_todaySwiperBnr01_Title.setText(DB.getMobileMainAdvDTO.getResult().getSwiperBnr().itemList.get(getPosition(position)).etcText.get(1));
            holder.TextView_todaySwiperBnr01_SubTitle.setText(DB.getMobileMainAdvDTO.getResult().getSwiperBnr().itemList.get(getPosition(position)).etcText.get(0));
            // The raw price is passed through MainActivity.getCommaNumeric before display.
            holder.TextView_todaySwiperBnr01_Price.setText(MainActivity.getCommaNumeric(DB.getMobileMainAdvDTO.getResult().getSwiperBnr().itemList.get(getPosition(position)).price));
            holder.TextView_todaySwiperBnr01_Price.setTypeface(Num);
        } else if (Type.equals("ohggookBnr")) {

            // Ohggook pages use their own image view, sized to 168dp tall.
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 168, context.getResources().getDisplayMetrics());
            ViewGroup.LayoutParams layoutParams =  holder.image_container_OhGGook.getLayoutParams();
            layoutParams.height = px;
            holder.image_container_OhGGook.setLayoutParams(layoutParams);

            holder.TextView_Ohggook_Title.setText(DB.getMobileMainAdvDTO.getResult().getOhggook().itemList.get(getPosition(position)).title);
            holder.TextView_Ohggook_Price.setText(MainActivity.getCommaNumeric(DB.getMobileMainAdvDTO.getResult().getOhggook().itemList.get(getPosition(position)).price));
            holder.TextView_Ohggook_Price.setTypeface(Num);
            holder.Layout_todaySwiperBnr03.setVisibility(View.VISIBLE);
        }


        // Image loading is split from text binding. The default branch handles every Type other
        // than the two named ones, using the long banner list.
        switch (Type) {
            case "todaySwiperBnr":
                Glide.with(context)
                        .load(DB.getMobileMainAdvDTO.getResult().getSwiperBnr().itemList.get(getPosition(position)).imgUrl)
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {

                                // Hides the shared loading overlay one second after a swiper image
                                // is ready. Returning false lets Glide still place the drawable
                                // into the target.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        MainActivity.Layout_Loading.setVisibility(View.GONE);
                                    }
                                }, 1000);

                                return false;
                            }
                        })
                        .override(Var.DisplayWidth / 2, Var.DisplayWidth / 2)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(holder.image_container);
                break;
            case "ohggookBnr":
                // Ohggook pages hide the shared image view and use image_container_OhGGook
                // instead.
                holder.image_container.setVisibility(View.GONE);
                System.out.println("ohggookBnr - " + DB.getMobileMainAdvDTO.getResult().getOhggook().itemList.get(getPosition(position)).imgUrl);
                Glide.with(context)
                        .load(DB.getMobileMainAdvDTO.getResult().getOhggook().itemList.get(getPosition(position)).imgUrl)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .override(Var.DisplayWidth / 2, Var.DisplayWidth / 2)
                        .into(holder.image_container_OhGGook);
                break;
            default:
                System.out.println("longbnr - " + DB.getMobileMainAdvDTO.getResult().getLongBnr().itemList.get(getPosition(position)).title);

                Glide.with(context)
                        .load(DB.getMobileMainAdvDTO.getResult().getLongBnr().itemList.get(getPosition(position)).imgUrl)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .override(Var.DisplayWidth / 2, Var.DisplayWidth / 2)
                        .into(holder.image_container);

                break;
        }


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounce keyed on a per-adapter field, so it spans all pages. Example: a click
                // at 5000ms is accepted, one at 5600ms is ignored, one at 6100ms is accepted.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000)
                    return;
                mLastClickTime = SystemClock.elapsedRealtime();

                if (Type.equals("todaySwiperBnr")) {
                    Intent intent = new Intent(context, ItemDetailActivity.class);
                    // NEW_TASK allows the start whatever kind of context was passed in.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("no", DB.getMobileMainAdvDTO.getResult().getSwiperBnr().itemList.get(getPosition(position)).itemNo);
                    context.startActivity(intent);
                } else if (Type.equals("ohggookBnr")) {

                    Intent intent = new Intent(context, ItemDetailActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("no", DB.getMobileMainAdvDTO.getResult().getOhggook().itemList.get(getPosition(position)).itemNo);
                    context.startActivity(intent);

                } else {
                    // Long banners open MainWebViewActivity with the item's title and link URL as
                    // extras.
                    Intent intent = new Intent(context, MainWebViewActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("Title", DB.getMobileMainAdvDTO.getResult().getLongBnr().itemList.get(position % size).title);
                    intent.putExtra("Url", DB.getMobileMainAdvDTO.getResult().getLongBnr().itemList.get(getPosition(position % size)).linkUrl);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(0, 0);
                }
            }
        });

        return view;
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
    public todayBnrAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        // Returns the adapter so it can be chained after the constructor. It changes getCount, so
        // it affects how many pages the pager reports.
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }

    /**
     * Holds the views for every banner type. Which ones get bound depends on Type.
     */
    private class ViewHolder {
        TextView TextView_todaySwiperBnr01_Title, TextView_todaySwiperBnr01_SubTitle, TextView_todaySwiperBnr01_Price, TextView_Ohggook_Title, TextView_Ohggook_Price;
        LinearLayout Layout_todaySwiperBnr01, Layout_todaySwiperBnr02, Layout_todaySwiperBnr03;
        ImageView image_container, image_container_OhGGook;
    }

}
