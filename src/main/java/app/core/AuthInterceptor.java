/*
 * Attaches the stored user token to each outgoing OkHttp request and tries a token refresh when
 * the server answers 401 or 403. intercept holds a lock shared by all instances, reads the access
 * token, refresh token and expiry from Preferences, and passes them to interceptWithAuth.
 * interceptWithAuth builds the headers, sends the request and inspects the answer. A refresh that
 * returns data stores the new tokens and re-enters intercept, which sends the request again.
 * Refresh answers that the code rejects close the response and throw InvalidObjectException, some
 * after forceLogout; any other outcome returns the first response.
 */
package app.core;

import android.util.Log;

import com.garvivan.mwcapp.MwcApplication;
import com.garvivan.mwcapp.serveraccess.restobjects.AuthResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.nio.charset.Charset;

import core.BonaClient;
import kotlin.Lazy;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

public class AuthInterceptor implements Interceptor {
    /**
     * Static, so requests from every interceptor instance, refreshes included, are serialized on
     * this one monitor.
     */
    public static final Object LOCK = new Object();
    public final Lazy logger = ServiceLocator.lazy(AppControllers.class);
    
    public Response interceptWithAuth(final Chain chain, final Request request, String userToken, final String refreshToken, final Long expiresAt) throws IOException {
        final SocialTokenHolder instance = SocialTokenHolder.INSTANCE;
        // When a social token is held, it replaces the stored user token for this request.
        if (instance.hasSocialToken()) {
            userToken = instance.getSocialToken();
        }
        if (userToken == null) {
            throw new InvalidObjectException("A user-only request has been done without a user token!");
        }
        // Headers go on a copy of the request, and header() replaces any earlier value of the same
        // name.
        final Request.Builder header = request.newBuilder().header("Jemex-Authorization", userToken);
        final MarketHelper marketHelper = MarketHelper.INSTANCE;
        if (marketHelper.isConsentGiven()) {
            header.header("Device-Id", DeviceUtils.getDeviceId(MwcApplication.requireInstance()));
        }
        if (refreshToken == null) {
            header.header("x-account-name", "FIRA");
        }
        final Response proceed = chain.proceed(header.build());
        final String string = request.url().toString();
        // The body is read before any close so that it can be logged on a forced logout.
        // readBodyAsString reads a copy, so the caller can still read the body.
        final String bodyAsString = this.readBodyAsString(proceed);
        // A refresh is tried only for 401 or 403, only while requireInstance returns an instance,
        // and only when a refresh token is stored.
        if (this.isAuthFailure(proceed) && MwcApplication.requireInstance() != null && refreshToken != null) {
            final retrofit2.Response refreshSocialToken = BonaClient.refreshToken(refreshToken);
            // An unsuccessful refresh with a code other than 400 or 401 falls through, and the
            // original response is returned.
            if (refreshSocialToken != null && !refreshSocialToken.isSuccessful()) {
                // A refresh that failed with status 400 or 401 forces logout and throws.
                if (refreshSocialToken.code() == 400 || refreshSocialToken.code() == 401) {
                    Log.d("ServerAuthorizationInte", "Forced logout, an error was returned by the server when requesting a refresh token!");
                    Log.d("ServerAuthorizationInte", "Forced logout error code: " + refreshSocialToken.code());
                    Log.d("ServerAuthorizationInte", "Forced logout URL: " + string);
                    Log.d("ServerAuthorizationInte", "Forced logout response body: " + bodyAsString);
                    marketHelper.logError(new RuntimeException("Forced logout!"));
                    this.forceLogout();
                    proceed.close();
                    throw new InvalidObjectException("User token was invalid, and there is no refresh because this is a social login, error.");
                }
            }
            else {
                // Tokens are stored only when the refresh body carries response data and the code
                // is neither 401 nor 403. A null refresh result skips this block and the next one
                // and returns the original response.
                if (refreshSocialToken != null && refreshSocialToken.body() != null && ((BonaResponse)refreshSocialToken.body()).getResponseData() != null && refreshSocialToken.code() != 401 && refreshSocialToken.code() != 403) {
                    Log.d("TAG_TIMER", "timer start");
                    final long currentTimeMillis = System.currentTimeMillis();
                    Preferences.putString("auth_token_user", ((AuthResponse)((BonaResponse)refreshSocialToken.body()).getResponseData()).getAccessToken());
                    // The expiry is saved as absolute epoch milliseconds: an expiresIn of 3600
                    // becomes the current time plus 3,600,000.
                    Preferences.putLong("auth_token_expires", Long.valueOf(((AuthResponse)((BonaResponse)refreshSocialToken.body()).getResponseData()).getExpiresIn()) * 1000L + System.currentTimeMillis());
                    // If the reply has no refresh token, the one already stored is kept.
                    if (((AuthResponse)((BonaResponse)refreshSocialToken.body()).getResponseData()).getRefreshToken() != null) {
                        Preferences.putString("refresh_token_user", ((AuthResponse)((BonaResponse)refreshSocialToken.body()).getResponseData()).getRefreshToken());
                    }
                    final long currentTimeMillis2 = System.currentTimeMillis();
                    Log.d("TAG_TIMER", "timer end : " + (currentTimeMillis2 - currentTimeMillis) + " ms");
                    // Repeat the request with the freshly stored tokens
                    proceed.close();
                    // Java monitors are reentrant, so this nested call takes LOCK again on the
                    // same thread and reads the tokens just saved.
                    return this.intercept(chain);
                }
                if (refreshSocialToken != null && refreshSocialToken.body() != null) {
                    if (refreshSocialToken.code() == 202 && (proceed.code() == 403 || proceed.code() == 401)) {
                        this.forceLogout();
                    }
                    proceed.close();
                    throw new InvalidObjectException("User token was invalid, and there is no refresh because this is a social login, error.");
                }
            }
        }
        return proceed;
    }
    
    public final void forceLogout() {
        Log.d("ServerAuthorizationInte", "Forced logout, user social token has expired!");
        SignalRelay.INSTANCE.notifyIfConnected();
    }
    
    /**
     * Buffers the whole body in memory and decodes it with the content type's charset, or UTF-8 if
     * there is none. Because it reads from a clone of the buffer, the body stays unconsumed. An
     * absent body or a declared length of 0 gives the empty string; an unknown length of -1 is
     * still read.
     */
    public final String readBodyAsString(final Response response) throws IOException {
        final ResponseBody body = response.body();
        if (body != null) {
            final BufferedSource source = body.source();
            source.request(Long.MAX_VALUE);
            final Buffer buffer = source.getBuffer();
            Charset forName = Charset.forName("UTF-8");
            final MediaType contentType = body.contentType();
            if (contentType != null) {
                forName = contentType.charset(Charset.forName("UTF-8"));
            }
            if (body.contentLength() != 0L) {
                return buffer.clone().readString(forName);
            }
        }
        return "";
    }
    
    public final boolean isAuthFailure(final Response response) {
        return response.code() == 401 || response.code() == 403;
    }
    
    @Override
    public Response intercept(final Chain chain) throws IOException {
        synchronized (AuthInterceptor.LOCK) {
            // The expiry is stored as a long (epoch milliseconds); absent, it is 0.
            return this.interceptWithAuth(chain, chain.request(), Preferences.getString("auth_token_user", null), Preferences.getString("refresh_token_user", null), Preferences.getLong("auth_token_expires", 0L));
        }
    }
}
