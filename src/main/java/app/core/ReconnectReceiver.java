/*
 * Broadcast receiver that, for any intent, makes its monitor recheck connectivity from the active
 * network instead of from given capabilities.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ReconnectReceiver extends BroadcastReceiver {
    public final NetworkMonitor monitor;

    public ReconnectReceiver(NetworkMonitor monitor) {
        super();
        this.monitor = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Mask 1 marks the capabilities argument as omitted, so the null is used and the active
        // network is queried.
        NetworkMonitor.checkNetworkStateDefault(this.monitor, null, 1, null);
    }
}
