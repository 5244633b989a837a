package com.belririx.home;

import static com.belririx.AppRun.text;
import static com.belririx.home.HomeKit.has;
import static com.belririx.home.HomeKit.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.belririx.AppRun;
import com.belririx.DB.DB;
import com.belririx.DB.RetrofitDTO.getItemList.ItemListParsing;
import com.belririx.DB.RetrofitDTO.getItemList.getItemList_Item.item;
import com.belririx.ItemDetail.ItemDetailActivity;
import com.belririx.MainActivity;
import com.belririx.MainTabFragment.Home.Business.BusinessFragment_K;
import com.belririx.MainTabFragment.Home.DumPing.DumPingFragment_K;
import com.belririx.MainTabFragment.Home.LowPrice.LowPriceFragment_K;
import com.belririx.MainTabFragment.Home.OverseaDelivery.OverseaFragment;
import com.belririx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

/** The four item-list pages of the home tab: list, row tap, total count, infinite scroll; their banners and featured tiles. */
@RunWith(RobolectricTestRunner.class)
public class ItemListTabsTest {

    /** The row shows the title, or its word-cut start (after the overseas icon, if any). */
    private static void assertShows(String title, View row) {
        String shown = text(row, R.id.TextView_Title).replace("\uFFFC", "").replace("…", "").trim();
        assertTrue(shown + " / " + title, !shown.isEmpty() && title.startsWith(shown));
    }

    /**
     * The page shows the cached first page (titles, count); a row opens its item; a scroll to the exact bottom asks for
     * the next page with the same size and the page's fixed filter, and appends its rows.
     */
    private static <F extends Fragment> F listPage(F f, Function<F, ItemListParsing> query, Function<F, List<item>> items,
                                                   Consumer<F> load, String fixed, int pageSize) {
        MainActivity main = (MainActivity) f.getActivity();
        List<item> data = items.apply(f);
        List<View> rows = HomeKit.rows(f.getView(), R.id.RecyclerView_ItemList);
        assertTrue(data.size() >= 2);
        assertEquals(data.size(), rows.size());
        assertShows(data.get(0).title, rows.get(0));
        assertShows(data.get(1).title, rows.get(1));
        assertEquals(String.valueOf(data.size()), text(f.getView(), R.id.TextView_TotalCount));
        tap(rows.get(1).findViewById(R.id.Layout_ItemList));
        assertEquals(data.get(1).no, HomeKit.started(main, ItemDetailActivity.class).getStringExtra("no"));

        int total = data.size();
        query.apply(f).setSz(String.valueOf(pageSize));
        has(HomeKit.after("getItemList", () -> load.accept(f)), "&sz=" + pageSize + "&pg=1&", fixed);
        assertEquals(pageSize, items.apply(f).size());
        has(HomeKit.after("getItemList", () -> HomeKit.scrollToBottom(f.getView().findViewById(R.id.ScrollView_ItemList))), "&sz=" + pageSize + "&pg=2&", fixed);
        assertEquals(Math.min(total, 2 * pageSize), items.apply(f).size());
        assertEquals(Math.min(total, 2 * pageSize), HomeKit.rows(f.getView(), R.id.RecyclerView_ItemList).size());
        return f;
    }

    /** Business-only list (com=y); a small screen, so that one row of its two items overflows the page. */
    @Test
    @Config(qualifiers = "h340dp")
    public void businessListPagesOnScroll() {
        HomeKit.startOnPage(1);
        listPage(BusinessFragment_K.BusinessFragment_K_2, BusinessFragment_K::getItemListParsingDTO_02, BusinessFragment_K::getItemListDTO_02,
                BusinessFragment_K::getItemList, "&com=y&", 1);
    }

    /** Lowest-price list (lwp=true, usePriceComparison=true) and its two featured tiles with their price range. */
    @Test
    public void lowPriceListFeaturedTilesAndPaging() {
        HomeKit.startOnPage(3);
        View v = listPage(LowPriceFragment_K.LowPriceFragment_K_2, LowPriceFragment_K::getItemListParsingDTO_02, LowPriceFragment_K::getItemListDTO_02,
                LowPriceFragment_K::getItemList, "&lwp=true&cnew=&com=&usePriceComparison=true&", 2).getView();
        int[][] tiles = {{R.id.TextView_Low_Title01, R.id.ImageView_Low_Price01, R.id.TextView_Low_Option01_Off_Price01, R.id.TextView_Low_Option01_Off_Price02},
                {R.id.TextView_Low_Title02, R.id.ImageView_Low_Price02, R.id.TextView_Low_Option02_Off_Price01, R.id.TextView_Low_Option02_Off_Price02}};
        for (int[] t : tiles) {
            item shown = null;
            for (item i : DB.getItemListDTO_LowPrice.getResult().getResultData().itemList) if (i.title.equals(text(v, t[0]))) shown = i;
            assertEquals(MainActivity.getCommaNumeric(shown.price), text(v, t[1]));
            assertEquals("lowest", shown.getPriceComparison().getType());
            assertEquals(MainActivity.getCommaNumeric(shown.getPriceComparison().getMin()), text(v, t[2]));
            assertEquals(MainActivity.getCommaNumeric(shown.getPriceComparison().getMax()), text(v, t[3]));
        }
    }

    /** With a single lowest-price item cached, both featured tiles show that item. */
    @Test
    public void singleCachedLowPriceItemFillsBothTiles() {
        AppRun.start();
        List<item> cached = DB.getItemListDTO_LowPrice.getResult().getResultData().itemList;
        cached.subList(1, cached.size()).clear();
        tap(HomeKit.root().findViewById(R.id.MainTab_04));
        View v = LowPriceFragment_K.LowPriceFragment_K_2.getView();
        assertEquals(cached.get(0).title, text(v, R.id.TextView_Low_Title01));
        assertEquals(cached.get(0).title, text(v, R.id.TextView_Low_Title02));
    }

    /** Dumping list (ev=31); the dumping banner opens the banner's item; the tiles show items of the list. */
    @Test
    public void dumpingListBannerTilesAndPaging() {
        MainActivity main = HomeKit.startOnPage(5);
        View v = listPage(DumPingFragment_K.DumPingFragment_K_2, DumPingFragment_K::getItemListParsingDTO_02, DumPingFragment_K::getItemListDTO_02,
                DumPingFragment_K::getItemList, "&ev=31&", 2).getView();
        tap(v.findViewById(R.id.ImageView_ToDayDumPing));
        assertEquals(DB.getDumpingBnr_kDTO.getDumpingBanner().getData().getItemNo(), HomeKit.started(main, ItemDetailActivity.class).getStringExtra("no"));
        boolean inList = false;
        for (item i : DB.getItemListDTO_DumPing.getResult().getResultData().itemList) inList |= i.title.equals(text(v, R.id.TextView_Dumping_Title02));
        assertTrue(inList);
    }

    /** Overseas list (dfos=true); each title carries the overseas icon. */
    @Test
    public void overseaListWithIconAndPaging() {
        HomeKit.startOnPage(7);
        View v = listPage(OverseaFragment.OverseaFragment_2, OverseaFragment::getItemListParsingDTO_02, OverseaFragment::getItemListDTO_02,
                OverseaFragment::getItemList, "&dfos=true", 2).getView();
        CharSequence title = ((TextView) HomeKit.rows(v, R.id.RecyclerView_ItemList).get(0).findViewById(R.id.TextView_Title)).getText();
        assertEquals(1, ((Spanned) title).getSpans(0, title.length(), ImageSpan.class).length);
    }
}
