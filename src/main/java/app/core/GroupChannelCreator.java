/*
 * Creates group channels while letting only one creation request run at a time, using an atomic
 * flag that the completion callback clears before forwarding the channel or error to the caller.
 */
package app.core;

import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicBoolean;

public class GroupChannelCreator extends BaseChannelList {
    public final AtomicBoolean isCreatingChannel = new AtomicBoolean();

    public GroupChannelCreator(@Nullable ChannelDataSourceContract channelDataSourceContract) {
        super("", channelDataSourceContract);
    }

    @Override // app.core.BaseChannelList
    public ChannelDataSourceContract newChannel(String name) {
        ConfigUtils.ensureInitialized();
        return new UserListLoader();
    }

    public void createGroupChannel(CreateChannelParams createChannelParams, final ChannelCallback channelCallback) {
        Logger.debug("++ createGroupChannel isCreatingChannel : " + this.isCreatingChannel.get());
        // only one creation request may be in flight at a time
        if (this.isCreatingChannel.compareAndSet(false, true)) {
            // If the flag was already set, the call returns with no callback at all, so only the
            // first of two overlapping requests is answered.
            ChatGroupChannel.createChannel(createChannelParams, (groupChannel, exception) -> {
                this.isCreatingChannel.set(false);
                if (channelCallback != null) {
                    channelCallback.onResult(groupChannel, exception);
                }
            });
        }
    }
}
