/*
 * Pages through the muted users of one channel, identified by channel type and URL. loadInitial
 * must run first: it creates the query that hasMore and loadMore then share through pagingSource,
 * and it fetches the first page at once. Each later loadMore asks the same query for its next page
 * and hands the result to the handler.
 */
package app.core;

import com.sendbird.android.exception.SendbirdException;

import java.util.ArrayList;
import java.util.List;

public final class ChannelDataSource2 implements ChannelDataSourceContract {
    /**
     * Null until loadInitial runs; each loadInitial replaces it with a fresh query, which restarts
     * paging from the first page.
     */
    public UserListQuery pagingSource;
    public final ChannelType channelType;
    public final String channelUrl;

    public ChannelDataSource2(ChannelType channelType, String channelUrl) {
        Intrinsics.checkNotNullParameter(channelType, "channelType");
        Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
        this.channelType = channelType;
        this.channelUrl = channelUrl;
    }

    @Override
    public boolean hasMore() {
        UserListQuery query = this.pagingSource;
        if (query != null) {
            return query.hasNext();
        }
        return false;
    }

    @Override
    public void loadInitial(final ListResultHandler handler) {
        Intrinsics.checkNotNullParameter(handler, "handler");
        MutedUserListQueryParams mutedUserListQueryParams = new MutedUserListQueryParams(this.channelType, this.channelUrl, 0, 4, null);
        // Each page asks for up to 30 users.
        mutedUserListQueryParams.setLimit(30);
        this.pagingSource = AppContainer3.createMutedUserQuery(mutedUserListQueryParams);
        loadMore(handler);
    }

    @Override
    public void loadMore(final ListResultHandler handler) {
        Intrinsics.checkNotNullParameter(handler, "handler");
        UserListQuery query = this.pagingSource;
        Unit unit;
        if (query != null) {
            query.next((list, sendbirdException) -> ChannelDataSource2.loadMore2(handler, list, sendbirdException));
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        // Without a query the handler still gets a callback, with a null list and an error, rather
        // than never hearing back.
        if (unit == null) {
            handler.onResult(null, new SendbirdException("loadInitial must be called first.", 0, 2, null));
        }
    }

    private static final void loadMore2(ListResultHandler handler, List list, SendbirdException sendbirdException) {
        Intrinsics.checkNotNullParameter(handler, "$handler");
        // The handler gets its own ArrayList copy of the page; a null page is passed on as null,
        // alongside whatever exception the query reported.
        handler.onResult(list != null ? new ArrayList(list) : null, sendbirdException);
    }
}
