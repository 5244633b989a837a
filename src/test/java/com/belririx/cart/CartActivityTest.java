package com.belririx.cart;

import static com.belririx.AppRun.text;
import static com.belririx.cart.CartSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.belririx.AppRun;
import com.belririx.Cart.CartActivity;
import com.belririx.Cart.CartListAdapter02;
import com.belririx.Cart.OrderActivity;
import com.belririx.DB.SettingPreference;
import com.belririx.DB.Var;
import com.belririx.ItemDetail.ItemDetailActivity;
import com.belririx.MainActivity;
import com.belririx.MainTabFragment.Home.MainFragment;
import com.belririx.MainTabFragment.My.LoginActivity;
import com.belririx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/** The cart (CartActivity, CartListAdapter02), reached as the app reaches it. */
@RunWith(RobolectricTestRunner.class)
public class CartActivityTest {
    private static int tag(View v) { return Integer.parseInt(v.getTag().toString()); }

    private static String totals(CartActivity a) {
        return text(a.getWindow().getDecorView(), R.id.TextView_CartTotalQty) + "개 " + text(a.getWindow().getDecorView(), R.id.TextView_CartTotalPrice) + "원";
    }

    /** Three rows from two sellers added on item detail: one bundle with one delivery fee, totals, row / seller / all selection. */
    @Test
    public void guestCartBundlesOneSellerAndSelectsByRowSellerAndAll() {
        AppRun.start();
        newGuest();
        CartActivity a = openCart(addAllAndGoToCart("1000017", "1000016", "1000005")).get();

        assertEquals(3, list(a).getAdapter().getItemCount());
        assertEquals("[서울도매(seoulmart)] 묶음배송 상품", text(row(a, 0), R.id.TextView_SellerId));
        assertEquals("코팅 프라이팬 28cm", text(row(a, 0), R.id.TextView_CartTitle));
        assertTrue(shown(row(a, 1), R.id.Layout_Merge02));
        assertEquals("3,000원", text(row(a, 1), R.id.TextView_MergeDeli02));
        assertEquals("31,800원", text(row(a, 1), R.id.TextView_MergeTotalPrice));
        assertEquals("부산상사(busantrade)", text(row(a, 2), R.id.TextView_SellerId));
        assertEquals("30,500원", text(row(a, 2), R.id.TextView_CartTotalAmt));
        // everything starts selected: 12,900 + 15,900 + one bundle fee 3,000, and 5 x 5,500 + 3,000
        assertEquals("7개 62,300원", totals(a));
        ImageView all = a.findViewById(R.id.CBox_Cart_All);
        assertEquals(1, tag(all));
        // logged out, the cart's item numbers are kept for the next login
        assertEquals(Arrays.asList("1000017", "1000016", "1000005"), SettingPreference.getStringArrayPref(a, "NonLoginCart_SIZE"));

        ImageView seller = CartListAdapter02.MergeCheckBoxList.get(CartListAdapter02.MergeCheckBoxList.size() - 1);
        seller.performClick();
        assertEquals(0, tag(CartListAdapter02.CheckBoxList.get(0)));
        assertEquals(0, tag(CartListAdapter02.CheckBoxList.get(1)));
        assertEquals("5개 30,500원", totals(a));
        assertEquals(0, tag(all));
        CartListAdapter02.CheckBoxList.get(2).performClick();
        CartListAdapter02.CheckBoxList.get(0).performClick();
        assertEquals("1개 15,900원", totals(a));
        assertEquals(0, tag(seller));
        all.performClick();
        assertEquals("7개 62,300원", totals(a));
        assertEquals(1, tag(seller));

        // the title leads to the item, to change its options
        row(a, 0).findViewById(R.id.Layout_CartTitle).performClick();
        Intent item = started(a, ItemDetailActivity.class);
        assertEquals("1000017", item.getStringExtra("no"));
        // logged out, ordering asks for a login first
        a.findViewById(R.id.Btn_CartPruc).performClick();
        Intent login = started(a, LoginActivity.class);
        assertEquals("NO", login.getStringExtra("PUSH_LOGIN"));
    }

    /** One row's delete button, then "delete selected": each deletes at the stand-in and reloads the cart, ending empty. */
    @Test
    public void deletesOneRowThenTheSelectedRows() {
        AppRun.start();
        newGuest();
        CartActivity a = openCart(addAllAndGoToCart("1000017", "1000005")).get();
        assertEquals(2, list(a).getAdapter().getItemCount());

        row(a, position("1000017")).findViewById(R.id.Btn_ItemDelete).performClick();
        assertEquals("상품을 삭제 하시겠습니까?", confirm());
        Intent reload = started(a, CartActivity.class);
        assertTrue(a.isFinishing());
        assertTrue(AppRun.serverLog().contains("mode=delCart&aid=" + Var.aid + "&no=1000017&"));
        CartActivity b = openCart(reload).get();
        assertEquals(1, list(b).getAdapter().getItemCount());
        assertEquals("1000005", Var.CartListDTO.get(0).getItemNo());

        b.findViewById(R.id.Btn_SelectDel).performClick();
        assertEquals("선택한 상품을 삭제하겠습니까?", confirm());
        CartActivity c = openCart(started(b, CartActivity.class)).get();
        assertEquals(0, list(c).getAdapter().getItemCount());
        assertTrue(shown(c.getWindow().getDecorView(), R.id.Layout_NullCart));
    }

    /** An empty cart from the home header's cart icon: no delete or order bar, and its bar leads to the home tab's TOP100 page. */
    @Test
    public void emptyCartFromTheHomeHeaderLeadsToTop100() {
        MainActivity main = AppRun.start();
        newGuest();
        main.findViewById(R.id.Btn_Cart).performClick();
        CartActivity a = openCart(started(main, CartActivity.class)).get();

        View root = a.getWindow().getDecorView();
        assertEquals(0, list(a).getAdapter().getItemCount());
        assertTrue(shown(root, R.id.Layout_NullCart));
        assertTrue(shown(root, R.id.ImageView_NullCart));
        assertFalse(shown(root, R.id.Layout_CartDel));
        assertFalse(shown(root, R.id.Layout_CartPurch));

        a.findViewById(R.id.Layout_NullCartBar).performClick();
        AppRun.step(600);
        assertTrue(a.isFinishing());
        assertEquals(0, MainActivity.bottomNavigation.getCurrentItem());
        assertEquals(4, MainFragment.MainFragment_2.getViewPager_Tab01().getCurrentItem());
    }

    /** A member's saved cart with a row whose item sold out: shown as changed, left out of select-all and totals, removed by "delete changed". */
    @Test
    public void changedRowIsLeftOutAndDeletedByDeleteChanged() {
        AppRun.start();
        login("buyer02", "pass2468");
        CartActivity a = openCart().get();
        int soldOut = position("1000020");
        assertTrue("the saved cart still holds the sold-out item", soldOut >= 0);
        View r = row(a, soldOut);
        assertTrue(shown(r, R.id.Layout_Changed));
        assertEquals("품절된 상품입니다.", text(r, R.id.TextView_Changed));
        assertFalse(shown(r, R.id.TextView_ChangedAdjust));
        assertEquals(0, tag(CartListAdapter02.CheckBoxList.get(soldOut)));
        assertEquals(1, tag(a.findViewById(R.id.CBox_Cart_All)));
        int sum = 0, qty = 0;
        for (int i = 0; i < Var.CartListDTO.size(); i++)
            if (i != soldOut) {
                sum += Integer.parseInt(Var.CartListDTO.get(i).getAmt());
                qty += Integer.parseInt(Var.CartListDTO.get(i).getQty());
            }
        // two deliveries: one bundle fee for seoulmart, one for busantrade
        assertEquals(qty + "개 " + CartActivity.getCommaNumeric(Integer.toString(sum + 6000)) + "원", totals(a));

        a.findViewById(R.id.Btn_Cart_SelectDel).performClick();
        assertEquals("상품을 삭제하겠습니까?", confirm());
        Intent reload = started(a, CartActivity.class);
        assertTrue(AppRun.serverLog().contains("&no=1000020&id=buyer02&sId=" + Var.sId));
        openCart(reload);
        assertEquals(-1, position("1000020"));
        for (int i = 0; i < Var.CartListDTO.size(); i++) assertEquals("false", Var.CartListDTO.get(i).getChanged());
    }

    /** The mistake the code checks for: ordering with every row unselected opens no order form. */
    @Test
    public void orderingWithNothingSelectedIsRefused() {
        AppRun.start();
        login("buyer02", "pass2468");
        CartActivity a = openCart().get();
        assertTrue(list(a).getAdapter().getItemCount() > 1);
        a.findViewById(R.id.CBox_Cart_All).performClick();
        assertEquals("0개 0원", totals(a));

        a.findViewById(R.id.Btn_CartPruc).performClick();
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("결제할 상품이 없습니다", shadowOf(refused).getMessage().toString());
        assertNull(started(a, OrderActivity.class, false));
    }

    /** Reloading the cart (back from item detail) and re-checking a bundle by its seller box turns select-all on again. */
    @Test
    public void afterAReloadTheSellerBoxStillCompletesSelectAll() {
        AppRun.start();
        newGuest();
        ActivityController<CartActivity> c = openCart(addAllAndGoToCart("1000017", "1000016"));
        CartActivity a = c.get();
        row(a, 0).findViewById(R.id.Layout_CartTitle).performClick();
        c.pause().stop().restart().start().resume();
        loaded(a);
        CartListAdapter02.CheckBoxList.get(0).performClick();
        CartListAdapter02.MergeCheckBoxList.get(CartListAdapter02.MergeCheckBoxList.size() - 1).performClick();
        assertEquals(1, tag(CartListAdapter02.CheckBoxList.get(0)));
        assertEquals(1, tag(CartListAdapter02.CheckBoxList.get(1)));
        assertEquals(1, tag(a.findViewById(R.id.CBox_Cart_All)));
    }
}
