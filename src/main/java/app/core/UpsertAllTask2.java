/*
 * A no-argument function object that upserts each channel of a collection through a
 * SqlcipherChannelDao, then returns true. The caller decides when and on which thread it runs.
 */
package app.core;

import java.util.Collection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UpsertAllTask2 extends Lambda implements Function0 {
    public final Collection channels;
    public final SqlcipherChannelDao dao;

    public UpsertAllTask2(Collection channels, SqlcipherChannelDao dao) {
        super(0);
        this.channels = channels;
        this.dao = dao;
    }

    @Override
    public final Boolean invoke() {
        // Iterates over a copy of the collection and upserts each channel
        final Iterable snapshot = ListUtils3.toList(this.channels);
        final SqlcipherChannelDao target = this.dao;
        for (final Object element : snapshot) {
            // Each element is cast to Channel, so a non-Channel element throws ClassCastException
            // after the earlier upserts are done.
            target.upsert((Channel) element);
        }
        // True comes back whatever the count, even for an empty collection.
        return Boolean.TRUE;
    }
}
