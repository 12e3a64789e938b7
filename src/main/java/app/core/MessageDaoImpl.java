/*
 * Stores chat messages in a SQLite table and reads them back, splitting reads and writes between a
 * reader and a writer database handle. Writes turn a message into ContentValues (toContentValues),
 * and reads rebuild messages from the serialized_data blob (parseMessage via loadMessages or
 * getMessage). Read queries start with buildMessageQuery, which opens the WHERE clause with a
 * sending-status test, so applyParams and the callers can keep appending " AND ..." filters.
 * Multi-step changes run inside DbTransactions.runInTransaction on the writer, often as a read, a
 * change and an upsert.
 */
package app.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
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
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Ref;
import kotlin.reflect.KClass;

public final class MessageDaoImpl extends BaseDao implements MessageDao {
  public MessageDaoImpl(SQLiteDatabase writer, SQLiteDatabase reader) {
    super(writer, reader);
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(reader, "reader");
  }

  // Dispatches on the stored type; only the message branch yields a result.
  private BaseMessage parseMessage(Cursor cursor, boolean isJoined) {
    Long rowId;
    byte[] blob =
        cursor.getBlob(cursor.getColumnIndexOrThrow("serialized_data"));
    KClass cls = Reflection.getOrCreateKotlinClass(BaseMessage.class);
    if (!(Intrinsics.areEqual(cls, Reflection.getOrCreateKotlinClass(GroupChannel.class)) || Intrinsics.areEqual(cls, Reflection.getOrCreateKotlinClass(BroadcastChannel.class)) || Intrinsics.areEqual(cls, Reflection.getOrCreateKotlinClass(BaseChannel.class)))) {
      if (Intrinsics.areEqual(cls, Reflection.getOrCreateKotlinClass(UserMessage.class)) || Intrinsics.areEqual(cls, Reflection.getOrCreateKotlinClass(FileMessage.class)) || Intrinsics.areEqual(cls, Reflection.getOrCreateKotlinClass(AdminMessage.class)) || Intrinsics.areEqual(cls, Reflection.getOrCreateKotlinClass(BaseMessage.class))) {
        // A blob that cannot be deserialized yields null, and loadMessages drops such rows instead
        // of failing the whole page.
        BaseMessage fromBytes = BaseMessage.Companion.fromBytes(blob);
        BaseMessage message = fromBytes != null ? fromBytes : null;
        // Only joined queries select the user-table columns as well (see loadMessages), so extra
        // cursor data is applied to the message only in that case.
        if (isJoined && message != null) {
          MessageOrderColumns.applyOrder(cursor, message);
        }
        return message;
      }
      if (Intrinsics.areEqual(cls, Reflection.getOrCreateKotlinClass(User.class)) || Intrinsics.areEqual(cls, Reflection.getOrCreateKotlinClass(Sender.class)) || Intrinsics.areEqual(cls, Reflection.getOrCreateKotlinClass(Member.class)) || Intrinsics.areEqual(cls, Reflection.getOrCreateKotlinClass(RestrictedUser.class))) {
        User.b.a(blob);
      }
      return null;
    }
    BaseChannel channelFromBytes = BaseChannel.Companion.fromBytes(blob);
    if (channelFromBytes == null) {
      return null;
    }
    long syncRangeOldest = cursor.getLong(cursor.getColumnIndexOrThrow("synced_range_oldest"));
    long syncRangeLatest = cursor.getLong(cursor.getColumnIndexOrThrow("synced_range_latest"));
    // A stored sync range counts only when both bounds are positive; for example, oldest=0 and
    // latest=500 falls back to the empty range.
    if (syncRangeOldest <= 0 || syncRangeLatest <= 0) {
      ChannelBlockRunner.withChannel(channelFromBytes, EmptySyncRange.INSTANCE);
    } else {
      ChannelBlockRunner.withChannel(channelFromBytes, new ChannelTimeFilter(syncRangeOldest, syncRangeLatest, cursor.getInt(cursor.getColumnIndexOrThrow("synced_range_prev_done")) == 1));
    }
    // If the row id cannot be read, the error is logged and the pinned timestamp is left as
    // deserialized.
    try {
      rowId = Long.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow("rowid")));
    } catch (IllegalStateException e) {
      Logger.error("Failed to get rowId from cursor: " + Log.getStackTraceString(e));
      rowId = null;
    }
    if (rowId != null) {
      channelFromBytes.setPinnedTimestamp(rowId.longValue());
    }
    return null;
  }

  /**
   * Returns the pair (deleted row count, bytes freed) for one channel, where the bytes are the
   * summed lengths of the serialized blobs.
   */
  private Pair<Integer, Long> deleteMessages(String channelUrl, SendingStatus sendingStatus) {
    long j;
    Logger.INSTANCE.info(LogCategory.DB, ">> MessageDaoImpl::deleteAll(), channelUrl=" + channelUrl + ", sendingStatus: " + sendingStatus);
    // With no status filter every row of the channel is deleted, and the byte total is reported as
    // 0 because no sizes are read first.
    if (sendingStatus == null) {
      return TuplesKt.to(deleteRows("sendbird_message_table", "channel_url = ?", new String[]{channelUrl}), 0L);
    }
    // Sum the stored sizes of the rows that are about to be deleted.
    Cursor query = buildMessageQueryDefault$default(this, channelUrl, sendingStatus, false, 4, null).query(getReader(), ChannelColumns.INSTANCE.getColumns(), null, null, null, null, null);
    j = 0;
    if (query != null) {
      try {
        // A fresh cursor sits before the first row, and an empty cursor already reports
        // isAfterLast, so an empty result adds nothing and j stays 0.
        if (!query.isAfterLast()) {
          query.moveToFirst();
        }
        while (!query.isAfterLast()) {
          // For example, two matching rows with 120- and 80-byte blobs give j = 200, and the
          // method returns (2, 200) if both are then deleted.
          j += query.getBlob(query.getColumnIndexOrThrow("serialized_data")).length;
          query.moveToNext();
        }
      } catch (Throwable th) {
        CloseableKt.closeFinally(query, th);
        throw th;
      }
    }
    // On the normal path this closes the cursor; the catch block above closes it before
    // rethrowing. A null cursor is tolerated by closeFinally.
    CloseableKt.closeFinally(query, null);
    return TuplesKt.to(deleteRows("sendbird_message_table", "channel_url = ? AND sending_status = ?", new String[]{channelUrl, sendingStatus.getValue()}), j);
  }

  private boolean deleteFailedMessage(BaseChannel baseChannel, BaseMessage baseMessage) {
    Logger.INSTANCE.info(LogCategory.DB, "deleteFailedMessage in channel: " + baseChannel.getUrl() + ", messageId: " + baseMessage.getMessageId() + ", requestId: " + baseMessage.getRequestId());
    // The status check runs first, so a message that is not FAILED returns false without touching
    // the database. Matching is by request id within the channel.
    return baseMessage.getSendingStatus() == SendingStatus.FAILED && deleteRows("sendbird_message_table", "channel_url = ? AND request_id = ? AND sending_status = ?", new String[]{baseChannel.getUrl(), baseMessage.getRequestId(), SendingStatus.FAILED.getValue()}) >= 1;
  }

  /**
   * Removes any stored copy with this request id whose status is not SUCCEEDED, such as a pending
   * or failed entry. Succeeded rows are never removed here. Returns true if at least one row went.
   */
  private boolean deleteNotSucceededMessage(String channelUrl, BaseMessage baseMessage) {
    return deleteRows("sendbird_message_table", "channel_url = ? AND request_id = ? AND NOT sending_status = ?", new String[]{channelUrl, baseMessage.getRequestId(), SendingStatus.SUCCEEDED.getValue()}) >= 1;
  }

  /**
   * Selects succeeded messages of the channel created strictly before createdAt whose notification
   * status differs from status, so rows already at the target status are skipped.
   */
  private List<BaseMessage> querySucceededBefore(String channelUrl, long createdAt, MessageStatus status) {
    SQLiteQueryBuilder builder = buildMessageQueryDefault$default(this, channelUrl, SendingStatus.SUCCEEDED, false, 4, null);
    builder.appendWhere(" AND ");
    // The timestamp is inlined as a number; for example, createdAt=1000 gives "created_at < 1000".
    // The status string below is escaped as a SQL literal.
    builder.appendWhere("created_at < " + createdAt);
    builder.appendWhere(" AND ");
    builder.appendWhere("notification_message_status != ");
    builder.appendWhereEscapeString(status.getValue());
    // Mask 14 sets bits 2, 4 and 8, so the order is null, there is no limit and the query is not
    // joined.
    return loadMessagesDefault$default(this, builder, null, 0, false, 14, null);
  }

  @Override
  public Pair<Integer, Long> deleteAll(final List<String> channelUrls, final SendingStatus sendingStatus) {
    Intrinsics.checkNotNullParameter(channelUrls, "channelUrls");
    Logger.INSTANCE.info(LogCategory.DB, ">> MessageDaoImpl::deleteAll(), channelUrl size=" + channelUrls.size() + ", sendingStatus=" + sendingStatus);
    // The Ref holders let the anonymous Function0 add to totals declared outside it.
    final Ref.IntRef totalCount = new Ref.IntRef();
    final Ref.LongRef totalBytes = new Ref.LongRef();
    return (Pair<Integer, Long>) DbTransactions.runInTransaction(getWriter(), new Function0<Pair<Integer, Long>>() {
      @Override
      public Pair<Integer, Long> invoke() {
        for (String channelUrl : channelUrls) {
          Pair<Integer, Long> result = deleteMessages(channelUrl, sendingStatus);
          int count = ((Number) result.component1()).intValue();
          long bytes = ((Number) result.component2()).longValue();
          totalCount.element += count;
          totalBytes.element += bytes;
        }
        return TuplesKt.to(totalCount.element, totalBytes.element);
      }
    });
  }

  /**
   * Appends optional filters to a builder whose WHERE clause is already open, which is why each
   * filter starts with " AND ".
   */
  public SQLiteQueryBuilder applyParams(MessageListParams messageListParams, SQLiteQueryBuilder sQLiteQueryBuilder) {
    SenderType senderType = messageListParams.getSenderType();
    // SenderType.ALL adds no filter. Other values match the message_type column that
    // toContentValues fills from the message's class.
    if (senderType != SenderType.ALL) {
      sQLiteQueryBuilder.appendWhere(" AND ");
      sQLiteQueryBuilder.appendWhere("message_type = ");
      sQLiteQueryBuilder.appendWhereEscapeString(senderType.getValue());
    }
    List<String> userIds = messageListParams.getUserIds();
    // A null list means no sender filter. Rows with a NULL sender are excluded explicitly before
    // the IN test.
    if (userIds != null) {
      sQLiteQueryBuilder.appendWhere(" AND ");
      sQLiteQueryBuilder.appendWhere("sender_user_id IS NOT NULL AND sender_user_id IN " + BaseDao.Companion.toInClause(userIds));
    }
    Collection<String> customTypes = messageListParams.getCustomTypes();
    // An empty set or one containing "*" leaves custom types unfiltered.
    if (!customTypes.isEmpty() && !customTypes.contains("*")) {
      sQLiteQueryBuilder.appendWhere(" AND ");
      sQLiteQueryBuilder.appendWhere("custom_type IS NOT NULL AND custom_type IN " + BaseDao.Companion.toInClause(CollectionsKt.toList(customTypes)));
    }
    // NONE keeps only top-level messages (parent id 0 or less), and ONLY_REPLY_TO_CHANNEL also
    // keeps replies flagged for the channel. Any other reply type adds no condition.
    switch (messageListParams.getReplyType()) {
      case NONE:
        sQLiteQueryBuilder.appendWhere(" AND ");
        sQLiteQueryBuilder.appendWhere("parent_message_id <= 0");
        break;
      case ONLY_REPLY_TO_CHANNEL:
        sQLiteQueryBuilder.appendWhere(" AND ");
        sQLiteQueryBuilder.appendWhere("(");
        sQLiteQueryBuilder.appendWhere("parent_message_id <= 0");
        sQLiteQueryBuilder.appendWhere(" OR ");
        sQLiteQueryBuilder.appendWhere("is_reply_to_channel = 1");
        sQLiteQueryBuilder.appendWhere(")");
        break;
      default:
        break;
    }
    return sQLiteQueryBuilder;
  }

  /**
   * The WHERE clause always begins with the escaped sending status, and a null channelUrl searches
   * every channel, as loadAllPending and loadAllFailed do.
   */
  public SQLiteQueryBuilder buildMessageQuery(String channelUrl, SendingStatus sendingStatus, boolean isJoined) {
    SQLiteQueryBuilder sQLiteQueryBuilder = new SQLiteQueryBuilder();
    // A LEFT OUTER JOIN keeps messages whose sender has no row in the user table; their user
    // columns come back NULL.
    sQLiteQueryBuilder.setTables(isJoined ? "sendbird_message_table LEFT OUTER JOIN sendbird_user_table ON sendbird_message_table.sender_user_id = sendbird_user_table.user_id" : "sendbird_message_table");
    sQLiteQueryBuilder.appendWhere("sending_status = ");
    sQLiteQueryBuilder.appendWhereEscapeString(sendingStatus.getValue());
    if (channelUrl != null) {
      sQLiteQueryBuilder.appendWhere(" AND ");
      sQLiteQueryBuilder.appendWhere("channel_url = ");
      sQLiteQueryBuilder.appendWhereEscapeString(channelUrl);
    }
    return sQLiteQueryBuilder;
  }

  /**
   * Fills in defaulted arguments from bit flags. Bit 4 forces isJoined to false; the trailing
   * Object is ignored.
   */
  public static SQLiteQueryBuilder buildMessageQueryDefault$default(MessageDaoImpl dao, String str, SendingStatus sendingStatus, boolean z, int mask, Object obj) {
    if ((mask & 4) != 0) {
      z = false;
    }
    return dao.buildMessageQuery(str, sendingStatus, z);
  }

  public SQLiteQueryBuilder buildChannelQuery(BaseChannel baseChannel, MessageListParams messageListParams, boolean isJoined) {
    // Channel pages only ever read succeeded messages, with the list parameters applied on top.
    return applyParams(messageListParams, buildMessageQuery(baseChannel.getUrl(), SendingStatus.SUCCEEDED, isJoined));
  }

  /**
   * Bit 2 sets a null order, bit 4 sets limit -1 (no LIMIT) and bit 8 sets isJoined false. Other
   * arguments pass through unchanged.
   */
  public static List<BaseMessage> loadMessagesDefault$default(MessageDaoImpl dao, SQLiteQueryBuilder sQLiteQueryBuilder, String str, int limit, boolean z, int mask, Object obj) {
    if ((mask & 2) != 0) {
      str = null;
    }
    if ((mask & 4) != 0) {
      limit = -1;
    }
    if ((mask & 8) != 0) {
      z = false;
    }
    return dao.loadMessages(sQLiteQueryBuilder, str, limit, z);
  }

  public List<BaseMessage> loadAllPending() {
    Logger.INSTANCE.info(LogCategory.DB, "loadAllPendingMessages");
    // Mask 8 keeps the explicit oldest-first order and unlimited size and defaults only the join
    // flag, across all channels.
    return loadMessagesDefault$default(this, buildMessageQueryDefault$default(this, null, SendingStatus.PENDING, false, 4, null), "created_at ASC", -1, false, 8, null);
  }

  public List<BaseMessage> loadMessages(SQLiteQueryBuilder sQLiteQueryBuilder, String str, int limit, boolean isJoined) {
    Logger.INSTANCE.info(LogCategory.DB, "loadMessage(), query builder: " + sQLiteQueryBuilder + ", order: " + str + ", limit: " + limit);
    ArrayList<BaseMessage> arrayList = new ArrayList<>();
    SQLiteDatabase reader = getReader();
    ChannelColumns channelColumns = ChannelColumns.INSTANCE;
    // The projection must match the join choice, because parseMessage reads from whichever columns
    // were selected. A negative limit omits the LIMIT clause.
    Cursor query = sQLiteQueryBuilder.query(reader, isJoined ? channelColumns.getColumnsWithUser() : channelColumns.getColumns(), null, null, null, null, str, limit >= 0 ? String.valueOf(limit) : null);
    if (query != null) {
      try {
        if (!query.isAfterLast()) {
          query.moveToFirst();
        }
        while (!query.isAfterLast()) {
          BaseMessage parsedMessage = parseMessage(query, isJoined);
          // Unparsable rows are skipped, so the list can be shorter than limit even when that many
          // rows matched.
          if (parsedMessage != null) {
            arrayList.add(parsedMessage);
          }
          query.moveToNext();
        }
        Unit unit = Unit.INSTANCE;
      } catch (Throwable th) {
        CloseableKt.closeFinally(query, th);
        throw th;
      }
    }
    CloseableKt.closeFinally(query, null);
    Logger.INSTANCE.info(LogCategory.DB, "++ total fetched message size=" + arrayList.size());
    return arrayList;
  }

  /**
   * Builds the column values for one message row. Because cls is fixed to the BaseMessage class,
   * the message branch at the else below is the one that fills the values.
   */
  public ContentValues toContentValues(BaseMessage content) {
    Long pollId;
    Intrinsics.checkNotNullParameter(content, "content");
    ContentValues contentValues = new ContentValues();
    KClass<?> cls = Reflection.getOrCreateKotlinClass(BaseMessage.class);
    if (Intrinsics.areEqual(cls, Reflection.getOrCreateKotlinClass(GroupChannel.class)) || Intrinsics.areEqual(cls, Reflection.getOrCreateKotlinClass(BroadcastChannel.class)) || Intrinsics.areEqual(cls, Reflection.getOrCreateKotlinClass(BaseChannel.class))) {
      BaseChannel baseChannel = (BaseChannel) (Object) content;
      ChannelBlockRunner.withChannel(baseChannel, new ContentValuesWriter(contentValues));
      contentValues.put("serialized_data", baseChannel.toBytes());
      contentValues.put("channel_type", baseChannel.getChannelType().getValue());
    } else {
      if (!(Intrinsics.areEqual(cls, Reflection.getOrCreateKotlinClass(UserMessage.class)) || Intrinsics.areEqual(cls, Reflection.getOrCreateKotlinClass(FileMessage.class)) || Intrinsics.areEqual(cls, Reflection.getOrCreateKotlinClass(MultipleFilesMessage.class)) || Intrinsics.areEqual(cls, Reflection.getOrCreateKotlinClass(AdminMessage.class)) || Intrinsics.areEqual(cls, Reflection.getOrCreateKotlinClass(BaseMessage.class)))) {
        if (Intrinsics.areEqual(cls, Reflection.getOrCreateKotlinClass(User.class)) || Intrinsics.areEqual(cls, Reflection.getOrCreateKotlinClass(Sender.class)) || Intrinsics.areEqual(cls, Reflection.getOrCreateKotlinClass(Member.class)) || Intrinsics.areEqual(cls, Reflection.getOrCreateKotlinClass(RestrictedUser.class))) {
          User user = (User) (Object) content;
          contentValues.put("user_id", user.n());
          contentValues.put("user_nickname", user.i());
          contentValues.put("user_plain_profile_url", user.j());
          contentValues.put("user_require_auth", Boolean.valueOf(user.m()));
          contentValues.put("user_updated_at", Long.valueOf(0L));
          contentValues.put("user_hash", Integer.valueOf(user.o()));
          contentValues.put("serialized_data", user.r());
        }
      } else {
        contentValues.put("channel_url", content.getChannelUrl());
        contentValues.put("channel_type", content.getChannelType().getValue());
        contentValues.put("message_id", Long.valueOf(content.getMessageId()));
        contentValues.put("request_id", content.getRequestId());
        contentValues.put("created_at", Long.valueOf(content.getCreatedAt()));
        contentValues.put("updated_at", Long.valueOf(content.getUpdatedAt()));
        contentValues.put("sending_status", content.getSendingStatus().getValue());
        contentValues.put("notification_message_status", content.getNotificationMessageStatus().getValue());
        contentValues.put("custom_type", content.getCustomType());
        User sender = content.getSender();
        String senderUserId;
        // A missing sender or sender id is stored as an empty string rather than SQL NULL.
        if (sender == null || (senderUserId = sender.n()) == null) {
          senderUserId = "";
        }
        contentValues.put("sender_user_id", senderUserId);
        String messageType = "";
        // Derives the message_type column that applyParams filters on. A message matching none of
        // these classes gets an empty string and matches no specific sender type.
        if (content instanceof UserMessage) {
          messageType = SenderType.USER.getValue();
        } else if (content instanceof BaseFileMessage) {
          messageType = SenderType.FILE.getValue();
        } else if (content instanceof AdminMessage) {
          messageType = SenderType.ADMIN.getValue();
        }
        contentValues.put("message_type", messageType);
        contentValues.put("parent_message_id", Long.valueOf(content.getParentMessageId()));
        contentValues.put("is_reply_to_channel", Boolean.valueOf(content.isReplyToChannel()));
        Poll poll = content.getPoll();
        // A message without a poll stores poll_id 0.
        if (poll != null) {
          pollId = Long.valueOf(poll.getId());
        } else {
          pollId = 0L;
        }
        contentValues.put("poll_id", pollId);
        contentValues.put("serialized_data", content.getSerializedData());
        contentValues.put("auto_resend_registered", Boolean.valueOf(content.isAutoResendRegistered()));
      }
    }
    return contentValues;
  }

  /**
   * The update applies only when the stored updated_at is not newer than the message's own. For
   * example, a stored row at 200 is not overwritten by a copy at 150. The result is whatever
   * updateRows reports.
   */
  public long updateMessage(String str, BaseMessage message) {
    Intrinsics.checkNotNullParameter(str, "channelUrl");
    Intrinsics.checkNotNullParameter(message, "message");
    return super.updateRows("sendbird_message_table", toContentValues(message), "channel_url = ? AND updated_at <= ? AND message_id = ?", new String[]{str, String.valueOf(message.getUpdatedAt()), String.valueOf(message.getMessageId())});
  }

  @Override
  public void onPollUpdated(final String str, final PollUpdateEvent pollUpdateEvent) {
    Intrinsics.checkNotNullParameter(str, "channelUrl");
    Intrinsics.checkNotNullParameter(pollUpdateEvent, "pollUpdateEvent");
    // The read, poll change and upsert share one transaction, so no other write lands between
    // loading the message and storing it back.
    DbTransactions.runInTransaction(getWriter(), new Function0<Unit>() {
      @Override
      public Unit invoke() {
        BaseMessage message = MessageDao.DefaultImpls.getMessage$default(MessageDaoImpl.this, str, pollUpdateEvent.getMessageId(), false, 4, null);
        // An event for a message not in the local table is ignored.
        if (message == null) {
          return Unit.INSTANCE;
        }
        Poll poll = message.getPoll();
        if (poll != null) {
          poll.applyUpdate(pollUpdateEvent);
        }
        // The message is written back even when it has no poll, in which case it is stored
        // unchanged.
        upsert(str, message);
        return Unit.INSTANCE;
      }
    });
  }

  @Override
  public void clear() {
    Logger.INSTANCE.info(LogCategory.DB, ">> MessageDaoImpl::clear()");
    // Null selection and arguments delete every row of the table across all channels.
    deleteRows("sendbird_message_table", null, null);
  }

  @Override
  public List<String> deleteFailedMessages(final BaseChannel baseChannel, final List<BaseMessage> list) {
    Intrinsics.checkNotNullParameter(baseChannel, "channel");
    Intrinsics.checkNotNullParameter(list, "messages");
    Logger.INSTANCE.info(LogCategory.DB, "deleteFailedMessages in channel: " + baseChannel.getUrl() + ", messages: " + list.size());
    // Returns the request ids of the messages actually removed, in input order. Messages that are
    // not FAILED, or have no stored failed row, are left out.
    return (List<String>) DbTransactions.runInTransaction(getWriter(), new Function0<List<String>>() {
      @Override
      public List<String> invoke() {
        List<BaseMessage> deleted = new ArrayList<>();
        for (BaseMessage message : list) {
          if (deleteFailedMessage(baseChannel, message)) {
            deleted.add(message);
          }
        }

        List<String> requestIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(deleted, 10));
        for (BaseMessage message : deleted) {
          requestIds.add(message.getRequestId());
        }

        return requestIds;
      }
    });
  }

  @Override
  public void onPollVoted(final String str, final PollVoteEvent pollVoteEvent) {
    Intrinsics.checkNotNullParameter(str, "channelUrl");
    Intrinsics.checkNotNullParameter(pollVoteEvent, "pollVoteEvent");
    DbTransactions.runInTransaction(getWriter(), new Function0<Unit>() {
      @Override
      public Unit invoke() {
        BaseMessage message = MessageDao.DefaultImpls.getMessage$default(MessageDaoImpl.this, str, pollVoteEvent.getMessageId(), false, 4, null);
        if (message == null) {
          return Unit.INSTANCE;
        }
        Poll poll = message.getPoll();
        if (poll != null) {
          poll.applyVote(pollVoteEvent);
        }
        upsert(str, message);
        return Unit.INSTANCE;
      }
    });
  }

  /**
   * Builds one page around ts from three queries (newer, equal and older rows), stitched into
   * ascending created_at order before the optional reversal.
   */
  @Override
  public List<BaseMessage> loadMessagesAround(long ts, final BaseChannel baseChannel, final MessageListParams messageListParams, boolean isJoined) {
    List<BaseMessage> arrayList;
    Long l;
    Intrinsics.checkNotNullParameter(baseChannel, "channel");
    Intrinsics.checkNotNullParameter(messageListParams, "params");
    Logger.INSTANCE.info(LogCategory.DB, ">> MessageDaoImpl::loadMessages(), ts=" + ts + ", channel: " + baseChannel.getUrl() + ", params: " + messageListParams);
    ArrayList<BaseMessage> arrayList2 = new ArrayList<>();
    int nextSize = messageListParams.getNextResultSize();
    // Newer rows come oldest first and are capped at the next size. For example, with rows at 100,
    // 200, 300, 500, 600, 700, 800 and 900, ts=500 and next=3, this yields 600, 700, 800.
    if (nextSize > 0) {
      final SQLiteQueryBuilder buildChannelQuery = buildChannelQuery(baseChannel, messageListParams, isJoined);
      buildChannelQuery.appendWhere(" AND ");
      buildChannelQuery.appendWhere("created_at > " + ts);
      final List<BaseMessage> nextMessages = loadMessages(buildChannelQuery, "created_at ASC", nextSize, isJoined);
      Logger.INSTANCE.info(LogCategory.DB, ">> MessageDaoImpl::loadMessages(). nextResultSize: " + nextSize + ", listSize: " + nextMessages.size());
      arrayList2.addAll(nextMessages);
    }
    // Rows exactly at ts are loaded without a limit when both directions are requested or equals
    // are asked for, and they go in front of the newer rows. In the example this gives 500, 600,
    // 700, 800.
    if ((messageListParams.getPrevResultSize() > 0 && messageListParams.getNextResultSize() > 0) || messageListParams.isIncludeEquals()) {
      final SQLiteQueryBuilder buildChannelQuery2 = buildChannelQuery(baseChannel, messageListParams, isJoined);
      buildChannelQuery2.appendWhere(" AND ");
      buildChannelQuery2.appendWhere("created_at = " + ts);
      final List<BaseMessage> equalMessages = loadMessages(buildChannelQuery2, "created_at ASC", -1, isJoined);
      Logger.INSTANCE.info(LogCategory.DB, ">> MessageDaoImpl::loadMessages(). equals listSize: " + equalMessages.size());
      arrayList2.addAll(0, equalMessages);
    }
    int prevResultSize = messageListParams.getPrevResultSize();
    if (prevResultSize > 0) {
      final SQLiteQueryBuilder buildChannelQuery3 = buildChannelQuery(baseChannel, messageListParams, isJoined);
      buildChannelQuery3.appendWhere(" AND ");
      buildChannelQuery3.appendWhere(Intrinsics.stringPlus("created_at < ", Long.valueOf(ts)));
      // For a group channel the offset timestamp hides older history; a null result is treated as
      // 0, which adds no lower bound.
      Long l2 = (Long) ChannelBlockRunner.withChannel(baseChannel, new Function1<GroupChannel, Long>() {
        @Override
        public Long invoke(GroupChannel gc) {
          Intrinsics.checkNotNullParameter(gc, "groupChannel");
          return gc.getMessageOffsetTimestamp();
        }
      });
      if (l2 != null) {
        l = l2;
      } else {
        l = 0L;
      }
      if (l.longValue() > 0) {
        buildChannelQuery3.appendWhere(" AND ");
        buildChannelQuery3.appendWhere(Intrinsics.stringPlus("created_at > ", l));
      }
      // Older rows are fetched newest first so the limit keeps those nearest ts, then reversed.
      // With prev=2 the example fetches 300, 200, turns it into 200, 300 and gives the final page
      // 200, 300, 500, 600, 700, 800.
      final List<BaseMessage> reverseList = CollectionsKt.reversed(loadMessages(buildChannelQuery3, "created_at DESC", prevResultSize, isJoined));
      Logger.INSTANCE.info(LogCategory.DB, ">> MessageDaoImpl::loadMessages(). prevResultSize: " + prevResultSize + ", listSize: " + reverseList.size());
      arrayList2.addAll(0, reverseList);
    }
    Logger.INSTANCE.info(LogCategory.DB, Intrinsics.stringPlus(">> MessageDaoImpl::loadMessages(). total size: ", Integer.valueOf(arrayList2.size())));
    // A reversed request returns the same page newest first.
    if (messageListParams.isReversed()) {
      arrayList = CollectionsKt.reversed(arrayList2);
    } else {
      arrayList = arrayList2;
    }
    return arrayList;
  }

  @Override
  public boolean updateNotificationStatusBefore(final String str, final long j, final MessageStatus messageStatus) {
    Intrinsics.checkNotNullParameter(str, "channelUrl");
    Intrinsics.checkNotNullParameter(messageStatus, "messageStatus");
    Logger.INSTANCE.info(LogCategory.DB, "updateAllNotificationStatusBefore in channel: " + str + ", ts: " + j + ", messageStatus: " + messageStatus);
    // All matching messages are updated in one transaction, and the result is always true once it
    // completes.
    return ((Boolean) DbTransactions.runInTransaction(getWriter(), new Function0<Boolean>() {
      @Override
      public Boolean invoke() {
        List<BaseMessage> createdBefore = querySucceededBefore(str, j, messageStatus);
        for (BaseMessage message : createdBefore) {
          message.setNotificationMessageStatus(messageStatus);
          // Each change goes through the updated_at guard in updateMessage instead of a bulk
          // UPDATE.
          updateMessage(str, message);
        }
        return Boolean.TRUE;
      }
    })).booleanValue();
  }

  @Override
  public int deleteAllBefore(List<Pair<String, Long>> list) {
    Intrinsics.checkNotNullParameter(list, "channelUrlsToOffset");
    Logger.INSTANCE.info(LogCategory.DB, "deleteAllBefore in channelUrlsToOffset: " + list);
    // An empty list returns 0 before any SQL is built, so no empty condition reaches deleteRows.
    if (list.isEmpty()) {
      return 0;
    }
    // ORs one condition per channel; for example, [("a", 100), ("b", 200)] gives "(channel_url =
    // 'a' AND created_at <= 100) OR (channel_url = 'b' AND created_at <= 200)". Limit -1 means no
    // entries are truncated.
    final String joinToString = CollectionsKt.joinToString(list, " OR ", "", "", -1, "...", new Function1<Pair<String, Long>, CharSequence>() {
      @Override
      public CharSequence invoke(Pair<String, Long> offset) {
        Intrinsics.checkNotNullParameter(offset, "<name for destructuring parameter 0>");
        String component1 = offset.component1();
        long longValue = offset.component2().longValue();
        // The channel url is escaped as a SQL literal, and the offset is inclusive, so a message
        // created exactly at the offset is deleted.
        return "(channel_url = " + DatabaseUtils.sqlEscapeString(String.valueOf(component1)) + " AND created_at <= " + longValue + ")";
      }
    });
    return ((Number) DbTransactions.runInTransaction(getWriter(), new Function0<Integer>() {
      @Override
      public Integer invoke() {
        int deletedCount = deleteRows("sendbird_message_table", joinToString, null);
        Logger.INSTANCE.info(LogCategory.DB, Intrinsics.stringPlus("deleteAllBefore(). affectedRows: ", Integer.valueOf(deletedCount)));
        return Integer.valueOf(deletedCount);
      }
    })).intValue();
  }

  @Override
  public List<BaseMessage> loadAllFailed() {
    Logger.INSTANCE.info(LogCategory.DB, "loadAllFailedMessages");
    // Returns failed messages from every channel, oldest first and without a limit.
    return loadMessagesDefault$default(this, buildMessageQueryDefault$default(this, null, SendingStatus.FAILED, false, 4, null), "created_at ASC", -1, false, 8, null);
  }

  @Override
  public long upsert(final String str, final BaseMessage message) {
    Intrinsics.checkNotNullParameter(str, "channelUrl");
    Intrinsics.checkNotNullParameter(message, "message");
    Logger logger = Logger.INSTANCE;
    final LogCategory logCategory = LogCategory.DB;
    logger.info(logCategory, ">> MessageDaoImpl::upsert() messageId:[" + message.getMessageId() + "], requestId: [" + message.getRequestId() + "]");
    // The values are built before the transaction starts, from the message as passed in.
    final ContentValues contentValues = toContentValues(message);
    return ((Number) DbTransactions.runInTransaction(getWriter(), new Function0<Long>() {
      @Override
      public Long invoke() {
        // Any pending or failed copy with the same request id is removed first, so a resent or
        // confirmed message replaces its local placeholder instead of adding a second row.
        deleteNotSucceededMessage(str, message);
        try {
          return Long.valueOf(insertValues("sendbird_message_table", contentValues));
        } catch (SQLException unused) {
          // If the insert throws, the row is updated instead, subject to the updated_at guard. The
          // value returned is then the update's result instead of a row id.
          return Long.valueOf(updateMessage(str, message));
        }
      }
    })).longValue();
  }

  @Override
  public void vacuum() {
    Logger.INSTANCE.info(LogCategory.DB, ">> MessageDaoImpl::vacuum()");
    // SQLite cannot run VACUUM inside an open transaction, so it is executed directly on the
    // writer and not through DbTransactions.
    getWriter().execSQL("VACUUM");
  }

  @Override
  public int deleteAllByIds(final String str, final List<Long> list) {
    Intrinsics.checkNotNullParameter(str, "channelUrl");
    Intrinsics.checkNotNullParameter(list, "messageIds");
    Logger.INSTANCE.info(LogCategory.DB, ">> MessageDaoImpl::deleteAllByIds(), url: " + str + ", size=" + list.size());
    // An empty id list returns 0 without opening a transaction.
    if (list.isEmpty()) {
      return 0;
    }
    final Ref.IntRef intRef = new Ref.IntRef();
    return ((Number) DbTransactions.runInTransaction(getWriter(), new Function0<Integer>() {
      @Override
      public Integer invoke() {
        for (Long messageId : list) {
          long id = ((Number) messageId).longValue();
          // One DELETE runs per id, and ids that are absent or repeated add 0 to the total.
          int affectedRows = deleteRows("sendbird_message_table", "channel_url = ? AND message_id = ?", new String[] { str, String.valueOf(id) });
          Logger.INSTANCE.info(LogCategory.DB, "deleteAllByIds(). [" + id + "] affectedRows : " + affectedRows);
          intRef.element += affectedRows;
        }

        return Integer.valueOf(intRef.element);
      }
    })).intValue();
  }

  @Override
  public int count(String str, SendingStatus sendingStatus) {
    Intrinsics.checkNotNullParameter(str, "channelUrl");
    Logger.INSTANCE.info(LogCategory.DB, ">> MessageDaoImpl::count(). channelUrl: " + str + ", sendingStatus: " + sendingStatus);
    int countRows;
    // A null status counts every row of the channel.
    if (sendingStatus == null) {
      countRows = countRows("sendbird_message_table", "channel_url = ?", new String[]{str});
    } else {
      countRows = countRows("sendbird_message_table", "channel_url = ? AND sending_status = ?", new String[]{str, sendingStatus.getValue()});
    }
    Logger.INSTANCE.info(LogCategory.DB, Intrinsics.stringPlus(">> MessageDaoImpl::count(). count: ", Integer.valueOf(countRows)));
    return countRows;
  }

  @Override
  public void upsertPolls(final String str, final List<Poll> list) {
    Intrinsics.checkNotNullParameter(str, "channelUrl");
    Intrinsics.checkNotNullParameter(list, "polls");
    DbTransactions.runInTransaction(getWriter(), new Function0<Unit>() {
      @Override
      public Unit invoke() {
        for (Poll poll : list) {
          BaseMessage message = MessageDao.DefaultImpls.getMessage$default(MessageDaoImpl.this, str, poll.getMessageId(), false, 4, null);
          // A missing message is skipped, and a message is written back only when updatePoll
          // reports that it accepted the poll.
          if (message != null && message.updatePoll(poll)) {
            upsert(str, message);
          }
        }
        return Unit.INSTANCE;
      }
    });
  }

  @Override
  public List<Boolean> deleteLocalMessages(final String str, final List<BaseMessage> list) {
    Intrinsics.checkNotNullParameter(str, "channelUrl");
    Intrinsics.checkNotNullParameter(list, "messages");
    Logger.INSTANCE.info(LogCategory.DB, ">> MessageDaoImpl::deleteLocalMessages()");
    // Returns one flag per input message in the same order; a message whose only stored row is
    // SUCCEEDED yields false.
    return (List<Boolean>) DbTransactions.runInTransaction(getWriter(), new Function0<List<Boolean>>() {
      @Override
      public List<Boolean> invoke() {
        List<Boolean> results = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));

        for (BaseMessage message : list) {
          results.add(Boolean.valueOf(deleteNotSucceededMessage(str, message)));
        }

        return results;
      }
    });
  }

  @Override
  public List<BaseMessage> deleteInvalidAndLoadPending(final boolean autoResendEnabled) {
    Logger.INSTANCE.info(LogCategory.DB, Intrinsics.stringPlus("deleteInvalidAndLoadAllPendingMessages. autoResendEnabled=", Boolean.valueOf(autoResendEnabled)));
    return (List<BaseMessage>) DbTransactions.runInTransaction(getWriter(), new Function0<List<BaseMessage>>() {
      @Override
      public List<BaseMessage> invoke() {
        List<BaseMessage> pendingMessages = loadAllPending();
        // Messages created before this deadline are too old to resend automatically. For example,
        // now=10,000 and a window of 3,000 give 7,000, so a registered message created at 6,500
        // fails and one created at 8,000 stays pending while auto-resend is on.
        long autoResendDeadline = System.currentTimeMillis() - MessageOrderColumns.getWindowMillis();
        for (BaseMessage message : pendingMessages) {
          if (!message.isAutoResendRegistered()) {
            // A message not registered for auto-resend fails at once with error code 800180.
            // Copies are changed so the loaded objects stay as read; a null copy leaves the
            // message pending.
            BaseMessage copy = BaseMessage.Companion.copyOf(message);
            if (copy != null) {
              copy.setSendingStatus(SendingStatus.FAILED);
              copy.setErrorCode(800180);
              upsert(message.getChannelUrl(), copy);
            }
          } else if (!autoResendEnabled || message.getCreatedAt() < autoResendDeadline) {
            BaseMessage copy2 = BaseMessage.Companion.copyOf(message);
            if (copy2 != null) {
              copy2.setSendingStatus(SendingStatus.FAILED);
              copy2.setAutoResendRegistered(false);
              upsert(message.getChannelUrl(), copy2);
            }
          }
        }
        // Reloading after the rewrites returns only the messages that kept PENDING status.
        return loadAllPending();
      }
    });
  }

  @Override
  public boolean upsertAll(final String str, final List<BaseMessage> list) {
    Intrinsics.checkNotNullParameter(str, "channelUrl");
    Intrinsics.checkNotNullParameter(list, "messages");
    // An empty list returns false without a transaction; otherwise the result is always true.
    if (list.isEmpty()) {
      return false;
    }
    Logger logger = Logger.INSTANCE;
    final LogCategory logCategory = LogCategory.DB;
    logger.info(logCategory, Intrinsics.stringPlus(">> MessageDaoImpl::upsertAll() count: ", Integer.valueOf(list.size())));
    return ((Boolean) DbTransactions.runInTransaction(getWriter(), new Function0<Boolean>() {
      @Override
      public Boolean invoke() {
        for (BaseMessage message : list) {
          upsert(str, message);
        }

        return Boolean.TRUE;
      }
    })).booleanValue();
  }

  @Override
  public BaseMessage getMessage(String str, long messageId, boolean isJoined) {
    BaseMessage message;
    Intrinsics.checkNotNullParameter(str, "channelUrl");
    Logger.INSTANCE.info(LogCategory.DB, ">> MessageDaoImpl::getMessage()");
    String[] strArr = {str, String.valueOf(messageId)};
    String str2 = isJoined ? "sendbird_message_table LEFT OUTER JOIN sendbird_user_table ON sendbird_message_table.sender_user_id = sendbird_user_table.user_id" : "sendbird_message_table";
    ChannelColumns channelColumns = ChannelColumns.INSTANCE;
    Cursor queryCursor = queryCursor(str2, isJoined ? channelColumns.getColumnsWithUser() : channelColumns.getColumns(), "channel_url = ? AND message_id = ?", strArr, null);
    if (queryCursor != null) {
      try {
        if (queryCursor.isAfterLast()) {
          message = null;
        } else {
          queryCursor.moveToFirst();
          message = parseMessage(queryCursor, isJoined);
        }
      } catch (Throwable th) {
        CloseableKt.closeFinally(queryCursor, th);
        throw th;
      }
    } else {
      message = null;
    }
    CloseableKt.closeFinally(queryCursor, null);
    return message;
  }
}
