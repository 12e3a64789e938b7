// Stand-in for the Sendbird Chat SDK (not served by any registry): the result of sending a text message.
package com.sendbird.android.handler;

import app.core.UserMessage;
import com.sendbird.android.exception.SendbirdException;

public interface UserMessageHandler {
    void onResult(UserMessage message, SendbirdException e);
}
