package app.core;

import android.app.Activity;

import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfile;

/**
 * Opens a user's profile (ProfileDetailActivity, through the navigator's Identified destination).
 */
public final class ProfileNavigator {
    private ProfileNavigator() {
    }

    public static void openProfile(Activity activity, String userId) {
        ServiceLocator.get(ScreenNavigator.class).navigate(activity, new Destination.Identified(userId));
    }

    /** Opens a profile with what the opener holds of it (its header shows while it loads), and whether the user blocked it. */
    public static void openProfile(Activity activity, RestProfile profile, boolean blocked) {
        ServiceLocator.get(ScreenNavigator.class).navigate(activity, new Destination.Identified(profile.getUserId(), blocked, false,
                new AttendeeNavigationData(profile.getFirstName(), profile.getLastName(), profile.getLastName2(),
                        profile.getJobTitle(), profile.getCompanyName(), profile.getPhotoUrl())));
    }

    /** Whether the attendee blocked the user: the profile's blocked list holds the user's id. */
    public static boolean isHidden(RestProfile profile) {
        java.util.List<String> blockedIds = profile.getBlocked();
        String me = UserProfile.getInstance().getUserId();
        if (blockedIds == null || me == null) {
            return false;
        }
        for (String blocked : blockedIds) {
            if (me.equalsIgnoreCase(blocked)) {
                return true;
            }
        }
        return false;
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
