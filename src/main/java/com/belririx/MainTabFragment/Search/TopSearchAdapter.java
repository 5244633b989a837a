/*
 * Shows up to ten trending search keywords in a RecyclerView, with each row's 1-based rank,
 * keyword and a change marker. onBindViewHolder reads each row from KeyWordTop100DTOs by position.
 * It passes the item's rank text through setRatingChangeColor, which swaps the arrow glyph and
 * picks a color. Tapping a row hands that row's keyword to Tab03Fragment.Tab03Fragment_2.Search.
 * The counters minus_count and plus_count are shared only with setRank and keep their values
 * between its calls.
 */
package com.belririx.MainTabFragment.Search;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belririx.DB.RetrofitDTO.getKeyword.getKeyword_Item;
import com.belririx.R;

import java.util.List;

public class TopSearchAdapter extends RecyclerView.Adapter<TopSearchAdapter.ViewHolder> {

    /**
     * Held by reference from the constructor, so changes made to the caller's list show up in rows
     * bound later.
     */
    public List<getKeyword_Item.item> KeyWordTop100DTOs;

    /**
     * Consumed by setRank; each call moves one of them and nothing resets them, so its output
     * depends on how many earlier calls were made.
     */
    int minus_count = 0;
    int plus_count = 5;

    private Context mContext;

    public TopSearchAdapter(Context context, List<getKeyword_Item.item> arr1) {
        mContext = context;
        KeyWordTop100DTOs = arr1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the item layout's own root layout params are not resolved
        // against the RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_topsearch, null);
        ViewHolder viewHolder = new ViewHolder(v);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // 실시간 제목

        holder.SearchTop_title_txt.setText(KeyWordTop100DTOs.get(position).work);

        // 순위
        holder.SearchTop_rank_txt.setText(Integer.toString(position+1));

        // 폰트 설정
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "Montserrat-Regular.ttf");
        // The typeface is loaded from assets again on every bind and applied only to the rank
        // number.
        holder.SearchTop_rank_txt.setTypeface(typeface);

        // 변동여부
        holder.SearchTop_rating_change.setText(KeyWordTop100DTOs.get(position).rank);
        // The marker text must be set first, because setRatingChangeColor reads it back from the
        // view and may replace it.
        holder.SearchTop_rating_change.setTextColor(setRatingChangeColor(holder.SearchTop_rating_change));
        
        // 실시간 키워드 클릭시 검색 하기

        holder.Layout_TopSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when this row was last bound.
                Tab03Fragment.Tab03Fragment_2.Search(KeyWordTop100DTOs.get(position).work);
            }
        });
    }

    /**
     * Positions 0 and 9 show position+1. Odd positions show plus_count+position and then decrement
     * plus_count, and even positions show position-minus_count and then increment minus_count. On
     * a first pass over positions 1 to 8 in order, the full sequence is 1,6,2,7,3,8,4,9,5,10.
     */
    private void setRank(TextView rank_title, TextView rank_sum, int position) {
        if (!(position == 0) && !(position == 9)) {
            if (!(Math.round(position % 2) == 0)) {
                rank_sum.setText("" + (plus_count + position));
                rank_sum.setTextColor(mContext.getResources().getColor(R.color.gr3));
                plus_count -= 1;
            } else {
                rank_sum.setText("" + (position - minus_count));
                rank_sum.setTextColor(mContext.getResources().getColor(R.color.green1));
                minus_count += 1;
            }
            if (position < 3) {
                rank_sum.setTextColor(Color.parseColor("#66c000"));
                rank_title.setTextColor(Color.parseColor("#66c000"));
            } else {
                rank_sum.setTextColor(Color.parseColor("#aaaaaa"));
                rank_title.setTextColor(Color.parseColor("#1b1b1b"));
            }
        } else {
            rank_sum.setText("" + (position +1));
        }
        // The final colors depend on the displayed number: 1 to 3 are green, and others get a gray
        // number and dark title. This overrides the colors chosen above.
        if (Integer.parseInt(rank_sum.getText().toString()) < 4) {
            rank_sum.setTextColor(Color.parseColor("#66c000"));
            rank_title.setTextColor(Color.parseColor("#66c000"));
        } else {
            rank_sum.setTextColor(Color.parseColor("#aaaaaa"));
            rank_title.setTextColor(Color.parseColor("#1b1b1b"));
        }
    }

    /**
     * A "▲" in the text becomes "↑" with red, and a "▼" becomes "↓" with blue. Any other text is
     * left as is and gets black. The returned color is applied by the caller.
     */
    private int setRatingChangeColor(TextView tv) {

        if (tv.getText().toString().contains("▲")) {
            tv.setText("↑");
            return Color.RED;
        }
        else if (tv.getText().toString().contains("▼")) {
            tv.setText("↓");
            return Color.BLUE;
        }
        else {
            return Color.BLACK;
        }
    }

    @Override
    public int getItemCount() {
        // At most ten rows, and no more than the list holds; no rows when the list is null.
        return KeyWordTop100DTOs == null ? 0 : Math.min(10, KeyWordTop100DTOs.size());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView SearchTop_rank_txt;
        TextView SearchTop_title_txt;
        TextView SearchTop_rating_change;
        LinearLayout Layout_TopSearch;

        public ViewHolder(View itemView) {
            super(itemView);

            Layout_TopSearch = itemView.findViewById(R.id.Layout_TopSearch);
            SearchTop_rank_txt = itemView.findViewById(R.id.SearchTop_rank_txt);
            SearchTop_title_txt = itemView.findViewById(R.id.SearchTop_title_txt);
            SearchTop_rating_change = itemView.findViewById(R.id.SearchTop_rating_change);
        }
    }
}
