/*
 * Robolectric tests that start the main activity on one home page, read the cached server data
 * from DB, and compare it with the rows that page's RecyclerView shows. HomeKit.startOnPage opens
 * a page by its index, and page(n) gives that page's view, which the tests read again after each
 * tap. Taps are checked by the Intent that HomeKit.started returns for the target activity class.
 * Requests are checked by the string that HomeKit.after returns for the named call while it runs
 * the given action.
 */
package com.belririx.home;

import static com.belririx.AppRun.text;
import static com.belririx.home.HomeKit.page;
import static com.belririx.home.HomeKit.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.belririx.DB.DB;
import com.belririx.DB.RetrofitDTO.getEvtItemList.getEvtItemList_Item;
import com.belririx.DB.RetrofitDTO.getPackDelivery.getPackDelivery_List;
import com.belririx.DB.RetrofitDTO.getPopularItemList.getPopularItemList_Item;
import com.belririx.ItemDetail.ItemDetailActivity;
import com.belririx.MainActivity;
import com.belririx.MainTabFragment.Home.Event.EventItemListActivity_K;
import com.belririx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The pack-delivery, TOP 100 and event pages of the home tab. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    /** The pack grid shows each pack's count; a tap opens its item list as a pack. */
    @Test
    public void packGridOpensThePackItemList() {
        MainActivity main = HomeKit.startOnPage(2);
        List<getPackDelivery_List.Item> packs = DB.getPackDeliveryDTO.getResult().getResultData().itemList;
        List<View> rows = HomeKit.rows(page(2), R.id.RecyclerView_PackDelivery);
        // At least two packs are needed, because the checks use index 1 (the second pack) and not
        // the first.
        assertTrue(packs.size() >= 2);
        assertEquals(packs.size(), rows.size());
        // The count is passed through MainActivity.getCommaNumeric, so the row must show it with
        // that same formatting.
        assertEquals(MainActivity.getCommaNumeric(packs.get(1).domeCnt), text(rows.get(1), R.id.TextView_Count));
        tap(rows.get(1).findViewById(R.id.Layout_adapter));
        Intent next = HomeKit.started(main, EventItemListActivity_K.class);
        assertEquals(packs.get(1).evtNo, next.getStringExtra("no"));
        assertEquals(packs.get(1).title, next.getStringExtra("title"));
        // Packs and events open the same EventItemListActivity_K and differ only in the type
        // extra: "pack" here, "event" in the event test.
        assertEquals("pack", next.getStringExtra("type"));
    }

    /** TOP 100 grid: ranks from 01, crowns on the first three, a tap opens the item; near the bottom it shows more rows. */
    @Test
    public void top100GridRanksCrownsAndMoreRowsOnScroll() {
        MainActivity main = HomeKit.startOnPage(4);
        List<getPopularItemList_Item.item> data = DB.getPopularItemListDTO.getResult().getResultData().itemList;
        List<View> rows = HomeKit.rows(page(4), R.id.RecyclerView_Top100);
        // The cached list holds more than 25 items, but the grid starts with exactly 25 rows, so
        // the page shows its data in chunks.
        assertTrue(data.size() > 25);
        assertEquals(25, rows.size());
        // Ranks are two-digit strings: position 0 shows "01" and position 9 shows "10".
        assertEquals("01", text(rows.get(0), R.id.TextView_Rank));
        assertEquals("10", text(rows.get(9), R.id.TextView_Rank));
        // Index 2 (rank 03) is the last row with a crown; index 3 (rank 04) has its crown
        // INVISIBLE, not GONE.
        assertEquals(View.VISIBLE, rows.get(2).findViewById(R.id.Img_Crown).getVisibility());
        assertEquals(View.INVISIBLE, rows.get(3).findViewById(R.id.Img_Crown).getVisibility());
        assertEquals(data.get(3).itemTitle, text(rows.get(3), R.id.TextView_Title));
        tap(rows.get(3).findViewById(R.id.Layout_Top100));
        assertEquals(data.get(3).itemNo, HomeKit.started(main, ItemDetailActivity.class).getStringExtra("no"));

        // Scrolling to the bottom adds at most one more chunk of 25. With 60 items the grid grows
        // to 50 rows; with 30 items it stops at 30, hence the min.
        HomeKit.scrollToBottom(page(4).findViewById(R.id.ScrollView_Top100));
        assertEquals(Math.min(50, data.size()), HomeKit.rows(page(4), R.id.RecyclerView_Top100).size());
    }

    /** Group buttons ask for that ranking in the current category; a category button goes back to group 01 in that category. */
    @Test
    public void top100GroupsAndCategories() {
        HomeKit.startOnPage(4);
        View v = page(4);
        // The cat value is group_category and is followed by a space in the captured text, so the
        // match is exact. Group 02 in category 00 gives 02_00. Category 03 then resets to group
        // 01, giving 01_03. Group 03 keeps category 03, giving 03_03. Category 00 gives 01_00.
        assertTrue(HomeKit.after("getPopularItemList", () -> tap(v.findViewById(R.id.Btn_CateGroup02))).contains("&cat=02_00 "));
        assertTrue(v.findViewById(R.id.Btn_CateGroup02).isSelected());
        assertTrue(HomeKit.after("getPopularItemList", () -> tap(v.findViewById(R.id.Btn_Cate_03))).contains("&cat=01_03 "));
        assertTrue(v.findViewById(R.id.Btn_CateGroup01).isSelected());
        // While a sub-category is shown, Layout_Best is GONE and the list is shorter than a full
        // chunk of 25. Choosing category 00 makes Layout_Best VISIBLE again.
        assertEquals(View.GONE, v.findViewById(R.id.Layout_Best).getVisibility());
        List<View> rows = HomeKit.rows(v, R.id.RecyclerView_Top100);
        assertTrue(rows.size() >= 2 && rows.size() < 25);
        for (View r : rows) assertTrue(text(r, R.id.TextView_Title).length() > 0);
        assertTrue(HomeKit.after("getPopularItemList", () -> tap(v.findViewById(R.id.Btn_CateGroup03))).contains("&cat=03_03 "));
        assertTrue(HomeKit.after("getPopularItemList", () -> tap(v.findViewById(R.id.Btn_Cate_00))).contains("&cat=01_00 "));
        assertEquals(View.VISIBLE, v.findViewById(R.id.Layout_Best).getVisibility());
    }

    /** The event page lists the events; a category tab keeps that category's events; a banner opens its item list as an event. */
    @Test
    public void eventTabsFilterAndOpenTheEventItemList() {
        MainActivity main = HomeKit.startOnPage(6);
        List<getEvtItemList_Item.Item> all = DB.getEvtItemListDTO.getResult().getResultDta().itemList;
        assertTrue(all.size() >= 2);
        assertEquals(all.size(), HomeKit.rows(page(6), R.id.RecyclerView_Event).size());
        tap(page(6).findViewById(R.id.Btn_EventCate02));
        getEvtItemList_Item.Item last = null;
        int inCat2 = 0;
        // last ends up as the final category-2 event in list order. The bounds check that the
        // filter keeps at least one event and also drops at least one.
        for (getEvtItemList_Item.Item e : all) if (e.category.equals("2")) { inCat2++; last = e; }
        assertTrue(inCat2 >= 1 && inCat2 < all.size());
        List<View> rows = HomeKit.rows(page(6), R.id.RecyclerView_Event);
        assertEquals(inCat2, rows.size());
        assertEquals(View.VISIBLE, page(6).findViewById(R.id.Line_Cate_02).getVisibility());
        // The last filtered row is matched to last by position, so the filtered rows must keep the
        // cached order.
        tap(rows.get(inCat2 - 1).findViewById(R.id.CardView_event));
        Intent next = HomeKit.started(main, EventItemListActivity_K.class);
        assertEquals(last.evtNo, next.getStringExtra("no"));
        assertEquals(last.title, next.getStringExtra("title"));
        // dfos must be present as an empty string: getStringExtra returns null for an extra that
        // is missing.
        assertEquals("", next.getStringExtra("dfos"));
        assertEquals("event", next.getStringExtra("type"));
    }
}
