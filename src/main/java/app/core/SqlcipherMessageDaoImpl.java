/*
 * Stores messages as rows of the message table in SQLite databases opened through the sqlcipher
 * library, using the writer handle for changes and the reader handle for queries. Each row holds
 * columns for selection and ordering (channel, ids, timestamps, statuses, sender, reply and poll
 * data) plus the whole serialized message in serialized_data, which readMessage turns back into a
 * message. Queries start in buildBaseQuery with a sending_status condition, are narrowed by
 * buildMessageQuery and applyParamsFilter, and run through queryMessages. Multi-step writes run as
 * task objects inside runInTransaction on the writer. upsert first removes unsent rows that share
 * the request id, so a pending or failed copy is replaced rather than duplicated.
 */
package app.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.util.Log;

import com.sendbird.android.user.Member;
import com.sendbird.android.user.RestrictedUser;
import com.sendbird.android.user.Sender;
import com.sendbird.android.user.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteQueryBuilder;

public final class SqlcipherMessageDaoImpl extends SqlcipherBaseDao implements MessageLookup {

    public SqlcipherMessageDaoImpl(SQLiteDatabase writer, SQLiteDatabase reader) {
        super(writer, reader);
    }

    @Override
    public Pair<Integer, Long> deleteAllByChannels(List<String> channelUrls, MessageStatus sendingStatus) {
        Logger.INSTANCE.info(LogCategory.DB, ">> SqlcipherMessageDaoImpl::deleteAll(), channelUrl size=" + channelUrls.size() + ", sendingStatus=" + sendingStatus);
        // Both counters start at zero and go to DeleteAllTask3 together with this DAO; the
        // returned pair is whatever that task produces inside the write transaction.
        final Ref.IntRef deletedCount = new Ref.IntRef();
        final Ref.LongRef totalSize = new Ref.LongRef();
        return (Pair<Integer, Long>) TransactionsKt.runInTransaction(getWriter(), new DeleteAllTask3(channelUrls, deletedCount, totalSize, this, sendingStatus));
    }

    /**
     * Builds the column values for one row; upsert and updateMessage write exactly these values,
     * so a column not put here is not written by them.
     */
    public ContentValues toContentValues(BaseMessage content) {
        ContentValues contentValues = new ContentValues();
        KClass<BaseMessage> kClass = Reflection.getOrCreateKotlinClass(BaseMessage.class);
        if (Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(GroupChannel.class)) ||
                Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(BroadcastChannel.class)) ||
                Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(BaseChannel.class))) {
            BaseChannel channel = (BaseChannel) (Object) content;

            ChannelBlockRunner.withChannel(channel, new ContentValuesWriter(contentValues));

            contentValues.put("serialized_data", channel.toBytes());
            contentValues.put("channel_type", channel.getChannelType().getValue());

            return contentValues;
        } else if (Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(UserMessage.class)) ||
                Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(SingleFileMessage.class)) ||
                Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(MultipleFilesMessage.class)) ||
                Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(AdminMessage.class)) ||
                Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(BaseMessage.class))) {
            // message_id together with channel_url is what getMessage, deleteAllByIds and
            // updateMessage select on, while request_id is what the unsent-row and failed-row
            // removals match.
            contentValues.put("channel_url", content.getChannelUrl());
            contentValues.put("channel_type", content.getChannelType().getValue());
            contentValues.put("message_id", content.getMessageId());
            contentValues.put("request_id", content.getRequestId());
            contentValues.put("created_at", content.getCreatedAt());
            contentValues.put("updated_at", content.getUpdatedAt());
            contentValues.put("sending_status", content.getSendingStatus().getValue());
            contentValues.put("notification_message_status", content.getNotificationMessageStatus().getValue());
            contentValues.put("custom_type", content.getCustomType());

            String senderUserId;
            User sender = content.getSender();
            // A missing sender or sender id is stored as an empty string, so this column never
            // receives null from here.
            if (sender == null || (senderUserId = sender.getUserId()) == null) {
                senderUserId = "";
            }

            contentValues.put("sender_user_id", senderUserId);

            // message_type holds the sender type value that applyParamsFilter compares against; a
            // message of none of the three checked kinds keeps an empty string and so never
            // matches a specific sender type.
            String senderType = "";
            if (content instanceof UserMessage) {
                senderType = SenderType.USER.getValue();
            } else if (content instanceof FileMessage) {
                senderType = SenderType.FILE.getValue();
            } else if (content instanceof AdminMessage) {
                senderType = SenderType.ADMIN.getValue();
            }

            contentValues.put("message_type", senderType);

            contentValues.put("parent_message_id", content.getParentMessageId());
            contentValues.put("is_reply_to_channel", content.isReplyToChannel());

            Poll poll = content.getPoll();
            // A message without a poll stores 0 as poll_id.
            contentValues.put("poll_id", poll != null ? poll.getId() : 0L);

            // The serialized message is what readMessage restores, so the other columns only serve
            // selection and ordering.
            contentValues.put("serialized_data", content.toBytes());
            contentValues.put("auto_resend_registered", content.isAutoResendRegistered());

            return contentValues;
        } else if (Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(User.class))
                || Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(Sender.class))
                || Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(Member.class))
                || Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(RestrictedUser.class))) {
            User user = (User) (Object) content;
            contentValues.put("user_id", user.getUserId());
            contentValues.put("user_nickname", user.getNickname());
            contentValues.put("user_plain_profile_url", user.getPlainProfileUrl());
            contentValues.put("user_require_auth", user.m());
            contentValues.put("user_updated_at", 0L);
            contentValues.put("user_hash", user.o());
            contentValues.put("serialized_data", user.r());
            return contentValues;
        }

        return contentValues;
    }

    /**
     * Overwrites the stored row only if its updated_at is not newer than the message's: with a
     * stored updated_at of 200, a message with updated_at 150 changes nothing, while 200 or 250
     * replaces the row.
     */
    public long updateMessage(String channelUrl, BaseMessage message) {
        return super.update("sendbird_message_table",
                toContentValues(message),
                "channel_url = ? AND updated_at <= ? AND message_id = ?",
                new String[]{channelUrl, String.valueOf(message.getUpdatedAt()), String.valueOf(message.getMessageId())});
    }

    /**
     * Applies a poll update event to the stored message in one write transaction: the message is
     * read without sender data, its poll takes the event if it has one, and the message is written
     * back through upsert. A message that is not stored is left alone; one without a poll is still
     * upserted unchanged.
     */
    @Override
    public void onPollUpdated(final String channelUrl, final PollUpdateEvent event) {
        final class UpdatePollTask extends Lambda<Unit> implements Function0<Unit> {
            UpdatePollTask() {
                super(0);
            }

            @Override
            public Unit invoke() {
                BaseMessage message = SqlcipherMessageDaoImpl.this.getMessage(channelUrl, event.getMessageId(), false);
                if (message == null) {
                    return Unit.INSTANCE;
                }
                Poll poll = message.getPoll();
                if (poll != null) {
                    poll.applyUpdateEvent(event);
                }
                SqlcipherMessageDaoImpl.this.upsert(channelUrl, message);
                return Unit.INSTANCE;
            }
        }
        TransactionsKt.runInTransaction(getWriter(), new UpdatePollTask());
    }

    /**
     * Deletes every row of the message table, with no condition and no transaction wrapper.
     */
    @Override
    public void clear() {
        Logger.INSTANCE.info(LogCategory.DB, ">> SqlcipherMessageDaoImpl::clear()");
        delete("sendbird_message_table", null, null);
    }

    /**
     * Returns the request ids of only those messages DeleteFailedTask actually removed, all within
     * one write transaction.
     */
    @Override
    public List<String> deleteFailedMessages(BaseChannel channel, List<BaseMessage> messages) {
        Logger.INSTANCE.info(LogCategory.DB, "deleteFailedMessages in channel: " + channel.getUrl() + ", messages: " + messages.size());
        return (List<String>) TransactionsKt.runInTransaction(getWriter(), new DeleteFailedTask(messages, this, channel));
    }

    /**
     * Same flow as onPollUpdated, except the poll takes a vote event.
     */
    @Override
    public void onPollVoted(final String channelUrl, final PollVoteEvent event) {
        final class UpdatePollVoteTask extends Lambda<Unit> implements Function0<Unit> {
            UpdatePollVoteTask() {
                super(0);
            }

            @Override
            public Unit invoke() {
                BaseMessage message = SqlcipherMessageDaoImpl.this.getMessage(channelUrl, event.getMessageId(), false);
                if (message == null) {
                    return Unit.INSTANCE;
                }
                Poll poll = message.getPoll();
                if (poll != null) {
                    poll.applyVoteEvent(event);
                }
                SqlcipherMessageDaoImpl.this.upsert(channelUrl, message);
                return Unit.INSTANCE;
            }
        }
        TransactionsKt.runInTransaction(getWriter(), new UpdatePollVoteTask());
    }

    /**
     * Adds the filters from params to a builder that already has a WHERE condition, which is why
     * every clause begins with " AND ". With sender type USER, sender ids ["u1"], custom types
     * ["a"] and reply type NONE it appends the message_type, sender_user_id, custom_type and
     * parent_message_id conditions in that order; ALL, null ids, empty or wildcard custom types
     * and other reply types add nothing.
     */
    public final SQLiteQueryBuilder applyParamsFilter(MessageListParams params, SQLiteQueryBuilder queryBuilder) {
        SenderType senderType = params.getSenderType();
        if (senderType != SenderType.ALL) {
            queryBuilder.appendWhere(" AND ");
            queryBuilder.appendWhere("message_type = ");
            queryBuilder.appendWhereEscapeString(senderType.getValue());
        }

        List<String> senderUserIds = params.getSenderUserIds();
        if (senderUserIds != null) {
            queryBuilder.appendWhere(" AND ");
            queryBuilder.appendWhere("sender_user_id IS NOT NULL AND sender_user_id IN " + sqlFormatter.format(senderUserIds));
        }

        Collection<String> customTypes = params.getCustomTypes();
        // An empty set, or one that contains the wildcard "*", means every custom type, so no
        // condition is added.
        if (!customTypes.isEmpty() && !customTypes.contains("*")) {
            queryBuilder.appendWhere(" AND ");
            queryBuilder.appendWhere("custom_type IS NOT NULL AND custom_type IN " + sqlFormatter.format(CollectionsKt.toList(customTypes)));
        }

        ReplyType replyType = params.getReplyType();
        // Only NONE and ONLY_REPLY_TO_CHANNEL narrow the result: top-level messages have
        // parent_message_id 0 or less, and ONLY_REPLY_TO_CHANNEL also keeps replies flagged
        // is_reply_to_channel.
        switch (replyType) {
            case NONE:
                queryBuilder.appendWhere(" AND ");
                queryBuilder.appendWhere("parent_message_id <= 0");
                break;
            case ONLY_REPLY_TO_CHANNEL:
                queryBuilder.appendWhere(" AND ");
                queryBuilder.appendWhere("(");
                queryBuilder.appendWhere("parent_message_id <= 0");
                queryBuilder.appendWhere(" OR ");
                queryBuilder.appendWhere("is_reply_to_channel = 1");
                queryBuilder.appendWhere(")");
                break;
        }

        return queryBuilder;
    }

    /**
     * Loads succeeded messages of the channel around timestamp mts in up to three queries and
     * joins them in ascending created_at order: older messages first, then those exactly at mts,
     * then newer ones. With rows at 900, 950, 1000, 1050, 1100 and 1200, mts 1000, next size 2 and
     * previous size 1, the result is 950, 1000, 1050, 1100.
     */
    @Override
    public List<BaseMessage> loadMessages(long mts, BaseChannel channel, MessageListParams params, boolean includeSender) {
        Logger.INSTANCE.info(LogCategory.DB, ">> SqlcipherMessageDaoImpl::loadMessages(), ts=" + mts + ", channel: " + channel.getUrl() + ", params: " + params);
        List<BaseMessage> currentMessageList = new ArrayList();

        int nextResultSize = params.getNextResultSize();
        if (nextResultSize > 0) {
            // Each query gets a fresh builder because appendWhere changes a builder permanently.
            SQLiteQueryBuilder queryBuilder = buildMessageQuery(channel, params, includeSender);
            queryBuilder.appendWhere(" AND ");
            queryBuilder.appendWhere("created_at > " + mts);
            // Ascending order with the limit takes the nextResultSize messages closest after mts.
            List<BaseMessage> listSize = queryMessages(queryBuilder, "created_at ASC", nextResultSize, includeSender);
            Logger.INSTANCE.info(LogCategory.DB, ">> SqlcipherMessageDaoImpl::loadMessages(). nextResultSize: " + nextResultSize + ", listSize: " + listSize.size());
            currentMessageList.addAll(listSize);
        }

        // Messages exactly at mts are added when includeEqual is set, and also whenever both
        // directions are requested even if it is not; this query has no limit.
        if ((params.getPreviousResultSize() > 0 && params.getNextResultSize() > 0) || params.isIncludeEqual()) {
            SQLiteQueryBuilder queryBuilder = buildMessageQuery(channel, params, includeSender);
            queryBuilder.appendWhere(" AND ");
            queryBuilder.appendWhere("created_at = " + mts);
            List<BaseMessage> listSize = queryMessages(queryBuilder, "created_at ASC", -1, includeSender);
            Logger.INSTANCE.info(LogCategory.DB, ">> SqlcipherMessageDaoImpl::loadMessages(). equals listSize: " + listSize.size());

            // Inserted at the front so they come before the newer messages.
            currentMessageList.addAll(0, listSize);
        }

        int prevResultSize = params.getPreviousResultSize();
        if (prevResultSize > 0) {
            SQLiteQueryBuilder queryBuilder = buildMessageQuery(channel, params, includeSender);
            queryBuilder.appendWhere(" AND ");
            queryBuilder.appendWhere("created_at < " + mts);

            // A positive value from SyncedTsGetter for this channel bounds older messages from
            // below, so nothing at or before it is returned; null or 0 adds no bound.
            Long messageOffsetTs = (Long) ChannelBlockRunner.withChannel(channel, SyncedTsGetter.INSTANCE);
            long syncedTs = messageOffsetTs != null ? messageOffsetTs : 0L;
            if (syncedTs > 0) {
                queryBuilder.appendWhere(" AND ");
                queryBuilder.appendWhere("created_at > " + syncedTs);
            }

            // Descending order with the limit picks the prevResultSize messages closest before
            // mts; reversing restores ascending order before they are prepended.
            List<BaseMessage> listSize = CollectionsKt.reversed(queryMessages(queryBuilder, "created_at DESC", prevResultSize, includeSender));
            Logger.INSTANCE.info(LogCategory.DB, ">> SqlcipherMessageDaoImpl::loadMessages(). prevResultSize: " + prevResultSize + ", listSize: " + listSize.size());
            currentMessageList.addAll(0, listSize);
        }

        Logger.INSTANCE.info(LogCategory.DB, ">> SqlcipherMessageDaoImpl::loadMessages(). total size: " + currentMessageList.size());

        // shouldReverse flips the combined list so the newest message comes first.
        if (params.shouldReverse()) {
            currentMessageList = CollectionsKt.reversed(currentMessageList);
        }

        return currentMessageList;
    }

    /**
     * Sets the given notification status on every succeeded message of the channel created before
     * ts whose status differs, all in one write transaction, and returns true once the loop ends.
     * Each loaded message carries the updated_at it was stored with, so updateMessage's guard lets
     * the write through.
     */
    @Override
    public boolean updateAllNotificationStatusBefore(final String channelUrl, final long ts, final NotificationMessageStatus messageStatus) {
        Logger.INSTANCE.info(LogCategory.DB, "updateAllNotificationStatusBefore in channel: " + channelUrl + ", ts: " + ts + ", messageStatus: " + messageStatus);
        final class UpdateNotificationStatusTask extends Lambda<Boolean> implements Function0<Boolean> {
            UpdateNotificationStatusTask() {
                super(0);
            }

            @Override
            public Boolean invoke() {
                List<BaseMessage> messages = SqlcipherMessageDaoImpl.this.loadNotificationCandidatesRaw(channelUrl, ts, messageStatus);
                for (BaseMessage message : messages) {
                    message.setNotificationMessageStatus(messageStatus);
                    SqlcipherMessageDaoImpl.this.updateMessage(channelUrl, message);
                }
                return Boolean.TRUE;
            }
        }
        return ((Boolean) TransactionsKt.runInTransaction(getWriter(), new UpdateNotificationStatusTask())).booleanValue();
    }

    /**
     * Deletes, for each (channel URL, timestamp) pair, that channel's messages created at or
     * before the timestamp, using a single DELETE inside a write transaction, and returns the
     * affected row count. An empty list returns 0 without touching the database.
     */
    @Override
    public int deleteAllBefore(List<Pair<String, Long>> channelUrlsToOffset) {
        Logger.INSTANCE.info(LogCategory.DB, "deleteAllBefore in channelUrlsToOffset: " + channelUrlsToOffset);
        if (channelUrlsToOffset.isEmpty()) return 0;

        // Joins the per-channel conditions with OR and no truncation (limit -1):
        // [("a",100),("b",200)] becomes (channel_url = 'a' AND created_at <= 100) OR (channel_url
        // = 'b' AND created_at <= 200).
        final String condition = CollectionsKt.joinToString(channelUrlsToOffset, " OR ",
                "", "", -1,
                "...", ChannelRangeFormatter.INSTANCE);

        final class DeleteAllBeforeTask extends Lambda<Integer> implements Function0<Integer> {
            DeleteAllBeforeTask() {
                super(0);
            }

            @Override
            public Integer invoke() {
                Integer affectedRows = SqlcipherMessageDaoImpl.this.delete("sendbird_message_table", condition, null);
                Logger.INSTANCE.info(LogCategory.DB, "deleteAllBefore(). affectedRows: " + affectedRows.intValue());
                return affectedRows;
            }
        }
        return ((Number) TransactionsKt.runInTransaction(getWriter(), new DeleteAllBeforeTask())).intValue();
    }

    /**
     * The null channel URL makes this span every channel; results come oldest first, with no limit
     * and no sender join.
     */
    @Override
    public List<BaseMessage> loadAllFailedMessages() {
        Logger.INSTANCE.info(LogCategory.DB, "loadAllFailedMessages");
        SQLiteQueryBuilder queryBuilder = buildBaseQuery(null, MessageStatus.FAILED, false);
        return queryMessages(queryBuilder, "created_at ASC", -1, false);
    }

    /**
     * Same as loadAllFailedMessages but for pending messages; deleteInvalidAndLoadPending works
     * from this list.
     */
    public List<BaseMessage> loadAllPendingMessages() {
        Logger.INSTANCE.info(LogCategory.DB, "loadAllPendingMessages");
        SQLiteQueryBuilder queryBuilder = buildBaseQuery(null, MessageStatus.PENDING, false);
        return queryMessages(queryBuilder, "created_at ASC", -1, false);
    }

    /**
     * Writes the message row in one write transaction, with the column values built before it
     * starts. Inside the transaction, any stored row of the channel with the same request id that
     * has not succeeded is deleted first, so a pending or failed copy is replaced by this message
     * instead of staying beside it.
     */
    @Override
    public long upsert(final String channelUrl, final BaseMessage message) {
        Logger.INSTANCE.info(LogCategory.DB, ">> SqlcipherMessageDaoImpl::upsert() messageId:[" + message.getMessageId() + "], requestId: [" + message.getRequestId() + "]");
        final ContentValues values = toContentValues(message);

        final class UpsertTask extends Lambda<Long> implements Function0<Long> {
            UpsertTask() {
                super(0);
            }

            @Override
            public Long invoke() {
                SqlcipherMessageDaoImpl.this.removeUnsentByRequestId(channelUrl, message);
                long rowId;
                try {
                    // If insert raises SQLException, the same message goes through updateMessage
                    // under its updated_at guard, and that result becomes the return value.
                    rowId = SqlcipherMessageDaoImpl.this.insert("sendbird_message_table", values);
                } catch (SQLException e) {
                    // the row already exists, so update it instead
                    rowId = SqlcipherMessageDaoImpl.this.updateMessage(channelUrl, message);
                }
                return rowId;
            }
        }
        return ((Number) TransactionsKt.runInTransaction(getWriter(), new UpsertTask())).longValue();
    }

    @Override
    public void vacuum() {
        Logger.INSTANCE.info(LogCategory.DB, ">> SqlcipherMessageDaoImpl::vacuum()");
        getWriter().execSQL("VACUUM");
    }

    @Override
    public int deleteAllByIds(String channelUrl, List<Long> messageIds) {
        Logger.INSTANCE.info(LogCategory.DB, ">> SqlcipherMessageDaoImpl::deleteAllByIds(), url: " + channelUrl + ", size=" + messageIds.size());
        // An empty id list returns 0 without opening a transaction.
        if (messageIds.isEmpty()) return 0;
        final Ref.IntRef deletedCount = new Ref.IntRef();
        return ((Number) TransactionsKt.runInTransaction(getWriter(), new DeleteByIdsTask(messageIds, deletedCount, channelUrl, this))).intValue();
    }

    /**
     * A null status counts every row of the channel; otherwise only rows with that sending_status
     * are counted.
     */
    @Override
    public int countMessages(String channelUrl, MessageStatus sendingStatus) {
        Logger.INSTANCE.info(LogCategory.DB, ">> SqlcipherMessageDaoImpl::count(). channelUrl: " + channelUrl + ", sendingStatus: " + sendingStatus);
        String selection;
        String[] selectionArgs;
        if (sendingStatus == null) {
            selection = "channel_url = ?";
            selectionArgs = new String[] {channelUrl};
        } else {
            selection = "channel_url = ? AND sending_status = ?";
            selectionArgs = new String[] {channelUrl, sendingStatus.getValue()};
        }

        int count = count("sendbird_message_table",
                selection,
                selectionArgs);
        Logger.INSTANCE.info(LogCategory.DB, ">> SqlcipherMessageDaoImpl::count(). count: " + count);
        return count;
    }

    @Override
    public void updatePolls(String channelUrl, List<Poll> polls) {
        TransactionsKt.runInTransaction(getWriter(), new ApplyPollUpdatesTask(polls, this, channelUrl));
    }

    @Override
    public List<Boolean> deleteLocalMessages(String channelUrl, List<BaseMessage> messages) {
        Logger.INSTANCE.info(LogCategory.DB, ">> SqlcipherMessageDaoImpl::deleteLocalMessages()");
        return (List<Boolean>) TransactionsKt.runInTransaction(getWriter(), new RemoveLocalTask(messages, this, channelUrl));
    }

    /**
     * Sorts every pending message, in one write transaction, into either still pending or failed,
     * and returns the ones that stay pending. A failed message is written as a copy with FAILED
     * status; because upsert first deletes unsent rows with the same request id, the copy replaces
     * the pending row.
     */
    @Override
    public List<BaseMessage> deleteInvalidAndLoadPending(final boolean autoResendEnabled) {
        Logger.INSTANCE.info(LogCategory.DB, "deleteInvalidAndLoadAllPendingMessages. autoResendEnabled=" + autoResendEnabled);
        final class DeleteInvalidTask extends Lambda<List<BaseMessage>> implements Function0<List<BaseMessage>> {
            DeleteInvalidTask() {
                super(0);
            }

            @Override
            public List<BaseMessage> invoke() {
                List<BaseMessage> pendingMessages = SqlcipherMessageDaoImpl.this.loadAllPendingMessages();
                List<BaseMessage> remainingPending = new ArrayList();
                // Cutoff for auto-resend: with a maximum age M, a message created exactly at now
                // minus M still counts as recent enough.
                long oldestResendable = System.currentTimeMillis() - DbMessageUtils.getPendingMessageMaxAge();
                for (BaseMessage message : pendingMessages) {
                    // pending messages not registered for auto-resend are marked as failed
                    if (!message.isAutoResendRegistered()) {
                        // The copy also gets the error code set below. If copyOf returns null, the
                        // original stays in the returned pending list and its row is left as it
                        // was.
                        BaseMessage failedMessage = BaseMessage.Companion.copyOf(message);
                        if (failedMessage != null) {
                            failedMessage.setSendingStatus(MessageStatus.FAILED);
                            failedMessage.setErrorCode(800180);
                            SqlcipherMessageDaoImpl.this.upsert(message.getChannelUrl(), failedMessage);
                        } else {
                            remainingPending.add(message);
                        }
                        continue;
                    }
                    // A registered message stays pending only when auto-resend is enabled and it
                    // is within the age cutoff; otherwise it is failed with the auto-resend flag
                    // cleared, and this branch sets no error code.
                    if (autoResendEnabled && message.getCreatedAt() >= oldestResendable) {
                        remainingPending.add(message);
                        continue;
                    }
                    BaseMessage failedMessage = BaseMessage.Companion.copyOf(message);
                    if (failedMessage != null) {
                        failedMessage.setSendingStatus(MessageStatus.FAILED);
                        failedMessage.setAutoResendRegistered(false);
                        SqlcipherMessageDaoImpl.this.upsert(message.getChannelUrl(), failedMessage);
                    } else {
                        remainingPending.add(message);
                    }
                }
                return remainingPending;
            }
        }
        return (List<BaseMessage>) TransactionsKt.runInTransaction(getWriter(), new DeleteInvalidTask());
    }

    @Override
    public boolean upsertAll(String channelUrl, List<BaseMessage> messages) {
        // An empty list returns false without opening a transaction.
        if (messages.isEmpty()) {
            return false;
        }
        Logger.INSTANCE.info(LogCategory.DB, ">> SqlcipherMessageDaoImpl::upsertAll() count: " + messages.size());
        return (Boolean) TransactionsKt.runInTransaction(getWriter(), new UpsertAllTask3(messages, this, channelUrl));
    }

    /**
     * Reads one message by channel URL and message id, or returns null when the cursor is null or
     * no row matches. With withSender, a LEFT OUTER JOIN on sender_user_id = user_id adds the
     * sender's user columns and still returns messages that have no user row.
     */
    @Override
    public BaseMessage getMessage(String channelUrl, long messageId, boolean withSender) {
        Logger.INSTANCE.info(LogCategory.DB, ">> SqlcipherMessageDaoImpl::getMessage()");
        String selection = "channel_url = ? AND message_id = ?";
        String[] selectionArgs = new String[] {channelUrl, String.valueOf(messageId)};

        String table = "sendbird_message_table";
        if (withSender) {
            table += " LEFT OUTER JOIN sendbird_user_table ON " + "sendbird_message_table" +
                    ".sender_user_id = " + "sendbird_user_table" + ".user_id";
        }

        Cursor cursor = query(table, withSender ? ChannelColumns.INSTANCE.messageWithUserColumns()
                        : ChannelColumns.INSTANCE.messageColumns(),
                selection, selectionArgs, null);
        if (cursor == null) {
            return null;
        }
        Throwable failure = null;
        try {
            // An empty cursor reports isAfterLast as true before any move, which is how a missing
            // message produces null.
            if (cursor.isAfterLast()) {
                return null;
            }
            cursor.moveToFirst();
            return readMessage(cursor, withSender);
        } catch (Throwable t) {
            failure = t;
            throw t;
        } finally {
            // closeFinally closes the cursor on every exit and attaches a close failure to the
            // exception being thrown, if there is one.
            CloseableKt.closeFinally(cursor, failure);
        }
    }

    /**
     * Starts a query on the message table whose WHERE clause always begins with the sending_status
     * condition, so later appendWhere calls can start with " AND ". sendingStatus is dereferenced
     * and must not be null; a null channelUrl leaves the query spanning all channels. Both values
     * go through appendWhereEscapeString, which adds them as quoted SQL string literals.
     */
    public final SQLiteQueryBuilder buildBaseQuery(String channelUrl, MessageStatus sendingStatus, boolean withSender) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

        String table = "sendbird_message_table";
        if (withSender) {
            table += " LEFT OUTER JOIN sendbird_user_table ON " +
                    "sendbird_message_table" +
                    ".sender_user_id = " +
                    "sendbird_user_table" +
                    ".user_id";
        }
        queryBuilder.setTables(table);
        queryBuilder.appendWhere("sending_status = ");
        queryBuilder.appendWhereEscapeString(sendingStatus.getValue());

        if (channelUrl != null) {
            queryBuilder.appendWhere(" AND ");
            queryBuilder.appendWhere("channel_url = ");
            queryBuilder.appendWhereEscapeString(channelUrl);
        }

        return queryBuilder;
    }

    /**
     * Restricts the query to succeeded messages of the channel, then adds the filters from params.
     */
    public final SQLiteQueryBuilder buildMessageQuery(BaseChannel channel, MessageListParams params, boolean withSender) {
        SQLiteQueryBuilder queryBuilder = buildBaseQuery(channel.getUrl(), MessageStatus.SUCCEEDED, withSender);
        return applyParamsFilter(params, queryBuilder);
    }

    /**
     * Rebuilds a message from the serialized_data column of the cursor's current row; with
     * withSender the sender is then bound from the joined user columns. A null from fromBytes is
     * returned as it is, and queryMessages drops such rows.
     */
    public final BaseMessage readMessage(Cursor cursor, boolean withSender) {
        byte[] serializedData = cursor.getBlob(cursor.getColumnIndexOrThrow("serialized_data"));
        KClass<BaseMessage> kClass = Reflection.getOrCreateKotlinClass(BaseMessage.class);
        if (Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(GroupChannel.class)) ||
                Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(BroadcastChannel.class)) ||
                Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(BaseChannel.class))) {
            BaseChannel channel = BaseChannel.Companion.fromBytes(serializedData);
            if (channel == null) {
                return null;
            }
            long syncedRangeOldest = cursor.getLong(cursor.getColumnIndexOrThrow("synced_range_oldest"));
            long syncedRangeLatest = cursor.getLong(cursor.getColumnIndexOrThrow("synced_range_latest"));
            if (syncedRangeOldest > 0L && syncedRangeLatest > 0L) {
                boolean prevSyncDone = cursor.getInt(cursor.getColumnIndexOrThrow("synced_range_prev_done")) == 1;
                ChannelBlockRunner.withChannel(channel, new SyncedRangeWriter(syncedRangeOldest, syncedRangeLatest, prevSyncDone));
            } else {
                ChannelBlockRunner.withChannel(channel, SyncedRangeResetter.INSTANCE);
            }
            Long rowId;
            try {
                rowId = cursor.getLong(cursor.getColumnIndexOrThrow("rowid"));
            } catch (IllegalStateException e) {
                Logger.error("Failed to get rowId from cursor: " + Log.getStackTraceString(e));
                rowId = null;
            }
            if (rowId != null) {
                channel.setRowId(rowId.longValue());
            }
            return null;
        } else if (Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(UserMessage.class)) ||
                Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(SingleFileMessage.class)) ||
                Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(AdminMessage.class)) ||
                Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(BaseMessage.class))) {
            BaseMessage message = BaseMessage.Companion.fromBytes(serializedData);
            if (withSender && message != null) {
                DbMessageUtils.bindSender(cursor, message);
            }
            return message;
        } else if (Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(User.class))
                || Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(Sender.class))
                || Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(Member.class))
                || Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(RestrictedUser.class))) {
            User.b.a(serializedData);
        }
        return null;
    }

    /**
     * Deletes the channel's messages, limited to one sending status when one is given, and returns
     * the deleted row count paired with the total byte length of their serialized_data. Sizes are
     * summed only when a status is given; with a null status every row of the channel is deleted
     * and the size is 0.
     */
    public final Pair<Integer, Long> deleteAndSumSize(String channelUrl, MessageStatus sendingStatus) {
        Logger.INSTANCE.info(LogCategory.DB, ">> SqlcipherMessageDaoImpl::deleteAll(), channelUrl=" + channelUrl + ", sendingStatus: " + sendingStatus);
        long totalSize = 0L;
        String[] selectionArgs;
        String selection;
        if (sendingStatus != null) {
            selectionArgs = new String[] {channelUrl, sendingStatus.getValue()};
            // The rows are read through the reader before the delete, since their sizes cannot be
            // read once they are gone.
            Cursor cursor = buildBaseQuery(channelUrl, sendingStatus, false)
                    .query(getReader(), ChannelColumns.INSTANCE.messageColumns(), null, null, null, null, null);
            if (cursor != null) {
                Throwable failure = null;
                try {
                    if (!cursor.isAfterLast()) {
                        cursor.moveToFirst();
                    }
                    while (!cursor.isAfterLast()) {
                        totalSize += (long) cursor.getBlob(cursor.getColumnIndexOrThrow("serialized_data")).length;
                        cursor.moveToNext();
                    }
                } catch (Throwable t) {
                    failure = t;
                    throw t;
                } finally {
                    CloseableKt.closeFinally(cursor, failure);
                }
            }
            selection = "channel_url = ? AND sending_status = ?";
        } else {
            selectionArgs = new String[] {channelUrl};
            selection = "channel_url = ?";
        }
        return TuplesKt.to(delete("sendbird_message_table", selection, selectionArgs), totalSize);
    }

    /**
     * Returns false without touching the database when the message is not FAILED in memory.
     * Otherwise it deletes the channel's rows with the message's request id that are stored as
     * FAILED, and returns true when at least one was removed.
     */
    public final boolean removeFailedMessage(BaseChannel channel, BaseMessage message) {
        Logger.INSTANCE.info(LogCategory.DB, "deleteFailedMessage in channel: " + channel.getUrl() + ", messageId: " + message.getMessageId() + ", requestId: " + message.getRequestId());
        MessageStatus sendingStatus = message.getSendingStatus();
        MessageStatus failed = MessageStatus.FAILED;
        return sendingStatus == failed && delete("sendbird_message_table",
                "channel_url = ? AND request_id = ? AND sending_status = ?",
                new String[] {channel.getUrl(), message.getRequestId(), failed.getValue()}) >= 1;
    }

    /**
     * Deletes every row of the channel with the message's request id whose status is anything but
     * SUCCEEDED, so pending and failed copies go while a succeeded row stays; returns true when at
     * least one row was deleted.
     */
    public final boolean removeUnsentByRequestId(String channelUrl, BaseMessage message) {
        return delete("sendbird_message_table",
                "channel_url = ? AND request_id = ? AND NOT sending_status = ?",
                new String[] {channelUrl, message.getRequestId(), MessageStatus.SUCCEEDED.getValue()}) >= 1;
    }

    /**
     * Runs the built query through the reader and deserializes each row in cursor order. A
     * negative limit adds no LIMIT clause, and a null order leaves the order to SQLite. Rows for
     * which readMessage returns null are skipped, so the list can be shorter than the limit.
     */
    public final List<BaseMessage> queryMessages(SQLiteQueryBuilder queryBuilder, String order, int limit, boolean withSender) {
        Logger.INSTANCE.info(LogCategory.DB, "loadMessage(), query builder: " + queryBuilder + ", order: " + order + ", limit: " + limit);
        List<BaseMessage> list = new ArrayList();
        Cursor cursor = queryBuilder.query(
                getReader(),
                withSender ? ChannelColumns.INSTANCE.messageWithUserColumns()
                        : ChannelColumns.INSTANCE.messageColumns(),
                null, null, null,
                null, order,
                limit >= 0 ? String.valueOf(limit) : null);
        if (cursor != null) {
            Throwable failure = null;
            try {
                // Moves to the first row only when the cursor has rows; the loop then walks to the
                // end.
                if (!cursor.isAfterLast()) {
                    cursor.moveToFirst();
                }
                while (!cursor.isAfterLast()) {
                    BaseMessage message = readMessage(cursor, withSender);
                    if (message != null) {
                        list.add(message);
                    }
                    cursor.moveToNext();
                }
            } catch (Throwable t) {
                failure = t;
                throw t;
            } finally {
                CloseableKt.closeFinally(cursor, failure);
            }
        }

        Logger.INSTANCE.info(LogCategory.DB, "++ total fetched message size=" + list.size());

        return list;
    }

    /**
     * Selects succeeded messages of the channel created strictly before ts whose notification
     * status differs from the given one, in no set order and with no limit;
     * updateAllNotificationStatusBefore then updates each of them.
     */
    public final List<BaseMessage> loadNotificationCandidatesRaw(String channelUrl, long ts, NotificationMessageStatus notificationMessageStatus) {
        SQLiteQueryBuilder queryBuilder = buildBaseQuery(channelUrl, MessageStatus.SUCCEEDED, false);
        queryBuilder.appendWhere(" AND ");
        queryBuilder.appendWhere("created_at < " + ts);
        queryBuilder.appendWhere(" AND ");
        queryBuilder.appendWhere("notification_message_status != ");
        queryBuilder.appendWhereEscapeString(notificationMessageStatus.getValue());

        return queryMessages(queryBuilder, null, -1, false);
    }
}
