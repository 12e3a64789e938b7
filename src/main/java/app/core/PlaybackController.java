/*
 * Declares the contract a playback engine consults to decide whether to keep loading and when to
 * start playback. It also has hooks for track selection, stop, reset and release, and exposes the
 * buffer allocator.
 */
package app.core;

import com.google.android.exoplayer2.F;

import app.core.ke4;

public interface PlaybackController {
    BufferAllocator getAllocator();

    long getBufferedPositionUs();

    boolean isReady();

    void onStopped();

    void onTracksSelected(F timeline, PeriodKey periodKey, com.google.android.exoplayer2.z[] renderers, ke4 trackGroups, BandwidthSource[] bandwidthSources);

    void release();

    void reset();

    boolean shouldContinueLoading(F timeline, PeriodKey periodKey, long j, float f, boolean z, long j2);

    boolean shouldStartPlayback(long j, long j2, float f);
}
