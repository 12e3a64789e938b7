/*
 * Receives an ApiResult2 from a channel request and reports the outcome to an optional
 * ChannelCallback. On success the returned JSON is upserted into ChannelCacheManager as a group
 * channel and the cached object is reported. On failure the SendbirdException is reported with no
 * channel. Each path builds a CreateChannelNotifier holding exactly one non-null value.
 */
package app.core;

import com.google.gson.JsonObject;
import com.sendbird.android.exception.SendbirdException;

public final class CreateChannelHandler implements ResultListener {

    public CreateChannelHandler(ChannelCacheManager channelManager, ChannelCallback callback) {
        this.channelManager = channelManager;
        this.callback = callback;
    }

    @Override
    public final void onResult(ApiResult2 response) {
        Intrinsics.checkNotNullParameter(response, "response");

        // Only FetchSuccess and FetchError are handled; any other ApiResult2 subtype leaves the
        // callback uncalled.
        if (response instanceof ApiResult2.FetchSuccess) {
            ChannelCacheManager channelManager = this.channelManager;
            ChannelType channelType = ChannelType.GROUP;
            ApiResult2.FetchSuccess r = (ApiResult2.FetchSuccess) response;

            // The upsert result is cast to GroupChannel, which holds because the channel type
            // passed in is GROUP.
            GroupChannel channel = (GroupChannel)channelManager.upsertChannel(channelType, (JsonObject) r.getValue());
            JsonUtils2.getBoolean((JsonObject) r.getValue(), "is_created", false);

            FileUtils2.runIfNotNull(callback, new CreateChannelNotifier(channel, null));

        } else if (response instanceof ApiResult2.FetchError) {
            SendbirdException e = ((ApiResult2.FetchError)response).getError();
            // The notifier gets a null channel and the exception, the reverse of the success
            // branch.
            FileUtils2.runIfNotNull(callback, new CreateChannelNotifier(null, e));
        }

    }

    public final ChannelCacheManager channelManager;
    public final ChannelCallback callback;
}
