/*
 * Exercises, under Robolectric, the one dialog class the cart area shows in three roles: the
 * prompt after adding an item from item detail, the seller memo editor opened from a cart row, and
 * the sample-discount notice. Each test starts the app through AppRun and sets up a guest or a
 * logged-in buyer with the CartSteps helpers. It then clicks through the views and checks both
 * what is shown and the request lines kept in AppRun.serverLog(). The memo test reads back, on a
 * second cart load, what the first save sent, so it waits for the save to finish before reopening.
 */
package com.belririx.cart;

import static com.belririx.AppRun.text;
import static com.belririx.cart.CartSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.belririx.AppRun;
import com.belririx.Cart.CartActivity;
import com.belririx.Cart.OptionMemoDialog;
import com.belririx.DB.Var;
import com.belririx.ItemDetail.ItemDetailActivity;
import com.belririx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The cart dialogs (OptionMemoDialog): go to the cart after adding, the seller memo, the sample-discount notice. */
@RunWith(RobolectricTestRunner.class)
public class OptionMemoDialogTest {

    @Test
    public void afterAddingTheDialogLeadsToTheCart() {
        AppRun.start();
        // A fresh guest session gives this device a cart of its own, so the added item is the only
        // row and sits at position 0 when checked below.
        newGuest();
        OptionMemoDialog d = addFromItemDetail("1000005");
        // The log is matched as a substring, so the parameters must appear in exactly this order;
        // amt=27500 is the preset quantity 5 times the unit price 5,500.
        assertTrue(AppRun.serverLog().contains("mode=setCart&aid=" + Var.aid + "&catMode=add&market=dome&amt=27500&qty=5&deliAmt=3000&dw=P&selectOpt=&no=1000005"));
        // The same dialog holds both layouts: after adding, the cart layout is visible and the
        // memo layout is hidden.
        assertTrue(shown(d.getWindow().getDecorView(), R.id.Layout_CartDialog));
        assertFalse(shown(d.getWindow().getDecorView(), R.id.Layout_Memo));

        d.findViewById(R.id.Btn_CartOk).performClick();
        // Waits for the CartActivity intent from the item detail instance held in
        // ItemDetailActivity.ItemDetailActivity_2, passing over other intents started meanwhile.
        Intent cart = started(ItemDetailActivity.ItemDetailActivity_2, CartActivity.class);
        assertFalse(d.isShowing());
        openCart(cart);
        assertEquals("1000005", Var.CartListDTO.get(0).getItemNo());
    }

    /** The memo of a row is saved with the row at the stand-in (setCart, catMode=edit) and comes back, both lines, on the next load. */
    @Test
    public void sellerMemoIsSavedWithTheRow() {
        AppRun.start();
        // The member's saved cart must hold item 1000017; otherwise position returns -1 and the
        // row lookup fails.
        login("buyer02", "pass2468");
        CartActivity a = openCart().get();
        int p = position("1000017");
        row(a, p).findViewById(R.id.TextView_SellerMemo).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(shown(d.getWindow().getDecorView(), R.id.Layout_Memo));
        EditText memo = d.findViewById(R.id.Edittext_Memo);
        // The memo hint names the row's seller, here the bundle seller seoulmart.
        assertTrue(memo.getHint().toString().startsWith("판매자(seoulmart)에게"));

        memo.setText("오후 2시 전 발송 부탁드립니다\n포장 꼼꼼히");
        d.findViewById(R.id.Btn_Save).performClick();
        // Waiting for the toast first means the save request is already in the log when it is
        // checked next.
        assertTrue(AppRun.until(() -> "요청사항이 등록되었습니다".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertFalse(d.isShowing());
        // Saving the memo sends setCart with catMode=edit and the row's current amount, quantity
        // and delivery fee.
        assertTrue(AppRun.serverLog().contains("mode=setCart&aid=" + Var.aid + "&catMode=edit&market=dome&amt=12900&qty=1&deliAmt=3000&dw=P&selectOpt=&no=1000017&id=buyer02"));

        // A new CartActivity reloads Var.CartListDTO, so the memo read here comes from the reload,
        // with its line break intact, not from the edited field.
        CartActivity b = openCart().get();
        assertEquals("오후 2시 전 발송 부탁드립니다\n포장 꼼꼼히", Var.CartListDTO.get(position("1000017")).getMemo());
        assertTrue(shown(row(b, position("1000017")), R.id.View_MeMoCheck));
    }

    /** A sample row offers the seller's sample discount: the saving on the row, the basis and what is left to buy in the dialog. */
    @Test
    public void sampleRowOffersTheSampleDiscount() {
        AppRun.start();
        login("buyer02", "pass2468");
        CartActivity a = openCart().get();
        View r = row(a, position("1000016"));
        assertTrue(shown(r, R.id.TextView_SampleTitle));
        assertEquals("샘플가 1,100원 할인받기 >", text(r, R.id.Btn_SampleDisGo));
        assertEquals("17,000원", text(r, R.id.TextView_SumAmt));

        // The button on the sample row opens the dialog with its sample-discount layout.
        r.findViewById(R.id.Btn_SampleDisGo).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        View root = d.getWindow().getDecorView();
        assertTrue(shown(root, R.id.Layout_SampleDisGo));
        assertEquals("이 판매자(seoulmart)의 상품을", text(root, R.id.TextView_SellerId));
        assertEquals("30,000원 이상", text(root, R.id.TextView_Discount01));
        // 30,000 less the 12,900 of the seller's other row
        assertEquals("17,100", text(root, R.id.TextView_Discount02));
        // The cancel button of that layout closes the dialog without leaving the cart.
        d.findViewById(R.id.Btn_Cancle02).performClick();
        assertFalse(d.isShowing());
    }
}
