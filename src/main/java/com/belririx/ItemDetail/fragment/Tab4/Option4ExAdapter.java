/*
 * Supplies the single collapsible section of the seller tab's expandable list: one group whose
 * header has a fixed title, and one child inflated from a layout with no data bound. Items and ids
 * are simply positions. Option4.setListViewHeight calls getGroupView and getChildView directly to
 * measure the rows when it sizes the list.
 */
package com.belririx.ItemDetail.fragment.Tab4;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.belririx.R;

public class Option4ExAdapter extends BaseExpandableListAdapter {
    private LayoutInflater inflater;
    Context context;
    public Option4ExAdapter(Context context) {
        this.context=context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    /**
     * One group with one child, so Option4 counts one divider for the open list (1 + 1 - 1) and
     * none for the closed one.
     */
    @Override
    public int getGroupCount() {
        return 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Positions serve as both items and ids. With one group and one child they are always 0,
        // which matches hasStableIds returning true.
        return groupPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // A recycled header is reused, and the title is set on every call so both new and reused
        // views show it.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_option4_header, parent, false);
        }

        TextView TextView_Option4_Title=(TextView)convertView.findViewById(R.id.TextView_Option4_Title);
        TextView_Option4_Title.setText("반품/교환 정보");

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent and returned without binding, so the child's content comes
            // wholly from the layout file.
            convertView = inflater.inflate(R.layout.adapter_option4_child, null);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
