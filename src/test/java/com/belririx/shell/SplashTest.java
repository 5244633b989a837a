package com.belririx.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.belririx.AppRun;
import com.belririx.MainActivity;
import com.belririx.ServerCheckActivity;
import com.belririx.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The start-up gate of the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @After
    public void restore() {
        Shell.firebase("Databse/PopupCheck/popup_flag", "false");
        SplashActivity.IpCheck = "";
    }

    private static SplashActivity splash() {
        return Robolectric.buildActivity(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)).setup().get();
    }

    /** The splash asks the IP-check host and keeps the address it answers. */
    @Test
    public void asksTheIpCheckHostForTheAddress() {
        int mark = AppRun.mark();
        SplashActivity s = splash();
        assertNotNull(Shell.waitFor(s, MainActivity.class));
        assertTrue(AppRun.until(() -> SplashActivity.IpCheck.equals("127.0.0.1")));
        assertTrue(AppRun.logSince(mark).contains("https api.ipify.org GET /?format=json -> 200"));
    }

    /** With the maintenance flag on, the splash opens the maintenance screen with the message instead of the main screen. */
    @Test
    public void maintenanceFlagOpensTheServerCheckScreen() {
        Shell.firebase("Databse/PopupCheck/popup_flag", "true");
        SplashActivity s = splash();
        List<Intent> seen = new ArrayList<>();
        Intent check = Shell.waitFor(s, seen, Shell.opens(ServerCheckActivity.class));
        assertEquals("서버 점검 안내/서버 점검 중입니다. 잠시 후 다시 이용해 주세요.", check.getStringExtra("popup_message"));
        AppRun.step(2000);
        seen.addAll(Shell.started(s));
        assertTrue(seen.stream().noneMatch(Shell.opens(MainActivity.class)));
    }

    /** An office address (203.0.113.*) from the IP check passes the splash's maintenance check. */
    @Test
    public void officeAddressPassesMaintenance() throws Exception {
        AppRun.step(1000); // answers to earlier launches' IP checks are in
        Shell.firebase("Databse/PopupCheck/popup_flag", "true");
        SplashActivity s = Robolectric.buildActivity(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)).create().get();
        Thread.sleep(1500); // the IP check answers; its callback waits on the main looper ahead of the node
        for (int i = 0; i < 1000 && !SplashActivity.IpCheck.equals("127.0.0.1"); i++) shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals("127.0.0.1", SplashActivity.IpCheck); // the stand-in answers the loopback address it sees ...
        SplashActivity.IpCheck = "203.0.113.10"; // ... so the answer is made an office one, before the node arrives
        List<Intent> seen = new ArrayList<>();
        Intent main = Shell.waitFor(s, seen, Shell.opens(MainActivity.class));
        assertTrue(seen.stream().noneMatch(Shell.opens(ServerCheckActivity.class)));
    }

    /** Offline, the splash asks to retry or go to the mobile web; retry with a network goes on to the main screen. */
    @Test
    public void offlineDialogOffersMobileWebAndRetry() {
        Shell.online(false);
        SplashActivity s = splash();
        AlertDialog d = (AlertDialog) Shell.latestDialog();
        assertTrue(d.isShowing());
        assertTrue(Shell.message(d).startsWith("연결이 원활하지 않습니다."));
        Shell.click(d, DialogInterface.BUTTON_NEUTRAL);
        Intent web = AppRun.next(s);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://m.wholesale.example/mobile/", web.getDataString());
        Shell.online(true);
        Shell.click(d, DialogInterface.BUTTON_POSITIVE);
        assertNotNull(Shell.waitFor(s, MainActivity.class));
    }

    /** When home data has not arrived 30 s after the node, the dialog shows; retry starts over and goes on. */
    @Test
    public void timeoutDialogAfterThirtySecondsAndRetry() {
        String port = System.getProperty("https.proxyPort");
        System.setProperty("https.proxyPort", "9"); // the shop's servers cannot be reached for this launch
        SplashActivity s;
        try {
            s = splash();
            AppRun.step(1000);
        } finally {
            System.setProperty("https.proxyPort", port);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        AlertDialog d = (AlertDialog) Shell.latestDialog();
        assertTrue(d.isShowing());
        assertTrue(Shell.message(d).startsWith("연결이 원활하지 않습니다."));
        assertNull(AppRun.next(s));
        Shell.click(d, DialogInterface.BUTTON_POSITIVE);
        assertNotNull(Shell.waitFor(s, MainActivity.class));
    }
}
