/*
 * Android network callback that forwards system connectivity events to a NetworkMonitor:
 * capability changes trigger a full state check, and a lost network forces the state to
 * disconnected.
 */
package app.core;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final NetworkMonitor monitor;

    public NetworkStateCallback(NetworkMonitor monitor) {
        super();
        this.monitor = monitor;
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        // Both capability checks are only logged; the connected decision comes from
        // checkNetworkState on the same capabilities.
        Logger4.debug("onCapabilitiesChanged: " + this.monitor.getLastState() + ", hasInternet: " + networkCapabilities.hasCapability(12) + ", network validated: " + networkCapabilities.hasCapability(16));
        this.monitor.checkNetworkState(networkCapabilities);
    }

    @Override
    public void onLost(Network network) {
        Logger4.debug("Network lost : " + network);
        // Passes FALSE directly without re-querying, so listeners get a disconnected notice unless
        // the last state was already FALSE.
        this.monitor.updateState(false);
    }
}
