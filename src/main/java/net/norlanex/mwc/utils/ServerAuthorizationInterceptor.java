package net.norlanex.mwc.utils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.nio.charset.Charset;

import net.norlanex.mwc.serveraccess.ServerAccess;
import net.norlanex.mwc.serveraccess.restobjects.AccessTokenResponse;

import okio.Buffer;
import okio.BufferedSource;

/**
 * Adds a Bearer token to every request. It uses the stored user token if there is one; otherwise
 * it uses a guest token, fetched on demand when guestUserAllowed is true. Failures that cannot be
 * recovered surface as RuntimeException.
 */
public class ServerAuthorizationInterceptor implements Interceptor {

    /**
     * This lock is static, so all instances share it and requests pass one at a time across the
     * whole process. The recursive intercept calls below re-enter it, which Java monitors allow.
     */
    private final static Object lock = new Object();

    boolean guestUserAllowed;

    public ServerAuthorizationInterceptor(boolean guestUserAllowed) {
        this.guestUserAllowed = guestUserAllowed;
    }

    @Override
    public com.squareup.okhttp.Response intercept(Chain chain) throws IOException {

        // Lock the requests so the user token refresh and guest authorization (no token) is synchronized
        synchronized (lock) {

            Request originalRequest = chain.request();

            final String USER_ACCESS_TOKEN_PREF_KEY = "auth_token_user";
            final String USER_REFRESH_TOKEN_PREF_KEY = "refresh_token_user";
            final String GUEST_ACCESS_TOKEN_PREF_KEY = "auth_token_guest";
            final String GUEST_REFRESH_TOKEN_PREF_KEY = "refresh_token_guest";

            com.squareup.okhttp.Response response;

            // Check if we are logged in as a user
            String accessToken = SecurePreferencesUtil.getString(USER_ACCESS_TOKEN_PREF_KEY, null);
            if (accessToken != null) {

                // The user already exists, so set the authorization header.
                Request.Builder requestBuilder = originalRequest.newBuilder()
                        .header("Authorization", "Bearer " + accessToken);

                // Perform the original request with the authorization, and check if we have been unauthorized (invalid token)
                response = chain.proceed(requestBuilder.build());
                // Only a 401 whose JSON error is invalid_token leads to a refresh. Any other
                // response, including other 401s, is returned as it is.
                boolean isTokenInvalid = responseIsTokenInvalid(response);
                if (isTokenInvalid) {

                    // We were unauthorized, so try to refresh using the refresh token
                    String refreshToken = SecurePreferencesUtil.getString(USER_REFRESH_TOKEN_PREF_KEY, null);
                    AccessTokenResponse refreshTokenResponse = ServerAccess.refreshToken(refreshToken);
                    if (refreshTokenResponse.isSuccess()) {

                        // We have successfully refreshed the access token
                        // Persist the new keys
                        SecurePreferencesUtil.setString(USER_ACCESS_TOKEN_PREF_KEY, refreshTokenResponse.getAccessToken());
                        SecurePreferencesUtil.setString(USER_REFRESH_TOKEN_PREF_KEY, refreshTokenResponse.getRefreshToken());

                        // Check again, now the access token will be send and it will be valid
                        response = intercept(chain);

                    } else if (refreshTokenResponse.getErrorCode() == 400 || refreshTokenResponse.getErrorCode() == 401) {

                        // INVALID TOKEN, SERVER SAYS
                        // This should not happen normally, because the access token should be renewed.
                        // But it may happen, for example if an endpoint is called while being logged in,
                        // but the user has logged out on another device. In this case, perform a forced
                        // logout locally.
                        LoginUtils.logoutUser();
                        // The recursive call below takes the guest path only if logoutUser removed
                        // the stored user access token.
                        DiskLog.d(ServerAuthorizationInterceptor.class.getSimpleName(), "Forced logout, a "+refreshTokenResponse.getErrorCode()+" error was returned by the server when requesting a refresh token!");

                        // Check if guest have been allowed
                        if(guestUserAllowed) {
                            // Restart the whole request process, the user-token will not be used anymore
                            response = intercept(chain);
                        } else {
                            // We got our user token deleted but guest have not been allowed on this endpoint
                            throw new RuntimeException("Visitor token was invalid, and could not refresh, error.");
                        }

                    } else {
                        // Any other refresh failure ends the request here.
                        throw new RuntimeException("Connection failed, treat this as a server error.");
                    }

                }

            } else { // No user accessToken (we are guest user)

                // Check if guest user have been allowed since no user is logged in
                if (!guestUserAllowed) {
                    // Guest user not allowed but no user token exists
                    throw new RuntimeException("A visitor-only request has been done without a visitor token!");
                }

                // Check if already have a guest token
                accessToken = SecurePreferencesUtil.getString(GUEST_ACCESS_TOKEN_PREF_KEY, null);
                if (accessToken != null) {

                    // We already have a guest token, so set the authorization header
                    Request.Builder requestBuilder = originalRequest.newBuilder()
                            .header("Authorization", "Bearer " + accessToken);

                    // and make request
                    response = chain.proceed(requestBuilder.build());

                    boolean isTokenInvalid = responseIsTokenInvalid(response);
                    if (isTokenInvalid) {

                        // We were unauthorized, so try to refresh using the refresh token
                        String refreshToken = SecurePreferencesUtil.getString(GUEST_REFRESH_TOKEN_PREF_KEY, null);
                        AccessTokenResponse refreshTokenResponse = ServerAccess.refreshToken(refreshToken);
                        if (refreshTokenResponse.isSuccess()) {

                            // We have successfully refreshed the access token, persist the new keys of the guest user
                            SecurePreferencesUtil.setString(GUEST_ACCESS_TOKEN_PREF_KEY, refreshTokenResponse.getAccessToken());
                            SecurePreferencesUtil.setString(GUEST_REFRESH_TOKEN_PREF_KEY, refreshTokenResponse.getRefreshToken());
                            response = intercept(chain);

                        } else if (refreshTokenResponse.getErrorCode() == 400) {

                            // A 400 on guest refresh drops both guest tokens, so the next pass
                            // fetches a fresh guest uuid. Unlike the user branch, a 401 here is
                            // treated as an error.
                            SecurePreferencesUtil.setString(GUEST_ACCESS_TOKEN_PREF_KEY, null);
                            SecurePreferencesUtil.setString(GUEST_REFRESH_TOKEN_PREF_KEY, null);
                            // Restart request process
                            response = intercept(chain);

                        } else {

                            // We could not refresh for some other reason than 400, treat this as an error
                            throw new RuntimeException("Connection failed, treat this as a server error.");
                        }

                    }
                } else {
                    // Authorize the request, get a guest uuid
                    String guestUuid = ServerAccess.guestAuthorize();
                    // Guest sign-in has two steps: first a uuid, then a token pair for that uuid.
                    if (guestUuid != null) {
                        // Do the guest authorization and get a accessToken/refresh pair.
                        // Persist the keys
                        AccessTokenResponse accessTokenResponse = ServerAccess.getGuestToken(guestUuid);
                        if (accessTokenResponse.isSuccess()) {

                            SecurePreferencesUtil.setString(GUEST_ACCESS_TOKEN_PREF_KEY, accessTokenResponse.getAccessToken());
                            SecurePreferencesUtil.setString(GUEST_REFRESH_TOKEN_PREF_KEY, accessTokenResponse.getRefreshToken());

                            // Now restart the request, it will use the guest access token this time automatically
                            response = intercept(chain);

                        } else if (accessTokenResponse.getErrorCode() == 401) {
                            // RE LAUNCH GUEST AUTHORIZATION
                            // For some reason the guest uuid expired, a new one will be generated. We have reached this state
                            // because there was more than one request in the queue (the first request did the guest authorization and the second one
                            // had to wait, and the uuid has expired/been used in the meantime, so the second request does it again).
                            // Take care, if for some reason this action is always done, an infinite loop will be generated with this!
                            response = intercept(chain);
                        } else {
                            throw new RuntimeException("Connection failed, treat this as a server error.");
                        }

                    } else {
                        // We could not authorize the request, treat this as a server error (possibly a connection error).
                        throw new RuntimeException("Connection failed when trying to authorize, treat this as a server error.");
                    }
                }

            }

            return response;
        }
    }

    /**
     * Returns true only for status 401 with a JSON body whose "error" field is "invalid_token".
     */
    private boolean responseIsTokenInvalid(Response r) throws IOException {
        boolean isUnauthorized = false;
        if (r.code() == 401) {
            String contentTypeHeader = r.header("Content-Type");
            // Parameters after ';' are ignored, so "application/json; charset=utf-8" still
            // matches.
            if (contentTypeHeader != null && contentTypeHeader.split(";")[0].equals("application/json")) {
                // If the response is a json parseable to a restobject, parse error.
                String bodyString = getResponseBody(r);
                JsonParser parser = new JsonParser();
                JsonObject o = (JsonObject) parser.parse(bodyString);
                if (o.has("error")) {
                    // Special check for the invalid_token error
                    if (o.get("error").getAsString().equals("invalid_token")) {
                        isUnauthorized = true;
                    }
                }
            }
        }
        return isUnauthorized;
    }

    private String getResponseBody(Response r) throws IOException {
        ResponseBody responseBody = r.body();
        BufferedSource source = responseBody.source();
        // The whole body is held in memory.
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();
        Charset charset = Charset.forName("UTF-8");
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            // Falls back to UTF-8 when the Content-Type has no charset.
            charset = contentType.charset(Charset.forName("UTF-8"));
        }

        String responseBodyString;
        long contentLength = responseBody.contentLength();
        // contentLength is -1 when the length is unknown, so only a body declared as exactly 0
        // bytes is skipped.
        if (contentLength != 0) {
            // We have a body to read
            responseBodyString = buffer.clone().readString(charset);
        } else {
            responseBodyString = "";
        }
        return responseBodyString;
    }
}
