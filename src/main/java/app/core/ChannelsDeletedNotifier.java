/*
 * Forwards a fixed event context and list of deleted channel URLs to a collection handler's
 * onChannelsDeleted, packaged as a one-argument callback for GroupChannelCollection to dispatch.
 */
package app.core;

import java.util.List;

public final class ChannelsDeletedNotifier extends LambdaBase implements UnaryCallback {
    public final GroupChannelContext context;
    public final List channelUrls;

    public ChannelsDeletedNotifier(GroupChannelContext context, List channelUrls) {
        super(1);
        this.context = context;
        this.channelUrls = channelUrls;
    }

    public final void notifyDeleted(GroupChannelCollectionHandler it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.onChannelsDeleted(this.context, this.channelUrls);
    }

    @Override
    public Object invoke(Object arg) {
        // The argument must be a GroupChannelCollectionHandler, or the cast fails.
        notifyDeleted((GroupChannelCollectionHandler) arg);
        return Unit.INSTANCE;
    }
}
