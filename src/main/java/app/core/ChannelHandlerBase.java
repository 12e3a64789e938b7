/*
 * Receives channel events one callback at a time: an event source calls the matching hook with the
 * channel and the event data, and a subclass reacts by overriding that hook. The default hooks do
 * nothing beyond rejecting null object arguments, so an override that skips super also skips those
 * checks. The class holds no fields, so its defaults behave the same on every call.
 */
package app.core;

import com.sendbird.android.user.RestrictedUser;
import com.sendbird.android.user.User;

import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base class for channel event callbacks. Every hook except onMessageUpdated has a default body,
 * so a subclass overrides only the events it needs. Each default body only passes its object
 * parameters to Intrinsics.checkNotNullParameter with their names.
 */
public abstract class ChannelHandlerBase {
    public void onChannelEntered(BaseChannel baseChannel) {
        Intrinsics.checkNotNullParameter(baseChannel, "channel");
    }

    public void onChannelHidden(BaseChannel baseChannel) {
        Intrinsics.checkNotNullParameter(baseChannel, "channel");
    }

    public void onChannelRead(BaseChannel baseChannel) {
        Intrinsics.checkNotNullParameter(baseChannel, "channel");
    }

    /**
     * Unlike the other hooks, this one receives the channel URL and the new type instead of a
     * BaseChannel object, so both of those are checked.
     */
    public void onChannelTypeChanged(String channelUrl, ChannelType channelType) {
        Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
        Intrinsics.checkNotNullParameter(channelType, "channelType");
    }

    public void onChannelUnhidden(BaseChannel baseChannel) {
        Intrinsics.checkNotNullParameter(baseChannel, "channel");
    }

    public void onMessageDeleted(BaseChannel baseChannel, BaseMessage3 baseMessage3) {
        Intrinsics.checkNotNullParameter(baseChannel, "channel");
        Intrinsics.checkNotNullParameter(baseMessage3, "message");
    }

    /**
     * Abstract, so this is the one hook every concrete subclass must implement. It has no default
     * null check, so an implementation that needs one must do the check itself.
     */
    public abstract void onMessageUpdated(BaseChannel baseChannel, BaseMessage3 baseMessage3);

    /**
     * The string-to-integer map is checked under the name metaCounterMap, which is the name a
     * null-argument failure reports.
     */
    public void onMetaCountersCreated(BaseChannel baseChannel, Map<String, Integer> map) {
        Intrinsics.checkNotNullParameter(baseChannel, "channel");
        Intrinsics.checkNotNullParameter(map, "metaCounterMap");
    }

    /**
     * Deletion hooks receive only the removed keys, not their former values.
     */
    public void onMetaCountersDeleted(BaseChannel baseChannel, List<String> list) {
        Intrinsics.checkNotNullParameter(baseChannel, "channel");
        Intrinsics.checkNotNullParameter(list, "keys");
    }

    public void onMetaCountersUpdated(BaseChannel baseChannel, Map<String, Integer> map) {
        Intrinsics.checkNotNullParameter(baseChannel, "channel");
        Intrinsics.checkNotNullParameter(map, "metaCounterMap");
    }

    /**
     * The meta data hooks mirror the meta counter ones but carry string values, checked as
     * metaDataMap.
     */
    public void onMetaDataCreated(BaseChannel baseChannel, Map<String, String> map) {
        Intrinsics.checkNotNullParameter(baseChannel, "channel");
        Intrinsics.checkNotNullParameter(map, "metaDataMap");
    }

    public void onMetaDataDeleted(BaseChannel baseChannel, List<String> list) {
        Intrinsics.checkNotNullParameter(baseChannel, "channel");
        Intrinsics.checkNotNullParameter(list, "keys");
    }

    public void onMetaDataUpdated(BaseChannel baseChannel, Map<String, String> map) {
        Intrinsics.checkNotNullParameter(baseChannel, "channel");
        Intrinsics.checkNotNullParameter(map, "metaDataMap");
    }

    /**
     * The reaction event arrives as a ResultWrapper and is checked under the name reactionEvent.
     */
    public void onReactionUpdated(BaseChannel baseChannel, ResultWrapper resultWrapper) {
        Intrinsics.checkNotNullParameter(baseChannel, "channel");
        Intrinsics.checkNotNullParameter(resultWrapper, "reactionEvent");
    }

    public void onThreadInfoUpdated(BaseChannel baseChannel, ThreadInfoUpdateEvent threadInfoUpdateEvent) {
        Intrinsics.checkNotNullParameter(baseChannel, "channel");
        Intrinsics.checkNotNullParameter(threadInfoUpdateEvent, "threadInfoUpdateEvent");
    }

    /**
     * value is a primitive, so only channel goes to Intrinsics.checkNotNullParameter.
     */
    public void onTypingStatusChanged(BaseChannel baseChannel, long value) {
        Intrinsics.checkNotNullParameter(baseChannel, "channel");
    }

    /**
     * The ban and unban hooks take a plain User, while the mute and unmute hooks take a
     * RestrictedUser.
     */
    public void onUserBanned(BaseChannel baseChannel, User user) {
        Intrinsics.checkNotNullParameter(baseChannel, "channel");
        Intrinsics.checkNotNullParameter(user, "user");
    }

    public void onUserMuted(BaseChannel baseChannel, RestrictedUser restrictedUser) {
        Intrinsics.checkNotNullParameter(baseChannel, "channel");
        Intrinsics.checkNotNullParameter(restrictedUser, "restrictedUser");
    }

    public void onUserUnbanned(BaseChannel baseChannel, User user) {
        Intrinsics.checkNotNullParameter(baseChannel, "channel");
        Intrinsics.checkNotNullParameter(user, "user");
    }

    public void onUserUnmuted(BaseChannel baseChannel, RestrictedUser restrictedUser) {
        Intrinsics.checkNotNullParameter(baseChannel, "channel");
        Intrinsics.checkNotNullParameter(restrictedUser, "restrictedUser");
    }

    /**
     * The received and deleted message hooks both check their BaseMessage3 under the name message.
     */
    public void onMessageReceived(BaseChannel baseChannel, BaseMessage3 baseMessage3) {
        Intrinsics.checkNotNullParameter(baseChannel, "channel");
        Intrinsics.checkNotNullParameter(baseMessage3, "message");
    }

    /**
     * Kotlin synthetic overload: the marker carries no data and construction goes to the
     * no-argument constructor.
     */
    public ChannelHandlerBase(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public ChannelHandlerBase() {
    }
}
