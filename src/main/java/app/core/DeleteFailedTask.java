/*
 * Removes failed messages from storage and reports which ones were removed. The first pass keeps
 * only messages for which removeFailedMessage returned true, meaning the message was FAILED and at
 * least one matching row was deleted. The second pass maps those to their request ids, keeping
 * input order. deleteFailedMessages runs it in one write transaction, and a message not in FAILED
 * status, or with no stored row, is left out of the result.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DeleteFailedTask extends Lambda<List<String>> implements Function0<List<String>> {
    private final List<BaseMessage> messages;
    private final SqlcipherMessageDaoImpl dao;
    private final BaseChannel channel;

    public DeleteFailedTask(List<BaseMessage> list, SqlcipherMessageDaoImpl sqlcipherMessageDaoImpl, BaseChannel baseChannel) {
        super(0);
        this.messages = list;
        this.dao = sqlcipherMessageDaoImpl;
        this.channel = baseChannel;
    }

    @Override
    public final List<String> invoke() {
        List messages = this.messages;
        SqlcipherMessageDaoImpl dao = this.dao;
        BaseChannel channel = this.channel;
        ArrayList successList = new ArrayList();

        Iterator itrCurrent = messages.iterator();
        while (itrCurrent.hasNext()) {
            Object element = itrCurrent.next();
            BaseMessage baseMessage = (BaseMessage) element;
            if (dao.removeFailedMessage(channel, baseMessage)) {
                successList.add(element);
            }

        }

        List successList2 = successList;
        // Capacity hint: because the argument is a collection, collectionSizeOrDefault returns its
        // size.
        List collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(successList2, 10));

        Iterator itrCurrent2 = successList2.iterator();
        while (itrCurrent2.hasNext()) {
            Object item = itrCurrent2.next();
            BaseMessage baseMessage = (BaseMessage) item;

            String requestId = baseMessage.getRequestId();
            collection.add(requestId);
        }

        return collection;
    }
}
