/*
 * Shows the pack delivery screen, which is a header image above a two-column grid of items, both
 * read from the response already held in DB.getPackDeliveryDTO. onCreateView copies that
 * response's item list into PackArrDTOs, loads the header through a Glide manager created lazily
 * from the fragment's context, and hands the list and manager to PackDeliveryAdapter. While
 * MainFragment.FragmentCehck is 3, each scroll publishes this fragment's scroll view as
 * MainFragment.CurrentScrollView.
 */
package com.belririx.MainTabFragment.Home.PackDelivery

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.belririx.DB.DB
import com.belririx.DB.RetrofitDTO.getPackDelivery.getPackDelivery_List
import com.belririx.MainTabFragment.Home.MainFragment
import com.belririx.R

import java.util.ArrayList

class PackDeliveryFragment_K : Fragment() {

    lateinit var rootView: View

    /**
     * Created on first use in onCreateView, when the fragment is attached and context is
     * available.
     */
    val mGlideRequestManager: RequestManager by lazy { Glide.with(context) }

    /**
     * Handed to the adapter in onCreateView; it is cleared and refilled only when the stored
     * response has an item list, otherwise it keeps its earlier contents.
     */
    var PackArrDTOs: ArrayList<getPackDelivery_List.Item> = ArrayList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Set to false each time the view is built; the companion default is true.
        PackStartCheck=false
        rootView = inflater.inflate(R.layout.fragment_pack_delivery_fragment__k, container, false)

        val scrollView = rootView.findViewById<NestedScrollView>(R.id.ScrollView_PackDelivery)
        // The check runs on every scroll change, so CurrentScrollView is set only after the user
        // scrolls here while FragmentCehck is 3.
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->

            if(MainFragment.FragmentCehck==3){
                MainFragment.CurrentScrollView=scrollView
            }
        })

        val ImageView_Pack_HeadImg = rootView.findViewById<ImageView>(R.id.ImageView_PackDelivery)
        val RecyclerView_PackDelivery = rootView.findViewById<RecyclerView>(R.id.RecyclerView_PackDelivery)
        RecyclerView_PackDelivery.layoutManager = GridLayoutManager(context,2)
        // Lets the outer NestedScrollView do the scrolling, so the grid moves together with the
        // header image.
        RecyclerView_PackDelivery.isNestedScrollingEnabled=false

        // Each level of the stored response is checked before use; the header image is loaded only
        // when the item list is present too.
        if(DB.getPackDeliveryDTO?.result!=null){
            if(DB.getPackDeliveryDTO!!.result!!.resultData!=null){
                if(DB.getPackDeliveryDTO!!.result!!.resultData!!.itemList!=null){
                    PackArrDTOs.clear()
                    PackArrDTOs.addAll(DB.getPackDeliveryDTO!!.result!!.resultData!!.itemList!!)
                    if(DB.getPackDeliveryDTO!!.result!!.header!=null){
                        // DiskCacheStrategy.SOURCE keeps the downloaded original on disk.
                        mGlideRequestManager.load(DB.getPackDeliveryDTO!!.result!!.header!!.imgUrl).diskCacheStrategy(
                            DiskCacheStrategy.SOURCE).into(ImageView_Pack_HeadImg)
                    }
                }

            }

        }
        RecyclerView_PackDelivery.adapter = PackDeliveryAdapter(context,mGlideRequestManager,PackArrDTOs)
        return rootView
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }


    override fun onDetach() {
        super.onDetach()
    }

    companion object {
        @JvmField
        var PackStartCheck : Boolean = true

        @JvmStatic
        fun newInstance(): PackDeliveryFragment_K {
            val fragment = PackDeliveryFragment_K()
            Bundle()
            val args = Bundle()

            val KFragment = PackDeliveryFragment_K()
            KFragment.arguments = args
            return KFragment
        }
    }
}
