/*
 * Drives the app from SplashActivity to MainActivity through AppRun.start, then checks that the
 * home data flag is set and that the server log holds a getMobileMainAdv request. It prints every
 * visible text of the main window by walking the view tree depth-first, and renders that window
 * into a 1080×1920 PNG under target/screens.
 */
package com.belririx;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belririx.DB.Var;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start: launcher activity, through the splash to the main screen (also the README's start command). The
 * screenshot shows the screen under Robolectric's native graphics (-Dgraphics.mode=NATIVE), and is blank otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashLoadsHomeDataAndOpensTheMainScreen() throws Exception {
        MainActivity main = AppRun.start();
        // Var.HomeParsingCheck is a static flag read after AppRun.start has already stepped the
        // main looper 1500 ms past the handover.
        assertTrue(Var.HomeParsingCheck);
        assertTrue(AppRun.serverLog().contains("mode=getMobileMainAdv"));
        View root = main.getWindow().getDecorView();
        StringBuilder shown = new StringBuilder();
        texts(root, shown);
        System.out.println("MainActivity shows:" + shown);
        screenshot(root, new File("target/screens/main.png"));
    }

    static void texts(View v, StringBuilder out) {
        // A hidden or gone view ends the walk at that point, so texts under an invisible parent
        // are skipped even when the children themselves are visible.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append("\n  ").append(((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    static void screenshot(View root, File file) throws Exception {
        // The decor view is measured and laid out at exactly 1080×1920 pixels, so the layout
        // matches the bitmap it is drawn into.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // mkdirs creates target/screens on the first run, and its result is ignored; if the
        // directory still cannot be made, the stream below throws.
        file.getParentFile().mkdirs();
        // Quality 100 is passed, but PNG is lossless and ignores the quality setting.
        try (FileOutputStream out = new FileOutputStream(file)) { bitmap.compress(Bitmap.CompressFormat.PNG, 100, out); }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
