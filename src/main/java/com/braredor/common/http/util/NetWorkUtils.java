/*
 * Reports whether a network connection is up by asking the system connectivity service.
 */
package com.braredor.common.http.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.braredor.BaseCommonApplication;

public class NetWorkUtils {

    /** True when the device has a connected network. */
    public static boolean isNetAvailable(Context context) {
        // Callers may pass null; the application instance then serves as the context.
        if (context == null) {
            context = BaseCommonApplication.getInstance();
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the call gives null, which counts as offline.
        return info != null && info.isConnected();
    }
}
