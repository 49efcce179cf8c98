/*
 * Asks ConnectivityManager, reached through the application context, whether an active network
 * exists and what type it is. A missing service is treated as having no network.
 */
package com.prisanex.bluewhale.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        // The service comes from the application context, so it isn't tied to a shorter-lived
        // activity context.
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getApplicationContext()
                .getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        }
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // isAvailable reports whether connecting is possible, not that a connection is established
        // or reaches the internet.
        return info != null && info.isAvailable();

    }

    /**
     * The type of the active network (ConnectivityManager.TYPE_WIFI, TYPE_MOBILE...), or -1 when
     * there is none.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getApplicationContext()
                .getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        return info == null ? -1 : info.getType();
    }
}
