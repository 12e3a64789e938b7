package app.core;

import com.sendbird.android.user.RestrictedUser;
import com.sendbird.android.user.User;

import java.util.List;
import java.util.Map;

/**
 * Base class for channel event callbacks. Every hook except onMessageUpdated has a default body,
 * so a subclass overrides only the events it needs. Each default body only passes its object
 * parameters to Intrinsics.l with their names.
 */
public abstract class ChannelHandlerBase {
    public void onChannelEntered(BaseChannel baseChannel) {
        Intrinsics.l(baseChannel, "channel");
    }

    public void onChannelHidden(BaseChannel baseChannel) {
        Intrinsics.l(baseChannel, "channel");
    }

    public void onChannelRead(BaseChannel baseChannel) {
        Intrinsics.l(baseChannel, "channel");
    }

    /**
     * This hook receives the channel URL, not a channel object.
     */
    public void onChannelTypeChanged(String channelUrl, ChannelType channelType) {
        Intrinsics.l(channelUrl, "channelUrl");
        Intrinsics.l(channelType, "channelType");
    }

    public void onChannelUnhidden(BaseChannel baseChannel) {
        Intrinsics.l(baseChannel, "channel");
    }

    public void onMessageDeleted(BaseChannel baseChannel, BaseMessage3 baseMessage3) {
        Intrinsics.l(baseChannel, "channel");
        Intrinsics.l(baseMessage3, "message");
    }

    /**
     * The only abstract hook, so every concrete handler must handle message updates.
     */
    public abstract void onMessageUpdated(BaseChannel baseChannel, BaseMessage3 baseMessage3);

    public void onMetaCountersCreated(BaseChannel baseChannel, Map<String, Integer> map) {
        Intrinsics.l(baseChannel, "channel");
        Intrinsics.l(map, "metaCounterMap");
    }

    public void onMetaCountersDeleted(BaseChannel baseChannel, List<String> list) {
        Intrinsics.l(baseChannel, "channel");
        Intrinsics.l(list, "keys");
    }

    public void onMetaCountersUpdated(BaseChannel baseChannel, Map<String, Integer> map) {
        Intrinsics.l(baseChannel, "channel");
        Intrinsics.l(map, "metaCounterMap");
    }

    public void onMetaDataCreated(BaseChannel baseChannel, Map<String, String> map) {
        Intrinsics.l(baseChannel, "channel");
        Intrinsics.l(map, "metaDataMap");
    }

    public void onMetaDataDeleted(BaseChannel baseChannel, List<String> list) {
        Intrinsics.l(baseChannel, "channel");
        Intrinsics.l(list, "keys");
    }

    public void onMetaDataUpdated(BaseChannel baseChannel, Map<String, String> map) {
        Intrinsics.l(baseChannel, "channel");
        Intrinsics.l(map, "metaDataMap");
    }

    public void onReactionUpdated(BaseChannel baseChannel, ResultWrapper resultWrapper) {
        Intrinsics.l(baseChannel, "channel");
        Intrinsics.l(resultWrapper, "reactionEvent");
    }

    public void onThreadInfoUpdated(BaseChannel baseChannel, ThreadInfoUpdateEvent threadInfoUpdateEvent) {
        Intrinsics.l(baseChannel, "channel");
        Intrinsics.l(threadInfoUpdateEvent, "threadInfoUpdateEvent");
    }

    /**
     * value is a primitive, so only channel goes to Intrinsics.l.
     */
    public void onTypingStatusChanged(BaseChannel baseChannel, long value) {
        Intrinsics.l(baseChannel, "channel");
    }

    public void onUserBanned(BaseChannel baseChannel, User user) {
        Intrinsics.l(baseChannel, "channel");
        Intrinsics.l(user, "user");
    }

    public void onUserMuted(BaseChannel baseChannel, RestrictedUser restrictedUser) {
        Intrinsics.l(baseChannel, "channel");
        Intrinsics.l(restrictedUser, "restrictedUser");
    }

    public void onUserUnbanned(BaseChannel baseChannel, User user) {
        Intrinsics.l(baseChannel, "channel");
        Intrinsics.l(user, "user");
    }

    public void onUserUnmuted(BaseChannel baseChannel, RestrictedUser restrictedUser) {
        Intrinsics.l(baseChannel, "channel");
        Intrinsics.l(restrictedUser, "restrictedUser");
    }

    public void onMessageReceived(BaseChannel baseChannel, BaseMessage3 baseMessage3) {
        Intrinsics.l(baseChannel, "channel");
        Intrinsics.l(baseMessage3, "message");
    }

    /**
     * The DefaultConstructorMarker is ignored, and this overload delegates to the no-argument
     * constructor.
     */
    public ChannelHandlerBase(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public ChannelHandlerBase() {
    }
}
