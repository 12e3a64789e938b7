package app.core;

import kotlinx.coroutines.CoroutineExceptionHandler;

import app.core.G41;
import app.core.My0;
import app.core.V90;
import app.core.W90;
import app.core.Xr1;
import app.core.aV3;
import app.core.pp1;

/**
 * Holds the shared app-wide collaborators; equality and hashing cover all seven fields.
 */
public final class AppControllers {
    public static final Factory factory = new Factory();
    public final Engine config;
    public final V90 appScope;
    public final FrontCoroutinesParams coroutinesParams;
    public final ComposeResourceProvider resourceProvider;
    public final EventBusHolder intentEmitter;
    public final AnalyticsLogger analyticsLogger;
    public final CacheService commonState;

    public AppControllers(Engine config, V90 appScope, FrontCoroutinesParams coroutinesParams, ComposeResourceProvider resourceProvider, EventBusHolder intentEmitter, AnalyticsLogger analyticsLogger, CacheService commonState) {
        this.config = config;
        this.appScope = appScope;
        this.coroutinesParams = coroutinesParams;
        this.resourceProvider = resourceProvider;
        this.intentEmitter = intentEmitter;
        this.analyticsLogger = analyticsLogger;
        this.commonState = commonState;
    }

    /**
     * Each call creates a new tracker, all sharing one logger.
     */
    public final ScreenAnalytics createTracker(String screenName) {
        return new ScreenAnalytics(screenName, this.analyticsLogger);
    }

    public final AnalyticsLogger getAnalyticsLogger() {
        return this.analyticsLogger;
    }

    public final V90 getAppScope() {
        return this.appScope;
    }

    public final CacheService getCommonState() {
        return this.commonState;
    }

    public final FrontCoroutinesParams getCoroutinesParams() {
        return this.coroutinesParams;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppControllers)) {
            return false;
        }
        AppControllers controllers = (AppControllers)other;
        if (!pp1.g(this.config, controllers.config)) {
            return false;
        }
        if (!pp1.g(this.appScope, controllers.appScope)) {
            return false;
        }
        if (!pp1.g(this.coroutinesParams, controllers.coroutinesParams)) {
            return false;
        }
        if (!pp1.g(this.resourceProvider, controllers.resourceProvider)) {
            return false;
        }
        if (!pp1.g(this.intentEmitter, controllers.intentEmitter)) {
            return false;
        }
        if (!pp1.g(this.analyticsLogger, controllers.analyticsLogger)) {
            return false;
        }
        return pp1.g(this.commonState, controllers.commonState);
    }

    public final EventBusHolder getIntentEmitter() {
        return this.intentEmitter;
    }

    public final ComposeResourceProvider getResourceProvider() {
        return this.resourceProvider;
    }

    public final void logEvent(String commonMessage, G41 block) {
        AnalyticsEvents.send(this.analyticsLogger, commonMessage, block);
    }

    /**
     * Every field must be non-null here. Example: field hashes 1 then 2 give 1*31+2 = 33 before
     * the third is added; int overflow simply wraps.
     */
    @Override
    public int hashCode() {
        int result = this.config.hashCode();
        result = result * 31 + this.appScope.hashCode();
        result = result * 31 + this.coroutinesParams.hashCode();
        result = result * 31 + this.resourceProvider.hashCode();
        result = result * 31 + this.intentEmitter.hashCode();
        result = result * 31 + this.analyticsLogger.hashCode();
        return result * 31 + this.commonState.hashCode();
    }

    @Override
    public String toString() {
        return "AppControllers(config=" + this.config + ", appScope=" + this.appScope + ", coroutinesParams=" + this.coroutinesParams
                + ", resourceProvider=" + this.resourceProvider + ", intentEmitter=" + this.intentEmitter
                + ", analyticsLogger=" + this.analyticsLogger + ", commonState=" + this.commonState + ")";
    }

    public static final class Factory {
        public Factory() {
        }

        /**
         * Both return null; build() passes them to the logger as its timeout and tag suppliers.
         */
        public static final Long defaultTimeout() {
            return null;
        }

        public static final String defaultTag() {
            return null;
        }

        public final AppControllers build(V90 appScope, AppDispatchers dispatchers) {
            // Each call creates fresh collaborators; only appScope is shared with the caller.
            ProGoogleConfig config = new ProGoogleConfig();
            // Uncaught coroutine exceptions are swallowed.
            FrontCoroutinesParams coroutinesParams = new FrontCoroutinesParams(dispatchers, new SilentExceptionHandler(CoroutineExceptionHandler.Key));
            // No destinations are passed to the logger.
            AnalyticsLogger analyticsLogger = AnalyticsLogger.Companion.create$default(AnalyticsLogger.DEFAULT_INSTANCE, () -> defaultTimeout(), () -> defaultTag(), new AnalyticsDestination[0], false, 8, null);
            ComposeResourceProvider resourceProvider = new StringResolver();
            EventBusHolder intentEmitter = new EventBusHolder();
            // The common state starts from preferences seeded with Boolean.FALSE.
            CacheService commonState = new CacheService(appScope, new Preferences2(aV3.a(Boolean.FALSE)));
            return new AppControllers(config, appScope, coroutinesParams, resourceProvider, intentEmitter, analyticsLogger, commonState);
        }

        // Bits of mask select the default for appScope (1) and dispatchers (2).
        public static AppControllers create(Factory factory, V90 appScope, AppDispatchers dispatchers, int mask, Object marker) {
            // Example: mask 3 replaces both arguments and mask 0 keeps both; marker is never read.
            if ((mask & 1) != 0) {
                appScope = W90.a(Xr1.b(null, 1, null));
            }

            if ((mask & 2) != 0) {
                dispatchers = AppDispatchers.Companion.create(My0.c());
            }

            return factory.build(appScope, dispatchers);
        }
    }
}
