// Stand-in for the Sendbird Chat SDK (not served by any registry): SUCCESS once the service holds the token, PENDING while no user is connected.
package com.sendbird.android.push;

public enum PushTokenRegistrationStatus {
    SUCCESS,
    PENDING,
    ERROR
}
