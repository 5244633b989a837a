/*
 * Tests the review tab's paging. Item 1000005 has 12 reviews. The first page shows 10 together
 * with the total count, and scrolling to the bottom requests page 2, which brings the list to 12.
 * A second bottom hit must send no review request at all and must leave the count unchanged.
 */
package com.belririx.itemdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belririx.AppRun;
import com.belririx.ItemDetail.ItemDetailActivity;
import com.belririx.ItemDetail.fragment.Tab2.Option2;
import com.belririx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Tab 2, the reviews, paged at the bottom of the list. */
@RunWith(RobolectricTestRunner.class)
public class Option2Test {
    /** Ten reviews with the average and count; the bottom of the list loads page 2, and no page past the last. */
    @Test
    public void reviewsPageAtTheBottom() {
        ItemDetailActivity a = Item.open("1000005");
        View t2 = Item.tab(a, Option2.class);
        RecyclerView rows = t2.findViewById(R.id.ListView_OR02);
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals("12", ((TextView) t2.findViewById(R.id.TextView_OR_TotalPerson)).getText().toString());
        assertTrue(Item.texts(rows).contains("사이즈가 잘 맞아요."));

        int mark = AppRun.mark();
        NestedScrollView sv = t2.findViewById(R.id.ScrollVIew_OR);
        // Item.scrollToBottom both scrolls and fires onScrollChanged, and that call is what lets
        // the tab's listener notice the bottom.
        Item.scrollToBottom(sv);
        AppRun.until(() -> rows.getAdapter().getItemCount() == 12);
        assertEquals(12, rows.getAdapter().getItemCount());
        // Page 2 is requested with the same page size, ic=10.
        assertTrue(AppRun.logSince(mark).contains("itemNo=1000005&ic=10&pg=2"));

        int mark2 = AppRun.mark();
        Item.scrollToBottom(sv);
        AppRun.step(1000);
        // A fresh mark makes this check cover only the second scroll. There is no further page, so
        // no review request may appear.
        assertFalse(AppRun.logSince(mark2).contains("getOrderResult"));
        assertEquals(12, rows.getAdapter().getItemCount());
    }
}
