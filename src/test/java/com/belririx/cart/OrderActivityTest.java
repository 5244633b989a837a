/*
 * Checks the path from a member's cart to the order form. One row of a seller's bundle is
 * unselected, and the order button raises a partial-bundle warning. Confirming it starts
 * OrderActivity with the selected cart row numbers joined by commas, and the opened form loads
 * DB.OrderFormUrl followed by those numbers in its WebView.
 */
package com.belririx.cart;

import static com.belririx.cart.CartSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.belririx.AppRun;
import com.belririx.Cart.CartActivity;
import com.belririx.Cart.CartListAdapter02;
import com.belririx.Cart.OrderActivity;
import com.belririx.DB.DB;
import com.belririx.DB.Var;
import com.belririx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** CA-OR: the order form (OrderActivity), opened by the cart's order button for the selected rows. */
@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    @Test
    public void orderOpensTheOrderFormOfTheSelectedRowsAfterThePartialBundleWarning() {
        AppRun.start();
        login("buyer02", "pass2468");
        CartActivity a = openCart().get();
        // leave the sample row of the seoulmart bundle out: the bundle is ordered in part
        CartListAdapter02.CheckBoxList.get(position("1000016")).performClick();
        // Built in list order from the cart row numbers (getNo, not the item number), skipping
        // changed rows, which start unselected, and the unticked sample row; rows A, 1000016 and C
        // give "A,C".
        String expected = "";
        for (int i = 0; i < Var.CartListDTO.size(); i++)
            if (!Var.CartListDTO.get(i).getChanged().equals("true") && !Var.CartListDTO.get(i).getItemNo().equals("1000016"))
                expected += (expected.isEmpty() ? "" : ",") + Var.CartListDTO.get(i).getNo();

        a.findViewById(R.id.Btn_CartPruc).performClick();
        assertEquals("묶음배송 상품중 일부만 주문할 경우,\n묶음배송비가 변경 될 수 있습니다", confirm());
        Intent order = started(a, OrderActivity.class);
        assertEquals(expected, order.getStringExtra("OrderNo"));

        OrderActivity form = AppRun.open(OrderActivity.class, order);
        // The form must be the instance published in the static OrderActivity.OrderActivity_2.
        assertSame(form, OrderActivity.OrderActivity_2);
        WebView page = form.findViewById(R.id.WebView_Order);
        // The form page is the base order URL with the comma-joined row numbers appended as they
        // are.
        assertEquals(DB.OrderFormUrl + expected, shadowOf(page).getLastLoadedUrl());
    }
}
