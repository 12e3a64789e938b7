/*
 * Runs a callback on the group channel behind a channel. A FEED channel hands over its inner group
 * channel, a GROUP channel is passed as it is, and any other type returns null without calling the
 * callback.
 */
package app.core;

public abstract class ChannelBlockRunner {

    public static final Object withChannel(BaseChannel baseChannel, UnaryCallback unaryCallback) {
        Intrinsics.checkNotNullParameter( baseChannel, "<this>" );
        Intrinsics.checkNotNullParameter( unaryCallback, "block" );
        switch (baseChannel.getChannelType()) {
            case FEED:
                OpenChannel openChannel = ( OpenChannel ) baseChannel;
                return unaryCallback.invoke(openChannel.getGroupChannel());
            case GROUP:
                GroupChannel groupChannel = ( GroupChannel ) baseChannel;
                return unaryCallback.invoke(baseChannel);
        }
        return null;
    }
}
