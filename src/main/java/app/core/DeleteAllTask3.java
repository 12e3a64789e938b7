/*
 * Zero-argument Kotlin lambda that calls the DAO's deleteAndSumSize with the given status for each
 * listed channel and sums both returned numbers, the count and the size, returning them as a pair.
 */
package app.core;

import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

final class DeleteAllTask3 extends Lambda<Pair<Integer, Long>> implements Function0<Pair<Integer, Long>> {
    private final List<String> channelUrls;
    private final Ref.IntRef deletedCount;
    private final Ref.LongRef totalSize;
    private final SqlcipherMessageDaoImpl dao;
    private final MessageStatus sendingStatus;

    public DeleteAllTask3(List<String> list, Ref.IntRef intRef, Ref.LongRef longRef, SqlcipherMessageDaoImpl sqlcipherMessageDaoImpl, MessageStatus messageStatus) {
        // Arity 0, as Function0 requires.
        super(0);
        this.channelUrls = list;
        this.deletedCount = intRef;
        this.totalSize = longRef;
        this.dao = sqlcipherMessageDaoImpl;
        this.sendingStatus = messageStatus;
    }

    @Override
    public final Pair<Integer, Long> invoke() {
        Iterator<String> itrCurrent = this.channelUrls.iterator();
        while (itrCurrent.hasNext()) {
            String channelUrl = itrCurrent.next();
            Pair<Integer, Long> result = this.dao.deleteAndSumSize(channelUrl, this.sendingStatus);
            int deletedCount = ((Number) result.component1()).intValue();
            long size = ((Number) result.component2()).longValue();
            // Totals go into refs the caller shares, so their starting values count and the caller
            // keeps what earlier channels added if a later one fails: refs at 0 with results (3,
            // 100) and (2, 50) end as (5, 150).
            this.deletedCount.element += deletedCount;
            this.totalSize.element += size;
        }
        return TuplesKt.to(this.deletedCount.element, this.totalSize.element);
    }
}
