/*
 * Builds and runs the query behind ChannelDaoImpl.queryInterests: group channels only, placed
 * after a pagination base, filtered by the query, then sorted and limited by it. The base must fit
 * the order: a timestamp base for chronological, last-message and metadata orders, and a
 * channel-name base for name order. A mismatch returns an empty list, while any other base adds no
 * pagination clause. Matching rows are decoded with the DAO's readChannel and added to the result
 * list the DAO passed in, and that list is returned.
 */
package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoadChannelsTask extends Lambda implements Function0 {
    public final GroupChannelListQuery query;
    public final RowKey base;
    public final ChannelDaoImpl dao;
    public final List result;

    @Override
    public final List invoke() {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables("sendbird_channel_table");
        // Every query is limited to group channels. The value goes through
        // appendWhereEscapeString, so it is quoted as a literal.
        queryBuilder.appendWhere("channel_type = ");
        queryBuilder.appendWhereEscapeString(ChannelType.GROUP.getValue());

        ChannelListOrder order = query.getOrder();
        String sortColumn = OrderColumnKt.sortColumn(order);
        // The column and the comparison operator for keyset pagination both come from the
        // requested order.
        String paginationOperator = order.getChannelSortOrder().getPaginationOperator$sendbird_release();

        switch (order) {
            case CHRONOLOGICAL:
            case LATEST_LAST_MESSAGE:
            case METADATA_VALUE_ALPHABETICAL:
                // Example: operator <, timestamp 500 and row id 42 give (col < 500 OR (col = 500
                // AND rowid > 42)), so rows tied with the base value continue after its row id.
                // Without a row id, only the strict comparison is added.
                if (base instanceof RowKey.Timestamp) {
                    queryBuilder.appendWhere(" AND ");
                    queryBuilder.appendWhere("(");
                    queryBuilder.appendWhere(sortColumn + " " + paginationOperator + " " + ((RowKey.Timestamp)base).getTimestamp());
                    if (((RowKey.Timestamp)base).getRowId() != null) {
                        queryBuilder.appendWhere(" OR ");
                        queryBuilder.appendWhere("(");
                        queryBuilder.appendWhere(sortColumn + " = " + ((RowKey.Timestamp)base).getTimestamp());
                        queryBuilder.appendWhere(" AND ");
                        queryBuilder.appendWhere("rowid > " + ((RowKey.Timestamp)base).getRowId());
                        queryBuilder.appendWhere(")");
                    }
                    queryBuilder.appendWhere(")");
                } else if (base instanceof RowKey.ChannelName) {
                    Logger5.INSTANCE.info(LogCategory.DB, ">> BaseChannelDaoImpl::wrong base value for " + order + " = " + base);
                    return CollectionsKt.emptyList();
                }
                break;
            case CHANNEL_NAME_ALPHABETICAL:
                if (base instanceof RowKey.Timestamp) {
                    Logger5.INSTANCE.info(LogCategory.DB, ">> BaseChannelDaoImpl::wrong base value for " + order + " = " + base);
                    return CollectionsKt.emptyList();
                } else if (base instanceof RowKey.ChannelName) {
                    queryBuilder.appendWhere(" AND ");
                    queryBuilder.appendWhere("(");
                    queryBuilder.appendWhere(sortColumn + " " + paginationOperator + " ");
                    // The name is added through appendWhereEscapeString, so it is quoted and its
                    // quotes escaped; the timestamp above is added as a plain number.
                    queryBuilder.appendWhereEscapeString(((RowKey.ChannelName)base).getName());
                    if (((RowKey.ChannelName)base).getRowId() != null) {
                        queryBuilder.appendWhere(" OR ");
                        queryBuilder.appendWhere("(");
                        queryBuilder.appendWhere(sortColumn + " = ");
                        queryBuilder.appendWhereEscapeString(((RowKey.ChannelName)base).getName());
                        queryBuilder.appendWhere(" AND ");
                        queryBuilder.appendWhere("rowid > " + ((RowKey.ChannelName)base).getRowId());
                        queryBuilder.appendWhere(")");
                    }
                    queryBuilder.appendWhere(")");
                }
                break;
        }

        // Applies the query's own filters to the same builder before it runs.
        QueryFilterHelper.apply(query, queryBuilder);
        // Selection and its arguments are null because the conditions above sit in the builder's
        // where clause. Sort order comes from orderBy and the row limit from query.getLimit().
        Cursor cursor = queryBuilder.query(
                dao.getReader(),
                ChannelColumns.companion.getProjection(),
                null,
                null,
                null,
                null,
                OrderColumnKt.orderBy(query.getOrder()),
                String.valueOf(query.getLimit())
        );

        if (cursor != null) {
            try {
                Logger5.INSTANCE.info(LogCategory.DB, ">> BaseChannelDaoImpl::cursor count: " + cursor.getCount());

                // A new cursor sits before the first row, so this moves to row 0 before the loop.
                if (!cursor.isAfterLast()) {
                    cursor.moveToFirst();
                }

                while (!cursor.isAfterLast()) {
                    BaseChannel channel = dao.readChannel(cursor);
                    // Rows that decode to null or to something other than a GroupChannel are
                    // skipped, so the list can hold fewer rows than the limit.
                    GroupChannel groupChannel = channel instanceof GroupChannel ? (GroupChannel) channel : null;
                    if (groupChannel != null) {
                        result.add(groupChannel);
                    }

                    cursor.moveToNext();
                }
            } catch (Throwable t) {
                // Closes the cursor with the error passed in, then rethrows that error.
                try {
                    throw t;
                } finally {
                    CloseableKt.closeFinally(cursor, t);
                }
            }

            CloseableKt.closeFinally(cursor, (Throwable) null);
        }

        Logger5.INSTANCE.info(LogCategory.DB, ">> BaseChannelDaoImpl::loadChannels. list count: " + result.size());
        return result;
    }

    public LoadChannelsTask(GroupChannelListQuery query0, RowKey base0, ChannelDaoImpl dao0, List result0) {
        super(0);
        this.query = query0;
        this.base = base0;
        this.dao = dao0;
        this.result = result0;
    }
}
