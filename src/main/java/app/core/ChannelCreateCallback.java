/*
 * Turns the result of an open-channel creation request into a callback for an
 * OpenChannelResultListener. On FetchSuccess the returned JSON object is upserted into the channel
 * cache manager as an OPEN channel, and the listener gets that channel with a null error; on
 * FetchError it gets a null channel and the SendbirdException.
 */
package app.core;

import com.google.gson.JsonObject;
import com.sendbird.android.exception.SendbirdException;

public final class ChannelCreateCallback implements ResultListener {
    public final ChannelCacheManager channelManager;
    public final OpenChannelResultListener listener;

    public ChannelCreateCallback(ChannelCacheManager channelCacheManager, OpenChannelResultListener handler) {
        this.channelManager = channelCacheManager;
        this.listener = handler;
    }

    @Override
    public final void onResult(ApiResult2 response) {
        OpenChannelResultListener target;
        ChannelResultHandler handler;
        if (response instanceof ApiResult2.FetchSuccess) {
            OpenChannel channel = (OpenChannel) this.channelManager.upsertChannelFromJson(ChannelType.OPEN,
                    (JsonObject) ((ApiResult2.FetchSuccess) response).getValue());
            target = this.listener;
            handler = new ChannelResultHandler(channel, null);
        } else {
            if (!(response instanceof ApiResult2.FetchError)) {
                // Any other ApiResult2 kind ends here, and the listener gets no callback at all.
                return;
            }
            SendbirdException error = ((ApiResult2.FetchError) response).getError();
            target = this.listener;
            handler = new ChannelResultHandler(null, error);
        }

        FileUtils2.dispatch(target, handler);
    }
}
