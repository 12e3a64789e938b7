/*
 * Stand-in for Intercom's Registration (the 1.x/2.x SDK API, not served): the identity of a
 * registered user.
 */
package io.intercom.android.sdk.identity;

public class Registration {

    public String userId;
    private String email;

    public Registration withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public Registration withEmail(String email) {
        this.email = email;
        return this;
    }
}
