/*
 * Binder interface with callbacks for a service connecting and disconnecting.
 */
package app.core;

import android.os.IInterface;

public interface ServiceListener extends IInterface {
    void onConnected();

    void onDisconnected();
}
