/*
 * Drives each home-tab page's filter drawer under Robolectric and checks the getItemList request
 * that each control causes. The shared exercise method starts the app on a page and opens that
 * page's drawer through its detail-search button. It then uses the sections in a fixed order and
 * checks each tap's request against query fragments with has(). The order matters, because a
 * toggle set earlier still shows in later requests until the refresh button clears every filter
 * but the page's fixed one. Two more tests cover a cleared minimum price and a chip removed after
 * the list paged on.
 */
package com.belririx.home;

import static com.belririx.AppRun.text;
import static com.belririx.home.HomeKit.has;
import static com.belririx.home.HomeKit.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.belririx.DB.RetrofitDTO.getCatNavigation.getCatNavigation;
import com.belririx.MainTabFragment.Home.Business.BusinessFragment_K;
import com.belririx.MainTabFragment.Home.DumPing.DumPingFragment_K;
import com.belririx.MainTabFragment.Home.LowPrice.LowPriceFragment_K;
import com.belririx.MainTabFragment.Home.OverseaDelivery.OverseaFragment;
import com.belririx.MainTabFragment.Search.itemList.SearchCateAdapter_K;
import com.belririx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Supplier;

/** The four filter drawers of the home tab: each control changes the page's request as the drawer code says. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * Takes a mark, runs the action and returns the last getItemList request logged after the
     * mark, so each check sees only what that one action sent.
     */
    private static String after(Runnable action) {
        return HomeKit.after("getItemList", action);
    }

    /**
     * The id must name an EditText or the cast throws; setting the text clicks nothing, so the
     * value shows up only in the request of the later button tap.
     */
    private static void type(View d, int id, String text) {
        ((EditText) d.findViewById(id)).setText(text);
    }

    /**
     * Opens the page's drawer and uses every section: keyword chip and its removal, a child category, price and
     * quantity ranges, the extra toggles, origin, sort, and refresh; the page's fixed filter stays in each request.
     */
    private static void exercise(int page, Supplier<Fragment> frag, Supplier<View> drawer, String fixed, String word, String[] prices, boolean lowPriceBox) {
        // Page numbers are pager indices, tapped through the nine-entry header-tab array: 1
        // business, 3 lowest price, 5 dumping, 7 overseas in the tests below.
        HomeKit.startOnPage(page);
        // The suppliers are read only now, after startOnPage, so they return the fragment and
        // drawer of the freshly started app rather than values captured earlier.
        tap(frag.get().getView().findViewById(R.id.Btn_DetailSearch));
        // d stays bound to this drawer view; refresh at the end replaces it, which the last
        // assertion checks.
        View d = drawer.get();

        type(d, R.id.EditText_Search, word);
        // A keyword search goes back to page 1 and carries swi=word next to the page's fixed
        // filter, e.g. &com=y& for business.
        has(after(() -> tap(d.findViewById(R.id.Btn_Search_Dsearch))), "&pg=1&", "&swi=" + word + "&", fixed);
        ViewGroup chips = d.findViewById(R.id.Layout_FlowLayout);
        assertEquals(1, chips.getChildCount());
        // Tapping the only chip removes its word: swi goes empty and the flow layout has no
        // children left.
        has(after(() -> tap(chips.getChildAt(0))), "&swi=&", fixed);
        assertEquals(0, chips.getChildCount());

        ExpandableListView cats = d.findViewById(R.id.ListView_Category);
        ExpandableListAdapter a = cats.getExpandableListAdapter();
        // Group 0 is expanded first so that child (0,0) has a flat list position to click at.
        cats.expandGroup(0);
        getCatNavigation.CategoryBelow child = ((SearchCateAdapter_K) a).GetcateId_child(0, 0);
        // performItemClick with the child's flat position and id runs the list's click handling as
        // a user tap would; the request must carry that child's id as ca and restart at pg=1.
        has(after(() -> cats.performItemClick(a.getChildView(0, 0, false, null, cats),
                cats.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), a.getChildId(0, 0))), "&pg=1&", "&ca=" + child.getId() + "&", fixed);
        assertEquals(child.getTitle(), text(d, R.id.TextView_Tab_01));

        // Business passes 9000 then 1000, yet the request still reads mnp=1000&mxp=9000, because
        // the drawer orders the bounds.
        type(d, R.id.EditText_Price_01, prices[0]);
        type(d, R.id.EditText_Price_02, prices[1]);
        has(after(() -> tap(d.findViewById(R.id.Btn_Search_Price))), "&mnp=1000&mxp=9000&", "&pg=1&", fixed);
        // The label groups thousands: 1000 becomes "1,000", joined to the maximum by "~".
        assertEquals("1,000~9,000", text(d, R.id.TextView_Tab_02));
        type(d, R.id.EditText_Qty_01, "1");
        type(d, R.id.EditText_Qty_02, "20");
        has(after(() -> tap(d.findViewById(R.id.Btn_Search_Qty))), "&mnq=1&mxq=20&", fixed);

        has(after(() -> tap(d.findViewById(R.id.Layout_FestDeil))), "&fdl=true&", fixed);
        // The second toggle's request still has fdl=true, so toggles add up rather than replace
        // each other.
        has(after(() -> tap(d.findViewById(R.id.Layout_BestSeller))), "&sgd=true&fdl=true&", fixed);
        // The lowest-price page has lwp=true in its fixed filter and skips this tap, so its tab-04
        // label lists two names instead of three.
        if (!lowPriceBox) has(after(() -> tap(d.findViewById(R.id.Layout_LowPrice))), "&lwp=true&", fixed);
        assertEquals(lowPriceBox ? "빠른배송,우수판매자" : "최저가상품,빠른배송,우수판매자", text(d, R.id.TextView_Tab_04));
        has(after(() -> tap(d.findViewById(R.id.Layout_Org_Kr))), "&org=kr&", fixed);
        assertEquals("국내산", text(d, R.id.TextView_Tab_05));
        has(after(() -> tap(d.findViewById(R.id.Btn_Sort_aa))), "&so=aa&", fixed);
        assertEquals("낮은가격순", text(d, R.id.TextView_Tab_06));

        // Refresh resets to pg=1 with sort rd and empties category, keyword, price, quantity, who,
        // origin and both toggles; the fixed filter, lwp=true included for the lowest-price page,
        // stays.
        has(after(() -> tap(d.findViewById(R.id.Btn_Refresh))), "&pg=1&so=rd&", "&ca=&", "&swi=&swe=&mnp=&mxp=&mnq=&mxq=&who=&org=&sgd=&fdl=&", fixed);
        assertNotSame(d, drawer.get());
    }

    /** Business drawer; the price range is given backwards, and the drawer swaps it. */
    @Test
    public void businessDrawer() {
        // Passes the price range backwards (9000, 1000) to test the swap.
        exercise(1, () -> BusinessFragment_K.BusinessFragment_K_2, () -> BusinessFragment_K.BusinessFragment_K_2.BusinessDrawer,
                "&com=y&", "seoulmart", new String[]{"9000", "1000"}, false);
    }

    /** Lowest-price drawer; its low-price box has no switch, and refresh keeps lwp=true. */
    @Test
    public void lowPriceDrawer() {
        // The lowest-price page's fixed filter carries four parameters, lwp=true among them, and
        // lowPriceBox=true skips the low-price toggle.
        exercise(3, () -> LowPriceFragment_K.LowPriceFragment_K_2, () -> LowPriceFragment_K.LowPriceFragment_K_2.LowPriceDrawer,
                "&lwp=true&cnew=&com=&usePriceComparison=true&", "busantrade", new String[]{"1000", "9000"}, true);
    }

    /** Dumping drawer. */
    @Test
    public void dumpingDrawer() {
        exercise(5, () -> DumPingFragment_K.DumPingFragment_K_2, () -> DumPingFragment_K.DumPingFragment_K_2.DumPingDrawer,
                "&ev=31&", "busantrade", new String[]{"1000", "9000"}, false);
    }

    /** Overseas drawer. */
    @Test
    public void overseaDrawer() {
        // "&dfos=true" has no trailing ampersand, so it also matches when dfos is the query's last
        // parameter.
        exercise(7, () -> OverseaFragment.OverseaFragment_2, () -> OverseaFragment.OverseaFragment_2.OverseaDrawer,
                "&dfos=true", "globalsrc", new String[]{"1000", "9000"}, false);
    }

    /** A minimum price cleared before the next search leaves the request, as the label shows. */
    @Test
    public void clearedMinimumPriceLeavesTheRequest() {
        HomeKit.startOnPage(3);
        // Uses the drawer view directly without tapping the detail-search button; its fields and
        // buttons work while it is closed.
        View d = LowPriceFragment_K.LowPriceFragment_K_2.LowPriceDrawer;
        type(d, R.id.EditText_Price_01, "1000");
        type(d, R.id.EditText_Price_02, "9000");
        has(after(() -> tap(d.findViewById(R.id.Btn_Search_Price))), "&mnp=1000&mxp=9000&");
        // With the minimum empty, mnp is sent empty while mxp keeps 9000, and the label drops its
        // left side to "~9,000".
        type(d, R.id.EditText_Price_01, "");
        has(after(() -> tap(d.findViewById(R.id.Btn_Search_Price))), "&mnp=&mxp=9000&");
        assertEquals("~9,000", text(d, R.id.TextView_Tab_02));
    }

    /** A chip removed after the list paged on reloads from the first page, so the rows are the new query's first page only. */
    @Test
    public void chipRemovedAfterPagingReloadsFromTheFirstPage() {
        HomeKit.startOnPage(7);
        OverseaFragment f = OverseaFragment.OverseaFragment_2;
        // A page size of 2 makes paging happen after two rows, and scrollToBottom throws unless
        // those rows overflow the scroll view.
        f.getItemListParsingDTO_02().setSz("2");
        tap(f.getView().findViewById(R.id.Btn_DetailSearch));
        View d = f.OverseaDrawer;
        type(d, R.id.EditText_Search, "globalsrc");
        has(after(() -> tap(d.findViewById(R.id.Btn_Search_Dsearch))), "&sz=2&pg=1&", "&swi=globalsrc&");
        has(after(() -> HomeKit.scrollToBottom(f.getView().findViewById(R.id.ScrollView_ItemList))), "&sz=2&pg=2&", "&swi=globalsrc&");
        // Two pages of two rows give four rows.
        assertEquals(4, f.getItemListDTO_02().size());
        has(after(() -> tap(((ViewGroup) d.findViewById(R.id.Layout_FlowLayout)).getChildAt(0))), "&sz=2&pg=1&", "&swi=&");
        // Only two rows after the chip removal show that the list was replaced from page 1 and not
        // appended to the four.
        assertEquals(2, f.getItemListDTO_02().size());
    }
}
