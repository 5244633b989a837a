/*
 * Shows a title banner and a vertical list of five banner images, all loaded through one lazily
 * created Glide request manager. onCreateView fills the URL list and loads the title image at half
 * the display width. It then passes the list and the request manager to AMGShoppingAdapter. The
 * RecyclerView does not scroll by itself; the surrounding NestedScrollView does. On each scroll
 * change, that scroll view is stored in MainFragment.CurrentScrollView while
 * MainFragment.FragmentCehck equals 9.
 */
package com.belririx.MainTabFragment.Home.AMGshopping

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.belririx.DB.Var
import com.belririx.MainTabFragment.Home.MainFragment
import com.belririx.R

class AMGShoppingFragment_K : Fragment() {
    lateinit var rootView: View
    /**
     * Built on first access, which is in onCreateView, when the fragment is attached and context
     * is available. Glide.with(context) ties these requests to that context.
     */
    val mGlideRequestManager: RequestManager by lazy { Glide.with(context) }
    /**
     * onCreateView appends five URLs without clearing this list. A second onCreateView on the same
     * instance therefore leaves ten entries for the adapter.
     */
    var AmgSohppingDTOs_02 : ArrayList<String> =ArrayList()

    override fun onAttach(context: Context) {
        super.onAttach(context)

    }

    override fun onCreate(savedInstanceState: Bundle?) {


        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {


        rootView =  inflater.inflate(R.layout.fragment_amgshopping_fragment__k, container, false)
        AmgSohppingDTOs_02.add("http://img.shopping.example/image/mobile/shingi/img_mainTenThousandsBnr.png")
        AmgSohppingDTOs_02.add("http://img.shopping.example/image/mobile/shingi/img_mainStoryBnr.png")
        AmgSohppingDTOs_02.add("http://img.shopping.example/image/mobile/shingi/img_mainSellHowBnr.png")
        AmgSohppingDTOs_02.add("http://img.shopping.example/image/mobile/shingi/img_mainSnsHotIssueBnr.png")
        AmgSohppingDTOs_02.add("http://img.shopping.example/image/mobile/shingi/img_mainGamseongBnr.png")






        var titleImage = rootView.findViewById<ImageView>(R.id.titleImage)
        // override asks for a square target of DisplayWidth/2 on each side, so a width of 1080
        // gives 540 by 540. DiskCacheStrategy.SOURCE keeps the downloaded source data in the disk
        // cache.
        mGlideRequestManager.load("http://203.0.113.10/image/mobile/shingi/img_mainTitleBnr.png")
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(Var.DisplayWidth/2,Var.DisplayWidth/2)
                .into(titleImage)

        // The adapter gets the same request manager, so the banner rows load under the fragment's
        // Glide lifecycle.
        var recyclerViewAdapter = AMGShoppingAdapter(context,mGlideRequestManager, AmgSohppingDTOs_02)
        val mRecyclerView = rootView.findViewById<RecyclerView>(R.id.RecyclerView_AmgShopping) as RecyclerView
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        // With nested scrolling off, the list lays out its full height inside the
        // NestedScrollView, and drag gestures scroll the outer view.
        mRecyclerView.isNestedScrollingEnabled = false
        mRecyclerView.adapter = recyclerViewAdapter

        val scrollView = rootView.findViewById<NestedScrollView>(R.id.ScrollView_AmgShopping)
        // While this tab (index 9) is shown, expose its scroll view to MainFragment
        scrollView.setOnScrollChangeListener { view: NestedScrollView?, i: Int, i1: Int, i2: Int, i3: Int ->
            if(MainFragment.FragmentCehck == 9)
            MainFragment.CurrentScrollView = scrollView
        }


        return rootView
    }

    companion object {
        /**
         * The fragment it returns carries an empty arguments Bundle.
         */
        @JvmStatic
        fun newInstance(): AMGShoppingFragment_K {
            var fragment: AMGShoppingFragment_K = AMGShoppingFragment_K()
            Bundle()
            val args = Bundle()
            val fragment2 = AMGShoppingFragment_K()
            fragment2.arguments = args
            return fragment2
        }
    }

    override fun onDetach() {
        super.onDetach()

    }
}
