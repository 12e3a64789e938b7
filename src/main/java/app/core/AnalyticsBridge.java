/*
 * Routes analytics events through whichever listener and handler are current. The one-argument
 * constructor starts with a PendingListener and a NoOpEventListener, and the bridge swaps both
 * once the deferred connector delivers an AnalyticsConnector. Callers get their entry points from
 * getListenerRegistrar and getEventForwarder; both read the volatile fields on every call, so they
 * keep working across the swap. When the connector arrives, subscribeToAnalytics registers a
 * ListenerOrigin, replays the queued events into a new EventBuffer, and installs the buffer and a
 * ThrottledEventForwarder under the same lock the registrar uses. If registration fails, the
 * initial listener and handler stay in place.
 */
package app.core;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Queues events until the analytics connector becomes available, then replays them into a buffer
 * and forwards later events through it.
 */
public class AnalyticsBridge {
    /**
     * Source of the AnalyticsConnector; it is subscribed to once, from the constructor.
     */
    public final DeferredConnector deferredConnector;
    public volatile EventListener4 listener;
    /**
     * Events received while the listener is a PendingListener, kept for replay; every access is
     * guarded by the bridge's monitor.
     */
    public final List<AnalyticsEvent> pendingListeners;
    public volatile EventListener eventHandler;

    public AnalyticsBridge(DeferredConnector connector) {
        this(connector, new PendingListener(), new NoOpEventListener());
    }

    public AnalyticsBridge(DeferredConnector connector, @NonNull EventListener4 listener,
                           @NonNull EventListener handler) {
        this.deferredConnector = connector;
        this.listener = listener;
        pendingListeners = new ArrayList<>();
        eventHandler = handler;
        // Called after every field is assigned because the availability callback reads the pending
        // queue and replaces listener and eventHandler.
        subscribeToAnalytics();
    }

    public static AnalyticsConnector.AnalyticsConnectorHandle registerWithOrigin(AnalyticsConnector analytics, ListenerOrigin origin) {
        // Tries the "clx" origin first and falls back to "crash" only when that returns null. The
        // result is null when both registrations fail, and the caller treats that as failure.
        AnalyticsConnector.AnalyticsConnectorHandle clxListener = analytics.registerAnalyticsConnectorListener("clx", origin);
        if (clxListener == null) {
            Logger2.getDefault().debug(
                    "Could not register AnalyticsConnectorListener with Crashlytics origin.");
            AnalyticsConnector.AnalyticsConnectorHandle crashListener = analytics.registerAnalyticsConnectorListener("crash", origin);
            if (crashListener != null) {
                Logger2.getDefault()
                        .warn(
                                "A new version of the Google Analytics for Firebase SDK is now available. For"
                                        + " improved performance and compatibility with Crashlytics, please update to the"
                                        + " latest version.");
            }
            return crashListener;
        }
        return clxListener;
    }

    /** Returns a logger that forwards each event to the current event handler. */
    public EventListener getEventForwarder() {
        // The lambda reads eventHandler on each call, not at creation, so a forwarder obtained
        // before the connector arrives uses the throttled forwarder after the swap.
        return (name, bundle) -> eventHandler.onEvent(name, bundle);
    }

    /**
     * Returns the listener that receives events; while the pending listener is active, events are
     * also queued for replay.
     */
    public EventListener4 getListenerRegistrar() {
        return event -> {
            /* Locked so that no event is lost while the listener is being swapped. */
            synchronized (AnalyticsBridge.this) {
                // Only the initial PendingListener causes queuing; once listener is the
                // EventBuffer this check fails and events go straight to it.
                if (listener instanceof PendingListener) {
                    pendingListeners.add(event);
                }
                listener.onEvent(event);
            }
        };
    }

    public final void subscribeToAnalytics() {
        deferredConnector.whenAvailable(
                provider -> {
                    Logger2.getDefault().debug("AnalyticsConnector now available.");
                    AnalyticsConnector connector = provider.get();

                    OriginEventLogger eventLogger = new OriginEventLogger(connector);

                    ListenerOrigin origin = new ListenerOrigin();
                    // A null handle means neither origin could be registered, so nothing is
                    // swapped.
                    if (registerWithOrigin(connector, origin) != null) {
                        Logger2.getDefault().debug("Registered Firebase Analytics listener.");

                        EventBuffer buffer = new EventBuffer();
                        // Forwarding goes through the origin logger, with the throttler built
                        // using a 500 millisecond window.
                        ThrottledEventForwarder throttledEventForwarder =
                                new ThrottledEventForwarder(eventLogger, 500, TimeUnit.MILLISECONDS);

                        // Held across replay and swap, so a concurrent registrar call either lands
                        // in pendingListeners before the replay or reaches the new buffer, never
                        // neither.
                        synchronized (AnalyticsBridge.this) {
                            /* Replays all pending events into the buffer. */
                            for (AnalyticsEvent event : pendingListeners) {
                                buffer.onEvent(event);
                            }
                            origin.setListener(buffer);
                            origin.setEventForwarder(throttledEventForwarder);
                            listener = buffer;
                            eventHandler = throttledEventForwarder;
                        }
                    } else {
                        Logger2.getDefault()
                                .warn(
                                        "Could not register Firebase Analytics listener; a listener is already registered.");
                    }
                });
    }
}
