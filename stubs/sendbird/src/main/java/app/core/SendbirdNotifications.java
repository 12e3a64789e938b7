// Stand-in for the Sendbird UIKit (not served by any registry): its notifications part, set up
// before the Chat SDK starts; it keeps the app context and the nickname the user is shown under.
package app.core;

import android.content.Context;

public final class SendbirdNotifications {
    private static Context context;
    private static String nickname;

    private SendbirdNotifications() {
    }

    public static synchronized void initialize(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static synchronized void updateUser(String userNickname) {
        nickname = userNickname;
    }

    public static synchronized boolean isInitialized() {
        return context != null;
    }

    public static synchronized String getNickname() {
        return nickname;
    }

    // Carries the notification settings of an older app data version over; the stand-in stores
    // none, so there is nothing to carry.
    public static synchronized void migrate(int fromDataVersion) {
    }
}
