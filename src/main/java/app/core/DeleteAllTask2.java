/*
 * Zero-argument task that runs the DAO's deleteChannel for each listed channel url and adds each
 * returned count into the shared count object, returning its total.
 */
package app.core;

import java.util.List;

import app.core.E41;
import app.core.z93;

public final class DeleteAllTask2 extends LambdaBase implements E41 {
    public final List channelUrls;
    public final z93 count;
    public final SqlcipherChannelDao dao;

    public DeleteAllTask2(List channelUrls, z93 count, SqlcipherChannelDao dao) {
        super(0);
        this.channelUrls = channelUrls;
        this.count = count;
        this.dao = dao;
    }

    @Override
    public final Integer invoke() {
        final Iterable urls = this.channelUrls;
        final SqlcipherChannelDao target = this.dao;
        final z93 total = this.count;

        for (final Object element : urls) {
            final String channelUrl = (String) element;

            int deletedCount = target.deleteChannel(channelUrl);
            // Adds into the object the caller passed, so its starting value is kept: starting at
            // 0, urls whose deletes return 2 and 1 give 3; an empty list returns the start.
            total.a += deletedCount;
        }
        return count.a;
    }
}
