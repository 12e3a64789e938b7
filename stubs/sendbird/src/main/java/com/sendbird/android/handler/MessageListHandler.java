// Stand-in for the Sendbird Chat SDK (not served by any registry): the result of a message list call.
package com.sendbird.android.handler;

import app.core.BaseMessage;
import com.sendbird.android.exception.SendbirdException;

import java.util.List;

public interface MessageListHandler {
    void onResult(List<BaseMessage> messages, SendbirdException e);
}
