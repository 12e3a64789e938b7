/*
 * Logs a screen view to an AnalyticsLogger, labelling it with the activity's fully qualified class
 * name.
 */
package app.core;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

public abstract class ScreenTrackingKt {
    public static final void trackScreen(AnalyticsLogger analyticsLogger, AnalyticsScreen analyticsScreen, Activity activity) {
        Intrinsics.checkNotNullParameter(analyticsLogger, "<this>");
        Intrinsics.checkNotNullParameter(analyticsScreen, "screen");
        Intrinsics.checkNotNullParameter(activity, "activity");
        // getName returns the binary name, so a nested activity class appears as Outer$Inner.
        String string = activity.getClass().getName();
        Intrinsics.checkNotNullExpressionValue(string, "getName(...)");
        analyticsLogger.logScreen(analyticsScreen, string);
    }
}
