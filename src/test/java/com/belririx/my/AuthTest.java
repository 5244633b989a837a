/*
 * Plays the identity pages of AuthActivity without a live page. Each test taps a button on the
 * login or my screen and opens AuthActivity from the intent the tap produced. It then calls the
 * WebViewClient and AuthChromeclient callbacks by hand with URLs held in DB. Results are read from
 * static state: AuthActivity.auth_webview, the check flags and grade in Var, and whether the
 * activity is finishing. The @After hook logs out so a login from one test cannot carry into the
 * next through that shared state.
 */
package com.belririx.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belririx.AppRun;
import com.belririx.DB.DB;
import com.belririx.DB.Var;
import com.belririx.MainActivity;
import com.belririx.MainTabFragment.My.AuthActivity;
import com.belririx.MainTabFragment.My.LoginActivity;
import com.belririx.R;
import com.belririx.util.AuthClient.AuthChromeclient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Identity pages in AuthActivity with AuthClient/AuthChromeclient: find id/password, regular-member upgrade and business verification. */
@RunWith(RobolectricTestRunner.class)
public class AuthTest {

    @After
    public void forgetSession() { AppRun.logout(); }

    /** Opens AuthActivity with the intent the tap started; the page's own events are then played through its clients. */
    static AuthActivity auth(Intent started) {
        // Fails early if the tap started another screen, then builds AuthActivity from that same
        // intent so its title and page come from the extras the tap set.
        assertEquals(AuthActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(AuthActivity.class, started).setup().get();
    }

    static WebViewClient client() {
        // Reads the client from the static auth_webview, so it belongs to whichever AuthActivity
        // was built most recently.
        return shadowOf(AuthActivity.auth_webview).getWebViewClient();
    }

    @Test
    public void findIdAndPasswordRunInTheAuthPageAndCloseWhenDone() {
        MainActivity main = MyRun.myTab();
        ActivityController<LoginActivity> c = MyRun.loginScreen(main);
        AuthActivity a = auth(MyRun.tap(c.get(), c.get().findViewById(R.id.search_id)));
        assertEquals("아이디 찾기", AppRun.text(a.getWindow().getDecorView(), R.id.auth_title));
        WebView page = AuthActivity.auth_webview;
        // MyRun.loaded gives the URL the WebView last loaded; the find-id screen must start on
        // DB.IdSearchUrl.
        assertEquals(DB.IdSearchUrl, MyRun.loaded(page));
        // the verification page opens a window: it becomes a child view of the page
        WebView.WebViewTransport transport = page.new WebViewTransport();
        // onCreateWindow is given a message whose obj is a WebViewTransport, and the client is
        // expected to put its child WebView into that transport, as the asserts below check.
        Message msg = Message.obtain(new Handler(Looper.getMainLooper()), 0, transport);
        AuthChromeclient chrome = (AuthChromeclient) shadowOf(page).getWebChromeClient();
        // Calling onCreateWindow directly plays the page's request for a new window; afterward
        // AuthChildViewCheck is 1 and the page holds exactly one child view.
        chrome.onCreateWindow(page, false, true, msg);
        assertEquals(1, Var.AuthChildViewCheck);
        assertEquals(AuthChromeclient.childView, transport.getWebView());
        assertEquals(1, page.getChildCount());
        // When the child window finishes on DB.SearchResultUrl, the client sets AuthResultCheck to
        // 1 and removes the child, leaving the page with no children.
        client().onPageFinished(AuthChromeclient.childView, DB.SearchResultUrl);
        assertEquals(1, Var.AuthResultCheck);
        assertEquals(0, page.getChildCount());
        // A page finishing on DB.AppLogin closes the find-id screen.
        client().onPageFinished(page, DB.AppLogin);
        assertTrue(a.isFinishing());

        // find password: the page's alert of the new password closes the screen on OK
        AuthActivity p = auth(MyRun.tap(c.get(), c.get().findViewById(R.id.search_pw)));
        assertEquals("비밀번호 찾기", AppRun.text(p.getWindow().getDecorView(), R.id.auth_title));
        assertEquals(DB.PwSearchUrl, MyRun.loaded(AuthActivity.auth_webview));
        boolean[] confirmed = {false};
        // The JsResult is built with a listener that records the confirm, so the test can tell the
        // alert was acknowledged.
        JsResult result = new JsResult(r -> confirmed[0] = true);
        ((AuthChromeclient) shadowOf(AuthActivity.auth_webview).getWebChromeClient())
                .onJsAlert(AuthActivity.auth_webview, DB.PwSearchUrl, "새로운 비밀번호로 변경 되었습니다", result);
        // Stepping lets the dialog the client posts appear; android.R.id.button1 is its positive
        // button, and pressing it must confirm the JsResult and finish the screen.
        AppRun.step(200);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("새로운 비밀번호로 변경 되었습니다", MyRun.dialogText());
        d.findViewById(android.R.id.button1).performClick();
        AppRun.step(200);
        assertTrue(confirmed[0]);
        assertTrue(p.isFinishing());
    }

    @Test
    public void upgradeMakesARegularMemberWhoCanOpenBusinessVerification() {
        // buyer01 starts as an ordinary member, so the grade-up button opens the regular-member
        // page.
        MainActivity main = MyRun.loggedIn("buyer01", "pass1234");
        AuthActivity a = auth(MyRun.tap(main, MyRun.view(main, R.id.btn_GradeUp)));
        assertEquals("정회원가입", AppRun.text(a.getWindow().getDecorView(), R.id.auth_title));
        assertEquals(DB.RegChangeUrl02, MyRun.loaded(AuthActivity.auth_webview));
        int mark = AppRun.mark();
        // A page finishing on DB.regRegularResultUrl sets Var.grade to p and closes the screen.
        client().onPageFinished(AuthActivity.auth_webview, DB.regRegularResultUrl);
        assertEquals("p", Var.grade);
        assertTrue(a.isFinishing());
        // The my tab updates asynchronously, so the test waits until the shown fragment has a view
        // whose grade label reads the regular-member text.
        AppRun.until(() -> MyRun.shown(main).getView() != null && AppRun.text(MyRun.shown(main).getView(), R.id.TextView_LoginGrade).equals("개인정회원"));
        // the web login is posted again by the running main screen, which registers the device again
        assertTrue(AppRun.logSince(mark).contains("mode=setDevice") && AppRun.logSince(mark).contains("&id=buyer01&"));
        View tab = MyRun.shown(main).getView();
        assertEquals("개인정회원", AppRun.text(tab, R.id.TextView_LoginGrade));
        assertEquals("buyer01 (김도매) 님", AppRun.text(tab, R.id.TextView_LoginId));
        // Once the grade is regular, the business verification button is visible, and its tap
        // carries the page URL and title as the Url and Title extras.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.Btn_Auth).getVisibility());
        Intent page = MyRun.tap(main, tab.findViewById(R.id.Btn_Auth));
        assertEquals("http://m.shop.example/mobile/member/mem_formAuthCompany.php", page.getStringExtra("Url"));
        assertEquals("사업자인증", page.getStringExtra("Title"));
    }
}
