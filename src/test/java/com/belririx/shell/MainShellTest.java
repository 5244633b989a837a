/*
 * Drives the main activity through Robolectric using the Shell helpers. Each test starts it with
 * Shell.start, which clears the first-run flag and marks today's event popup as seen. It then acts
 * by writing Firebase values, clicking views or pressing back, and steps the main looper with
 * AppRun.step or AppRun.until so posted work and listeners have run before it asserts. Started
 * activities are read from the activity's queue with AppRun.next or Shell.waitFor, and dialogs
 * with Shell.latestOn, which skips dialogs of activities started earlier in the same JVM. Shared
 * Firebase values and static Var fields are restored in finally blocks or set before the start.
 */
package com.belririx.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.belririx.AppRun;
import com.belririx.DB.Var;
import com.belririx.EventPopUpActivity_K;
import com.belririx.ItemDetail.ItemDetailActivity;
import com.belririx.MainActivity;
import com.belririx.MainTabFragment.Category.Tab02Fragment;
import com.belririx.MainTabFragment.Home.MainFragment;
import com.belririx.MainTabFragment.My.LoginActivity;
import com.belririx.MainTabFragment.My.Tab04Fragment;
import com.belririx.MainTabFragment.Recent.RecentProductActivity;
import com.belririx.MainTabFragment.Search.Tab03Fragment;
import com.belririx.MainWebViewActivity;
import com.belririx.R;
import com.belririx.ServerCheckActivity;
import com.belririx.ShareDialog;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.firebase.messaging.FirebaseMessaging;
import com.kakao.kakaolink.v2.KakaoLinkService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GetInstallerPackageNameMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The main screen's shell (Firebase flags, bottom bar, back key, floating button, consent, event popup). */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    /**
     * Returns whichever fragment the bottom bar last put in the container, or null if none has
     * been added yet.
     */
    private static Fragment shown(MainActivity m) {
        return m.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Steps 300 ms after the click so the tab listener and fragment transaction have run before
     * the caller checks; positions 0 to 3 are tabs here, and 4 is recently viewed.
     */
    private static void tab(MainActivity m, int position) {
        ((AHBottomNavigation) m.findViewById(R.id.bottom_navigation_bar)).getViewAtPosition(position).performClick();
        AppRun.step(300);
    }

    /** A live maintenance flag opens the maintenance screen; a live alert shows its message. */
    @Test
    public void liveFlagsOpenMaintenanceOrShowTheAlert() {
        MainActivity m = Shell.start();
        // The field is static, so it is set here rather than left at whatever an earlier test in
        // this JVM made it.
        ServerCheckActivity.ActivityCheck = false;
        try {
            // The message is written before the flag, so the alert raised when alert_flag turns
            // true reads the new text.
            Shell.firebase("Databse/PopupCheck/alert_message", "오늘 밤 배송이 늦어집니다.");
            Shell.firebase("Databse/PopupCheck/alert_flag", "true");
            AppRun.step(200);
            // The shown message carries a leading newline ahead of the Firebase text.
            assertEquals("\n오늘 밤 배송이 늦어집니다.", shadowOf((AlertDialog) Shell.latestOn(m)).getMessage().toString());
            Shell.firebase("Databse/PopupCheck/popup_flag", "true");
            // waitFor keeps stepping the looper until an intent for the maintenance screen is in
            // m's queue; the expected extra is a title and a body joined by a slash.
            Intent check = Shell.waitFor(m, ServerCheckActivity.class);
            assertEquals("서버 점검 안내/서버 점검 중입니다. 잠시 후 다시 이용해 주세요.", check.getStringExtra("popup_message"));
        } finally {
            // Puts the nodes back to their defaults, since activities started by later tests
            // listen to the same nodes.
            Shell.firebase("Databse/PopupCheck/popup_flag", "false");
            Shell.firebase("Databse/PopupCheck/alert_flag", "false");
            Shell.firebase("Databse/PopupCheck/alert_message", "공지사항이 있습니다.");
            AppRun.step(100);
        }
    }

    /** A newer latest version offers an update once ("later" is remembered); a higher minimum forces it. */
    @Test
    public void updatePromptOptionalThenForced() {
        MainActivity m = Shell.start();
        try {
            // Latest 198 above the default 197 raises the optional prompt, while the minimum of
            // 190 still lets it be declined.
            Shell.firebase("Databse/UpdateCheck/lastest_version_code", "198");
            AppRun.step(200);
            AlertDialog optional = (AlertDialog) Shell.latestOn(m);
            assertEquals("새 버전이 있습니다. 업데이트 하시겠습니까?", shadowOf(optional).getMessage().toString());
            // The negative button stores the declined code, 198, under skip_version.
            Shell.click(optional, DialogInterface.BUTTON_NEGATIVE);
            assertEquals("198", m.getSharedPreferences("skip_version", 0).getString("skip_version", ""));
            // Changing another update node runs the check again; because 198 is now skipped, no
            // new dialog appears, so the latest one on m is still the same instance.
            Shell.firebase("Databse/UpdateCheck/optional_update_message", "새 버전 198");
            AppRun.step(200);
            assertSame(optional, Shell.latestOn(m));

            // A minimum of 198 forces the update even though 198 was skipped.
            Shell.firebase("Databse/UpdateCheck/minimum_version_code", "198");
            AppRun.step(200);
            AlertDialog forced = (AlertDialog) Shell.latestOn(m);
            assertEquals("필수 업데이트가 있습니다. 업데이트 후 이용해 주세요.", shadowOf(forced).getMessage().toString());
            // The forced prompt cannot be cancelled with back or an outside touch.
            assertFalse(shadowOf(forced).isCancelable());
            // Drains the intents m has already started, so AppRun.next below returns the one from
            // this click.
            Shell.started(m);
            Shell.click(forced, DialogInterface.BUTTON_POSITIVE);
            assertEquals("market://details?id=com.belririx", AppRun.next(m).getDataString());
        } finally {
            Shell.firebase("Databse/UpdateCheck/minimum_version_code", "190");
            Shell.firebase("Databse/UpdateCheck/lastest_version_code", "197");
            Shell.firebase("Databse/UpdateCheck/optional_update_message", "새 버전이 있습니다. 업데이트 하시겠습니까?");
            AppRun.step(100);
        }
    }

    /** The bottom bar puts the category, search, my page and home screens in place and sets the share URL. */
    @Test
    public void bottomBarSwitchesTheFourTabs() {
        MainActivity m = Shell.start();
        tab(m, 1);
        assertTrue(shown(m) instanceof Tab02Fragment);
        // Each tab sets Var.ShareUrl to the link the round button will share: the site root for
        // the category tab, the search page for the search tab.
        assertEquals("http://m.shop.example", Var.ShareUrl);
        tab(m, 2);
        assertTrue(shown(m) instanceof Tab03Fragment);
        assertEquals("http://m.shop.example/mobile/item/item_search.php", Var.ShareUrl);
        tab(m, 3);
        assertTrue(shown(m) instanceof Tab04Fragment);
        tab(m, 0);
        assertTrue(shown(m) instanceof MainFragment);
    }

    /** Recently viewed opens its list when the saved list has items, else a toast. */
    @Test
    public void recentlyViewedOpensTheListOrSaysThereIsNone() {
        MainActivity m = Shell.start();
        // Position 4 is not a tab: with no saved list it only shows a toast and leaves the
        // selection on home (0).
        tab(m, 4);
        assertEquals("최근 본 상품이 없습니다", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((AHBottomNavigation) m.findViewById(R.id.bottom_navigation_bar)).getCurrentItem());

        // Saves two parallel JSON arrays of item numbers and thumbnail URLs, then starts the
        // activity again before pressing the button.
        Shell.prefs().edit().putString("RECENT_PRODUCT_NO", "[\"1000001\",\"1000017\"]")
                .putString("RECENT_PRODUCT_IMG", "[\"http://img.shop.example/item/1000001/thumb.jpg\",\"http://img.shop.example/item/1000017/thumb.jpg\"]").commit();
        m = Shell.start();
        // Empties the queue of start-up intents so waitFor sees only what the press starts.
        Shell.started(m);
        tab(m, 4);
        assertNotNull(Shell.waitFor(m, RecentProductActivity.class));
    }

    /** Back on a tab goes home and arms the exit; a second back within 2 s closes the app. */
    @Test
    public void backGoesHomeThenDoublePressExits() {
        MainActivity m = Shell.start();
        tab(m, 2);
        // The first back on a non-home tab switches to home and shows the exit toast without
        // finishing.
        m.onBackPressed();
        AppRun.step(300);
        assertEquals(0, ((AHBottomNavigation) m.findViewById(R.id.bottom_navigation_bar)).getCurrentItem());
        assertTrue(shown(m) instanceof MainFragment);
        assertEquals("'뒤로' 버튼을 한번 더 누르시면 종료됩니다.", ShadowToast.getTextOfLatestToast());
        assertFalse(m.isFinishing());
        // The second back comes straight after the first, within the 2 s window, so the activity
        // finishes.
        m.onBackPressed();
        assertTrue(m.isFinishing());
    }

    /** The round button shares the current section: short URL shown, Kakao gets a text card with the section's link. */
    @Test
    @GetInstallerPackageNameMode(GetInstallerPackageNameMode.Mode.REALISTIC)
    public void floatingButtonSharesTheSection() {
        MainActivity m = Shell.start();
        // Captures the home screen's share link before the click, so the Kakao card can be checked
        // against it.
        String section = Var.ShareUrl;
        // Marks the request log so that logSince covers only the short-URL request made by this
        // share.
        int mark = AppRun.mark();
        FloatingActionMenu menu = m.findViewById(R.id.FloatingActionMenu1);
        List<Integer> items = Arrays.asList(R.id.subFloatingMenu1, R.id.subFloatingMenu2, R.id.subFloatingMenu3);
        // The main button is the FloatingActionButton child whose id is none of the three
        // sub-items; clicking it opens the ShareDialog read next.
        for (int i = 0; i < menu.getChildCount(); i++) {
            View c = menu.getChildAt(i);
            if (c instanceof FloatingActionButton && !items.contains(c.getId())) c.performClick();
        }
        ShareDialog share = (ShareDialog) Shell.latestDialog();
        TextView url = share.findViewById(R.id.TextView_Url);
        // The URL field fills only after the server answers the getShortUrl request, so the test
        // steps until it holds a short link.
        assertTrue(AppRun.until(() -> url.getText().toString().startsWith("http://m.shop.example/s/")));
        assertTrue(AppRun.logSince(mark).contains("body=ver=1.0&mode=getShortUrl&aid=YOUR_APP_ID&om=xml&url=" + section + " -> 200"));

        // Kakao must be installed for the Kakao row to send a card; KakaoLinkService.sent records
        // every card sent.
        Shell.installed("com.kakao.talk");
        share.findViewById(R.id.Layout_Share_KaKao).performClick();
        String card = KakaoLinkService.sent.get(KakaoLinkService.sent.size() - 1).toString();
        // A section link is sent as a text card, unlike the feed card an item gets.
        assertTrue(card, card.startsWith("text{") && card.contains(section));
    }

    /** The sub-items open the error-report page, and favourites ask a logged-out user to log in. */
    @Test
    public void subItemsOpenErrorReportAndAskForLogin() {
        MainActivity m = Shell.start();
        Var.LOGIN_STATE = false;
        // Clears start-up intents so that AppRun.next returns the intent from the sub-item click.
        Shell.started(m);
        m.findViewById(R.id.subFloatingMenu1).performClick();
        Intent report = AppRun.next(m);
        assertEquals(MainWebViewActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("문의하기", report.getStringExtra("Title"));
        // Sub-item 1 opens the in-app web view with a fixed title and the error-report URL.
        assertEquals("http://m.shop.example/mobile/myPage/support/my_supportWrite.php?mode=sendreport&section=ERROR", report.getStringExtra("Url"));

        m.findViewById(R.id.subFloatingMenu2).performClick();
        // With LOGIN_STATE false, sub-item 2 asks to log in, and accepting opens LoginActivity.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("로그인 후 사용할 수 있습니다.\n로그인 페이지로 이동하겠습니까?", shadowOf(ask).getMessage().toString());
        Shell.click(ask, DialogInterface.BUTTON_POSITIVE);
        assertEquals(LoginActivity.class.getName(), AppRun.next(m).getComponent().getClassName());
    }

    /**
     * Sets the first-run flag so the consent dialog shows, marks today's popup as seen so no event
     * popup appears, and clears the topics so only this start's subscriptions are asserted.
     */
    private static MainActivity firstRun() {
        Var.first = true;
        Var.eventpopupcheck = Shell.today();
        FirebaseMessaging.getInstance().topics.clear();
        return AppRun.start();
    }

    /** On first run, consent subscribes both topics, saves the choice, registers the device and confirms with the date. */
    @Test
    public void firstRunConsentSubscribesAndConfirms() {
        int mark = AppRun.mark();
        firstRun();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(ask).getMessage().toString().startsWith("돈버는쇼핑 예시몰에서 유용한 쇼핑혜택을 제공하고자 합니다."));
        Shell.click(ask, DialogInterface.BUTTON_POSITIVE);
        // Consent subscribes the notice topic and then the advert topic; the list keeps the order
        // of subscription.
        assertEquals(new ArrayList<>(Arrays.asList("NOTI_AND", "ADV_AND")), new ArrayList<>(FirebaseMessaging.getInstance().topics));
        assertEquals("false", Shell.prefs().getString("first", null));
        assertEquals("true", Shell.prefs().getString("INFO", null));
        // The confirmation appears only after the registration request returns, so the test steps
        // until a different dialog is the latest.
        assertTrue(AppRun.until(() -> ShadowAlertDialog.getLatestAlertDialog() != ask));
        String done = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // The confirmation starts with today's date in the app's Korean date format, followed by a
        // newline.
        assertEquals(new java.text.SimpleDateFormat("yyyy년 M월 d일\n").format(new java.util.Date()) + "광고성 정보 수신 동의가 정상적으로 처리되었습니다.", done);
        // The registration request sends the alarm, adv and noti flags; consent sends adv=1.
        assertTrue(AppRun.logSince(mark).contains("&alarm=1&adv=1&noti=1 -> 200"));
    }

    /** Refusing keeps the notice topic only and registers the refusal. */
    @Test
    public void firstRunRefusalKeepsNoticesOnly() {
        int mark = AppRun.mark();
        firstRun();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        Shell.click(ask, DialogInterface.BUTTON_NEGATIVE);
        // Refusal subscribes the notice topic only and saves INFO as "false".
        assertEquals(new ArrayList<>(Arrays.asList("NOTI_AND")), new ArrayList<>(FirebaseMessaging.getInstance().topics));
        assertEquals("false", Shell.prefs().getString("INFO", null));
        assertTrue(AppRun.until(() -> ShadowAlertDialog.getLatestAlertDialog() != ask));
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().endsWith("광고성 정보 수신 거부가 정상적으로 처리되었습니다."));
        // Refusal sends adv=0 while alarm and noti stay 1.
        assertTrue(AppRun.logSince(mark).contains("&alarm=1&adv=0&noti=1 -> 200"));
    }

    /** The daily popup shows the dumping banner; its image opens the item; "close for today" keeps it away on the next start. */
    @Test
    public void dailyEventPopupOpensItemAndClosesForToday() {
        Var.first = false;
        // A null check date lets the daily popup open on this start.
        Var.eventpopupcheck = null;
        MainActivity m = AppRun.start();
        Intent popup = Shell.waitFor(m, EventPopUpActivity_K.class);
        // Opens the popup from the captured intent; the same intent opens a fresh instance below.
        EventPopUpActivity_K p = AppRun.open(EventPopUpActivity_K.class, popup);
        p.findViewById(R.id.ImageView_DumPing).performClick();
        Intent item = AppRun.next(p);
        assertEquals(ItemDetailActivity.class.getName(), item.getComponent().getClassName());
        // The banner image opens item 1000004 in the item screen.
        assertEquals("1000004", item.getStringExtra("no"));

        p = AppRun.open(EventPopUpActivity_K.class, popup);
        p.findViewById(R.id.Btn_DumPing_TodayClose).performClick();
        assertTrue(p.isFinishing());
        // The saved value is today's date in yyyy-MM-dd form, the format Shell.today uses.
        assertEquals(Shell.today(), Shell.prefs().getString("DumPing_TodayClose", null));

        // Cleared again, so only the saved DumPing_TodayClose date can keep the popup away on this
        // start.
        Var.eventpopupcheck = null;
        m = AppRun.start();
        // Steps 1500 ms before collecting what m started, then checks that none of those intents
        // opens the popup.
        AppRun.step(1500);
        assertTrue(Shell.started(m).stream().noneMatch(Shell.opens(EventPopUpActivity_K.class)));
    }
}
