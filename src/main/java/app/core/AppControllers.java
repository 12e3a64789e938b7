/*
 * Holds the app-wide collaborators (config, coroutine scope and params, resource provider, event
 * bus, analytics logger, shared cache) as final fields of one value with field-by-field equality.
 * Factory.build creates a fresh instance of each around a given scope and dispatchers.
 * Factory.create fills in a default scope or dispatchers before calling build. Callers then reach
 * the pieces through getters, or go through createTracker and logEvent, which both use the one
 * shared analytics logger.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.StateFlowKt;

public final class AppControllers {
    /**
     * Shared Factory instance; neither build nor create keeps state in it, so one instance can
     * serve every caller.
     */
    public static final Factory factory = new Factory();
    /**
     * Reachable only through this public field, since it has no getter, yet it still counts in
     * equals, hashCode and toString.
     */
    public final Engine config;
    public final CoroutineScope appScope;
    public final FrontCoroutinesParams coroutinesParams;
    public final ComposeResourceProvider resourceProvider;
    public final EventBusHolder intentEmitter;
    public final AnalyticsLogger analyticsLogger;
    public final CacheService commonState;

    public AppControllers(Engine config, CoroutineScope appScope, FrontCoroutinesParams coroutinesParams, ComposeResourceProvider resourceProvider, EventBusHolder intentEmitter, AnalyticsLogger analyticsLogger, CacheService commonState) {
        this.config = config;
        this.appScope = appScope;
        this.coroutinesParams = coroutinesParams;
        this.resourceProvider = resourceProvider;
        this.intentEmitter = intentEmitter;
        this.analyticsLogger = analyticsLogger;
        this.commonState = commonState;
    }

    /**
     * Each call returns a new ScreenAnalytics for the given screen name, and every one of them
     * shares this.analyticsLogger, so events from all screens reach the same logger.
     */
    public final ScreenAnalytics createTracker(String screenName) {
        return new ScreenAnalytics(screenName, this.analyticsLogger);
    }

    public final AnalyticsLogger getAnalyticsLogger() {
        return this.analyticsLogger;
    }

    public final CoroutineScope getAppScope() {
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
        // Intrinsics.areEqual is null-safe and otherwise uses equals, so two null fields compare
        // equal; fields are checked in declaration order and the first mismatch returns false.
        if (!Intrinsics.areEqual(this.config, controllers.config)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.appScope, controllers.appScope)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.coroutinesParams, controllers.coroutinesParams)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.resourceProvider, controllers.resourceProvider)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.intentEmitter, controllers.intentEmitter)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.analyticsLogger, controllers.analyticsLogger)) {
            return false;
        }
        return Intrinsics.areEqual(this.commonState, controllers.commonState);
    }

    public final EventBusHolder getIntentEmitter() {
        return this.intentEmitter;
    }

    public final ComposeResourceProvider getResourceProvider() {
        return this.resourceProvider;
    }

    /**
     * Delegates to AnalyticsEvents.send with the shared logger, passing the message and block
     * through unchanged.
     */
    public final void logEvent(String commonMessage, Function1 block) {
        AnalyticsEvents.send(this.analyticsLogger, commonMessage, block);
    }

    @Override
    public int hashCode() {
        // Folds the field hashes as result * 31 + next, in the same order equals checks them;
        // there are no null checks, so every field must be non-null here. Example: if config
        // hashes to 1 and the rest to 0, the result is 31^6 = 887503681, and larger hashes simply
        // wrap on int overflow.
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
         * Both defaults return null; build hands them to the analytics logger wrapped in lambdas.
         */
        public static final Long defaultTimeout() {
            return null;
        }

        public static final String defaultTag() {
            return null;
        }

        /**
         * Creates a new instance of every collaborator on each call. Only appScope and dispatchers
         * come from the caller, and the same appScope is shared by the result and by its
         * CacheService.
         */
        public final AppControllers build(CoroutineScope appScope, AppDispatchers dispatchers) {
            ProGoogleConfig config = new ProGoogleConfig();
            // Uncaught coroutine exceptions are swallowed.
            FrontCoroutinesParams coroutinesParams = new FrontCoroutinesParams(dispatchers, new SilentExceptionHandler(CoroutineExceptionHandler.Key));
            // The logger starts with an empty data source array.
            AnalyticsLogger analyticsLogger = AnalyticsLogger.Companion.createDefault(AnalyticsLogger.Companion, () -> defaultTimeout(), () -> defaultTag(), new AnalyticsDataSource[0], false, 8, null);
            ComposeResourceProvider resourceProvider = new StringResolver();
            EventBusHolder intentEmitter = new EventBusHolder();
            // The foreground flag starts at false inside a MutableStateFlow, so the cache reads
            // false until something updates it.
            CacheService commonState = new CacheService(appScope, new AppForegroundState(StateFlowKt.MutableStateFlow(Boolean.FALSE)));
            return new AppControllers(config, appScope, coroutinesParams, resourceProvider, intentEmitter, analyticsLogger, commonState);
        }

        // Bits of mask select the default for appScope (1) and dispatchers (2).
        public static AppControllers create(Factory factory, CoroutineScope appScope, AppDispatchers dispatchers, int mask, Object marker) {
            if ((mask & 1) != 0) {
                // A SupervisorJob keeps one failed child coroutine from cancelling the rest of the
                // scope. Example: mask 3 replaces both arguments, while mask 0 keeps both as
                // passed.
                appScope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null));
            }

            if ((mask & 2) != 0) {
                // The default hands Dispatchers.Default to AppDispatchers.Factory.forAll.
                dispatchers = AppDispatchers.Factory.forAll(Dispatchers.getDefault());
            }

            return factory.build(appScope, dispatchers);
        }
    }
}
