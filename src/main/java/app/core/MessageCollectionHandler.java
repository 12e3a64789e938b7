/*
 * Keeps a group-channel message collection in step with live channel events and poll changes. The
 * constructor builds a per-instance handler id and a per-channel preference key, registers
 * listeners under that id, then restores the last poll token from PreferenceStore. Incoming events
 * go through the dispatch methods, which drop events for other channels or inactive collections
 * and queue the rest on the write executor. The queued task updates the message list and sends a
 * notification only when something changed. requestChangeLogs2 asks for poll changes since the
 * stored token and saves the token it gets back for the next request.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class MessageCollectionHandler extends BaseMessageCollection {
   public static final MessageCollectionHandler.Companion Companion = new MessageCollectionHandler.Companion((DefaultConstructorMarker)null);
   /**
    * Kept equal to the persisted value because every change goes through setPollToken.
    */
   public String pollToken;
   /**
    * identityHashCode gives each instance its own registration key. unregisterEventHandlers
    * removes the listener under the same id.
    */
   public final String handlerId;
   /**
    * Keyed by channel URL, so every collection on the same channel reads and writes one stored
    * token.
    */
   public final String pollTokenKey;

   public MessageCollectionHandler(AppContext context, ChannelManager channelManager, MessageManager messageManager, StatsCollectorManager statCollectorManager, UnaryCallback withEventDispatcher, String userId, GroupChannel channel, GroupChannelCreateParams createParams) {
      super(context, channelManager, statCollectorManager, messageManager, withEventDispatcher, userId, channel, createParams.getStartingPoint(), createParams.getMessageListParams(), createParams.getCollectionHandler(), (DefaultConstructorMarker)null);
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(channelManager, "channelManager");
      Intrinsics.checkNotNullParameter(messageManager, "messageManager");
      Intrinsics.checkNotNullParameter(statCollectorManager, "statCollectorManager");
      Intrinsics.checkNotNullParameter(withEventDispatcher, "withEventDispatcher");
      Intrinsics.checkNotNullParameter(userId, "userId");
      Intrinsics.checkNotNullParameter(channel, "channel");
      Intrinsics.checkNotNullParameter(createParams, "createParams");
      StringBuilder builder = new StringBuilder();
      builder.append("MESSAGE_COLLECTION_GROUP_CHANNEL_HANDLER_ID_");
      builder.append(System.identityHashCode(this));
      this.handlerId = builder.toString();
      builder = new StringBuilder();
      builder.append("LAST_SYNCED_POLL_TOKEN_");
      builder.append(((GroupChannel)this.getChannel()).getUrl());
      this.pollTokenKey = builder.toString();
      // Must run after handlerId is assigned, because registration uses that id.
      this.registerEventHandlers();
      PreferenceStore store = PreferenceStore.INSTANCE;
      // A missing stored value passes null, which clears the field and removes the key again.
      this.setPollToken(store.getString(this.pollTokenKey));
   }

   public static final void callDispatchMessageAdded(MessageCollectionHandler handler, BaseMessage3 message) {
      handler.dispatchMessageAdded(message);
   }

   public static final void callDispatchPollUpdated(MessageCollectionHandler handler, GroupChannel channel, PollUpdateEvent event) {
      handler.dispatchPollUpdated(channel, event);
   }

   public static final void callDispatchPollVoted(MessageCollectionHandler handler, GroupChannel channel, PollVoteEvent event) {
      handler.dispatchPollVoted(channel, event);
   }

   /**
    * Runs on the write executor. It notifies only when updateMessage reports a change, so a
    * message not in the list produces no event.
    */
   public static final Unit applyMessageFeedback(MessageCollectionHandler handler, BaseMessage3 message) {
      Intrinsics.checkNotNullParameter(handler, "this$0");
      Intrinsics.checkNotNullParameter(message, "$message");
      if (handler.getMessageList().updateMessage(message)) {
         handler.notifyMessageEvent(ChatEventType.EVENT_MESSAGE_FEEDBACK_UPDATED, handler.getGroupChannel(), CollectionsJVM.listOf(message));
      }

      return Unit.INSTANCE;
   }

   /**
    * No event is sent when the message is missing, is not a UserMessage, has no poll, or the poll
    * reports that it did not change.
    */
   public static final Unit applyPollUpdate(MessageCollectionHandler handler, PollUpdateEvent event, GroupChannel channel) {
      Intrinsics.checkNotNullParameter(handler, "this$0");
      Intrinsics.checkNotNullParameter(event, "$event");
      Intrinsics.checkNotNullParameter(channel, "$channel");
      MessageList messageList = handler.getMessageList();
      UserMessage userMessage = null;
      BaseMessage3 message = messageList.findMessage(event.getMessageId());
      if (message instanceof UserMessage) {
         userMessage = (UserMessage)message;
      }

      if (userMessage != null) {
         Poll poll = userMessage.getPoll();
         boolean updated;
         if (poll != null) {
            updated = poll.applyUpdate(event);
         } else {
            updated = false;
         }

         if (updated) {
            handler.notifyMessageEvent(ChatEventType.EVENT_POLL_UPDATED, channel, CollectionsJVM.listOf(userMessage));
         }
      }

      return Unit.INSTANCE;
   }

   /**
    * Same lookup as applyPollUpdate, but the vote is applied and EVENT_POLL_VOTED is sent only
    * when applyVote returns true.
    */
   public static final Unit applyPollVote(MessageCollectionHandler handler, PollVoteEvent event, GroupChannel channel) {
      Intrinsics.checkNotNullParameter(handler, "this$0");
      Intrinsics.checkNotNullParameter(event, "$event");
      Intrinsics.checkNotNullParameter(channel, "$channel");
      MessageList messageList = handler.getMessageList();
      UserMessage userMessage = null;
      BaseMessage3 message = messageList.findMessage(event.getMessageId());
      if (message instanceof UserMessage) {
         userMessage = (UserMessage)message;
      }

      if (userMessage != null) {
         Poll poll = userMessage.getPoll();
         boolean voted;
         if (poll != null) {
            voted = poll.applyVote(event);
         } else {
            voted = false;
         }

         if (voted) {
            handler.notifyMessageEvent(ChatEventType.EVENT_POLL_VOTED, channel, CollectionsJVM.listOf(userMessage));
         }
      }

      return Unit.INSTANCE;
   }

   /**
    * Only a Left result is handled; any other result leaves the token and the messages untouched.
    * The new token is saved before the polls are applied.
    */
   public static final void onPollChangeLogsResult(MessageCollectionHandler handler, Either result) {
      Intrinsics.checkNotNullParameter(handler, "this$0");
      Intrinsics.checkNotNullParameter(result, "result");
      if (result instanceof Either.Left) {
         Either.Left left = (Either.Left)result;
         handler.setPollToken(((PollChangeLogsResult)left.getValue()).getToken());
         Iterable polls = ((PollChangeLogsResult)left.getValue()).getUpdatedPolls();
         ArrayList updatedMessages = new ArrayList();

         for (Poll poll : (Iterable<Poll>)polls) {
            BaseMessage3 message = handler.getMessageList().findMessage(poll.getMessageId());
            // A message is kept only if it is in the list and applyPoll reports a change. The
            // update notice is sent even when no message was kept.
            if (message == null || !message.applyPoll(poll)) {
               message = null;
            }

            if (message != null) {
               updatedMessages.add(message);
            }
         }

         BaseMessageCollection.notifyMessagesUpdated$default(handler, ChatEventType.POLL_CHANGELOG, updatedMessages, false, 4, null);
      }
   }

   /**
    * The parent handlers are registered first. This class then adds one typed listener under
    * handlerId, which wraps the broadcast listener and handles poll, reaction and thread-info
    * events itself.
    */
   @Override
   public void registerEventHandlers() {
      super.registerEventHandlers();
      ChannelManager channelManager = this.getChannelManager();
      String id = this.handlerId;
      BroadcastScope listener = new BroadcastScope() {
         @Override
         public void onUpsertResult(UpsertResult upsertResult) {
            Intrinsics.checkNotNullParameter(upsertResult, "upsertResult");
            MessageCollectionHandler.this.handleUpsertResult(upsertResult);
         }

         @Override
         public void onChannelChanged(BaseChannel channel) {
            Intrinsics.checkNotNullParameter(channel, "channel");
            MessageCollectionHandler.this.handleChannelChanged(channel);
         }

         @Override
         public void onMessageReceived2(BaseChannel channel, BaseMessage3 message) {
            Intrinsics.checkNotNullParameter(channel, "channel");
            Intrinsics.checkNotNullParameter(message, "message");
            MessageCollectionHandler.this.handleMessageReceived(channel, message);
         }

         @Override
         public void onMessageSent(BaseMessage3 message) {
            Intrinsics.checkNotNullParameter(message, "message");
            // A sent message goes through the same channel and active checks as other dispatches,
            // and then only updates an entry already in the list.
            MessageCollectionHandler.callDispatchMessageAdded(MessageCollectionHandler.this, message);
         }

         @Override
         public void onMessageCanceled(BaseMessage3 canceledMessage) {
            Intrinsics.checkNotNullParameter(canceledMessage, "canceledMessage");
            MessageCollectionHandler.this.handleMessageCanceled(canceledMessage);
         }
      };
      channelManager.registerTypedHandler(id, new DelegatingListener(listener) {
         @Override
         public void onPollUpdated(GroupChannel channel, PollUpdateEvent pollUpdateEvent) {
            Intrinsics.checkNotNullParameter(channel, "channel");
            Intrinsics.checkNotNullParameter(pollUpdateEvent, "pollUpdateEvent");
            MessageCollectionHandler.callDispatchPollUpdated(MessageCollectionHandler.this, channel, pollUpdateEvent);
         }

         @Override
         public void onPollVoteUpdated(GroupChannel channel, PollVoteEvent pollVoteEvent) {
            Intrinsics.checkNotNullParameter(channel, "channel");
            Intrinsics.checkNotNullParameter(pollVoteEvent, "pollVoteEvent");
            MessageCollectionHandler.callDispatchPollVoted(MessageCollectionHandler.this, channel, pollVoteEvent);
         }

         // Message updates are ignored by this listener.
         @Override
         public void onMessageUpdated(BaseChannel channel, BaseMessage3 message) {
            Intrinsics.checkNotNullParameter(channel, "channel");
            Intrinsics.checkNotNullParameter(message, "message");
         }

         @Override
         public void onReactionUpdated(BaseChannel channel, ResultWrapper reactionEvent) {
            Intrinsics.checkNotNullParameter(channel, "channel");
            Intrinsics.checkNotNullParameter(reactionEvent, "reactionEvent");
            MessageCollectionHandler.this.getEventListener().onReactionUpdated(channel, reactionEvent);
         }

         @Override
         public void onThreadInfoUpdated(BaseChannel channel, ThreadInfoUpdateEvent threadInfoUpdateEvent) {
            Intrinsics.checkNotNullParameter(channel, "channel");
            Intrinsics.checkNotNullParameter(threadInfoUpdateEvent, "threadInfoUpdateEvent");
            MessageCollectionHandler.this.getEventListener().onThreadInfoUpdated(channel, threadInfoUpdateEvent);
         }
      });
   }

   @Override
   public void unregisterEventHandlers() {
      // The parent handlers are removed first, then the typed listener registered under handlerId.
      super.unregisterEventHandlers();
      Logger5.debug("unregister");
      this.getChannelManager().unregisterTypedHandler(true, this.handlerId);
   }

   @Override
   public void requestChangeLogs2() {
      super.requestChangeLogs2();
      MessageCollectionHandler handler = this;
      // The data source reads the token and the minimum poll time through this object when it runs
      // the request, so the values reflect that moment.
      this.getDataSource().requestPollChangeLogs(new ChangelogRequest() {
         @Override
         public String getToken() {
            return MessageCollectionHandler.this.getPollToken();
         }

         // Returns the earliest poll updatedAt among the loaded messages, ignoring messages
         // without a poll or without a time. For example, times 300 and 120 give 120; if no
         // message has a poll, the result is null.
         @Override
         public Long getMinUpdatedAt() {
            Iterable messages = MessageCollectionHandler.this.getMessageList().getMessages();
            Collection updatedAts = new ArrayList();
            Iterator iterator = messages.iterator();

            while(iterator.hasNext()) {
               Long updatedAt;
               Poll poll = ((BaseMessage3)iterator.next()).getPoll();
               if (poll != null) {
                  updatedAt = poll.getUpdatedAt();
               } else {
                  updatedAt = null;
               }

               if (updatedAt != null) {
                  updatedAts.add(updatedAt);
               }
            }

            Long minUpdatedAt = (Long)CollectionsKt.minOrNull(updatedAts);
            if (minUpdatedAt == null) {
               return null;
            } else {
               Logger5.debug("minPollUpdatedAt=" + minUpdatedAt);
               return minUpdatedAt;
            }
         }

         @Override
         public void clearToken() {
            // Clears the persisted token as well, through setPollToken.
            MessageCollectionHandler.this.setPollToken((String)null);
         }
      }, result -> onPollChangeLogsResult(handler, result));
   }

   public final GroupChannel getGroupChannel() {
      return (GroupChannel)this.getChannel();
   }

   public final String getPollToken() {
      return this.pollToken;
   }

   public final void dispatchMessageAdded(BaseMessage3 message) {
      // Events for another channel, or arriving while the collection is inactive, are dropped
      // before any work is queued.
      if (!this.containsOrEqual(message.getChannelUrl()) || !this.isActive()) {
         return;
      }

      MessageCollectionHandler handler = this;
      // Work is queued on the write executor, so changes to the message list run there and not on
      // the caller's thread.
      ExecutorsKt.submitSafely(this.getWriteExecutor(), () -> applyMessageFeedback(handler, message));
   }

   public final void dispatchPollUpdated(GroupChannel channel, PollUpdateEvent event) {
      if (!this.containsOrEqual(channel.getUrl()) || !this.isActive()) {
         return;
      }

      MessageCollectionHandler handler = this;
      ExecutorsKt.submitSafely(this.getWriteExecutor(), () -> applyPollUpdate(handler, event, channel));
   }

   public final void dispatchPollVoted(GroupChannel channel, PollVoteEvent event) {
      if (!this.containsOrEqual(channel.getUrl()) || !this.isActive()) {
         return;
      }

      MessageCollectionHandler handler = this;
      ExecutorsKt.submitSafely(this.getWriteExecutor(), () -> applyPollVote(handler, event, channel));
   }

   @Override
   public GroupChannel fetchChannel(boolean refresh) {
      // Looks the channel up by this collection's URL as a group channel, passing the refresh flag
      // through unchanged.
      return (GroupChannel)ChannelManager.getChannel$default(this.getChannelManager(), ChannelType.GROUP, true, this.getGroupChannel().getUrl(), false, refresh, false, 32, null);
   }

   /**
    * A null token removes the stored key; any other value overwrites it, so the field and the
    * store stay in step.
    */
   public final void setPollToken(String token) {
      this.pollToken = token;
      if (token == null) {
         PreferenceStore.INSTANCE.remove(this.pollTokenKey);
         return;
      }

      PreferenceStore.INSTANCE.putString(this.pollTokenKey, token);
   }

   public final void setMessageCollectionHandler(ContentSource collectionHandler) {
      // A non-null handler is refused after disposal, but null is always accepted, so the handler
      // can still be cleared.
      if (collectionHandler != null && this.isDisposed()) {
         Logger5.warn("MessageCollectionHandler is not set because collection has been disposed");
         return;
      }

      this.setCollectionHandler(collectionHandler);
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public Companion() {
      }
   }
}
