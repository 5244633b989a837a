/*
 * Logs in through LoginActivity opened from the my tab and checks what follows. That covers the
 * setLogin and getMemInfo requests in the log, the member fields filled into Var, the device
 * registration, the my tab's labels and buttons, and the values stored for save-id and keep-login.
 * MyRun.login takes the controller, id, password and the two checkbox choices, and returns the
 * activity so tests can see whether it finished. A refused login keeps the screen open and shows
 * the message as a toast.
 */
package com.belririx.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.belririx.AppRun;
import com.belririx.DB.Var;
import com.belririx.MainActivity;
import com.belririx.MainTabFragment.My.LoginActivity;
import com.belririx.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Log in from the my tab (the auto-login at start is in shell/LoginShellTest): setLogin at the stand-in,
 * the member record, the web login, the stored choices.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @After
    public void forgetSession() { AppRun.logout(); }

    @Test
    public void loginFetchesTheMemberRecordAndShowsTheMemberOnTheTab() {
        MainActivity main = MyRun.myTab();
        int mark = AppRun.mark();
        // Both boxes are left unchecked, so the login request must carry loginKeep=off.
        LoginActivity login = MyRun.login(MyRun.loginScreen(main), "buyer01", "pass1234", false, false);
        assertTrue(login.isFinishing());
        String log = AppRun.logSince(mark);
        assertTrue(log.contains("mode=setLogin") && log.contains("id=buyer01&pw=pass1234") && log.contains("loginKeep=off"));
        // The member record is fetched with the session id the login returned, so Var.sId must
        // already be set when this line runs.
        assertTrue(log.contains("mode=getMemInfo&aid=YOUR_APP_ID&id=buyer01&sId=" + Var.sId));
        assertEquals("buyer01@mail.example", Var.MemInfoDTO.getMail());
        assertEquals("김도매", Var.userName);
        // affid takes the login id.
        assertEquals("buyer01", Var.affid);
        // the running main screen posts the web login and registers the device with the member's id
        assertTrue(log.contains("mode=setDevice") && log.contains("&id=buyer01&alarm=1"));
        View tab = MyRun.shown(main).getView();
        assertEquals("buyer01님", AppRun.text(tab, R.id.TextView_LoginId));
        // An ordinary member's tab shows the logged-in layout but hides the buy management button.
        assertEquals("일반회원", AppRun.text(tab, R.id.TextView_LoginGrade));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.Layout_Login03).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.Btn_PurcManage).getVisibility());
    }

    @Test
    public void savedIdAndKeptLoginComeBackOnTheLoginScreen() {
        MainActivity main = MyRun.myTab();
        // With save-id and keep-login both checked, the preferences hold the id, both flags as the
        // string true, the session id and grade n.
        MyRun.login(MyRun.loginScreen(main), "buyer01", "pass1234", true, true);
        assertEquals("buyer01", MyRun.pref("user_id"));
        assertEquals("true", MyRun.pref("save_id"));
        assertEquals("true", MyRun.pref("keeplogin"));
        assertEquals(Var.sId, MyRun.pref("user_sid"));
        assertEquals("n", MyRun.pref("user_grade"));

        // A new LoginActivity is built directly to show what a returning user sees: it prefills
        // the saved id and restores both boxes.
        ActivityController<LoginActivity> again = Robolectric.buildActivity(LoginActivity.class, new Intent(main, LoginActivity.class)).setup();
        LoginActivity a = again.get();
        assertEquals("buyer01", ((EditText) a.findViewById(R.id.login_id_edittext)).getText().toString());
        assertTrue(((CheckBox) a.findViewById(R.id.login_save_id_checkbox)).isChecked());
        assertTrue(((CheckBox) a.findViewById(R.id.login_keep_login_checkbox)).isChecked());
        // opening the login screen drops the session in memory
        assertFalse(Var.LOGIN_STATE);
    }

    /** Saving only the id keeps the id and no password. */
    @Test
    public void savedIdAloneKeepsNoPassword() {
        MainActivity main = MyRun.myTab();
        // Save-id alone stores the id, while the user_pw entry is absent, so pref returns null.
        MyRun.login(MyRun.loginScreen(main), "buyer01", "pass1234", true, false);
        assertEquals("buyer01", MyRun.pref("user_id"));
        assertNull(MyRun.pref("user_pw"));
    }

    @Test
    public void wrongPasswordOrEmptyIdIsRefusedWithTheServerMessage() {
        MainActivity main = MyRun.myTab();
        ActivityController<LoginActivity> c = MyRun.loginScreen(main);
        // A wrong password leaves the screen open, the session off and the refusal message in a
        // toast.
        LoginActivity a = MyRun.login(c, "buyer01", "wrong99", false, false);
        assertFalse(a.isFinishing());
        assertFalse(Var.LOGIN_STATE);
        assertEquals("아이디 또는 비밀번호가 일치하지 않습니다.", ShadowToast.getTextOfLatestToast());
        // The same controller is reused with an empty id; the request is still sent with an empty
        // id field, and the same message comes back.
        MyRun.login(c, "", "pass1234", false, false);
        assertFalse(a.isFinishing());
        assertEquals("아이디 또는 비밀번호가 일치하지 않습니다.", ShadowToast.getTextOfLatestToast());
        // serverLog is read whole rather than from a mark, so this checks that a setLogin request
        // with an empty id reached the server at some point in the test.
        assertTrue(AppRun.serverLog().contains("mode=setLogin&ip=") && AppRun.serverLog().contains("&id=&pw=pass1234"));
    }
}
