/*
 * Shows a list of items for one event or special exhibition, with a banner, category chips, a sort
 * picker, free-text search tags and page-by-page loading as the user scrolls. onCreate reads the
 * event number, title and type from the intent, wires the views and starts the category request.
 * When that request returns a category tree, the category row is filled and the first item page is
 * requested. Each item response is appended to a shared list that the adapter displays. All
 * request state (page, sort, search tags) lives in one parameter object that the handlers change
 * before each reload.
 */
package com.belririx.MainTabFragment.Home.Event

import android.content.Context
import android.content.DialogInterface
import android.graphics.Point
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.support.v4.widget.NestedScrollView
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.belririx.DB.DB
import com.belririx.DB.RetrofitDTO.APIClient
import com.belririx.DB.RetrofitDTO.APIClient_K
import com.belririx.DB.RetrofitDTO.APIInterface
import com.belririx.DB.RetrofitDTO.getCatNavigation.getCatNavigation
import com.belririx.DB.RetrofitDTO.getItemList.ItemListParsing
import com.belririx.DB.RetrofitDTO.getItemList.getItemList
import com.belririx.DB.RetrofitDTO.getItemList.getItemList_Item
import com.belririx.DB.Var
import com.belririx.R
import com.belririx.ShareDialog
import com.belririx.util.CateFlowLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kotlin.jvm.JvmField

class EventItemListActivity_K : AppCompatActivity() {

    companion object {
        /**
         * Exposed to Java as a static field; onCreate points it at the running activity and
         * onDestroy replaces it.
         */
        @JvmField var EventItemListActivity_K_2 : EventItemListActivity_K = EventItemListActivity_K()
    }

    var No: String? = ""
    var dfos: String? = ""
    // Getter renamed so it does not clash with Activity.getTitle()
    @get:JvmName("getTitle_2")
    var Title: String? = ""
    /**
     * Request parameters sent by getItemList; pg holds the page number as a string and is set back
     * to "1" whenever a filter or sort changes.
     */
    var ItemListParsingDTO_02 = ItemListParsing("50","1","rd","","","","","","","","","","","","","","","","","","","")
    /**
     * Last item response received; its header's page count decides whether scrolling to the bottom
     * may load another page.
     */
    var getItemListDTO: getItemList = com.belririx.DB.RetrofitDTO.getItemList.getItemList()
    /**
     * Backing list shared with ItemListAdapter, so adding to or clearing it must be followed by a
     * notify call.
     */
    var ItemListDTO_02 = ArrayList<getItemList_Item.item>()
    val mGlideRequestManager: RequestManager by lazy { Glide.with(this) }
    val apiInterface: APIInterface by lazy { APIClient.getClient().create(APIInterface::class.java) }

    val Layout_Loading : RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.Layout_Loading) }

    val ScrollView_ItemList: NestedScrollView by lazy { findViewById<NestedScrollView>(R.id.ScrollView_ItemList) }

    val RecyclerView_ItemList: RecyclerView by lazy { findViewById<RecyclerView>(R.id.RecyclerView_ItemList) }
    lateinit var ItemListAdapter: EventItemListAdapter

    var getCatNavigation : getCatNavigation? = null

    val RecyclerView_Cate: RecyclerView by lazy { findViewById<RecyclerView>(R.id.RecyclerView_Cate) }

    val TextView_TotalCount: TextView by lazy { findViewById<TextView>(R.id.TextView_TotalCount) }
    val TextView_Org: TextView by lazy { findViewById<TextView>(R.id.TextView_Org) }

    val TextView_itemListNot: LinearLayout by lazy { findViewById<LinearLayout>(R.id.TextView_itemListNot) }

    var CateListSort = ArrayList<com.belririx.DB.RetrofitDTO.getCatNavigation.getCatNavigation.CategoryBelow>()
    lateinit var EventItemCateAdapter: EventItemCateAdapter_K

    /**
     * Item count before the latest append, used as the insert position; after a 50-item first page
     * it becomes 50, and a second page of 50 is announced as an insert at 50 of 50 items.
     */
    internal var PrevAdapterSize : Int = 50

    /**
     * Cleared in onDestroy, which disposes pending requests so no response is handled after the
     * activity is gone.
     */
    val disposables by lazy { CompositeDisposable() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_event_item_list__k)
        EventItemListActivity_K_2 = this

        // Assumes the activity was started with extras; a missing key becomes an empty string,
        // which keeps the later No!! and dfos!! from failing.
        No = intent.extras!!.getString("no") ?: ""
        dfos = intent.extras!!.getString("dfos") ?: ""
        Title = intent.extras!!.getString("title") ?: ""
        val type = intent.extras!!.getString("type") ?: ""
        ItemListParsingDTO_02.ev = No

        findViewById<TextView>(R.id.TextView_CateTitle).text = Title

        // The type extra picks the banner source: the cached event list, the cached pack list, or
        // a fixed image; any other type shows no banner.
        if(type == "event") {
            DB.getEvtItemListDTO?.result?.resultDta?.itemList?.let {
                for (data in DB.getEvtItemListDTO!!.result!!.resultDta!!.itemList) {
                    if (data.evtNo == No) {
                        // Every cached entry whose evtNo matches loads into the same ImageView,
                        // resized to a square of half the display width.
                        mGlideRequestManager.load(data.imgUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE).override(Var.DisplayWidth / 2, Var.DisplayWidth / 2).into(findViewById<ImageView>(R.id.ImageView_Title))
                    }
                }
            }

        }else if (type == "pack"){
            DB.getPackDeliveryDTO?.result?.resultData?.itemList?.let {
                for (data in DB.getPackDeliveryDTO!!.result!!.resultData!!.itemList) {
                    if (data.evtNo == No) {
                        mGlideRequestManager.load(data.bannerImageMobile).diskCacheStrategy(DiskCacheStrategy.SOURCE).override(Var.DisplayWidth / 2, Var.DisplayWidth / 2).into(findViewById<ImageView>(R.id.ImageView_Title))
                    }
                }

            }

        }else if (type == "ect_Oversea"){
            mGlideRequestManager.load("http://203.0.113.10/image/mobile/itemList/deliFromOversea/img_bnrFromOverseaMobile.png").diskCacheStrategy(DiskCacheStrategy.SOURCE).override(Var.DisplayWidth / 2, Var.DisplayWidth / 2).into(findViewById<ImageView>(R.id.ImageView_Title))
        }

        val typeface = Typeface.createFromAsset(assets, "Montserrat-Regular.ttf")
        TextView_TotalCount.typeface = typeface


        findViewById<LinearLayout>(R.id.Btn_DSearchLayout).setOnClickListener {
            if(findViewById<LinearLayout>(R.id.Layout_DSearch).visibility == View.GONE) {
                findViewById<LinearLayout>(R.id.Layout_DSearch).visibility = View.VISIBLE
            }else{
                findViewById<LinearLayout>(R.id.Layout_DSearch).visibility = View.GONE
            }
        }
        findViewById<TextView>(R.id.Btn_DSearchClose).setOnClickListener {
            findViewById<LinearLayout>(R.id.Layout_DSearch).visibility = View.GONE
        }

        findViewById<TextView>(R.id.Btn_DSearch).setOnClickListener {

            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(findViewById<TextView>(R.id.Btn_DSearch).windowToken, 0)

            // Spaces are removed only for this check, so input made only of spaces shows the alert
            // instead of adding a tag.
            if(findViewById<EditText>(R.id.Text_DSearch).text.toString().replace(" ", "").count() > 0)
            {
                // Each accepted term becomes a tag view in the flow layout and is added to the
                // search filter before reloading from page 1.
                val dsearch = View.inflate(this, R.layout.dsearch,null)
                val TextView_Dsearch = dsearch.findViewById<TextView>(R.id.TextView_Dsearch)
                TextView_Dsearch.text = findViewById<EditText>(R.id.Text_DSearch).text.toString()

                findViewById<CateFlowLayout>(R.id.Layout_Flow).addView(dsearch)
                ItemListParsingDTO_02.pg = "1"
                ItemListParsingDTO_02.setSwi(findViewById<EditText>(R.id.Text_DSearch).text.toString())
                getItemList()
                findViewById<EditText>(R.id.Text_DSearch).setText("")

                // Tapping a search tag removes it from the filter and reloads
                dsearch.setOnClickListener{
                    // Uses the same index for the filter list and the flow layout's children, so
                    // both are expected to hold the tags in the order they were added.
                    for(i in 0 until ItemListParsingDTO_02.swi.count()) {
                        if(ItemListParsingDTO_02.swi[i] == TextView_Dsearch.text){
                            ItemListParsingDTO_02.swi.removeAt(i)
                            findViewById<CateFlowLayout>(R.id.Layout_Flow).removeViewAt(i)
                            break
                        }
                    }
                    ItemListParsingDTO_02.pg = "1"
                    getItemList()
                }

            }else {
                val builder = android.app.AlertDialog.Builder(this)
                builder.setCancelable(true)
                    .setTitle("알림")
                    .setMessage("검색어를 입력해주세요")
                    .setPositiveButton("확인",
                        DialogInterface.OnClickListener { dialog, id ->
                            dialog.dismiss()
                        })
                builder.show()
            }

        }

        findViewById<LinearLayout>(R.id.Btn_Org).setOnClickListener {
            ItemListSoSet()
        }

        val size = Point()
        val display = (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        display.getSize(size)

        ItemListAdapter = EventItemListAdapter(this, mGlideRequestManager, ItemListDTO_02, size.x)
        RecyclerView_ItemList.layoutManager = LinearLayoutManager(this)
        RecyclerView_ItemList.adapter = ItemListAdapter
        // The outer NestedScrollView does the scrolling, which is why paging listens to the scroll
        // view and not to this RecyclerView.
        RecyclerView_ItemList.isNestedScrollingEnabled = false

        EventItemCateAdapter = EventItemCateAdapter_K(this, CateListSort)
        RecyclerView_Cate.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        RecyclerView_Cate.adapter = EventItemCateAdapter

        // Load the next page once the list is scrolled to the bottom
        ScrollView_ItemList.setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
            val view = ScrollView_ItemList.getChildAt(0) as View
            // diff is the largest scroll offset; with content bottom 3000 and view height 1200 it
            // is 1800, and paging fires only when scrollY reaches 1800 and no load is showing.
            val diff = view.bottom - ScrollView_ItemList.height
            if(getItemListDTO?.result != null && diff > 0 && diff == scrollY && Layout_Loading.visibility != View.VISIBLE)
            {
                // Stops any fling so the list does not keep moving while the next page loads.
                ScrollView_ItemList.fling(0)
                val nonum = getItemListDTO?.result?.header?.numberOfPages?.toInt()
                // With numberOfPages "5" and pg "2", pg becomes "3" and that page is requested; on
                // the last page nothing happens.
                if(nonum!! > Integer.parseInt(ItemListParsingDTO_02.pg)){
                    ItemListParsingDTO_02.pg = Integer.toString(Integer.parseInt(ItemListParsingDTO_02.pg) + 1)
                    getItemList()
                }
            }
        }


        val img_top: ImageView = findViewById<ImageView>(R.id.img_top)
        img_top.setOnClickListener {
            // Posted so it runs on the view's message queue; stopping the fling first keeps it
            // from fighting the smooth scroll to the top.
            ScrollView_ItemList.post {
                ScrollView_ItemList.fling(0)
                ScrollView_ItemList.smoothScrollTo(0,0)
            }
        }

        val img_share: ImageView = findViewById<ImageView>(R.id.img_share)
        img_share.setOnClickListener {
            val sm = ShareDialog(this, Var.ShareUrl)
            sm.show()
            // The width and height are set after show, so they apply to the dialog's window as
            // shown.
            val lp = WindowManager.LayoutParams()
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            val window: Window? = sm.window
            window!!.setLayout(lp.width, lp.height)
        }

        findViewById<ImageView>(R.id.btn_back).setOnClickListener {
            finish()
        }
        // Starts the load order: categories first, then items from handleResponse once the
        // category tree arrives.
        getCatNavigation()
    }
    /**
     * Fetches the category tree for this event; No and dfos are the only non-empty arguments, and
     * handleResponse gets the result on the main thread.
     */
    fun getCatNavigation() {
        disposables.add(APIClient_K().LoadJSON()
            .getCatNavigation("","","","","","","","","","",""
                ,"","","",No!!,dfos!!,"","")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ result -> handleResponse(result) },
                { error -> handleError(error) }))
    }
    /**
     * Shows the loading overlay and requests the page in pg with the current filters; for page 1
     * the list is emptied first so the new results replace the old ones.
     */
    fun getItemList() {
        Layout_Loading.visibility = View.VISIBLE
        if(ItemListParsingDTO_02.pg == "1") {
            ItemListDTO_02.clear()
            ItemListAdapter.notifyDataSetChanged()
        }
        // subscribeOn moves the network call to the IO scheduler, while observeOn delivers the
        // result to handleResponse or handleError on the main thread.
        disposables.add(APIClient_K().LoadJSON()
            .getItemList(ItemListParsingDTO_02.sz,ItemListParsingDTO_02.pg,ItemListParsingDTO_02.so,ItemListParsingDTO_02.ev,ItemListParsingDTO_02.ca,ItemListParsingDTO_02.id
                ,ItemListParsingDTO_02.kw,ItemListParsingDTO_02.parsingSwi,ItemListParsingDTO_02.swe,ItemListParsingDTO_02.mnp,ItemListParsingDTO_02.mxp,ItemListParsingDTO_02.mnq
                ,ItemListParsingDTO_02.mxq,ItemListParsingDTO_02.who,ItemListParsingDTO_02.org,ItemListParsingDTO_02.sgd,ItemListParsingDTO_02.fdl,ItemListParsingDTO_02.shp
                ,ItemListParsingDTO_02.lwp,ItemListParsingDTO_02.cnew,ItemListParsingDTO_02.com,ItemListParsingDTO_02.usePriceComparison,"")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ result -> handleResponse(result) },
                { error -> handleError(error) }))
    }

    /**
     * Both requests share this callback, so the result's type decides the branch.
     */
    private fun handleResponse(result: Any) {
        if(result is getCatNavigation){
            getCatNavigation = result
            // With no category list, a non-cancelable dialog is shown whose button closes the
            // activity, and no item request is made.
            if(getCatNavigation?.domeggook?.categoryBelow != null){
                ScrollView_ItemList.visibility = View.VISIBLE
                CateListSort()
                getItemList()
            }else{
                AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setMessage("종료된 기획전 입니다.")
                    .setPositiveButton("확인") { dialog, which ->
                        finish()
                        dialog.dismiss()
                    }
                    .show()
            }
        }else if(result is getItemList) {
            getItemListDTO = result
            // Without result data the list is left as it is, but the overlay is still hidden
            // below.
            if(getItemListDTO?.result != null && getItemListDTO?.result?.resultData != null) {
                ItemListDTO_02.addAll(getItemListDTO!!.result!!.resultData!!.itemList)
                if(ItemListParsingDTO_02.pg == "1"){
                    ItemListAdapter.notifyDataSetChanged()
                }else{
                    // Later pages are appended, so only the range past PrevAdapterSize is
                    // announced.
                    ItemListAdapter.notifyItemRangeInserted(PrevAdapterSize, ItemListAdapter.itemCount - PrevAdapterSize)
                }
                TextView_TotalCount.text = getItemListDTO?.result?.header?.numberOfItems

                PrevAdapterSize = ItemListAdapter.itemCount

                // The empty-list view depends on the server's total count string being exactly
                // "0".
                if(getItemListDTO?.result?.header?.numberOfItems == "0"){
                    TextView_itemListNot.visibility = View.VISIBLE
                }else{
                    TextView_itemListNot.visibility = View.GONE
                }
            }
            // The overlay stays for 500 ms after the response, and the scroll listener keeps
            // ignoring the bottom until it is hidden.
            Handler().postDelayed({ Layout_Loading.visibility = View.GONE}, 500)
        }
    }

    /**
     * The retry button repeats the category request if no category tree has arrived yet, and
     * otherwise repeats the item request with the current parameters.
     */
    private fun handleError(error: Throwable) {
        AlertDialog.Builder(this)
            .setCancelable(false)
            .setMessage("연결이 원활하지 않습니다.\n네트워크 연결 확인 후 다시 시도해주세요.")
            .setPositiveButton("새로고침") { dialog, which ->
                if (getCatNavigation == null) getCatNavigation() else getItemList()
                dialog.dismiss()
            }
            .setNegativeButton("닫기") { _, _ ->
                finish()
            }
            .show()

    }

    /**
     * Rebuilds the category row with a fixed first entry that has empty fields and a fixed title,
     * followed by every entry whose depth is "1". It expects categoryBelow to be non-null, which
     * handleResponse checks before calling it.
     */
    fun CateListSort(){
        CateListSort.clear()
        var sAll = com.belririx.DB.RetrofitDTO.getCatNavigation.getCatNavigation.CategoryBelow("전체","","","")
        CateListSort.add(sAll)

        // Only top-level categories are listed
        for(i in getCatNavigation?.domeggook?.categoryBelow!!.indices){
            if(getCatNavigation?.domeggook?.categoryBelow!![i].depth == "1") {
                println("CateListSort - " + getCatNavigation?.domeggook?.categoryBelow!![i].title)
                CateListSort.add(getCatNavigation?.domeggook?.categoryBelow!![i])
            }
        }

        EventItemCateAdapter.notifyDataSetChanged()
    }

    /**
     * Opens a single-choice sort dialog built from two parallel string arrays, one for labels and
     * one for the values sent as so.
     */
    private fun ItemListSoSet(){
        val itemlist_so_kr : MutableList<String>  = resources.getStringArray(R.array.itemlist_so_kr).toMutableList()
        val itemlist_so_en: MutableList<String> = resources.getStringArray(R.array.itemlist_so_en).toMutableList()

        // A one-element array holds the choice so the dialog callbacks can change it; it stays 0
        // if the current sort value is not in the list.
        var selectedIndex = intArrayOf(0)

        // Both arrays lose their first entry together, so the labels and values still match by
        // index.
        itemlist_so_kr.removeAt(0)
        itemlist_so_en.removeAt(0)

        for(i in itemlist_so_en.indices){
            if(itemlist_so_en[i] == ItemListParsingDTO_02.so) {
                selectedIndex[0] = i
            }
        }

        val builder = AlertDialog.Builder(this)
        builder.setTitle("정렬방식")
        builder.setSingleChoiceItems(itemlist_so_kr.toTypedArray(), selectedIndex[0]) { _, which -> selectedIndex[0] = which }
        // Confirming updates the label, resets to page 1, stores the chosen value and reloads;
        // cancelling leaves the sort as it was.
        builder.setPositiveButton("확인") { dialog, _ ->
            TextView_Org.text = itemlist_so_kr[selectedIndex[0]]
            ItemListParsingDTO_02.pg = "1"
            ItemListParsingDTO_02.so = itemlist_so_en[selectedIndex[0]]
            getItemList()
            dialog.dismiss()
        }
        builder.setNegativeButton("취소", null)
        builder.create().show()
    }


    override fun onDestroy() {
        disposables.clear()
        // The shared reference is replaced only if it still points at this activity, so an
        // instance registered later is kept.
        if (EventItemListActivity_K_2 === this) EventItemListActivity_K_2 = EventItemListActivity_K()
        super.onDestroy()
    }
}
