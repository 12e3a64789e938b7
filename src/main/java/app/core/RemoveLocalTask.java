/*
 * Deletes the unsent stored copy of each given message and returns one Boolean per message, in
 * input order. Each entry comes from removeUnsentByRequestId and is true when at least one row of
 * the channel with that request id and a status other than SUCCEEDED was deleted; succeeded rows
 * are not touched. deleteLocalMessages runs it as one write transaction.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RemoveLocalTask extends Lambda<List<Boolean>> implements Function0<List<Boolean>> {
    private final List<BaseMessage> messages;
    private final SqlcipherMessageDaoImpl dao;
    private final String channelUrl;

    public RemoveLocalTask(List<BaseMessage> list, SqlcipherMessageDaoImpl sqlcipherMessageDaoImpl, String str) {
        super(0);
        this.messages = list;
        this.dao = sqlcipherMessageDaoImpl;
        this.channelUrl = str;
    }

    @Override
    public final List<Boolean> invoke() {
        List messages = this.messages;
        SqlcipherMessageDaoImpl dao = this.dao;
        String channelUrl = this.channelUrl;

        Iterable messageIterable = (Iterable) messages;
        // Sized to the input because every message produces exactly one result.
        List results = new ArrayList(CollectionsKt.collectionSizeOrDefault(messageIterable, 10));
        Iterator itrCurrent = messageIterable.iterator();
        while (itrCurrent.hasNext()) {
            Object item = itrCurrent.next();
            BaseMessage baseMessage = (BaseMessage) item;
            results.add(dao.removeUnsentByRequestId(channelUrl, baseMessage));
        }

        return (List) results;
    }
}
