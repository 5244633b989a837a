/*
 * Drives the home tab's first page under Robolectric and compares what it shows and starts with
 * the DTOs the app stored in DB's static fields. The tests tap banners, picks and best rows and
 * read the intent each one started. Refreshes call the SwipeRefreshLayout listener taken by
 * reflection, because setRefreshing only changes the spinner and does not notify it. The failure
 * test swaps APIClient's static retrofit for failing instances and clears the field in finally.
 * The last two tests replace the stored reply or drop the network, then press the logo to reach
 * the restart and offline dialogs.
 */
package com.belririx.home;

import static com.belririx.home.HomeKit.root;
import static com.belririx.home.HomeKit.started;
import static com.belririx.home.HomeKit.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belririx.AppRun;
import com.belririx.DB.DB;
import com.belririx.DB.RetrofitDTO.APIClient;
import com.belririx.DB.RetrofitDTO.getItemBest12.getItemBest12;
import com.belririx.DB.RetrofitDTO.getMobileMainAdv.getMobileMainAdv;
import com.belririx.DB.Var;
import com.belririx.ItemDetail.ItemDetailActivity;
import com.belririx.MainActivity;
import com.belririx.MainWebViewActivity;
import com.belririx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.List;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The home tab's first page (HomeFragment): banners, picks, recommend and best lists, refresh, no-data guard. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    private static View home() {
        // Looked up afresh on each call because a refresh or a logo tap replaces the page's views;
        // a reference kept from before would point at the old page.
        return root().findViewById(R.id.SwipeLayout_Home);
    }

    /** The page shows the stand-in's banners and lists; each opens its item or, for the long banner, its web page. */
    @Test
    public void mainAdPageShowsBannersPicksRecommendAndBest() {
        MainActivity main = HomeKit.startOnPage(0);
        // The expectations come from the reply the app stored, not from constants, so they follow
        // whatever the server sent.
        getMobileMainAdv.Domeggook adv = DB.getMobileMainAdvDTO.getResult();
        List<String> shown = HomeKit.texts(home());
        // The first swiper banner's second etcText entry must be among the visible texts.
        assertTrue(shown.contains(adv.getSwiperBnr().itemList.get(0).etcText.get(1)));
        assertTrue(adv.getRecommend().itemList.size() >= 2);
        for (int i = 0; i < adv.getRecommend().itemList.size(); i++) assertTrue(shown.contains(adv.getRecommend().itemList.get(i).title));

        tap(((ViewPager) home().findViewById(R.id.ViewPager_todaySwiperBnr)).getChildAt(0));
        // The swiper banner's tap opens ItemDetailActivity with that banner's itemNo.
        assertEquals(adv.getSwiperBnr().itemList.get(0).itemNo, started(main, ItemDetailActivity.class).getStringExtra("no"));
        ViewPager longBnr = home().findViewById(R.id.ViewPager_todayLongBnr);
        AppRun.step(1000);
        tap(longBnr.getChildAt(0));
        Intent web = started(main, MainWebViewActivity.class);
        // The long banner opens MainWebViewActivity instead, passing the banner's linkUrl as Url
        // and its title as Title.
        assertEquals(adv.getLongBnr().itemList.get(0).linkUrl, web.getStringExtra("Url"));
        assertEquals(adv.getLongBnr().itemList.get(0).title, web.getStringExtra("Title"));
        tap(home().findViewById(R.id.btn_todayLongBnr_right));
        // The right arrow moves the long banner from item 0 to item 1.
        assertEquals(1, longBnr.getCurrentItem());

        List<View> picks = HomeKit.rows(home(), R.id.RecyclerView_TodayPick);
        // The pick list shows exactly four rows, and the second row shows the second pick's title.
        assertEquals(4, picks.size());
        assertEquals(adv.getHPickBnr().itemList.get(1).title, AppRun.text(picks.get(1), R.id.TextView_TodayPick_Title));
        AppRun.step(1000);
        tap(picks.get(1).findViewById(R.id.Layout_todaypick));
        assertEquals(adv.getHPickBnr().itemList.get(1).itemNo, started(main, ItemDetailActivity.class).getStringExtra("no"));

        List<View> best = HomeKit.rows(home(), R.id.ListView_Best);
        // The best list's adapter holds exactly 12 items, matching the best-12 reply.
        assertEquals(12, ((RecyclerView) home().findViewById(R.id.ListView_Best)).getAdapter().getItemCount());
        String title = AppRun.text(best.get(0), R.id.TextView_Title);
        tap(best.get(0).findViewById(R.id.CardView_Top100));
        String no = started(main, ItemDetailActivity.class).getStringExtra("no");
        String titleOfNo = null;
        // The row order need not follow best12List, so the title is looked up by the no the tap
        // sent; with no match titleOfNo stays null and the next check fails.
        for (getItemBest12.Domeggook.Item b : DB.getItemBest12.getResult().best12List) if (b.itemNo.equals(no)) titleOfNo = b.itemTitle;
        assertEquals(titleOfNo, title);
    }

    /** Pulling down fetches the main page again and rebuilds the page from the new reply. */
    @Test
    public void pullToRefreshFetchesAgainAndRebuildsThePage() {
        HomeKit.startOnPage(0);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) home();
        // Starting the spinner as a pull would lets the test prove afterwards that the refresh
        // turned it off.
        swipe.setRefreshing(true);
        HomeKit.after("getMobileMainAdv", () -> ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh());
        // A new SwipeRefreshLayout instance shows the page was rebuilt from the new reply rather
        // than updated in place.
        assertNotSame(swipe, home());
        assertFalse(swipe.isRefreshing());
        assertTrue(HomeKit.texts(home()).contains(DB.getMobileMainAdvDTO.getResult().getSwiperBnr().itemList.get(0).etcText.get(1)));
    }

    /** A refresh answered with an error status, then one whose connection drops, ends the spinner and overlay, says so and keeps the page. */
    @Test
    public void failedRefreshEndsTheSpinnerAndKeepsThePage() {
        HomeKit.startOnPage(0);
        // The stored reply is kept so assertSame can prove that the failed refresh did not replace
        // it.
        getMobileMainAdv shown = DB.getMobileMainAdvDTO;
        String banner = shown.getResult().getSwiperBnr().itemList.get(0).etcText.get(1);
        try {
            // the stand-in serves no API under /missing/, so the reply is a 404 without a body
            failedRefresh(new OkHttpClient(), "https://wholesale.example/missing/");
            assertSame(shown, DB.getMobileMainAdvDTO);
            // The interceptor throws before any network traffic, so Retrofit reports the
            // IOException through the call's failure callback.
            failedRefresh(new OkHttpClient.Builder().addInterceptor(chain -> { throw new IOException("connection dropped"); }).build(), "https://wholesale.example/ssl/");
            assertTrue(HomeKit.texts(home()).contains(banner));
        } finally {
            // Clears the swapped-in instance even if an assertion fails, so no later test runs
            // against the failing client.
            ReflectionHelpers.setStaticField(APIClient.class, "retrofit", null);
        }
    }

    /** Leaving the home tab before the refresh's reply keeps the app running and ends the overlay. */
    @Test
    public void leavingBeforeTheRefreshReplyKeepsTheAppRunning() {
        MainActivity main = HomeKit.startOnPage(0);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) home();
        int mark = AppRun.mark();
        // Navigation switches to bottom tab 1 right after the refresh starts and runs the fragment
        // transaction at once, so the home page is gone before the reply arrives.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        MainActivity.bottomNavigation.setCurrentItem(1);
        main.getSupportFragmentManager().executePendingTransactions();
        HomeKit.awaitRequest(mark, "getMobileMainAdv");
        // The test passes if the reply is handled without a crash and the overlay still ends up
        // hidden.
        assertTrue(AppRun.until(() -> MainActivity.Layout_Loading.getVisibility() == View.GONE));
    }

    private static void failedRefresh(OkHttpClient http, String baseUrl) {
        // Callbacks are posted to the main looper, which Robolectric steps, just as Retrofit's
        // default Android executor would post them.
        ReflectionHelpers.setStaticField(APIClient.class, "retrofit", new Retrofit.Builder().baseUrl(baseUrl).client(http)
                .addConverterFactory(GsonConverterFactory.create()).callbackExecutor(c -> new Handler(Looper.getMainLooper()).post(c)).build());
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) home();
        swipe.setRefreshing(true);
        // Resetting toasts makes the latest toast the one this refresh produced.
        ShadowToast.reset();
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        // until returns false if the spinner never stops, which assertTrue turns into a failure.
        assertTrue(AppRun.until(() -> !swipe.isRefreshing()));
        assertEquals(View.GONE, MainActivity.Layout_Loading.getVisibility());
        assertEquals("연결이 원활하지 않습니다.\n네트워크 연결 확인 후 다시 시도해주세요.", ShadowToast.getTextOfLatestToast());
    }

    private static String message(AlertDialog d) {
        return AppRun.text(d.getWindow().getDecorView(), android.R.id.message);
    }

    /** With no main-page data the page asks for a restart instead of drawing. */
    @Test
    public void missingMainPageDataAsksForARestart() {
        HomeKit.startOnPage(0);
        getMobileMainAdv kept = DB.getMobileMainAdvDTO;
        try {
            // A freshly constructed getMobileMainAdv replaces the stored reply, and the logo tap
            // that rebuilds the tab reads it.
            DB.getMobileMainAdvDTO = new getMobileMainAdv();
            tap(root().findViewById(R.id.Btn_Logo));
            AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(d.isShowing());
            assertEquals("예상치 못한 오류가 발생하였습니다\n앱을 재시작 해주세요", message(d));
        } finally {
            // Restores the original reply so later tests see real main-page data.
            DB.getMobileMainAdvDTO = kept;
        }
    }

    /** Offline, the page offers retry or the mobile web site (the share URL). */
    @Test
    public void offlineThePageOffersTheMobileWebSite() {
        MainActivity main = HomeKit.startOnPage(0);
        // With no active network info the app treats itself as offline when the logo rebuilds the
        // page.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap(root().findViewById(R.id.Btn_Logo));
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("연결이 원활하지 않습니다.\n네트워크 연결 확인 후 다시 시도해주세요.", message(d));
        tap(d.getButton(DialogInterface.BUTTON_NEUTRAL));
        Intent web = AppRun.next(main);
        while (web != null && !Intent.ACTION_VIEW.equals(web.getAction())) web = AppRun.next(main);
        // The browser gets Var.ShareUrl, which page 0 had set.
        assertEquals(Var.ShareUrl, web.getData().toString());
    }
}
