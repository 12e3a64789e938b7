package com.quadarix.core;

import androidx.annotation.NonNull;

import com.quadarix.core.errors.MIError;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utility class that can be used to check the validity of a given API key.
 */
public class MPApiKeyValidator {

    /**
     * Regexp pattern for solution id verification:
     *
     *   - Solution ID must be a string with alphanumerics only
     */
    public static final Pattern REGEXP_PATTERN_SOLUTION_ALIAS_VALIDITY = Pattern.compile("[0-9a-zA-Z]+");

    /**
     * Checks the given API key for validity.
     *
     * @param apiKey The API key to be checked.
     * @param listener A callback listener. The MIError result parameter of the callback "must" be checked for both valid and invalid API key.
     */
    public static void checkAPIKeyValidity(@NonNull String apiKey, @NonNull OnResultReadyListener listener) {

        // Captured before the request, so the result is delivered according to the thread the
        // check started on.
        final boolean isMainThread = ThreadPoolManager.isMainThread();

        // A malformed key reports error 100 without making any network request.
        if (!MPApiKeyValidator.validateAPIKeyStringFormat(apiKey)) {
            final MIError error = new MIError(100, "Invalid API key formatting");
            deliverResult(isMainThread, error, listener);
            return;
        }

        HashMap<String,String> params = new HashMap<>(1);
        params.put("solutionId", apiKey);
        // The key fills the {solutionId} placeholder of the validation URL.
        final String url = new MPUriTemplate("https://api.quadarix.com/{solutionId}/api/validateapikey").generate(params);

        ApiRequest request = new ApiRequest.Builder(url).build();

        UrlClient.request(request, (LiveUpdateCallback) 
                (request1, asRead, status, error) -> {
                    MPApiKeyValidator.handleValidationResponse(isMainThread, listener, request1, asRead, status, error);
                });
    }

    /**
     * 200 delivers a null error, which means the key is valid. 401 reuses error 100, the same code
     * as a format failure. Any 5xx status becomes 8001, and everything else, such as 404, becomes
     * 10.
     */
    private static void handleValidationResponse(boolean isMainThread, OnResultReadyListener listener, ApiRequest request, String asRead, int status, String error) {
        MIError result = null;

        switch(status) {
            case 200:
                break;

            case 401: /* 401 Error from quadarix server */
                result = new MIError(100, "Invalid API key");
                break;

            default:
                if(HttpStatusCategory.classify(status) == HttpStatusClass.SERVER_ERROR){ //500s
                    result = new MIError(8001, "Server error");
                } else{
                    result = new MIError(10, "Unknown network error");
                }
        }

        deliverResult(isMainThread, result, listener);
    }

    /**
     * The listener is always called through ThreadPoolManager, never directly from the response
     * callback.
     */
    private static void deliverResult(boolean isMainThread, MIError error, OnResultReadyListener listener) {
        if(isMainThread) {
            ThreadPoolManager.runOnUiThread(() -> MPApiKeyValidator.notifyListenerOnMainThread(listener, error) );
        } else{
            ThreadPoolManager.runOnMainThread(() -> MPApiKeyValidator.notifyListenerOnBackgroundThread(listener, error) );
        }
    }

    private static void notifyListenerOnMainThread(OnResultReadyListener listener, MIError error) {
        listener.onResultReady(error);
    }

    private static void notifyListenerOnBackgroundThread(OnResultReadyListener listener, MIError error) {
        listener.onResultReady(error);
    }

    /**
     * Same as checkAPIKeyValidity.
     *
     * @param apiKey The API key to be checked.
     * @param listener A callback listener.
     */
    public static void checkAuthToken(@NonNull String apiKey, @NonNull OnResultReadyListener listener) {
        MPApiKeyValidator.checkAPIKeyValidity(apiKey, listener);
    }

    /**
     * Checks if the apiKey complies with the formatting rules.
     *
     * @param apiKey The apiKey to be validated.
     * @return returns true if apiKey string is officially valid
     */
    public static boolean validateAPIKeyStringFormat(@NonNull String apiKey) {
        // matches() requires the whole key to be alphanumeric, and + needs at least one character:
        // "abc123" passes, while "abc-123" and "" fail.
        Matcher matcher = REGEXP_PATTERN_SOLUTION_ALIAS_VALIDITY.matcher(apiKey);

        return matcher.matches();
    }

}
