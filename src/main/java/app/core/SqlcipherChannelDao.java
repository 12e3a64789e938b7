/*
 * Stores channels in a SQLCipher table, one row per channel, found by channel_url, with the whole
 * channel serialized into serialized_data. toContentValues and cursorToEntity convert between a
 * channel and a row, and the public methods build on them. Work over many rows runs inside
 * TransactionsKt.runInTransaction, using the reader database for loads and the writer for changes.
 * Batch upsert, load and delete are handed to task objects that receive this DAO. Two builders
 * produce raw SQL: one selects channel URLs with their custom types, and one clears last-message
 * state for channels whose last message is at or before a purge offset, where the key "global"
 * covers every custom type.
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
import java.util.Map;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

import app.core.LS2;
import app.core.Ra1;
import app.core.Sl2;
import app.core.Xn4;
import app.core.aV0;
import app.core.h5;
import app.core.hq;
import app.core.lB2;
import app.core.wa1;
import app.core.yS;
import app.core.z93;

public final class SqlcipherChannelDao extends SqlcipherBaseDao implements CacheStore {
    /**
     * The SQL builders below write sendbird_channel_table literally instead of reading this field,
     * so renaming the table means changing both.
     */
    public final String channelTableName = "sendbird_channel_table";

    public SqlcipherChannelDao(SQLiteDatabase writer, SQLiteDatabase reader) {
        super(writer, reader);
    }

    /**
     * The current row must hold serialized_data, synced_range_oldest, synced_range_latest and
     * synced_range_prev_done, or getColumnIndexOrThrow fails. The method returns null when the
     * blob does not decode.
     */
    public Channel cursorToEntity(Cursor cursor) {
        byte[] serializedData = cursor.getBlob(cursor.getColumnIndexOrThrow("serialized_data"));
        if (Channel.class.equals(wa1.class) ||
                Channel.class.equals(BroadcastChannel.class) ||
                Channel.class.equals(Channel.class)) {
            final Channel channel = Channel.Companion.fromBytes(serializedData);
            if (channel == null) {
                return null;
            }

            long oldestSyncedTimestamp = cursor.getLong(
                    cursor.getColumnIndexOrThrow("synced_range_oldest")
            );
            long latestSyncedTimestamp = cursor.getLong(
                    cursor.getColumnIndexOrThrow("synced_range_latest")
            );

            // A sync range is attached only when both bounds are positive. For example, oldest 0
            // and latest 1700 give EmptySyncRange, while 1200 and 1700 give a ChannelTimeFilter.
            // prevDone is true only when the stored value is exactly 1.
            if (oldestSyncedTimestamp > 0 && latestSyncedTimestamp > 0) {
                boolean isPrevDone = cursor.getInt(
                        cursor.getColumnIndexOrThrow("synced_range_prev_done")
                ) == 1;

                ChannelExtensions.withChannel(
                        channel,
                        new ChannelTimeFilter(
                                oldestSyncedTimestamp,
                                latestSyncedTimestamp,
                                isPrevDone
                        )
                );
            } else {
                ChannelExtensions.withChannel(channel, EmptySyncRange.INSTANCE);
            }

            // A successful read stores the SQLite row id on the channel through
            // setPinnedTimestamp, which upsert later reads back. If the read throws
            // IllegalStateException, the error is logged and the channel is still returned without
            // it.
            Long rowId = null;
            try {
                rowId = cursor.getLong(cursor.getColumnIndexOrThrow("rowid"));
            } catch (IllegalStateException e) {
                Logger5.error("Failed to get rowId from cursor: " + Log.getStackTraceString(e));
            }
            if (rowId != null) {
                channel.setPinnedTimestamp(rowId);
            }

            return channel;
        } else if (Channel.class.equals(Xn4.class) ||
                Channel.class.equals(aV0.class) ||
                Channel.class.equals(h5.class) ||
                Channel.class.equals(hq.class)) {
            hq.Companion.c(serializedData);
            return null;
        } else if (Channel.class.equals(User.class) || Channel.class.equals(Sender.class)
                || Channel.class.equals(Member.class) || Channel.class.equals(RestrictedUser.class)) {
            User.b.a(serializedData);
        }

        return null;
    }

    /**
     * Builds one row's column values. serialized_data holds the whole channel so cursorToEntity
     * can rebuild it. channel_type is written as its own column because LoadChannelsTask2 filters
     * on it.
     */
    public ContentValues toContentValues(Channel entity) {
        ContentValues contentValues = new ContentValues();

        if (Channel.class.equals(wa1.class) ||
                Channel.class.equals(BroadcastChannel.class) ||
                Channel.class.equals(Channel.class)) {
            ChannelExtensions.withChannel(entity, new ContentValuesWriter(contentValues));
            contentValues.put("serialized_data", entity.toBytes());
            contentValues.put("channel_type", entity.E().getValue());
        } else if (Channel.class.equals(Xn4.class) ||
                Channel.class.equals(aV0.class) ||
                Channel.class.equals(Sl2.class) ||
                Channel.class.equals(h5.class) ||
                Channel.class.equals(hq.class)) {
            hq message = (hq) (Object) entity;
            contentValues.put("channel_url", message.v());
            contentValues.put("channel_type", message.u().getValue());
            contentValues.put("message_id", message.M());
            contentValues.put("request_id", message.d0());
            contentValues.put("created_at", message.x());
            contentValues.put("updated_at", message.m0());
            contentValues.put("sending_status", message.g0().getValue());
            contentValues.put("notification_message_status",
                    message.V().getValue());
            contentValues.put("custom_type", message.y());
            User sender = message.o0();
            String senderUserId;
            if (sender == null || (senderUserId = sender.n()) == null) {
                senderUserId = "";
            }
            contentValues.put("sender_user_id", senderUserId);
            contentValues.put("message_type", message instanceof Xn4
                    ? SenderType.USER.getValue()
                    : message instanceof BaseMessage2
                    ? SenderType.FILE.getValue()
                    : message instanceof h5
                    ? SenderType.ADMIN.getValue() : "");
            contentValues.put("parent_message_id", message.Y());
            contentValues.put("is_reply_to_channel", message.v0());
            LS2 poll = message.Z();
            contentValues.put("poll_id", poll != null ? poll.d() : 0L);
            contentValues.put("serialized_data", message.L0());
            contentValues.put("auto_resend_registered", message.p0());
        } else if (Channel.class.equals(User.class) || Channel.class.equals(Sender.class)
                || Channel.class.equals(Member.class) || Channel.class.equals(RestrictedUser.class)) {
            User user = (User) (Object) entity;
            contentValues.put("user_id", user.n());
            contentValues.put("user_nickname", user.i());
            contentValues.put("user_plain_profile_url", user.j());
            contentValues.put("user_require_auth", user.m());
            contentValues.put("user_updated_at", 0L);
            contentValues.put("user_hash", user.o());
            contentValues.put("serialized_data", user.r());
        }

        return contentValues;
    }

    @Override
    public long upsert(Channel content) {
        Logger5.logger.info(LogCategory.DB, ">> SqlcipherBaseChannelDaoImpl::upsert() " + content.Y());

        // Channels that are lB2 instances are not stored and report 0.
        if (content instanceof lB2) {
            return 0;
        }

        final ContentValues contentValues = toContentValues(content);
        long rowId;
        try {
            // After a fresh insert the new row id is kept on the channel, so a later insert that
            // fails for this same object can still return it.
            rowId = super.insert(channelTableName, contentValues);
            content.setPinnedTimestamp(rowId);
        } catch (SQLException e) {
            // The row already exists, so update it instead
            update(channelTableName, contentValues, "channel_url = ?",
                    new String[] { content.Y() });
            // update returns no row id here, so the result is whatever setPinnedTimestamp last
            // stored on this channel object, or 0 when it holds none.
            Long savedRowId = content.getPinnedTimestamp();
            rowId = savedRowId != null ? savedRowId : 0L;
        }
        return rowId;
    }

    /**
     * Upserts every channel through UpsertAllTask2 inside one writer transaction and returns the
     * task's result. An empty collection returns false without opening a transaction.
     */
    @Override
    public boolean deleteAll(Collection channels) {
        if (channels.isEmpty()) return false;

        Logger5.logger.info(LogCategory.DB, ">> SqlcipherBaseChannelDaoImpl::upsertAll(). channels: " + channels.size());
        return (Boolean) TransactionsKt.runInTransaction(getWriter(), new UpsertAllTask2(channels, this));
    }

    @Override
    public List getAll() {
        Logger5.logger.info(LogCategory.DB, ">> SqlcipherBaseChannelDaoImpl::fetchAll()");

        // fetched is filled inside the reader transaction and returned as that transaction's
        // result.
        final List<Channel> fetched = new ArrayList<>();
        return (List) TransactionsKt.runInTransaction(getReader(), () -> {
            final Cursor cursor = query(channelTableName, ChannelColumns.INSTANCE.getColumns(),
                    null, null, null);
            // A null cursor counts as zero rows, so both a null and an empty cursor yield an empty
            // list.
            if ((cursor != null ? cursor.getCount() : 0) == 0) {
                if (cursor != null) {
                    cursor.close();
                }
                return ListFactory.emptyList();
            } else {
                if (cursor != null) {
                    try {
                        if (!cursor.isAfterLast()) {
                            cursor.moveToFirst();
                        }
                        while (!cursor.isAfterLast()) {
                            final Channel entity = cursorToEntity(cursor);
                            // Rows whose blob does not decode are skipped and the scan goes on to
                            // the next row.
                            if (entity != null) {
                                fetched.add(entity);
                            }
                            cursor.moveToNext();
                        }
                    } catch (Throwable e) {
                        // The caught throwable is rethrown after yS.a has been called with the
                        // cursor and that throwable. On normal completion yS.a is called with null
                        // instead.
                        try {
                            throw e;
                        } finally {
                            yS.a(cursor, e);
                        }
                    }
                    yS.a(cursor, null);
                }
                return fetched;
            }
        });
    }

    @Override
    public Channel get(String channelUrl) {
        Logger5.logger.info(LogCategory.DB, ">> SqlcipherBaseChannelDaoImpl::get(), channelUrl=" + channelUrl);

        // Only the first matching row is decoded. The result is null when no row matches, the
        // cursor is null, or cursorToEntity returns null.
        final Cursor cursor = query(
                channelTableName,
                ChannelColumns.INSTANCE.getColumns(),
                "channel_url = ?",
                new String[] {channelUrl},
                null
        );

        if (cursor != null) {
            Channel channelCursor = null;

            try {
                if (cursor.moveToFirst()) {
                    channelCursor = cursorToEntity(cursor);
                }
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    yS.a(cursor, e);
                }
            }

            yS.a(cursor, null);
            if (channelCursor != null) {
                return channelCursor;
            }
        }
        return null;
    }

    @Override
    public void clear() {
        // No where clause or arguments are passed, so the delete is not limited to any
        // channel_url.
        delete(channelTableName, null, null);
    }

    @Override
    public void updateAll(Map messagePurgeOffset) {
        Logger5.logger.info(LogCategory.DB, ">> SqlcipherBaseChannelDaoImpl::resetLastMessage(), messagePurgeOffset=" + messagePurgeOffset);

        // An empty map returns before any transaction opens. Without this, both CASE expressions
        // would have no WHEN branch and no custom types to filter on.
        if (messagePurgeOffset.isEmpty()) return;

        TransactionsKt.runInTransaction(getWriter(), () -> {
            String resetSql = buildResetLastMessageSql(messagePurgeOffset);
            getWriter().execSQL(resetSql);
            return null;
        });
    }

    @Override
    public List queryInterests(Ra1 query, RowKey base) {
        Logger5.logger.info(LogCategory.DB, ">> SqlcipherBaseChannelDaoImpl::loadChannels(" + query.B() + "), " + "count: " + query.v() + ", base: " + base);

        final List channels = new ArrayList<>();
        // LoadChannelsTask2 runs inside the reader transaction with the query, the base key, this
        // DAO and the empty channels list. Its result is cast to List and returned.
        return (List) TransactionsKt.runInTransaction(getReader(), new LoadChannelsTask2(query, base, this, channels));
    }

    @Override
    public int countByIds(List channelUrls) {
        Logger5.logger.info(LogCategory.DB, ">> SqlcipherBaseChannelDaoImpl::deleteAll(), size=" + channelUrls.size());

        // An empty list returns 0 without opening a writer transaction.
        if (channelUrls.isEmpty()) return 0;

        final z93 count = new z93();
        // DeleteAllTask2 receives the URLs, a new z93 and this DAO. Its result is read as a Number
        // and returned as an int.
        return ((Number) TransactionsKt.runInTransaction(getWriter(), new DeleteAllTask2(channelUrls, count, this))).intValue();
    }

    @Override
    public List fetchByIds(List customTypes) {
        Logger5.logger.info(LogCategory.DB, ">> SqlcipherBaseChannelDaoImpl::loadChannelUrls(), customTypes=" + customTypes);

        // This early return matters: for an empty list buildSelectQuery adds no WHERE clause, so
        // the query would return every row.
        if (customTypes.isEmpty()) return ListFactory.emptyList();

        return (List) TransactionsKt.runInTransaction(getReader(), () -> {
            final List channelUrlAndCustomTypePairs = new ArrayList<>();
            String queryString = buildSelectQuery(customTypes);
            Cursor cursor = getReader().rawQuery(queryString, null);
            try {
                while (cursor.moveToNext()) {
                    // Columns 0 and 1 are channel_url and custom_type, in the order
                    // buildSelectQuery selects them.
                    channelUrlAndCustomTypePairs.add(PairFactory2.pairOf(
                            cursor.getString(0),
                            cursor.getString(1)
                    ));
                }
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    yS.a(cursor, e);
                }
            }
            yS.a(cursor, null);

            return channelUrlAndCustomTypePairs;
        });
    }

    @Override
    public boolean exists(String channelUrl) {
        Logger5.logger.info(LogCategory.DB, ">> SqlcipherBaseChannelDaoImpl::hasChannel(), channelUrl=" + channelUrl);
        // A null projection selects all columns, but only the row count is used.
        final Cursor cursor = query(
                channelTableName,
                null,
                "channel_url = ?",
                new String[]{channelUrl},
                null
        );
        if (cursor != null) {
            boolean found = false;
            try {
                found = cursor.getCount() > 0;
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    yS.a(cursor, e);
                }
            }
            yS.a(cursor, null);
            return found;
        }

        return false;
    }

    public int deleteChannel(String channelUrl) {
        Logger5.logger.info(LogCategory.DB, ">> SqlcipherBaseChannelDaoImpl::delete(), channelUrl=" + channelUrl + "}");
        // Returns the count reported by delete for rows whose channel_url equals channelUrl.
        return delete(channelTableName, "channel_url = ?", new String[]{channelUrl});
    }

    /**
     * If "global" is in the list, or nothing remains once it is removed, no WHERE clause is added
     * and every row is selected. Otherwise the remaining types, each formatted by
     * CustomTypeQuoter, form an IN list. So ["vip", "promo"] filters on those two types, while
     * ["global", "vip"] does not filter at all.
     */
    public final String buildSelectQuery(List<String> customTypes) {
        boolean match2 = customTypes.contains("global");

        List<String> match = ListUtils3.toMutableList(customTypes);
        match.remove("global");

        StringBuilder selectQueryBuilder = new StringBuilder();
        selectQueryBuilder.append("SELECT channel_url, custom_type ");
        selectQueryBuilder.append("FROM sendbird_channel_table ");
        if (!match2 && !match.isEmpty()) {
            selectQueryBuilder.append("WHERE ");
            selectQueryBuilder.append("custom_type IN (").append(
                    ListUtils3.joinToString(match, ", ", null, null, 0, null, CustomTypeQuoter.INSTANCE, 30, null)
            ).append(");");
        }

        String selectQuery = selectQueryBuilder.toString();
        return selectQuery;
    }

    /**
     * Builds one UPDATE for rows with has_last_message = 1. When last_message_ts is at or below
     * the offset for the row's custom type, or at or below the "global" offset, it sets
     * has_last_message to 0 and last_message_ts to created_at / 1000. Per-type WHEN branches are
     * written before the global one, and a CASE takes its first matching branch.
     */
    public final String buildResetLastMessageSql(Map<String, Long> messagePurgeOffset) {
        boolean match = messagePurgeOffset.containsKey("global");

        List<String> customTypes = ListUtils3.toMutableList(messagePurgeOffset.keySet());
        customTypes.remove("global");

        StringBuilder queryBuilder = new StringBuilder();
        queryBuilder.append("UPDATE sendbird_channel_table SET ");

        // Reset has_last_message
        queryBuilder.append("has_last_message = CASE ");
        for (String customType : customTypes) {
            Long offset = messagePurgeOffset.get(customType);
            if (offset != null) {
                // Quotes in the custom type are doubled here, as ResetCustomTypeQuoter does, so
                // the value stays inside its literal.
                queryBuilder.append("WHEN custom_type = '" + customType.replace("'", "''") + "' AND last_message_ts <= " + offset + " THEN 0 ");
            }
        }
        // Example: {"news": 100, "global": 50} adds WHEN custom_type = 'news' AND last_message_ts
        // <= 100 THEN 0, then WHEN last_message_ts <= 50 THEN 0. A news row at 80 is reset, a news
        // row at 120 is kept, and a row of another type is reset only at 50 or below.
        Long allOffset = messagePurgeOffset.get("global");
        if (allOffset != null) {
            queryBuilder.append("WHEN last_message_ts <= " + allOffset + " THEN 0 ");
        }
        queryBuilder.append("ELSE has_last_message END, ");

        // Reset last_message_ts
        queryBuilder.append("last_message_ts = CASE ");
        for (String customType : customTypes) {
            Long offset = messagePurgeOffset.get(customType);
            if (offset != null) {
                queryBuilder.append("WHEN custom_type = '" + customType.replace("'", "''") + "' AND last_message_ts <= " + offset + " THEN created_at / 1000 ");
            }
        }
        Long allOffsetTs = messagePurgeOffset.get("global");
        if (allOffsetTs != null) {
            queryBuilder.append("WHEN last_message_ts <= " + allOffsetTs + " THEN created_at / 1000 ");
        }
        queryBuilder.append("ELSE last_message_ts END ");

        // WHERE clause to filter only the relevant channels
        queryBuilder.append("WHERE has_last_message = 1 ");

        // When "global" is present no custom_type filter is added, so every channel with a last
        // message is checked. Otherwise only the listed types are checked, each quoted by
        // ResetCustomTypeQuoter.
        if (!match) {
            queryBuilder.append("AND custom_type IN (").append(
                    ListUtils3.joinToString(customTypes, ", ", null, null, 0, null, ResetCustomTypeQuoter.INSTANCE, 30, null)
            ).append(");");
        }

        String resetLastMessageQuery = queryBuilder.toString();
        return resetLastMessageQuery;
    }
}
