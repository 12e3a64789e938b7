/*
 * Holds one AuthResponse in a final field set by the constructor. There is no setter, so the
 * reference never changes after construction.
 */
package com.garvivan.mwcapp.serveraccess;

import com.garvivan.mwcapp.serveraccess.restobjects.AuthResponse;

public class LoginMiddlewareResponse {

    private final AuthResponse tokenAuth;

    public LoginMiddlewareResponse(
        AuthResponse tokenAuth
    ) {
        this.tokenAuth = tokenAuth;
    }

    public AuthResponse getTokenAuth() {
        return tokenAuth;
    }

}
