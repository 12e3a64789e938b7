/*
 * Upserts each channel through ChannelDaoImpl.insert and returns TRUE once every call has
 * finished. ChannelDaoImpl.deleteAll2 runs it in one writer transaction, and the loop goes over a
 * list built from the collection.
 */
package app.core;

import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UpsertAllTask extends Lambda implements Function0 {

    public final Collection channels;
    public final ChannelDaoImpl channelDao;

    @Override
    public final Boolean invoke() {
        for (BaseChannel channel : (Iterable<BaseChannel>) CollectionsKt.toList((Iterable) channels)) {
            channelDao.insert(channel);
        }

        return Boolean.TRUE;
    }

    public UpsertAllTask(Collection channels0, ChannelDaoImpl channelDao0) {
        super(0);
        this.channels = channels0;
        this.channelDao = channelDao0;
    }
}
