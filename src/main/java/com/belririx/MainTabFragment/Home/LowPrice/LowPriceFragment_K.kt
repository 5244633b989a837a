/*
 * Shows a paged list of low-price items and two featured items picked at random. onCreateView
 * fills the list and the featured cards from the cached response in DB, and builds the category
 * drawer when cached category navigation exists. Scrolling to the bottom advances the page number
 * in ItemListParsingDTO_02 and calls getItemList, which requests on an io thread and hands the
 * result to handleResponse on the main thread. ItemListDTO_02 is the same list the adapter shows,
 * so every append is followed by an adapter notification, and PrevAdapterSize marks where the next
 * page starts. onDestroyView drops pending requests.
 */
package com.belririx.MainTabFragment.Home.LowPrice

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
import com.belririx.DB.RetrofitDTO.getCatNavigation.getCatNavigation.CategoryBelow
import com.belririx.DB.RetrofitDTO.getItemList.ItemListParsing
import com.belririx.DB.RetrofitDTO.getItemList.getItemList_Item.item
import com.belririx.DB.RetrofitDTO.getItemList.getLowItemList
import com.belririx.DB.Var
import com.belririx.ItemDetail.ItemDetailActivity
import com.belririx.MainActivity
import com.belririx.MainTabFragment.Home.MainFragment
import com.belririx.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

class LowPriceFragment_K : Fragment() {
    lateinit var rootView : View

    /**
     * Created on first use from the fragment's context, which happens in onCreateView, so the
     * first access must come while the fragment is attached.
     */
    val mGlideRequestManager: RequestManager by lazy {
        Glide.with(context)
    }

    val apiInterface: APIInterface by lazy {
        APIClient.getClient().create(APIInterface::class.java)
    }

    /**
     * These getters call findViewById on every access, so they can only be used after onCreateView
     * has assigned rootView.
     */
    val ScrollView_ItemList:         NestedScrollView get() = rootView.findViewById(R.id.ScrollView_ItemList)       as NestedScrollView
    val RecyclerView_ItemList: RecyclerView      get() = rootView.findViewById(R.id.RecyclerView_ItemList)      as RecyclerView
    val TextView_TotalCount:   TextView          get() = rootView.findViewById(R.id.TextView_TotalCount)        as TextView
    /**
     * Read from DB once per instance on first access; later changes in DB are not seen by this
     * fragment.
     */
    val getCatNavigation:getCatNavigation? by lazy { DB.getLowPriceCatNavigation }
    val TextView_itemListNot :LinearLayout get() = rootView.findViewById(R.id.TextView_itemListNot) as LinearLayout
    lateinit var LowPriceDrawer : LowPriceDrawer
    lateinit var getItemListDTO                  : getLowItemList
    lateinit var ItemListAdapter    : LowPriceAdapter
    /**
     * Holds the request parameters. getItemList sends its fields, the scroll listener advances pg,
     * and the same object is given to LowPriceDrawer, so changes made there shape the next
     * request.
     */
    var      ItemListParsingDTO_02 : ItemListParsing    = ItemListParsing("30","1","rd","","","","","","","","","","","","","","","","true","","","true")
    /**
     * Shared with LowPriceAdapter as its backing list; appending here without notifying the
     * adapter leaves the list view stale.
     */
    var      ItemListDTO_02        : ArrayList<item>    = ArrayList<item>()
    /**
     * Adapter position where the next page's items begin. Example: after a first page of 30 items,
     * a second page of 30 is announced as an insert at 30 of 30 items, and this becomes 60.
     */
    internal var PrevAdapterSize  = 30

    val disposables: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * Time of the last accepted tap, shared by both featured cards so a tap on one also blocks the
     * other for a second.
     */
    var mLastClickTime:Long  = 0

    companion object {
        /**
         * Points at the fragment whose view was last created; onCreateView sets it and onDetach
         * replaces it.
         */
        @JvmField var LowPriceFragment_K_2 = LowPriceFragment_K()
        /**
         * Depth "1" categories, rebuilt by CateListSort and passed to LowPriceDrawer.
         */
        @JvmField var CateListSort_Group :ArrayList<CategoryBelow> = ArrayList<CategoryBelow>()
        /**
         * Depth "2" categories, rebuilt alongside the groups.
         */
        @JvmField var CateListSort_child :ArrayList<CategoryBelow> = ArrayList<CategoryBelow>()
        @JvmStatic
        fun newInstance() : LowPriceFragment_K {
            LowPriceFragment_K()
            Bundle()
            // The returned fragment carries an empty arguments bundle.
            val args = Bundle()
            val fragment = LowPriceFragment_K()
                fragment.arguments = args
            return fragment
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Must run first, since every view getter below reads rootView.
        rootView = inflater.inflate(R.layout.fragment_low_price_fragment__k, container, false)
        LowPriceFragment_K_2 = this

        // Starts from the cached response so the scroll listener can read the page count before
        // any request is made.
        getItemListDTO  = DB.getItemListDTO_LowPrice
        // The list field outlives the view, so without clearing, a recreated view would append the
        // cached items a second time.
        ItemListDTO_02.clear()

        println("DB.getLowPriceCatNavigation - ${DB.getLowPriceCatNavigation.domeggook?.categoryBelow?.size}")
        println("DB.getLowPriceCatNavigation - ${DB.getLowPriceCatNavigation.domeggook?.categoryBelow?.size}")
        // Without category data the drawer is never built and the search button gets no listener.
        if (getCatNavigation != null && getCatNavigation!!.domeggook != null && getCatNavigation!!.domeggook!!.categoryBelow != null)
        {
            CateListSort()

            (rootView.findViewById(R.id.Btn_DetailSearch) as LinearLayout).apply { setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // Opens the drawer only when DrawerCheck(5) returns false.
                    if (!MainFragment.MainFragment_2.DrawerCheck(5)) MainFragment.MainFragment_2.LayoutDrawerCler(LowPriceDrawer)
                }
            })
            }
        }
        TextView_TotalCount.setTypeface(Typeface.createFromAsset(context!!.assets,"Montserrat-Regular.ttf"))
        RecyclerView_ItemList.layoutManager = LinearLayoutManager(context)
        // With nested scrolling off, the outer NestedScrollView does all scrolling, so its
        // listener below sees when the end is reached.
        RecyclerView_ItemList.setNestedScrollingEnabled(false)

        ScrollView_ItemList.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener{
            override fun onScrollChange(view: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                val child = ScrollView_ItemList.getChildAt(0)
                // diff is how far the content reaches past the visible area. Example: child bottom
                // 2400 and height 1600 give 800, so the next page loads when scrollY is exactly
                // 800.
                val diff = (child.bottom-(ScrollView_ItemList.height))

                // This scroll view is registered as current only when FragmentCehck is 4.
                if(MainFragment.FragmentCehck == 4)
                {
                    MainFragment.CurrentScrollView = ScrollView_ItemList
                }
                if (diff > 0 && (diff == scrollY)) {
                    // Stops the remaining momentum at the bottom.
                    ScrollView_ItemList.fling(0)
                    var nowPageCnt  = (getItemListDTO                     .getResult()?.getHeader()?.getNumberOfPages())
                    var currentPage = (Integer.parseInt(ItemListParsingDTO_02      .pg))
                    // Loads only while pages remain. Example: 3 pages with pg "2" sets pg to "3";
                    // with pg "3" nothing happens.
                    if(nowPageCnt != null && Integer.parseInt(nowPageCnt) > currentPage) {
                        // The visible loading overlay serves as an in-flight guard, so repeated
                        // bottom events cannot request the same page twice.
                        if (MainActivity.Layout_Loading.visibility == View.GONE)
                        {
                            ItemListParsingDTO_02   .setPg(Integer.toString(++currentPage))
                            getItemList()
                        }
                    }
                }
            }
        })

        var ImageView_Low_Title01    :ImageView = rootView.findViewById(R.id.ImageView_Low_Title01)
        var TextView_Low_Title01     :TextView  = rootView.findViewById(R.id.TextView_Low_Title01)
        var ImageView_Low_Price01    :TextView  = rootView.findViewById(R.id.ImageView_Low_Price01)
        var TextView_Low_Option01_Off_Price01:TextView  = rootView.findViewById(R.id.TextView_Low_Option01_Off_Price01)
        var TextView_Low_Option01_Off_Price02:TextView  = rootView.findViewById(R.id.TextView_Low_Option01_Off_Price02)
        var TextView_Low_Option01_On :TextView  = rootView.findViewById(R.id.TextView_Low_Option01_On )
        var TextView_Low_Option01_Off:LinearLayout  = rootView.findViewById(R.id.TextView_Low_Option01_Off)
        var Layout_Low_Titl01        :LinearLayout  = rootView.findViewById(R.id.Layout_Low_Titl01)

        var ImageView_Low_Title02    :ImageView = rootView.findViewById(R.id.ImageView_Low_Title02)
        var TextView_Low_Title02     :TextView  = rootView.findViewById(R.id.TextView_Low_Title02)
        var ImageView_Low_Price02    :TextView  = rootView.findViewById(R.id.ImageView_Low_Price02)
        var TextView_Low_Option02_Off_Price01:TextView  = rootView.findViewById(R.id.TextView_Low_Option02_Off_Price01)
        var TextView_Low_Option02_Off_Price02:TextView  = rootView.findViewById(R.id.TextView_Low_Option02_Off_Price02)
        var TextView_Low_Option02_On :TextView  = rootView.findViewById(R.id.TextView_Low_Option02_On )
        var TextView_Low_Option02_Off:LinearLayout  = rootView.findViewById(R.id.TextView_Low_Option02_Off)
        var Layout_Low_Titl02        :LinearLayout  = rootView.findViewById(R.id.Layout_Low_Titl02)

        // The top area and the initial list are filled only when the cached response carries a
        // non-empty item list. Otherwise the list starts empty.
        if(DB.getItemListDTO_LowPrice != null &&  DB.getItemListDTO_LowPrice?.result          != null && DB.getItemListDTO_LowPrice?.result?.resultData != null && DB.getItemListDTO_LowPrice?.result?.resultData?.itemList != null && DB.getItemListDTO_LowPrice?.result?.resultData?.itemList!!.isNotEmpty())
        {
            //region - Set Data to TopArea
            ItemListDTO_02   .addAll(DB.getItemListDTO_LowPrice?.result?.resultData?.itemList!!)
            // The count comes from the response header, not from the size of the loaded list.
            TextView_TotalCount.text = (DB.getItemListDTO_LowPrice?.result?.header?.numberOfItems)

            // Example: with 30 items and Math.random() = 0.5, 30*0.5 = 15, truncated to index 15.
            var SelectNo01 = ( (Math.random() * ItemListDTO_02.size).toInt())
            TextView_Low_Title01.setText(ItemListDTO_02[SelectNo01].title)
            ImageView_Low_Price01.setText(MainActivity.getCommaNumeric(ItemListDTO_02[SelectNo01].price))
            mGlideRequestManager.load(ItemListDTO_02[SelectNo01].thumb).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ImageView_Low_Title01)
            // A "lowest" comparison shows the min–max price range; any other type shows the other
            // label instead.
            if(ItemListDTO_02[SelectNo01].priceComparison.type == "lowest")
            {
                TextView_Low_Option01_Off.visibility = View.VISIBLE

                TextView_Low_Option01_Off_Price01.text = MainActivity.getCommaNumeric(ItemListDTO_02[SelectNo01].priceComparison.min)
                TextView_Low_Option01_Off_Price02.text = MainActivity.getCommaNumeric(ItemListDTO_02[SelectNo01].priceComparison.max)
            }
            else
            {
                TextView_Low_Option01_On .visibility  = View.VISIBLE
            }
            Layout_Low_Titl01.setOnClickListener(View.OnClickListener {
                // Taps within 1000 ms of the previous accepted tap are ignored.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) { return@OnClickListener }
                mLastClickTime = SystemClock.elapsedRealtime()

                val intent = Intent(context, ItemDetailActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // The index is captured, so the item is read from ItemListDTO_02 at tap time.
                intent.putExtra("no", ItemListDTO_02[SelectNo01].no)
                activity!!.startActivity(intent)
            })

            // Picked independently of SelectNo01, so both cards can show the same item.
            var SelectNo02 = ( (Math.random() * ItemListDTO_02.size).toInt())
            TextView_Low_Title02.setText(ItemListDTO_02[SelectNo02].title)
            ImageView_Low_Price02.setText(MainActivity.getCommaNumeric(ItemListDTO_02[SelectNo02].price))
            mGlideRequestManager.load(ItemListDTO_02[SelectNo02].thumb).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ImageView_Low_Title02)
            if(ItemListDTO_02[SelectNo02].priceComparison.type == "lowest")
            {
                TextView_Low_Option02_Off.visibility = View.VISIBLE
                TextView_Low_Option02_Off_Price01.text = MainActivity.getCommaNumeric(ItemListDTO_02[SelectNo02].priceComparison.min)
                TextView_Low_Option02_Off_Price02.text = MainActivity.getCommaNumeric(ItemListDTO_02[SelectNo02].priceComparison.max)
            }
            else
            {
                TextView_Low_Option02_On .visibility  = View.VISIBLE
            }
            Layout_Low_Titl02.setOnClickListener(View.OnClickListener {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) { return@OnClickListener }
                mLastClickTime = SystemClock.elapsedRealtime()

                val intent = Intent(context, ItemDetailActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("no", ItemListDTO_02[SelectNo02].no)
                activity!!.startActivity(intent)
            })
            //endregion
        }

        //region -- Set Adapter with ItemListDTO
        ItemListAdapter   = LowPriceAdapter(context, mGlideRequestManager,ItemListDTO_02, Var.DisplayWidth)
        RecyclerView_ItemList.setAdapter(ItemListAdapter)
        //endregion
        return rootView
    }

    /**
     * Puts depth "1" entries into the group list and depth "2" entries into the child list, skips
     * other depths, then builds LowPriceDrawer from both lists and the request parameters. The
     * static lists are cleared first so repeated calls do not duplicate entries. The caller checks
     * categoryBelow for null, and an empty list gives the range 0..-1, so the loop does not run.
     */
    fun CateListSort() {
        CateListSort_Group.clear()
        CateListSort_child.clear()
        //<editor-fold desc="Description Drawer : CategoryLists Sort">
        for(n in 0..(getCatNavigation?.domeggook?.categoryBelow?.indices!!.last))
        {
            if (getCatNavigation?.domeggook?.categoryBelow?.get(n)?.depth == "1")
            {
                CateListSort_Group.add(getCatNavigation?.domeggook?.categoryBelow?.get(n)!!)
            }
            else if (getCatNavigation?.domeggook?.categoryBelow?.get(n)?.depth == "2")
            {
                CateListSort_child.add(getCatNavigation?.domeggook?.categoryBelow?.get(n)!!)
            }
        }
        //</editor-fold>

        //region -- Drawer Adapter
        LowPriceDrawer  = LowPriceDrawer(context,
            CateListSort_Group,
            CateListSort_child,
            ItemListParsingDTO_02)
        //endregion
    }
    /**
     * Closes the drawer, shows the loading overlay and requests the page described by
     * ItemListParsingDTO_02, plus a final empty argument. The call runs on an io thread and
     * delivers to the main thread: success goes to handleResponse and failure to handleError. The
     * subscription joins disposables so onDestroyView can cancel it.
     */
    fun getItemList() {

        MainFragment.MainFragment_2.DrawerClose()
        MainActivity.Layout_Loading.visibility      = View.VISIBLE
        // Page 1 starts a fresh result set; handleResponse then calls notifyDataSetChanged rather
        // than a range insert.
        if(ItemListParsingDTO_02.pg == "1") ItemListDTO_02.clear()

        disposables.add(

            APIClient_K().LoadJSON().getLowItemList(
                ItemListParsingDTO_02.sz,
                ItemListParsingDTO_02.pg,
                ItemListParsingDTO_02.so,
                ItemListParsingDTO_02.ev,
                ItemListParsingDTO_02.ca,
                ItemListParsingDTO_02.id,
                ItemListParsingDTO_02.kw,
                ItemListParsingDTO_02.parsingSwi,
                ItemListParsingDTO_02.swe,
                ItemListParsingDTO_02.mnp,
                ItemListParsingDTO_02.mxp,
                ItemListParsingDTO_02.mnq,
                ItemListParsingDTO_02.mxq,
                ItemListParsingDTO_02.who,
                ItemListParsingDTO_02.org,
                ItemListParsingDTO_02.sgd,
                ItemListParsingDTO_02.fdl,
                ItemListParsingDTO_02.shp,
                ItemListParsingDTO_02.lwp,
                ItemListParsingDTO_02.cnew,
                ItemListParsingDTO_02.com,
                ItemListParsingDTO_02.usePriceComparison,
                ""
            )


                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(

                    { getItemListDTO ->
                        handleResponse(getItemListDTO!!)
                    },{error ->
                        handleError(error)
                    }
                )


        )

    }
    /**
     * Stores the new response so the scroll listener uses its page count, appends its items and
     * updates the total and the empty-state view. When result or resultData is missing, only the
     * overlay is hidden.
     */
    private fun handleResponse(getItemListDTO: getLowItemList) {
        this.getItemListDTO = getItemListDTO

        if(getItemListDTO != null && getItemListDTO.result != null && getItemListDTO.result!!.resultData != null)
        {
            //region -- Set Data to ItemListDTO
            ItemListDTO_02.addAll(this.getItemListDTO.result!!.resultData!!.itemList!!)
            // Page 1 reloads everything; later pages announce only the appended range, from
            // PrevAdapterSize to the new item count.
            if(ItemListParsingDTO_02.pg == "1") ItemListAdapter.notifyDataSetChanged()
            else ItemListAdapter.notifyItemRangeInserted(PrevAdapterSize, ItemListAdapter.itemCount - PrevAdapterSize)

            TextView_TotalCount.text = (this.getItemListDTO.result!!.header!!.numberOfItems)
            // Recorded after the notification so the next page's insert starts at the current end.
            PrevAdapterSize = ItemListAdapter.itemCount
            // The empty-state view depends only on the header count being the string "0".
            if((this.getItemListDTO.result!!.header!!.numberOfItems)         == "0") TextView_itemListNot.visibility = View.VISIBLE
            else                                                                      TextView_itemListNot.visibility = View.GONE
            //endregion
        }
        // Hidden after 500 ms even when the response had no data, and only then can the scroll
        // listener request another page.
        Handler().postDelayed({MainActivity.Layout_Loading.visibility = View.GONE}, 500)
    }

    private fun handleError(error: Throwable) {
        // Shows a dialog that cannot be cancelled. The positive button retries getItemList with
        // the current parameters, including a page number that was already advanced. The neutral
        // button opens Var.ShareUrl with ACTION_VIEW, and the negative button ends the process
        // with System.exit(0).
        AlertDialog.Builder(context!!)
            .setCancelable(false)
            .setMessage("연결이 원활하지 않습니다.\n네트워크 연결 확인 후 다시 시도해주세요.")
            .setPositiveButton("새로고침", object : DialogInterface.OnClickListener {
                override fun onClick(di: DialogInterface, which: Int) {
                    getItemList()
                    di.dismiss()
                }
            })
            .setNeutralButton("모바일웹 가기", object : DialogInterface.OnClickListener {
                override fun onClick(di: DialogInterface, which: Int) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(Var.ShareUrl))
                    startActivity(intent)
                }
            })
            .setNegativeButton("아니오", object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    System.exit(0)
                }
            })
            .show()
        // Hides the overlay behind the dialog after 500 ms, so scrolling can trigger requests
        // again.
        Handler().postDelayed({MainActivity.Layout_Loading.visibility = View.GONE}, 500)
    }

    override fun onDetach() {
        // The identity check keeps a newer instance that has already replaced this one.
        if (LowPriceFragment_K_2 === this) LowPriceFragment_K_2 = LowPriceFragment_K()
        super.onDetach()
    }

    override fun onDestroyView() {
        // clear cancels pending requests so no response reaches a destroyed view, and it leaves
        // the container usable for a later getItemList.
        disposables.clear()
        super.onDestroyView()
    }
}
