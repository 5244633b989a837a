/*
 * Shows a ranked grid of popular items with a horizontal best-items strip above it. The user picks
 * one of three group tabs and one of seven category tabs, and together they form the request key
 * sent to the popular-item API. onCreateView seeds the grid from the cached
 * DB.getPopularItemListDTO, wires every tab to onClick, and attaches a scroll listener that grows
 * the grid in steps as the user nears the bottom. Each tab tap restyles the tabs and calls
 * getPopularItemList, which refills the shared Top100DTOs list in place; any failed load ends in
 * getPopularItemListFail, whose dialog can retry the same key.
 */
package com.belririx.MainTabFragment.Home.Top100

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.Fragment
import android.support.v4.widget.NestedScrollView
import android.support.v7.app.AlertDialog
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.belririx.DB.DB
import com.belririx.DB.RetrofitDTO.APIClient
import com.belririx.DB.RetrofitDTO.APIInterface
import com.belririx.DB.RetrofitDTO.getPopularItemList.getPopularItemList
import com.belririx.DB.RetrofitDTO.getPopularItemList.getPopularItemList_Item
import com.belririx.DB.Var
import com.belririx.MainActivity
import com.belririx.MainTabFragment.Home.Home.BestAdapter
import com.belririx.MainTabFragment.Home.MainFragment
import com.belririx.R
import com.belririx.util.getWhatKindOfNetwork

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Handles clicks for all ten tab views itself, so onClick dispatches on the view id rather than
 * using a listener per view.
 */
class Top100Fragment_K : Fragment(), View.OnClickListener {

    lateinit var Top100Adapter: Top100Adapter
    lateinit var rootView: View
    lateinit var mGlideRequestManager: RequestManager
    /**
     * Backing list for the grid. The same instance is given to Top100Adapter in onCreateView and
     * is later cleared and refilled by getPopularItemList, so it must not be reassigned.
     */
    internal var Top100DTOs = ArrayList<getPopularItemList_Item.item>()

    /**
     * Each of these getters runs findViewById on rootView at every access, so none may be read
     * before onCreateView assigns rootView; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    val RecyclerView_Top100 get() = rootView.findViewById<RecyclerView>(R.id.RecyclerView_Top100)
    val Btn_CateGroup01 get() = rootView.findViewById<Button>(R.id.Btn_CateGroup01)
    val Btn_CateGroup02 get() = rootView.findViewById<Button>(R.id.Btn_CateGroup02)
    val Btn_CateGroup03 get() = rootView.findViewById<Button>(R.id.Btn_CateGroup03)
    val Btn_Cate_00 get() = rootView.findViewById<RelativeLayout>(R.id.Btn_Cate_00)
    val Btn_Cate_01 get() = rootView.findViewById<RelativeLayout>(R.id.Btn_Cate_01)
    val Btn_Cate_02 get() = rootView.findViewById<RelativeLayout>(R.id.Btn_Cate_02)
    val Btn_Cate_03 get() = rootView.findViewById<RelativeLayout>(R.id.Btn_Cate_03)
    val Btn_Cate_04 get() = rootView.findViewById<RelativeLayout>(R.id.Btn_Cate_04)
    val Btn_Cate_05 get() = rootView.findViewById<RelativeLayout>(R.id.Btn_Cate_05)
    val Btn_Cate_06 get() = rootView.findViewById<RelativeLayout>(R.id.Btn_Cate_06)
    val Cate_00 get() = rootView.findViewById<TextView>(R.id.Cate_00)
    val Cate_01 get() = rootView.findViewById<TextView>(R.id.Cate_01)
    val Cate_02 get() = rootView.findViewById<TextView>(R.id.Cate_02)
    val Cate_03 get() = rootView.findViewById<TextView>(R.id.Cate_03)
    val Cate_04 get() = rootView.findViewById<TextView>(R.id.Cate_04)
    val Cate_05 get() = rootView.findViewById<TextView>(R.id.Cate_05)
    val Cate_06 get() = rootView.findViewById<TextView>(R.id.Cate_06)
    val Line_Cate_00 get() = rootView.findViewById<View>(R.id.Line_Cate_00)
    val Line_Cate_01 get() = rootView.findViewById<View>(R.id.Line_Cate_01)
    val Line_Cate_02 get() = rootView.findViewById<View>(R.id.Line_Cate_02)
    val Line_Cate_03 get() = rootView.findViewById<View>(R.id.Line_Cate_03)
    val Line_Cate_04 get() = rootView.findViewById<View>(R.id.Line_Cate_04)
    val Line_Cate_05 get() = rootView.findViewById<View>(R.id.Line_Cate_05)
    val Line_Cate_06 get() = rootView.findViewById<View>(R.id.Line_Cate_06)

    /**
     * Two-digit category suffix of the request key, set by the category tabs and reused by
     * group-tab taps; for example, with CateFilter "04" a tap on group 3 sends "03_04".
     */
    internal var CateFilter : String = "00"




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // rootView must be assigned first because every tab getter and the adapter setup below
        // read through it.
        rootView = inflater.inflate(R.layout.fragment_top100_fragment__k, container, false)
        mGlideRequestManager = Glide.with(context)

        // Clearing before seeding keeps a recreated view from appending the cached items a second
        // time onto the list this fragment instance already holds.
        Top100DTOs.clear()
        // Both checks are needed before reading the cached items; with either one null the grid
        // starts empty until a tab is tapped.
        if(DB.getPopularItemListDTO!=null){
            if(DB.getPopularItemListDTO.result!=null){
                Top100DTOs.addAll(DB.getPopularItemListDTO.result.resultData.itemList)
            }
        }

        // The display size is read in pixels, and its width is passed to the adapter together with
        // the context, the list and the Glide manager.
        val display = (context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val size = Point()
        display.getSize(size)
        Top100Adapter = Top100Adapter(context, Top100DTOs, mGlideRequestManager, size.x)
        val listView = rootView.findViewById<View>(R.id.ListView_Best) as RecyclerView
        val nestedScrollView = rootView.findViewById<View>(R.id.ScrollView_Top100) as NestedScrollView

        // Nested scrolling is turned off on both lists so the outer NestedScrollView alone
        // scrolls, and its listener below drives loading more rows.
        RecyclerView_Top100.layoutManager = GridLayoutManager(context, 2)
        RecyclerView_Top100.isNestedScrollingEnabled = false
        RecyclerView_Top100.adapter = Top100Adapter
        listView.isNestedScrollingEnabled = false
        listView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The best strip gets an adapter only when the cached best-12 response has a result;
        // otherwise the horizontal list is left without one.
        if (DB.getItemBest12 != null) {
            if (DB.getItemBest12.result != null) {
                listView.adapter = BestAdapter(context, mGlideRequestManager, Var.DisplayWidth)
            }
        }
        // Starts with group 1 styled as selected, matching the default key prefix "01_" with
        // CateFilter "00".
        CateGroup01Selected()


        Btn_CateGroup01.setOnClickListener(this)
        Btn_CateGroup02.setOnClickListener(this)
        Btn_CateGroup03.setOnClickListener(this)

        Btn_Cate_00.setOnClickListener(this)
        Btn_Cate_01.setOnClickListener(this)
        Btn_Cate_02.setOnClickListener(this)
        Btn_Cate_03.setOnClickListener(this)
        Btn_Cate_04.setOnClickListener(this)
        Btn_Cate_05.setOnClickListener(this)
        Btn_Cate_06.setOnClickListener(this)

        // The global loading overlay is hidden once the view is built, since the first page comes
        // from the cache rather than from a request.
        MainActivity.Layout_Loading.visibility = View.GONE
        // 무한 스크롤링
        nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { view, i, i1, i2, i3 ->
            val view = nestedScrollView.getChildAt(0) as View
            // diff is how far the content can scroll; for content 5000 px tall in a 1500 px
            // viewport it is 3500.
            var diff = view.bottom - nestedScrollView.height
            // While MainFragment.FragmentCehck equals 5, every scroll event publishes this scroll
            // view as MainFragment.CurrentScrollView.
            if(MainFragment.FragmentCehck==5)MainFragment.CurrentScrollView = nestedScrollView

            // 2columnm..
            if(diff > 0 && (diff - Var.DisplayWidth*2) < i1  && Top100Adapter.size < 100){
                // The enclosing check fires once the scroll offset i1 passes diff minus two
                // display widths, and only while the adapter's size is below 100; with diff 3500
                // and DisplayWidth 1080, scrolling past 1340 px triggers it. oldCount is captured
                // before SizeSet so the inserted range covers exactly the rows SizeSet added.
                val oldCount = Top100Adapter.itemCount
                Top100Adapter.SizeSet()
                // Notifying only the inserted range keeps the existing cells bound; if SizeSet
                // adds nothing, the range count is zero.
                Top100Adapter.notifyItemRangeInserted(oldCount, Top100Adapter.itemCount - oldCount)
            }

        })



        return rootView
    }


    /**
     * Marks group tab 1 as selected with the bold face and #5E5E5E text, and gives the other two
     * the regular face and #A9A9A9. It is called on startup, on a group 1 tap and after every
     * category tap, and it loads the fonts from assets at each call.
     */
    fun CateGroup01Selected() {
        val tf_B = Typeface.createFromAsset(context?.assets, "NanumSquareB.ttf")
        val tf_R = Typeface.createFromAsset(context?.assets, "NanumSquareR.ttf")

        Btn_CateGroup01.isSelected = true
        Btn_CateGroup02.isSelected = false
        Btn_CateGroup03.isSelected = false

        Btn_CateGroup01.typeface = tf_B
        Btn_CateGroup02.typeface = tf_R
        Btn_CateGroup03.typeface = tf_R

        Btn_CateGroup01.setTextColor(Color.parseColor("#5E5E5E"))
        Btn_CateGroup02.setTextColor(Color.parseColor("#A9A9A9"))
        Btn_CateGroup03.setTextColor(Color.parseColor("#A9A9A9"))
    }

    /**
     * Returns all seven category tabs to the regular face, #5E5E5E text and a hidden underline, so
     * the caller can highlight just one.
     */
    fun CateTextColorReset() {
        // Hides the best strip for every category; only the Btn_Cate_00 branch shows it again
        // after this reset.
        view!!.findViewById<LinearLayout>(R.id.Layout_Best).visibility = View.GONE

        val tf_R = Typeface.createFromAsset(context!!.assets, "NanumSquareR.ttf")

        Cate_00.typeface = tf_R
        Cate_01.typeface = tf_R
        Cate_02.typeface = tf_R
        Cate_03.typeface = tf_R
        Cate_04.typeface = tf_R
        Cate_05.typeface = tf_R
        Cate_06.typeface = tf_R

        Cate_00.setTextColor(Color.parseColor("#5E5E5E"))
        Cate_01.setTextColor(Color.parseColor("#5E5E5E"))
        Cate_02.setTextColor(Color.parseColor("#5E5E5E"))
        Cate_03.setTextColor(Color.parseColor("#5E5E5E"))
        Cate_04.setTextColor(Color.parseColor("#5E5E5E"))
        Cate_05.setTextColor(Color.parseColor("#5E5E5E"))
        Cate_06.setTextColor(Color.parseColor("#5E5E5E"))

        Line_Cate_00.visibility = View.GONE
        Line_Cate_01.visibility = View.GONE
        Line_Cate_02.visibility = View.GONE
        Line_Cate_03.visibility = View.GONE
        Line_Cate_04.visibility = View.GONE
        Line_Cate_05.visibility = View.GONE
        Line_Cate_06.visibility = View.GONE
    }

    /**
     * Group taps keep the current CateFilter and change only the prefix. Category taps reset the
     * group to 1 and send "01_" plus the new code.
     */
    override fun onClick(v: View?) {
        val tf_B = Typeface.createFromAsset(context!!.assets, "NanumSquareB.ttf")
        val tf_R = Typeface.createFromAsset(context!!.assets, "NanumSquareR.ttf")
        // A null view or an unmatched id falls through the when and does nothing beyond loading
        // the two typefaces.
        when (v?.id) {
            R.id.Btn_CateGroup01 ->  {
                CateGroup01Selected()
                getPopularItemList("01_"+CateFilter)
            }
            R.id.Btn_CateGroup02 -> {
                Btn_CateGroup01.isSelected = false
                Btn_CateGroup03.isSelected = false
                Btn_CateGroup02.isSelected = true
                Btn_CateGroup01.typeface = tf_R
                Btn_CateGroup02.typeface = tf_B
                Btn_CateGroup03.typeface = tf_R
                Btn_CateGroup01.setTextColor(Color.parseColor("#A9A9A9"))
                Btn_CateGroup02.setTextColor(Color.parseColor("#5E5E5E"))
                Btn_CateGroup03.setTextColor(Color.parseColor("#A9A9A9"))
                getPopularItemList("02_"+CateFilter)
            }
            R.id.Btn_CateGroup03 ->  {
                Btn_CateGroup01.isSelected = false
                Btn_CateGroup02.isSelected = false
                Btn_CateGroup03.isSelected = true

                Btn_CateGroup01.typeface = tf_R
                Btn_CateGroup02.typeface = tf_R
                Btn_CateGroup03.typeface = tf_B

                Btn_CateGroup01.setTextColor(Color.parseColor("#A9A9A9"))
                Btn_CateGroup02.setTextColor(Color.parseColor("#A9A9A9"))
                Btn_CateGroup03.setTextColor(Color.parseColor("#5E5E5E"))


                getPopularItemList("03_"+CateFilter)
            }

            // Order matters: CateTextColorReset must run before the highlight, or it would undo
            // the colour, underline and bold face set just after it.
            R.id.Btn_Cate_00 ->{
                CateTextColorReset()
                CateFilter = "00"
                Cate_00.setTextColor(Color.parseColor("#16325C"))
                Line_Cate_00.visibility = View.VISIBLE
                Cate_00.typeface  = tf_B
                CateGroup01Selected()
                getPopularItemList("01_00")
                // Category 00 is the only one that shows the best strip, re-showing what
                // CateTextColorReset hid.
                view!!.findViewById<LinearLayout>(R.id.Layout_Best).visibility = View.VISIBLE
            }
            R.id.Btn_Cate_01 ->  {
                CateTextColorReset()
                CateFilter = "01"
                Cate_01.setTextColor(Color.parseColor("#16325C"))
                Line_Cate_01.visibility = View.VISIBLE
                Cate_01.typeface  = tf_B
                CateGroup01Selected()
                getPopularItemList("01_01")
            }
            R.id.Btn_Cate_02 -> {
                CateTextColorReset()
                CateFilter = "02"
                Cate_02.setTextColor(Color.parseColor("#16325C"))
                Line_Cate_02.visibility = View.VISIBLE
                Cate_02.typeface  = tf_B
                CateGroup01Selected()
                getPopularItemList("01_02")
            }
            R.id.Btn_Cate_03 ->  {
                CateTextColorReset()
                CateFilter = "03"
                Cate_03.setTextColor(Color.parseColor("#16325C"))
                Line_Cate_03.visibility = View.VISIBLE
                Cate_03.typeface  = tf_B
                CateGroup01Selected()
                getPopularItemList("01_03")
            }
            R.id.Btn_Cate_04 ->  {
                CateTextColorReset()
                CateFilter = "04"
                Cate_04.setTextColor(Color.parseColor("#16325C"))
                Line_Cate_04.visibility = View.VISIBLE
                Cate_04.typeface  = tf_B
                CateGroup01Selected()
                getPopularItemList("01_04")
            }
            R.id.Btn_Cate_05 ->  {
                CateTextColorReset()
                CateFilter = "05"
                Cate_05.setTextColor(Color.parseColor("#16325C"))
                Line_Cate_05.visibility = View.VISIBLE
                Cate_05.typeface  = tf_B
                CateGroup01Selected()
                getPopularItemList("01_05")
            }
            R.id.Btn_Cate_06 ->  {
                CateTextColorReset()
                CateFilter = "06"
                Cate_06.setTextColor(Color.parseColor("#16325C"))
                Line_Cate_06.visibility = View.VISIBLE
                Cate_06.typeface  = tf_B
                CateGroup01Selected()
                getPopularItemList("01_06")
            }
        }
    }

    /**
     * Fetches the ranking for key cat, such as "02_05", and on success replaces the grid contents;
     * every failure path, including having no network, goes to getPopularItemListFail with the
     * same key.
     */
    fun getPopularItemList(cat : String){
        // 네트워크 검사
        if(getWhatKindOfNetwork.getWhatKindOfNetwork(context)!="NON"){
            // The overlay shown here is hidden only by the delayed success step, or by
            // getPopularItemListFail when the fragment has no context.
            MainActivity.Layout_Loading.visibility = View.VISIBLE

            val apiService = APIClient.getClient().create(APIInterface::class.java)
            apiService.getPopularItemList(cat).enqueue(object : Callback<getPopularItemList> {
                override fun onResponse(call: Call<getPopularItemList>, response: Response<getPopularItemList>) {
                    // A non-successful HTTP response opens the retry dialog with the same key.
                    if(response.isSuccessful){
                        // The contents are replaced rather than appended, so each tap shows only
                        // the requested key's ranking.
                        Top100DTOs.clear()
                        if(response.body()?.result?.resultData?.itemList!=null){
                            Top100DTOs.addAll(response.body()!!.result.resultData.itemList)
                            Top100Adapter.notifyDataSetChanged()
                        }else{
                            getPopularItemListFail(cat)
                            return
                        }
                        // The 200 ms delay lets the grid rebind before the overlay is hidden and
                        // the scroll view returns to the top; the safe call on view skips the
                        // scroll once the fragment's view is gone.
                        Handler().postDelayed({
                            MainActivity.Layout_Loading.visibility = View.GONE
                            view?.findViewById<NestedScrollView>(R.id.ScrollView_Top100)?.smoothScrollTo(0, 0)
                        }, 200)
                    }else{
                        getPopularItemListFail(cat)
                    }
                }
                // Network and conversion failures land here; the call is cancelled before the
                // dialog offers a retry.
                override fun onFailure(call: Call<getPopularItemList>, t: Throwable) {Log.d("error", t.toString())
                    call.cancel()
                    getPopularItemListFail(cat)
                }
            })
        }else{getPopularItemListFail(cat)}
    }

    /**
     * Shows a non-cancelable dialog with three choices. The positive button re-runs
     * getPopularItemList with the same key, the neutral button opens Var.ShareUrl in an
     * ACTION_VIEW intent, and the negative button ends the whole process through System.exit(0).
     */
    fun getPopularItemListFail(cat : String ){
        // Without a context, as after detaching, no dialog can be built, so only the loading
        // overlay is hidden.
        if (context == null) {
            MainActivity.Layout_Loading.visibility = View.GONE
            return
        }
        AlertDialog.Builder(context!!)
                .setCancelable(false)
                .setMessage("연결이 원활하지 않습니다.\n네트워크 연결 확인 후 다시 시도해주세요.")
                .setPositiveButton("새로고침") { di, _ ->
                    getPopularItemList(cat)
                    // The retry request is queued before the dialog is dismissed; a further
                    // failure opens a fresh dialog through this same method.
                    di.dismiss()
                }.setNeutralButton("모바일웹 가기") { di, _ ->
                    val webpage = Uri.parse(Var.ShareUrl)
                    val intent = Intent(Intent.ACTION_VIEW, webpage)
                    startActivity(intent)
                }.setNegativeButton("아니오") { _, _ -> System.exit(0)
                }.show()
    }




    override fun onAttach(context: Context) {
        super.onAttach(context)

    }

    override fun onDetach() {
        super.onDetach()
    }

    companion object {
        @JvmStatic
        fun newInstance(): Top100Fragment_K {
            // The arguments bundle stays empty and the fragment reads none, so all its state
            // starts from the field defaults above.
            val fragment = Top100Fragment_K()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
