package com.quadarix.core;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Helper class describing the authentication parameters relevant for API access to QuadaRix data.
 */
public class MPAuthDetails {


    /**
     * A missing authRequired key leaves the primitive at false.
     */
    @SerializedName("authRequired")
    private boolean authRequired;

    @SerializedName("authIssuer")
    private String authIssuer;

    @SerializedName("authClients")
    private List<Object> authClients;

    /**
     * Takes a raw List, so its elements are not type-checked before being stored as the client
     * list.
     */
    public void setAuthClients(List clients) {
        authClients = clients;
    }

    public void setAuthIssuer(String issuer) {
        authIssuer = issuer;
    }

    public void setAuthRequired(boolean authRequired) { this.authRequired = authRequired; }


    /**
     * @return List of client IDs referenced by the solution.
     */
    public List<Object> getAuthClients() {
        return authClients;
    }

    /**
     * @return Authentication issuer details.
     */
    public String getAuthIssuer() {
        return authIssuer;
    }

    /**
     * @return Flag specifying if authentication is required for this solution.
     */
    public boolean isAuthRequired() {
        return authRequired;
    }
}
