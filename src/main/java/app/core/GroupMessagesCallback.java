/*
 * Callback that receives a message, a list and a SendbirdException from one operation.
 */
package app.core;

import com.sendbird.android.exception.SendbirdException;

import java.util.List;

public interface GroupMessagesCallback {
    void onResult(BaseMessage3 baseMessage3, List list, SendbirdException sendbirdException);
}
