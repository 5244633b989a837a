/*
 * Opens the buy management, sell management and seminar screens from the my tab and checks their
 * lists, counts and banner, and the page each tap opens. The list helper waits until a
 * RecyclerView has an adapter and at least one child, because rows arrive only after a server
 * reply. tapRow scrolls a row into view before tapping one of its child views, so the row's view
 * holder exists. MyRun.tap returns the intent a tap starts, and the tests read its Url and Title
 * extras.
 */
package com.belririx.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belririx.AppRun;
import com.belririx.MainActivity;
import com.belririx.MainTabFragment.My.Seminar.SeminarFragment;
import com.belririx.MainTabFragment.My.Tab04Fragment;
import com.belririx.R;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Buy and sell management and the seminar list, opened from the my tab. */
@RunWith(RobolectricTestRunner.class)
public class ManageTest {

    @After
    public void forgetSession() { AppRun.logout(); }

    static RecyclerView list(MainActivity main, int id) {
        RecyclerView r = MyRun.view(main, id);
        // Rows load asynchronously, so without this wait getItemCount and
        // findViewHolderForAdapterPosition would read an empty list.
        AppRun.until(() -> r.getAdapter() != null && r.getChildCount() > 0);
        return r;
    }

    static Intent tapRow(MainActivity main, RecyclerView r, int position, int clickId) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // the row is scrolled to and 200 ms are stepped for layout before its holder is read.
        r.scrollToPosition(position);
        AppRun.step(200);
        return MyRun.tap(main, r.findViewHolderForAdapterPosition(position).itemView.findViewById(clickId));
    }

    @Test
    public void buyManagementShowsStatusCountsAndOpensOrderLists() {
        MainActivity main = MyRun.loggedIn("biz01", "pass5678");
        // biz01 sees the buy management button that the ordinary member in LoginTest does not.
        MyRun.view(main, R.id.Btn_PurcManage).performClick();
        RecyclerView r = list(main, R.id.RecyclerView_BuyManage);
        // There are ten status rows: row 0 is the total with 24, and row 1 the first status with
        // 12.
        assertEquals(10, r.getAdapter().getItemCount());
        View first = r.findViewHolderForAdapterPosition(0).itemView, second = r.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("전체보기", AppRun.text(first, R.id.TextView_Title));
        assertEquals("24", AppRun.text(first, R.id.TextView_Count));
        assertEquals("입금대기", AppRun.text(second, R.id.TextView_Title));
        assertEquals("12", AppRun.text(second, R.id.TextView_Count));
        // Row 2's select button opens the order list filtered by its status code, with the row's
        // label as the Title.
        Intent page = tapRow(main, r, 2, R.id.Btn_Select);
        assertEquals("http://m.shop.example/mobile/myBuy/order/my_orderList.php?st=WAITCONFIRM", page.getStringExtra("Url"));
        assertEquals("입금확인", page.getStringExtra("Title"));
        // The notice, report and question buttons sit on the fragment rather than in the list, and
        // each opens its page through the Url extra.
        View f = MyRun.shown(main).getView();
        assertEquals("http://m.shop.example/mobile/notice/notice_list.php?sec=inNB", MyRun.tap(main, f.findViewById(R.id.Btn_BuyNotice)).getStringExtra("Url"));
        assertEquals("http://m.shop.example/mobile/cleancampaign/cleancampaign_list.php?type=myBuy", MyRun.tap(main, f.findViewById(R.id.Btn_BuyReport)).getStringExtra("Url"));
        assertEquals("http://m.shop.example/mobile/myPage/support/my_itemSupportList.php?type=buy", MyRun.tap(main, f.findViewById(R.id.Btn_QnA)).getStringExtra("Url"));
        // Back must return to the my tab fragment once 300 ms have been stepped.
        f.findViewById(R.id.Btn_back).performClick();
        AppRun.step(300);
        assertTrue(MyRun.shown(main) instanceof Tab04Fragment);
    }

    @Test
    public void sellManagementShowsSalesItemsAndARotatingBanner() {
        MainActivity main = MyRun.loggedIn("biz01", "pass5678");
        MyRun.view(main, R.id.Btn_SellManage).performClick();
        // Both lists are awaited: the sales statuses have ten rows and the item statuses eight.
        RecyclerView sales = list(main, R.id.RecyclerView_SellManage), items = list(main, R.id.RecyclerView_SellManage02);
        assertEquals(10, sales.getAdapter().getItemCount());
        assertEquals("4", AppRun.text(sales.findViewHolderForAdapterPosition(1).itemView, R.id.TextView_Count));
        assertEquals(8, items.getAdapter().getItemCount());
        assertEquals("판매중", AppRun.text(items.findViewHolderForAdapterPosition(1).itemView, R.id.TextView_Title));
        assertEquals("http://m.shop.example/mobile/mySell/sell/my_sellList.php?st=WAITDELI", tapRow(main, sales, 3, R.id.Btn_Select).getStringExtra("Url"));
        assertEquals("http://m.shop.example/mobile/myItem/item/my_itemList.php?st=DATE", tapRow(main, items, 2, R.id.Btn_Select).getStringExtra("Url"));

        // The banner has two pages and starts on page 0; stepping 5100 ms must move it to page 1
        // on its own.
        AutoScrollViewPager banner = MyRun.view(main, R.id.ImageView_SellBanner);
        assertEquals(2, banner.getAdapter().getCount());
        assertEquals(0, banner.getCurrentItem());
        AppRun.step(5100);
        assertEquals(1, banner.getCurrentItem());
        // getChildAt(1) is taken as the second page's view, and tapping its image opens the coupon
        // guide with its title.
        Intent page = MyRun.tap(main, banner.getChildAt(1).findViewById(R.id.image_container));
        assertEquals("http://m.shop.example/mobile/myPage/coupon/couponList.php", page.getStringExtra("Url"));
        assertEquals("상품홍보쿠폰 안내", page.getStringExtra("Title"));
        View f = MyRun.shown(main).getView();
        assertEquals("http://m.shop.example/mobile/myPage/coupon/couponReg.php", MyRun.tap(main, f.findViewById(R.id.Btn_Cuphon02)).getStringExtra("Url"));
        assertEquals("http://m.shop.example/mobile/notice/notice_list.php?sec=inNS", MyRun.tap(main, f.findViewById(R.id.Btn_SellNotice)).getStringExtra("Url"));
    }

    @Test
    public void seminarListShowsComingLecturesOnceAndOpensTheirPages() {
        MainActivity main = MyRun.myTab();
        // The seminar screen is visited twice; after going back, the second visit must show the
        // same two rows, so reloading must not append to the existing list.
        for (int visit = 0; visit < 2; visit++) {
            MyRun.view(main, R.id.Btn_Edue).performClick();
            AppRun.step(300);
            assertTrue(MyRun.shown(main) instanceof SeminarFragment);
            RecyclerView r = list(main, R.id.RecyclerView_Seminar);
            // the past lecture is left out, and a second visit does not list the lectures twice
            assertEquals(2, r.getAdapter().getItemCount());
            View second = r.findViewHolderForAdapterPosition(1).itemView;
            assertEquals("오픈마켓 상세페이지 만들기", AppRun.text(second, R.id.TextView_SeminarTitle));
            assertEquals("50,000원", AppRun.text(second, R.id.TextView_SeminarPrice));
            assertEquals("30/30명", AppRun.text(second, R.id.TextView_SeminarCount));
            // The date text must end with a line break followed by the lecturer text.
            assertTrue(AppRun.text(second, R.id.TextView_SeminarDate).endsWith("\n이강사"));
            // Tapping the row's layout opens the lecture page keyed by its number, 502.
            Intent page = tapRow(main, r, 1, R.id.Layout_Seminar);
            assertEquals("http://m.shop.example/mobile/myPage/schedule/my_schView.php?no=502", page.getStringExtra("Url"));
            // Going back here returns to the my tab, so the next pass of the loop can press the
            // seminar button again.
            MyRun.shown(main).getView().findViewById(R.id.Btn_back).performClick();
            AppRun.step(300);
        }
    }
}
