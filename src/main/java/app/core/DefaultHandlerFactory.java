/*
 * A channel list whose createHandler always builds a new MutedMessageQuery for the given channel
 * URL; construction is passed straight to BaseChannelList.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DefaultHandlerFactory extends BaseChannelList {

    public DefaultHandlerFactory(@NonNull String channelUrl, @Nullable ChannelDataSourceContract channelDataSource) {
        super(channelUrl, channelDataSource);
    }

    @Override
    public ChannelDataSourceContract createHandler(String channelUrl) {
        return new MutedMessageQuery(channelUrl);
    }
}
