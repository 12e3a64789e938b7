// Stand-in for the Sendbird Chat SDK (not served by any registry): the result of sending a file message.
package com.sendbird.android.handler;

import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.message.FileMessage;

public interface FileMessageHandler {
    void onResult(FileMessage message, SendbirdException e);
}
