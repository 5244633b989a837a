package com.belririx.browse;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;

import com.belririx.AppRun;
import com.belririx.MainActivity;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Helpers of the browse tests: taps through the app's own views, and the stand-in's requests since a mark. */
final class Browse {
    private Browse() {}

    /** Selects a bottom tab the way the app's own buttons do, and lets the tab load. */
    static void tab(int item) {
        MainActivity.bottomNavigation.setCurrentItem(item);
        AppRun.step(800);
    }

    static void tap(View v) {
        v.performClick();
        AppRun.step(300);
    }

    /** Waits for a request of the mode after the mark (AppRun.mark()) and returns the last such line. */
    static String request(int mark, String mode) {
        return request(mark, mode, "");
    }

    /** The same, among the lines that hold the given text. */
    static String request(int mark, String mode, String with) {
        AppRun.until(() -> last(mark, mode, with) != null);
        String found = last(mark, mode, with);
        assertNotNull("no " + mode + " request in:\n" + AppRun.logSince(mark), found);
        return found;
    }

    private static String last(int mark, String mode, String with) {
        String found = null;
        for (String line : AppRun.logSince(mark).split("\n")) if (line.contains("mode=" + mode + "&") && line.contains(with)) found = line;
        return found;
    }

    /** The rows a RecyclerView shows, laid out within its activity's window. */
    static List<View> rows(RecyclerView rv) {
        AppRun.until(() -> rv.getAdapter() != null && !rv.hasPendingAdapterUpdates() && !rv.isLayoutRequested()
                && (rv.getAdapter().getItemCount() == 0 || rv.getChildCount() > 0));
        List<View> l = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) l.add(rv.getChildAt(i));
        return l;
    }

    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return d;
    }

    static String dialogMessage() {
        return AppRun.text(dialog().findViewById(android.R.id.message));
    }

    /** The next activity the given one started with the given class, skipping others (e.g. the home popup); or null. */
    static Intent started(Activity from, Class<?> type) {
        for (Intent i = AppRun.next(from); i != null; i = AppRun.next(from)) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) return i;
        }
        return null;
    }

    /** The next ACTION_VIEW the given activity started, skipping others; or null. */
    static Intent viewed(Activity from) {
        for (Intent i = AppRun.next(from); i != null; i = AppRun.next(from)) if (Intent.ACTION_VIEW.equals(i.getAction())) return i;
        return null;
    }

    /** What a drawn frame does that the Robolectric host leaves out: scrollers advance, scroll-changed listeners hear of it. */
    static void frames(View root, long millis) {
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        for (long t = 0; t < millis; t += 50) {
            AppRun.step(50);
            root.draw(new Canvas(b));
            try {
                Method m = ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged");
                m.setAccessible(true);
                m.invoke(root.getViewTreeObserver());
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }
}
