/*
 * Lists recent search keywords held in a RecentDTO as three parallel lists (keyword, date, option)
 * that have to stay the same length and aligned index for index. Tapping a keyword whose option is
 * "1" treats it as a product number and opens product detail. Any other keyword reruns the search
 * through the static Tab03Fragment.Tab03Fragment_2 instance. Each row's delete button removes the
 * entry from all three lists and refreshes the whole list. When nothing remains, it shows that
 * fragment's empty-state layout and hides its delete-all button.
 */
package com.belririx.MainTabFragment.Search;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belririx.DB.Main.Search.RecentDTO;
import com.belririx.ItemDetail.ItemDetailActivity;
import com.belririx.R;

public class RecentSearchAdapter extends RecyclerView.Adapter<RecentSearchAdapter.ViewHolder> {

    private Context mContext;
    /**
     * This field has the same name as its type. Inside this class, a bare RecentDTO in an
     * expression resolves to the field, not the class.
     */
    RecentDTO RecentDTO;

    public RecentSearchAdapter(Context context, RecentDTO _RecentDTO) {
        mContext = context;
        RecentDTO = _RecentDTO;
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_recentsearch, null);
        return new ViewHolder(convertView);
    }

    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.recent_keword.setText(RecentDTO.getKeyWord().get(position));

        holder.recent_keword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 상품번호로 검색한 경우(option "1") 상품상세로 이동
                if(RecentDTO.getOption().get(position).equals("1")){
                    Intent cIntent = new Intent( mContext, ItemDetailActivity.class);
                    cIntent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );

                    // Passes the keyword text itself, as a string, as the product number under
                    // "no".
                    cIntent.putExtra( "no", RecentDTO.getKeyWord().get(position) );

                    mContext.startActivity( cIntent );
                }

                // 글자가 들어있는 경우 검색하기
                else{
                    // Runs only when Tab03Fragment.Tab03Fragment_2 is non-null at tap time.
                    // Otherwise this line throws.
                    Tab03Fragment.Tab03Fragment_2.Search(RecentDTO.getKeyWord().get(position));
                }
            }
        });

        // 최근 검색어 삭제
        holder.btn_delete_record.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Removes the same position from all three lists to keep them aligned. The full
                // notifyDataSetChanged then rebinds every row, so each row's click listeners
                // capture its new position.
                RecentDTO.getKeyWord().remove(position);
                RecentDTO.getDate().remove(position);
                RecentDTO.getOption().remove(position);
                RecentSearchAdapter.this.notifyDataSetChanged();

                // When the last entry is removed, switches the fragment to its empty state through
                // the same static instance.
                if(RecentDTO.getKeyWord().size() == 0)
                {
                    Tab03Fragment.Tab03Fragment_2.Layout_recent_null.setVisibility(View.VISIBLE);
                    Tab03Fragment.Tab03Fragment_2.Btn_AllDel.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * The row count comes from the keyword list alone, so the date and option lists have to be at
     * least as long.
     */
    public int getItemCount() {return RecentDTO.getKeyWord().size();}

    /**
     * Holds the row views, found once for each inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout Layout_ReCentSearch;
        TextView recent_keword, recent_keword_date;
        RelativeLayout btn_delete_record;

        public ViewHolder(View view) {
            super(view);
            Layout_ReCentSearch = (LinearLayout)view.findViewById(R.id.Layout_ReCentSearch);
            recent_keword = (TextView)view.findViewById(R.id.recent_keword);
            recent_keword_date = (TextView)view.findViewById(R.id.recent_keword_date);
            btn_delete_record = (RelativeLayout)view.findViewById(R.id.btn_delete_record);
        }
    }

}
