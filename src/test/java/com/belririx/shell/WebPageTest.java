/*
 * Drives the in-app web page and the identity-verification screen under Robolectric, calling their
 * WebView and WebChrome clients directly instead of loading real pages. Page tests open
 * MainWebViewActivity through the page helper. They check the title and loaded URL, the
 * file-chooser round trip, link routing and back handling, and the pack-delivery redirect into the
 * home pager. Auth tests set the static Var fields before opening AuthActivity, then feed the
 * clients a success URL or JavaScript alerts. They check the login state, the logged requests and
 * the recreated WebView.
 */
package com.belririx.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.TextView;

import com.belririx.AppRun;
import com.belririx.DB.DB;
import com.belririx.DB.Var;
import com.belririx.MainActivity;
import com.belririx.MainTabFragment.My.AuthActivity;
import com.belririx.MainWebViewActivity;
import com.belririx.R;
import com.belririx.WebView.MainWebViewChromeClient;
import com.belririx.util.AuthClient.AuthChromeclient;
import com.belririx.util.AuthClient.AuthClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** The in-app web page (MainWebViewActivity and its clients) and the identity-verification clients (AuthClient / AuthChromeclient in AuthActivity). */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    /**
     * Runs after every test, so a login made by one test, such as the upgrade test, is not still
     * in place when the next one starts.
     */
    @After
    public void loggedOut() {
        AppRun.logout();
    }

    private static MainWebViewActivity page(String title, String url) {
        // The activity reads the "Title" and "Url" extras, and the first test asserts that they
        // end up in the title bar and as the WebView's last loaded URL.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainWebViewActivity.class).putExtra("Title", title).putExtra("Url", url);
        return AppRun.open(MainWebViewActivity.class, i);
    }

    /** The page shows its title and loads its URL; the upload form's file chooser answers the page with the picked file. */
    @Test
    public void pageLoadsAndFileChooserAnswersThePage() {
        String url = "http://m.shop.example/mobile/myPage/support/my_supportWrite.php?mode=sendreport&section=ERROR";
        MainWebViewActivity a = page("문의하기", url);
        assertEquals("문의하기", ((TextView) a.findViewById(R.id.TextView_Title)).getText().toString());
        WebView web = a.findViewById(R.id.WebView_Main);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // A one-element array lets the callback lambda store its result, because a lambda can only
        // capture effectively final locals.
        Uri[][] picked = new Uri[1][];
        assertTrue(shadowOf(web).getWebChromeClient() instanceof MainWebViewChromeClient);
        // The file chooser params are null here, so the chooser intent is built without any accept
        // types or options from the page.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, v -> picked[0] = v, null);
        // The chooser must have been started for a result. The request code checked next is what
        // lets the activity route the reply back to this callback.
        ShadowActivity.IntentForResult chooser = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertEquals(MainWebViewActivity.FILECHOOSER_LOLLIPOP_REQ_CODE, chooser.requestCode);
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // Delivering RESULT_OK with the photo as the intent's data must reach the callback as a
        // one-element Uri array holding that photo.
        shadowOf(a).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(photo, picked[0][0]);
    }

    /** The client keeps web links in the page and hands other schemes to the system; back closes a page without history. */
    @Test
    public void clientKeepsWebLinksAndHandsOverOthers() {
        MainWebViewActivity a = page("알림", "http://m.shop.example/mobile/cs/cs_main.php");
        WebView web = a.findViewById(R.id.WebView_Main);
        // Returning false means the WebView loads the http link itself. For "tel:" the client
        // returns true and starts an ACTION_VIEW intent instead.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://m.shop.example/mobile/cs/cs_faq.php"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:0212345678"));
        Intent call = AppRun.next(a);
        assertEquals(Intent.ACTION_VIEW, call.getAction());
        assertEquals("tel:0212345678", call.getDataString());
        // Only the initial URL was loaded, so the WebView has no history to go back to and back
        // finishes the activity.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    /** The pack-delivery page is not loaded; the home pager shows its own page instead. */
    @Test
    public void packDeliveryPageSwitchesTheHomePager() {
        // The main activity is started first so that the home pager exists when the pack-delivery
        // page redirects into it.
        MainActivity m = Shell.start();
        MainWebViewActivity a = page("묶음배송", "http://m.shop.example/mobile/item/item_packDelivery.php");
        assertTrue(a.isFinishing());
        // The pager switch is asserted only after advancing the clock 500 ms. Index 2 is the
        // pack-delivery page of ViewPager_Tab01.
        AppRun.step(500);
        assertEquals(2, ((ViewPager) m.findViewById(R.id.ViewPager_Tab01)).getCurrentItem());
    }

    private static AuthActivity auth(String url, String title) {
        // AuthActivity is opened after these statics are set, and the test asserts that auth_title
        // shows AuthTitle and the WebView loads AuthUrlCheck.
        Var.AuthUrlCheck = url;
        Var.AuthTitle = title;
        return AppRun.open(AuthActivity.class, new Intent(RuntimeEnvironment.getApplication(), AuthActivity.class));
    }

    private static JsResult jsResult() {
        // The receiver does nothing, because these tests only look at the dialog an alert opens,
        // not at how the JsResult is confirmed or cancelled.
        return new JsResult(r -> { });
    }

    /** The upgrade page loads in the auth WebView; its success page re-logs in as a regular member and closes the screen. */
    @Test
    public void upgradeSuccessPageLogsInAgainAsRegularMember() throws Exception {
        // The saved id "buyer01" is what the re-login request must carry, as checked through
        // "&id=buyer01&" below.
        Shell.savedLogin("buyer01", "pass1234");
        Shell.start();
        AuthActivity a = auth(DB.RegChangeUrl02, "정회원가입");
        assertEquals("정회원가입", ((TextView) a.findViewById(R.id.auth_title)).getText().toString());
        assertEquals(DB.RegChangeUrl02, shadowOf(AuthActivity.auth_webview).getLastLoadedUrl());
        assertTrue(shadowOf(AuthActivity.auth_webview).getWebViewClient() instanceof AuthClient);
        // The mark limits the log checks to requests made after the success page is reported, so
        // requests from start-up are ignored.
        int mark = AppRun.mark();
        // Calling onPageFinished with the success URL stands in for the page actually loading. It
        // should set grade "p", log in and finish the screen.
        shadowOf(AuthActivity.auth_webview).getWebViewClient().onPageFinished(AuthActivity.auth_webview, DB.regRegularResultUrl);
        assertEquals("p", Var.grade);
        assertTrue(Var.LOGIN_STATE);
        assertTrue(a.isFinishing());
        // The device request is awaited with until, because it is only checked once it shows up in
        // the log after the mark.
        assertTrue(AppRun.until(() -> AppRun.logSince(mark).contains("mode=setDevice")));
        assertTrue(AppRun.logSince(mark).contains("&id=buyer01&"));
        // After 600 ms the bottom navigation must have moved to item 3.
        AppRun.step(600);
        assertEquals(3, MainActivity.bottomNavigation.getCurrentItem());
    }

    /** A wrong-code alert is shown and, on OK, the verification page starts again; a failed verification closes the screen. */
    @Test
    public void alertsRestartOrCloseTheVerification() {
        Shell.start();
        AuthActivity a = auth(DB.RegChangeUrl02, "정회원가입");
        // The first WebView is kept so the test can show that OK on the wrong-code alert replaces
        // the WebView and reloads the same URL.
        WebView first = AuthActivity.auth_webview;
        assertTrue(shadowOf(first).getWebChromeClient() instanceof AuthChromeclient);
        assertTrue(shadowOf(first).getWebChromeClient().onJsAlert(first, DB.RegChangeUrl02, "입력된 인증번호가 일치하지 않습니다", jsResult()));
        AlertDialog wrong = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("입력된 인증번호가 일치하지 않습니다", shadowOf(wrong).getMessage().toString());
        Shell.click(wrong, DialogInterface.BUTTON_POSITIVE);
        assertTrue(AuthActivity.auth_webview != first);
        assertEquals(DB.RegChangeUrl02, shadowOf(AuthActivity.auth_webview).getLastLoadedUrl());
        assertFalse(a.isFinishing());

        WebView again = AuthActivity.auth_webview;
        // An alert with the failure message, once confirmed, finishes the activity instead of
        // restarting the verification.
        shadowOf(again).getWebChromeClient().onJsAlert(again, DB.RegChangeUrl02, "본인인증에 실패하였습니다.", jsResult());
        Shell.click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
    }
}
