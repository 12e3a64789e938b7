/*
 * Reports whether networking is enabled and whether a user is logged in, by asking UserProfile.
 */
package app.core;

import com.garvivan.mwcapp.beans.UserProfile;

public final class NetworkingStatus {
    public final boolean isNetworkingEnabled2() {
        return UserProfile.getInstance().isNetworkingEnabled();
    }

    public final boolean isLoggedIn() {
        return UserProfile.isLoggedIn();
    }
}
