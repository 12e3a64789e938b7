// Stand-in for the Sendbird Chat SDK (not served by any registry): the result of a channel list query.
package com.sendbird.android.handler;

import app.core.GroupChannel;
import com.sendbird.android.exception.SendbirdException;

import java.util.List;

public interface GroupChannelListHandler {
    void onResult(List<GroupChannel> channels, SendbirdException e);
}
