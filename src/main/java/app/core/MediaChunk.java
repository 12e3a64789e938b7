/*
 * Base for a loadable piece of media covering one time span of one track, with the format and
 * selection details that chose it. The constructor wraps the upstream source in a StatsDataSource,
 * and the loaded byte count, response headers and URI are all read back from that wrapper rather
 * than from the upstream source. The creation time is captured once, when the chunk is
 * constructed.
 */
package app.core;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.Loader;

import java.util.Map;

public abstract class MediaChunk implements Loader.e {

    public final StatsDataSource dataSource;
    public final com.google.android.exoplayer2.upstream.b dataSpec;
    public final int trackType;
    public final com.google.android.exoplayer2.m trackFormat;
    public final int trackSelectionReason;
    public final Object trackSelectionData;
    public final long startTimeUs;
    public final long endTimeUs;
    /**
     * Taken from ElapsedTime.now in the constructor, so it marks when the chunk was created, not
     * when loading began.
     */
    public final long createdAtMs;

    public MediaChunk(com.google.android.exoplayer2.upstream.a upstream, com.google.android.exoplayer2.upstream.b spec,
            int trackType, com.google.android.exoplayer2.m trackFormat, int trackSelectionReason, @Nullable Object trackSelectionData,
            long startTimeUs, long endTimeUs) {
        this.dataSource = new StatsDataSource(upstream);
        this.dataSpec = Preconditions6.checkNotNull(spec);
        this.trackType = trackType;
        this.trackFormat = trackFormat;
        this.trackSelectionReason = trackSelectionReason;
        this.trackSelectionData = trackSelectionData;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        this.createdAtMs = ElapsedTime.now();
    }

    public final long bytesLoaded() {
        return this.dataSource.getBytesLoaded();
    }

    /**
     * Span in microseconds: start 2,000,000 and end 6,000,000 give 4,000,000, which is four
     * seconds.
     */
    public final long getDurationUs() {
        return this.endTimeUs - this.startTimeUs;
    }

    public final Map getResponseHeaders() {
        return this.dataSource.getResponseHeaders();
    }

    public final Uri getUri() {
        return this.dataSource.getUri();
    }
}
