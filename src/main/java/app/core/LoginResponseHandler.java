/*
 * Receives login outcomes as either an error or a response with optional extra data.
 */
package app.core;

import java.util.HashMap;

public interface LoginResponseHandler {
    void onLoginError(Resource resource);

    void onLoginResponse(Resource resource, HashMap<String, Object> hashMap);

    /**
     * Mask i fills defaults: bit value 2 replaces the map with null, so i = 2 ignores any passed
     * map; non-null obj throws.
     */
    static void onLoginResponse$default(LoginResponseHandler loginResponseHandler, Resource resource, HashMap hashMap, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loginResponse");
        }
        if ((i & 2) != 0) {
            hashMap = null;
        }
        loginResponseHandler.onLoginResponse(resource, hashMap);
    }
}
