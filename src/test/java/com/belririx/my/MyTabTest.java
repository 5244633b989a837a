/*
 * Runs the my tab on a Robolectric main screen, either logged out through MyRun.myTab or logged in
 * through MyRun.loggedIn, and checks which panels and buttons are visible and what each tap
 * starts. MyRun.tap clicks a view and returns the intent that the click started. The tests compare
 * that intent's target class, and its Url and Title extras, against the expected values. The last
 * shortcut intent is then used to build the web page activity, so the test can check what that
 * activity loads and how it is set up.
 */
package com.belririx.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.belririx.AppRun;
import com.belririx.MainActivity;
import com.belririx.MainTabFragment.My.JoinActivity;
import com.belririx.MainTabFragment.My.LoginActivity;
import com.belririx.MainWebViewActivity;
import com.belririx.R;
import com.belririx.WebView.MainWebViewChromeClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The my tab (Tab04Fragment) and its web shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    /**
     * A login made by one test would otherwise still be in place when the next test starts.
     */
    @After
    public void forgetSession() { AppRun.logout(); }

    @Test
    public void loggedOutTabOffersLoginAndJoinOnly() {
        // myTab logs out before it starts, so the tab shows its logged-out layout.
        MainActivity main = MyRun.myTab();
        View tab = MyRun.shown(main).getView();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.Layout_Login01).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.Layout_Login02).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.Btn_PurcManage).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.Btn_Msg).getVisibility());
        // Only the started component's class is compared here, so the intent's extras are not
        // checked.
        assertEquals(LoginActivity.class.getName(), MyRun.tap(main, tab.findViewById(R.id.Btn_Login)).getComponent().getClassName());
        assertEquals(JoinActivity.class.getName(), MyRun.tap(main, tab.findViewById(R.id.Btn_Join)).getComponent().getClassName());
    }

    @Test
    public void businessMemberSeesNameGradePointsEmoneyAndManagement() {
        // loggedIn returns only after the tab's login-id text starts with "biz01", so the reads
        // below see the member data already filled in.
        MainActivity main = MyRun.loggedIn("biz01", "pass5678");
        View tab = MyRun.shown(main).getView();
        assertEquals("biz01 (이사업) 님", AppRun.text(tab, R.id.TextView_LoginId));
        assertEquals("사업자회원", AppRun.text(tab, R.id.TextView_LoginGrade));
        assertEquals("35,000 P", AppRun.text(tab, R.id.TextView_Point));
        assertEquals("120,000", AppRun.text(tab, R.id.TextView_Emoney));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.Layout_Login04).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.Btn_PurcManage).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.Btn_SellManage).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.Btn_Auth).getVisibility());
    }

    @Test
    public void shortcutsOpenTheirPages() {
        MainActivity main = MyRun.loggedIn("buyer01", "pass1234");
        View tab = MyRun.shown(main).getView();
        // Each row holds a view id, the expected Url extra and the expected Title extra; the id is
        // stored boxed and cast back to Integer in the loop.
        Object[][] rows = {
                {R.id.Btn_Point, "https://m.shop.example/mobile/myPage/point/point_list.php", "포인트"},
                {R.id.Btn_Emoney, "https://m.shop.example/mobile/myPage/emoney/emoney_use.php", "e-money"},
                {R.id.Btn_FavPd, "https://m.shop.example/mobile/myPage/favorite/fav_itemList.php?market=dome", "관심상품"},
                {R.id.Btn_FavSel, "https://m.shop.example/mobile/myPage/favorite/fav_sellerList.php", "관심판매자"},
                {R.id.Btn_TodayPd, "https://m.shop.example/mobile/myPage/itemViewHistory/item_historyList.php?market=dome", "오늘본상품"},
                {R.id.Btn_Msg, "https://m.shop.example/mobile/myPage/message/message_list.php", "쪽지함"},
                {R.id.Btn_Help, "http://m.shop.example/mobile/cs/cs_main.php", "고객센터"}};
        // After the loop this holds the intent from the final row, the customer centre, which is
        // used to build the page below.
        Intent last = null;
        for (Object[] r : rows) {
            last = MyRun.tap(main, tab.findViewById((Integer) r[0]));
            assertEquals(MainWebViewActivity.class.getName(), last.getComponent().getClassName());
            assertEquals(r[1], last.getStringExtra("Url"));
            assertEquals(r[2], last.getStringExtra("Title"));
        }
        // the customer centre page gets the app's chrome client (alerts, file chooser), as MainWebViewActivity names it
        MainWebViewActivity page = Robolectric.buildActivity(MainWebViewActivity.class, last).setup().get();
        // Building the activity from that same intent makes it load the intent's Url into this
        // WebView, and MyRun.loaded reads back the URL it last loaded.
        WebView web = page.findViewById(R.id.WebView_Main);
        assertEquals("http://m.shop.example/mobile/cs/cs_main.php", MyRun.loaded(web));
        assertTrue(shadowOf(web).getWebChromeClient() instanceof MainWebViewChromeClient);
    }
}
