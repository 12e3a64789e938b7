/*
 * Holds the dependencies for remote configuration and builds the realtime client from them. It
 * shares a listener set with that client and controls whether realtime updates are on. Both public
 * operations are synchronized on this instance, so toggling and notification do not interleave.
 */
package app.core;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

public class RemoteConfigManager {

    public final Context context;
    public final com.google.firebase.remoteconfig.internal.c configCache;
    public final com.google.firebase.remoteconfig.internal.d realtimeClient;
    public final EventLogger eventLogger;
    public final AppFactory fetcher;
    public final String namespace;
    public final ScheduledExecutorService executor;
    public final TokenProvider configStore;
    public final com.google.firebase.remoteconfig.internal.e settings;

    /**
     * Field initializers run before the constructor body, so this set already exists when it is
     * handed to the realtime client. Both objects see the same set. It keeps insertion order and
     * ignores duplicates.
     */
    public final Set listeners = new LinkedHashSet<>();

    public RemoteConfigManager(AppFactory appFactory, TokenProvider tokenProvider, com.google.firebase.remoteconfig.internal.c configCache, EventLogger eventLogger, Context context, String namespace, com.google.firebase.remoteconfig.internal.e settings, ScheduledExecutorService scheduledExecutorService) {
        // The realtime client is built first, from the constructor arguments rather than the
        // fields, which are assigned afterwards.
        this.realtimeClient = new com.google.firebase.remoteconfig.internal.d(appFactory, tokenProvider, configCache, eventLogger, context, namespace, listeners, settings, scheduledExecutorService);
        this.fetcher = appFactory;
        this.configCache = configCache;
        this.configStore = tokenProvider;
        this.eventLogger = eventLogger;
        this.context = context;
        this.namespace = namespace;
        this.settings = settings;
        this.executor = scheduledExecutorService;

    }

    /**
     * With no registered listeners this returns without calling the client.
     */
    public final synchronized void notifyPendingListeners() {
        if (listeners.isEmpty()) {
            return;
        }

        // Calls the realtime client's C, which runs only when at least one listener is registered.
        realtimeClient.C();
    }

    public synchronized void setRealtimeEnabled(boolean enabled) {
        this.realtimeClient.z(enabled);
        // The enabled flag is passed to the client first. Only when it is turned off is
        // notifyPendingListeners also called.
        if (!enabled) {
            notifyPendingListeners();
        }
    }
}
