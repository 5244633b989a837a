package com.belririx.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class getWhatKindOfNetwork {

    /**
     * Returns "WIFI" or "MOBILE" for the connected network, "ETC" for any other connected type,
     * and "NON" when there is no connection.
     */
    @SuppressWarnings("deprecation")
    public static String getWhatKindOfNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork == null || !activeNetwork.isConnected()) return "NON";
        if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) return "WIFI";
        if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) return "MOBILE";
        return "ETC";
    }
}
