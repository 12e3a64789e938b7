/*
 * Builds a network status source from a context, falling back to UNKNOWN when connectivity cannot
 * be checked.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.core.content.ContextCompat;

public abstract class NetworkMonitors {
    public static final NetworkStatus create(final Context context) {
        // Uses the application context, so the returned checker does not keep the caller's
        // context.
        final Context appContext = context.getApplicationContext();
        ConnectivityManager systemServiceOrNull = ContextCompat.getSystemService(appContext, ConnectivityManager.class);
        // Both a ConnectivityManager and the ACCESS_NETWORK_STATE permission are required; if
        // either is missing, the result is UNKNOWN.
        if (systemServiceOrNull != null && PermissionUtils3.isGranted(appContext, "android.permission.ACCESS_NETWORK_STATE")) {
            try {
                return new NetworkCapabilityChecker(systemServiceOrNull);
            } catch (Exception e) {
                // Any exception while building the checker also yields UNKNOWN instead of reaching
                // the caller.
                return NetworkStatus.UNKNOWN;
            }
        }
        return NetworkStatus.UNKNOWN;
    }
}
