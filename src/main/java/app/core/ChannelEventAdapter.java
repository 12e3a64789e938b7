/*
 * Gives open-channel event callbacks empty default bodies, so a subclass overrides only the events
 * it handles. Each default only rejects null arguments. A subclass override that does not call
 * super skips that check.
 */
package app.core;

import com.sendbird.android.user.User;

import java.util.List;

public abstract class ChannelEventAdapter extends ChannelHandlerBase {
  public ChannelEventAdapter() {
    super(null);
  }
  
  public void onOpenChannelsUpdated(List openChannels) {
    Intrinsics.checkNotNullParameter(openChannels, "openChannels");
  }
  
  public void onChannelChanged(OpenChannel channel) {
    Intrinsics.checkNotNullParameter(channel, "channel");
  }
  
  /**
   * The timestamp is not checked, because a primitive long cannot be null.
   */
  public void onChannelTimestampChanged(OpenChannel channel, long timestamp) {
    Intrinsics.checkNotNullParameter(channel, "channel");
  }
  
  public void onPollUpdated(OpenChannel channel, PollUpdateEvent pollUpdateEvent) {
    Intrinsics.checkNotNullParameter(channel, "channel");
    Intrinsics.checkNotNullParameter(pollUpdateEvent, "pollUpdateEvent");
  }
  
  public void onPollVoted(OpenChannel channel, PollVoteEvent pollVoteEvent) {
    Intrinsics.checkNotNullParameter(channel, "channel");
    Intrinsics.checkNotNullParameter(pollVoteEvent, "pollVoteEvent");
  }
  
  public void onUserJoined(OpenChannel channel, User user) {
    Intrinsics.checkNotNullParameter(channel, "channel");
    Intrinsics.checkNotNullParameter(user, "user");
  }
  
  public void onUserLeft(OpenChannel channel, User user) {
    Intrinsics.checkNotNullParameter(channel, "channel");
    Intrinsics.checkNotNullParameter(user, "user");
  }
}
