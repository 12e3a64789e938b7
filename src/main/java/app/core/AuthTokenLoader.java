package app.core;

import com.garvivan.mwcapp.beans.AuthTokenModel;

/**
 * Loads the stored authentication tokens.
 */
public final class AuthTokenLoader {

    public final AuthTokenModel loadAuthToken() {
        String authToken = AppSettings.f("auth_token_user", (String) null);

        String refreshToken = AppSettings.f("refresh_token_user", (String) null);
        // A stored expiry that is not a number makes Long.valueOf throw NumberFormatException.
        Long expiration = Long.valueOf(AppSettings.f("auth_token_expires", "0"));
        return new AuthTokenModel(authToken, refreshToken, expiration);
    }
}
