/*
 * Carries gateway settings deserialized by Gson: backend URLs, a session token and auth settings.
 * toAuthDetails copies the auth fields into a fresh MPAuthDetails.
 */
package com.quadarix.core;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

class GatewayConfig {
    @SerializedName("backendUrls")
    private String[] backendUrls;

    @SerializedName("sessionToken")
    private String sessionToken;

    @SerializedName("authClients")
    private List<Object> authClients;

    @SerializedName("authRequired")
    private boolean authRequired;

    @SerializedName("authIssuer")
    private String authIssuer;

    /**
     * Only the first URL is returned, so the array must hold at least one entry.
     */
    public String getBackendUrl() {
        return backendUrls[0];
    }

    public MPAuthDetails toAuthDetails(){
        MPAuthDetails auth = new MPAuthDetails();
        auth.setAuthClients(authClients);
        auth.setAuthIssuer(authIssuer);
        auth.setAuthRequired(authRequired);

        return auth;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    /**
     * The auth fields are left out of this text.
     */
    @Override
    public String toString() {
        return "MPGateway{" +
                "mBackendUrls=" + Arrays.toString(backendUrls) +
                ", mSessionToken='" + sessionToken + '\'' +
                '}';
    }
}
