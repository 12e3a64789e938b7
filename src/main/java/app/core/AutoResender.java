/*
 * Keeps a first-in, first-out queue of pending chat messages and resends them one at a time on a
 * single-thread executor, but only while the connection is marked online. registerMessage and
 * loadPendingMessages fill the queue, and onConnected sets online and starts the loop. Each task
 * sends the head through resendMessage. On success or a non-resendable failure it drops the head
 * and submits the next task. onDisconnected cancels the tracked tasks and keeps the queue, while
 * clearAll also removes queued messages from the repository and broadcasts those removals. The
 * futures list is shared across the synchronized methods.
 */
package app.core;

import com.sendbird.android.exception.SendbirdException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.core.bK2;

public final class AutoResender {
    public final ChannelCacheManager channelManager;
    /**
     * Holds every task submitted by resendHeadAndRepeat so that onDisconnected and clearAll can
     * cancel them. Entries are removed only when one of those two methods clears the list.
     */
    public final List<Future<?>> futures;
    /**
     * A single thread keeps at most one resend running at a time, so messages go out in queue
     * order.
     */
    public final ExecutorService executor;
    /**
     * The head is the next message to resend. It leaves the queue only after a result that ends
     * its turn.
     */
    public final BlockingQueue<ChatMessage> pendingMessages;
    /**
     * Starts false, so nothing is sent until onConnected runs.
     */
    public final AtomicReference<Boolean> online;

    public AutoResender(ChannelCacheManager channelManager) {
        Intrinsics.checkNotNullParameter(channelManager, "channelManager");
        this.channelManager = channelManager;
        this.pendingMessages = new LinkedBlockingQueue();
        this.futures = new ArrayList();
        this.executor = ExecutorProvider.INSTANCE.newSingleThreadExecutor("at-res");
        this.online = new AtomicReference<>(Boolean.FALSE);
    }

    /**
     * Submits one task that resends the queue head. The task submits the next one itself, so the
     * whole queue drains through a chain of tasks rather than a loop.
     */
    public final synchronized void resendHeadAndRepeat() {
        SdkLogger.INSTANCE.info(LogCategory.AUTO_RESENDER, "resendHeadAndRepeat called [queue : " + pendingMessages.size() + "]");
        Future future = ExecutorsKt.submitSafely(this.executor, () -> {
            // peek rather than poll keeps the head queued while it is sent, so a failure that can
            // be retried later does not lose it.
            ChatMessage message = (ChatMessage) this.pendingMessages.peek();
            // The online check runs inside the task, so a disconnect between submit and run turns
            // the task into a no-op.
            if (message != null && (Boolean) this.online.get()) {
                AutoResendResult result = this.resendMessage(message);
                SdkLogger.INSTANCE.info(LogCategory.AUTO_RESENDER, "auto resend result : " + result);
                if (result instanceof AutoResendResult.Succeeded) {
                    // On success the head is dropped and the next task is submitted. The recursive
                    // call only queues work on the executor, so the stack does not grow.
                    this.pendingMessages.poll();
                    this.resendHeadAndRepeat();
                } else if (result instanceof AutoResendResult.NonAutoResendableFailed) {
                    // A non-resendable failure drops the head whether or not the channel was
                    // deleted.
                    this.pendingMessages.poll();
                    if (((AutoResendResult.NonAutoResendableFailed) result).isChannelDeleted()) {
                        // For a deleted channel, the message is also removed from the channel
                        // repository's message cache.
                        ChannelRepository.deleteMessageCache(this.channelManager.getChannelRepository(), message.getMessageId(), false, 2, null);
                        // Matches queued messages by the failed message's id, so that every queued
                        // copy of it is purged as well.
                        final class SameMessageFilter extends Lambda implements Function1 {
                            SameMessageFilter() {
                                super(1);
                            }

                            @Override
                            public Object invoke(Object p1) {
                                return matches((ChatMessage) p1);
                            }

                            public final Boolean matches(ChatMessage msg) {
                                return Boolean.valueOf(Intrinsics.areEqual(msg.getMessageId(), message.getMessageId()));
                            }
                        }
                        BackStackOps.removeIf(this.pendingMessages, new SameMessageFilter());
                    }
                    // Moves on to the next head after the failed one has been removed.
                    this.resendHeadAndRepeat();
                }
                // An AutoResendableFailed result reaches this point with the head still queued and
                // no new task submitted, so resending pauses until onConnected or registerMessage
                // starts it again.
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        });
        // Only a non-null future is tracked for later cancellation.
        if (future != null) {
            this.futures.add(future);
        }
    }

    /**
     * Cancels every tracked task, interrupting any that are running. It then removes all queued
     * messages from the repository and broadcasts each removal result to the message handlers
     * before emptying the queue.
     */
    public final synchronized void clearAll() {
        SdkLogger.INSTANCE.info(LogCategory.AUTO_RESENDER, "clearAll");
        Iterator it = this.futures.iterator();
        while (it.hasNext()) {
            ((Future) it.next()).cancel(true);
        }
        this.futures.clear();
        // A copy of the queue is taken before pendingMessages.clear runs, so the repository sees
        // every pending message.
        List listRemoveMessages = this.channelManager.getChannelRepository().removeMessages(CollectionCopies.toList(this.pendingMessages));
        this.channelManager.applyToMessageHandlers(new ClearAllBroadcast(listRemoveMessages));
        this.pendingMessages.clear();
    }

    /**
     * Appends the repository's pending messages without the requestId check that registerMessage
     * does, and does not start sending.
     */
    public final void loadPendingMessages() {
        List<ChatMessage> pendingMessages = this.channelManager.getChannelRepository().getPendingMessages();
        this.pendingMessages.addAll(pendingMessages);
    }

    public final synchronized void onConnected() {
        SdkLogger.INSTANCE.info(LogCategory.AUTO_RESENDER, "onConnected");
        // online is set before the loop starts, so the submitted task passes its online check.
        this.online.set(true);
        resendHeadAndRepeat();
    }

    public final synchronized void onDisconnected() {
        SdkLogger.INSTANCE.info(LogCategory.AUTO_RESENDER, "onDisconnected");
        // The queue is left intact, so queued messages are resent after the next onConnected.
        this.online.set(false);
        Iterator it = this.futures.iterator();
        while (it.hasNext()) {
            ((Future) it.next()).cancel(true);
        }
        this.futures.clear();
    }

    /**
     * Only PENDING messages are registered. A message whose requestId is already queued is
     * ignored. For example, registering the same message twice enqueues it once and persists it
     * once.
     */
    public final void registerMessage(BaseChannel channel, ChatMessage message) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(message, "message");
        if (message.getMessageStatus() == MessageStatus.PENDING) {
            BlockingQueue blockingQueue = this.pendingMessages;
            // z stays true only if no queued message has the same requestId.
            boolean z = true;
            if (blockingQueue != null && !blockingQueue.isEmpty()) {
                Iterator it = blockingQueue.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    if (Intrinsics.areEqual(((ChatMessage) it.next()).getRequestId(), message.getRequestId())) {
                        z = false;
                        break;
                    }
                }
            }
            if (z) {
                // A new message is marked auto-resendable and upserted into the repository before
                // it is queued. The loop starts right away only when online.
                message.setAutoResendable(true);
                message.setMessageStatus(MessageStatus.PENDING);
                this.channelManager.getChannelRepository().upsertMessage(channel, ListFactory.listOf(message));
                SdkLogger.INSTANCE.info(LogCategory.AUTO_RESENDER, "register new message");
                this.pendingMessages.add(message);
                Object obj = this.online.get();
                Intrinsics.checkNotNullExpressionValue(obj, "online.get()");
                if (((Boolean) obj).booleanValue()) {
                    resendHeadAndRepeat();
                }
            }
        }
    }

    /**
     * Looks up the channel, sends the message blocking on the calling thread, and maps the outcome
     * to one of the three result types.
     */
    public final AutoResendResult resendMessage(ChatMessage message) throws InterruptedException {
        AutoResendResult nonAutoResendableFailed;
        BaseChannel channel;
        try {
            // Never runs; lets the compiler accept catching the checked SendbirdException below
            if (false) {
                throw (SendbirdException) null;
            }
            // If the channel lookup fails, the result is non-resendable and carries the original
            // message and the lookup error.
            channel = ChannelCacheManager.getChannel(this.channelManager, message.getChannelUrl(), true, message.getMessageId(), true, false, false, 48, null);
        } catch (SendbirdException e) {
            SdkLogger.error("Channel is not available when auto-resending (" + e + ")");
            return new AutoResendResult.NonAutoResendableFailed(message, e);
        }
        // The send result is read as a message and an error, and either one may be null.
        bK2 pairSendBlocking = channel.sendBlocking(message);
        ChatMessage baseMessage = (ChatMessage) pairSendBlocking.a();
        SendbirdException sendbirdException = (SendbirdException) pairSendBlocking.b();
        SdkLogger logger = SdkLogger.INSTANCE;
        LogCategory logCategory = LogCategory.AUTO_RESENDER;
        StringBuilder sbAppend = new StringBuilder().append("resend result status:");
        MessageStatus messageStatus = baseMessage != null ? baseMessage.getMessageStatus() : null;
        logger.info(logCategory, sbAppend.append(messageStatus).append(", e:").append(sendbirdException).toString());
        // A message with no error means success. A message with an error is sorted by its own
        // auto-resendable flag. No message at all requires an error and gives a non-resendable
        // result with a null message.
        if (baseMessage != null) {
            if (sendbirdException == null) {
                nonAutoResendableFailed = new AutoResendResult.Succeeded(baseMessage);
            } else if (baseMessage.isAutoResendable()) {
                nonAutoResendableFailed = new AutoResendResult.AutoResendableFailed(baseMessage, sendbirdException);
            } else {
                nonAutoResendableFailed = new AutoResendResult.NonAutoResendableFailed(baseMessage, sendbirdException);
            }
        } else {
            Intrinsics.checkNotNull(sendbirdException);
            nonAutoResendableFailed = new AutoResendResult.NonAutoResendableFailed(null, sendbirdException);
        }
        return nonAutoResendableFailed;
    }

    /**
     * Three outcomes: Succeeded and NonAutoResendableFailed end a message's turn in the queue,
     * while AutoResendableFailed leaves it queued.
     */
    public static abstract class AutoResendResult {

        public static final class Succeeded extends AutoResendResult {
            public final ChatMessage message;

            public Succeeded(ChatMessage message) {
                super(null);
                Intrinsics.checkNotNullParameter(message, "message");
                this.message = message;
            }

            @Override
            public String toString() {
                return "Succeeded(message=" + this.message.describe() + ")";
            }
        }

        public static final class AutoResendableFailed extends AutoResendResult {
            public final ChatMessage message;
            public final SendbirdException error;

            public AutoResendableFailed(ChatMessage message, SendbirdException e) {
                super(null);
                Intrinsics.checkNotNullParameter(message, "message");
                Intrinsics.checkNotNullParameter(e, "e");
                this.message = message;
                this.error = e;
            }

            @Override
            public String toString() {
                return "AutoResendableFailed(message=" + this.message.describe() + ", e=" + this.error + ")";
            }
        }

        /**
         * message may be null when the send returned no message. The error is always required.
         */
        public static final class NonAutoResendableFailed extends AutoResendResult {
            public final ChatMessage message;
            public final SendbirdException error;

            public NonAutoResendableFailed(ChatMessage chatMessage, SendbirdException e) {
                super(null);
                Intrinsics.checkNotNullParameter(e, "e");
                this.message = chatMessage;
                this.error = e;
            }

            /**
             * True when the error's code is in ErrorCodes.getCodes(). That is what makes
             * resendHeadAndRepeat delete the message from the cache and purge its queued
             * duplicates.
             */
            public final boolean isChannelDeleted() {
                return ErrorCodes.getCodes().contains(this.error.a());
            }

            @Override
            public String toString() {
                StringBuilder sbAppend = new StringBuilder().append("NonAutoResendableFailed(message=");
                ChatMessage msg = this.message;
                return sbAppend.append(msg != null ? msg.describe() : null).append(", channelDeleted=").append(isChannelDeleted()).append(", e=").append(this.error).append(')').toString();
            }
        }

        public AutoResendResult(DefaultConstructorMarker marker) {
            this();
        }

        public AutoResendResult() {
        }
    }
}
