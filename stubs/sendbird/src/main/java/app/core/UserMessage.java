// Stand-in for the Sendbird Chat SDK (not served by any registry): a text message.
package app.core;

import com.sendbird.android.user.User;

public class UserMessage extends BaseMessage {
    public UserMessage(long messageId, String channelUrl, User sender, String message, String data, String customType,
                       long createdAt, String requestId, SendingStatus sendingStatus) {
        super(messageId, channelUrl, sender, message, data, customType, createdAt, requestId, sendingStatus);
    }
}
