/*
 * Stores channels in a SQLite table keyed by channel_url, writing each channel as a serialized
 * blob and rebuilding it on read together with its synced range and row id. Reads use the reader
 * database and changes use the writer. Multi-row work runs inside DbTransactions.run through task
 * objects (LoadChannelsTask, DeleteAllTask, UpsertAllTask and local lambdas) that call back into
 * readChannel, deleteChannel and insert. The row id is kept on the channel through
 * setPinnedTimestamp: readChannel and insert set it, and insert reads it back when it has to
 * update instead. Two SQL builders turn custom-type lists, where "global" means every type, into
 * raw statements for URL lookup and for resetting last-message data.
 */
package app.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.sendbird.android.user.Member;
import com.sendbird.android.user.RestrictedUser;
import com.sendbird.android.user.Sender;
import com.sendbird.android.user.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;

public final class ChannelDaoImpl extends BaseDao implements CacheStore {

    /**
     * Same table name that the queries in this class write out as a literal.
     */
    public final String tableName;

    /**
     * writer and reader are handed to BaseDao; methods here use getWriter for changes and
     * getReader for reads and for the transactions around them.
     */
    public ChannelDaoImpl(SQLiteDatabase writer, SQLiteDatabase reader)
    {
        super(writer, reader);
        this.tableName = "sendbird_channel_table";
    }

    /**
     * Builds one UPDATE that clears has_last_message and rewinds last_message_ts for rows whose
     * last message is at or before a threshold. Keys are custom types, with "global" standing for
     * every type, and values are thresholds compared against last_message_ts. The map must not be
     * empty, which updateAll checks before calling.
     */
    private final String buildResetLastMessageSql(Map<String, Long> map)
    {
        boolean hasGlobal = map.containsKey("global");
        // Works on a copied key list, so removing "global" leaves the caller's map unchanged.
        List<String> customTypes = CollectionsKt.toMutableList(map.keySet());
        customTypes.remove("global");
        StringBuilder builder = new StringBuilder();
        builder.append("UPDATE sendbird_channel_table SET ");
        builder.append("has_last_message = CASE ");
        // Each type gets its own WHEN, and the global WHEN is added after all of them. CASE uses
        // the first WHEN that matches, so a row is reset when it is at or below either its type's
        // threshold or the global one. Keys with a null value get no WHEN.
        for (String key : customTypes) {
            Long threshold = map.get(key);
            if (threshold != null) {
                builder.append("WHEN custom_type = '" + String.valueOf(key).replace("'", "''") + "' AND last_message_ts <= " + threshold.longValue() + " THEN 0 ");
            }
        }

        Long globalThreshold = map.get("global");
        if (globalThreshold != null) {
            builder.append("WHEN last_message_ts <= " + globalThreshold.longValue() + " THEN 0 ");
        }

        builder.append("ELSE has_last_message END, ");
        // Repeats the same conditions so that a row whose flag is cleared also gets
        // last_message_ts set to created_at / 1000; for example, created_at 12345000 gives 12345.
        builder.append("last_message_ts = CASE ");
        for (String key : customTypes) {
            Long threshold = map.get(key);
            if (threshold != null) {
                builder.append("WHEN custom_type = '" + String.valueOf(key).replace("'", "''") + "' AND last_message_ts <= " + threshold.longValue() + " THEN created_at / 1000 ");
            }
        }

        Long globalThreshold1 = map.get("global");
        if (globalThreshold1 != null) {
            builder.append("WHEN last_message_ts <= " + globalThreshold1.longValue() + " THEN created_at / 1000 ");
        }

        builder.append("ELSE last_message_ts END ");
        // Only rows that still have a last message are touched. Example: {"global"=100,
        // "news"=200} resets a 'news' row at 150 and a row of any type at 90, but keeps a 'news'
        // row at 250.
        builder.append("WHERE has_last_message = 1 ");
        // Without a global key, the update is limited to the listed types. customTypes cannot be
        // empty here, because the map is non-empty and has no global key.
        if (!hasGlobal) {
            builder.append("AND custom_type IN (");
            builder.append(CollectionsKt.joinToString(customTypes, ", ", "", "", -1, "...", ResetTypeQuoter.INSTANCE));
            builder.append(");");
        }

        return builder.toString();
    }

    /**
     * Builds a SELECT of channel_url and custom_type. A list that contains "global", or that has
     * no other types, selects every row. Otherwise rows are limited to the quoted types; for
     * example, ["a", "b"] gives WHERE custom_type IN ('a', 'b');.
     */
    private final String buildSelectUrlsSql(List<String> list)
    {
        boolean hasGlobal = list.contains("global");
        List<String> customTypes = CollectionsKt.toMutableList(list);
        customTypes.remove("global");
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT channel_url, custom_type ");
        builder.append("FROM sendbird_channel_table ");
        if (!hasGlobal && !customTypes.isEmpty()) {
            builder.append("WHERE ");
            builder.append("custom_type IN (");
            builder.append(CollectionsKt.joinToString(customTypes, ", ", "", "", -1, "...", CustomTypeQuoter.INSTANCE));
            builder.append(");");
        }

        return builder.toString();
    }

    @Override
    public List queryInterests(GroupChannelListQuery query, RowKey base) {
        Logger5.INSTANCE.info(LogCategory.DB, ">> BaseChannelDaoImpl::loadChannels(" + query.getOrder() + "), count: " + query.getLimit() + ", base: " + base);
        List result = new ArrayList();
        return (List)DbTransactions.run(this.getReader(), new LoadChannelsTask(query, base, this, result));
    }

    /**
     * Rebuilds a channel from the serialized_data blob of the cursor's current row, then restores
     * its synced range and row id. Returns null when the blob does not deserialize. The callers
     * here query with ChannelColumns.companion.getProjection().
     */
    public BaseChannel readChannel(Cursor cursor) {
        byte[] data = cursor.getBlob(cursor.getColumnIndexOrThrow("serialized_data"));
        // The stored type decides whether the blob is read as a channel, a message or a user.
        if (Intrinsics.areEqual(Reflection.getOrCreateKotlinClass(BaseChannel.class), Reflection.getOrCreateKotlinClass(GroupChannel.class)) || (Intrinsics.areEqual(Reflection.getOrCreateKotlinClass(BaseChannel.class), Reflection.getOrCreateKotlinClass(BroadcastChannel.class)) || Intrinsics.areEqual(Reflection.getOrCreateKotlinClass(BaseChannel.class), Reflection.getOrCreateKotlinClass(BaseChannel.class)))) {
            BaseChannel channel = BaseChannel.companion.deserialize(data);
            if (channel == null) {
                return null;
            }

            long start = cursor.getLong(cursor.getColumnIndexOrThrow("synced_range_oldest"));
            long end = cursor.getLong(cursor.getColumnIndexOrThrow("synced_range_latest"));
            // A range is attached only when both ends are positive; for example, oldest 100 with
            // latest 0 gives EmptySyncRange. synced_range_prev_done counts as true only when it is
            // exactly 1.
            if (start > 0L && end > 0L) {
                boolean prevDone = cursor.getInt(cursor.getColumnIndexOrThrow("synced_range_prev_done")) == 1;
                ChannelBlockRunner.withChannel(channel, new ChannelTimeFilter(start, end, prevDone));
            } else {
                ChannelBlockRunner.withChannel(channel, EmptySyncRange.INSTANCE);
            }

            Long rowId = null;

            // The row id is kept on the channel through setPinnedTimestamp, and insert reads it
            // back when it falls back to an update. An IllegalStateException here is logged, and
            // the channel is returned without a row id.
            try {
                rowId = cursor.getLong(cursor.getColumnIndexOrThrow("rowid"));
            } catch (IllegalStateException e) {
                Logger5.error("Failed to get rowId from cursor: " + Log.getStackTraceString((Throwable)e));
            }

            if (rowId != null) {
                channel.setPinnedTimestamp(rowId.longValue());
            }

            return channel;
        } else if (!Intrinsics.areEqual(Reflection.getOrCreateKotlinClass(BaseChannel.class), Reflection.getOrCreateKotlinClass(UserMessage.class)) && !Intrinsics.areEqual(Reflection.getOrCreateKotlinClass(BaseChannel.class), Reflection.getOrCreateKotlinClass(FileMessage2.class)) && !Intrinsics.areEqual(Reflection.getOrCreateKotlinClass(BaseChannel.class), Reflection.getOrCreateKotlinClass(AdminMessage.class)) && !Intrinsics.areEqual(Reflection.getOrCreateKotlinClass(BaseChannel.class), Reflection.getOrCreateKotlinClass(BaseMessage3.class))) {
            if (Intrinsics.areEqual(Reflection.getOrCreateKotlinClass(BaseChannel.class), Reflection.getOrCreateKotlinClass(User.class)) || Intrinsics.areEqual(Reflection.getOrCreateKotlinClass(BaseChannel.class), Reflection.getOrCreateKotlinClass(Sender.class)) || Intrinsics.areEqual(Reflection.getOrCreateKotlinClass(BaseChannel.class), Reflection.getOrCreateKotlinClass(Member.class)) || Intrinsics.areEqual(Reflection.getOrCreateKotlinClass(BaseChannel.class), Reflection.getOrCreateKotlinClass(RestrictedUser.class))) {
                User.b.a(data);
            }

            return null;
        } else {
            BaseMessage3.Companion.deserialize(data);
            return null;
        }
    }

    /**
     * Deletes rows whose channel_url matches the argument, which is bound as a parameter, and
     * returns deleteRows' result. DeleteAllTask adds these results together.
     */
    public int deleteChannel(String channelUrl) {
        Logger5.INSTANCE.info(LogCategory.DB, ">> BaseChannelDaoImpl::delete(), channelUrl=" + channelUrl + "}");
        String tableName = "sendbird_channel_table";
        String whereClause = "channel_url = ?";
        String[] whereClauseArgs = new String[]{channelUrl};
        return deleteRows(tableName, whereClause, whereClauseArgs);
    }

    /**
     * Builds the row for a channel. ContentValuesWriter, run through
     * ChannelBlockRunner.withChannel, adds the channel's own columns; then the serialized blob
     * that readChannel decodes and the channel type value are added.
     */
    public ContentValues toContentValues(BaseChannel content) {
        ContentValues values = new ContentValues();
        if (Intrinsics.areEqual(Reflection.getOrCreateKotlinClass(BaseChannel.class), Reflection.getOrCreateKotlinClass(GroupChannel.class)) || (Intrinsics.areEqual(Reflection.getOrCreateKotlinClass(BaseChannel.class), Reflection.getOrCreateKotlinClass(BroadcastChannel.class)) || Intrinsics.areEqual(Reflection.getOrCreateKotlinClass(BaseChannel.class), Reflection.getOrCreateKotlinClass(BaseChannel.class)))) {
            ChannelBlockRunner.withChannel(content, new ContentValuesWriter(values));
            values.put("serialized_data", content.toBytes());
            values.put("channel_type", content.getChannelType().getValue());
            return values;
        } else if (!Intrinsics.areEqual(Reflection.getOrCreateKotlinClass(BaseChannel.class), Reflection.getOrCreateKotlinClass(UserMessage.class)) && !Intrinsics.areEqual(Reflection.getOrCreateKotlinClass(BaseChannel.class), Reflection.getOrCreateKotlinClass(FileMessage2.class)) && !Intrinsics.areEqual(Reflection.getOrCreateKotlinClass(BaseChannel.class), Reflection.getOrCreateKotlinClass(MultipleFilesMessage.class)) && !Intrinsics.areEqual(Reflection.getOrCreateKotlinClass(BaseChannel.class), Reflection.getOrCreateKotlinClass(AdminMessage.class)) && !Intrinsics.areEqual(Reflection.getOrCreateKotlinClass(BaseChannel.class), Reflection.getOrCreateKotlinClass(BaseMessage3.class))) {
            if (Intrinsics.areEqual(Reflection.getOrCreateKotlinClass(BaseChannel.class), Reflection.getOrCreateKotlinClass(User.class)) || Intrinsics.areEqual(Reflection.getOrCreateKotlinClass(BaseChannel.class), Reflection.getOrCreateKotlinClass(Sender.class)) || Intrinsics.areEqual(Reflection.getOrCreateKotlinClass(BaseChannel.class), Reflection.getOrCreateKotlinClass(Member.class)) || Intrinsics.areEqual(Reflection.getOrCreateKotlinClass(BaseChannel.class), Reflection.getOrCreateKotlinClass(RestrictedUser.class))) {
                User user = (User) (Object) content;
                values.put("user_id", user.n());
                values.put("user_nickname", user.i());
                values.put("user_plain_profile_url", user.j());
                values.put("user_require_auth", user.m());
                values.put("user_updated_at", 0L);
                values.put("user_hash", user.o());
                values.put("serialized_data", user.r());
            }
            return values;
        } else {
            BaseMessage3 message = (BaseMessage3) (Object) content;
            values.put("channel_url", message.v());
            values.put("channel_type", message.u().getValue());
            values.put("message_id", message.M());
            values.put("request_id", message.d0());
            values.put("created_at", message.x());
            values.put("updated_at", message.m0());
            values.put("sending_status", message.g0().getValue());
            values.put("notification_message_status", message.V().getValue());
            values.put("custom_type", message.y());
            String senderId = "";
            User sender = message.o0();
            if (sender != null && sender.n() != null) {
                senderId = sender.n();
            }

            values.put("sender_user_id", senderId);
            String messageType = "";
            if (message instanceof UserMessage) {
                messageType = SenderType.USER.getValue();
            } else if (message instanceof BaseMessage2) {
                messageType = SenderType.FILE.getValue();
            } else if (message instanceof AdminMessage) {
                messageType = SenderType.ADMIN.getValue();
            }

            values.put("message_type", messageType);
            values.put("parent_message_id", message.Y());
            values.put("is_reply_to_channel", message.v0());
            Poll poll = message.Z();
            values.put("poll_id", poll != null ? poll.getId() : 0L);
            values.put("serialized_data", message.L0());
            values.put("auto_resend_registered", message.p0());
            return values;
        }
    }

    @Override
    public void clear() {
        // Passes no where clause or arguments, so no row is excluded from the delete.
        deleteRows("sendbird_channel_table", (String)null, (String[])null);
    }

    @Override
    public List fetchByIds(List<String> customTypes) {
        Logger5.INSTANCE.info(LogCategory.DB, ">> BaseChannelDaoImpl::loadChannelUrls(), customTypes=" + customTypes);
        if (customTypes.isEmpty()) {
            return CollectionsKt.emptyList();
        } else {
            class LoadChannelUrlsTask extends Lambda implements Function0 {
                @Override
                public final List invoke() {
                    List urls = new ArrayList();
                    String sql = buildSelectUrlsSql(customTypes);
                    Cursor cursor = getReader().rawQuery(sql, (String[])null);

                    try {
                        while (cursor.moveToNext()) {
                            // Columns 0 and 1 follow the SELECT order: channel_url, then
                            // custom_type.
                            urls.add(TuplesKt.to(cursor.getString(0), cursor.getString(1)));
                        }
                    } catch (Throwable t) {
                        try {
                            throw t;
                        } finally {
                            CloseableKt.closeFinally(cursor, t);
                        }
                    }

                    CloseableKt.closeFinally(cursor, null);
                    return urls;
                }

                LoadChannelUrlsTask() {
                    super(0);
                }
            }

            return (List)DbTransactions.run(this.getReader(), new LoadChannelUrlsTask());
        }
    }

    @Override
    public BaseChannel get(String channelUrl) {
        Logger5.INSTANCE.info(LogCategory.DB, ">> BaseChannelDaoImpl::get(), channelUrl=" + channelUrl);
        String[] whereClauseArgs = new String[]{channelUrl};
        Cursor cursor = queryTable("sendbird_channel_table", ChannelColumns.companion.getProjection(), "channel_url = ?", whereClauseArgs, (String)null);
        if (cursor != null) {
            BaseChannel channel = null;
            try {
                if (cursor.moveToFirst()) {
                    channel = this.readChannel(cursor);
                }
            } catch (Throwable t) {
                try {
                    throw t;
                } finally {
                    CloseableKt.closeFinally(cursor, t);
                }
            }

            CloseableKt.closeFinally(cursor, (Throwable)null);
            return channel;
        }

        return null;
    }

    @Override
    public void updateAll(Map<String, Long> messagePurgeOffset) {
        Logger5.INSTANCE.info(LogCategory.DB, ">> BaseChannelDaoImpl::resetLastMessage(), messagePurgeOffset=" + messagePurgeOffset);
        if (!messagePurgeOffset.isEmpty()) {
            class ResetLastMessageTask extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    this.resetLastMessage();
                    return Unit.INSTANCE;
                }

                public final void resetLastMessage() {
                    String query = buildResetLastMessageSql(messagePurgeOffset);
                    getWriter().execSQL(query);
                }

                ResetLastMessageTask() {
                    super(0);
                }
            }

            DbTransactions.run(this.getWriter(), new ResetLastMessageTask());
        }

    }

    @Override
    public int countByIds(List<String> channelUrls) {
        Logger5.INSTANCE.info(LogCategory.DB, ">> BaseChannelDaoImpl::deleteAll(), size=" + channelUrls.size());
        if (channelUrls.isEmpty()) {
            return 0;
        } else {
            // A new counter for each call, so the total always starts at 0.
            Ref.IntRef deletedCount = new Ref.IntRef();
            return ((Number)DbTransactions.run(this.getWriter(), new DeleteAllTask(channelUrls, deletedCount, this))).intValue();
        }
    }

    @Override
    public boolean deleteAll2(Collection<BaseChannel> channels) {
        if (channels.isEmpty()) {
            return false;
        } else {
            Logger5.INSTANCE.info(LogCategory.DB, ">> BaseChannelDaoImpl::upsertAll(). channels: " + channels.size());
            return (Boolean)DbTransactions.run(this.getWriter(), new UpsertAllTask(channels, this));
        }
    }

    @Override
    public List getAll() {
        Logger5.INSTANCE.info(LogCategory.DB, ">> BaseChannelDaoImpl::fetchAll()");
        List channels = new ArrayList();
        class FetchAllTask extends Lambda implements Function0 {
            @Override
            public final List invoke() {
                Cursor cursor = queryTable("sendbird_channel_table", ChannelColumns.companion.getProjection(), (String)null, (String[])null, (String)null);
                // A missing cursor counts as zero rows. In both cases an empty list is returned
                // after any cursor is closed.
                int totalCount = cursor != null ? cursor.getCount() : 0;
                if (totalCount == 0) {
                    if (cursor != null) {
                        cursor.close();
                    }

                    return CollectionsKt.emptyList();
                } else {
                    if (cursor != null) {
                        try {
                            // A new cursor sits before the first row, so this moves to row 0; the
                            // loop then walks each row until it passes the last.
                            if (!cursor.isAfterLast()) {
                                cursor.moveToFirst();
                            }

                            while (!cursor.isAfterLast()) {
                                BaseChannel channel = readChannel(cursor);
                                if (channel != null) {
                                    channels.add(channel);
                                }

                                cursor.moveToNext();
                            }
                        } catch (Throwable t) {
                            try {
                                throw t;
                            } finally {
                                CloseableKt.closeFinally(cursor, t);
                            }
                        }

                        CloseableKt.closeFinally(cursor, (Throwable)null);
                    }

                    return channels;
                }
            }

            FetchAllTask() {
                super(0);
            }
        }

        return (List)DbTransactions.run(this.getReader(), new FetchAllTask());
    }

    @Override
    public boolean exists(String channelUrl) {
        Logger5.INSTANCE.info(LogCategory.DB, ">> BaseChannelDaoImpl::hasChannel(), channelUrl=" + channelUrl);
        String whereClause = "channel_url = ?";
        String[] whereClauseArgs = new String[]{channelUrl};
        Cursor cursor = queryTable("sendbird_channel_table", (String[])null, whereClause, whereClauseArgs, (String)null);
        boolean found = false;
        if (cursor != null) {
            try {
                found = cursor.getCount() > 0;
            } catch (Throwable t) {
                try {
                    throw t;
                } finally {
                    CloseableKt.closeFinally(cursor, t);
                }
            }

            CloseableKt.closeFinally(cursor, (Throwable)null);
        }

        return found;
    }

    @Override
    public long insert(BaseChannel channel) {
        Logger5.INSTANCE.info(LogCategory.DB, ">> BaseChannelDaoImpl::upsert() " + channel.getUrl());
        if (channel instanceof OpenChannel) {
            return 0L;
        } else {
            String tableName = "sendbird_channel_table";
            ContentValues values = toContentValues(channel);

            long rowId;
            try {
                rowId = insertRow(tableName, values);
                channel.setPinnedTimestamp(rowId);
            } catch (SQLException e) {
                updateRows(tableName, values, "channel_url = ?", new String[]{channel.getUrl()});
                Long storedRowId = channel.getPinnedTimestamp();
                rowId = storedRowId != null ? storedRowId : 0L;
            }

            return rowId;
        }
    }
}
