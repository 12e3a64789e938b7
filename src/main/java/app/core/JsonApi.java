/*
 * Contract for a client that fetches JSON objects from endpoints using a settable token.
 */
package app.core;

import com.google.gson.JsonObject;

public interface JsonApi {
    void cancel();

    JsonObject fetchJson(BaseRequest2 request, String endpoint);

    void reset();

    void setToken(String token);
}
