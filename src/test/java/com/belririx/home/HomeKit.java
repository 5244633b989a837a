package com.belririx.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belririx.AppRun;
import com.belririx.MainActivity;
import com.belririx.MainTabFragment.Home.MainFragment;
import com.belririx.R;

import java.util.ArrayList;
import java.util.List;

/** Helpers the home-tab tests share: taps, what a view shows, what was started, and the stand-in's requests since a mark. */
final class HomeKit {
    private HomeKit() {}

    /** Starts the app and shows the given page of the home tab by tapping its header tab. */
    static MainActivity startOnPage(int page) {
        MainActivity main = AppRun.start();
        int[] tabs = {R.id.MainTab_01, R.id.MainTab_02, R.id.MainTab_03, R.id.MainTab_04, R.id.MainTab_05,
                R.id.MainTab_06, R.id.MainTab_07, R.id.MainTab_08, R.id.MainTab_09};
        if (page > 0) tap(root().findViewById(tabs[page]));
        AppRun.until(() -> MainActivity.Layout_Loading.getVisibility() == View.GONE);
        while (AppRun.next(main) != null) { }
        return main;
    }

    static View root() {
        return MainFragment.MainFragment_2.getView();
    }

    static ViewPager pager() {
        return root().findViewById(R.id.ViewPager_Tab01);
    }

    static View page(int i) {
        return ((FragmentStatePagerAdapter) pager().getAdapter()).getItem(i).getView();
    }

    static void tap(View v) {
        if (v == null) throw new AssertionError("no such view");
        v.performClick();
        AppRun.step(300);
    }

    /** The requests of the given mode the stand-in received since the mark. */
    static List<String> requests(int mark, String mode) {
        List<String> out = new ArrayList<>();
        for (String line : AppRun.logSince(mark).split("\n"))
            if (line.contains("mode=" + mode + "&")) out.add(line);
        return out;
    }

    /** Waits for a request of the mode after the mark and for its reply to be shown; returns the last such request. */
    static String awaitRequest(int mark, String mode) {
        AppRun.until(() -> !requests(mark, mode).isEmpty());
        AppRun.step(800);
        List<String> r = requests(mark, mode);
        if (r.isEmpty()) throw new AssertionError("no " + mode + " request");
        return r.get(r.size() - 1);
    }

    /** The request of the mode that the action caused. */
    static String after(String mode, Runnable action) {
        int mark = AppRun.mark();
        action.run();
        return awaitRequest(mark, mode);
    }

    static void has(String request, String... parts) {
        for (String p : parts) if (!request.contains(p)) throw new AssertionError(p + " not in " + request);
    }

    /** Texts of the visible text views under the view, in order. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** Lays the list out and returns its row views. */
    static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(list.getChildAt(i));
        return out;
    }

    static List<View> rows(View in, int id) {
        return rows((RecyclerView) in.findViewById(id));
    }

    /** Scrolls the page to its exact bottom, as a user's scroll ends there. */
    static void scrollToBottom(NestedScrollView sv) {
        AppRun.step(300);
        int bottom = sv.getChildAt(0).getBottom() - sv.getHeight();
        if (bottom <= 0) throw new AssertionError("content " + sv.getChildAt(0).getBottom() + " fits in " + sv.getHeight());
        sv.scrollTo(0, bottom);
    }

    /** The next activity the given one started, which must be of the type. */
    static Intent started(Activity from, Class<?> type) {
        Intent i = AppRun.next(from);
        if (i == null || !type.getName().equals(i.getComponent().getClassName())) throw new AssertionError("not started: " + type + " but " + i);
        return i;
    }

    /** The URL a share dialog was given to share (before its shortening). */
    static Object shareUrl(Object dialog) throws Exception {
        java.lang.reflect.Field url = com.belririx.ShareDialog.class.getDeclaredField("ShareUrlLong");
        url.setAccessible(true);
        return url.get(dialog);
    }
}
