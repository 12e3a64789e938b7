package common;

import java.util.Collections;

import app.core.Analytics;

/**
 * Follows the screen in front: each resume is logged with the way the screen was reached (its
 * source); a pause ends it. The push service reads it to tell an open chat, networking or inbox
 * screen about a push instead of posting a notification.
 */
public final class AppResumeTracker {
    public enum Source {
        NONE,
        PUSH_ACTIVITY_APP_RESUME,
        PUSH_ACTIVITY_SENDBIRD,
        PUSH_ACTIVITY_NETWORKING,
        PUSH_ACTIVITY_GSMA_INBOX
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

    /** A screen whose own parts change what is in front (the landing tabs). */
    public static synchronized void setState(Source source) {
        current = source;
    }

    /** The screen in front, NONE while none is resumed. */
    public static synchronized Source get() {
        return current != null ? current : Source.NONE;
    }
}
