package com.belririx.cart;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.belririx.AppRun;
import com.belririx.Cart.CartActivity;
import com.belririx.Cart.OptionMemoDialog;
import com.belririx.DB.Var;
import com.belririx.ItemDetail.ItemDetailActivity;
import com.belririx.MainTabFragment.My.LoginActivity;
import com.belririx.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.UUID;
import java.util.function.BooleanSupplier;

/** The taps of the cart area's tests: adding from item detail, opening the cart, logging in. */
final class CartSteps {
    private CartSteps() {}

    /** A logged-out device with a cart of its own at the stand-in (the app keeps these in Var for the whole run). */
    static void newGuest() {
        AppRun.logout();
        Var.sess = UUID.randomUUID().toString();
    }

    /** Item detail with the "no" extra the item lists send, add to cart with its preset quantity; the dialog that follows. */
    static OptionMemoDialog addFromItemDetail(String no) {
        ItemDetailActivity item = AppRun.open(ItemDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ItemDetailActivity.class).putExtra("no", no));
        assertTrue("item " + no + " loads", AppRun.until(() -> item.findViewById(R.id.Layout_WebViewLoading).getVisibility() == View.GONE));
        AppRun.step(300);
        item.findViewById(R.id.Btn_PD_Cart).performClick();
        assertTrue("the cart dialog follows adding " + no, AppRun.until(() -> ShadowDialog.getLatestDialog() instanceof OptionMemoDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        return (OptionMemoDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * The next started intent for the given activity class, passing over the others the app starts meanwhile (such as the
     * daily event popup); waits for it when asked to, else looks only at what was started so far.
     */
    static Intent started(Activity from, Class<? extends Activity> type, boolean wait) {
        Intent[] found = new Intent[1];
        BooleanSupplier look = () -> {
            for (Intent i; found[0] == null && (i = AppRun.next(from)) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) found[0] = i;
            return found[0] != null;
        };
        if (wait) AppRun.until(look);
        else look.getAsBoolean();
        return found[0];
    }

    static Intent started(Activity from, Class<? extends Activity> type) {
        Intent i = started(from, type, true);
        assertNotNull(type.getSimpleName() + " started", i);
        return i;
    }

    /** Adds each item and answers the dialog with "go to cart"; the intent the last answer started. */
    static Intent addAllAndGoToCart(String... nos) {
        Intent cart = null;
        for (String no : nos) {
            OptionMemoDialog d = addFromItemDetail(no);
            d.findViewById(R.id.Btn_CartOk).performClick();
            cart = started(ItemDetailActivity.ItemDetailActivity_2, CartActivity.class);
            ItemDetailActivity.ItemDetailActivity_2.finish();
        }
        assertNotNull(cart);
        return cart;
    }

    /** The cart with the given intent, resumed, list loaded and bound. */
    static ActivityController<CartActivity> openCart(Intent intent) {
        ActivityController<CartActivity> c = Robolectric.buildActivity(CartActivity.class, intent).setup();
        loaded(c.get());
        return c;
    }

    static ActivityController<CartActivity> openCart() {
        return openCart(new Intent(RuntimeEnvironment.getApplication(), CartActivity.class));
    }

    static void loaded(CartActivity cart) {
        assertTrue("the cart loads", AppRun.until(() -> cart.findViewById(R.id.Layout_Loading).getVisibility() == View.GONE));
        AppRun.step(500);
    }

    static RecyclerView list(CartActivity cart) {
        return cart.findViewById(R.id.ListView_Cart);
    }

    /** The row view of a list position. */
    static View row(CartActivity cart, int position) {
        return list(cart).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The list position of the cart row of an item, or -1. */
    static int position(String itemNo) {
        for (int i = 0; i < Var.CartListDTO.size(); i++) if (Var.CartListDTO.get(i).getItemNo().equals(itemNo)) return i;
        return -1;
    }

    static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Taps the positive button of the latest (support) alert dialog; returns its message. */
    static String confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        String message = AppRun.text(d.findViewById(android.R.id.message));
        ((android.support.v7.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return message;
    }

    /** Logs in through the login screen the cart's order button opens, from a logged-out device with an empty cart. */
    static void login(String id, String pw) {
        newGuest();
        LoginActivity login = AppRun.open(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("PUSH_LOGIN", "NO"));
        ((EditText) login.findViewById(R.id.login_id_edittext)).setText(id);
        ((EditText) login.findViewById(R.id.login_pw_edittext)).setText(pw);
        login.findViewById(R.id.login_login).performClick();
        assertTrue("logged in as " + id, AppRun.until(() -> Var.LOGIN_STATE && id.equals(Var.userId)));
        AppRun.step(1000);
    }
}
