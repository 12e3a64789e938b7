/*
 * Each initialize call replaces the single client and its state; the application and apiKey are
 * ignored, unlike Intercom's SDK, which uses them to reach its service.
 */
package io.intercom.android.sdk;

import android.app.Application;
import android.util.Log;

import io.intercom.android.sdk.identity.Registration;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Intercom 1.x/2.x SDK (a support/CRM service; that API is not served): keeps the
 * current user, its attributes and the push token in memory and logs what would be sent.
 */
public class Intercom {
    private static final String TAG = "Intercom";
    private static Intercom sClient;

    private String mUserId;
    private boolean mAnonymous;
    private final Map<String, Object> mAttributes = new HashMap<>();
    private String mPushToken;

    public static synchronized void initialize(Application application, String apiKey, String appId) {
        sClient = new Intercom();
        Log.d(TAG, "initialized for app " + appId);
    }

    public static synchronized Intercom client() {
        if (sClient == null) {
            throw new IllegalStateException("Please call Intercom.initialize() before requesting the client.");
        }
        return sClient;
    }

    public void registerIdentifiedUser(Registration registration) {
        mUserId = registration.getUserId();
        mAnonymous = false;
        Log.d(TAG, "identified user " + mUserId);
    }

    public void registerUnidentifiedUser() {
        mUserId = null;
        mAnonymous = true;
        Log.d(TAG, "unidentified user");
    }

    public void updateUser(Map<String, ?> attributes) {
        mAttributes.putAll(attributes);
        Log.d(TAG, "user attributes " + mAttributes);
    }

    public void logEvent(String name) {
        Log.d(TAG, "event " + name + " by " + (mAnonymous ? "anonymous user" : mUserId));
    }

    public void reset() {
        mUserId = null;
        mAnonymous = false;
        mAttributes.clear();
    }

    public void setupGCM(String regId, int iconResId) {
        mPushToken = regId;
    }
}
