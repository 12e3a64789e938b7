package app.core;

import android.app.Activity;

import com.garvivan.mwcapp.beans.UserProfile;

/**
 * Opens a user's profile (ProfileDetailActivity, through the navigator's Identified destination).
 */
public final class ProfileNavigator {
    private ProfileNavigator() {
    }

    public static void openProfile(Activity activity, String userId) {
        ServiceLocator.get(ScreenNavigator.class).navigate(activity, new Destination.Identified(userId));
    }

    /** Whether the user blocked this attendee (ids compared ignoring case). */
    public static boolean isBlocked(String userId) {
        java.util.List<String> blockedIds = UserProfile.getInstance().getBlocked();
        if (blockedIds == null) {
            return false;
        }
        for (String blocked : blockedIds) {
            if (blocked != null && blocked.equalsIgnoreCase(userId)) {
                return true;
            }
        }
        return false;
    }

    /** Attendees the user blocked are left out of the suggestions. */
    public static boolean isExcluded(String userId) {
        return isBlocked(userId);
    }
}
