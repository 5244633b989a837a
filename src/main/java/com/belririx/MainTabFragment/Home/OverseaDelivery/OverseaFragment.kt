/*
 * Shows a paged list of overseas-delivery items inside a nested scroll view. The list starts from
 * a response cached in DB and grows one page at a time as the user reaches the bottom.
 * onCreateView copies the cached items into ItemListDTO_02, wires the adapter and a scroll
 * listener. At the bottom, the listener raises the pg field of the shared ItemListParsingDTO_02
 * and calls getItemList, whose Rx callbacks append the page or offer a retry dialog. OverseaDrawer
 * receives the same request object, built from depth-1 and depth-2 categories, and
 * MainActivity.Layout_Loading doubles as a busy flag against overlapping loads.
 */
package com.belririx.MainTabFragment.Home.OverseaDelivery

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
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.belririx.DB.DB
import com.belririx.DB.RetrofitDTO.APIClient
import com.belririx.DB.RetrofitDTO.APIClient_K
import com.belririx.DB.RetrofitDTO.APIInterface
import com.belririx.DB.RetrofitDTO.getCatNavigation.getCatNavigation
import com.belririx.DB.RetrofitDTO.getItemList.ItemListParsing
import com.belririx.DB.RetrofitDTO.getItemList.getItemList_Item
import com.belririx.DB.RetrofitDTO.getItemList.getOverseaItemList
import com.belririx.DB.Var
import com.belririx.MainActivity
import com.belririx.MainTabFragment.Home.MainFragment
import com.belririx.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class OverseaFragment : Fragment() {

    companion object {
        /**
         * Holds the instance whose onCreateView ran last, for static access; onDetach swaps in a
         * fresh unattached instance only while it still points to the detaching one, so a newer
         * registration is kept.
         */
        @JvmField
        var OverseaFragment_2 = OverseaFragment ()
        /**
         * Group and child lists are static and shared by every instance; CateListSort clears and
         * refills both.
         */
        @JvmField
        var CateListSort_Group: ArrayList<getCatNavigation.CategoryBelow> = ArrayList()
        @JvmField
        var CateListSort_child: ArrayList<getCatNavigation.CategoryBelow> = ArrayList()
        @JvmStatic
        fun newInstance(): OverseaFragment {
            OverseaFragment()
            Bundle()
            // Returns a fragment with an empty arguments bundle.
            val bundle = Bundle()
            val fragment = OverseaFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    lateinit var rootView: View
    var mLastClickTime = 0L
    lateinit var OverseaDrawer : OverseaDrawer

    /**
     * Created on first use from the fragment's context, so it must first be read while attached.
     */
    val mGlideRequestManager by lazy { Glide.with(context) }
    val apiInterface by lazy { APIClient.getClient().create(APIInterface::class.java) }

    /**
     * Each getter searches rootView by id on every access and is valid only after onCreateView
     * assigns rootView.
     */
    val ScrollView_ItemList get() = rootView.findViewById<NestedScrollView>(R.id.ScrollView_ItemList)
    val RecyclerView_ItemList get() = rootView.findViewById<RecyclerView>(R.id.RecyclerView_ItemList)
    val TextView_TotalCount get() = rootView.findViewById<TextView>(R.id.TextView_TotalCount)
    val ImageView_Title get() = rootView.findViewById<ImageView>(R.id.ImageView_Title)
    val TextView_itemListNot get() = rootView.findViewById<LinearLayout>(R.id.TextView_itemListNot)

    /**
     * Read once per instance, so later changes to DB.getOverseaCatNavigation are not seen here.
     */
    val getCatNavigation by lazy { DB.getOverseaCatNavigation }

    internal lateinit var ItemListAdapter: OverseaAdapter
    lateinit var getItemListDTO: getOverseaItemList
    var ItemListParsingDTO_02 = ItemListParsing("30", "1", "rd", "", "",
        "", "", "", "", "",
        "", "", "", "", "",
        "", "","", "",
        "", "", "")
    /**
     * Passed to the adapter by reference, so every change must be followed by an adapter notify
     * call.
     */
    var ItemListDTO_02 : ArrayList<getItemList_Item.item> = ArrayList()
    internal var PrevAdapterSize : Int = 30
    /**
     * Cleared, not disposed, in onDestroyView, so the container still accepts subscriptions if the
     * view is created again.
     */
    val disposables by lazy { CompositeDisposable() }

    override fun onCreate(savedInstanceState: Bundle?) { super.onCreate(savedInstanceState) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_oversea, container, false)
        OverseaFragment_2 = this
        // Seeds the response from the cache so the scroll listener can read numberOfPages before
        // any request is made.
        getItemListDTO = DB.getItemListDTO_Oversea
        // Each new view restarts paging at page 1 with only the cached items.
        ItemListParsingDTO_02.pg = "1"
        ItemListDTO_02.clear()

            //Image Title
            mGlideRequestManager
                .load("http://203.0.113.10/image/mobile/itemList/deliFromOversea/img_bnrFromOverseaMobile.png")
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(Var.DisplayWidth /2, Var.DisplayWidth /2)
                .into(ImageView_Title)

            //OverseaDrawer
            if (getCatNavigation?.domeggook?.categoryBelow != null) {
                // The drawer and its button listener are set up only when categories exist;
                // otherwise OverseaDrawer stays uninitialized.
                CateListSort()
                rootView.findViewById<LinearLayout>(R.id.Btn_DetailSearch).setOnClickListener {
                    // OverseaDrawer is handed to LayoutDrawerCler only when DrawerCheck(5) returns
                    // false.
                    if(!MainFragment.MainFragment_2.DrawerCheck(5))
                        MainFragment.MainFragment_2.LayoutDrawerCler(OverseaDrawer)
                }
            }

            //TotalCount_Font설정
            TextView_TotalCount.typeface = Typeface.createFromAsset(context!!.assets, "Montserrat-Regular.ttf")

            //ItemList_기본데이터
            if(DB.getItemListDTO_Oversea?.result?.resultData?.itemList != null){
                // The !! chain assumes the header is present whenever itemList is.
                ItemListDTO_02.addAll(DB.getItemListDTO_Oversea!!.result!!.resultData!!.itemList!!)
                TextView_TotalCount.text = DB.getItemListDTO_Oversea!!.result!!.header!!.numberOfItems
            }

            //ItemList_08 설정
            RecyclerView_ItemList.layoutManager = LinearLayoutManager(context)
            // Lets the outer NestedScrollView do all scrolling, so its scroll position is what
            // detects the list end.
            RecyclerView_ItemList.isNestedScrollingEnabled = false
            // maxScroll is the content bottom minus viewport height; content 3000 px tall in a
            // 1000 px view gives 2000, and a load starts only when scrollY equals exactly 2000.
            ScrollView_ItemList.setOnScrollChangeListener { view: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
                val maxScroll : Int = ScrollView_ItemList.getChildAt(0).bottom - ScrollView_ItemList.height
                // When FragmentCehck is 8, this scroll view is published as
                // MainFragment.CurrentScrollView.
                if( MainFragment.FragmentCehck == 8)  MainFragment.CurrentScrollView = ScrollView_ItemList
                if ((maxScroll > 0) && (maxScroll == scrollY)) {
                    ScrollView_ItemList.fling(0)
                    // Leaves the listener if the header or page count is missing; with
                    // numberOfPages "3" and pg "3" no further page is requested.
                    if((getItemListDTO.result?.header?.numberOfPages ?: return@setOnScrollChangeListener).toInt() > ItemListParsingDTO_02.pg.toInt() )
                        // A visible overlay means a request is in flight; getItemList shows it at
                        // once and both handlers hide it 500 ms after the reply.
                        if( MainActivity.Layout_Loading.visibility == View.GONE){
                            ItemListParsingDTO_02.pg = (ItemListParsingDTO_02.pg.toInt() + 1).toString()
                            getItemList()
                        }
                }
            }
            // getItemList and handleResponse use this lateinit adapter, so it must be set before
            // they run.
            ItemListAdapter = OverseaAdapter(context!!, mGlideRequestManager, ItemListDTO_02)
            RecyclerView_ItemList.adapter = ItemListAdapter

        return rootView
    }

    /**
     * Entries with depth "1" become groups and depth "2" children; other depths are dropped, and
     * categoryBelow must be non-null because of the !!.
     */
    fun CateListSort() {
        //DB.getOverseaCatNavigation = CateListSort (해외전용)
        CateListSort_Group.clear()
        CateListSort_child.clear()
        for ( CateCount in getCatNavigation?.domeggook?.categoryBelow!!.indices) {
            when(getCatNavigation?.domeggook?.categoryBelow?.get(CateCount)?.depth){
                "1" -> CateListSort_Group.add(getCatNavigation?.domeggook?.categoryBelow?.get(CateCount)!!)
                "2" -> CateListSort_child.add(getCatNavigation?.domeggook?.categoryBelow?.get(CateCount)!!)
            }
        }

        // The drawer shares ItemListParsingDTO_02, so filters it writes apply to the next
        // getItemList call.
        OverseaDrawer = OverseaDrawer(context, CateListSort_Group, CateListSort_child, ItemListParsingDTO_02)
    }

    /**
     * Closes the drawer and shows the loading overlay before sending the request.
     */
    fun getItemList( ) {
        MainFragment.MainFragment_2.DrawerClose()
        MainActivity.Layout_Loading.visibility = View.VISIBLE
        // Page "1" means a fresh search, so the old items are cleared before the reply is
        // appended.
        if( ItemListParsingDTO_02.pg == "1" ) {
            ItemListDTO_02.clear()
            ItemListAdapter.notifyDataSetChanged()
        }

        // Sends every request field plus a final "true"; work runs on the io scheduler and both
        // callbacks run on the main thread.
        disposables.add(APIClient_K().LoadJSON().getOverseaItemList( ItemListParsingDTO_02.sz, ItemListParsingDTO_02.pg, ItemListParsingDTO_02.so
            , ItemListParsingDTO_02.ev, ItemListParsingDTO_02.ca, ItemListParsingDTO_02.id
            , ItemListParsingDTO_02.kw, ItemListParsingDTO_02.parsingSwi, ItemListParsingDTO_02.swe, ItemListParsingDTO_02.mnp
            , ItemListParsingDTO_02.mxp, ItemListParsingDTO_02.mnq, ItemListParsingDTO_02.mxq, ItemListParsingDTO_02.who
            , ItemListParsingDTO_02.org, ItemListParsingDTO_02.sgd, ItemListParsingDTO_02.fdl, ItemListParsingDTO_02.shp
            , ItemListParsingDTO_02.lwp, ItemListParsingDTO_02.cnew, ItemListParsingDTO_02.com, ItemListParsingDTO_02.usePriceComparison
            , "true")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(this::handleResponse, this::handleError)
        )
    }
    /**
     * Replacing the stored response lets the scroll listener compare against the new page count.
     */
    private fun handleResponse(getItemListDTO: getOverseaItemList) {
        this.getItemListDTO = getItemListDTO
        // If resultData is null the list is left as is, but the overlay is still hidden below.
        if ( this.getItemListDTO?.result?.resultData != null){
            ItemListDTO_02.addAll(this.getItemListDTO!!.result!!.resultData!!.itemList!!)
            if ( ItemListParsingDTO_02.pg == "1" )
                ItemListAdapter.notifyDataSetChanged()
            else
                ItemListAdapter.notifyItemRangeInserted(ItemListAdapter.itemCount - this.getItemListDTO!!.result!!.resultData!!.itemList!!.size, this.getItemListDTO!!.result!!.resultData!!.itemList!!.size)
            TextView_TotalCount.text = this.getItemListDTO!!.result!!.header!!.numberOfItems
            PrevAdapterSize = ItemListAdapter.itemCount
            // The empty message appears only when numberOfItems is exactly "0".
            if (this.getItemListDTO!!.result!!.header!!.numberOfItems == "0")
                TextView_itemListNot.visibility = View.VISIBLE
            else
                TextView_itemListNot.visibility = View.GONE
        }
        // The delay keeps the busy flag set briefly so a bottom bounce does not fire another load
        // at once.
        Handler().postDelayed({ MainActivity.Layout_Loading.visibility = View.GONE }, 500)
    }

    private fun handleError(error: Throwable) {
        // The dialog cannot be dismissed by tapping outside; pg was already raised by the scroll
        // listener, so a retry asks for the same page again.
        AlertDialog.Builder(context!!).setCancelable(false)
            .setMessage("연결이 원활하지 않습니다.\n네트워크 연결 확인 후 다시 시도해주세요.")
            .setPositiveButton("새로고침"){ di, _->
                getItemList()
                di.dismiss()
            }
            .setNeutralButton("모바일웹 가기") { di, _->
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(Var.ShareUrl))
                // Opens Var.ShareUrl in an external viewer.
                startActivity(intent)
            }
            .setNegativeButton("아니오"){ _, _->
                System.exit(0)
            }
            .show()
        // The overlay is hidden whichever button is chosen, since the dialog does not wait for a
        // choice.
        Handler().postDelayed({ MainActivity.Layout_Loading.visibility = View.GONE }, 500)
    }

    override fun onAttach(context: Context) { super.onAttach(context) }
    override fun onDetach() { if (OverseaFragment_2 === this) OverseaFragment_2 = OverseaFragment() ; super.onDetach() }
    /**
     * Drops pending requests so a late reply does not touch views of the destroyed layout.
     */
    override fun onDestroyView() { disposables.clear() ; super.onDestroyView() }
}
