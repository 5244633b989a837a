package com.belririx.itemdetail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belririx.AppRun;
import com.belririx.DB.Var;
import com.belririx.ItemDetail.ItemDetailActivity;
import com.belririx.MainTabFragment.My.LoginActivity;
import com.belririx.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helpers for the item-detail tests: open an item as the lists do, sign in through the login screen, read what is shown. */
final class Item {
    private Item() {}

    /** The intent a list row sends: ItemDetailActivity with extra "no". */
    static Intent intent(String no) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ItemDetailActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("no", no);
        return i;
    }

    /** Opens the item and waits until its data is in and the four tabs have built themselves. */
    static ItemDetailActivity open(String no) {
        ItemDetailActivity a = AppRun.open(ItemDetailActivity.class, intent(no));
        AppRun.until(() -> a.findViewById(R.id.Layout_WebViewLoading).getVisibility() == View.GONE && ItemDetailActivity.ItemBtmNavi_2 != null
                && ItemDetailActivity.ItemDetailActivity_2 == a && shows(a, "신고하기"));
        AppRun.step(500);
        return a;
    }

    private static Object runningIn;

    /** Starts the app from its launcher once per test (login and the item lists need the main screen). */
    static void running() {
        if (runningIn == RuntimeEnvironment.getApplication()) return;
        AppRun.start();
        runningIn = RuntimeEnvironment.getApplication();
    }

    /** Signs in through LoginActivity as a user would (id, password, login button), with the app running. */
    static void login(String id, String pw) {
        running();
        LoginActivity l = Robolectric.buildActivity(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        ((EditText) l.findViewById(R.id.login_id_edittext)).setText(id);
        ((EditText) l.findViewById(R.id.login_pw_edittext)).setText(pw);
        l.findViewById(R.id.login_login).performClick();
        AppRun.until(() -> Var.LOGIN_STATE && id.equals(Var.userId) && Var.sId != null);
        AppRun.step(1000);
    }

    /** Every visible text under the view, one a line. */
    static String texts(View v) {
        StringBuilder out = new StringBuilder();
        texts(v, out);
        return out.toString();
    }

    private static void texts(View v, StringBuilder out) {
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    static boolean shows(Activity a, String text) {
        return texts(a.getWindow().getDecorView()).contains(text);
    }

    /** The first visible view whose text is exactly the given one. */
    static View withText(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View f = withText(((ViewGroup) root).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /** Taps the nearest clickable view that holds the given text. */
    static void tap(View root, String text) {
        View v = withText(root, text);
        if (v == null) throw new AssertionError("no view shows \"" + text + "\" in:\n" + texts(root));
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    /** The view of the item screen's tab fragment of the given class. */
    static View tab(ItemDetailActivity a, Class<?> type) {
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no " + type.getSimpleName() + " tab");
    }

    /** Scrolls to the very bottom, as a fling does, and lets the scroll listeners know. */
    static void scrollToBottom(android.support.v4.widget.NestedScrollView sv) {
        AppRun.step(200);
        sv.scrollTo(0, sv.getChildAt(0).getBottom() - sv.getHeight());
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(sv.getViewTreeObserver(), "dispatchOnScrollChanged");
    }

    /** The next started activity of the given class, or null. */
    static Intent started(Activity from, Class<?> type) {
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) return i;
        return null;
    }
}
