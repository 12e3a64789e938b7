/*
 * Reports how the device is connected right now by reading the active network's capabilities from
 * the system ConnectivityManager; each call checks afresh and caches nothing.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.garvivan.mwcapp.MwcApplication;

/**
 * How the device is connected now, read from the system's active network.
 */
public final class Connectivity {
    public enum State {
        NONE,
        WIFI,
        MOBILE,
        OTHER
    }

    private Connectivity() {
    }

    public static State state() {
        ConnectivityManager manager = (ConnectivityManager) MwcApplication.requireInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = manager != null ? manager.getNetworkCapabilities(manager.getActiveNetwork()) : null;
        // A missing manager, no active network (capabilities come back null) or no internet
        // capability all give NONE.
        if (capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            return State.NONE;
        }
        // Wi-Fi is checked first, so a network with both Wi-Fi and cellular counts as WIFI; other
        // internet transports give OTHER.
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return State.WIFI;
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return State.MOBILE;
        }
        return State.OTHER;
    }
}
