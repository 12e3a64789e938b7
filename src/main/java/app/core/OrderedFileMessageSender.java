/*
 * Keeps a FIFO of pending file-message sends per channel, and sendNext starts at most one send per
 * channel at a time. enqueue2 adds an item and calls sendNext, which sends the queue head only
 * once its command is set. The sending flag stays TRUE from that send until OnSentCallback has
 * passed the result to the item's handler, cleared the flag and called sendNext for the next item.
 * SendCommandCallback turns the server response into a message, updates group or broadcast channel
 * state and reports either the message or an exception.
 */
package app.core;

import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.exception.SendbirdMalformedDataException;
import com.sendbird.android.user.Member;
import com.sendbird.android.user.Sender;
import com.sendbird.android.user.User;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ConcurrentMap;

// Sends the file messages of each channel one at a time, in the order they were enqueued.
public final class OrderedFileMessageSender
{
  /**
   * Supplies the session token for fallback API resends, read when the resend runs rather than
   * when the item is queued.
   */
  public final SessionState2 context;
  /**
   * Provides the request queue that sendCommand sends through.
   */
  public final ChannelCacheManager channelManager;
  /**
   * Maps each channel to a ConcurrentLinkedQueue of SendItem, created lazily in enqueue2. Each
   * queue is also the lock for its own add, remove and peek-then-remove steps.
   */
  public final ConcurrentMap queues;
  /**
   * Maps each channel to a Boolean: TRUE while a send started by sendNext awaits its result, while
   * FALSE or absent lets sendNext start the next one.
   */
  public ConcurrentMap sending;
  
  public OrderedFileMessageSender(SessionState2 paramSessionState2, ChannelCacheManager paramChannelCacheManager)
  {
    Intrinsics.checkNotNullParameter(paramSessionState2, "context");
    Intrinsics.checkNotNullParameter(paramChannelCacheManager, "channelManager");
    context = paramSessionState2;
    channelManager = paramChannelCacheManager;
    queues = new ConcurrentHashMap();
    sending = new ConcurrentHashMap();
  }
  
  /**
   * Static accessor that OnSentCallback uses to reset a channel's flag.
   */
  public static final ConcurrentMap getSending(OrderedFileMessageSender paramOrderedFileMessageSender)
  {
    return paramOrderedFileMessageSender.sending;
  }
  
  // Sends the command again through the API.
  public static final ReceiveCommand sendViaApi(OrderedFileMessageSender paramOrderedFileMessageSender, FileMessage paramFileMessage, boolean paramBoolean)
    throws SendbirdException
  {
    SessionState2 localSessionState2 = paramOrderedFileMessageSender.context;
    // Builds a resend copy of the message with the option flag and the session token current at
    // call time, then sends it as a request; this may throw SendbirdException.
    return MessageFactory.sendRequest(localSessionState2, paramFileMessage.copyAsResend(paramBoolean, localSessionState2.getSessionToken()));
  }
  
  /**
   * Queues the item behind earlier ones for the same channel and tries to send. If a send is
   * already running, the item waits until OnSentCallback calls sendNext.
   */
  public final void enqueue2(BaseChannel paramBaseChannel, SendItem paramSendItem)
  {
    Intrinsics.checkNotNullParameter(paramBaseChannel, "channel");
    Intrinsics.checkNotNullParameter(paramSendItem, "item");
    Object localObject = new StringBuilder();
    ((StringBuilder)localObject).append("enqueue(channelUrl: ");
    ((StringBuilder)localObject).append(paramBaseChannel.getUrl());
    ((StringBuilder)localObject).append(", item: ");
    ((StringBuilder)localObject).append(paramSendItem);
    ((StringBuilder)localObject).append(")");
    Logger5.debug(((StringBuilder)localObject).toString());
    ConcurrentLinkedQueue localConcurrentLinkedQueue = (ConcurrentLinkedQueue)queues.get(paramBaseChannel);
    localObject = localConcurrentLinkedQueue;
    if (localConcurrentLinkedQueue == null)
    {
      localObject = new ConcurrentLinkedQueue();
      // putIfAbsent returns any queue another thread stored in the meantime, so both callers add
      // to the same queue and no item is lost.
      ConcurrentLinkedQueue localConcurrentLinkedQueue2 = (ConcurrentLinkedQueue)queues.putIfAbsent(paramBaseChannel, localObject);
      if (localConcurrentLinkedQueue2 != null) {
        localObject = localConcurrentLinkedQueue2;
      }
    }
    localObject = (ConcurrentLinkedQueue)localObject;
    // Adds under the queue's monitor, the one sendNext holds while it peeks and removes the head,
    // so an add never interleaves with that sequence.
    synchronized (localObject)
    {
      ((ConcurrentLinkedQueue)localObject).add(paramSendItem);
    }
    // Called on every enqueue; the sending flag and the null-command check decide whether anything
    // is actually sent.
    sendNext(paramBaseChannel);
  }
  
  /**
   * Drops a queued item before it is sent; a missing queue makes this a no-op. Removal goes by
   * SendItem.equals, so the item must be the same instance or match on all four fields, including
   * its current command.
   */
  public final void removeItem(BaseChannel paramBaseChannel, SendItem paramSendItem)
  {
    Intrinsics.checkNotNullParameter(paramBaseChannel, "channel");
    Intrinsics.checkNotNullParameter(paramSendItem, "item");
    Object localObject = new StringBuilder();
    ((StringBuilder)localObject).append("remove(channelUrl: ");
    ((StringBuilder)localObject).append(paramBaseChannel.getUrl());
    ((StringBuilder)localObject).append(", item: ");
    ((StringBuilder)localObject).append(paramSendItem);
    ((StringBuilder)localObject).append(")");
    Logger5.debug(((StringBuilder)localObject).toString());
    localObject = (ConcurrentLinkedQueue)queues.get(paramBaseChannel);
    if (localObject != null)
    {
      localObject = (ConcurrentLinkedQueue)localObject;
      synchronized (localObject)
      {
        ((ConcurrentLinkedQueue)localObject).remove(paramSendItem);
        return;
      }
    }
  }
  
  /**
   * Attaches a fallback resend action to the message when the item asks for one, then sends the
   * message through the request queue. SendCommandCallback later passes the outcome to the handler
   * as (Either, fromFallbackApi).
   */
  public final void sendCommand(BaseChannel paramBaseChannel, final FileMessage paramFileMessage, SendItem paramSendItem, Function2 paramFunction2)
  {
    CommandHandler localObject;
    if (paramSendItem.isUseFallbackApi())
    {
      final boolean bool = paramSendItem.getSendFileMessageData().getParams().isOptionEnabled();
      // The option flag is read now, but the resend itself, with its session token, runs only if
      // and when the pending info is invoked.
      localObject = () -> sendViaApi(this, paramFileMessage, bool);
    }
    else
    {
      // Null pending info means no API fallback for this message.
      localObject = null;
    }
    paramFileMessage.setPendingInfo(localObject);
    ChannelCacheManager localChannelCacheManager = channelManager;
    ChannelCacheManager.getRequestQueue(localChannelCacheManager).send(true, paramFileMessage, new SendCommandCallback(paramFileMessage, localChannelCacheManager, paramBaseChannel, paramFunction2));
  }
  
  // Sends the head of the channel's queue unless a send is already running or its command is not ready yet.
  public final synchronized void sendNext(BaseChannel paramBaseChannel)
  {
    // The early return keeps one send per channel in flight. Because sendNext is synchronized,
    // this check and the put below happen as one step for all its callers.
    Object localObject = sending.get(paramBaseChannel);
    Boolean localBoolean = Boolean.TRUE;
    if (Intrinsics.areEqual(localObject, localBoolean))
    {
      Logger5.debug("sendFileMessageWithOrder: return early because it's already sending");
      return;
    }
    // The flag is claimed before the queue is inspected and stays TRUE until OnSentCallback clears
    // it after the send.
    sending.put(paramBaseChannel, localBoolean);
    ConcurrentLinkedQueue localConcurrentLinkedQueue = (ConcurrentLinkedQueue)queues.get(paramBaseChannel);
    if (localConcurrentLinkedQueue == null)
    {
      Logger5.debug("sendFileMessageWithOrder: return early because the queue for the corresponding channel URL does not exist");
      return;
    }
    SendItem localSendItem;
    synchronized (localConcurrentLinkedQueue)
    {
      // peek, not poll: the head stays queued until its command exists, so later items never
      // overtake it.
      localSendItem = (SendItem)localConcurrentLinkedQueue.peek();
      StringBuilder localStringBuilder = new StringBuilder();
      localStringBuilder.append("sendFileMessageWithOrder: peeked: ");
      localStringBuilder.append(localSendItem);
      localStringBuilder.append(", ");
      String str;
      if (localSendItem != null)
      {
        Intrinsics.checkNotNullExpressionValue(localSendItem, "item");
        StringBuilder localStringBuilder2 = new StringBuilder();
        localStringBuilder2.append("reqId=");
        localStringBuilder2.append(localSendItem.getSendFileMessageData().getMessage().getRequestId());
        localStringBuilder2.append(", Ready=");
        boolean bool;
        if (localSendItem.getCommand() != null) {
          bool = true;
        } else {
          bool = false;
        }
        localStringBuilder2.append(bool);
        str = localStringBuilder2.toString();
      }
      else
      {
        str = null;
      }
      localStringBuilder.append(str);
      Logger5.debug(localStringBuilder.toString());
      FileMessage localCommand = null;
      if (localSendItem != null) {
        localCommand = localSendItem.getCommand();
      }
      // The head is not ready (command still unset, e.g. during an upload) or the queue is empty,
      // so clear the flag and wait. Example: a queue of A without a command and B with one sends
      // nothing, not even B. Once A gets its command and sendNext runs again, A goes out and
      // OnSentCallback then sends B.
      if (localCommand == null)
      {
        StringBuilder localStringBuilder3 = new StringBuilder();
        localStringBuilder3.append("sendFileMessageWithOrder: command is null. waiting for upload to complete. ");
        localStringBuilder3.append(localSendItem);
        Logger5.debug(localStringBuilder3.toString());
        sending.put(paramBaseChannel, Boolean.FALSE);
        return;
      }
      // The item is removed only inside the lock and only after the command check, so it leaves
      // the queue exactly when it is about to be sent.
      localConcurrentLinkedQueue.remove(localSendItem);
      Intrinsics.checkNotNullExpressionValue(localSendItem, "item");
    }
    // Read again outside the lock because command is mutable; a null here ends the call without
    // sending.
    FileMessage localFileMessage = localSendItem.getCommand();
    if (localFileMessage == null) {
      return;
    }
    // OnSentCallback relays the result to the item's handler and then advances the queue.
    sendCommand(paramBaseChannel, localFileMessage, localSendItem, new OnSentCallback(localSendItem, this, paramBaseChannel));
  }
  
  /**
   * One queued send: the request data, whether to use the API fallback, the command to send (null
   * until ready) and the handler for the outcome.
   */
  public static final class SendItem
  {
    public final SendFileMessageData sendFileMessageData;
    public final boolean useFallbackApi;
    /**
     * Mutable: null holds the item at the head of its queue, and setCommand makes it sendable on
     * the next sendNext.
     */
    public FileMessage command;
    /**
     * Receives (Either, Boolean): Left with the sent message or Right with the exception, plus
     * whether the result came from the fallback API.
     */
    public final Function2 handler;
    
    public SendItem(SendFileMessageData paramSendFileMessageData, boolean paramBoolean, FileMessage paramFileMessage, Function2 paramFunction2)
    {
      Intrinsics.checkNotNullParameter(paramSendFileMessageData, "sendFileMessageData");
      Intrinsics.checkNotNullParameter(paramFunction2, "handler");
      sendFileMessageData = paramSendFileMessageData;
      useFallbackApi = paramBoolean;
      command = paramFileMessage;
      handler = paramFunction2;
    }
    
    public final FileMessage getCommand()
    {
      return command;
    }
    
    public final Function2 getHandler()
    {
      return handler;
    }
    
    public final SendFileMessageData getSendFileMessageData()
    {
      return sendFileMessageData;
    }
    
    public final boolean isUseFallbackApi()
    {
      return useFallbackApi;
    }
    
    /**
     * Setting the command also changes equals and hashCode, since both include it.
     */
    public final void setCommand(FileMessage paramFileMessage)
    {
      command = paramFileMessage;
    }
    
    /**
     * Value equality over all four fields, handler included, so two items with identical data but
     * different handlers are unequal.
     */
    public boolean equals(Object paramObject)
    {
      if (this == paramObject) {
        return true;
      }
      if (!(paramObject instanceof SendItem)) {
        return false;
      }
      paramObject = (SendItem)paramObject;
      if (!Intrinsics.areEqual(sendFileMessageData, ((SendItem)paramObject).sendFileMessageData)) {
        return false;
      }
      if (useFallbackApi != ((SendItem)paramObject).useFallbackApi) {
        return false;
      }
      if (!Intrinsics.areEqual(command, ((SendItem)paramObject).command)) {
        return false;
      }
      return Intrinsics.areEqual(handler, ((SendItem)paramObject).handler);
    }
    
    public int hashCode()
    {
      int i = sendFileMessageData.hashCode();
      boolean bool = useFallbackApi;
      int k;
      if (bool) {
        k = 1;
      } else {
        k = 0;
      }
      FileMessage localFileMessage = command;
      // Uses the usual multiply-by-31 combination, where true counts 1 and a null command 0.
      // Example: data hash 2, true, null command and handler hash 5 give ((2*31+1)*31+0)*31+5 =
      // 60548.
      k = (i * 31 + k) * 31;
      i = 0;
      if (localFileMessage != null) {
        i = localFileMessage.hashCode();
      }
      return (k + i) * 31 + handler.hashCode();
    }
    
    /**
     * The handler and all data except the request id are left out of the text.
     */
    public String toString()
    {
      StringBuilder localStringBuilder = new StringBuilder();
      localStringBuilder.append("Item(requestId=");
      localStringBuilder.append(sendFileMessageData.getMessage().getRequestId());
      localStringBuilder.append(", useFallbackApi=");
      localStringBuilder.append(useFallbackApi);
      localStringBuilder.append(", command=");
      localStringBuilder.append(command);
      localStringBuilder.append(")");
      return localStringBuilder.toString();
    }
  }
  
  /**
   * Request-queue listener for one sent file message: converts the result into a message or an
   * exception and hands it to the handler with the fallback flag.
   */
  public static final class SendCommandCallback
    implements ResultListener
  {
    public final BaseMessage command;
    public final ChannelCacheManager channelManager;
    public final BaseChannel channel;
    public final Function2 handler;
    
    public SendCommandCallback(BaseMessage paramBaseMessage, ChannelCacheManager paramChannelCacheManager, BaseChannel paramBaseChannel, Function2 paramFunction2)
    {
      command = paramBaseMessage;
      channelManager = paramChannelCacheManager;
      channel = paramBaseChannel;
      handler = paramFunction2;
    }
    
    public final void onResult(ApiResult2 paramApiResult2)
    {
      Intrinsics.checkNotNullParameter(paramApiResult2, "result");
      // Success path: a response that is not a NamedFlagBase is reported to the handler as Right
      // with a SendbirdMalformedDataException.
      if ((paramApiResult2 instanceof ApiResult2.FetchSuccess))
      {
        ApiResult2.FetchSuccess localFetchSuccess = (ApiResult2.FetchSuccess)paramApiResult2;
        ReceiveCommand localReceiveCommand = (ReceiveCommand)localFetchSuccess.getValue();
        if (!(localReceiveCommand instanceof NamedFlagBase))
        {
          SendbirdMalformedDataException localParseException = new SendbirdMalformedDataException("Failed to parse response in sendMessage(). sendCommand=" + command.getPayload() + ", received=" + localFetchSuccess.getValue(), null, 2, null);
          Logger5.error(localParseException.getMessage());
          ApiResult2.FetchError localParseError = new ApiResult2.FetchError(localParseException, false, 2, null);
          Logger5.debug("send command result: " + localParseError + ", fromFallbackApi: false");
          // fromFallbackApi is reported as false here regardless of the response.
          handler.invoke(new Either.Right(localParseError.getException()), Boolean.FALSE);
          return;
        }
        try
        {
          ChannelCacheManager localChannelCacheManager = channelManager;
          ReceiveCommand localSentCommand = (NamedFlagBase)localReceiveCommand;
          BaseChannel localBaseChannel = channel;
          StringBuilder localStringBuilder = new StringBuilder();
          localStringBuilder.append("handleNewMessageSent(command: ");
          localStringBuilder.append(localSentCommand);
          localStringBuilder.append(", channel: ");
          localStringBuilder.append(localBaseChannel.getSummary());
          localStringBuilder.append(")");
          Logger5.debug(localStringBuilder.toString());
          // Turns the sent command into a message using the manager's context; a result that is
          // not a BaseMessage2 raises SendbirdMalformedDataException.
          BaseMessage3 localMessage = MessageParser.Companion.createMessage(ChannelCacheManager.getContext(localChannelCacheManager), localChannelCacheManager, localSentCommand);
          if (!(localMessage instanceof BaseMessage2))
          {
            SendbirdMalformedDataException localCreateException = new SendbirdMalformedDataException("Failed to create BaseMessage in handleNewMessageResponse() with command [" + localSentCommand.getBody() + "]", null, 2, null);
            Logger5.error(localCreateException.getMessage());
            throw localCreateException;
          }
          User localUser = ChannelCacheManager.getContext(localChannelCacheManager).getCurrentUser();
          // For a message sent by the current user, the sender is passed to the current user's x.
          if (BaseMessage3.Companion.isSentBy(localMessage, localUser))
          {
            Sender localSender = localMessage.getSender();
            if ((localSender != null) && (localUser != null)) {
              localUser.x(localSender);
            }
          }
          // Only group and broadcast channels get the dispatch and broadcast; other channel types
          // skip both.
          if ((localBaseChannel instanceof GroupChannel) || (localBaseChannel instanceof BroadcastChannel))
          {
            Boolean localUpdated = (Boolean)ChannelDispatcher.dispatch(localBaseChannel, new GroupChannelSendAction(localMessage, localChannelCacheManager, localBaseChannel));
            // A null dispatch result counts as no change, so nothing is broadcast.
            if (localUpdated != null ? localUpdated.booleanValue() : false) {
              // Channel handlers get onChannelChanged only when the last message changed.
              ChannelCacheManager.broadcast(localChannelCacheManager, false, new BroadcastMessageAction(localBaseChannel), 1, null);
            }
          }
          ApiResult2.FetchSuccess localMessageResult = new ApiResult2.FetchSuccess(localMessage);
          // Unlike the parse-failure path above, this flag comes from the response command.
          boolean bool = ((ReceiveCommand)((ApiResult2.FetchSuccess)paramApiResult2).getValue()).isFromFallbackApi();
          StringBuilder localStringBuilder2 = new StringBuilder();
          localStringBuilder2.append("send command result: ");
          localStringBuilder2.append(localMessageResult);
          localStringBuilder2.append(", fromFallbackApi: ");
          localStringBuilder2.append(bool);
          Logger5.debug(localStringBuilder2.toString());
          ((BaseMessage2)localMessageResult.getValue()).setSendingStatus(MessageStatus2.SUCCEEDED);
          handler.invoke(new Either.Left(localMessageResult.getValue()), Boolean.valueOf(bool));
          return;
        }
        catch (SendbirdException localSendbirdException)
        {
          // A SendbirdException while building or applying the message reaches the handler as
          // Right, with the response's fallback flag.
          ApiResult2.FetchError localFetchError = new ApiResult2.FetchError(localSendbirdException, false, 2, null);
          boolean bool = ((ReceiveCommand)localFetchSuccess.getValue()).isFromFallbackApi();
          StringBuilder localStringBuilder3 = new StringBuilder();
          localStringBuilder3.append("send command result: ");
          localStringBuilder3.append(localFetchError);
          localStringBuilder3.append(", fromFallbackApi: ");
          localStringBuilder3.append(bool);
          Logger5.debug(localStringBuilder3.toString());
          handler.invoke(new Either.Right(localFetchError.getException()), Boolean.valueOf(bool));
        }
      }
      else if ((paramApiResult2 instanceof ApiResult2.FetchError))
      {
        // Request failure: the handler gets Right with the error's exception and the error's own
        // fallback flag.
        ApiResult2.FetchError localFetchError = (ApiResult2.FetchError)paramApiResult2;
        localFetchError.getException();
        boolean bool = localFetchError.isFallback();
        StringBuilder localStringBuilder = new StringBuilder();
        localStringBuilder.append("send command result: ");
        localStringBuilder.append(paramApiResult2);
        localStringBuilder.append(", fromFallbackApi: ");
        localStringBuilder.append(bool);
        Logger5.debug(localStringBuilder.toString());
        if ((paramApiResult2 instanceof ApiResult2.FetchSuccess))
        {
          ApiResult2.FetchSuccess localFetchSuccess = (ApiResult2.FetchSuccess)paramApiResult2;
          ((BaseMessage2)localFetchSuccess.getValue()).setSendingStatus(MessageStatus2.SUCCEEDED);
          handler.invoke(new Either.Left(localFetchSuccess.getValue()), Boolean.valueOf(bool));
          return;
        }
        if (paramApiResult2 != null) {
          handler.invoke(new Either.Right(localFetchError.getException()), Boolean.valueOf(bool));
        }
      }
    }
    
    /**
     * For each handler it is applied to, calls onChannelChanged with the stored channel.
     */
    public static final class BroadcastMessageAction
      extends LambdaBase
      implements UnaryCallback
    {
      public final BaseChannel channel;
      
      public BroadcastMessageAction(BaseChannel paramBaseChannel)
      {
        super(1);
        channel = paramBaseChannel;
      }
      
      public final void broadcastTo(ChannelHandlerBase paramChannelHandlerBase)
      {
        Intrinsics.checkNotNullParameter(paramChannelHandlerBase, "$this$broadcast");
        paramChannelHandlerBase.onChannelChanged(channel);
      }
      
      public Object invoke(Object paramObject)
      {
        broadcastTo((ChannelHandlerBase)paramObject);
        return Unit.INSTANCE;
      }
    }
    
    /**
     * Applied to a group channel after a send: refreshes the sender's member entry, possibly sets
     * the message as the last message, and stores it in the repository.
     */
    public static final class GroupChannelSendAction
      extends LambdaBase
      implements UnaryCallback
    {
      public final BaseMessage3 message;
      public final ChannelCacheManager channelManager;
      public final BaseChannel channel;
      
      public GroupChannelSendAction(BaseMessage3 paramBaseMessage3, ChannelCacheManager paramChannelCacheManager, BaseChannel paramBaseChannel)
      {
        super(1);
        message = paramBaseMessage3;
        channelManager = paramChannelCacheManager;
        channel = paramBaseChannel;
      }
      
      // Returns whether the channel took the message as its last message.
      public final Boolean applyToGroupChannel(GroupChannel paramGroupChannel)
      {
        Intrinsics.checkNotNullParameter(paramGroupChannel, "groupChannel");
        Sender localSender = message.getSender();
        // With no sender the lookup uses a null id, and the member refresh below is skipped.
        Member localMember = paramGroupChannel.getMemberById(localSender != null ? localSender.n() : null);
        if ((localSender != null) && (localMember != null)) {
          localMember.I(localSender);
        }
        boolean bool1;
        // Short-circuit: for an exclusive channel that cannot show the message, updateLastMessage
        // is never called, so its last message is left as is.
        if (((paramGroupChannel.isExclusive()) && (!paramGroupChannel.canShowMessage(message))) || (!paramGroupChannel.updateLastMessage(message))) {
          bool1 = false;
        } else {
          bool1 = true;
        }
        if (bool1) {
          // The channel itself is updated in the cache only when the last message changed.
          ChannelCacheManager.updateChannel(channelManager, channel, null, 2, null);
        }
        // The message is upserted even when it did not become the last message.
        channelManager.getChannelRepository().upsertMessages(channel, ListUtils2.listOf(message));
        return Boolean.valueOf(bool1);
      }
      
      public Object invoke(Object paramObject)
      {
        return applyToGroupChannel((GroupChannel)paramObject);
      }
    }
  }
  
  /**
   * Completion callback for sendNext: relays the result and moves the channel's queue forward.
   */
  public static final class OnSentCallback
    extends LambdaBase
    implements Function2
  {
    public final OrderedFileMessageSender.SendItem item;
    public final OrderedFileMessageSender sender;
    public final BaseChannel channel;
    
    public OnSentCallback(OrderedFileMessageSender.SendItem paramSendItem, OrderedFileMessageSender paramOrderedFileMessageSender, BaseChannel paramBaseChannel)
    {
      super(2);
      item = paramSendItem;
      sender = paramOrderedFileMessageSender;
      channel = paramBaseChannel;
    }
    
    public final void onSent(Either paramEither, boolean paramBoolean)
    {
      Intrinsics.checkNotNullParameter(paramEither, "result");
      StringBuilder localStringBuilder = new StringBuilder();
      localStringBuilder.append("sendFileMessageWithOrder: onSent ");
      localStringBuilder.append(paramEither);
      localStringBuilder.append(", fromApi=");
      localStringBuilder.append(paramBoolean);
      Logger5.debug(localStringBuilder.toString());
      // The caller's handler runs first, so it sees the result before the next item is sent.
      item.getHandler().invoke(paramEither, Boolean.valueOf(paramBoolean));
      // The flag must be cleared before sendNext, or sendNext would return early and the queue
      // would stall.
      OrderedFileMessageSender.getSending(sender).put(channel, Boolean.FALSE);
      sender.sendNext(channel);
    }
    
    /**
     * Function2 adapter: unboxes the flag and returns Unit.
     */
    public Object invoke(Object paramObject1, Object paramObject2)
    {
      onSent((Either)paramObject1, ((Boolean)paramObject2).booleanValue());
      return Unit.INSTANCE;
    }
  }
}
