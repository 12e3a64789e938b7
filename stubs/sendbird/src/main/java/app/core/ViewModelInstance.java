// Stand-in for the Sendbird UIKit (not served by any registry): the channel list's data: the
// connected user's channels (latest message first), leaving a channel and its push setting.
package app.core;

import com.sendbird.android.handler.GroupChannelListHandler;

public class ViewModelInstance {

    public void loadChannels(GroupChannelListHandler handler) {
        new GroupChannelListQuery().next(handler);
    }

    public void setPushEnabled(GroupChannel channel, boolean enable, ErrorListener handler) {
        channel.setMyPushTriggerOption(enable ? GroupChannel.PushTriggerOption.ALL : GroupChannel.PushTriggerOption.OFF, handler);
    }

    public void leaveChannel(GroupChannel channel, ErrorListener handler) {
        channel.leave(handler);
    }
}
