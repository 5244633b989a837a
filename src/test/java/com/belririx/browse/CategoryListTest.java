/*
 * Exercises the category item list end to end. Each test starts the app, selects the category tab,
 * and taps a group title and then a child. It then checks the views of CateItemListFragment and
 * the request lines the server logged after an AppRun.mark. The tests share static app state:
 * Tab02Fragment.Tab02Fragment_2 hosts the list, Var.ItemListParsingDTO_02 is the request the tap
 * fills, Var.cart_count and Var.LOGIN_STATE feed the views, and MainActivity.Layout_Loading is the
 * overlay. Waits poll with AppRun.until, and short AppRun.step calls follow each tap.
 */
package com.belririx.browse;

import static com.belririx.AppRun.text;
import static com.belririx.browse.Browse.request;
import static com.belririx.browse.Browse.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.belririx.AppRun;
import com.belririx.Cart.CartActivity;
import com.belririx.DB.Var;
import com.belririx.ItemDetail.ItemDetailActivity;
import com.belririx.MainActivity;
import com.belririx.MainTabFragment.Category.CateItemListFragment;
import com.belririx.MainTabFragment.Category.Tab02Fragment;
import com.belririx.R;
import com.belririx.ShareDialog;
import com.belririx.util.CateFlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/** The item list of a category (CateItemListFragment), opened from the category tab the way a user does. */
@RunWith(RobolectricTestRunner.class)
public class CategoryListTest {
    /**
     * Set by openTab so that leaveTheTab, and the tests that look for started intents, can reach
     * the activity.
     */
    MainActivity main;

    @Before
    public void openTab() {
        // AppRun.start throws if the splash never hands over, so a test fails here and not at a
        // missing tab; index 1 of the bottom navigation is the category tab.
        main = AppRun.start();
        Browse.tab(1);
    }

    @After
    public void cartBackToZero() {
        // Var.cart_count is static and outlives a test, so the "3" one test sets is reset before
        // the next test runs.
        Var.cart_count = "0";
    }

    /** The category list shown in the category tab once its first page is in, or null. */
    static CateItemListFragment shown() {
        // Only the fragment in child_fragment_Tab02 is checked, and a visible ScrollView_ItemList
        // counts as the list being shown; while it is hidden this returns null and callers' until
        // loops keep polling.
        Fragment f = Tab02Fragment.Tab02Fragment_2.getChildFragmentManager().findFragmentById(R.id.child_fragment_Tab02);
        return f instanceof CateItemListFragment && f.getView() != null
                && f.getView().findViewById(R.id.ScrollView_ItemList).getVisibility() == View.VISIBLE ? (CateItemListFragment) f : null;
    }

    static View tab2(int id) {
        return Tab02Fragment.Tab02Fragment_2.getView().findViewById(id);
    }

    /** Taps a group title and then the named child; pageSize, when given, is set on the request the tap built. */
    static CateItemListFragment open(int groupTitle, int grid, String child, String pageSize) {
        tapChild(groupTitle, grid, child);
        // The page size is written to Var.ItemListParsingDTO_02 after the tap, on the request the
        // tap built; with "1", the two-item category spans two pages (sz=1&pg=2 in C4).
        if (pageSize != null) Var.ItemListParsingDTO_02.setSz(pageSize);
        // Waits until the list is shown and its RecyclerView exists; the 300 ms step after that
        // gives the first rows time to bind.
        AppRun.until(() -> shown() != null && shown().getView().findViewById(R.id.RecyclerView_ItemList) != null);
        AppRun.step(300);
        return shown();
    }

    static CateItemListFragment dresses(String pageSize) {
        // Group 01_01 and its child "원피스"; per C3, its requests carry ca=01_01_01_00_00 and its
        // list holds two items.
        return open(R.id.TextView_CateTitle01_01, R.id.RecyclerView_Cate01_01, "원피스", pageSize);
    }

    static View v(CateItemListFragment f, int id) {
        return f.getView().findViewById(id);
    }

    static List<String> titles(CateItemListFragment f) {
        List<String> l = new ArrayList<>();
        // Titles are read from laid-out child rows, so this counts what the window lays out,
        // whereas rowCount asks the adapter.
        for (View r : Browse.rows((RecyclerView) v(f, R.id.RecyclerView_ItemList))) l.add(text(r.findViewById(R.id.TextView_Title)));
        return l;
    }

    static List<String> chips(CateItemListFragment f) {
        List<String> l = new ArrayList<>();
        // C3 expects three chips with "전체" first; C5 taps index 2, which stands for code
        // 01_01_01_02_00.
        for (View r : Browse.rows((RecyclerView) v(f, R.id.RecyclerView_Cate4Depth))) l.add(text(r.findViewById(R.id.TextView_Cate4Depth)));
        return l;
    }

    static void scrollToBottom(CateItemListFragment f) {
        NestedScrollView sv = (NestedScrollView) v(f, R.id.ScrollView_ItemList);
        // bottom is how far the content reaches past the visible height; for example, content 900
        // px tall in a 240 px view gives 660. A result of zero or less leaves nothing to scroll,
        // which is why the paging tests use the w360dp-h240dp qualifier.
        int bottom = sv.getChildAt(0).getBottom() - sv.getHeight();
        assertTrue("the list is not taller than its view", bottom > 0);
        // scrollTo moves the view, and the frames that follow let scroll-changed listeners run, as
        // drawn frames would on a device.
        sv.scrollTo(0, bottom);
        Browse.frames(sv.getRootView(), 100);
        AppRun.step(300);
    }

    static void choose(int index) {
        // Takes the latest dialog to be the single-choice AlertDialog opened just before; index is
        // passed as both position and id, and the positive button confirms the choice.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView lv = d.getListView();
        lv.performItemClick(null, index, index);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.step(300);
    }

    static boolean rowCount(CateItemListFragment f, int n) {
        // Reads the adapter's item count, which includes loaded items whether or not they are laid
        // out.
        return ((RecyclerView) v(f, R.id.RecyclerView_ItemList)).getAdapter().getItemCount() == n;
    }

    /** C3: a child category opens its list: title, depth-4 chips, total and rows, from getCatNavigation and getItemList. */
    @Test
    public void aChildCategoryOpensItsItemList() {
        // The mark is taken before the tap so that both the navigation request and the list
        // request fall after it.
        int m = AppRun.mark();
        CateItemListFragment f = dresses(null);
        assertTrue(request(m, "getCatNavigation").contains("&ca=01_01_01_00_00"));
        String list = request(m, "getItemList");
        // The first page asks for 50 items on page 1 with sort code rd; the surrounding & keeps,
        // for example, sz=50 from matching sz=500.
        assertTrue(list, list.contains("&sz=50&pg=1&so=rd&") && list.contains("&ca=01_01_01_00_00&"));
        assertEquals("원피스", text(v(f, R.id.TextView_CateTitle)));
        assertEquals("2", text(v(f, R.id.TextView_TotalCount)));
        assertEquals(List.of("전체", "미니원피스", "롱원피스"), chips(f));
        List<String> rows = titles(f);
        assertEquals(2, rows.size());
        assertTrue(rows.toString(), rows.get(0).contains("미니원피스") && rows.get(1).contains("롱원피스"));
        // Once the list shows, the shared loading overlay must be gone.
        assertEquals(View.GONE, MainActivity.Layout_Loading.getVisibility());
    }

    /** C4: reaching the bottom asks for the next page and appends it; the last page asks for nothing more. */
    @Test
    @Config(qualifiers = "w360dp-h240dp")
    public void theBottomOfTheListLoadsTheNextPage() {
        // A page size of 1 on a two-item category gives exactly two pages: one row now and the
        // second after scrolling.
        CateItemListFragment f = dresses("1");
        assertEquals(1, titles(f).size());
        int m = AppRun.mark();
        scrollToBottom(f);
        assertTrue(request(m, "getItemList").contains("&sz=1&pg=2&"));
        AppRun.until(() -> rowCount(f, 2));
        assertTrue(titles(f).get(1).contains("롱원피스"));
        // A fresh mark isolates what follows the last page; a second scroll to the bottom must
        // send no getItemList request.
        int after = AppRun.mark();
        scrollToBottom(f);
        AppRun.step(500);
        assertFalse(AppRun.logSince(after).contains("mode=getItemList&"));
    }

    /** C5: a depth-4 chip narrows the list to that category. */
    @Test
    public void aChipNarrowsTheListToItsCategory() {
        CateItemListFragment f = dresses(null);
        int m = AppRun.mark();
        // Index 2 is the third chip, "롱원피스" in C3's order; tap steps the looper after clicking.
        tap(Browse.rows((RecyclerView) v(f, R.id.RecyclerView_Cate4Depth)).get(2).findViewById(R.id.TextView_Cate4Depth));
        // The narrowed request starts again at page 1, with an empty ev and the chip's depth-4
        // code.
        assertTrue(request(m, "getItemList").contains("&pg=1&so=rd&ev=&ca=01_01_01_02_00&"));
        AppRun.until(() -> text(v(f, R.id.TextView_TotalCount)).equals("1"));
        assertTrue(titles(f).get(0).contains("롱원피스"));
    }

    /** C6: the title bar offers the sibling categories; picking one reloads its categories and items. */
    @Test
    public void theTitleBarSwitchesToASiblingCategory() {
        CateItemListFragment f = dresses(null);
        int m = AppRun.mark();
        tap(v(f, R.id.btn_CateChange));
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The sibling list has two entries, and index 1, "블라우스", is the one chosen next.
        assertEquals(2, d.getListView().getAdapter().getCount());
        assertEquals("블라우스", d.getListView().getAdapter().getItem(1).toString());
        choose(1);
        assertEquals("블라우스", text(v(f, R.id.TextView_CateTitle)));
        // Both fetches are redone for 01_01_02_00_00 on the same fragment f, whose views the
        // asserts keep reading.
        assertTrue(request(m, "getCatNavigation").contains("&ca=01_01_02_00_00"));
        assertTrue(request(m, "getItemList").contains("&ca=01_01_02_00_00&"));
        AppRun.until(() -> text(v(f, R.id.TextView_TotalCount)).equals("1"));
        assertTrue(titles(f).get(0).contains("블라우스"));
    }

    /** C7: the sort dialog sends the chosen code and shows its label. */
    @Test
    public void theSortDialogReordersTheList() {
        CateItemListFragment f = dresses(null);
        int m = AppRun.mark();
        tap(v(f, R.id.btn_OrgChange));
        // Index 5 is "높은가격순", sent as so=ad, and the two rows swap so the long dress comes first.
        choose(5);
        assertEquals("높은가격순", text(v(f, R.id.TextView_Org)));
        assertTrue(request(m, "getItemList").contains("&pg=1&so=ad&"));
        AppRun.until(() -> titles(f).get(0).contains("롱원피스"));
        assertTrue(titles(f).get(1).contains("미니원피스"));
    }

    /** C8: the keyword panel adds a chip and searches within the list; the panel folds away. */
    @Test
    public void aKeywordChipSearchesWithinTheList() {
        CateItemListFragment f = dresses(null);
        View panel = v(f, R.id.Layout_DSearch);
        tap(v(f, R.id.Btn_DSearch2));
        assertEquals(View.VISIBLE, panel.getVisibility());
        int m = AppRun.mark();
        ((EditText) v(f, R.id.Text_DSearch)).setText("린넨");
        tap(v(f, R.id.Btn_DSearch));
        assertEquals(1, ((CateFlowLayout) v(f, R.id.Layout_FlowLayout)).getChildCount());
        assertTrue(request(m, "getItemList").contains("&swi=린넨&"));
        AppRun.until(() -> text(v(f, R.id.TextView_TotalCount)).equals("1"));
        // Closing the panel hides Layout_DSearch again without clearing the chip.
        tap(v(f, R.id.Btn_CloseDsearchSet));
        assertEquals(View.GONE, panel.getVisibility());
    }

    /** C8 with C4: taking a chip away after paging starts the list again from page 1. */
    @Test
    @Config(qualifiers = "w360dp-h240dp")
    public void removingAChipAfterPagingStartsAgainFromPageOne() {
        // Searches "여성" on one-item pages, then pages once so that two rows are loaded before the
        // chip is removed.
        CateItemListFragment f = dresses("1");
        ((EditText) v(f, R.id.Text_DSearch)).setText("여성");
        tap(v(f, R.id.Btn_DSearch));
        AppRun.until(() -> rowCount(f, 1));
        scrollToBottom(f);
        assertTrue(AppRun.until(() -> rowCount(f, 2)));
        int m = AppRun.mark();
        // The flow layout's first child is the single search chip added above.
        tap(((CateFlowLayout) v(f, R.id.Layout_FlowLayout)).getChildAt(0));
        String list = request(m, "getItemList");
        // After removal the request returns to pg=1 with an empty swi, and the list ends with one
        // row, replaced rather than appended to.
        assertTrue(list, list.contains("&pg=1&") && list.contains("&swi=&"));
        AppRun.step(500);
        assertEquals(1, titles(f).size());
    }

    /** C9: back closes the list and shows the category blocks again. */
    @Test
    public void backClosesTheList() {
        CateItemListFragment f = dresses(null);
        tap(v(f, R.id.btn_back));
        AppRun.step(300);
        // Hiding the child container and emptying its back stack is what brings the category
        // blocks back into view.
        assertEquals(View.GONE, tab2(R.id.child_fragment_Tab02).getVisibility());
        assertEquals(0, Tab02Fragment.Tab02Fragment_2.getChildFragmentManager().getBackStackEntryCount());
    }

    /** A list that a deep-linked list covered comes back, on back, with its rebuilt view bound again. */
    @Test
    public void aListUncoveredAgainBindsItsNewView() {
        CateItemListFragment f = dresses(null);
        // DeppLinkset puts a second list for the same category on top of f; the wait accepts only
        // a shown fragment that differs from f.
        Tab02Fragment.Tab02Fragment_2.DeppLinkset("01_01_01_00_00");
        assertTrue(AppRun.until(() -> shown() != null && shown() != f));
        // Popping the back stack uncovers f, and the asserts reach its rebuilt view through
        // f.getView().
        Tab02Fragment.Tab02Fragment_2.getChildFragmentManager().popBackStack();
        assertTrue(AppRun.until(() -> shown() == f));
        // The new view must carry C3's two rows and three chips again.
        assertEquals(2, titles(f).size());
        assertEquals(List.of("전체", "미니원피스", "롱원피스"), chips(f));
    }

    /** A category fetch that can't reach the shop ends the overlay and offers the retry, which loads the items. */
    @Test
    public void aFailedCategoryFetchOffersTheRetry() {
        // The process-wide ProxySelector is replaced by one that throws for any URI whose query
        // holds mode=getCatNavigation, so that fetch fails while every other request goes through
        // the previous selector.
        ProxySelector all = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // String.valueOf turns a null query into "null", so URIs without a query reach the
                // old selector.
                if (String.valueOf(uri.getQuery()).contains("mode=getCatNavigation")) throw new IllegalStateException("the shop can't be reached");
                return all.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress at, IOException e) {
                all.connectFailed(uri, at, e);
            }
        });
        // The dialog from before the tap is kept so the wait can tell a newly shown dialog from an
        // earlier one.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        try {
            tapChild(R.id.TextView_CateTitle01_01, R.id.RecyclerView_Cate01_01, "원피스");
            assertTrue(AppRun.until(() -> ShadowDialog.getLatestDialog() != before));
        } finally {
            // The selector is restored in finally, even when the wait fails, because it is shared
            // by the whole process.
            ProxySelector.setDefault(all);
        }
        assertEquals(View.GONE, MainActivity.Layout_Loading.getVisibility());
        assertEquals("연결이 원활하지 않습니다.\n네트워크 연결 확인 후 다시 시도해주세요.", Browse.dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppRun.until(() -> shown() != null && rowCount(shown(), 2)));
    }

    /** Leaving the tab right after a chip was tapped, or right after a category was opened, keeps the app running and ends the overlay. */
    @Test
    public void leavingBeforeTheReplyKeepsTheAppRunning() {
        CateItemListFragment f = dresses(null);
        int m = AppRun.mark();
        // performClick is used instead of tap, so no looper time passes before the tab is left
        // with the reply still pending.
        Browse.rows((RecyclerView) v(f, R.id.RecyclerView_Cate4Depth)).get(2).findViewById(R.id.TextView_Cate4Depth).performClick();
        leaveTheTab();
        // The request still reaches the server after the tab is left, and the overlay must clear
        // afterwards.
        request(m, "getItemList");
        assertTrue(AppRun.until(() -> MainActivity.Layout_Loading.getVisibility() == View.GONE));

        Browse.tab(1);
        int c = AppRun.mark();
        tapChild(R.id.TextView_CateTitle01_01, R.id.RecyclerView_Cate01_01, "원피스");
        // executePendingTransactions attaches the list fragment at once, so the tab is left right
        // after the category opens and before its reply.
        Tab02Fragment.Tab02Fragment_2.getChildFragmentManager().executePendingTransactions();
        leaveTheTab();
        request(c, "getCatNavigation");
        assertTrue(AppRun.until(() -> MainActivity.Layout_Loading.getVisibility() == View.GONE));
    }

    /**
     * Opens the group, then clicks each laid-out child row whose text equals child; a name not in
     * the grid clicks nothing, and the caller's wait then ends with no list shown.
     */
    private static void tapChild(int groupTitle, int grid, String child) {
        tap(tab2(groupTitle));
        for (View r : Browse.rows((RecyclerView) tab2(grid))) {
            if (text(r.findViewById(R.id.TextView_3depth)).equals(child)) r.findViewById(R.id.TextView_3depth).performClick();
        }
    }

    private void leaveTheTab() {
        MainActivity.bottomNavigation.setCurrentItem(0);
        // Applies the switch to home at once instead of on a later looper step, so no reply can
        // arrive in between.
        main.getSupportFragmentManager().executePendingTransactions();
    }

    /** C10: ↑ scrolls the list back to the top. */
    @Test
    @Config(qualifiers = "w360dp-h240dp")
    public void topScrollsBackUp() {
        CateItemListFragment f = dresses(null);
        NestedScrollView sv = (NestedScrollView) v(f, R.id.ScrollView_ItemList);
        // The 240dp-high qualifier leaves room to scroll 100 px.
        sv.scrollTo(0, 100);
        assertTrue(sv.getScrollY() > 0);
        tap(v(f, R.id.btn_goTop));
        // A full second of drawn frames lets the scroller run back to 0; stepping the looper alone
        // would not advance it.
        Browse.frames(sv.getRootView(), 1000);
        assertEquals(0, sv.getScrollY());
    }

    /** C11: share opens the share sheet with the URL the category tab set (the mobile home). */
    @Test
    public void shareOpensTheShareSheet() throws Exception {
        CateItemListFragment f = dresses(null);
        tap(v(f, R.id.btn_share));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        // ShareUrlLong is private, so it is read by reflection from the latest dialog.
        java.lang.reflect.Field url = ShareDialog.class.getDeclaredField("ShareUrlLong");
        url.setAccessible(true);
        assertEquals("http://m.shop.example", url.get(ShadowDialog.getLatestDialog()));
    }

    /** C12: the cart button shows the count and opens the cart. */
    @Test
    public void theCartButtonShowsTheCountAndOpensTheCart() {
        // The count is set before the list opens, and the @After method resets it.
        Var.cart_count = "3";
        CateItemListFragment f = dresses(null);
        assertEquals("3", text(v(f, R.id.TextView_CartCount)));
        tap(v(f, R.id.Btn_Cart));
        assertTrue(Browse.started(main, CartActivity.class) != null);
    }

    /** C13: a row opens its product; an adult-only row shows the notice instead. */
    @Test
    public void aRowOpensItsProductAndAnAdultRowShowsTheNotice() {
        // Logged out, so the adult-only row must show the under-19 notice instead of opening the
        // product.
        Var.LOGIN_STATE = false;
        CateItemListFragment f = open(R.id.TextView_CateTitle03_05, R.id.RecyclerView_Cate03_03, "우산", null);
        List<View> rows = Browse.rows((RecyclerView) v(f, R.id.RecyclerView_ItemList));
        assertEquals(2, rows.size());
        for (View r : rows) {
            if (text(r.findViewById(R.id.TextView_Title)).contains("자동우산")) tap(r.findViewById(R.id.Layout_ItemList));
        }
        // started skips other started intents, such as the home popup; "1000022" is the no extra
        // of the umbrella row.
        Intent detail = Browse.started(main, ItemDetailActivity.class);
        assertEquals(ItemDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1000022", detail.getStringExtra("no"));

        // 1100 ms pass between the two taps, so the second tap comes more than a second after the
        // first.
        AppRun.step(1100);
        for (View r : rows) {
            if (text(r.findViewById(R.id.TextView_Title)).contains("와인잔")) tap(r.findViewById(R.id.Layout_ItemList));
        }
        assertTrue(Browse.dialogMessage().contains("19세 미만"));
        // The adult row must not start any further detail activity.
        assertEquals(null, Browse.started(main, ItemDetailActivity.class));
    }

    /** A category without items shows the empty list and its notice. */
    @Test
    public void anEmptyCategoryShowsItHasNoItems() {
        // Child "샴푸" of group 02_03 returns no items: the total reads "0", the empty notice is
        // visible, and a toast says so.
        CateItemListFragment f = open(R.id.TextView_CateTitle02_03, R.id.RecyclerView_Cate02_02, "샴푸", null);
        assertEquals("0", text(v(f, R.id.TextView_TotalCount)));
        assertEquals(View.VISIBLE, v(f, R.id.TextView_itemListNot).getVisibility());
        assertEquals("상품이 없습니다.", ShadowToast.getTextOfLatestToast());
    }
}
