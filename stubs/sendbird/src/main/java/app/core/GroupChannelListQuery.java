// Stand-in for the Sendbird Chat SDK (not served by any registry): the connected user's group
// channels, the one with the latest message first. The tree's own app/core/GroupChannelListQuery.java
// (the decompiled SDK class) needs the SDK's core and stays out.
package app.core;

import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.handler.GroupChannelListHandler;

import java.util.ArrayList;
import java.util.List;

import stubs.sendbird.ChatServer;

public final class GroupChannelListQuery {
    private boolean includeEmpty = true;
    private boolean hasNext = true;

    public void setIncludeEmpty(boolean includeEmpty) {
        this.includeEmpty = includeEmpty;
    }

    public boolean hasNext() {
        return hasNext;
    }

    /** All channels come in the first page. */
    public void next(GroupChannelListHandler handler) {
        List<GroupChannel> channels = new ArrayList<>();
        SendbirdException error = null;
        try {
            String userId = SendbirdChat.requireUserId();
            if (hasNext) {
                for (String url : ChatServer.get().listChannels(userId, includeEmpty)) channels.add(new GroupChannel(url));
            }
            hasNext = false;
        } catch (SendbirdException e) {
            error = e;
        }
        final SendbirdException failure = error;
        SendbirdChat.post(() -> handler.onResult(failure == null ? channels : null, failure));
    }
}
