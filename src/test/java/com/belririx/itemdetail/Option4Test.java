/*
 * Drives the seller tab of the item detail screen through Robolectric. Each test opens an item
 * through the Item helper, fetches the Option4 tab view and acts on its widgets. It then checks
 * the labels, dialogs, started intents and logged requests that result. The @Before hook logs out
 * first, so each test starts as a guest and logs in only where it needs a member. A login then
 * lasts for the rest of that test, so a test's guest checks come before its member checks.
 */
package com.belririx.itemdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.belririx.AppRun;
import com.belririx.ItemDetail.ItemDetailActivity;
import com.belririx.ItemDetail.fragment.PopupItemListActivity;
import com.belririx.ItemDetail.fragment.Tab4.Option4;
import com.belririx.MainTabFragment.My.LoginActivity;
import com.belririx.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Tab 4, the seller. */
@RunWith(RobolectricTestRunner.class)
public class Option4Test {
    /**
     * Runs before each test so a session left by an earlier test cannot change what a guest sees;
     * reportTheItem and sellerProductsAndBusinessData rely on starting as a guest.
     */
    @Before
    public void guest() {
        AppRun.logout();
    }

    /** The seller's nick, id, satisfaction and grade; the stars show the percent on five stars. */
    @Test
    public void sellerInfo() {
        ItemDetailActivity a = Item.open("1000001");
        View t4 = Item.tab(a, Option4.class);
        assertEquals("서울도매", ((TextView) t4.findViewById(R.id.TextView_Seller_Nick)).getText().toString());
        assertEquals("(seoulmart)", ((TextView) t4.findViewById(R.id.TextView_Seller_Id)).getText().toString());
        assertEquals("93%", ((TextView) t4.findViewById(R.id.TextView_Seller_Score02)).getText().toString());
        assertEquals("판매 1등급", ((TextView) t4.findViewById(R.id.TextView_Seller_Grade02)).getText().toString());
        // The rating is checked by range rather than exactly: 93 percent of five stars is 4.65,
        // and the range from 4.5 up to but not including 5 accepts that value or a coarser step of
        // it, while rejecting a full five.
        float stars = ((RatingBar) t4.findViewById(R.id.RatingBar_Seller_Score)).getRating();
        assertTrue("stars " + stars, stars >= 4.5f && stars < 5f);
    }

    /** Reporting asks guests to log in, asks for a type, and opens the report form for the chosen type. */
    @Test
    public void reportTheItem() {
        ItemDetailActivity a = Item.open("1000001");
        View t4 = Item.tab(a, Option4.class);
        View report = t4.findViewById(R.id.Btn_clen);
        // As a guest the tap raises an alert, and its positive button must start LoginActivity;
        // stepping the looper 100 ms lets the queued start appear before it is checked.
        report.performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.step(100);
        assertNotNull(Item.started(a, LoginActivity.class));

        // Logging in changes only the session; the same tab view is reused, so the next tap takes
        // the member path without reopening the item.
        Item.login("biz01", "pass5678");
        report.performClick();
        // With no type chosen yet, the member's tap only shows the prompt to pick a report type,
        // and no form opens.
        assertEquals("신고유형을 선택해주세요", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        Spinner type = t4.findViewById(R.id.Spinner_Seller_Clean);
        // The type spinner has five entries; selecting index 2 must carry through to the reType
        // parameter of the form URL, next to the item number 1000001.
        assertEquals(5, type.getCount());
        type.setSelection(2);
        // Stepping 100 ms gives work queued by the selection time to run before the next tap.
        AppRun.step(100);
        report.performClick();
        // The report form is a dialog holding a WebView, and its last loaded URL is compared in
        // full.
        WebView form = ShadowDialog.getLatestDialog().findViewById(R.id.WebView_MyPge);
        assertEquals("http://m.shop.example/mobile/item/item_itemCleanWrite.php?itemNo=1000001&reType=2", shadowOf(form).getLastLoadedUrl());
    }

    /** The favourite-seller label toggles with the server's answer. */
    @Test
    public void favouriteSellerToggles() {
        // Logs in before opening the item, so the tab is built for a member from the start.
        Item.login("biz01", "pass5678");
        ItemDetailActivity a = Item.open("1000004");
        TextView fav = Item.tab(a, Option4.class).findViewById(R.id.TextView_Seller_Faver);
        // The label's starting text depends on server state for this seller, so the test records
        // it and expects the other label after each toggle instead of fixing either one.
        String before = fav.getText().toString();
        // mark fixes a position in the request log, so logSince returns only requests made after
        // this point.
        int mark = AppRun.mark();
        fav.performClick();
        // The label changes only after the server answers, so the test waits on the text rather
        // than for a fixed delay.
        AppRun.until(() -> !fav.getText().toString().equals(before));
        // The logged request must carry the setFavSeller mode with type=add and the member id
        // biz01.
        assertTrue(AppRun.logSince(mark).contains("mode=setFavSeller&type=add&id=biz01"));
        // If the label first offered adding, it must now offer cancelling, and the other way
        // round.
        assertEquals(before.equals("관심판매자 추가") ? "관심판매자 취소" : "관심판매자 추가", fav.getText().toString());
        // A second tap must bring back the original label, so the toggle is shown to work in both
        // directions.
        fav.performClick();
        AppRun.until(() -> fav.getText().toString().equals(before));
        assertEquals(before, fav.getText().toString());
    }

    /** Seller products open the seller's list; business data is shown to business members only. */
    @Test
    public void sellerProductsAndBusinessData() {
        ItemDetailActivity a = Item.open("1000001");
        View t4 = Item.tab(a, Option4.class);
        // The seller products button starts PopupItemListActivity with a title made of the seller
        // nick plus a suffix.
        t4.findViewById(R.id.Btn_SellerProduct).performClick();
        Intent list = Item.started(a, PopupItemListActivity.class);
        assertEquals("서울도매님의 상품", list.getStringExtra("title"));

        // As a guest, the business data dialog shows a members-only notice in its id field instead
        // of the data; dismissing it makes sure the next getLatestDialog returns the new dialog.
        t4.findViewById(R.id.Btn_SellerData).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("정회원만 열람가능", ((TextView) d.findViewById(R.id.Textview_Option4_Id)).getText().toString());
        d.dismiss();

        // After logging in as biz01, the same button fills the dialog with the company and
        // representative names and the registration number.
        Item.login("biz01", "pass5678");
        t4.findViewById(R.id.Btn_SellerData).performClick();
        d = ShadowDialog.getLatestDialog();
        assertEquals("서울도매(주)/박판매", ((TextView) d.findViewById(R.id.Textview_Option4_Id)).getText().toString());
        assertEquals("111-22-33333", ((TextView) d.findViewById(R.id.Textview_Option4_cno)).getText().toString());
    }
}
