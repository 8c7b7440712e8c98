/*
 * Answers whether the device has a connected network, using the connectivity service's active
 * network.
 */
package com.torletor.network.bestappweb;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class NetworkUtils {

    /**
     * True when the phone has a connected network.
     */
    static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the result is null, which counts as offline rather than failing.
        return info != null && info.isConnected();
    }
}
