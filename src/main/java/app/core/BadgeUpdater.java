package app.core;

import android.content.Context;

/**
 * The count on the app's launcher icon. Android has no launcher badge of its own beyond
 * notification dots, so the count is kept for the launcher to read.
 */
public final class BadgeUpdater {
    private static int count;

    private BadgeUpdater() {
    }

    public static synchronized void update(Context context, int badgeCount) {
        count = Math.max(badgeCount, 0);
    }

    public static synchronized int getCount() {
        return count;
    }
}
