/*
 * Callbacks for channel changes: messages loaded, inserted or updated for a channel, a channel
 * removed, all cleared, and errors with text.
 */
package app.core;

import java.util.List;

public interface ChannelEventListener {

    void onLoaded(BaseMessageContext ctx, BaseChannel channel, List messages);
    void onRemoved(ChannelContext ctx, BaseChannel channel);
    void clearAll();
    void onUpdated(BaseMessageContext ctx, BaseChannel channel, List messages);
    void onInserted(BaseMessageContext ctx, BaseChannel channel, List messages);
    void handleError(ChannelContext ctx, String str);
}
