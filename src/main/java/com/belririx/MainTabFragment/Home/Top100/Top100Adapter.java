/*
 * Feeds a RecyclerView with a ranked list of popular items. The list arrives through the
 * constructor, and getItemCount exposes only the first `size` entries, which SizeSet raises by 25
 * up to 100. For each row, onBindViewHolder loads the thumbnail through the shared Glide
 * RequestManager and styles the rank label. It also derives the rank movement from rankYesterday,
 * chooses a price layout from the discount field and the login grade, and mirrors margins between
 * even and odd positions. A tap opens ItemDetailActivity with the item's itemNo, debounced through
 * the single mLastClickTime field.
 */
package com.belririx.MainTabFragment.Home.Top100;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belririx.DB.RetrofitDTO.getPopularItemList.getPopularItemList_Item;
import com.belririx.DB.Var;
import com.belririx.ItemDetail.ItemDetailActivity;
import com.belririx.MainActivity;
import com.belririx.R;

import java.util.ArrayList;

public class Top100Adapter extends RecyclerView.Adapter<Top100Adapter.ViewHolder> {

    /**
     * Number of rows currently exposed. It starts at 25 and SizeSet raises it in steps of 25,
     * never past 100.
     */
    int size = 25;

    private final RequestManager requestManager;                                // Glide

    Context context;                                                            // 맥락

    /**
     * Width in pixels passed in by the caller. Thumbnails are requested at one eighth of it, so
     * 1080 gives a 135x135 bitmap.
     */
    int width;

    /**
     * Stored as given rather than copied, so later edits the owner makes to this list change what
     * gets bound.
     */
    ArrayList<getPopularItemList_Item.item> Top100DTOs;             // 실시간 인기상품 리스트

    public Top100Adapter(Context c, ArrayList<getPopularItemList_Item.item> datas, RequestManager requestManager,int width) {

        context = c;
        this.requestManager = requestManager;
        this.width = width;
        Top100DTOs = datas;
    }

    @Override
    public Top100Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's layout_* attributes are not resolved against the
        // RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_top100,
                null);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder h, int p) {

        // The typeface is created from assets on every bind and is applied below to the price,
        // quantity and rank labels.
        Typeface fontM = Typeface.createFromAsset(context.getAssets(), "Montserrat-Regular.ttf");

        // Decodes the thumbnail as a bitmap resized to a width/8 square. It caches the source on
        // disk and shows tmp_img until the load finishes.
        requestManager
                .load(Top100DTOs.get(p).thumb)
                .asBitmap()
                .override(width/8,width/8)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.tmp_img)
                .into(h.ImageView_Top100);

        // 상위 3개 설정
        if(p < 3){
            // Positions 0 to 2, which are ranks 1 to 3, get an 18sp rank label and a visible
            // crown.
            int sizeSp = 18;
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeSp, context.getResources().getDisplayMetrics());
            h.TextView_Rank.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            h.TextView_Rank.setTextColor(Color.parseColor("#16325C"));
            h.Img_Crown.setVisibility(View.VISIBLE);

        }else{                  // 이외의 항목
            // Every other rank goes back to 14sp and hides the crown with INVISIBLE, which keeps
            // its space. This reset is needed because a recycled holder may still carry top-three
            // styling.
            int sizeSp = 14;
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeSp, context.getResources().getDisplayMetrics());
            h.TextView_Rank.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            h.TextView_Rank.setTextColor(Color.parseColor("#5E5E5E"));
            h.Img_Crown.setVisibility(View.INVISIBLE);
        }

        if(p < 9) h.TextView_Rank.setText("0"+Integer.toString(p+1) );                       // 0~8 ==> 01~09
        else h.TextView_Rank.setText(Integer.toString(p+1));                           // 9 ==> 10
        h.TextView_Title.setText(Top100DTOs.get(p).itemTitle);                         // 제목
        h.TextView_Price.setText(MainActivity.getCommaNumeric(Top100DTOs.get(p).price));
        h.TextView_Qty.setText(Top100DTOs.get(p).qty);       // 판매량
        h.TextView_Seller.setText(Top100DTOs.get(p).sellerNick);       // 판매자 닉네임
        h.TextView_SellerID.setText("("+Top100DTOs.get(p).sellerId+")");       // 판매자 아이디

        // 폰트 설정
        h.TextView_Price.setTypeface(fontM);
        h.TextView_Qty.setTypeface(fontM);
        h.TextView_Rank.setTypeface(fontM);

        // When priceBeforeDiscount is "0", or the user is logged in with Var.grade "c", the normal
        // layout shows. Everyone else sees Layout_Conly. equals is called on the field itself, so
        // the field must not be null.
        if (Top100DTOs.get(p).priceBeforeDiscount.equals("0")){
            h.Layout_Conly.setVisibility(View.GONE);
            h.Layout_Normoal.setVisibility(View.VISIBLE);
        } else if(Var.LOGIN_STATE && Var.grade.equals("c")) {                    // C등급 판매자일 시

            h.Layout_Conly.setVisibility(View.GONE);
            h.Layout_Normoal.setVisibility(View.VISIBLE);
        } else {    // 가격 미노출
            h.Layout_Conly.setVisibility(View.VISIBLE);
            h.Layout_Normoal.setVisibility(View.GONE);
        }


        // Divider 사이즈 일괄 처리
        int pixelD = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        // The divider height is a tenth of 10dp, that is 1dp in pixels (at density 3.0, 30px gives
        // 3px), and the divider is pinned to the bottom of its parent.
        RelativeLayout.LayoutParams LPDivider_top100 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LPDivider_top100.height = pixelD/10;
        LPDivider_top100.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // Even positions indent the divider 10dp from the left, odd positions 10dp from the right.
        if(p%2 == 0) LPDivider_top100.setMargins(pixelD, 0, 0, 0);
        else LPDivider_top100.setMargins(0, 0, pixelD, 0);
        h.Divider_top100.setLayoutParams(LPDivider_top100);

        // Fills the rank-change label by comparing rankYesterday with today's rank, p+1.
        setRatingChangeColor_02(p, h.top100_rating_change);


        // 위2-아래2-왼쪽우측 간격 분리 처리
        int sizeDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        // Card margins are 8dp on the outer sides and 4dp on the inner side. Odd positions take
        // the half margin on the left, even positions on the right.
        RelativeLayout.LayoutParams LPft = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        if(p%2 == 1) LPft.setMargins((sizeDp/2), sizeDp, sizeDp, sizeDp);
        else LPft.setMargins(sizeDp, sizeDp, (sizeDp/2), sizeDp);

        h.Layout_Top100.setLayoutParams(LPft);


        // The listener captures p at bind time, so it opens the item bound here. It expects the
        // list to still hold that index when clicked.
        h.Layout_Top100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 중복 클릭 방지
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }

                // Clicks less than 1000ms after the last accepted one are dropped. The timestamp
                // is one field for the whole adapter, so the window covers every row, not just
                // this one.
                mLastClickTime = SystemClock.elapsedRealtime();

                Intent it = new Intent(context, ItemDetailActivity.class);

                // NEW_TASK is needed for starting an activity from a non-Activity context, and the
                // adapter only holds a plain Context.
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // ItemDetailActivity receives the item number under the key "no".
                it.putExtra("no", Top100DTOs.get(p).itemNo);

                context.startActivity(it);

            }
        });
    }

    //rating_change 텍스트가 +-값일 경우
    private int setRatingChangeColor(TextView textView){
        // Picks a color from the label's arrow: red for an up arrow, blue for a down arrow, black
        // for anything else.
        if (textView.getText().toString().contains("▲")){
            return Color.RED;
        }
        else if(textView.getText().toString().contains("▼")){
            return Color.BLUE;
        }
        return Color.BLACK;
    }

    //rating_change 텍스트가 순위일 경우
    private void setRatingChangeColor_02(int position, TextView textView){
        // "NEW", or an unchanged rank, shows "-" in black. Any other value is parsed with
        // Integer.parseInt, so a non-numeric value throws NumberFormatException.
        if ( Top100DTOs.get(position).rankYesterday.equals("NEW") || (position+1) == Integer.parseInt(Top100DTOs.get(position).rankYesterday)){
            textView.setText("-");
            textView.setTextColor(Color.BLACK);
        }
        else if( (position+1) < Integer.parseInt(Top100DTOs.get(position).rankYesterday)){
                // Moved up. For example, yesterday 7 and today p=2 (rank 3) shows "▲ 4" in red.
                int plusnumber = Integer.parseInt(Top100DTOs.get(position).rankYesterday) - (position + 1);
                textView.setText("▲ "+plusnumber);
                textView.setTextColor(Color.RED);
        }
        else if((position+1) > Integer.parseInt(Top100DTOs.get(position).rankYesterday)){
                // Moved down. For example, yesterday 2 and today p=4 (rank 5) shows "▼ 3" in blue.
                int plusnumber = (position + 1) - Integer.parseInt(Top100DTOs.get(position).rankYesterday);
                textView.setText("▼ "+plusnumber);
                textView.setTextColor(Color.BLUE);
        }
    }

    /**
     * Raises the page size by 25 until it reaches 100. The method does not notify observers
     * itself, so the caller must refresh the adapter to show the new rows.
     */
    public void SizeSet(){

        if(size != 100) size += 25;

    }

    @Override
    public int getItemCount() {
        // The count is the current page size, capped at the list length.
        if(Top100DTOs.size() > 0){
            // For example, size 50 with 40 items returns 40, and size 25 with 40 items returns 25.
            return Math.min(size, Top100DTOs.size());
        } else{
            return 0;
        }
    }

    /**
     * Time of the last accepted click in SystemClock.elapsedRealtime milliseconds. It starts at 0,
     * so a first click is let through.
     */
    private long mLastClickTime;

    /**
     * Looks up each row's views by id once per inflated layout, so binding needs no findViewById
     * calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView TextView_Seller, TextView_SellerID, top100_rating_change, TextView_Price, TextView_Qty, TextView_Title, TextView_Rank;
        ImageView ImageView_Top100, Img_Crown;

        LinearLayout Layout_Top100, Layout_Normoal;

        RelativeLayout Layout_Conly;

        View Divider_top100;

        public ViewHolder(View v) {
            super(v);

            Layout_Normoal = (LinearLayout) v.findViewById(R.id.Layout_Normoal);

            ImageView_Top100 = (ImageView) v.findViewById(R.id.ImageView_Top100);
            Img_Crown = (ImageView) v.findViewById(R.id.Img_Crown);

            TextView_Seller = (TextView) v.findViewById(R.id.TextView_Seller);
            TextView_SellerID = (TextView) v.findViewById(R.id.TextView_SellerID);
            top100_rating_change = (TextView) v.findViewById(R.id.top100_rating_change);
            TextView_Title = (TextView) v.findViewById(R.id.TextView_Title);
            TextView_Price = (TextView) v.findViewById(R.id.TextView_Price);
            TextView_Qty = (TextView) v.findViewById(R.id.TextView_Qty);
            TextView_Rank = (TextView) v.findViewById(R.id.TextView_Rank);

            Layout_Top100 = (LinearLayout) v.findViewById(R.id.Layout_Top100);

            Layout_Conly = (RelativeLayout) v.findViewById(R.id.Layout_Conly);

            Divider_top100 = v.findViewById(R.id.Divider_top100);

        }
    }
}
