package com.belririx.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belririx.AppRun;
import com.belririx.DB.DB;
import com.belririx.ItemDetail.ItemDetailActivity;
import com.belririx.MainActivity;
import com.belririx.MainTabFragment.Recent.RecentProductActivity;
import com.belririx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Recently viewed (RecentProductActivity): the strip the product page records, and opening one of it. */
@RunWith(RobolectricTestRunner.class)
public class RecentProductTest {

    /** Opens two products the way a row tap does, so the product page records them, then starts the app afresh. */
    static MainActivity viewTwoProductsAndRestart() {
        DB.RecentProductList_No.clear();
        DB.RecentProductList_Img.clear();
        for (String no : List.of("1000003", "1000028")) {
            AppRun.open(ItemDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), ItemDetailActivity.class).putExtra("no", no));
            AppRun.until(() -> DB.RecentProductList_No.size() > 0 && DB.RecentProductList_No.get(0).equals(no));
        }
        DB.RecentProductList_No.clear();
        DB.RecentProductList_Img.clear();
        return AppRun.start();
    }

    static RecentProductActivity openStrip(MainActivity main) {
        Browse.tab(4);
        Intent strip = Browse.started(main, RecentProductActivity.class);
        assertTrue("the recent tab started nothing", strip != null);
        return AppRun.open(RecentProductActivity.class, strip);
    }

    /** R1: the fifth tab shows the products viewed, newest first, from what the product page kept. */
    @Test
    public void theStripShowsTheProductsViewedNewestFirst() {
        MainActivity main = viewTwoProductsAndRestart();
        assertEquals(List.of("1000028", "1000003"), DB.RecentProductList_No);
        RecentProductActivity strip = openStrip(main);
        RecyclerView rv = strip.findViewById(R.id.RecyclerView_Recent);
        assertEquals(2, Browse.rows(rv).size());
    }

    /** R2: tapping a thumbnail closes the strip and opens that product. */
    @Test
    public void aThumbnailOpensItsProduct() {
        MainActivity main = viewTwoProductsAndRestart();
        RecentProductActivity strip = openStrip(main);
        RecyclerView rv = strip.findViewById(R.id.RecyclerView_Recent);
        View second = Browse.rows(rv).get(1);
        Browse.tap(second.findViewById(R.id.ImageView_Recent));
        assertTrue(strip.isFinishing());
        Intent detail = Browse.started(strip, ItemDetailActivity.class);
        assertEquals("1000003", detail.getStringExtra("no"));
    }
}
