package com.belririx.home;

import static com.belririx.home.HomeKit.pager;
import static com.belririx.home.HomeKit.root;
import static com.belririx.home.HomeKit.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.belririx.AppRun;
import com.belririx.Cart.CartActivity;
import com.belririx.DB.DB;
import com.belririx.DB.RetrofitDTO.keyWordAdv.getKeyWordAdv;
import com.belririx.DB.Var;
import com.belririx.ItemDetail.ItemDetailActivity;
import com.belririx.MainActivity;
import com.belririx.MainTabFragment.Home.Business.BusinessFragment_K;
import com.belririx.MainTabFragment.Home.MainFragment;
import com.belririx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The home tab's container (MainFragment): header tabs and pager, header buttons, ad keyword, drawer host, bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /** A header tab tap and a swipe both move the pager, restyle the header and set the page's share URL. */
    @Test
    public void headerTabAndSwipeSelectThePageAndItsShareUrl() {
        HomeKit.startOnPage(3);
        assertEquals(3, pager().getCurrentItem());
        assertEquals(View.VISIBLE, root().findViewById(R.id.Line_toolbar04).getVisibility());
        assertEquals(View.GONE, root().findViewById(R.id.Line_toolbar01).getVisibility());
        assertEquals("http://m.wholesale.example/mobile/item/item_lwpItemList.php", Var.ShareUrl);
        pager().setCurrentItem(7);
        AppRun.step(300);
        assertEquals(View.VISIBLE, root().findViewById(R.id.Line_toolbar08).getVisibility());
        assertEquals(View.GONE, root().findViewById(R.id.Line_toolbar04).getVisibility());
        assertEquals(DB.Share_Main_Oversea, Var.ShareUrl);
        assertEquals(8, MainFragment.FragmentCehck);
    }

    /** Cart opens the cart, share shares the page's URL, the logo rebuilds the tab on page 0, search and category switch the bottom tab. */
    @Test
    public void headerButtons() throws Exception {
        MainActivity main = HomeKit.startOnPage(2);
        tap(root().findViewById(R.id.Btn_Cart));
        HomeKit.started(main, CartActivity.class);
        tap(root().findViewById(R.id.Btn_Share));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("http://m.wholesale.example/mobile/item/item_packDelivery.php", HomeKit.shareUrl(ShadowDialog.getLatestDialog()));
        ShadowDialog.getLatestDialog().dismiss();

        MainFragment before = MainFragment.MainFragment_2;
        tap(root().findViewById(R.id.Btn_Logo));
        assertNotSame(before, MainFragment.MainFragment_2);
        assertEquals(0, pager().getCurrentItem());
        tap(root().findViewById(R.id.Btn_Search));
        assertEquals(2, MainActivity.bottomNavigation.getCurrentItem());
        MainActivity.bottomNavigation.setCurrentItem(0);
        AppRun.step(500);
        tap(root().findViewById(R.id.Btn_Cate));
        assertEquals(1, MainActivity.bottomNavigation.getCurrentItem());
    }

    /** The search bar shows an ad keyword; its button opens the ad's item, or searches with the ad's sw and sf. */
    @Test
    public void adKeywordInTheSearchBar() {
        MainActivity main = HomeKit.startOnPage(0);
        String shown = AppRun.text(root(), R.id.Btn_toolbar_Search);
        getKeyWordAdv.Item ad = null;
        for (getKeyWordAdv.Item i : DB.KeyWordAdvDTOs.getKeyWordAdv().getItem()) if (i.getTitle().equals(shown)) ad = i;
        assertTrue("shown: " + shown, ad != null);
        int mark = AppRun.mark();
        tap(root().findViewById(R.id.Btn_toolbar_Search_start));
        if (!ad.getItemNo().isEmpty()) {
            assertEquals(ad.getItemNo(), HomeKit.started(main, ItemDetailActivity.class).getStringExtra("no"));
        } else {
            assertEquals(2, MainActivity.bottomNavigation.getCurrentItem());
            AppRun.step(2000);
            assertTrue(AppRun.logSince(mark).contains("&sw=" + ad.getSw() + "&sf=" + ad.getSf() + "&"));
        }
    }

    /** Runs the drawer's slide to its end (Robolectric draws no frames that would drive it). */
    private static void settle() {
        DrawerLayout drawer = root().findViewById(R.id.drawer);
        for (int i = 0; i < 20; i++) {
            AppRun.step(50);
            drawer.computeScroll();
        }
    }

    /** A page's detail-search button opens its drawer from the right; the drawer's close button closes it. */
    @Test
    public void drawerHostOpensAndClosesThePageDrawer() {
        HomeKit.startOnPage(1);
        MainFragment home = MainFragment.MainFragment_2;
        tap(BusinessFragment_K.BusinessFragment_K_2.getView().findViewById(R.id.Btn_DetailSearch));
        settle();
        assertTrue(home.DrawerCheck(Gravity.RIGHT));
        View drawer = BusinessFragment_K.BusinessFragment_K_2.BusinessDrawer;
        assertEquals(drawer, ((ViewGroup) root().findViewById(R.id.Layout_Drawer)).getChildAt(0));
        tap(drawer.findViewById(R.id.Btn_Close));
        settle();
        assertFalse(home.DrawerCheck(Gravity.RIGHT));
    }

    /** Collapsing the app bar hides the bottom bar; the top button expands it and brings the bar back. */
    @Test
    public void bottomBarHidesWhileTheAppBarIsCollapsed() {
        HomeKit.startOnPage(0);
        ((AppBarLayout) root().findViewById(R.id.MainAppbarLayout)).setExpanded(false, false);
        AppRun.step(500);
        assertTrue(MainActivity.bottomNavigation.getTranslationY() > 0);
        tap(root().findViewById(R.id.Btn_Up));
        AppRun.step(500);
        assertEquals(0f, MainActivity.bottomNavigation.getTranslationY(), 0f);
    }

    /** A user's scroll: the view moves and, as on the next frame, the tree's scroll listeners hear of it (Robolectric draws no frames). */
    private static NestedScrollView scrollHome(int y) {
        NestedScrollView v = root().findViewById(R.id.ScrollView_Home);
        v.scrollTo(0, y);
        ReflectionHelpers.callInstanceMethod(v.getViewTreeObserver(), "dispatchOnScrollChanged");
        AppRun.step(300);
        return v;
    }

    /** The top button scrolls the home page back to the top, also after the logo rebuilt the tab from another page. */
    @Test
    public void topButtonScrollsTheHomePageUpAfterTheLogoRebuiltTheTab() {
        HomeKit.startOnPage(0);
        NestedScrollView first = scrollHome(400);
        tap(root().findViewById(R.id.Btn_Up));
        AppRun.step(500);
        assertEquals(0, first.getScrollY());

        pager().setCurrentItem(4);
        AppRun.step(300);
        tap(root().findViewById(R.id.Btn_Logo));
        AppRun.until(() -> MainActivity.Layout_Loading.getVisibility() == View.GONE);
        NestedScrollView home = scrollHome(400);
        assertTrue(home.getScrollY() > 0);
        tap(root().findViewById(R.id.Btn_Up));
        AppRun.step(500);
        assertEquals(0, home.getScrollY());
    }

    /** Deep links name a home page; each opens the page of that name (pager order of Tab01FragmentAdapter). */
    @Test
    public void deepLinksOpenTheNamedPages() {
        MainActivity main = HomeKit.startOnPage(0);
        String[] links = {"itemLowestPrice.php", "itemEvent.php?no=31", "itemEventList.php", "itemPopular.php"};
        int[] pages = {3, 5, 6, 4};
        for (int i = 0; i < links.length; i++) {
            main.DeppLinkCheck("http://m.shop.example/mobile/item/" + links[i]);
            AppRun.step(1500);
            assertEquals(links[i], pages[i], pager().getCurrentItem());
        }
    }
}
