/*
 * Drives the home tab's shingi menu page and each of its five screens under Robolectric. The
 * private open helper marks AppRun's request log and launches a screen. It then waits until a
 * getShingiList request is logged and the loading layout is gone, and checks that the first such
 * request asked for the screen's code, page 1, size 20. Tests compare the rows bound in each
 * RecyclerView with the banner lists the screens keep in fields. They then tap rows and buttons
 * and check the intents that follow, including the AmgShoppingDialog popup with its "Type",
 * "ImgUrl", "position" and "no" extras.
 */
package com.belririx.home;

import static com.belririx.AppRun.text;
import static com.belririx.home.HomeKit.started;
import static com.belririx.home.HomeKit.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.belririx.AppRun;
import com.belririx.Cart.CartActivity;
import com.belririx.DB.DB;
import com.belririx.DB.RetrofitDTO.getShingiList.getShingList_Item.banner;
import com.belririx.ItemDetail.ItemDetailActivity;
import com.belririx.MainActivity;
import com.belririx.MainTabFragment.Home.AMGshopping.AmgShoppingDialog;
import com.belririx.MainTabFragment.Home.AMGshopping.AmgShopping_01.AmgShopping01Activity;
import com.belririx.MainTabFragment.Home.AMGshopping.AmgShopping_02.AmgShopping02Activity;
import com.belririx.MainTabFragment.Home.AMGshopping.AmgShopping_03.AmgShopping03Activity;
import com.belririx.MainTabFragment.Home.AMGshopping.AmgShopping_04.AmgShopping04Activity;
import com.belririx.MainTabFragment.Home.AMGshopping.AmgShopping_05.AmgShopping05Activity;
import com.belririx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

/** The "shingi" page of the home tab, its five screens and the product popup (AmgShoppingDialog). */
@RunWith(RobolectricTestRunner.class)
public class AmgShoppingTest {

    /** Opens a shingi screen as its menu row does and waits for its first page (20 banners of the code). */
    private static <T extends Activity> T open(Class<T> type, String code) {
        // The mark is taken before launching, and requests(mark, ...) is given it, so requests
        // logged before this screen opened are not counted.
        int mark = AppRun.mark();
        // The intent is built on the application context, which Android requires to carry
        // FLAG_ACTIVITY_NEW_TASK to start an activity.
        T a = AppRun.open(type, new Intent(RuntimeEnvironment.getApplication(), type).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        AppRun.until(() -> !HomeKit.requests(mark, "getShingiList").isEmpty() && a.findViewById(R.id.Layout_Loading).getVisibility() == View.GONE);
        AppRun.step(1500);
        // The first request after the mark must be page 1 of 20, and the surrounding ampersands
        // make the code match whole, so "story" would not match a longer code.
        HomeKit.has(HomeKit.requests(mark, "getShingiList").get(0), "&code=" + code + "&pg=1&sz=20&");
        return a;
    }

    private static List<View> rows(Activity a, int id) {
        return HomeKit.rows(a.getWindow().getDecorView(), id);
    }

    /** The menu shows five banners; banner n opens screen n. */
    @Test
    public void menuOpensTheFiveScreens() {
        // Page 8 of the home tab holds the shingi menu; its RecyclerView must bind exactly five
        // banners.
        MainActivity main = HomeKit.startOnPage(8);
        List<View> rows = HomeKit.rows(HomeKit.page(8), R.id.RecyclerView_AmgShopping);
        assertEquals(5, rows.size());
        Class<?>[] screens = {AmgShopping01Activity.class, AmgShopping02Activity.class, AmgShopping03Activity.class,
                AmgShopping04Activity.class, AmgShopping05Activity.class};
        for (int n = 0; n < 5; n++) {
            // Banner n must start screen n, checked in order; the step after each tap lets the app
            // settle before the next tap.
            tap(rows.get(n).findViewById(R.id.ImageView_amgshopping));
            started(main, screens[n]);
            AppRun.step(1000);
        }
    }

    /** The enabled banners; a banner opens the type-01 popup, whose button opens the item and whose background closes it; cart, share. */
    @Test
    public void tenThousandsGridAndItsPopup() throws Exception {
        AmgShopping01Activity a = open(AmgShopping01Activity.class, "tenThousands");
        List<banner> banners = a.getShingiListDTO_Banner;
        List<View> rows = rows(a, R.id.RecyclerView_AmgShopping01);
        // Index 1 is tapped below, so at least two banners are needed, and each banner gets one
        // bound row.
        assertTrue(banners.size() >= 2);
        assertEquals(banners.size(), rows.size());

        tap(rows.get(1).findViewById(R.id.CardView_amgdshopping01));
        Intent popup = started(a, AmgShoppingDialog.class);
        assertEquals("01", popup.getStringExtra("Type"));
        // The popup image is the banner's etcImg popup field.
        assertEquals(banners.get(1).getetcImg().getPopup(), popup.getStringExtra("ImgUrl"));
        AmgShoppingDialog d = AppRun.open(AmgShoppingDialog.class, popup);
        assertEquals(View.VISIBLE, d.findViewById(R.id.Layout_Type01).getVisibility());
        tap(d.findViewById(R.id.btn_Type01));
        assertEquals(banners.get(1).itemNo, started(d, ItemDetailActivity.class).getStringExtra("no"));
        // Tapping the popup's background layout finishes the dialog.
        tap(d.findViewById(R.id.RlativeDialog01));
        assertTrue(d.isFinishing());

        // The cart button starts CartActivity; the share button opens a dialog whose URL must be
        // DB.Share_Main_Shingi_01.
        tap(a.findViewById(R.id.btn_cart));
        started(a, CartActivity.class);
        tap(a.findViewById(R.id.btn_share));
        assertEquals(DB.Share_Main_Shingi_01, HomeKit.shareUrl(ShadowDialog.getLatestDialog()));
    }

    /** A story banner opens the type-02 popup, which pages that banner's images; its buttons open the video and the item. */
    @Test
    public void storyPopupPagesTheTappedBannersImages() {
        AmgShopping02Activity a = open(AmgShopping02Activity.class, "story");
        // This screen's banner list is read as a static field of its class.
        List<banner> shown = AmgShopping02Activity.getShingiListDTO_Banner;
        List<View> rows = rows(a, R.id.RecyclerView_AmgShopping02);
        assertTrue(shown.size() >= 2);
        assertEquals(shown.size(), rows.size());
        tap(rows.get(0).findViewById(R.id.CardView_amgdshopping02));
        Intent popup = started(a, AmgShoppingDialog.class);
        assertEquals("02", popup.getStringExtra("Type"));
        // The tapped row's index is passed as a string, "0" for the first row.
        assertEquals("0", popup.getStringExtra("position"));

        AmgShoppingDialog d = AppRun.open(AmgShoppingDialog.class, popup);
        assertEquals(View.VISIBLE, d.findViewById(R.id.Layout_Type02).getVisibility());
        ViewPager images = d.findViewById(R.id.ViewPager_Type02);
        // The pager adapter's ArrayListUrl field is read by reflection; it must equal the banner's
        // comma-separated etcImgStr split into a list.
        assertEquals(Arrays.asList(shown.get(0).etcImgStr.split(",")), ReflectionHelpers.getField(images.getAdapter(), "ArrayListUrl"));
        int at = images.getCurrentItem();
        tap(d.findViewById(R.id.Btn_ViewPager_Right));
        assertEquals(at + 1, images.getCurrentItem());
        tap(d.findViewById(R.id.btn_Type02_Youtube));
        // The video intent is an ACTION_VIEW with a data URI, so it is read as the next intent and
        // checked by action and data.
        Intent video = AppRun.next(d);
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals(shown.get(0).getEtcTxt().getYoutube(), video.getData().toString());
        tap(d.findViewById(R.id.btn_Type02));
        assertEquals(shown.get(0).itemNo, started(d, ItemDetailActivity.class).getStringExtra("no"));
    }

    /** Weekly list: the first week on top, a week header where the week changes, sub text by line, price with separators; a row opens its item. */
    @Test
    public void sellHowWeeklyList() {
        AmgShopping03Activity a = open(AmgShopping03Activity.class, "sellHowList");
        List<banner> banners = a.getShingiListDTO_Banner;
        // The header shows the first week in the list, and the data yields three rows.
        assertEquals("06월 2주차", text(a.getWindow().getDecorView(), R.id.TextView_Month_Today));
        List<View> rows = rows(a, R.id.RecyclerView_AmgShopping03);
        assertEquals(3, rows.size());
        // Row 1 hides the week header because its week matches the row above; row 2 starts a new
        // week and shows it.
        assertEquals(View.GONE, rows.get(1).findViewById(R.id.Layout_amgdshopping03).getVisibility());
        assertEquals(View.VISIBLE, rows.get(2).findViewById(R.id.Layout_amgdshopping03).getVisibility());
        assertEquals("5월 4주차", text(rows.get(2), R.id.TextView_Month_Today));
        assertEquals(banners.get(2).getEtcTxt().getMain(), text(rows.get(2), R.id.TextView_adgdshopping03_Title));
        // The sub text is shown with one line per part.
        assertEquals("주방 묶음 구성\n소량 판매", text(rows.get(2), R.id.TextView_adgdshopping03_Sub));
        // The price is amtDome formatted with thousands separators by
        // MainActivity.getCommaNumeric.
        assertEquals(MainActivity.getCommaNumeric(banners.get(2).getItemInfo().getAmtDome()), text(rows.get(2), R.id.TextView_adgdshopping03_Price));
        tap(rows.get(2).findViewById(R.id.CardView_amgdshopping));
        assertEquals(banners.get(2).itemNo, started(a, ItemDetailActivity.class).getStringExtra("no"));
    }

    /** The banners alternate between two columns, the first on the right; a banner opens its item. */
    @Test
    public void snsHotIssueTwoColumns() {
        AmgShopping04Activity a = open(AmgShopping04Activity.class, "snsHotIssue");
        // The three banners alternate with the first on the right, so the right column holds the
        // first and third and the left holds the second.
        assertEquals(2, rows(a, R.id.RecyclerView_AmgShopping04_Right).size());
        List<View> left = rows(a, R.id.RecyclerView_AmgShopping04_Left);
        assertEquals(1, left.size());
        tap(left.get(0).findViewById(R.id.CardView_amgdshopping));
        assertEquals(a.getShingiListDTO_Left.get(0).itemNo, started(a, ItemDetailActivity.class).getStringExtra("no"));
    }

    /** Staggered grid; a banner opens the type-01 popup with its gallery image. */
    @Test
    public void gamseongGridOpensThePopup() {
        AmgShopping05Activity a = open(AmgShopping05Activity.class, "gamseong");
        List<banner> banners = a.getShingiListDTO_Main;
        List<View> rows = rows(a, R.id.RecyclerView_AmgShopping05_Main);
        assertTrue(banners.size() >= 2);
        assertEquals(banners.size(), rows.size());
        tap(rows.get(1).findViewById(R.id.CardView_amgdshopping));
        Intent popup = started(a, AmgShoppingDialog.class);
        assertEquals("01", popup.getStringExtra("Type"));
        // Unlike the tenThousands screen, the popup image comes from the banner's getGgookhwajeom
        // field, and the item number travels as the "no" extra.
        assertEquals(banners.get(1).getetcImg().getGgookhwajeom(), popup.getStringExtra("ImgUrl"));
        assertEquals(banners.get(1).itemNo, popup.getStringExtra("no"));
    }
}
