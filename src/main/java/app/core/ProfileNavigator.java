package app.core;

import android.app.Activity;

/**
 * Opens a user's profile (ProfileDetailActivity, through the navigator's Identified destination).
 */
public final class ProfileNavigator {
    private ProfileNavigator() {
    }

    public static void openProfile(Activity activity, String userId) {
        ServiceLocator.get(ScreenNavigator.class).navigate(activity, new Destination.Identified(userId));
    }
}
