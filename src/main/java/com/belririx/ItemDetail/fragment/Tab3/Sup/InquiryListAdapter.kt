/*
 * Binds a list of support inquiries to RecyclerView rows and loads one inquiry's comments when its
 * title is tapped. Each bind formats the post date and sets a status badge. It masks the writer id
 * and either shows the title or replaces it with a secret-post placeholder, using the global
 * Var.userId and Var.ItemViewDTO.id to decide what the viewer may see. A tap sends a getSupView
 * request through RxJava and shows ItemDetailActivity's shared loading layout, which is hidden
 * again on either the success or the error callback. Each subscription goes into the
 * CompositeDisposable handed in by the caller.
 */
package com.belririx.ItemDetail.fragment.Tab3.Sup

import android.content.Context
import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.belririx.R
import com.belririx.DB.RetrofitDTO.APIClient_K
import com.belririx.DB.RetrofitDTO.getSupList.getSupList
import com.belririx.DB.RetrofitDTO.getSupView.getSupView
import com.belririx.DB.Var
import com.belririx.ItemDetail.ItemDetailActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

/**
 * The list and the disposable container are supplied by the caller. The context is only
 * dereferenced when a status badge color is resolved and when comment rows are inflated.
 */
class InquiryListAdapter(val context: Context?, var getSupList: ArrayList<getSupList.Support>, val disposables: CompositeDisposable) :
        RecyclerView.Adapter<InquiryListAdapter.ViewHolder>() {

    var getSupView: getSupView = getSupView()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InquiryListAdapter.ViewHolder {
        // Inflating with a null root means the row's own layout width and height attributes are
        // not resolved against the RecyclerView.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_inquirylist, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The date arrives as a string of epoch seconds and is scaled to milliseconds for Date, so
        // "1500000000" becomes 1500000000000.
        val time = getSupList[position].date.toLong() * 1000
        try {
            val mNow = Date(time)
            val dateformat = SimpleDateFormat("yyyy-MM-dd")
            val nowDate = dateformat.format(mNow)
            holder.textView_Option3_RepleDate.text = nowDate
        }catch (e:Exception){

        }

        // Only the three known status strings change the badge. Each one sets a text, a border
        // drawable and a color.
        if (getSupList[position].status.equals("UNREAD")){
            holder.textView_Option3_RepleCheck.text = "미확인"
            holder.textView_Option3_RepleCheck.setBackgroundResource(R.drawable.rectborder_gray)
            holder.textView_Option3_RepleCheck.setTextColor(context!!.resources.getColor(R.color.PD_G3))
        }else if (getSupList[position].status.equals("REPLY")) {
            holder.textView_Option3_RepleCheck.text = "답변완료"
            holder.textView_Option3_RepleCheck.setBackgroundResource(R.drawable.rectborder_orange)
            holder.textView_Option3_RepleCheck.setTextColor(context!!.resources.getColor(R.color.PD_OR1))
        }else if (getSupList[position].status.equals("NOREPLY")) {
            holder.textView_Option3_RepleCheck.text = "답변대기"
            holder.textView_Option3_RepleCheck.setBackgroundResource(R.drawable.rectborder_gray)
            holder.textView_Option3_RepleCheck.setTextColor(context!!.resources.getColor(R.color.PD_G1))
        }

        // Writer id with everything after the first three characters masked
        var ID = ""
        // For an id such as "abcdef" this keeps "abc", and the loop below appends 6 - 3 = 3 stars,
        // giving "abc***".
        val firstID = getSupList[position].id.substring(0, 3)
        ID += firstID
        val cntwd = getSupList[position].id.length - 3
        for (i in 0..cntwd - 1) {
            ID += "*"
        }

        // The unmasked id is shown only to a logged-in viewer who is either the item owner or the
        // writer of this inquiry. Everyone else sees the masked form.
        if (Var.userId != null) {
            if (Var.userId == Var.ItemViewDTO.id || Var.userId == getSupList[position].id) {
                holder.textView_Option3_RepleId.text = getSupList[position].id
            } else {
                holder.textView_Option3_RepleId.text = ID
            }
        } else {
            holder.textView_Option3_RepleId.text = ID
        }

        // Any secret value other than "0" marks the post as secret. Its title is then replaced by
        // a placeholder and the lock image is shown, unless the viewer is the owner or the writer.
        if (getSupList[position].secret != "0") {

            if (Var.userId != null) {

                if (Var.userId == Var.ItemViewDTO.id || Var.userId == getSupList[position].id) {
                    holder.textView_Option3_RepleTitle.text = getSupList[position].title
                    holder.imageView_Option3_RepleTitle.visibility = View.GONE
                } else {
                    holder.textView_Option3_RepleTitle.text = "비밀글입니다"
                    holder.imageView_Option3_RepleTitle.visibility = View.VISIBLE
                }
            } else {
                holder.textView_Option3_RepleTitle.text = "비밀글입니다"
                holder.imageView_Option3_RepleTitle.visibility = View.VISIBLE
            }
        } else {

            holder.textView_Option3_RepleTitle.text = getSupList[position].title
            holder.imageView_Option3_RepleTitle.visibility = View.GONE
        }

        // The comment count is hidden when it is exactly "0". It is still formatted below either
        // way, for example "(2)".
        if (getSupList[position].comCnt == "0") {
            holder.textView_Option3_RepleCount.visibility = View.GONE
        } else {
            holder.textView_Option3_RepleCount.visibility = View.VISIBLE
        }

        holder.textView_Option3_RepleCount.text = "(" + getSupList[position].comCnt + ")"

        // The listener captures position at bind time. It fetches for non-secret posts, and for
        // secret posts only when the viewer is the owner or the writer.
        holder.layout_Option3_Title.setOnClickListener {
            // This is a coarse pre-check: a logged-out viewer can pass only for a public post. The
            // owner/writer test below settles whether a logged-in viewer may open a secret one.
            if (getSupList[position].secret.equals("0") || Var.userId != null) {
                var openTrue = getSupList[position].secret.equals("0")
                if (Var.userId != null) {
                    if (Var.userId == Var.ItemViewDTO.id || Var.userId == getSupList[position].id) {
                        openTrue = true
                    }
                }

                if (openTrue == true) {

                    // The title is switched to multi-line right after the request is sent, without
                    // waiting for the response.
                    getSupList(getSupList[position].no)
                    holder.textView_Option3_RepleTitle.isSingleLine = false
                }


            }
        }
    }


    /**
     * The request is subscribed on the IO scheduler, and its callbacks are delivered on the main
     * thread because they touch views. Adding it to the shared disposables lets the owner cancel
     * it when clearing that container.
     */
    fun getSupList(getNo: String) {
        ItemDetailActivity.Layout_WebViewLoading.visibility = View.VISIBLE
        disposables.add(APIClient_K().LoadJSON().getSupView(getNo, Var.userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        { response -> handleResponse(response) },
                        { error -> handleError(error) })
        )
    }

    private fun handleResponse(response_: getSupView) {
        // The loading layout is hidden first, so it goes away even when the response contains no
        // comments.
        ItemDetailActivity.Layout_WebViewLoading.visibility = View.GONE
        var layout_Child: View
        println("getSupView ResponseData - " + response_.domeggook?.comments)

        // Each level of the response may be null. A comment row is inflated per index only when
        // the whole chain down to the comment list is present.
        if (response_.domeggook != null) {
            if (response_.domeggook!!.comments != null) {
                if (response_.domeggook!!.comments!!.comment != null) {

                    val range = response_.domeggook?.comments?.comment?.indices

                    // The non-null assertion holds because every link in the chain was checked
                    // above.
                    for (n in range!!){

                        layout_Child = View.inflate(context, R.layout.adapter_inquirylistaddview, null)
                    }

                    println("getSupView ResponseData - " + response_.domeggook!!.comments!!.comment!!.firstOrNull()?.memo)
                }
            }
        }

    }


    /**
     * Errors are only logged; the loading layout is hidden so the screen does not stay blocked.
     */
    private fun handleError(error: Throwable) {
        println("getSupView error - " + error)

        ItemDetailActivity.Layout_WebViewLoading.visibility = View.GONE

    }

    override fun getItemCount(): Int {
        return if (getSupList != null) getSupList!!.size else 0
    }

    /**
     * The views are looked up once per inflated row and reused whenever the holder is rebound.
     */
    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var textView_Option3_RepleCheck: TextView = v.findViewById(R.id.TextView_Option3_RepleCheck) as TextView
        var textView_Option3_RepleId: TextView = v.findViewById(R.id.TextView_Option3_RepleId) as TextView
        var textView_Option3_RepleDate: TextView = v.findViewById(R.id.TextView_Option3_RepleDate) as TextView
        var textView_Option3_RepleTitle: TextView = v.findViewById(R.id.TextView_Option3_RepleTitle) as TextView
        var imageView_Option3_RepleTitle: ImageView = v.findViewById(R.id.ImageView_Option3_RepleTitle) as ImageView
        var textView_Option3_RepleCount: TextView = v.findViewById(R.id.TextView_Option3_RepleCount) as TextView
        var cardView_Option3: CardView = v.findViewById(R.id.CardView_Option3) as CardView
        var layout_Option3Child: LinearLayout = v.findViewById(R.id.Layout_Option3Child) as LinearLayout
        var divider_Option3: View = v.findViewById(R.id.Divider_Option3) as View
        var layout_Option3_Bottom_line: View = v.findViewById(R.id.Layout_Option3_Bottom_line) as View
        var layout_Option3_Title: RelativeLayout = v.findViewById(R.id.Layout_Option3_Title) as RelativeLayout
    }

}
