package app.core;

import android.app.Activity;

import app.core.pp1;

public abstract class ScreenTrackingKt {
    public static final void trackScreen(AnalyticsLogger analyticsLogger, AnalyticsScreen analyticsScreen, Activity activity) {
        pp1.l(analyticsLogger, "<this>");
        pp1.l(analyticsScreen, "screen");
        pp1.l(activity, "activity");
        // The activity's fully qualified class name is logged as the screen's class.
        String string = activity.getClass().getName();
        pp1.k(string, "getName(...)");
        analyticsLogger.logScreen(analyticsScreen, string);
    }
}
