package common;

import java.util.Collections;

import app.core.Analytics;

/**
 * Follows the screen in front: each resume is logged with the way the screen was reached (its
 * source); a pause ends it.
 */
public final class AppResumeTracker {
    public enum Source {
        PUSH_ACTIVITY_APP_RESUME
    }

    private static Source current;

    private AppResumeTracker() {
    }

    public static synchronized void onActivityResumed(Source source) {
        current = source;
        Analytics.logEvent("screen_resume", Collections.singletonMap("source", source.name()));
    }

    public static synchronized void onActivityPaused() {
        current = null;
    }
}
