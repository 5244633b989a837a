package com.belririx.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.belririx.AppRun;
import com.belririx.DB.Var;
import com.belririx.MainActivity;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Auto-login with the saved login and its member record, logout of a stale one, device registration. */
@RunWith(RobolectricTestRunner.class)
public class LoginShellTest {

    @After
    public void loggedOut() {
        AppRun.logout();
    }

    /**
     * A saved login is checked with the member record, which fills the member data (a business member's company
     * fields included); the web session is restored and the cart count fetched.
     */
    @Test
    public void savedLoginLogsInAtStart() throws Exception {
        Shell.savedLogin("biz01", "pass5678");
        int mark = AppRun.mark();
        Shell.start();
        assertTrue(Var.LOGIN_STATE);
        assertEquals("biz01", Var.userId);
        String log = AppRun.logSince(mark);
        assertTrue(log, log.contains("POST /ssl/api/ body=ver=1.2&mode=getMemInfo&aid=YOUR_APP_ID&id=biz01&sId=" + Var.sId + " -> 200"));
        assertTrue(log, log.contains("http api.market.example POST /api/ body=ver=1.0&mode=getCartCount&sId=" + Var.sId));
        assertTrue(log, log.contains("&id=biz01&alarm=1&"));
        assertEquals("biz01", Var.MemInfoDTO.getId());
        assertEquals("이사업", Var.MemInfoDTO.getName());
        assertEquals("biz01@mail.example", Var.MemInfoDTO.getMail());
        assertEquals("서울 중구 세종대로 110", Var.MemInfoDTO.getHome_address1());
        assertEquals("이사업상회", Var.MemInfoDTO.getCom_name());
        assertEquals("1", Var.MemInfoDTO.getCom_type());
    }

    /** A saved session the server no longer knows is logged out: logout page, flags and saved session cleared. */
    @Test
    public void staleSavedLoginIsLoggedOut() throws Exception {
        Shell.savedLogin("biz01", "pass5678");
        Shell.prefs().edit().putString("user_sid", "expired-session").commit();
        Shell.start();
        assertFalse(Var.LOGIN_STATE);
        assertFalse(Var.AUTOLOGIN_STATE);
        assertEquals("http://m.shop.example/mobile/member/mem_logoutProc.php?device=Android&mode=appLogout&callback=http://m.shop.example/mobile/",
                shadowOf(MainActivity.main_webview).getLastLoadedUrl());
        assertNull(Shell.prefs().getString("keeplogin", null));
        assertNull(Shell.prefs().getString("user_sid", null));
    }

    /** The device is registered with this instance's push token and the saved push choices. */
    @Test
    public void deviceIsRegisteredWithTokenAndChoices() {
        Var.userId = null;
        Shell.prefs().edit().putString("MESSAGE", "true").putString("INFO", "false").commit();
        int mark = AppRun.mark();
        Shell.start();
        String token = FirebaseInstanceId.getInstance().getToken();
        assertTrue(AppRun.until(() -> AppRun.logSince(mark).contains("mode=setDevice")));
        String log = AppRun.logSince(mark);
        assertTrue(log, log.contains("https shop.example POST /ssl/api/ body=ver=3.0&mode=setDevice&aid=YOUR_APP_ID&app=") && log.contains("&token=" + token));
        assertTrue(log, log.contains("&osType=and&"));
        assertTrue(log, log.contains("&id=&alarm=1&adv=0&noti=1 -> 200"));
    }
}
