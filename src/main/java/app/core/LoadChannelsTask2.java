/*
 * Loads one page of group channels from the local sendbird_channel_table and appends them to the
 * list it was given. invoke builds the where clause step by step: first the channel type, then a
 * keyset condition from the page token that depends on the ChannelListOrder from query.B(), then
 * whatever GroupChannelFilter appends. It runs the query with that order and a row limit, turns
 * each row into an entity through the dao, and keeps only wa1 instances. A token whose kind does
 * not fit the order ends the call with an empty list and no query.
 */
package app.core;

import android.database.Cursor;

import java.util.List;

import net.zetetic.database.sqlcipher.SQLiteQueryBuilder;

import app.core.AN;
import app.core.E41;
import app.core.Ra1;
import app.core.wa1;
import app.core.yS;

public final class LoadChannelsTask2 extends LambdaBase implements E41 {
    public final Ra1 query;
    public final RowKey token;
    public final SqlcipherChannelDao dao;
    /**
     * channels is filled in place and also returned, so any items it already held stay ahead of
     * the loaded ones.
     */
    public final List channels;

    public LoadChannelsTask2(Ra1 query, RowKey token, SqlcipherChannelDao dao, List channels) {
        super(0);
        this.query = query;
        this.token = token;
        this.dao = dao;
        this.channels = channels;
    }

    @Override
    public final List invoke() {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        String tableName = "sendbird_channel_table"; // DB table name
        queryBuilder.setTables(tableName);

        // Each appendWhere adds raw text to a single where string, so the spaces and parentheses
        // written below must balance by hand. The type value is quoted as a SQL literal by
        // appendWhereEscapeString.
        queryBuilder.appendWhere("channel_type = ");
        queryBuilder.appendWhereEscapeString(AN.GROUP.getValue());

        ChannelListOrder order = query.B();
        String column = OrderColumnKt.columnOf(order);
        String operator = order.getChannelSortOrder().getPaginationOperator$sendbird_release();

        switch (order) {
            case CHRONOLOGICAL:
            case LATEST_LAST_MESSAGE:
            case METADATA_VALUE_ALPHABETICAL:
                // This is keyset paging: it keeps rows beyond the token by the order's operator,
                // or rows with an equal value and a larger rowid, which breaks ties. With operator
                // <, timestamp 1000 and rowId 42, it adds AND (column < 1000 OR (column = 1000 AND
                // rowid > 42)). Without a rowId only the strict comparison is added, and a null
                // token adds nothing, so the page starts from the top.
                if (token instanceof RowKey.Timestamp) {
                    queryBuilder.appendWhere(" AND ");
                    queryBuilder.appendWhere("(");
                    queryBuilder.appendWhere(column +
                            " " + operator +
                            " " + ((RowKey.Timestamp) token).getTimestamp());
                    if (((RowKey.Timestamp) token).getRowId() != null) {
                        queryBuilder.appendWhere(" OR ");

                        // value is equal and row id is bigger
                        queryBuilder.appendWhere("(");
                        queryBuilder.appendWhere(column +
                                " = " + ((RowKey.Timestamp) token).getTimestamp());

                        queryBuilder.appendWhere(" AND ");

                        queryBuilder.appendWhere("rowid > " + ((RowKey.Timestamp) token).getRowId());
                        queryBuilder.appendWhere(")");
                    }

                    queryBuilder.appendWhere(")");
                } else if (token instanceof RowKey.ChannelName) {
                    Logger5.logger.info(LogCategory.DB, ">> SqlcipherBaseChannelDaoImpl::wrong base value for " + order + " = " + token);
                    return (List) ListFactory.emptyList();
                }
                break;
            case CHANNEL_NAME_ALPHABETICAL:
                // This is the reverse mismatch for name ordering. A token of neither kind, such as
                // null, adds no condition and reads the first page.
                if (token instanceof RowKey.Timestamp) {
                    Logger5.logger.info(LogCategory.DB, ">> SqlcipherBaseChannelDaoImpl::wrong base value for " + order + " = " + token);
                    return (List) ListFactory.emptyList();
                }

                if (token instanceof RowKey.ChannelName) {
                    queryBuilder.appendWhere(" AND ");

                    queryBuilder.appendWhere("(");
                    queryBuilder.appendWhere(column +
                            " " + operator + " ");
                    // The name is quoted as a SQL literal. The rowid tie-break below mirrors the
                    // timestamp case, with an equal name in place of an equal timestamp.
                    queryBuilder.appendWhereEscapeString(((RowKey.ChannelName) token).getName());
                    if (((RowKey.ChannelName) token).getRowId() != null) {
                        queryBuilder.appendWhere(" OR ");

                        // name is equal and row id is bigger
                        queryBuilder.appendWhere("(");
                        queryBuilder.appendWhere(column +
                                " = ");
                        queryBuilder.appendWhereEscapeString(((RowKey.ChannelName) token).getName());

                        queryBuilder.appendWhere(" AND ");

                        queryBuilder.appendWhere("rowid > " + ((RowKey.ChannelName) token).getRowId());
                        queryBuilder.appendWhere(")");
                    }

                    queryBuilder.appendWhere(")");
                }
                break;
            // Any other order adds no paging condition.
            default:
                break;
        }

        // This is called after the paging clause and before the query runs, so whatever it appends
        // to the builder is part of this query.
        GroupChannelFilter.buildChannelQuery(query, queryBuilder);

        // Passes no extra selection, arguments, grouping or having. It uses the ORDER BY for the
        // same order that shaped the paging condition and the row limit from query.v() as text.
        Cursor cursor = queryBuilder.query(
                dao.getReader(),
                ChannelColumns.INSTANCE.getColumns(),
                null,
                null,
                null,
                null,
                OrderColumnKt.orderBy(query.B()),
                String.valueOf(query.v())
        );

        if (cursor != null) {
            try {
                Logger5.logger.info(LogCategory.DB, ">> SqlcipherBaseChannelDaoImpl::cursor count: " + cursor.getCount());

                // For an empty result isAfterLast is already true, so the loop is skipped.
                // Otherwise the cursor is moved from before the first row onto it.
                if (!cursor.isAfterLast()) {
                    cursor.moveToFirst();
                }

                while (!cursor.isAfterLast()) {
                    Channel entity = dao.cursorToEntity(cursor);
                    wa1 groupChannel = null;

                    // Rows whose entity is not a wa1 are read and skipped.
                    if (entity instanceof wa1) {
                        groupChannel = (wa1) entity;
                    }

                    if (groupChannel != null) {
                        channels.add(groupChannel);
                    }

                    cursor.moveToNext();
                }
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    yS.a(cursor, e);
                }
            }
            // This is reached only when the loop finished without throwing.
            yS.a(cursor, null);
        }

        // The logged size also counts the items the list held before the call.
        Logger5.logger.info(LogCategory.DB, ">> SqlcipherBaseChannelDaoImpl::loadChannels. list count: " + channels.size());

        return channels;
    }
}
