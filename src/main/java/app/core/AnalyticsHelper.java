/*
 * Passes an analytics event to the given logger, throwing first if either argument is null.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public abstract class AnalyticsHelper {
    public static final void logEvent(AnalyticsEvent analyticsEvent, AnalyticsLogger analyticsLogger) {
        Intrinsics.checkNotNullParameter(analyticsEvent, "<this>");
        Intrinsics.checkNotNullParameter(analyticsLogger, "analyticsLogger");
        analyticsLogger.logEvent(analyticsEvent);
    }
}
