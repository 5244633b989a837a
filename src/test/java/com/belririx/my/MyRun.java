package com.belririx.my;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.belririx.AppRun;
import com.belririx.DB.DB;
import com.belririx.MainActivity;
import com.belririx.MainTabFragment.My.LoginActivity;
import com.belririx.MainTabFragment.My.Tab04Fragment;
import com.belririx.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The my-page steps several tests share: the tab, the login screen as the tab opens it, views and started pages. */
final class MyRun {
    private MyRun() {}

    /** Launcher to the main screen, logged out, then the fourth bottom tab. */
    static MainActivity myTab() {
        AppRun.logout();
        MainActivity main = AppRun.start();
        MainActivity.bottomNavigation.setCurrentItem(3);
        AppRun.step(1000);
        return main;
    }

    /** The fragment the main screen shows now. */
    static Fragment shown(MainActivity main) {
        main.getSupportFragmentManager().executePendingTransactions();
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static <T extends View> T view(MainActivity main, int id) {
        return shown(main).getView().findViewById(id);
    }

    /** Taps the view and returns what the tap started. */
    static Intent tap(Activity from, View v) {
        v.performClick();
        AppRun.step(100);
        return AppRun.next(from);
    }

    /** The login screen, opened with the intent the my tab's login button starts. */
    static ActivityController<LoginActivity> loginScreen(MainActivity main) {
        Intent i = tap(main, view(main, R.id.Btn_Login));
        return Robolectric.buildActivity(LoginActivity.class, i).setup();
    }

    /** Types id and password, sets the two boxes and taps login; a screen that closes is then paused and destroyed as Android does. */
    static LoginActivity login(ActivityController<LoginActivity> c, String id, String pw, boolean saveId, boolean keep) {
        LoginActivity a = c.get();
        ((EditText) a.findViewById(R.id.login_id_edittext)).setText(id);
        ((EditText) a.findViewById(R.id.login_pw_edittext)).setText(pw);
        ((CheckBox) a.findViewById(R.id.login_save_id_checkbox)).setChecked(saveId);
        ((CheckBox) a.findViewById(R.id.login_keep_login_checkbox)).setChecked(keep);
        ShadowToast.reset();
        a.findViewById(R.id.login_login).performClick();
        AppRun.until(() -> a.isFinishing() || ShadowToast.shownToastCount() > 0);
        AppRun.step(700);
        if (a.isFinishing()) c.pause().stop().destroy();
        return a;
    }

    /** From the launcher, logged in as the given member through the login screen, back on the my tab. */
    static MainActivity loggedIn(String id, String pw) {
        MainActivity main = myTab();
        login(loginScreen(main), id, pw, false, false);
        AppRun.until(() -> shown(main) instanceof Tab04Fragment && shown(main).getView() != null
                && AppRun.text(shown(main).getView(), R.id.TextView_LoginId).startsWith(id));
        return main;
    }

    static String pref(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(DB.PREF_NAME, Context.MODE_PRIVATE).getString(key, null);
    }

    static String loaded(WebView w) {
        return shadowOf(w).getLastLoadedUrl();
    }

    /** The message of the dialog shown last (the app's dialogs are support-library ones). */
    static String dialogText() {
        return AppRun.text(ShadowDialog.getLatestDialog().findViewById(android.R.id.message));
    }
}
