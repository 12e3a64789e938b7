/*
 * Looks up one channel by URL through ChannelCacheManager and reports the outcome to a callback.
 * As a Callable, call runs runTask and returns Unit. The six constructor arguments are kept in
 * final fields and read only by runTask.
 */
package app.core;

import com.sendbird.android.exception.SendbirdException;

import java.util.concurrent.Callable;

public final class GetChannelTask2 implements Callable {

    public GetChannelTask2(
        ChannelCacheManager channelManager,
        ChannelType channelType,
        boolean isInternal,
        String channelUrl,
        boolean allowCache,
        ChannelCallback callback) {

        this.channelManager = channelManager;
        this.channelType = channelType;
        this.isInternal = isInternal;
        this.channelUrl = channelUrl;
        this.allowCache = allowCache;
        this.callback = callback;
    }

    public final void runTask() {
        BaseChannel baseChannel;
        try {
            // lets the checked exception of the lookup be caught here
            if (false) {
                throw (SendbirdException) null;
            }
            // The last four arguments are the same fixed values for every lookup.
            baseChannel = ChannelCacheManager.getChannelDefault(
                channelManager, channelType, isInternal, channelUrl, allowCache, false, false, 48, null
            );
        } catch (SendbirdException e) {
            FileUtils2.runIfNotNull(callback, new GetChannelNotifier(null, e));
            // Returning here means the callback gets a single notification on failure, carrying no
            // channel and the exception.
            return;
        }

        // The result is treated as a group channel. A channel of another type ends call with
        // ClassCastException. A null result reaches the callback with neither a channel nor an
        // error.
        GroupChannel channel = (GroupChannel) baseChannel;
        FileUtils2.runIfNotNull(callback, new GetChannelNotifier(channel, null));
    }

    @Override
    public Object call() {
        runTask();
        return Unit.INSTANCE;
    }

    public final ChannelCacheManager channelManager;
    public final ChannelType channelType;
    public final boolean isInternal;
    public final String channelUrl;
    public final boolean allowCache;
    public final ChannelCallback callback;
}
