/*
 * Gives every channel event callback of ChannelHandlerBase an empty body, so a subclass overrides
 * only the events it needs. Each method checks that its arguments are not null and then returns.
 * Kotlin's Intrinsics.checkNotNullParameter throws when an argument is null, naming the parameter.
 */
package app.core;

import com.sendbird.android.user.RestrictedUser;
import com.sendbird.android.user.User;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Implementation of {@link ChannelHandlerBase} with all no-op overrides.
 */
public abstract class ChannelEventAdapter3 extends ChannelHandlerBase {

    /**
     * Passes null to the ChannelHandlerBase constructor; this adapter supplies no value of its
     * own.
     */
    public ChannelEventAdapter3() {
        super(null);
    }

    /**
     * Not marked as an override, so this method is added here; a subclass that wants broadcast
     * channel entry events overrides it.
     */
    public void onBroadcastChannelEntered(BroadcastChannel channel) {
        Intrinsics.checkNotNullParameter(channel, "channel");
    }

    @Override
    public void onChannelHidden(BaseChannel channel) {
        Intrinsics.checkNotNullParameter(channel, "channel");
    }

    @Override
    public void onChannelUnhidden(BaseChannel channel) {
        Intrinsics.checkNotNullParameter(channel, "channel");
    }

    /**
     * For creation and update the meta counter callbacks get the changed counters as a map, but
     * for deletion they get only the removed keys as a list.
     */
    @Override
    public void onMetaCountersCreated(BaseChannel channel, Map metaCounterMap) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(metaCounterMap, "metaCounterMap");
    }

    @Override
    public void onMetaCountersDeleted(BaseChannel channel, List keys) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(keys, "keys");
    }

    @Override
    public void onMetaCountersUpdated(BaseChannel channel, Map metaCounterMap) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(metaCounterMap, "metaCounterMap");
    }

    /**
     * The meta data callbacks follow the same pattern: maps for created and updated entries, a
     * list of keys for deleted ones.
     */
    @Override
    public void onMetaDataCreated(BaseChannel channel, Map metaDataMap) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(metaDataMap, "metaDataMap");
    }

    @Override
    public void onMetaDataDeleted(BaseChannel channel, List keys) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(keys, "keys");
    }

    @Override
    public void onMetaDataUpdated(BaseChannel channel, Map metaDataMap) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(metaDataMap, "metaDataMap");
    }

    @Override
    public void onChannelRead(BaseChannel channel) {
        Intrinsics.checkNotNullParameter(channel, "channel");
    }

    /**
     * Both the channel and the event must be non-null even though neither is read.
     */
    @Override
    public void onReactionUpdated(BaseChannel channel, ResultWrapper reactionEvent) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(reactionEvent, "reactionEvent");
    }

    @Override
    public void onThreadInfoUpdated(BaseChannel channel, ThreadInfoUpdateEvent threadInfoUpdateEvent) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(threadInfoUpdateEvent, "threadInfoUpdateEvent");
    }
    
    /**
     * The mute and unmute callbacks receive a RestrictedUser, while the ban callbacks below
     * receive a plain User.
     */
    @Override
    public void onUserMuted(BaseChannel channel, RestrictedUser restrictedUser) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(restrictedUser, "restrictedUser");
    }

    @Override
    public void onUserUnmuted(BaseChannel channel, RestrictedUser restrictedUser) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(restrictedUser, "restrictedUser");
    }

    @Override
    public void onUserBanned(BaseChannel channel, User user) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(user, "user");
    }

    /**
     * Like every other method here, this one does nothing after its checks, so on the adapter
     * itself it has no effect beyond rejecting null arguments.
     */
    @Override
    public void onUserUnbanned(BaseChannel channel, User user) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(user, "user");
    }
}
