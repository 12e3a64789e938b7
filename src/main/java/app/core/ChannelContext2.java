/*
 * Bundles a SessionState2, a MessageChannel and a ChannelCacheManager into one immutable holder
 * whose public final fields are set once in the constructor.
 */
package app.core;

public final class ChannelContext2 {
    public final SessionState2 context;
    public final MessageChannel requestQueue;
    public final ChannelCacheManager channelManager;

    /**
     * Every argument passes through Checks.checkParameter before any field is assigned.
     */
    public ChannelContext2(SessionState2 context, MessageChannel requestQueue, ChannelCacheManager channelManager) {
        Checks.checkParameter(context, "context");
        Checks.checkParameter(requestQueue, "requestQueue");
        Checks.checkParameter(channelManager, "channelManager");
        this.context = context;
        this.requestQueue = requestQueue;
        this.channelManager = channelManager;
    }
}
