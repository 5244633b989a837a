package com.belririx.browse;

import static com.belririx.AppRun.text;
import static com.belririx.browse.Browse.request;
import static com.belririx.browse.Browse.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belririx.AppRun;
import com.belririx.DB.DB;
import com.belririx.DB.SettingPreference;
import com.belririx.ItemDetail.ItemDetailActivity;
import com.belririx.MainActivity;
import com.belririx.MainTabFragment.Search.RecentSearchAdapter;
import com.belririx.MainTabFragment.Search.Tab03Fragment;
import com.belririx.MainTabFragment.Search.TopSearchAdapter;
import com.belririx.MainTabFragment.Search.itemList.SearchItemListFragment_K;
import com.belririx.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/** The search tab (Tab03Fragment): keyword and product-number search, recommended words, top and recent searches, searches started elsewhere. */
@RunWith(RobolectricTestRunner.class)
public class SearchTabTest {
    MainActivity main;

    @Before
    public void noSearchHandedOver() {
        DB.KeyWordAdvSearch.clear();
    }

    static View v(int id) {
        return Tab03Fragment.Tab03Fragment_2.getView().findViewById(id);
    }

    /** The result page shown in the search tab once its answers are in, or null. */
    static SearchItemListFragment_K results() {
        Fragment f = Tab03Fragment.Tab03Fragment_2.getChildFragmentManager().findFragmentById(R.id.child_fragment_Tab03);
        return f instanceof SearchItemListFragment_K && f.getView() != null && MainActivity.Layout_Loading.getVisibility() == View.GONE
                && f.getView().findViewById(R.id.ScrollView_ItemList).getVisibility() == View.VISIBLE ? (SearchItemListFragment_K) f : null;
    }

    static SearchItemListFragment_K waitForResults() {
        AppRun.until(() -> results() != null);
        AppRun.step(300);
        return results();
    }

    /** Types the word and taps the search button (the request it builds is not sent yet). */
    static void type(String word) {
        Tab03Fragment.Tab03Fragment_2.EditText_Txt.setText(word);
        v(R.id.Btn_Search).performClick();
    }

    static SearchItemListFragment_K search(String word) {
        type(word);
        return waitForResults();
    }

    static List<String> titles(SearchItemListFragment_K f) {
        List<String> l = new ArrayList<>();
        for (View r : Browse.rows((RecyclerView) f.getView().findViewById(R.id.RecyclerView_ItemList))) l.add(text(r.findViewById(R.id.TextView_Title)));
        return l;
    }

    /** The recent keywords top to bottom as the list shows them. */
    static List<String> recent() {
        RecyclerView rv = (RecyclerView) v(R.id.RecyclerView_Search);
        assertTrue(rv.getAdapter() instanceof RecentSearchAdapter);
        List<View> rows = new ArrayList<>(Browse.rows(rv));
        rows.sort((a, b) -> a.getTop() - b.getTop());
        List<String> l = new ArrayList<>();
        for (View r : rows) l.add(text(r.findViewById(R.id.recent_keword)));
        return l;
    }

    static View recentRow(String word) {
        for (View r : Browse.rows((RecyclerView) v(R.id.RecyclerView_Search))) if (text(r.findViewById(R.id.recent_keword)).equals(word)) return r;
        throw new AssertionError(word + " not in the recent list");
    }

    /** Leaves the tab and comes back: a new search screen reads what the last one kept. */
    static void restart() {
        Browse.tab(3);
        Browse.tab(2);
    }

    void startWithHistory(String... words) {
        List<String> w = new ArrayList<>(List.of(words)), d = new ArrayList<>(), o = new ArrayList<>();
        for (String x : words) { d.add("1.01"); o.add("0"); }
        SettingPreference.setStringArrayPref(RuntimeEnvironment.getApplication(), "RECENT_KEYWORD", new ArrayList<>(w));
        SettingPreference.setStringArrayPref(RuntimeEnvironment.getApplication(), "RECENT_KEYWORD_DATE", new ArrayList<>(d));
        SettingPreference.setStringArrayPref(RuntimeEnvironment.getApplication(), "RECENT_KEYWORD_OPTION", new ArrayList<>(o));
        main = AppRun.start();
        Browse.tab(2);
    }

    /** S1: the tab shows the ten top searches when there is no history. */
    @Test
    public void showsTheTopSearches() {
        main = AppRun.start();
        Browse.tab(2);
        RecyclerView rv = (RecyclerView) v(R.id.RecyclerView_Search);
        assertTrue(rv.getAdapter() instanceof TopSearchAdapter);
        assertEquals(10, rv.getAdapter().getItemCount());
        View first = Browse.rows(rv).get(0);
        assertEquals("1", text(first.findViewById(R.id.SearchTop_rank_txt)));
        assertEquals(DB.getKeywordDTO.getResult().getResultDta().itemList.get(0).work, text(first.findViewById(R.id.SearchTop_title_txt)));
        assertEquals(View.GONE, v(R.id.Btn_AllDel).getVisibility());
    }

    /** S2: a keyword search asks for the categories and the items of the word and shows the result page. */
    @Test
    public void aKeywordSearchShowsItsResults() {
        main = AppRun.start();
        Browse.tab(2);
        int m = AppRun.mark();
        SearchItemListFragment_K f = search("무선");
        assertTrue(request(m, "getCatNavigation").contains("&sw=무선&sf=ttl&"));
        assertTrue(request(m, "getItemList").contains("&sz=30&pg=1&so=se&ev=&ca=&id=&kw=무선&"));
        assertEquals("3", text(f.getView().findViewById(R.id.TextView_TotalCount)));
        assertEquals(3, titles(f).size());
        assertTrue(DB.RecentDTO.getKeyWord().contains("무선"));
    }

    /** An empty keyword is refused with a notice, and nothing is searched. */
    @Test
    public void anEmptyKeywordIsRefused() {
        main = AppRun.start();
        Browse.tab(2);
        int m = AppRun.mark();
        type("  ");
        assertEquals("검색어를 입력해주세요", Browse.dialogMessage());
        AppRun.step(500);
        assertFalse(AppRun.logSince(m).contains("mode=getItemList&"));
        assertEquals(null, Tab03Fragment.Tab03Fragment_2.getChildFragmentManager().findFragmentById(R.id.child_fragment_Tab03));
    }

    /** S3: digits offer a product-number search, which opens that product. */
    @Test
    public void digitsOpenTheProductOfThatNumber() {
        main = AppRun.start();
        Browse.tab(2);
        type("1000013");
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("상품번호로 검색하겠습니까?", Browse.dialogMessage());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.step(300);
        Intent detail = Browse.started(main, ItemDetailActivity.class);
        assertEquals("1000013", detail.getStringExtra("no"));
        assertTrue(DB.RecentDTO.getKeyWord().contains("1000013"));
    }

    /** S4: typing asks for recommended words half a second later; tapping one searches it. */
    @Test
    public void typingShowsRecommendedWordsAndOneSearches() {
        main = AppRun.start();
        Browse.tab(2);
        int m = AppRun.mark();
        Tab03Fragment.Tab03Fragment_2.EditText_Txt.setText("캠");
        RecyclerView words = (RecyclerView) v(R.id.ListView_RecommandWord);
        AppRun.until(() -> words.getVisibility() == View.VISIBLE && words.getAdapter().getItemCount() > 1);
        assertTrue(request(m, "getRecommandWordList").contains("&sw=캠"));
        List<String> shown = new ArrayList<>();
        for (View r : Browse.rows(words)) shown.add(text(r.findViewById(R.id.recent_keword)));
        assertTrue(shown.toString(), shown.contains("캠핑") && shown.contains("LED 캠핑 랜턴"));
        tap(Browse.rows(words).get(shown.indexOf("LED 캠핑 랜턴")).findViewById(R.id.Layout_ReCentSearch));
        assertTrue(request(m, "getItemList").contains("&kw=LED 캠핑 랜턴&"));
        assertEquals(View.GONE, words.getVisibility());
    }

    /** S5: a top search runs that word. */
    @Test
    public void aTopSearchRunsItsWord() {
        main = AppRun.start();
        Browse.tab(2);
        View row = Browse.rows((RecyclerView) v(R.id.RecyclerView_Search)).get(1);
        String word = text(row.findViewById(R.id.SearchTop_title_txt));
        int m = AppRun.mark();
        tap(row.findViewById(R.id.Layout_TopSearch));
        assertTrue(request(m, "getItemList").contains("&kw=" + word + "&"));
        assertNotNull(waitForResults());
    }

    /** S6: searches are listed newest first and are still there when the screen starts again. */
    @Test
    public void recentSearchesAreListedNewestFirstAndKept() {
        main = AppRun.start();
        Browse.tab(2);
        search("무선");
        search("캠핑");
        restart();
        assertEquals(List.of("캠핑", "무선"), recent());
        assertEquals(View.VISIBLE, v(R.id.Btn_AllDel).getVisibility());
    }

    /** S6: tapping a recent keyword searches it again. */
    @Test
    public void aRecentSearchSearchesAgain() {
        startWithHistory("무선", "캠핑");
        int m = AppRun.mark();
        tap(recentRow("무선").findViewById(R.id.recent_keword));
        assertTrue(request(m, "getItemList").contains("&kw=무선&"));
        assertEquals(3, titles(waitForResults()).size());
    }

    /** S6: × deletes one keyword and 전체삭제 the rest; the deletions are kept. */
    @Test
    public void recentSearchesAreDeletedOneOrAll() {
        startWithHistory("무선", "캠핑", "양말");
        tap(recentRow("캠핑").findViewById(R.id.btn_delete_record));
        assertEquals(List.of("양말", "무선"), recent());
        tap(v(R.id.Btn_AllDel));
        assertEquals(View.VISIBLE, v(R.id.Layout_recent_null).getVisibility());
        assertEquals(View.GONE, v(R.id.Btn_AllDel).getVisibility());
        restart();
        assertEquals(0, DB.RecentDTO.getKeyWord().size());
        assertEquals(View.GONE, v(R.id.Btn_AllDel).getVisibility());
    }

    /** S6: with saving off, new searches are not kept, and the switch itself is. */
    @Test
    public void savingOffKeepsNewSearchesOut() {
        startWithHistory("무선");
        tap(v(R.id.Btn_SaveOnOff));
        assertEquals("검색어저장 켜기", text(v(R.id.Btn_SaveOnOff)));
        assertEquals(View.VISIBLE, v(R.id.Layout_Saveoff).getVisibility());
        assertFalse(v(R.id.Btn_AllDel).isEnabled());
        search("캠핑");
        restart();
        assertEquals(List.of("무선"), DB.RecentDTO.getKeyWord());
        assertEquals("검색어저장 켜기", text(v(R.id.Btn_SaveOnOff)));
        assertEquals(View.VISIBLE, v(R.id.Layout_Saveoff).getVisibility());
    }

    /** S6: a long number searched as a keyword is searched again as a keyword from the history. */
    @Test
    public void aLongNumberInTheHistoryIsSearchedAsAKeyword() {
        main = AppRun.start();
        Browse.tab(2);
        search("1234567890");
        restart();
        int m = AppRun.mark();
        tap(recentRow("1234567890").findViewById(R.id.recent_keword));
        assertEquals(null, Browse.started(main, ItemDetailActivity.class));
        assertTrue(request(m, "getCatNavigation").contains("&sw=1234567890&sf=ttl&"));
    }

    /** S7: the home search bar's keyword ad runs its search in the search tab, outside the history. */
    @Test
    public void theHomeKeywordAdSearchesInTheSearchTab() {
        main = AppRun.start();
        for (int i = 0; i < 30 && !text(main.findViewById(R.id.Btn_toolbar_Search)).equals("여름 원피스 모음"); i++) Browse.tab(0);
        assertEquals("여름 원피스 모음", text(main.findViewById(R.id.Btn_toolbar_Search)));
        int m = AppRun.mark();
        tap(main.findViewById(R.id.Btn_toolbar_Search_start));
        AppRun.step(1000);
        assertEquals(2, MainActivity.bottomNavigation.getCurrentItem());
        assertTrue(request(m, "getItemList").contains("&so=se&ev=&ca=&id=&kw=원피스&"));
        assertEquals(2, titles(waitForResults()).size());
        assertEquals("원피스", Tab03Fragment.Tab03Fragment_2.EditText_Txt.getText().toString());
        assertFalse(DB.RecentDTO.getKeyWord().contains("원피스"));
    }

    /** S7: a dynamic link with sw= searches that word. */
    @Test
    public void aDeepLinkSearchesItsWord() throws Exception {
        main = AppRun.start();
        int m = AppRun.mark();
        String link = "https://shop.example/main/item/itemList.php?sw=" + URLEncoder.encode("캠핑", "UTF-8");
        AppRun.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .setData(Uri.parse("https://app.example/?link=" + URLEncoder.encode(link, "UTF-8"))));
        AppRun.step(2000);
        assertEquals(2, MainActivity.bottomNavigation.getCurrentItem());
        assertTrue(request(m, "getItemList").contains("&kw=캠핑&"));
        assertEquals(2, titles(waitForResults()).size());
    }

    /** S7: a linked word with the letters "ca" in it is searched too, not taken for a category code. */
    @Test
    public void aDeepLinkWordWithCaInItIsSearched() throws Exception {
        main = AppRun.start();
        int m = AppRun.mark();
        String link = "https://shop.example/main/item/itemList.php?sw=cable";
        AppRun.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .setData(Uri.parse("https://app.example/?link=" + URLEncoder.encode(link, "UTF-8"))));
        AppRun.step(2000);
        assertEquals(2, MainActivity.bottomNavigation.getCurrentItem());
        assertTrue(request(m, "getCatNavigation", "&sw=cable&").contains("&sw=cable&sf=ttl&"));
    }
}
