package com.belririx.itemdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.webkit.WebView;
import android.widget.TextView;

import com.belririx.AppRun;
import com.belririx.Cart.CartActivity;
import com.belririx.DB.SettingPreference;
import com.belririx.DB.Var;
import com.belririx.ItemDetail.ItemDetailActivity;
import com.belririx.MainActivity;
import com.belririx.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** Opening an item, recently viewed, toolbar, description dialog. */
@RunWith(RobolectricTestRunner.class)
public class ItemDetailActivityTest {
    @Before
    public void guest() {
        AppRun.logout();
    }

    /** A home list row opens the item; the pager has four tabs with the review and inquiry counts. */
    @Test
    public void homeRowOpensTheItemWithFourTabs() {
        MainActivity main = AppRun.start();
        Item.tap(main.getWindow().getDecorView(), "남성 무지 반팔티셔츠");
        Intent sent = Item.started(main, ItemDetailActivity.class);
        assertNotNull("the row started no item screen", sent);
        assertEquals("1000004", sent.getStringExtra("no"));
        int mark = AppRun.mark();
        ItemDetailActivity a = Item.open(sent.getStringExtra("no"));
        assertTrue(AppRun.logSince(mark).contains("mode=getItemView&market=dome&aid=YOUR_APP_ID&no=1000004"));
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("1", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.TextView_TabNum)).getText().toString());
        assertEquals("0", ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.TextView_TabNum)).getText().toString());
        assertTrue(Item.shows(a, "남성 무지 반팔티셔츠"));
    }

    /** An unknown number ends in the not-found dialog, whose button closes the screen. */
    @Test
    public void unknownNumberShowsNotFoundAndCloses() {
        ItemDetailActivity a = AppRun.open(ItemDetailActivity.class, Item.intent("9999999"));
        AppRun.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("상품정보를 찾을 수 없습니다", shadowOf(d).getMessage().toString());
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppRun.step(100);
        assertTrue(a.isFinishing());
    }

    /** Each opened item goes to the front of the recently viewed lists (the preferences the splash loads for RecentProductActivity). */
    @Test
    public void openedItemsAreRecentlyViewed() {
        Item.open("1000002");
        Item.open("1000001");
        ArrayList<String> nos = SettingPreference.getStringArrayPref(RuntimeEnvironment.getApplication(), "RECENT_PRODUCT_NO");
        assertEquals("1000001", nos.get(0));
        assertEquals("1000002", nos.get(1));
        assertEquals(1, nos.stream().filter("1000001"::equals).count());
        assertEquals(nos.size(), SettingPreference.getStringArrayPref(RuntimeEnvironment.getApplication(), "RECENT_PRODUCT_IMG").size());
    }

    /** The toolbar shows the item number and the guest cart count; its cart button opens the cart; home closes it and shows the home tab. */
    @Test
    public void toolbarShowsNumberAndOpensCart() {
        AppRun.start();
        MainActivity.bottomNavigation.setCurrentItem(1);
        AppRun.step(800);
        Var.NonLoginCart.clear();
        Var.NonLoginCart.add("1000002");
        Var.NonLoginCart.add("1000003");
        ItemDetailActivity a = Item.open("1000001");
        assertEquals("상품번호 1000001", ((TextView) a.findViewById(R.id.toolbar_Product_num)).getText().toString());
        assertEquals("2", ((TextView) a.findViewById(R.id.toolbar_option_carttxt)).getText().toString());
        a.findViewById(R.id.Layout_toolbar_option_cart).performClick();
        assertNotNull(Item.started(a, CartActivity.class));
        a.findViewById(R.id.Bten_Toolbar_Home).performClick();
        assertTrue(a.isFinishing());
        AppRun.step(500);
        assertEquals(0, MainActivity.bottomNavigation.getCurrentItem());
        Var.NonLoginCart.clear();
    }

    /** The description button opens the full-page dialog on the item's description page. */
    @Test
    public void descriptionButtonOpensTheDescriptionPage() {
        ItemDetailActivity a = Item.open("1000001");
        a.findViewById(R.id.Btn_PD_ViewDesc).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        WebView web = d.findViewById(R.id.WebView_MyPge);
        assertEquals("http://m.shop.example/mobile/item/item_viewDesc.php?no=1000001", shadowOf(web).getLastLoadedUrl());
    }
}
