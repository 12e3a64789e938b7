// Stand-in for the Sendbird Chat SDK (not served by any registry): a message of a channel, as the
// chat service stored it, or still on its way (PENDING, then SUCCEEDED or FAILED).
package app.core;

import com.sendbird.android.user.User;

public abstract class BaseMessage {
    private final long messageId;
    private final String channelUrl;
    private final User sender;
    private final String message;
    private final String data;
    private final String customType;
    private final long createdAt;
    private final String requestId;
    private final SendingStatus sendingStatus;

    protected BaseMessage(long messageId, String channelUrl, User sender, String message, String data, String customType,
                          long createdAt, String requestId, SendingStatus sendingStatus) {
        this.messageId = messageId;
        this.channelUrl = channelUrl;
        this.sender = sender;
        this.message = message == null ? "" : message;
        this.data = data == null ? "" : data;
        this.customType = customType == null ? "" : customType;
        this.createdAt = createdAt;
        this.requestId = requestId;
        this.sendingStatus = sendingStatus;
    }

    public long getMessageId() {
        return messageId;
    }

    public String getChannelUrl() {
        return channelUrl;
    }

    public User getSender() {
        return sender;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }

    public String getCustomType() {
        return customType;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getRequestId() {
        return requestId;
    }

    public SendingStatus getSendingStatus() {
        return sendingStatus;
    }
}
