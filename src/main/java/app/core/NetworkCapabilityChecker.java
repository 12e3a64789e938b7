/*
 * Reports whether the active network has one capability. It asks the ConnectivityManager for that
 * network's NetworkCapabilities and tests it.
 */
package app.core;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class NetworkCapabilityChecker implements NetworkStatus {
    public final ConnectivityManager connectivityManager;

    public NetworkCapabilityChecker(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    @Override
    public boolean hasInternetCapability() {
        Network networkActiveNetwork = this.connectivityManager.getActiveNetwork();
        NetworkCapabilities networkCapabilities = this.connectivityManager.getNetworkCapabilities(networkActiveNetwork);
        // A null capabilities object counts as not having the capability.
        if (networkCapabilities != null) {
            // Only capability code 12 is tested; no other capability or validation state is
            // consulted.
            return networkCapabilities.hasCapability(12);
        }
        return false;
    }
}
