/*
 * Turns activity lifecycle callbacks into a count of started activities and the static
 * isBackground flag; the fonts are registered once in onCreate, before any activity exists.
 */
package com.belririx.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tsengvn.typekit.Typekit;

/**
 * The application class (manifest android:name). It registers the Typekit fonts that the
 * activities apply through TypekitContextWrapper, and keeps isBackground: true while none of the
 * app's activities is started.
 */
public class RDomeGGookApplication extends Application {
    /**
     * Starts true, so code reading it before any activity has started sees background.
     */
    public static boolean isBackground = true;

    private int startedActivities = 0;

    @Override
    public void onCreate() {
        super.onCreate();

        Typekit.getInstance()
                .addNormal(Typekit.createFromAsset(this, "NanumSquareR.ttf"))
                .addBold(Typekit.createFromAsset(this, "NanumSquareB.ttf"));

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
                isBackground = false;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // When one activity opens another, the new one starts before the old one stops, so
                // the count goes 1, 2, 1 and never reaches 0; only stopping the last started
                // activity makes isBackground true.
                startedActivities--;
                isBackground = startedActivities == 0;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
