package com.belririx.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.belririx.AppRun;
import com.belririx.DB.Var;
import com.belririx.FirebaseInstanceIDService;
import com.belririx.FirebaseMessagingService;
import com.belririx.ItemDetail.ItemDetailActivity;
import com.belririx.MainActivity;
import com.belririx.MainWebViewActivity;
import com.belririx.SplashActivity;
import com.belririx.util.RDomeGGookApplication;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** Push messages as the host hands them to the app's messaging service, and the token refresh. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private static Map<String, String> data(String type, String link) {
        Map<String, String> d = new HashMap<>();
        d.put("type", type);
        d.put("title", "예시몰 알림");
        d.put("body", "오늘만 특가");
        d.put("linkURL", link);
        return d;
    }

    /** The notification the service posts for the message, and the activity its tap opens. */
    private static Notification receive(Map<String, String> data) {
        Robolectric.setupService(FirebaseMessagingService.class).onMessageReceived(new RemoteMessage("/topics/ADV_AND", data));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getNotification(0);
    }

    private static Intent tap(Notification n) {
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    /** An advert with an item link (and a picture) opens that item when the app runs. */
    @Test
    public void advertTapOpensTheItem() {
        Shell.start();
        int mark = AppRun.mark();
        Map<String, String> d = data("adv", "http://m.shop.example/1000017");
        d.put("imgURL", "http://img.shop.example/push/sale.png");
        Notification n = receive(d);
        assertEquals("예시몰 알림", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("오늘만 특가", n.extras.getString(Notification.EXTRA_TEXT));
        Intent open = tap(n);
        assertEquals(ItemDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1000017", open.getStringExtra("no"));
        assertTrue(AppRun.logSince(mark).contains("http img.shop.example GET /push/sale.png -> 200"));
    }

    /** An advert whose link carries no 7-digit item number gets no tap target. */
    @Test
    public void advertWithoutItemNumberHasNoTapTarget() {
        Shell.start();
        assertNull(receive(data("adv", "http://m.shop.example/mobile/event/12")).contentIntent);
    }

    /** A notice opens its web page when the app runs. */
    @Test
    public void noticeTapOpensTheWebPage() {
        Shell.start();
        Intent open = tap(receive(data("notice", "http://m.shop.example/mobile/cs/cs_main.php")));
        assertEquals(MainWebViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("알림", open.getStringExtra("Title"));
        assertEquals("http://m.shop.example/mobile/cs/cs_main.php", open.getStringExtra("Url"));
    }

    /** With the app not running the tap starts the splash, which goes on to the main screen and opens the page. */
    @Test
    public void tapWhileNotRunningGoesThroughTheSplash() {
        MainActivity.mActivity = null;
        Intent open = tap(receive(data("notice", "http://m.shop.example/mobile/cs/cs_supportList.php")));
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        Var.first = false;
        Var.eventpopupcheck = Shell.today();
        SplashActivity s = Robolectric.buildActivity(SplashActivity.class, open).setup().get();
        MainActivity m = AppRun.open(MainActivity.class, Shell.waitFor(s, MainActivity.class));
        Intent page = Shell.waitFor(m, MainWebViewActivity.class);
        assertEquals("http://m.shop.example/mobile/cs/cs_supportList.php", page.getStringExtra("Url"));
        assertTrue(Var.FirebaseData.isEmpty());
    }

    /** An alert arriving while the app is in the background is not shown. */
    @Test
    public void alertInBackgroundIsNotShown() {
        RDomeGGookApplication.isBackground = true;
        assertNull(receive(data("alert", "http://m.shop.example/mobile/cs/cs_main.php")));
    }

    /** A refreshed token becomes the one the app registers. */
    @Test
    public void refreshedTokenIsKept() {
        Var.FirebaseToken = null;
        Robolectric.setupService(FirebaseInstanceIDService.class).onTokenRefresh();
        assertNotNull(Var.FirebaseToken);
        assertEquals(FirebaseInstanceId.getInstance().getToken(), Var.FirebaseToken);
    }
}
