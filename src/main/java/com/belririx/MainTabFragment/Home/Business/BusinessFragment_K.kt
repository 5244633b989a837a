/*
 * Shows a paged list of business items. It seeds the list from a cached first page held in DB,
 * then fetches each further page over the network when the scroll view reaches its bottom. Results
 * are appended to one ArrayList that BusinessAdapter displays. All query values, including the
 * page number, sit in a single ItemListParsing object that is also handed to BusinessDrawer.
 * Categories from DB are split by depth into companion-level group and child lists that build the
 * drawer. Requests run through RxJava, are tracked in a CompositeDisposable, and are gated by
 * MainActivity's shared loading layout.
 */
package com.belririx.MainTabFragment.Home.Business

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.Fragment
import android.support.v4.widget.NestedScrollView
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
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
import com.belririx.DB.RetrofitDTO.getItemList.getBusinessItemList
import com.belririx.DB.RetrofitDTO.getItemList.getItemList_Item
import com.belririx.DB.Var
import com.belririx.MainActivity
import com.belririx.MainTabFragment.Home.MainFragment
import com.belririx.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class BusinessFragment_K : Fragment() {

    /**
     * Lazy, so Glide binds to the fragment's context on first use, which happens in onCreateView.
     */
    val mGlideRequestManager: RequestManager by lazy { Glide.with(context) }
    val apiInterface: APIInterface by lazy { APIClient.getClient().create(APIInterface::class.java) }

    /**
     * Each of these getters runs findViewById on every access, so they work only after
     * onCreateView has assigned rootView.
     */
    val ScrollView_ItemList: NestedScrollView get() = rootView.findViewById(R.id.ScrollView_ItemList) as NestedScrollView
    val RecyclerView_ItemList: RecyclerView get() = rootView.findViewById(R.id.RecyclerView_ItemList) as RecyclerView
    val TextView_TotalCount: TextView get() = rootView.findViewById(R.id.TextView_TotalCount) as TextView


    /**
     * Read from DB once per instance; later changes to the DB value are not seen here.
     */
    val getCatNavigation: getCatNavigation? by lazy { DB.getBusinessCatNavigation }
    lateinit var rootView: View
    lateinit var getItemListDTO: getBusinessItemList

    lateinit var ItemListAdapter: BusinessAdapter
    /**
     * Page size "30", page "1" and sort "rd" lead the values. The scroll listener changes pg in
     * place, and the same object is passed to BusinessDrawer.
     */
    var ItemListParsingDTO_02 = ItemListParsing("30", "1", "rd", "", "",
            "", "", "", "", "", "",
            "", "", "", "", "", "",
            "", "", "", "y", "") // ---------------------------------------- 어댑터 연동
    /**
     * Passed by reference to BusinessAdapter, so items added here show only after a notify call on
     * the adapter.
     */
    var ItemListDTO_02: ArrayList<getItemList_Item.item> = ArrayList()


    lateinit var BusinessDrawer:BusinessDrawer

    /**
     * Number of rows already shown, used as the start of notifyItemRangeInserted. For example,
     * after a first page of 30, a second page of 30 inserts the range (30, 30) and this becomes
     * 60.
     */
    var PrevAdapterSize = 30

    val TextView_itemListNot: LinearLayout get() = rootView.findViewById(R.id.TextView_itemListNot) as LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {


        rootView = inflater.inflate(R.layout.fragment_business_fragment__k, container, false)

        // Publishes the live instance through the companion so other classes can reach it.
        BusinessFragment_K_2 = this

        // Throws if the cached business list has not been loaded into DB.
        getItemListDTO = DB.getItemListDTO_Business!!
        // Paging and filters restart together with the cached first page.
        ItemListParsingDTO_02 = ItemListParsing("30", "1", "rd", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "y", "")

        // Clearing before seeding stops a recreated view from showing the previous view's items
        // twice.
        ItemListDTO_02.clear()


        rootView.findViewById<ImageView>(R.id.comonly_Back).run {
            mGlideRequestManager.load("http://203.0.113.10/image/mobile/itemList/comOnly/img_bnrComOnlyMain.png")
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .override(Var.DisplayWidth / 3, Var.DisplayWidth / 3)
                    .into(this)
        }

        // The drawer is built and the detail-search button wired only when category data exists.
        // Otherwise BusinessDrawer stays uninitialized and the button has no listener.
        if (getCatNavigation?.domeggook?.categoryBelow != null) {
            CateListSort()

            rootView.findViewById<LinearLayout>(R.id.Btn_DetailSearch).run {  setOnClickListener {
                // The drawer is opened only when DrawerCheck(5) returns false.
                if (!MainFragment.MainFragment_2.DrawerCheck(5))
                    MainFragment.MainFragment_2.LayoutDrawerCler(BusinessDrawer)
            }}
        }

        val typeface = Typeface.createFromAsset(context!!.assets, "Montserrat-Regular.ttf")
        TextView_TotalCount.typeface =typeface



        if (DB.getItemListDTO_Business?.result?.resultData?.itemList != null) {
            ItemListDTO_02.addAll(DB.getItemListDTO_Business.result.resultData.itemList)

            TextView_TotalCount.text = DB.getItemListDTO_Business.result.header.numberOfItems
        }
        // Records the cached page's size so the first network page is inserted after it.
        PrevAdapterSize = ItemListDTO_02.size

        RecyclerView_ItemList.layoutManager = LinearLayoutManager(context)
        RecyclerView_ItemList.isNestedScrollingEnabled = false


        ScrollView_ItemList.setOnScrollChangeListener { v: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->

            val distanceToBottom = ScrollView_ItemList.getChildAt(0).bottom - ScrollView_ItemList.height
            if (MainFragment.FragmentCehck == 2) {
                MainFragment.CurrentScrollView = ScrollView_ItemList
            }
            // Continues only at the exact bottom of content taller than the viewport. For example,
            // a child bottom of 2400 and a height of 800 give 1600, so only scrollY 1600 passes.
            if (distanceToBottom != scrollY || distanceToBottom <= 0)
                return@setOnScrollChangeListener
            // Stops any remaining fling momentum before the next page loads.
            ScrollView_ItemList.fling(0)
            // Uses the page count from the latest response and returns if it is null. With 5 pages
            // and pg "2", pg becomes "3".
            var numberOfPages = Integer.parseInt(getItemListDTO.result?.header?.numberOfPages ?: return@setOnScrollChangeListener)
            val currentPage = Integer.parseInt(ItemListParsingDTO_02.pg)
            if (numberOfPages > currentPage) {
                // A visible loading layout means a request is in flight, so this is skipped to
                // avoid fetching the same page twice.
                if (MainActivity.Layout_Loading.visibility == View.GONE) {
                    ItemListParsingDTO_02.pg = (currentPage + 1).toString()
                    getItemList()
                }
            }
        }
        ItemListAdapter = BusinessAdapter(context, mGlideRequestManager, ItemListDTO_02, Var.DisplayWidth)
        RecyclerView_ItemList.adapter = ItemListAdapter


        return rootView
    }

    /**
     * Closes the drawer, shows the loading layout and sends every ItemListParsing field plus an
     * empty final argument. Page "1" first empties the list so a new filter replaces, rather than
     * extends, the results.
     */
    fun getItemList() {
        MainFragment.MainFragment_2.DrawerClose()
        MainActivity.Layout_Loading.visibility = View.VISIBLE
        if (ItemListParsingDTO_02.pg == "1") {
            ItemListDTO_02.clear()
            ItemListAdapter.notifyDataSetChanged()
        }
        disposables.add(
                APIClient_K().LoadJSON().getBusinessItemList(ItemListParsingDTO_02.sz, ItemListParsingDTO_02.pg, ItemListParsingDTO_02.so, ItemListParsingDTO_02.ev,
                        ItemListParsingDTO_02.ca, ItemListParsingDTO_02.id, ItemListParsingDTO_02.kw, ItemListParsingDTO_02.parsingSwi,
                        ItemListParsingDTO_02.swe, ItemListParsingDTO_02.mnp, ItemListParsingDTO_02.mxp, ItemListParsingDTO_02.mnq, ItemListParsingDTO_02.mxq,
                        ItemListParsingDTO_02.who, ItemListParsingDTO_02.org, ItemListParsingDTO_02.sgd, ItemListParsingDTO_02.fdl, ItemListParsingDTO_02.shp, ItemListParsingDTO_02.lwp,
                        ItemListParsingDTO_02.cnew, ItemListParsingDTO_02.com, ItemListParsingDTO_02.usePriceComparison, "")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(this::handleResponse, this::handleError)
        )


    }

    /**
     * Replaces getItemListDTO so the next scroll reads this response's numberOfPages. Items are
     * appended only when both result and resultData are non-null.
     */
    private fun handleResponse(getItemListDTO: getBusinessItemList) {



        this.getItemListDTO = getItemListDTO

        this.getItemListDTO.result?.run { resultData?.let {
            ItemListDTO_02.addAll(this@BusinessFragment_K.getItemListDTO.result.resultData.itemList)
            if (ItemListParsingDTO_02.pg == "1") {
                ItemListAdapter.notifyDataSetChanged()
            } else {
                // Inserts only the newly added rows, counted as the adapter size minus the rows
                // shown before this response.
                ItemListAdapter.notifyItemRangeInserted(PrevAdapterSize, ItemListAdapter.itemCount - PrevAdapterSize)
            }

            TextView_TotalCount.text = this@BusinessFragment_K.getItemListDTO.result.header.numberOfItems
            PrevAdapterSize = ItemListAdapter.itemCount

            // The empty-list view depends on the header count string being exactly "0".
            if (this@BusinessFragment_K.getItemListDTO.result.header.numberOfItems == "0") {
                TextView_itemListNot.visibility = View.VISIBLE
            } else
                TextView_itemListNot.visibility = View.GONE
        }
        }

        // The loading layout hides 500 ms later, so the scroll gate blocks another page request
        // until then.
        Handler().postDelayed({ MainActivity.Layout_Loading.visibility = View.GONE }, 500)
    }

    /**
     * Shows a non-cancelable dialog with three choices. Retry calls getItemList with the unchanged
     * parameters. The neutral choice rolls pg back one page, so a later scroll requests the failed
     * page again, and then opens Var.ShareUrl. The negative choice ends the process.
     */
    private fun handleError(error: Throwable) {



        AlertDialog.Builder(context!!)
                .setCancelable(false)
                .setMessage("연결이 원활하지 않습니다.\n네트워크 연결 확인 후 다시 시도해주세요.")
                .setPositiveButton("새로고침", { dialogInterface, _ ->
                    getItemList()
                    dialogInterface.dismiss()
                })
                .setNeutralButton("모바일웹 가기", { _, _ ->
                    val failedPage = Integer.parseInt(ItemListParsingDTO_02.pg)
                    if (failedPage > 1) ItemListParsingDTO_02.pg = (failedPage - 1).toString()
                    val webintent = Intent(Intent.ACTION_VIEW, Uri.parse(Var.ShareUrl))
                    startActivity(webintent)
                })
                .setNegativeButton("아니오", { _, _ ->
                    System.exit(0)
                }).show()

        Handler().postDelayed({ MainActivity.Layout_Loading.visibility = View.GONE }, 500)
    }
    /**
     * The group and child lists live in the companion and are shared by all instances, so they are
     * cleared before refilling. Depth "1" entries become groups, depth "2" entries become
     * children, and any other depth is dropped.
     */
    fun CateListSort() {

        CateListSort_Group.clear()
        CateListSort_child.clear()

        getCatNavigation?.domeggook?.categoryBelow?.indices!!.forEach {

            getCatNavigation?.domeggook?.run {
                categoryBelow!![it].apply {
                    when (depth) {
                        "1" -> {
                            CateListSort_Group.add(this)

                        }
                        "2" -> {
                            CateListSort_child.add(this)

                        }
                    }
                }
            }
        }
        // The drawer receives the same query object that getItemList sends, so filters set in the
        // drawer reach the next request.
        BusinessDrawer = BusinessDrawer(context, CateListSort_Group, CateListSort_child,ItemListParsingDTO_02)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        // Replaces the companion reference only while it still points here, so a newer fragment's
        // registration is not overwritten.
        if (BusinessFragment_K_2 === this) BusinessFragment_K_2 = BusinessFragment_K()
        super.onDetach()
    }


    override fun onDestroyView() {
        // Clearing cancels in-flight requests so their handlers do not touch destroyed views; the
        // container stays usable for the next view.
        disposables.clear()
        super.onDestroyView()

    }

    val disposables: CompositeDisposable by lazy { CompositeDisposable() }
    var mLastClickTime:Long = 0

    companion object {
        /**
         * Starts as an unattached instance until some fragment's onCreateView replaces it.
         */
        @JvmField var BusinessFragment_K_2: BusinessFragment_K = BusinessFragment_K()
       @JvmField val CateListSort_Group = ArrayList<getCatNavigation.CategoryBelow>()
      @JvmField  val CateListSort_child = ArrayList<getCatNavigation.CategoryBelow>()

        /**
         * Returns a new fragment with an empty arguments bundle; nothing here reads those
         * arguments.
         */
        @JvmStatic
        fun newInstance(): BusinessFragment_K {
            val args = Bundle()
            val fragment = BusinessFragment_K()
            fragment.arguments = args
            return fragment
        }

    }


}
