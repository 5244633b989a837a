package com.belririx.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.belririx.AppRun;
import com.belririx.DB.DB;
import com.belririx.DB.RetrofitDTO.getEvtItemList.getEvtItemList;
import com.belririx.DB.Var;
import com.belririx.ItemDetail.ItemDetailActivity;
import com.belririx.MainActivity;
import com.belririx.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * SH-J17: Kakao app links (?no=) and Firebase dynamic links to an item, delivered to MainActivity as the system does. Links to a
 * category, a search word and a home page are in CategoryTabTest, SearchTabTest and HomeTabTest.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    private static Intent view(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
    }

    private static Intent dynamic(String link) {
        return view("https://YOUR_DYNAMIC_LINK_PREFIX.app.goo.gl/?link=" + Uri.encode(link) + "&apn=com.belririx");
    }

    /** A Kakao link before the home data is in goes through the splash, and the main screen then opens the item. */
    @Test
    public void kakaoLinkAtColdStartOpensTheItemAfterTheSplash() {
        DB.getEvtItemListDTO = new getEvtItemList();
        Var.KaKaoIntent = "";
        Var.first = false;
        Var.eventpopupcheck = Shell.today();
        MainActivity link = Robolectric.buildActivity(MainActivity.class, view("kakaolink://kakaolink?no=1000017")).setup().get();
        assertTrue(link.isFinishing());
        Intent splash = Shell.waitFor(link, SplashActivity.class);
        SplashActivity s = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        MainActivity m = AppRun.open(MainActivity.class, Shell.waitFor(s, MainActivity.class));
        Intent item = Shell.waitFor(m, ItemDetailActivity.class);
        assertEquals("1000017", item.getStringExtra("no"));
        assertEquals("", Var.KaKaoIntent);
    }

    /** A dynamic link to an item page opens that item. */
    @Test
    public void dynamicLinkToAnItemOpensIt() {
        Shell.start();
        MainActivity m = AppRun.open(MainActivity.class, dynamic("http://shop.example/1000025"));
        assertEquals("1000025", Shell.waitFor(m, ItemDetailActivity.class).getStringExtra("no"));
    }
}
