package com.belririx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belririx.MainTabFragment.My.Setting.SettingFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the app the way Robolectric hosts it: the paused main looper is advanced while background work finishes. */
public final class AppRun {
    private AppRun() {}

    /** Advances the main looper in 100 ms steps, letting network threads run, until the condition holds (at most ~20 s of app time, ~14 s of real time). */
    public static boolean until(BooleanSupplier done) {
        for (int i = 0; i < 200; i++) {
            if (done.getAsBoolean()) return true;
            step(100);
            try { Thread.sleep(30); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        }
        return done.getAsBoolean();
    }

    /** Advances the main looper by the given time, in steps, sleeping briefly so background threads can post. */
    public static void step(long millis) {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try { Thread.sleep(10); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        }
    }

    /** The activity a started intent names, built and resumed with that intent. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        return c.setup().get();
    }

    /** The next activity the given one started, or null. */
    public static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Starts from the launcher activity and goes on to MainActivity, as the splash hands over. */
    public static MainActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)).setup().get();
        Intent[] main = new Intent[1];
        until(() -> {
            Intent i = next(splash);
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(MainActivity.class.getName())) main[0] = i;
            return main[0] != null;
        });
        if (main[0] == null) throw new AssertionError("the splash did not hand over to MainActivity");
        MainActivity activity = open(MainActivity.class, main[0]);
        step(1500);
        return activity;
    }

    /** The length of the stand-in's log now; logSince(mark) is what it received after. */
    public static int mark() {
        return serverLog().length();
    }

    public static String logSince(int mark) {
        String log = serverLog();
        return log.substring(Math.min(mark, log.length()));
    }

    /** What a text view shows. */
    public static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** What the text view of the id under the root shows. */
    public static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    /** Drops the session the app keeps in memory (it outlives a test), as the app's logout does. */
    public static void logout() {
        SettingFragment.logoutInit();
    }

    /** What the shop stand-in has received so far (one line a request). */
    public static String serverLog() {
        try {
            Path p = Paths.get(System.getProperty("standin.log", "target/standin/standin.log"));
            return Files.exists(p) ? new String(Files.readAllBytes(p), StandardCharsets.UTF_8) : "";
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }
}
