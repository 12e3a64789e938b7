/*
 * Worker task behind OpenChannel.ensureChannel: call() fetches the channel through
 * ChannelCacheManager.getChannelWithDefaults with the stored type, URL and cache flag, then
 * reports only the outcome to an ErrorListener. A fetch that returns normally yields
 * onError(null), meaning success, and a SendbirdException thrown by the fetch is passed to the
 * listener instead.
 */
package app.core;

import com.sendbird.android.exception.SendbirdException;

import java.util.concurrent.Callable;

public final class GetChannelCallableTask implements Callable {
    public final ChannelCacheManager channelManager;
    public final ChannelType channelType;
    public final boolean isInternal;
    public final String channelUrl;
    public final boolean allowCache;
    public final ErrorListener callback;

    public GetChannelCallableTask(ChannelCacheManager channelManager, ChannelType channelType,
                                  boolean isInternal, String channelUrl, boolean allowCache,
                                  ErrorListener callback) {
        this.channelManager = channelManager;
        this.channelType = channelType;
        this.isInternal = isInternal;
        this.channelUrl = channelUrl;
        this.allowCache = allowCache;
        this.callback = callback;
    }

    /**
     * Returns Unit.INSTANCE only to satisfy Callable; the result travels through callback, not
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
            // The fetched channel is not passed on; the listener only learns that the fetch
            // succeeded.
            ErrorCallback2 errorCallback = new ErrorCallback2(null);
            FileUtils2.dispatch(callback, errorCallback);
        } catch (SendbirdException e) {
            ErrorCallback2 errorCallback = new ErrorCallback2(e);
            FileUtils2.dispatch(callback, errorCallback);
        }
    }
}
