/*
 * Adapter for a list of child categories used to filter an event item list. Row 0 always reads
 * "전체" and clears the category filter. Each bound title and its underline are recorded in two
 * parallel lists, so a click can restyle every recorded row, highlight the one whose tag matches,
 * and write paging, sort and category values into
 * EventItemListActivity.EventItemListActivity_2.ItemListParsingDTO_02. Each click ends by calling
 * that activity's getItemList. FirstCheckClear empties the records and re-arms the automatic
 * highlight of row 0.
 */
package com.belririx.MainTabFragment.Home.Event;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belririx.DB.Main.CateListDTO;
import com.belririx.R;

import java.util.ArrayList;

public class EventItemCateAdapter extends RecyclerView.Adapter<EventItemCateAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference. getItemCount and binding read the caller's current contents, and a click
     * reads an item's id from it.
     */
    ArrayList <CateListDTO> CateListSort_child;

    Typeface NumTypeface_B, NumTypeface_R;

    public EventItemCateAdapter(Context mContext, ArrayList<CateListDTO> CateListSort_child) {
        this.mContext = mContext;
        this.CateListSort_child = CateListSort_child;

        // Both typefaces are loaded once here and shared by every row.
        NumTypeface_B = Typeface.createFromAsset(mContext.getAssets(), "NanumSquareB.ttf");
        NumTypeface_R = Typeface.createFromAsset(mContext.getAssets(), "NanumSquareR.ttf");
    }

    @Override
    public EventItemCateAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_cateitemlist, null);
        EventItemCateAdapter.ViewHolder viewHolder = new EventItemCateAdapter.ViewHolder(view);
        return viewHolder;
    }

    /**
     * Parallel lists, where index i in both belongs to the same holder because they are added
     * together. They grow with the number of distinct holders seen, not with the number of items.
     */
    ArrayList<TextView> CateTextViewArray = new ArrayList<>();
    ArrayList<View> CateTViewArray = new ArrayList<>();

    /**
     * Lets row 0 be highlighted automatically only on its first bind after construction or after
     * FirstCheckClear.
     */
    boolean FirstCheck = true;

    @Override
    public void onBindViewHolder(final EventItemCateAdapter.ViewHolder holder, final int position) {

        // Styling is reset on every bind because holders are reused. As a result, a highlight set
        // by a click is lost when that row is bound again.
        holder.TextView_Cate4Depth.setText(CateListSort_child.get(position).getTitle());
        holder.TextView_Cate4Depth.setTextColor(Color.parseColor("#5E5E5E"));
        holder.TextView_Cate4Depth.setTypeface(NumTypeface_R);
        holder.TextView_Cate4Depth.setBackgroundResource(0);
        holder.Line_TextView_Cate4Depth.setVisibility(View.GONE);

        if (position == 0 ) {
            holder.TextView_Cate4Depth.setText("전체");
        }

        // Later binds of row 0 keep the reset, unselected style.
        if (position == 0 && FirstCheck) {

            FirstCheck = false;
            holder.TextView_Cate4Depth.setTextColor(Color.parseColor("#16325C"));
            holder.TextView_Cate4Depth.setTypeface(NumTypeface_B);
            holder.Line_TextView_Cate4Depth.setVisibility(View.VISIBLE);

        }

        // Each holder's views are recorded once. The tag is refreshed on every bind so it always
        // holds the position the row currently shows.
        holder.TextView_Cate4Depth.setTag(position);
        if(!CateTextViewArray.contains(holder.TextView_Cate4Depth)){

            CateTextViewArray.add(holder.TextView_Cate4Depth);
            CateTViewArray.add(holder.Line_TextView_Cate4Depth);
        }

        holder.TextView_Cate4Depth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                for (int i = 0; i < CateTextViewArray.size(); i++){

                    CateTextViewArray.get(i).setTextColor(Color.parseColor("#5E5E5E"));
                    CateTextViewArray.get(i).setTypeface(NumTypeface_R);
                    CateTextViewArray.get(i).setBackgroundResource(0);
                    CateTViewArray.get(i).setVisibility(View.GONE);
                    // get(int) = array[] 의 인덱스 값을 불러옴
                    // getTag() = 설정한 태그값을 불러옴, 이렇게 사용하면 문제가 발생하긴하지만 가독성이 좋다.


                    // 클릭한 뷰의 태그, 순회하는 값에 태그가 겹치면 동작
                    if (v.getTag().equals(CateTextViewArray.get(i).getTag())){
                        CateTextViewArray.get(i).setTextColor(Color.parseColor("#16325C"));
                        CateTextViewArray.get(i).setTypeface(NumTypeface_B);
                        CateTViewArray.get(i).setVisibility(View.VISIBLE);

                        // Row 0 clears the category. Any other row sends its item's id. Both cases
                        // start at page "1" with sort "rd".
                        if (position == 0) {

                            EventItemListActivity.EventItemListActivity_2.ItemListParsingDTO_02.setPg("1");
                            EventItemListActivity.EventItemListActivity_2.ItemListParsingDTO_02.setSo("rd");
                            EventItemListActivity.EventItemListActivity_2.ItemListParsingDTO_02.setCa("");

                        } else {

                            EventItemListActivity.EventItemListActivity_2.ItemListParsingDTO_02.setPg("1");
                            EventItemListActivity.EventItemListActivity_2.ItemListParsingDTO_02.setSo("rd");
                            EventItemListActivity.EventItemListActivity_2.ItemListParsingDTO_02.setCa(CateListSort_child.get(position).getId());

                        }

                    } else {
                        // Rows that were not clicked end up in a lighter grey that replaces the
                        // grey set above, and keep the regular typeface.
                        CateTextViewArray.get(i).setTextColor(Color.parseColor("#A9A9A9"));
                        CateTextViewArray.get(i).setBackgroundResource(0);
                    }
                }
                // Runs once after the loop, so the reload uses the values written for the clicked
                // row.
                EventItemListActivity.EventItemListActivity_2.getItemList();
            }
        });
    }


    /**
     * Empties both records and re-arms the automatic row 0 highlight. A holder enters the records
     * again only when it is bound next, so until a rebind, clicks restyle only the holders bound
     * since this call.
     */
    public void FirstCheckClear(){
        CateTextViewArray.clear();
        CateTViewArray.clear();
        FirstCheck = true;
    }

    @Override
    public int getItemCount() {
        return CateListSort_child.size();
    }

    /**
     * Looks up the title and its underline once per holder. Binding and click handling reuse these
     * references.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView TextView_Cate4Depth;
        View Line_TextView_Cate4Depth;

        public ViewHolder(View itemView) {
            super(itemView);

            TextView_Cate4Depth = itemView.findViewById(R.id.TextView_Cate4Depth);
            Line_TextView_Cate4Depth = itemView.findViewById(R.id.Line_TextView_Cate4Depth);

        }
    }
}
