/*
 * Tracks whether the device has a usable connection and broadcasts connected or disconnected
 * changes to NetworkEventListeners held by a Broadcaster. A NetworkStateCallback is registered as
 * the default network callback, and its events feed checkNetworkState or updateState. updateState
 * keeps the last value in lastState and broadcasts only when it changes. If registration throws, a
 * DelayedTask retries it, and each retry tick adds delayStep to currentDelay, so waits run 10000,
 * 20000, 30000 and so on. Listener calls are forwarded to the Broadcaster.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import java.util.Objects;

public final class NetworkMonitor implements ListenerRegistry2 {
    public final ConnectivityManager connectivityManager;
    public final Broadcaster broadcaster;
    /**
     * Holder whose getValue supplies the NetworkStateCallback built by NetworkCallbackFactory,
     * used by both register and unregister.
     */
    public final EA1 networkCallback;
    /**
     * Wait before the next registration retry; it starts at 10000 and grows by delayStep on each
     * retry tick that finds registration still missing.
     */
    public long currentDelay;
    public long delayStep;
    /**
     * Set to true once registerDefaultNetworkCallback returns without throwing; nothing in this
     * class sets it back to false.
     */
    public boolean registered;
    /**
     * Pending retry timer, or null when none is scheduled; the old timer is stopped before it is
     * replaced, so only one is kept.
     */
    public DelayedTask retryTimer;
    /**
     * Holder supplying a ReconnectReceiver, which rechecks the state from the active network on
     * each broadcast it receives.
     */
    public final EA1 reconnectReceiver;
    /**
     * Last connectivity value: null until the first check, then TRUE or FALSE; updateState
     * compares against it to suppress repeated broadcasts.
     */
    public Boolean lastState;

    public NetworkMonitor(ConnectivityManager cm, Broadcaster broadcaster) {
        this.connectivityManager = cm;
        this.broadcaster = broadcaster;
        // Both values start at 10000, so the first retry waits 10000 and each later retry waits
        // 10000 more than the one before.
        this.currentDelay = 10000L;
        this.delayStep = 10000L;
        this.networkCallback = LazyFactory.create(new NetworkCallbackFactory());
        this.reconnectReceiver = LazyFactory.create(new ReconnectReceiverFactory());
    }

    final class NetworkCallbackFactory extends LambdaBase implements E41 {
        public NetworkCallbackFactory() {
            super(0);
        }

        @Override
        public final NetworkStateCallback invoke() {
            return new NetworkStateCallback(NetworkMonitor.this);
        }
    }

    final class ReconnectReceiverFactory extends LambdaBase implements E41 {
        public ReconnectReceiverFactory() {
            super(0);
        }

        @Override
        public final ReconnectReceiver invoke() {
            return new ReconnectReceiver(NetworkMonitor.this);
        }
    }

    public NetworkMonitor(ConnectivityManager connectivityManager, Broadcaster broadcaster, int i, Tm0 marker) {
        // Bit value 2 of the mask means the broadcaster was omitted, so a new Broadcaster is
        // created; for example, i = 2 ignores the passed broadcaster, while i = 0 keeps it.
        this(connectivityManager, (i & 2) != 0 ? new Broadcaster() : broadcaster);
    }

    // Bit 0 of the mask means the capabilities argument was omitted.
    public static void checkNetworkStateDefault(NetworkMonitor networkMonitor, NetworkCapabilities networkCapabilities, int i, Object obj) {
        // ReconnectReceiver passes 1 here, so the check always falls through to querying the
        // active network.
        if ((i & 1) != 0) {
            networkCapabilities = null;
        }
        networkMonitor.checkNetworkState(networkCapabilities);
    }

    public final void notifyConnectedState() {
        Logger4.debug("broadcastNetworkConnected");
        // The broadcaster gets ConnectedNotifier, whose invoke calls onConnected on the listener
        // it is given.
        this.broadcaster.broadcast(ConnectedNotifier.instance);
    }

    public final void notifyDisconnectedState() {
        Logger4.debug("broadcastNetworkDisconnected");
        this.broadcaster.broadcast(DisconnectedNotifier.instance);
    }

    /**
     * Uses the capabilities passed in when present, otherwise those of the active network, then
     * hands the result to updateState. On the fallback path a missing network or missing
     * capabilities becomes FALSE, so that path only yields TRUE or FALSE.
     */
    public final void checkNetworkState(NetworkCapabilities networkCapabilities) {
        Boolean result;
        Logger4.debug("checkNetworkState. current state: " + this.lastState);
        
        if (networkCapabilities != null) {
            result = CapabilityChecker.isConnected(networkCapabilities);
        } else {
            Network activeNetwork = 
                this.connectivityManager.getActiveNetwork();
            
            if (activeNetwork != null) {
                NetworkCapabilities caps = 
                    this.connectivityManager.getNetworkCapabilities(activeNetwork);
                    
                if (caps != null) {
                    result = CapabilityChecker.isConnected(caps);
                } else {
                    result = null;
                }
            } else {
                result = null;
            }
            
            // No active network or no capabilities counts as disconnected.
            if (result == null) {
                result = Boolean.FALSE;
            }
        }
        
        updateState(result);
    }

    /**
     * Every register and unregister call goes through this getter, so they act on the callback
     * held by networkCallback.
     */
    public final NetworkStateCallback getNetworkCallback() {
        return (NetworkStateCallback) this.networkCallback.getValue();
    }

    public final Boolean getLastState() {
        return this.lastState;
    }

    public final void registerNetworkCallback(Context context) {
        Logger4.debug("registerNetworkCallback");

        registerDefaultCallback(context);

        // registerDefaultCallback sets registered only on success, so a false value here means no
        // attempt has worked yet.
        if (!this.registered) {
            Logger4.debug("registerNetworkCallback. register failed");
            
            DelayedTask timer = this.retryTimer;
            if (timer != null) {
                // Stopping the old timer first keeps only one retry pending.
                timer.stop(true);
            }
            
            // Retry the registration after the current delay.
            long delay = this.currentDelay;
            NetworkMonitor self = this;
            DelayedTask.Callback callback = value -> onRetryTick(self, context, value);
            
            DelayedTask newTimer = new DelayedTask("a", 
                delay, delay, false, callback, null, 32, null);
                
            this.retryTimer = newTimer;
            newTimer.start();
        }
    }

    /**
     * Timer callback. If registration has succeeded since, it stops and clears the timer.
     * Otherwise it grows the delay and tries again, and that attempt schedules a fresh timer if it
     * also fails. Example: the first failure waits 10000; on the tick the delay becomes 20000, and
     * a second failure schedules a 20000 timer.
     */
    public static final void onRetryTick(NetworkMonitor networkMonitor, Context context, Object obj) {
        if (networkMonitor.registered) {
            DelayedTask timer = networkMonitor.retryTimer;
            if (timer != null) {
                timer.stop(true);
            }
            networkMonitor.retryTimer = null;
        } else {
            // Back off before the next attempt.
            networkMonitor.currentDelay += networkMonitor.delayStep;
            networkMonitor.registerNetworkCallback(context);
        }
    }

    /**
     * Stores and broadcasts only on a change: FALSE after FALSE does nothing, and TRUE after FALSE
     * notifies connected. A change to null is stored but sends no broadcast.
     */
    public final void updateState(Boolean newState) {
        if (!Objects.equals(this.lastState, newState)) {
            this.lastState = newState;
            
            if (newState != null) {
                if (newState) {
                    notifyConnectedState();
                } else {
                    notifyDisconnectedState();
                }
            }
        }
    }

    public void addKeyedListener(String key, NetworkEventListener listener, boolean once) {
        // Key and once go to the broadcaster unchanged.
        this.broadcaster.addListener(key, listener, once);
    }

    public void removeListener(NetworkEventListener listener) {
        this.broadcaster.removeListener(listener);
    }

    /**
     * Unregisters first so the same callback is not registered twice. On the first call it is not
     * yet registered, and Android throws for that; the exception is caught and only logged.
     */
    public final void registerDefaultCallback(Context context) {
        try {
            this.connectivityManager.unregisterNetworkCallback(getNetworkCallback());
        } catch (Throwable e) {
            Logger4.debug("unregister fails: " + e.getMessage());
        }

        try {
            Logger4.debug("registerDefaultNetworkCallback");
            
            this.connectivityManager.registerDefaultNetworkCallback(getNetworkCallback());
            this.registered = true;
            
            // Registration succeeded, so any pending retry is no longer needed.
            DelayedTask timer = this.retryTimer;
            if (timer != null) {
                timer.stop(true);
            }
            this.retryTimer = null;
        } catch (SecurityException e) {
            Logger4.warn("NetworkCallback register fails: " + e.getMessage() + ". Auto-reconnection may not work.");
        } catch (Throwable e) {
            Logger4.warn("NetworkCallback register fails: " + e.getMessage() + ". Auto-reconnection may not work.");
        }
    }

    /**
     * Errors are logged rather than rethrown; registered keeps its value and context is not used.
     */
    public final void unregisterCallback(Context context) {
        try {
            this.connectivityManager.unregisterNetworkCallback(getNetworkCallback());
        } catch (Exception e) {
            Logger4.error("unregisterNetworkCallback fails: " + e.getMessage());
        }
    }

    @Override
    public void addListener(String key, Object listener, boolean once) {
        addKeyedListener(key, (NetworkEventListener) listener, once);
    }

    public NetworkEventListener attachListener(NetworkEventListener listener) {
        // Returns whatever the broadcaster returns, cast to NetworkEventListener.
        return (NetworkEventListener) this.broadcaster.attachListener(listener);
    }
}
