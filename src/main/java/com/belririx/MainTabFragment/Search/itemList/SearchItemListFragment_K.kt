/*
 * Shows search results for the current query. Building the view shows the loading overlay and
 * requests category navigation. A response that has categories is sorted into the drawer's group
 * and child lists, and then a page of items is loaded through an RxJava call. Query parameters
 * come from the shared Var.CateListParsingDTO and Var.ItemListParsingDTO_02 objects. Results are
 * appended to the shared DB.ItemListDTO_02 list, which ItemListAdapter displays, and scrolling to
 * the bottom advances pg to load the next page. An empty result swaps the list for a failure
 * layout with a two-column popular-item grid.
 */
package com.belririx.MainTabFragment.Search.itemList

import android.content.Context
import android.content.Intent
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
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.belririx.DB.DB
import com.belririx.DB.RetrofitDTO.APIClient
import com.belririx.DB.RetrofitDTO.APIClient_K
import com.belririx.DB.RetrofitDTO.APIInterface
import com.belririx.DB.RetrofitDTO.getCatNavigation.getCatNavigation
import com.belririx.DB.RetrofitDTO.getItemList.getItemList
import com.belririx.DB.Var
import com.belririx.MainActivity
import com.belririx.MainTabFragment.Home.Top100.Top100Adapter
import com.belririx.MainTabFragment.ItemList.ItemListAdapter
import com.belririx.MainTabFragment.Search.Tab03Fragment
import com.belririx.R
import com.belririx.ShareDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Fragment whose view getters, adapter and paging state are valid only after onCreateView has run.
 */
class SearchItemListFragment_K : Fragment() {
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Body of the last successful category response; it stays null until then, and CateListSort
     * reads it.
     */
    var getCatNavigation: getCatNavigation? = null
    lateinit var ItemListAdapter: ItemListAdapter
    /**
     * Adapter item count before the latest page was appended, used as the insert start for later
     * pages; for example, after a 30-item first page it is 30, page two adds 30 rows at range (30,
     * 30), and it then becomes 60.
     */
    internal var PrevAdapterSize = 30

    /**
     * Created on first access with the fragment's context; the first access is in onCreateView
     * when the adapters are built.
     */
    val mGlideRequestManager: RequestManager by lazy {
        Glide.with(context)
    }
    /**
     * Retrofit interface used only for the category call; the item list goes through APIClient_K
     * instead.
     */
    val apiInterface: APIInterface by lazy {
        APIClient.getClient().create(APIInterface::class.java)
    }

    /**
     * Holds the item-list subscriptions so onDestroyView can cancel them together; clear() leaves
     * the container usable for a later view.
     */
    val disposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    lateinit var rootView: View
    /**
     * Each getter calls findViewById on rootView at every access, so these throw if read before
     * onCreateView assigns rootView.
     */
    val ScrollView_ItemList : NestedScrollView get() = rootView.findViewById<NestedScrollView>(R.id.ScrollView_ItemList)
    val RecyclerView_ItemList: RecyclerView get() = rootView.findViewById<RecyclerView>(R.id.RecyclerView_ItemList)
    val TextView_TotalCount : TextView get() = rootView.findViewById<TextView>(R.id.TextView_TotalCount)
    val TextView_Search : TextView get() = rootView.findViewById<TextView>(R.id.TextView_Search)
    val RecyclerView_ItemList_Top100: RecyclerView get() = rootView.findViewById<RecyclerView>(R.id.RecyclerView_ItemList_Top100)
    val Layout_Search_Sucess : RelativeLayout get() = rootView.findViewById<RelativeLayout>(R.id.Layout_Search_Sucess)
    val Layout_Search_Faile : LinearLayout get() = rootView.findViewById<LinearLayout>(R.id.Layout_Search_Faile)


    companion object {

        // Factory that attaches an empty arguments bundle; nothing in this class reads the
        // arguments.
        @JvmStatic
        fun newInstance() =
            SearchItemListFragment_K().apply {
                arguments = Bundle().apply {}
            }


        // Static handle to the fragment instance; onCreateView overwrites it with the instance
        // whose view was created most recently.
        @JvmField var SearchItemListFragment_K_2 = SearchItemListFragment_K()


        // Refilled by CateListSort: categories with depth "1" go to the group list and depth "2"
        // to the child list, before the drawer view is rebuilt.
        @JvmField var CateListSort_Group = arrayListOf<getCatNavigation.CategoryBelow>()
        @JvmField var CateListSort_child = arrayListOf<getCatNavigation.CategoryBelow>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The overlay goes up before any request starts and is lowered by the response paths
        // below.
        MainActivity.Layout_Loading.visibility = View.VISIBLE
        SearchItemListFragment_K_2 = this
        //Firebase 설정
        firebaseAnalytics = FirebaseAnalytics.getInstance(context!!)


        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_search_item_list_fragment__k, container, false)
        //디스플레이의 크기를 받아와서 이미지 View크기에 넣는다
        val display: Display = (context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        // Screen width in pixels, passed to both adapters for sizing their item images.
        val size = Point()
        display.getSize(size)
        val Width = size.x



        // The adapter keeps the shared DB.ItemListDTO_02 list itself, so handleResponse appends to
        // that list and only notifies the adapter.
        ItemListAdapter = ItemListAdapter(context, mGlideRequestManager, DB.ItemListDTO_02, Width)

        val Font = Typeface.createFromAsset(context?.assets, "Montserrat-Regular.ttf")
        TextView_TotalCount.setTypeface(Font)


        RecyclerView_ItemList.layoutManager = LinearLayoutManager(context)
        RecyclerView_ItemList.adapter = ItemListAdapter
        RecyclerView_ItemList.isNestedScrollingEnabled = false



        // The popular grid gets an adapter only when every level of the popular response is
        // present; otherwise it has a layout manager but no rows.
        if(DB.getPopularItemListDTO != null){
            if(DB.getPopularItemListDTO.result != null) {
                if (DB.getPopularItemListDTO.result.resultData != null){
                    if(DB.getPopularItemListDTO.result.resultData.itemList != null){
                        var itemList = DB.getPopularItemListDTO.result.resultData.itemList
                        val Top100Adapter = Top100Adapter(context, itemList, mGlideRequestManager, Width)
                        RecyclerView_ItemList_Top100.adapter = Top100Adapter
                    }
                }
            }
        }
        RecyclerView_ItemList_Top100.layoutManager = GridLayoutManager(context, 2)
        RecyclerView_ItemList_Top100.isNestedScrollingEnabled = false

        // CalHeight is the largest scroll offset (content bottom minus viewport height); with 3000
        // px of content in a 1200 px viewport it is 1800, and the next page loads only when
        // scrollY equals exactly 1800. Short content (CalHeight ≤ 0) and the failure layout never
        // trigger paging.
        ScrollView_ItemList.setOnScrollChangeListener { v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            var CalHeight = ScrollView_ItemList.getChildAt(0).bottom - ScrollView_ItemList.height
            if(CalHeight > 0 ) {
                if (CalHeight == scrollY) {
                    if(Layout_Search_Sucess.visibility == View.VISIBLE) {
                        // Stops the remaining fling momentum, so the view rests at the bottom
                        // while the next page loads.
                        ScrollView_ItemList.fling(0)
                        var numberOfPages = DB.getItemListDTO.result.header.numberOfPages.toInt()
                        var pg = Var.ItemListParsingDTO_02.pg.toInt()

                        // pg is advanced before the request because getItemList sends whatever pg
                        // holds; with 5 pages and pg "3" it becomes "4", and at pg "5" nothing is
                        // requested.
                        if(numberOfPages > pg){
                            pg = pg + 1
                            Var.ItemListParsingDTO_02.pg = pg.toString()
                            getItemList()
                        }
                    }
                }
            }
        }

        // Opens the detail-search drawer of the Tab03Fragment instance only if it is not already
        // open.
        rootView.findViewById<LinearLayout>(R.id.Btn_DetailSearch).setOnClickListener {
            if(!Tab03Fragment.Tab03Fragment_2.Rightdrawer.isDrawerOpen(Gravity.RIGHT))
            Tab03Fragment.Tab03Fragment_2.Rightdrawer.openDrawer(Gravity.RIGHT)
        }
        rootView.findViewById<ImageView>(R.id.Btn_Top).setOnClickListener {
            // Posted to the view's queue so it runs after pending work; it restores the bottom
            // navigation, cancels any fling, then jumps to the top.
            ScrollView_ItemList.post {
                MainActivity.bottomNavigation.restoreBottomNavigation()
                ScrollView_ItemList.fling(0)
                ScrollView_ItemList.scrollTo(0,0)
            }

        }
        rootView.findViewById<ImageView>(R.id.Btn_Share).setOnClickListener{
            val shareDialog = ShareDialog(context, Var.ShareUrl)
            shareDialog.show()
            // After show(), the dialog window is stretched to the full screen width with
            // wrap-content height.
            shareDialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        //getCatNavigation() 실행
        getCatNavigation()

        return rootView
    }

    /**
     * Requires getCatNavigation.domeggook.categoryBelow to be non-null, since the !! throws
     * otherwise; the only caller here checks this first. Both lists are cleared first so a repeat
     * response does not duplicate entries, and any depth other than "1" or "2" is dropped.
     */
    fun CateListSort(){
        CateListSort_Group.clear()
        CateListSort_child.clear()

        //대상자를 분류한다. depth 가 1인거는 group으로 2인거는 child로
        for(i in getCatNavigation?.domeggook?.categoryBelow?.indices!!){
            var categoryBelow = getCatNavigation?.domeggook?.categoryBelow?.get(i)

            if(categoryBelow?.depth == "1") {
                CateListSort_Group.add(categoryBelow!!)
            } else if(categoryBelow?.depth == "2") {
                CateListSort_child.add(categoryBelow!!)
            }
        }
        // Emptying the drawer container first leaves exactly one drawer view built from the
        // freshly sorted lists.
        Tab03Fragment.Tab03Fragment_2.Layout_Drawer.removeAllViews()
        Tab03Fragment.Tab03Fragment_2.Layout_Drawer.addView(SearchItemListDrawer(context))
    }

    /**
     * Sends the category query built from Var.CateListParsingDTO, with three positions passed as
     * empty strings, through Retrofit's enqueue. A successful response with categories leads to
     * sorting and then the item request. One without categories leads to the failure layout. An
     * unsuccessful HTTP response falls through with no branch taken, so the overlay stays visible.
     */
    fun getCatNavigation(){
        apiInterface.getCatNavigation(Var.CateListParsingDTO.id, Var.CateListParsingDTO.ca, Var.CateListParsingDTO.sw, Var.CateListParsingDTO.sf, Var.CateListParsingDTO.swi, Var.CateListParsingDTO.swe, Var.CateListParsingDTO.mnp, Var.CateListParsingDTO.mxp, Var.CateListParsingDTO.mnq, Var.CateListParsingDTO.mxq, Var.CateListParsingDTO.sgd, Var.CateListParsingDTO.fdl, Var.CateListParsingDTO.who, Var.CateListParsingDTO.org, "", Var.CateListParsingDTO.dfos,"","").enqueue(object : Callback<getCatNavigation>{
            // Network-level failure: the error is logged and the overlay lowered, with no retry
            // offered.
            override fun onFailure(call: Call<getCatNavigation>, t: Throwable) {
                Log.d("error", t.toString())
                call.cancel()
                MainActivity.Layout_Loading.visibility = View.GONE
            }
            override fun onResponse(call: Call<getCatNavigation>, response: Response<getCatNavigation>?) {
                if(response != null && response.isSuccessful) {
                    getCatNavigation = response.body()

                    if (getCatNavigation?.domeggook?.categoryBelow != null) {
                        //카테고리 재분류를 한다.
                        CateListSort()
                        getItemList()
                    } else{
                        // No categories is treated like an empty search: the failure layout and
                        // popular grid are shown instead of the result list.
                        ScrollView_ItemList.visibility = View.VISIBLE
                        Layout_Search_Faile.visibility = View.VISIBLE
                        Layout_Search_Sucess.visibility = View.GONE
                        RecyclerView_ItemList.visibility = View.GONE
                        RecyclerView_ItemList_Top100.visibility = View.VISIBLE

                        // The keyword is shown wrapped in quotes, e.g. kw shoes gives 'shoes';
                        // without a keyword an analytics event is logged carrying the category
                        // query's sw value.
                        if (Var.ItemListParsingDTO_02 != null && Var.ItemListParsingDTO_02.kw != null) {
                            TextView_Search.setText("'" + Var.ItemListParsingDTO_02.kw + "'")
                        }else {
                            val bundle = Bundle()
                            bundle.putString("검색어", Var.CateListParsingDTO.sw)
                            firebaseAnalytics.logEvent("Error_getCatNavigation", bundle)
                        }
                        MainActivity.Layout_Loading.visibility = View.GONE
                    }
                }
            }
        })
    }
    /**
     * Closes the drawer and shows the overlay. A pg of "1" marks a fresh search, so the shared
     * list is emptied and the adapter notified before the request, removing old rows. Later pages
     * keep existing rows. Work runs on the io scheduler, with results delivered on the main thread
     * where the handlers change views.
     */
    fun getItemList(){
        Tab03Fragment.Tab03Fragment_2.Rightdrawer.closeDrawer(Gravity.RIGHT)
        MainActivity.Layout_Loading.visibility = View.VISIBLE

        if(Var.ItemListParsingDTO_02.pg == "1"){
            DB.ItemListDTO_02.clear()
            ItemListAdapter.notifyDataSetChanged()
        }


        val api = APIClient_K().LoadJSON()

        // Tracking the subscription lets onDestroyView drop a response that arrives after the view
        // is gone.
        disposables.add(api
            .getItemList(
                Var.ItemListParsingDTO_02.sz,
                Var.ItemListParsingDTO_02.pg,
                Var.ItemListParsingDTO_02.so,
                Var.ItemListParsingDTO_02.ev,
                Var.ItemListParsingDTO_02.ca,
                Var.ItemListParsingDTO_02.id,
                Var.ItemListParsingDTO_02.kw,
                Var.ItemListParsingDTO_02.parsingSwi,
                Var.ItemListParsingDTO_02.swe,
                Var.ItemListParsingDTO_02.mnp,
                Var.ItemListParsingDTO_02.mxp,
                Var.ItemListParsingDTO_02.mnq,
                Var.ItemListParsingDTO_02.mxq,
                Var.ItemListParsingDTO_02.who,
                Var.ItemListParsingDTO_02.org,
                Var.ItemListParsingDTO_02.sgd,
                Var.ItemListParsingDTO_02.fdl,
                Var.ItemListParsingDTO_02.shp,
                Var.ItemListParsingDTO_02.lwp,
                Var.ItemListParsingDTO_02.cnew,
                Var.ItemListParsingDTO_02.com,
                Var.ItemListParsingDTO_02.usePriceComparison,
                ""
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                ::handleResponse,
                ::handleError
            )
        )
    }
    /**
     * Stores the response globally and appends its items to the shared list. A zero item count
     * shows the failure layout. Otherwise the adapter is notified and the total shown. A missing
     * result or resultData level skips to getItemListFail.
     */
    private fun handleResponse(getItemListDTO: getItemList) {
        DB.getItemListDTO = getItemListDTO
        if(DB.getItemListDTO != null) {
            if (DB.getItemListDTO.result != null) {
                if(DB.getItemListDTO.result.resultData != null) {
                    DB.ItemListDTO_02.addAll(DB.getItemListDTO.result.resultData.itemList)
                    ScrollView_ItemList.visibility = View.VISIBLE


                    // numberOfItems arrives as a string, so the empty case is recognised by
                    // comparing with "0".
                    if(DB.getItemListDTO.result.header.numberOfItems == "0"){
                        // 검색결과가 없을때 상품검색 비율이랑 비슷하게 한줄의 상품을 출력하고 검색결과가 없음을 표시한다
                        Layout_Search_Sucess.visibility = View.GONE
                        Layout_Search_Faile.visibility = View.VISIBLE
                        RecyclerView_ItemList.visibility = View.GONE
                        RecyclerView_ItemList_Top100.visibility = View.VISIBLE
                        TextView_Search.setText("'"+ Var.ItemListParsingDTO_02.kw + "'")
                        // Width is read again from the activity's display for the popular grid, as
                        // in onCreateView.
                        var display = activity!!.windowManager.defaultDisplay
                        var Width = display.width


                        if(DB.getPopularItemListDTO != null){
                            if(DB.getPopularItemListDTO.result != null) {
                                if (DB.getPopularItemListDTO.result.resultData != null){
                                    if(DB.getPopularItemListDTO.result.resultData.itemList != null){
                                        var itemList = DB.getPopularItemListDTO.result.resultData.itemList
                                        val Top100Adapter = Top100Adapter(context, itemList, mGlideRequestManager, Width)
                                        RecyclerView_ItemList_Top100.adapter = Top100Adapter
                                    }
                                }
                            }
                        }


                        // This local shadows the property getter but resolves to the same view, so
                        // the grid setup matches onCreateView.
                        val RecyclerView_ItemList_Top100 = rootView.findViewById<RecyclerView>(R.id.RecyclerView_ItemList_Top100)
                        RecyclerView_ItemList_Top100.layoutManager = GridLayoutManager(context, 2)
                        RecyclerView_ItemList_Top100.isNestedScrollingEnabled = false

                    }else{
                        Layout_Search_Faile.visibility = View.GONE
                        Layout_Search_Sucess.visibility = View.VISIBLE
                        RecyclerView_ItemList.visibility = View.VISIBLE
                        RecyclerView_ItemList_Top100.visibility = View.GONE

                        // Page one gets a full refresh since the list was cleared; later pages
                        // announce only the rows added after PrevAdapterSize.
                        if(Var.ItemListParsingDTO_02.pg == "1"){
                            ItemListAdapter.notifyDataSetChanged()
                        } else {
                            ItemListAdapter.notifyItemRangeInserted(PrevAdapterSize, ItemListAdapter.itemCount - PrevAdapterSize)
                        }
                        var numberOfItems = DB.getItemListDTO.result.header.numberOfItems
                        // The header's item total is shown as received, without number formatting.
                        TextView_TotalCount.setText(numberOfItems)
                    }


                    // Recorded after every non-null response, so the next page's insert range
                    // starts at the current end of the list.
                    PrevAdapterSize = ItemListAdapter.itemCount

                    // The overlay is lowered 300 ms later through a Handler on the main thread
                    // that runs this callback.
                    Handler().postDelayed( {
                        MainActivity.Layout_Loading.visibility = View.GONE
                    }, 300)
                    return
                }
            }
        }
        getItemListFail()
    }
    private fun handleError(error: Throwable) {
        getItemListFail()
    }
    /**
     * Offers retry, which repeats getItemList with the same pg, opening the share URL in a
     * browser, or exiting the process. With no context attached the process exits at once.
     */
    fun getItemListFail(){
        if(context != null) {
            var alert_confirm = AlertDialog.Builder(context!!)
            alert_confirm.setCancelable(false)
                .setMessage("연결이 원활하지 않습니다.\n네트워크 연결 확인 후 다시 시도해주세요.")
                .setPositiveButton("새로고침", { dialog, which ->
                    getItemList()
                    dialog.dismiss()
                })
                .setNeutralButton("모바일웹 가기", { dialog, which ->
                    val failedPage = Integer.parseInt(Var.ItemListParsingDTO_02.pg)
                    // The scroll listener advanced pg before the failed request, so it is stepped
                    // back: a failed pg "4" becomes "3", and the next bottom scroll asks for page
                    // 4 again; pg "1" is left unchanged.
                    if (failedPage > 1) Var.ItemListParsingDTO_02.pg = (failedPage - 1).toString()
                    var intent = Intent(Intent.ACTION_VIEW, Uri.parse(Var.ShareUrl))
                    startActivity(intent)
                })
                .setNegativeButton("아니오", { dialog, which ->
                    System.exit(0)
                })
                .show()
        } else {
            System.exit(0)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }


    override fun onDetach() {
        super.onDetach()
    }

    override fun onDestroyView() {
        // Clearing disposes pending item subscriptions, so handleResponse cannot run against a
        // view that no longer exists.
        disposables.clear()
        super.onDestroyView()
    }


}
