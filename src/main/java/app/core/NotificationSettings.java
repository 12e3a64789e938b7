package app.core;

/**
 * Whether chat notifications show the message text; when off they show a fixed line instead.
 */
public final class NotificationSettings {
    private static volatile boolean showMessageText = true;

    private NotificationSettings() {
    }

    public static boolean isNotificationsEnabled() {
        return showMessageText;
    }

    public static void setNotificationsEnabled(boolean enabled) {
        showMessageText = enabled;
    }
}
