/*
 * Fans each analytics event out to every data source in the list, in list order, so callers can
 * treat many sinks as one AnalyticsDataSource.
 */
package app.core;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * A composite class that receives events and forwards them to a list of [dataSources]
 */
public final class CompositeDataSource implements AnalyticsDataSource {

    /**
     * Kept as passed in, with no copy made. Each source receives events in iteration order, and an
     * exception thrown by one source stops delivery to the sources after it.
     */
    public final List<? extends AnalyticsDataSource> dataSources;

    public  CompositeDataSource(
            List<? extends AnalyticsDataSource> dataSources) {
        Intrinsics.checkNotNullParameter(dataSources, "dataSources");
        this.dataSources = dataSources;
    }

    @Override
    public void  onTextReceived(final String name) {
        // The null check runs before the loop, so a null argument is rejected before any source is
        // called.
        Intrinsics.checkNotNullParameter(
                name,
                "description"
        );
        for (
                Iterator iterator = this.dataSources.iterator();
                iterator.hasNext();
        ) {
            ((AnalyticsDataSource)iterator.next()).onTextReceived(name);
        }
    }

    @Override
    public void onStatusReceived(AnalyticsScreenData data) {
        Intrinsics.checkNotNullParameter(data, "data");
        for (Iterator iterator = this.dataSources.iterator(); iterator.hasNext(); ) {
            ((AnalyticsDataSource)iterator.next()).onStatusReceived(data);
        }

    }

    @Override
    public void onDataReceived(DataPayload data) {
        Intrinsics.checkNotNullParameter(data, "data");
        for (Iterator iterator = this.dataSources.iterator(); iterator.hasNext(); ) {
            ((AnalyticsDataSource)iterator.next()).onDataReceived(data);
        }

    }
}
