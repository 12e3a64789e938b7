/*
 * Keeps a lock-guarded in-memory cache of pending and failed messages, grouped by channel URL in
 * insertion-ordered maps, and sends database work to a MessageLookup through the inherited
 * addDbJobSync and addDbJobForced2 runners. Each static lambda helper wraps one MessageLookup call
 * so a public method can pass it as a job. Message updates reach the cache through
 * updateMemoryCache. For each message it removes any cached copy with the same request id, files
 * the new one by its sending status, and reports the status change as an UpsertResult. The helpers
 * that touch the maps without locking are only called with cacheLock held.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class MessageDataSource2 extends BaseDataSource implements MediaRepository {
    public final SessionState2 context;
    public final UserDatabase db;
    /**
     * Channel URL to list of PENDING messages. Holds only messages that addToMemoryCache or
     * LoadAllLocalMessagesTask put here; read and written under cacheLock.
     */
    public final Map pendingByChannel;
    /**
     * Channel URL to list of FAILED messages, with the same locking rules as pendingByChannel.
     */
    public final Map failedByChannel;
    /**
     * Guards both maps. It is reentrant, and each method here locks it once around a whole batch
     * of map work.
     */
    public final ReentrantLock cacheLock;

    public MessageDataSource2(SessionState2 context, UserDatabase db) {
        super(context, db, null);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(db, "db");
        this.context = context;
        this.db = db;
        this.pendingByChannel = new LinkedHashMap();
        this.failedByChannel = new LinkedHashMap();
        this.cacheLock = new ReentrantLock();
    }

    /**
     * Static getters give LoadAllLocalMessagesTask access to the maps and lock, so it can fill the
     * cache under the same lock.
     */
    public static final Map getFailedByChannel(MessageDataSource2 instance) {
        return instance.failedByChannel;
    }

    public static final ReentrantLock getCacheLock(MessageDataSource2 instance) {
        return instance.cacheLock;
    }

    public static final Map getPendingByChannel(MessageDataSource2 instance) {
        return instance.pendingByChannel;
    }

    /**
     * Writes each channel's group with one upsertMessages call per map entry and returns Unit
     * because the job needs a result value.
     */
    public static final Unit saveMessagesByChannel$lambda$3$lambda$2$lambda$1(Map map, MessageLookup dao) {
        Intrinsics.checkNotNullParameter(map, "$messagesPerChannel");
        Intrinsics.checkNotNullParameter(dao, "dao");
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            dao.upsertMessages((String) entry.getKey(), (List) entry.getValue());
        }
        return Unit.INSTANCE;
    }

    public static final boolean clearAllMessages$lambda$5(MessageLookup dao) {
        Intrinsics.checkNotNullParameter(dao, "dao");
        dao.clear();
        return true;
    }

    /**
     * Deletes only from the database; removeFailedMessages3 updates the memory cache separately
     * afterwards.
     */
    public static final List removeFailedMessagesInDb$lambda$8(BaseChannel channel, List failedMessages, MessageLookup dao) {
        Intrinsics.checkNotNullParameter(channel, "$channel");
        Intrinsics.checkNotNullParameter(failedMessages, "$failedMessages");
        Intrinsics.checkNotNullParameter(dao, "dao");
        return dao.removeFailedMessages(channel, failedMessages);
    }

    /**
     * Deletes the single message from the database by wrapping it in a one-element list for its
     * channel; cancelMessage2 uses this.
     */
    public static final List loadMessagesToResend$lambda$11(BaseMessage3 message, MessageLookup dao) {
        Intrinsics.checkNotNullParameter(message, "$message");
        Intrinsics.checkNotNullParameter(dao, "dao");
        return dao.deleteMessages(message.getChannelUrl(), ListUtils2.listOf(message));
    }

    public static final int deleteMessagesBeforeInDb$lambda$14(List channelUrlsToOffset, MessageLookup dao) {
        Intrinsics.checkNotNullParameter(channelUrlsToOffset, "$channelUrlsToOffset");
        Intrinsics.checkNotNullParameter(dao, "dao");
        return dao.deleteMessagesBefore(channelUrlsToOffset);
    }

    public static final int deleteMessagesByIdsInDb$lambda$17(String channelUrl, List messageIds, MessageLookup dao) {
        Intrinsics.checkNotNullParameter(channelUrl, "$channelUrl");
        Intrinsics.checkNotNullParameter(messageIds, "$messageIds");
        Intrinsics.checkNotNullParameter(dao, "dao");
        return dao.deleteAllByIds(channelUrl, messageIds);
    }

    /**
     * sendingStatus may be null, because only channelUrls is null-checked; the result is whatever
     * pair deleteMessagesOfChannels returns.
     */
    public static final ObjectPair deleteChannelMessagesInDb$lambda$20(List channelUrls, MessageStatus2 sendingStatus, MessageLookup dao) {
        Intrinsics.checkNotNullParameter(channelUrls, "$channelUrls");
        Intrinsics.checkNotNullParameter(dao, "dao");
        return dao.deleteMessagesOfChannels(channelUrls, sendingStatus);
    }

    public static final int countMessagesInDb$lambda$23(String channelUrl, MessageStatus2 sendingStatus, MessageLookup dao) {
        Intrinsics.checkNotNullParameter(channelUrl, "$channelUrl");
        Intrinsics.checkNotNullParameter(dao, "dao");
        return dao.getMessageCount(channelUrl, sendingStatus);
    }

    public static final BaseMessage3 getMessageInDb$lambda$26(String channelUrl, long messageId, boolean shouldJoinUserTable, MessageLookup dao) {
        Intrinsics.checkNotNullParameter(channelUrl, "$channelUrl");
        Intrinsics.checkNotNullParameter(dao, "dao");
        return dao.getMessage(channelUrl, messageId, shouldJoinUserTable);
    }

    /**
     * Passes the timestamp, channel, list params and join flag unchanged to loadMessages; this
     * helper does no filtering of its own.
     */
    public static final List loadMessagesInDb$lambda$29(long ts, BaseChannel baseChannel, MessageListParams messageListParams, boolean shouldJoinUserTable, MessageLookup dao) {
        Intrinsics.checkNotNullParameter(baseChannel, "$channel");
        Intrinsics.checkNotNullParameter(messageListParams, "$params");
        Intrinsics.checkNotNullParameter(dao, "dao");
        return dao.loadMessages(ts, baseChannel, messageListParams, shouldJoinUserTable);
    }

    /**
     * Any Throwable from truncate is logged and turned into false, so resetDb reports failure
     * instead of throwing.
     */
    public static final boolean tryTruncateDb$lambda$31(MessageLookup dao) {
        Intrinsics.checkNotNullParameter(dao, "dao");
        try {
            dao.truncate();
            return true;
        } catch (Throwable e) {
            Logger5.logException(e);
            return false;
        }
    }

    public static final boolean updateNotificationStatusInDb$lambda$33(String channelUrl, long timestamp, MessageStatus messageStatus, MessageLookup dao) {
        Intrinsics.checkNotNullParameter(channelUrl, "$channelUrl");
        Intrinsics.checkNotNullParameter(messageStatus, "$messageStatus");
        Intrinsics.checkNotNullParameter(dao, "dao");
        return dao.updateNotificationMessageStatusBefore(channelUrl, timestamp, messageStatus);
    }

    public static final Unit updatePollToMessageInDb$lambda$36(String channelUrl, List polls, MessageLookup dao) {
        Intrinsics.checkNotNullParameter(channelUrl, "$channelUrl");
        Intrinsics.checkNotNullParameter(polls, "$polls");
        Intrinsics.checkNotNullParameter(dao, "dao");
        dao.updatePollToMessage(channelUrl, polls);
        return Unit.INSTANCE;
    }

    public static final Unit updatePollUpdateInDb$lambda$39(String channelUrl, PollUpdateEvent pollUpdateEvent, MessageLookup dao) {
        Intrinsics.checkNotNullParameter(channelUrl, "$channelUrl");
        Intrinsics.checkNotNullParameter(pollUpdateEvent, "$pollUpdateEvent");
        Intrinsics.checkNotNullParameter(dao, "dao");
        dao.updatePollUpdateEventToMessage(channelUrl, pollUpdateEvent);
        return Unit.INSTANCE;
    }

    public static final Unit updatePollVoteInDb$lambda$42(String channelUrl, PollVoteEvent pollVoteEvent, MessageLookup dao) {
        Intrinsics.checkNotNullParameter(channelUrl, "$channelUrl");
        Intrinsics.checkNotNullParameter(pollVoteEvent, "$pollVoteEvent");
        Intrinsics.checkNotNullParameter(dao, "dao");
        dao.updatePollVoteEventToMessage(channelUrl, pollVoteEvent);
        return Unit.INSTANCE;
    }

    /**
     * Loads the stored message and applies the reaction event to it. The message is written back
     * and returned only when applyReactionEvent reports a change. A missing message or an event
     * with no effect returns null and leaves the database untouched.
     */
    public static final BaseMessage3 updateReactionInDb$lambda$45(String channelUrl, ResultWrapper resultWrapper, MessageLookup dao) {
        Intrinsics.checkNotNullParameter(channelUrl, "$channelUrl");
        Intrinsics.checkNotNullParameter(resultWrapper, "$event");
        Intrinsics.checkNotNullParameter(dao, "dao");
        BaseMessage3 message = MessageLookup.DefaultImpls.getMessage$default(dao, channelUrl, resultWrapper.getMessageId(), false, 4, null);
        if (message != null) {
            // applyReactionEvent changes the loaded object in place, so the object that was read
            // is the one that gets upserted.
            BaseMessage3 updated = message.applyReactionEvent(resultWrapper) ? message : null;
            if (updated != null) {
                dao.upsertMessage(channelUrl, updated);
                return updated;
            }
        }
        return null;
    }

    /**
     * Same read-apply-write pattern as the reaction helper, here for thread info. It returns null
     * when the message is absent or applyThreadInfoUpdateEvent reports no change.
     */
    public static final BaseMessage3 updateThreadInfoInDb$lambda$48(String channelUrl, ThreadInfoUpdateEvent event, MessageLookup dao) {
        Intrinsics.checkNotNullParameter(channelUrl, "$channelUrl");
        Intrinsics.checkNotNullParameter(event, "$event");
        Intrinsics.checkNotNullParameter(dao, "dao");
        BaseMessage3 message = MessageLookup.DefaultImpls.getMessage$default(dao, channelUrl, event.getMessageId(), false, 4, null);
        if (message != null) {
            BaseMessage3 updated = message.applyThreadInfoUpdateEvent(event) ? message : null;
            if (updated != null) {
                dao.upsertMessage(channelUrl, updated);
                return updated;
            }
        }
        return null;
    }

    /**
     * Upserts under the channel's URL, so every message in the list is stored as belonging to that
     * one channel.
     */
    public static final boolean upsertMessagesInDb$lambda$52(BaseChannel baseChannel, List messages, MessageLookup dao) {
        Intrinsics.checkNotNullParameter(baseChannel, "$channel");
        Intrinsics.checkNotNullParameter(messages, "$messages");
        Intrinsics.checkNotNullParameter(dao, "dao");
        return dao.upsertMessages(baseChannel.getUrl(), messages);
    }

    /**
     * Reads bit 2 and bit 4 of mask. When a bit is set, the matching argument is ignored and a
     * fixed value is used. For example, mask 6 (binary 110) sets both bits, so includeNoOp becomes
     * true and excludeInternal becomes null. The defaults argument is not read.
     */
    public static List filterChangedMessages(MessageDataSource2 instance, List messages, boolean includeNoOp, List excludeInternal, int mask, Object defaults) {
        return instance.filterChanges(messages, (mask & 2) != 0 ? true : includeNoOp, (mask & 4) != 0 ? null : excludeInternal);
    }

    @Override
    public int getMessageCount2(String channelUrl, MessageStatus2 sendingStatus) {
        Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
        // The first argument, 0, has the job's int result type; the Number result is unboxed after
        // logging.
        Number result = (Number) this.addDbJobSync(0, dao -> countMessagesInDb$lambda$23(channelUrl, sendingStatus, (MessageLookup) dao));
        int count = result.intValue();
        Logger5.log(">> MessageDataSource::getMessageCount(). channelUrl: " + channelUrl + ", sendingStatus: " + sendingStatus + ", count: " + count);
        return result.intValue();
    }

    /**
     * Checked before reading either cache, so the cache readers return empty lists while the
     * session reports the database unavailable.
     */
    public final boolean isDbUnavailable() {
        return this.getSession().isDbUnavailable();
    }

    @Override
    public BaseMessage3 updateReaction2(String channelUrl, ResultWrapper event) {
        Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
        Intrinsics.checkNotNullParameter(event, "event");
        Logger5.log(">> MessageDataSource::updateReaction()");
        // The returned message is the updated one, or null when nothing was stored or changed.
        return (BaseMessage3) this.addDbJobSync(null, dao -> updateReactionInDb$lambda$45(channelUrl, event, (MessageLookup) dao));
    }

    /**
     * Drops both cached lists for each URL under one lock. URLs that are not cached are ignored,
     * because Map.remove on a missing key does nothing.
     */
    public final void clearChannelsFromMemoryCache(List channelUrls) {
        Logger5.log(">> MessageDataSource::clearMemoryCache(), channels: " + channelUrls.size());
        Lock lock = this.cacheLock;
        lock.lock();
        try {
            for (String channelUrl : (List<String>) channelUrls) {
                this.pendingByChannel.remove(channelUrl);
                this.failedByChannel.remove(channelUrl);
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void loadAllLocalMessages2(boolean autoResendEnabled) {
        Logger5.log(">> MessageDataSource::loadAllLocalMessages() autoResendEnabled=" + autoResendEnabled);
        // Runs the fill task synchronously, so both caches are filled when this returns, unless
        // the job runner skips the job.
        this.addDbJobSync(null, new LoadAllLocalMessagesTask(autoResendEnabled, this));
    }

    @Override
    public int deleteAllByIds2(String channelUrl, List messageIds) {
        Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
        Intrinsics.checkNotNullParameter(messageIds, "messageIds");
        Logger5.log(">> MessageDataSource::deleteAllByIds(). ids: " + messageIds.size());
        // The false second argument is the same flag that clearDb2 sets to true; here it is passed
        // as false.
        return ((Number) this.addDbJobForced2(0, false, dao -> deleteMessagesByIdsInDb$lambda$17(channelUrl, messageIds, (MessageLookup) dao))).intValue();
    }

    /**
     * Scans in list order and removes only the first message whose request id equals requestId,
     * using a null-safe equality check. Later duplicates stay in the list. It returns null when
     * nothing matches. Callers hold cacheLock, because this changes a cached list.
     */
    public final BaseMessage3 removeMatchingMessage(List list, String requestId) {
        Iterator it = list.iterator();

        while (it.hasNext()) {
            BaseMessage3 baseMessage3 = (BaseMessage3) it.next();
            if (Intrinsics.areEqual(baseMessage3.getRequestId(), requestId)) {
                // Removing through the iterator avoids a ConcurrentModificationException while
                // scanning the list.
                it.remove();
                return baseMessage3;
            }
        }

        return null;
    }

    @Override
    public MessageLookup getDatabase() {
        return this.getDbState().getMessageDao();
    }

    @Override
    public SessionState2 getSession() {
        return this.context;
    }

    /**
     * Read-only lookup: unlike findMessageInCache, this leaves the match in the pending list and
     * returns the cached object itself.
     */
    @Override
    public BaseMessage3 getPendingMessage2(String channelUrl, String requestId) {
        Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
        Intrinsics.checkNotNullParameter(requestId, "requestId");
        Logger5.log(">> MessageDataSource::getPendingMessage(). channelUrl: " + channelUrl + ", requestId: " + requestId);
        Lock lock = this.cacheLock;
        lock.lock();
        try {
            List pendingMessages = (List) this.pendingByChannel.get(channelUrl);
            if (pendingMessages != null) {
                for (Object element : pendingMessages) {
                    if (Intrinsics.areEqual(((BaseMessage3) element).getRequestId(), requestId)) {
                        return (BaseMessage3) element;
                    }
                }
            }
            return null;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public List updateAutoResendMessages(List autoResendMessages) {
        Intrinsics.checkNotNullParameter(autoResendMessages, "autoResendMessages");
        Logger5.log(">> messages size: " + autoResendMessages.size());
        List copies = new ArrayList();
        for (BaseMessage3 message : (List<BaseMessage3>) autoResendMessages) {
            // Cloning leaves the caller's objects unchanged; only the copies get the new status.
            BaseMessage3 copy = BaseMessage3.Companion.clone(message);
            if (copy != null) {
                copy.setSendingStatus(MessageStatus2.FAILED);
                copy.setAutoResendRegistered(false);
                copies.add(copy);
            }
        }

        // Groups clones by channel in first-seen order. For example, clones for channels a, b, a
        // give {a: [1st, 3rd], b: [2nd]}, which becomes one upsert per channel.
        Map messagesPerChannel = new LinkedHashMap();
        for (Object element : copies) {
            String channelUrl = ((BaseMessage3) element).getChannelUrl();
            Object group = messagesPerChannel.get(channelUrl);
            if (group == null) {
                group = new ArrayList();
                messagesPerChannel.put(channelUrl, group);
            }
            ((List) group).add(element);
        }

        this.addDbJobForced2(Boolean.TRUE, false, dao -> saveMessagesByChannel$lambda$3$lambda$2$lambda$1(messagesPerChannel, (MessageLookup) dao));
        // Each clone is FAILED, so updateMemoryCache moves a cached PENDING copy with the same
        // request id to the failed list and reports PENDING_TO_FAILED. A clone with no cached copy
        // is filed as failed with change NOTHING.
        return this.updateMemoryCache(copies);
    }

    /**
     * Appends to the list for the message's channel, creating the list when it is missing. Only
     * FAILED and PENDING are cached; the caller holds cacheLock.
     */
    public final void addToMemoryCache(BaseMessage3 message) {
        switch (message.getSendingStatus()) {
            case FAILED: {
                Map failed = this.failedByChannel;
                String channelUrl = message.getChannelUrl();
                Object messages = failed.get(channelUrl);
                if (messages == null) {
                    messages = new ArrayList();
                    failed.put(channelUrl, messages);
                }
                ((List) messages).add(message);
                return;
            }
            case PENDING: {
                Map pending = this.pendingByChannel;
                String channelUrl = message.getChannelUrl();
                Object messages = pending.get(channelUrl);
                if (messages == null) {
                    messages = new ArrayList();
                    pending.put(channelUrl, messages);
                }
                ((List) messages).add(message);
                return;
            }
            // Any other status, such as SUCCEEDED, is not cached, so a message that completes
            // drops out of the cache once its old copy is removed.
            default:
                return;
        }
    }

    /**
     * Despite its name, this removes the match. It looks first in the pending list of the
     * message's channel and then in the failed list, matching by request id, and returns the
     * removed copy or null.
     */
    public final BaseMessage3 findMessageInCache(BaseMessage3 message) {
        List pendings = (List) this.pendingByChannel.get(message.getChannelUrl());
        if (pendings != null) {
            BaseMessage3 removed = this.removeMatchingMessage(pendings, message.getRequestId());
            if (removed != null) {
                return removed;
            }
        }

        // Reached when there is no pending list for the channel or no pending match, so a request
        // id found in both lists is removed only from pending.
        return this.findFailedInCache(message);
    }

    public final BaseMessage3 findFailedInCache(BaseMessage3 message) {
        List failed = (List) this.failedByChannel.get(message.getChannelUrl());
        return failed != null ? this.removeMatchingMessage(failed, message.getRequestId()) : null;
    }

    @Override
    public int deleteMessagesBefore2(List channelUrlsToOffset) {
        Intrinsics.checkNotNullParameter(channelUrlsToOffset, "channelUrlsToOffset");
        Logger5.log(">> MessageDataSource::deleteMessagesBefore(), channelUrlsToOffset = " + channelUrlsToOffset);
        return ((Number) this.addDbJobForced2(0, false, dao -> deleteMessagesBeforeInDb$lambda$14(channelUrlsToOffset, (MessageLookup) dao))).intValue();
    }

    /**
     * Replaces any cached copy of newMessage and classifies the change. The old copy is removed
     * first so the new one does not sit beside it, then newMessage is filed by its own status.
     * Caller holds cacheLock.
     */
    public final UpsertResult createMessageChange(BaseMessage3 newMessage) {
        BaseMessage3 existing = this.findMessageInCache(newMessage);
        this.addToMemoryCache(newMessage);
        UpsertResult.Change change;
        // The change comes from the old and new statuses. For example, a cached PENDING copy and a
        // new SUCCEEDED message give PENDING_TO_SUCCEEDED; a cached FAILED copy and a new PENDING
        // one give FAILED_TO_PENDING. Same-status pairs and unlisted pairs give NOTHING.
        if (existing != null) {
            switch (existing.getSendingStatus()) {
                case FAILED:
                    switch (newMessage.getSendingStatus()) {
                        case SUCCEEDED:
                            change = UpsertResult.Change.FAILED_TO_SUCCEEDED;
                            break;
                        case PENDING:
                            change = UpsertResult.Change.FAILED_TO_PENDING;
                            break;
                        default:
                            change = UpsertResult.Change.NOTHING;
                            break;
                    }
                    break;
                case PENDING:
                    switch (newMessage.getSendingStatus()) {
                        case SUCCEEDED:
                            change = UpsertResult.Change.PENDING_TO_SUCCEEDED;
                            break;
                        case FAILED:
                            change = UpsertResult.Change.PENDING_TO_FAILED;
                            break;
                        default:
                            change = UpsertResult.Change.NOTHING;
                            break;
                    }
                    break;
                default:
                    change = UpsertResult.Change.NOTHING;
                    break;
            }
        } else {
            // With no cached copy, only a new PENDING message counts as a change. A new FAILED or
            // SUCCEEDED message gives NOTHING, although a FAILED one is still added to the cache
            // above.
            change = newMessage.getSendingStatus() == MessageStatus2.PENDING ? UpsertResult.Change.PENDING_CREATED : UpsertResult.Change.NOTHING;
        }

        // Keeps the removed old copy, or null, next to the new message so callers can see both
        // states.
        return new UpsertResult(existing, newMessage, change);
    }

    @Override
    public void clearMemoryCache2() {
        Logger5.log(">> MessageDataSource::clearMemoryCache()");
        Lock lock = this.cacheLock;
        lock.lock();
        try {
            this.failedByChannel.clear();
            this.pendingByChannel.clear();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean clearDb2() {
        Logger5.log(">> MessageDataSource::clearDb()");
        // Passes true as the second argument, unlike the other forced jobs here. Only the database
        // is cleared; the memory cache is left as it is.
        return (Boolean) this.addDbJobForced2(Boolean.TRUE, true, dao -> clearAllMessages$lambda$5((MessageLookup) dao));
    }

    /**
     * Holds the lock across the whole batch so the messages are applied in list order without
     * another thread changing the maps in between. Returns one UpsertResult per input message, in
     * the same order.
     */
    public final List updateMemoryCache(List messages) {
        Logger5.log(">> MessageDataSource::updateMemoryCache messages size: " + messages.size());
        Lock lock = this.cacheLock;
        lock.lock();
        List changes;
        try {
            // Presizes the list to the input size when it is known, with 10 as the fallback.
            changes = new ArrayList(CollectionUtils2.collectionSizeOrDefault(messages, 10));
            Iterator it = messages.iterator();
            while (it.hasNext()) {
                changes.add(this.createMessageChange((BaseMessage3) it.next()));
            }
        } finally {
            lock.unlock();
        }

        return changes;
    }

    @Override
    public void updatePollUpdate(String channelUrl, PollUpdateEvent pollUpdateEvent) {
        Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
        Intrinsics.checkNotNullParameter(pollUpdateEvent, "pollUpdateEvent");
        Logger5.log(">> MessageDataSource::updatePollUpdateEventToMessage(). channelUrl: " + channelUrl + ", pollUpdateEvent: " + pollUpdateEvent);
        this.addDbJobSync(null, dao -> updatePollUpdateInDb$lambda$39(channelUrl, pollUpdateEvent, (MessageLookup) dao));
    }

    @Override
    public UserDatabase getDbState() {
        return this.db;
    }

    @Override
    public List removeFailedMessages3(BaseChannel channel, List failedMessages) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(failedMessages, "failedMessages");
        Logger5.log(">> MessageDataSource::removeFailedMessages() channel: " + channel.getUrl() + ", failed messages size: " + failedMessages.size());
        this.addDbJobForced2(EmptyLists.emptyList(), false, dao -> removeFailedMessagesInDb$lambda$8(channel, failedMessages, (MessageLookup) dao));
        Lock lock = this.cacheLock;
        lock.lock();
        List requestIds;
        try {
            requestIds = new ArrayList();
            Iterator it = failedMessages.iterator();
            while (it.hasNext()) {
                // findFailedInCache removes as it finds, so a message that is listed twice yields
                // its request id only if a second cached copy exists.
                BaseMessage3 removed = this.findFailedInCache((BaseMessage3) it.next());
                String requestId = removed != null ? removed.getRequestId() : null;
                if (requestId != null) {
                    requestIds.add(requestId);
                }
            }
        } finally {
            lock.unlock();
        }

        return requestIds;
    }

    @Override
    public List loadAllPendingMessages2() {
        Logger5.log(">> MessageDataSource::loadAllPendingMessages()");
        if (this.isDbUnavailable()) {
            return EmptyLists.emptyList();
        }
        Lock lock = this.cacheLock;
        lock.lock();
        try {
            return CollectionUtils2.flatten((Iterable) this.pendingByChannel.values());
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void updatePollVote(String channelUrl, PollVoteEvent pollVoteEvent) {
        Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
        Intrinsics.checkNotNullParameter(pollVoteEvent, "pollVoteEvent");
        Logger5.log(">> MessageDataSource::updatePollVoteEventToMessage(). channelUrl: " + channelUrl + ", pollVoteEvent: " + pollVoteEvent);
        this.addDbJobSync(null, dao -> updatePollVoteInDb$lambda$42(channelUrl, pollVoteEvent, (MessageLookup) dao));
    }

    @Override
    public ObjectPair deleteMessagesOfChannels2(List channelUrls, MessageStatus2 sendingStatus) {
        Intrinsics.checkNotNullParameter(channelUrls, "channelUrls");
        Logger5.log(">> MessageDataSource::deleteMessagesOfChannels(): " + channelUrls.size() + ", sendingStatus: " + sendingStatus);
        // The memory cache is cleared for every listed channel before the database delete runs,
        // and for both statuses, whatever sendingStatus is given.
        this.clearChannelsFromMemoryCache(channelUrls);
        // The first argument is a pair of 0 and 0L, matching the type of the ObjectPair result.
        return (ObjectPair) this.addDbJobForced2(PairFactory2.pairOf(0, 0L), false, dao -> deleteChannelMessagesInDb$lambda$20(channelUrls, sendingStatus, (MessageLookup) dao));
    }

    @Override
    public List loadMessages2(long ts, BaseChannel channel, MessageListParams params, boolean shouldJoinUserTable) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(params, "params");
        Logger5.log(">> MessageDataSource::loadMessages(). ts: " + ts + ", channel: " + channel.getUrl() + ", params: " + params + ", shouldJoinUserTable: " + shouldJoinUserTable);
        // Reads from the database only; cached pending and failed messages are not merged into the
        // result.
        return (List) this.addDbJobSync(EmptyLists.emptyList(), dao -> loadMessagesInDb$lambda$29(ts, channel, params, shouldJoinUserTable, (MessageLookup) dao));
    }

    /**
     * Returns false without a database call when the database is unavailable or the channel's
     * isMessageEditable is false. Otherwise it returns the upsert result.
     */
    public final boolean upsertDbCache2(BaseChannel channel, List messages) {
        Logger5.log(">> MessageDataSource::upsertDbCache(), isMessageCacheSupported: " + channel.isMessageEditable());
        if (this.isDbUnavailable()) {
            return false;
        } else {
            return channel.isMessageEditable() ? (Boolean) this.addDbJobSync(Boolean.FALSE, dao -> upsertMessagesInDb$lambda$52(channel, messages, (MessageLookup) dao)) : false;
        }
    }

    @Override
    public void updatePollToMessage2(String channelUrl, List polls) {
        Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
        Intrinsics.checkNotNullParameter(polls, "polls");
        Logger5.log(">> MessageDataSource::updatePollToMessage(). channelUrl: " + channelUrl + ", polls: " + polls);
        this.addDbJobSync(null, dao -> updatePollToMessageInDb$lambda$36(channelUrl, polls, (MessageLookup) dao));
    }

    // Only changes other than NOTHING are kept; includeNoOp and pendingToMarkSent do not affect the result.
    public final List filterChanges(List messages, boolean includeNoOp, List pendingToMarkSent) {
        // The memory cache is updated for every message before filtering, so messages whose change
        // is NOTHING are still cached.
        Iterable changes = this.updateMemoryCache(messages);
        List result = new ArrayList();
        for (Object element : changes) {
            if (((UpsertResult) element).getType() == UpsertResult.Change.NOTHING) {
                continue;
            }
            result.add(element);
        }
        return result;
    }

    @Override
    public boolean resetDb() {
        // Returns true only when truncate finished; exceptions inside the job become false in
        // tryTruncateDb.
        return (Boolean) this.addDbJobForced2(Boolean.FALSE, false, dao -> tryTruncateDb$lambda$31((MessageLookup) dao));
    }

    @Override
    public List loadPendingMessages2(BaseChannel channel) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        Logger5.log(">> MessageDataSource::loadPendingMessages(). channel: " + channel.getUrl());
        if (this.isDbUnavailable()) {
            return EmptyLists.emptyList();
        }
        Lock lock = this.cacheLock;
        lock.lock();
        try {
            List pendings = (List) this.pendingByChannel.get(channel.getUrl());
            if (pendings != null) {
                List copy = ListUtils3.toMutableList(pendings);
                if (copy != null) {
                    return copy;
                }
            }
            return EmptyLists.emptyList();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public BaseMessage3 updateThreadInfo2(String channelUrl, ThreadInfoUpdateEvent event) {
        Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
        Intrinsics.checkNotNullParameter(event, "event");
        Logger5.log(">> MessageDataSource::updateThreadInfo()");
        return (BaseMessage3) this.addDbJobSync(null, dao -> updateThreadInfoInDb$lambda$48(channelUrl, event, (MessageLookup) dao));
    }

    @Override
    public boolean updateNotificationStatusBefore(String channelUrl, long timestamp, MessageStatus messageStatus) {
        Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
        Intrinsics.checkNotNullParameter(messageStatus, "messageStatus");
        Logger5.log(">> MessageDataSource::updateAllNotificationMessageStatusBefore(), channelUrl=" + channelUrl + ", timestamp = " + timestamp);
        // Returns the boolean reported by updateNotificationMessageStatusBefore for the channel,
        // timestamp and status.
        return (Boolean) this.addDbJobSync(Boolean.FALSE, dao -> updateNotificationStatusInDb$lambda$33(channelUrl, timestamp, messageStatus, (MessageLookup) dao));
    }

    @Override
    public ObjectPair upsertMessages2(BaseChannel channel, List messages) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(messages, "messages");
        Logger5.log(">> MessageDataSource::upsertMessages(), isMessageCacheSupported: " + channel.isMessageEditable());
        boolean cached = this.upsertDbCache2(channel, messages);
        // Mask 6 replaces the literal false and null with true and null, as traced at
        // filterChangedMessages.
        List updated = filterChangedMessages(this, messages, false, null, 6, null);
        // Pairs the database upsert outcome with the cache changes other than NOTHING.
        return PairFactory2.pairOf(Boolean.valueOf(cached), updated);
    }

    @Override
    public void cancelMessage2(BaseMessage3 message) {
        Intrinsics.checkNotNullParameter(message, "message");
        Logger5.log(">> MessageDataSource::cancelMessage(), requestId = " + message.getRequestId());
        // Deletes this single message from the database before it is dropped from the cache.
        this.addDbJobForced2(EmptyLists.emptyList(), false, dao -> loadMessagesToResend$lambda$11(message, (MessageLookup) dao));
        Lock lock = this.cacheLock;
        lock.lock();
        try {
            // The returned copy is discarded; the call is made only to remove the message from
            // whichever cache list holds it.
            this.findMessageInCache(message);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public BaseMessage3 getMessage(String channelUrl, long messageId, boolean shouldJoinUserTable) {
        Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
        Logger5.log(">> MessageDataSource::BaseMessage(), channelUrl: " + channelUrl + ", messageId = " + messageId + ", shouldJoinUserTable = " + shouldJoinUserTable);
        // Always a database read; the pending and failed caches are not consulted.
        return (BaseMessage3) this.addDbJobSync(null, dao -> getMessageInDb$lambda$26(channelUrl, messageId, shouldJoinUserTable, (MessageLookup) dao));
    }

    @Override
    public List loadFailedMessages2(BaseChannel channel) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        Logger5.log(">> MessageDataSource::loadFailedMessages() channel: " + channel.getUrl());
        if (this.isDbUnavailable()) {
            return EmptyLists.emptyList();
        }
        Lock lock = this.cacheLock;
        lock.lock();
        try {
            List failed = (List) this.failedByChannel.get(channel.getUrl());
            if (failed != null) {
                List copy = ListUtils3.toMutableList(failed);
                if (copy != null) {
                    return copy;
                }
            }
            return EmptyLists.emptyList();
        } finally {
            lock.unlock();
        }
    }
}
