/*
 * Base handler for group-channel events in which every callback is an empty default that only
 * checks its non-null parameters. Subclasses override just the events they need and inherit silent
 * no-ops for the rest. Because each default body does nothing beyond those checks, an override
 * does not have to call super.
 */
package app.core;

import com.sendbird.android.user.User;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class GroupChannelEventAdapter extends ChannelHandlerBase {
    public GroupChannelEventAdapter() {
        // Passes null to the ChannelHandlerBase constructor.
        super(null);
    }

    public void onChannelChanged(GroupChannel channel) {
        Intrinsics.checkNotNullParameter(channel, "channel");
    }

    public void onChannelHidden(GroupChannel channel) {
        Intrinsics.checkNotNullParameter(channel, "channel");
    }

    public void onChannelRestored(GroupChannel channel) {
        Intrinsics.checkNotNullParameter(channel, "channel");
    }

    /**
     * Only the list reference is checked, not its elements.
     */
    public void onChannelsChanged(List groupChannels) {
        Intrinsics.checkNotNullParameter(groupChannels, "groupChannels");
    }

    public void onChannelDeleted(GroupChannel channel) {
        Intrinsics.checkNotNullParameter(channel, "channel");
    }

    public void onChannelFrozen(GroupChannel channel) {
        Intrinsics.checkNotNullParameter(channel, "channel");
    }

    /**
     * Only the channel is checked. The long argument is passed through unused.
     */
    public void onReadReceiptUpdated(GroupChannel channel, long j) {
        Intrinsics.checkNotNullParameter(channel, "channel");
    }

    /**
     * inviter is not null-checked, so it may arrive as null, while invitee must be non-null.
     */
    public void onUserInvited(GroupChannel channel, User inviter, User invitee) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(invitee, "invitee");
    }

    public void onUserJoined(GroupChannel channel, User user) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(user, "user");
    }

    public void onUserLeft(GroupChannel channel, User user) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(user, "user");
    }

    /**
     * userIds is checked for null only, so an empty list is accepted.
     */
    public void onUsersBanned(GroupChannel channel, List userIds) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(userIds, "userIds");
    }

    public void onUsersUnbanned(GroupChannel channel, List userIds) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(userIds, "userIds");
    }

    /**
     * As in onUserInvited, inviter may be null. The invitees list must be non-null.
     */
    public void onUsersInvited(GroupChannel channel, User inviter, List invitees) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(invitees, "invitees");
    }

    /**
     * Both poll callbacks require non-null event objects.
     */
    public void onPollUpdated(GroupChannel channel, PollUpdateEvent pollUpdateEvent) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(pollUpdateEvent, "pollUpdateEvent");
    }

    public void onPollVoteUpdated(GroupChannel channel, PollVoteEvent pollVoteEvent) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(pollVoteEvent, "pollVoteEvent");
    }
}
