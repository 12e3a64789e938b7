/*
 * Builds a ConnectionListener from an Android context and a result callback.
 */
package app.core;

import android.content.Context;

public interface ConnectivityMonitorFactory {
    ConnectionListener create(Context context, ConnectionListener.ResultCallback requestWrapper);
}
