/*
 * Shows category labels as a single-choice tab row that drives the item list in
 * EventItemListActivity_K.EventItemListActivity_K_2. Each bind first resets a row to the
 * unselected style, because holders are recycled. Position 0 gets the selected style only on its
 * first bind, which FirstCheck controls. Every distinct label and its underline are recorded in
 * two index-aligned lists. A click walks those lists and marks only the clicked label as selected.
 * It then writes page "1", sort "rd" and a category into ItemListParsingDTO_02, and calls
 * getItemList.
 */
package com.belririx.MainTabFragment.Home.Event

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.belririx.DB.RetrofitDTO.getCatNavigation.getCatNavigation
import com.belririx.R

/**
 * CateListSort_child gives each position its title and id, and its size is the item count.
 */
class EventItemCateAdapter_K(val context: Context, val CateListSort_child: ArrayList<getCatNavigation.CategoryBelow>) : RecyclerView.Adapter<EventItemCateAdapter_K.ViewHolder>() {




    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var TextView_Cate4Depth: TextView = v.findViewById(R.id.TextView_Cate4Depth)
        var Line_TextView_Cate4Depth: View = v.findViewById(R.id.Line_TextView_Cate4Depth)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventItemCateAdapter_K.ViewHolder {
        // Because the parent passed is null, the layout's root layout_* attributes are dropped and
        // RecyclerView supplies default layout params.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.adapter_cateitemlist, null)
        return ViewHolder(v)
    }

    /**
     * Both typefaces are read from assets once per adapter and shared by all rows.
     */
    internal var NumTypeface_B = Typeface.createFromAsset(context!!.assets, "NanumSquareB.ttf")
    internal var NumTypeface_R = Typeface.createFromAsset(context!!.assets, "NanumSquareR.ttf")

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.TextView_Cate4Depth.text = CateListSort_child.get(position).title
        holder.TextView_Cate4Depth.setTextColor(Color.parseColor("#5E5E5E"))
        holder.TextView_Cate4Depth.typeface = NumTypeface_R
        holder.TextView_Cate4Depth.setBackgroundResource(0)
        holder.Line_TextView_Cate4Depth.visibility = View.GONE

        // FirstCheck flips to false on the first bind of position 0. Later binds of that row, for
        // example after scrolling back, keep the plain style.
        if (position == 0 && FirstCheck) {
            FirstCheck = false
            holder.TextView_Cate4Depth.setTextColor(Color.parseColor("#16325C"))
            holder.TextView_Cate4Depth.typeface = NumTypeface_B
            holder.Line_TextView_Cate4Depth.visibility = View.VISIBLE
        }


        // Each holder's views are collected once. The tag is refreshed on every bind, so it holds
        // the adapter position the row shows now.
        holder.TextView_Cate4Depth.tag = position

        // A recycled holder brings back the same TextView, so this check stops it from being added
        // twice. Both lists grow together, which keeps index i pairing a label with its underline.
        if (!CateTextViewArray.contains(holder.TextView_Cate4Depth)) {

            CateTextViewArray.add(holder.TextView_Cate4Depth)
            CateTViewArray.add(holder.Line_TextView_Cate4Depth)

        }


        holder.TextView_Cate4Depth .setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                for (i in CateTextViewArray.indices) {
                    CateTextViewArray[i].setTextColor(Color.parseColor("#5E5E5E"))
                    CateTextViewArray[i].typeface = NumTypeface_R
                    CateTextViewArray[i].setBackgroundResource(0)
                    CateTViewArray[i].visibility = View.GONE
                    // This compares references, so only the tapped TextView gets the selected
                    // style.
                    if (view === CateTextViewArray[i]) {
                        CateTextViewArray[i].setTextColor(Color.parseColor("#16325C"))
                        CateTextViewArray[i].typeface = NumTypeface_B
                        CateTViewArray[i].visibility = View.VISIBLE

                        // The page is reset to "1" so that the new filter starts from the first
                        // page.
                        EventItemListActivity_K.EventItemListActivity_K_2.ItemListParsingDTO_02.pg = "1"
                        EventItemListActivity_K.EventItemListActivity_K_2.ItemListParsingDTO_02.so = "rd"
                        EventItemListActivity_K.EventItemListActivity_K_2.TextView_Org.setText("샘플몰랭킹순")

                        // Position 0 clears the category filter. Other positions send that entry's
                        // id as ca.
                        val pos = view.tag as Int
                        if (pos == 0) {
                            EventItemListActivity_K.EventItemListActivity_K_2.ItemListParsingDTO_02.ca = ""
                        } else {
                            // For example, tapping the row bound at position 3 sends
                            // CateListSort_child[3].id.
                            EventItemListActivity_K.EventItemListActivity_K_2.ItemListParsingDTO_02.ca = CateListSort_child.get(pos).id
                        }

                    } else {
                        // The other rows turn a lighter gray than the bind default (#5E5E5E) and
                        // keep that color until they are rebound.
                        CateTextViewArray[i].setTextColor(Color.parseColor("#A9A9A9"))
                        CateTextViewArray[i].setBackgroundResource(0)
                    }
                }

                // Called after the loop, so the request uses the pg, so and ca just set.
                EventItemListActivity_K.EventItemListActivity_K_2.getItemList()

            }
        })


    }

    override fun getItemCount(): Int {
        return CateListSort_child.size
    }



    /**
     * These initializers run during construction, before the RecyclerView calls any bind, so they
     * are set before onBindViewHolder uses them.
     */
    internal var FirstCheck: Boolean = true
    /**
     * Parallel to CateTViewArray: entry i is a label and CateTViewArray[i] is its underline.
     */
    internal var CateTextViewArray = ArrayList<TextView>()
    internal var CateTViewArray = ArrayList<View>()


}
