/*
 * Manages one bound Android service per ServiceKey for ConnectionManager3. bindService issues the
 * bind and schedules a delayed timeout message on the manager's handler. When the service connects
 * or disconnects, that message is cancelled, the binder and component are recorded, and the
 * callback is passed on to every registered client connection. Clients are kept in a map from the
 * caller's connection to the connection actually notified. state is 3 while a bind is attempted, 1
 * once connected, and 2 after a failure, an unbind or a disconnect.
 */
package app.core;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;

import com.google.android.gms.common.internal.zzaj;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class ServiceConnectionHolder implements ServiceConnection, ConnectionCallbacks {
    public boolean bindRequested;
    public IBinder binder;
    public ComponentName componentName;
    public final Map connections;
    public final ConnectionManager3 manager;
    public final ServiceKey serviceKey;
    public int state;

    public ServiceConnectionHolder(ConnectionManager3 manager, ServiceKey serviceKey) {
        this.manager = manager;
        this.serviceKey = serviceKey;
        this.connections = new HashMap();
        // Starts at 2, the same value used after unbind or disconnect, so a new holder reads as
        // not bound.
        this.state = 2;
    }

    /**
     * If createIntent fails, the ConnectionResult carried by the exception is returned and state
     * is not touched. Otherwise state becomes 3, and the StrictMode VM policy is relaxed for the
     * bind and restored in the finally block on every outcome.
     */
    public static ConnectionResult bindService(ServiceConnectionHolder holder, String str, Executor executor) {
        Intent intent;
        try {
            intent = holder.serviceKey.createIntent(ConnectionManager3.getContext(holder.manager));
        } catch (zzaj e) {
            return e.a;
        }
        holder.state = 3;
        StrictMode.VmPolicy policy = StrictModeHelper.relaxVmPolicy();
        try {
            ConnectionManager3 connectionManager3 = holder.manager;
            // bindRequested records whether the tracker accepted the bind; the flags and the
            // executor are passed straight through.
            holder.bindRequested = ConnectionManager3.getConnectionTracker(connectionManager3).bindService(ConnectionManager3.getContext(connectionManager3), str, intent, holder, 4225, executor);
            if (holder.bindRequested) {
                // schedule the bind timeout for this service
                Message obtainMessage = ConnectionManager3.getHandler(holder.manager).obtainMessage(1, holder.serviceKey);
                ConnectionManager3.getHandler(holder.manager).sendMessageDelayed(obtainMessage, ConnectionManager3.getBindTimeout(holder.manager));
                return ConnectionResult.SUCCESS;
            }
            // On refusal, state falls back to 2 and unbindService is still attempted, since
            // Android expects an unbind even after a refused bind.
            holder.state = 2;
            try {
                connectionManager3 = holder.manager;
                ConnectionManager3.getConnectionTracker(connectionManager3).unbindService(ConnectionManager3.getContext(connectionManager3), holder);
            } catch (IllegalArgumentException unused) {
                // the connection was not registered
            }
            // A refusal is reported as a new ConnectionResult built from code 16, not as SUCCESS.
            ConnectionResult connectionResult = new ConnectionResult(16);
            return connectionResult;
        } finally {
            StrictMode.setVmPolicy(policy);
        }
    }

    public final int getState() {
        return this.state;
    }

    public final ComponentName getComponentName() {
        return this.componentName;
    }

    public final IBinder getBinder() {
        return this.binder;
    }

    public final void addConnection(ServiceConnection serviceConnection, ServiceConnection serviceConnection2, String str) {
        // Adding the same key twice keeps only the latest value, so the key is notified through
        // one connection.
        this.connections.put(serviceConnection, serviceConnection2);
    }

    public final void removeConnection(ServiceConnection serviceConnection, String str) {
        this.connections.remove(serviceConnection);
    }

    public final void unbind(String str) {
        ServiceKey serviceKey = this.serviceKey;
        // Cancels the pending timeout message first, so the delayed message scheduled by
        // bindService is not delivered after the release.
        ConnectionManager3.getHandler(this.manager).removeMessages(1, serviceKey);
        ConnectionManager3 connectionManager3 = this.manager;
        ConnectionManager3.getConnectionTracker(connectionManager3).unbindService(ConnectionManager3.getContext(connectionManager3), this);
        this.bindRequested = false;
        this.state = 2;
    }

    public final boolean hasConnection(ServiceConnection serviceConnection) {
        return this.connections.containsKey(serviceConnection);
    }

    public final boolean hasNoConnections() {
        return this.connections.isEmpty();
    }

    public final boolean isBindRequested() {
        return this.bindRequested;
    }

    @Override
    public final void onBindingDied(ComponentName componentName) {
        // A dead binding is handled exactly like a disconnect: the timeout is cancelled, the
        // binder is cleared and the clients are told.
        onServiceDisconnected(componentName);
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // Takes the manager's lock, the same one the disconnect path uses, so the two updates to
        // binder, componentName and state cannot interleave.
        synchronized (ConnectionManager3.getLock(this.manager)) {
            ConnectionManager3.getHandler(this.manager).removeMessages(1, this.serviceKey);
            this.binder = iBinder;
            this.componentName = componentName;
            for (ServiceConnection connection : (Collection<ServiceConnection>) this.connections.values()) {
                connection.onServiceConnected(componentName, iBinder);
            }
            // state becomes 1 only after every registered client has been notified.
            this.state = 1;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        synchronized (ConnectionManager3.getLock(this.manager)) {
            ConnectionManager3.getHandler(this.manager).removeMessages(1, this.serviceKey);
            this.binder = null;
            // componentName is still recorded on disconnect, so getComponentName keeps reporting
            // the last component while getBinder returns null.
            this.componentName = componentName;
            for (ServiceConnection connection : (Collection<ServiceConnection>) this.connections.values()) {
                connection.onServiceDisconnected(componentName);
            }
            this.state = 2;
        }
    }
}
