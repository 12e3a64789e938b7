// Stand-in for the Sendbird Chat SDK (not served by any registry): channel events of the connected user, called on the main thread.
package com.sendbird.android.handler;

import app.core.BaseMessage;
import app.core.GroupChannel;

public abstract class GroupChannelHandler {
    public abstract void onMessageReceived(GroupChannel channel, BaseMessage message);

    /** Members, read receipts, unread counts or the last message changed. */
    public void onChannelChanged(GroupChannel channel) {
    }
}
