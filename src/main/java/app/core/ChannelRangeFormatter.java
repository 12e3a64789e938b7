/*
 * Turns one (channel URL, timestamp) pair into a SQL condition, which deleteAllBefore joins with
 * OR across several pairs. For ("c1", 500) it yields (channel_url = 'c1' AND created_at <= 500);
 * sqlEscapeString quotes the URL and doubles any single quote inside it.
 */
package app.core;

import android.database.DatabaseUtils;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ChannelRangeFormatter extends Lambda<CharSequence> implements Function1<Pair<String, Long>, CharSequence> {
    public static final ChannelRangeFormatter INSTANCE = new ChannelRangeFormatter();

    ChannelRangeFormatter() {
        super(1);
    }

    public final CharSequence formatChannelRange(Pair<String, Long> pair) {
        return "(channel_url = " + DatabaseUtils.sqlEscapeString(String.valueOf(pair.component1())) + " AND created_at <= " + ((Number) pair.component2()).longValue() + ")";
    }

    @Override
    public CharSequence invoke(Pair<String, Long> pair) {
        return formatChannelRange(pair);
    }
}
