/*
 * Shows one row per category item with its title and, when a row is tapped, stores a fresh
 * item-list query for that category in Var.ItemListParsingDTO_02 and switches the Tab02 fragment's
 * child to a new CateItemListFragment. The constructor's list is held by reference and read on
 * every bind and click, so its size and order decide each row's padding and which id a tap sends.
 */
package com.belririx.MainTabFragment.Category;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belririx.DB.RetrofitDTO.getItemList.ItemListParsing;
import com.belririx.DB.RetrofitDTO.getQuickMenuList.getQuickMenuList_Category;
import com.belririx.DB.Var;
import com.belririx.MainTabFragment.ItemList.CateListParsingSet;
import com.belririx.R;

import java.util.ArrayList;

public class CateGory3DepthAdapter extends RecyclerView.Adapter<CateGory3DepthAdapter.ViewHolder> {
    private Context                                     mContext;
    ArrayList<getQuickMenuList_Category.Item>           CateArray;

    public CateGory3DepthAdapter(Context mContext, ArrayList<getQuickMenuList_Category.Item>  CateArray) {
        this.mContext   = mContext;
        this.CateArray  = CateArray;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView    TextView_3depth;

        public ViewHolder(View itemView) {
            super(itemView);
            TextView_3depth = (TextView) itemView.findViewById(R.id.TextView_3depth);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row root's layout_* attributes are not applied
        // against the RecyclerView.
        View cardview_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_category3depth, null);
        ViewHolder ViewHolder = new ViewHolder(cardview_view);
        return ViewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        int PaddingBottom = 0;
        // The last two rows get a smaller bottom padding: with 5 items, positions 0 to 2 get 18dp
        // and positions 3 and 4 get 13dp; with one item, size minus 2 is -1, so the only row gets
        // 13dp.
        if (position < CateArray.size() - 2) {
            PaddingBottom   = (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 18, mContext.getResources().getDisplayMetrics());
        } else {
            PaddingBottom   = (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 13, mContext.getResources().getDisplayMetrics());
        }
        int PaddingLeft     = (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 16, mContext.getResources().getDisplayMetrics());

        holder.TextView_3depth.setPadding(PaddingLeft, 0, 0, PaddingBottom);
        holder.TextView_3depth.setText(CateArray.get(position).title);
        holder.TextView_3depth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener keeps the bind-time position; the query it builds carries the
                // tapped item's id and replaces the shared object that CateItemListAdapter later
                // updates through setPg and setCa.
                Var.ItemListParsingDTO_02   = new ItemListParsing("50", "1", "rd", "", CateArray.get(position).id, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
                new CateListParsingSet("", CateArray.get(position).id, "", "", "", "", "", "", "", "", "", "", "", "");
                Tab02Fragment.Tab02Fragment_2.setChildFragment(CateItemListFragment.newInstance());
            }
        });
    }

    @Override
    public int getItemCount() {
        return CateArray.size();
    }
}
