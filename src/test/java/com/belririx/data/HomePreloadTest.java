package com.belririx.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belririx.AppRun;
import com.belririx.DB.DB;
import com.belririx.DB.RetrofitDTO.getItemList.getItemList_Item;
import com.belririx.DB.RetrofitDTO.getKeyword.getKeyword_Item;
import com.belririx.DB.Var;
import com.belririx.Parsing.MainHomeTask_K;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/** The home preload the splash runs (MainHomeTask_K.HomeTask): the 16 home answers of the stand-in land in DB. */
@RunWith(RobolectricTestRunner.class)
public class HomePreloadTest {
    private static Set<String> nos(getItemList_Item list) {
        Set<String> s = new TreeSet<>();
        for (getItemList_Item.item i : list.itemList) s.add(i.no);
        return s;
    }

    @Test
    public void homePreloadFillsTheHomeDataFromTheStandIn() {
        DB.getItemListDTO_Business = null;
        DB.getItemListDTO_Oversea = null;
        DB.getItemListDTO_DumPing = null;
        DB.getItemListDTO_LowPrice = null;
        DB.getItemBest12 = null;
        DB.getKeywordDTO = null;
        DB.getBusinessCatNavigation.setDomeggook(null);
        new MainHomeTask_K().HomeTask();
        assertTrue(AppRun.until(() -> Var.HomeParsingCheck));

        // the filtered lists hold exactly the data set's items of their kind (stubs/data/items.json)
        assertEquals(Set.of("1000013", "1000021"), nos(DB.getItemListDTO_Business.getResult().getResultData()));
        assertEquals(Set.of("1000007", "1000009", "1000014", "1000022", "1000028", "1000031"),
                nos(DB.getItemListDTO_Oversea.getResult().getResultData()));
        assertEquals(Set.of("1000004", "1000008", "1000011", "1000021", "1000023"), nos(DB.getItemListDTO_DumPing.getResult().getResultData()));
        assertEquals(Set.of("1000004", "1000008", "1000011", "1000018", "1000023"), nos(DB.getItemListDTO_LowPrice.getResult().getResultData()));
        for (getItemList_Item.item i : DB.getItemListDTO_Business.getResult().getResultData().itemList) assertEquals("true", i.comOnly);
        assertEquals("2", DB.getItemListDTO_Business.getResult().getHeader().getNumberOfItems());
        assertEquals(12, DB.getItemBest12.getResult().best12List.size());
        List<getKeyword_Item.item> words = DB.getKeywordDTO.getResult().getResultDta().itemList;
        assertTrue(words.stream().anyMatch(w -> w.work.equals("원피스")));
        // a category navigation keeps its holder and takes the answer's body
        assertTrue(DB.getBusinessCatNavigation.getDomeggook().getCategoryBelow().size() > 0);
    }
}
