package app.core;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The guest clients' interceptor: a request that a guest may also make carries the user token
 * (a held social token first, as in AuthInterceptor) when there is one, and goes without it
 * otherwise. Unlike AuthInterceptor it never refreshes and never throws for a missing token.
 */
public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String userToken = SocialTokenHolder.INSTANCE.hasSocialToken()
                ? SocialTokenHolder.INSTANCE.getSocialToken()
                : Preferences.getString("auth_token_user", null);
        if (userToken == null) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().header("Jemex-Authorization", userToken).build());
    }
}
