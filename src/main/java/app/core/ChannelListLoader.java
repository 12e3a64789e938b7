/*
 * Pages through a channel's query. loadInitial builds a new query with a page limit of 30 and
 * fetches the first page. loadNext then fetches further pages from that same stored query, and
 * hasMore reports whether it has any left. loadInitial must run before loadNext, or the handler
 * gets an error instead of data.
 */
package app.core;

import com.sendbird.android.exception.SendbirdException;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ChannelListLoader implements ChannelDataSourceContract {

    public final ChannelKind channelType;

    public final String channelUrl;

    /**
     * Null until loadInitial runs; each loadInitial call replaces it with a newly created query.
     */
    public ChannelQuery query;

    public ChannelListLoader(ChannelKind channelType, String channelUrl) {
        Intrinsics.checkNotNullParameter(channelType, "channelType");
        Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
        this.channelType = channelType;
        this.channelUrl = channelUrl;
    }

    @Override
    public boolean hasMore() {
        ChannelQuery channelQuery = this.query;
        if (channelQuery != null) {
            return channelQuery.hasNext();
        }
        // With no query yet there is nothing to page through, so this returns false rather than
        // signalling an error.
        return false;
    }

    @Override
    public void loadInitial(final ListResultHandler handler) {
        Intrinsics.checkNotNullParameter(handler, "handler");
        ChannelQueryParams channelQueryParam = new ChannelQueryParams(this.channelType, this.channelUrl, 0, 4, null);
        channelQueryParam.setLimit(30);
        this.query = QueryFactory.createMessageListQuery(channelQueryParam);
        loadNext(handler);
    }

    @Override
    public void loadNext(final ListResultHandler handler) {
        Intrinsics.checkNotNullParameter(handler, "handler");
        ChannelQuery channelQuery = this.query;
        // unit stays null only when no query exists, and that selects the error path below.
        Unit unit = null;
        if (channelQuery != null) {
            // Hand the handler a copy of the loaded list.
            channelQuery.next((list, sendbirdException) -> handler.onResult(list != null ? new ArrayList<>(list) : null, sendbirdException));
            unit = Unit.INSTANCE;
        }
        // Reached when loadInitial hasn't been called; the handler receives a null list together
        // with the exception.
        if (unit == null) {
            handler.onResult(null, new SendbirdException("loadInitial must be called first.", 0, 2, null));
        }
    }
}
