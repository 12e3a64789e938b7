/*
 * Keeps the session token, init and login flags and current user in static fields shared by the
 * whole process. reset acts only once initialized is set: it passes a non-empty token to
 * registerGcmTokenNoPayload, clears the user and login flag, and queues an empty action with
 * runWhenReady.
 */
package app.core;

import com.sendbird.android.user.User;

public class SessionState {
    public static String token = "";
    public static boolean initialized = false;
    public static boolean loggedIn = false;
    public static User currentUser = null;

    public static void reset() {
        // Before initialization, reset changes nothing.
        if(initialized) {
            if(SessionState.token != null && !"".equals(SessionState.token)) {
                SendbirdChat.registerGcmTokenNoPayload(SessionState.token, null);
            }

            SessionState.currentUser = null;
            SessionState.loggedIn = false;
            SendbirdChat.runWhenReady(() -> {
            });
        }

    }
}
