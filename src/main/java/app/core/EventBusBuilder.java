package app.core;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBusException;

/**
 * Fluent API for building an {@link EventBus} instance.
 */
public class EventBusBuilder {
    /**
     * One cached pool is shared by every builder and bus that keeps this default. It adds threads
     * on demand and reuses idle ones.
     */
    public final static ExecutorService DEFAULT_EXECUTOR = Executors.newCachedThreadPool();

    /**
     * Default: true
     */
    public boolean logSubscriberExceptions = true;

    /**
     * Default: true
     */
    public boolean logNoSubscriberMessages = true;

    /**
     * Default: true
     */
    public boolean sendSubscriberExceptionEvent = true;

    /**
     * Default: true
     */
    public boolean sendNoSubscriberEvent = true;

    /**
     * Default: false
     */
    public boolean throwSubscriberException;

    /**
     * Default: true
     */
    public boolean eventInheritance = true;

    /**
     * Default: false
     */
    public boolean ignoreGeneratedIndex;

    /**
     * Default: false
     */
    public boolean strictMethodVerification;

    public ExecutorService executorService = DEFAULT_EXECUTOR;

    public List subscriberInfoIndexes;
    public Logger logger;
    public MainThreadSupport mainThreadSupport;

    /**
     * Each call creates a new EventBus from the builder's values at that moment, so later builder
     * changes don't affect buses already built.
     */
    public EventBus build() {
        return new EventBus(this);
    }

    public EventBusBuilder logNoSubscriberMessages(boolean logNoSubscriberMessages) {
        this.logNoSubscriberMessages = logNoSubscriberMessages;
        return this;
    }

    public EventBusBuilder sendNoSubscriberEvent(boolean sendNoSubscriberEvent) {
        this.sendNoSubscriberEvent = sendNoSubscriberEvent;
        return this;
    }

    /**
     * Fails if an subscriber throws an exception (default: false).
     */
    public EventBusBuilder throwSubscriberException(boolean throwSubscriberException) {
        this.throwSubscriberException = throwSubscriberException;
        return this;
    }

    /**
     * Falls back to Logger.Default when no logger was set.
     */
    public Logger getLogger() {
        if (logger != null) {
            return logger;
        } else {
            return Logger.Default.get();
        }
    }

    /**
     * Returns null when none was set and Android components are unavailable, leaving no
     * main-thread support.
     */
    public MainThreadSupport getMainThreadSupport() {
        if (mainThreadSupport != null) {
            return mainThreadSupport;
        } else if (AndroidComponents.areAvailable()) {
            return AndroidComponents.get().defaultMainThreadSupport;
        } else {
            return null;
        }
    }

    /**
     * Installs the default EventBus built from this builder's values. Must be done only once before the default
     * EventBus is first used.
     *
     * @throws EventBusException when an instance for the default EventBus already exists.
     */
    public EventBus installDefaultEventBus() {
        // Locking on EventBus.class makes the existence check and the assignment one step, so two
        // concurrent installs cannot both succeed.
        synchronized (EventBus.class) {
            if (EventBus.defaultInstance != null) {
                throw new EventBusException("Default instance already exists." +
                        " It may be only set once before it's used the first time to ensure consistent behavior.");
            }
            EventBus.defaultInstance = build();
            return EventBus.defaultInstance;
        }
    }
}
