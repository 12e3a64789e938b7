/*
 * Turns the filter settings of a GroupChannelListQuery into WHERE conditions on an SQLCipher query
 * builder. Each enabled filter appends its own clause prefixed with " AND ", so the builder must
 * already hold a condition before the call. Disabled or null filters add nothing. Text values go
 * through appendWhereEscapeString, and URL and custom-type lists are rendered by
 * SqlcipherBaseDao.toSqlList. If the created-before bound is not greater than the created-after
 * bound, the method throws instead of building a query.
 */
package app.core;

import com.sendbird.android.exception.SendbirdException;

import java.util.List;

import net.zetetic.database.sqlcipher.SQLiteQueryBuilder;

public abstract class GroupChannelFilter {
    /**
     * Returns the same builder instance that was passed in, after applyFilters has appended to it.
     */
    public static final SQLiteQueryBuilder buildChannelQuery(
            GroupChannelListQuery query,
            SQLiteQueryBuilder queryBuilder
    ) {
        return GroupChannelFilter.applyFilters(query,queryBuilder);
    }

    public static final SQLiteQueryBuilder applyFilters(GroupChannelListQuery query, SQLiteQueryBuilder queryBuilder) {
        if (!query.isIncludeEmpty()) {
            queryBuilder.appendWhere(" AND ");
            queryBuilder.appendWhere("has_last_message = 1");
        }
        if (!query.isIncludeFrozen()) {
            queryBuilder.appendWhere(" AND ");
            queryBuilder.appendWhere("is_frozen = 0");
        }
        query.isIncludeNotifications();
        // At most one channel-kind clause is added. Any filter value other than the four listed
        // leaves the kind unrestricted.
        switch (query.getSuperChannelFilter()) {
            case SUPER_CHANNEL_ONLY: {
                queryBuilder.appendWhere(" AND ");
                queryBuilder.appendWhere("is_super = 1");
                break;
            }
            case BROADCAST_CHANNEL_ONLY: {
                queryBuilder.appendWhere(" AND ");
                queryBuilder.appendWhere("is_broadcast = 1");
                break;
            }
            case EXCLUSIVE_CHANNEL_ONLY: {
                queryBuilder.appendWhere(" AND ");
                queryBuilder.appendWhere("is_exclusive = 1");
                break;
            }
            case NONSUPER_CHANNEL_ONLY: {
                queryBuilder.appendWhere(" AND ");
                queryBuilder.appendWhere("is_super = 0");
                break;
            }
            default:
                break;
        }
        // Only PUBLIC and PRIVATE narrow the result; any other value keeps both.
        switch (query.getPublicChannelFilter()) {
            case PUBLIC: {
                queryBuilder.appendWhere(" AND ");
                queryBuilder.appendWhere("is_public = 1");
                break;
            }
            case PRIVATE: {
                queryBuilder.appendWhere(" AND ");
                queryBuilder.appendWhere("is_public = 0");
                break;
            }
            default:
                break;
        }

        List<String> channelUrls = query.getChannelUrlsFilter();
        // A null or empty URL list adds no clause at all, rather than an IN clause that would
        // match nothing.
        if (channelUrls != null && !channelUrls.isEmpty()) {
            queryBuilder.appendWhere(" AND ");
            SqlcipherBaseDao instance = SqlcipherBaseDao.INSTANCE;
            queryBuilder.appendWhere("channel_url IN " + instance.toSqlList(channelUrls));
        }

        String string = query.getCustomTypeStartsWithFilter();
        // GLOB is case-sensitive and treats * as a wildcard. A prefix of "vip" becomes the escaped
        // pattern 'vip*', which matches custom types starting with vip.
        if (string != null && string.length() > 0) {
            queryBuilder.appendWhere(" AND ");
            queryBuilder.appendWhere("custom_type GLOB ");
            queryBuilder.appendWhereEscapeString(string + "*");
        }

        Number createdBefore = query.getCreatedBefore();
        if (createdBefore != null) {
            long createdBeforeValue = createdBefore.longValue();
            Number createdAfterLimit = query.getCreatedAfter();
            // The time range must not be empty. With before=100 and after=100 this throws a
            // SendbirdException with code 400111, while after=99 passes. The check runs only when
            // created_before is set.
            if (createdAfterLimit != null && createdBeforeValue <= createdAfterLimit.longValue()) {
                throw sneakyThrow(new SendbirdException("Invalid value: created_before is less than or equal to created_after.", 400111));
            }
            queryBuilder.appendWhere(" AND ");
            // Both time bounds are inclusive, so a channel created exactly at either value is
            // kept.
            queryBuilder.appendWhere("created_at <= " + createdBeforeValue);
        }
        Number createdAfter = query.getCreatedAfter();
        if (createdAfter != null) {
            long qLowerCase = createdAfter.longValue();
            queryBuilder.appendWhere(" AND ");
            queryBuilder.appendWhere("created_at >= " + qLowerCase);
        }
        List customTypes = query.getCustomTypesFilter();
        if (customTypes != null && !customTypes.isEmpty()) {
            queryBuilder.appendWhere(" AND ");
            // Matches exact custom types from the list, unlike the prefix filter above; both
            // clauses may apply together.
            queryBuilder.appendWhere("custom_type IS NOT NULL AND custom_type IN " + SqlcipherBaseDao.INSTANCE.toSqlList(customTypes));
        }
        String channelNameContains = query.getChannelNameContainsFilter();
        // Only null skips this clause. An empty string gives the pattern '%%', which matches every
        // non-null channel name, and SQLite's LIKE ignores case for ASCII letters by default.
        if (channelNameContains != null) {
            queryBuilder.appendWhere(" AND ");
            queryBuilder.appendWhere("channel_name LIKE ");
            String r1 = "%" + channelNameContains + "%";
            queryBuilder.appendWhereEscapeString(r1);
        }
        // Each case returns the builder directly, so this switch must stay the last step; anything
        // added after it would never run.
        switch (query.getMyMemberStateFilter()) {
            case JOINED: {
                queryBuilder.appendWhere(" AND ");
                queryBuilder.appendWhere("member_state = ");
                queryBuilder.appendWhereEscapeString(GroupMemberState.JOINED.getValue());
                return queryBuilder;
            }
            // All three invitation variants map to the same stored INVITED value, so the query
            // cannot tell apart who sent the invite.
            case INVITED_BY_NON_FRIEND:
            case INVITED_BY_FRIEND:
            case INVITED: {
                queryBuilder.appendWhere(" AND ");
                queryBuilder.appendWhere("member_state = ");
                queryBuilder.appendWhereEscapeString(GroupMemberState.INVITED.getValue());
                return queryBuilder;
            }
            default:
                return queryBuilder;
        }
    }

    // Throws the given exception without declaring it as checked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
