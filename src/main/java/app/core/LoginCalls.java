/*
 * Starts asynchronous login requests through a BonaLoginApi service via Retrofit, sharing one
 * stateless instance.
 */
package app.core;

import android.content.Context;

import com.garvivan.mwcapp.serveraccess.LoginMiddlewareResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.LoginRequest;

import retrofit2.Call;
import retrofit2.Callback;

public final class LoginCalls {

    public static final LoginCalls instance = new LoginCalls();

    public final Call login(BonaLoginApi middlewareApiService, long eventId, LoginRequest request, Context context, Callback callback) {
        Call<BonaResponse<LoginMiddlewareResponse>> middlewareApiCall = middlewareApiService.login(eventId, request);
        // Enqueue sends the request asynchronously and reports the response or failure to the
        // callback; the returned call lets the caller cancel it.
        middlewareApiCall.enqueue(callback);
        return middlewareApiCall;
    }
    public final Call loginAlternate(BonaLoginApi middlewareApiService, long eventId, LoginRequest request, Context context, Callback callback) {
        // Follows the same flow as login, but builds the request from syncLogin.
        Call<BonaResponse<LoginMiddlewareResponse>> middlewareApiCall = middlewareApiService.syncLogin(eventId, request);
        middlewareApiCall.enqueue(callback);
        return middlewareApiCall;
    }
}
