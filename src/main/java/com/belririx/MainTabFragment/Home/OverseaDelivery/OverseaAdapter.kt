/*
 * A RecyclerView adapter that shows a list of item rows with a thumbnail, title, price, unit
 * quantity and several badges, and opens a detail screen when a row is tapped. onCreateViewHolder
 * inflates one row layout, and ViewHolder caches its subviews. onBindViewHolder then fills those
 * views from the list entry at the given position, reading the shared Var values for display
 * width, login state and grade. One click timestamp is shared by every row, so taps are debounced
 * across the whole list rather than per row.
 */
package com.belririx.MainTabFragment.Home.OverseaDelivery

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.os.SystemClock
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.belririx.DB.RetrofitDTO.getItemList.getItemList_Item
import com.belririx.DB.Var
import com.belririx.ItemDetail.ItemDetailActivity
import com.belririx.MainActivity
import com.belririx.R
import com.belririx.util.TextViewHelper

internal class OverseaAdapter(val context: Context, val requestManager: RequestManager, list: ArrayList<getItemList_Item.item>) : RecyclerView.Adapter<OverseaAdapter.ViewHolder>() {
    /**
     * Shared by all rows: a tap on any row less than 1000 ms after the last accepted tap on any
     * row is ignored.
     */
    private var mLastClickTime: Long = 0
    /**
     * Holds the caller's list object itself, not a copy, so binding and getItemCount always see
     * its current contents.
     */
    val ItemListDTO_02 = list
    /**
     * Loaded once per adapter from the app assets and applied to the price and quantity text on
     * every bind.
     */
    internal var NumTypeface_R = Typeface.createFromAsset(context.assets, "NanumSquareR.ttf")

    /**
     * Looks up each subview once per row view. Each cast fails at construction if the inflated
     * layout lacks that id or holds a different view type.
     */
    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var Layout_ItemList: LinearLayout
        var Layout_idxCOM: RelativeLayout
        var Layout_Normoal: LinearLayout
        var TextView_Title: TextView
        var TextView_Price: TextView
        var TextView_Qty: TextView
        var TextView_idxCOM: TextView
        var TextView_Business: TextView
        var TextView_Discount: TextView
        var ImageView_Item: ImageView
        var ImageView_FreeDeil: ImageView
        var ImageView_LowPrice: ImageView
        var ImageView_Business: ImageView
        var Layout_Discount: RelativeLayout
        var TextView_idxCOM_Ad: TextView
        init {
            Layout_ItemList = v.findViewById<View>(R.id.Layout_ItemList) as LinearLayout
            Layout_idxCOM = v.findViewById<View>(R.id.Layout_idxCOM) as RelativeLayout
            Layout_Normoal = v.findViewById<View>(R.id.Layout_Normoal) as LinearLayout
            TextView_Title = v.findViewById<View>(R.id.TextView_Title) as TextView
            TextView_Price = v.findViewById<View>(R.id.TextView_Price) as TextView
            TextView_Qty = v.findViewById<View>(R.id.TextView_Qty) as TextView
            TextView_idxCOM = v.findViewById<View>(R.id.TextView_idxCOM) as TextView
            TextView_Business = v.findViewById<View>(R.id.TextView_Business) as TextView
            TextView_Discount = v.findViewById<View>(R.id.TextView_Discount) as TextView
            ImageView_Item = v.findViewById<View>(R.id.ImageView_Item) as ImageView
            ImageView_FreeDeil = v.findViewById<View>(R.id.ImageView_FreeDeil) as ImageView
            ImageView_LowPrice = v.findViewById<View>(R.id.ImageView_LowPrice) as ImageView
            ImageView_Business = v.findViewById<View>(R.id.ImageView_Business) as ImageView
            Layout_Discount = v.findViewById<View>(R.id.Layout_Discount) as RelativeLayout
            TextView_idxCOM_Ad = v.findViewById<View>(R.id.TextView_idxCOM_Ad) as TextView
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself. The parent is
        // still passed so the row's layout params are resolved.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.adapter_itemlist_list, parent, false)
        val viewHolder = ViewHolder(v)

        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // 상품 이미지 정사각형으로 표시
        requestManager.load(ItemListDTO_02[position].thumb).asBitmap()
                .override(Var.DisplayWidth / 5, Var.DisplayWidth / 5)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.tmp_img)
                .into(holder.ImageView_Item)
        holder.TextView_Title.text = TextViewHelper.shrinkWithWordUnit(holder.TextView_Title, ItemListDTO_02[position].title, Var.DisplayWidth)
        holder.TextView_Price.text = MainActivity.getCommaNumeric(ItemListDTO_02[position].price)
        holder.TextView_Qty.text = ItemListDTO_02[position].unitQty
        holder.TextView_Price.typeface = NumTypeface_R
        holder.TextView_Qty.typeface = NumTypeface_R

        val deli = ItemListDTO_02[position].deli
        // Only the exact value "s" shows the free-delivery badge. Any other value hides it, so a
        // recycled row never keeps a stale badge.
        if (deli.deliWho == "s") {
            holder.ImageView_FreeDeil.setVisibility(View.VISIBLE)
        } else {
            holder.ImageView_FreeDeil.setVisibility(View.GONE)
        }

        // This is a string compare against "true", so a value such as "True" counts as false.
        if (ItemListDTO_02[position].lwp == "true") {
            holder.ImageView_LowPrice.setVisibility(View.VISIBLE)
        } else {
            holder.ImageView_LowPrice.setVisibility(View.GONE)
        }

        // 상품 클릭시 상세보기 페이지 이동
        holder.Layout_ItemList.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Worked example: if the last accepted tap was at 5000 ms, a tap at 5800 ms (800 <
                // 1000) is dropped. A tap at 6000 ms is accepted and becomes the new timestamp.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return
                }
                mLastClickTime = SystemClock.elapsedRealtime()

                val intent = Intent(context, ItemDetailActivity::class.java)
                // Needed because context may not be an Activity, and starting an activity from a
                // non-Activity context requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // position is captured when the row is bound, so the click reads whatever entry
                // sits at that index of the list when the tap happens.
                intent.putExtra("no", ItemListDTO_02[position].no)
                context.startActivity(intent)
            }
        })

        // These views are reset for normal items. For business-only items, logged-in grade "c" users see the price
        // plus the original price struck through; everyone else sees TextView_Business instead of
        // the price.
        if (ItemListDTO_02[position].comOnly == "true") {
            holder.ImageView_Business.setVisibility(View.VISIBLE)
            if (Var.LOGIN_STATE && Var.grade == "c") {
                holder.Layout_Normoal.setVisibility(View.VISIBLE)
                holder.TextView_Business.setVisibility(View.GONE)

                holder.Layout_Discount.setVisibility(View.VISIBLE)
                holder.TextView_Discount.text = ItemListDTO_02[position].priceOrg
                // ORing the flag keeps any paint flags already set on the view and only adds the
                // strikethrough.
                holder.TextView_Discount.paintFlags = holder.TextView_Discount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                holder.Layout_Normoal.setVisibility(View.GONE)
                holder.TextView_Business.setVisibility(View.VISIBLE)

                holder.Layout_Discount.setVisibility(View.GONE)
            }
        } else {
            holder.ImageView_Business.setVisibility(View.GONE)
            holder.Layout_Normoal.setVisibility(View.VISIBLE)
            holder.TextView_Business.setVisibility(View.GONE)
            holder.Layout_Discount.setVisibility(View.GONE)
        }

        // 해외배송 이미지가 있을때 Html 이미지를 같이 처리한다.
        if (ItemListDTO_02[position].deli.fromOversea == "true") {
            // Converts 32 dp and 13 dp to pixels with the screen density. At density 2.0 the icon
            // bounds become 64 by 26 px.
            val resizeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32f, context.resources.displayMetrics).toInt()
            val targetHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13f, context.resources.displayMetrics).toInt()
            // Html.fromHtml calls this getter once for each img tag. Only the source "front_icon"
            // returns a drawable; any other source returns null, so no image is drawn for it.
            val imgGetter = Html.ImageGetter { url ->
                val description = "ImageGetter - " + url
                println(description)
                if (url == "front_icon") {
                    val d = context.resources.getDrawable(R.mipmap.list_overseas)
                    d.setBounds(0, 0, resizeWidth, targetHeight)
                    d
                } else {
                    null
                }
            }
            // This replaces the title set earlier in the method. The shortened title is parsed as
            // HTML together with the icon tag, so any markup characters in the title are
            // interpreted rather than shown.
            holder.TextView_Title.text = Html.fromHtml(" <img src=\"front_icon\">  " + TextViewHelper.shrinkWithWordUnit(holder.TextView_Title, ItemListDTO_02[position].title, Var.DisplayWidth), imgGetter, null)
        } else {
            holder.TextView_Title.text = TextViewHelper.shrinkWithWordUnit(holder.TextView_Title, ItemListDTO_02[position].title, Var.DisplayWidth)
        }

    }

    override fun getItemCount(): Int {
        // Every index from 0 to size minus 1 is bound from the list, and an empty list shows no
        // rows.
        return ItemListDTO_02.size
    }
}
