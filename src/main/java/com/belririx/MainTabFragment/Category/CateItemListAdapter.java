/*
 * Lists the child categories of a chosen category as selectable tabs, with the first row always
 * labelled 전체, and keeps one tab highlighted in a dark blue bold font with its underline shown.
 * Binding resets each recycled row to the plain style and records its text view and underline in
 * two parallel lists. A tap walks those lists to restyle them, writes page 1 and the chosen
 * category id into the shared query objects in Var, then asks CateItemListFragment_2 to reload
 * items. FirstCheck only decides whether row 0 is highlighted when it is bound.
 */
package com.belririx.MainTabFragment.Category;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belririx.DB.Main.CateListDTO;
import com.belririx.DB.Var;
import com.belririx.R;

import java.util.ArrayList;

public class CateItemListAdapter extends RecyclerView.Adapter<CateItemListAdapter.ViewHolder> {
    private Context                                 mContext;
    /**
     * Held by reference; element 0 supplies the id used for the 전체 row, and every other row's id
     * is read by its position.
     */
    ArrayList<CateListDTO>                          CateListSort_child      = new ArrayList<CateListDTO>();
    /**
     * Index i of this list and of CateTViewArray belong to the same row, because both are appended
     * together; the click loop relies on that pairing.
     */
    ArrayList<TextView>                             CateTextViewArray       = new ArrayList<TextView>();
    ArrayList<View>                                 CateTViewArray          = new ArrayList<View>();
    /**
     * Stays true until a row other than 0 is tapped, and is set back to true when row 0 is tapped.
     */
    boolean                                         FirstCheck              = true;
    Typeface                                        NumTypeface_B;
    Typeface                                        NumTypeface_R;

    public CateItemListAdapter(Context mContext, ArrayList<CateListDTO> CateListSort_child) {
        this.mContext               = mContext;
        this.CateListSort_child     = CateListSort_child;

        NumTypeface_B               = Typeface.createFromAsset(mContext.getAssets(), "NanumSquareB.ttf");
        NumTypeface_R               = Typeface.createFromAsset(mContext.getAssets(), "NanumSquareR.ttf");
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView    TextView_Cate4Depth;
        View        Line_TextView_Cate4Depth;

        public ViewHolder(View itemView) {
            super(itemView);
            TextView_Cate4Depth         = (TextView) itemView.findViewById(R.id.TextView_Cate4Depth);
            Line_TextView_Cate4Depth    = itemView.findViewById(R.id.Line_TextView_Cate4Depth);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cardview_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_cateitemlist, null);
        ViewHolder ViewHolder = new ViewHolder(cardview_view);
        return ViewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.TextView_Cate4Depth.setText(CateListSort_child.get(position).getTitle());
        // Recycled holders can still carry the highlight of the row they showed before, so every
        // bind starts from the plain colour, regular font, no background and a hidden underline.
        holder.TextView_Cate4Depth.setTextColor(Color.parseColor("#5E5E5E"));
        holder.TextView_Cate4Depth.setTypeface(NumTypeface_R);
        holder.TextView_Cate4Depth.setBackgroundResource(0);
        holder.Line_TextView_Cate4Depth.setVisibility(View.GONE);

        if(position == 0) {
            // Row 0 shows 전체 instead of its own title; the click handler later recognises that row
            // by this text.
            holder.TextView_Cate4Depth.setText("전체");
        }

        if(position == 0 && FirstCheck) {
            holder.TextView_Cate4Depth.setTextColor(Color.parseColor("#16325C"));
            holder.TextView_Cate4Depth.setTypeface(NumTypeface_B);
            holder.Line_TextView_Cate4Depth.setVisibility(View.VISIBLE);
        }

        // Remember each tab view once, tagged with its position, so the click handler can restyle all of them
        holder.TextView_Cate4Depth.setTag(position);
        if(!CateTextViewArray.contains(holder.TextView_Cate4Depth)) {
            // The click handler matches the clicked view itself; the tag is refreshed on every bind.
            CateTextViewArray.add(holder.TextView_Cate4Depth);
            CateTViewArray.add(holder.Line_TextView_Cate4Depth);
        }

        holder.TextView_Cate4Depth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Un-highlights every remembered tab, then highlights the clicked one.
                for (int i = 0; i < CateTextViewArray.size(); i++) {
                    CateTextViewArray.get(i).setTextColor(Color.parseColor("#5E5E5E"));
                    CateTextViewArray.get(i).setTypeface(NumTypeface_R);
                    CateTextViewArray.get(i).setBackgroundResource(0);
                    CateTViewArray.get(i).setVisibility(View.GONE);
                    // Views are matched by identity, so only the tapped text view is highlighted
                    // and triggers the query update.
                    if (CateTextViewArray.get(i) == v) {
                        if (position == 0) {
                            FirstCheck = true;
                        } else {
                            FirstCheck = false;
                        }
                        CateTextViewArray.get(i).setTextColor(Color.parseColor("#16325C"));
                        CateTextViewArray.get(i).setTypeface(NumTypeface_B);
                        CateTViewArray.get(i).setVisibility(View.VISIBLE);

                        // A new category selection restarts paging at page 1 before the category
                        // id is written into both shared query objects, which must already exist.
                        Var.ItemListParsingDTO_02.setPg("1");
                        if ((CateTextViewArray.get(i).getText().equals("전체"))) {
                            Var.ItemListParsingDTO_02.setCa(CateListSort_child.get(0).getId());
                            Var.CateListParsingDTO.setCa(CateListSort_child.get(0).getId());
                        } else {
                            Var.ItemListParsingDTO_02.setCa(CateListSort_child.get(position).getId());
                            Var.CateListParsingDTO.setCa(CateListSort_child.get(position).getId());
                        }
                    }
                }
                // Runs after the loop so the reload sees the updated page and category.
                CateItemListFragment.CateItemListFragment_2.getItemList();
            }
        });
    }

    @Override
    public int getItemCount() {
        return CateListSort_child.size();
    }
}
