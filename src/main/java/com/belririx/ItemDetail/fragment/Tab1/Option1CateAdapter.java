/*
 * Builds the pages of a horizontal pager from the shared list DB.ItemDetail_cate, with three item
 * slots per page. Each slot shows an image loaded through the given Glide RequestManager, a title,
 * a comma-grouped amount and a one-based rank. The static positionCheck is reset by the
 * constructor and rewritten by each instantiateItem call as it walks the slots of one page. A
 * slot's zero-based list index is kept as its view tag. A tap passes that index to IntentSet,
 * which records the current item in BackHistory, opens ItemDetailActivity for the tapped item and
 * finishes the current detail screen.
 */
package com.belririx.ItemDetail.fragment.Tab1;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belririx.DB.DB;
import com.belririx.DB.Var;
import com.belririx.ItemDetail.ItemDetailActivity;
import com.belririx.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Pager that shows the items of DB.ItemDetail_cate three to a page. Each page starts at three
 * times its position, tracked by the static positionCheck counter.
 */
public class Option1CateAdapter extends PagerAdapter
{

    LayoutInflater inflater;
    public Context context;
    // Index of the next item to show; each page takes up to three items in order
    public static int positionCheck;
    public RequestManager requestManager;
    private int size;
    private boolean isInfiniteLoop;
    public ArrayList<String> BackHistory;

    public Option1CateAdapter(Context c, RequestManager r, ArrayList<String> BackHistory)
    {
        // Used for every page; pages are inflated fresh on each call rather than recycled.
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        context = c;
        requestManager = r;
        // Read once here and used only by getPosition; getCount reads the list size live, so later
        // list changes affect the page count but not size.
        size = DB.ItemDetail_cate.size();
        this.BackHistory = BackHistory;
        isInfiniteLoop = false;
        // positionCheck is static, so every instance shares it; resetting it here makes a new
        // adapter start from item 0.
        Option1CateAdapter.positionCheck = 0;
    }

    @Override
    public int getCount() {
        // Gives one page per three items, capped at three pages, so at most nine items are ever
        // shown. For example, 7 items give 3 pages, 5 give 2, 1 to 3 give 1, and none give 0.
        if(DB.ItemDetail_cate.size()>6){
            return 3;
        }else if(DB.ItemDetail_cate.size()>3){
            return 2;
        }else if(DB.ItemDetail_cate.size()>0){
            return 1;
        }else{
            return 0;
        }

    }

    @Override
    public boolean isViewFromObject(View v, Object obj) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return v == obj;
    }

    /**
     * Each call shows up to three items starting at three times position, so a rebuilt page shows
     * the same items as before.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;

        view = inflater.inflate(R.layout.adapter_option1_cate, null);

        ImageView imageView = (ImageView) view.findViewById(R.id.ImageView_Option1_Cate);
        TextView TextView_Option1_Cate01 = (TextView) view.findViewById(R.id.TextView_Option1_Cate01);
        TextView TextView_Option1_Cate02 = (TextView) view.findViewById(R.id.TextView_Option1_Cate02);
        TextView TextView_Option1_Cate = (TextView) view.findViewById(R.id.TextView_Option1_Cate);
        TextView TextView_Option1_02Cate = (TextView) view.findViewById(R.id.TextView_Option1_02Cate);
        TextView TextView_Option1_03Cate = (TextView) view.findViewById(R.id.TextView_Option1_03Cate);

        final LinearLayout Layout_Cate01 = (LinearLayout) view.findViewById(R.id.Layout_Cate01);
        final LinearLayout Layout_Cate02 = (LinearLayout) view.findViewById(R.id.Layout_Cate02);
        final LinearLayout Layout_Cate03 = (LinearLayout) view.findViewById(R.id.Layout_Cate03);

        // The first slot needs no bounds check because getCount only allows a page whose first
        // index exists. With 7 items, page 2 starts at 6, which is below 7; with 4 items, only
        // pages 0 and 1 exist, starting at 0 and 3.
        positionCheck = position * 3;
        requestManager.load(DB.ItemDetail_cate.get(positionCheck).getItemImage() ).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
        TextView_Option1_Cate01.setText(DB.ItemDetail_cate.get(positionCheck).getItemTitle());
        TextView_Option1_Cate02.setText(getCommaNumeric(DB.ItemDetail_cate.get(positionCheck).getAmt())+"원");
        // The tag keeps the zero-based index for the click handler, and the increment turns
        // positionCheck into the one-based rank shown next. On page 1, for example, the first slot
        // gets tag 3 and label 4.
        Layout_Cate01.setTag(positionCheck);
        positionCheck=1+positionCheck;
        TextView_Option1_Cate.setText(Integer.toString(positionCheck));
        Layout_Cate01.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // Reads the tag instead of positionCheck, which has moved on, possibly to another
                // page, by the time the tap happens.
                IntentSet((int)Layout_Cate01.getTag());
            }
        });

        final ImageView ImageView_Option1_02Cate = (ImageView) view.findViewById(R.id.ImageView_Option1_02Cate);
        ImageView ImageView_Rank02 = (ImageView) view.findViewById(R.id.ImageView_Rank02);
        TextView TextView_Option1_02Cate01 = (TextView) view.findViewById(R.id.TextView_Option1_02Cate01);
        TextView TextView_Option1_02Cate02 = (TextView) view.findViewById(R.id.TextView_Option1_02Cate02);

        // Fills the second slot only if the list reaches the next index. With 4 items, page 1
        // checks index 4 and fails, so only the rank badge is hidden; the slot's other views keep
        // their layout defaults and get no listener.
        if( DB.ItemDetail_cate.size() > positionCheck && DB.ItemDetail_cate.get(positionCheck) != null ) {

            // Unlike the first slot, which loads as a bitmap, the second and third slots bypass
            // Glide's memory cache; all three keep source data on disk.
            requestManager.load(DB.ItemDetail_cate.get(positionCheck).getItemImage() ).diskCacheStrategy(DiskCacheStrategy.SOURCE).skipMemoryCache(true).into(ImageView_Option1_02Cate);

            TextView_Option1_02Cate01.setText(DB.ItemDetail_cate.get(positionCheck).getItemTitle());
            TextView_Option1_02Cate02.setText(getCommaNumeric(DB.ItemDetail_cate.get(positionCheck).getAmt())+"원");
            Layout_Cate02.setTag(positionCheck);
            positionCheck=1+positionCheck;
            TextView_Option1_02Cate.setText(Integer.toString(positionCheck));
            Layout_Cate02.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    IntentSet((int)Layout_Cate02.getTag());
                    System.out.println("ItemListOtionDTOs positionCheck - "+DB.ItemDetail_cate.get( (int)Layout_Cate02.getTag() ).getItemNo());

                }
            });
        }else{
            ImageView_Rank02.setVisibility(View.GONE);
        }

        final ImageView ImageView_Option1_03Cate = (ImageView) view.findViewById(R.id.ImageView_Option1_03Cate);
        ImageView ImageView_Rank03 = (ImageView) view.findViewById(R.id.ImageView_Rank03);
        TextView TextView_Option1_03Cate01 = (TextView) view.findViewById(R.id.TextView_Option1_03Cate01);
        TextView TextView_Option1_03Cate02 = (TextView) view.findViewById(R.id.TextView_Option1_03Cate02);

        // Same check for the third slot. positionCheck has already moved past the second slot, or
        // stays on it when that slot was empty, in which case this check fails too.
        if( DB.ItemDetail_cate.size() > positionCheck && DB.ItemDetail_cate.get(positionCheck) != null  ) {

            requestManager.load(DB.ItemDetail_cate.get(positionCheck).getItemImage() ).diskCacheStrategy(DiskCacheStrategy.SOURCE).skipMemoryCache(true).into(ImageView_Option1_03Cate);
            TextView_Option1_03Cate01.setText(DB.ItemDetail_cate.get(positionCheck).getItemTitle());
            TextView_Option1_03Cate02.setText(getCommaNumeric(DB.ItemDetail_cate.get(positionCheck).getAmt())+"원");
            Layout_Cate03.setTag(positionCheck);
            positionCheck=1+positionCheck;
            TextView_Option1_03Cate.setText(Integer.toString(positionCheck));
            Layout_Cate03.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    IntentSet((int)Layout_Cate03.getTag());
                    System.out.println("ItemListOtionDTOs positionCheck - "+DB.ItemDetail_cate.get( (int)Layout_Cate03.getTag() ).getItemNo());

                }
            });
        }else{
            ImageView_Rank03.setVisibility(View.GONE);
        }


        // The view is added to the container before it is returned, as PagerAdapter expects of
        // instantiateItem.
        container.addView(view);
        return view;
    }

    /**
     * pos must be a valid index in DB.ItemDetail_cate. The current item's number from
     * Var.ItemViewDTO is appended to BackHistory before the list is sent as an extra, so the
     * opened screen receives the whole chain of items visited so far, including this one.
     */
    public void IntentSet(int pos){
        BackHistory.add(Var.ItemViewDTO.getItemNo());

        System.out.println("Var.BackHistory.size() 1111111- "+BackHistory.size());
        Intent intent = new Intent(context, ItemDetailActivity.class);
        // Starting an activity from a context that is not an Activity requires the new-task flag,
        // and context is not guaranteed to be one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("no", DB.ItemDetail_cate.get(pos).getItemNo());
        intent.putExtra("BackHistory", BackHistory);

        context.startActivity(intent);
        // The new screen is started first, and then the detail activity held in the static
        // ItemDetailActivity_2 is finished. Detail screens therefore replace each other instead of
        // stacking, and going back relies on BackHistory.
        ItemDetailActivity.ItemDetailActivity_2.finish();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        System.out.println("Option1CateAdapter.positionCheck - "+position);
        // Only the view is removed; positionCheck is left alone because each instantiateItem call
        // recomputes it from its position.
        container.removeView((View) object);
    }

    /**
     * With looping on, maps a raw position into range by remainder, so 7 with size 3 gives 1; with
     * looping off, the position is returned unchanged.
     */
    private int getPosition(int position) {
        return isInfiniteLoop ? position % size : position;
    }

    /**
     * @return the isInfiniteLoop
     */
    public boolean isInfiniteLoop() {
        return isInfiniteLoop;
    }

    /**
     * @param isInfiniteLoop
     *            the isInfiniteLoop to set
     */
    public Option1CateAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }

    private class ViewHolder {
        ImageView ImageView_Option1_Cate;
        TextView TextView_Option1_Cate01;
        TextView TextView_Option1_Cate02;
    }

    /**
     * Empty input returns empty. Text that Long.parseLong rejects, such as "12.5" or a value
     * beyond the long range, comes back unchanged. Any other value is grouped by thousands, so
     * "1234567" becomes "1,234,567" and "-1500" becomes "-1,500".
     */
    public String getCommaNumeric(String num) {
        if (num.equals("")) {
            return "";
        }
        long a = 0;
        try {
            a = Long.parseLong(num);
        } catch (Exception e) {
            return num;
        }
        DecimalFormat df = new DecimalFormat("###,###");

        return df.format(a);
    }
}
