package com.belririx.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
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
 * Kakao app links (?no=) and Firebase dynamic links to an item, delivered to MainActivity as the system does. Links to a
 * category, a search word and a home page are in CategoryTabTest, SearchTabTest and HomeTabTest.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    /** A VIEW intent sent to the activity whose manifest filter takes it, as the system resolves a link opened outside the app. */
    private static Intent view(String uri) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo r = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(i, PackageManager.MATCH_DEFAULT_ONLY);
        assertNotNull("no activity takes " + uri, r);
        return i.setClassName(r.activityInfo.packageName, r.activityInfo.name);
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

    /** A link that arrives while the app runs starts the main screen again (MainActivity reads links in onCreate only), which opens the item. */
    @Test
    public void kakaoLinkWhileRunningOpensTheItem() {
        Shell.start();
        Intent link = view("kakaolink://kakaolink?no=1000017");
        assertEquals(ActivityInfo.LAUNCH_MULTIPLE, RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.launchMode);
        MainActivity m = AppRun.open(MainActivity.class, link);
        assertEquals("1000017", Shell.waitFor(m, ItemDetailActivity.class).getStringExtra("no"));
    }

    /** A dynamic link to an item page opens that item. */
    @Test
    public void dynamicLinkToAnItemOpensIt() {
        Shell.start();
        MainActivity m = AppRun.open(MainActivity.class, dynamic("http://shop.example/1000025"));
        assertEquals("1000025", Shell.waitFor(m, ItemDetailActivity.class).getStringExtra("no"));
    }

    /** A dynamic link to the shop's home page leaves the main screen up on its home tab. */
    @Test
    public void dynamicLinkToTheHomePageKeepsTheMainScreen() {
        Shell.start();
        MainActivity m = AppRun.open(MainActivity.class, dynamic("http://shop.example/"));
        AppRun.step(1500);
        assertFalse(m.isFinishing());
        assertEquals(0, MainActivity.bottomNavigation.getCurrentItem());
        assertTrue(Shell.started(m).stream().noneMatch(Shell.opens(ItemDetailActivity.class)));
    }
}
