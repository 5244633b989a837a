/*
 * Robolectric tests that drive an item's option drawer and the buy bar below it, using cached item
 * data. Each test opens an item with Item.open and clicks Layout_Bottom_detail to open the drawer.
 * It then picks options from the ListViews found through the static
 * ItemDetailActivity.OptionBarNavi, and reads the added option rows and totals from
 * ItemDetailActivity.ItemBtmNavi_2. AppRun.step is called after each action that opens a panel or
 * changes rows, before any view is read. AppRun.mark together with logSince limits a request check
 * to what was sent after a given point.
 */
package com.belririx.itemdetail;

import static com.belririx.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belririx.AppRun;
import com.belririx.Cart.OptionMemoDialog;
import com.belririx.Cart.OrderActivity;
import com.belririx.DB.Var;
import com.belririx.ItemDetail.ItemBtmNavi;
import com.belririx.ItemDetail.ItemDetailActivity;
import com.belririx.ItemDetail.fragment.Tab1.Option1;
import com.belririx.MainTabFragment.My.LoginActivity;
import com.belririx.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The option drawer and the buy bar (OptionBarNavi, OptionBarNaviAdpater, ItemBtmNavi, cart and buy buttons). */
@RunWith(RobolectricTestRunner.class)
public class BuyBarTest {
    @Before
    public void guest() {
        // Several tests log in, and the buy-now and blocking tests need a guest at their start, so
        // each test begins logged out.
        AppRun.logout();
    }

    private static ItemDetailActivity openDrawer(String no) {
        ItemDetailActivity a = Item.open(no);
        a.findViewById(R.id.Layout_Bottom_detail).performClick();
        AppRun.step(300);
        return a;
    }

    /**
     * The step before each lookup lets a panel that the previous pick refilled be read in its new
     * state.
     */
    private static ListView panel(int id) {
        AppRun.step(100);
        return ItemDetailActivity.OptionBarNavi.findViewById(id);
    }

    /** The option names a panel lists, each with what its row shows at the right (price or 품절). */
    private static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        for (int p = 0; p < list.getAdapter().getCount(); p++) {
            // getView with a null convertView builds a fresh row for each position, whatever the
            // ListView has laid out itself.
            View v = list.getAdapter().getView(p, null, list);
            String shown = ((TextView) v.findViewById(R.id.TextView_Option)).getText() + "|" + ((TextView) v.findViewById(R.id.TextView_Option_TotalPrice)).getText();
            // Runs of spaces, other Unicode spaces and zero-width spaces collapse to one plain
            // space, so "S|15,000 원" compares equal however the row spaces it.
            out.add(shown.replaceAll("[\\p{Z}\\s\\u200B]+", " "));
        }
        return out;
    }

    private static void pick(ListView list, String name) {
        for (int p = 0; p < list.getAdapter().getCount(); p++) {
            View v = list.getAdapter().getView(p, null, list);
            // Options match by prefix, and the first match wins: "L" also selects "L (+1,000원)".
            // performItemClick then fires the list's click listener the way a tap would.
            if (((TextView) v.findViewById(R.id.TextView_Option)).getText().toString().startsWith(name)) {
                list.performItemClick(v, p, p);
                AppRun.step(200);
                return;
            }
        }
        // A missing option fails with the names the panel did list, which makes a wrong label easy
        // to spot.
        throw new AssertionError("no option " + name + " in " + names(list));
    }

    private static ViewGroup rows() {
        // Each child of Layout_OptionAdd is one chosen option, so a child count is the number of
        // distinct choices.
        return ItemDetailActivity.ItemBtmNavi_2.findViewById(R.id.Layout_OptionAdd);
    }

    /**
     * Titles must match exactly: colour/size such as "블랙/M", or only the colour for one-level
     * items such as "카키".
     */
    private static View row(String title) {
        for (int i = 0; i < rows().getChildCount(); i++) {
            View r = rows().getChildAt(i);
            if (((TextView) r.findViewById(R.id.TextView_OptionAddTitle)).getText().toString().equals(title)) return r;
        }
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows().getChildCount(); i++) titles.add(text(rows().getChildAt(i), R.id.TextView_OptionAddTitle));
        throw new AssertionError("no row " + title + " in " + titles);
    }

    /** The quantity-rule notice above the buy bar. */
    private static String notice(android.app.Activity a) {
        // The notice is split over four TextViews. Joining them without separators lets a test
        // compare the whole sentence however it is split.
        return text(a.findViewById(R.id.TextView_Qty)) + text(a.findViewById(R.id.TextView_Qty02)) + text(a.findViewById(R.id.TextView_Method))
                + text(a.findViewById(R.id.TextView_Method02));
    }

    private static String total() {
        // The result reads as quantity, then 개, then the price, e.g. "1개 15,000" for one M. Unlike
        // the row price, the total has no currency suffix.
        return text(ItemDetailActivity.ItemBtmNavi_2, R.id.TextView_TotalOptionQty) + "개 " + text(ItemDetailActivity.ItemBtmNavi_2, R.id.TextView_TotalPrice);
    }

    /** The first level lists colours, the second the sizes of the chosen colour; the last choice adds a row once. */
    @Test
    public void cascadingOptionsAddARowOnce() {
        openDrawer("1000001");
        // Colours carry no price, so the part after the bar is empty.
        assertEquals(List.of("블랙|", "아이보리|"), names(panel(R.id.ListView_Body01)));
        pick(panel(R.id.ListView_Body01), "블랙");
        List<String> sizes = names(panel(R.id.ListView_Body02));
        // L costs 1,000 more than the others, so its total is 15,000 + 1,000 = 16,000.
        assertEquals(List.of("S|15,000 원", "M|15,000 원", "L (+1,000원)|16,000 원"), sizes);
        pick(panel(R.id.ListView_Body02), "M");
        assertEquals(1, rows().getChildCount());
        assertEquals("15,000원", text(row("블랙/M"), R.id.TextView_optionAddPrice));
        assertEquals("1개 15,000", total());

        // Picking the same colour and size a second time only shows a toast and keeps the row
        // count at 1.
        pick(panel(R.id.ListView_Body01), "블랙");
        pick(panel(R.id.ListView_Body02), "M");
        assertEquals("이미 옵션이 선택되었습니다", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows().getChildCount());
    }

    /** A sold-out size is listed as 품절 and cannot be chosen; the sold-out filter leaves it out. */
    /** Cancelling rows removes each row with its own quantity and price, whatever the order. */
    @Test
    public void cancelledRowsTakeTheirOwnDataAlong() {
        openDrawer("1000001");
        // This builds three rows: S and M at 15,000, and L at 16,000.
        for (String size : new String[] {"S", "M", "L"}) {
            pick(panel(R.id.ListView_Body01), "블랙");
            pick(panel(R.id.ListView_Body02), size);
        }
        row("블랙/S").findViewById(R.id.Btn_Cancle).performClick();
        AppRun.step(200);
        row("블랙/L (+1,000원)").findViewById(R.id.Btn_Cancle).performClick();
        AppRun.step(200);
        // Cancelling the first and the last row leaves only M, at 1 item and 15,000. This shows
        // that each cancel removed its own row's quantity and price from the totals.
        assertEquals(1, rows().getChildCount());
        row("블랙/M");
        assertEquals("1개 15,000", total());
    }

    /** A row added after a cancel keeps its own identity, so cancelling another row removes that row. */
    @Test
    public void rowAddedAfterACancelIsNotMistakenForAnother() {
        openDrawer("1000001");
        for (String size : new String[] {"S", "M", "L"}) {
            pick(panel(R.id.ListView_Body01), "블랙");
            pick(panel(R.id.ListView_Body02), size);
        }
        row("블랙/S").findViewById(R.id.Btn_Cancle).performClick();
        AppRun.step(200);
        pick(panel(R.id.ListView_Body01), "아이보리");
        pick(panel(R.id.ListView_Body02), "S");
        // L is cancelled after 아이보리/S was added, and M plus 아이보리/S must remain: 2 items at 15,000
        // each, 30,000.
        row("블랙/L (+1,000원)").findViewById(R.id.Btn_Cancle).performClick();
        AppRun.step(200);
        assertEquals(2, rows().getChildCount());
        row("블랙/M");
        row("아이보리/S");
        assertEquals("2개 30,000", total());
    }

    /** Plus on a cleared quantity field starts again at 1. */
    @Test
    public void plusOnAClearedQuantityStartsAtOne() {
        openDrawer("1000001");
        pick(panel(R.id.ListView_Body01), "블랙");
        pick(panel(R.id.ListView_Body02), "M");
        EditText qty = row("블랙/M").findViewById(R.id.TextView_Amount);
        // The field is emptied before plus is clicked; the test expects 1 and the total back at
        // 15,000.
        qty.setText("");
        row("블랙/M").findViewById(R.id.TextView_Plus).performClick();
        assertEquals("1", qty.getText().toString());
        assertEquals("1개 15,000", total());
    }

    /**
     * Picking the sold-out L of 아이보리 adds no row. With the sold-out filter on, the size panel
     * lists only S and M.
     */
    @Test
    public void soldOutOptionsAndFilter() {
        ItemDetailActivity a = openDrawer("1000001");
        pick(panel(R.id.ListView_Body01), "아이보리");
        assertEquals("L|품절", names(panel(R.id.ListView_Body02)).get(2));
        pick(panel(R.id.ListView_Body02), "L");
        assertEquals(0, rows().getChildCount());

        // The filter is clicked before the colour is picked again, so the size panel is rebuilt
        // under the filter.
        a.findViewById(R.id.Layout_SoldOut).performClick();
        pick(panel(R.id.ListView_Body01), "아이보리");
        assertEquals(List.of("S|15,000 원", "M|15,000 원"), names(panel(R.id.ListView_Body02)));
    }

    /** Quantity tiers set the unit price, option prices add up, and a typed quantity stops at that option's own stock. */
    @Test
    public void quantityTiersOptionPricesAndStockCap() {
        openDrawer("1000001");
        pick(panel(R.id.ListView_Body01), "블랙");
        pick(panel(R.id.ListView_Body02), "L");
        pick(panel(R.id.ListView_Body01), "블랙");
        pick(panel(R.id.ListView_Body02), "M");
        // L at 16,000 plus M at 15,000 gives 2 items and 31,000.
        assertEquals("2개 31,000", total());

        View m = row("블랙/M");
        ((EditText) m.findViewById(R.id.TextView_Amount)).setText("10");
        // getPrice returns plain digits. The regex inserts one comma before the last three digits,
        // which is enough for a five-digit price such as 14000 → 14,000.
        assertEquals("14,000", Var.ItemViewDTO.getPrice().replaceAll("(\\d+)(\\d{3})$", "$1,$2"));
        assertEquals("140,000원", text(m, R.id.TextView_optionAddPrice));
        // At 10 M the item moves into a cheaper tier of 14,000. M becomes 10 × 14,000 = 140,000,
        // and L becomes 14,000 + 1,000 = 15,000. That totals 11 items and 155,000, with a delivery
        // fee of 3,000.
        assertEquals("11개 155,000", total());
        assertEquals("배송비 3,000원", text(ItemDetailActivity.ItemBtmNavi_2, R.id.TextView_OptionDel));

        EditText l = row("블랙/L (+1,000원)").findViewById(R.id.TextView_Amount);
        l.setText("9");
        // Typing 9 for L is cut down to 3, L's own stock. 10 M and 3 L at 15,000 make 13 items:
        // 140,000 + 45,000 = 185,000.
        assertEquals("3", l.getText().toString());
        assertEquals("13개 185,000", total());
        m.findViewById(R.id.TextView_Minus).performClick();
        assertEquals("9", ((EditText) m.findViewById(R.id.TextView_Amount)).getText().toString());
        // Minus takes M down to 9. At 12 items the order stays in the 14,000 tier: 126,000 +
        // 45,000 = 171,000.
        assertEquals("12개 171,000", total());
    }

    /** The delivery fee follows the quantity tiers of the item; the buy bar names the sold-in-units rule with the unit. */
    @Test
    public void deliveryFeeTiersAndUnitNotice() {
        ItemDetailActivity a = openDrawer("1000004");
        pick(panel(R.id.ListView_Body01), "화이트");
        pick(panel(R.id.ListView_Body02), "M");
        EditText qty = row("화이트/M").findViewById(R.id.TextView_Amount);
        qty.setText("50");
        // 50 of 화이트/M cost 3,500 each (175,000) with a 2,000 fee. At 100 they cost 3,200 each
        // (320,000), and the fee drops to 0.
        assertEquals("배송비 2,000원", text(ItemDetailActivity.ItemBtmNavi_2, R.id.TextView_OptionDel));
        assertEquals("50개 175,000", total());
        qty.setText("100");
        assertEquals("배송비 0원", text(ItemDetailActivity.ItemBtmNavi_2, R.id.TextView_OptionDel));
        assertEquals("100개 320,000", total());

        ItemDetailActivity b = openDrawer("1000008");
        assertEquals("10개 단위로만 구매", ((TextView) Item.tab(b, Option1.class).findViewById(R.id.TextView_PD_Qty)).getText().toString());
        // Item 1000008 already has a row as soon as the drawer opens, starting at 20, a multiple
        // of its 10-unit rule.
        EditText one = rows().getChildAt(0).findViewById(R.id.TextView_Amount);
        assertEquals("20", one.getText().toString());
        one.setText("25");
        // 25 is not a multiple of 10, so the Layout_Bottom_Method notice shows.
        assertEquals(View.VISIBLE, b.findViewById(R.id.Layout_Bottom_Method).getVisibility());
        assertEquals("10개 단위로만 구매가 가능합니다", notice(b));
    }

    /** Under the minimum the cart refuses with a notice and sends nothing, and the screen is usable again. */
    @Test
    public void underTheMinimumNothingIsSent() {
        ItemDetailActivity a = openDrawer("1000004");
        pick(panel(R.id.ListView_Body01), "블랙");
        pick(panel(R.id.ListView_Body02), "L");
        // A single L is under this item's minimum, and the notice shows before any click.
        assertEquals("10개 이상으로만 구매가 가능합니다", notice(a));
        int mark = AppRun.mark();
        a.findViewById(R.id.Btn_PD_Cart).performClick();
        assertEquals("10개 이상으로만 구매가 가능합니다.", ShadowToast.getTextOfLatestToast());
        // The loading overlay is GONE after the refusal, so the screen is not left covered.
        assertEquals(View.GONE, a.findViewById(R.id.Layout_WebViewLoading).getVisibility());
        ((EditText) row("블랙/L").findViewById(R.id.TextView_Amount)).setText("15");
        a.findViewById(R.id.Btn_PD_Cart).performClick();
        // 15 meets the minimum but breaks the 10-unit rule, so the second click is refused as
        // well. The log since mark covers both clicks and must hold no setCart request.
        assertEquals("10개 단위로만 구매가 가능합니다.", ShadowToast.getTextOfLatestToast());
        AppRun.step(500);
        assertFalse(AppRun.logSince(mark).contains("mode=setCart"));
    }

    /** A guest adds an option to the cart, the cart memo dialog follows; reopened, the item restores the row and saves as an edit. */
    @Test
    public void addToCartThenRestoreFromCart() {
        // a device of its own: a fresh guest session with an empty guest cart
        Var.sess = java.util.UUID.randomUUID().toString();
        Var.NonLoginCart.clear();
        ItemDetailActivity a = openDrawer("1000002");
        // 카키 is a one-level option, so picking it adds the row at once; plus then raises it to 2.
        pick(panel(R.id.ListView_Body01), "카키");
        row("카키").findViewById(R.id.TextView_Plus).performClick();
        int mark = AppRun.mark();
        a.findViewById(R.id.Btn_PD_Cart).performClick();
        AppRun.until(() -> ShadowDialog.getLatestDialog() instanceof OptionMemoDialog);
        String sent = AppRun.logSince(mark);
        // The request must carry the add mode, 2 items for 42,000 (21,000 each), the option code
        // with its quantity, and the item number.
        assertTrue(sent, sent.contains("mode=setCart") && sent.contains("catMode=add") && sent.contains("amt=42000&qty=2")
                && sent.contains("selectOpt=01||2") && sent.contains("no=1000002"));
        // For a guest, the item number is also kept in Var.NonLoginCart.
        assertTrue(Var.NonLoginCart.contains("1000002"));

        int mark2 = AppRun.mark();
        ItemDetailActivity b = Item.open("1000002");
        // Reopening the item fetches the cart list and restores the row at 2 items and 42,000.
        assertTrue(AppRun.logSince(mark2).contains("mode=getCartList"));
        assertEquals("2", ((EditText) row("카키").findViewById(R.id.TextView_Amount)).getText().toString());
        assertEquals("2개 42,000", total());
        ((EditText) row("카키").findViewById(R.id.TextView_Amount)).setText("3");
        int mark3 = AppRun.mark();
        b.findViewById(R.id.Btn_PD_Cart).performClick();
        AppRun.until(() -> AppRun.logSince(mark3).contains("mode=setCart"));
        // Saving the restored row sends setCart in edit mode, not add.
        assertTrue(AppRun.logSince(mark3).contains("catMode=edit"));
        // A new session and an emptied guest cart keep this test's cart out of the tests that
        // follow.
        Var.sess = java.util.UUID.randomUUID().toString();
        Var.NonLoginCart.clear();
    }

    /** A refusal from the shop (sold-out item) is shown, and the loading overlay goes away. */
    @Test
    public void refusedAddShowsTheShopMessage() {
        ItemDetailActivity a = openDrawer("1000020");
        a.findViewById(R.id.Btn_PD_Cart).performClick();
        // until waits for the shop's refusal to become the latest toast; the overlay must be GONE
        // after it.
        AppRun.until(() -> "품절된 상품입니다.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("품절된 상품입니다.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.Layout_WebViewLoading).getVisibility());
    }

    /** Buy now asks guests to log in; for a member it puts the choice in the cart and opens the order form with the cart number. */
    @Test
    public void buyNowOpensTheOrderForm() {
        ItemDetailActivity a = openDrawer("1000012");
        pick(panel(R.id.ListView_Body01), "베이지");
        a.findViewById(R.id.Btn_PD_Purchase).performClick();
        // A guest gets an alert, and its positive button starts LoginActivity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.step(100);
        assertNotNull(Item.started(a, LoginActivity.class));

        Item.login("biz01", "pass5678");
        ItemDetailActivity b = openDrawer("1000012");
        // 베이지 is picked again only if the member's drawer has no row, so the test holds whether or
        // not the earlier choice carries over.
        if (rows().getChildCount() == 0) pick(panel(R.id.ListView_Body01), "베이지");
        int mark = AppRun.mark();
        b.findViewById(R.id.Btn_PD_Purchase).performClick();
        // The one-element array lets the lambda store the Intent it finds, while until polls for
        // OrderActivity to start.
        Intent[] order = new Intent[1];
        AppRun.until(() -> (order[0] = Item.started(b, OrderActivity.class)) != null);
        assertNotNull(order[0]);
        String sent = AppRun.logSince(mark);
        assertTrue(sent, sent.contains("mode=setCart") && sent.contains("id=biz01"));
        // The OrderNo extra must be all digits.
        assertTrue(order[0].getStringExtra("OrderNo").matches("\\d+"));
    }

    /** The buy bar is blocked for business-only items unless the member is a business member, and for one's own items. */
    @Test
    public void blockingNotices() {
        ItemDetailActivity a = Item.open("1000013");
        // Item 1000013 is for business members: a guest sees the block, and biz01 does not.
        assertEquals(View.VISIBLE, a.findViewById(R.id.Layout_Bottom_MethodBuer).getVisibility());
        assertEquals("사업자회원만 구매할 수 있습니다", text(a.findViewById(R.id.TextView_Bottom_MethodBuer)));

        Item.login("biz01", "pass5678");
        assertEquals(View.GONE, Item.open("1000013").findViewById(R.id.Layout_Bottom_MethodBuer).getVisibility());

        // seoulmart sells item 1000002, so that seller sees the block on their own item.
        Item.login("seoulmart", "seller123");
        ItemDetailActivity own = Item.open("1000002");
        assertEquals(View.VISIBLE, own.findViewById(R.id.Layout_Bottom_MethodBuer).getVisibility());
        assertEquals("본인이 판매하는 상품은 구매할 수 없습니다", text(own.findViewById(R.id.TextView_Bottom_MethodBuer)));
    }
}
