/*
 * Loads the members of one channel through a query built with the MUTED filter, and keeps the
 * resulting collection so later calls continue from it. startQuery must run first: it builds the
 * query, stores the collection and loads the first batch. Until then, hasNext returns false and
 * loadMessages does nothing, without ever calling the handler.
 */
package app.core;

import com.sendbird.android.exception.SendbirdException;

import java.util.List;

import app.core.O92;
import app.core.Zk4;
import app.core.pp1;
import app.core.wa1;

public final class MutedMessageQuery implements ChannelDataSourceContract {
    public final String channelUrl;
    /**
     * Null until startQuery runs, and each startQuery call replaces it.
     */
    public MemberSorting collection;

    private static final void notifyHandler(ListResultHandler handler, List list, SendbirdException e) {
        pp1.l(handler, "$handler");
        handler.onResult(list, e);
    }

    public MutedMessageQuery(String channelUrl) {
        pp1.l(channelUrl, "channelUrl");
        this.channelUrl = channelUrl;
    }

    @Override // app.core.ChannelDataSourceContract
    public boolean hasNext() {
        MemberSorting memberSorting = this.collection;
        if (memberSorting != null) {
            return memberSorting.hasNext();
        }
        return false;
    }

    @Override // app.core.ChannelDataSourceContract
    public void loadMessages(ListResultHandler handler) {
        pp1.l(handler, "handler");
        MemberSorting memberSorting = this.collection;
        if (memberSorting != null) {
            // Results and errors both reach the handler through notifyHandler, which passes the
            // list and the exception on unchanged.
            memberSorting.load((list, sendbirdException) -> notifyHandler(handler, list, sendbirdException));
        }
    }

    @Override // app.core.ChannelDataSourceContract
    public void startQuery(ListResultHandler handler) {
        pp1.l(handler, "handler");
        wa1.a companion = wa1.n0;
        String str = this.channelUrl;
        O92 memberListQuery = new O92(null, null, null, null, null, 0, 63, null);
        memberListQuery.i(30);
        memberListQuery.j(MessageFilter2.MUTED);
        Zk4 unit = Zk4.a;
        this.collection = companion.d(str, memberListQuery);
        loadMessages(handler);
    }
}
