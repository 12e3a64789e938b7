// Stand-in for the Sendbird Chat SDK (not served by any registry): the result of a connect call.
package com.sendbird.android.handler;

import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.user.User;

public interface ConnectHandler {
    void onConnected(User user, SendbirdException e);
}
