package app.core;

import android.content.Context;

import com.garvivan.mwcapp.serveraccess.LoginMiddlewareResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.LoginRequest;

public final class LoginCalls {

    /**
     * Shared instance. The class keeps no state of its own.
     */
    public static final LoginCalls instance = new LoginCalls();

    /**
     * Enqueues the login call asynchronously and hands back the call object; results arrive
     * through callback.
     */
    public final Call2 login(BonaLoginApi middlewareApiService, long eventId, LoginRequest request, Context context, ApiCallback callback) {
        Call2<BonaResponse<LoginMiddlewareResponse>> middlewareApiCall = middlewareApiService.login(eventId, request);
        middlewareApiCall.enqueue(callback);
        return middlewareApiCall;
    }
    /**
     * Same as login, but goes through the syncLogin endpoint.
     */
    public final Call2 loginAlternate(BonaLoginApi middlewareApiService, long eventId, LoginRequest request, Context context, ApiCallback callback) {
        Call2<BonaResponse<LoginMiddlewareResponse>> middlewareApiCall = middlewareApiService.syncLogin(eventId, request);
        middlewareApiCall.enqueue(callback);
        return middlewareApiCall;
    }
}
