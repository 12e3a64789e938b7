/*
 * Immutable pair of a session state and a channel cache manager; both are checked non-null at
 * construction and exposed as final fields.
 */
package app.core;

public final class ChannelContext {
    public final SessionState context;
    public final ChannelCacheManager channelManager;

    public ChannelContext(SessionState sessionState, ChannelCacheManager channelCacheManager) {
        Intrinsics.checkNotNullParameter(sessionState, "context");
        Intrinsics.checkNotNullParameter(channelCacheManager, "channelManager");
        this.context = sessionState;
        this.channelManager = channelCacheManager;
    }
}
