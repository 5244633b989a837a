/*
 * Shows recommended search words using the same row layout as recent searches, with the row's
 * delete button hidden. Tapping anywhere on a row runs a search for that word through the static
 * Tab03Fragment.Tab03Fragment_2 instance. The adapter keeps a reference to the list it is given
 * and reads it at bind and count time.
 */
package com.belririx.MainTabFragment.Search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belririx.R;

import java.util.ArrayList;

public class RecommandWordAdapter extends RecyclerView.Adapter<RecommandWordAdapter.ViewHolder> {

    private Context mContext;
    ArrayList<String> RecommandWordList;

    public RecommandWordAdapter(Context context, ArrayList<String> _RecommandWordList) {
        mContext = context;
        RecommandWordList = new ArrayList<>();
        // Stores the caller's list reference, so later changes to that list appear once the owner
        // notifies this adapter.
        RecommandWordList = _RecommandWordList;
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_recentsearch, null);
        return new ViewHolder(convertView);
    }

    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.recent_keword.setText(RecommandWordList.get(position));
        // Hides the delete control on every bind, since recommended words cannot be removed here.
        // The layout is shared with recent-search rows.
        holder.btn_delete_record.setVisibility(View.GONE);

        // The listener is on the whole row layout, so a tap anywhere in the row starts the search.
        holder.Layout_ReCentSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs only when Tab03Fragment.Tab03Fragment_2 is non-null at tap time.
                Tab03Fragment.Tab03Fragment_2.Search(RecommandWordList.get(position));
            }
        });

    }

    /**
     * With an empty list the count is 0 and no rows are bound.
     */
    public int getItemCount() {return RecommandWordList.size();}

    static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout btn_delete_record;
        LinearLayout Layout_ReCentSearch;
        TextView recent_keword;

        public ViewHolder(View view) {
            super(view);
            Layout_ReCentSearch = (LinearLayout)view.findViewById(R.id.Layout_ReCentSearch);
            recent_keword = (TextView)view.findViewById(R.id.recent_keword);
            btn_delete_record = (RelativeLayout)view.findViewById(R.id.btn_delete_record);
        }
    }

}
