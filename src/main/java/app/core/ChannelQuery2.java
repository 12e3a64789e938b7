/*
 * Pages through a channel's list with an OperatorQuery. load builds the query from the channel
 * type and URL with a limit of 30 and fetches the first page, and loadNext fetches later pages.
 * Because the query field starts null, hasNext returns false and loadNext does nothing until load
 * has run. Each page is copied into a new ArrayList before it reaches the handler.
 */
package app.core;

import com.sendbird.android.exception.SendbirdException;

import java.util.ArrayList;
import java.util.List;

public final class ChannelQuery2 implements RequestHandler {

    //Data
    public final ChannelType channelType;
    public final String channelUrl;
    /**
     * Stays null until load runs, and each load call replaces it, which restarts paging from the
     * first page.
     */
    public OperatorQuery query;

    public ChannelQuery2(ChannelType channelType, String channelUrl) {
        Intrinsics.checkNotNullParameter(channelType, "channelType");
        Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
        this.channelType = channelType;
        this.channelUrl = channelUrl;
    }

    @Override
    public boolean hasNext() {
        OperatorQuery query = this.query;
        if (query != null) {
            return query.hasNext();
        }
        return false;
    }

    @Override
    public void loadNext(ListResultHandler handler) {
        Intrinsics.checkNotNullParameter(handler, "handler");
        OperatorQuery query = this.query;
        if (query != null) {
            query.next((list, error) -> deliverResult(handler, list, error));
        }
    }

    @Override
    public void load(final ListResultHandler handler) {
        Intrinsics.checkNotNullParameter(handler, "handler");
        OperatorListQueryParams params = new OperatorListQueryParams(this.channelType, this.channelUrl, 0, 4, null);
        params.setLimit(30);
        // Pages come from the query that SendbirdChat.createUnreadQuery builds from these params.
        this.query = SendbirdChat.createUnreadQuery(params);
        loadNext(handler);
    }

    private static final void deliverResult(ListResultHandler handler, List list, SendbirdException error) {
        Intrinsics.checkNotNullParameter(handler, "$handler");
        // A null list is passed on as null, not as an empty list, together with the error.
        ArrayList arrayList = list != null ? new ArrayList(list) : null;
        handler.onResult(arrayList, error);
    }
}
