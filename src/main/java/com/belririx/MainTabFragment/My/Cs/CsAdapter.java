/*
 * Feeds notice titles into a ListView, one row per entry of the list passed in, capped at five
 * rows. Each entry is a list of strings whose index 1 is the title shown. CsFragment reads index 0
 * of the same entry to build the detail link.
 */
package com.belririx.MainTabFragment.My.Cs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belririx.DB.Var;
import com.belririx.R;

import java.util.ArrayList;

public class CsAdapter extends BaseAdapter {
    Context context;
    ArrayList<ArrayList<String>> NoticeList = new ArrayList<>();

    public CsAdapter(Context context, ArrayList<ArrayList<String>> NoticeList) {
        this.context = context;
        // Keeps a reference to the caller's list, so each row reflects the shared list at the
        // moment it is drawn.
        this.NoticeList = NoticeList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when the ListView has no recycled view to hand back.
        if (convertView == null) {
            LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) ;
            convertView = li.inflate(R.layout.adapter_cs, parent, false);
        }
        TextView TextView_Notice = (TextView)convertView.findViewById(R.id.TextView_Notice);
        TextView_Notice.setText( NoticeList.get(position).get(1) );
        return convertView ;
    }

    @Override
    public Object getItem(int position) {
        return NoticeList.get(position);
    }

    // Shows at most five notices
    @Override
    public int getCount() {
        if (NoticeList == null) return 5;
        return Math.min(5, NoticeList.size());
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids match list indexes.
        return position;
    }
}
