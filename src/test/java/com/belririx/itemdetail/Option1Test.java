/*
 * Tests tab 1 of the item screen and the seller item list. Each test starts signed out, opens an
 * item with Item.open, and finds the Option1 fragment's view with Item.tab. It then checks three
 * things: the visible text through Item.texts, the requests logged since an AppRun.mark, and the
 * activities the screen asked to start through Item.started. A mark has to be taken before the
 * action whose requests it should cover. Item.started consumes the queued intents it walks past,
 * so each started activity can be claimed once.
 */
package com.belririx.itemdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belririx.AppRun;
import com.belririx.ItemDetail.ItemDetailActivity;
import com.belririx.ItemDetail.fragment.PopupItemListActivity;
import com.belririx.ItemDetail.fragment.Tab1.Option1;
import com.belririx.MainTabFragment.My.LoginActivity;
import com.belririx.MainWebViewActivity;
import com.belririx.R;
import com.belririx.ShareDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Tab 1 of the item screen (Option1 and its adapters) and PopupItemListActivity. */
@RunWith(RobolectricTestRunner.class)
public class Option1Test {
    /**
     * Runs before every test so each gate below first meets a guest.
     */
    @Before
    public void guest() {
        AppRun.logout();
    }

    /** Header, price tiers with the sample price, seller memos, and the description page in the WebView. */
    @Test
    public void headerPricesAndDescription() {
        // Taken before the item opens so the log also covers the lists that opening fetches, not
        // just the item itself.
        int mark = AppRun.mark();
        ItemDetailActivity a = Item.open("1000001");
        // Item.tab throws an AssertionError rather than returning null when no Option1 fragment is
        // attached.
        View t1 = Item.tab(a, Option1.class);
        assertEquals("여성 플라워 미니원피스", ((TextView) t1.findViewById(R.id.TextView_PD_Title)).getText().toString());
        assertEquals("15,000", ((TextView) t1.findViewById(R.id.TextView_PD_Price)).getText().toString());
        String shown = Item.texts(t1);
        // Item.texts writes each visible non-empty TextView on its own line in tree order, so this
        // string fixes both the values and their order: the sample price, then each quantity range
        // followed by its price.
        assertTrue(shown, shown.contains("샘플구매단가\n16,500원\n1개 ~ 9개\n15,000원\n10개 ~ 49개\n14,000원\n50개 이상\n12,900원"));
        assertTrue(shown.contains("평일 오후 2시 이전 주문은 당일 발송합니다.") && shown.contains("명절 연휴 기간에는 배송이 지연됩니다."));
        WebView desc = t1.findViewById(R.id.Layout_PD_DetailWebVCiew);
        // The description page is loaded into the tab's own WebView, keyed by the item number.
        assertEquals("http://m.wholesale.example/mobile/item/item_viewDesc.php?no=1000001", shadowOf(desc).getLastLoadedUrl());
        String log = AppRun.logSince(mark);
        // Both query fragments must appear in the log verbatim; the assertion does not care which
        // request carried them or in what order.
        assertTrue(log.contains("so=rp&ca=01_01_01_00"));
        assertTrue(log.contains("id=seoulmart&sz=50&pg=1&so=ha"));
    }

    /** An item link in the description opens that item in place of this one. */
    @Test
    public void itemLinkInDescriptionOpensThatItem() {
        ItemDetailActivity a = Item.open("1000001");
        WebView desc = Item.tab(a, Option1.class).findViewById(R.id.Layout_PD_DetailWebVCiew);
        // Calls the WebView's client directly. A true result means the app handled the link itself
        // instead of letting the WebView navigate to it.
        assertTrue(shadowOf(desc).getWebViewClient().shouldOverrideUrlLoading(desc, "http://m.wholesale.example/1000004"));
        // Item.started returns null if no item screen was started, so a missing start fails here
        // as a NullPointerException.
        assertEquals("1000004", Item.started(a, ItemDetailActivity.class).getStringExtra("no"));
        // The old screen finishing is what "in place of this one" means.
        assertTrue(a.isFinishing());
    }

    /** The detail images are fetched and shown; the fit toggle swaps in the fitted image. */
    @Test
    public void detailImagesAndFitToggle() {
        int mark = AppRun.mark();
        ItemDetailActivity a = Item.open("1000001");
        View t1 = Item.tab(a, Option1.class);
        // The image request has to be sent while the item opens, so the log since the mark must
        // hold it before anything is tapped.
        assertTrue(AppRun.logSince(mark).contains("mode=getItemViewImage&market=dome&aid=YOUR_APP_ID&itemNo=1000001"));
        LinearLayout images = t1.findViewById(R.id.Layout_PD_DetailImg);
        // One child view per detail image; this item yields exactly one.
        assertEquals(1, images.getChildCount());
        View fit = t1.findViewById(R.id.Btn_RectImg);
        fit.performClick();
        // The tag turns to "1" after the tap, and the child count staying at 1 shows the image was
        // replaced rather than a second one added.
        assertEquals("1", fit.getTag().toString());
        assertEquals(1, images.getChildCount());
        // Gives the fitted image's load time to reach the log before its path is checked.
        AppRun.step(1000);
        assertTrue(AppRun.logSince(mark).contains("/item/1000001/detail_fit.jpg"));
    }

    /** Delivery, stock and business type; a quantity-tiered fee lists every tier with its own fee. */
    @Test
    public void deliveryTiersShowTheirOwnFees() {
        ItemDetailActivity a = Item.open("1000004");
        ExpandableListView del = Item.tab(a, Option1.class).findViewById(R.id.ListView_PD_Del);
        String groups = Item.texts(del);
        assertTrue(groups, groups.contains("배송정보") && groups.contains("현재 총 5,000 개") && groups.contains("과세"));
        // Clicking group position 0 of the ExpandableListView expands the delivery group, so its
        // child rows are only inflated after this and the step that follows.
        del.performItemClick(del.getChildAt(0), 0, 0);
        AppRun.step(300);
        // Searched under the list view, so it finds the tier grid only once the group is expanded.
        RecyclerView tiers = del.findViewById(R.id.GridView_option1_delibuyer01);
        assertNotNull(tiers);
        assertEquals(3, tiers.getAdapter().getItemCount());
        String rows = Item.texts(tiers);
        // Three tiers, each shown as its quantity range and then its fee. The top tier shows text
        // instead of an amount.
        assertTrue(rows, rows.contains("~ 49개\n3,000\n~ 99개\n2,000\n100개 이상\n무료"));
    }

    /** The legal notice lists the item notes and the safety certification. */
    @Test
    public void legalNoticeAndSafetyCertificate() {
        // A different item is used because the legal notice and certification checked here belong
        // to item 1000015.
        ItemDetailActivity a = Item.open("1000015");
        ExpandableListView duty = Item.tab(a, Option1.class).findViewById(R.id.ListView_PD_Duty);
        // Expands the first group, as in the delivery test, so the notes are laid out before they
        // are read.
        duty.performItemClick(duty.getChildAt(0), 0, 0);
        AppRun.step(300);
        String shown = Item.texts(duty);
        assertTrue(shown, shown.contains("전기용품 안전인증") && shown.contains("XU100001-20001") && shown.contains("무선 마사지건"));
    }

    /** A same-category item opens in place of this one, carrying the back history. */
    @Test
    public void sameCategoryItemOpensWithHistory() {
        ItemDetailActivity a = Item.open("1000001");
        ViewPager pager = Item.tab(a, Option1.class).findViewById(R.id.ViewPager_PD);
        // Item.tap finds the first visible view whose text matches exactly, then climbs to the
        // nearest clickable parent, which here is the pager page.
        Item.tap(pager, "여성 린넨 롱원피스");
        Intent i = Item.started(a, ItemDetailActivity.class);
        assertEquals("1000002", i.getStringExtra("no"));
        // The back history's first entry is the number of the screen being left.
        assertEquals("1000001", i.getStringArrayListExtra("BackHistory").get(0));
        assertTrue(a.isFinishing());
    }

    /** The same-shipping-area strip lists several items; a tap opens one with the back history. */
    @Test
    public void sameAreaItemOpensWithHistory() {
        ItemDetailActivity a = Item.open("1000001");
        RecyclerView pack = Item.tab(a, Option1.class).findViewById(R.id.TextView_PackList);
        // More than one row must be bound before the tap, otherwise the strip shows only a single
        // item.
        assertTrue(pack.getAdapter().getItemCount() > 1);
        // getChildAt(0) is the first row currently attached, so the test asserts only that some
        // item opened and the history it carries, not its number.
        pack.getChildAt(0).performClick();
        Intent i = Item.started(a, ItemDetailActivity.class);
        assertNotNull(i);
        assertEquals("1000001", i.getStringArrayListExtra("BackHistory").get(0));
    }

    /** The heart asks guests to log in, tells regular members it needs verification, and toggles for a business member. */
    @Test
    public void favouriteItemGatesAndToggles() {
        ItemDetailActivity a = Item.open("1000001");
        View heart = Item.tab(a, Option1.class).findViewById(R.id.Layout_PD_FavoriteInfo);
        heart.performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Only the start of the message is checked; the guest prompt may go on after it.
        assertTrue(shadowOf(d).getMessage().toString().startsWith("로그인 후 사용할 수 있습니다."));
        // The positive button is the one that leads to the login screen.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.step(100);
        assertNotNull(Item.started(a, LoginActivity.class));

        // Signs in through the real login screen; the heart view found earlier stays valid because
        // the item screen is not rebuilt.
        Item.login("buyer01", "pass1234");
        heart.performClick();
        assertEquals("회원인증이 필요한 서비스입니다.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // A second login switches the user. The same heart then answers for a business member.
        Item.login("biz01", "pass5678");
        int mark = AppRun.mark();
        heart.performClick();
        // The first tap adds the item and the second removes it, so the two toasts must arrive in
        // this order.
        AppRun.until(() -> "관심상품에 추가 되었습니다".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(AppRun.logSince(mark).contains("mode=setFavorItem&type=add&id=biz01"));
        heart.performClick();
        AppRun.until(() -> "관심상품에서 삭제 되었습니다".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("관심상품에서 삭제 되었습니다", ShadowToast.getTextOfLatestToast());
    }

    /** Share opens the share sheet on the item's link. */
    @Test
    public void shareOpensTheShareSheetOnTheItemLink() throws Exception {
        // Declares Exception because the reflective field lookup below throws checked exceptions.
        ItemDetailActivity a = Item.open("1000001");
        Item.tab(a, Option1.class).findViewById(R.id.Btn_PD_Share).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ShareDialog && sheet.isShowing());
        // ShareUrlLong is read by reflection, so renaming that private field breaks this test, not
        // the app.
        java.lang.reflect.Field url = ShareDialog.class.getDeclaredField("ShareUrlLong");
        url.setAccessible(true);
        assertEquals("http://m.wholesale.example/1000001", url.get(sheet));
    }

    /** The lowest-price badge opens the dialog with the date and the lowest price. */
    @Test
    public void lowestPriceDialog() {
        // Item 1000004 is used because the badge must be visible before it can be clicked.
        ItemDetailActivity a = Item.open("1000004");
        View badge = Item.tab(a, Option1.class).findViewById(R.id.TextView_PD_LowPrice);
        assertEquals(View.VISIBLE, badge.getVisibility());
        badge.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        String shown = Item.texts(d.getWindow().getDecorView());
        // The leading space is part of the expected substring, so the dialog's button text must
        // contain it exactly.
        assertTrue(shown, shown.contains("3,200") && shown.contains(" 확인"));
    }

    /** The gamseong overlay opens, closes, and its button leaves for the gamseong page. */
    @Test
    public void gamseongOverlay() {
        ItemDetailActivity a = Item.open("1000001");
        View t1 = Item.tab(a, Option1.class);
        t1.findViewById(R.id.Btn_Gamseong).performClick();
        assertEquals(View.VISIBLE, t1.findViewById(R.id.Layout_Gamseong).getVisibility());
        t1.findViewById(R.id.Btn_GamseongColose).performClick();
        assertEquals(View.GONE, t1.findViewById(R.id.Layout_Gamseong).getVisibility());
        // performClick runs the listener whatever the view's visibility, so the go button still
        // fires after the overlay has been closed.
        t1.findViewById(R.id.Btn_GamseongGo).performClick();
        AppRun.step(200);
        assertTrue(a.isFinishing());
        Intent web = Item.started(a, MainWebViewActivity.class);
        // The page address travels in the "Url" extra.
        assertEquals("http://m.wholesale.example/mobile/item/gamseong/", web.getStringExtra("Url"));
    }

    /** The seller banner opens the seller's item list, which lists them and re-sorts on request. */
    @Test
    public void sellerItemsListAndSort() {
        // The launcher is started first because the item lists need the main screen. Item.running
        // does this only once per test.
        Item.running();
        ItemDetailActivity a = Item.open("1000001");
        Item.tab(a, Option1.class).findViewById(R.id.Layout_SellBanner).performClick();
        Intent i = Item.started(a, PopupItemListActivity.class);
        assertEquals("서울도매님의 상품", i.getStringExtra("title"));
        int mark = AppRun.mark();
        // Robolectric only records started activities, so the list screen is opened by hand from
        // the captured intent.
        PopupItemListActivity p = AppRun.open(PopupItemListActivity.class, i);
        RecyclerView list = p.findViewById(R.id.RecyclerView_ItemList);
        // Waits for the adapter to be set and to hold more than one row, which shows the list
        // request has returned.
        AppRun.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        assertTrue(AppRun.logSince(mark).contains("mode=getItemList&aid=YOUR_APP_ID&om=json&sz=50&pg=1&so=rd"));
        // The total count shown equals the number of rows, meaning the whole seller list fits on
        // the first page of 50.
        assertEquals(String.valueOf(list.getAdapter().getItemCount()), ((TextView) p.findViewById(R.id.TextView_TotalCount)).getText().toString());
        assertEquals("서울도매님의 상품", ((TextView) p.findViewById(R.id.TextView_Title)).getText().toString());

        p.findViewById(R.id.btn_TextViewJungryeol).performClick();
        android.support.v7.app.AlertDialog sort = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Picks position 4 of the sort choices. Confirming must send a request with so=aa and show
        // the matching label in TextView_Org.
        sort.getListView().performItemClick(null, 4, 4);
        sort.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        int mark2 = AppRun.mark();
        AppRun.until(() -> AppRun.logSince(mark2).contains("so=aa"));
        AppRun.step(500);
        assertEquals("낮은가격순", ((TextView) p.findViewById(R.id.TextView_Org)).getText().toString());
    }
}
