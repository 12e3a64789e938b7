/*
 * Adapts an ExoPlayer DataSource.Factory to the DataSourceProvider interface by handing out data
 * sources built by the wrapped factory.
 */
package app.core;

import com.google.android.exoplayer2.upstream.DataSource;

public final class CacheDataSourceFactory implements DataSourceProvider {

    public final DataSource.Factory upstreamFactory;
    public CacheDataSourceFactory(DataSource.Factory upstreamFactory) {
        this.upstreamFactory = upstreamFactory;
    }

    /**
     * The int argument is ignored, so every call returns whatever the upstream factory creates,
     * whatever value is passed.
     */
    @Override
    public DataSource createDataSource(int i) {
        return this.upstreamFactory.createDataSource();
    }
}
