// Stand-in for the Sendbird Chat SDK (not served by any registry): the result of a push token registration.
package com.sendbird.android.handler;

import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.push.PushTokenRegistrationStatus;

public interface PushTokenWithStatusHandler {
    void onRegistered(PushTokenRegistrationStatus status, SendbirdException e);
}
