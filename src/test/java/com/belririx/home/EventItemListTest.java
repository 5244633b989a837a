/*
 * Opens EventItemListActivity_K under Robolectric with the extras that the event page sends and
 * checks its requests, rows, dialogs and started activities. open() builds the intent and waits
 * until rows appear or a new dialog shows. after() returns the getItemList request an action
 * caused and then waits for the loading overlay to hide, so rows read afterwards belong to that
 * reply. The login test logs out in a finally block so later tests run as a guest.
 */
package com.belririx.home;

import static com.belririx.AppRun.text;
import static com.belririx.home.HomeKit.has;
import static com.belririx.home.HomeKit.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.belririx.AppRun;
import com.belririx.DB.Var;
import com.belririx.ItemDetail.ItemDetailActivity;
import com.belririx.MainTabFragment.Home.Event.EventItemListActivity_K;
import com.belririx.MainTabFragment.My.LoginActivity;
import com.belririx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The event / pack item list (EventItemListActivity_K with EventItemCateAdapter_K). */
@RunWith(RobolectricTestRunner.class)
public class EventItemListTest {

    /** Opens the list with the intent the event page sends and waits until it shows its items (or its dialog). */
    private static EventItemListActivity_K open(String no, String type) {
        // dfos is passed empty and reaches the getCatNavigation request as "&dfos=&"; the title is
        // "기획전 " plus the number, which the header label must show.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), EventItemListActivity_K.class)
                .putExtra("no", no).putExtra("title", "기획전 " + no).putExtra("dfos", "").putExtra("type", type);
        // The dialog shown before opening is kept so the wait can tell a new dialog apart from one
        // left over from earlier.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        EventItemListActivity_K a = AppRun.open(EventItemListActivity_K.class, i);
        // An ended event shows no rows, so for it only the new dialog ends this wait.
        AppRun.until(() -> !items(a).isEmpty() || ShadowDialog.getLatestDialog() != before);
        // The same 800-step pause that awaitRequest uses after a request, so the reply can finish
        // being drawn.
        AppRun.step(800);
        return a;
    }

    /** The getItemList request the action caused, once the screen shows its answer (getItemList raises the overlay, the answer hides it). */
    private static String after(EventItemListActivity_K a, Runnable action) {
        // The request is taken before the wait on the overlay, so a caller counting rows
        // afterwards sees the list rebuilt from the reply.
        String request = HomeKit.after("getItemList", action);
        AppRun.until(() -> a.findViewById(R.id.Layout_Loading).getVisibility() == View.GONE);
        return request;
    }

    private static List<View> items(EventItemListActivity_K a) {
        // rows() measures the RecyclerView at width 1080 with an unspecified height, so every item
        // gets a child view and not only those that fit on screen.
        return HomeKit.rows(a.getWindow().getDecorView(), R.id.RecyclerView_ItemList);
    }

    /** The event's categories ("전체" first, then the groups), its items (ev, sz=50), a category tab, a row tap, and the next page at the bottom (small screen). */
    @Test
    @Config(qualifiers = "h340dp")
    public void categoriesItemsCategoryTabAndPaging() {
        // The mark comes before open so the opening getCatNavigation and getItemList requests are
        // in the log.
        int mark = AppRun.mark();
        EventItemListActivity_K a = open("201", "event");
        has(HomeKit.requests(mark, "getCatNavigation").get(0), "&evtNo=201&dfos=&");
        // The first load asks for up to 50 rows, page 1, sort rd, with the event number as ev and
        // no category.
        has(HomeKit.requests(mark, "getItemList").get(0), "&sz=50&pg=1&so=rd&ev=201&ca=&");
        assertEquals("기획전 201", text(a.getWindow().getDecorView(), R.id.TextView_CateTitle));
        int all = items(a).size();
        assertTrue(all >= 2);
        // Row count and total label agree only while the event fits in that first page of 50.
        assertEquals(String.valueOf(all), text(a.getWindow().getDecorView(), R.id.TextView_TotalCount));

        List<View> cates = HomeKit.rows(a.getWindow().getDecorView(), R.id.RecyclerView_Cate);
        assertTrue(cates.size() >= 3);
        assertEquals("전체", text(cates.get(0), R.id.TextView_Cate4Depth));
        // The second category row sends that category's id from getCateListSort() and restarts at
        // page 1.
        has(after(a, () -> tap(cates.get(1).findViewById(R.id.TextView_Cate4Depth))), "&pg=1&so=rd&ev=201&ca=" + a.getCateListSort().get(1).getId() + "&");
        int inCat = items(a).size();
        // The category must hold at least one item but fewer than the whole event, so the filter
        // really narrowed the list.
        assertTrue(inCat >= 1 && inCat < all);
        tap(items(a).get(0).findViewById(R.id.Layout_ItemList));
        // The row tap starts ItemDetailActivity with the no of the first item in the filtered
        // list.
        assertEquals(a.getItemListDTO_02().get(0).no, HomeKit.started(a, ItemDetailActivity.class).getStringExtra("no"));

        // With page size 2, tapping the first category row reloads everything two rows at a time;
        // the short h340dp screen lets two rows overflow so the scroll can reach a bottom.
        a.getItemListParsingDTO_02().setSz("2");
        has(after(a, () -> tap(cates.get(0).findViewById(R.id.TextView_Cate4Depth))), "&sz=2&pg=1&so=rd&ev=201&ca=&");
        has(after(a, () -> HomeKit.scrollToBottom(a.findViewById(R.id.ScrollView_ItemList))), "&sz=2&pg=2&so=rd&ev=201&");
        // Two pages of two rows give 4, unless the event has fewer items; all is at least 2 here.
        assertEquals(Math.min(4, all), a.getItemListDTO_02().size());
    }

    /** Keyword chips add and remove words (swi); the sort dialog sends the picked sort code. */
    @Test
    public void keywordChipsAndSortDialog() {
        EventItemListActivity_K a = open("203", "event");
        tap(a.findViewById(R.id.Btn_DSearchLayout));
        assertEquals(View.VISIBLE, a.findViewById(R.id.Layout_DSearch).getVisibility());
        ((EditText) a.findViewById(R.id.Text_DSearch)).setText("globalsrc");
        // The typed word goes out as swi and the list restarts at page 1.
        has(after(a, () -> tap(a.findViewById(R.id.Btn_DSearch))), "&pg=1&", "&swi=globalsrc&");
        ViewGroup chips = a.findViewById(R.id.Layout_Flow);
        assertEquals(1, chips.getChildCount());
        has(after(a, () -> tap(chips.getChildAt(0))), "&pg=1&", "&swi=&");
        assertEquals(0, chips.getChildCount());

        tap(a.findViewById(R.id.Btn_Org));
        AlertDialog sort = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicking position 4 picks the fifth sort choice; it is sent only once the positive
        // button confirms it.
        sort.getListView().performItemClick(sort.getListView().getChildAt(4), 4, 4);
        has(after(a, () -> sort.getButton(DialogInterface.BUTTON_POSITIVE).performClick()), "&pg=1&so=aa&");
        assertEquals("낮은가격순", text(a.getWindow().getDecorView(), R.id.TextView_Org));
    }

    /** After a new sort, a row that showed a business-only item shows a normal item with its price. */
    @Test
    public void normalItemShowsItsPriceInARowThatHeldABusinessItem() {
        // Pack 302 holds business-only items, so some rows first show the business layout before
        // the sort reorders them.
        EventItemListActivity_K a = open("302", "pack");
        tap(a.findViewById(R.id.Btn_Org));
        AlertDialog sort = (AlertDialog) ShadowDialog.getLatestDialog();
        sort.getListView().performItemClick(sort.getListView().getChildAt(4), 4, 4);
        has(after(a, () -> sort.getButton(DialogInterface.BUTTON_POSITIVE).performClick()), "&pg=1&so=aa&");
        List<View> rows = items(a);
        assertEquals(a.getItemListDTO_02().size(), rows.size());
        for (int i = 0; i < rows.size(); i++) {
            // Business-only rows are skipped; every other row must show its normal price block
            // with the business image gone, even if that row view held a business item before.
            if (a.getItemListDTO_02().get(i).comOnly.equals("true")) continue;
            assertEquals(View.VISIBLE, rows.get(i).findViewById(R.id.Layout_Normoal).getVisibility());
            assertEquals(View.GONE, rows.get(i).findViewById(R.id.ImageView_Business).getVisibility());
        }
    }

    /** A business member sees a business-only item's regular price, struck through. */
    @Test
    public void businessMemberSeesTheRegularPriceOfABusinessItem() {
        AppRun.start();
        LoginActivity login = AppRun.open(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.login_id_edittext)).setText("biz01");
        ((EditText) login.findViewById(R.id.login_pw_edittext)).setText("pass5678");
        login.findViewById(R.id.login_login).performClick();
        try {
            // until's result is asserted, so a login that never completes fails here instead of
            // letting the list load as a guest.
            assertTrue(AppRun.until(() -> Var.LOGIN_STATE));
            EventItemListActivity_K a = open("302", "pack");
            List<View> rows = items(a);
            int business = 0;
            for (int i = 0; i < rows.size(); i++) {
                // Only business-only items are checked: each must show the discount block with its
                // priceOrg as the struck price.
                if (!a.getItemListDTO_02().get(i).comOnly.equals("true")) continue;
                business++;
                assertEquals(View.VISIBLE, rows.get(i).findViewById(R.id.Layout_Discount).getVisibility());
                assertEquals(a.getItemListDTO_02().get(i).priceOrg, text(rows.get(i), R.id.TextView_Discount));
            }
            // Pack 302 must contain exactly one business-only item, so the loop above checked one
            // row.
            assertEquals(1, business);
        } finally {
            // Logging out in finally keeps the member session from leaking into later tests even
            // when an assertion fails.
            AppRun.logout();
        }
    }

    /** An event with no categories has ended: the screen says so and closes on OK. */
    @Test
    public void endedEventSaysSoAndCloses() {
        // Event 204 has no categories; open() returns once its dialog is shown.
        EventItemListActivity_K a = open("204", "event");
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("종료된 기획전 입니다.", text(d.getWindow().getDecorView(), android.R.id.message));
        tap(d.getButton(DialogInterface.BUTTON_POSITIVE));
        // The positive button finishes the activity instead of only closing the dialog.
        assertTrue(a.isFinishing());
    }

    /** The home button of an item opened from the list closes the list too. */
    @Test
    public void itemDetailHomeButtonClosesTheList() {
        AppRun.start();
        EventItemListActivity_K a = open("301", "pack");
        tap(items(a).get(0).findViewById(R.id.Layout_ItemList));
        // The intent the row tap started is opened as a real ItemDetailActivity so its toolbar can
        // be used.
        ItemDetailActivity item = AppRun.open(ItemDetailActivity.class, AppRun.next(a));
        // The home button is tapped only after the web view's loading overlay hides.
        AppRun.until(() -> item.findViewById(R.id.Layout_WebViewLoading).getVisibility() == View.GONE);
        AppRun.step(500);
        tap(item.findViewById(R.id.Bten_Toolbar_Home));
        // Both activities must be finishing: the detail's home button closes the list behind it as
        // well.
        assertTrue(a.isFinishing());
        assertTrue(item.isFinishing());
    }
}
