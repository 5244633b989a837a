/*
 * Backs an ExpandableListView of search categories, whose groups are the parent list. The
 * constructor assigns each child category to every group whose id's first two characters its id
 * starts with, once, into CateListSort_childList. Group and child views show the title and
 * "(count)" in the NanumSquareR typeface and toggle divider views by position. Every title
 * TextView that gets bound is recorded, so GroupTextViewSelect and ChildTextViewSelect can repaint
 * them all gray. GetcateId_group and GetcateId_child map a clicked position back to its
 * CateListDTO.
 */
package com.belririx.MainTabFragment.Search.itemList;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.belririx.DB.Main.CateListDTO;
import com.belririx.R;

import java.util.ArrayList;

public class SearchCateAdapter extends BaseExpandableListAdapter {

	// 부모 카테고리 list
	ArrayList<CateListDTO> CateListSort_Group;
	// 자식 카테고리 list
	ArrayList<CateListDTO> CateListSort_child;
	// 자식 카테고리 리스트
	ArrayList<ArrayList<CateListDTO>> CateListSort_childList = new ArrayList<>();
	// 그룹 카테고리 TextView 리스트
	ArrayList<TextView> TextView_Cate_GroupList = new ArrayList<>();
	// 자식 카테고리 TextView 리스트
	ArrayList<TextView> TextView_Cate_ChildList = new ArrayList<>();

	Context context;
	
	// ex레이아웃 인플래터
	private LayoutInflater inflater;

	//나눔스퀘어 R
	Typeface NumTypeface;

	/**
	 * Each parent id needs at least two characters, or substring throws. For example, group "0100"
	 * takes child "0105" but not "0205". A child whose prefix matches several groups lands in each
	 * of them, and one that matches none is shown nowhere.
	 */
	public SearchCateAdapter(Context c, ArrayList<CateListDTO> parent, ArrayList<CateListDTO> child) {
		context = c;

		CateListSort_Group = parent;
		// 그룹 id 앞 두 자리로 시작하는 자식 카테고리를 그룹별로 분류
		for (int i = 0; i < parent.size(); i++) {
			// This local shadows the field, so each group gets its own new list.
			ArrayList<CateListDTO> CateListSort_child = new ArrayList<>();
			for (int j = 0; j < child.size(); j++) {
				if (child.get(j).getId().startsWith(parent.get(i).getId().substring(0, 2)))
					CateListSort_child.add(child.get(j));
			}
			CateListSort_childList.add(CateListSort_child);
		}

		CateListSort_child = child;

		inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		NumTypeface = Typeface.createFromAsset(c.getAssets(), "NanumSquareR.ttf");
	}



	// corresponds to the number of elements in the list or
	// this is the number of group or parent items
	@Override
	public int getGroupCount() {
		return CateListSort_Group.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		// Returns the boxed position, not the DTO; use GetcateId_group for the data.
		return groupPosition;
	}



	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * The ids are plain positions, so they stay stable only while the lists are unchanged.
	 */
	@Override
	public boolean hasStableIds() { return true; }

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

		View v = convertView;
		
		if (v == null) {
			v = inflater.inflate(R.layout.adapter_searchcate_group, parent, false);
		}
		View TextView_Cate_Group= v.findViewById(R.id.View_Cate_Group);
		TextView text = (TextView) v.findViewById(R.id.TextView_Cate_Group);
		TextView text_sum = (TextView) v.findViewById(R.id.TextView_Cate_Group_Count);

		text.setText(CateListSort_Group.get(groupPosition).getTitle());
		text.setTypeface(NumTypeface);
		text_sum.setText("("+ CateListSort_Group.get(groupPosition).getCount()+")");
		text_sum.setTypeface(NumTypeface);

		// The divider is hidden only under the last group; with 5 groups, position 4 hides it.
		TextView_Cate_Group.setVisibility(groupPosition == CateListSort_Group.size() -1 ? View.GONE : View.VISIBLE);

		// Appended on every bind, including recycled views, so the list grows with scrolling and
		// may hold one TextView several times.
		TextView_Cate_GroupList.add(text);
		return v;
	}

	/**
	 * Repaints every recorded group title in #5E5E5E with NanumSquareR.
	 */
	public void GroupTextViewSelect() {
		for(int i = 0; i < TextView_Cate_GroupList.size(); i++){
			TextView_Cate_GroupList.get(i).setTextColor(Color.parseColor("#5E5E5E"));
			TextView_Cate_GroupList.get(i).setTypeface(NumTypeface);
		}
	}

	/**
	 * Resets group titles as well, then every recorded child title the same way.
	 */
	public void ChildTextViewSelect() {
		GroupTextViewSelect();

		for(int i = 0; i < TextView_Cate_ChildList.size(); i++){
			TextView_Cate_ChildList.get(i).setTextColor(Color.parseColor("#5E5E5E"));
			TextView_Cate_ChildList.get(i).setTypeface(NumTypeface);
		}
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return CateListSort_childList.get(groupPosition).size();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {

		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

		View v = convertView;
		
		if (v == null) {
			v = inflater.inflate(R.layout.adapter_searchcate_child, null);
		}

		View TextView_Cate_Child_01= v.findViewById(R.id.View_Cate_Child_01);
		View TextView_Cate_Child_02= v.findViewById(R.id.View_Cate_Child_02);
		TextView text = (TextView) v.findViewById(R.id.TextView_Cate_Child);
		TextView text_sum = (TextView) v.findViewById(R.id.TextView_Cate_Child_Count);

		text.setTypeface(NumTypeface);
		text.setText(CateListSort_childList.get(groupPosition).get(childPosition).getTitle());
		text_sum.setTypeface(NumTypeface);
		text_sum.setText("("+ CateListSort_childList.get(groupPosition).get(childPosition).getCount()+")");
		
		// Both dividers are hidden first, so a recycled view does not keep one from its earlier
		// position.
		TextView_Cate_Child_01.setVisibility(View.GONE);
		TextView_Cate_Child_02.setVisibility(View.GONE);

		//마지막 그룹이 아닌 그룹의 마지막 하위 카테인 경우
		if (groupPosition != CateListSort_Group.size() - 1
				&& childPosition == CateListSort_childList.get(groupPosition).size() - 1) {
			TextView_Cate_Child_02.setVisibility(View.VISIBLE);
		}

		//마지막 그룹의 첫 하위 카테인 경우
		else if(groupPosition == CateListSort_Group.size() - 1
			&& childPosition == 0)
		{
			TextView_Cate_Child_01.setVisibility(View.VISIBLE);
		}

		// Recorded like the group titles, so ChildTextViewSelect can reset it later.
		TextView_Cate_ChildList.add(text);
		return v;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Gives the actual group DTO for a position, which getGroup does not.
	 */
	public CateListDTO GetcateId_group(int groupPosition)
	{
		return CateListSort_Group.get(groupPosition);
	}

	public CateListDTO GetcateId_child(int groupPosition, int childPosition)
	{
		return CateListSort_childList.get(groupPosition).get(childPosition);
	}
}
