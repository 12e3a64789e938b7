// Stand-in for the Sendbird Chat SDK (not served by any registry): a file or image message; its
// url points at the copy the chat service keeps.
package com.sendbird.android.message;

import app.core.BaseMessage;
import app.core.SendingStatus;
import com.sendbird.android.user.User;

public class FileMessage extends BaseMessage {
    private final String url;
    private final String name;
    private final String type;
    private final long size;

    public FileMessage(long messageId, String channelUrl, User sender, String data, String customType, long createdAt,
                       String requestId, SendingStatus sendingStatus, String url, String name, String type, long size) {
        super(messageId, channelUrl, sender, "", data, customType, createdAt, requestId, sendingStatus);
        this.url = url;
        this.name = name;
        this.type = type;
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public long getSize() {
        return size;
    }
}
