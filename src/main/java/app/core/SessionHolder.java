package app.core;

import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestAuthorities;

/**
 * The signed-in session of this run: the authorities the last profile read from the back end
 * grants (those of the stored profile until one has been read).
 */
public final class SessionHolder {
    public static final SessionHolder INSTANCE = new SessionHolder();
    /** The name Kotlin-style callers reach the holder under. */
    public static final SessionHolder Companion = INSTANCE;

    private final SessionManager sessionManager = new SessionManager();

    private SessionHolder() {
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public SessionManager getInstance() {
        return sessionManager;
    }

    public static final class SessionManager {
        private volatile RestAuthorities authorities;

        public RestAuthorities getAuthorities() {
            RestAuthorities current = authorities;
            return current != null ? current : UserProfile.getInstance().getRestAuthorities();
        }

        public void setAuthorities(RestAuthorities authorities) {
            this.authorities = authorities;
        }

        /** Takes the authorities of the stored profile again. */
        public void refresh() {
            this.authorities = UserProfile.getInstance().getRestAuthorities();
        }

        /** Forgets the authorities read from the back end (the stored profile's count until one is read). */
        public void clear() {
            this.authorities = null;
        }
    }
}
