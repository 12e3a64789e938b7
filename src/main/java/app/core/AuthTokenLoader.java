package app.core;

import com.garvivan.mwcapp.beans.AuthTokenModel;

/**
 * Loads the stored authentication tokens.
 */
public final class AuthTokenLoader {

    public final AuthTokenModel loadAuthToken() {
        String authToken = Preferences.getString("auth_token_user", (String) null);

        String refreshToken = Preferences.getString("refresh_token_user", (String) null);
        // The expiry is stored as a long (epoch milliseconds); absent, it is 0.
        Long expiration = Preferences.getLong("auth_token_expires", 0L);
        return new AuthTokenModel(authToken, refreshToken, expiration);
    }
}
