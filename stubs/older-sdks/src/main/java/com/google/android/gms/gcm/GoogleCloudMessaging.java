package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;

/**
 * Stand-in for Google Cloud Messaging's client (play-services-gcm is not served). Registration
 * needs Google's GCM service, which cannot be reached here: register fails the way the real client
 * does when the service is unavailable.
 */
public class GoogleCloudMessaging {
    private static GoogleCloudMessaging sInstance;

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleCloudMessaging();
        }
        return sInstance;
    }

    public String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0 || senderIds[0] == null) {
            throw new IllegalArgumentException("No senderIds");
        }
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }
}
