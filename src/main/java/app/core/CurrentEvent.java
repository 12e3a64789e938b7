package app.core;

import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.serveraccess.restobjects.DownloadableEvent;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * The time now, the current event and the session that belongs to it. The event id is the one the
 * back end marks current among the downloadable events (kept in the preferences from one start to
 * the next; 0 until the first list has been read); the event routes and the strings are keyed on
 * it. The session calls end the signed-in session on this device: the profile and the three token
 * keys the login stored are dropped and the common state shows the signed-out user.
 */
public final class CurrentEvent {
    public static final String KEY_CURRENT_EVENT = "bona_current_event_id";

    private CurrentEvent() {
    }

    public static long getEventId() {
        return Preferences.getLong(KEY_CURRENT_EVENT, 0L);
    }

    public static long getCurrentEventId() {
        return getEventId();
    }

    public static long getInstance() {
        return getEventId();
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static long current() {
        return now();
    }

    public static long currentTime() {
        return now();
    }

    /** Keeps the event the list marks current (the first one); a list with none keeps the last. */
    public static void setCurrentEvent(List<DownloadableEvent> events) {
        for (DownloadableEvent event : events) {
            if (event.getCurrent()) {
                Preferences.putLong(KEY_CURRENT_EVENT, event.getId());
                return;
            }
        }
    }

    /** Ends the session (logout from the session-expired dialog). */
    public static void start(CacheService commonState) {
        endSession(commonState);
    }

    /** Ends the session (the event has closed). */
    public static void update(CacheService commonState) {
        endSession(commonState);
    }

    /** Ends the session (account deleted, data reset). */
    public static void reset(CacheService commonState) {
        endSession(commonState);
    }

    /** Ends the session once the logout call has succeeded, then tells the caller. */
    public static void finishLogout(Function0 callback, CacheService commonState) {
        endSession(commonState);
        if (callback != null) {
            callback.invoke();
        }
    }

    private static void endSession(CacheService commonState) {
        UserProfile.reset();
        Preferences.remove("auth_token_user");
        Preferences.remove("refresh_token_user");
        Preferences.remove("auth_token_expires");
        if (commonState != null) {
            commonState.update(UserProfile.getInstance());
        }
    }
}
