package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenAnalytics {
    public final AnalyticsLogger analyticsLogger;
    public final String screenName;

    public ScreenAnalytics(String screenName, AnalyticsLogger analyticsLogger) {
        Intrinsics.checkNotNullParameter(screenName, "screenName");
        Intrinsics.checkNotNullParameter(analyticsLogger, "analyticsLogger");
        this.screenName = screenName;
        this.analyticsLogger = analyticsLogger;
    }

    /**
     * The event name gets the screen name and an underscore as a prefix: "home" plus "tap" gives
     * "home_tap". value may be null.
     */
    public final void logEvent(String name, String value) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.analyticsLogger.logEvent(new DevAnalyticsEvent(this.screenName + "_" + name, value));
    }

    /** The event without a value (Kotlin callers leave value out). */
    public final void logEvent(String name) {
        logEvent(name, null);
    }

    /** An error of the screen, logged as its "error" event with the message as value. */
    public final void error(String message) {
        logEvent("error", message);
    }

    /**
     * Default-argument bridge: mask bit 2 means value was omitted, so null is logged.
     */
    public static void logEvent$default(ScreenAnalytics screenAnalytics, String name, String value, int mask, Object marker) {
        if ((mask & 2) != 0) {
            value = null;
        }
        screenAnalytics.logEvent(name, value);
    }
}
