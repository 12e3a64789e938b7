package app.core;

import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfileMinimal;

/**
 * Helpers for the legacy meeting payloads.
 */
public final class LegacyMiddleware {
    private LegacyMiddleware() {
    }

    /**
     * The other party of a meeting between from and to: the guest when the user sent it, the
     * sender otherwise.
     */
    public static RestProfileMinimal toProfileInfo(RestProfileMinimal from, RestProfileMinimal to) {
        if (from != null && UserProfile.getInstance().getUserId() != null
                && UserProfile.getInstance().getUserId().equalsIgnoreCase(from.getUserId())) {
            return to;
        }
        return from;
    }
}
