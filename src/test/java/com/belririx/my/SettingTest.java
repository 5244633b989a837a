/*
 * Tests the settings screen, which is opened from the my tab's setting button and must be the
 * shown fragment before each check. The tests check the displayed ID and app version, and the
 * screens and web pages the settings rows open. They also cover the two push toggles, a toggle
 * tapped just before leaving, and logout. For the push tests, Var flags are set before the screen
 * opens, so its labels start from known values. AppRun.mark and AppRun.logSince limit the network
 * log to the requests made after a given point, and MyRun.pref reads the stored preference values.
 */
package com.belririx.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belririx.AppRun;
import com.belririx.DB.Var;
import com.belririx.MainActivity;
import com.belririx.MainTabFragment.My.Setting.SettingFragment;
import com.belririx.MainTabFragment.My.Terms.TermsFragment;
import com.belririx.MainTabFragment.My.UserData.UserModifyFragment;
import com.belririx.R;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** The settings screen (SettingFragment) and the terms screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * Each test logs out afterwards, so its session and stored login do not reach the next test.
     */
    @After
    public void forgetSession() { AppRun.logout(); }

    /**
     * This needs the my tab to be the shown fragment, because Btn_Setting is looked up in it; the
     * helper fails its assertion if the tap does not show a SettingFragment within 300 ms of
     * stepping.
     */
    static View settings(MainActivity main) {
        MyRun.view(main, R.id.Btn_Setting).performClick();
        AppRun.step(300);
        assertTrue(MyRun.shown(main) instanceof SettingFragment);
        return MyRun.shown(main).getView();
    }

    @Test
    public void settingsShowIdVersionAndOpenTheirScreens() throws Exception {
        MainActivity main = MyRun.loggedIn("buyer01", "pass1234");
        View s = settings(main);
        assertEquals("buyer01", AppRun.text(s, R.id.TextView_UserId));
        // The expected text is built from the installed package's versionName with a "v" prefix,
        // rather than from a fixed number.
        String version = main.getPackageManager().getPackageInfo(main.getPackageName(), 0).versionName;
        assertEquals("v" + version, AppRun.text(s, R.id.Text_Ver));
        // The login-management row is shown only when logged in; the logged-out test checks that
        // it is GONE.
        assertEquals(View.VISIBLE, s.findViewById(R.id.Layout_Login).getVisibility());
        Intent page = MyRun.tap(main, s.findViewById(R.id.Btn_Login));
        assertEquals("http://m.shop.example/mobile/myPage/login/my_loginManage.php", page.getStringExtra("Url"));
        assertEquals("로그인 내역 및 관리", page.getStringExtra("Title"));
        s.findViewById(R.id.Btn_Modify).performClick();
        AppRun.step(300);
        assertTrue(MyRun.shown(main) instanceof UserModifyFragment);
        // Popping the back stack returns to the settings screen, and its view is looked up again
        // through shown rather than reusing s.
        main.getSupportFragmentManager().popBackStack();
        AppRun.step(300);
        MyRun.shown(main).getView().findViewById(R.id.Btn_Terms).performClick();
        AppRun.step(300);
        assertTrue(MyRun.shown(main) instanceof TermsFragment);
    }

    @Test
    public void termsRowsOpenTheirPagesAndCopyrightRunsToThisYear() {
        // No login is made here: the terms screen can be reached while logged out.
        MainActivity main = MyRun.myTab();
        View s = settings(main);
        assertEquals(View.GONE, s.findViewById(R.id.Layout_Login).getVisibility());
        s.findViewById(R.id.Btn_Terms).performClick();
        AppRun.step(300);
        View t = MyRun.shown(main).getView();
        Object[][] rows = {
                {R.id.Btn_Service, "http://m.shop.example/view/mobile/notice/user_agreement.php", "서비스 이용약관"},
                {R.id.Btn_Edue, "http://m.shop.example/mobile/notice/notice_view.php?no=4177", "개인정보처리방침"},
                {R.id.Btn_Licensee, "http://www.ftc.go.kr/info/bizinfo/communicationViewPopup.jsp?wrkr_no=1234567890", "사업자정보확인"}};
        for (Object[] r : rows) {
            Intent page = MyRun.tap(main, t.findViewById((Integer) r[0]));
            assertEquals(r[1], page.getStringExtra("Url"));
            assertEquals(r[2], page.getStringExtra("Title"));
        }
        assertTrue(AppRun.text(t, R.id.TextView_01).contains("2001-" + Calendar.getInstance().get(Calendar.YEAR)));
        t.findViewById(R.id.Btn_back).performClick();
        AppRun.step(300);
        assertTrue(MyRun.shown(main) instanceof SettingFragment);
    }

    @Test
    public void pushTogglesFollowTopicsServerAndStoredChoice() {
        MainActivity main = MyRun.loggedIn("buyer01", "pass1234");
        // These flags are set before settings() opens the screen, so the labels start from them:
        // messageAlarm false gives the refused label for notices, and infoAlarm true gives the
        // receiving label for adverts.
        Var.messageAlarm = false;
        Var.infoAlarm = true;
        View s = settings(main);
        TextView notices = s.findViewById(R.id.Txt_Alarm01), adverts = s.findViewById(R.id.Txt_Alarm02);
        assertEquals("수신거부", notices.getText().toString());
        assertEquals("알림받음", adverts.getText().toString());
        // Log reads after this mark see only the toggle requests, not the login traffic.
        int mark = AppRun.mark();

        // The confirmation dialog is what marks the toggle as finished, so the wait is for any
        // dialog other than the one shown before the tap.
        Dialog before = ShadowDialog.getLatestDialog();
        s.findViewById(R.id.Btn_Alarm01).performClick();
        AppRun.until(() -> ShadowDialog.getLatestDialog() != before);
        assertEquals("알림받음", notices.getText().toString());
        assertTrue(FirebaseMessaging.getInstance().topics.contains("NOTI_AND"));
        // The request sends the member id and all three flags; after turning notices on, every
        // flag is 1.
        assertTrue(AppRun.logSince(mark).contains("app=YOUR_APP_ID") && AppRun.logSince(mark).contains("id=buyer01&alarm=1&adv=1&noti=1"));
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1, and the date line is followed by a newline
        // before the rest of the message.
        String date = now.get(Calendar.YEAR) + "년 " + (now.get(Calendar.MONTH) + 1) + "월 " + now.get(Calendar.DAY_OF_MONTH) + "일\n";
        assertTrue(MyRun.dialogText().startsWith(date));
        assertEquals("true", MyRun.pref("MESSAGE"));

        Dialog first = ShadowDialog.getLatestDialog();
        s.findViewById(R.id.Btn_Alarm02).performClick();
        AppRun.until(() -> ShadowDialog.getLatestDialog() != first);
        assertEquals("false", MyRun.pref("INFO"));
        assertEquals("수신거부", adverts.getText().toString());
        assertFalse(FirebaseMessaging.getInstance().topics.contains("ADV_AND"));
        // The same mark is used, so this log holds both requests, and the second one carries
        // adv=0.
        assertTrue(AppRun.logSince(mark).contains("id=buyer01&alarm=1&adv=0&noti=1"));
        assertTrue(MyRun.dialogText().endsWith("광고성 정보 수신 거부가 정상적으로 처리되었습니다."));
    }

    /** A toggle tapped right before going back from the settings is still stored once the server has taken it. */
    @Test
    public void aToggleTappedRightBeforeLeavingIsStillStored() {
        MainActivity main = MyRun.loggedIn("buyer01", "pass1234");
        Var.messageAlarm = false;
        View s = settings(main);
        // There is no step between the toggle and back, so the settings fragment is removed before
        // the server answers; executePendingTransactions makes that removal happen at once.
        s.findViewById(R.id.Btn_Alarm01).performClick();
        s.findViewById(R.id.Btn_back).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        // until returns whether its condition became true, so the stored MESSAGE value must turn
        // "true" even after the screen has gone.
        assertTrue(AppRun.until(() -> "true".equals(MyRun.pref("MESSAGE"))));
    }

    @Test
    public void logoutClearsSessionAndKeptLoginButKeepsTheSavedId() {
        // Both boxes are ticked: save ID and keep login.
        MyRun.login(MyRun.loginScreen(MyRun.myTab()), "buyer01", "pass1234", true, true);
        AppRun.step(1000);
        // the app starts again with fresh memory: the splash's saved choices and the kept login log in again
        AppRun.logout();
        // Resetting this flag along with the session means the new start can only get the choices
        // from storage.
        Var.saveId = false;
        MainActivity main = AppRun.start();
        // Being logged in right after start shows that the kept login logged in again without the
        // login screen.
        assertTrue(Var.LOGIN_STATE);
        MainActivity.bottomNavigation.setCurrentItem(3);
        AppRun.step(1000);
        // The session id is captured before logout, which is expected to send it, as checked
        // below.
        String sId = Var.sId;
        View s = settings(main);
        int mark = AppRun.mark();
        s.findViewById(R.id.Btn_Logout).performClick();
        // The wait ends once both the flag and the user id are cleared, and the extra step then
        // lets the remaining logout work finish.
        AppRun.until(() -> !Var.LOGIN_STATE && Var.userId == null);
        AppRun.step(1000);
        assertTrue(AppRun.logSince(mark).contains("mode=setLogout&aid=YOUR_APP_ID&sId=" + sId));
        assertNull(Var.grade);
        assertEquals("0", Var.currPoint);
        // Logout removes the kept login and the session, but because save ID was chosen, the
        // stored user id and save_id stay.
        assertNull(MyRun.pref("keeplogin"));
        assertNull(MyRun.pref("user_sid"));
        assertEquals("buyer01", MyRun.pref("user_id"));
        assertEquals("true", MyRun.pref("save_id"));
        assertTrue(MyRun.loaded(MainActivity.main_webview).startsWith("http://m.shop.example/mobile/member/mem_logoutProc.php?device=Android&mode=appLogout"));
        // The my tab returns to its logged-out panel.
        assertEquals(View.VISIBLE, MyRun.view(main, R.id.Layout_Login01).getVisibility());
    }
}
