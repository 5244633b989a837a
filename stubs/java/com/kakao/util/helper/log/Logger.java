// Stand-in for the Kakao SDK util module (not served): logs to android.util.Log.
package com.kakao.util.helper.log;

import android.util.Log;

public class Logger {

    public static void e(String msg) {
        Log.e("Kakao", msg);
    }
}
