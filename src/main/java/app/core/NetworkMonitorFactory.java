/*
 * Returns a real connectivity listener only when the ACCESS_NETWORK_STATE permission is granted,
 * and a NoOpConnectivityMonitor otherwise. Callers therefore always receive a ConnectionListener
 * and need no permission check of their own.
 */
package app.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

public class NetworkMonitorFactory implements y50 {
    @Override
    public ConnectionListener a(Context context, ConnectionListener.ResultCallback listener) {
        boolean isAccessNetworkStatePermissionGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED;
        // The outcome is logged only when the ConnectivityMonitor tag is enabled at DEBUG level.
        if (Log.isLoggable("ConnectivityMonitor", Log.DEBUG)) {
            Log.d("ConnectivityMonitor", isAccessNetworkStatePermissionGranted ? "ACCESS_NETWORK_STATE permission granted, registering connectivity monitor" : "ACCESS_NETWORK_STATE permission missing, cannot register connectivity monitor");
        }
        if (isAccessNetworkStatePermissionGranted) {
            return new Rm0(context, listener);
        } else {
            return new NoOpConnectivityMonitor();
        }
    }
}
