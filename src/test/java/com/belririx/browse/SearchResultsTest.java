/*
 * Robolectric tests that drive the search tab's result page and its right-hand filter drawer
 * against the app's logged server requests. Each test starts the app on the search tab, runs a
 * keyword search through the SearchTabTest helpers, then taps or types into a control. It checks
 * three things: the getItemList or getCatNavigation request logged after an AppRun.mark(), the
 * label the drawer writes for the filter, and the total shown once the page has reloaded. The
 * drawer, its host layout and the cart button are reached through static fields of
 * Tab03Fragment.Tab03Fragment_2 rather than through the activity's own views.
 */
package com.belririx.browse;

import static com.belririx.AppRun.text;
import static com.belririx.browse.Browse.request;
import static com.belririx.browse.Browse.tap;
import static com.belririx.browse.SearchTabTest.search;
import static com.belririx.browse.SearchTabTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.belririx.AppRun;
import com.belririx.Cart.CartActivity;
import com.belririx.DB.DB;
import com.belririx.DB.Var;
import com.belririx.ItemDetail.ItemDetailActivity;
import com.belririx.MainActivity;
import com.belririx.MainTabFragment.Search.Tab03Fragment;
import com.belririx.MainTabFragment.Search.itemList.SearchItemListFragment_K;
import com.belririx.R;
import com.belririx.ShareDialog;
import com.belririx.util.CateFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The result page (SearchItemListFragment_K) and its filter drawer (SearchItemListDrawer) in the search tab. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultsTest {
    /**
     * Kept per test so later steps can send key events, run frames on its decor view and look up
     * the intents it started.
     */
    MainActivity main;

    /**
     * Runs before every test: the list is cleared before AppRun.start() so the freshly started app
     * sees it empty, then the search tab (index 2, the item the later tests expect
     * bottomNavigation to show) is selected.
     */
    @Before
    public void openTab() {
        DB.KeyWordAdvSearch.clear();
        main = AppRun.start();
        Browse.tab(2);
    }

    /**
     * Drawer controls are looked up inside the drawer layout held by the static Tab03Fragment_2
     * field, not inside the result fragment's view.
     */
    static View d(int id) {
        return Tab03Fragment.Tab03Fragment_2.Layout_Drawer.findViewById(id);
    }

    /**
     * Looks inside the result fragment's own view; the fragments passed in come from SearchTabTest
     * helpers that only return a fragment whose view exists.
     */
    static View v(SearchItemListFragment_K f, int id) {
        return f.getView().findViewById(id);
    }

    /**
     * The total as the page prints it, for example "3" after searching 무선.
     */
    static String total(SearchItemListFragment_K f) {
        return text(v(f, R.id.TextView_TotalCount));
    }

    /** Taps a drawer control, waits for the reload and returns its getItemList request. */
    static String filter(int id) {
        // The mark is taken before the tap so request() only matches a getItemList line logged by
        // this tap; waitForResults() then lets callers read the reloaded total straight away.
        int m = AppRun.mark();
        tap(d(id));
        String line = request(m, "getItemList");
        SearchTabTest.waitForResults();
        return line;
    }

    /**
     * Searches 무선 (three results), opens the drawer with 상세검색 and runs 500 ms of frames so the
     * slide finishes and isDrawerOpen reports true.
     */
    SearchItemListFragment_K wireless() {
        SearchItemListFragment_K f = search("무선");
        tap(v(f, R.id.Btn_DetailSearch));
        Browse.frames(main.getWindow().getDecorView(), 500);
        return f;
    }

    /** S8: the result page lists the items with their total and builds the drawer's categories. */
    @Test
    public void resultsListTheItemsAndTheDrawerCategories() {
        SearchItemListFragment_K f = search("무선");
        assertEquals("3", total(f));
        assertEquals(3, titles(f).size());
        assertEquals(View.VISIBLE, v(f, R.id.Layout_Search_Sucess).getVisibility());
        ExpandableListView cats = (ExpandableListView) d(R.id.ListView_Category);
        // 무선's results span two top-level categories, so the drawer's list has two groups.
        assertEquals(2, cats.getExpandableListAdapter().getGroupCount());
        assertEquals(View.VISIBLE, Tab03Fragment.Tab03Fragment_2.Btn_Cart.getVisibility());
    }

    /** S8: a word nothing matches shows the no-result block with the popular items. */
    @Test
    public void noMatchShowsThePopularItems() {
        SearchItemListFragment_K f = search("없는단어");
        assertEquals(View.VISIBLE, v(f, R.id.Layout_Search_Faile).getVisibility());
        assertEquals(View.GONE, v(f, R.id.Layout_Search_Sucess).getVisibility());
        // The page repeats the unmatched word wrapped in single quotes.
        assertEquals("'없는단어'", text(v(f, R.id.TextView_Search)));
        assertTrue(((RecyclerView) v(f, R.id.RecyclerView_ItemList_Top100)).getAdapter().getItemCount() > 1);
    }

    /** S9: the bottom of the page asks for the next page and appends it. */
    @Test
    @Config(qualifiers = "w360dp-h240dp")
    public void theBottomOfTheResultsLoadsTheNextPage() {
        // type() builds the request without sending it, so setting the page size to 2 here makes
        // the first page hold 2 of the 3 matches; the 240dp-high screen makes that page taller
        // than the scroll view.
        SearchTabTest.type("무선");
        Var.ItemListParsingDTO_02.setSz("2");
        SearchItemListFragment_K f = SearchTabTest.waitForResults();
        assertEquals(2, titles(f).size());
        NestedScrollView sv = (NestedScrollView) v(f, R.id.ScrollView_ItemList);
        int m = AppRun.mark();
        // Child bottom minus view height is the furthest scroll position; reaching it must ask for
        // page 2 with the same size of 2.
        sv.scrollTo(0, sv.getChildAt(0).getBottom() - sv.getHeight());
        assertTrue(request(m, "getItemList").contains("&sz=2&pg=2&"));
        // The single remaining match is appended to the two already shown: 2 + 1 = 3 rows.
        AppRun.until(() -> ((RecyclerView) v(f, R.id.RecyclerView_ItemList)).getAdapter().getItemCount() == 3);
        assertEquals(3, titles(f).size());
    }

    /** S10: ↑ goes back to the top; share offers the search's own URL. */
    @Test
    @Config(qualifiers = "w360dp-h240dp")
    public void topAndShare() throws Exception {
        SearchItemListFragment_K f = search("무선");
        NestedScrollView sv = (NestedScrollView) v(f, R.id.ScrollView_ItemList);
        // The short screen leaves room to scroll, so a non-zero offset proves the later return to
        // 0.
        sv.scrollTo(0, 100);
        assertTrue(sv.getScrollY() > 0);
        tap(v(f, R.id.Btn_Top));
        assertEquals(0, sv.getScrollY());
        tap(v(f, R.id.Btn_Share));
        // The dialog's URL is private, so it is read by reflection from the latest shown dialog;
        // renaming ShareUrlLong breaks this test.
        java.lang.reflect.Field url = ShareDialog.class.getDeclaredField("ShareUrlLong");
        url.setAccessible(true);
        // The keyword is expected unencoded at the end of the URL.
        assertTrue(((String) url.get(ShadowDialog.getLatestDialog())).endsWith("/main/item/itemList.php?sfc=ttl&sf=ttl&enc=utf8&sw=무선"));
    }

    /** S11: 상세검색 opens the right drawer; its X closes it. */
    @Test
    public void theDrawerOpensAndCloses() {
        wireless();
        assertTrue(Tab03Fragment.Tab03Fragment_2.Rightdrawer.isDrawerOpen(Gravity.RIGHT));
        tap(d(R.id.Btn_Close));
        Browse.frames(main.getWindow().getDecorView(), 500);
        assertFalse(Tab03Fragment.Tab03Fragment_2.Rightdrawer.isDrawerOpen(Gravity.RIGHT));
    }

    /** Closing the drawer puts the keyboard away. */
    @Test
    public void closingTheDrawerHidesTheKeyboard() {
        wireless();
        EditText field = (EditText) d(R.id.EditText_Search);
        InputMethodManager imm = (InputMethodManager) main.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown on the drawer's own field and confirmed visible first, so the
        // final check proves the close button hid it.
        field.requestFocus();
        imm.showSoftInput(field, 0);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        tap(d(R.id.Btn_Close));
        Browse.frames(main.getWindow().getDecorView(), 500);
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    /** S12: a child category of the drawer filters the results and names itself. */
    @Test
    public void aDrawerCategoryFiltersTheResults() {
        wireless();
        ExpandableListView cats = (ExpandableListView) d(R.id.ListView_Category);
        // Group 1 is expanded so its children have flat-list positions; child (1,1) is built and
        // clicked as a tap would.
        cats.expandGroup(1);
        View child = cats.getExpandableListAdapter().getChildView(1, 1, true, null, cats);
        int m = AppRun.mark();
        cats.performItemClick(child, cats.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 1)), 0);
        // That child maps to category code 04_04_00_00_00, and the page restarts at 1.
        assertTrue(request(m, "getItemList").contains("&pg=1&so=se&ev=&ca=04_04_00_00_00&"));
        assertEquals("음향기기", text(d(R.id.TextView_Tab_01)));
        // Filtering to that category leaves one match, an earphone.
        AppRun.until(() -> SearchTabTest.results() != null && total(SearchTabTest.results()).equals("1"));
        assertTrue(titles(SearchTabTest.results()).get(0).contains("이어폰"));
    }

    /** S13: a keyword chip narrows the results; tapping the chip takes it away again. */
    @Test
    public void aKeywordChipNarrowsTheResults() {
        wireless();
        ((EditText) d(R.id.EditText_Search)).setText("마우스");
        // The field's text goes out as swi, and one chip appears for it.
        assertTrue(filter(R.id.Btn_Search_Dsearch).contains("&swi=마우스&"));
        CateFlowLayout chips = (CateFlowLayout) d(R.id.Layout_FlowLayout);
        assertEquals(1, chips.getChildCount());
        assertEquals("1", total(SearchTabTest.results()));
        int m = AppRun.mark();
        // Each request() call scans from the same mark, so both checks read the reload this chip
        // tap caused; the emptied swi brings back all three matches.
        tap(chips.getChildAt(0));
        assertTrue(request(m, "getItemList").contains("&pg=1&") && request(m, "getItemList").contains("&swi=&"));
        assertEquals(0, chips.getChildCount());
        assertTrue(AppRun.until(() -> SearchTabTest.results() != null && total(SearchTabTest.results()).equals("3")));
    }

    /** S14: a reversed price range is put in order, labelled and sent; so is a quantity range. */
    @Test
    public void priceAndQuantityRangesAreSent() {
        wireless();
        ((EditText) d(R.id.EditText_Price_01)).setText("20000");
        ((EditText) d(R.id.EditText_Price_02)).setText("5000");
        assertTrue(filter(R.id.Btn_Search_Price).contains("&mnp=5000&mxp=20000&"));
        assertEquals("5,000~20,000", text(d(R.id.TextView_Tab_02)));
        assertEquals("2", total(SearchTabTest.results()));
        ((EditText) d(R.id.EditText_Qty_01)).setText("10");
        ((EditText) d(R.id.EditText_Qty_02)).setText("1");
        assertTrue(filter(R.id.Btn_Search_Qty).contains("&mnq=1&mxq=10&"));
        assertEquals("1~10", text(d(R.id.TextView_Tab_03)));
    }

    /** S15: an option toggle turns its flag on and off and lists itself in the label. */
    @Test
    public void optionTogglesSwitchTheirFlags() {
        wireless();
        // The same control is tapped twice: the first sends fdl=true and labels it with one match,
        // the second sends fdl=false and empties the label.
        assertTrue(filter(R.id.Layout_FestDeil).contains("&fdl=true&"));
        assertEquals("빠른배송", text(d(R.id.TextView_Tab_04)));
        assertEquals("1", total(SearchTabTest.results()));
        assertTrue(filter(R.id.Layout_FestDeil).contains("&fdl=false&"));
        assertEquals("", text(d(R.id.TextView_Tab_04)));
    }

    /** S16: the origin choice is sent and labelled. */
    @Test
    public void theOriginChoiceIsSent() {
        wireless();
        assertTrue(filter(R.id.Layout_Org_Fr).contains("&org=fr&"));
        assertEquals("국외산", text(d(R.id.TextView_Tab_05)));
        assertEquals("1", total(SearchTabTest.results()));
    }

    /** S17: a sort button reorders the results. */
    @Test
    public void aSortButtonReordersTheResults() {
        wireless();
        assertTrue(filter(R.id.Btn_Sort_aa).contains("&so=aa&"));
        assertEquals("낮은가격순", text(d(R.id.TextView_Tab_06)));
        // With lowest price first, the top row is a mouse.
        assertTrue(titles(SearchTabTest.results()).get(0).contains("마우스"));
    }

    /** S18: section headers fold their sections; ⟳ clears every filter and rebuilds the drawer. */
    @Test
    public void sectionsFoldAndResetClearsTheFilters() {
        wireless();
        View prices = d(R.id.Layout_Tab_02_Open);
        // The test compares with the state before the tap instead of a fixed value, so it holds
        // whichever way the section starts.
        int before = prices.getVisibility();
        tap(d(R.id.Layout_Tab_02));
        assertTrue(prices.getVisibility() != before);
        // An origin filter is set first so the reset has something to clear.
        filter(R.id.Layout_Org_Fr);
        // The label view is kept so the reset can be shown to replace it with a new view object.
        View old = d(R.id.TextView_Tab_05);
        String line = filter(R.id.Btn_Refresh);
        // After ⟳ the sort is back to se and every category, range, origin and flag parameter is
        // empty; the line itself is the failure message.
        assertTrue(line, line.contains("&so=se&ev=&ca=&") && line.contains("&mnp=&mxp=&mnq=&mxq=&who=&org=&sgd=&fdl=&"));
        assertTrue(d(R.id.TextView_Tab_05) != old);
        assertEquals("3", total(SearchTabTest.results()));
    }

    /** S19: back closes the drawer first, then the result page; it goes through the focused view, as a device sends it. */
    @Test
    public void backClosesTheDrawerAndThenTheResults() {
        wireless();
        back();
        Browse.frames(main.getWindow().getDecorView(), 500);
        assertFalse(Tab03Fragment.Tab03Fragment_2.Rightdrawer.isDrawerOpen(Gravity.RIGHT));
        // The first back only closes the drawer; the result container stays shown.
        assertEquals(View.VISIBLE, Tab03Fragment.Tab03Fragment_2.child_fragment_Tab03.getVisibility());
        back();
        AppRun.step(300);
        // The second back leaves the app on the search tab but hides the container and empties the
        // child back stack.
        assertEquals(2, MainActivity.bottomNavigation.getCurrentItem());
        assertEquals(View.GONE, Tab03Fragment.Tab03Fragment_2.child_fragment_Tab03.getVisibility());
        assertEquals(0, Tab03Fragment.Tab03Fragment_2.getChildFragmentManager().getBackStackEntryCount());
    }

    private void back() {
        // A matching down and up are both sent because the platform's back handling acts on the up
        // of a tracked down.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** S20: the cart button of the search tab opens the cart. */
    @Test
    public void theCartButtonOpensTheCart() {
        search("무선");
        tap(Tab03Fragment.Tab03Fragment_2.Btn_Cart);
        assertTrue(Browse.started(main, CartActivity.class) != null);
    }

    /** The category request carries the quantity bounds in their own places. */
    @Test
    public void theCategoryRequestSendsTheQuantityBounds() {
        SearchTabTest.type("무선");
        // type() has not sent the category request yet, so the max price and max quantity set here
        // go into it; the mark is taken after so only that request is read.
        Var.CateListParsingDTO.setMxp("20000");
        Var.CateListParsingDTO.setMxq("50");
        int m = AppRun.mark();
        SearchTabTest.waitForResults();
        assertTrue(request(m, "getCatNavigation").contains("&mnp=&mxp=20000&mnq=&mxq=50&"));
    }

    /** The product page's search button lists that seller's items in the search tab. */
    @Test
    public void theProductPageSearchesItsSellersItems() {
        ItemDetailActivity detail = AppRun.open(ItemDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ItemDetailActivity.class).putExtra("no", "1000029"));
        // Waiting until the product is first in the recent list means its page has loaded before
        // the toolbar button is tapped.
        AppRun.until(() -> DB.RecentProductList_No.size() > 0 && DB.RecentProductList_No.get(0).equals("1000029"));
        int m = AppRun.mark();
        tap(detail.findViewById(R.id.Layout_toolbar_option_search));
        AppRun.step(1500);
        assertEquals(2, MainActivity.bottomNavigation.getCurrentItem());
        // The extra "&kw=" filter picks the item request of this search; it carries the seller's
        // id with an empty keyword and yields 12 items.
        String list = request(m, "getItemList", "&kw=");
        assertTrue(list, list.contains("&so=se&ev=&ca=&id=seoulmart&kw=&"));
        assertEquals("12", total(SearchTabTest.waitForResults()));
    }
}
