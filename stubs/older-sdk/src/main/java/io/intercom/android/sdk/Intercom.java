/*
 * Stand-in for the Intercom SDK (the 1.x/2.x API the app calls is not served): there is no
 * Intercom service here, so the client keeps the current user (identified or anonymous), its
 * attributes and the push token, and logs what it would send.
 */
package io.intercom.android.sdk;

import android.app.Application;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import io.intercom.android.sdk.identity.Registration;

public class Intercom {

    private static final String TAG = "Intercom";
    private static Intercom client;

    private Registration user;
    private boolean anonymous;
    private final Map<String, Object> attributes = new HashMap<>();
    private String gcmToken;

    public static synchronized void initialize(Application application, String apiKey, String appId) {
        if (client == null) {
            client = new Intercom();
        }
    }

    public static Intercom client() {
        if (client == null) {
            throw new IllegalStateException("Intercom.initialize must be called first");
        }
        return client;
    }

    public void registerIdentifiedUser(Registration registration) {
        user = registration;
        anonymous = false;
        Log.d(TAG, "identified user " + registration.userId);
    }

    public void registerUnidentifiedUser() {
        user = null;
        anonymous = true;
        Log.d(TAG, "anonymous user");
    }

    public void updateUser(Map<String, Object> values) {
        attributes.putAll(values);
    }

    public void logEvent(String event) {
        Log.d(TAG, "event " + event);
    }

    public void reset() {
        user = null;
        anonymous = false;
        attributes.clear();
    }

    public void setupGCM(String regId, int notificationIcon) {
        gcmToken = regId;
    }
}
