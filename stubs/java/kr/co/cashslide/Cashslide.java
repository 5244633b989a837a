// Stand-in for the Cashslide ad SDK (not served): the first-launch report is logged to android.util.Log.
package kr.co.cashslide;

import android.content.Context;
import android.util.Log;

public class Cashslide {

    private final String appId;

    public Cashslide(Context context, String appId) {
        this.appId = appId;
    }

    public void appFirstLaunched() {
        Log.i("Cashslide", "appFirstLaunched " + appId);
    }
}
