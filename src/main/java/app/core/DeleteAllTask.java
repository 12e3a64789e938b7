/*
 * Deletes each listed channel URL through ChannelDaoImpl.deleteChannel and returns the summed
 * results. The total is kept in an IntRef supplied by the caller, and ChannelDaoImpl.countByIds
 * runs the task inside one writer transaction.
 */
package app.core;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class DeleteAllTask extends Lambda implements Function0 {

    public final List channelUrls;
    public final Ref.IntRef deletedCount;
    public final ChannelDaoImpl channelDao;

    @Override
    public final Integer invoke() {
        for (String url : (Iterable<String>) channelUrls) {
            int deleted = channelDao.deleteChannel(url);
            deletedCount.element += deleted;
        }

        return deletedCount.element;
    }

    public DeleteAllTask(List channelUrls0, Ref.IntRef deletedCount0, ChannelDaoImpl channelDao0) {
        super(0);
        this.channelUrls = channelUrls0;
        this.deletedCount = deletedCount0;
        this.channelDao = channelDao0;
    }
}
