/*
 * Deletes messages of one channel one id at a time, logging the affected row count for each and
 * adding it to a shared IntRef, then returns the running total. deleteAllByIds creates it with a
 * fresh counter and runs it in one write transaction, so the result is the sum over all ids, for
 * example 1 + 0 + 1 = 2 when the second id matches no row.
 */
package app.core;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

final class DeleteByIdsTask extends Lambda<Integer> implements Function0<Integer> {
    private final List<Long> messageIds;
    private final Ref.IntRef deletedCount;
    private final String channelUrl;
    private final SqlcipherMessageDaoImpl dao;

    public DeleteByIdsTask(List<Long> list, Ref.IntRef intRef, String str, SqlcipherMessageDaoImpl sqlcipherMessageDaoImpl) {
        super(0);
        this.messageIds = list;
        this.deletedCount = intRef;
        this.channelUrl = str;
        this.dao = sqlcipherMessageDaoImpl;
    }

    @Override
    public final Integer invoke() {
        Iterator itrCurrent = this.messageIds.iterator();
        while (itrCurrent.hasNext()) {
            long messageId = ((Number) itrCurrent.next()).longValue();
            int deleted = this.dao.delete("sendbird_message_table",
                    "channel_url = ? AND message_id = ?",
                    new String[]{this.channelUrl, String.valueOf(messageId)});
            Logger.INSTANCE.info(LogCategory.DB, "deleteAllByIds(). [" + messageId + "] affectedRows : " + deleted);
            // The counter is the IntRef the caller created, so the total builds up in an object
            // the caller also holds.
            this.deletedCount.element += deleted;
        }

        return this.deletedCount.element;
    }
}
