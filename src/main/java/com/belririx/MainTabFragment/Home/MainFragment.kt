/*
 * Builds the home screen: a collapsing app bar over a horizontal strip of nine tab headers, a
 * ViewPager of nested pages below them, and a right-side drawer whose content is supplied from
 * outside. onCreateView inflates the layout, publishes this instance and the starting page through
 * companion fields, and wires buttons that either switch MainActivity's bottom navigation or start
 * other activities. A header tap goes through onClick to SelectTabSet, which only moves the pager;
 * the pager's page-selected callback then runs SelectTabSet02, which restyles the headers, scrolls
 * the strip and sets Var.ShareUrl for the share button to read. State is shared through
 * MainActivity statics, Var, DB and the companion fields.
 */
package com.belririx.MainTabFragment.Home

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v4.widget.DrawerLayout
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.Toolbar
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.belririx.Cart.CartActivity
import com.belririx.DB.DB
import com.belririx.DB.Var
import com.belririx.ItemDetail.ItemDetailActivity
import com.belririx.MainActivity
import com.belririx.R
import com.belririx.ShareDialog

/**
 * Acts as the single click listener for the nine tab headers, which HeaderSet registers.
 */
class MainFragment : Fragment(), View.OnClickListener {

    /**
     * Every view below reads rootView, so touching any of them before onCreateView assigns it
     * throws UninitializedPropertyAccessException.
     */
    val Btn_Up: ImageView get() = rootView.findViewById<ImageView>(R.id.Btn_Up)
    /**
     * Each getter repeats findViewById on every access; nothing is cached, so each read returns
     * whatever the current rootView holds.
     */
    val Btn_Share: ImageView get() = rootView.findViewById<ImageView>(R.id.Btn_Share)
    /**
     * Header labels in strip order: TextView_toolbar0n belongs to pager page n-1.
     */
    val TextView_toolbar01: TextView get() = rootView.findViewById<TextView>(R.id.TextView_toolbar01)
    val TextView_toolbar02: TextView get() = rootView.findViewById<TextView>(R.id.TextView_toolbar02)
    val TextView_toolbar03: TextView get() = rootView.findViewById<TextView>(R.id.TextView_toolbar03)
    val TextView_toolbar04: TextView get() = rootView.findViewById<TextView>(R.id.TextView_toolbar04)
    val TextView_toolbar05: TextView get() = rootView.findViewById<TextView>(R.id.TextView_toolbar05)
    val TextView_toolbar06: TextView get() = rootView.findViewById<TextView>(R.id.TextView_toolbar06)
    val TextView_toolbar07: TextView get() = rootView.findViewById<TextView>(R.id.TextView_toolbar07)
    val TextView_toolbar08: TextView get() = rootView.findViewById<TextView>(R.id.TextView_toolbar08)
    val TextView_toolbar09: TextView get() = rootView.findViewById<TextView>(R.id.TextView_toolbar09)

    /**
     * Underline indicators under each header; after SelectTabSet02 runs with a page from 0 to 8,
     * exactly one is visible.
     */
    val Line_toolbar01: View get() = rootView.findViewById<View>(R.id.Line_toolbar01)
    val Line_toolbar02: View get() = rootView.findViewById<View>(R.id.Line_toolbar02)
    val Line_toolbar03: View get() = rootView.findViewById<View>(R.id.Line_toolbar03)
    val Line_toolbar04: View get() = rootView.findViewById<View>(R.id.Line_toolbar04)
    val Line_toolbar05: View get() = rootView.findViewById<View>(R.id.Line_toolbar05)
    val Line_toolbar06: View get() = rootView.findViewById<View>(R.id.Line_toolbar06)
    val Line_toolbar07: View get() = rootView.findViewById<View>(R.id.Line_toolbar07)
    val Line_toolbar08: View get() = rootView.findViewById<View>(R.id.Line_toolbar08)
    val Line_toolbar09: View get() = rootView.findViewById<View>(R.id.Line_toolbar09)

    /**
     * Clickable header containers; their left and top positions also give SelectTabSet02 its
     * scroll targets.
     */
    val MainTab_01: RelativeLayout get() = rootView.findViewById<RelativeLayout>(R.id.MainTab_01)
    val MainTab_02: RelativeLayout get() = rootView.findViewById<RelativeLayout>(R.id.MainTab_02)
    val MainTab_03: RelativeLayout get() = rootView.findViewById<RelativeLayout>(R.id.MainTab_03)
    val MainTab_04: RelativeLayout get() = rootView.findViewById<RelativeLayout>(R.id.MainTab_04)
    val MainTab_05: RelativeLayout get() = rootView.findViewById<RelativeLayout>(R.id.MainTab_05)
    val MainTab_06: RelativeLayout get() = rootView.findViewById<RelativeLayout>(R.id.MainTab_06)
    val MainTab_07: RelativeLayout get() = rootView.findViewById<RelativeLayout>(R.id.MainTab_07)
    val MainTab_08: RelativeLayout get() = rootView.findViewById<RelativeLayout>(R.id.MainTab_08)
    val MainTab_09: RelativeLayout get() = rootView.findViewById<RelativeLayout>(R.id.MainTab_09)

    val HorizontalScrollView: HorizontalScrollView get() = rootView.findViewById<HorizontalScrollView>(R.id.HorizontalScrollView)
    val MainAppbarLayout: AppBarLayout get() = rootView.findViewById<AppBarLayout>(R.id.MainAppbarLayout)

    val ViewPager_Tab01: ViewPager get() = rootView.findViewById<ViewPager>(R.id.ViewPager_Tab01)

    val Layout_Drawer: LinearLayout get() = rootView.findViewById<LinearLayout>(R.id.Layout_Drawer)
    val Rightdrawer: DrawerLayout get() = rootView.findViewById<DrawerLayout>(R.id.drawer)

    val Btn_Search: RelativeLayout get() = rootView.findViewById<RelativeLayout>(R.id.Btn_Search)

    /**
     * Assigned in onCreateView; a later onCreateView replaces it, and every view getter follows
     * the replacement.
     */
    lateinit var rootView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_main, container, false)
        // Replaces the companion's placeholder so that code outside this class reaches the
        // instance whose view exists.
        MainFragment_2 = this
        // The pager of a new instance starts on page 0.
        FragmentCehck = 1
        // Set to true on every view creation, not only the first.
        Var.firstCheck = true

        //최상단 이동.
        Btn_Up.setOnClickListener(View.OnClickListener {
            // The app bar expands at once; the scrolling is posted so it runs after pending
            // layout, and fling(0) stops a running fling before scrollTo jumps to the top. If
            // CurrentScrollView is null, only the app bar expands.
            MainAppbarLayout.setExpanded(true)
            CurrentScrollView?.post(Runnable {
                MainActivity.bottomNavigation.restoreBottomNavigation()
                CurrentScrollView?.fling(0)
                CurrentScrollView?.scrollTo(0, 0)
            })
        })

        // Runs on each offset change: only a fully expanded bar (offset 0) shows the bottom
        // navigation, so any partial collapse, for example offset -1, hides it.
        MainAppbarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (isAppBArExpanded(appBarLayout)) {
                MainActivity.bottomNavigation.restoreBottomNavigation()
            } else {
                MainActivity.bottomNavigation.hideBottomNavigation()
            }
        })

        // Must come after rootView is assigned, because HeaderSet reads views through it.
        HeaderSet()


        val Btn_Cate= rootView.findViewById<RelativeLayout>(R.id.Btn_Cate)
        val Btn_Cart=rootView.findViewById<RelativeLayout>(R.id.Btn_Cart)
        val TextView_CartCount=rootView.findViewById<TextView>(R.id.TextView_CartCount)
        val Btn_Logo=rootView.findViewById<ImageView>(R.id.Btn_Logo)

        Btn_Logo.setOnClickListener{
            // Shows MainActivity's loading overlay, snaps the app bar open without animation, and
            // then selects bottom item 0.
            MainActivity.Layout_Loading.visibility=View.VISIBLE
            MainAppbarLayout.setExpanded(true,false)
            MainActivity.bottomNavigation.restoreBottomNavigation()
            MainActivity.bottomNavigation.currentItem=0
        }

        // The count is compared as a string and read only when the view is created; for "0" the
        // badge keeps the visibility it has in the layout.
        if(Var.cart_count!="0")
        {
            TextView_CartCount.visibility=View.VISIBLE
            TextView_CartCount.setText(Var.cart_count)
        }

        Btn_Cate.setOnClickListener(View.OnClickListener {
            MainActivity.bottomNavigation.restoreBottomNavigation()
            MainActivity.bottomNavigation.currentItem = 1
        })

        Btn_Search.setOnClickListener(View.OnClickListener {
            MainActivity.bottomNavigation.restoreBottomNavigation()
            MainActivity.bottomNavigation.currentItem = 2
        })

        Btn_Cart.setOnClickListener(View.OnClickListener {
            val it = Intent(context, CartActivity::class.java)
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(it)
        })

        Btn_Share.setOnClickListener(View.OnClickListener {
            // Var.ShareUrl is read at click time, so the dialog gets the URL set by the most
            // recently selected tab. setLayout comes after show() to widen the dialog window to
            // full width.
            val dialog= ShareDialog(context,Var.ShareUrl)
            dialog.show()
            dialog.window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        })

        // The pages are nested fragments, so they go to childFragmentManager; a limit of 1 keeps
        // one neighbouring page on each side alive.
        ViewPager_Tab01.adapter = Tab01FragmentAdapter(childFragmentManager)
        ViewPager_Tab01.offscreenPageLimit = 1

        ViewPager_Tab01.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Fires for swipes and for SelectTabSet, but not for the pager's initial page, so
                // the headers look as the layout defines them until the first change of page.
                SelectTabSet02(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        // Locked closed so users cannot swipe the drawer open; LayoutDrawerCler opens it from
        // code.
        Rightdrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        val drawerListener: DrawerLayout.DrawerListener = object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) { //Drawer의 슬라이드 이벤트 발생시 호출

            }

            override fun onDrawerOpened(drawerView: View) { //Drawer가 완전히 열렸을때 호출
            }

            override fun onDrawerClosed(drawerView: View) { //Drawer가 완전히 닫여졌을때 호출
                // Hides the soft keyboard with the root view's window token once the drawer has
                // fully closed.
                val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0)
            }

            override fun onDrawerStateChanged(newState: Int) { //Drawer의 드래그 상태 변경시 호출
            }
        }

        Rightdrawer.addDrawerListener(drawerListener)

        return rootView
    }

    private fun HeaderSet() {
        val toolbar = rootView.findViewById<View>(R.id.toolbar_home) as Toolbar
        val Btn_toolbar_Search = toolbar.findViewById<TextView>(R.id.Btn_toolbar_Search)
        val Btn_toolbar_Search_start = toolbar.findViewById<RelativeLayout>(R.id.Btn_toolbar_Search_start)

        Btn_toolbar_Search.setOnClickListener(View.OnClickListener {
            MainActivity.bottomNavigation.restoreBottomNavigation()
            MainActivity.bottomNavigation.currentItem = 2
        })

        // Only a non-null, non-empty keyword ad list changes the search bar; otherwise the text
        // keeps its layout value and the start button gets no listener.
        if (DB.KeyWordAdvDTOs.keyWordAdv != null) {
            if (DB.KeyWordAdvDTOs.keyWordAdv!!.item != null && DB.KeyWordAdvDTOs.keyWordAdv!!.item!!.isNotEmpty()) {
                // Pick a random keyword ad for the search bar
                val i = (Math.random() * DB.KeyWordAdvDTOs.keyWordAdv!!.item!!.size).toInt()
                // The random index always falls in 0..size-1 because Math.random() is below 1:
                // size 4 and 0.999 give 3.996, which truncates to 3. The index is picked once per
                // HeaderSet and captured by the listener below, but the list itself is read again
                // at click time.
                Btn_toolbar_Search.text = DB.KeyWordAdvDTOs.keyWordAdv!!.item!![i].title
                Btn_toolbar_Search_start.setOnClickListener(View.OnClickListener {
                    // An ad with an item number opens that item's detail screen, passed under the
                    // extra key "no"; an ad without one becomes a search.
                    if (DB.KeyWordAdvDTOs.keyWordAdv!!.item!![i].itemNo.isNotEmpty()) {

                        val it = Intent(context, ItemDetailActivity::class.java)
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        it.putExtra("no", DB.KeyWordAdvDTOs.keyWordAdv!!.item!![i].itemNo)
                        startActivity(it)
                    } else {
                        // Appends sw, sf and so in that order, then switches to bottom item 2;
                        // repeated clicks keep appending to DB.KeyWordAdvSearch.
                        DB.KeyWordAdvSearch.add(DB.KeyWordAdvDTOs.keyWordAdv!!.item!![i].sw)
                        DB.KeyWordAdvSearch.add(DB.KeyWordAdvDTOs.keyWordAdv!!.item!![i].sf)
                        DB.KeyWordAdvSearch.add(DB.KeyWordAdvDTOs.keyWordAdv!!.item!![i].so)

                        MainActivity.bottomNavigation.restoreBottomNavigation()
                        MainActivity.bottomNavigation.currentItem = 2
                    }
                })
            }
        }

        //클릭 이벤트 초기화
        MainTab_01.setOnClickListener(this)
        // All nine headers share this fragment as their listener, so onClick tells them apart by
        // view id.
        MainTab_02.setOnClickListener(this)
        MainTab_03.setOnClickListener(this)
        MainTab_04.setOnClickListener(this)
        MainTab_05.setOnClickListener(this)
        MainTab_06.setOnClickListener(this)
        MainTab_07.setOnClickListener(this)
        MainTab_08.setOnClickListener(this)
        MainTab_09.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view or an unknown id does nothing.
        when (v?.id) {
            R.id.MainTab_01 -> {
                SelectTabSet(0)
            }

            R.id.MainTab_02 -> {
                SelectTabSet(1)
            }

            R.id.MainTab_03 -> {
                SelectTabSet(2)
            }

            R.id.MainTab_04 -> {
                SelectTabSet(3)
            }

            R.id.MainTab_05 -> {
                SelectTabSet(4)
            }

            R.id.MainTab_06 -> {
                SelectTabSet(5)
            }

            R.id.MainTab_07 -> {
                SelectTabSet(6)
            }

            R.id.MainTab_08 -> {
                SelectTabSet(7)
            }

            R.id.MainTab_09 -> {
                SelectTabSet(8)
            }
        }
    }

    fun SelectTabSet(i: Int) {
        // Only moves the pager; the header styling follows from onPageSelected. Selecting the page
        // already shown does not run SelectTabSet02 again.
        ViewPager_Tab01.setCurrentItem(i)
    }

    fun SelectTabSet02(i: Int) {
        // Bold face for the selected header; setFontToView first resets all nine headers to the
        // regular face.
        val tf = Typeface.createFromAsset(context?.assets, "NanumSquareB.ttf")
        setFontToView(TextView_toolbar01, TextView_toolbar02, TextView_toolbar03, TextView_toolbar04,
                TextView_toolbar05, TextView_toolbar06, TextView_toolbar07, TextView_toolbar08, TextView_toolbar09)

        // Hides every underline so that only the selected one is shown again below.
        Line_toolbar01.visibility = View.GONE
        Line_toolbar02.visibility = View.GONE
        Line_toolbar03.visibility = View.GONE
        Line_toolbar04.visibility = View.GONE
        Line_toolbar05.visibility = View.GONE
        Line_toolbar06.visibility = View.GONE
        Line_toolbar07.visibility = View.GONE
        Line_toolbar08.visibility = View.GONE
        Line_toolbar09.visibility = View.GONE

        // Stores a 1-based page number: page 3 stores 4. A page outside 0..8 still stores its
        // number but leaves every underline hidden and every header regular.
        FragmentCehck = i + 1
        if (i == 0) {
            // Scrolls the strip so the selected header sits 50 px from its left edge: left 400
            // gives x 350. For the first header, left 0 gives -50, which HorizontalScrollView
            // clamps to 0.
            HorizontalScrollView.scrollTo(MainTab_01.left - 50, MainTab_01.top)
            Var.ShareUrl = ("http://m.wholesale.example")
            TextView_toolbar01.setTypeface(tf)

            Line_toolbar01.visibility = View.VISIBLE
        } else if (i == 1) {
            HorizontalScrollView.scrollTo(MainTab_02.left - 50, MainTab_02.top)
            // Pages 1 and 4 leave Var.ShareUrl unchanged.
            TextView_toolbar02.setTypeface(tf)
            Line_toolbar02.visibility = View.VISIBLE
        } else if (i == 2) {
            HorizontalScrollView.scrollTo(MainTab_03.left - 50, MainTab_03.top)
            Var.ShareUrl = ("http://m.wholesale.example/mobile/item/item_packDelivery.php")
            TextView_toolbar03.setTypeface(tf)
            Line_toolbar03.visibility = View.VISIBLE
        } else if (i == 3) {
            HorizontalScrollView.scrollTo(MainTab_04.left - 50, MainTab_04.top)
            Var.ShareUrl = ("http://m.wholesale.example/mobile/item/item_lwpItemList.php")
            TextView_toolbar04.setTypeface(tf)
            Line_toolbar04.visibility = View.VISIBLE
        } else if (i == 4) {
            HorizontalScrollView.scrollTo(MainTab_05.left - 50, MainTab_05.top)
            TextView_toolbar05.setTypeface(tf)
            Var.ShareUrl = ("http://m.wholesale.example/mobile/item/item_popularList.php")
            Line_toolbar05.visibility = View.VISIBLE
        } else if (i == 5) {
            HorizontalScrollView.scrollTo(MainTab_06.left - 50, MainTab_06.top)
            Var.ShareUrl = ("http://m.wholesale.example/mobile/item/item_dumpingItemList.php")
            TextView_toolbar06.setTypeface(tf)
            Line_toolbar06.visibility = View.VISIBLE
        } else if (i == 6) {
            HorizontalScrollView.scrollTo(MainTab_07.left - 50, MainTab_07.top)
            Var.ShareUrl = ("http://m.wholesale.example/mobile/item/item_eventBnrList.php")
            TextView_toolbar07.setTypeface(tf)
            Line_toolbar07.visibility = View.VISIBLE
        } else if (i == 7) {
            HorizontalScrollView.scrollTo(MainTab_08.left - 50, MainTab_08.top)
            TextView_toolbar08.setTypeface(tf)
            // Pages 7 and 8 take their share URLs from DB fields instead of fixed strings.
            Var.ShareUrl = (DB.Share_Main_Oversea)
            Line_toolbar08.visibility = View.VISIBLE
        } else if (i == 8) {
            HorizontalScrollView.scrollTo(MainTab_09.left - 50, MainTab_09.top)
            TextView_toolbar09.setTypeface(tf)
            Var.ShareUrl = (DB.Share_Main_Shingi)
            Line_toolbar09.visibility = View.VISIBLE
        }
    }

    fun setFontToView(vararg views: TextView) {
        // Loads the regular typeface from assets on every call and applies it to each view given;
        // an empty argument list changes nothing.
        val tf = Typeface.createFromAsset(context?.assets, "NanumSquareR.ttf")
        var view: View
        for (i in views.indices) {
            view = views[i]
            (view as TextView).setTypeface(tf)
        }
    }

    fun isAppBArExpanded(abl: AppBarLayout): Boolean {
        // Throws ClassCastException if the app bar's parent is not a CoordinatorLayout.
        val layoutParams = abl.layoutParams as CoordinatorLayout.LayoutParams
        var isExpanded = false
        val behavior = layoutParams.behavior
        // Reports expanded only when the behavior is AppBarLayout.Behavior and its offset is
        // exactly 0; with any other behavior it reports false.
        if (behavior is AppBarLayout.Behavior) {
            isExpanded = behavior.topAndBottomOffset == 0
        }
        return isExpanded
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
        // Only when the activity ends: while it lives, MainActivity.onBackPressed reads this
        // instance until a replacing one has created its view.
        if (MainFragment_2 === this && activity?.isFinishing == true) MainFragment_2 = MainFragment()
    }

    fun DrawerCheck(check: Int): Boolean {
        // check is a drawer gravity passed straight to DrawerLayout.isDrawerOpen.
        return Rightdrawer.isDrawerOpen(check)
    }

    fun DrawerClose() {
        // Once the drawer has closed, the listener set in onCreateView hides the keyboard.
        Rightdrawer.closeDrawer(Gravity.RIGHT)
    }

    fun LayoutDrawerCler(Drawer: LinearLayout) {
        // Replaces the drawer's content with the given layout and opens it. addView throws if
        // Drawer already has a parent, so a caller that reuses a layout must detach it first.
        Layout_Drawer.removeAllViews()
        Layout_Drawer.addView(Drawer)
        Rightdrawer.openDrawer(Gravity.RIGHT)
    }

    companion object {

        /**
         * Starts as a placeholder that is never attached; its view getters throw until
         * onCreateView replaces it.
         */
        @JvmField
        var MainFragment_2 = MainFragment()
        /**
         * Holds the 1-based number of the selected page, set by onCreateView and SelectTabSet02.
         */
        @JvmField
        var FragmentCehck = 1
        @JvmStatic
        fun newInstance(): MainFragment {
            val fragment = MainFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }

        /**
         * Assigned elsewhere; while it is null, Btn_Up only expands the app bar.
         */
        @JvmField
        var CurrentScrollView: NestedScrollView? = null
    }
}
