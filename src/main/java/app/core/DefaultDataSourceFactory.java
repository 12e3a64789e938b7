/*
 * Holds the settings for a data source factory: an upstream factory, an integer flag value and a
 * data-source object. The shorter constructors chain down to the full one, filling in `1` for the
 * flags and `ExtractorOutputAdapter.DEFAULT` for the data source.
 */
package app.core;

import com.google.android.exoplayer2.upstream.a;

public final class DefaultDataSourceFactory implements SourceFactory {
    public final EmptyMarker2 dataSource;
    public final int flags;
    public final a.a_2 upstreamFactory;

    public DefaultDataSourceFactory(a.a_2 factory) {
        this(factory, 1);
    }

    public DefaultDataSourceFactory(a.a_2 factory, int i) {
        this(ExtractorOutputAdapter.DEFAULT, factory, i);
    }

    public DefaultDataSourceFactory(EmptyMarker2 dataSource, a.a_2 factory, int i) {
        this.dataSource = dataSource;
        this.upstreamFactory = factory;
        this.flags = i;
    }
}
