/*
 * Worker task behind OpenChannel.getChannel: call() fetches the channel through
 * ChannelCacheManager.getChannelWithDefaults with the stored type, URL and cache flag, and hands
 * the result to an OpenChannelResultListener through a ChannelErrorHandler. A fetch that returns
 * normally delivers the channel with a null error, and a thrown SendbirdException delivers a null
 * channel with that error.
 */
package app.core;

import com.sendbird.android.exception.SendbirdException;

import java.util.concurrent.Callable;

public final class GetChannelTask implements Callable {
    public final ChannelCacheManager channelManager;
    public final ChannelType channelType;
    public final boolean isInternal;
    public final String channelUrl;
    public final boolean allowCache;
    public final OpenChannelResultListener listener;

    public GetChannelTask(ChannelCacheManager channelManager, ChannelType channelType,
                          boolean isInternal, String channelUrl, boolean allowCache,
                          OpenChannelResultListener listener) {
        this.channelManager = channelManager;
        this.channelType = channelType;
        this.isInternal = isInternal;
        this.channelUrl = channelUrl;
        this.allowCache = allowCache;
        this.listener = listener;
    }

    /**
     * Returns Unit.INSTANCE only to satisfy Callable; the channel travels through listener, not
     * through the returned value.
     */
    @Override
    public Object call() {
        runGetChannel();
        return Unit.INSTANCE;
    }

    public final void runGetChannel() {
        try {
            Channel channel = ChannelCacheManager.getChannelWithDefaults(channelManager,
                    channelType, isInternal, channelUrl, allowCache, false, false,
                    48, null);
            OpenChannel openChannel = (OpenChannel) channel;
            ChannelErrorHandler handler = new ChannelErrorHandler(openChannel, null);
            FileUtils2.dispatch(listener, handler);
        } catch (SendbirdException e) {
            ChannelErrorHandler handler = new ChannelErrorHandler(null, e);
            FileUtils2.dispatch(listener, handler);
        }
    }
}
