/*
 * Shows a paged list of support entries for the current item, loaded from the API with Retrofit
 * and RxJava into a RecyclerView inside a NestedScrollView. onCreateView resets the page to 1 and
 * loads it, and reaching the scroll bottom loads the next page while pages remain. Each response
 * is appended to the same list the adapter holds. The activity's shared loading layout is shown
 * during a request and hidden by both handlers, so it also blocks overlapping page requests.
 * Pending requests are cleared when the view is destroyed.
 */
package com.belririx.ItemDetail.fragment.Tab3.Sup

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.belririx.R
import com.belririx.DB.RetrofitDTO.APIClient_K
import com.belririx.DB.RetrofitDTO.getSupList.getSupList
import com.belririx.DB.Var
import com.belririx.ItemDetail.ItemDetailActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

class InquiryFragment : Fragment() {

    /**
     * Holds every request subscription and is also handed to the adapter; cleared, not disposed,
     * so it stays usable for the next view.
     */
    val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    lateinit var rootView: View

    /**
     * Raised before a next-page request and lowered again by handleError, so it always names the
     * last page asked for.
     */
    var pg = 1   // 페이지수

    /**
     * Filled from the response header's page count and parsed with toInt in the scroll listener.
     */
    var TotalPage = ""

    // Looked up in the current rootView each time, so a recreated view gets the listener.
    val ScrollView_Option3: NestedScrollView get() = // 아이디 설정
        rootView.findViewById<NestedScrollView>(R.id.ScrollView_Option3)

    lateinit var InquiryListAdapter : InquiryListAdapter
    /**
     * The adapter keeps this same instance, so handleResponse only appends to it and notifies;
     * replacing the list would leave the adapter showing the old one.
     */
    var getSupList = ArrayList<getSupList.Support>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        rootView = inflater.inflate(R.layout.fragment_inquiry, container, false)

        val view = rootView.findViewById<View>(R.id.ListView_SL02) as RecyclerView
        InquiryListAdapter = InquiryListAdapter(context, this.getSupList, disposables)

        view.isNestedScrollingEnabled = false // 리사이클러뷰 스크롤 기능 끄기 - 이 안쓰면 스크롤 끝까지 안간다.
        view.layoutManager = LinearLayoutManager(context)
        view.adapter = InquiryListAdapter

        // 슬라이드리스너
        ScrollView_Option3.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                // 스크롤 끝에 도달 했는지 체크

                val child = ScrollView_Option3.getChildAt(0)
                // For example, with the child's bottom at 3000 and a viewport 1200 high, diff is
                // 1800, and scrollY 1800 means the view is at the end; diff > 0 skips content
                // shorter than the viewport.
                val diff = child.bottom - (ScrollView_Option3.height)
                if (diff > 0 && diff == scrollY) {
                    ScrollView_Option3.fling(0)
                    // With TotalPage "3" and pg 2, pg becomes 3 and page 3 is requested; at pg 3
                    // no more requests are made.
                    if(TotalPage.toInt() > pg) {
                        // While the loading layout getSupList shows is visible, scroll events at
                        // the bottom request nothing.
                        if(ItemDetailActivity.Layout_WebViewLoading.visibility == View.GONE){
                            pg++
                            getSupList()
                        }
                    }

                }
            }
        })

        // First load uses page 1. A recreated view starts the list again, so no page is added twice.
        pg = 1
        getSupList.clear()
        getSupList()

        return rootView
    }
    /**
     * Requests page pg for Var.PdItemNum and Var.userId; the work runs on the io scheduler and
     * both handlers run on the main thread, where the views they change must be touched.
     */
    fun getSupList() {
        ////////////////////////////////////////////////////////////////////////////////////////////////////////// 로딩 시작 /////////////////////////////////////////////////////////////////////////////////////////////////////
        ItemDetailActivity.Layout_WebViewLoading.visibility = View.VISIBLE // 로딩 입장
        ////////////////////////////////////////////////////////////////////////////////////////////////////////// 레트로핏 2 코드 시작 /////////////////////////////////////////////////////////////////////////////////////////////////////

        disposables.add(APIClient_K().LoadJSON().getSupList(
            "item",
            Var.PdItemNum,
            pg,
            Var.userId
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { handleResponse(it) },
                { handleError(it) }
            )
        )
    }

    /**
     * Appends only when domeggook, supports and support are all non-null; otherwise the list and
     * TotalPage stay as they were, and only the loading layout is hidden.
     */
    private fun handleResponse(it: getSupList) {
        ////////////////////////////////////////////////////////////////////////////////////////////////////////// 로딩 끝 /////////////////////////////////////////////////////////////////////////////////////////////////////
        ItemDetailActivity.Layout_WebViewLoading.visibility = View.GONE

        if(it.domeggook != null){
            if(it.domeggook!!.supports != null){
                if(it.domeggook!!.supports!!.support != null){
                    TotalPage = it.domeggook?.header?.numberOfPages!!
                    getSupList.addAll(it.domeggook?.supports?.support!!)
                    InquiryListAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun handleError(t: Throwable) {
        ////////////////////////////////////////////////////////////////////////////////////////////////////////// 로딩 끝 /////////////////////////////////////////////////////////////////////////////////////////////////////
        ItemDetailActivity.Layout_WebViewLoading.visibility = View.GONE
        // The failed page was raised before the call; lowering it lets the next scroll ask again.
        if (pg > 1) pg--
        context?.let { Toast.makeText(it, "연결이 원활하지 않습니다.\n네트워크 연결 확인 후 다시 시도해주세요.", Toast.LENGTH_SHORT).show() }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onDestroyView() {
        // Cancels pending requests so their handlers do not run against a destroyed view.
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance() = InquiryFragment().apply {
            arguments = Bundle().apply {
            }
        }
    }
}
