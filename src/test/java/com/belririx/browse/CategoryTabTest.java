package com.belririx.browse;

import static com.belririx.AppRun.text;
import static com.belririx.browse.Browse.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belririx.AppRun;
import com.belririx.MainActivity;
import com.belririx.MainTabFragment.Category.Tab02Fragment;
import com.belririx.MainTabFragment.Home.MainFragment;
import com.belririx.R;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/** The category tab (Tab02Fragment): blocks and groups from the quick menu, a group's children, family sites, close, deep link. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTabTest {
    MainActivity main;

    @Before
    public void openTab() {
        main = AppRun.start();
        Browse.tab(1);
    }

    static View v(int id) {
        return Tab02Fragment.Tab02Fragment_2.getView().findViewById(id);
    }

    static List<String> titles(RecyclerView grid) {
        List<String> l = new ArrayList<>();
        for (View r : Browse.rows(grid)) l.add(text(r.findViewById(R.id.TextView_3depth)));
        return l;
    }

    /** C1: six block headings, five group titles in each, and the family-site block. */
    @Test
    public void showsSixBlocksOfFiveGroupsAndTheFamilySites() {
        assertEquals("패션의류/잡화", text(v(R.id.TextView_CateGory01)));
        assertEquals("스포츠/자동차", text(v(R.id.TextView_CateGory06)));
        assertEquals("여성의류", text(v(R.id.TextView_CateTitle01_01)));
        assertEquals("패션잡화", text(v(R.id.TextView_CateTitle01_05)));
        assertEquals("자동차용품", text(v(R.id.TextView_CateTitle06_05)));
        assertEquals("패밀리 사이트", text(v(R.id.TextView_CateFamilly)));
        assertEquals("파트너몰 1", text(v(R.id.TextView_CateTitle07_01)));
        assertEquals("마켓 앱", text(v(R.id.TextView_CateTitle07_04)));
        assertEquals(View.VISIBLE, v(R.id.Layout_CateTitle07_04).getVisibility());
        assertEquals(View.GONE, MainActivity.Layout_Loading.getVisibility());
    }

    /** C2: a group title opens its children; the other title of the same section refills it; a second tap closes it. */
    @Test
    public void aGroupOpensItsChildrenAndASecondTapClosesThem() {
        ExpandableLayout section = (ExpandableLayout) v(R.id.ExpandableLayout_Cate01_01);
        tap(v(R.id.TextView_CateTitle01_01));
        assertEquals(1f, section.getExpansion(), 0f);
        assertEquals(List.of("원피스", "블라우스"), titles((RecyclerView) v(R.id.RecyclerView_Cate01_01)));

        tap(v(R.id.TextView_CateTitle01_02));
        assertEquals(1f, section.getExpansion(), 0f);
        assertEquals(List.of("티셔츠", "바지"), titles((RecyclerView) v(R.id.RecyclerView_Cate01_01)));

        tap(v(R.id.TextView_CateTitle01_02));
        assertEquals(0f, section.getExpansion(), 0f);
    }

    /** C14: rows 1-2 open the server's links; row 3 launches a family app, or its store page when it is not installed. */
    @Test
    public void familyRowsOpenTheirSiteOrTheStorePage() {
        tap(v(R.id.Layout_CateTitle07_01));
        assertEquals("http://m.partner-one.example/", Browse.viewed(main).getDataString());

        tap(v(R.id.Layout_CateTitle07_03));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("마켓으로 이동"));
        String store = Browse.viewed(main).getDataString();
        assertTrue(store, store.startsWith("https://play.google.com/store/apps/details?id=com."));
    }

    /** C15: X goes back to the home tab. */
    @Test
    public void closeGoesHome() {
        tap(v(R.id.Btn_Close));
        AppRun.step(500);
        assertEquals(0, MainActivity.bottomNavigation.getCurrentItem());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MainFragment);
    }

    /** C16: a dynamic link to an item list with ca= opens the category tab and that category's list. */
    @Test
    public void aDeepLinkOpensTheCategoryList() throws Exception {
        int m = AppRun.mark();
        String link = "https://shop.example/main/item/itemList.php?ca=03_01_01_00_00";
        MainActivity linked = AppRun.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .setData(Uri.parse("https://app.example/?link=" + URLEncoder.encode(link, "UTF-8"))));
        AppRun.step(1500);
        assertEquals(1, MainActivity.bottomNavigation.getCurrentItem());
        assertTrue(Browse.request(m, "getItemList").contains("&ca=03_01_01_00_00&"));
        AppRun.until(() -> CategoryListTest.shown() != null);
        assertEquals("냄비/팬", text(CategoryListTest.shown().getView().findViewById(R.id.TextView_CateTitle)));
        assertTrue(linked.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof Tab02Fragment);
    }
}
