/*
 * Feeds an ExpandableListView of categories, where each group is a top-level category and its
 * children are the sub-categories whose ids start with the group id's first two characters. The
 * constructor builds that grouping once into CateListSort_childList, which is parallel by index to
 * CateListSort_Group, and the count, view and lookup methods index into those two lists. Group and
 * child views show a title and a count in one bundled font and switch divider views by position.
 * Each bound title view is also collected so that GroupTextViewSelect and ChildTextViewSelect can
 * reset them to gray.
 */
package com.belririx.MainTabFragment.Search.itemList

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView

import com.belririx.DB.RetrofitDTO.getCatNavigation.getCatNavigation.CategoryBelow
import com.belririx.R

import java.util.ArrayList

class  SearchCateAdapter_K : BaseExpandableListAdapter {

    var context: Context
    var CateListSort_Group: ArrayList<CategoryBelow>
    /**
     * Entry i holds the children of CateListSort_Group[i]; it is filled only in the constructor.
     */
    var CateListSort_childList: ArrayList<ArrayList<CategoryBelow>> = ArrayList()
    var CateListSort_child: ArrayList<CategoryBelow>
    var inflater: LayoutInflater
    /**
     * Both lists gain one entry on every bind, so a recycled view can appear more than once; the
     * reset methods restyle every entry.
     */
    var TextView_Cate_GroupList: ArrayList<TextView> = ArrayList()
    var TextView_Cate_ChildList: ArrayList<TextView> = ArrayList()
    var NumTypeface: Typeface

    constructor(
        context: Context,
        CateListSort_Group: ArrayList<CategoryBelow>,
        CateListSort_child: ArrayList<CategoryBelow>
    ) {
        this.context = context
        this.CateListSort_Group = CateListSort_Group
        // For example, a group with id "0300" takes the prefix "03", so children "0301" and "0315"
        // join that group while "0401" does not. A child that matches no prefix is left out, and a
        // child can join several groups whose ids share the first two characters. Every group id
        // needs at least two characters, or substring throws.
        for (i in 0 until CateListSort_Group.size) {
            val CateListSort_childTMPList = ArrayList<CategoryBelow>()
            for (j in 0 until CateListSort_child.size) {
                if (CateListSort_child[j].id.startsWith(
                        CateListSort_Group[i].id.substring(
                            0,
                            2
                        ), false
                    )
                ) {
                    CateListSort_childTMPList.add(CateListSort_child[j])
                }
            }
            CateListSort_childList.add(CateListSort_childTMPList)
        }

        this.CateListSort_child = CateListSort_child
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The font is read from the app assets once per adapter and shared by every bound text
        // view.
        NumTypeface = Typeface.createFromAsset(context.assets, "NanumSquareR.ttf")
    }

    override fun getGroupCount(): Int {
        return CateListSort_Group.size
    }

    override fun getGroup(groupPosition: Int): Any {
        // Returns the position, not the category; GetcateId_group returns the CategoryBelow.
        return groupPosition
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView1: View?,
        parent: ViewGroup
    ): View {
        var convertView = convertView1

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_searchcate_group,parent,false)
        }

        val TextView_Cate_Group = convertView!!.findViewById<View>(R.id.View_Cate_Group)
        val TextView_Cate_Group_Title = convertView.findViewById<TextView>(R.id.TextView_Cate_Group)
        val TextView_Cate_Group_Count = convertView.findViewById<TextView>(R.id.TextView_Cate_Group_Count)

        // 내용 텍스트뷰에 데이터 바인딩
        TextView_Cate_Group_Title.text = CateListSort_Group[groupPosition].title
        TextView_Cate_Group_Title.typeface=NumTypeface

        // A count of 12 shows as "(12)".
        TextView_Cate_Group_Count.text = "("+CateListSort_Group[groupPosition].count+")"
        TextView_Cate_Group_Count.typeface=NumTypeface

        // The divider under a group is hidden only for the last group.
        if(groupPosition==CateListSort_Group.size-1){
            TextView_Cate_Group.visibility=View.GONE
        } else {
            TextView_Cate_Group.visibility=View.VISIBLE
        }

        TextView_Cate_GroupList.add(TextView_Cate_Group_Title)
        return convertView
    }

    fun GroupTextViewSelect() {
        for (i in 0 until TextView_Cate_GroupList.size) {
            TextView_Cate_GroupList.get(i).setTextColor(Color.parseColor("#5E5E5E"))
            TextView_Cate_GroupList.get(i).typeface=NumTypeface
        }
    }


    fun ChildTextViewSelect() {
        // Resets the group titles first, then the child titles, all to the same gray and font.
        GroupTextViewSelect()
        for (i in 0 until TextView_Cate_ChildList.size) {
            TextView_Cate_ChildList.get(i).setTextColor(Color.parseColor("#5E5E5E"))
            TextView_Cate_ChildList.get(i).typeface=NumTypeface
        }
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return CateListSort_childList[groupPosition].size
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return childPosition
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView1: View?, parent: ViewGroup): View {

        var convertView = convertView1

        if (convertView == null) { // 자식 레이아웃 참조 가져오기
            // Inflated without a parent, so the root's layout params are not resolved against the
            // list.
            convertView = inflater.inflate(R.layout.adapter_searchcate_child, null)
        }

        // 자식 레이아웃 위젯 참조 가져오기
        val TextView_Cate_Child_01 = convertView!!.findViewById<View>(R.id.View_Cate_Child_01)
        val TextView_Cate_Child_02 = convertView.findViewById<View>(R.id.View_Cate_Child_02)
        val TextView_Cate_Child = convertView.findViewById<TextView>(R.id.TextView_Cate_Child)
        val TextView_Cate_Child_Count = convertView.findViewById<TextView>(R.id.TextView_Cate_Child_Count)

        // 텍스트뷰에 데이터 바인딩
        TextView_Cate_Child!!.typeface=NumTypeface
        TextView_Cate_Child.text = CateListSort_childList[groupPosition][childPosition].title

        TextView_Cate_Child_Count.typeface=NumTypeface
        TextView_Cate_Child_Count.text = "("+CateListSort_childList[groupPosition][childPosition].count+")"


        // Both dividers are hidden first because a recycled view may still show one from its
        // earlier position.
        TextView_Cate_Child_01.visibility=View.GONE
        TextView_Cate_Child_02.visibility=View.GONE

        // In the last group, only the first child shows View_Cate_Child_01. In every other group,
        // only the last child shows View_Cate_Child_02; for a group of 3 children, that is
        // childPosition 2.
        if(groupPosition==CateListSort_Group.size-1) {
            if(childPosition==0){
                TextView_Cate_Child_01.visibility=View.VISIBLE
            }

        } else {
            if(childPosition==CateListSort_childList[groupPosition].size-1){
                TextView_Cate_Child_02.visibility=View.VISIBLE
            }
        }

        TextView_Cate_ChildList.add(TextView_Cate_Child)
        return convertView
    }



    fun GetcateId_group(groupPosition: Int): CategoryBelow {
        return CateListSort_Group[groupPosition]
    }

    fun GetcateId_child(groupPosition: Int, childPosition: Int): CategoryBelow {
        return CateListSort_childList[groupPosition][childPosition]
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * The ids are the positions themselves, so they stay stable only while the lists are
     * unchanged.
     */
    override fun hasStableIds(): Boolean {
        return true
    }

}
