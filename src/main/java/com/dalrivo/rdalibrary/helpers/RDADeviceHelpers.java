/*
 * Answers whether the device has a connected network, using the system ConnectivityManager.
 */
package com.dalrivo.rdalibrary.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Device Helpers
 */

final public class RDADeviceHelpers {

    private RDADeviceHelpers() {

    }

    /**
     * Returns true when the device has a connected network
     *
     * @param context
     * @return
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService may give null when the service is not there; that case counts as no
        // network.
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network yields null info and so false; a network that exists but is not
        // connected is false too.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
