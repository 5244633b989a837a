/*
 * Shows a paged list of dumping items, with a banner, two randomly picked featured items and a
 * category filter drawer. onCreateView seeds the list from the first page cached in DB and wires
 * the listeners. Reaching the bottom of the NestedScrollView raises the page field and calls
 * getItemList, which sends the current ItemListParsingDTO_02 query through Rx. handleResponse
 * appends the rows and notifies the adapter, and handleError offers retry, the mobile web page or
 * exit. The loading overlay in MainActivity is shown for each request and hidden 500 ms after it
 * ends, and it serves as the only guard against overlapping page requests.
 */
package com.belririx.MainTabFragment.Home.DumPing

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.support.v4.app.Fragment
import android.support.v4.widget.NestedScrollView
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.TypedValue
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
import com.belririx.DB.RetrofitDTO.APIClient_K
import com.belririx.DB.RetrofitDTO.APIClient
import com.belririx.DB.RetrofitDTO.APIInterface
import com.belririx.DB.RetrofitDTO.getCatNavigation.getCatNavigation
import com.belririx.DB.RetrofitDTO.getItemList.ItemListParsing
import com.belririx.DB.RetrofitDTO.getItemList.getDumpingItemList
import com.belririx.DB.RetrofitDTO.getItemList.getItemList_Item
import com.belririx.DB.Var
import com.belririx.ItemDetail.ItemDetailActivity
import com.belririx.MainActivity
import com.belririx.MainTabFragment.Home.MainFragment
import com.belririx.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

class DumPingFragment_K : Fragment() {
    lateinit var rootView: View

    lateinit var DumPingDrawer : DumPingDrawer

    /**
     * Resolved lazily on first use in onCreateView, so it needs an attached context; the same
     * manager feeds the banner, both featured thumbnails and the adapter.
     */
    val mGlideRequestManager: RequestManager by lazy { Glide.with(this.context) } //Glide


    /**
     * Each of these getters calls findViewById on every access, so they work only after
     * onCreateView has assigned rootView.
     */
    val ScrollView_ItemList         get() = rootView.findViewById<NestedScrollView>(R.id.ScrollView_ItemList)
    val RecyclerView_ItemList       get() = rootView.findViewById<RecyclerView>(R.id.RecyclerView_ItemList)
    val TextView_TotalCount         get() = rootView.findViewById<TextView>(R.id.TextView_TotalCount)
    /**
     * Read once from DB and kept for the life of this instance; it may be null, which is why every
     * use is null-safe.
     */
    val getCatNavigation            by lazy { DB.getDumpingCatNavigation }
    val TextView_itemListNot        get() = rootView.findViewById<LinearLayout>(R.id.TextView_itemListNot)


    lateinit var getItemListDTO: getDumpingItemList
    /**
     * The query sent by getItemList: the first two values are read back as sz and pg, and pg
     * starts at "1" and is the page counter that the scroll listener raises.
     */
    var ItemListParsingDTO_02: ItemListParsing    = ItemListParsing("30", "1", "rd", "31", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "")
    /**
     * Rows handed to DumPingAdapter; handleResponse appends to it and then notifies the adapter,
     * and getItemList clears it when pg is "1".
     */
    var ItemListDTO_02 = ArrayList<getItemList_Item.item>()
    /**
     * Row count before the latest append, used as the start position for notifyItemRangeInserted.
     */
    internal var PrevAdapterSize : Int = 30
    lateinit var ItemListAdapter : DumPingAdapter

    companion object{

        @JvmField
        var CateListSort_Group = ArrayList<getCatNavigation.CategoryBelow>()
        @JvmField
        var CateListSort_child = ArrayList<getCatNavigation.CategoryBelow>()
        @JvmField
        var DumPingFragment_K_2 : DumPingFragment_K = DumPingFragment_K()

        @JvmStatic
        fun newInstance(): DumPingFragment_K {
            val args = Bundle()
            val fragment = DumPingFragment_K()
            fragment.arguments = args
            return fragment
        }


    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment

        rootView = inflater.inflate(R.layout.fragment_dum_ping_fragment__k, container, false)
        DumPingFragment_K_2 = this

        // Seeds the header so the scroll listener can compare numberOfPages against pg before any
        // request of its own.
        getItemListDTO = DB.getItemListDTO_DumPing
        // Paging and filters restart together with the cached first page.
        ItemListParsingDTO_02 = ItemListParsing("30", "1", "rd", "31", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "")
        ItemListDTO_02.clear()




        //Dumping Category BottomNavigation
        if(getCatNavigation?.domeggook?.categoryBelow != null) {
            // Runs after ItemListParsingDTO_02 is reassigned above, so the drawer receives the
            // same query object that getItemList sends.
            CateListSort()

            //우측정렬 LayoutDrawer
            val btnDetailSearch : LinearLayout = rootView.findViewById(R.id.Btn_DetailSearch)
            btnDetailSearch.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // Opens the drawer through MainFragment only when DrawerCheck(5) returns
                    // false.
                    if(!MainFragment.MainFragment_2.DrawerCheck(5)){
                        MainFragment.MainFragment_2.LayoutDrawerCler(DumPingDrawer as LinearLayout)
                    }


                }

            })




        }








        val ImageView_ToDayDumPing : ImageView = rootView.findViewById(R.id.ImageView_ToDayDumPing)
        if(DB.getDumpingBnr_kDTO?.dumpingBanner?.data != null){
            var mbDumpingTop : String? = DB.getDumpingBnr_kDTO?.dumpingBanner?.data?.mbDumpingTop

            mGlideRequestManager.load(mbDumpingTop).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ImageView_ToDayDumPing)
            ImageView_ToDayDumPing.visibility = View.VISIBLE

            ImageView_ToDayDumPing.setOnClickListener(object : View.OnClickListener{
                override fun onClick(p0: View?) {
                    // 상세페이지 이동
                    // 중복 클릭 방지
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return
                    }
                    mLastClickTime = SystemClock.elapsedRealtime()

                    val intent = Intent(context, ItemDetailActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    var itemNo : String? = DB.getDumpingBnr_kDTO?.dumpingBanner?.data?.itemNo
                    intent.putExtra("no", itemNo)

                    this@DumPingFragment_K.context?.startActivity(intent)


                }

            })
        }



        // Needs an attached context, because getContext()!! throws while the fragment is detached.
        val typeface = Typeface.createFromAsset(getContext()!!.assets, "Montserrat-Regular.ttf")
        TextView_TotalCount.setTypeface(typeface)

        // 리스트
        RecyclerView_ItemList.layoutManager = LinearLayoutManager(context)
        // With its own nested scrolling off, the outer NestedScrollView does all the scrolling, so
        // its listener sees the bottom of the list.
        RecyclerView_ItemList.isNestedScrollingEnabled =false

        //리스트뷰 스크롤 이벤트
        ScrollView_ItemList.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(p0: NestedScrollView?, scrollX: Int, scrollY: Int, oldscrollX: Int, oldscrollY: Int) {

                val view = ScrollView_ItemList.getChildAt(0)
                // Bottom is reached when scrollY equals this value: for example, a child bottom of
                // 3000 px in a 1000 px view gives 2000, and paging fires at scrollY 2000.
                var diff = view.bottom - (ScrollView_ItemList.height)

                //MainFragment로부터 넘어오는 리스너 처리 권한 확인
                if(MainFragment.FragmentCehck ==6){
                    MainFragment.CurrentScrollView = ScrollView_ItemList
                }


                if (diff > 0 && diff == scrollY) {

                    //스크롤이 최하단 이동시 멈추기
                    ScrollView_ItemList.fling(0)

                    // Returns without paging when the header or page count is missing.
                    var TotalCount = (getItemListDTO.result?.header?.numberOfPages ?: return).toInt()
                    var ParsingPageCheck = ItemListParsingDTO_02.pg.toInt()
                    if(TotalCount > ParsingPageCheck){

                        // A visible overlay means a request is in flight or less than 500 ms has
                        // passed since it ended, so no second page is requested.
                        if(MainActivity.Layout_Loading.visibility ==View.GONE){


                            ItemListParsingDTO_02.pg = (++ParsingPageCheck).toString()
                            getItemList()
                        }

                    }

                }
            }

        })

        //#### 상단 제목 01~02
        val TextView_Dumping_Title01        : ImageView  = rootView.findViewById(R.id.ImageView_Dumping_Title01)
        val TextView_Dumping_Name01         : TextView   = rootView.findViewById(R.id.TextView_Dumping_Title01)
        val TextView_Dumping_Price01        : TextView   = rootView.findViewById(R.id.ImageView_Dumping_Price01)

        val TextView_Dumping_Title02        : ImageView  = rootView.findViewById(R.id.ImageView_Dumping_Title02)
        val TextView_Dumping_Name02         : TextView   = rootView.findViewById(R.id.TextView_Dumping_Title02)
        val TextView_Dumping_Price02        : TextView   = rootView.findViewById(R.id.ImageView_Dumping_Price02)

        //클릭이벤트
        val LinearLayout_Dumping_Title01  : LinearLayout = rootView.findViewById(R.id.Layout_Dumping_Titl01)
        val LinearLayout_Dumping_Title02  : LinearLayout = rootView.findViewById(R.id.Layout_Dumping_Titl02)





        // The featured items and total count are filled only when the cached first page has at
        // least one item; otherwise both top slots keep their layout defaults and get no click
        // listeners.
        if(DB.getItemListDTO_DumPing != null &&  DB.getItemListDTO_DumPing?.result != null && DB.getItemListDTO_DumPing?.result?.resultData != null &&  DB.getItemListDTO_DumPing?.result?.resultData?.itemList != null && DB.getItemListDTO_DumPing?.result?.resultData?.itemList?.isNotEmpty() == true){


            ItemListDTO_02.addAll(DB.getItemListDTO_DumPing.result.resultData.itemList)
            TextView_TotalCount.setText( DB.getItemListDTO_DumPing?.result?.header?.numberOfItems)
            var Rndom01 : Int=0
            var Rndom02 : Int=0

            //랜덤으로 아이템가져오기
            Rndom01  =  ((Math.random())*ItemListDTO_02.size).toInt()
            Rndom02  =  ((Math.random())*ItemListDTO_02.size).toInt()


            //상단 썸네일 01
            val GuttersizeThumb01 = 24
            // Width is half the display minus a 24 dp gutter: on a 1080 px screen at density 3
            // this is 540 − 72 = 468 px.
            val widthParam =
                Var.DisplayWidth/2 - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, GuttersizeThumb01.toFloat(), resources.displayMetrics).toInt() // 합계 스페이스 + padding 크기를 뺀 값

            var params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT )

            // 이미지 사각형 -> 가로 길이에 비례해서 높이도 변하게 작업
            params.height = widthParam
            // Setting height to the computed width keeps the thumbnail square, and the 8 dp bottom
            // margin leaves room for the border.
            params.setMargins(0, 0, 0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics).toInt())//테두리 부분만큼 마진
            TextView_Dumping_Title01.setLayoutParams(params)
            mGlideRequestManager.load(ItemListDTO_02.get(Rndom01).thumb).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(TextView_Dumping_Title01)
            TextView_Dumping_Name01.setText(ItemListDTO_02.get(Rndom01).title)
            TextView_Dumping_Price01.setText(MainActivity.getCommaNumeric(ItemListDTO_02.get(Rndom01).price))



            //상단 썸네일 02
            val GuttersizeThumb02 = 24
            val widthParam02 =
                Var.DisplayWidth/2 - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, GuttersizeThumb02.toFloat(), resources.displayMetrics).toInt() // 합계 스페이스 + padding 크기를 뺀 값

            var params02 = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT )

            // 이미지 사각형 -> 가로 길이에 비례해서 높이도 변하게 작업
            params02.height = widthParam02
            params02.setMargins(0, 0, 0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics).toInt())//테두리 부분만큼 마진
            TextView_Dumping_Title02.setLayoutParams(params02)

            mGlideRequestManager.load(ItemListDTO_02.get(Rndom02).thumb).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(TextView_Dumping_Title02)
            TextView_Dumping_Name02.setText(ItemListDTO_02.get(Rndom02).title)
            TextView_Dumping_Price02.setText(MainActivity.getCommaNumeric(ItemListDTO_02.get(Rndom02).price))


            //==========클릭이벤트 상단 이미지=======================
            LinearLayout_Dumping_Title01.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // 중복 클릭 방지
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return
                    }
                    mLastClickTime = SystemClock.elapsedRealtime()


                    val intent = Intent(context, ItemDetailActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // Reads the list at click time, so after a reload the stored index refers to
                    // whatever row is then at that position.
                    intent.putExtra("no", ItemListDTO_02.get(Rndom01).no)
                    activity!!.startActivity(intent)
                }

            })

            LinearLayout_Dumping_Title02.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // 중복 클릭 방지
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return
                    }
                    mLastClickTime = SystemClock.elapsedRealtime()


                    val intent = Intent(context, ItemDetailActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("no", ItemListDTO_02.get(Rndom02).no)
                    activity!!.startActivity(intent)
                }

            })



        }



        //DumPing 아이템 Adapter
        ItemListAdapter = DumPingAdapter(context, mGlideRequestManager, ItemListDTO_02, Var.DisplayWidth)
        RecyclerView_ItemList!!.adapter = ItemListAdapter





        return rootView
    }

//============================== 대 카테고리 그룹 나누기 필터 + 카테고리 등록
    fun CateListSort()
    {
        //대카테고리 그룹 depth = 1  ,  Depth =2 , 소 카테고리 그룹


            CateListSort_Group.clear()
            CateListSort_child.clear()
           // Depth "1" entries go to the group list and depth "2" entries to the child list; any
           // other depth is left out of both.
           val range = getCatNavigation?.domeggook?.categoryBelow?.indices
           range!!.forEach {
                //Depth = 1, 대카테고리 그룹
                if(getCatNavigation?.domeggook?.categoryBelow?.get(it)?.depth=="1" ) { CateListSort_Group.add(getCatNavigation?.domeggook?.categoryBelow?.get(it)!!)  }
                else if(getCatNavigation?.domeggook?.categoryBelow?.get(it)?.depth=="2" ) { CateListSort_child.add(getCatNavigation?.domeggook?.categoryBelow?.get(it)!!)  }
           }


            // Rebuilt on every call, so each view creation gets a drawer holding the current query
            // object.
            this.DumPingDrawer = DumPingDrawer(context,CateListSort_Group,CateListSort_child,ItemListParsingDTO_02)


    }


    /**
     * Callers set pg first: pg "1" starts a fresh query, and any higher value appends that page.
     */
    fun getItemList(){
        //Drawer 닫기
        MainFragment.MainFragment_2.DrawerClose()


        //로딩
        MainActivity.Layout_Loading.visibility = View.VISIBLE

        //pagenation Check
        if(ItemListParsingDTO_02.pg == "1"){ ItemListDTO_02.clear(); ItemListAdapter.notifyDataSetChanged() }


        // Runs the request on the IO scheduler and delivers the result on the main thread; the
        // disposable is kept so onDestroyView can cancel a request still in flight.
        disposables.add(
            APIClient_K().LoadJSON().getDumpingItemList(
                ItemListParsingDTO_02.sz  ,ItemListParsingDTO_02.pg , ItemListParsingDTO_02.so ,ItemListParsingDTO_02.ev   ,ItemListParsingDTO_02.ca   ,ItemListParsingDTO_02.id   ,  ItemListParsingDTO_02.kw    , ItemListParsingDTO_02.parsingSwi , ItemListParsingDTO_02.swe , ItemListParsingDTO_02.mnp ,ItemListParsingDTO_02.mxp  ,  ItemListParsingDTO_02.mnq ,ItemListParsingDTO_02.mxq  ,   ItemListParsingDTO_02.who   , ItemListParsingDTO_02.org   ,  ItemListParsingDTO_02.sgd  ,  ItemListParsingDTO_02.fdl  ,   ItemListParsingDTO_02.shp  ,  ItemListParsingDTO_02.lwp ,  ItemListParsingDTO_02.cnew ,   ItemListParsingDTO_02.com   ,ItemListParsingDTO_02.usePriceComparison ,"")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError)
        )

    }


    private fun handleResponse(getItemListDTO : getDumpingItemList) {
        // Stored so the next bottom-of-scroll check uses this response's page count.
        this.getItemListDTO = getItemListDTO


        var resultData  = this.getItemListDTO.result?.resultData
        // When resultData is null, the rows stay as they were and only the overlay is hidden
        // below.
        if(resultData != null){
            PrevAdapterSize = ItemListDTO_02.size
            ItemListDTO_02.addAll(this.getItemListDTO.result?.resultData!!.itemList)
            // A fresh query redraws everything; a later page is inserted after the previous rows,
            // e.g. 30 rows plus a 30-row page gives 60 rows, 30 inserted from position 30.
            if(ItemListParsingDTO_02.pg == "1")   ItemListAdapter!!.notifyDataSetChanged()
            else ItemListAdapter!!.notifyItemRangeInserted(PrevAdapterSize, ItemListAdapter!!.itemCount - PrevAdapterSize)

            TextView_TotalCount.setText( this.getItemListDTO.result?.header?.numberOfItems)

            // Kept equal to the adapter count so the next page inserts from the right position.
            PrevAdapterSize = ItemListAdapter!!.itemCount

            //리스트 없을 경우
            if(this.getItemListDTO.result?.header?.numberOfItems == "0"){ this.TextView_itemListNot.visibility = View.VISIBLE }
            else{ this.TextView_itemListNot.visibility = View.GONE }
        }


        val handler = Handler()
        // The overlay stays up for half a second after the response, which also holds off the next
        // page request.
        handler.postDelayed(Runnable { //0.5초 후 실행
            //로딩
            MainActivity.Layout_Loading.visibility = View.GONE
        }, 500);
    }

    private fun handleError(error: Throwable) {

        // The dialog cannot be dismissed without a choice; "새로고침" resends the unchanged query, and
        // "아니오" ends the process.
        AlertDialog.Builder(this.context!!).setCancelable(false)
                .setMessage("연결이 원활하지 않습니다.\n네트워크 연결 확인 후 다시 시도해주세요.")
                .setPositiveButton(
                        "새로고침", DialogInterface.OnClickListener { di, which ->
                    getItemList()
                    di.dismiss()
                })
                .setNeutralButton("모바일웹 가기", DialogInterface.OnClickListener { di, which ->
                    val failedPage = Integer.parseInt(ItemListParsingDTO_02.pg)
                    // Steps pg back one page, for example from 3 to 2, so the next scroll to the
                    // bottom asks again for the page that failed.
                    if (failedPage > 1) ItemListParsingDTO_02.pg = (failedPage - 1).toString()
                    val intent2 = Intent(Intent.ACTION_VIEW, Uri.parse(Var.ShareUrl))
                    startActivity(intent2)
                })
                .setNegativeButton("아니오", DialogInterface.OnClickListener { dialog, which -> System.exit(0) }).show()



        // The overlay is hidden whichever button is chosen, which lets scrolling request pages
        // again.
        val handler = Handler()
        handler.postDelayed(Runnable { //0.5초 후 실행
            //로딩
            MainActivity.Layout_Loading.visibility = View.GONE
        }, 500)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context!!)


    }

    override fun onDetach() {
        // The reset happens only if the static field still points here, so a newer instance that
        // registered itself is left in place.
        if (DumPingFragment_K_2 === this) DumPingFragment_K_2 = DumPingFragment_K()
        super.onDetach()
    }

    override fun onDestroyView() {
        // clear() cancels pending requests so no callback touches the destroyed views, and it
        // leaves the composite usable when the view is created again.
        disposables.clear()
        super.onDestroyView()
    }


    /**
     * Elapsed-realtime time of the last accepted tap, shared by all three click guards.
     */
    var mLastClickTime: Long = 0
    val disposables: CompositeDisposable by lazy { CompositeDisposable() } //RxJAVA 변수
    val apiInterface by lazy { APIClient.getClient().create(APIInterface::class.java) }

}
