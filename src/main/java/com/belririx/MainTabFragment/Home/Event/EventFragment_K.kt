/*
 * Shows a list of events in a RecyclerView and lets seven category tabs filter it. The event data
 * lives in the shared DB.getEvtItemListDTO. onCreateView copies the whole item list into
 * EventCategoryArrDTOs, and the adapter holds that list. Each tab click refills that same list
 * object in place and restyles the tabs. When the shared data is still missing, the click goes to
 * getEvtItemList instead. That method fetches the list, stores it in DB and then calls onClick
 * again with the same view. On a network failure it shows a dialog offering a retry, the mobile
 * web page, or exiting the app.
 */
package com.belririx.MainTabFragment.Home.Event

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.NestedScrollView
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.belririx.DB.DB
import com.belririx.DB.RetrofitDTO.APIClient
import com.belririx.DB.RetrofitDTO.APIInterface
import com.belririx.DB.RetrofitDTO.getEvtItemList.getEvtItemList
import com.belririx.DB.RetrofitDTO.getEvtItemList.getEvtItemList_Item
import com.belririx.DB.Var
import com.belririx.MainActivity
import com.belririx.MainTabFragment.Home.MainFragment
import com.belririx.R

import kotlinx.android.synthetic.main.fragment_event_fragment__k.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import kotlin.system.exitProcess

class EventFragment_K : Fragment(), View.OnClickListener {
    /**
     * Glide request manager bound to this fragment's context and handed to the adapter for image
     * loading.
     */
    lateinit var mGlideRequestManager: RequestManager
    lateinit var rootView: View
    /**
     * Underline views of the seven tabs, kept as fields because onClick hides all of them and then
     * shows the one that was clicked.
     */
    lateinit var Line_Cate_00: View
    lateinit var Line_Cate_01: View
    lateinit var Line_Cate_02: View
    lateinit var Line_Cate_03: View
    lateinit var Line_Cate_04: View
    lateinit var Line_Cate_05: View
    lateinit var Line_Cate_06: View
    lateinit var EventAdapter: EventAdapter
    /**
     * This list object is shared with EventAdapter, so it must be changed in place (clear/add) and
     * never reassigned, or the adapter would keep showing the old list.
     */
    var EventCategoryArrDTOs = ArrayList<getEvtItemList_Item.Item>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_event_fragment__k, container, false)
        mGlideRequestManager = Glide.with(context)

        val RecyclerView_Event = rootView.findViewById(R.id.RecyclerView_Event) as RecyclerView
        RecyclerView_Event.layoutManager = LinearLayoutManager(context)
        // Nested scrolling is turned off so the RecyclerView scrolls together with the enclosing
        // NestedScrollView instead of scrolling on its own.
        RecyclerView_Event.isNestedScrollingEnabled = false
        // The fragment instance can outlive its view, so the field may still hold items from an
        // earlier view; clearing first stops them being appended a second time.
        EventCategoryArrDTOs.clear()
        // If the event data has not been loaded yet, the list starts empty and is only filled
        // after a tab click triggers the fetch.
        if (DB.getEvtItemListDTO?.result?.resultDta?.itemList != null)
            EventCategoryArrDTOs.addAll(DB.getEvtItemListDTO.result.resultDta.itemList)
        EventAdapter = EventAdapter(activity, 1, mGlideRequestManager, EventCategoryArrDTOs)
        RecyclerView_Event.adapter = EventAdapter

        Line_Cate_00 = rootView.findViewById(R.id.Line_Cate_00);
        Line_Cate_01 = rootView.findViewById(R.id.Line_Cate_01);
        Line_Cate_02 = rootView.findViewById(R.id.Line_Cate_02);
        Line_Cate_03 = rootView.findViewById(R.id.Line_Cate_03);
        Line_Cate_04 = rootView.findViewById(R.id.Line_Cate_04);
        Line_Cate_05 = rootView.findViewById(R.id.Line_Cate_05);
        Line_Cate_06 = rootView.findViewById(R.id.Line_Cate_06);

        // The fragment itself handles every tab click; onClick filters by the view's tag and
        // chooses which tab to highlight by the view's id.
        val Btn_EventCate00 = rootView.findViewById(R.id.Btn_EventCate00) as View
        val Btn_EventCate01 = rootView.findViewById(R.id.Btn_EventCate01) as View
        val Btn_EventCate02 = rootView.findViewById(R.id.Btn_EventCate02) as View
        val Btn_EventCate03 = rootView.findViewById(R.id.Btn_EventCate03) as View
        val Btn_EventCate04 = rootView.findViewById(R.id.Btn_EventCate04) as View
        val Btn_EventCate05 = rootView.findViewById(R.id.Btn_EventCate05) as View
        val Btn_EventCate06 = rootView.findViewById(R.id.Btn_EventCate06) as View
        Btn_EventCate00.setOnClickListener(this)
        Btn_EventCate01.setOnClickListener(this)
        Btn_EventCate02.setOnClickListener(this)
        Btn_EventCate03.setOnClickListener(this)
        Btn_EventCate04.setOnClickListener(this)
        Btn_EventCate05.setOnClickListener(this)
        Btn_EventCate06.setOnClickListener(this)
        val ScrollView_Event = rootView.findViewById(R.id.ScrollView_Event) as NestedScrollView
        ScrollView_Event.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                // This scroll view becomes MainFragment.CurrentScrollView only while
                // MainFragment.FragmentCehck equals 7; the call runs on every scroll change.
                if (MainFragment.FragmentCehck == 7)
                    MainFragment.CurrentScrollView = ScrollView_Event
            }
        })
        return rootView
    }

    override fun onClick(v: View?) {
        // Load the event list first when it is not available yet; the click is replayed afterwards
        if (DB.getEvtItemListDTO?.result?.resultDta?.itemList == null) {
            getEvtItemList(v)
            return
        }
        // The tag must hold an integer category number; a missing or non-numeric tag throws
        // NumberFormatException here. For example, tag "3" keeps only items whose category.toInt()
        // is 3.
        val pos = Integer.parseInt(v?.tag.toString())
        EventCategoryArrDTOs.clear()
        // Items are collected in their original order, and the category string is converted to Int
        // for each item.
        for (i in 0 until DB.getEvtItemListDTO.result.resultDta.itemList.size) {
            if (pos == DB.getEvtItemListDTO.result.resultDta.itemList.get(i).category.toInt())
                EventCategoryArrDTOs.add(DB.getEvtItemListDTO.result.resultDta.itemList.get(i))
        }
        // Tag 0 shows the whole list in place of the matches.
        if (pos == 0) {
            EventCategoryArrDTOs.clear()
            EventCategoryArrDTOs.addAll(DB.getEvtItemListDTO.result.resultDta.itemList)
        }
        // The adapter must be notified after the in-place changes, because it holds this same list
        // object.
        EventAdapter.notifyDataSetChanged()
        // The fonts are loaded from assets on every click, and context!! throws if the fragment is
        // no longer attached.
        val typeface_R = Typeface.createFromAsset(context!!.assets, "NanumSquareR.ttf")
        val typeface_B = Typeface.createFromAsset(context!!.assets, "NanumSquareB.ttf")
        // These TextViews come from the kotlinx synthetic import and are looked up in this
        // fragment's view.
        TextView_EventCate00.typeface = typeface_R
        TextView_EventCate01.typeface = typeface_R
        TextView_EventCate02.typeface = typeface_R
        TextView_EventCate03.typeface = typeface_R
        TextView_EventCate04.typeface = typeface_R
        TextView_EventCate05.typeface = typeface_R
        TextView_EventCate06.typeface = typeface_R
        // All tabs are first reset to the unselected font, color and hidden underline; the when
        // below then highlights only the clicked tab, so this reset must come first.
        TextView_EventCate00.setTextColor(Color.parseColor("#5E5E5E"))
        TextView_EventCate01.setTextColor(Color.parseColor("#5E5E5E"))
        TextView_EventCate02.setTextColor(Color.parseColor("#5E5E5E"))
        TextView_EventCate03.setTextColor(Color.parseColor("#5E5E5E"))
        TextView_EventCate04.setTextColor(Color.parseColor("#5E5E5E"))
        TextView_EventCate05.setTextColor(Color.parseColor("#5E5E5E"))
        TextView_EventCate06.setTextColor(Color.parseColor("#5E5E5E"))
        Line_Cate_00.visibility = View.GONE
        Line_Cate_01.visibility = View.GONE
        Line_Cate_02.visibility = View.GONE
        Line_Cate_03.visibility = View.GONE
        Line_Cate_04.visibility = View.GONE
        Line_Cate_05.visibility = View.GONE
        Line_Cate_06.visibility = View.GONE
        // The highlight is chosen by view id, independently of the tag used for filtering. An id
        // outside these seven leaves every tab unselected.
        when (v?.id) {
            R.id.Btn_EventCate00 -> {
                TextView_EventCate00.setTextColor(Color.parseColor("#16325C"))
                Line_Cate_00.visibility = View.VISIBLE
                TextView_EventCate00.typeface = typeface_B
            }
            R.id.Btn_EventCate01 -> {
                TextView_EventCate01.setTextColor(Color.parseColor("#16325C"))
                Line_Cate_01.visibility = View.VISIBLE
                TextView_EventCate01.typeface = typeface_B
            }
            R.id.Btn_EventCate02 -> {
                TextView_EventCate02.setTextColor(Color.parseColor("#16325C"))
                Line_Cate_02.visibility = View.VISIBLE
                TextView_EventCate02.typeface = typeface_B
            }
            R.id.Btn_EventCate03 -> {
                TextView_EventCate03.setTextColor(Color.parseColor("#16325C"))
                Line_Cate_03.visibility = View.VISIBLE
                TextView_EventCate03.typeface = typeface_B
            }
            R.id.Btn_EventCate04 -> {
                TextView_EventCate04.setTextColor(Color.parseColor("#16325C"))
                Line_Cate_04.visibility = View.VISIBLE
                TextView_EventCate04.typeface = typeface_B
            }
            R.id.Btn_EventCate05 -> {
                TextView_EventCate05.setTextColor(Color.parseColor("#16325C"))
                Line_Cate_05.visibility = View.VISIBLE
                TextView_EventCate05.typeface = typeface_B
            }
            R.id.Btn_EventCate06 -> {
                TextView_EventCate06.setTextColor(Color.parseColor("#16325C"))
                Line_Cate_06.visibility = View.VISIBLE
                TextView_EventCate06.typeface = typeface_B
            }

        }
    }


    /**
     * Fetches the event list while showing MainActivity's loading overlay; obj is the clicked
     * view, passed through so the click can be replayed.
     */
    fun getEvtItemList(obj: View?) {
        MainActivity.Layout_Loading.visibility = View.VISIBLE
        val apiService = APIClient.getClient().create(APIInterface::class.java)
        val body = apiService.getEvtItemList()
        body.enqueue(object : Callback<getEvtItemList> {
            override fun onResponse(call: Call<getEvtItemList>, response: Response<getEvtItemList>) {
                if (response.isSuccessful) {
                    // The response body is stored even when it is null, which leaves DB without
                    // usable data and skips the replay below.
                    DB.getEvtItemListDTO = response.body()
                    if (DB.getEvtItemListDTO?.result?.resultDta?.itemList != null)
                        // Once the list is present, onClick takes its normal filtering path, so
                        // this replay cannot loop back into another fetch.
                        onClick(obj)
                }
                // The overlay is hidden for every HTTP response. A response that is not successful
                // shows nothing and opens no dialog.
                MainActivity.Layout_Loading.visibility = View.GONE
            }

            override fun onFailure(call: Call<getEvtItemList>, throwable: Throwable) {
                // With no context the dialog cannot be built, so a detached fragment only hides
                // the overlay and logs the error.
                if (context == null) {
                    MainActivity.Layout_Loading.visibility = View.GONE
                    Log.d("error", throwable.toString())
                    return
                }
                // The dialog cannot be cancelled, so the user must choose one of its three
                // buttons.
                AlertDialog.Builder(context!!)
                        .setCancelable(false).setMessage("연결이 원활하지 않습니다.\n네트워크 연결 확인 후 다시 시도해주세요.")
                        .setPositiveButton("새로고침", object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface?, which: Int) {
                                // Retrying passes the same view again, so a later successful fetch
                                // still replays the original tab click.
                                getEvtItemList(obj)
                                dialog!!.dismiss()
                            }
                        })
                        .setNeutralButton("모바일웹 가기", object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface?, which: Int) {
                                // Opens Var.ShareUrl with ACTION_VIEW, which hands the link to
                                // whatever app handles it.
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(Var.ShareUrl)))
                            }
                        })
                        .setNegativeButton("아니오", object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface?, which: Int) {
                                // exitProcess(0) ends the whole process, not just this screen.
                                exitProcess(0)
                            }
                        })
                        .show()
                MainActivity.Layout_Loading.visibility = View.GONE
                Log.d("error", throwable.toString())
                // Cancels the call after its failure has been handled.
                call.cancel()
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

    }

    override fun onDetach() {
        super.onDetach()
    }

    companion object {
        @JvmStatic
        fun newInstance() =
                EventFragment_K().apply {
                    arguments = Bundle().apply {

                    }
                }
    }
}
