package net.norlanex.mwc.utils;

import android.util.Log;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Logs each request to the Bona servers and the status and time of its answer (dev and int builds
 * only).
 */
public class HttpLoggingInterceptor implements Interceptor {

    private static final String TAG = "HttpLogging";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Log.d(TAG, "--> " + request.method() + " " + request.urlString());
        Response response = chain.proceed(request);
        long tookMs = (System.nanoTime() - start) / 1000000L;
        Log.d(TAG, "<-- " + response.code() + " " + request.urlString() + " (" + tookMs + " ms)");
        return response;
    }
}
