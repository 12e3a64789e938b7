package com.quadarix.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

abstract class NetworkStatus {

    static final String TAG = UrlClient.class.getSimpleName();

    private static boolean allowedToDownload = true;

    /**
     * Checks the network type to determine whether there is connection to the Web
     *
     * @param inContext The context that wishes to check if the network is available.
     * @return true if there is a connection to the web.
     */
    public static boolean isOnline(Context inContext) {
        if (!allowedToDownload) {
            MPDebugLog.LogD(TAG, "\nisOnline(): online check invoked but denied because QuadaRix.sIsAllowedToDownloadData is set to FALSE\n");
            return false;
        }

        try {
            Context context = inContext == null ? QuadaRix.a() : inContext;
            if (context != null) {
                ConnectivityManager connectivityManager = (ConnectivityManager)
                        context.getSystemService(Context.CONNECTIVITY_SERVICE);
                Network network = connectivityManager.getActiveNetwork();
                if (network == null) {
                    return false;
                }
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                if (capabilities != null) {
                    return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH);
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            MPDebugLog.LogE(TAG, "Failed network availability checking!");
        }
        return false;
    }

    /**
     * Enables or disables QuadaRix data sync operations.
     * This method will not abort any ongoing data sync operations.
     *
     * @param canDownload Value "false" makes online checks fail and "true" allows them.
     */
    public static void setAllowedToDownload(boolean canDownload) {
        allowedToDownload = canDownload;
    }

    /**
     * @return Boolean value indicating if QuadaRix data sync operations are allowed.
     */
    public static boolean isAllowedToDownload() {
        return allowedToDownload;
    }

    public static boolean isOnline() {
        return isOnline(null);
    }
}
