// Stand-in for the Sendbird UIKit (not served by any registry): whether the chat screen leaves a
// message without actions; only text and file messages get them.
package app.core;

import com.sendbird.android.message.FileMessage;

public final class MessageFilter {
    private MessageFilter() {
    }

    public static boolean isFiltered(BaseMessage message) {
        return !(message instanceof UserMessage || message instanceof FileMessage);
    }
}
