/*
 * Tests the member-data screen, reached through settings, whose fields stay locked until the
 * password gate accepts the member's password. The pass helper types into the gate and taps check,
 * and later steps work on the unlocked form. The tests cover a wrong then a right password, the
 * company and bank fields, and the save request and its toast. They also cover an e-mail kept as
 * typed across a new login, leaving right after typing a new password, and the address search
 * dialog filling the form. The last test checks the company-change dialog's web page. A system
 * property set before each test and cleared after it changes how the Robolectric spinner reports
 * its selection.
 */
package com.belririx.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.belririx.AppRun;
import com.belririx.DB.Var;
import com.belririx.MainActivity;
import com.belririx.MainTabFragment.My.Setting.SettingFragment;
import com.belririx.R;
import com.belririx.WebView.MainWebViewChromeClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Member data (UserModifyFragment) behind its password gate, the address search and the company page. */
@RunWith(RobolectricTestRunner.class)
public class UserModifyTest {

    // the spinner reports its selection at layout, as Android does, not inside setSelection
    @Before
    public void realSpinner() { System.setProperty("robolectric.useRealSpinnerSelection", "true"); }

    @After
    public void tearDown() {
        // The property is cleared so other test classes in the same run keep Robolectric's default
        // spinner behaviour.
        System.clearProperty("robolectric.useRealSpinnerSelection");
        AppRun.logout();
    }

    /** Logged in as the business member, settings, then the member-data screen. */
    static View modify(MainActivity main) {
        // The my tab must be shown, because Btn_Setting is looked up in it; after the second tap,
        // 500 ms is allowed for the member-data screen to load.
        MyRun.view(main, R.id.Btn_Setting).performClick();
        AppRun.step(300);
        MyRun.view(main, R.id.Btn_Modify).performClick();
        AppRun.step(500);
        return MyRun.shown(main).getView();
    }

    /**
     * This types the password into the gate field and taps check, then steps 300 ms so the result,
     * either a toast or the unlocked form, is in place.
     */
    static void pass(View m, String pw) {
        ((EditText) m.findViewById(R.id.Text_Password)).setText(pw);
        m.findViewById(R.id.Btn_PassCheck).performClick();
        AppRun.step(300);
    }

    @Test
    public void passwordGateThenCompanyDataAndSave() {
        MainActivity main = MyRun.loggedIn("biz01", "pass5678");
        View m = modify(main);
        assertEquals("biz01", AppRun.text(m, R.id.Text_id));
        assertEquals("이사업", AppRun.text(m, R.id.Text_name));
        assertEquals("1985.05.05", AppRun.text(m, R.id.Text_datereg));
        // A wrong password shows the mismatch toast and leaves the gate visible.
        pass(m, "pass0000");
        assertEquals("비밀번호가 일치하지 않습니다", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, m.findViewById(R.id.Layout_PassCheck).getVisibility());
        // The right password hides the gate and shows the company section, Layout_03.
        pass(m, "pass5678");
        assertEquals(View.GONE, m.findViewById(R.id.Layout_PassCheck).getVisibility());
        assertEquals(View.VISIBLE, m.findViewById(R.id.Layout_03).getVisibility());
        assertEquals("이사업상회", AppRun.text(m, R.id.Text_comname));
        assertEquals("일반과세자", AppRun.text(m, R.id.Text_comtype));
        assertEquals("02", AppRun.text(m, R.id.Text_phone1));
        assertEquals("5678", AppRun.text(m, R.id.Text_mobile3));
        Spinner banks = m.findViewById(R.id.Spinner_bankname);
        assertEquals("국민은행", banks.getSelectedItem());
        assertEquals("국민은행", AppRun.text(m, R.id.Text_bankname));

        ((EditText) m.findViewById(R.id.Text_nick)).setText("새닉네임");
        // With the real-selection property set, the spinner reports this choice only at layout,
        // hence the step before saving; the save request then carries the bank at index 2.
        banks.setSelection(2);
        AppRun.step(300);
        int mark = AppRun.mark();
        m.findViewById(R.id.Btn_Modify).performClick();
        AppRun.until(() -> MyRun.shown(main) instanceof SettingFragment);
        String log = AppRun.logSince(mark);
        // The request carries the id and the password accepted at the gate.
        assertTrue(log.contains("mode=setMemNormalEdit") && log.contains("&id=biz01&pw=pass5678&"));
        assertTrue(log.contains("nick=새닉네임") && log.contains("bankName=신한은행"));
        assertEquals("회원정보가 변경 되었습니다", ShadowToast.getTextOfLatestToast());
    }

    /** An e-mail with a plus sign is saved as typed, as the next login's member record shows. */
    @Test
    public void emailWithAPlusIsSavedAsTyped() {
        MainActivity main = MyRun.loggedIn("buyer02", "pass2468");
        View m = modify(main);
        pass(m, "pass2468");
        ((EditText) m.findViewById(R.id.Text_email)).setText("buyer02+shop@mail.example");
        // This 600 ms step runs before the save tap.
        AppRun.step(600);
        m.findViewById(R.id.Btn_Modify).performClick();
        AppRun.until(() -> MyRun.shown(main) instanceof SettingFragment);
        assertEquals("회원정보가 변경 되었습니다", ShadowToast.getTextOfLatestToast());
        // Logging out and back in refills MemInfoDTO from the member record, so the check below
        // reads what was stored rather than the typed field.
        AppRun.logout();
        MyRun.loggedIn("buyer02", "pass2468");
        assertEquals("buyer02+shop@mail.example", Var.MemInfoDTO.getMail());
    }

    @Test
    public void leavingRightAfterTypingANewPasswordKeepsTheAppRunning() {
        MainActivity main = MyRun.loggedIn("biz01", "pass5678");
        View m = modify(main);
        pass(m, "pass5678");
        ((EditText) m.findViewById(R.id.Text_pw)).setText("abcd1234");
        // Back is pressed with no step after typing; the test passes if the settings screen is
        // shown a second later.
        main.onBackPressed();
        AppRun.step(1000);
        assertTrue(MyRun.shown(main) instanceof SettingFragment);
    }

    @Test
    public void addressSearchListsMatchesAndFillsTheChosenOne() {
        MainActivity main = MyRun.loggedIn("biz01", "pass5678");
        View m = modify(main);
        pass(m, "pass5678");
        m.findViewById(R.id.btn_zipsearch).performClick();
        AppRun.step(300);
        Dialog d = ShadowDialog.getLatestDialog();
        EditText kw = d.findViewById(R.id.Edittext_kw);
        kw.setText("중구");
        // The search runs on the keyboard's done action rather than on a button.
        kw.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The result list layout becomes visible only when the search has answered.
        AppRun.until(() -> d.findViewById(R.id.Layout_ListView).getVisibility() == View.VISIBLE);
        assertEquals("검색결과 2건", AppRun.text(d.getWindow().getDecorView(), R.id.TextView_AddrCount));
        ListView list = d.findViewById(R.id.ListView_Addr);
        assertEquals(2, list.getAdapter().getCount());
        // Building the adapter's second row lets its address text be read; the click then uses
        // position 1 and id 1 to choose that row.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("서울특별시 중구 을지로 100 (을지로2가, )", AppRun.text(row, R.id.TextView_Load));
        list.performItemClick(row, 1, 1);
        AppRun.step(300);
        // Choosing a row closes the dialog and fills the zip code and first address line with that
        // row's values.
        assertFalse(d.isShowing());
        assertEquals("04563", AppRun.text(m, R.id.Text_zipcode));
        assertEquals("서울특별시 중구 을지로 100 (을지로2가, )", AppRun.text(m, R.id.Text_addr1));
    }

    @Test
    public void companyChangeOpensItsPageInAFullDialog() {
        MainActivity main = MyRun.loggedIn("biz01", "pass5678");
        View m = modify(main);
        pass(m, "pass5678");
        // The company-change button opens a dialog holding a WebView, and the checks below read
        // that WebView's loaded URL and chrome client.
        m.findViewById(R.id.btn_commodify).performClick();
        AppRun.step(300);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        WebView web = d.findViewById(R.id.WebView_MyPge);
        assertEquals("https://m.shop.example/mobile/member/mem_formAuthCompany.php", MyRun.loaded(web));
        assertTrue(shadowOf(web).getWebChromeClient() instanceof MainWebViewChromeClient);
    }
}
