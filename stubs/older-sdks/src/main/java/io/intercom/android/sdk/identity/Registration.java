package io.intercom.android.sdk.identity;

/**
 * Stand-in for the Intercom 1.x/2.x SDK's Registration (that API is not served): the user id and
 * email an identified user is registered with.
 */
public class Registration {
    private String mUserId;
    private String mEmail;

    public Registration withUserId(String userId) {
        mUserId = userId;
        return this;
    }

    public Registration withEmail(String email) {
        mEmail = email;
        return this;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getEmail() {
        return mEmail;
    }
}
