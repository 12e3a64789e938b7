package app.core;

import android.content.Context;

import org.koin.java.KoinJavaComponent;

/**
 * The app's access to the connected chat user's data: the title of a channel and the total of
 * unread chat messages.
 */
public final class SendbirdChatHelper {

    /**
     * The channel's name, or the names of the other members when it has none.
     */
    public String getChannelTitle(GroupChannel channel) {
        Context context = KoinJavaComponent.get(Context.class);
        return ChannelDisplayUtils.buildChannelTitle(context, channel);
    }

    /**
     * Asks the chat service once for the user's unread messages over all channels; the listener
     * gets the count, or the error (for example while no user is connected).
     */
    public void registerMessageListener(CountListener listener) {
        SendbirdChat.getTotalUnreadMessageCount((count, e) -> {
            if (e != null) {
                listener.onError(e);
            } else {
                listener.onProgress(count);
            }
        });
    }
}
