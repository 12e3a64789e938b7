package app.core;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The interceptor restricted builds add last to every client (BonaClient.createAuthInterceptor,
 * UiHelpers.isRestrictedBuild): it logs each call and the status of its answer.
 */
public class RequestLogInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        Log.d("BONA", request.method() + " " + request.url() + " -> " + response.code());
        return response;
    }
}
